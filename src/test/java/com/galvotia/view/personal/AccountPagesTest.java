/*
 * Exercises the account screens under Robolectric against canned server answers. They cover the
 * collected and bought video lists, the course contact QR save, withdrawal certification and
 * amount, system messages and reminder settings. Tests set the answers, start a screen, and take
 * the recorded request to check its path and query. They then read rows and check which screen a
 * tap starts and with which extras. Reminder choices are checked through SharedPreferencesUtil and
 * by opening the screen again.
 */
package com.galvotia.view.personal;

import static com.galvotia.User.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.XLZVideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * The account pages: the collected and the bought videos, a bought course's contact QR code saved,
 * the personal certification before a withdrawal, the system messages with their details, and the
 * message reminders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AccountPagesTest {

    private XlzApplication app;

    @Before
    public void setUp() throws Exception {
        // The screens read mechanism id 7 into their queries, as mechanism_id=7 and group_id=7
        // below.
        app = XlzApplication.getInstance();
        ApiServer.pointAt(app);
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setMechanismId(app, "7");
    }

    /**
     * Looks up a row of a RefreshRecyclerView by adapter position.
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, which would end
     * in a NullPointerException here, so the class runs on a 2000dp tall screen.
     */
    private static View row(Activity activity, int list, int position) {
        RecyclerView rows = ((RefreshRecyclerView) activity.findViewById(list)).mRecyclerView;
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theCollectionListsTheCollectedVideosAndOpensOne() throws Exception {
        // Filled with a title and a video id. Both videos share the 12:00 duration, which the row
        // shows behind the 时长 prefix.
        String video = "{\"title\":\"%s\",\"name\":\"王老师\",\"cover\":\"\",\"duration\":\"12:00\",\"video_id\":\"%s\"}";
        ApiServer.answer("{\"code\":200,\"data\":{\"pageCount\":1,\"item\":[" + String.format(video, "写作入门", "31") + "," + String.format(video, "阅读精讲", "32") + "]}}");
        CollectionVideoOrAppointmentActivity activity = User.start(CollectionVideoOrAppointmentActivity.class, new Intent(app, CollectionVideoOrAppointmentActivity.class));
        // The collects request carries the mechanism id from setUp and starts at page 1.
        assertEquals("/v2/ucentor/collects?mechanism_id=7&page=1", User.take("/v2/ucentor/collects").getPath());

        assertEquals("写作入门", text(row(activity, R.id.id_rrv_collection_cvoa, 0), R.id.id_tv_title_cv));
        View second = row(activity, R.id.id_rrv_collection_cvoa, 1);
        assertEquals("时长  ｜  12:00", text(second, R.id.id_tv_duration_cv));
        // Tapping the second row opens the video details with that row's video id, 32.
        User.click(second);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(XLZVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("32", next.getStringExtra("video_id"));
    }

    @Test
    public void anEmptyCollectionShowsTheBlankPage() throws Exception {
        // pageCount 0 with no items is expected to show the blank page and hide the list.
        ApiServer.answer("{\"code\":200,\"data\":{\"pageCount\":0,\"item\":[]}}");
        CollectionVideoOrAppointmentActivity activity = User.start(CollectionVideoOrAppointmentActivity.class, new Intent(app, CollectionVideoOrAppointmentActivity.class));
        User.take("/v2/ucentor/collects");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_utils_blank_page).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_rrv_collection_cvoa).getVisibility());
    }

    @Test
    public void thePurchasesListTheBoughtVideosWithTheirAuthorsAndOpenOne() throws Exception {
        // Filled with an order number suffix, video id, title and author nickname; the row's
        // author name comes from the nested author object.
        String order = "{\"order_sn\":\"xlz%s\",\"uid\":\"1\",\"video_id\":\"%s\",\"author_id\":\"3\",\"title\":\"%s\",\"cover\":\"\",\"price\":\"9.90\","
                + "\"status\":\"1\",\"reward_type\":\"1\",\"create_time\":\"2026-12-01\",\"author\":{\"id\":\"3\",\"nickname\":\"%s\",\"avatar\":\"\"}}";
        ApiServer.answer("{\"code\":200,\"data\":{\"pageCount\":1,\"item\":[" + String.format(order, "1", "41", "考研英语", "李老师") + ","
                + String.format(order, "2", "42", "考研数学", "赵老师") + "]}}");
        PurchaseVideoActivity activity = User.start(PurchaseVideoActivity.class, new Intent(app, PurchaseVideoActivity.class));
        // The purchases request puts group_id=7, the mechanism id, in its query after page=1.
        assertEquals("/v1/ucentor/orders/buy/1?page=1&group_id=7", User.take("/v1/ucentor/orders/buy/").getPath());

        View second = row(activity, R.id.id_rrv_purchase_video_pv, 1);
        assertEquals("考研数学", text(second, R.id.tv_video_name_pv));
        assertEquals("赵老师", text(second, R.id.tv_nickname_pv));
        User.click(second);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(XLZVideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("video_id"));
    }

    @Test
    public void aCourseContactsQrCodeThatCannotBeSavedClosesTheSavingDialogWithItsFailure() throws Exception {
        // An empty item list still carries contact_person. Its mechanism_qrcode URL is what the
        // long press later tries to save.
        ApiServer.answer("{\"code\":200,\"data\":{\"pageCount\":1,\"item\":[],\"contact_person\":{\"mechanism_status\":1,"
                + "\"share_status\":0,\"wechat_group_status\":0,\"mechanism_wechat_number\":\"\",\"mechanism_mobile\":\"\","
                + "\"mechanism_qrcode\":\"http://127.0.0.1/qr.png\",\"wechat_group_name\":\"\",\"wechat_group_qrcode\":\"\"}}}");
        // as the personal page's 我的课程 tile opens it
        PurchaseVIPActivity activity = User.start(PurchaseVIPActivity.class, new Intent(app, PurchaseVIPActivity.class).putExtra("name", "我的课程"));
        User.take("/v1/ucentor/vips/buy?page=1");

        // 官方客服, then a long press on its QR code; the media store has nowhere to write it here
        User.click(activity, R.id.id_tv_column_customer);
        // The latest dialog here is the customer service one opened by the click. The long press
        // on its QR area opens the saving dialog fetched next.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_qrcode_uc).performLongClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        // Settles at most 50 times while the saving dialog shows. The bound keeps a dialog that
        // never closes from hanging the test, which then fails at the next assert.
        for (int i = 0; i < 50 && saving.isShowing(); i++) {
            User.settle();
        }
        assertFalse(saving.isShowing());
        // The closed dialog still holds its error text, 保存失败.
        assertEquals("保存失败", ((TextView) saving.findViewById(R.id.tv_jg_hud_error)).getText().toString());
    }

    @Test
    public void theWithdrawalsCertificationOpensTheRealNameCertification() throws Exception {
        // An is_auth of "0" marks the user as not certified, and the real-name answer comes back
        // with code 404.
        ApiServer.answers(Map.of("/v1/ucentor/banks?is_person=1", "{\"code\":200,\"data\":{\"is_auth\":\"0\",\"list\":[]}}",
                "/v1/ucentor/banks/real-name", "{\"code\":404,\"msg\":\"未认证\"}"), ApiServer.EMPTY);
        WithdrawalEdition2HomeActivity activity = User.start(WithdrawalEdition2HomeActivity.class, new Intent(app, WithdrawalEdition2HomeActivity.class));
        User.settle();

        // 去认证
        User.click(activity, R.id.id_tv_certification_weh);
        assertEquals(RealAuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // 提现 without a certification: the dialog's button leads to the same screen
        User.click(activity, R.id.id_tv_withdrawal_webi);
        Dialog dialog = ShadowDialog.getLatestDialog();
        User.click(dialog.findViewById(R.id.id_tv_perfect_bii));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealAuthActivity.class.getName(), next.getComponent().getClassName());
        // Starting RealAuthActivity from the intent the dialog built checks that the screen opens
        // with the extras it was given.
        User.start(RealAuthActivity.class, next);
    }

    @Test
    public void aBalanceWithThousandsSeparatorsOpensTheWithdrawalWithItsWithdrawableAmount() throws Exception {
        // as the wallet stores the balance that the server formats
        SharedPreferencesUtil.setMyWalletBalance(app, "1,234.50");
        // The withdrawable amount is the balance read without its comma, less the unsettled
        // amount: 1234.50 - 34.50 = 1200.00, shown with two decimals.
        SharedPreferencesUtil.setUnsettledAmount(app, "34.50");
        // An is_auth of "1" lets the screen show the withdrawal form with its amount hint.
        ApiServer.answers(Map.of("/v1/ucentor/banks?is_person=1", "{\"code\":200,\"data\":{\"is_auth\":\"1\",\"list\":[]}}"), ApiServer.EMPTY);
        WithdrawalEdition2HomeActivity activity = User.start(WithdrawalEdition2HomeActivity.class, new Intent(app, WithdrawalEdition2HomeActivity.class));
        User.settle();
        assertEquals("可提现1200.00元", User.text(activity, R.id.id_tv_recharge_amount_hint_webi));

        // 全部提现
        User.click(activity, R.id.id_tv_all_amount_webi);
        // 全部提现 fills the amount field with that same 1200.00.
        assertEquals("1200.00", User.text(activity, R.id.id_et_recharge_amount_webi));
    }

    @Test
    public void theSettingsSystemMessagesListTheMessagesAndOpenOne() throws Exception {
        String message = "{\"id\":\"%s\",\"title\":\"%s\",\"create_time\":\"2026-12-0%s\"}";
        // Two messages are served; the second, id 52, is the one opened below.
        ApiServer.answer("{\"code\":200,\"data\":{\"pageCount\":1,\"item\":[" + String.format(message, "51", "开课通知", "1") + ","
                + String.format(message, "52", "续费提醒", "2") + "]}}");
        // The detail answer is set after the list answer, matching the order in which the list
        // screen and then the details screen make their requests.
        ApiServer.answer("{\"code\":200,\"data\":{\"id\":\"52\",\"title\":\"续费提醒\",\"create_time\":\"2026-12-02\",\"content\":\"<p>会员将于月底到期</p>\"}}");
        SettingActivity setting = User.start(SettingActivity.class, new Intent(app, SettingActivity.class));
        User.click(setting, R.id.id_tv_mail);
        Activity messages = User.next(setting);
        // notice_type is sent empty just before page=1.
        assertTrue(User.take("/v1/ucentor/messages/system").getPath().endsWith("&notice_type=&page=1"));

        assertEquals("系统信件", User.text(messages, R.id.id_tv_top_title_sm));
        assertEquals("开课通知", text(row(messages, R.id.id_rrv_message_sm, 0), R.id.id_tv_title_sm));
        View second = row(messages, R.id.id_rrv_message_sm, 1);
        assertEquals("2026-12-02", text(second, R.id.tv_time));
        User.click(second);
        Activity details = User.next(messages);
        // The detail path ends in the tapped message's id, 52.
        assertEquals("/v1/ucentor/messages/system/52", User.take("/v1/ucentor/messages/system/").getPath());

        assertEquals("续费提醒", User.text(details, R.id.id_tv_name_smd));
        assertEquals("2026-12-02", User.text(details, R.id.id_tv_time_smd));
        WebView content = details.findViewById(R.id.id_wv_content_smd);
        // The content HTML goes into the WebView through loadDataWithBaseURL. Only the paragraph's
        // presence in the loaded data is checked.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<p>会员将于月底到期</p>"));
    }

    @Test
    public void theSettingsMessageRemindersTurnANoticeOff() throws Exception {
        SettingActivity setting = User.start(SettingActivity.class, new Intent(app, SettingActivity.class));
        User.click(setting, R.id.id_tv_new_message_reminder);
        Activity remind = User.next(setting);

        CheckBox follow = remind.findViewById(R.id.id_cb_follow_mr);
        // Nothing is stored for this setting earlier in the test, and the follow reminder starts
        // checked.
        assertTrue(follow.isChecked());
        User.click(follow);
        // Each checkbox click writes its setting at once. The zambia setting, left untouched,
        // stays true.
        assertFalse(SharedPreferencesUtil.getFollowSet(app));
        User.click(remind, R.id.id_cb_wallet_sound_mr);
        assertFalse(SharedPreferencesUtil.getWalletSound(app));
        assertTrue(SharedPreferencesUtil.getZambiaSet(app));

        // the next visit shows what was chosen
        Activity again = User.start(MessageRemindActivity.class, new Intent(app, MessageRemindActivity.class));
        // A fresh MessageRemindActivity reads the stored values, so follow now shows unchecked and
        // zambia checked.
        assertFalse(((CheckBox) again.findViewById(R.id.id_cb_follow_mr)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.id_cb_zambia_mr)).isChecked());
    }
}
