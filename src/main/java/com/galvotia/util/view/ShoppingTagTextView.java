/*
 * Text view that shows a content string preceded by tag labels, each tag drawn as a picture
 * rendered from a layout. setContentAndTag joins the tag strings and the content into one text,
 * then covers each tag's characters with an image span. getLastLength finds where each tag starts,
 * and convertViewToBitmap turns each inflated tag layout into a bitmap.
 */
package com.galvotia.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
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
 * @Description：内容前带标签图片的文本
 **/
public class ShoppingTagTextView extends AppCompatTextView {

    /**
     * Kept to inflate the tag layout once per tag on each setContentAndTag call.
     */
    private Context mContext;

    public ShoppingTagTextView(Context context) {
        super(context);
        this.mContext = context;
    }

    public ShoppingTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public ShoppingTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * tagList must not be null; an empty list leaves the content as plain text. Example: tags
     * ["A", "BC"] and content "xyz" give "ABCxyz"; tag 0 gets a span over 0 to 1, and tag 1,
     * starting after one character, over 1 to 3, so the raw tag letters are replaced by their
     * pictures.
     */
    public void setContentAndTag(String content, List<String> tagList) {
        StringBuffer stringBuffer = new StringBuffer();
        for (String tagStr : tagList) {
            stringBuffer.append(tagStr);
        }
        stringBuffer.append(content);
        SpannableString spannableString = new SpannableString(stringBuffer);
        for (int i=0; i<tagList.size();i++) {
            String tagStr = tagList.get(i);
            // A fresh layout per tag, since each one is drawn into its own bitmap.
            View view = LayoutInflater.from(mContext).inflate(R.layout.shopping_tag_text_view, null);
            // 数据填充
            TextView id_tv_text_tag_shopping = view.findViewById(R.id.id_tv_text_tag_shopping);
            id_tv_text_tag_shopping.setText(tagStr);
            // view转成Bitmap
            Bitmap bitmap = convertViewToBitmap(view);
            // 获取drawable
            Drawable drawable = new BitmapDrawable(bitmap);
            //setBounds
            drawable.setBounds(0, 0, id_tv_text_tag_shopping.getWidth(), id_tv_text_tag_shopping.getHeight());
            //ImageSpan包含着span
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            // The start index is the total length of the tags before this one, in the order they
            // were appended, and the span ends that many characters plus this tag's length in.
            int lastString = getLastLength(tagList, i);
            //setSpan
            spannableString.setSpan(imageSpan, lastString, (lastString+tagStr.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannableString);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Measures with UNSPECIFIED in both directions so the layout takes its natural size, lays it
     * out at that size and returns its drawing cache. The caller's drawable bounds come from the
     * inner TextView's size after this layout.
     */
    private static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 获取之前所有标签的总长度
     */
    private int getLastLength(List<String> tagList, int position) {
        // Sums the lengths of tags 0 to position-1, so the first tag starts at 0.
        int lastLength = 0;
        for (int i=0; i<position;i++) {
            lastLength += tagList.get(i).length();
        }
        return lastLength;
    }
}
