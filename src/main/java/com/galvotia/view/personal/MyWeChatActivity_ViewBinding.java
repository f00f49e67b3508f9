/*
 * Connects MyWeChatActivity's eight view fields to views in a layout and clears them again on
 * unbind. The constructor looks up each view by id and casts it to the field's type. unbind nulls
 * every field and the stored target, so a second call throws.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;

/**
 * Unbinder whose lifetime runs from the constructor's lookups to unbind.
 */
public class MyWeChatActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; the null value marks the bindings as already
     * cleared.
     */
    private MyWeChatActivity target;

    public MyWeChatActivity_ViewBinding(MyWeChatActivity target) {
        // With no source given, the activity window's decor view is the root searched for every
        // id.
        this(target, target.getWindow().getDecorView());
    }

    public MyWeChatActivity_ViewBinding(MyWeChatActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not the requested
        // type. The quoted field name goes into that error message.
        target.id_tv_modify_code_pic = Utils.findRequiredViewAsType(source, R.id.id_tv_modify_code_pic, "field 'id_tv_modify_code_pic'", TextView.class);
        target.id_ll_update_code = Utils.findRequiredViewAsType(source, R.id.id_ll_update_code, "field 'id_ll_update_code'", LinearLayout.class);
        target.id_tv_click_upload_qr = Utils.findRequiredViewAsType(source, R.id.id_tv_click_upload_qr, "field 'id_tv_click_upload_qr'", TextView.class);
        target.id_tv_check_save_code = Utils.findRequiredViewAsType(source, R.id.id_tv_check_save_code, "field 'id_tv_check_save_code'", TextView.class);
        target.id_iv_wechat_qr_code = Utils.findRequiredViewAsType(source, R.id.id_iv_wechat_qr_code, "field 'id_iv_wechat_qr_code'", ImageView.class);
        target.id_et_my_wechat_code = Utils.findRequiredViewAsType(source, R.id.id_et_my_wechat_code, "field 'id_et_my_wechat_code'", EditText.class);
        target.id_tv_save_wechat_info = Utils.findRequiredViewAsType(source, R.id.id_tv_save_wechat_info, "field 'id_tv_save_wechat_info'", TextView.class);
        target.id_iv_back_we = Utils.findRequiredViewAsType(source, R.id.id_iv_back_we, "field 'id_iv_back_we'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyWeChatActivity target = this.target;
        // A second unbind call fails here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views.
        target.id_tv_modify_code_pic = null;
        target.id_ll_update_code = null;
        target.id_tv_click_upload_qr = null;
        target.id_tv_check_save_code = null;
        target.id_iv_wechat_qr_code = null;
        target.id_et_my_wechat_code = null;
        target.id_tv_save_wechat_info = null;
        target.id_iv_back_we = null;
    }
}
