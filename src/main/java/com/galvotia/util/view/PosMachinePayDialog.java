/*
 * Shows a centred dialog with a QR code of the order number and polls the server until that order
 * reports paid, the dialog closes or the round limit is reached. builder() renders the QR image to
 * a file on a background thread and loads it into the ImageView on the UI thread. It then creates
 * the dialog and starts polling before show() is called. Each poll runs on a new thread that makes
 * one blocking request and then either finishes or starts the next poll. speechNum, which counts
 * rounds, is shared by those threads and the dismiss listener.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//多功能管理机二维码扫码支付
public class PosMachinePayDialog implements View.OnClickListener {

    private Context context;
    private Activity mActivity;
    private Dialog dialog;
    private ImageView id_iv_qr_code_pmp;
    //传送订单号
    private String mOrder_sn;
    private int mType;

    /**
     * Volatile because poll threads increment it while the dismiss listener overwrites it.
     */
    private volatile int speechNum = 0;

    public PosMachinePayDialog(Context context, Activity activity,int type,String order_sn) {
        this.context = context;
        this.mActivity = activity;
        this.mType = type;
        this.mOrder_sn = order_sn;
    }

    public PosMachinePayDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.pos_mechine_pay_dialog, null);
        TextView id_tv_close_pmp = view.findViewById(R.id.id_tv_close_pmp);
        id_iv_qr_code_pmp = (ImageView) view.findViewById(R.id.id_iv_qr_code_pmp);
        id_tv_close_pmp.setOnClickListener(this);
        // The millisecond timestamp gives each builder() call its own file under
        // AppUtils.getFileRoot.
        String imgName = AppUtils.getFileRoot(mActivity) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        final String qrData = mOrder_sn;

        new Thread(() -> {
            // The bitmap is decoded and set only when createQRImage returns true; otherwise the
            // ImageView keeps its inflated content.
            if (QRCodeUtil.createQRImage(qrData, 180, 180,
                    null, imgName)) {
                mActivity.runOnUiThread(() -> id_iv_qr_code_pmp.setImageBitmap(BitmapFactory.decodeFile(imgName)));
            }
        }).start();

        //定义Dialog布局和参数
        dialog = new Dialog(context, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        // With cancel disabled, the dialog closes only through the close text, a successful poll
        // or the end of the rounds.
        dialog.setCancelable(false);
        // Each round is one request; replies that are not paid start the next round at once, while
        // a failed request first waits one second.
        int maxRounds = 1000;
        initOrderStatus(maxRounds);

        // 关闭弹框后让轮询在下一次计数时结束
        dialog.setOnDismissListener(dialog -> speechNum = 1000);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The dialog is 95% of the display width, e.g. 1080 px gives (int) 1026.0 = 1026.
            lp.width = (int) (display.getWidth() * 0.95); //设置宽度
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_close_pmp:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 查询订单状态
     */
    private void initOrderStatus(int maxRounds) {
        // initOrderStatus runs again every round, so each round builds a fresh client and request
        // with type and order_sn appended to the query.
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .addHeader("Authorization", SharedPreferencesUtil.getToken(mActivity, true))
                .url(RequestPath.SERVER_PATH + "/v1/ucentor/orders/query-order?type=" + mType + "&order_sn=" + mOrder_sn)
                .build();

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Response execute = okHttpClient.newCall(request).execute();
                    String string = Objects.requireNonNull(execute.body()).string();
                    LogUtils.e("--  查看扫码支付状态---onNext" + string);
                    // Only a top-level "code" of 200 counts as paid; any other code, or a body
                    // without it (JSONException), counts as an unpaid round.
                    if (new JSONObject(string).getInt("code") == 200) {
                        dialog.dismiss();
                        ToastUtil.showCustomToast(mActivity, "支付成功", mActivity.getResources().getColor(R.color.toast_color_correct));
                        return;
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    // A failed poll waits a second, so an outage does not use up the rounds at once.
                    SystemClock.sleep(1000);
                }
                // With maxRounds 1000, the 1000th unpaid round brings speechNum to 1000 and ends
                // polling. After a close, the listener's 1000 becomes 1001 here, which also ends
                // it; a request already in flight still completes first.
                speechNum++;
                if (speechNum >= maxRounds) {
                    speechNum = 0;
                    dialog.dismiss();
                } else {
                    initOrderStatus(maxRounds);
                }
            }
        }.start();
    }

    public PosMachinePayDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public PosMachinePayDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
