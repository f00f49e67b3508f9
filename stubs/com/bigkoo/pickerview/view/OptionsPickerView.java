// A small stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView library), written from the app's callers.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

/**
 * Picks from one to three linked lists: the second wheel shows the list for the first wheel's
 * choice, the third the list for the first two.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private NumberPicker mWheel1;
    private NumberPicker mWheel2;
    private NumberPicker mWheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    /** The lists to pick from; the second and third may be null for fewer wheels. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        mWheels.removeAllViews();
        mWheel1 = addWheel();
        mWheel2 = options2 == null ? null : addWheel();
        mWheel3 = options3 == null ? null : addWheel();
        setItems(mWheel1, options1);
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillSecond());
        if (mWheel2 != null) {
            mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fillThird());
        }
        setSelectOptions(mOptions.option1);
    }

    /** Turns the first wheel to option1. */
    public void setSelectOptions(int option1) {
        if (mWheel1 != null) {
            mWheel1.setValue(option1);
            fillSecond();
        }
    }

    @Override
    public void returnData() {
        if (mOptions.optionsSelectListener != null) {
            // The listener gets null for the view here, where the library passes the clicked
            // submit button.
            mOptions.optionsSelectListener.onOptionsSelect(value(mWheel1), value(mWheel2), value(mWheel3), null);
        }
    }

    private void fillSecond() {
        if (mWheel2 != null) {
            setItems(mWheel2, at(mOptions2, mWheel1.getValue()));
        }
        fillThird();
    }

    private void fillThird() {
        if (mWheel3 != null) {
            setItems(mWheel3, at(at(mOptions3, mWheel1.getValue()), mWheel2.getValue()));
        }
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists == null || index >= lists.size() ? Collections.emptyList() : lists.get(index);
    }

    private static int value(NumberPicker wheel) {
        return wheel == null ? 0 : wheel.getValue();
    }
}
