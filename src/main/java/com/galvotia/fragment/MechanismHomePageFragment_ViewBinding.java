/*
 * Connects a MechanismHomePageFragment to its inflated view. Required views are found by id and
 * cast into the fragment's fields. Three of them get click listeners that all call the same
 * onViewClicked with the clicked view. Those three views are kept here so unbind can detach their
 * listeners after the fragment's fields are nulled; unbind runs only once.
 */
package com.galvotia.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.galvotia.R;

/**
 * ButterKnife binding for MechanismHomePageFragment: finds its views and routes its clicks, and clears them in unbind.
 */
public class MechanismHomePageFragment_ViewBinding implements Unbinder {
    private MechanismHomePageFragment target;

    /**
     * One kept view for each clickable field; unbind needs these because it clears the fragment's
     * fields first.
     */
    private View viewid_fl_follow_mechanism_back;

    private View viewiv_qrcode_fm;

    private View viewid_btn_reload;

    public MechanismHomePageFragment_ViewBinding(final MechanismHomePageFragment target, View source) {
        this.target = target;

        View view;
        // The fragment's field is typed FrameLayout, so the layout must use that class or a
        // subclass for this id.
        view = Utils.findRequiredView(source, R.id.id_fl_follow_mechanism_back, "field 'id_fl_follow_mechanism_back' and method 'onViewClicked'");
        target.id_fl_follow_mechanism_back = Utils.castView(view, R.id.id_fl_follow_mechanism_back, "field 'id_fl_follow_mechanism_back'", FrameLayout.class);
        viewid_fl_follow_mechanism_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so onViewClicked must tell the three sources apart by
                // the view or its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qrcode_fm, "field 'iv_qrcode_fm' and method 'onViewClicked'");
        target.iv_qrcode_fm = Utils.castView(view, R.id.iv_qrcode_fm, "field 'iv_qrcode_fm'", ImageView.class);
        viewiv_qrcode_fm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three, like the blank view below, are for display only and are bound with one
        // typed lookup each.
        target.id_rv_home_page = Utils.findRequiredViewAsType(source, R.id.id_rv_home_page, "field 'id_rv_home_page'", RecyclerView.class);
        target.id_srl_homePage = Utils.findRequiredViewAsType(source, R.id.id_srl_homePage, "field 'id_srl_homePage'", SwipeRefreshLayout.class);
        target.id_rl_loading_icon = Utils.findRequiredViewAsType(source, R.id.id_rl_loading_icon, "field 'id_rl_loading_icon'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.id_btn_reload, "field 'id_btn_reload' and method 'onViewClicked'");
        target.id_btn_reload = Utils.castView(view, R.id.id_btn_reload, "field 'id_btn_reload'", TextView.class);
        viewid_btn_reload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.id_view_utils_blank = Utils.findRequiredViewAsType(source, R.id.id_view_utils_blank, "field 'id_view_utils_blank'", View.class);
    }

    @Override
    public void unbind() {
        MechanismHomePageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated call fails at the null check instead of nulling
        // again.
        this.target = null;

        target.id_fl_follow_mechanism_back = null;
        target.iv_qrcode_fm = null;
        target.id_rv_home_page = null;
        target.id_srl_homePage = null;
        target.id_rl_loading_icon = null;
        target.id_btn_reload = null;
        target.id_view_utils_blank = null;

        // Each listener is removed before the kept view is dropped, which breaks the view's link
        // to the fragment.
        viewid_fl_follow_mechanism_back.setOnClickListener(null);
        viewid_fl_follow_mechanism_back = null;
        viewiv_qrcode_fm.setOnClickListener(null);
        viewiv_qrcode_fm = null;
        viewid_btn_reload.setOnClickListener(null);
        viewid_btn_reload = null;
    }
}
