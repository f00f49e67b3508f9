// A small stand-in for com.jpeng.jptabbar.BadgeDismissListener (JPTabBar library), written from the app's callers.
package com.jpeng.jptabbar;

/**
 * Hears the user dismiss a tab's badge.
 */
public interface BadgeDismissListener {

    void onDismiss(int index);
}
