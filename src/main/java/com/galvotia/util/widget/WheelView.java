/*
 * Vertical picker drawn wholly in onDraw: mCurrentItem sits in the centre row and mOffset holds
 * the partial drag, so item current+i is drawn i rows from the centre plus the offset. A drag
 * feeds scrollBy, which turns each half row of offset into a change of current item, and release
 * drops the offset to snap. setCurrentItem is the one place that notifies changed listeners.
 * Touches are ignored while there are no items.
 */
package com.galvotia.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：the items of a {@link WheelAdapter} in a vertical wheel, five in view, the current
 * one in the middle between two lines. Dragging turns the wheel item by item and on release it
 * settles on the middle item; a tap without dragging clicks the item under the finger. Changed,
 * scrolling and clicked listeners hear of each.
 */
public class WheelView extends View {

    /**
     * Odd, so one item sits in the centre row; the view is this many rows tall.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    /**
     * Row height, 40dp in px; also the unit for offsets and tap positions.
     */
    private final float mItemHeight;
    private final int mTouchSlop;

    private WheelAdapter mAdapter;
    private int mCurrentItem;
    /** How far the items are dragged from their resting place, px; positive is downwards. */
    private float mOffset;
    private float mDownY;
    private float mLastY;
    private boolean mScrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#E5E5E5"));
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // Resets to the first item without notifying changed listeners; requestLayout is needed
        // because the width depends on the adapter.
        mCurrentItem = 0;
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        // Out-of-range and unchanged indexes are ignored, so listeners only hear real changes.
        if (mAdapter == null || index < 0 || index >= mAdapter.getItemsCount() || index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        for (OnWheelChangedListener listener : mChangingListeners) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.add(listener);
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽度按最长条目估算
        int length = mAdapter == null ? 0 : mAdapter.getMaximumLength();
        // Two widths of "0" per character of the longest item, e.g. 9 px × 2 × 4 = 72 px plus
        // padding; the height fits five rows.
        int width = (int) (mTextPaint.measureText("0") * 2 * Math.max(length, 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Shift from the row centre to the baseline: ascent is negative, so e.g. ascent -15 and
        // descent 4 give 5.5 px down, centring the glyphs on the row.
        float baseline = -(metrics.ascent + metrics.descent) / 2;
        // Runs i from -3 to 3, one row past each visible edge, so an item sliding in during a drag
        // is already drawn; indexes outside the adapter and null items are skipped.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = mCurrentItem + i;
            String text = index >= 0 && index < count() ? mAdapter.getItem(index) : null;
            if (text == null) {
                continue;
            }
            mTextPaint.setColor(Color.parseColor(i == 0 ? "#333333" : "#AAAAAA"));
            canvas.drawText(text, getWidth() / 2f, centerY + i * mItemHeight + mOffset + baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no items lets the touch go to other views.
        if (count() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastY = mDownY;
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag begins only past the touch slop from the down point; until then the
                // gesture may still be a tap.
                if (!mScrolling && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mScrolling = true;
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (mScrolling) {
                    // Uses the change since the last event, so the slop distance itself is not
                    // applied to the wheel.
                    scrollBy(event.getY() - mLastY);
                }
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a drag, release drops the offset and snaps to the current item without
                // animation; CANCEL ends a drag the same way but never clicks.
                if (mScrolling) {
                    // 停在中间那一项
                    mOffset = 0;
                    mScrolling = false;
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Row of the tap relative to the centre: with 40 px rows and 200 px height, y
                    // = 130 gives (130 - 100) / 40 = 0.75, rounded to 1, so the item below the
                    // current one is clicked; taps on empty rows fire nothing.
                    int index = mCurrentItem + Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
                    if (index >= 0 && index < count()) {
                        for (OnWheelClickedListener listener : mClickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Moves the items by dy; each half item passed makes the next item current.
     */
    private void scrollBy(float dy) {
        mOffset += dy;
        // Dragging down brings earlier items to the centre. Example with 40 px rows: offset 0 plus
        // dy 25 gives 25 > 20, so the offset becomes -15 and the current item moves back one; a
        // fast drag can pass several items in one call, each firing changed listeners.
        while (mOffset > mItemHeight / 2 && mCurrentItem > 0) {
            mOffset -= mItemHeight;
            setCurrentItem(mCurrentItem - 1);
        }
        // Mirror of the loop above for dragging up; at the first or last item the loops stop and
        // the clamp below holds the offset within half a row.
        while (mOffset < -mItemHeight / 2 && mCurrentItem < count() - 1) {
            mOffset += mItemHeight;
            setCurrentItem(mCurrentItem + 1);
        }
        // 到头了不再拖动
        mOffset = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mOffset));
    }
}
