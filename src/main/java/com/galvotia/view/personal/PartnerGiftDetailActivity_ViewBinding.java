/*
 * Connects PartnerGiftDetailActivity to its layout. It looks up the four views by id, stores them
 * in the activity's fields, and sends back-button clicks to initOnBack through a debouncing
 * listener. unbind reverses this by nulling the fields and removing the click listener, and it may
 * be called only once.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class PartnerGiftDetailActivity_ViewBinding implements Unbinder {
  private PartnerGiftDetailActivity target;

  private View id_ib_back_pgd_view;

  public PartnerGiftDetailActivity_ViewBinding(PartnerGiftDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public PartnerGiftDetailActivity_ViewBinding(final PartnerGiftDetailActivity target, View source) {
    this.target = target;

    View view;
    target.id_rrv_partner_gift_detail = Utils.findRequiredViewAsType(source, R.id.id_rrv_partner_gift_detail, "field 'id_rrv_partner_gift_detail'", RefreshRecyclerView.class);
    // Required lookups throw if the id is not found; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.id_ib_back_pgd, "field 'id_ib_back_pgd' and method 'initOnBack'");
    target.id_ib_back_pgd = Utils.castView(view, R.id.id_ib_back_pgd, "field 'id_ib_back_pgd'", ImageButton.class);
    // Kept so that unbind can remove the click listener later.
    id_ib_back_pgd_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnBack();
      }
    });
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    target.id_tv_detail_title = Utils.findRequiredViewAsType(source, R.id.id_tv_detail_title, "field 'id_tv_detail_title'", TextView.class);
  }

  @Override
  public void unbind() {
    PartnerGiftDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_rrv_partner_gift_detail = null;
    target.id_ib_back_pgd = null;
    target.id_utils_blank_page = null;
    target.id_tv_detail_title = null;

    id_ib_back_pgd_view.setOnClickListener(null);
    id_ib_back_pgd_view = null;
  }
}
