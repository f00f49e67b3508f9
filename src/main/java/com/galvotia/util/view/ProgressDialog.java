/*
 * Process-wide singleton loading indicator. show() builds a new Dialog with only the loading panel
 * visible. The dismiss methods post a Runnable that swaps in the success or error panel showing
 * mContextHint, then dismiss after 500 ms using a Timer. The Handler is created without a Looper,
 * so it binds to the looper of the thread that first calls getInstance().
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 提示
 */

public class ProgressDialog {

    private Dialog dialog;

    private String mContextHint;

    private Handler handler = new Handler();

    private static volatile ProgressDialog instance;

    private LinearLayout ll_load, ll_jg_hud_success, ll_jg_hud_error;
    private TextView tv_jg_hud_error, tv_jg_hud_success;

    /**
     * Double-checked locking on a volatile field, so only one instance is ever created.
     */
    public static ProgressDialog getInstance() {
        if (instance == null) {
            synchronized (ProgressDialog.class) {
                if (instance == null) {
                    instance = new ProgressDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Each call replaces dialog and the panel fields, so the dismiss methods always act on the
     * most recent dialog.
     */
    public void show(Context context, String message) {
        dialog = new Dialog(context, R.style.MyDialog);
        // 这里的载入的是Dialog的布局
        dialog.setContentView(R.layout.load_dialog);
        dialog.setCanceledOnTouchOutside(false);
        TextView loading_msg = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        ll_load = dialog.findViewById(R.id.ll_load);
        ll_jg_hud_success = dialog.findViewById(R.id.ll_jg_hud_success);
        ll_jg_hud_error = dialog.findViewById(R.id.ll_jg_hud_error);
        tv_jg_hud_error = dialog.findViewById(R.id.tv_jg_hud_error);
        tv_jg_hud_success = dialog.findViewById(R.id.tv_jg_hud_success);

        ll_load.setVisibility(View.VISIBLE);
        ll_jg_hud_success.setVisibility(View.GONE);
        ll_jg_hud_error.setVisibility(View.GONE);

        // The message is set only if the layout contains that TextView.
        if (null != loading_msg)
            loading_msg.setText(message);
        // 显示对话框
        dialog.show();
    }

    /**
     * Returns true both before any show() call and while showing; false only when a dialog exists
     * and is hidden.
     */
    public boolean isDialogShowing() {
        if (dialog == null || dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing if show() was never called; otherwise the error panel stays visible for about
     * 500 ms before dismissal, using a new Timer per call.
     */
    public void dismissError(String contentHint) {
        if (null != dialog) {
            mContextHint = contentHint;
            handler.post(mErrorResults);
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            };
            timer.schedule(task, 500); // 延时0.5s执行
        }
    }

    /**
     * type 1 also finishes the activity after dismissing; any other value only dismisses.
     */
    public void dismissSuccess(Activity activity, String contentHint, int type) {
        if (null != dialog) {
            mContextHint = contentHint;
            handler.post(mSuccessResults);
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    dialog.dismiss();
                    if (type == 1) {
                        activity.finish();
                    }
                }
            };
            timer.schedule(task, 500); // 延时0.5s执行
        }
    }

    /**
     * Same as dismissSuccess but never finishes an activity.
     */
    public void initDismissSuccess(String contentHint) {
        if (null != dialog) {
            mContextHint = contentHint;
            handler.post(mSuccessResults);
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            };
            timer.schedule(task, 500); // 延时0.5s执行
        }
    }

    /**
     * Dismisses immediately, without showing a result panel.
     */
    public void initDismissSuccess1() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Both runnables read mContextHint when they run, so if a second dismiss call lands before a
     * post runs, the later hint is shown.
     */
    private Runnable mSuccessResults = new Runnable() {
        @Override
        public void run() {
            ll_jg_hud_success.setVisibility(View.VISIBLE);
            ll_jg_hud_error.setVisibility(View.GONE);
            ll_load.setVisibility(View.GONE);
            tv_jg_hud_success.setText(mContextHint);
        }
    };
    private Runnable mErrorResults = new Runnable() {
        @Override
        public void run() {
            tv_jg_hud_error.setText(mContextHint);
            ll_jg_hud_error.setVisibility(View.VISIBLE);
            ll_load.setVisibility(View.GONE);
            ll_jg_hud_success.setVisibility(View.GONE);
        }
    };
}
