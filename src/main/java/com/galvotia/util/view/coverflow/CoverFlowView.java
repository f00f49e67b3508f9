/*
 * Stacks the adapter's cards in the centre and spreads them out by translation, scale and depth
 * around the selected index. setAdapter builds every card at once and selects the middle one.
 * select updates the index, animates the new arrangement and posts the event. The view takes over
 * a gesture only after it moves past the touch slop, so taps still reach the cards' own click
 * listeners.
 */
package com.galvotia.util.view.coverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.galvotia.util.event.CoverFlowEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 卡片轮转视图：the adapter's cards side by side, the selected one centred in front at full size
 * and its neighbours smaller behind it. The middle card starts selected; a tap on a card or a
 * horizontal swipe selects another, which posts a {@link CoverFlowEvent} with its position.
 */
public class CoverFlowView extends FrameLayout {

    /** Share of a card's width between the centres of neighbouring cards. */
    private static final float SPACING = 0.6f;
    /**
     * Scale of every card except the selected one, whatever its distance.
     */
    private static final float SIDE_SCALE = 0.8f;

    private final int mTouchSlop;
    /**
     * Index of the centred card; child order matches adapter positions because cards are added in
     * order.
     */
    private int mSelected;
    private float mDownX;
    private boolean mSwiping;

    public CoverFlowView(Context context) {
        this(context, null);
    }

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(ICoverFlowAdapter adapter) {
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Each card is built fresh with a null convertView and then filled by getData.
            View card = adapter.getView(i, null, this);
            adapter.getData(card, i);
            final int position = i;
            card.setOnClickListener(v -> select(position));
            addView(card, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // For example, five cards centre index 2, and four cards also centre index 2.
        mSelected = count / 2;
        requestLayout();
    }

    private void select(int position) {
        // Out-of-range or unchanged picks are ignored, so no event is posted for them.
        if (position < 0 || position >= getChildCount() || position == mSelected) {
            return;
        }
        mSelected = position;
        arrange(true);
        EventBus.getDefault().post(new CoverFlowEvent(position));
    }

    /**
     * 按与选中卡片的距离摆放：offset, size and depth.
     */
    private void arrange(boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            int offset = i - mSelected;
            // Uses the laid-out width, which is 0 before layout; for example, a 200 px card two
            // steps away sits 2 × 200 × 0.6 = 240 px to the side.
            float x = offset * card.getWidth() * SPACING;
            float scale = offset == 0 ? 1f : SIDE_SCALE;
            // 离中间越远越靠后
            card.setTranslationZ(-Math.abs(offset));
            if (animate) {
                card.animate().translationX(x).scaleX(scale).scaleY(scale).setDuration(300).start();
            } else {
                card.setTranslationX(x);
                card.setScaleX(scale);
                card.setScaleY(scale);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-applied without animation after each layout, once card widths are known.
        arrange(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mSwiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 横向滑动由本视图处理，点击留给卡片
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mSwiping = true;
                }
                break;
            default:
                break;
        }
        // Once this is true, the rest of the gesture goes to onTouchEvent instead of the cards.
        return mSwiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                // A swipe left moves to the next card and a swipe right to the previous one, one
                // card per gesture.
                if (dx < -mTouchSlop) {
                    select(mSelected + 1);
                } else if (dx > mTouchSlop) {
                    select(mSelected - 1);
                }
                mSwiping = false;
                return true;
            default:
                return true;
        }
    }
}
