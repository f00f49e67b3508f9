/*
 * Assigns the activity's three bound view fields from a source view and sets them back to null on
 * unbind.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class AgentVisitorRecordActivity_ViewBinding implements Unbinder {
  private AgentVisitorRecordActivity target;

  public AgentVisitorRecordActivity_ViewBinding(AgentVisitorRecordActivity target) {
    // The default source is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AgentVisitorRecordActivity_ViewBinding(AgentVisitorRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type, naming the field
    // in the message.
    target.id_ib_back_avr = Utils.findRequiredViewAsType(source, R.id.id_ib_back_avr, "field 'id_ib_back_avr'", ImageButton.class);
    target.id_rrv_visitor_record_avr = Utils.findRequiredViewAsType(source, R.id.id_rrv_visitor_record_avr, "field 'id_rrv_visitor_record_avr'", RefreshRecyclerView.class);
    target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
  }

  @Override
  public void unbind() {
    AgentVisitorRecordActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_ib_back_avr = null;
    target.id_rrv_visitor_record_avr = null;
    target.id_utils_blank_page = null;
  }
}
