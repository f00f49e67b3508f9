// A small stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView library), written from the app's callers.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Picks a date and time within a range, on wheels for year, month, day, hour, minute and second
 * as the type asks.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mCurrent = Calendar.getInstance();
    private final NumberPicker[] mWheel = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart = options.startDate != null ? options.startDate : yearStart(1900);
        // With no end date, the last moment that can be picked here is the start of 2101, so the
        // year wheel reaches 2101; the library's default years end at 2100.
        mEnd = options.endDate != null ? options.endDate : yearStart(2101);
        if (options.date != null) {
            mCurrent.setTimeInMillis(options.date.getTimeInMillis());
        }
        mCurrent.set(Calendar.MILLISECOND, 0);
        int[][] ranges = {{mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR)}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            final String unit = UNITS[i];
            NumberPicker wheel = addWheel();
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setFormatter(v -> (v < 10 ? "0" : "") + v + unit);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> sync());
            wheel.setVisibility(options.type[i] ? NumberPicker.VISIBLE : NumberPicker.GONE);
            mWheel[i] = wheel;
        }
        show(mCurrent);
    }

    @Override
    public void returnData() {
        if (mOptions.timeSelectListener != null) {
            // The view given to the listener is null here; the library passes the clicked submit
            // button.
            mOptions.timeSelectListener.onTimeSelect(mCurrent.getTime(), null);
        }
    }

    /** Reads the wheels into the time, keeps it inside the range and shows it back. */
    private void sync() {
        Calendar picked = (Calendar) mCurrent.clone();
        picked.set(Calendar.DAY_OF_MONTH, 1);
        picked.set(Calendar.YEAR, mWheel[0].getValue());
        picked.set(Calendar.MONTH, mWheel[1].getValue() - 1);
        picked.set(Calendar.DAY_OF_MONTH, Math.min(mWheel[2].getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) {
            picked.set(FIELDS[i], mWheel[i].getValue());
        }
        if (picked.before(mStart)) {
            picked.setTimeInMillis(mStart.getTimeInMillis());
        } else if (picked.after(mEnd)) {
            picked.setTimeInMillis(mEnd.getTimeInMillis());
        }
        mCurrent.setTimeInMillis(picked.getTimeInMillis());
        show(mCurrent);
    }

    private void show(Calendar time) {
        mWheel[2].setMaxValue(time.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < 6; i++) {
            mWheel[i].setValue(time.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }
}
