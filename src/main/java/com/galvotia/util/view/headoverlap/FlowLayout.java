/*
 * Builds a horizontal row of 30 dp circles from a list of users, loading avatars circle-cropped
 * with Glide and turning marker values into text badges. Each call to setUrls clears the row and
 * rebuilds it in list order. Avatars past the limit are skipped, but markers are still added.
 */
package com.galvotia.util.view.headoverlap;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.view.find.bean.UserInfoEntity;

import java.util.List;

/**
 * 头像叠加排列：a row of round avatars, each overlapping the one before it. At most five avatars
 * are shown; the marker entries the caller appends are drawn as round text badges, "Last" (more
 * members than shown) as "…" and "Last1" (the end of the row) as "›".
 */
public class FlowLayout extends LinearLayout {

    /**
     * Counts image avatars only; marker badges are never limited.
     */
    private static final int MAX_AVATARS = 5;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setUrls(List<UserInfoEntity> users) {
        removeAllViews();
        int avatars = 0;
        for (UserInfoEntity user : users) {
            String avatar = user.getAvatar();
            View item;
            if ("Last".equals(avatar)) {
                item = badge("…");
            } else if ("Last1".equals(avatar)) {
                item = badge("›");
            } else if (avatars < MAX_AVATARS) {
                ImageView image = new ImageView(getContext());
                Glide.with(getContext()).load(avatar).apply(RequestOptions.circleCropTransform()).into(image);
                item = image;
                avatars++;
            } else {
                // Avatars past the fifth are dropped, but later markers are still added.
                continue;
            }
            // Badges and avatars share one size; for example, 30 dp at density 3 is 90 px.
            int size = dp(30);
            LayoutParams params = new LayoutParams(size, size);
            // 后一个压住前一个三分之一
            params.leftMargin = getChildCount() == 0 ? 0 : -size / 3;
            addView(item, params);
        }
    }

    private TextView badge(String text) {
        TextView badge = new TextView(getContext());
        badge.setText(text);
        badge.setGravity(Gravity.CENTER);
        badge.setTextColor(Color.parseColor("#999999"));
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#F2F2F2"));
        badge.setBackground(circle);
        return badge;
    }

    private int dp(float value) {
        // Converts dp to pixels using the display density, dropping any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
