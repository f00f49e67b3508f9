/*
 * Binds each of the activity's fifteen view fields to the view with the matching id, casting it to
 * the field's type, and clears all of them again in unbind. The one-argument constructor searches
 * the window's decor view; the two-argument one searches any given root view. findRequiredView and
 * findRequiredViewAsType fail with an error naming the field when an id is missing or its view is
 * of another type, so the layout must hold every one of these ids.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvotia.R;

public class PersonalMaterialActivity_ViewBinding implements Unbinder {
  private PersonalMaterialActivity target;

  public PersonalMaterialActivity_ViewBinding(PersonalMaterialActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalMaterialActivity_ViewBinding(PersonalMaterialActivity target, View source) {
    this.target = target;

    target.id_ib_back_psm = Utils.findRequiredViewAsType(source, R.id.id_ib_back_psm, "field 'id_ib_back_psm'", ImageButton.class);
    target.id_tv_title_psm = Utils.findRequiredViewAsType(source, R.id.id_tv_title_psm, "field 'id_tv_title_psm'", TextView.class);
    target.id_fl_material_title_psm = Utils.findRequiredViewAsType(source, R.id.id_fl_material_title_psm, "field 'id_fl_material_title_psm'", FrameLayout.class);
    target.id_rv_shate_material_psm = Utils.findRequiredViewAsType(source, R.id.id_rv_shate_material_psm, "field 'id_rv_shate_material_psm'", RecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_sv_material_cover_psm = Utils.findRequiredViewAsType(source, R.id.id_sv_material_cover_psm, "field 'id_sv_material_cover_psm'", ScrollView.class);
    target.id_fl_material_psm = Utils.findRequiredViewAsType(source, R.id.id_fl_material_psm, "field 'id_fl_material_psm'", FrameLayout.class);
    target.id_sdv_material_cover_psm = Utils.findRequiredViewAsType(source, R.id.id_sdv_material_cover_psm, "field 'id_sdv_material_cover_psm'", SimpleDraweeView.class);
    target.iv_qrcode_cover_psm = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_cover_psm, "field 'iv_qrcode_cover_psm'", ImageView.class);
    target.id_tv_save_cover_psm = Utils.findRequiredViewAsType(source, R.id.id_tv_save_cover_psm, "field 'id_tv_save_cover_psm'", TextView.class);
    target.id_ll_share_bottom = Utils.findRequiredViewAsType(source, R.id.id_ll_share_bottom, "field 'id_ll_share_bottom'", LinearLayout.class);
    target.id_ll_pengyouquan_psm = Utils.findRequiredViewAsType(source, R.id.id_ll_pengyouquan_psm, "field 'id_ll_pengyouquan_psm'", LinearLayout.class);
    target.id_ll_weixin_psm = Utils.findRequiredViewAsType(source, R.id.id_ll_weixin_psm, "field 'id_ll_weixin_psm'", LinearLayout.class);
    target.id_ll_qq_psm = Utils.findRequiredViewAsType(source, R.id.id_ll_qq_psm, "field 'id_ll_qq_psm'", LinearLayout.class);
    target.id_ll_weibo_psm = Utils.findRequiredViewAsType(source, R.id.id_ll_weibo_psm, "field 'id_ll_weibo_psm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is cleared before the views, so a second
    // unbind throws instead of clearing them again.
    PersonalMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_ib_back_psm = null;
    target.id_tv_title_psm = null;
    target.id_fl_material_title_psm = null;
    target.id_rv_shate_material_psm = null;
    target.id_utils_blank_page = null;
    target.id_sv_material_cover_psm = null;
    target.id_fl_material_psm = null;
    target.id_sdv_material_cover_psm = null;
    target.iv_qrcode_cover_psm = null;
    target.id_tv_save_cover_psm = null;
    target.id_ll_share_bottom = null;
    target.id_ll_pengyouquan_psm = null;
    target.id_ll_weixin_psm = null;
    target.id_ll_qq_psm = null;
    target.id_ll_weibo_psm = null;
  }
}
