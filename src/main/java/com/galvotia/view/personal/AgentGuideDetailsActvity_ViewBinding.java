/*
 * Binds AgentGuideDetailsActvity's back button, title, WebView and progress bar by resource id
 * into the activity's fields, and forwards back clicks to initBack. unbind clears those fields and
 * the listener, and throws if it is called a second time.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class AgentGuideDetailsActvity_ViewBinding implements Unbinder {
  private AgentGuideDetailsActvity target;

  private View backBannerView;

  @UiThread
  public AgentGuideDetailsActvity_ViewBinding(AgentGuideDetailsActvity target) {
    // Searches the whole window from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentGuideDetailsActvity_ViewBinding(final AgentGuideDetailsActvity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ib_back_banner, "field 'ib_back_banner' and method 'initBack'");
    target.ib_back_banner = Utils.castView(view, R.id.ib_back_banner, "field 'ib_back_banner'", ImageButton.class);
    // Kept so unbind can remove the listener; the button field and this reference point to the
    // same view.
    backBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    target.id_tv_banner_title = Utils.findRequiredViewAsType(source, R.id.id_tv_banner_title, "field 'id_tv_banner_title'", TextView.class);
    target.id_wb_banner = Utils.findRequiredViewAsType(source, R.id.id_wb_banner, "field 'id_wb_banner'", WebView.class);
    target.id_pb_progress = Utils.findRequiredViewAsType(source, R.id.id_pb_progress, "field 'id_pb_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AgentGuideDetailsActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back_banner = null;
    target.id_tv_banner_title = null;
    target.id_wb_banner = null;
    target.id_pb_progress = null;

    // Removing the listener drops its hold on the activity through the captured target.
    backBannerView.setOnClickListener(null);
    backBannerView = null;
  }
}
