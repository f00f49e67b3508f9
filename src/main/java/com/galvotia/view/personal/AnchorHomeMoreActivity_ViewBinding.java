/*
 * Connects AnchorHomeMoreActivity's annotated fields and click methods to views found by id under
 * a root view, and undoes that on unbind. The constructor looks up each required view, casts it to
 * the field's type and assigns it. The back button and share icon also get debouncing click
 * listeners that call initOnBack and initShare. unbind nulls the fields, removes both listeners
 * and throws IllegalStateException if it is called a second time.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class AnchorHomeMoreActivity_ViewBinding implements Unbinder {
  private AnchorHomeMoreActivity target;

  private View viewBackAc;

  private View viewShareAnchor;

  public AnchorHomeMoreActivity_ViewBinding(AnchorHomeMoreActivity target) {
    // Uses the window's decor view as root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public AnchorHomeMoreActivity_ViewBinding(final AnchorHomeMoreActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's required lookups throw when the id is missing from the layout, naming the
    // quoted field in the message.
    target.id_rrv_previous_live = Utils.findRequiredViewAsType(source, R.id.id_rrv_previous_live, "field 'id_rrv_previous_live'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_back_ac, "field 'ib_back_ac' and method 'initOnBack'");
    target.ib_back_ac = Utils.castView(view, R.id.ib_back_ac, "field 'ib_back_ac'", ImageButton.class);
    // Kept so unbind can remove this listener after the target's fields are cleared.
    viewBackAc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnBack();
      }
    });
    target.id_tv_title_anchor = Utils.findRequiredViewAsType(source, R.id.id_tv_title_anchor, "field 'id_tv_title_anchor'", TextView.class);
    target.view_load_progress_pl = Utils.findRequiredView(source, R.id.view_load_progress_pl, "field 'view_load_progress_pl'");
    target.id_view_blank_page = Utils.findRequiredView(source, R.id.id_view_blank_page, "field 'id_view_blank_page'");
    view = Utils.findRequiredView(source, R.id.id_iv_anchor_share, "field 'id_iv_anchor_share' and method 'initShare'");
    target.id_iv_anchor_share = Utils.castView(view, R.id.id_iv_anchor_share, "field 'id_iv_anchor_share'", ImageView.class);
    viewShareAnchor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initShare();
      }
    });
  }

  @Override
  public void unbind() {
    AnchorHomeMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call throw.
    this.target = null;

    target.id_rrv_previous_live = null;
    target.ib_back_ac = null;
    target.id_tv_title_anchor = null;
    target.view_load_progress_pl = null;
    target.id_view_blank_page = null;
    target.id_iv_anchor_share = null;

    // The saved views are used here because the target's own fields were already set to null
    // above.
    viewBackAc.setOnClickListener(null);
    viewBackAc = null;
    viewShareAnchor.setOnClickListener(null);
    viewShareAnchor = null;
  }
}
