/*
 * Shows a paged list of help requests and lets the user switch whether they accept requests by
 * dragging a slider. The tabs, the seven-day toggle in the list header, pull-to-refresh and
 * load-more each set page, isRefresh and the filter fields, then reload through initHelperIndex.
 * Each list response fills the adapter and also resets the slider to the server's work_status. A
 * slider release sends a PUT through OkHttp, and the callback passes the reply to a main-thread
 * Handler through the shared mHelperApplyJson field. Tag groups fetched once by initCustomerTag
 * are marked by initShowCustomerLabel and handed to a label dialog.
 */
package com.galvotia.view.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.CustomerLabelDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.SlideLeftViewDragHelper;
import com.galvotia.util.view.SlideRightViewDragHelper;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.GoldConsultantHelpListAdapter;
import com.galvotia.view.personal.bean.CustomerTag;
import com.galvotia.view.personal.bean.GoldConsultantHelpList;
import com.galvotia.view.personal.bean.GoldConsultantHelpListType;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 机构
 * @function: 求助清单
 */

public class GoldConsultantHelpListActivity extends BaseActivity {

    // 用户提交 接单 停止接单
    @BindView(R.id.id_sv_swipe_right_gchl)
    SlideRightViewDragHelper id_sv_swipe_right_gchl;
    // 用户掉已退出 申请接单
    @BindView(R.id.id_sv_swipe_left_gchl)
    SlideLeftViewDragHelper id_sv_swipe_left_gchl;
    // 最底层的 view
    @BindView(R.id.id_view_slide_back_gchl)
    FrameLayout id_view_slide_back_gchl;

    //选项卡
    @BindView(R.id.id_mi_magic_indicator_gchl)
    MagicIndicator id_mi_magic_indicator_gchl;
    /**
     * Assigned once at the end of initMagicIndicator, before any tab can be clicked. Tab clicks
     * call handlePageSelected on it to move the highlight and the line indicator.
     */
    private FragmentContainerHelper mFragmentContainerHelper;
    // RCL
    @BindView(R.id.id_rrl_help_list_gchl)
    RefreshRecyclerView id_rrl_help_list_gchl;
    /**
     * Built in initConfigure together with the header view. initHelperIndex clears it or appends
     * to it, and refreshAdapterItemTag edits its rows in place.
     */
    private GoldConsultantHelpListAdapter mAdapter;
    /**
     * Replaced by a new list on every list response, so it only holds that page's rows until they
     * are added to the adapter.
     */
    private List<GoldConsultantHelpList> mData;
    // 空页面
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    // 七天内到期icon
    private FrameLayout id_fl_due_seven_days_gcht;
    // 七天内到期hint
    private TextView id_tv_due_seven_days_hint_gcht;

    /**
     * Written on the OkHttp callback thread, either with the raw response body or with a failure
     * JSON built locally, and read on the main thread in handleMessage. The write always comes
     * before the message is posted.
     */
    private String mHelperApplyJson;
    /**
     * True means the next list response replaces the adapter contents, and false means it is
     * appended. Every caller sets it just before initHttpData.
     */
    private boolean isRefresh;
    /**
     * Holds last_page from the latest list response. Load-more only asks for another page while
     * this is greater than page.
     */
    private int countPage;
    /**
     * The slider listeners set this before the PUT is sent, and every list response overwrites it
     * with the server's value. handleMessage reads it to choose which toast to show or which state
     * to restore.
     */
    private int work_status = 0; //0:停止接受求助信号    1:接受求助信号

    /**
     * Starts as an empty list, so initClearCurrentTag can loop over it even when no tag response
     * has arrived. It is replaced, not merged, when a non-empty mechanism_tag array comes back.
     */
    private List<CustomerTag> customerTagMtList = new ArrayList<>();
    /**
     * Stays null unless the tag response contains a non-empty order_type array.
     */
    private CustomerTag customerOtTag;
    /**
     * Stays null unless target_status is non-empty, which is why initShowCustomerLabel checks it
     * for null before marking.
     */
    private CustomerTag customerTsTag;

    // 用户到期间隔
    // 0 默认   7 7天内到期
    private String expire_day = "0";
    // 用户状态
    // 0 全部    1服务中  2已成交
    private String status = "0";

    /**
     * The page index starts at 1. Load-more derives the next value from the adapter's item count
     * rather than adding one to it.
     */
    private int page = 1;
    /**
     * The page size, sent as the limit query parameter. It is also the divisor when load-more
     * computes the next page.
     */
    private int limit = 20;

