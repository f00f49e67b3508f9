/*
 * Drives each presenter against a local mock HTTP server and checks both ends of one call: the
 * method, path, headers and form body the server records, and which view callback receives the
 * answer with which arguments. Each test queues its answer with ApiServer.answer before calling
 * the presenter, attaches a FakeView, waits on the view's latch, then reads the recorded request.
 * setUp points the application at the server and stores mechanism id 7, which is why "7" appears
 * as mechanism_id or group_id in the expected bodies. The forget-password test waits on the server
 * with User.take and runs its callbacks by idling the main looper instead of using the latch.
 */
package com.galvotia.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galvotia.ApiServer;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.contract.BindPhoneContract;
import com.galvotia.contract.CancelPaymentContract;
import com.galvotia.contract.ForgetPassContract;
import com.galvotia.contract.ChangePhoneRiskContract;
import com.galvotia.contract.LoginContract;
import com.galvotia.contract.PlayBackProgressContract;
import com.galvotia.contract.WithdrawalCancelContract;
import com.galvotia.https.RequestPath;
import com.galvotia.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * The presenters' requests as they go out, and what their views are handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterRequestsTest {

    /**
     * The server returned by ApiServer.pointAt in setUp; the failure test queues a raw disconnect
     * on it and reads its request count.
     */
    private MockWebServer server;

    /** Records every callback; a latch per expected outcome. */
    static class FakeView implements LoginContract.View, ForgetPassContract.View, BindPhoneContract.View, ChangePhoneRiskContract.View,
            CancelPaymentContract.View, WithdrawalCancelContract.View, PlayBackProgressContract.View {
        /**
         * Each entry holds one success callback's arguments in order, so index 0 is always the tag
         * and the meaning of indexes 1 to 3 depends on which onSuccess overload the presenter
         * called: in the four-argument form, [1] is the code, [2] the data and [3] the message.
         */
        final List<Object[]> successes = new ArrayList<>();
        Throwable error;
        /**
         * Net loading count, raised by showLoading and lowered by hideLoading; one show and one
         * hide end at 0, while a lone hide ends at -1.
         */
        int loading;
        /**
         * Count of one: the first success, error or hideLoading opens it, so await returns after
         * whichever comes first, and later callbacks still update the fields.
         */
        final CountDownLatch done = new CountDownLatch(1);

        @Override public void onSuccess(String tag, int code, String data, String message) { record(tag, code, data, message); }
        @Override public void onSuccess(String tag, String body) { record(tag, body); }
        @Override public void onSuccess(String tag, int code, String msg) { record(tag, code, msg); }
        @Override public void onError(Throwable e) { error = e; done.countDown(); }
        @Override public void showLoading() { loading++; }
        @Override public void hideLoading() { loading--; done.countDown(); }

        /**
         * Synchronized so callbacks delivered on different threads append one at a time; the latch
         * is counted down only after the arguments are stored.
         */
        private synchronized void record(Object... args) {
            successes.add(args);
            done.countDown();
        }

        /**
         * Fails the test if no callback opened the latch within ten seconds, rather than hanging
         * the run.
         */
        void await() throws InterruptedException {
            assertTrue("no answer reached the view", done.await(10, TimeUnit.SECONDS));
        }
    }

    @Before
    public void setUp() throws Exception {
        // Every presenter built afterwards sends to this server; the stored mechanism id 7 is what
        // the presenters write into the bodies and headers checked below.
        server = ApiServer.pointAt(XlzApplication.getInstance());
        SharedPreferencesUtil.setMechanismId(XlzApplication.getInstance(), "7");
    }

    @Test
    public void passwordLoginPostsTheFormAndHandsBackTheToken() throws Exception {
        // The data field is itself a JSON string, so the view is expected to receive it unparsed
        // as {"token":"abc"}.
        ApiServer.answer("{\"code\":200,\"message\":\"ok\",\"data\":\"{\\\"token\\\":\\\"abc\\\"}\"}");
        LoginPresenter presenter = new LoginPresenter();
        FakeView view = new FakeView();
        presenter.attachView(view);

        // Arguments map in order to mobile, type, password, source, area_code and mechanism_id,
        // the order the expected body lists them.
        presenter.commonLogin("13800000000", "2", "secret", "android", "86", "7");
        view.await();

        RecordedRequest request = ApiServer.request();
        assertEquals("POST", request.getMethod());
        assertEquals("/v1/logins/login", request.getPath());
        // An exact string match, so this presenter must write its form fields in this fixed order.
        assertEquals("mobile=13800000000&type=2&password=secret&source=android&area_code=86&mechanism_id=7",
                request.getBody().readUtf8());
        Object[] success = view.successes.get(0);
        assertEquals(RequestPath.POST_LOGIN, success[0]);
        assertEquals(200, success[1]);
        assertEquals("{\"token\":\"abc\"}", success[2]);
        // When the latch opened on the success, showLoading had run once and no matching
        // hideLoading had run yet.
        assertEquals(1, view.loading);
    }

    @Test
    public void smsCodeSendsTheMechanismAsGroup() throws Exception {
        ApiServer.answer("{\"code\":200,\"message\":\"sent\",\"data\":\"\"}");
        LoginPresenter presenter = new LoginPresenter();
        FakeView view = new FakeView();
        presenter.attachView(view);

        // No mechanism argument is passed, yet the body ends with group_id=7, taken from the
        // stored mechanism id.
        presenter.codeLogin("13800000000", "1", "86");
        view.await();

        RecordedRequest request = ApiServer.request();
        assertEquals("/v1/sms", request.getPath());
        assertEquals("mobile=13800000000&type=1&area_code=86&group_id=7", request.getBody().readUtf8());
        assertEquals(RequestPath.POST_CODE, view.successes.get(0)[0]);
        // Index 3 is the message of the four-argument onSuccess, here the answer's "sent".
        assertEquals("sent", view.successes.get(0)[3]);
    }

    @Test
    public void pushChannelIsSentWithTheStoredToken() throws Exception {
        // The presenter reads the token from storage itself, and the header is compared with what
        // getToken(..., true) returns rather than with the raw stored value.
        SharedPreferencesUtil.setToken(XlzApplication.getInstance(), "tok");
        ApiServer.answer("{}");
        LoginPresenter presenter = new LoginPresenter();
        FakeView view = new FakeView();
        presenter.attachView(view);

        presenter.setChannel(XlzApplication.getInstance(), "reg-1", "jpush");
        view.await();

        RecordedRequest request = ApiServer.request();
        assertEquals("/v1/ucentor/mechanisms/set-channel", request.getPath());
        assertEquals(SharedPreferencesUtil.getToken(XlzApplication.getInstance(), true), request.getHeader("Authorization"));
        assertEquals("channel_id=reg-1&push_source=jpush&mechanism_id=7", request.getBody().readUtf8());
        // This call hides loading without showing it, so the net count is -1.
        assertEquals(-1, view.loading);
    }

    /** A form body's fields in any order (Novate's parameters are a HashMap). */
    private static java.util.Set<String> fields(String body) {
        // Splitting on & and sorting into a TreeSet compares two bodies regardless of field order;
        // a repeated field collapses into one entry.
        return new java.util.TreeSet<>(java.util.Arrays.asList(body.split("&")));
    }

    @Test
    public void forgetPasswordAndItsCodeGoThroughNovate() throws Exception {
        // Two answers are queued in call order: the code request takes the first and the reset
        // takes the second.
        ApiServer.answer("{\"code\":200,\"message\":\"sent\",\"data\":\"\"}");
        ApiServer.answer("{\"code\":200,\"message\":\"reset\",\"data\":\"\"}");
        ForgetPassPresenter presenter = new ForgetPassPresenter();
        FakeView view = new FakeView();
        presenter.attachView(view);

        presenter.codeLogin(XlzApplication.getInstance(), "13800000000", "3", "86");
        // User.take waits for the request with this path to reach the server, so the reset starts
        // only after the code request has been sent.
        RecordedRequest code = User.take("/v1/sms");
        presenter.forgetPwd(XlzApplication.getInstance(), "13800000000", "newpass", "1234");
        RecordedRequest reset = User.take("/v1/logins/password");
        // The short sleep gives the second answer time to arrive, and idling the main looper then
        // runs both callbacks before the asserts.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("POST /v1/sms", code.getMethod() + " " + code.getPath());
        // Unlike LoginPresenter's code request, this one carries no group_id, while the reset body
        // below does.
        assertEquals(fields("mobile=13800000000&type=3&area_code=86"), fields(code.getBody().readUtf8()));
        assertEquals("POST /v1/logins/password", reset.getMethod() + " " + reset.getPath());
        assertEquals(fields("mobile=13800000000&password=newpass&code=1234&group_id=7"), fields(reset.getBody().readUtf8()));
        assertEquals(RequestPath.POST_CODE, view.successes.get(0)[0]);
        assertEquals(RequestPath.POST_LOGIN_PASSWORD, view.successes.get(1)[0]);
        assertEquals("reset", view.successes.get(1)[3]);
    }

    @Test
    public void phoneChangesPutTheKeysWithTheHeaders() throws Exception {
        // The same check runs for both presenters because each sends the same PUT: pass 0 uses
        // BindPhonePresenter and pass 1 uses ChangePhoneRiskPresenter, each with its own queued
        // answer and a fresh view.
        for (int i = 0; i < 2; i++) {
            ApiServer.answer("{\"code\":200}");
            FakeView view = new FakeView();
            if (i == 0) {
                BindPhonePresenter presenter = new BindPhonePresenter();
                presenter.attachView(view);
                // The token and mechanism id travel as the Authorization and X-Mechanism-Id
                // headers; only the check key, key, code and mobile go into the body.
                presenter.updatePhone("ck", "k", "1234", "13900000000", "Bearer t", "7");
            } else {
                ChangePhoneRiskPresenter presenter = new ChangePhoneRiskPresenter();
                presenter.attachView(view);
                presenter.updatePhone("ck", "k", "1234", "13900000000", "Bearer t", "7");
            }
            view.await();

            RecordedRequest request = ApiServer.request();
            assertEquals("PUT", request.getMethod());
            assertEquals("/api/api/member/mobile", request.getPath());
            assertEquals("Bearer t", request.getHeader("Authorization"));
            assertEquals("7", request.getHeader("X-Mechanism-Id"));
            assertEquals("check_key=ck&key=k&code=1234&mobile=13900000000", request.getBody().readUtf8());
            // This presenter answers through the two-argument onSuccess, so index 1 holds the
            // whole raw response body.
            assertEquals("{\"code\":200}", view.successes.get(0)[1]);
        }
    }

    @Test
    public void cancelPaymentWithdrawalCancelAndPlaybackProgress() throws Exception {
        ApiServer.answer("{\"code\":200,\"msg\":\"cancelled\"}");
        FakeView payment = new FakeView();
        CancelPaymentPresenter cancel = new CancelPaymentPresenter();
        cancel.attachView(payment);
        cancel.cancelPayment("Bearer t", "7", "SN1");
        payment.await();
        RecordedRequest request = ApiServer.request();
        assertEquals("PUT /api/api/payment/another/cancel", request.getMethod() + " " + request.getPath());
        assertEquals("order_sn=SN1", request.getBody().readUtf8());
        // The answer's "msg" field arrives at index 3 of the four-argument onSuccess.
        assertEquals("cancelled", payment.successes.get(0)[3]);

        ApiServer.answer("{\"code\":200,\"msg\":\"withdrawn\"}");
        FakeView wallet = new FakeView();
        WithdrawalCancelPresenter withdrawal = new WithdrawalCancelPresenter();
        withdrawal.attachView(wallet);
        // The withdrawal id goes into the path as /cancel/42, not into the body.
        withdrawal.withdrawalCancel("42", "Bearer t", "7");
        wallet.await();
        request = ApiServer.request();
        assertEquals("PUT /api/api/account/detail/cancel/42", request.getMethod() + " " + request.getPath());
        assertEquals("Bearer t", request.getHeader("Authorization"));
        // With the three-argument onSuccess, index 1 is the numeric code and index 2 is the msg
        // text.
        assertEquals(200, wallet.successes.get(0)[1]);
        assertEquals("withdrawn", wallet.successes.get(0)[2]);

        ApiServer.answer("{\"code\":200,\"msg\":\"saved\"}");
        FakeView video = new FakeView();
        PlaybackProgressPresenter progress = new PlaybackProgressPresenter();
        progress.attachView(video);
        // Video id 9 goes into the path and progress 120 goes into the body as video_progress.
        progress.playBackProgress("Bearer t", "7", "9", "120");
        video.await();
        request = ApiServer.request();
        assertEquals("PUT /api/api/column/video/playback_progress/9", request.getMethod() + " " + request.getPath());
        assertEquals("video_progress=120", request.getBody().readUtf8());
        assertEquals(RequestPath.PLAYBACK_PROGRESS, video.successes.get(0)[0]);
    }

    @Test
    public void failuresAndUnreadableAnswersReachTheView() throws Exception {
        // no answer: the connection drops, the view hears onError
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        FakeView dropped = new FakeView();
        CancelPaymentPresenter cancel = new CancelPaymentPresenter();
        cancel.attachView(dropped);
        cancel.cancelPayment("Bearer t", "7", "SN1");
        // The dropped connection makes the call fail, so the latch opens through onError and not
        // through a success.
        dropped.await();
        assertNotNull(dropped.error);
        ApiServer.pointAt(XlzApplication.getInstance());

        // bad JSON: the view hears onError, and no success
        ApiServer.answer("not json");
        FakeView bad = new FakeView();
        LoginPresenter login = new LoginPresenter();
        login.attachView(bad);
        login.commonLogin("1", "2", "3", "4", "5", "6");
        // Confirms the login request went out before waiting, so the error below follows an
        // answered request.
        assertTrue(ApiServer.request() != null);
        bad.await();
        // An unparseable answer must produce an error and no success.
        assertTrue(bad.successes.isEmpty());
        assertNotNull(bad.error);

        // a detached view sends nothing
        int sent = server.getRequestCount();
        // After detaching, the presenter must not start the request at all; the server's count is
        // compared because no callback is expected to open a latch.
        login.detachView();
        login.commonLogin("1", "2", "3", "4", "5", "6");
        // Gives any request 300 ms to reach the server, since nothing here signals completion.
        Thread.sleep(300);
        assertEquals(sent, server.getRequestCount());
    }
}
