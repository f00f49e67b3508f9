/*
 * Shows a centered dialog that cannot be cancelled, holding a QR code for an authorization-bind
 * URL built from the stored domain, the group id and the given mobile. builder fills in the views,
 * renders the QR image to a file on a background thread, then loads it into the image view on the
 * UI thread. The authorize action opens an external scanner app and saves a snapshot of the QR
 * view on another thread, which reports success to handler for a toast. The switch-account action
 * asks for confirmation, then calls logout; on a response it clears the stored user info, opens
 * the login screen and dismisses this dialog.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.galvotia.util.event.LoginPersonInfoEvent;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/********************************
 * 功能：微信授权扫码
********************************/
public class WeChatEmpowerDialog implements View.OnClickListener {
    private Activity mActivity;
    private TextView id_tv_cancel_login,id_tv_empower;
    private ImageView id_iv_empower_qrcode;
    private Context context;
    private Dialog dialog;
    private String mMobile;

    public WeChatEmpowerDialog(Context context, Activity activity,String mobile) {
        this.context = context;
        this.mActivity = activity;
        this.mMobile = mobile;
    }

    public WeChatEmpowerDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.wechat_empower_dialog, null);

        id_tv_empower = (TextView) view.findViewById(R.id.id_tv_empower);
        id_iv_empower_qrcode = (ImageView) view.findViewById(R.id.id_iv_empower_qrcode);
        id_tv_cancel_login = (TextView) view.findViewById(R.id.id_tv_cancel_login);
        id_tv_empower.setOnClickListener(this);
        id_tv_cancel_login.setOnClickListener(this);
        id_tv_cancel_login.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG );  //下划线

        // The URL encoded in the QR code is the stored domain, then the bind path, with the group
        // id and the constructor's mobile as query values.
        String imgPathUrl = SharedPreferencesUtil.getMechanismDomainName(context)+
                "authorization/bind?group_id="+SharedPreferencesUtil.getMechanismId(context)+"&phone="+mMobile;
        // A timestamp in the file name gives each builder call its own file under the app's file
        // root.
        String filePath = AppUtils.getFileRoot(context)  + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(() -> {
            Bitmap bitmap = null;
            // Runs off the UI thread. On success the image is written to filePath at 480 by 480,
            // and only then is it decoded and set, on the UI thread through mActivity, because
            // views may only be touched there. On failure the image view is never given a bitmap.
            boolean success = QRCodeUtil.createQRImage(imgPathUrl, 480, 480,
                    bitmap, filePath);
            if (success) {
                mActivity.runOnUiThread(() -> {
                    Bitmap bmp = BitmapFactory.decodeFile(filePath);
                    id_iv_empower_qrcode.setImageBitmap(bmp);
                });
            }
        }).start();

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        // Back presses and outside taps cannot close this dialog, so leaving it depends on its own
        // controls or a call to dismiss.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (d.getWidth() * 0.95); // 宽度为屏宽0.95
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.id_tv_cancel_login) {      // 切换账号
            cancelLoginDialog();

        } else if (i == R.id.id_tv_empower) {// 授权并保存二维码图片
            // 跳转微信并直接调起扫一扫功能
            toWeChatScanDirect(context);
            // 启动异步保存图片线程
            new TaskThread().start();
        }
    }

    public void cancelLoginDialog() {
        // The first sheet item is a grey informational line whose click does nothing; only the red
        // item goes on to cancelLogin.
        new ActionSheetDialog(context).builder()
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("切换账号后不会删除任何历史数据", ActionSheetDialog.SheetItemColor.Grey,
                        13, position -> {
                        })
                .addSheetItem("切换账号重新登录", ActionSheetDialog.SheetItemColor.Red, 20,
                        position -> cancelLogin())
                .show();
    }

    private void cancelLogin() {
        HashMap<String, Object> map = new HashMap<>();
        // Logout is requested only while a token is stored; with an empty token nothing happens
        // and the dialog stays up.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(context, true))) {
            Novate novate = new Novate.Builder(context)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(context))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // On error only a toast shows and the local login data is kept; on any response the
            // local session is cleared, whatever the body contains, since the body is only logged.
            novate.post("/v1/ucentor/users/logout", map, new BaseSubscriber<ResponseBody>(context) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  退出登录---onError" + e);
                    ToastUtil.showCustomToast(context, e.getMessage(), context.getResources().getColor(R.color.toast_color_error));
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        LogUtils.e("--  退出登录---onNext" + result);
                        // 清除本地登录信息
                        SharedPreferencesUtil.clearSharedPreferencesInfo(context, "UserInfo");
                        // 传递参数，设置更新我的页面
                        EventBus.getDefault().post(new LoginPersonInfoEvent("设置刷新我的", 1));
                        // 跳转登录页
                        Intent intentLogin = new Intent(context, QuickLoginActivity.class);
                        context.startActivity(intentLogin);
                        // Dismissed last, after the login screen is started, through the outer
                        // instance because this code runs inside the anonymous subscriber.
                        WeChatEmpowerDialog.this.dialog.dismiss();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * 直接打开微信的扫一扫功能
     * @param context
     */
    public static void toWeChatScanDirect(Context context) {
        // Any failure, such as the target app not being installed, is swallowed, so the tap simply
        // does nothing.
        try {
            Intent intent = new Intent();
            // Targets the external app's launcher activity directly, with an extra asking it to
            // open its scanner; NEW_TASK is set because the context passed in may not be an
            // activity.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setComponent(cmp);
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_VIEW);
            context.startActivity(intent);
        } catch (Exception e) {
            // 本机没安装微信等打开异常的情况的处理
        }
    }
    /**
     * Bound to the looper of the thread that constructs this dialog. Messages sent from TaskThread
     * are handled there, and what 0 marks a successful save, which shows a toast.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // 保存图片异步线程回调值处理
            switch (msg.what) {
                case 0:
                    ToastUtil.showCustomToast(mActivity, "图片保存成功\n从相册中选取二维码", context.getResources().getColor(R.color.toast_color_correct));
                    break;
            }
        }
    };

    /**
     * The snapshot field is initialised when the thread object is created in onClick on the UI
     * thread, so the view is read there and only the file write runs in run().
     */
    class TaskThread extends Thread {
        // 截取二维码图片视图
        private final Bitmap savePicture = saveViewBitmap(id_iv_empower_qrcode);

        @Override
        public void run() {
            super.run();
            try {
                // 保存图片自定义保存工具类
                boolean saveSuccess = AppUtils.saveBitmap(mActivity, savePicture, "poster" + System.currentTimeMillis() + ".png");
                // Only a successful save reports back; a failed save or an exception ends with
                // nothing more than a stack trace.
                if (saveSuccess) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Reads the view's drawing cache, copies it with duplicateBitmap, recycles the cache bitmap
     * and turns caching off. Returns null when the view yields no cache bitmap.
     */
    private Bitmap saveViewBitmap(View view) { // 截图工具
        view.setDrawingCacheEnabled(true); // 开启绘图缓存
        view.buildDrawingCache(true);
        Bitmap bitmap = view.getDrawingCache(true);// 获取位图
        Bitmap b1 = null;
        if (null != bitmap) {
            b1 = duplicateBitmap(bitmap); // 复制位图
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle(); // 回收资源
            }
        }
        view.setDrawingCacheEnabled(false); // 关闭绘图缓存
        return b1;
    }
    public static Bitmap duplicateBitmap(Bitmap bmpSrc) {// 复制为ARGB_8888位图
        if (null == bmpSrc) {
            return null;
        }
        int bmpSrcWidth = bmpSrc.getWidth();
        int bmpSrcHeight = bmpSrc.getHeight();

        // The copy is always ARGB_8888, whatever the source config, and is drawn 1:1 with matching
        // source and destination rects; a 480 by 480 source gives a 480 by 480 copy.
        Bitmap bmpDest = Bitmap.createBitmap(bmpSrcWidth, bmpSrcHeight, Bitmap.Config.ARGB_8888);
        if (null != bmpDest) {
            Canvas canvas = new Canvas(bmpDest);
            final Rect rect = new Rect(0, 0, bmpSrcWidth, bmpSrcHeight);
            canvas.drawBitmap(bmpSrc, rect, rect, null);
        }
        return bmpDest;
    }

    public WeChatEmpowerDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public WeChatEmpowerDialog setCanceledOnTouchOutside(boolean cancel) {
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
