/*
 * Holds the views of one customer tag row, plus that row's index, so that a click can hand them
 * all to CustomerLabelDialog.onCustomerTagClick together with the clicked view. Every field is
 * final and set once in the constructor, so one listener stays tied to one row and passes the same
 * references on each click.
 */
package com.galvotia.util.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CustomerLabelDialogClickListener implements View.OnClickListener {
    public final CustomerLabelDialog customerLabelDialog;
    public final ImageView imageView;
    public final ImageView imageView2;
    public final int index;
    public final LinearLayout linearLayout;
    public final TextView textView;
    public final FlowLayout flowLayout;

    public CustomerLabelDialogClickListener(CustomerLabelDialog customerLabelDialog, ImageView imageView, ImageView imageView2, int index, LinearLayout linearLayout, TextView textView, FlowLayout flowLayout) {
        this.customerLabelDialog = customerLabelDialog;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.index = index;
        this.linearLayout = linearLayout;
        this.textView = textView;
        this.flowLayout = flowLayout;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view goes last, after the captured row state, so the dialog receives both
        // the row's stored views and the view that raised the event.
        this.customerLabelDialog.onCustomerTagClick(this.imageView, this.imageView2, this.index, this.linearLayout, this.textView, this.flowLayout, view);
    }
}
