/*
 * Tap callback of NineGridTestLayout. urlList is the same list the grid was bound to, and
 * imagePosition indexes into it.
 */
package com.galvotia.util.view.multipicture.interfaces;

import android.widget.ImageView;

import java.util.List;

/**
 * Called when a picture in a nine-grid of image urls is tapped.
 */
public interface OnItemPictureClickListener {
    void onItemPictureClick(int position, int imagePosition, String url, List<String> urlList, ImageView imageView);
}
