/*
 * Connects the fields of a ShareMaterialActivity to views found by resource id in a view tree, and
 * later clears them. The constructor resolves every field once, and each lookup checks that the
 * view exists and, where a type is given, that it is of that type. No click handlers are attached,
 * so unbind only has fields to reset and its own target reference to drop. Create the binding on
 * the UI thread once the layout is in place, and call unbind once when the activity should stop
 * holding those views.
 */
package com.galvotia.view.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

public class ShareMaterialActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written. It is non-null while bindings are live, and unbind sets it
   * to null, which is how a second unbind is detected.
   */
  private ShareMaterialActivity target;

  @UiThread
  public ShareMaterialActivity_ViewBinding(ShareMaterialActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail because their ids are not in the tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareMaterialActivity_ViewBinding(ShareMaterialActivity target, View source) {
    this.target = target;

    target.id_ib_back_sm = Utils.findRequiredViewAsType(source, R.id.id_ib_back_sm, "field 'id_ib_back_sm'", ImageButton.class);
    target.id_fl_material_text = Utils.findRequiredViewAsType(source, R.id.id_fl_material_text, "field 'id_fl_material_text'", FrameLayout.class);
    target.id_fl_material_picture = Utils.findRequiredViewAsType(source, R.id.id_fl_material_picture, "field 'id_fl_material_picture'", FrameLayout.class);
    target.id_fl_material_introduction = Utils.findRequiredViewAsType(source, R.id.id_fl_material_introduction, "field 'id_fl_material_introduction'", FrameLayout.class);
    target.id_fl_article_text = Utils.findRequiredViewAsType(source, R.id.id_fl_article_text, "field 'id_fl_article_text'", FrameLayout.class);
    // These four fields and id_view_loading are typed as plain View, so findRequiredView only
    // checks that the id exists and does no cast.
    target.id_view_material_text = Utils.findRequiredView(source, R.id.id_view_material_text, "field 'id_view_material_text'");
    target.id_view_material_picture = Utils.findRequiredView(source, R.id.id_view_material_picture, "field 'id_view_material_picture'");
    target.id_view_material_introduction = Utils.findRequiredView(source, R.id.id_view_material_introduction, "field 'id_view_material_introduction'");
    target.id_view_article_text = Utils.findRequiredView(source, R.id.id_view_article_text, "field 'id_view_article_text'");
    target.id_fl_material_title = Utils.findRequiredViewAsType(source, R.id.id_fl_material_title, "field 'id_fl_material_title'", FrameLayout.class);
    target.id_rv_cover_material_psm = Utils.findRequiredViewAsType(source, R.id.id_rv_cover_material_psm, "field 'id_rv_cover_material_psm'", RecyclerView.class);
    target.id_fl_material_introduct = Utils.findRequiredViewAsType(source, R.id.id_fl_material_introduct, "field 'id_fl_material_introduct'", FrameLayout.class);
    target.id_fl_material_cover = Utils.findRequiredViewAsType(source, R.id.id_fl_material_cover, "field 'id_fl_material_cover'", FrameLayout.class);
    target.id_fl_material_article = Utils.findRequiredViewAsType(source, R.id.id_fl_material_article, "field 'id_fl_material_article'", FrameLayout.class);
    // Two separate WebView fields come from two different ids, wb_article_sm here and wb_banner_si
    // below. Each lookup is independent of the other.
    target.wb_article_sm = Utils.findRequiredViewAsType(source, R.id.wb_article_sm, "field 'wb_article_sm'", WebView.class);
    target.id_btn_share_article_sm = Utils.findRequiredViewAsType(source, R.id.id_btn_share_article_sm, "field 'id_btn_share_article_sm'", Button.class);
    target.wb_banner_si = Utils.findRequiredViewAsType(source, R.id.wb_banner_si, "field 'wb_banner_si'", WebView.class);
    target.id_ll_pengyouquan_si = Utils.findRequiredViewAsType(source, R.id.id_ll_pengyouquan_si, "field 'id_ll_pengyouquan_si'", LinearLayout.class);
    target.id_ll_weixin_si = Utils.findRequiredViewAsType(source, R.id.id_ll_weixin_si, "field 'id_ll_weixin_si'", LinearLayout.class);
    target.id_ll_qq_si = Utils.findRequiredViewAsType(source, R.id.id_ll_qq_si, "field 'id_ll_qq_si'", LinearLayout.class);
    target.id_ll_weibo_si = Utils.findRequiredViewAsType(source, R.id.id_ll_weibo_si, "field 'id_ll_weibo_si'", LinearLayout.class);
    target.id_rv_share_copy_writing = Utils.findRequiredViewAsType(source, R.id.id_rv_share_copy_writing, "field 'id_rv_share_copy_writing'", RecyclerView.class);
    target.id_iv_qrcode_nd = Utils.findRequiredViewAsType(source, R.id.id_iv_qrcode_nd, "field 'id_iv_qrcode_nd'", ImageView.class);
    target.id_iv_poster_image_nd = Utils.findRequiredViewAsType(source, R.id.id_iv_poster_image_nd, "field 'id_iv_poster_image_nd'", ImageView.class);
    target.id_cb_column_display_head = Utils.findRequiredViewAsType(source, R.id.id_cb_column_display_head, "field 'id_cb_column_display_head'", CheckBox.class);
    target.id_tv_weixin_share_column = Utils.findRequiredViewAsType(source, R.id.id_tv_weixin_share_column, "field 'id_tv_weixin_share_column'", TextView.class);
    target.id_iv_column_background_sps = Utils.findRequiredViewAsType(source, R.id.id_iv_column_background_sps, "field 'id_iv_column_background_sps'", ImageView.class);
    target.id_fl_column_head_sm = Utils.findRequiredViewAsType(source, R.id.id_fl_column_head_sm, "field 'id_fl_column_head_sm'", FrameLayout.class);
    // The type check requires the layout to contain this app's RoundImageView, or a subclass of
    // it, under this id. A plain ImageView with the same id would fail the cast check.
    target.id_riv_column_header = Utils.findRequiredViewAsType(source, R.id.id_riv_column_header, "field 'id_riv_column_header'", RoundImageView.class);
    target.id_fl_column_poster_sps = Utils.findRequiredViewAsType(source, R.id.id_fl_column_poster_sps, "field 'id_fl_column_poster_sps'", FrameLayout.class);
    target.id_fl_poster_column_display = Utils.findRequiredViewAsType(source, R.id.id_fl_poster_column_display, "field 'id_fl_poster_column_display'", FrameLayout.class);
    target.id_view_loading = Utils.findRequiredView(source, R.id.id_view_loading, "field 'id_view_loading'");
    target.id_tv_article_author = Utils.findRequiredViewAsType(source, R.id.id_tv_article_author, "field 'id_tv_article_author'", TextView.class);
    target.id_tv_article_title = Utils.findRequiredViewAsType(source, R.id.id_tv_article_title, "field 'id_tv_article_title'", TextView.class);
    target.id_ll_author_article = Utils.findRequiredViewAsType(source, R.id.id_ll_author_article, "field 'id_ll_author_article'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local first, so the field can be cleared before the activity's fields
    // are reset through the local.
    ShareMaterialActivity target = this.target;
    // unbind is one-shot: a second call finds target already null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, code in the activity that reads these fields sees null rather than views
    // from the bound layout. This list must name the same fields as the constructor, or a field
    // left out stays bound.
    target.id_ib_back_sm = null;
    target.id_fl_material_text = null;
    target.id_fl_material_picture = null;
    target.id_fl_material_introduction = null;
    target.id_fl_article_text = null;
    target.id_view_material_text = null;
    target.id_view_material_picture = null;
    target.id_view_material_introduction = null;
    target.id_view_article_text = null;
    target.id_fl_material_title = null;
    target.id_rv_cover_material_psm = null;
    target.id_fl_material_introduct = null;
    target.id_fl_material_cover = null;
    target.id_fl_material_article = null;
    target.wb_article_sm = null;
    target.id_btn_share_article_sm = null;
    target.wb_banner_si = null;
    target.id_ll_pengyouquan_si = null;
    target.id_ll_weixin_si = null;
    target.id_ll_qq_si = null;
    target.id_ll_weibo_si = null;
    target.id_rv_share_copy_writing = null;
    target.id_iv_qrcode_nd = null;
    target.id_iv_poster_image_nd = null;
    target.id_cb_column_display_head = null;
    target.id_tv_weixin_share_column = null;
    target.id_iv_column_background_sps = null;
    target.id_fl_column_head_sm = null;
    target.id_riv_column_header = null;
    target.id_fl_column_poster_sps = null;
    target.id_fl_poster_column_display = null;
    target.id_view_loading = null;
    target.id_tv_article_author = null;
    target.id_tv_article_title = null;
    target.id_ll_author_article = null;
  }
}
