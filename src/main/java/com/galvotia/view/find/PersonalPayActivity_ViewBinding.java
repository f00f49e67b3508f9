/*
 * Connects the payment screen's layout views to the fields of a PersonalPayActivity, and later
 * releases them. Either constructor searches a source view for each id, checks the view's type and
 * stores it in the matching activity field. The fields then stay filled until unbind() sets every
 * one back to null. unbind() may run only once per binding object.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

public class PersonalPayActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind() sets it to null, which drops this object's
     * reference to the activity and lets a second unbind() call be detected.
     */
    private PersonalPayActivity target;

    /**
     * The window's decor view is the search root, so the activity must already have its content
     * view set. Otherwise every required lookup below finds nothing and fails.
     */
    public PersonalPayActivity_ViewBinding(PersonalPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. If a view is missing from source, or has a different class from
     * the one passed, the library throws an IllegalStateException that names the field. Because of
     * this, the layout and this list must change together.
     */
    public PersonalPayActivity_ViewBinding(PersonalPayActivity target, View source) {
        this.target = target;

        target.ib_back_ov = Utils.findRequiredViewAsType(source, R.id.ib_back_ov, "field 'ib_back_ov'", ImageButton.class);
        target.id_sdv_avatar = Utils.findRequiredViewAsType(source, R.id.id_sdv_avatar, "field 'id_sdv_avatar'", RoundImageView.class);
        target.id_tv_nickname = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname, "field 'id_tv_nickname'", TextView.class);
        target.id_tv_price = Utils.findRequiredViewAsType(source, R.id.id_tv_price, "field 'id_tv_price'", TextView.class);
        target.id_tv_money = Utils.findRequiredViewAsType(source, R.id.id_tv_money, "field 'id_tv_money'", TextView.class);
        target.id_fl_balance_ov = Utils.findRequiredViewAsType(source, R.id.id_fl_balance_ov, "field 'id_fl_balance_ov'", FrameLayout.class);
        target.id_fl_wxpay_ov = Utils.findRequiredViewAsType(source, R.id.id_fl_wxpay_ov, "field 'id_fl_wxpay_ov'", FrameLayout.class);
        target.id_fl_alipay_ov = Utils.findRequiredViewAsType(source, R.id.id_fl_alipay_ov, "field 'id_fl_alipay_ov'", FrameLayout.class);
        target.id_iv_wechat_state_ov = Utils.findRequiredViewAsType(source, R.id.id_iv_wechat_state_ov, "field 'id_iv_wechat_state_ov'", ImageView.class);
        target.id_iv_alipay_state_ov = Utils.findRequiredViewAsType(source, R.id.id_iv_alipay_state_ov, "field 'id_iv_alipay_state_ov'", ImageView.class);
        target.id_iv_balance_state_ov = Utils.findRequiredViewAsType(source, R.id.id_iv_balance_state_ov, "field 'id_iv_balance_state_ov'", ImageView.class);
        target.id_btn_confirmation_payment_ov = Utils.findRequiredViewAsType(source, R.id.id_btn_confirmation_payment_ov, "field 'id_btn_confirmation_payment_ov'", Button.class);
        target.id_fl_pos_mechine_ov = Utils.findRequiredViewAsType(source, R.id.id_fl_pos_mechine_ov, "field 'id_fl_pos_mechine_ov'", FrameLayout.class);
        target.id_iv_pos_mechine_state_ov = Utils.findRequiredViewAsType(source, R.id.id_iv_pos_mechine_state_ov, "field 'id_iv_pos_mechine_state_ov'", ImageView.class);
        // The coupon list must be a RecyclerView in the layout. If that widget's type changes
        // there, the class argument here must change with it, or binding fails when the screen
        // opens.
        target.id_rrv_use_coupon_ov = Utils.findRequiredViewAsType(source, R.id.id_rrv_use_coupon_ov, "field 'id_rrv_use_coupon_ov'", RecyclerView.class);
        target.id_ll_order_coupon_ov = Utils.findRequiredViewAsType(source, R.id.id_ll_order_coupon_ov, "field 'id_ll_order_coupon_ov'", LinearLayout.class);
        target.id_id_order_price_ov = Utils.findRequiredViewAsType(source, R.id.id_id_order_price_ov, "field 'id_id_order_price_ov'", TextView.class);
        target.id_id_discount_price_ov = Utils.findRequiredViewAsType(source, R.id.id_id_discount_price_ov, "field 'id_id_discount_price_ov'", TextView.class);
        target.id_fl_integral_ev = Utils.findRequiredViewAsType(source, R.id.id_fl_integral_ev, "field 'id_fl_integral_ev'", FrameLayout.class);
        target.id_tv_integral_desc_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_desc_ev, "field 'id_tv_integral_desc_ev'", TextView.class);
        target.id_ch_selected_integral = Utils.findRequiredViewAsType(source, R.id.id_ch_selected_integral, "field 'id_ch_selected_integral'", CheckBox.class);
        target.id_tv_integral_name_ev = Utils.findRequiredViewAsType(source, R.id.id_tv_integral_name_ev, "field 'id_tv_integral_name_ev'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the activity's views can
        // still be set to null after this binding has let go of it.
        PersonalPayActivity target = this.target;
        // A repeated call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null lets the bound views be garbage-collected even if the
        // activity object lives on. Any field added to the constructor must also be cleared in
        // this list.
        target.ib_back_ov = null;
        target.id_sdv_avatar = null;
        target.id_tv_nickname = null;
        target.id_tv_price = null;
        target.id_tv_money = null;
        target.id_fl_balance_ov = null;
        target.id_fl_wxpay_ov = null;
        target.id_fl_alipay_ov = null;
        target.id_iv_wechat_state_ov = null;
        target.id_iv_alipay_state_ov = null;
        target.id_iv_balance_state_ov = null;
        target.id_btn_confirmation_payment_ov = null;
        target.id_fl_pos_mechine_ov = null;
        target.id_iv_pos_mechine_state_ov = null;
        target.id_rrv_use_coupon_ov = null;
        target.id_ll_order_coupon_ov = null;
        target.id_id_order_price_ov = null;
        target.id_id_discount_price_ov = null;
        target.id_fl_integral_ev = null;
        target.id_tv_integral_desc_ev = null;
        target.id_ch_selected_integral = null;
        target.id_tv_integral_name_ev = null;
    }
}
