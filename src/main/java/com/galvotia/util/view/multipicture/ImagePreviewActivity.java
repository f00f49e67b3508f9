/*
 * Full-screen pager preview of image URLs passed in the intent, with a position label and a
 * shared-element exit on tap. initView reads the list and the start indexes, sets the adapter,
 * then jumps to the start page and writes its label. After that, the page listener keeps the label
 * current. Each page is a new ImageView loaded by Glide and removed again when the pager destroys
 * it.
 */
package com.galvotia.util.view.multipicture;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览：the pictures it is handed ("imageList", urls) in a pager, opening at
 * "start_item_image_position", with "n/total" below; a tap on a picture closes it. The first
 * page takes the transition name "start_item_position_start_item_image_position", the one the
 * nine-grid gave the tapped picture.
 */
public class ImagePreviewActivity extends BaseActivity {

    /**
     * Its size sets both the page count and the total shown in the label.
     */
    private List<String> mImages;
    private TextView mIndexView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void initView() {
        mImages = readImages();
        int itemPosition = getIntent().getIntExtra("start_item_position", 0);
        int start = getIntent().getIntExtra("start_item_image_position", 0);
        ViewPager pager = findViewById(R.id.id_vp_image_preview);
        mIndexView = findViewById(R.id.id_tv_index_image_preview);
        // The name is built as itemPosition_start; for example, item 2 and picture 4 give "2_4".
        pager.setAdapter(new PreviewAdapter(itemPosition + "_" + start, start));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(start, false);
        // Set by hand because with start 0 the pager is already on that page, so no page change
        // fires.
        showIndex(start);
    }

    /**
     * 要预览的图片地址
     */
    protected List<String> readImages() {
        // A subclass can override readImages to supply the URLs another way; here a missing extra
        // gives an empty list.
        List<String> images = getIntent().getStringArrayListExtra("imageList");
        return images == null ? new ArrayList<>() : images;
    }

    private void showIndex(int position) {
        // For example, position 0 of five pictures reads "1/5".
        mIndexView.setText((position + 1) + "/" + mImages.size());
    }

    private class PreviewAdapter extends PagerAdapter {

        private final String mTransitionName;
        private final int mStart;

        PreviewAdapter(String transitionName, int start) {
            mTransitionName = transitionName;
            mStart = start;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Only the start page carries the name, so the shared-element transition pairs with
            // that page alone.
            if (position == mStart) {
                ViewCompat.setTransitionName(image, mTransitionName);
            }
            Glide.with(ImagePreviewActivity.this).load(mImages.get(position)).into(image);
            // Plays the reverse shared-element transition when there is one; otherwise it just
            // finishes.
            image.setOnClickListener(v -> supportFinishAfterTransition());
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
