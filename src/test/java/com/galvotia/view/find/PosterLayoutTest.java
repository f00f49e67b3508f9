/*
 * Robolectric tests of the poster screens and of the home page's banner poster. setUp points
 * ApiServer at the application, sets a token and mechanism id 7, and registers the poster page
 * answer for activity 3. Each poster test starts its screen and calls waitForTheCapture to run
 * past the capture's delay. shownCapture then checks that the preview's bitmap has the captured
 * frame's size, and sharesThePoster taps share. The banner test instead posts HomeBannerEvents to
 * the running MainActivity.
 */
package com.galvotia.view.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.galvotia.ApiServer;
import com.galvotia.MainActivity;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.event.HomeBannerEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/**
 * Posters: the frame a screen captures holds the poster, so the capture (two seconds after the
 * poster loads) has the frame's size, shows in the preview, and share gets it.
 */
@RunWith(RobolectricTestRunner.class)
public class PosterLayoutTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ApiServer.pointAt(context);
        SharedPreferencesUtil.setToken(context, "token");
        SharedPreferencesUtil.setMechanismId(context, "7");
        // The item's share_data is the text the event poster shows, checked later against
        // id_tv_copy_activity_text.
        ApiServer.answers(Map.of("/v1/actives/get-poster/3",
                "{\"code\":200,\"data\":{\"pageCount\":1,\"item\":[{\"id\":\"1\",\"images\":\"http://127.0.0.1/p.png\",\"share_data\":\"来参加活动\"}]}}"), ApiServer.EMPTY);
    }

    /** Lets the screen's delayed capture run. */
    private static void waitForTheCapture() {
        User.settle();
        // Settling first lets the poster load and schedule the capture. Advancing 2100 ms runs the
        // main looper just past the two-second delay, and the last settle lets what the capture
        // posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        User.settle();
    }

    /** The capture shown in the preview has the captured frame's size. */
    private static void shownCapture(View activityRoot, int frame) {
        ImageView preview = activityRoot.findViewById(R.id.id_iv_poster_image_nd);
        // The cast fails the test if the preview holds anything other than a BitmapDrawable.
        Bitmap poster = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        View captured = activityRoot.findViewById(frame);
        // Nonzero sizes are required, so the size comparison below cannot pass on a frame that was
        // never laid out.
        assertTrue(captured.getWidth() > 0 && captured.getHeight() > 0);
        assertEquals(captured.getWidth(), poster.getWidth());
        assertEquals(captured.getHeight(), poster.getHeight());
    }

    @Test
    public void theEventPosterIsCapturedAndShared() throws Exception {
        EventHomePosterActivity poster = User.start(EventHomePosterActivity.class,
                new Intent(context, EventHomePosterActivity.class).putExtra("activity_id", "3"));
        waitForTheCapture();

        shownCapture(poster.getWindow().getDecorView(), R.id.id_fl_column_poster_sps);
        assertEquals("来参加活动", User.text(poster, R.id.id_tv_copy_activity_text));
        sharesThePoster(poster, R.id.id_tv_weixin_share_column);
    }

    /** The share tap opens the share dialog with the poster, and its WeChat row reaches the share stand-in, which answers. */
    private static void sharesThePoster(android.app.Activity poster, int shareButton) throws Exception {
        User.click(poster, shareButton);
        Dialog share = ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog was shown, which this check covers before the
        // dialog is used.
        assertTrue("the share dialog opens with the poster", share != null && share.isShowing());
        User.click(share.findViewById(R.id.id_ll_weixin_sid));
        // The dialog being closed shows that the row's share went through.
        assertFalse("the share stand-in took it and answered", share.isShowing());
    }

    @Test
    public void theShopPosterIsCapturedAndShared() throws Exception {
        ShoppingSharePosterDetailsActivity poster = User.start(ShoppingSharePosterDetailsActivity.class,
                new Intent(context, ShoppingSharePosterDetailsActivity.class).putExtra("shopping_id", "9")
                        .putExtra("shopping_title", "茶杯").putExtra("shopping_money", "20.00").putExtra("shopping_cover", ""));
        waitForTheCapture();

        shownCapture(poster.getWindow().getDecorView(), R.id.id_ll_shopping_share_poster_style1);
        assertEquals("茶杯", User.text(poster, R.id.id_tv_shopping_title_ssp_style1));

        sharesThePoster(poster, R.id.id_tv_weixin_share_column);
    }

    /** The home page's WeChat poster banner whose poster has no image closes, and the next banner still shows. */
    @Test
    public void aBannerPosterWithoutItsImageClosesAndTheNextBannerShows() {
        User.start(MainActivity.class, new Intent(context, MainActivity.class));
        // This first banner carries no poster image, so its dialog is built but left closed.
        EventBus.getDefault().post(new HomeBannerEvent("http://127.0.0.1/qr.png", 0, 0, null, ""));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog poster = ShadowDialog.getLatestDialog();
        // The banner frame inside tells this dialog apart from the activity's other dialogs.
        assertTrue(poster != null && poster.findViewById(R.id.id_fl_banner_hb) != null);
        assertFalse(poster.isShowing());

        EventBus.getDefault().post(new HomeBannerEvent("", 11, 0, "", "http://127.0.0.1/banner.png"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog next = ShadowDialog.getLatestDialog();
        // A different dialog that is showing proves the closed one did not hold back the next
        // banner.
        assertTrue(next != poster && next.isShowing());
    }
}
