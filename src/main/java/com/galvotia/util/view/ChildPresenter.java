package com.galvotia.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在列表项里的子列表：固定高度时自身可以上下滚动，滚动期间不让外层列表拦截触摸。
 */
public class ChildPresenter extends RecyclerView {

    public ChildPresenter(Context context) {
        super(context);
    }

    public ChildPresenter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildPresenter(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // 自身还能滚动时由自己处理
                boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
                getParent().requestDisallowInterceptTouchEvent(canScroll);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                    || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
