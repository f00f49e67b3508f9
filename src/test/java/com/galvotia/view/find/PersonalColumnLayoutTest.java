/*
 * Opens the personal column of user 501 with canned user-info and vip-remain data, then checks the
 * collapsing header in both states. Each state is read straight from the views: the alphas, the
 * resource the back icon was created from, the share icon's colour filter, and the pager's private
 * noScroll flag read through reflection. The header is collapsed without animation and the main
 * looper idled so the offset change reaches the screen before the second round of checks.
 */
package com.galvotia.view.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.galvotia.ApiServer;
import com.galvotia.R;
import com.galvotia.User;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.NoScrollViewPager;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The personal column's header: open, its back and share icons are white and its pages swipe;
 * collapsed, the title bar shows and the icons turn dark.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonalColumnLayoutTest {

    @Test
    public void theHeaderCollapsesIntoTheTitleBar() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiServer.pointAt(context);
        SharedPreferencesUtil.setToken(context, "token");
        SharedPreferencesUtil.setMechanismId(context, "7");
        Map<String, String> data = new HashMap<>();
        // The user-info answer for uid 501 comes from ApiServer.columnOwner, matching the uid
        // extra passed to the activity.
        data.put("/v1/users/user-info/", ApiServer.columnOwner("501"));
        // vip-remain answers with the JSON string "0".
        data.put("/v2/ucentor/users/vip-remain/", "\"0\"");
        ApiServer.data(data);
        PersonalHomeActivity column = User.start(PersonalHomeActivity.class,
                new Intent(context, PersonalHomeActivity.class).putExtra("uid", "501"));
        User.settle();

        AppBarLayout appBar = column.findViewById(R.id.appbar_layout);
        ImageButton back = column.findViewById(R.id.id_ib_back_others);
        ImageView share = column.findViewById(R.id.id_iv_share_ph2);
        NoScrollViewPager pager = column.findViewById(R.id.uc_viewpager);
        // noScroll is private, so it is read through reflection, and setAccessible must run before
        // getBoolean.
        Field noScroll = NoScrollViewPager.class.getDeclaredField("noScroll");
        noScroll.setAccessible(true);
        // A positive scroll range means the header can collapse at all; the message shows the
        // range when it cannot.
        assertTrue("scroll range " + appBar.getTotalScrollRange(), appBar.getTotalScrollRange() > 0);
        assertEquals(1f, back.getAlpha(), 0f);
        assertEquals(1f, share.getAlpha(), 0f);
        assertEquals(0f, column.findViewById(R.id.title_center_layout).getAlpha(), 0f);
        // getCreatedFromResId tells which mipmap the back drawable came from: back_white while the
        // header is open, back_icon once it is collapsed.
        assertEquals(R.mipmap.back_white, shadowOf(back.getDrawable()).getCreatedFromResId());
        // PorterDuffColorFilter equality compares both colour and mode, so the filter must be
        // exactly white with SRC_ATOP.
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), share.getColorFilter());
        assertFalse(noScroll.getBoolean(pager));

        // With animation off, the offset jumps straight to fully collapsed.
        appBar.setExpanded(false, false);
        // Idling runs the queued work so offset listeners have reacted before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, column.findViewById(R.id.title_center_layout).getAlpha(), 0f);
        assertEquals(R.mipmap.back_icon, shadowOf(back.getDrawable()).getCreatedFromResId());
        assertEquals(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP), share.getColorFilter());
        // Collapsing leaves the pager still able to swipe.
        assertFalse(noScroll.getBoolean(pager));
    }
}
