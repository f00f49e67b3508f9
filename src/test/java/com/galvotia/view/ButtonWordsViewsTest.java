/*
 * Starts three screens against a local ApiServer and checks that each button's action follows its
 * current label, reading the requests the taps send. The setUp handler answers most paths with an
 * empty list, answers the follow-up record path differently for GET and POST, and serves one
 * claimable coupon for mechanism 3. The failed-claim test swaps in a handler that answers every
 * request with 500, after the coupon list has loaded. The tall screen qualifier gives the lists
 * room to lay out their rows.
 */
package com.galvotia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.CouponCentralityActivity;
import com.galvotia.view.personal.DailyHeartLanguageStyleTwoActivity;
import com.galvotia.view.personal.FollowUpRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The jobs that rest on a button's own word: a follow-up record saves only while its button reads
 * 保存, a coupon is received only while its button reads 立即领取, and the daily words' golden
 * sentence toggles by its 隐藏金句 / 显示金句 label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ButtonWordsViewsTest {

    private final XlzApplication app = XlzApplication.getInstance();

    @Before
    public void setUp() throws Exception {
        ApiServer.pointAt(app);
        ApiServer.serve(request -> {
            String path = request.getPath();
            // The default answer for every path not named below: code 200 with an empty list.
            String body = "{\"code\":200,\"msg\":\"ok\",\"data\":[]}";
            if (path.startsWith("/api/api/conversion/record")) {
                // A GET loads the record list, empty with num 0; any other method is a save and
                // gets an empty object.
                body = "GET".equals(request.getMethod())
                        ? "{\"code\":200,\"msg\":\"ok\",\"data\":{\"num\":0,\"data\":[]}}"
                        : "{\"code\":200,\"msg\":\"ok\",\"data\":{}}";
            } else if (path.startsWith("/v2/coupons/center/3")) {
                // One coupon, id 71, whose mechanism_id of 3 matches the mechanism id set below.
                body = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"pageCount\":1,\"item\":[{\"id\":\"71\",\"name\":\"新人券\","
                        + "\"price\":\"10\",\"time_limit\":\"1\",\"start_time\":\"2024-03-01\",\"end_time\":\"2024-04-01\","
                        + "\"price_limit\":\"1\",\"full_price\":\"100\",\"mechanism_id\":\"3\",\"mechanism\":{\"shop_name\":\"机构\","
                        + "\"logo\":\"\"},\"type\":\"1\",\"goods_id\":\"0\",\"goods_name\":\"\",\"num\":\"100\",\"apply_num\":\"1\","
                        + "\"auth\":\"0\",\"valid_period\":\"0\",\"valid_period_type\":\"0\"}]}}";
            }
            return ApiServer.json(body);
        });
        SharedPreferencesUtil.setToken(app, "token");
        // Mechanism 3 is what puts the coupon centre's request on /v2/coupons/center/3, the path
        // the handler answers.
        SharedPreferencesUtil.setMechanismId(app, "3");
    }

    @Test
    public void followUpRecordSavesAndAnEmptyOneIsRefused() throws Exception {
        Intent intent = new Intent(app, FollowUpRecordActivity.class).putExtra("uid", "88");
        FollowUpRecordActivity activity = User.start(FollowUpRecordActivity.class, intent);
        // Takes the list load the screen makes on start, so that the later take sees the save
        // rather than this load.
        User.take("/api/api/conversion/record");
        User.click(activity, R.id.id_tv_add_fur);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("保存", ((TextView) dialog.findViewById(R.id.id_tv_save_ar)).getText().toString());

        // An empty record is refused with a toast and no request, so the next take on this path is
        // the POST.
        User.click(dialog.findViewById(R.id.id_tv_save_ar));
        assertEquals("请输入跟进记录", User.toast());

        ((EditText) dialog.findViewById(R.id.id_et_record_ar)).setText("已电话回访");
        User.click(dialog.findViewById(R.id.id_tv_save_ar));
        RecordedRequest sent = User.take("/api/api/conversion/record");
        assertEquals("POST", sent.getMethod());
        // The form body is URL-decoded so the typed text can be matched as entered.
        String body = URLDecoder.decode(sent.getBody().readUtf8(), StandardCharsets.UTF_8.name());
        assertTrue(body, body.contains("content=已电话回访"));
        assertTrue(body, body.contains("uid=88"));
        assertEquals("添加成功", User.toast());

        // One second of looper time lets the dialog close and the list reload. That reload is the
        // GET taken last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!dialog.isShowing());
        assertEquals("GET", User.take("/api/api/conversion/record").getMethod());
    }

    /**
     * The claim posts cid=71, the coupon's id, and the button turns to 去使用 without starting
     * another screen.
     */
    @Test
    public void couponIsReceivedThroughItsButton() throws Exception {
        CouponCentralityActivity activity = User.start(CouponCentralityActivity.class, new Intent(app, CouponCentralityActivity.class));
        TextView receive = firstReceiveButton(activity);
        assertEquals("立即领取", receive.getText().toString());

        User.click(receive);
        RecordedRequest sent = User.take("/v1/ucentor/coupons/receive");
        assertTrue(sent.getBody().readUtf8().contains("cid=71"));
        assertEquals("去使用", receive.getText().toString());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    @Test
    public void aFailedClaimClosesItsDialogAndKeepsTheButton() throws Exception {
        TextView receive = firstReceiveButton(User.start(CouponCentralityActivity.class, new Intent(app, CouponCentralityActivity.class)));
        // the claim fails on the server
        ApiServer.serve(request -> new MockResponse().setResponseCode(500));

        // The 500 handler was set only after firstReceiveButton loaded the list, so only the claim
        // meets the failure.
        User.click(receive);
        Dialog claiming = ShadowDialog.getLatestDialog();
        assertTrue(claiming.isShowing());
        User.take("/v1/ucentor/coupons/receive");
        // the dialog shows 领取失败 and closes on a timer of 0.5 s of real time
        ApiServer.settle(3, 300);
        assertFalse(claiming.isShowing());
        // The button keeps 立即领取 after the failure, so the claim is still offered.
        assertEquals("立即领取", receive.getText().toString());
    }

    /** The coupon centre's list, loaded, and the claim button of its first coupon. */
    private static TextView firstReceiveButton(CouponCentralityActivity activity) throws Exception {
        // Takes the list request and settles first, so the list is loaded before its row is looked
        // up. mRecyclerView is the inner list of RefreshRecyclerView.
        User.take("/v2/coupons/center/3");
        User.settle();
        RecyclerView list = ((RefreshRecyclerView) activity.findViewById(R.id.id_rrv_coupon_centrality)).mRecyclerView;
        // findViewHolderForAdapterPosition gives null until the row is laid out, which is why the
        // list must settle first.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_tv_coupon_receive_own);
    }

    /**
     * The label names the action it will perform next. After the first tap it reads 显示金句 and the
     * sentence is hidden; after the second it reads 隐藏金句 and the sentence is shown again.
     */
    @Test
    public void dailyWordsToggleTheGoldenSentence() throws Exception {
        DailyHeartLanguageStyleTwoActivity activity = User.start(DailyHeartLanguageStyleTwoActivity.class,
                new Intent(app, DailyHeartLanguageStyleTwoActivity.class));
        // Settling lets the screen's start-up requests answer before the label is tapped.
        User.settle();

        User.click(activity, R.id.id_tv_is_show_golden_sentence_daily_st);
        assertEquals("显示金句", User.text(activity, R.id.id_tv_is_show_golden_sentence_daily_st));
        assertEquals(View.GONE, activity.findViewById(R.id.id_tv_word7_one_daily_st).getVisibility());

        User.click(activity, R.id.id_tv_is_show_golden_sentence_daily_st);
        assertEquals("隐藏金句", User.text(activity, R.id.id_tv_is_show_golden_sentence_daily_st));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_tv_word7_one_daily_st).getVisibility());
    }
}
