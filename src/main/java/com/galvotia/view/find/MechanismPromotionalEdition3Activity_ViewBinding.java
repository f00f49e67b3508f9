/*
 * Connects one activity's layout to its view fields and click handlers for the life of a screen.
 * The constructor searches a root view for each required id, casts it into the activity's field,
 * and for six views installs a debounced listener that calls an activity method. Three of those
 * six are click-only and are never stored on the activity. All six are also kept in this object,
 * so unbind can detach their listeners after the activity's fields are nulled. The constructor
 * must run first and unbind only once; a second unbind throws.
 */
package com.galvotia.view.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

/**
 * ButterKnife binding for MechanismPromotionalEdition3Activity: finds its views and routes its clicks, and clears them in unbind.
 */
public class MechanismPromotionalEdition3Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its sign that the bindings
     * are already cleared.
     */
    private MechanismPromotionalEdition3Activity target;

    /**
     * Kept only so unbind can remove the back view's listener, since the activity has no field for
     * this view.
     */
    private View viewid_iv_back_pmd;

    private View viewid_tv_open_money_detailed;

    /**
     * Same view object as target.id_tv_join_now_pmd, kept separately because unbind nulls the
     * activity's fields before it detaches the listeners.
     */
    private View viewid_tv_join_now_pmd;

    private View viewid_tv_immediate_accession;

    private View viewid_iv_share_pmd;

    private View viewid_tv_partial_detail;

    public MechanismPromotionalEdition3Activity_ViewBinding(MechanismPromotionalEdition3Activity target) {
        // Searches the window's decor view, so every bound id must already be in the activity's
        // content; binding before the content view is set makes the first lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    public MechanismPromotionalEdition3Activity_ViewBinding(final MechanismPromotionalEdition3Activity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws IllegalStateException with this description when
        // the id is absent, so a layout without the view fails at bind time rather than leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.id_tv_join_now_pmd, "field 'id_tv_join_now_pmd' and method 'initJoinNow'");
        // castView throws if the view is not a TextView; the same found view then gets the
        // listener, so one lookup serves both the field and the click.
        target.id_tv_join_now_pmd = Utils.castView(view, R.id.id_tv_join_now_pmd, "field 'id_tv_join_now_pmd'", TextView.class);
        viewid_tv_join_now_pmd = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the
        // main thread, so a quick double tap calls initJoinNow once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initJoinNow();
            }
        });
        // Views with no click method go through findRequiredViewAsType, which does the lookup and
        // the cast in one call with the same failure rules.
        target.id_tv_agent_name_mpe2 = Utils.findRequiredViewAsType(source, R.id.id_tv_agent_name_mpe2, "field 'id_tv_agent_name_mpe2'", TextView.class);
        target.id_tv_one_agent_hint_mpe2 = Utils.findRequiredViewAsType(source, R.id.id_tv_one_agent_hint_mpe2, "field 'id_tv_one_agent_hint_mpe2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_immediate_accession, "field 'id_tv_immediate_accession' and method 'initImmediateAccession'");
        target.id_tv_immediate_accession = Utils.castView(view, R.id.id_tv_immediate_accession, "field 'id_tv_immediate_accession'", TextView.class);
        viewid_tv_immediate_accession = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initImmediateAccession();
            }
        });
        target.id_layout_pay_button_pe = Utils.findRequiredViewAsType(source, R.id.id_layout_pay_button_pe, "field 'id_layout_pay_button_pe'", View.class);
        target.id_fl_price_difference_pmd = Utils.findRequiredViewAsType(source, R.id.id_fl_price_difference_pmd, "field 'id_fl_price_difference_pmd'", FrameLayout.class);
        target.id_tv_true_price_pmd = Utils.findRequiredViewAsType(source, R.id.id_tv_true_price_pmd, "field 'id_tv_true_price_pmd'", TextView.class);
        target.id_tv_btn_full_price_pmd = Utils.findRequiredViewAsType(source, R.id.id_tv_btn_full_price_pmd, "field 'id_tv_btn_full_price_pmd'", TextView.class);
        target.id_fl_not_purchased_pmd = Utils.findRequiredViewAsType(source, R.id.id_fl_not_purchased_pmd, "field 'id_fl_not_purchased_pmd'", FrameLayout.class);
        target.id_tv_normal_price_pmd = Utils.findRequiredViewAsType(source, R.id.id_tv_normal_price_pmd, "field 'id_tv_normal_price_pmd'", TextView.class);
        target.id_tv_purchased_pmd = Utils.findRequiredViewAsType(source, R.id.id_tv_purchased_pmd, "field 'id_tv_purchased_pmd'", TextView.class);
        target.id_wv_content_mpe2 = Utils.findRequiredViewAsType(source, R.id.id_wv_content_mpe2, "field 'id_wv_content_mpe2'", WebView.class);
        target.id_rl_partial_payment = Utils.findRequiredViewAsType(source, R.id.id_rl_partial_payment, "field 'id_rl_partial_payment'", RelativeLayout.class);
        target.id_tv_partial_number = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_number, "field 'id_tv_partial_number'", TextView.class);
        target.id_tv_partial_time = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_time, "field 'id_tv_partial_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_partial_detail, "field 'id_tv_partial_detail' and method 'initPartialDetail'");
        target.id_tv_partial_detail = Utils.castView(view, R.id.id_tv_partial_detail, "field 'id_tv_partial_detail'", TextView.class);
        viewid_tv_partial_detail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initPartialDetail();
            }
        });
        // The description names only the method: this view is needed for its click and is never
        // assigned to the activity, so the field below is its only reference.
        view = Utils.findRequiredView(source, R.id.id_iv_back_pmd, "method 'initBack'");
        viewid_iv_back_pmd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_open_money_detailed, "method 'initOpenMoneyDetailed'");
        viewid_tv_open_money_detailed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initOpenMoneyDetailed();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_iv_share_pmd, "method 'initShare'");
        viewid_iv_share_pmd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShare();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local and nulls the field before any cleanup, so a second call
        // finds null and throws instead of repeating the work.
        MechanismPromotionalEdition3Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls exactly the sixteen fields the constructor set; a field added to the constructor
        // needs a matching line here, or the activity keeps that view after unbind.
        target.id_tv_join_now_pmd = null;
        target.id_tv_agent_name_mpe2 = null;
        target.id_tv_one_agent_hint_mpe2 = null;
        target.id_tv_immediate_accession = null;
        target.id_layout_pay_button_pe = null;
        target.id_fl_price_difference_pmd = null;
        target.id_tv_true_price_pmd = null;
        target.id_tv_btn_full_price_pmd = null;
        target.id_fl_not_purchased_pmd = null;
        target.id_tv_normal_price_pmd = null;
        target.id_tv_purchased_pmd = null;
        target.id_wv_content_mpe2 = null;
        target.id_rl_partial_payment = null;
        target.id_tv_partial_number = null;
        target.id_tv_partial_time = null;
        target.id_tv_partial_detail = null;

        // All six references are non-null here, because the constructor either set every one or
        // threw before this object existed. Removing the listeners drops the views' references to
        // the captured activity.
        viewid_iv_back_pmd.setOnClickListener(null);
        viewid_iv_back_pmd = null;
        viewid_tv_open_money_detailed.setOnClickListener(null);
        viewid_tv_open_money_detailed = null;
        viewid_tv_join_now_pmd.setOnClickListener(null);
        viewid_tv_join_now_pmd = null;
        viewid_tv_immediate_accession.setOnClickListener(null);
        viewid_tv_immediate_accession = null;
        viewid_iv_share_pmd.setOnClickListener(null);
        viewid_iv_share_pmd = null;
        viewid_tv_partial_detail.setOnClickListener(null);
        viewid_tv_partial_detail = null;
    }
}
