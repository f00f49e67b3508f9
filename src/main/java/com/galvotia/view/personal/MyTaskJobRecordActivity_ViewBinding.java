/*
 * Binds five views of MyTaskJobRecordActivity and wires debounced clicks to its onScrollTop and
 * initBack methods, then reverses this in unbind. The one-argument constructor uses the decor view
 * as root; lookups are required and typed, so a missing id or wrong view class throws during
 * binding. The two click views are kept in fields only so unbind can detach their listeners.
 * unbind may run once, since it nulls target and a second call throws.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class MyTaskJobRecordActivity_ViewBinding implements Unbinder {
  private MyTaskJobRecordActivity target;

  /**
   * Scroll-to-top view, kept for clearing its listener.
   */
  private View view7f0905f8;

  /**
   * Back button view, kept for the same reason.
   */
  private View view7f0903b8;

  public MyTaskJobRecordActivity_ViewBinding(MyTaskJobRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTaskJobRecordActivity_ViewBinding(final MyTaskJobRecordActivity target, View source) {
    this.target = target;

    View view;
    target.id_rrv_task_record_mtjr = Utils.findRequiredViewAsType(source, R.id.id_rrv_task_record_mtjr, "field 'id_rrv_task_record_mtjr'", RefreshRecyclerView.class);
    target.id_ll_reply_comment_mtjr = Utils.findRequiredViewAsType(source, R.id.id_ll_reply_comment_mtjr, "field 'id_ll_reply_comment_mtjr'", LinearLayout.class);
    // The view is checked as an EditText, so the activity field must be typed to accept one
    // despite its name.
    target.id_tv_reply_comment_mtjr = Utils.findRequiredViewAsType(source, R.id.id_tv_reply_comment_mtjr, "field 'id_tv_reply_comment_mtjr'", EditText.class);
    target.id_tv_task_job_title = Utils.findRequiredViewAsType(source, R.id.id_tv_task_job_title, "field 'id_tv_task_job_title'", TextView.class);
    // The scroll-top image is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.id_iv_vip_scroll_top, "field 'id_iv_vip_scroll_top' and method 'onScrollTop'");
    target.id_iv_vip_scroll_top = Utils.castView(view, R.id.id_iv_vip_scroll_top, "field 'id_iv_vip_scroll_top'", ImageView.class);
    view7f0905f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScrollTop();
      }
    });
    // The back button is only a click target, so it is found without a cast or field.
    view = Utils.findRequiredView(source, R.id.id_ib_back_mtjr, "method 'initBack'");
    view7f0903b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
  }

  @Override
  public void unbind() {
    MyTaskJobRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_rrv_task_record_mtjr = null;
    target.id_ll_reply_comment_mtjr = null;
    target.id_tv_reply_comment_mtjr = null;
    target.id_tv_task_job_title = null;
    target.id_iv_vip_scroll_top = null;

    // Listeners are removed after the fields are cleared; the order does not matter because these
    // fields hold their own view references.
    view7f0905f8.setOnClickListener(null);
    view7f0905f8 = null;
    view7f0903b8.setOnClickListener(null);
    view7f0903b8 = null;
  }
}
