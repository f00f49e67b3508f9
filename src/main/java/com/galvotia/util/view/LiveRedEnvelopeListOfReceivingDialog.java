/*
 * Builds a dialog that shows who received one red envelope, with the current user's own amount in
 * a line above the list. builder() inflates the layout and picks a translucent or normal style. It
 * then calls initConfigure(), which wires the refreshable list and posts the first load, and sizes
 * the window for portrait or landscape. Each load runs two requests in order: the user check, then
 * one page of records. The fields page, limit, isRefresh and countPage are shared between the
 * refresh and load-more actions and the list callback. They decide which page is requested and
 * whether the result replaces the list or is appended to it. builder() must run before the other
 * public methods.
 */
package com.galvotia.util.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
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
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.LiveRedEnvelopeRecordListOfReceivingAdapter;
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
 * 红包领取记录列表对话框
 */
public class LiveRedEnvelopeListOfReceivingDialog implements View.OnClickListener {

    //沉浸式全屏，隐藏状态栏和虚拟导航栏
    private static final int IMMERSIVE_STICKY = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Used for inflation, requests and resources; unlike the coupon dialog, no specific activity
     * type is required.
     */
    private Context mContext;
    /**
     * Only the value 2 selects the landscape layout.
     */
    private int mLiveOrientation;//横竖屏
    /**
     * true selects LiveDialogStyle1; false selects LiveDialogStyle.
     */
    private boolean mWindowIsTranslucent;//是否使用半透明窗口样式
    /**
     * Sent as the id query parameter on both the check request and the list request.
     */
    private String mRedEnvelopeId;//红包id

    private Dialog dialog;
    /**
     * The first shows the current user's own amount; the second is the empty-state label.
     */
    private TextView id_tv_this_red_envelope_rerlor, id_tv_no_data_rerlor;
    private RefreshRecyclerView id_rv_live_red_envelope_record_rerlor;//下拉上拉刷新
    /**
     * true makes the next list response replace the adapter's rows and stop the refresh indicator;
     * false makes it append.
     */
    private boolean isRefresh;
    /**
     * last_page from the latest list response; load-more continues only while it is greater than
     * page.
     */
    private int countPage;

    private LiveRedEnvelopeRecordListOfReceivingAdapter mAdapter;
    /**
     * Rebuilt on every response, so it holds only the latest page.
     */
    private List<RedEnvelopeListOfReceiving> mData;

    public LiveRedEnvelopeListOfReceivingDialog(Context context, int mLiveOrientation, boolean mWindowIsTranslucent, String mRedEnvelopeId) {
        this.mContext = context;
        this.mLiveOrientation = mLiveOrientation;
        this.mWindowIsTranslucent = mWindowIsTranslucent;
        this.mRedEnvelopeId = mRedEnvelopeId;
    }

    public LiveRedEnvelopeListOfReceivingDialog builder() {

        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_red_envelope_record_list_of_receiving_dialog, null);
        // The root panel, whose background changes with orientation.
        LinearLayout id_ll_lottery_draw_ldl = view.findViewById(R.id.id_ll_lottery_draw_ldl);
        ImageView id_iv_back_rerlor = view.findViewById(R.id.id_iv_back_rerlor);
        TextView id_tv_refresh_rerlor = view.findViewById(R.id.id_tv_refresh_rerlor);
        id_tv_this_red_envelope_rerlor = view.findViewById(R.id.id_tv_this_red_envelope_rerlor);
        id_rv_live_red_envelope_record_rerlor = view.findViewById(R.id.id_rv_live_red_envelope_record_rerlor);
        id_tv_no_data_rerlor = view.findViewById(R.id.id_tv_no_data_rerlor);

        // Underlines the refresh link, which reloads from page 1 just like a pull-down refresh.
        id_tv_refresh_rerlor.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        id_tv_refresh_rerlor.setOnClickListener(this);
        id_iv_back_rerlor.setOnClickListener(this);

