/*
 * Binds IntegralActivity's view fields and click handlers from a root view, and releases them in
 * unbind. Six views are both a field and a click source. Five of them route to the single
 * onViewClicked(View), which receives the tapped view, while id_rl_integral_oval calls
 * onIntegralOval. One more view, found by a raw numeric id, has no field and only triggers
 * initOnBack.
 */
package com.galvotia.view.personal;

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
import com.galvotia.util.widget.IntegralFlake;
import com.galvotia.R;

/**
 * ButterKnife binding for IntegralActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class IntegralActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null here means the bindings were already released.
     */
    private IntegralActivity target;

    /**
     * These references exist only so unbind can remove their listeners. view2131297242 is the one
     * that has no matching field on the target.
     */
    private View viewid_fl_follow_mechanism_back;

    private View viewid_rl_integral_detail;

    private View viewid_rl_integral_spend;

    private View viewiv_qrcode_fm;

    private View viewid_rl_integral_rank;

    private View view2131297242;

    private View viewid_rl_integral_oval;

    public IntegralActivity_ViewBinding(IntegralActivity target) {
        // The decor view makes the whole window the search root.
        this(target, target.getWindow().getDecorView());
    }

    public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView stores one view object both as a field and as a
        // click source. castView throws IllegalStateException if the view is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.id_rl_integral_rank, "field 'id_rl_integral_rank' and method 'onViewClicked'");
        target.id_rl_integral_rank = Utils.castView(view, R.id.id_rl_integral_rank, "field 'id_rl_integral_rank'", RelativeLayout.class);
        viewid_rl_integral_rank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, so the shared handler learns which of the five
                // views was clicked.
                target.onViewClicked(p0);
            }
        });
        // Plain field bindings throw IllegalStateException when the id is missing or the view is
        // of another class; the quoted text names the field.
        target.id_tv_current_integral = Utils.findRequiredViewAsType(source, R.id.id_tv_current_integral, "field 'id_tv_current_integral'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_rl_integral_detail, "field 'id_rl_integral_detail' and method 'onViewClicked'");
        target.id_rl_integral_detail = Utils.castView(view, R.id.id_rl_integral_detail, "field 'id_rl_integral_detail'", RelativeLayout.class);
        viewid_rl_integral_detail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_integral_spend, "field 'id_rl_integral_spend' and method 'onViewClicked'");
        target.id_rl_integral_spend = Utils.castView(view, R.id.id_rl_integral_spend, "field 'id_rl_integral_spend'", RelativeLayout.class);
        viewid_rl_integral_spend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.id_tv_integral_number = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_number, "field 'id_tv_integral_number'", TextView.class);
        target.id_tv_sign_receive_integral = Utils.findRequiredViewAsType(source, R.id.id_tv_sign_receive_integral, "field 'id_tv_sign_receive_integral'", TextView.class);
        target.id_rv_integral_list = Utils.findRequiredViewAsType(source, R.id.id_rv_integral_list, "field 'id_rv_integral_list'", RecyclerView.class);
        target.id_srl_integral_home = Utils.findRequiredViewAsType(source, R.id.id_srl_integral_home, "field 'id_srl_integral_home'", SwipeRefreshLayout.class);
        target.view_load_anchor_home = Utils.findRequiredViewAsType(source, R.id.view_load_anchor_home, "field 'view_load_anchor_home'", View.class);
        target.id_tv_integral_detail_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_detail_tip, "field 'id_tv_integral_detail_tip'", TextView.class);
        target.id_tv_spend_integral_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_spend_integral_tip, "field 'id_tv_spend_integral_tip'", TextView.class);
        target.id_tv_integral_title = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_title, "field 'id_tv_integral_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_qrcode_fm, "field 'iv_qrcode_fm' and method 'onViewClicked'");
        target.iv_qrcode_fm = Utils.castView(view, R.id.iv_qrcode_fm, "field 'iv_qrcode_fm'", ImageView.class);
        viewiv_qrcode_fm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_fl_follow_mechanism_back, "field 'id_fl_follow_mechanism_back' and method 'onViewClicked'");
        target.id_fl_follow_mechanism_back = Utils.castView(view, R.id.id_fl_follow_mechanism_back, "field 'id_fl_follow_mechanism_back'", FrameLayout.class);
        viewid_fl_follow_mechanism_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike the other five click views, this one calls a handler that takes no argument.
        view = Utils.findRequiredView(source, R.id.id_rl_integral_oval, "field 'id_rl_integral_oval' and method 'onIntegralOval'");
        target.id_rl_integral_oval = Utils.castView(view, R.id.id_rl_integral_oval, "field 'id_rl_integral_oval'", RelativeLayout.class);
        viewid_rl_integral_oval = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIntegralOval();
            }
        });
        // The layout must hold an IntegralFlake at this id, or the cast fails at bind time.
        target.id_if_integral_flake = Utils.findRequiredViewAsType(source, R.id.id_if_integral_flake, "field 'id_if_integral_flake'", IntegralFlake.class);
        // This view is looked up by a numeric literal instead of an R.id constant, and only for
        // its click. Its message names the method because no field is bound.
        view = Utils.findRequiredView(source, 2131297242, "method 'initOnBack'");
        view2131297242 = view;
        // As with the other listeners, debouncing means a quick double tap runs initOnBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initOnBack();
            }
        });
    }

    @Override
    public void unbind() {
        IntegralActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind throw instead of touching stale
        // references.
        this.target = null;

        target.id_rl_integral_rank = null;
        target.id_tv_current_integral = null;
        target.id_rl_integral_detail = null;
        target.id_rl_integral_spend = null;
        target.id_tv_integral_number = null;
        target.id_tv_sign_receive_integral = null;
        target.id_rv_integral_list = null;
        target.id_srl_integral_home = null;
        target.view_load_anchor_home = null;
        target.id_tv_integral_detail_tip = null;
        target.id_tv_spend_integral_tip = null;
        target.id_tv_integral_title = null;
        target.iv_qrcode_fm = null;
        target.id_fl_follow_mechanism_back = null;
        target.id_rl_integral_oval = null;
        target.id_if_integral_flake = null;

        // Removing each listener frees the anonymous class that captured the activity, so these
        // views no longer keep it reachable.
        viewid_fl_follow_mechanism_back.setOnClickListener(null);
        viewid_fl_follow_mechanism_back = null;
        viewid_rl_integral_detail.setOnClickListener(null);
        viewid_rl_integral_detail = null;
        viewid_rl_integral_spend.setOnClickListener(null);
        viewid_rl_integral_spend = null;
        viewiv_qrcode_fm.setOnClickListener(null);
        viewiv_qrcode_fm = null;
        viewid_rl_integral_rank.setOnClickListener(null);
        viewid_rl_integral_rank = null;
        view2131297242.setOnClickListener(null);
        view2131297242 = null;
        viewid_rl_integral_oval.setOnClickListener(null);
        viewid_rl_integral_oval = null;
    }
}
