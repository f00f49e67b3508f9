/*
 * Shows a centered dialog for one live-room red envelope. It has a countdown ring while the
 * envelope is still locked, and a tappable grab animation once the countdown reaches zero.
 * builder() must run first to inflate the views and create the Dialog. getOneRedEnvelopeInfo()
 * then stores the envelope and fills the avatar, name and progress, and redEnvelopeTimeRemaining()
 * is fed each later tick. A tap on the animation posts a join request and plays the animation as a
 * busy marker; one second after the response the dialog either passes the result to LiveActivity
 * and closes, or shows the server message.
 */
package com.galvotia.util.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.agora.activities.LiveActivity;
import com.galvotia.view.find.bean.RedEnvelope;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢红包窗体
 */
public class LiveGrabRedEnvelopeDialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Created only in builder(); setCancelable, show, dismiss and isShowing all dereference it, so
     * they need builder() to have run first.
     */
    private Dialog dialog;
    private RoundImageView id_riv_avatar_gre;//用户头像
    private TextView id_tv_nickname_gre;//用户昵称
    private FrameLayout id_fl_no_claim_gre;//未领取布局
    /**
     * Doubles as the busy flag: it plays while a grab request is pending, and onClick refuses a
     * new request while it is animating.
     */
    private LottieAnimationView id_lav_qiang_animation_gre;//抢动画
    private TextView id_tv_count_down_hint_gre;//倒计时文字提示
    private RoundProgressBar id_rpb_progress_gre;//红包倒计时进度条
    /**
     * Its time is the full countdown length and its id is sent when grabbing, so the countdown
     * ticks and the grab path rely on getOneRedEnvelopeInfo having set it.
     */
    private RedEnvelope mOneRedEnvelope;//一个红包信息

    public LiveGrabRedEnvelopeDialog(Context context) {
        mContext = context;
    }

    /**
     * 获取红包信息
     *
     * @param oneRedEnvelope 一个红包信息
     * @param second         红包剩余秒数
     */
    public void getOneRedEnvelopeInfo(RedEnvelope oneRedEnvelope, int second) {

        // Stored before the view check, so a call made before builder() still supplies the
        // envelope for later countdown ticks and the grab request.
        mOneRedEnvelope = oneRedEnvelope;

        // The views exist only after builder(); until then there is nothing to fill.
        if (id_tv_nickname_gre == null) {
            return;
        }

        // A zero or negative remaining time switches straight to the grab animation and leaves the
        // ring untouched.
        if (second <= 0) {//倒计时结束，显示领取动画
            id_fl_no_claim_gre.setVisibility(View.GONE);
            id_lav_qiang_animation_gre.setVisibility(View.VISIBLE);
        } else {
            id_fl_no_claim_gre.setVisibility(View.VISIBLE);
            id_lav_qiang_animation_gre.setVisibility(View.GONE);

            id_rpb_progress_gre.setMax(mOneRedEnvelope.getTime());//设置进度条最大值
            // Progress counts elapsed seconds: with a time of 60 and 45 seconds left, the ring
            // shows 15 of 60.
            int progress = mOneRedEnvelope.getTime() - second;
            id_rpb_progress_gre.setProgress(progress);
        }

        // A null or empty nickname falls back to an anonymous label.
        if (TextUtils.isEmpty(mOneRedEnvelope.getNickname())) {
            id_tv_nickname_gre.setText("匿名用户 的红包");
        } else {
            id_tv_nickname_gre.setText(mOneRedEnvelope.getNickname() + " 的红包");
        }

        // Disk caching is off, so the avatar is fetched again on each call; the default head
        // picture shows until it loads.
        Glide.with(mContext)
                .load(mOneRedEnvelope.getAvatar())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.default_head_picture)
                )
                .into(id_riv_avatar_gre);
    }

    /**
     * 构建dialog
     */
    @SuppressLint("InflateParams")
    public LiveGrabRedEnvelopeDialog builder() {

        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_grab_red_envelope_dialog, null);

        ImageButton id_iv_close_gre = view.findViewById(R.id.id_iv_close_gre);
        id_riv_avatar_gre = view.findViewById(R.id.id_riv_avatar_gre);
        id_tv_nickname_gre = view.findViewById(R.id.id_tv_nickname_gre);
        id_fl_no_claim_gre = view.findViewById(R.id.id_fl_no_claim_gre);
        id_lav_qiang_animation_gre = view.findViewById(R.id.id_lav_qiang_animation_gre);
        id_tv_count_down_hint_gre = view.findViewById(R.id.id_tv_count_down_hint_gre);
        id_rpb_progress_gre = view.findViewById(R.id.id_rpb_progress_gre);

        // Only the close button and the grab animation are clickable, and both route to onClick.
        id_iv_close_gre.setOnClickListener(this);
        id_lav_qiang_animation_gre.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        if (null != window) {
            Display d = window.getWindowManager().getDefaultDisplay();

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window spans the full display width and is centered; its height comes from the
            // style and layout.
            layoutParams.width = d.getWidth();
            layoutParams.gravity = Gravity.CENTER;

            window.setAttributes(layoutParams);
        }

        // Stops the grab animation whenever the dialog goes away, whether through the close
        // button, a grab result or a cancel.
        dialog.setOnDismissListener(dialog -> {//取消监听
            if (id_lav_qiang_animation_gre != null) {
                id_lav_qiang_animation_gre.pauseAnimation();
            }
        });

        return this;
    }

    /**
     * 红包剩余时间
     *
     * @param hint   文本
     * @param second 剩余秒数
     */
    public void redEnvelopeTimeRemaining(String hint, int second) {

        // A zero tick flips to the grab animation; the hint text and progress keep their last
        // values.
        if (second <= 0) {//倒计时结束，显示领取动画
            id_fl_no_claim_gre.setVisibility(View.GONE);
            id_lav_qiang_animation_gre.setVisibility(View.VISIBLE);
        } else {
            // The max was set in getOneRedEnvelopeInfo, so only the progress moves here, using the
            // same elapsed-seconds rule.
            int progress = mOneRedEnvelope.getTime() - second;
            id_rpb_progress_gre.setProgress(progress);

            // An empty hint keeps the previous text instead of blanking it.
            if (!TextUtils.isEmpty(hint)) {
                id_tv_count_down_hint_gre.setText(hint);
            }

            // If an earlier zero tick had switched to the grab animation, a positive tick switches
            // back to the countdown layout.
            if (id_fl_no_claim_gre.getVisibility() == View.GONE) {
                id_fl_no_claim_gre.setVisibility(View.VISIBLE);
                id_lav_qiang_animation_gre.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.id_iv_close_gre:

                dialog.dismiss();
                break;
            case R.id.id_lav_qiang_animation_gre:

                // A running animation means a grab request is still pending, so a second tap only
                // shows a wait toast instead of posting again.
                if (id_lav_qiang_animation_gre.isAnimating()) {//正在加载
                    ToastUtil.showCustomToast(mContext, "加载中请稍后", mContext.getResources().getColor(R.color.toast_color_correct));
                } else {
                    initRedEnvelopeJoin();
                }
                break;
        }
    }

    /**
     * 直播间 抢红包
     */
    private void initRedEnvelopeJoin() {

        String token = SharedPreferencesUtil.getToken(mContext, true);

        // Without a stored token no request is made and the animation does not start.
        if (!TextUtils.isEmpty(token)) {

            Map<String, Object> map = new HashMap<>();
            // The envelope id is both the builder parameter and the POST body.
            map.put("id", mOneRedEnvelope.getId());

            Novate novate = new Novate.Builder(mContext)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // Started before the request so the busy check in onClick blocks repeat taps; onError
            // and a non-success result pause it again.
            id_lav_qiang_animation_gre.playAnimation();
            novate.post("/api/api/luck/money/join", map, new BaseSubscriber<ResponseBody>(mContext) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // A failed request only logs and pauses the animation, leaving the dialog open
                    // for another tap.
                    LogUtils.e("LIJIE", "--  抢红包---onError" + e.getCode());

                    if (id_lav_qiang_animation_gre != null) {
                        id_lav_qiang_animation_gre.pauseAnimation();
                    }
                }

                @Override
                public void onNext(ResponseBody requestBody) {

                    String value = null;
                    try {
                        value = new String(requestBody.bytes());
                        LogUtils.e("--  抢红包---onNext" + value);
                        //解析 json
                        JSONObject jsonObject = new JSONObject(value);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");

                        String money = null;
                        // money is read only on code 200; for any other code initResult receives
                        // null.
                        if (code == 200) {//正常 JSON 数据请求成功，获取金额
                            JSONObject data = jsonObject.getJSONObject("data");
                            money = data.optString("money");
                        }
                        initResult(code, msg, money);

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 返回结果
     */
    private void initResult(int code, String msg, String money) {

        // Handling waits one second after the response; new Handler() binds to the looper of the
        // thread that calls this method.
        new Handler().postDelayed(() -> {

            // Codes 200 and 201 both go to LiveActivity with the envelope id, sender name and
            // money (null unless 200), and then the dialog closes; from any other context the
            // dialog stays open.
            if (code == 200 || code == 201) {
                if (mContext instanceof LiveActivity) {
                    ((LiveActivity) mContext).redEnvelopeResult(code, mOneRedEnvelope.getId(), mOneRedEnvelope.getNickname(), money);
                    dialog.dismiss();
                }
            } else {
                // Any other code stops the animation so the user can tap again, and shows the
                // server's msg as an error toast.
                id_lav_qiang_animation_gre.pauseAnimation();
                ToastUtil.showCustomToast(mContext, msg, mContext.getResources().getColor(R.color.toast_color_error));
            }
        }, 1000);
    }

    /**
     * The setters return this for chaining after builder(), for example
     * builder().setCancelable(false).show().
     */
    public LiveGrabRedEnvelopeDialog setCancelable(boolean cancelable) {

        dialog.setCancelable(cancelable);
        return this;
    }

    public LiveGrabRedEnvelopeDialog setCanceledOnTouchOutside(boolean cancel) {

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
