/*
 * Drives the client pages of the personal area under Robolectric against a local test API server.
 * Each test scripts the replies, starts a page with the extras its caller would pass, names the
 * expected request path, and checks texts, spinner state, toasts or the next started intent. setUp
 * stores a token and mechanism id 7 before every test.
 */
package com.galvotia.view.personal;

import static com.galvotia.User.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;

/**
 * The client pages: the course adviser's page, the help list of my clients, and the search of my
 * customers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ClientPagesTest {

    @Before
    public void setUp() throws Exception {
        // No user id is stored here, unlike the agent pages, since these pages are only given a
        // token and mechanism id.
        XlzApplication app = XlzApplication.getInstance();
        ApiServer.pointAt(app);
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setMechanismId(app, "7");
    }

    @Test
    public void theCourseAdviserPageShowsTheAdvisersRules() throws Exception {
        // expire_day and reward_ratio fill the two rule labels.
        ApiServer.answer("{\"code\":200,\"data\":{\"expire_day\":\"15\",\"reward_ratio\":\"40\"}}");
        // as the personal area's 课程顾问 opens it for a user who is not one yet (jump_type 0)
        Activity page = start(GoldConsultantActivity.class, new Intent().putExtra("is_gold_consultant", 0));
        // The state label comes from the is_gold_consultant extra of 0 and shows before the config
        // request is checked.
        assertEquals("您还不是课程顾问", User.text(page, R.id.id_tv_state_gc));

        User.take("/api/api/agent/helper/config");
        assertEquals("求助有效期：15天", User.text(page, R.id.id_tv_expire_day_gc));
        // The ratio is shown as a share of the agent's earning with a percent sign.
        assertEquals("成交奖励：代理收益x40%", User.text(page, R.id.id_tv_reward_ratio_gc));
    }

    @Test
    public void aFailedHelpListOfMyClientsStopsTheSpinnerWithAMessage() throws Exception {
        // Only the help list fails; every other request gets the empty reply.
        ApiServer.serve(request -> request.getPath().startsWith("/api/api/agent/helper/index")
                ? new MockResponse().setResponseCode(500) : ApiServer.json(ApiServer.EMPTY));
        // as the personal area's 我的客户 opens it; its 求助 tab shows the help list
        Activity page = start(MyClientsActivity.class, new Intent());
        // The help list loads once its tab is tapped.
        User.click(page, R.id.id_tv_help_tab_mcl);
        User.take("/api/api/agent/helper/index");

        // A failed help list stops the spinner and shows the shared network-error string.
        assertFalse(((RefreshRecyclerView) page.findViewById(R.id.id_rrl_help_list_ch)).isRefreshing());
        assertEquals(page.getString(R.string.net_focus_err), User.toast());
    }

    @Test
    public void myCustomersAreSearchedAndOneOpensItsPurchases() throws Exception {
        // as the client list's search opens it
        Activity page = start(CustomerSearchActivity.class, new Intent());
        // Set before the search tap; the second customer has is_helper 1.
        ApiServer.answer("{\"code\":200,\"data\":{\"last_page\":1,\"data\":["
                + "{\"uid\":\"81\",\"created_at\":\"2026-05-01\",\"nickname\":\"张三\",\"mobile\":\"13800000081\",\"avatar\":\"\",\"user_tag\":\"[]\",\"is_helper\":0},"
                + "{\"uid\":\"82\",\"created_at\":\"2026-05-02\",\"nickname\":\"张四\",\"mobile\":\"13800000082\",\"avatar\":\"\",\"user_tag\":\"[]\",\"is_helper\":1}]}}");
        User.type(page, R.id.id_et_search_csa, "张");
        User.click(page, R.id.id_tv_search_csa);
        // The path fixes limit 20 and page 1, and the typed text is sent in the keywords
        // parameter.
        assertEquals("张", User.take("/api/api/myself-customer/index?limit=20&page=1").getRequestUrl().queryParameter("keywords"));

        RecyclerView rows = ((RefreshRecyclerView) page.findViewById(R.id.id_rrv_customer_csa)).mRecyclerView;
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("张四", ((TextView) second.findViewById(R.id.id_tv_nickname_cc)).getText().toString());
        // is_helper 1 shows the already-helped label.
        assertEquals("已求助", ((TextView) second.findViewById(R.id.id_tv_ask_for_help_cc)).getText().toString());

        // 购买记录
        User.click(second.findViewById(R.id.id_tv_purchase_records_cc));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(OwnerQueryActivity.class.getName(), next.getComponent().getClassName());
        // The purchase page opens with type 1 and the tapped customer's mobile.
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("13800000082", next.getStringExtra("mobile"));
    }
}
