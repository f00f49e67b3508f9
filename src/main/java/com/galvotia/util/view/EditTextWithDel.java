/*
 * Extends an app-compat text field so that a clear icon appears at its right end while the field
 * has focus and holds text, and tapping that icon empties the field. Every constructor runs init,
 * which loads and sizes the icon and attaches a text watcher. The watcher, focus changes and init
 * itself all call setDelVisible, which puts either the icon or null into the right compound
 * drawable slot. onTouchEvent compares that same slot with the icon by reference to decide whether
 * a lifted finger hit it.
 */
package com.galvotia.util.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带删除按钮的输入框：有内容且获得焦点时右侧显示删除图标，点击图标清空内容。
 */
public class EditTextWithDel extends AppCompatEditText {

    /**
     * Loaded once in init; when null the icon never appears and every touch goes straight to the
     * superclass.
     */
    private Drawable mDelDrawable;

    public EditTextWithDel(Context context) {
        super(context);
        init(context);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mDelDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (mDelDrawable != null) {
            // 图标大小与文字高度一致
            int size = (int) (getTextSize() * 1.2f);
            // The size is 1.2 times the text size in pixels, e.g. a 40 px text size gives a 48 by
            // 48 icon; setCompoundDrawables uses these bounds, so they must be set before the
            // first setDelVisible call.
            mDelDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so typing the first character shows the icon and deleting
                // the last one hides it.
                setDelVisible();
            }
        });
        // Sets the starting state for any text already applied by the superclass constructor; an
        // unfocused field starts without the icon.
        setDelVisible();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus hides the icon even when text remains.
        setDelVisible();
    }

    // 有内容且有焦点时显示删除图标
    private void setDelVisible() {
        if (mDelDrawable == null) {
            return;
        }
        boolean visible = isFocused() && length() > 0;
        // Left, top and bottom drawables are passed back unchanged, so only the right slot is ever
        // replaced here.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mDelDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起的位置落在删除图标上时清空
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == mDelDrawable && mDelDrawable != null) {
            // The hit area starts at the icon's left edge: for a 600 px wide view with 20 px right
            // padding and a 48 px icon, left is 532, and a lift at any x from 532 to 600 clears
            // the text.
            int left = getWidth() - getPaddingRight() - mDelDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= getWidth()) {
                // Returning true consumes the event, so the superclass does not also process this
                // lift.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
