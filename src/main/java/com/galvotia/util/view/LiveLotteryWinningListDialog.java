/*
 * Shows a paged list of winners for one lottery in a dialog. builder() creates the Dialog, calls
 * initConfigure and sizes the window from the orientation passed to the constructor. initConfigure
 * attaches the adapter, registers the pull-to-refresh and load-more actions and posts a first
 * page-1 load. Every load goes through initHttpData to initLotteryRewardData, which requests one
 * page using the shared page, limit and isRefresh fields. The response then either replaces or
 * appends adapter rows and stores last_page in countPage, which the load-more action checks before
 * asking for more.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvotia.R;
import com.galvotia.util.ToastUtil;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.LiveLotteryWinningListAdapter;
import com.galvotia.view.find.bean.LiveLotteryWinning;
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
 * 中奖列表
 */
public class LiveLotteryWinningListDialog implements View.OnClickListener {

    private Context mContext;
    /**
     * 2 means landscape; any other value gets the bottom-anchored portrait layout.
     */
    private int mLiveOrientation; // 横竖屏
    private String mLotteryId; // 直播抽奖ID

    private Dialog dialog;

    // 下拉刷新
    private boolean isRefresh;
    /**
     * page is the 1-based page to request next and limit is the page size sent to the server.
     * countPage holds last_page from the latest response. isRefresh tells onNext whether to
     * replace rows (true) or append them (false).
     */
    private int page = 1, limit = 20, countPage;
    /**
     * Rebuilt on each response and holds only that page's parsed rows before they are handed to
     * the adapter.
     */
    private List<LiveLotteryWinning> mData;
    private TextView id_tv_total_num_lwl;
    private TextView id_tv_hint_lwl;
    // 中奖列表
    private RefreshRecyclerView id_rrv_lottery_winning_list_lwl;
    private LiveLotteryWinningListAdapter mAdapter;

    public LiveLotteryWinningListDialog(Context context, int liveOrientation, String lotteryId) {
        mContext = context;
        mLiveOrientation = liveOrientation;
        mLotteryId = lotteryId;
    }

