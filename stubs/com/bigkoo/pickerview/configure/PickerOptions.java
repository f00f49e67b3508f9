// A small stand-in for com.bigkoo.pickerview.configure.PickerOptions (Android-PickerView library), written from the app's callers.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * What a picker builder collects for its picker view.
 */
public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    /** The caller's top bar layout, or 0 for the plain cancel / submit bar. */
    public int layoutRes;
    public CustomListener customListener;
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textColorConfirm = 0xFF333333;
    public int textColorCancel = 0xFF999999;
    /** Wheel text size in sp, or 0 for the wheel's own. */
    public int textSizeContent;
    public ViewGroup decorView;
    public boolean isDialog;
    public int option1;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