    @OnClick(R.id.id_iv_back_bar)
    public void initBack() {
        onBackPressed();
    }

    /**
     * Sends source "agent_helper", the same source value that the list query puts in its URL.
     */
    @OnClick(R.id.id_tv_winningRecord_gchl)
    public void initReturnRecord() {
        Intent returnRecord_intent = new Intent(GoldConsultantHelpListActivity.this, HelpReturnRecordActivity.class);
        returnRecord_intent.putExtra("source", "agent_helper");
        startActivity(returnRecord_intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_gold_consultant_help_list;
    }

    /**
     * Tab clicks use the header views that initConfigure assigns. Both calls finish within this
     * method, before any click can be delivered, so the order between them does not matter for
     * clicks.
     */
    @Override
    public void initView() {

        // 选项卡
        initMagicIndicator();
        // 接单滑动开关
        initReleasedListener();
        // 配置
        initConfigure();
        //初始化客户标签
        initCustomerTag();
    }

    /**
     * Two sliders share one spot and only one is visible at a time. The right-swiping one shows
     * while not accepting (work_status 0), and the left-swiping one shows while accepting.
     * Releasing at the end swaps the two, recolors the backing view, calls reduction on the slider
     * being hidden, sets work_status and sends it to the server. The UI changes before the server
     * answers, and handleMessage puts it back on failure.
     */
    private void initReleasedListener() {
        // 最右
        id_sv_swipe_right_gchl.setOnReleasedListener(() -> {
            LogUtils.e("DEBUG", "最右");
            id_sv_swipe_right_gchl.setVisibility(View.GONE);
            id_sv_swipe_left_gchl.setVisibility(View.VISIBLE);
            id_view_slide_back_gchl.setBackgroundColor(getResources().getColor(R.color.blue5593FF));
            id_sv_swipe_right_gchl.reduction();
            work_status = 1;
            initReceivingOrders();
        });
        // 最左
        id_sv_swipe_left_gchl.setOnReleasedListener(() -> {
            LogUtils.e("DEBUG", "最左");
            id_sv_swipe_right_gchl.setVisibility(View.VISIBLE);
            id_sv_swipe_left_gchl.setVisibility(View.GONE);
            id_view_slide_back_gchl.setBackgroundColor(getResources().getColor(R.color.blueD5E1F7));
            id_sv_swipe_left_gchl.reduction();
            work_status = 0;
            initReceivingOrders();
        });
    }
    /**
     * Three fixed tabs map to status "0", "1" and "2", which are the values initHelperIndex sends
     * as the status query parameter. Each title view reads its entry by index.
     */
    private void initMagicIndicator() {
        final List<GoldConsultantHelpListType> goldConsultantHelpListTypes = new ArrayList<>();

        GoldConsultantHelpListType hltSX = new GoldConsultantHelpListType();
        hltSX.setName("全部");
        hltSX.setStatus("0");
        goldConsultantHelpListTypes.add(hltSX);

        GoldConsultantHelpListType hltFWZ = new GoldConsultantHelpListType();
        hltFWZ.setName("服务中");
        hltFWZ.setStatus("1");
        goldConsultantHelpListTypes.add(hltFWZ);

        GoldConsultantHelpListType hltHFZ = new GoldConsultantHelpListType();
        hltHFZ.setName("已成交");
        hltHFZ.setStatus("2");
        goldConsultantHelpListTypes.add(hltHFZ);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return goldConsultantHelpListTypes == null ? 0 : goldConsultantHelpListTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(goldConsultantHelpListTypes.get(index).getName());
                simplePagerTitleView.setTextSize(13f);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#5593FF"));
                simplePagerTitleView.setPadding((int) getResources().getDimension(R.dimen.widget_size_19),
                        0,
                        (int) getResources().getDimension(R.dimen.widget_size_19),
                        0);

                // A click restarts paging at page 1 in replace mode, shows the spinner, moves the
                // indicator to this tab and reloads with the tab's status. Only the visibility of
                // the seven-day toggle changes here, and expire_day keeps its current value for
                // the query.
                simplePagerTitleView.setOnClickListener(v -> {
                    page = 1;
                    isRefresh = true;
                    id_rrl_help_list_gchl.showSwipeRefresh();

                    mFragmentContainerHelper.handlePageSelected(index);
                    status = goldConsultantHelpListTypes.get(index).getStatus();
                    // The status values come from the fixed list above, so parseInt always
                    // succeeds. For example, clicking the third tab sets status "2" and hides the
                    // toggle and its hint. The first two tabs show them again.
                    if (Integer.parseInt(status) == 2) {
                        id_fl_due_seven_days_gcht.setVisibility(View.GONE);
                        id_tv_due_seven_days_hint_gcht.setVisibility(View.GONE);
                    } else {
                        id_fl_due_seven_days_gcht.setVisibility(View.VISIBLE);
                        id_tv_due_seven_days_hint_gcht.setVisibility(View.VISIBLE);
                    }
                    initHttpData();
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below (20dp, 2dp high)
                // instead of the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#5593FF"));
                return indicator;
            }

        });

        id_mi_magic_indicator_gchl.setNavigator(commonNavigator);
        // The helper is bound to the indicator just given its navigator, so handlePageSelected in
        // tab clicks updates that navigator's selection.
        mFragmentContainerHelper = new FragmentContainerHelper(
                id_mi_magic_indicator_gchl);
    }