        // 定义Dialog布局和参数
        if (mWindowIsTranslucent) {
            dialog = new Dialog(mContext, R.style.LiveDialogStyle1);
        } else {
            dialog = new Dialog(mContext, R.style.LiveDialogStyle);
        }
        dialog.setContentView(view);
        dialog.setCancelable(false);

        // Runs after setContentView; the first load is posted to the list view, so it starts after
        // builder() returns.
        initConfigure();

        // 获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        // 横竖屏判断
        if (dialogWindow != null) {
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Portrait: full display width, anchored to the bottom.
            if (mLiveOrientation != 2) {//竖屏
                lp.width = display.getWidth(); // 设置宽度
                lp.gravity = Gravity.BOTTOM;
                id_ll_lottery_draw_ldl.setBackgroundResource(R.drawable.popular_recommendation_bg_shape);
            } else {//横屏
                dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//隐藏底部虚拟导航栏
                dialogWindow.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> dialog.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_STICKY));//当用户唤出虚拟功能键时隐藏
                // Landscape: a square panel whose side is the display height, at the bottom right.
                lp.width = display.getHeight(); // 设置宽度
                lp.height = display.getHeight(); // 设置高度
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                id_ll_lottery_draw_ldl.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A manual refresh shows the indicator, resets to page 1 and marks the response to
            // replace the list.
            case R.id.id_tv_refresh_rerlor://刷新
                id_rv_live_red_envelope_record_rerlor.showSwipeRefresh();
                isRefresh = true;
                page = 1;
                initHttpData();
                break;
            case R.id.id_iv_back_rerlor://返回
                dialog.dismiss();
                break;
        }
    }

    /**
     * The page and size sent with the next list request; limit is overwritten with the size of
     * each non-empty page.
     */
    private int page = 1, limit = 10;

    /**
     * 通用初始化配置
     */
    private void initConfigure() {
        //下拉刷新上拉加载
        mAdapter = new LiveRedEnvelopeRecordListOfReceivingAdapter(mContext);
        id_rv_live_red_envelope_record_rerlor.setSwipeRefreshColors(-34258, -34258, -34258);
        id_rv_live_red_envelope_record_rerlor.setLayoutManager(new LinearLayoutManager(mContext));
        id_rv_live_red_envelope_record_rerlor.setAdapter(mAdapter);
        //刷新监听。
        id_rv_live_red_envelope_record_rerlor.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        //加载更多。
        id_rv_live_red_envelope_record_rerlor.setLoadMoreAction(() -> {
            // Loads more only while the server reports more pages than the current one; otherwise
            // it shows the end of the list.
            if (countPage > page) {
                if (mAdapter != null) {
                    // The next page is derived from the rows already shown, for example 20 rows
                    // with limit 10 gives page 3.
                    page = mAdapter.getItemCount() / limit + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rv_live_red_envelope_record_rerlor.showNoMore();
            }
        });
        //首次刷新
        id_rv_live_red_envelope_record_rerlor.post(() -> {
            id_rv_live_red_envelope_record_rerlor.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * 加载数据
     */
    private void initHttpData() {
        // Every load starts with the check request, which then chains the list request.
        initUserLuckCheckData();
    }

    /**
     * 获取用户是否抢中红包
     */
    private void initUserLuckCheckData() {

        // When offline, no request is made and the list is left as it is.
        if (!NetStatusUtil.getStatus(mContext)) {
            return;
        }

        // With no stored token, neither request is made.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            Map<String, Object> parameter = new HashMap<>();

            Novate novate = new Novate.Builder(mContext)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))//请求头部信息
                    .addCache(false)//不使用缓存
                    .addLog(false)//不打印请求日志
                    .build();

            // The list request is chained from both onNext and onError, so the records list is
            // fetched even if the check call fails.
            novate.get("/api/api/luck/money/user/check?id=" + mRedEnvelopeId, parameter, new BaseSubscriber<ResponseBody>(mContext) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "onError－－－" + e.getCode());
                    initUserLuckMoneyData();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String string = new String(responseBody.bytes());
                        LogUtils.e("LIJIE", " 获取用户是否抢中红包－－－" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        // Code 200 shows the user's amount, for example price "1.50" gives
                        // "您抢到了¥1.50"; any other code hides the line.
                        if (jsonObject.getInt("code") == 200) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            String price = dataObject.getString("price");
                            id_tv_this_red_envelope_rerlor.setText("您抢到了¥" + price);
                            id_tv_this_red_envelope_rerlor.setVisibility(View.VISIBLE);
                        } else {
                            id_tv_this_red_envelope_rerlor.setVisibility(View.GONE);
                        }
                        // The list request follows only when this body parsed; a parse or read
                        // error stops the chain here.
                        initUserLuckMoneyData();
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 获取红包领取记录
     */
    private void initUserLuckMoneyData() {

        if (!NetStatusUtil.getStatus(mContext)) {
            return;
        }

        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            Map<String, Object> parameter = new HashMap<>();

            Novate novate = new Novate.Builder(mContext)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))//请求头部信息
                    .addCache(false)//不使用缓存
                    .addLog(false)//不打印请求日志
                    .build();

            // For example id "x", limit 10 and page 2 request "...list?id=x&limit=10&page=2".
            novate.get("/api/api/luck/money/user/list?id=" + mRedEnvelopeId + "&limit=" + limit + "&page=" + page, parameter, new BaseSubscriber<ResponseBody>(mContext) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "onError－－－");
                    // Only a 404 is treated as an empty list; other errors leave the list and
                    // indicator as they were.
                    if (e.getCode() == 404) {
                        mAdapter.clear();
                        // Marks the end of the list, so no more load-more actions follow.
                        id_rv_live_red_envelope_record_rerlor.noMore();
                        id_rv_live_red_envelope_record_rerlor.dismissSwipeRefresh();
                        id_tv_no_data_rerlor.setText("暂无数据");
                        id_tv_no_data_rerlor.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String string = new String(responseBody.bytes());
                        LogUtils.e("LIJIE", " 用户领取记录－－－" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        //数据
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // last_page is required; if it is missing, JSONException skips the rest of
                        // this response.
                        countPage = dataObject.getInt("last_page");
                        mData = new ArrayList<>();
                        // optJSONArray gives null when "data" is missing or is not an array, which
                        // is handled like an empty page.
                        JSONArray dataArray = dataObject.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            // This page's size becomes the divisor used by the next load-more page
                            // calculation.
                            limit = dataArray.length();
                            id_tv_no_data_rerlor.setVisibility(View.GONE);
                            id_rv_live_red_envelope_record_rerlor.setVisibility(View.VISIBLE);
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject o = dataArray.getJSONObject(i);
                                RedEnvelopeListOfReceiving mRedEnvelopeRecord = new RedEnvelopeListOfReceiving();
                                mRedEnvelopeRecord.setUid(o.getString("uid"));
                                mRedEnvelopeRecord.setPrice(o.getString("price"));
                                mRedEnvelopeRecord.setNickname(o.getString("nickname"));
                                mRedEnvelopeRecord.setAvatar(o.getString("avatar"));
                                mRedEnvelopeRecord.setIs_self(o.getInt("is_self"));
                                mData.add(mRedEnvelopeRecord);
                            }

                            // A refresh replaces the rows and stops the indicator; a load-more
                            // appends them.
                            if (isRefresh) {
                                mAdapter.clear();
                                mAdapter.addAll(mData);
                                id_rv_live_red_envelope_record_rerlor.dismissSwipeRefresh();
                            } else {
                                mAdapter.addAll(mData);
                            }
                        } else {
                            // An empty page clears every row even during a load-more, then shows
                            // the no-data label.
                            mAdapter.clear();
                            id_rv_live_red_envelope_record_rerlor.noMore();
                            id_rv_live_red_envelope_record_rerlor.dismissSwipeRefresh();
                            id_tv_no_data_rerlor.setText("暂无数据");
                            id_tv_no_data_rerlor.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException | IOException exception) {
                        exception.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Both setters override the defaults set in builder() and must be called after it.
     */
    public LiveRedEnvelopeListOfReceivingDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    public LiveRedEnvelopeListOfReceivingDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    /**
     * Shows the Dialog created in builder().
     */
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
