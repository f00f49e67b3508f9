/*
 * Connects SendCommentActivity's three view fields to views found in a given root, and routes a
 * debounced click on the back image to initBack; unbind reverses all of this.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class SendCommentActivity_ViewBinding implements Unbinder {
  private SendCommentActivity target;

  private View viewBack;

  public SendCommentActivity_ViewBinding(SendCommentActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SendCommentActivity_ViewBinding(final SendCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.id_iv_back_sc, "field 'id_iv_back_sc' and method 'initBack'");
    target.id_iv_back_sc = Utils.castView(view, R.id.id_iv_back_sc, "field 'id_iv_back_sc'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    target.id_rrv_send_comment = Utils.findRequiredViewAsType(source, R.id.id_rrv_send_comment, "field 'id_rrv_send_comment'", RefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
  }

  @Override
  public void unbind() {
    SendCommentActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_iv_back_sc = null;
    target.id_rrv_send_comment = null;
    target.id_utils_blank_page = null;

    // viewBack is kept only so that its listener can be removed here.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
