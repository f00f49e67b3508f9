/*
 * Pager that repeats a list of views over a long position range so swiping seems endless, with
 * optional timed page turns. setViewList installs the views and a LoopAdapter and jumps to the
 * middle of the range. Positions map to views by modulo, both in the adapter and before they reach
 * the listener or getItem. One Handler runnable drives the auto turn: restartAutoChange clears it
 * and reposts it only when auto change is on, the view is attached and there is more than one
 * view, and touch, attach and detach stop or restart it.
 */
package com.galvotia.util.view.channelutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环轮播的 ViewPager：pages past the last one start again at the first; with auto change on it
 * turns a page every auto change time (4000 ms unless set) while not touched. Positions given out
 * (getItem, the selected listener) are indexes into the view list.
 */
public class LoopViewPager extends ViewPager {

    /** Pages per view in the looping range; the pager starts in its middle. */
    private static final int LOOPS = 1000;

    /**
     * Bound to the main looper, so the auto turn always runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<View> mViews = new ArrayList<>();
    private boolean mAutoChange;
    private long mAutoChangeTime = 4000;
    private OnItemSelectedListener mOnItemSelectedListener;

    private final Runnable mAutoRunnable = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1, true);
            // The runnable reposts itself, so one post keeps the pager turning until
            // removeCallbacks clears it.
            mHandler.postDelayed(this, mAutoChangeTime);
        }
    };

    public interface OnItemSelectedListener {
        void onItemSelected(int position, View view);
    }

    public LoopViewPager(@NonNull Context context) {
        this(context, null);
    }

    public LoopViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mOnItemSelectedListener != null && !mViews.isEmpty()) {
                    int index = position % mViews.size();
                    mOnItemSelectedListener.onItemSelected(index, mViews.get(index));
                }
            }
        });
    }

    public void setViewList(List<View> views) {
        mViews.clear();
        mViews.addAll(views);
        setAdapter(new LoopAdapter());
        if (mViews.size() > 1) {
            // Starts in the middle so there is room both ways; for example, three views give 3000
            // positions and a start at 1500, and 1500 % 3 = 0 keeps view 0 first.
            setCurrentItem(mViews.size() * LOOPS / 2, false);
        }
        // restartAutoChange removes any pending turn before posting, so repeated calls never leave
        // two runnables queued.
        restartAutoChange();
    }

    public void setAutoChange(boolean autoChange) {
        mAutoChange = autoChange;
        restartAutoChange();
    }

    public void setAutoChangeTime(long autoChangeTime) {
        mAutoChangeTime = autoChangeTime;
        restartAutoChange();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * 当前显示的是第几个 view
     */
    public int getItem() {
        // For example, position 1502 with three views gives 2; with no views it gives 0.
        return mViews.isEmpty() ? 0 : getCurrentItem() % mViews.size();
    }

    private void restartAutoChange() {
        mHandler.removeCallbacks(mAutoRunnable);
        // A single view has no neighbour to turn to, and a detached pager is not driven;
        // onAttachedToWindow calls this again later.
        if (mAutoChange && mViews.size() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mAutoRunnable, mAutoChangeTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时不自动翻页，松开后重新计时
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mAutoRunnable);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartAutoChange();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoChange();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mAutoRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Position p shows view p % size. With two views one view can be wanted at two positions at
     * once, so a view is taken from wherever it sits before it is added.
     */
    private class LoopAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One view, or none, gets a plain count with no looping range.
            return mViews.size() > 1 ? mViews.size() * LOOPS : mViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mViews.get(position % mViews.size());
            ViewParent parent = view.getParent();
            // A view can have only one parent, and addView throws if it already has one, so the
            // view is detached from wherever it sits first.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // A view still shown at another position stays
            View view = (View) object;
            // For example, with two views, moving from 1000 to 1001 destroys 999, whose view 1 is
            // also the view at 1001, so it stays.
            if (view.getParent() == container && !isShownElsewhere(view, position)) {
                container.removeView(view);
            }
        }

        private boolean isShownElsewhere(View view, int position) {
            int current = getCurrentItem();
            // Checks only the pages beside the current one, which are the pages the pager keeps
            // with its default off-screen limit of one.
            for (int p = current - 1; p <= current + 1; p++) {
                if (p != position && p >= 0 && p < getCount() && mViews.get(p % mViews.size()) == view) {
                    return true;
                }
            }
            return false;
        }
    }
}
