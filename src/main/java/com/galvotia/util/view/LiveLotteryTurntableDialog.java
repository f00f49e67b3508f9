/*
 * Shows a lottery dialog during a live stream and lets the viewer join the current lottery.
 * builder() inflates the layout, wires the close button and the join area to onClick, and creates
 * the Dialog, so it must run before any other method that uses the dialog or the views it stores.
 * show(lotteryId) records the id and starts the Lottie animation, and the dismiss listener pauses
 * it again. dialogWindowOrientation resizes the window and three inner views for landscape or
 * portrait. lotteryTimeRemaining updates the countdown text or closes the dialog, and a tap on the
 * join area posts the stored id, which on success closes the dialog and updates a hosting
 * LiveActivity.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.agora.activities.LiveActivity;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播抽奖转盘
 */
public class LiveLotteryTurntableDialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Written by show() and read by initLotteryJoin(), so the most recent show call decides which
     * lottery a later tap joins.
     */
    private String mLotteryId;
    /**
     * Created in builder(); show, dismiss, isShowing, the cancel setters and lotteryTimeRemaining
     * all use it without a null check, so builder() has to be called first.
     */
    private Dialog dialog;

    /**
     * Views kept as fields because dialogWindowOrientation resizes them after building, while show
     * and lotteryTimeRemaining drive the animation and countdown text.
     */
    private FrameLayout id_fl_lottery_animation_bg_llt;
    private View id_view_immediately_lottery_lt;
    private LottieAnimationView id_lav_animation_lt;
    private TextView id_tv_lottery_count_down_hint_llt;

    public LiveLotteryTurntableDialog(Context context) {
        mContext = context;
    }

    /**
     * Inflates with no parent, then hands the view to a new Dialog. Returns this so the call can
     * be chained with setCancelable and setCanceledOnTouchOutside.
     */
    public LiveLotteryTurntableDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_lottery_turntable_dialog, null);

        // 获取自定义Dialog布局中的控件
        id_view_immediately_lottery_lt = view.findViewById(R.id.id_view_immediately_lottery_lt);
        // The close button only needs its listener, so it stays local.
        ImageButton id_iv_close_lt = view.findViewById(R.id.id_iv_close_lt);
        id_lav_animation_lt = view.findViewById(R.id.id_lav_animation_lt);
        id_tv_lottery_count_down_hint_llt = view.findViewById(R.id.id_tv_lottery_count_down_hint_llt);
        id_fl_lottery_animation_bg_llt = view.findViewById(R.id.id_fl_lottery_animation_bg_llt);

        id_view_immediately_lottery_lt.setOnClickListener(this);
        id_iv_close_lt.setOnClickListener(this);

        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);// 创建Dialog并设置样式主题
        dialog.setContentView(view);

        // Runs on every dismiss, whether from the close button, a successful join, the countdown
        // reaching zero or a cancel, so the animation never keeps playing while hidden; show()
        // starts it again.
        dialog.setOnDismissListener(dialog -> {
            if (id_lav_animation_lt != null) id_lav_animation_lt.pauseAnimation();
        });

        return this;
    }

    /**
     * screenType 2 selects the landscape sizes, and any other value gets the portrait sizes. Both
     * branches give the window the display width and centre it. They differ only in the dimens
     * applied to the animation frame, the countdown text and the join area. Returns without effect
     * if builder() has not run.
     */
    public void dialogWindowOrientation(int screenType) {

        if (dialog == null) return;

        // 调整对话框窗口大小
        // screenType == 2 为横屏，否则为竖屏
        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            if (screenType == 2) { // 横屏
                p.width = d.getWidth(); // 宽度设置为屏幕的宽度
                p.gravity = Gravity.CENTER;// 设置控制显示的位置为居中，默认是为Gravity.CENTER
                window.setAttributes(p);// 设置生效

                // Landscape gives the animation frame a height of widget_size_300 with no top
                // margin. The countdown sits widget_size_102 above the frame bottom and the join
                // area is a widget_size_88 square.
                LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.widget_size_300));
                layout1.topMargin = 0;
                id_fl_lottery_animation_bg_llt.setLayoutParams(layout1);

                FrameLayout.LayoutParams layout2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); //设置当前运行Layout_Params参数
                layout2.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.widget_size_102);
                id_tv_lottery_count_down_hint_llt.setLayoutParams(layout2);
                id_tv_lottery_count_down_hint_llt.setMinWidth((int) mContext.getResources().getDimension(R.dimen.widget_size_96));
                // Padding order is left, top, right, bottom, so the text gets horizontal padding
                // of widget_size_11 and vertical padding of widget_size_4.
                id_tv_lottery_count_down_hint_llt.setPadding((int) mContext.getResources().getDimension(R.dimen.widget_size_11), (int) mContext.getResources().getDimension(R.dimen.widget_size_4), (int) mContext.getResources().getDimension(R.dimen.widget_size_11), (int) mContext.getResources().getDimension(R.dimen.widget_size_4));

                FrameLayout.LayoutParams layout3 = new FrameLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.widget_size_88), (int) mContext.getResources().getDimension(R.dimen.widget_size_88), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);//设置当前运行Layout_Params参数
                layout3.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.widget_size_9);
                id_view_immediately_lottery_lt.setLayoutParams(layout3);
            } else { // 竖屏
                p.width = d.getWidth(); // 宽度设置为屏幕的宽度
                p.gravity = Gravity.CENTER; // 设置控制显示的位置为居中，默认是为Gravity.CENTER
                window.setAttributes(p); // 设置生效

                // topMargin is a raw pixel value, so 1 here means one pixel, not one dp.
                LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.widget_size_375));
                layout1.topMargin = 1;
                id_fl_lottery_animation_bg_llt.setLayoutParams(layout1);

                FrameLayout.LayoutParams layout2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); //设置当前运行Layout_Params参数
                layout2.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.widget_size_127);
                id_tv_lottery_count_down_hint_llt.setLayoutParams(layout2);
                id_tv_lottery_count_down_hint_llt.setMinWidth((int) mContext.getResources().getDimension(R.dimen.widget_size_120));
                id_tv_lottery_count_down_hint_llt.setPadding((int) mContext.getResources().getDimension(R.dimen.widget_size_15), (int) mContext.getResources().getDimension(R.dimen.widget_size_5), (int) mContext.getResources().getDimension(R.dimen.widget_size_15), (int) mContext.getResources().getDimension(R.dimen.widget_size_5));

                FrameLayout.LayoutParams layout3 = new FrameLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.widget_size_110), (int) mContext.getResources().getDimension(R.dimen.widget_size_110), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);//设置当前运行Layout_Params参数
                layout3.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.widget_size_11);
                id_view_immediately_lottery_lt.setLayoutParams(layout3);
            }
        }
    }

    /**
     * 开奖剩余时间
     *
     * @param timer
     * @param lottery_time_remaining
     */
    public void lotteryTimeRemaining(String timer, int lottery_time_remaining) {
        // Zero or a negative remaining time closes the dialog, which also pauses the animation
        // through the dismiss listener. Otherwise a non-empty timer replaces the hint text: for
        // example, "00:30" with 30 becomes "00:30后公布中奖名单". An empty timer leaves the previous text
        // in place.
        if (lottery_time_remaining <= 0) {
            dialog.dismiss();
        } else {
            if (!TextUtils.isEmpty(timer)) {
                id_tv_lottery_count_down_hint_llt.setText(timer + "后公布中奖名单");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_close_lt: // 关闭
                dialog.dismiss();
                break;
            case R.id.id_view_immediately_lottery_lt: // 立即抽奖
                initLotteryJoin();
                break;
            default:
                break;
        }
    }

    /**
     * 参与抽奖
     */
    private void initLotteryJoin() {

        // Without a stored token the tap is ignored and no request is sent.
        String token = SharedPreferencesUtil.getToken(mContext, true);
        if (TextUtils.isEmpty(token)) return;

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("lottery_id", mLotteryId);

        LogUtils.e("LIJIE", "lottery_id----" + mLotteryId);

        // A new client is built for each tap with caching and logging turned off. The lottery id
        // is supplied both to the builder and to the post call.
        final Novate mNovate = new Novate.Builder(mContext).addParameters(parameters).baseUrl(RequestPath.SERVER_PATH_I).addHeader(AppUtils.getHeader(mContext)).addCache(false).addLog(false).build();
        mNovate.post("/api/api/lottery/join", parameters, new MyBaseSubscriber<ResponseBody>(mContext) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Errors are only logged, so the dialog stays open and the user can tap again.
                LogUtils.e("LIJIE", "--  用户参加抽奖---onError" + e.getCode());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = new String(responseBody.bytes());
                    LogUtils.e("--  用户参加抽奖---onNext" + s);

                    // The body must be JSON with an integer code and a string msg. If either is
                    // missing, a JSONException is thrown, caught below and printed, and the dialog
                    // stays open.
                    JSONObject object = new JSONObject(s);
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (code == 200) {
                        dialog.dismiss();

                        // Only a LiveActivity context receives the follow-up: its status dialog is
                        // shown and lotteryIsJoin is set to 1. With any other context the dialog
                        // simply closes.
                        if (mContext instanceof LiveActivity) {
                            LiveActivity activity = (LiveActivity) mContext;
                            activity.showLotteryStatusDialog();
                            activity.lotteryIsJoin = 1;
                        }
                    } else {
                        // Any code other than 200 shows the server's msg as an error toast and
                        // keeps the dialog open.
                        ToastUtil.showCustomToast(mContext, msg, mContext.getResources().getColor(R.color.toast_color_error));
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public LiveLotteryTurntableDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LiveLotteryTurntableDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The id is stored before showing so that a tap on the join area uses it. Starting the
     * animation here pairs with the pause in the dismiss listener, so each reopen plays it again.
     */
    public void show(String lotteryId) {
        mLotteryId = lotteryId;
        id_lav_animation_lt.playAnimation();
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
