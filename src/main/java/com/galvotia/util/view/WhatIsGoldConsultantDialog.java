/*
 * Shows a full-width explanation dialog that cannot be cancelled, in one of two variants chosen by
 * the constructor's type: 1 shows the adviser section and 2 the agent section. builder toggles the
 * sections, starts initHelperConfig and creates the dialog. The request result arrives later and
 * writes the expiry days, plus the reward ratio for the agent variant, into text views that
 * builder looked up. Only the got-it text closes the dialog, and builder must run before show and
 * the other dialog methods.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.ToastUtil;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/********************************
 * 功能：什么是求助成交？
********************************/
public class WhatIsGoldConsultantDialog implements View.OnClickListener {

    private TextView id_tv_expire_day_adviser_wic,id_tv_expire_day_agent_wic,id_tv_reward_ratio_agent_wic;
    private Context mContext;
    private Dialog dialog;
    private int mType;// 1：顾问   2：代理

    public WhatIsGoldConsultantDialog(Context context,int type) {
        this.mContext = context;
        this.mType = type;
    }

    public WhatIsGoldConsultantDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.what_is_cold_consultant_dialog, null);
        LinearLayout id_ll_adviser_wicc = (LinearLayout)view.findViewById(R.id.id_ll_adviser_wicc);
        LinearLayout id_ll_agent_wicc = (LinearLayout)view.findViewById(R.id.id_ll_agent_wicc);
        id_tv_reward_ratio_agent_wic = (TextView)view.findViewById(R.id.id_tv_reward_ratio_agent_wic);
        id_tv_expire_day_agent_wic = (TextView)view.findViewById(R.id.id_tv_expire_day_agent_wic);
        id_tv_expire_day_adviser_wic = (TextView)view.findViewById(R.id.id_tv_expire_day_adviser_wic);
        TextView id_tv_got_it_wic = (TextView)view.findViewById(R.id.id_tv_got_it_wic);


        // 初始化视图
        if (mType == 1) {
            id_ll_adviser_wicc.setVisibility(View.VISIBLE);
            id_ll_agent_wicc.setVisibility(View.GONE);
        }
        // Checked separately from type 1; any type other than 1 or 2 leaves both sections at their
        // layout visibility.
        if (mType == 2) {
            id_ll_adviser_wicc.setVisibility(View.GONE);
            id_ll_agent_wicc.setVisibility(View.VISIBLE);
        }
        // Called before the dialog exists. The request only touches text views that are already
        // assigned at this point, so the response can arrive before or after show.
        initHelperConfig();
        id_tv_expire_day_adviser_wic.setOnClickListener(this);
        id_tv_got_it_wic.setOnClickListener(this);
        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width equals the full default display width; only the gravity centers the window.
            lp.width = d.getWidth();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return this;
    }
    // 获取求助配置信息
    private void initHelperConfig() {
        // Without a network connection only an error toast shows, and the texts keep their layout
        // defaults.
        if (!NetStatusUtil.getStatus(mContext)) {
            ToastUtil.showCustomToast(mContext, R.string.net_focus_err, mContext.getResources().getColor(R.color.toast_color_error));
        } else {
            HashMap<String, Object> map = new HashMap<>();
            Novate novate = new Novate.Builder(mContext)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // Request errors are only logged, so the texts quietly keep their layout defaults.
            novate.get("/api/api/agent/helper/config", map, new BaseSubscriber<ResponseBody>(mContext) {

                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  什么是求助成交---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        LogUtils.e("--  什么是求助成交---onNext" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing data object or a missing key throws JSONException, caught
                        // below, and then no text is updated, since both values are read before
                        // any setText.
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // 求助有效期
                        String expireDay = dataObject.getString("expire_day");
                        // 求助成交的奖励比例
                        String rewardRatio = dataObject.getString("reward_ratio");
                        if (mType == 1) {
                            id_tv_expire_day_adviser_wic.setText("求助有效期："+expireDay+"天");
                        }
                        if (mType == 2) {
                            id_tv_expire_day_agent_wic.setText("求助有效期："+expireDay+"天");
                            // The ratio is shown as a percentage, so a reward_ratio of 10 reads as
                            // your earnings times 10%.
                            id_tv_reward_ratio_agent_wic.setText("系统默认奖励比例为：您的收益x"+rewardRatio+"%（可根据实际情况单独增加单人比例）");
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only this id dismisses. With back presses and outside taps disabled in builder, it is
        // the user's way out.
        if (i == R.id.id_tv_got_it_wic) {
            dialog.dismiss();

        }
    }

    /**
     * Calling this with true overrides the false set in builder; both setters need builder to have
     * run.
     */
    public WhatIsGoldConsultantDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public WhatIsGoldConsultantDialog setCanceledOnTouchOutside(boolean cancel) {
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