    /**
     * Creates the dialog and loads the first page. Returns this so the call can be chained with
     * the cancel setters before show().
     */
    public LiveLotteryWinningListDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_lottery_winning_list_dialog, null);

        // 获取自定义Dialog布局中的控件
        LinearLayout id_ll_lottery_draw_ldl = view.findViewById(R.id.id_ll_lottery_draw_ldl);
        id_tv_total_num_lwl = view.findViewById(R.id.id_tv_total_num_lwl);
        id_rrv_lottery_winning_list_lwl = view.findViewById(R.id.id_rrv_lottery_winning_list_lwl);
        id_tv_hint_lwl = view.findViewById(R.id.id_tv_hint_lwl);
        ImageView id_iv_back_lwl = view.findViewById(R.id.id_iv_back_lwl);

        id_iv_back_lwl.setOnClickListener(this);

        dialog = new Dialog(mContext, R.style.LiveDialogStyle);// 创建Dialog并设置样式主题
        dialog.setContentView(view);
        // With cancelable set to false, back presses and outside touches do not close the dialog,
        // leaving the back icon as the way out unless setCancelable(true) is called later.
        dialog.setCancelable(false);  //点击外部不可dismiss,取消Dialog窗口外部的点击事件

        // 初始化中奖列表
        initConfigure();

        // 调整对话框窗口大小
        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            // In landscape the navigation bar is hidden. The listener below re-applies the
            // immersive flags each time system UI visibility changes.
            if (mLiveOrientation == 2) { // 横屏
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // 隐藏虚拟按键
                // 防止在首次触发 SYSTEM_UI_FLAG_FULLSCREEN 或 SYSTEM_UI_FLAG_HIDE_NAVIGATION 标志位后，用户和屏幕交互操作隐藏或显示Bar了之后却不自动隐藏
                window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                });

                // Landscape makes a square panel whose side equals the display height, anchored
                // bottom-right. For example, a 1920×1080 landscape display gets a 1080×1080 panel
                // at the right edge.
                p.width = d.getHeight(); // 宽度设置为屏幕的高度
                p.height = d.getHeight(); // 高度设置为屏幕的高度
                p.gravity = Gravity.RIGHT | Gravity.BOTTOM;// 设置控制显示的位置为右下
                id_ll_lottery_draw_ldl.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else { // 竖屏
                // Portrait spans the display width and keeps the default height, anchored to the
                // bottom.
                p.width = d.getWidth(); // 宽度设置为屏幕的宽度
                p.gravity = Gravity.BOTTOM; // 设置控制显示的位置为底部
                id_ll_lottery_draw_ldl.setBackgroundResource(R.drawable.popular_recommendation_bg_shape);
            }
            // Applied once after either branch has set its width, height and gravity.
            window.setAttributes(p);// 设置生效
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_iv_back_lwl) {
            dialog.dismiss();
        }
    }

    private void initConfigure() {
        // 中奖列表
        mAdapter = new LiveLotteryWinningListAdapter(mContext);
        id_rrv_lottery_winning_list_lwl.setSwipeRefreshColors(-34258, -34258, -34258);
        id_rrv_lottery_winning_list_lwl.setLayoutManager(new LinearLayoutManager(mContext));
        id_rrv_lottery_winning_list_lwl.setAdapter(mAdapter);

        // 下拉刷新
        id_rrv_lottery_winning_list_lwl.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        // 上拉加载
        id_rrv_lottery_winning_list_lwl.setLoadMoreAction(() -> {
            // More rows are requested only while countPage exceeds page. The next page comes from
            // the rows already shown: with limit 20 and 40 rows, 40 / 20 + 1 = 3. A partial count
            // such as 45 also gives 3 through integer division.
            if (countPage > page) {
                if (mAdapter != null) {
                    page = mAdapter.getItemCount() / limit + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_lottery_winning_list_lwl.showNoMore();
            }
        });

        // 初始化数据
        id_rrv_lottery_winning_list_lwl.post(() -> {
            id_rrv_lottery_winning_list_lwl.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * 加载数据
     */
    private void initHttpData() {
        // Single entry point used by the refresh action, the load-more action and the first load.
        initLotteryRewardData();
    }

    /**
     * 获取单次中奖信息（包含中奖名单）
     */
    private void initLotteryRewardData() {

        // Returns before any request is sent when the device is offline or no token is stored.
        if (!NetStatusUtil.getStatus(mContext)) return;

        Map<String, Object> params = new HashMap<>();
        String token = SharedPreferencesUtil.getToken(mContext, true);
        if (TextUtils.isEmpty(token)) return;

        final Novate mNovate = new Novate.Builder(mContext).baseUrl(RequestPath.SERVER_PATH_I).addHeader(AppUtils.getHeader(mContext)).addCache(false).addLog(false).build();
        // The query string is built by concatenating lottery_id, limit and page, while the params
        // map stays empty.
        mNovate.get("/api/api/lottery/award/user?lottery_id=" + mLotteryId + "&limit=" + limit + "&page=" + page, params, new BaseSubscriber<ResponseBody>(mContext) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError－－－");
                // A 404 is treated as an empty list. Other errors stop the loading indicators and show a message.
                if (e.getCode() == 404) {
                    mAdapter.clear();
                    id_rrv_lottery_winning_list_lwl.noMore();
                    id_rrv_lottery_winning_list_lwl.dismissSwipeRefresh();
                    id_tv_hint_lwl.setText("暂无数据");
                    id_tv_hint_lwl.setVisibility(View.VISIBLE);
                } else {
                    // A failed load-more marks the list as having no more rows, while a failed
                    // refresh only hides the spinner.
                    if (!isRefresh) {
                        id_rrv_lottery_winning_list_lwl.noMore();
                    }
                    id_rrv_lottery_winning_list_lwl.dismissSwipeRefresh();
                    ToastUtil.showCustomToast(mContext, "加载失败", mContext.getResources().getColor(R.color.toast_color_error));
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 中奖列表－－－" + s);

                    JSONObject obj = new JSONObject(s);
                    JSONObject objectData = obj.getJSONObject("data");
                    // last_page and total are read from the data object. total is shown as given,
                    // so "12" becomes "共12名中奖者". If either field is missing, parsing jumps to the
                    // catch block and the list is left unchanged.
                    countPage = objectData.getInt("last_page");
                    String total = objectData.getString("total");
                    id_tv_total_num_lwl.setText("共" + total + "名中奖者");

                    mData = new ArrayList<>();
                    JSONArray array = objectData.optJSONArray("data");
                    // A null or empty array is handled like a 404: the adapter is cleared, loading
                    // stops and the hint is shown. This happens even when the request was a
                    // load-more.
                    if (array != null && array.length() > 0) {
                        id_tv_hint_lwl.setVisibility(View.GONE);
                        id_rrv_lottery_winning_list_lwl.setVisibility(View.VISIBLE);

                        for (int i = 0; i < array.length(); i++) {

                            JSONObject jsonObj = array.getJSONObject(i);
                            LiveLotteryWinning dataBean = new LiveLotteryWinning();
                            // Each row needs type, name, nickname and avatar. One missing field
                            // throws and discards the whole page, because mData reaches the
                            // adapter only after the loop finishes.
                            dataBean.setType(jsonObj.getInt("type"));
                            dataBean.setName(jsonObj.getString("name"));
                            dataBean.setNickname(jsonObj.getString("nickname"));
                            dataBean.setAvatar(jsonObj.getString("avatar"));
                            mData.add(dataBean);
                        }

                        // A refresh replaces all rows and hides the spinner, while a load-more
                        // appends the page to the existing rows.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mData);
                            id_rrv_lottery_winning_list_lwl.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mData);
                        }
                    } else {
                        mAdapter.clear();
                        id_rrv_lottery_winning_list_lwl.noMore();
                        id_rrv_lottery_winning_list_lwl.dismissSwipeRefresh();
                        id_tv_hint_lwl.setText("暂无数据");
                        id_tv_hint_lwl.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * These setters use the dialog from builder(), so they must be chained after it.
     */
    public LiveLotteryWinningListDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LiveLotteryWinningListDialog setCanceledOnTouchOutside(boolean cancel) {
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
