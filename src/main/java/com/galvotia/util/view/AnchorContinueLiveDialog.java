/*
 * Offers an anchor the choice of resuming or ending a live session whose ID is held in shared
 * preferences. Resuming dismisses the dialog and reopens the live through AppUtils.initGoodLive.
 * Ending sends an OkHttp PUT for that live while a progress dialog is shown. On success the stored
 * ID is cleared and the dialog closes; on failure the dialog stays open with an error toast.
 * builder() must run before any other method because it creates the Dialog.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 主播继续直播弹窗
 */
public class AnchorContinueLiveDialog implements View.OnClickListener {

    /**
     * An Activity is needed because the OkHttp callbacks post their UI work through runOnUiThread.
     */
    private Activity mContext;
    private Dialog dialog;

    public AnchorContinueLiveDialog(Activity context) {
        this.mContext = context;
    }

    public AnchorContinueLiveDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.anchor_live_continue_dialog, null);

        // 获取自定义Dialog布局中的控件
        TextView tv_cancel = view.findViewById(R.id.id_tv_cancel_live_ae);
        TextView tv_determine = view.findViewById(R.id.id_tv_determine_ae);

        // 设置监听
        tv_cancel.setOnClickListener(this);
        tv_determine.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        // Starts non-cancelable; setCancelable and setCanceledOnTouchOutside below can change this
        // after builder().
        dialog.setCancelable(false);

        // 调整dialog布局
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display dis = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The dialog spans the full default display width.
            lp.width = dis.getWidth();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        // When no live ID is stored, for example after a successful end has cleared it, either
        // button only closes the dialog and no request is sent.
        String liveID = SharedPreferencesUtil.getIsAnchorBeingLive(mContext);
        if (TextUtils.isEmpty(liveID)) {
            dialog.dismiss();
            return;
        }
        switch (v.getId()) {
            case R.id.id_tv_cancel_live_ae:
                initLiveState(liveID);
                break;
            case R.id.id_tv_determine_ae:
                dialog.dismiss();
                // Re-reads the stored ID, which here equals liveID because the check above already
                // passed.
                AppUtils.initGoodLive(mContext, SharedPreferencesUtil.getIsAnchorBeingLive(mContext), 1, 1);
                break;
        }
    }

    /**
     * 结束直播
     */
    private void initLiveState(String liveID) {
        String token = SharedPreferencesUtil.getToken(mContext, true);
        // Without a token the method returns before the progress dialog appears, and this dialog
        // stays open.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        ProgressDialog.getInstance().show(mContext, "正在加载");
        OkHttpClient okHttpClient = new OkHttpClient();
        // The mechanism ID goes in both the form body and the X-Mechanism-Id header; the body also
        // sets status to 2 and max_people to 10.
        FormBody body = new FormBody.Builder()
                .add("mechanism_id", SharedPreferencesUtil.getMechanismId(mContext))
                .add("status", "2")
                .add("max_people", "10")
                .build();
        // PUT to goods_live/{liveID} under SERVER_PATH_I, with the stored token sent unchanged as
        // the Authorization header.
        Request request = new Request.Builder()
                .url(RequestPath.SERVER_PATH_I + "/api/api/goods_live/" + liveID)
                .put(body)
                .addHeader("Authorization", token)
                .addHeader("X-Mechanism-Id", SharedPreferencesUtil.getMechanismId(mContext))
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is logged, the progress dialog is dismissed and the user is told,
                // while this dialog stays open so the user can try again.
                LogUtils.e("LIJIE", "onFailure: " + e.getMessage());
                showEndLiveFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is taken before the status check so the error branch can close it too.
                ResponseBody body = response.body();
                if (!response.isSuccessful()) {
                    LogUtils.e("LIJIE", "开始/结束直播----" + response.code());
                    if (body != null) {
                        body.close();
                    }
                    showEndLiveFailed();
                    return;
                }
                if (body != null) {
                    // string() reads the whole body only to log it; the content is not parsed, so
                    // any successful status counts as ended.
                    LogUtils.e("LIJIE", "开始/结束直播----" + body.string());
                    // onResponse runs on an OkHttp worker thread, so dialog, toast and preference
                    // updates are posted to the main thread.
                    mContext.runOnUiThread(() -> {
                        dialog.dismiss();
                        ProgressDialog.getInstance().initDismissSuccess1();
                        // Clearing the ID makes later clicks take the empty-ID early return in
                        // onClick.
                        SharedPreferencesUtil.setIsAnchorBeingLive(mContext, "");
                        ToastUtil.showCustomToast(mContext, "直播已结束", mContext.getResources().getColor(R.color.toast_color_correct));
                    });
                    body.close();
                }
            }
        });
    }

    /**
     * Shared by the network-failure and error-status paths; it dismisses the progress dialog but
     * leaves this dialog showing for another attempt.
     */
    private void showEndLiveFailed() {
        mContext.runOnUiThread(() -> {
            ProgressDialog.getInstance().initDismissSuccess1();
            ToastUtil.showCustomToast(mContext, "结束直播失败", mContext.getResources().getColor(R.color.toast_color_error));
        });
    }

    /**
     * These chainable setters need builder() to have run first, since they call into the dialog it
     * creates.
     */
    public AnchorContinueLiveDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AnchorContinueLiveDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
