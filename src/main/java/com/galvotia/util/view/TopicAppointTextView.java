/*
 * Text view that puts a list of tags in front of its content and draws each tag's character range
 * as a picture instead of text. setContentAndTag builds the combined string, renders an inflated
 * layout to a bitmap once per tag, and places it as an ImageSpan over that tag's characters.
 * getLastLength finds where each range starts.
 */
package com.galvotia.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvotia.R;

import java.util.List;

public class TopicAppointTextView extends AppCompatTextView {

    private Context mContext;
    public TopicAppointTextView(Context context) {
        super(context);
        this.mContext =context;
    }

    public TopicAppointTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext =context;
    }

    public TopicAppointTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext =context;
    }

    // 在内容前依次拼接标签，并将每个标签替换为图片
    public void setContentAndTag(String content, List<String> list) {
        StringBuffer tag = new StringBuffer();
        for (String s : list) {
            tag.append(s);
        }
        tag.append(content);
        SpannableString sb = new SpannableString(tag);
        for (int k = 0; k < list.size(); k++) {
            String tag1 = list.get(k);
            View view = LayoutInflater.from(mContext).inflate(R.layout.appoint_topic_text_view, null);
            ImageView id_iv_appoint_img = view.findViewById(R.id.id_iv_appoint_img);
            Bitmap bitmap = convertViewToBitmap(view);
            Drawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, id_iv_appoint_img.getWidth(), id_iv_appoint_img.getHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
            int startIndex = getLastLength(list, k);
            sb.setSpan(imageSpan, startIndex, startIndex + tag1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.setText(sb);
        this.setGravity(Gravity.CENTER_VERTICAL);
    }


    // 测量并布局View后取其绘制缓存
    private static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }


    // 前end个标签的总长度
    private int getLastLength(List<String> list, int end) {
        int length = 0;
        for (int k = 0; k < end; k++) {
            length += list.get(k).length();
        }
        return length;
    }
}
