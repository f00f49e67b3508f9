/*
 * Binds SendFriendBuyGiftActivity's seventeen view fields to views looked up in a root view. It
 * wires two clickable views to activity methods through debounced listeners: the back image calls
 * initBack and the commit text calls initSendCommit. Every lookup is required, so a layout missing
 * any of these ids makes construction fail instead of leaving a null field. unbind clears the
 * target reference, nulls each field and removes both listeners, and it may be called only once.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.GiveTagTextView;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class SendFriendBuyGiftActivity_ViewBinding implements Unbinder {
  private SendFriendBuyGiftActivity target;

  /**
   * The two clickable views are also held here, so unbind can detach their listeners after the
   * target's fields have been nulled.
   */
  private View viewBack;
  private View viewSendCommit;

  public SendFriendBuyGiftActivity_ViewBinding(SendFriendBuyGiftActivity target) {
    // Convenience form that takes the activity's decor view as the root, so it works only once the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public SendFriendBuyGiftActivity_ViewBinding(final SendFriendBuyGiftActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used where a click is wired, because the listener needs the raw View;
    // castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.id_iv_back_fbg, "field 'id_iv_back_fbg' and method 'initBack'");
    target.id_iv_back_fbg = Utils.castView(view, R.id.id_iv_back_fbg, "field 'id_iv_back_fbg'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls initBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initBack();
      }
    });
    target.id_title_fbg = Utils.findRequiredViewAsType(source, R.id.id_title_fbg, "field 'id_title_fbg'", TextView.class);
    // Same pattern for the commit text: the View is kept in viewSendCommit and its clicks go to
    // initSendCommit.
    view = Utils.findRequiredView(source, R.id.id_tv_send_commit, "field 'id_tv_send_commit' and method 'initSendCommit'");
    target.id_tv_send_commit = Utils.castView(view, R.id.id_tv_send_commit, "field 'id_tv_send_commit'", TextView.class);
    viewSendCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initSendCommit();
      }
    });
    // The remaining fields need no listener, so findRequiredViewAsType finds and casts each one in
    // a single step; a view of the wrong type throws with the field name in the message.
    target.id_tv_text_send_friend = Utils.findRequiredViewAsType(source, R.id.id_tv_text_send_friend, "field 'id_tv_text_send_friend'", TextView.class);
    target.id_iv_send_friend = Utils.findRequiredViewAsType(source, R.id.id_iv_send_friend, "field 'id_iv_send_friend'", RoundImageView.class);
    target.id_tv_give_friend = Utils.findRequiredViewAsType(source, R.id.id_tv_give_friend, "field 'id_tv_give_friend'", GiveTagTextView.class);
    target.id_tv_ticket_friend = Utils.findRequiredViewAsType(source, R.id.id_tv_ticket_friend, "field 'id_tv_ticket_friend'", TextView.class);
    target.id_tv_price_friend = Utils.findRequiredViewAsType(source, R.id.id_tv_price_friend, "field 'id_tv_price_friend'", TextView.class);
    target.id_tv_time_friend = Utils.findRequiredViewAsType(source, R.id.id_tv_time_friend, "field 'id_tv_time_friend'", TextView.class);
    // id_view_line is cast to TextView, so the layout element with that id must be a TextView or a
    // subclass of it.
    target.id_view_line = Utils.findRequiredViewAsType(source, R.id.id_view_line, "field 'id_view_line'", TextView.class);
    target.id_text_send_explain = Utils.findRequiredViewAsType(source, R.id.id_text_send_explain, "field 'id_text_send_explain'", TextView.class);
    target.id_send_friend_price = Utils.findRequiredViewAsType(source, R.id.id_send_friend_price, "field 'id_send_friend_price'", EditText.class);
    target.id_ll_send_friend_input = Utils.findRequiredViewAsType(source, R.id.id_ll_send_friend_input, "field 'id_ll_send_friend_input'", LinearLayout.class);
    target.id_tv_send_detail_explain = Utils.findRequiredViewAsType(source, R.id.id_tv_send_detail_explain, "field 'id_tv_send_detail_explain'", TextView.class);
    target.id_ll_activity_give = Utils.findRequiredViewAsType(source, R.id.id_ll_activity_give, "field 'id_ll_activity_give'", LinearLayout.class);
    target.id_rrl_column_give = Utils.findRequiredViewAsType(source, R.id.id_rrl_column_give, "field 'id_rrl_column_give'", RefreshRecyclerView.class);
    target.id_fl_column_give = Utils.findRequiredViewAsType(source, R.id.id_fl_column_give, "field 'id_fl_column_give'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SendFriendBuyGiftActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_iv_back_fbg = null;
    target.id_title_fbg = null;
    target.id_tv_send_commit = null;
    target.id_tv_text_send_friend = null;
    target.id_iv_send_friend = null;
    target.id_tv_give_friend = null;
    target.id_tv_ticket_friend = null;
    target.id_tv_price_friend = null;
    target.id_tv_time_friend = null;
    target.id_view_line = null;
    target.id_text_send_explain = null;
    target.id_send_friend_price = null;
    target.id_ll_send_friend_input = null;
    target.id_tv_send_detail_explain = null;
    target.id_ll_activity_give = null;
    target.id_rrl_column_give = null;
    target.id_fl_column_give = null;

    // The listeners are removed last; after this, clicks on these views can no longer reach the
    // activity's methods.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSendCommit.setOnClickListener(null);
    viewSendCommit = null;
  }
}
