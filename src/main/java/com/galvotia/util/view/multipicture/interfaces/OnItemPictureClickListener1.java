/*
 * Tap callback of NineGridTestLayout1. url is the tapped item's image, which for a video is its
 * cover, and urlList holds the full items.
 */
package com.galvotia.util.view.multipicture.interfaces;

import android.widget.ImageView;

import com.galvotia.util.view.multipicture.base.NineGrid;

import java.util.List;

/**
 * Called when a picture or video in a nine-grid of NineGrid items is tapped.
 */
public interface OnItemPictureClickListener1 {
    void onItemPictureClick(int position, int imagePosition, String url, List<NineGrid> urlList, ImageView imageView);
}
