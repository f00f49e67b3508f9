/*
 * Connects PartnerGiftPayActivity to its layout. The constructor finds each view by id and stores
 * it in the activity's matching field. Every clickable view goes to the single onViewClicked with
 * the clicked view: the back button, the confirm button, the other-payment text, and the integral,
 * wxpay, balance and pos frames. These views are also kept in viewid_ fields so unbind can remove
 * their listeners after the activity's fields are nulled. unbind may run once; a second call
 * throws.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.util.view.RoundImageView;
import com.galvotia.R;

/**
 * ButterKnife binding for PartnerGiftPayActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class PartnerGiftPayActivity_ViewBinding implements Unbinder {
    /**
     * Also captured by every listener, so the activity stays reachable through its views until
     * unbind clears those listeners.
     */
    private PartnerGiftPayActivity target;

    /**
     * Seven views take clicks, and each has both an activity field and one of these references; no
     * view here is click-only.
     */
    private View viewib_back_mop;

    private View viewid_btn_confirmation_payment_mop;

    private View viewid_tv_others_payment_mop;

    private View viewid_fl_pos_mechine_mop;

    private View viewid_fl_wxpay_mop;

    private View viewid_fl_balance_mop;

    private View viewid_fl_integral_ev;

    /**
     * Uses the decor view as the root, so the layout must already be set on the activity's window.
     */
    public PartnerGiftPayActivity_ViewBinding(PartnerGiftPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any missing id or wrong view class throws from Utils, with the field named in the quoted
     * text, and no later view is bound after such a failure.
     */
    public PartnerGiftPayActivity_ViewBinding(final PartnerGiftPayActivity target, View source) {
        this.target = target;

        // Holds the view just found until it is cast, saved in its viewid_ field and given a
        // listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ib_back_mop, "field 'ib_back_mop' and method 'onViewClicked'");
        target.ib_back_mop = Utils.castView(view, R.id.ib_back_mop, "field 'ib_back_mop'", ImageButton.class);
        viewib_back_mop = view;
        // The back button also goes to onViewClicked rather than to a method of its own.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The next views are display-only fields with no listener; the avatar must be a
        // RoundImageView in the layout.
        target.id_riv_avatar_mop = Utils.findRequiredViewAsType(source, R.id.id_riv_avatar_mop, "field 'id_riv_avatar_mop'", RoundImageView.class);
        target.id_tv_nickname_mop = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname_mop, "field 'id_tv_nickname_mop'", TextView.class);
        target.id_tv_price_mop = Utils.findRequiredViewAsType(source, R.id.id_tv_price_mop, "field 'id_tv_price_mop'", TextView.class);
        target.id_ll_order_coupon_mop = Utils.findRequiredViewAsType(source, R.id.id_ll_order_coupon_mop, "field 'id_ll_order_coupon_mop'", LinearLayout.class);
        // id_ch_selected_integral is a CheckBox bound without a listener here, while
        // id_fl_integral_ev below receives the click.
        target.id_ch_selected_integral = Utils.findRequiredViewAsType(source, R.id.id_ch_selected_integral, "field 'id_ch_selected_integral'", CheckBox.class);
        target.id_tv_integral_name_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_name_ev, "field 'id_tv_integral_name_ev'", TextView.class);
        target.id_tv_integral_desc_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_desc_ev, "field 'id_tv_integral_desc_ev'", TextView.class);
        target.id_id_order_price_mop = Utils.findRequiredViewAsType(source, R.id.id_id_order_price_mop, "field 'id_id_order_price_mop'", TextView.class);
        target.id_id_discount_price_mop = Utils.findRequiredViewAsType(source, R.id.id_id_discount_price_mop, "field 'id_id_discount_price_mop'", TextView.class);
        target.id_iv_wechat_state_mop = Utils.findRequiredViewAsType(source, R.id.id_iv_wechat_state_mop, "field 'id_iv_wechat_state_mop'", ImageView.class);
        target.id_tv_balance_mop = Utils.findRequiredViewAsType(source, R.id.id_tv_balance_mop, "field 'id_tv_balance_mop'", TextView.class);
        target.id_iv_balance_state_mop = Utils.findRequiredViewAsType(source, R.id.id_iv_balance_state_mop, "field 'id_iv_balance_state_mop'", ImageView.class);
        target.id_iv_pos_mechine_state_mop = Utils.findRequiredViewAsType(source, R.id.id_iv_pos_mechine_state_mop, "field 'id_iv_pos_mechine_state_mop'", ImageView.class);
        // Cast to Button; the description names both the field and the method, so a missing id
        // reports both in the error.
        view = Utils.findRequiredView(source, R.id.id_btn_confirmation_payment_mop, "field 'id_btn_confirmation_payment_mop' and method 'onViewClicked'");
        target.id_btn_confirmation_payment_mop = Utils.castView(view, R.id.id_btn_confirmation_payment_mop, "field 'id_btn_confirmation_payment_mop'", Button.class);
        viewid_btn_confirmation_payment_mop = view;
        // The debouncing listener passes a click on only if no debounced click was handled since
        // the main thread last ran, so a double tap on confirm calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_others_payment_mop, "field 'id_tv_others_payment_mop' and method 'onViewClicked'");
        target.id_tv_others_payment_mop = Utils.castView(view, R.id.id_tv_others_payment_mop, "field 'id_tv_others_payment_mop'", TextView.class);
        viewid_tv_others_payment_mop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_fl_integral_ev, "field 'id_fl_integral_ev' and method 'onViewClicked'");
        target.id_fl_integral_ev = Utils.castView(view, R.id.id_fl_integral_ev, "field 'id_fl_integral_ev'", FrameLayout.class);
        viewid_fl_integral_ev = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The wxpay, balance and pos frames are cast to FrameLayout and, like the rest, report to
        // onViewClicked with the frame itself as the argument.
        view = Utils.findRequiredView(source, R.id.id_fl_wxpay_mop, "field 'id_fl_wxpay_mop' and method 'onViewClicked'");
        target.id_fl_wxpay_mop = Utils.castView(view, R.id.id_fl_wxpay_mop, "field 'id_fl_wxpay_mop'", FrameLayout.class);
        viewid_fl_wxpay_mop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_fl_balance_mop, "field 'id_fl_balance_mop' and method 'onViewClicked'");
        target.id_fl_balance_mop = Utils.castView(view, R.id.id_fl_balance_mop, "field 'id_fl_balance_mop'", FrameLayout.class);
        viewid_fl_balance_mop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_fl_pos_mechine_mop, "field 'id_fl_pos_mechine_mop' and method 'onViewClicked'");
        target.id_fl_pos_mechine_mop = Utils.castView(view, R.id.id_fl_pos_mechine_mop, "field 'id_fl_pos_mechine_mop'", FrameLayout.class);
        viewid_fl_pos_mechine_mop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled, and the null
        // check makes a repeat unbind throw IllegalStateException.
        PartnerGiftPayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Resets all twenty activity fields the constructor set.
        target.ib_back_mop = null;
        target.id_riv_avatar_mop = null;
        target.id_tv_nickname_mop = null;
        target.id_tv_price_mop = null;
        target.id_ll_order_coupon_mop = null;
        target.id_ch_selected_integral = null;
        target.id_tv_integral_name_ev = null;
        target.id_tv_integral_desc_ev = null;
        target.id_id_order_price_mop = null;
        target.id_id_discount_price_mop = null;
        target.id_iv_wechat_state_mop = null;
        target.id_tv_balance_mop = null;
        target.id_iv_balance_state_mop = null;
        target.id_iv_pos_mechine_state_mop = null;
        target.id_btn_confirmation_payment_mop = null;
        target.id_tv_others_payment_mop = null;
        target.id_fl_integral_ev = null;
        target.id_fl_wxpay_mop = null;
        target.id_fl_balance_mop = null;
        target.id_fl_pos_mechine_mop = null;

        // Detaching each listener drops the anonymous class that captured target, and then the
        // view reference itself is dropped; without this, each view's listener would still refer
        // to the activity.
        viewib_back_mop.setOnClickListener(null);
        viewib_back_mop = null;
        viewid_btn_confirmation_payment_mop.setOnClickListener(null);
        viewid_btn_confirmation_payment_mop = null;
        viewid_tv_others_payment_mop.setOnClickListener(null);
        viewid_tv_others_payment_mop = null;
        viewid_fl_pos_mechine_mop.setOnClickListener(null);
        viewid_fl_pos_mechine_mop = null;
        viewid_fl_wxpay_mop.setOnClickListener(null);
        viewid_fl_wxpay_mop = null;
        viewid_fl_balance_mop.setOnClickListener(null);
        viewid_fl_balance_mop = null;
        viewid_fl_integral_ev.setOnClickListener(null);
        viewid_fl_integral_ev = null;
    }
}
