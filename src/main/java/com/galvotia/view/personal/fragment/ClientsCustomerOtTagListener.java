/*
 * Passes a click on a tag view back to the fragment. The constructor captures three text views,
 * the tag list, a position, a container and a flow layout. On a click, onClick hands those values
 * and the clicked view to ClientsCustomerFragment.onOtTagClick.
 */
package com.galvotia.view.personal.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.util.view.FlowLayout;

import java.util.List;

public final  class ClientsCustomerOtTagListener implements View.OnClickListener {
    /**
     * All fields are final and set only in the constructor, so each tag position needs its own
     * listener instance.
     */
    public final ClientsCustomerFragment fragment;
    public final TextView firstText;
    public final List tags;
    public final int position;
    public final TextView secondText;
    public final LinearLayout tagContainer;
    public final TextView thirdText;
    public final FlowLayout flowLayout;

    public ClientsCustomerOtTagListener(ClientsCustomerFragment fragment,
                                        TextView firstText,
                                        List tags,
                                        int position,
                                        TextView secondText,
                                        LinearLayout tagContainer,
                                        TextView thirdText,
                                        FlowLayout flowLayout){
        this.fragment=fragment;
        this.firstText=firstText;
        this.tags=tags;
        this.position=position;
        this.secondText=secondText;
        this.tagContainer=tagContainer;
        this.thirdText=thirdText;
        this.flowLayout=flowLayout;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go in the order onOtTagClick declares: the tag list and position come before
        // secondText. The Ts listener passes secondText first.
        fragment.onOtTagClick(firstText, tags,position, secondText, tagContainer, thirdText, flowLayout, view);
    }
}
