/*
 * Shows a full-width slider dialog that must be dragged to the end before an SMS code is
 * requested. Releasing the thumb short of the maximum snaps it back to 0. Releasing it at the
 * maximum runs two requests in a row. The first posts a signed map of area code, group id, mobile,
 * timestamp and type to get a token. The second posts that token to ask for the code. On success
 * the check icon shows, the hosting activity and any live withdraw dialog instance get
 * changeBtnGetCode, and the dialog closes after 300 ms; failed or non-200 replies reset the
 * slider. builder() must run first because it creates the dialog.
 */
package com.galvotia.util.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.MD5;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.login.ForgetPasswordActivity;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.BindPhoneActivity;
import com.galvotia.view.personal.RealAuthActivity;
import com.galvotia.view.personal.SetPasswordActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SlideVerificationCodeDialog {

    private Activity mActivity;
    private Dialog dialog;

    /**
     * Slider whose release at its maximum starts the request chain; every reset puts it back at 0.
     */
    private VerificationSeekBar sb_progress;

    /**
     * Check icon, made visible only when the SMS code request returns code 200.
     */
    private ImageView id_iv_svc_ok_svc;

    /**
     * Sent unchanged as the "type" field of the token request.
     */
    private String mType;
    private String mAreaCode;
    private String mMobile;

    //旋转动画
    private ProgressBar id_pb_loading_svc;


    /**
     * Only stores the arguments; no view or dialog exists until builder() is called.
     */
    public SlideVerificationCodeDialog(Activity activity, String type, String areaCode, String mobile) {
        this.mActivity = activity;
        this.mType = type;
        this.mAreaCode = areaCode;
        this.mMobile = mobile;
    }

    /**
     * Inflates the layout, wires the close icon and the slider, creates the dialog, and sizes its
     * window. It returns this so the caller can chain setCancelable or show.
     */
    @SuppressLint("ClickableViewAccessibility")
    public SlideVerificationCodeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mActivity).inflate(R.layout.slide_verification_code_dialog, null);

        sb_progress = view.findViewById(R.id.sb_progress);
        id_iv_svc_ok_svc = view.findViewById(R.id.id_iv_svc_ok_svc);
        ImageView id_iv_svc_close = view.findViewById(R.id.id_iv_svc_close);
        id_pb_loading_svc = view.findViewById(R.id.id_pb_loading_svc);

        // Closes the dialog without resetting the slider or hiding the spinner.
        id_iv_svc_close.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only an exact release at the maximum counts: with a max of 100, releasing at 99
                // resets to 0. The thumb is replaced by the key icon, reusing the old bounds so it
                // keeps the same size.
                if (seekBar.getProgress() != seekBar.getMax()) {
                    seekBar.setProgress(0);
                    Rect bounds = sb_progress.getThumb().getBounds();//获取原Drawable的范围

                    Drawable normalDrawable = mActivity.getResources().getDrawable(R.mipmap.svc_key_icon);//拖动时的Drawable
                    normalDrawable.setBounds(bounds);//必须设置图片大小，否则不显示
                    sb_progress.setThumb(normalDrawable);
                    sb_progress.setThumbOffset(0);//防止不居中
                } else {
                    LogUtils.e("DEVTAG", "滑动到最右");
                    // The thumb stays at the maximum while the token request runs, so the user
                    // cannot start a second drag from 0.
                    initMd5Sign();
                }
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(mActivity, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        // Back and outside touches do not close it by default; setCancelable can change that after
        // builder().
        dialog.setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

            // Uses the whole display width, so any side margin has to come from the layout or the
            // dialog style.
            p.width = d.getWidth(); // 宽度设置为屏幕
            p.gravity = Gravity.CENTER;

            dialogWindow.setAttributes(p);// 设置生效
        }

        return this;
    }

    /**
     * Builds and signs the token request. The TreeMap keeps its keys in alphabetical order
     * (area_code, group_id, mobile, timestamp, type), so the string from key_sort1 has the same
     * field order on every call. The signature is the MD5 of that string with the MD5 of the group
     * id appended.
     */
    private void initMd5Sign() {
        Date now = new Date(System.currentTimeMillis());

        // The MD5 of the mechanism id is the signing key, and the plain id is also sent as
        // group_id.
        String MD5_key = MD5.stringToMD5(SharedPreferencesUtil.getMechanismId(mActivity));

        // Timestamp in seconds, converted to a string so it joins the signed text like the other
        // fields.
        String timestamp = AppUtils.getSecondTimestamp(now) + "";

        Map map = new TreeMap<>();
        map.put("area_code", mAreaCode);
        map.put("group_id", SharedPreferencesUtil.getMechanismId(mActivity));
        map.put("mobile", mMobile);
        map.put("timestamp", timestamp);
        map.put("type", mType);

        // The sign is computed before the "sign" key is added, so it covers only the five fields
        // above.
        String sign = MD5.stringToMD5(AppUtils.checkString(AppUtils.key_sort1(map)) + MD5_key);
        map.put("sign", sign);


        // The spinner stays visible until initResetSlider or the SMS code reply hides it.
        id_pb_loading_svc.setVisibility(View.VISIBLE);

        // The same map is given both as the builder's parameters and as the post body.
        Novate novate = new Novate.Builder(mActivity)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addLog(false)
                .addHeader(AppUtils.getHeader(mActivity))
                .build();

        // A transport failure shows the failure toast and resets the slider so the user can try
        // again.
        novate.post("/api/api/get_sms_token", map, new BaseSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  获取滑动验证token---onError" + e);
                ToastUtil.showCustomToast(mActivity, "获取失败", mActivity.getResources().getColor(R.color.toast_color_error));
                initResetSlider();

            }

            @Override
            public void onNext(ResponseBody baseBean) {
                try {
                    // The body is decoded with the platform default charset before JSON parsing.
                    String strJson = new String(baseBean.bytes());
                    LogUtils.e("--  获取滑动验证token---onNext" + strJson);
                    JSONObject jsonObject = new JSONObject(strJson);
                    int code = jsonObject.getInt("code");
                    // Only code 200 goes on to request the SMS code. Other codes reset the spinner
                    // and slider as a failed request does; parse errors leave them unchanged.
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String token = data.getString("token");
                        // The spinner stays visible while the second request runs.
                        initSmsCode(token);
                    } else {
                        ToastUtil.showCustomToast(mActivity, "获取失败", mActivity.getResources().getColor(R.color.toast_color_error));
                        initResetSlider();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the spinner and puts the slider back at 0 with its key thumb, so the user drags again.
     */
    private void initResetSlider() {
        // Null checks let this run even if builder() did not find the views.
        if (id_pb_loading_svc != null) {
            id_pb_loading_svc.setVisibility(View.GONE);
        }
        if (sb_progress != null) {
            // Same thumb swap as the early release in onStopTrackingTouch: the key icon takes the
            // old thumb bounds.
            Rect bounds = sb_progress.getThumb().getBounds();//获取原Drawable的范围
            Drawable normalDrawable = mActivity.getResources().getDrawable(R.mipmap.svc_key_icon);//拖动时的Drawable
            normalDrawable.setBounds(bounds);//必须设置图片大小，否则不显示
            sb_progress.setThumb(normalDrawable);
            sb_progress.setThumbOffset(0);//防止不居中
            // Progress is reset after the thumb swap, so the new thumb is drawn at position 0.
            sb_progress.setProgress(0);
        }
    }

    /**
     * Sends only the token, with no timestamp or sign; the token from initMd5Sign ties this
     * request to the signed one.
     */
    private void initSmsCode(String mToken) {
        Map<String, Object> map = new TreeMap<>();
        map.put("token", mToken);

        Novate novate = new Novate.Builder(mActivity)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addLog(false)
                .addHeader(AppUtils.getHeader(mActivity))
                .build();

        novate.post("/api/api/get_sms_code", map, new BaseSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  短信验证码---onError" + e);

                // The slider is reset before the toast, so a retry is possible at once.
                initResetSlider();

                ToastUtil.showCustomToast(mActivity, "获取失败", mActivity.getResources().getColor(R.color.toast_color_error));
            }

            @Override
            public void onNext(ResponseBody baseBean) {
                try {
                    String strJson = new String(baseBean.bytes());
                    LogUtils.e("--  短信验证码---onNext" + strJson);
                    JSONObject jsonObject = new JSONObject(strJson);
                    int code = jsonObject.getInt("code");
                    // The spinner is hidden as soon as any JSON with a code arrives; the check
                    // icon shows only for code 200, other codes reset the slider.
                    if (id_pb_loading_svc != null) {
                        id_pb_loading_svc.setVisibility(View.GONE);
                    }
                    if (code == 200 && id_iv_svc_ok_svc != null) {
                        id_iv_svc_ok_svc.setVisibility(View.VISIBLE);
                    }
                    if (code == 200) {
                        // Each target is checked on its own, not as an else-if chain. The activity
                        // is matched by type, and each withdraw dialog with a non-null static
                        // instance is also notified, so more than one can receive
                        // changeBtnGetCode. QuickLoginActivity gets the code, which is always 200
                        // here.
                        if (mActivity instanceof QuickLoginActivity) {
                            ((QuickLoginActivity) mActivity).changeBtnGetCode(code);
                        }
                        if (mActivity instanceof ForgetPasswordActivity) {
                            ((ForgetPasswordActivity) mActivity).changeBtnGetCode();
                        }
                        if (mActivity instanceof BindPhoneActivity) {
                            ((BindPhoneActivity) mActivity).changeBtnGetCode();
                        }
                        if (mActivity instanceof SetPasswordActivity) {
                            ((SetPasswordActivity) mActivity).changeBtnGetCode();
                        }
                        if (mActivity instanceof RealAuthActivity) {
                            ((RealAuthActivity) mActivity).changeBtnGetCode();
                        }
                        if (WithdrawPhoneVerificationDialog.instance != null) {
                            WithdrawPhoneVerificationDialog.instance.changeBtnGetCode();
                        }
                        if (WithdrawVerificationEdition2Dialog.instance != null) {
                            WithdrawVerificationEdition2Dialog.instance.changeBtnGetCode();
                        }
                        if (WithdrawVerificationDialog.instance != null) {
                            WithdrawVerificationDialog.instance.changeBtnGetCode();
                        }

                        // The Handler is bound to the calling thread's looper; the check icon
                        // stays on screen for 300 ms before the dialog closes.
                        new Handler().postDelayed(() -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }, 300);

                    } else {
                        ToastUtil.showCustomToast(mActivity, "获取失败", mActivity.getResources().getColor(R.color.toast_color_error));
                        initResetSlider();
                    }

                } catch (IOException | JSONException e) {
                    // As in the token step, a parse or read error leaves the spinner hidden only
                    // if the code was already read.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * This wrapper and the ones below use dialog directly, so they need builder() to have run
     * first.
     */
    public SlideVerificationCodeDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SlideVerificationCodeDialog setCanceledOnTouchOutside(boolean cancel) {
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
