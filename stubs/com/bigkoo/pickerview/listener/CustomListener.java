// A small stand-in for com.bigkoo.pickerview.listener.CustomListener (Android-PickerView library), written from the app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Gets the caller's own top bar once it is inflated, to wire its buttons.
 */
public interface CustomListener {

    void customLayout(View v);
}
