/*
 * Drives the two parcel-tracking screens under Robolectric against a local answer server. Each
 * test queues a JSON reply, starts the screen with the extras its caller passes, takes the request
 * the screen sent to check its path, and then reads the filled views. setUp must run first, so
 * that requests go to the server and carry a token and mechanism id. The multi-parcel test also
 * follows a tap on one parcel to the Intent for the single-parcel screen, so the parcel id links
 * the two screens.
 */
package com.galvotia.view.find;

import static com.galvotia.User.start;
import static com.galvotia.User.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.XlzApplication;
import com.galvotia.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop's tracking pages: one parcel's tracking lines, and the parcels of an order sent in
 * several packages, each opening its own tracking.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopPagesTest {

    @Before
    public void setUp() throws Exception {
        XlzApplication app = XlzApplication.getInstance();
        // The server must be set before any screen starts, since both screens send their request
        // as soon as they open.
        ApiServer.pointAt(app);
        SharedPreferencesUtil.setToken(app, "token");
        SharedPreferencesUtil.setMechanismId(app, "7");
    }

    @Test
    public void aParcelsTrackingShows() throws Exception {
        // The reply is queued before the start for the same reason. Its content list runs newest
        // first, so row 0 shows 已签收 and row 1 the older line.
        ApiServer.answer("{\"code\":200,\"data\":{\"name\":\"顺丰速运\",\"content\":["
                + "{\"time\":\"2024-05-02 10:00\",\"context\":\"已签收\"},{\"time\":\"2024-05-01 09:00\",\"context\":\"已发货\"}]}}");
        // as the order list's 查看物流 opens it for an order sent as one parcel (mail_type 1)
        Activity page = start(ShoppingLogisticsDetailsActivity.class, new Intent().putExtra("mail_id", 12 + ""));

        // Taking the request ending in 12 shows that the mail_id extra reached the URL; the checks
        // after it see the parsed reply.
        User.take("/api/api/good/mail/info/12");
        assertEquals("顺丰速运", text(page, R.id.id_tv_name_sld));
        LinearLayout lines = page.findViewById(R.id.id_ll_content_sld);
        // One child view per content entry, in reply order, so two entries give two rows.
        assertEquals(2, lines.getChildCount());
        assertEquals("已签收", ((TextView) lines.getChildAt(0).findViewById(R.id.id_tv_context_lc)).getText().toString());
        assertEquals("2024-05-01 09:00", ((TextView) lines.getChildAt(1).findViewById(R.id.id_tv_time_lc)).getText().toString());
    }

    @Test
    public void theParcelsOfAnOrderShowAndEachOpensItsTracking() throws Exception {
        // Parcel 21 has two goods and one tracking line. Parcel 22 has one good and an empty
        // content list, which gives the fallback text checked for the second row.
        ApiServer.answer("{\"code\":200,\"data\":["
                + "{\"id\":\"21\",\"name\":\"顺丰速运\",\"content\":[{\"time\":\"t\",\"context\":\"派送中\"}],"
                + "\"infos\":[{\"good\":{\"cover\":\"http://127.0.0.1/a.png\"}},{\"good\":{\"cover\":\"http://127.0.0.1/b.png\"}}]},"
                + "{\"id\":\"22\",\"name\":\"中通快递\",\"content\":[],\"infos\":[{\"good\":{\"cover\":\"http://127.0.0.1/c.png\"}}]}]}");
        // as the order list opens it for an order sent in several parcels (mail_type 2)
        Activity page = start(ShoppingLogisticsMultiplePackagesActivity.class, new Intent().putExtra("order_id", "9"));

        User.take("/api/api/good/mail/list/9");
        LinearLayout parcels = page.findViewById(R.id.id_ll_packages_slmp);
        assertEquals(2, parcels.getChildCount());
        View second = parcels.getChildAt(1);
        // Parcels are labelled by 1-based position, so child index 1 reads 包裹2 and not its id 22.
        assertEquals("包裹2", ((TextView) second.findViewById(R.id.id_tv_package_lp)).getText().toString());
        // With no tracking lines, the row shows the carrier name joined with 已揽收 instead of a line
        // of context.
        assertEquals("中通快递已揽收", ((TextView) second.findViewById(R.id.id_tv_context_lp)).getText().toString());
        // The first parcel's goods list has one item per infos entry: two covers give two items.
        assertEquals(2, ((RecyclerView) parcels.getChildAt(0).findViewById(R.id.id_rv_goods_lp)).getAdapter().getItemCount());

        User.click(second);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ShoppingLogisticsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The extra passed on is the parcel's own id from the reply, under the same mail_id key
        // the details screen is started with in the first test.
        assertEquals("22", next.getStringExtra("mail_id"));
    }
}
