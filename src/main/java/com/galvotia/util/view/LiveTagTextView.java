/*
 * A text view that puts tag labels, drawn as images, in front of HTML content. setContentAndTag()
 * joins the tag strings into one SpannableString. For each tag it inflates a label layout, styles
 * it by type and renders it to a bitmap with convertViewToBitmap(). It then places an ImageSpan
 * over that tag's own characters, starting at the offset getLastLength() computes from the earlier
 * tags. The content text is appended after all the tags.
 */
package com.galvotia.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvotia.R;

import java.util.List;

public class LiveTagTextView extends AppCompatTextView {

    private Context mContext;

    public LiveTagTextView(Context context) {
        super(context);
        this.mContext = context;
    }

    public LiveTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public LiveTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public void setContentAndTag(int type, String contentText, List<String> tagList) {

        // The joined tag text provides the characters each ImageSpan covers; without it there
        // would be no range to attach the images to.
        StringBuffer stringBuffer = new StringBuffer();
        for (String tag : tagList) {
            stringBuffer.append(tag);
        }
        SpannableString spannableString = new SpannableString(stringBuffer);

        for (int i = 0; i < tagList.size(); i++) {
            String mTagText = tagList.get(i);

            // 将标签布局渲染成图片，替换对应位置的文字
            View view = LayoutInflater.from(mContext).inflate(R.layout.live_tag_text_view, null);
            TextView id_tv_text_tag = view.findViewById(R.id.id_tv_text_tag);
            id_tv_text_tag.setText(mTagText);

            // Type 1 uses one background shape with white text. Types 2 and 3 share a second shape
            // and differ only in the gray text shade. Any other value keeps the layout's own
            // styling.
            switch (type) {
                case 1:
                    id_tv_text_tag.setBackgroundResource(R.drawable.live_preheat_anchor_lable_shape);
                    id_tv_text_tag.setTextColor(getResources().getColor(R.color.white));
                    break;
                case 2:
                    id_tv_text_tag.setBackgroundResource(R.drawable.live_preheat_admin_lable_shape);
                    id_tv_text_tag.setTextColor(getResources().getColor(R.color.gray666666));
                    break;
                case 3:
                    id_tv_text_tag.setBackgroundResource(R.drawable.live_preheat_admin_lable_shape);
                    id_tv_text_tag.setTextColor(getResources().getColor(R.color.gray999999));
                    break;
                default:
                    break;
            }

            // A fresh layout is inflated for every tag, so each bitmap holds only that tag's
            // label.
            Bitmap bitmap = convertViewToBitmap(view);
            Drawable drawable = new BitmapDrawable(bitmap);
            // The width adds the widget_size_10 dimension to the label width, leaving space after
            // each image. getWidth() is non-zero here because convertViewToBitmap() has just
            // measured and laid out the view.
            drawable.setBounds(
                    0, 0,
                    id_tv_text_tag.getWidth() + (int) mContext.getResources().getDimension(R.dimen.widget_size_10),
                    id_tv_text_tag.getHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_CENTER);
            // Tags "AB" and "CDE" give the second span the range 2 to 5.
            int lastLength = getLastLength(tagList, i);
            spannableString.setSpan(imageSpan, lastLength, lastLength + mTagText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        setText(spannableString);
        // append() adds after the spanned tags and keeps their spans in place.
        append(Html.fromHtml(contentText));

        setGravity(Gravity.CENTER_VERTICAL);
    }

    private static Bitmap convertViewToBitmap(View view){
        // UNSPECIFIED lets the inflated view, which has no parent, take its natural size before it
        // is laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The drawing cache holds the view as just laid out, and the returned bitmap is wrapped in
        // a drawable by the caller.
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Sums the lengths of the tags before index i. Index 0 gives 0.
     */
    private int getLastLength(List<String> tagList, int i) {
        int lastLength = 0;
        for (int k = 0; k < i; k++) {
            lastLength = lastLength + tagList.get(k).length();
        }
        return lastLength;
    }

}
