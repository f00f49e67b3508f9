/*
 * Passes a click on a tag view back to the fragment. The constructor captures three text views,
 * the tag list, a position, a container and a flow layout. On a click, onClick hands them and the
 * clicked view to ClientsCustomerFragment.onTsTagClick.
 */
package com.galvotia.view.personal.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.util.view.FlowLayout;

import java.util.List;

public final  class ClientsCustomerTsTagListener implements View.OnClickListener {
    /**
     * The fields are final and set once, so a listener stays bound to the list and position it was
     * built with.
     */
    public final ClientsCustomerFragment fragment;
    public final TextView firstText;
    public final TextView secondText;
    public final List tags;
    public final int position;
    public final LinearLayout tagContainer;
    public final TextView thirdText;
    public final FlowLayout flowLayout;

    public ClientsCustomerTsTagListener(ClientsCustomerFragment fragment,
                                        TextView firstText,
                                        TextView secondText,
                                        List tags,int position,
                                        LinearLayout tagContainer,
                                        TextView thirdText,
                                        FlowLayout flowLayout){
        this.fragment=fragment;
        this.firstText=firstText;
        this.secondText=secondText;
        this.tags=tags;
        this.position=position;
        this.tagContainer=tagContainer;
        this.thirdText=thirdText;
        this.flowLayout=flowLayout;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go in onTsTagClick's order, with secondText before the tag list. This differs
        // from the Ot listener.
        fragment.onTsTagClick(firstText, secondText, tags, position, tagContainer, thirdText, flowLayout, view);
    }
}
