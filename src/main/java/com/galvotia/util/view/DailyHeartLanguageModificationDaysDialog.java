/*
 * Lets the user confirm a check-in by either keeping the current streak count or typing a new one,
 * and then posts the chosen count to the carding/share endpoint. builder() inflates the layout,
 * shows the current count with a morning or evening hint, and wires the clicks. onClick records
 * which option is chosen by enabling or disabling the text field and checks the input when the
 * user confirms. initCouponsReceive sends the count, and on success it pushes the server's new
 * streak into the host activity and closes the dialog. Tapping outside does not close the dialog;
 * the back key closes it and also backs out of the host.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.DailyHeartLanguageStyleTwoActivity;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 修改打卡天数 Dialog
 */
public class DailyHeartLanguageModificationDaysDialog implements View.OnClickListener {

    /**
     * Stays false until the user taps either option and is never reset afterwards, so confirm
     * refuses only while no option has been touched.
     */
    private boolean is_Submit = false;
    private Dialog dialog;
    /**
     * Values 1 and 2 select the morning or evening hint; any other value keeps the hint text from
     * the layout.
     */
    private int mType;
    /**
     * Shown as the current count, and sent unchanged when the "use current" option is chosen.
     */
    private String mNum;
    private Context mContext;
    private ImageView id_iv_use_current_daily_mdc, id_iv_write_yourself_daily_mdc;
    private EditText id_et_days_daily_mdc;
    private TextView id_tv_use_current_daily_mdc, id_tv_write_yourself_daily_mdc;

    public DailyHeartLanguageModificationDaysDialog(Context context, int type, String num) {
        mContext = context;
        mType = type;
        mNum = num;
    }

    public DailyHeartLanguageModificationDaysDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.daily_heart_language_modification_days_dialog, null);

        // 布局初始化
        TextView id_tv_hint_daily_mdc = view.findViewById(R.id.id_tv_hint_daily_mdc);
        TextView id_tv_days_daily_mdc = view.findViewById(R.id.id_tv_days_daily_mdc);
        LinearLayout id_ll_use_current_daily_mdc = view.findViewById(R.id.id_ll_use_current_daily_mdc);
        id_iv_use_current_daily_mdc = view.findViewById(R.id.id_iv_use_current_daily_mdc);
        id_tv_use_current_daily_mdc = view.findViewById(R.id.id_tv_use_current_daily_mdc);
        LinearLayout id_ll_write_yourself_daily_mdc = view.findViewById(R.id.id_ll_write_yourself_daily_mdc);
        id_iv_write_yourself_daily_mdc = view.findViewById(R.id.id_iv_write_yourself_daily_mdc);
        id_tv_write_yourself_daily_mdc = view.findViewById(R.id.id_tv_write_yourself_daily_mdc);
        id_et_days_daily_mdc = view.findViewById(R.id.id_et_days_daily_mdc);
        TextView id_tv_confirm_daily_mdc = view.findViewById(R.id.id_tv_confirm_daily_mdc);

        // 设置监听
        id_ll_use_current_daily_mdc.setOnClickListener(this);
        id_ll_write_yourself_daily_mdc.setOnClickListener(this);
        id_tv_confirm_daily_mdc.setOnClickListener(this);

        // 默认不可编辑
        id_et_days_daily_mdc.setEnabled(false);

        // 展示打卡天数
        id_tv_days_daily_mdc.setText(mNum);
        if (mType == 1) {
            id_tv_hint_daily_mdc.setText("您已连续说早安");
        }
        if (mType == 2) {
            id_tv_hint_daily_mdc.setText("您已连续说晚安");
        }

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // The back key can still cancel; the key listener below handles it.
        dialog.setCanceledOnTouchOutside(false);
        // 监听Dialog返回键
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Dismisses, then calls the host's onBackPressed, so leaving the dialog with back also
            // leaves the host screen; returning true consumes the key.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss();
                if (mContext instanceof DailyHeartLanguageStyleTwoActivity) {
                    ((DailyHeartLanguageStyleTwoActivity) mContext).onBackPressed();
                }
                return true;
            }
            return false;
        });
        // 获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog居中显示
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = d.getWidth();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ll_use_current_daily_mdc: // 打卡天数
                // 文字样式设置
                id_iv_use_current_daily_mdc.setImageResource(R.mipmap.daily_modification_days_selected);
                // Marks this option as selected and greys out the other one; the custom option
                // below mirrors these four calls.
                id_tv_use_current_daily_mdc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                id_iv_write_yourself_daily_mdc.setImageResource(R.mipmap.daily_modification_days_unchecked);
                id_tv_write_yourself_daily_mdc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                // 不可编辑
                id_et_days_daily_mdc.setEnabled(false);
                is_Submit = true;
                break;
            case R.id.id_ll_write_yourself_daily_mdc: // 自定义
                // 文字样式设置
                id_iv_write_yourself_daily_mdc.setImageResource(R.mipmap.daily_modification_days_selected);
                id_tv_write_yourself_daily_mdc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                id_iv_use_current_daily_mdc.setImageResource(R.mipmap.daily_modification_days_unchecked);
                id_tv_use_current_daily_mdc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                // 可编辑
                id_et_days_daily_mdc.setEnabled(true);
                is_Submit = true;
                break;
            case R.id.id_tv_confirm_daily_mdc: // 确定
                // Shows an error toast and sends nothing until the user has picked an option.
                if (!is_Submit) {
                    ToastUtil.showCustomToast(mContext, "您还未进行任何操作", mContext.getResources().getColor(R.color.toast_color_error));
                    return;
                }
                String days = mNum;
                // Checks run only in custom mode and accept 1 to 2000 inclusive. For example, "0"
                // and "2001" are rejected, while "15" passes.
                if (id_et_days_daily_mdc.isEnabled()) {
                    days = id_et_days_daily_mdc.getText().toString();
                    // 如果为空
                    if (TextUtils.isEmpty(days)) {
                        ToastUtil.showCustomToast(mContext, "请输入打卡的天数", mContext.getResources().getColor(R.color.toast_color_error));
                        return;
                    }
                    // 如果小于1
                    if (Integer.parseInt(days) < 1) {
                        ToastUtil.showCustomToast(mContext, "打卡天数不能少于1天", mContext.getResources().getColor(R.color.toast_color_error));
                        return;
                    }
                    // 如果大于2000
                    if (Integer.parseInt(days) > 2000) {
                        ToastUtil.showCustomToast(mContext, "打卡天数最高可填2000天", mContext.getResources().getColor(R.color.toast_color_error));
                        return;
                    }
                }
                // Sends the string exactly as typed, because the parsed integer is used only for
                // the range checks; for example, "015" is sent as "015".
                initCouponsReceive(days);
                break;
            default:
                break;
        }
    }

    /**
     * @Desc 修改打卡天数并打卡接口
     */
    public void initCouponsReceive(String num) {
        // The login page opens when isNotLoggedIn returns true.
        if (VerificationUtils.isNotLoggedIn(mContext)) {
            // Opens the login page and returns, so no request is sent and the dialog stays open.
            mContext.startActivity(new Intent(mContext, QuickLoginActivity.class));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The same map is given to the Novate builder as default parameters and used as the POST
        // body.
        params.put("num", num);

        Novate novate = new Novate.Builder(mContext)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(false)
                .build();

        novate.post("/api/api/carding/share", params, new MyBaseSubscriber<ResponseBody>(mContext) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Network errors are only logged; the user sees no message and the dialog stays
                // open.
                LogUtils.e("--  修改打卡天数---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("修改打卡天数-----" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        // On code 200, data holds the new consecutive-day count; for example, data
                        // 30 reaches the host as the string "30".
                        int consecutive_days = jsonObject.getInt("data");

                        ToastUtil.showCustomToast(mContext, "天数已修改并成功打卡", mContext.getResources().getColor(R.color.toast_color_correct));
                        if (mContext instanceof DailyHeartLanguageStyleTwoActivity) {
                            ((DailyHeartLanguageStyleTwoActivity)mContext).setConsecutiveDays(consecutive_days+"");
                            ((DailyHeartLanguageStyleTwoActivity)mContext).modificationDayChangeState();
                            // Dismissal happens only inside this host check, so for any other host
                            // the dialog stays open even after a successful request.
                            dialog.dismiss();
                        }
                    }else {
                        // For a non-200 code the server's msg is shown as an error toast, and the
                        // dialog stays open so the user can try again.
                        ToastUtil.showCustomToast(mContext, msg, mContext.getResources().getColor(R.color.toast_color_error));
                    }
                } catch (JSONException e) {
                    // A malformed response or a failed body read is only printed; the user gets no
                    // feedback.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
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
