/*
 * Turns a serialized list of NineGrid items from the launching intent into the plain list of image
 * urls the preview pager shows, so a video appears as its cover frame.
 */
package com.galvotia.util.view.multipicture;

import android.os.Bundle;

import com.galvotia.util.view.multipicture.base.NineGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览 for nine-grid items: the same pager as {@link ImagePreviewActivity}, handed a
 * {@link NineGrid} list as "imageList" inside the "BUNDLE" extra; each item shows its image
 * (a video its cover frame).
 */
public class ImagePreviewActivity1 extends ImagePreviewActivity {

    @SuppressWarnings("unchecked")
    @Override
    protected List<String> readImages() {
        // Starts empty, so a missing "BUNDLE" extra or "imageList" entry gives an empty list
        // rather than null.
        List<String> images = new ArrayList<>();
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        if (bundle != null && bundle.getSerializable("imageList") != null) {
            for (NineGrid item : (List<NineGrid>) bundle.getSerializable("imageList")) {
                images.add(item.getImage());
            }
        }
        return images;
    }
}
