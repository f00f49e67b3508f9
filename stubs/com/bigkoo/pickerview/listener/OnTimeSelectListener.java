// A small stand-in for com.bigkoo.pickerview.listener.OnTimeSelectListener (Android-PickerView library), written from the app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Hears the date and time picked.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
