/*
 * Shows a full-width dialog, pinned to the bottom of the screen, with a date picker and a 24-hour
 * time picker, and writes the chosen moment into the TextView passed to the constructor. builder()
 * inflates the layout and seeds the pending year, month, day, hour and minute from the clock. It
 * also registers a listener that keeps hour and minute in step with the time picker. builder()
 * must run before show(), setCancelable() or the other wrappers, because they all use the dialog
 * it creates. onClick() writes either the current time, or the picked moment when
 * isDateOneBigger() finds it later than now.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galvotia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * @Describe 选择时间弹窗
 */
public class LiveSelectionTimeDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog dialog;
    private TextView mTextView;

    private DatePicker id_dp_data_picker_std;

    /**
     * Pending selection. month is 1-based. Hour and minute change only through the time picker
     * listener. The three date fields are overwritten from the date picker when save is clicked.
     */
    private int year;
    private int month;
    private int day;
    private int hourOfDay;
    private int minute;

    public LiveSelectionTimeDialog(Context context, TextView textView) {
        this.mContext = context;
        this.mTextView = textView;
    }

    public LiveSelectionTimeDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_selection_time_dialog, null);

        // 获取自定义Dialog布局中的控件
        id_dp_data_picker_std = view.findViewById(R.id.id_dp_data_picker_std);
        TimePicker id_tp_time_picker_std = view.findViewById(R.id.id_tp_time_picker_std);
        TextView id_tv_save_std = view.findViewById(R.id.id_tv_save_std);
        TextView id_tv_present_time_std = view.findViewById(R.id.id_tv_present_time_std);

        // 添加监听
        id_tv_save_std.setOnClickListener(this);
        id_tv_present_time_std.setOnClickListener(this);

        // 配置
        id_tp_time_picker_std.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        id_tp_time_picker_std.setIs24HourView(true);

        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding one gives 1 to 12. The same adjustment is made
        // when the date picker is read on save.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        // Hour and minute are updated only here. If the user never touches the time picker, they
        // keep the clock values from when builder() ran, not from when save is clicked.
        id_tp_time_picker_std.setOnTimeChangedListener((view1, hourOfDay, minute) -> {
            LiveSelectionTimeDialog.this.hourOfDay = hourOfDay;
            LiveSelectionTimeDialog.this.minute = minute;
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // The back key does not close the dialog. Only the two buttons, dismiss() or a later
        // setCancelable(true) change that.
        dialog.setCancelable(false);

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager manager = dialogWindow.getWindowManager();
            Display display = manager.getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Full display width combined with bottom gravity makes the dialog sit as a sheet
            // along the screen's lower edge.
            lp.width = display.getWidth();
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        Date presentTime = new Date();
        // The same pattern formats "now" for the present-time button and for the comparison on
        // save.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        switch (v.getId()) {
            case R.id.id_tv_present_time_std:
                String present = s.format(presentTime);
                mTextView.setText(present);
                dialog.dismiss();
                break;
            case R.id.id_tv_save_std:
                year = id_dp_data_picker_std.getYear();
                month = id_dp_data_picker_std.getMonth() + 1;
                day = id_dp_data_picker_std.getDayOfMonth();

                // Fields are not zero-padded. For example, month 3, day 5, hour 9, minute 7 give
                // "Y-3-5 9:7:00". SimpleDateFormat parsing accepts the shorter numeric fields, and
                // this unpadded text is what the TextView shows.
                String futureTime = year + "-" + month + "-" + day + " " + hourOfDay + ":" + minute + ":00";
                // "Now" is truncated to whole seconds by formatting. A picked moment equal to or
                // earlier than that falls back to the present time.
                boolean dateOneBigger = isDateOneBigger(futureTime, s.format(presentTime));

                if(dateOneBigger){
                    mTextView.setText(futureTime);
                }else {
                    mTextView.setText(s.format(presentTime));
                }
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 设置是否可取消
     */
    public LiveSelectionTimeDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    /**
     * 设置在点击Dialog外是否取消Dialog
     */
    public LiveSelectionTimeDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 显示
     */
    public void show() {
        dialog.show();
    }

    /**
     * 取消
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 是否显示
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * 比较两个日期的大小，日期格式为yyyy-MM-dd HH:mm:ss
     *
     * @param DATE1 第一个日期
     * @param DATE2 第二个日期
     * @return true 第一个日期大于第二个日期，false 第一个日期小于等于第二个日期
     */
    public static boolean isDateOneBigger(String DATE1, String DATE2) {
        // Both strings are parsed with the same pattern. The result is true only when the first is
        // strictly later; equal times return false because isBigger starts false. If either parse
        // fails, the stack trace is printed and the null date makes requireNonNull throw
        // NullPointerException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dt1 = null;
        Date dt2 = null;
        boolean isBigger = false;
        try {
            dt1 = sdf.parse(DATE1);
            dt2 = sdf.parse(DATE2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (Objects.requireNonNull(dt1).getTime() > Objects.requireNonNull(dt2).getTime()) {
            isBigger = true;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = false;
        }
        return isBigger;
    }
}
