/*
 * Binds a plain list of url strings to the shared nine-grid layout. Each string is its own picture
 * url and no picture gets a label. A tap is forwarded to the listener from setListener, together
 * with the row position.
 */
package com.galvotia.util.view.multipicture;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galvotia.util.view.multipicture.base.NineGridLayout;
import com.galvotia.util.view.multipicture.interfaces.OnItemPictureClickListener;

/**
 * 九宫格图片，a list of picture urls; a tap reports the row position, the picture's index, its
 * url, the whole list and the tapped ImageView.
 */
public class NineGridTestLayout extends NineGridLayout<String> {

    private OnItemPictureClickListener mListener;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnItemPictureClickListener listener) {
        mListener = listener;
    }

    @Override
    protected String getUrl(String item) {
        return item;
    }

    @Override
    protected String getLabel(String item) {
        // No overlay text comes from here, so the only text that can appear is the "+N" count the
        // base layout puts on the last shown cell.
        return null;
    }

    @Override
    protected void onPictureClick(int index, ImageView imageView) {
        // Taps are ignored until a listener is set. mItemPosition is whatever setItemPosition last
        // set.
        if (mListener != null) {
            mListener.onItemPictureClick(mItemPosition, index, mList.get(index), mList, imageView);
        }
    }
}
