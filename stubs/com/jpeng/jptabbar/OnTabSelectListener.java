// A small stand-in for com.jpeng.jptabbar.OnTabSelectListener (JPTabBar library), written from the app's callers.
package com.jpeng.jptabbar;

/**
 * Hears the tabs of a JPTabBar being selected.
 */
public interface OnTabSelectListener {

    /** A tab was selected, by a click or by setSelectTab. */
    void onTabSelect(int index);

    /** Asked before a clicked tab is selected; true keeps the selection where it is. */
    boolean onInterruptSelect(int index);
}