    /**
     * Sends the current work_status as a form-encoded PUT with the token and mechanism id headers,
     * using a new OkHttpClient for each call. A loading dialog opens first. onFailure dismisses it
     * directly, while on the response path handleMessage dismisses it.
     */
    private void initReceivingOrders() {
        ProgressDialog.getInstance().show(this, "加载中");
        OkHttpClient client = new OkHttpClient();

        RequestBody requestBody = new FormBody.Builder()
                .add("work_status", work_status + "")
                .build();

        Request request = new Request.Builder()
                .url(RequestPath.SERVER_PATH_I + "/api/api/agent/helper/apply")
                .put(requestBody)
                .addHeader("Authorization", SharedPreferencesUtil.getToken(this, true))
                .addHeader("X-Mechanism-Id", SharedPreferencesUtil.getMechanismId(this))
                .build();

        // enqueue returns at once, and its callbacks run on an OkHttp worker thread. They
        // therefore touch no views and pass results to the Handler with message what 0.
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LogUtils.e("DEBUG", "onFailure: " + e.getMessage());
                if (ProgressDialog.getInstance().isDialogShowing()) {
                    ProgressDialog.getInstance().initDismissSuccess1();
                }
                // A request that never got an answer takes the handler's failure path, so the
                // slider goes back to the state the server still has and the user is told.
                mHelperApplyJson = "{\"code\":0,\"msg\":\"" + getString(R.string.net_focus_err) + "\"}";
                // The locally built JSON has code 0, so handleMessage takes its non-200 branch. It
                // restores the slider and shows the network-error text taken from msg.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    // string() reads the whole body. The field is set before the message is
                    // posted, so handleMessage sees this body. When the body is null, no message
                    // is posted at all.
                    mHelperApplyJson = responseBody.string();
                    LogUtils.e("DEBUG", "改变工作状态----" + mHelperApplyJson);
                    handler.sendEmptyMessage(0);
                    responseBody.close();
                }
            }
        });
    }

    // 处理结果
    private Handler handler = new Handler() {
        // This Handler is created without a Looper argument, so it uses the looper of the thread
        // that builds the activity, which is the main thread. For what 0 it parses
        // mHelperApplyJson, closes the loading dialog, then either confirms the new state with a
        // toast or reverts the slider.
        @SuppressLint("ResourceAsColor")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    // This assumes the handler only runs after onResponse or onFailure has set
                    // mHelperApplyJson. A null field makes the JSONObject constructor throw, and
                    // the exception is caught below.
                    JSONObject jsonObject = new JSONObject(mHelperApplyJson);
                    // optInt returns 0 when code is missing or not numeric, so such replies are
                    // treated as failures.
                    int code = jsonObject.optInt("code");
                    LogUtils.e("DEBUG", "code--" + code);
                    if (ProgressDialog.getInstance().isDialogShowing()) {
                        ProgressDialog.getInstance().initDismissSuccess1();
                    }
                    // 成功
                    if (code == 200) {
                        if (work_status == 0) {
                            ToastUtil.showCustomToast(GoldConsultantHelpListActivity.this,
                                    "已停止接单",
                                    getResources().getColor(R.color.toast_color_correct));
                        } else {
                            ToastUtil.showCustomToast(GoldConsultantHelpListActivity.this,
                                    "已开始接单",
                                    getResources().getColor(R.color.toast_color_correct));
                        }
                    } else {
                        // 失败 恢复到原来状态
                        if (work_status == 0) {
                            // work_status still holds the value that was requested, so the revert
                            // shows its opposite. For example, if the user dragged to stop (0) and
                            // the server refused, the left slider and the blue5593FF background
                            // come back, meaning still accepting. work_status itself is not reset
                            // here; the next list response overwrites it.
                            id_sv_swipe_right_gchl.setVisibility(View.GONE);
                            id_sv_swipe_left_gchl.setVisibility(View.VISIBLE);
                            id_view_slide_back_gchl.setBackgroundColor(getResources().getColor(R.color.blue5593FF));
                        } else {
                            id_sv_swipe_right_gchl.setVisibility(View.VISIBLE);
                            id_sv_swipe_left_gchl.setVisibility(View.GONE);
                            id_view_slide_back_gchl.setBackgroundColor(getResources().getColor(R.color.blueD5E1F7));
                        }
                        // getString throws when msg is missing. The catch then skips the error
                        // toast, but the slider has already been restored above.
                        String msg1 = jsonObject.getString("msg");
                        ToastUtil.showCustomToast(GoldConsultantHelpListActivity.this, msg1,
                                getResources().getColor(R.color.toast_color_error));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Inflates the list header without a parent and gives it to the adapter. It wires the
     * seven-day toggle and the consultant link in that header, sets up refresh and load-more, and
     * schedules the first load.
     */
    private void initConfigure() {
        @SuppressLint("InflateParams") View header = LayoutInflater.from(this).inflate(R.layout.item_gold_consultant_help_list_top, null);
        // 7天内到期
        id_fl_due_seven_days_gcht = header.findViewById(R.id.id_fl_due_seven_days_gcht);
        // 7天内到期hint
        id_tv_due_seven_days_hint_gcht = header.findViewById(R.id.id_tv_due_seven_days_hint_gcht);
        ImageView id_iv_due_seven_days_no_gcht = header.findViewById(R.id.id_iv_due_seven_days_no_gcht);
        ImageView id_iv_due_seven_days_yes_gcht = header.findViewById(R.id.id_iv_due_seven_days_yes_gcht);
        // 顾问介绍
        TextView id_tv_consultant_information_gcht = header.findViewById(R.id.id_tv_consultant_information_gcht);

        // Which of the two icons is visible is the toggle's state. For example, the first click
        // hides the "no" icon, shows the "yes" icon and sets expire_day to "7". The next click
        // goes back to "0". Each click reloads page 1 in replace mode.
        id_fl_due_seven_days_gcht.setOnClickListener(v -> {
            if (id_iv_due_seven_days_no_gcht.getVisibility() == View.VISIBLE) {
                id_iv_due_seven_days_no_gcht.setVisibility(View.GONE);
                id_iv_due_seven_days_yes_gcht.setVisibility(View.VISIBLE);
                expire_day = "7";
            } else {
                id_iv_due_seven_days_no_gcht.setVisibility(View.VISIBLE);
                id_iv_due_seven_days_yes_gcht.setVisibility(View.GONE);
                expire_day = "0";
            }
            id_rrl_help_list_gchl.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        id_tv_consultant_information_gcht.setOnClickListener(v -> {
            Intent intent_gold = new Intent(GoldConsultantHelpListActivity.this, GoldConsultantActivity.class);
            intent_gold.putExtra("is_gold_consultant", 1);
            startActivity(intent_gold);
        });

        mAdapter = new GoldConsultantHelpListAdapter(this);
        mAdapter.setHeader(header);
        // The same color is given three times, so the refresh spinner does not cycle through
        // colors.
        id_rrl_help_list_gchl.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrl_help_list_gchl.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_help_list_gchl.setAdapter(mAdapter);
        id_rrl_help_list_gchl.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        // A new page is fetched only while countPage is greater than page. The page is computed
        // from the adapter's item count: for example, 40 items with limit 20 gives 40/20+1 = 3,
        // and 45 items also gives 3 because of integer division.
        id_rrl_help_list_gchl.setLoadMoreAction(() -> {
            if (countPage > page) {
                if (mAdapter != null) {
                    page = (mAdapter.getItemCount() / limit) + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                // Once page has reached last_page, the list shows its no-more footer instead of
                // requesting.
                id_rrl_help_list_gchl.showNoMore();
            }
        });

        // post delays the first load to a later turn of the main loop, after this setup has
        // returned. The spinner and the request are then started on the configured list.
        id_rrl_help_list_gchl.post(() -> {
            id_rrl_help_list_gchl.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * Every list reload (tabs, toggle, refresh, load-more, first load) goes through this single
     * entry point.
     */
    private void initHttpData() {
        initHelperIndex();
    }

    /**
     * 金牌客服 求助清单
     */
    private void initHelperIndex() {
        // 无网络链接
        if (!NetStatusUtil.getStatus(this)) {
            // When offline it returns before building any request, leaving the list and all state
            // as they are.
            return;
        }
        // The map stays empty because every parameter is put into the URL below.
        Map<String, Object> requestMap = new HashMap<>();
        // A new client is built for each call, with the shared headers from AppUtils and caching
        // turned off, so each reload asks the server.
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        LogUtils.e("DEBUG", "expire_day----" + expire_day);
        LogUtils.e("DEBUG", "status----" + status);
        // With the defaults this requests
        // index?expire_day=0&status=0&source=agent_helper&limit=20&page=1.
        String url = "/api/api/agent/helper/index?expire_day=" + expire_day + "&status=" + status + "&source=agent_helper" + "&limit=" + limit + "&page=" + page;
        novate.get(url, requestMap, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("DEBUG", "onError－－－");
                id_rrl_help_list_gchl.dismissSwipeRefresh();
                // Only a 404 clears the list and shows the empty page. Other errors leave the
                // current rows and show a message.
                if (e.getCode() == 404) {
                    mAdapter.clear();
                    id_rrl_help_list_gchl.noMore();
                    id_utils_blank_page.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showCustomToast(GoldConsultantHelpListActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // new String(bytes) decodes with the platform default charset, which is UTF-8
                    // on Android.
                    String json = new String(responseBody.bytes());
                    LogUtils.e("DEBUG", " 金牌客服 求助清单－－－" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject data = jsonObject.getJSONObject("data");

                    mData = new ArrayList<>();

                    countPage = data.getInt("last_page");

                    // Every successful list response, load-more included, sets work_status and the
                    // slider from the server. This replaces whatever state the slider was showing.
                    work_status = data.getInt("work_status");
                    // 恢复到原来的状态
                    id_view_slide_back_gchl.setVisibility(View.VISIBLE);
                    if (work_status == 0) {
                        id_sv_swipe_right_gchl.setVisibility(View.VISIBLE);
                        id_sv_swipe_left_gchl.setVisibility(View.GONE);
                        id_view_slide_back_gchl.setBackgroundColor(getResources().getColor(R.color.blueD5E1F7));
                    } else {
                        id_sv_swipe_right_gchl.setVisibility(View.GONE);
                        id_sv_swipe_left_gchl.setVisibility(View.VISIBLE);
                        id_view_slide_back_gchl.setBackgroundColor(getResources().getColor(R.color.blue5593FF));
                    }

                    JSONArray array = data.getJSONArray("data");
                    // The blank page is hidden and the list shown only when this page has rows.
                    if (array.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrl_help_list_gchl.setVisibility(View.VISIBLE);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            GoldConsultantHelpList gt = new GoldConsultantHelpList();
                            // getString throws when a key is missing or null. The catch then skips
                            // the adapter update for the whole page, so the rows parsed so far are
                            // dropped.
                            gt.setId(obj.getString("id"));
                            gt.setUid(obj.getString("uid"));
                            gt.setMobile(obj.getString("mobile"));
                            gt.setNickname(obj.getString("nickname"));
                            gt.setAvatar(obj.getString("avatar"));
                            gt.setUser_tag(obj.getString("user_tag"));
                            gt.setReward_ratio(obj.getString("reward_ratio"));
                            // agent and getAgentHelper are optional objects. When one is absent,
                            // its fields on the row stay unset.
                            JSONObject agent = obj.optJSONObject("agent");
                            if (agent != null) {
                                gt.setAgent_id(agent.getString("id"));
                                gt.setAgent_mobile(agent.getString("mobile"));
                                gt.setAgent_nickname(agent.getString("nickname"));
                            }
                            JSONObject getAgentHelper = obj.optJSONObject("getAgentHelper");
                            if (getAgentHelper != null) {
                                gt.setHelper_mobile(getAgentHelper.getString("mobile"));
                                gt.setHelper_nickname(getAgentHelper.getString("nickname"));
                                gt.setHelper_avatar(getAgentHelper.getString("avatar"));
                            }

                            gt.setStartTime(obj.getString("startTime"));
                            gt.setEndTime(obj.getString("endTime"));
                            gt.setStatus(obj.getInt("status"));
                            gt.setDay(obj.getString("day"));
                            gt.setExpire_day(obj.getString("expire_day"));
                            gt.setRecord(obj.getString("record"));
                            mData.add(gt);
                        }
                        //recyclerview loadmore
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mData);
                            id_rrl_help_list_gchl.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mData);
                        }
                    } else {
                        // An empty data array clears the adapter and shows the blank page, whether
                        // the request was a refresh or a load-more.
                        mAdapter.clear();
                        id_rrl_help_list_gchl.dismissSwipeRefresh();
                        id_rrl_help_list_gchl.noMore();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the organisation's tag groups once, from initView. On success it fills customerOtTag,
     * customerTsTag and customerTagMtList for later dialogs. onError only logs, so the fields keep
     * their defaults.
     */
    private void initCustomerTag() {
        // 无网络链接
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }
        Map<String, Object> requestMap = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        String url = "/api/api/mechanism/tag/index";
        novate.get(url, requestMap, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("DEBUG", "onError－－－" + e.getCode());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("DEBUG", " 机构筛选标签－－－" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONArray no_classify = null;
                    // 订单分类
                    if (!data.isNull("order_type")) {
                        JSONArray order_type = data.optJSONArray("order_type");
                        if (order_type != null && order_type.length() > 0) {
                            customerOtTag = new CustomerTag();
                            List<CustomerTag.TagInfo> otOriginClass = new ArrayList<>();
                            for (int i = 0; i < order_type.length(); i++) {
                                JSONObject obj = order_type.getJSONObject(i);
                                CustomerTag.TagInfo gct = new CustomerTag.TagInfo();
                                gct.setId(obj.getString("id"));
                                gct.setTag_name(obj.getString("name"));
                                otOriginClass.add(gct);
                            }
                            customerOtTag.setTag_title("订单类型");
                            customerOtTag.setData(otOriginClass);
                        }
                    }

                    // 用户状态
                    if (!data.isNull("target_status")) {
                        JSONArray target_status = data.optJSONArray("target_status");
                        if (target_status != null && target_status.length() > 0) {
                            customerTsTag = new CustomerTag();
                            List<CustomerTag.TagInfo> tsOriginClass = new ArrayList<>();
                            for (int i = 0; i < target_status.length(); i++) {
                                JSONObject obj = target_status.getJSONObject(i);
                                CustomerTag.TagInfo gct = new CustomerTag.TagInfo();
                                gct.setId(obj.getString("id"));
                                gct.setTag_name(obj.getString("name"));
                                tsOriginClass.add(gct);
                            }
                            customerTsTag.setTag_title("用户状态");
                            customerTsTag.setData(tsOriginClass);
                        }
                    }

                    // 无分类  (没有标题)
                    if (!data.isNull("mechanism_tag")) {
                        no_classify = data.optJSONArray("mechanism_tag");
                    }

                    // 特殊分类
                    if (no_classify != null && no_classify.length() > 0) {
                        customerTagMtList = new ArrayList<>();
                        for (int i = 0; i < no_classify.length(); i++) {
                            JSONObject obj = no_classify.getJSONObject(i);

                            CustomerTag customerTag = new CustomerTag();
                            customerTag.setData(new ArrayList<>());
                            JSONArray tagArray = obj.optJSONArray("tag_subset");
                            // A group with no tag_subset keeps its title and an empty data list,
                            // as initClearCurrentTag later iterates getData() for every group.
                            if (tagArray != null && tagArray.length() > 0) {
                                List<CustomerTag.TagInfo> list = new ArrayList<>();
                                CustomerTag.TagInfo bean;
                                for (int j = 0; j < tagArray.length(); j++) {
                                    JSONObject object = tagArray.getJSONObject(j);
                                    bean = new CustomerTag.TagInfo();
                                    bean.setId(object.getString("id"));
                                    bean.setTag_name(object.getString("tag_name"));
                                    bean.setChecked(false);
                                    list.add(bean);
                                }
                                customerTag.setData(list);
                            }
                            customerTag.setTag_title(obj.getString("tag_name"));
                            customerTagMtList.add(customerTag);
                        }
                    }
                    Gson gson = new Gson();
                    // The result is only logged.
                    String toJson = gson.toJson(customerTagMtList);
                    LogUtils.e("DEBUG", "data---" + toJson);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 标签标题
     *
     * @param lableTitle 标签标题
     */
    public void initShowCustomerLabel(String mLable,
                                      String lableTitle, int mark_type) {
        // mLable is a JSON array of a customer's current labels, each with type and id. Every
        // group tag is cleared first. Then the target_status id and the mechanism_tag entries are
        // collected, the matching status is checked in customerTsTag, the matching group tags are
        // checked, and the dialog opens on these shared objects. For example,
        // [{"type":"target_status","id":"3"},{"type":"mechanism_tag","id":"12","tag_name":"a"}]
        // checks status 3 and every group tag with id "12".
        try {
            // Clearing first keeps checks from an earlier dialog from carrying over. customerTsTag
            // is not cleared here; it is only reset below when a status id is found.
            initClearCurrentTag(0, "");
            JSONArray array = new JSONArray(mLable);

            List<CustomerTag.TagInfo> mtTag = new ArrayList<>();

            String ts = null;
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // 获取跟进状态
                if (obj.getString("type").equals("target_status")) {
                    // When several target_status entries appear, the last one wins.
                    ts = obj.getString("id");
                }

                // 获取标签
                if (obj.getString("type").equals("mechanism_tag")) {
                    CustomerTag.TagInfo bean = new CustomerTag.TagInfo();
                    bean.setId(obj.getString("id"));
                    bean.setTag_name(obj.getString("tag_name"));
                    mtTag.add(bean);
                }
            }

            // 选中 用户状态
            if (!TextUtils.isEmpty(ts) && customerTsTag != null) {
                for (int i = 0; i < customerTsTag.getData().size(); i++) {
                    if (customerTsTag.getData().get(i).getId().equals(ts)) {
                        customerTsTag.getData().get(i).setChecked(true);
                    } else {
                        customerTsTag.getData().get(i).setChecked(false);
                    }
                }
            }

            // 先选中当前标签
            for (int i = 0; i < mtTag.size(); i++) {
                // Every matching id in every group is checked, so the same tag id under two groups
                // is checked in both.
                initClearCurrentTag(1, mtTag.get(i).getId());
            }

            // 如果设置tag 设置给 dialog 需要实时跟新刷新
            new CustomerLabelDialog(GoldConsultantHelpListActivity.this,
                    null,
                    customerTsTag,
                    customerTagMtList,
                    lableTitle, mark_type).builder().show();


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // type 0 全部清零      1单个标签选中
    private void initClearCurrentTag(int type, String id) {
        // Type 0 ignores id and unchecks every tag in every group. Type 1 checks every tag whose
        // id equals id, in any group, and leaves the others as they were. Any other type changes
        // nothing. Both loops call getData() on each group, and initCustomerTag always gives a
        // group a list, even an empty one.
        if (type == 0) {
            for (int i = 0; i < customerTagMtList.size(); i++) {
                List<CustomerTag.TagInfo> tagInfos = customerTagMtList.get(i).getData();
                for (int j = 0; j < tagInfos.size(); j++) {
                    tagInfos.get(j).setChecked(false);
                }
            }
        }
        if (type == 1) {
            for (int i = 0; i < customerTagMtList.size(); i++) {
                List<CustomerTag.TagInfo> tagInfos = customerTagMtList.get(i).getData();
                for (int j = 0; j < tagInfos.size(); j++) {
                    if (tagInfos.get(j).getId().equals(id)) {
                        tagInfos.get(j).setChecked(true);
                    }
                }
            }
        }
    }


    /**
     * 更新goldRecyclerView一项Item
     *
     * @param adapterPos
     * @param user_tag
     */
    public void refreshAdapterItemTag(int adapterPos, String user_tag) {

        // adapterPos is used directly as an index into the adapter's data list, so a value out of
        // range throws IndexOutOfBoundsException.
        LogUtils.e("DEBUG", "adapterPos--" + adapterPos);
        LogUtils.e("DEBUG", "user_tag--" + user_tag);

        GoldConsultantHelpList data = mAdapter.getData().get(adapterPos);
        data.setUser_tag(user_tag);
        // This rebinds every row, not just the one that changed.
        mAdapter.notifyDataSetChanged();
    }
}
