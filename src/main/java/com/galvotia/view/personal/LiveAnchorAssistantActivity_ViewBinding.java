/*
 * Connects a LiveAnchorAssistantActivity to its view tree in two steps: the constructor fills four
 * view fields on the target and gives twelve views a click listener, and unbind undoes both. Each
 * listener calls one no-argument method on the target. The twelve listener views are also kept in
 * this object's own fields, so unbind can remove their listeners after the target has let go of
 * its references. Unbind may run once per instance.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class LiveAnchorAssistantActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a null value here is how a second unbind call is detected.
   */
  private LiveAnchorAssistantActivity target;

  /**
   * The twelve View fields below are kept only so unbind can detach the click listeners; several
   * of these views have no field on the target.
   */
  private View selectionChatBtnLaaView;

  private View idIbBackLaaView;

  private View couponLaaView;

  private View personnelManagementLaaView;

  private View openWheatLaaView;

  private View microphoneLaaView;

  private View backgroundMusicLaaView;

  private View playPptLaaView;

  private View lotteryDrawLaaView;

  private View handOutRedEnvelopesLaaView;

  private View playVideoLaaView;

  private View lianMaiManagementLaaView;

  public LiveAnchorAssistantActivity_ViewBinding(LiveAnchorAssistantActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LiveAnchorAssistantActivity_ViewBinding(final LiveAnchorAssistantActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing from source or the view has a
    // different class; the quoted text goes into that error message.
    target.id_fl_chat_edit_laa = Utils.findRequiredViewAsType(source, R.id.id_fl_chat_edit_laa, "field 'id_fl_chat_edit_laa'", FrameLayout.class);
    // This view is both a target field and a click handler, so it is looked up once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.selection_chat_btn_laa, "field 'selection_chat_btn_laa' and method 'initChatSend'");
    target.selection_chat_btn_laa = Utils.castView(view, R.id.selection_chat_btn_laa, "field 'selection_chat_btn_laa'", TextView.class);
    selectionChatBtnLaaView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so initChatSend is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initChatSend();
      }
    });
    target.id_tv_lian_mai_num_laa = Utils.findRequiredViewAsType(source, R.id.id_tv_lian_mai_num_laa, "field 'id_tv_lian_mai_num_laa'", TextView.class);
    target.id_et_message_laa = Utils.findRequiredViewAsType(source, R.id.id_et_message_laa, "field 'id_et_message_laa'", EditText.class);
    // The back button has no field on the target; the binding only needs it to attach the initBack
    // listener.
    view = Utils.findRequiredView(source, R.id.id_ib_back_laa, "method 'initBack'");
    idIbBackLaaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_coupon_laa, "method 'initCoupon'");
    couponLaaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_personnel_management_laa, "method 'initPersonnelManagement'");
    personnelManagementLaaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initPersonnelManagement();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_open_wheat_laa, "method 'initOpenWheat'");
    openWheatLaaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initOpenWheat();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_microphone_laa, "method 'initMicrophone'");
    microphoneLaaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initMicrophone();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_background_music_laa, "method 'initBackGroundMusic'");
    backgroundMusicLaaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBackGroundMusic();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_play_ppt_laa, "method 'initPlayPPT'");
    playPptLaaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initPlayPPT();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_live_lottery_draw_laa, "method 'initLotteryDraw'");
    lotteryDrawLaaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initLotteryDraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_hand_out_red_envelopes_laa, "method 'initHandOutRedEnvelopes'");
    handOutRedEnvelopesLaaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initHandOutRedEnvelopes();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_play_video_laa, "method 'initPlayVideo'");
    playVideoLaaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initPlayVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tv_lian_mai_management_laa, "method 'initLianMaiManagement'");
    lianMaiManagementLaaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initLianMaiManagement();
      }
    });
  }

  @Override
  public void unbind() {
    LiveAnchorAssistantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the other steps means a second call throws, even if this call
    // fails partway.
    this.target = null;

    // Only the four fields set in the constructor are cleared on the target; the activity's other
    // fields are left alone.
    target.id_fl_chat_edit_laa = null;
    target.selection_chat_btn_laa = null;
    target.id_tv_lian_mai_num_laa = null;
    target.id_et_message_laa = null;

    // Each listener is an anonymous class that holds target, so removing it stops the views from
    // keeping the activity alive after unbind.
    selectionChatBtnLaaView.setOnClickListener(null);
    selectionChatBtnLaaView = null;
    idIbBackLaaView.setOnClickListener(null);
    idIbBackLaaView = null;
    couponLaaView.setOnClickListener(null);
    couponLaaView = null;
    personnelManagementLaaView.setOnClickListener(null);
    personnelManagementLaaView = null;
    openWheatLaaView.setOnClickListener(null);
    openWheatLaaView = null;
    microphoneLaaView.setOnClickListener(null);
    microphoneLaaView = null;
    backgroundMusicLaaView.setOnClickListener(null);
    backgroundMusicLaaView = null;
    playPptLaaView.setOnClickListener(null);
    playPptLaaView = null;
    lotteryDrawLaaView.setOnClickListener(null);
    lotteryDrawLaaView = null;
    handOutRedEnvelopesLaaView.setOnClickListener(null);
    handOutRedEnvelopesLaaView = null;
    playVideoLaaView.setOnClickListener(null);
    playVideoLaaView = null;
    lianMaiManagementLaaView.setOnClickListener(null);
    lianMaiManagementLaaView = null;
  }
}
