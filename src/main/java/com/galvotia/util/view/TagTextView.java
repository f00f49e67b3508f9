/*
 * Shows tag labels as inline images in front of the text. All tags and then the text are joined
 * into one string, and each tag's characters are covered by an ImageSpan. That span draws a bitmap
 * of an inflated tag layout. A tag's start offset is the total length of the tags before it.
 */
package com.galvotia.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvotia.R;

import java.util.List;

/**
 * @Description: TextView设置标签
 */
public class TagTextView extends AppCompatTextView {

    private Context mContext;

    public TagTextView(Context context) {
        super(context);
        this.mContext = context;
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * @param text string内容 tags标签内容（可多个tag）
     */
    public void setContentAndTag(String text, List<String> tags) {
        // Tags come first, then the text: tags ["New", "Hot"] with text "Course" give
        // "NewHotCourse".
        StringBuffer sb = new StringBuffer();
        for (String tag : tags) {
            sb.append(tag);
        }
        sb.append(text);
        SpannableString spannableString = new SpannableString(sb);

        //设置标签
        for (int i = 0; i < tags.size(); i++) {
            String tagName = tags.get(i);
            View tagView = LayoutInflater.from(mContext).inflate(R.layout.tag_text_view, null);
            TextView tv_tag = tagView.findViewById(R.id.id_tv_text_tag);
            tv_tag.setText(tagName);
            // The "已购买" tag gets the pink background and red text. Every other tag, empty ones
            // included, gets the default background and white text.
            if (TextUtils.isEmpty(tagName)) {
                tv_tag.setBackgroundResource(R.drawable.live_preheat_shape);
                tv_tag.setTextColor(getResources().getColor(R.color.white));
            } else if (tagName.equals("已购买")) {
                tv_tag.setBackgroundResource(R.drawable.pink_fillet_2dp_shape);
                tv_tag.setTextColor(getResources().getColor(R.color.redF75858));
            } else {
                tv_tag.setBackgroundResource(R.drawable.live_preheat_shape);
                tv_tag.setTextColor(getResources().getColor(R.color.white));
            }
            Bitmap bitmap = convertViewToBitmap(tagView);
            Drawable drawable = new BitmapDrawable(bitmap);
            // tv_tag has a size here because convertViewToBitmap has already measured and laid out
            // its parent view.
            drawable.setBounds(0, 0, tv_tag.getWidth(), tv_tag.getHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
            // For tags ["New", "Hot"], i = 1 gives offset 3, so the span covers characters 3 to 6.
            // An empty tag covers zero characters.
            int lastLength = getLastLength(tags, i);
            spannableString.setSpan(imageSpan, lastLength, lastLength + tagName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setText(spannableString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 将view转换成bitmap
     *
     * @param view
     * @return
     */
    private static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let the tag take its natural size. The view is then laid out at 0,0 at
        // that size, so the drawing cache matches its content.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);//调用此方法必须指定widthSpec和heightSpec,否则没有效果
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();

        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Adds up the lengths of tags 0 to i-1, so i = 0 returns 0.
     */
    private int getLastLength(List<String> tags, int i) {
        int length = 0;
        for (int j = 0; j < i; j++) {
            length = length + tags.get(j).length();
        }
        return length;
    }

}
