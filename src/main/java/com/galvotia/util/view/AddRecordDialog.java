/*
 * Dialog wrapper in which the user types a follow-up record, which is then POSTed with uid, role
 * and type "2". builder() must run before any other method, because they all use the dialog it
 * creates. The save button's text doubles as a busy flag: it switches to the saving label while
 * the request is out and back to "保存" on error or on a parsed response. On code 200 a success
 * toast appears. When the host is FollowUpRecordActivity, the dialog also closes after one second
 * and that activity reloads its records.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.personal.FollowUpRecordActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AddRecordDialog implements View.OnClickListener {

    private TextView id_tv_save_ar;
    private EditText id_et_record_ar;

    private Activity mContext;
    private String mUid;
    private String mRole;
    private Dialog dialog;

    /**
     * The Activity doubles as the inflation context, the toast context, and the host that may be
     * refreshed after a successful save.
     */
    public AddRecordDialog(Activity context, String uid, String role) {
        this.mContext = context;
        this.mUid = uid;
        this.mRole = role;
    }


    public AddRecordDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.add_record_dialog, null);

        id_et_record_ar = (EditText) view.findViewById(R.id.id_et_record_ar);

        TextView id_tv_close_ar = (TextView) view.findViewById(R.id.id_tv_close_ar);
        id_tv_save_ar = (TextView) view.findViewById(R.id.id_tv_save_ar);

        id_tv_close_ar.setOnClickListener(this);
        id_tv_save_ar.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);

        // By default the back key does not close the dialog; setCancelable can change that after
        // builder().
        dialog.setCancelable(false);
        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // The window is stretched to the full width of the default display and centred.
            p.width = d.getWidth();
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.id_tv_close_ar) {
            dialog.dismiss();
        } else if (i == R.id.id_tv_save_ar) {
            // Taps that arrive while the label reads anything other than "保存", such as during a
            // pending save, only show a wait toast, so a second request is not sent.
            if (id_tv_save_ar.getText().toString().equals("保存")) {
                initAddRecord();
            } else {
                ToastUtil.showCustomToast(mContext, "保存中请稍后", mContext.getResources().getColor(R.color.toast_color_correct));
            }

        }
    }

    private void initAddRecord() {
        //判断网络情况
        if (!NetStatusUtil.getStatus(mContext)) {
            ToastUtil.showCustomToast(mContext, R.string.net_focus_err, mContext.getResources().getColor(R.color.toast_color_error));
            return;
        }
        Map<String, Object> objectMap = new HashMap<>();
        String id_et_record_ar1 = id_et_record_ar.getText().toString();
        // Empty input returns before the label changes, so the user can type and tap again.
        // Whitespace-only text is not empty and passes this check.
        if (TextUtils.isEmpty(id_et_record_ar1)) {
            ToastUtil.showCustomToast(mContext, "请输入跟进记录", mContext.getResources().getColor(R.color.toast_color_error));
            return;
        } else {
            id_tv_save_ar.setText("保存中");
            id_tv_save_ar.setTextColor(mContext.getResources().getColor(R.color.gray999999));
        }
        objectMap.put("content", id_et_record_ar1);
        objectMap.put("uid", mUid);
        objectMap.put("type", "2");
        objectMap.put("role", mRole);

        // The same map is passed both as builder parameters and as the POST body, without caching
        // or logging.
        new Novate.Builder(mContext)
                .addParameters(objectMap)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(false)
                .build()
                .post("/api/api/conversion/record", objectMap, new BaseSubscriber<ResponseBody>(mContext) {

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // Restoring the label and colour re-enables saving, since onClick checks
                        // the label text.
                        id_tv_save_ar.setText("保存");
                        id_tv_save_ar.setTextColor(mContext.getResources().getColor(R.color.blue576A9A));
                        LogUtils.e("--  添加维护记录---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  添加维护记录---onNext" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            // Only code 200 counts as success. Any other code restores the button
                            // and shows the server's "message" field as an error toast.
                            if (code == 200) {
                                id_tv_save_ar.setText("保存");
                                id_tv_save_ar.setTextColor(mContext.getResources().getColor(R.color.blue576A9A));
                                ToastUtil.showCustomToast(mContext, "添加成功", mContext.getResources().getColor(R.color.toast_color_correct));
                                // With any other host Activity the dialog stays open after a
                                // successful save and the input keeps its text.
                                if (mContext instanceof FollowUpRecordActivity) {
                                    FollowUpRecordActivity followUpRecordActivity = (FollowUpRecordActivity) mContext;
                                    // After a 1000 ms delay on a new Handler, the dialog is
                                    // dismissed and then the activity's record list is reloaded.
                                    new Handler().postDelayed(() -> {
                                        dialog.dismiss();
                                        followUpRecordActivity.initConversionRecord();
                                    }, 1000);
                                }

                            } else {
                                id_tv_save_ar.setText("保存");
                                id_tv_save_ar.setTextColor(mContext.getResources().getColor(R.color.blue576A9A));
                                String message = jsonObject.getString("message");
                                ToastUtil.showCustomToast(mContext, message, mContext.getResources().getColor(R.color.toast_color_error));
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Calling this before builder() fails, because dialog is still null.
     */
    public AddRecordDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public AddRecordDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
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
