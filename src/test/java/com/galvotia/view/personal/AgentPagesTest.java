/*
 * Drives the agent-side pages under Robolectric against a local test API server. Each test scripts
 * the server's replies, starts one page with the extras its caller would pass, and names the
 * request path it expects. It then checks the views, toasts, clipboard, dialogs or next started
 * intent. setUp stores a token, user id 1 and mechanism id 7 before every test; those ids reappear
 * in the expected paths and in the copied link, so the two must change together. Several tests
 * drive failure paths: server errors, a non-200 code, a dropped connection and a missing price.
 */
package com.galvotia.view.personal;

import static com.galvotia.User.text;
import static com.galvotia.User.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.AgentPosterImgActivity;
import com.galvotia.view.find.AgentPosterListActivity;
import com.galvotia.view.find.ShareMaterialActivity;
import com.galvotia.view.personal.adapter.AgentVisitorRecordAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * The agent's pages: an agent's ownership, the agent posters (levels, a level's poster shared and
 * saved, the column posters), a PK round, the visitor record and a visitor, the invited users and
 * what they bought, a member's team, my equity's donated places, and the gold consultant's help
 * list: its order-receiving switch and the tags of a customer it helps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AgentPagesTest {

    /**
     * Kept across the test so it can reach the clipboard service and string resources after setUp.
     */
    private XlzApplication app;

    @Before
    public void setUp() throws Exception {
        app = XlzApplication.getInstance();
        // Points the app at the test server before any preference is written or any page starts.
        ApiServer.pointAt(app);
        // These values are read by the pages; user id 1 and mechanism id 7 are what make
        // share_id=1, group_id=7 and mechanism_id=7 appear in the assertions below.
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setUserId(app, "1");
        SharedPreferencesUtil.setMechanismId(app, "7");
    }

    /**
     * Reads the inner RecyclerView of a RefreshRecyclerView and returns the item view bound at a
     * position; findViewHolderForAdapterPosition gives null for a position with no bound holder,
     * so asking for an off-screen row throws NullPointerException here.
     */
    private static View row(Activity activity, int list, int position) {
        RecyclerView rows = ((RefreshRecyclerView) activity.findViewById(list)).mRecyclerView;
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anAgentsOwnershipIsSearchedByPhone() throws Exception {
        // as the personal area's 代理归属 opens it
        Activity page = start(AgencyOwnerShipActivity.class, new Intent());
        // With the phone field still empty, the query tap only shows the prompt toast.
        User.click(page, R.id.id_tv_query_aos);
        assertEquals("请输入手机号或昵称", User.toast());

        // Set before the real query so its reply is ready; the page shows agent_user's nickname
        // and agent_config_name.title, and builds the ownership line from invite_user as nickname
        // followed by its mobile in full-width brackets.
        ApiServer.answer("{\"team_count\":\"3\",\"invite_user\":{\"userId\":\"5\",\"nickname\":\"王五\",\"mobile\":\"13900000005\"},"
                + "\"agent_user\":{\"userId\":\"8\",\"nickname\":\"赵六\",\"avatar\":\"\",\"province\":\"浙江\",\"city\":\"杭州\",\"mobile\":\"13800000008\"},"
                + "\"agent_config_name\":{\"title\":\"合伙人\"}}");
        User.type(page, R.id.id_et_phone_aos, "13800000008");
        User.click(page, R.id.id_tv_query_aos);
        // The typed number travels as the mobile query parameter.
        User.take("/api/api/agent/invite/agent/mobile?mobile=13800000008");
        assertEquals("赵六", User.text(page, R.id.id_tv_nickname_aos));
        assertEquals("合伙人", User.text(page, R.id.id_tv_agent_name_aos));
        assertEquals("归属：王五（13900000005）", User.text(page, R.id.id_tv_belong_aos));
    }

    @Test
    public void theAgentLevelsPosterIsShownSharedAndSaved() throws Exception {
        // Set before the page starts because the level list is fetched as it opens; the second
        // config's id 12 is what the link and poster path below carry.
        ApiServer.answer("{\"code\":200,\"data\":{\"configs\":["
                + "{\"id\":11,\"agent_name\":\"推广员\",\"condition\":\"免费\"},{\"id\":12,\"agent_name\":\"合伙人\",\"condition\":\"￥999\"}]}}");
        // as the poster promotion's 邀请伙伴海报 opens it
        Activity list = start(AgentPosterListActivity.class, new Intent());
        User.take("/v2/agent-configs/7");
        RecyclerView levels = list.findViewById(R.id.id_rv_agent_list);
        // One row per entry in configs.
        assertEquals(2, levels.getAdapter().getItemCount());
        View second = levels.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("合伙人", text(second, R.id.id_tv_agent_poster_title));

        // 复制链接: the level's page with my share id
        User.click(second.findViewById(R.id.id_tv_copy_link));
        assertEquals("复制成功", User.toast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends with agent_id=12 from the tapped level, group_id=7 from the stored
        // mechanism id and share_id=1 from the stored user id.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .endsWith("group/offline-agent?agent_id=12&group_id=7&share_id=1"));

        // 分享海报 opens the level's poster
        User.click(second.findViewById(R.id.id_tv_share_poster));
        // Queued before the poster page opens, since that page fetches its images on start.
        ApiServer.answer("{\"code\":200,\"data\":[{\"id\":\"31\",\"images\":\"http://127.0.0.1/p1.png\"},"
                + "{\"id\":\"32\",\"images\":\"http://127.0.0.1/p2.png\"}]}");
        Activity poster = User.next(list);
        assertEquals(AgentPosterImgActivity.class, poster.getClass());
        // The path carries the tapped level's id 12 and the agent_equity=1 flag.
        User.take("/v1/agent-configs/posters/12?agent_equity=1");
        RecyclerView covers = poster.findViewById(R.id.id_rv_cover_api);
        // One cover per image entry in the reply.
        assertEquals(2, covers.getAdapter().getItemCount());

        User.click(poster, R.id.id_tv_share_api);
        // The share tap opens a board as a dialog; the latest dialog is that board.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // the share stand-in starts the share (closing the board) and reports that nothing was sent
        User.click(share.findViewById(R.id.id_ll_weixin_sid));
        // Tapping a share option closes the board.
        assertFalse(share.isShowing());

        // the album: the screen's first picture in the media store is written here
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        ShadowContentResolver media = shadowOf(poster.getContentResolver());
        // Any bytes the save writes to this media URI land in album, so its size shows whether the
        // poster was really written.
        media.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), album);
        User.click(poster, R.id.id_tv_save_api);
        // the poster is written off the main thread; its toast follows
        for (int i = 0; i < 50 && !"保存成功".equals(User.toast()); i++) {
            // Each settle lets pending work run; the cap of 50 rounds makes a save that never
            // finishes fail on the assertion below instead of hanging.
            User.settle();
        }
        assertEquals("保存成功", User.toast());
        // A non-empty stream proves image data was written, not only the toast shown.
        assertTrue(album.size() > 0);
    }

    @Test
    public void theColumnPostersShowAndOpenTheirMaterial() throws Exception {
        // The second item has is_article "1", which the tapped row passes on as
        // have_share_article.
        ApiServer.answer("{\"code\":200,\"data\":{\"pageCount\":1,\"item\":["
                + "{\"uid\":\"21\",\"nickname\":\"心理学专栏\",\"content\":\"\",\"is_article\":\"0\"},"
                + "{\"uid\":\"22\",\"nickname\":\"家庭教育\",\"content\":\"\",\"is_article\":\"1\"}]}}");
        // as the poster promotion's 专栏海报 opens it
        Activity page = start(AgentAllColumnPosterActivity.class, new Intent().putExtra("mechanisms_id", "7"));
        // The mechanism id comes from the extra, and the first page is 1.
        User.take("/v1/posters/lanmu/7?page=1");
        View second = row(page, R.id.id_rrv_column_poster_aacp, 1);
        assertEquals("家庭教育", text(second, R.id.id_tv_title_aacp));

        // Tapping the row starts the material page with the item's uid 22 and its is_article flag.
        User.click(second);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareMaterialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("22", next.getStringExtra("uid"));
        assertEquals("1", next.getStringExtra("have_share_article"));
    }

    @Test
    public void aPkRoundOpensFromTheListWithItsRanking() throws Exception {
        // Items are listed newest first, so row 1 is bid 51.
        ApiServer.answer("{\"code\":200,\"data\":{\"pageCount\":1,\"item\":["
                + "{\"bid\":\"52\",\"title\":\"五月PK\",\"content\":\"\"},{\"bid\":\"51\",\"title\":\"四月PK\",\"content\":\"\"}]}}");
        Activity list = start(AgentPKListActivity.class, new Intent());
        User.take("/v1/ranking-lists/blend-list/7?page=1");
        User.click(row(list, R.id.id_rrl_agent_pk_list, 1));

        // Builds four ranked agents whose num is 10 - i, so the ranks 1 to 4 carry 9, 8, 7 and 6.
        StringBuilder ranking = new StringBuilder("{\"code\":200,\"data\":{\"pageCount\":1,\"item\":[");
        for (int i = 1; i <= 4; i++) {
            ranking.append(i > 1 ? "," : "").append("{\"avatar\":\"\",\"mobile\":\"1380000000").append(i)
                    .append("\",\"nickname\":\"代理").append(i).append("\",\"num\":\"").append(10 - i).append("\"}");
        }
        ApiServer.answer(ranking.append("]}}").toString());
        Activity round = User.next(list);
        // The round's ranking is fetched by the tapped item's bid, 51.
        User.take("/v1/ranking-lists/blend-view/51?page=1");
        assertEquals("四月PK", User.text(round, R.id.id_tv_title_apkd));
        assertEquals("第1期", User.text(round, R.id.id_tv_num_apkd));
        View first = row(round, R.id.id_rrv_pk_details_apkd, 0);
        // The first-placed row shows its badge icon.
        assertEquals(View.VISIBLE, first.findViewById(R.id.id_iv_brand_apd).getVisibility());
        View fourth = row(round, R.id.id_rrv_pk_details_apkd, 3);
        assertEquals("4", text(fourth, R.id.id_tv_ranking_apd));
        // The fourth agent's num is 10 - 4 = 6.
        assertEquals("共分销 6 笔", text(fourth, R.id.id_tv_num_apd));
    }

    @Test
    public void aVisitorsVisitsShow() throws Exception {
        ApiServer.answer("{\"code\":200,\"data\":{\"pageCount\":1,\"item\":["
                + "{\"title\":\"首页\",\"requested_at\":\"2026-05-01 10:00\"},{\"title\":\"会员\",\"requested_at\":\"2026-05-01 10:05\"}]}}");
        // as a row of the visitor record opens it
        Activity page = start(AgentVisitorRecordDetailsActivity.class, new Intent().putExtra("uid", "9")
                .putExtra("member_avatar", "").putExtra("member_nickname", "访客甲").putExtra("type", "2"));
        // Nickname comes straight from the extra; type "2" shows the customer label.
        assertEquals("访客甲", User.text(page, R.id.id_tv_nickname_avrd));
        assertEquals("我的客户", User.text(page, R.id.id_tv_type_avrd));

        // The path holds the visitor's uid 9 from the extra and mechanism 7 from the preferences.
        User.take("/api/api/request_log/9?mechanism_id=7&page=1");
        View second = row(page, R.id.id_rrv_visitor_record_avrd, 1);
        // The visited title is shown wrapped in quotation marks.
        assertEquals("访问了“会员”", text(second, R.id.id_tv_title_avrd));
        assertEquals("2026-05-01 10:05", text(second, R.id.id_tv_create_at_avrd));
    }

    @Test
    public void aFailedLoadMoreKeepsTheVisitorDaysShown() throws Exception {
        // the first page says another follows; the request for more then fails on the server
        String firstPage = "{\"code\":200,\"data\":{\"pageCount\":2,\"countNum\":\"2\",\"visit_num\":\"1\",\"item\":["
                + "{\"date_time\":\"05-02\",\"item\":[{\"uid\":\"9\",\"id\":\"1\",\"requested_at\":\"10:00\",\"type\":\"2\"}]},"
                + "{\"date_time\":\"05-01\",\"item\":[{\"uid\":\"8\",\"id\":\"2\",\"requested_at\":\"09:00\",\"type\":\"1\"}]}]}}";
        // Counts requests so only the first one is answered with firstPage.
        AtomicInteger asked = new AtomicInteger();
        // The first request gets firstPage; every later one gets a 500.
        ApiServer.serve(request -> asked.getAndIncrement() == 0 ? ApiServer.json(firstPage) : new MockResponse().setResponseCode(500));
        // as the personal area's 访客记录 opens it
        Activity page = start(AgentVisitorRecordActivity.class, new Intent().putExtra("mechanism_id", "7"));
        // Two requests are expected on the same path: the first load, then the load-more that
        // pageCount 2 asks for.
        User.take("/api/api/request_log?mechanism_id=7");
        User.take("/api/api/request_log?mechanism_id=7");

        RecyclerView days = ((RefreshRecyclerView) page.findViewById(R.id.id_rrv_visitor_record_avr)).mRecyclerView;
        // Both day groups from the first page remain after the failed second request.
        assertEquals(2, ((AgentVisitorRecordAdapter) days.getAdapter()).getData().size());
    }

    @Test
    public void aVisitorRecordAnswerOtherThan200StopsTheSpinnerWithItsMessage() throws Exception {
        // A well-formed reply whose code is not 200 carries its reason in msg.
        ApiServer.answer("{\"code\":401,\"msg\":\"登录已过期\"}");
        // as the personal area's 访客记录 opens it
        Activity page = start(AgentVisitorRecordActivity.class, new Intent().putExtra("mechanism_id", "7"));
        User.take("/api/api/request_log?mechanism_id=7");

        // The pull spinner is stopped, and msg is shown as the toast.
        assertFalse(((RefreshRecyclerView) page.findViewById(R.id.id_rrv_visitor_record_avr)).isRefreshing());
        assertEquals("登录已过期", User.toast());
    }

    @Test
    public void theInvitedUsersShowAndOneOpensWhatTheyBought() throws Exception {
        // The second invitee's nickname is empty, so the row falls back to the anonymous label.
        ApiServer.answer("{\"code\":200,\"data\":{\"pageCount\":1,\"count\":2,\"item\":["
                + "{\"id\":\"61\",\"nickname\":\"甲\",\"mobile\":\"13800000061\",\"avatar\":\"\",\"agent_name\":\"\"},"
                + "{\"id\":\"62\",\"nickname\":\"\",\"mobile\":\"13800000062\",\"avatar\":\"\",\"agent_name\":\"\"}]}}");
        // as the personal area's 邀请 opens it (jump_type 1)
        Activity list = start(AgentInvitationsActivity.class, new Intent().putExtra("mechanism_id", "7"));
        User.take("/v1/ucentor/agents/invite?mechanism_id=7&page=1");
        View second = row(list, R.id.id_rrv_invitations_ai, 1);
        assertEquals("匿名用户", text(second, R.id.id_tv_nickname_ass));

        User.click(second);
        ApiServer.answer("{\"code\":200,\"data\":{\"pageCount\":1,\"item\":["
                + "{\"title\":\"心理学专栏\",\"create_time\":\"05-01\",\"share_fee\":\"9.90\"},"
                + "{\"title\":\"会员\",\"create_time\":\"05-02\",\"share_fee\":\"30.00\"}]}}");
        Activity details = User.next(list);
        // The purchases are fetched by the tapped invitee's id 62.
        User.take("/v1/ucentor/agents/invite/62?mechanism_id=7&page=1");
        // The line is built from create_time, the title in spaced quotes and share_fee as the
        // earning.
        assertEquals("05-02买了“ 会员 ”，我的收益: ￥30.00",
                text(row(details, R.id.id_rrv_invitations_details_aid, 1), R.id.id_tv_title_mad));
    }

    @Test
    public void aMembersTeamShowsWhatItDistributed() throws Exception {
        // This reply has no code field; rows are in data and paging is in meta.
        ApiServer.answer("{\"data\":["
                + "{\"title\":\"心理学专栏\",\"mobile\":\"13800000071\",\"create_time\":\"05-01\",\"share_fee\":\"9.90\"},"
                + "{\"title\":\"会员\",\"mobile\":\"13800000072\",\"create_time\":\"05-02\",\"share_fee\":\"30.00\"}],"
                + "\"meta\":{\"last_page\":1,\"total\":2}}");
        // as 我的团队's 查看TA的团队 opens it
        Activity page = start(AgentDistributionDetailsActivity.class, new Intent().putExtra("uid", "8")
                .putExtra("name", "赵六").putExtra("amount", "3").putExtra("avatar", ""));
        assertEquals("赵六", User.text(page, R.id.id_tv_name_add));
        // The amount extra is shown as the team head count.
        assertEquals("团队：3人", User.text(page, R.id.id_tv_amount_add));

        // The member's uid 8 from the extra and the stored mechanism id select the team's records.
        User.take("/api/api/agent/invite/agent/distribution?uid=8&mechanism_id=7&page=1");
        // Unlike the purchase line, each distribution line also names the buyer's mobile.
        assertEquals("05-02分销“ 会员 ”给13800000072，我的收益: ￥30.00",
                text(row(page, R.id.id_rrv_distribution_add, 1), R.id.id_tv_title_mad));
    }

    @Test
    public void myEquitysDonatedPlacesShowTheirTotalAndWhatRemains() throws Exception {
        // Answered only on this path; the single give entry has 5 places in all and 2 left.
        ApiServer.answers("/v2/ucentor/agents/progress/9", "{\"code\":200,\"data\":{\"original_give_num\":\"0\",\"surplus_give_num\":\"0\","
                + "\"give\":[{\"num\":\"2\",\"original_num\":\"5\",\"activity\":{\"title\":\"沙龙\",\"normal_price\":\"99\"}}]}}");
        // as AppUtils.initAgentEquity opens my equity in the first style
        Activity equity = start(AgentEquityActivity.class, new Intent().putExtra("agent_id", "9").putExtra("agent_config_id", "31"));
        // The path holds the agent_id extra, 9.
        User.take("/v2/ucentor/agents/progress/9");

        // The donated places are in a ListView, so the first child is the first give entry.
        View place = ((ListView) equity.findViewById(R.id.id_mlv_donation_quota)).getChildAt(0);
        assertEquals("沙龙", text(place, R.id.id_tv_title_adq));
        assertEquals("5个", text(place, R.id.id_tv_original_num_adq));
        // The remaining count comes from num, and original_num supplies the total above.
        assertEquals("剩余名额：2个", text(place, R.id.id_tv_num_adq));
    }

    @Test
    public void aHelpedCustomersTagsOpenWhateverTheTagListHolds() throws Exception {
        // user_tag is itself a JSON array held as a string, hence the escaped quotes.
        String helped = ApiServer.ok("{\"last_page\":1,\"work_status\":0,\"data\":[{\"id\":\"5\",\"uid\":\"9\",\"mobile\":\"13800000009\","
                + "\"nickname\":\"小李\",\"avatar\":\"\",\"user_tag\":\"[{\\\"id\\\":1,\\\"tag_name\\\":\\\"意向\\\",\\\"type\\\":\\\"target_status\\\"}]\","
                + "\"reward_ratio\":\"10\",\"agent\":{\"id\":\"0\",\"mobile\":\"\",\"nickname\":\"代理甲\"},\"startTime\":\"\",\"endTime\":\"\","
                + "\"status\":1,\"day\":\"3\",\"expire_day\":\"3\",\"record\":\"[]\"}]}");
        // the tag list fails, then it holds a group without tags
        String[] tags = {null, "{\"code\":200,\"data\":{\"target_status\":[{\"id\":\"1\",\"name\":\"意向\"}],"
                + "\"mechanism_tag\":[{\"tag_name\":\"来源\",\"tag_subset\":[]}]}}"};
        // Runs the same flow twice: once with the tag list failing and once with a tag group whose
        // tag_subset is empty; the tag dialog must open both times.
        for (String tag : tags) {
            // Helped customers are always served; any other path gets either a 500 or the tag list
            // for this round.
            ApiServer.serve(request -> request.getPath().startsWith("/api/api/agent/helper/index") ? ApiServer.json(helped)
                    : tag == null ? new MockResponse().setResponseCode(500) : ApiServer.json(tag));
            // as the personal area's 课程顾问 entry (jump_type 1) opens it
            Activity list = start(GoldConsultantHelpListActivity.class, new Intent());
            // The tag list is requested before the help list.
            User.take("/api/api/mechanism/tag/index");
            User.take("/api/api/agent/helper/index");

            // Opens the tag dialog from the helped customer's label button.
            User.click(row(list, R.id.id_rrl_help_list_gchl, 1).findViewById(R.id.id_tv_stick_label_gchl));
            Dialog label = ShadowDialog.getLatestDialog();
            assertTrue(label.isShowing());
            // Dismissed so the next round's latest dialog is the one that round opens.
            label.dismiss();
        }
    }

    @Test
    public void aFailedHelpListStopsTheSpinnerWithAMessage() throws Exception {
        // Only the help list fails; any other request gets the empty reply.
        ApiServer.serve(request -> request.getPath().startsWith("/api/api/agent/helper/index")
                ? new MockResponse().setResponseCode(500) : ApiServer.json(ApiServer.EMPTY));
        // as the personal area's 课程顾问 entry (jump_type 1) opens it
        Activity list = start(GoldConsultantHelpListActivity.class, new Intent());
        User.take("/api/api/agent/helper/index");

        assertFalse(((RefreshRecyclerView) list.findViewById(R.id.id_rrl_help_list_gchl)).isRefreshing());
        // A failed load shows the shared network-error string.
        assertEquals(app.getString(R.string.net_focus_err), User.toast());
    }

    @Test
    public void orderReceivingThatGetsNoAnswerSlidesBackAndSaysSo() throws Exception {
        // An empty help list with work_status 0, so the stopped switch is the one shown.
        String helped = ApiServer.ok("{\"last_page\":1,\"work_status\":0,\"data\":[]}");
        // the switch's request is cut off before it is answered
        ApiServer.serve(request -> request.getPath().startsWith("/api/api/agent/helper/apply")
                ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST) : ApiServer.json(helped));
        // as the personal area's 课程顾问 entry (jump_type 1) opens it
        Activity list = start(GoldConsultantHelpListActivity.class, new Intent());
        // Waits for the list load before dragging, so the switch state comes from that reply.
        User.take("/api/api/agent/helper/index");

        // 接单: the stopped switch is dragged all the way right
        View stopped = list.findViewById(R.id.id_sv_swipe_right_gchl);
        // All three events share one down time; the move follows 50 ms later and the release 100
        // ms later.
        long now = SystemClock.uptimeMillis();
        // Touches at mid-height so the events stay inside the switch.
        int y = stopped.getHeight() / 2;
        // Starts near the left edge and ends 10 px short of the right edge, a drag across nearly
        // the full width.
        stopped.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        stopped.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, stopped.getWidth() - 10, y, 0));
        stopped.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, stopped.getWidth() - 10, y, 0));
        // The switch's request reaches the server, which then drops the connection without a
        // reply.
        User.take("/api/api/agent/helper/apply");
        // Polls up to 20 rounds until a toast appears, so the failure callback has time to run.
        for (int i = 0; i < 20 && User.toast() == null; i++) {
            User.settle();
        }

        // After the failed request the stopped switch is still visible and the started one stays
        // hidden.
        assertEquals(View.VISIBLE, stopped.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.id_sv_swipe_left_gchl).getVisibility());
        assertEquals(app.getString(R.string.net_focus_err), User.toast());
    }

    @Test
    public void aPartnerGiftWithoutItsPriceIgnoresTheConfirmTap() throws Exception {
        // the price request fails on the server
        ApiServer.serve(request -> new MockResponse().setResponseCode(500));
        // as PartnerFreeTicketActivity opens it for the recipient it looked up
        Activity pay = start(PartnerGiftPayActivity.class, new Intent().putExtra("type", "1").putExtra("id", "9"));
        // The price is requested by the type extra; it fails here, so no price is held.
        User.take("/api/api/agent_give_product/price?type=1");

        // Confirming with no price loaded is expected to do nothing.
        User.click(pay, R.id.id_btn_confirmation_payment_mop);
        assertFalse(pay.isFinishing());
        // Neither closing the page nor opening a next one shows the tap was ignored.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }
}
