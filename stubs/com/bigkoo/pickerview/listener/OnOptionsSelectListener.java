// A small stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectListener (Android-PickerView library), written from the app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Hears the options picked: the index on each of the three wheels (0 for a wheel not shown).
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
