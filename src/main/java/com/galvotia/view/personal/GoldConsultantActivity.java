/*
 * Shows whether the user is a course adviser, based on an intent extra, then fills two labels from
 * one request to the helper config endpoint. initView sets the status text and looks up both
 * labels before calling initHelperConfig, so the callback can write into them. The two label
 * fields are the only state kept.
 */
package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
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

/**
 * 课程顾问, opened from the personal area (is_gold_consultant 0, not yet one) or from the help
 * list's 顾问介绍 (1): whether the user is one, and the mechanism's rules for advisers from the
 * help config (how long a help request lasts, the share of the agent's earnings on a deal).
 */
public class GoldConsultantActivity extends BaseActivity {

    private TextView id_tv_expire_day_gc;
    private TextView id_tv_reward_ratio_gc;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gold_consultant;
    }

    @Override
    public void initView() {
        findViewById(R.id.ib_back_gc).setOnClickListener(v -> onBackPressed());
        TextView id_tv_state_gc = findViewById(R.id.id_tv_state_gc);
        // A missing extra counts as 0 and shows the "not yet" text; only a value of exactly 1
        // shows the user as an adviser.
        id_tv_state_gc.setText(getIntent().getIntExtra("is_gold_consultant", 0) == 1 ? "您已是课程顾问" : "您还不是课程顾问");
        id_tv_expire_day_gc = findViewById(R.id.id_tv_expire_day_gc);
        id_tv_reward_ratio_gc = findViewById(R.id.id_tv_reward_ratio_gc);
        initHelperConfig();
    }

    /**
     * 获取求助配置信息
     */
    private void initHelperConfig() {
        // Without a network, only a toast is shown and both labels keep their layout text.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/api/api/agent/helper/config", map, new BaseSubscriber<ResponseBody>(this) {
            // Failures are only logged; no toast appears and the labels stay unchanged.
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  课程顾问---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  课程顾问---onNext" + result);
                    // getString turns numbers into text, so expire_day 7 and reward_ratio 10 give
                    // 求助有效期：7天 and 成交奖励：代理收益x10%. If reward_ratio is missing, the JSONException
                    // comes after the expiry label is already set, leaving only that label filled.
                    JSONObject dataObject = new JSONObject(result).getJSONObject("data");
                    // 求助有效期
                    id_tv_expire_day_gc.setText("求助有效期：" + dataObject.getString("expire_day") + "天");
                    // 求助成交的奖励比例
                    id_tv_reward_ratio_gc.setText("成交奖励：代理收益x" + dataObject.getString("reward_ratio") + "%");
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
