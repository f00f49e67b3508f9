/*
 * Binds ShareAloneCoverActivity's six annotated views from a root view and clears them in unbind.
 * The activity sets its own click listeners, so nothing here attaches or removes listeners.
 * Without an explicit root, the window decor view is searched, so the content view must be set
 * first.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;

public class ShareAloneCoverActivity_ViewBinding implements Unbinder {
    private ShareAloneCoverActivity target;

    @UiThread
    public ShareAloneCoverActivity_ViewBinding(ShareAloneCoverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareAloneCoverActivity_ViewBinding(ShareAloneCoverActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not of the expected class. The QR
        // view and the poster frame are among the views that must be present.
        target.id_riv_material_cover = Utils.findRequiredViewAsType(source, R.id.id_riv_material_cover, "field 'id_riv_material_cover'", ImageView.class);
        target.id_btn_save_cover_sm = Utils.findRequiredViewAsType(source, R.id.id_btn_save_cover_sm, "field 'id_btn_save_cover_sm'", TextView.class);
        target.id_btn_share_cover_sm = Utils.findRequiredViewAsType(source, R.id.id_btn_share_cover_sm, "field 'id_btn_share_cover_sm'", TextView.class);
        target.id_fl_material = Utils.findRequiredViewAsType(source, R.id.id_fl_material, "field 'id_fl_material'", FrameLayout.class);
        target.iv_qrcode_cover_sm = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_cover_sm, "field 'iv_qrcode_cover_sm'", ImageView.class);
        target.id_ib_back_sm = Utils.findRequiredViewAsType(source, R.id.id_ib_back_sm, "field 'id_ib_back_sm'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareAloneCoverActivity target = this.target;
        // Unbinding twice throws, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_riv_material_cover = null;
        target.id_btn_save_cover_sm = null;
        target.id_btn_share_cover_sm = null;
        target.id_fl_material = null;
        target.iv_qrcode_cover_sm = null;
        target.id_ib_back_sm = null;
    }
}
