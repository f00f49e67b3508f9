/*
 * A SeekBar for slide-to-verify that ignores drags starting too far right of a fixed thumb
 * position. On each press it checks the touch x against index. A rejected press swallows its move
 * and up events so the progress cannot change.
 */
package com.galvotia.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerificationSeekBar extends SeekBar {

    /**
     * Reset to true on every press, so one rejected press does not block the next.
     */
    private boolean dragAllowed = true;
    private int index = 150; //滑块的位置

    public VerificationSeekBar(Context context) {
        super(context);
    }

    public VerificationSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int currentX = (int) event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragAllowed = true;
            // 按下位置离滑块太远时不响应拖动
            if (currentX - index > 20) {
                dragAllowed = false;
                return true;
            }
        }
        // Move and UP events from a rejected press are consumed, so the progress does not change;
        // CANCEL still reaches the SeekBar.
        if ((event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) && !dragAllowed) return true;
        return super.dispatchTouchEvent(event);
    }
}
