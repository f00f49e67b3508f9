/*
 * Drives four agent screens against the local ApiServer: each test registers JSON answers by path,
 * starts a screen through User.start, and takes the requests that screen makes before acting on
 * it. Clicks go through User.click, and where a click opens another screen, User.next returns it
 * so its intent extras or text can be checked. setUp runs before each test so the app's calls
 * carry a token and mechanism id 7, which several of the answered paths end in. The helpers
 * config, level and price build the per-level JSON that the answers embed.
 */
package com.galvotia.view.find;

import static com.galvotia.User.click;
import static com.galvotia.User.take;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.personal.AgentEquityEdition2Actvity;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The agent jobs as the screens join them: the agent edition 3 pays for the level chosen, a
 * level's equity page shows its awards, a partner level on my equity page opens that level, and
 * the agent page lists the commissions of the level selected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AgentJoinsTest {

    @Before
    public void setUp() throws Exception {
        // Points the app at the local server before any screen starts, so the screens' requests
        // reach the answers registered below.
        ApiServer.pointAt(XlzApplication.getInstance());
        SharedPreferencesUtil.setToken(XlzApplication.getInstance(), "token-1");
        // Mechanism id 7 is the suffix of paths answered below, such as /v3/agent-configs/price/7,
        // /v2/agent-configs/7 and /v1/actives/agent/7.
        SharedPreferencesUtil.setMechanismId(XlzApplication.getInstance(), "7");
    }

    @Test
    public void edition3PaysForTheLevelChosen() throws Exception {
        // Two levels, 31 铜牌 and 32 银牌, each with its own price path; the price helper's first
        // argument fills agent_level, so 31 is priced 100 and 32 is priced 300.
        ApiServer.answers("/v3/agent-configs/price/7", "{\"code\":\"200\",\"data\":{\"agent_extension_content\":\"\","
                        + "\"configs\":[" + config(31, "铜牌") + "," + config(32, "银牌") + "]}}",
                "/v2/agents/is-buy/0/7", "{\"code\":200,\"data\":{\"is_buy\":0}}",
                "/api/api/payment/batch/underway", "{\"code\":404,\"msg\":\"\"}",
                "/api/api/goods/price/agent/31", price(1, "100"),
                "/api/api/goods/price/agent/32", price(2, "300"));
        MechanismPromotionalEdition3Activity edition3 = User.start(MechanismPromotionalEdition3Activity.class, new Intent());
        // the load chain (configs, purchase state, then batch and price of each level in turn)
        // runs to its last price
        ApiServer.settle(100, 20);
        // The last price request in the chain is taken before the click below, so the chain has
        // reached its end by the time the level dialog opens.
        take("/api/api/goods/price/agent/32");

        click(edition3, R.id.id_tv_immediate_accession);
        Dialog levels = ShadowDialog.getLatestDialog();
        RecyclerView rows = levels.findViewById(R.id.id_rv_agent_pe3pd);
        // Row 0 is level 31, 铜牌, the first entry of configs; its id and name are what the pay
        // screen's intent must carry.
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        click(levels.findViewById(R.id.id_tv_pay_pe3pd));

        Activity pay = User.next(edition3);
        assertEquals(MechanismPromotionalPayActivity.class, pay.getClass());
        assertEquals("31", pay.getIntent().getStringExtra("agent_config_id"));
        assertEquals("铜牌", pay.getIntent().getStringExtra("agent_name"));
        // The chosen id 31 also appears as product_id in the batch-config query that the pay flow
        // requests.
        take("/api/api/payment/batch/config?product_type=agent&product_id=31");
    }

    @Test
    public void anAgentLevelsEquityShowsTheSecondLevelAward() throws Exception {
        // to_online_first 5 and to_online_second 3 are the figures the award text must show as
        // 团队奖：5% and 二级奖：3%.
        ApiServer.answers("/v2/agent-configs/view/31", "{\"code\":200,\"data\":{\"price\":\"199\",\"vip_cost\":\"0\",\"lanmu_bag_alias\":\"VIP\","
                + "\"config\":{\"id\":31,\"allow_vip_upgrade\":0,\"condition\":\"\",\"agent_name\":\"铜牌\",\"is_show\":\"1\",\"is_give\":\"0\","
                + "\"award\":\"0\",\"cost_duty\":\"0\",\"to_online\":\"10\",\"to_online_first\":\"5\",\"to_online_second\":\"3\","
                + "\"to_offline\":\"0\",\"to_offline_first\":\"0\",\"to_offline_second\":\"0\",\"to_share\":\"0\",\"to_share_first\":\"0\","
                + "\"to_share_second\":\"0\",\"benefit\":{\"self\":[],\"other\":[],\"give\":[]}}}}");
        // as AppUtils.initPageEquity1 opens a level's equity page
        Activity equity = User.start(PromotionOfAgencyEquityActvity.class,
                new Intent(XlzApplication.getInstance(), PromotionOfAgencyEquityActvity.class).putExtra("agent_config_id", "31"));
        take("/v2/agent-configs/view/31");

        String award = User.text(equity, R.id.id_tv_on_line_distribution_award);
        assertTrue(award, award.contains("团队奖：5%"));
        assertTrue(award, award.contains("二级奖：3%"));
    }

    @Test
    public void aPartnerLevelOnMyEquityOpensThatLevelsPage() throws Exception {
        // The single agent_info entry names level 32. Tapping its share button opens level 32's
        // page, whose content reads 代理编号：32 followed by 来自代理权益 on a new line.
        ApiServer.answers("/v1/ucentor/agent-configs/equity/7", "{\"code\":200,\"data\":{\"lanmu_bag_alias\":\"VIP\",\"explain\":\"\","
                + "\"agent_config_id\":31,\"agent_name\":\"铜牌\",\"vip\":{\"is_give_vip\":\"0\",\"give_vip_num\":0,\"surplus_give_num\":\"0\","
                + "\"mechanism_vip_price\":\"\"},\"other\":[],\"agent_share\":{\"appoint_info\":[],\"agent_info\":[{\"agent_config_id\":\"32\","
                + "\"agent_name\":\"银牌\",\"share_price\":{\"price\":\"30\",\"first_price\":\"5\"}}]}}}");
        // as AppUtils.initAgentEquity opens my equity in the second style
        Activity equity = User.start(AgentEquityEdition2Actvity.class, new Intent()
                .putExtra("intent_type", "agent").putExtra("ac_id", "31"));
        take("/v1/ucentor/agent-configs/equity/7");

        // The partner list sits behind invite partners; its row 0 is the level 32 entry.
        click(equity, R.id.id_ll_invite_partners_pe);
        RecyclerView partners = equity.findViewById(R.id.id_rv_share_profit_agent_pe);
        click(User.row(partners, 0).findViewById(R.id.id_tv_to_share_spa));

        Activity partner = User.next(equity);
        assertEquals(MechanismPromotionalEdition2Activity.class, partner.getClass());
        assertEquals("代理编号：32\n来自代理权益", User.text(partner, R.id.id_tv_content_mpe));
    }

    @Test
    public void theCommissionsOfTheLevelShowWhenTheyAnswerBeforeTheLevels() throws Exception {
        Map<String, String> bodies = new HashMap<>();
        bodies.put("/v2/agent-configs/7", "{\"code\":200,\"data\":{\"vip_cost\":\"0\",\"lanmu_bag_alias\":\"VIP\",\"price\":\"199\","
                + "\"configs\":[" + level(31, "铜牌") + "," + level(32, "银牌") + "]}}");
        // One commission entry, for level 31, so the list checked below holds exactly one row once
        // both answers have been read.
        bodies.put("/v1/actives/agent/7", "{\"code\":200,\"data\":{\"exception\":[{\"agent_level\":31,\"share_percent\":\"10\","
                + "\"first_share_percent\":\"5\",\"activity\":{\"title\":\"周末研学\"}}]}}");
        bodies.put("/api/api/payment/batch/underway", "{\"code\":404,\"msg\":\"\"}");
        // the levels answer a second after the commissions
        ApiServer.serve(request -> {
            String body = ApiServer.body(bodies, request.getPath());
            // Paths with no registered body get ApiServer.EMPTY.
            MockResponse answer = ApiServer.json(body == null ? ApiServer.EMPTY : body);
            // Only paths under /v2/agent-configs/ have their headers delayed by a second.
            // /v1/actives/agent/7 therefore answers first, and the test checks that the
            // commissions still show when the levels arrive second.
            return request.getPath().startsWith("/v2/agent-configs/") ? answer.setHeadersDelay(1, TimeUnit.SECONDS) : answer;
        });
        // as AppUtils.initPageEquity opens it in the default style
        Activity promotional = User.start(MechanismPromotionalActivity.class, new Intent());
        ApiServer.settle(40, 50);

        assertEquals(View.VISIBLE, promotional.findViewById(R.id.id_fl_commissions_description).getVisibility());
        ListView commissions = promotional.findViewById(R.id.id_mlv_commissions_description);
        assertEquals(1, commissions.getAdapter().getCount());
    }

    /**
     * A level as the edition 3 configs list reads it; only id and name vary between levels.
     */
    private static String config(int id, String name) {
        return "{\"id\":" + id + ",\"allow_vip_upgrade\":0,\"is_give\":\"0\",\"agent_name\":\"" + name + "\",\"condition\":\"\","
                + "\"allow_free_agent_upgrade\":\"0\",\"allow_agent_upgrade\":\"0\",\"allow_open_vip\":\"0\",\"is_agent\":\"0\",\"less_price\":\"0\"}";
    }

    /**
     * A level as the agent-config answers read it, with online rates 10, 5 and 3.
     */
    private static String level(int id, String name) {
        return "{\"id\":" + id + ",\"allow_vip_upgrade\":0,\"condition\":\"\",\"agent_name\":\"" + name + "\",\"is_show\":\"1\",\"is_give\":\"0\","
                + "\"award\":\"0\",\"cost_duty\":\"0\",\"to_online\":\"10\",\"to_online_first\":\"5\",\"to_online_second\":\"3\","
                + "\"to_offline\":\"0\",\"to_offline_first\":\"0\",\"to_offline_second\":\"0\",\"to_share\":\"0\",\"to_share_first\":\"0\","
                + "\"to_share_second\":\"0\",\"give_activity_retention\":\"0\",\"give_vip_retention\":\"0\","
                + "\"benefit\":{\"self\":[],\"other\":[],\"give\":[]}}";
    }

    /**
     * A price answer whose full_price and true_price are both the given amount, with level filling
     * agent_level.
     */
    private static String price(int level, String price) {
        return "{\"code\":200,\"data\":{\"full_price\":\"" + price + "\",\"upgrade_price\":\"0\",\"coupon_price\":\"0\","
                + "\"true_price\":\"" + price + "\",\"max_discount_price\":\"0\",\"upgrade_desc\":\"\",\"agent_level\":" + level + "}}";
    }
}
