/*
 * Binds AllAppointmentListActivity to its layout for ButterKnife. The constructor looks up each
 * required view under source and stores it in the activity's field. For four views it also
 * installs click listeners that call onShareAppoint, onViewClicked or initBack on the activity. It
 * keeps those clickable views in its own fields so unbind can detach their listeners. After
 * unbind, every bound field of the activity is null and this binding cannot be used again.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import com.galvotia.R;

/**
 * ButterKnife binding for AllAppointmentListActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class AllAppointmentListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind relies on null here to detect a second call.
     */
    private AllAppointmentListActivity target;

    /**
     * These four hold the clickable views only so unbind can remove their listeners. id_ib_back_aa
     * and id_tv_appoint_complete have no activity field, so these references are the only handle
     * kept to them.
     */
    private View viewid_ib_back_aa;

    private View viewid_ib_share_aed;

    private View viewid_fl_screen_look_content;

    private View viewid_tv_appoint_complete;

    public AllAppointmentListActivity_ViewBinding(AllAppointmentListActivity target) {
        // The activity form binds against the window's decor view, so the lookups search the whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    public AllAppointmentListActivity_ViewBinding(final AllAppointmentListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type. The quoted text only feeds that error message.
        target.id_ll_appoint_content = Utils.findRequiredViewAsType(source, R.id.id_ll_appoint_content, "field 'id_ll_appoint_content'", LinearLayout.class);
        target.id_tv_screen_content = Utils.findRequiredViewAsType(source, R.id.id_tv_screen_content, "field 'id_tv_screen_content'", TextView.class);
        target.id_tv_appoint_city = Utils.findRequiredViewAsType(source, R.id.id_tv_appoint_city, "field 'id_tv_appoint_city'", TextView.class);
        // Found once as a plain View, then cast into the field, kept for unbind and given a
        // listener. The description names both the field and the method, so an error message
        // covers both uses.
        view = Utils.findRequiredView(source, R.id.id_ib_share_aed, "field 'id_ib_share_aed' and method 'onShareAppoint'");
        target.id_ib_share_aed = Utils.castView(view, R.id.id_ib_share_aed, "field 'id_ib_share_aed'", ImageButton.class);
        viewid_ib_share_aed = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // double tap calls onShareAppoint once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareAppoint();
            }
        });
        target.id_mi_magic_indicator_aal = Utils.findRequiredViewAsType(source, R.id.id_mi_magic_indicator_aal, "field 'id_mi_magic_indicator_aal'", MagicIndicator.class);
        target.id_tv_screen_hint = Utils.findRequiredViewAsType(source, R.id.id_tv_screen_hint, "field 'id_tv_screen_hint'", TextView.class);
        target.id_dl_appointment_drawer_aa = Utils.findRequiredViewAsType(source, R.id.id_dl_appointment_drawer_aa, "field 'id_dl_appointment_drawer_aa'", DrawerLayout.class);
        target.id_rv_appoint_price = Utils.findRequiredViewAsType(source, R.id.id_rv_appoint_price, "field 'id_rv_appoint_price'", RecyclerView.class);
        target.id_rv_appoint_city = Utils.findRequiredViewAsType(source, R.id.id_rv_appoint_city, "field 'id_rv_appoint_city'", RecyclerView.class);
        target.id_rv_appoint_mode = Utils.findRequiredViewAsType(source, R.id.id_rv_appoint_mode, "field 'id_rv_appoint_mode'", RecyclerView.class);
        target.id_tv_price_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_price_tip, "field 'id_tv_price_tip'", TextView.class);
        target.id_tv_city_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_city_tip, "field 'id_tv_city_tip'", TextView.class);
        target.id_tv_mode_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_mode_tip, "field 'id_tv_mode_tip'", TextView.class);
        target.id_tv_appoint_mode = Utils.findRequiredViewAsType(source, R.id.id_tv_appoint_mode, "field 'id_tv_appoint_mode'", TextView.class);
        target.id_tv_appoint_price = Utils.findRequiredViewAsType(source, R.id.id_tv_appoint_price, "field 'id_tv_appoint_price'", TextView.class);
        target.id_tv_appoint_yuan = Utils.findRequiredViewAsType(source, R.id.id_tv_appoint_yuan, "field 'id_tv_appoint_yuan'", TextView.class);
        target.id_ll_appoint_classify = Utils.findRequiredViewAsType(source, R.id.id_ll_appoint_classify, "field 'id_ll_appoint_classify'", LinearLayout.class);
        target.id_rrv_all_appointment_aa = Utils.findRequiredViewAsType(source, R.id.id_rrv_all_appointment_aa, "field 'id_rrv_all_appointment_aa'", RefreshRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.id_fl_screen_look_content, "field 'id_fl_screen_look_content' and method 'onViewClicked'");
        target.id_fl_screen_look_content = Utils.castView(view, R.id.id_fl_screen_look_content, "field 'id_fl_screen_look_content'", FrameLayout.class);
        viewid_fl_screen_look_content = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This frame and id_tv_appoint_complete both call onViewClicked with the clicked
                // view, so the activity must tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.id_utils_blank_page = Utils.findRequiredViewAsType(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'", View.class);
        // Only a listener is bound here; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.id_ib_back_aa, "method 'initBack'");
        viewid_ib_back_aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_appoint_complete, "method 'onViewClicked'");
        viewid_tv_appoint_complete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AllAppointmentListActivity target = this.target;
        if (target == null) {
            // A second unbind fails loudly instead of touching the fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the check above catches any later call.
        this.target = null;

        target.id_ll_appoint_content = null;
        target.id_tv_screen_content = null;
        target.id_tv_appoint_city = null;
        target.id_ib_share_aed = null;
        target.id_mi_magic_indicator_aal = null;
        target.id_tv_screen_hint = null;
        target.id_dl_appointment_drawer_aa = null;
        target.id_rv_appoint_price = null;
        target.id_rv_appoint_city = null;
        target.id_rv_appoint_mode = null;
        target.id_tv_price_tip = null;
        target.id_tv_city_tip = null;
        target.id_tv_mode_tip = null;
        target.id_tv_appoint_mode = null;
        target.id_tv_appoint_price = null;
        target.id_tv_appoint_yuan = null;
        target.id_ll_appoint_classify = null;
        target.id_rrv_all_appointment_aa = null;
        target.id_fl_screen_look_content = null;
        target.id_utils_blank_page = null;

        // Each listener is removed before the reference is dropped, so the views no longer reach
        // the activity through the anonymous listener classes.
        viewid_ib_back_aa.setOnClickListener(null);
        viewid_ib_back_aa = null;
        viewid_ib_share_aed.setOnClickListener(null);
        viewid_ib_share_aed = null;
        viewid_fl_screen_look_content.setOnClickListener(null);
        viewid_fl_screen_look_content = null;
        viewid_tv_appoint_complete.setOnClickListener(null);
        viewid_tv_appoint_complete = null;
    }
}
