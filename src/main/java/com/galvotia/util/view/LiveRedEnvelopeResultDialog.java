/*
 * Shows the result of grabbing one red envelope and, below it, who has received it. The
 * constructor takes the grab result code, the envelope id, the sender's nickname and the amount.
 * builder() fills the header from these, attaches an empty adapter, starts the request for the
 * first 20 receivers and creates a centered Dialog. initReceivingList fills the adapter when the
 * response arrives, so the list may appear after the dialog is shown. builder() must run before
 * the setters and show().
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.adapter.LiveRedEnvelopeResultAdapter;
import com.galvotia.view.find.bean.RedEnvelopeListOfReceiving;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢红包结果：code 为200时显示抢到的金额，否则显示红包已抢完；下方列出该红包的领取情况。
 */
public class LiveRedEnvelopeResultDialog {

    // 领取情况显示的条数
    private static final int LIMIT = 20;

    private final Context mContext;
    /**
     * Only 200 shows the amount; any other code shows the sold-out text.
     */
    private final int mCode;
    private final String mRedEnvelopeId;
    private final String mNickname;
    /**
     * Shown exactly as given after the ¥ sign; no formatting is applied here.
     */
    private final String mMoney;
    private Dialog dialog;
    private LiveRedEnvelopeResultAdapter mAdapter;

    /**
     * @param code          抢红包接口返回的code（200 抢到，201 未抢到）
     * @param redEnvelopeId 红包id
     * @param nickname      发红包的人
     * @param money         抢到的金额
     */
    public LiveRedEnvelopeResultDialog(Context context, int code, String redEnvelopeId, String nickname, String money) {
        this.mContext = context;
        this.mCode = code;
        this.mRedEnvelopeId = redEnvelopeId;
        this.mNickname = nickname;
        this.mMoney = money;
    }

    public LiveRedEnvelopeResultDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_red_envelope_result_dialog, null);
        TextView id_tv_nickname_lrers = view.findViewById(R.id.id_tv_nickname_lrers);
        TextView id_tv_result_lrers = view.findViewById(R.id.id_tv_result_lrers);
        RecyclerView id_rv_result_lrers = view.findViewById(R.id.id_rv_result_lrers);
        ImageView id_iv_close_lrers = view.findViewById(R.id.id_iv_close_lrers);

        // A null or empty nickname is shown with the anonymous label.
        id_tv_nickname_lrers.setText((TextUtils.isEmpty(mNickname) ? "匿名用户" : mNickname) + " 的红包");
        if (mCode == 200) {
            id_tv_result_lrers.setText("恭喜抢到 ¥" + mMoney);
        } else {
            id_tv_result_lrers.setText("手慢了，红包派完了");
        }
        id_iv_close_lrers.setOnClickListener(v -> dialog.dismiss());

        // The adapter is attached while still empty so the request callback can fill it later.
        mAdapter = new LiveRedEnvelopeResultAdapter(mContext);
        id_rv_result_lrers.setLayoutManager(new LinearLayoutManager(mContext));
        id_rv_result_lrers.setAdapter(mAdapter);
        // The request starts before the Dialog exists; its callback only touches mAdapter.
        initReceivingList();

        // Cancelability is not changed here, so the Dialog default holds unless setCancelable is
        // called.
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // 85% of the shorter screen side, so both orientations get the same width, e.g.
            // 1080x2340 gives 918.
            lp.width = (int) (Math.min(d.getWidth(), d.getHeight()) * 0.85);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return this;
    }

    /**
     * 获取红包领取记录（第一页）
     */
    private void initReceivingList() {
        // With no token the list simply stays empty.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            return;
        }
        Map<String, Object> parameter = new HashMap<>();
        Novate novate = new Novate.Builder(mContext)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(false)
                .build();
        // Always page 1 with 20 entries; no later pages are requested.
        novate.get("/api/api/luck/money/user/list?id=" + mRedEnvelopeId + "&limit=" + LIMIT + "&page=1", parameter, new BaseSubscriber<ResponseBody>(mContext) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Errors are only logged, and the list stays empty.
                LogUtils.e("LIJIE", "红包领取记录 onError－－－" + e.getCode());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 红包领取记录－－－" + string);
                    JSONObject dataObject = new JSONObject(string).getJSONObject("data");
                    JSONArray dataArray = dataObject.optJSONArray("data");
                    // A missing array leaves the adapter unchanged.
                    if (dataArray == null) {
                        return;
                    }
                    List<RedEnvelopeListOfReceiving> data = new ArrayList<>();
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject o = dataArray.getJSONObject(i);
                        RedEnvelopeListOfReceiving receiving = new RedEnvelopeListOfReceiving();
                        // All five fields are required, so one missing key throws and the whole
                        // list is discarded.
                        receiving.setUid(o.getString("uid"));
                        receiving.setPrice(o.getString("price"));
                        receiving.setNickname(o.getString("nickname"));
                        receiving.setAvatar(o.getString("avatar"));
                        receiving.setIs_self(o.getInt("is_self"));
                        data.add(receiving);
                    }
                    // Clear before adding, so the adapter holds only this response.
                    mAdapter.clear();
                    mAdapter.addAll(data);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public LiveRedEnvelopeResultDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LiveRedEnvelopeResultDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
