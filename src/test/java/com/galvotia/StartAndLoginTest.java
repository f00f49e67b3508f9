/*
 * Robolectric tests that launch MainActivity and the login, password and phone-binding screens,
 * drive them through User's tap, type and take helpers, and check the requests the screens send to
 * ApiServer's local server and how they handle its answers. Before each test, setUp points the app
 * at that server, loads its default answers and clears the saved user data. A test that needs
 * other answers registers them before opening a screen. take waits for the request a step must
 * send, and settle lets answers arrive and main-thread work run before the assertions read views,
 * toasts, dialogs or preferences.
 */
package com.galvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.galvotia.User.click;
import static com.galvotia.User.settle;
import static com.galvotia.User.take;
import static com.galvotia.User.toast;
import static com.galvotia.User.type;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvotia.util.MD5;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.lnternationalcoding.PickActivity;
import com.galvotia.view.login.AbroadPhoneLoginActivity;
import com.galvotia.view.login.ForgetPassActivity;
import com.galvotia.view.login.ForgetPasswordActivity;
import com.galvotia.view.login.OneKeyLoginActivity;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.BindPhoneActivity;
import com.galvotia.view.personal.SetPasswordActivity;
import com.jpeng.jptabbar.JPTabBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The start of the app and its login screens, against the API stand-in's answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StartAndLoginTest {

    /**
     * The application context that setUp passes to ApiServer and that the tests use to read and
     * write SharedPreferencesUtil values.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        // pointAt must run before standIn, and both must run before any screen sends a request;
        // pointAt also makes User forget requests kept by an earlier take.
        app = XlzApplication.getInstance();
        ApiServer.pointAt(app);
        ApiServer.standIn();
        // Wipes the UserInfo preferences, so every test starts with no token; tests that need a
        // signed-in user set the token themselves.
        SharedPreferencesUtil.clearSharedPreferencesInfo(app, "UserInfo");
    }

    @Test
    public void theAppStartsToItsHomeTabAndEachTabShowsItsData() throws Exception {
        // Set before launch so the screen opens signed in; compare
        // withoutATokenThePersonalTabOpensTheLoginScreen, where the same tab sends the user to
        // login instead.
        SharedPreferencesUtil.setToken(app, "standin-token-7f3a");
        // Resolving the launcher Intent checks that the manifest's launcher entry is MainActivity,
        // not just that MainActivity can be opened.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        assertEquals(MainActivity.class.getName(), name);

        MainActivity main = User.start(MainActivity.class, launcher);
        settle();
        // texts joins the screen's visible texts into one String, so contains is a substring test.
        assertTrue(texts(main).contains("冬季读书营开营"));
        assertTrue(texts(main).contains("免费课程"));

        JPTabBar tabs = main.findViewById(R.id.id_main_tab_bar);
        // Children 1 to 3 of the tab bar are the tabs after the first; each tap is followed by
        // settle so that tab's request is answered before its views are read.
        tabs.getChildAt(1).performClick();
        settle();
        assertEquals("分类", ((TextView) main.findViewById(R.id.id_tv_nickname_ah)).getText().toString());
        assertEquals("精品课程", ((TextView) main.findViewById(R.id.id_tv_audio_tip)).getText().toString());

        tabs.getChildAt(2).performClick();
        settle();
        assertEquals("您的订单已支付成功", ((TextView) main.findViewById(R.id.id_tv_on_content_mn)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.id_tv_an_news_unread_dot_mn)).getText().toString());

        tabs.getChildAt(3).performClick();
        settle();
        assertEquals("小林", ((TextView) main.findViewById(R.id.id_tv_person_name)).getText().toString());
        assertEquals("128.00", ((TextView) main.findViewById(R.id.tv_person_wallet)).getText().toString());

        // paths drains every request already received without waiting. By now, after all four
        // tabs, the mechanism info request must be among them, and its answer must have been saved
        // to preferences.
        assertTrue(paths().contains("/api/api/mechanism/info"));
        assertEquals("晨光书院", SharedPreferencesUtil.getMechanismsName(app));
    }

    @Test
    public void aServerVersionOfThreePartsOffersTheUpdateAtStart() throws Exception {
        SharedPreferencesUtil.setToken(app, "standin-token-7f3a");
        // the app is 1.0 (its manifest); the server has 1.0.1
        ApiServer.answers("/v1/versions", ApiServer.ok("{\"content\":\"修复若干问题\",\"down_link\":\"https://example.com/app.apk\","
                + "\"version\":\"1.0.1\",\"is_force\":0}"));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        User.start(MainActivity.class, launcher);
        // Waiting for the version request before settling ensures its answer has arrived, so the
        // dialog exists when it is read.
        take("/v1/versions");
        settle();

        // The latest alert dialog the app has shown, read through Robolectric's shadow.
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(update);
        assertTrue(update.isShowing());
        assertEquals("发现新版本", shadowOf(update).getTitle().toString());
    }

    @Test
    public void withoutATokenThePersonalTabOpensTheLoginScreen() throws Exception {
        // setUp left no token, so the screen opens signed out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        JPTabBar tabs = main.findViewById(R.id.id_main_tab_bar);
        tabs.getChildAt(3).performClick();

        // The tab tap alone starts QuickLoginActivity, and the title view still holds the text it
        // had before the tap.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QuickLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("发现", ((TextView) main.findViewById(R.id.id_tv_nickname_ah)).getText().toString());
    }

    @Test
    public void passwordLoginStoresTheTokenAndLeadsOn() throws Exception {
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        // Switches the login screen from the code form to the password form, whose number and
        // password fields are filled next.
        click(login, R.id.id_tv_account_number);
        type(login, R.id.login_number_cl, "13800000000");
        type(login, R.id.login_pwd_cl, "secret1");
        click(login, R.id.id_btn_login_submit_common);

        // The body is form-encoded. type=1 marks a password login (the code login sends type=2),
        // and the password travels as the MD5 of what was typed, never as the typed text.
        RecordedRequest request = take("/v1/logins/login");
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("mobile=13800000000") && body.contains("type=1"));
        assertTrue(body, body.contains("password=" + MD5.stringToMD5("secret1")));
        // The login answer leads to a set-channel request; taking it confirms it was sent before
        // the test waits for the screen to close.
        take("/v1/ucentor/mechanisms/set-channel");
        // Up to 40 settle rounds, stopping as soon as the screen finishes, because it closes only
        // after the follow-up answers are handled.
        for (int i = 0; i < 40 && !login.isFinishing(); i++) {
            settle();
        }
        assertEquals("standin-token-7f3a", SharedPreferencesUtil.getToken(app, false));
        assertEquals("小林", SharedPreferencesUtil.getNickname(app));
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsCodeLoginWithTheCodeSent() throws Exception {
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        type(login, R.id.login_number_ql, "13800000000");
        click(login, R.id.btn_send_code_quick);
        // The send-code tap opens the slide-check dialog; only a completed slide sends the SMS
        // token request.
        slideToVerify();

        // The SMS token request comes first, and then a code request whose whole body must be that
        // single token field.
        String token = take("/api/api/get_sms_token").getBody().readUtf8();
        assertTrue(token, token.contains("mobile=13800000000") && token.contains("type=1"));
        assertEquals("token=sms-token-5c1e", take("/api/api/get_sms_code").getBody().readUtf8());
        settle();
        // Once the code is sent, the send button shows a countdown; only its fixed suffix is
        // checked, so the number of seconds left does not matter.
        assertTrue(((TextView) login.findViewById(R.id.btn_send_code_quick)).getText().toString().endsWith("s后重新获取"));

        type(login, R.id.et_code_number_ql, "246810");
        click(login, R.id.id_btn_login_submit_quick);
        String body = take("/v1/logins/login").getBody().readUtf8();
        assertTrue(body, body.contains("code=246810") && body.contains("type=2"));
        settle();
        assertEquals("standin-token-7f3a", SharedPreferencesUtil.getToken(app, false));
    }

    /** The slide check's token refused (code not 200): the spinner stops and the slider is back at the start. */
    @Test
    public void aRefusedSlideCheckStopsTheSpinnerAndResetsTheSlider() throws Exception {
        // Given as a raw JSON body rather than through ApiServer.ok, so the answer carries code
        // 400 as written.
        ApiServer.answers("/api/api/get_sms_token", "{\"code\":400,\"msg\":\"请稍后再试\",\"data\":{}}");
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        type(login, R.id.login_number_ql, "13800000000");
        click(login, R.id.btn_send_code_quick);
        slideToVerify();
        // The refused answer must be taken and handled before the dialog's spinner and slider are
        // read.
        take("/api/api/get_sms_token");

        Dialog slide = ShadowDialog.getLatestDialog();
        assertEquals("获取失败", toast());
        assertEquals(android.view.View.GONE, slide.findViewById(R.id.id_pb_loading_svc).getVisibility());
        // Progress 0 means the slider was returned to its start after the refusal.
        assertEquals(0, ((SeekBar) slide.findViewById(R.id.sb_progress)).getProgress());
    }

    /** The SMS code refused (code not 200) after the slide check: no check mark, and the slider is back at the start. */
    @Test
    public void aRefusedSmsCodeShowsNoCheckMarkAndResetsTheSlider() throws Exception {
        // Only the code request is refused; the token request still gets its normal answer, so the
        // slide check itself passes.
        ApiServer.answers("/api/api/get_sms_code", "{\"code\":400,\"msg\":\"发送太频繁\",\"data\":{}}");
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        type(login, R.id.login_number_ql, "13800000000");
        click(login, R.id.btn_send_code_quick);
        slideToVerify();
        take("/api/api/get_sms_token");
        take("/api/api/get_sms_code");

        Dialog slide = ShadowDialog.getLatestDialog();
        assertEquals("获取失败", toast());
        assertEquals(android.view.View.GONE, slide.findViewById(R.id.id_iv_svc_ok_svc).getVisibility());
        assertEquals(0, ((SeekBar) slide.findViewById(R.id.sb_progress)).getProgress());
    }

    @Test
    public void aFailedSmsCodeLoginClosesTheLoadingDialog() throws Exception {
        // Replaces every answer: the login path gets HTTP 500, and every other path gets
        // ApiServer.EMPTY as JSON.
        ApiServer.serve(request -> request.getPath().startsWith("/v1/logins/login")
                ? new MockResponse().setResponseCode(500) : ApiServer.json(ApiServer.EMPTY));
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        type(login, R.id.login_number_ql, "13800000000");
        type(login, R.id.et_code_number_ql, "246810");
        click(login, R.id.id_btn_login_submit_quick);
        // The loading dialog is shown as part of the submit tap, before any answer arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        take("/v1/logins/login");
        // Settles until the dialog closes or 40 rounds pass, and then asserts that it closed and
        // that the screen stayed open.
        for (int i = 0; i < 40 && loading.isShowing(); i++) {
            settle();
        }
        assertFalse(loading.isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyPhoneNumberIsRefused() throws Exception {
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        // No number was typed: the tap must only show a toast, and no slide-check dialog may open.
        click(login, R.id.btn_send_code_quick);

        assertEquals("请您输入手机号", toast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void thePickedCountryCodeReachesTheLoginScreen() throws Exception {
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        // Opens PickActivity for a result; Robolectric does not deliver that result, so it is
        // passed back by hand further down.
        click(login, R.id.id_ll_international_coding_ql);
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(PickActivity.class.getName(), pick.getComponent().getClassName());

        PickActivity picker = User.start(PickActivity.class, pick);
        ListView list = picker.findViewById(R.id.id_lv_country_pick);
        // The ListView has no rows until populateItems runs, so getItemAtPosition and
        // performItemClick can reach position 5.
        shadowOf(list).populateItems();
        int uk = 5;
        assertEquals("英国  +44", list.getItemAtPosition(uk));
        shadowOf(list).performItemClick(uk);
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and Intent to the login screen, as the system would when
        // the picker finishes.
        shadowOf(login).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals("+44", ((TextView) login.findViewById(R.id.id_tv_international_code_ql)).getText().toString());
        click(login, R.id.id_tv_account_number);
        type(login, R.id.login_number_cl, "7700900123");
        type(login, R.id.login_pwd_cl, "secret1");
        click(login, R.id.id_btn_login_submit_common);
        // The picked code travels as area_code without its plus sign.
        assertTrue(take("/v1/logins/login").getBody().readUtf8().contains("area_code=44"));
    }

    @Test
    public void forgetPasswordSetsANewOne() throws Exception {
        QuickLoginActivity login = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        click(login, R.id.id_tv_account_number);
        // The forgot-password link exists only on the password form, which the previous tap
        // opened.
        click(login, R.id.login_forget_password_cl);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());

        ForgetPasswordActivity forget = User.start(ForgetPasswordActivity.class, next);
        type(forget, R.id.et_telephone_number, "13800000000");
        click(forget, R.id.but_send_code);
        slideToVerify();
        // Each flow sends its own type with the SMS token request: 4 here, 3 for phone binding and
        // 1 for login.
        assertTrue(take("/api/api/get_sms_token").getBody().readUtf8().contains("type=4"));
        take("/api/api/get_sms_code");

        type(forget, R.id.et_code_number, "135790");
        type(forget, R.id.et_new_pwd, "newpass8");
        click(forget, R.id.id_btn_forget);
        String body = take("/v1/logins/password").getBody().readUtf8();
        // Splitting on & counts the fields: the body must hold exactly these four, including
        // group_id=3257, and the password must be sent as its MD5.
        assertEquals(body, 4, body.split("&").length);
        assertTrue(body, body.contains("mobile=13800000000") && body.contains("code=135790")
                && body.contains("password=" + MD5.stringToMD5("newpass8")) && body.contains("group_id=3257"));
        settle();
        assertEquals("修改成功", toast());
        assertTrue(forget.isFinishing());
    }

    @Test
    public void setPasswordWithTheCodeSent() throws Exception {
        // The stored mobile number is the one the screen pre-fills, as the next assertion checks.
        SharedPreferencesUtil.setToken(app, "standin-token-7f3a");
        SharedPreferencesUtil.setMobile(app, "13800000000");
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        assertEquals("13800000000", ((TextView) set.findViewById(R.id.id_et_set_phone_number)).getText().toString());
        click(set, R.id.but_send_code);
        slideToVerify();
        take("/api/api/get_sms_token");
        take("/api/api/get_sms_code");

        type(set, R.id.id_et_set_verification_code, "112233");
        type(set, R.id.id_et_set_pwd, "newpass8");
        type(set, R.id.id_et_set_pwd_again, "newpass8");
        click(set, R.id.id_tv_complete);
        RecordedRequest request = take("/v1/logins/password");
        // Signed-in requests carry the stored token as a Bearer Authorization header.
        assertEquals("Bearer standin-token-7f3a", request.getHeader("Authorization"));
        assertTrue(request.getBody().readUtf8().contains("code=112233"));
        settle();
        assertEquals("修改成功", toast());
    }

    @Test
    public void bindPhoneWithTheCodeSent() throws Exception {
        SharedPreferencesUtil.setToken(app, "standin-token-7f3a");
        // The "0" title extra is what makes the screen show the bind title that the next line
        // checks.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, new Intent().putExtra("title", "0")).setup().get();
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.id_tv_title_bp)).getText().toString());
        type(bind, R.id.et_telephone_number_bp, "13900000000");
        click(bind, R.id.but_send_code_bp);
        slideToVerify();
        assertTrue(take("/api/api/get_sms_token").getBody().readUtf8().contains("type=3"));
        take("/api/api/get_sms_code");

        type(bind, R.id.et_code_number_bp, "4321");
        click(bind, R.id.id_btn_bind_phone_submit);
        String body = take("/v1/ucentor/users/bind-user").getBody().readUtf8();
        assertTrue(body, body.contains("value=13900000000") && body.contains("code=4321") && body.contains("type=mobile"));
        settle();
        assertEquals("绑定成功!", toast());
        // A successful bind saves the new number to preferences before the screen closes.
        assertEquals("13900000000", SharedPreferencesUtil.getMobile(app));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void oneKeyLoginLeadsToTheOtherPhoneLogin() throws Exception {
        OneKeyLoginActivity oneKey = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        // From the one-key login screen this tap starts AbroadPhoneLoginActivity, which is then
        // opened with that Intent.
        click(oneKey, R.id.id_tv_abroad_phone_login);
        Intent next = shadowOf(oneKey).getNextStartedActivity();
        assertEquals(AbroadPhoneLoginActivity.class.getName(), next.getComponent().getClassName());

        AbroadPhoneLoginActivity abroad = User.start(AbroadPhoneLoginActivity.class, next);
        // Switching to password mode changes the input hint and shows the forgot-password link.
        click(abroad, R.id.id_tv_account_password);
        assertEquals("请输入密码", ((EditText) abroad.findViewById(R.id.id_et_input_code)).getHint().toString());
        assertEquals(android.view.View.VISIBLE, abroad.findViewById(R.id.id_tv_forget_password).getVisibility());

        // ForgetPassActivity is built on its own, not reached through navigation; only its back
        // button is tested.
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class).setup().get();
        click(forget, R.id.id_iv_forget_back);
        assertTrue(forget.isFinishing());
    }

    /** The user drags the slider of the verification dialog all the way right. */
    private void slideToVerify() {
        // The slide-check dialog must be the latest dialog, opened by the send-code tap just
        // before this call.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        SeekBar bar = dialog.findViewById(R.id.sb_progress);
        // setProgress does not fire onStopTrackingTouch, so the listener is called directly, as it
        // is when a real finger lifts.
        bar.setProgress(bar.getMax());
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        settle();
    }

    private List<String> paths() throws InterruptedException {
        List<String> paths = new ArrayList<>();
        RecordedRequest request;
        // A timeout of 0 takes only requests that have already arrived, and the loop ends at the
        // first null.
        while ((request = ApiServer.request(0)) != null) {
            paths.add(request.getPath());
        }
        return paths;
    }

    private static String texts(Activity activity) {
        // AppStart.visibleTexts builds the single String that the home-tab assertions search.
        return AppStart.visibleTexts(activity);
    }
}
