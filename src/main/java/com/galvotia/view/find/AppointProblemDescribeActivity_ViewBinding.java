/*
 * Connects AppointProblemDescribeActivity to its layout: each annotated view field is looked up by
 * id under a root view, and click listeners on the pay text, the add-picture icon and the back
 * button call initProblemPay, onAddPicture and initOnBack. unbind reverses this once by clearing
 * the fields and detaching those listeners.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.AppointmentTextView;
import com.galvotia.util.view.RoundImageView;

public class AppointProblemDescribeActivity_ViewBinding implements Unbinder {
  private AppointProblemDescribeActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View idTvProblemPayDesView;
  private View idIvAddPictureView;
  private View idIbBackApdView;

  public AppointProblemDescribeActivity_ViewBinding(AppointProblemDescribeActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AppointProblemDescribeActivity_ViewBinding(final AppointProblemDescribeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // description string names the field in that error.
    target.id_riv_problem_head_des = Utils.findRequiredViewAsType(source, R.id.id_riv_problem_head_des, "field 'id_riv_problem_head_des'", RoundImageView.class);
    target.id_tv_problem_name_des = Utils.findRequiredViewAsType(source, R.id.id_tv_problem_name_des, "field 'id_tv_problem_name_des'", TextView.class);
    target.id_tv_problem_sign_des = Utils.findRequiredViewAsType(source, R.id.id_tv_problem_sign_des, "field 'id_tv_problem_sign_des'", TextView.class);
    target.id_tv_problem_city_des = Utils.findRequiredViewAsType(source, R.id.id_tv_problem_city_des, "field 'id_tv_problem_city_des'", TextView.class);
    target.id_tv_problem_mode_des = Utils.findRequiredViewAsType(source, R.id.id_tv_problem_mode_des, "field 'id_tv_problem_mode_des'", TextView.class);
    target.id_tv_problem_topic_des = Utils.findRequiredViewAsType(source, R.id.id_tv_problem_topic_des, "field 'id_tv_problem_topic_des'", AppointmentTextView.class);
    target.id_et_problem_content_des = Utils.findRequiredViewAsType(source, R.id.id_et_problem_content_des, "field 'id_et_problem_content_des'", EditText.class);
    target.id_rv_problem_picture = Utils.findRequiredViewAsType(source, R.id.id_rv_problem_picture, "field 'id_rv_problem_picture'", RecyclerView.class);
    target.id_tv_problem_price_des = Utils.findRequiredViewAsType(source, R.id.id_tv_problem_price_des, "field 'id_tv_problem_price_des'", TextView.class);
    // The pay view is looked up once and used for both the field and its click listener.
    view = Utils.findRequiredView(source, R.id.id_tv_problem_pay_des, "field 'id_tv_problem_pay_des' and method 'initProblemPay'");
    target.id_tv_problem_pay_des = Utils.castView(view, R.id.id_tv_problem_pay_des, "field 'id_tv_problem_pay_des'", TextView.class);
    idTvProblemPayDesView = view;
    // DebouncingOnClickListener suppresses repeated clicks delivered in quick succession, so a
    // double tap does not open the payment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initProblemPay();
      }
    });
    target.id_iv_problem_mode_icon = Utils.findRequiredViewAsType(source, R.id.id_iv_problem_mode_icon, "field 'id_iv_problem_mode_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_iv_add_picture, "field 'id_iv_add_picture' and method 'onAddPicture'");
    target.id_iv_add_picture = Utils.castView(view, R.id.id_iv_add_picture, "field 'id_iv_add_picture'", ImageView.class);
    idIvAddPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPicture();
      }
    });
    target.id_fl_uploading_apd = Utils.findRequiredViewAsType(source, R.id.id_fl_uploading_apd, "field 'id_fl_uploading_apd'", FrameLayout.class);
    target.id_tv_uploading_apd = Utils.findRequiredViewAsType(source, R.id.id_tv_uploading_apd, "field 'id_tv_uploading_apd'", TextView.class);
    // The back button has a click binding only and no field on the target.
    view = Utils.findRequiredView(source, R.id.id_ib_back_apd, "method 'initOnBack'");
    idIbBackApdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOnBack();
      }
    });
  }

  @Override
  public void unbind() {
    AppointProblemDescribeActivity target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_riv_problem_head_des = null;
    target.id_tv_problem_name_des = null;
    target.id_tv_problem_sign_des = null;
    target.id_tv_problem_city_des = null;
    target.id_tv_problem_mode_des = null;
    target.id_tv_problem_topic_des = null;
    target.id_et_problem_content_des = null;
    target.id_rv_problem_picture = null;
    target.id_tv_problem_price_des = null;
    target.id_tv_problem_pay_des = null;
    target.id_iv_problem_mode_icon = null;
    target.id_iv_add_picture = null;
    target.id_fl_uploading_apd = null;
    target.id_tv_uploading_apd = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the click handlers.
    idTvProblemPayDesView.setOnClickListener(null);
    idTvProblemPayDesView = null;
    idIvAddPictureView.setOnClickListener(null);
    idIvAddPictureView = null;
    idIbBackApdView.setOnClickListener(null);
    idIbBackApdView = null;
  }
}
