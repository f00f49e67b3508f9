// A small stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator (MagicIndicator library), written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A rounded line at the bottom, under the selected title. It slides to a newly selected title,
 * its left edge timed by the start interpolator and its right edge by the end interpolator.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line is lineWidth long, centred under the title; any other mode spans the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator;
    private Interpolator mEndInterpolator;
    private ViewGroup mTitles;
    private int mFromIndex = -1;
    private int mToIndex = -1;
    private float mFraction = 1f;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    /** The line's colour: the first one given. */
    public void setColors(Integer... colors) {
        // The library keeps every colour given and blends between them by page as the pager
        // scrolls; this stub paints with the first colour alone.
        mPaint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(ViewGroup titles, int index) {
        mTitles = titles;
        mFromIndex = mToIndex < 0 ? index : mToIndex;
        mToIndex = index;
        // The library moves the line with the scroll offset the pager reports; this stub instead
        // runs its own fixed 200 ms animation after each selection.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            mFraction = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitles == null) {
            return;
        }
        View from = mTitles.getChildAt(mFromIndex);
        View to = mTitles.getChildAt(mToIndex);
        if (from == null || to == null) {
            return;
        }
        float startFraction = mStartInterpolator == null ? mFraction : mStartInterpolator.getInterpolation(mFraction);
        float endFraction = mEndInterpolator == null ? mFraction : mEndInterpolator.getInterpolation(mFraction);
        float left = left(from) + (left(to) - left(from)) * startFraction;
        float right = right(from) + (right(to) - right(from)) * endFraction;
        float bottom = getHeight();
        canvas.drawRoundRect(left, bottom - mLineHeight, right, bottom, mRoundRadius, mRoundRadius, mPaint);
    }

    private float left(View title) {
        // In the library MODE_WRAP_CONTENT fits the line to the title's text; this stub gives
        // every mode but MODE_EXACTLY the title's full bounds.
        return mMode == MODE_EXACTLY ? (title.getLeft() + title.getRight() - mLineWidth) / 2 : title.getLeft();
    }

    private float right(View title) {
        return mMode == MODE_EXACTLY ? (title.getLeft() + title.getRight() + mLineWidth) / 2 : title.getRight();
    }
}
