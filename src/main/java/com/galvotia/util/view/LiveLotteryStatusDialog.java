/*
 * Shows the viewer's lottery state during a live stream as four stacked panels (countdown,
 * waiting, not won, won), of which at most one is visible at a time. builder() inflates the views
 * and creates the centred Dialog; the host then calls lotteryTimeRemaining on each tick,
 * lotteryReset when a round ends and showLotteryPrize to ask the server whether this user won. The
 * two winners-list links hand off to the hosting LiveActivity. Every panel method and show() use
 * fields set in builder(), so builder() must come first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.agora.activities.LiveActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情-直播中抽奖状态
 */
public class LiveLotteryStatusDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog dialog;

    private LinearLayout id_ll_lottery_count_down_lls;
    private LinearLayout id_ll_lottery_waiting_lls;
    private LinearLayout id_ll_lottery_no_prize_lls;
    private LinearLayout id_ll_lottery_the_prize_lls;
    private TextView id_tv_lottery_count_down_hint_lls;
    private TextView id_tv_the_prize_name_lls;

    public LiveLotteryStatusDialog(Context context) {
        this.mContext = context;
    }

    public LiveLotteryStatusDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_lottery_status_dialog, null);
        ImageView id_iv_close = (ImageView) view.findViewById(R.id.id_iv_close_lls);
        TextView id_tv_lottery_winning_list_np = (TextView) view.findViewById(R.id.id_tv_lottery_winning_list_np_lls);
        TextView id_tv_lottery_winning_list_tp = (TextView) view.findViewById(R.id.id_tv_lottery_winning_list_tp_lls);
        id_ll_lottery_count_down_lls = (LinearLayout) view.findViewById(R.id.id_ll_lottery_count_down_lls);
        id_ll_lottery_waiting_lls = (LinearLayout) view.findViewById(R.id.id_ll_lottery_waiting_lls);
        id_ll_lottery_no_prize_lls = (LinearLayout) view.findViewById(R.id.id_ll_lottery_no_prize_lls);
        id_ll_lottery_the_prize_lls = (LinearLayout) view.findViewById(R.id.id_ll_lottery_the_prize_lls);
        id_tv_lottery_count_down_hint_lls = (TextView) view.findViewById(R.id.id_tv_lottery_count_down_hint_lls);
        id_tv_the_prize_name_lls = (TextView) view.findViewById(R.id.id_tv_the_prize_name_lls);

        // listener
        id_iv_close.setOnClickListener(this);
        id_tv_lottery_winning_list_np.setOnClickListener(this);
        id_tv_lottery_winning_list_tp.setOnClickListener(this);

        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);

        return this;
    }

    /**
     * Both orientations get the same layout: the full display width, centred. The orientation
     * argument is not read, and a missing dialog is a silent no-op.
     */
    public void dialogWindowOrientation(int live_orientation) {

        if (dialog == null) {
            return;
        }

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
            WindowManager.LayoutParams p = dialogWindow.getAttributes();

            p.width = d.getWidth();     //宽度与屏幕宽度相同
            p.gravity = Gravity.CENTER;

            dialogWindow.setAttributes(p);
        }
    }

    /**
     * 距离开奖
     *
     * @param content   时间文案
     * @param remaining 时间
     */
    public void lotteryTimeRemaining(String content, int remaining) {
        // Countdown and waiting use INVISIBLE, so they keep their space and the dialog does not
        // jump in size. The result panels use GONE. For example, remaining 0 or -3 shows waiting,
        // while remaining 12 shows the countdown.
        if (remaining <= 0) { // 等待中奖
            id_ll_lottery_count_down_lls.setVisibility(View.INVISIBLE);
            id_ll_lottery_waiting_lls.setVisibility(View.VISIBLE);
            id_ll_lottery_no_prize_lls.setVisibility(View.GONE);
            id_ll_lottery_the_prize_lls.setVisibility(View.GONE);
        } else {    // 显示 距离开奖 时间

            id_ll_lottery_count_down_lls.setVisibility(View.VISIBLE);
            id_ll_lottery_waiting_lls.setVisibility(View.INVISIBLE);
            id_ll_lottery_no_prize_lls.setVisibility(View.GONE);
            id_ll_lottery_the_prize_lls.setVisibility(View.GONE);

            // Empty content keeps the current hint text, which show() blanks, so a tick with no
            // text leaves the countdown label empty.
            if (!TextUtils.isEmpty(content)) {
                id_tv_lottery_count_down_hint_lls.setText(content);
            }
        }
    }

    /**
     * 中奖结束 时间隐藏
     */
    public void lotteryReset() {
        // Hides all four panels. The countdown and waiting areas still take up layout space
        // because they are INVISIBLE.
        id_ll_lottery_count_down_lls.setVisibility(View.INVISIBLE);
        id_ll_lottery_waiting_lls.setVisibility(View.INVISIBLE);
        id_ll_lottery_no_prize_lls.setVisibility(View.GONE);
        id_ll_lottery_the_prize_lls.setVisibility(View.GONE);
    }

    /**
     * 判断 用户是否中奖
     *
     * @param lotteryId 抽奖ID
     */
    public void showLotteryPrize(String lotteryId) {
        // No token means no request, and the panels stay as they were.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {    // 是否登录
            return;
        }

        Map<String, Object> parameters = new HashMap<>();

        Novate novate = new Novate.Builder(mContext)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(false)
                .build();

        // The lottery id goes straight into the query string; the parameters map stays empty.
        novate.get("/api/api/lottery/check/user?lottery_id=" + lotteryId, parameters, new BaseSubscriber<ResponseBody>(mContext) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LOTTERY", "--  判断用户是否中奖---onError" + e.getCode());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String responseStr = new String(responseBody.bytes());
                    LogUtils.e("LOTTERY", "--  判断用户是否中奖---onNext" + responseStr);
                    JSONObject result = new JSONObject(responseStr);
                    if (result.getInt("code") == 200) {                     // 判断返回code是否等于成功的code
                        JSONObject dataObj = result.optJSONObject("data");

                        if (dataObj == null) {
                            return;
                        }

                        // is_join, is_check and name are all read before any check. A missing key
                        // throws and goes to the catch with no panel change, even for a user who
                        // did not join.
                        int is_join = dataObj.getInt("is_join");        // 是否参与抽奖 0否 1是
                        int is_check = dataObj.getInt("is_check");      // 是否中奖 0否 1是
                        String prize_name = dataObj.getString("name");  // 奖品名称
                        // A user who did not join sees no result panel, and the current countdown
                        // or waiting state stays.
                        if (is_join == 0) {
                            return;
                        }
                        if (is_check == 0) {    // 未中奖
                            id_ll_lottery_count_down_lls.setVisibility(View.INVISIBLE);
                            id_ll_lottery_waiting_lls.setVisibility(View.INVISIBLE);
                            id_ll_lottery_no_prize_lls.setVisibility(View.VISIBLE);
                            id_ll_lottery_the_prize_lls.setVisibility(View.GONE);
                        } else {    // 中奖
                            String prizeName = prize_name;
                            // An empty prize name falls back to a fixed label so the won panel
                            // never shows a blank name.
                            if (TextUtils.isEmpty(prize_name)) {
                                prizeName = "默认奖品";
                            }

                            id_ll_lottery_count_down_lls.setVisibility(View.INVISIBLE);
                            id_ll_lottery_waiting_lls.setVisibility(View.INVISIBLE);
                            id_ll_lottery_no_prize_lls.setVisibility(View.GONE);
                            id_ll_lottery_the_prize_lls.setVisibility(View.VISIBLE);

                            id_tv_the_prize_name_lls.setText(prizeName);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Close only dismisses; the two winners-list links share one branch.
        switch (v.getId()) {
            case R.id.id_iv_close_lls:
                dialog.dismiss();
                break;
            case R.id.id_tv_lottery_winning_list_np_lls:
            case R.id.id_tv_lottery_winning_list_tp_lls:
                // Outside a LiveActivity the links do nothing and the dialog stays open.
                if (mContext instanceof LiveActivity) {
                    // 展示中奖列表
                    ((LiveActivity) mContext).initWinningList();
                    dialog.dismiss();
                }
                break;
        }
    }

    public LiveLotteryStatusDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LiveLotteryStatusDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
        // The hint is cleared after showing, so text from an earlier countdown does not reappear
        // until lotteryTimeRemaining sets new text.
        id_tv_lottery_count_down_hint_lls.setText("");
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
