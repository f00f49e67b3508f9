/*
 * Offers a list of quotes fetched from the carding/word endpoint in a full-width dialog anchored
 * to the bottom of the screen. builder() sets up the list and starts the first request before it
 * creates the Dialog, so builder() must be called before the other methods. Each response replaces
 * the list's adapter with a fresh one. Tapping a row marks it selected and passes its text to the
 * DailyHeartLanguageStyleTwoActivity host, and the dialog stays open. The "change batch" button
 * simply runs the same request again.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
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
import com.galvotia.view.find.adapter.DailyStGoldenSentenceAdapter;
import com.galvotia.view.personal.DailyHeartLanguageStyleTwoActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 精彩摘录 Dialog
 */
public class DailyStGoldenSentenceDialog implements View.OnClickListener {

    private Dialog dialog;
    private Activity mContext;
    /**
     * Kept as a field because the asynchronous response callback sets a new adapter on it each
     * time a batch arrives.
     */
    private RecyclerView id_rv_golden_sentence_gsd;

    public DailyStGoldenSentenceDialog(Activity context) {
        mContext = context;
    }

    public DailyStGoldenSentenceDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.daily_st_golden_sentence_dialog, null);

        // 布局初始化
        ImageView id_iv_close_gsd = view.findViewById(R.id.id_iv_close_gsd);
        id_rv_golden_sentence_gsd = view.findViewById(R.id.id_rv_golden_sentence_gsd);
        TextView id_tv_change_batch_gsd = view.findViewById(R.id.id_tv_change_batch_gsd);

        // 设置监听
        id_iv_close_gsd.setOnClickListener(this);
        id_tv_change_batch_gsd.setOnClickListener(this);

        // 展示列表
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        id_rv_golden_sentence_gsd.setLayoutManager(layoutManager2);
        // The request starts before the Dialog exists; this works because the callback touches
        // only the RecyclerView, whose layout manager is already set.
        initCardingWord();

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.LiveDialogStyle);
        dialog.setContentView(view);

        // 获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog从窗体底部弹出
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = d.getWidth();
            // Full display width with bottom gravity; any animation or background comes from
            // LiveDialogStyle.
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_close_gsd: // 关闭弹窗
                dialog.dismiss();
                break;
            case R.id.id_tv_change_batch_gsd: // 换一批
                // Each tap fetches a new batch, which replaces the adapter and so drops any
                // current selection.
                initCardingWord();
                break;
            default:
                break;
        }
    }

    /**
     * @Desc 获取金句列表
     */
    private void initCardingWord() {
        // Sent as an empty map, so the GET request carries no query parameters of its own.
        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(mContext)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(true)
                .build();

        novate.get("/api/api/carding/word", params, new BaseSubscriber<ResponseBody>(mContext) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Request errors are only logged, and the previous batch stays on screen.
                LogUtils.e("--  获取金句 ---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  获取金句---onNext" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // The data field is read as text and parsed again with net.sf.json's
                    // JSONArray, so the response passes through both the org.json and net.sf.json
                    // parsers.
                    JSONArray jsonArray2 = JSONArray.fromObject(jsonObject.optString("data"));

                    int len = jsonArray2.toArray().length;
                    // An empty array leaves the current adapter in place, so the previous batch
                    // stays visible.
                    if (len > 0) {
                        // 存储金句
                        List<String> mList = new ArrayList<>();
                        Object[] oK = jsonArray2.toArray();
                        for (Object value : oK) {
                            // Each element is turned into its toString text, and this list backs
                            // both the adapter and the click lookup below.
                            mList.add(value.toString());
                        }

                        // 展示结果
                        DailyStGoldenSentenceAdapter mAdapter = new DailyStGoldenSentenceAdapter(mContext, mList);
                        mAdapter.notifyDataSetChanged();
                        // A new adapter is created for every batch rather than refilling the old
                        // one.
                        id_rv_golden_sentence_gsd.setAdapter(mAdapter);

                        // 列表点击事件
                        mAdapter.setOnItemClickListener((itemView, pos) -> {
                            // 选中到某条时，清除另外的的选中状态
                            mAdapter.clearSelection(pos);
                            // clearSelection(pos) sets the adapter's selection to this row, and
                            // the notify call redraws every row so the other rows show as
                            // unselected.
                            mAdapter.notifyDataSetChanged();
                            if (mContext instanceof DailyHeartLanguageStyleTwoActivity) {
                                // pos indexes the same list that was given to the adapter, so the
                                // text passed to the host matches the tapped row.
                                String goldenSentence = mList.get(pos);
                                ((DailyHeartLanguageStyleTwoActivity) mContext).setGoldenSentenceText(goldenSentence);
                            }
                        });
                    }
                } catch (IOException | JSONException e) {
                    // A failed read or parse is only printed, and the list keeps showing whatever
                    // batch it had.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Like the other wrappers here, this needs builder() to have run first.
     */
    public DailyStGoldenSentenceDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public DailyStGoldenSentenceDialog setCanceledOnTouchOutside(boolean cancel) {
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
