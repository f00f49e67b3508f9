/*
 * Shows the red-envelope send history of one live room in a pull-to-refresh list that loads 10
 * records per page. builder() creates the Dialog, then initConfigure wires the refresh and
 * load-more actions and posts the first refresh, and finally the window is sized for the
 * orientation. Both actions go through initRecordData, which reads the shared fields page and
 * isRefresh to decide whether to replace or append adapter data, and stores last_page in countPage
 * for the next load-more check. builder() must run before the setters and show.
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

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.LiveRedEnvelopeRecordAdapter;
import com.galvotia.view.find.bean.RedEnvelopeRecord;
import com.google.gson.Gson;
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
 * 直播间红包发放记录列表对话框（下拉刷新、上拉分页，每页10条）；点击一条记录查看领取情况。
 */
public class LiveRedEnvelopeRecordDialog {

    /**
     * Page size, also used to derive the next page number from the number of items already loaded.
     */
    private static final int LIMIT = 10;

    private final Context mContext;
    private final int mLiveOrientation;//横竖屏
    private final String mLiveId;//直播间id
    /**
     * true selects LiveDialogStyle1, false selects LiveDialogStyle.
     */
    private final boolean mWindowIsTranslucent;//是否使用半透明窗口样式

    private Dialog dialog;
    private RefreshRecyclerView id_rrv_record_lrer;
    private TextView id_tv_no_data_lrer;
    private LiveRedEnvelopeRecordAdapter mAdapter;
    /**
     * Page asked for by the latest request; every refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Total pages from the last response's last_page; it stays 0 until a response arrives, so a
     * load-more before then only shows no more.
     */
    private int countPage;
    /**
     * true while the current request is a refresh: success clears the adapter first, and failure
     * shows the empty view.
     */
    private boolean isRefresh;

    public LiveRedEnvelopeRecordDialog(Context context, int liveOrientation, String liveId, boolean windowIsTranslucent) {
        this.mContext = context;
        this.mLiveOrientation = liveOrientation;
        this.mLiveId = liveId;
        this.mWindowIsTranslucent = windowIsTranslucent;
    }

    public LiveRedEnvelopeRecordDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_red_envelope_record_dialog, null);
        ImageView id_iv_back_lrer = view.findViewById(R.id.id_iv_back_lrer);
        id_rrv_record_lrer = view.findViewById(R.id.id_rrv_record_lrer);
        id_tv_no_data_lrer = view.findViewById(R.id.id_tv_no_data_lrer);
        // Only dismisses; page, countPage and the adapter keep their values.
        id_iv_back_lrer.setOnClickListener(v -> dialog.dismiss());

        dialog = new Dialog(mContext, mWindowIsTranslucent ? R.style.LiveDialogStyle1 : R.style.LiveDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        // Runs once the Dialog exists; the first request is posted from here, not run at once.
        initConfigure();

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 2 is Configuration.ORIENTATION_LANDSCAPE; every other value takes the portrait
            // branch.
            if (mLiveOrientation != 2) {//竖屏
                lp.width = display.getWidth();
                lp.gravity = Gravity.BOTTOM;
            } else {//横屏：右下角正方形，保持沉浸式
                dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                dialogWindow.getDecorView().setOnSystemUiVisibilityChangeListener(visibility ->
                        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
                // Square with side equal to the display height, e.g. 2400x1080 in landscape gives
                // 1080x1080 in the bottom-right corner.
                lp.width = display.getHeight();
                lp.height = display.getHeight();
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            }
            dialogWindow.setAttributes(lp);
        }
        return this;
    }

    /**
     * 列表配置：刷新、分页加载，首次进入自动刷新
     */
    private void initConfigure() {
        mAdapter = new LiveRedEnvelopeRecordAdapter(mContext);
        id_rrv_record_lrer.setSwipeRefreshColors(-34258, -34258, -34258);
        id_rrv_record_lrer.setLayoutManager(new LinearLayoutManager(mContext));
        id_rrv_record_lrer.setAdapter(mAdapter);
        // Pull-to-refresh starts again from page 1 and marks the load as a refresh so its result
        // replaces the list.
        id_rrv_record_lrer.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initRecordData();
        });
        id_rrv_record_lrer.setLoadMoreAction(() -> {
            // countPage > page means the server reported pages beyond the last one requested.
            if (countPage > page) {
                // The next page comes from the item count, e.g. 20 loaded items give page 20 / 10
                // + 1 = 3.
                page = mAdapter.getData().size() / LIMIT + 1;
                isRefresh = false;
                initRecordData();
            } else {
                id_rrv_record_lrer.showNoMore();
            }
        });
        // Posted so the first refresh runs after the view is attached and can show its spinner; it
        // then follows the same path as a manual pull.
        id_rrv_record_lrer.post(() -> {
            id_rrv_record_lrer.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initRecordData();
        });
    }

    /**
     * 获取红包发放记录
     */
    private void initRecordData() {
        // Without a network or a token the spinner is hidden and nothing is fetched; the list and
        // the empty text stay as they were.
        if (!NetStatusUtil.getStatus(mContext) || TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            id_rrv_record_lrer.dismissSwipeRefresh();
            return;
        }
        Map<String, Object> parameter = new HashMap<>();
        Novate novate = new Novate.Builder(mContext)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(false)
                .build();
        // Live id, limit and page all go in the URL; the parameter map stays empty.
        novate.get("/api/api/luck/money/list?live_id=" + mLiveId + "&limit=" + LIMIT + "&page=" + page, parameter, new BaseSubscriber<ResponseBody>(mContext) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "红包发放记录 onError－－－" + e.getCode());
                id_rrv_record_lrer.dismissSwipeRefresh();
                // A failed load-more keeps the existing list; only a failed refresh empties it.
                if (isRefresh) {
                    showNoData();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 红包发放记录－－－" + string);
                    // Reads an outer data object holding last_page and an inner data array; a
                    // missing object or a missing last_page throws into the catch.
                    JSONObject dataObject = new JSONObject(string).getJSONObject("data");
                    countPage = dataObject.getInt("last_page");
                    // A missing inner array is treated as an empty page.
                    JSONArray dataArray = dataObject.optJSONArray("data");
                    List<RedEnvelopeRecord> data = new ArrayList<>();
                    if (dataArray != null) {
                        Gson gson = new Gson();
                        for (int i = 0; i < dataArray.length(); i++) {
                            // Gson maps each record from its JSON text onto RedEnvelopeRecord.
                            data.add(gson.fromJson(dataArray.getJSONObject(i).toString(), RedEnvelopeRecord.class));
                        }
                    }
                    // Clearing happens only after the new page has parsed, so a refresh that fails
                    // to parse leaves the old list in place.
                    if (isRefresh) {
                        mAdapter.clear();
                        id_rrv_record_lrer.dismissSwipeRefresh();
                    }
                    mAdapter.addAll(data);
                    // Checks the total held rather than this page, so an empty later page does not
                    // bring up the empty text.
                    if (mAdapter.getData().isEmpty()) {
                        showNoData();
                    } else {
                        id_tv_no_data_lrer.setVisibility(View.GONE);
                        id_rrv_record_lrer.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 显示“暂无数据”
    private void showNoData() {
        // Also marks the list as having no more pages before the empty text is revealed.
        mAdapter.clear();
        id_rrv_record_lrer.noMore();
        id_tv_no_data_lrer.setVisibility(View.VISIBLE);
    }

    public LiveRedEnvelopeRecordDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    public LiveRedEnvelopeRecordDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
