/*
 * Binds NineGrid items to the shared nine-grid layout. Each cell loads the item's image, which for
 * a video is its cover, and a type 1 item gets a "▶" overlay. A tap is forwarded to the listener
 * from setListener, together with the row position.
 */
package com.galvotia.util.view.multipicture;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galvotia.util.view.multipicture.base.NineGrid;
import com.galvotia.util.view.multipicture.base.NineGridLayout;
import com.galvotia.util.view.multipicture.interfaces.OnItemPictureClickListener1;

/**
 * 九宫格图片和视频，a list of {@link NineGrid}: pictures, and videos shown by their cover with a
 * play mark; a tap reports the row position, the item's index, its image url, the whole list and
 * the tapped ImageView.
 */
public class NineGridTestLayout1 extends NineGridLayout<NineGrid> {

    private OnItemPictureClickListener1 mListener;

    public NineGridTestLayout1(Context context) {
        this(context, null);
    }

    public NineGridTestLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnItemPictureClickListener1 listener) {
        mListener = listener;
    }

    @Override
    protected String getUrl(NineGrid item) {
        return item.getImage();
    }

    @Override
    protected String getLabel(NineGrid item) {
        // Only type 1 gets the play mark, and any other type shows a bare picture. On the last
        // shown cell of a cut-off list, the base layout replaces this label with "+N".
        return item.getType() == 1 ? "▶" : null;
    }

    @Override
    protected void onPictureClick(int index, ImageView imageView) {
        if (mListener != null) {
            mListener.onItemPictureClick(mItemPosition, index, mList.get(index).getImage(), mList, imageView);
        }
    }
}
