/*
 * Shows a centered dialog where the user types a mobile number and confirms, then posts that
 * number with the coupon id to the coupon donate endpoint. builder() inflates the layout, wires
 * both buttons to onClick and creates the Dialog, so it has to run before show(), dismiss() or
 * isShowing(), which all use that dialog. On a code-200 reply the dialog closes and a
 * CouponListEvent goes out on the default EventBus. The server's msg is shown as a toast whether
 * or not the code is 200.
 */
package com.galvotia.util.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.CouponListEvent;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 转赠优惠券
 */
public class CouponTransferDialog implements View.OnClickListener {
    /**
     * Bound in builder(); onClick reads its trimmed text only when the confirm button is tapped.
     */
    private EditText id_et_presented_phone;

    private final Activity mContext;
    private final String id;
    /**
     * Null until builder() runs; every public method and the reply handler use it without a null
     * check.
     */
    private Dialog dialog;

    public CouponTransferDialog(Activity context, String coupon_id) {
        this.mContext = context;
        this.id = coupon_id;
    }

    public CouponTransferDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon_transfer, null);

        ImageView id_iv_transfer_delete = (ImageView) view.findViewById(R.id.id_iv_transfer_delete);
        TextView id_tv_sure_transfer = (TextView) view.findViewById(R.id.id_tv_sure_transfer);
        id_et_presented_phone = (EditText) view.findViewById(R.id.id_et_presented_phone);

        //dialog中的点击
        id_iv_transfer_delete.setOnClickListener(this);
        // Both views share this listener, and onClick tells them apart by id.
        id_tv_sure_transfer.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // The back key and taps outside both close the dialog, in addition to the delete icon.
        dialog.setCanceledOnTouchOutside(true);

        // 调整dialog背景大小
        Window window = dialog.getWindow();
        if (window != null) {
            //获取屏幕尺寸
            Display d = window.getWindowManager().getDefaultDisplay();

            //设置dialog宽度
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 95% of the display width truncated to int, so a 1080 px display gives
            // 1026. Height is left to the style and layout.
            lp.width = (int) (d.getWidth() * 0.95);

            //设置dialog位置
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return this;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Any id other than the two wired in builder() falls through to default and does nothing.
        switch (view.getId()) {
            case R.id.id_iv_transfer_delete:
                dialog.dismiss();
                break;
            case R.id.id_tv_sure_transfer:
                // Hides the keyboard first. The trimmed text is then sent as is, even when empty,
                // with no format check here.
                hintKeyBoard();
                String presented_phone = id_et_presented_phone.getText().toString().trim();
                initCouponDonate(presented_phone);
                break;
            default:
                break;
        }
    }

    private void initCouponDonate(String presented_phone) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("receive_mobile", presented_phone);
        parameters.put("coupon_id", id);
        new Novate.Builder(mContext)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addHeader(AppUtils.getHeader(mContext))
                .addLog(false)
                .build()
                .post("/api/api/coupon/donate", parameters, new MyBaseSubscriber<ResponseBody>(mContext) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // Failures are only logged. The dialog stays open and no toast appears, so
                        // the user can tap confirm again.
                        LogUtils.e("--   转赠优惠券---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody json) {
                        try {
                            // Reads the whole body as one string in the platform default charset.
                            String info = new String(json.bytes());
                            LogUtils.e("--   转赠优惠券---onNext" + info);
                            JSONObject jsonObject = new JSONObject(info);
                            // msg is read before code, so a reply without msg throws JSONException
                            // into the catch below. In that case no toast appears and the dialog
                            // stays open, even if code was 200.
                            String message = jsonObject.getString("msg");
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                dialog.dismiss();
                                // Posted only on success, after the dialog is dismissed. The text
                                // is carried as the event's payload to any CouponListEvent
                                // subscriber.
                                EventBus.getDefault().post(new CouponListEvent("刷新优惠劵列表"));
                            }
                            // Shown for success and failure alike, always in the
                            // toast_color_correct color.
                            ToastUtil.showCustomToast(mContext, message, mContext.getResources().getColor(R.color.toast_color_correct));
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 隐藏键盘
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (Objects.requireNonNull(imm).isActive() && mContext.getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (mContext.getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 显示指定Dialog
     */
    public void show() {
        // Needs builder() to have run, or dialog is still null.
        dialog.show();
    }

    /**
     * 结束指定Dialog
     */
    public void dismiss() {
        dialog.dismiss();
    }

    //是否显示指定Dialog
    public boolean isShowing() {
        return dialog.isShowing();
    }
}
