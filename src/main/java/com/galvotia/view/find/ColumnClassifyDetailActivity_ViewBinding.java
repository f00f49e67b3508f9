/*
 * Looks up thirteen views of the classify detail screen by resource id and stores them in the
 * activity's matching fields, without registering any click handlers. Construction does all the
 * lookups at once, and unbind later clears the same fields. The binding keeps the activity in its
 * target field, so target being null marks a binding that has already been released. A missing
 * view or a view of the wrong type makes the constructor throw, so the layout and the activity's
 * field types have to agree.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;

public class ColumnClassifyDetailActivity_ViewBinding implements Unbinder {
  private ColumnClassifyDetailActivity target;

  /**
   * Uses the window's decor view as the root for every lookup, so this must run after the
   * activity's layout is set, or the required lookups fail.
   */
  public ColumnClassifyDetailActivity_ViewBinding(ColumnClassifyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up in the order the fields are listed. The quoted description in each call is
   * only used to build the error message when the id is missing from source or the view has
   * another type.
   */
  public ColumnClassifyDetailActivity_ViewBinding(ColumnClassifyDetailActivity target, View source) {
    this.target = target;

    target.id_ib_back_ccd = Utils.findRequiredViewAsType(source, R.id.id_ib_back_ccd, "field 'id_ib_back_ccd'", ImageButton.class);
    target.id_tv_title_ccd = Utils.findRequiredViewAsType(source, R.id.id_tv_title_ccd, "field 'id_tv_title_ccd'", TextView.class);
    target.id_ib_share_ccd = Utils.findRequiredViewAsType(source, R.id.id_ib_share_ccd, "field 'id_ib_share_ccd'", ImageButton.class);
    target.id_tv_classify_detail_name = Utils.findRequiredViewAsType(source, R.id.id_tv_classify_detail_name, "field 'id_tv_classify_detail_name'", TextView.class);
    target.id_tv_classify_detail_content = Utils.findRequiredViewAsType(source, R.id.id_tv_classify_detail_content, "field 'id_tv_classify_detail_content'", TextView.class);
    target.id_tv_classify_detail_price = Utils.findRequiredViewAsType(source, R.id.id_tv_classify_detail_price, "field 'id_tv_classify_detail_price'", TextView.class);
    target.id_tv_classify_detail_value = Utils.findRequiredViewAsType(source, R.id.id_tv_classify_detail_value, "field 'id_tv_classify_detail_value'", TextView.class);
    target.id_tv_classify_detail_province = Utils.findRequiredViewAsType(source, R.id.id_tv_classify_detail_province, "field 'id_tv_classify_detail_province'", TextView.class);
    target.id_tv_classify_purchase_click = Utils.findRequiredViewAsType(source, R.id.id_tv_classify_purchase_click, "field 'id_tv_classify_purchase_click'", TextView.class);
    target.id_rv_classify_detail_list = Utils.findRequiredViewAsType(source, R.id.id_rv_classify_detail_list, "field 'id_rv_classify_detail_list'", RecyclerView.class);
    // This view is fetched without a cast, so any view type with this id is accepted.
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_rl_classify_show = Utils.findRequiredViewAsType(source, R.id.id_rl_classify_show, "field 'id_rl_classify_show'", RelativeLayout.class);
    target.id_iv_classify_image = Utils.findRequiredViewAsType(source, R.id.id_iv_classify_image, "field 'id_iv_classify_image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ColumnClassifyDetailActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind call fail here with
    // IllegalStateException instead of silently doing the work again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_ib_back_ccd = null;
    target.id_tv_title_ccd = null;
    target.id_ib_share_ccd = null;
    target.id_tv_classify_detail_name = null;
    target.id_tv_classify_detail_content = null;
    target.id_tv_classify_detail_price = null;
    target.id_tv_classify_detail_value = null;
    target.id_tv_classify_detail_province = null;
    target.id_tv_classify_purchase_click = null;
    target.id_rv_classify_detail_list = null;
    target.id_utils_blank_page = null;
    target.id_rl_classify_show = null;
    target.id_iv_classify_image = null;
  }
}
