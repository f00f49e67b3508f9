/*
 * Checks, at a 360x640dp xhdpi phone size, that three screens place back, title and share left to
 * right inside the top band. Share must then open the share dialog where the screen handles it,
 * and back must finish the screen. Every request gets the same empty reply, so only layout and
 * click handling are tested, not content. Each screens row pairs an Intent with the ids of its
 * three views, and one loop applies the same checks to all rows.
 */
package com.galvotia.view.find;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/**
 * On a phone, the recommendation, dynamics and online column screens hold back, title and share in
 * one row at the top; share opens the share dialog (where the screen handles it) and back closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TopBarsLayoutTest {

    @Test
    public void backTitleAndShareSitInOneRowAtTheTop() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiServer.pointAt(context);
        SharedPreferencesUtil.setToken(context, "token");
        SharedPreferencesUtil.setMechanismId(context, "7");
        // There are no per-path answers, so every request falls back to ApiServer.EMPTY and the
        // screens lay out without content.
        ApiServer.answers(new HashMap<>(), ApiServer.EMPTY);
        // the Intents their callers build (UniversalFormActivity's skip, the home page's 查看全部, the find tab), then back, title, share
        Object[][] screens = {
                {new Intent(context, InfoPathRecommendActivity.class).putExtra("form_id", "1").putExtra("title", "表单")
                        .putExtra("allow", "{\"shop_type\":1,\"goods_info\":[]}").putExtra("qr_code", "").putExtra("goods_style", ""),
                        R.id.ib_back_ipr, R.id.id_tv_title_ipr, R.id.id_ib_share_ipr},
                {new Intent(context, MechanismDynamicActivity.class).putExtra("mechanisms_id", "7"),
                        R.id.id_ib_back_md, R.id.id_tv_title_md, R.id.id_ib_share_md},
                {new Intent(context, OnlineColumnActivity.class), R.id.id_ib_back_oc, R.id.id_tv_online_column_title, R.id.id_ib_share_oc},
        };
        for (Object[] screen : screens) {
            Intent intent = (Intent) screen[0];
            // The class is read back from the Intent's component, so each row only has to carry
            // its Intent.
            Activity activity = User.start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            User.settle();
            // Locations are in pixels. Dividing by density gives dp for the failure message: at
            // xhdpi density is 2.0, so y 112px reads 56dp.
            float density = activity.getResources().getDisplayMetrics().density;
            View[] bar = {activity.findViewById((int) screen[1]), activity.findViewById((int) screen[2]), activity.findViewById((int) screen[3])};
            int[][] at = new int[3][2];
            for (int i = 0; i < 3; i++) {
                // Fills x then y of the view's top-left corner within the window.
                bar[i].getLocationInWindow(at[i]);
                String where = intent.getComponent().getShortClassName() + " view " + i + " at y " + at[i][1] / density + ".." + (at[i][1] + bar[i].getHeight()) / density;
                // Each view must start at or below the top, end within 56dp (112px at density 2),
                // and have a nonzero height, so a collapsed view also fails.
                assertTrue(where, at[i][1] >= 0 && at[i][1] + bar[i].getHeight() <= 56 * density && bar[i].getHeight() > 0);
            }
            // No overlap is allowed: the title's left edge must be at or beyond the right edge of
            // back, and share is checked against the title the same way.
            assertTrue("title right of back", at[1][0] >= at[0][0] + bar[0].getWidth());
            assertTrue("share right of title", at[2][0] >= at[1][0] + bar[1].getWidth());

            // InfoPathRecommendActivity's share icon has no handler, so no share dialog is expected
            if (!(activity instanceof InfoPathRecommendActivity)) {
                // The latest dialog is compared before and after the tap, because an earlier
                // screen in the loop may have left its share dialog as the latest.
                Dialog before = ShadowDialog.getLatestDialog();
                User.click(bar[2]);
                Dialog share = ShadowDialog.getLatestDialog();
                assertNotSame(before, share);
                assertTrue(share.isShowing());
                assertNotNull(share.findViewById(R.id.id_ll_weixin_def));
            }
            // Back is tapped last so the share check runs while the screen is still live.
            User.click(bar[0]);
            assertTrue(activity.isFinishing());
        }
    }
}
