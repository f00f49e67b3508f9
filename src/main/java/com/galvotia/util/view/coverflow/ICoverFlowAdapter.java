/*
 * Supplies the cards of a CoverFlowView; CoverFlowView itself calls only getCount, getView with a
 * null convertView, and getData.
 */
package com.galvotia.util.view.coverflow;

import android.view.View;
import android.view.ViewGroup;

/**
 * Cards of a {@link CoverFlowView}: getView builds (or reuses) a card, getData fills it for its
 * position.
 */
public interface ICoverFlowAdapter {

    int getCount();

    Object getItem(int position);

    long getItemId(int position);

    View getView(int position, View convertView, ViewGroup parent);

    void getData(View convertView, int position);
}
