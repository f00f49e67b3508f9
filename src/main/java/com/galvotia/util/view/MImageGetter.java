/*
 * Supplies images for Html text by returning an empty LevelListDrawable at once and filling it
 * later with the bundled dot bitmap loaded through Glide, whatever src the img tag has. When the
 * bitmap arrives, the drawable gets the bitmap's size and level 1, and the TextView's text is set
 * again so the layout picks up the new size.
 */
package com.galvotia.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvotia.R;

/**
 * Html 图片加载：img 标签统一显示默认圆点图片
 */
public class MImageGetter implements Html.ImageGetter {
    private Context context;
    private TextView container;

    public MImageGetter(TextView textView, Context context) {
        this.context = context;
        this.container = textView;
    }

    @Override
    public Drawable getDrawable(String url) {
        //url 就是在 img 标签中的 src
        //drawable就是一个容器
        LevelListDrawable drawable = new LevelListDrawable();
        // The load ignores url and always uses R.mipmap.ic_dot_default, so every img tag shows the
        // same dot.
        Glide.with(context).asBitmap().load(R.mipmap.ic_dot_default).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (resource != null) {
                    BitmapDrawable draw = new BitmapDrawable(resource);
                    // Until this callback runs, the drawable has no levels and zero bounds; level
                    // 1 now maps to the bitmap and becomes the active level.
                    drawable.addLevel(1, 1, draw);
                    // The bounds take the bitmap's pixel size; for example, a 12x12 bitmap gives
                    // (0, 0, 12, 12).
                    drawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                    drawable.setLevel(1);
                    // getText  调用setText 方法才不会错行
                    container.invalidate();
                    // invalidate only redraws, while setting the same text again makes the
                    // TextView lay out the image span with its new bounds.
                    container.setText(container.getText());
                }
            }
        });

        return drawable;
    }
}
