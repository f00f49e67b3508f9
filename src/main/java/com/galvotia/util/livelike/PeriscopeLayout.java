/*
 * Each addHeart call adds a new TextView child pinned to the bottom centre, then runs five
 * animators together over DURATION. When the set ends, the listener removes that same child, so
 * the number of live hearts equals the number of animations still running. Distance comes from the
 * layout's current height and width, read once per call.
 */
package com.galvotia.util.livelike;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * 点赞飘心层：每次 addHeart() 在底部加一颗随机颜色的小心，向上飘走并淡出后移除。
 */
public class PeriscopeLayout extends FrameLayout {

    /**
     * A fixed palette; each heart takes one entry chosen uniformly at random.
     */
    private static final int[] COLORS = {0xFFFF5A5F, 0xFFFFB400, 0xFF00C3FF, 0xFF7ED321, 0xFFBD10E0};
    /**
     * Milliseconds, since AnimatorSet.setDuration takes milliseconds; every heart lives this long
     * before it is removed.
     */
    private static final long DURATION = 2000;
    private final Random mRandom = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(24);
        // nextInt(COLORS.length) gives 0 to 4, so every index is valid, and a colour added to the
        // array is picked up automatically.
        heart.setTextColor(COLORS[mRandom.nextInt(COLORS.length)]);
        heart.setShadowLayer(2, 0, 0, Color.WHITE);
        // Gravity puts the heart's start point at the bottom centre, so the translations below are
        // offsets from there.
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        // 向上飘到顶部，同时左右随机偏移、放大并淡出
        float height = getHeight();
        // nextFloat() - 0.5 lies in [-0.5, 0.5), so drift ranges over plus or minus a quarter of
        // the width; with width 400 and nextFloat 0.9 it is 0.4 * 400 / 2 = 80 px to the right.
        // Before layout, width and height are 0 and the heart fades out in place.
        float drift = (mRandom.nextFloat() - 0.5f) * getWidth() / 2;
        AnimatorSet set = new AnimatorSet();
        // All five animators start and end together, so the rise, sideways drift, growth from 0.4
        // to 1 and fade to 0 stay in step.
        set.playTogether(
                ObjectAnimator.ofFloat(heart, TRANSLATION_Y, 0, -height),
                ObjectAnimator.ofFloat(heart, TRANSLATION_X, 0, drift),
                ObjectAnimator.ofFloat(heart, SCALE_X, 0.4f, 1f),
                ObjectAnimator.ofFloat(heart, SCALE_Y, 0.4f, 1f),
                ObjectAnimator.ofFloat(heart, ALPHA, 1f, 0f));
        set.setDuration(DURATION);
        // Without this removal every call would leave one more invisible child behind;
        // onAnimationEnd also runs if the set is cancelled.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }
}
