/*
 * Infers the keyboard state from layout passes. On each global layout it measures how far the
 * visible window frame ends above the root view's bottom, and it notifies listeners only when the
 * inferred state flips.
 */
package com.galvotia.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a page's root view and tells its listeners when the soft keyboard opens or closes.
 */
public class SoftKeyBroadManager implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyBroadManager(View activityRootView) {
        this.activityRootView = activityRootView;
        // Registers at construction, so watching starts as soon as the manager exists; the state
        // is taken to be closed until the first layout shows otherwise.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // This is the part of the root hidden below the visible frame. Example: on a 2000 px root
        // whose frame ends at 1200, heightDiff is 800, which is more than 2000 / 4 = 500, so the
        // keyboard counts as open with a height of 800.
        int heightDiff = activityRootView.getRootView().getHeight() - r.bottom;
        // 可见区域比整屏矮出四分之一以上时视为键盘弹出
        boolean opened = heightDiff > activityRootView.getRootView().getHeight() / 4;
        // Notifications fire on change only: repeated layouts in the same state notify nothing,
        // and each listener sees opened and closed in turn.
        if (opened && !isSoftKeyboardOpened) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (!opened && isSoftKeyboardOpened) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
