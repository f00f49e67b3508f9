/*
 * Shows a wallet screen: a header with balances and action buttons sits above a paged,
 * pull-to-refresh list of account entries, which can be filtered by time range and entry type.
 * initView inflates the header, and initConfigure attaches it to the list adapter and posts the
 * first load. Every load goes through initHttpData, which starts the balance request and the list
 * request independently of each other. The fields page, isRefresh, time and type are shared state:
 * refresh paths reset page to 1 and set isRefresh so the list response replaces the rows, while
 * load-more appends to them. EventBus registration in initView is paired with unregistering in
 * onDestroy, and a MyWalletEvent triggers the same full reload.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.util.ToastUtil;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.event.MyWalletEvent;
import com.galvotia.util.view.WalletHintDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.InvoiceListActivity;
import com.galvotia.view.personal.NewRechargeActivity;
import com.galvotia.view.personal.NewWithdrawalsActivity;
import com.galvotia.view.personal.WalletOpenOrderActivity;
import com.galvotia.view.personal.WithdrawalActivity;
import com.galvotia.view.personal.adapter.WalletEditionTwoAdapter;
import com.galvotia.view.personal.adapter.WalletScreeningAdapter;
import com.galvotia.view.personal.bean.WalletEditionTwo;
import com.galvotia.view.personal.bean.WalletScreening;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen's views are split across two layouts: the bound fields below come from the activity
 * layout, and the header widgets are looked up by hand from the inflated header view.
 */
public class WalletEditionTwoActivity extends BaseActivity {

    @BindView(R.id.id_fl_wallet_title_bar_bg)
    FrameLayout id_fl_wallet_title_bar_bg;
    @BindView(R.id.id_rrv_wallet_home_we)
    RefreshRecyclerView id_rrv_wallet_home_we;
    @BindView(R.id.id_view_shadow_we)
    View id_view_shadow_we;
    @BindView(R.id.id_iv_wallet_scroll_top)
    ImageView id_iv_wallet_scroll_top;

    private WalletEditionTwoAdapter mAdapter;
    private List<WalletEditionTwo> mData;
    /**
     * Current list page, counted from 1; every refresh path resets it to 1, and load-more
     * recomputes it from the adapter's item count.
     */
    private int page = 1;
    /**
     * last_page from the most recent list response; load-more requests a further page only while
     * this exceeds page.
     */
    private int countPage;
    /**
     * Set by the caller before initHttpData: true makes the list response replace the adapter
     * contents, false makes it append.
     */
    private boolean isRefresh;
    /**
     * Header row that the adapter shows above the entries; it holds the balance texts, the action
     * buttons, the filter hint and the blank-page view.
     */
    private View mWalletEditionTopView;
    private TextView id_tv_amount_wet, id_tv_unsettled_amount_wet, id_tv_earn_wet, id_tv_balance_wet, id_tv_other_wet, id_tv_spend_wet;
    private View id_utils_blank_page;
    private TextView id_tv_screening_hint_wet;
    /**
     * Filter options shown in the popup; each option's type is the code sent to the server, and
     * its checked flag is the popup's selection.
     */
    private List<WalletScreening> timeList;
    private List<WalletScreening> typeList;
    /**
     * Filter codes last confirmed in the popup and sent with every list request; 0 is the first
     * option, the one titled "全部".
     */
    private int time;
    private int type;
    /**
     * Sent as the list query parameter; nothing here changes it, so every request carries 0.
     */
    private int list = 0;
    /**
     * Raw strings from the balance response; they stay null until that response succeeds, and the
     * withdraw and unsettled-amount clicks do nothing until then.
     */
    private String amount, unsettled_amount;
    /**
     * A value of 1 opens WithdrawalActivity, any other value opens NewWithdrawalsActivity; it is 0
     * until the balance response arrives.
     */
    private int withdraw_page_style;
    /**
     * Titles recorded by getSelectData and joined into the header's filter hint.
     */
    private String timeHint, typeHint;

    @OnClick(R.id.id_fl_close)
    public void initClose() {
        onBackPressed();
    }

    @OnClick(R.id.id_iv_wallet_scroll_top)
    public void initScrollTop() {
        // Posting queues the jump to position 0, where the header sits, behind any layout work
        // already pending on the RecyclerView.
        id_rrv_wallet_home_we.mRecyclerView.post(() -> id_rrv_wallet_home_we.mRecyclerView.scrollToPosition(0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_edition_two;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy, so the bus does not keep delivering to a
        // destroyed activity.
        EventBus.getDefault().register(this);

        // Inflated with no parent so it can be handed to the adapter as a header in initConfigure.
        mWalletEditionTopView = LayoutInflater.from(this).inflate(R.layout.item_wallet_edition_two_top, null);

        id_tv_amount_wet = mWalletEditionTopView.findViewById(R.id.id_tv_amount_wet);
        id_tv_unsettled_amount_wet = mWalletEditionTopView.findViewById(R.id.id_tv_unsettled_amount_wet);
        id_tv_earn_wet = mWalletEditionTopView.findViewById(R.id.id_tv_earn_wet);
        id_tv_balance_wet = mWalletEditionTopView.findViewById(R.id.id_tv_balance_wet);
        id_tv_other_wet = mWalletEditionTopView.findViewById(R.id.id_tv_other_wet);
        id_tv_spend_wet = mWalletEditionTopView.findViewById(R.id.id_tv_spend_wet);

        id_utils_blank_page = mWalletEditionTopView.findViewById(R.id.id_utils_blank_page);
        id_tv_screening_hint_wet = mWalletEditionTopView.findViewById(R.id.id_tv_screening_hint_wet);

        FrameLayout id_fl_we_recharge_wet = mWalletEditionTopView.findViewById(R.id.id_fl_we_recharge_wet);
        FrameLayout id_fl_withdrawal_wet = mWalletEditionTopView.findViewById(R.id.id_fl_withdrawal_wet);
        FrameLayout id_fl_we_draw_bill_wet = mWalletEditionTopView.findViewById(R.id.id_fl_we_draw_bill_wet);
        LinearLayout id_ll_wallet_screening_wet = mWalletEditionTopView.findViewById(R.id.id_ll_wallet_screening_wet);

        // This must come after the header is inflated, because initConfigure passes
        // mWalletEditionTopView to the adapter; it also posts the first load.
        initConfigure();

        //筛选数据
        timeList = new ArrayList<>();
        // Only the first option in each list starts checked, which matches the initial time and
        // type codes of 0.
        WalletScreening walletScreeningAll = new WalletScreening();
        walletScreeningAll.setType(0);
        walletScreeningAll.setTitle("全部");
        walletScreeningAll.setChecked(true);
        timeList.add(walletScreeningAll);

        WalletScreening walletScreeningToday = new WalletScreening();
        walletScreeningToday.setType(1);
        walletScreeningToday.setTitle("今日");
        walletScreeningToday.setChecked(false);
        timeList.add(walletScreeningToday);

        WalletScreening walletScreening3Days = new WalletScreening();
        walletScreening3Days.setType(2);
        walletScreening3Days.setChecked(false);
        walletScreening3Days.setTitle("近三日");
        timeList.add(walletScreening3Days);

        WalletScreening walletScreening7Days = new WalletScreening();
        walletScreening7Days.setType(3);
        walletScreening7Days.setTitle("近七日");
        walletScreening7Days.setChecked(false);
        timeList.add(walletScreening7Days);

        WalletScreening walletScreening1Month = new WalletScreening();
        walletScreening1Month.setType(4);
        walletScreening1Month.setTitle("近一月");
        walletScreening1Month.setChecked(false);
        timeList.add(walletScreening1Month);

        WalletScreening walletScreening3Months = new WalletScreening();
        walletScreening3Months.setType(5);
        walletScreening3Months.setTitle("近三月");
        walletScreening3Months.setChecked(false);
        timeList.add(walletScreening3Months);

        typeList = new ArrayList<>();
        WalletScreening walletScreeningTypeAll = new WalletScreening();
        walletScreeningTypeAll.setType(0);
        walletScreeningTypeAll.setTitle("全部");
        walletScreeningTypeAll.setChecked(true);
        typeList.add(walletScreeningTypeAll);

        WalletScreening walletScreeningExpended = new WalletScreening();
        walletScreeningExpended.setType(1);
        walletScreeningExpended.setTitle("支出");
        walletScreeningExpended.setChecked(false);
        typeList.add(walletScreeningExpended);

        WalletScreening walletScreeningIncome = new WalletScreening();
        walletScreeningIncome.setType(2);
        walletScreeningIncome.setTitle("收入");
        walletScreeningIncome.setChecked(false);
        typeList.add(walletScreeningIncome);

        WalletScreening walletScreeningDrawnStone = new WalletScreening();
        walletScreeningDrawnStone.setType(3);
        walletScreeningDrawnStone.setTitle("提现");
        walletScreeningDrawnStone.setChecked(false);
        typeList.add(walletScreeningDrawnStone);

        WalletScreening walletScreening = new WalletScreening();
        walletScreening.setType(4);
        walletScreening.setTitle("充值");
        walletScreening.setChecked(false);
        typeList.add(walletScreening);

        WalletScreening walletScreeningDrawnRefund = new WalletScreening();
        walletScreeningDrawnRefund.setType(5);
        walletScreeningDrawnRefund.setTitle("退款");
        walletScreeningDrawnRefund.setChecked(false);
        typeList.add(walletScreeningDrawnRefund);

        // The popup drops down from the title bar, not from the tapped filter row.
        id_ll_wallet_screening_wet.setOnClickListener(view -> showScreenPopup(id_fl_wallet_title_bar_bg));

        id_fl_we_recharge_wet.setOnClickListener(view -> {
            Intent intent = new Intent(this, NewRechargeActivity.class);
            // The "type" extra carries the fixed value "recharge" to the recharge screen.
            intent.putExtra("type", "recharge");
            startActivity(intent);
        });
        id_fl_withdrawal_wet.setOnClickListener(view -> intentWithdraw());
        id_fl_we_draw_bill_wet.setOnClickListener(view -> {
            Intent intent = new Intent(this, InvoiceListActivity.class);
            startActivity(intent);
        });
        id_tv_unsettled_amount_wet.setOnClickListener(view -> {
            // The guard holds until the balance response has set unsettled_amount.
            if (TextUtils.isEmpty(unsettled_amount))
                return;

            // Zero or less opens an explanatory dialog; a positive value such as "12.50" opens the
            // unsettled-order list.
            if (Float.parseFloat(unsettled_amount) <= 0.0f) {
                WalletHintDialog walletHintDialog = new WalletHintDialog(this,
                        "未结算金额",
                        "销售产品暂未完成交付，所销售钱款会冻结在未结算余额中，待交付完成方可结算");
                walletHintDialog.builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
            } else {
                startActivity(new Intent(this, WalletOpenOrderActivity.class));
            }
        });
    }

    private void intentWithdraw() {
        // This does nothing before the balance response has set amount, so withdraw_page_style has
        // been read by the time it is used.
        if (TextUtils.isEmpty(amount))
            return;
        Intent intent;
        if (withdraw_page_style == 1) {
            intent = new Intent(this, WithdrawalActivity.class);
        } else {
            intent = new Intent(this, NewWithdrawalsActivity.class);
            intent.putExtra("myWalletMoney", amount);
        }
        startActivity(intent);
    }

    private void initWallet() {
        // Without a token no balance request is sent and the header keeps whatever it showed
        // before.
        String token = SharedPreferencesUtil.getToken(this, true);
        if (TextUtils.isEmpty(token))
            return;

        HashMap<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // onError only logs, so a failed request leaves the header texts and the stored values as
        // they were.
        novate.get("/api/api/account/detail", parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  收支明细首页---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data = new String(responseBody.bytes());
                    LogUtils.e("--  收支明细首页---onNext" + data);
                    JSONObject json = new JSONObject(data);
                    int code = json.getInt("code");
                    // Any other code leaves every field and text unchanged.
                    if (code == 200) {
                        JSONObject data_obj = json.getJSONObject("data");
                        amount = data_obj.getString("amount");
                        withdraw_page_style = data_obj.getInt("withdraw_page_style");
                        unsettled_amount = data_obj.getString("unsettled_amount");
                        String earn = data_obj.getString("earn");
                        String balance = data_obj.getString("balance");
                        String other = data_obj.getString("other");
                        String spend = data_obj.getString("spend");

                        // The same amount is saved through both setWallet and setMyWalletBalance.
                        SharedPreferencesUtil.setWallet(WalletEditionTwoActivity.this, amount);
                        SharedPreferencesUtil.setMyWalletBalance(WalletEditionTwoActivity.this, amount);
                        SharedPreferencesUtil.setUnsettledAmount(WalletEditionTwoActivity.this, unsettled_amount);

                        id_tv_amount_wet.setText(amount);
                        // The unsettled value is embedded in a longer label, so the view's text is
                        // not the bare number, which is why the click handler reads the
                        // unsettled_amount field instead.
                        id_tv_unsettled_amount_wet.setText("含未结算金额" + unsettled_amount + "  查看详情 >");
                        id_tv_earn_wet.setText(earn);
                        id_tv_balance_wet.setText(balance);
                        id_tv_other_wet.setText(other);
                        id_tv_spend_wet.setText(spend);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initConfigure() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The scroll listener toggles the scroll-to-top button as the header enters or leaves the
        // screen.
        id_rrv_wallet_home_we.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findViewByPosition(0) returns null once item 0, the header, is no longer laid
                // out, so the button shows only after the header has scrolled away; the layout
                // manager is set below, before any scrolling can happen.
                if (Objects.requireNonNull(recyclerView.getLayoutManager()).findViewByPosition(0) == null) {
                    id_iv_wallet_scroll_top.setVisibility(View.VISIBLE);
                } else {
                    id_iv_wallet_scroll_top.setVisibility(View.GONE);
                }
            }
        });
        mAdapter = new WalletEditionTwoAdapter(this);
        // The header is attached before setAdapter so the first bind already includes it.
        mAdapter.setHeader(mWalletEditionTopView);
        id_rrv_wallet_home_we.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_wallet_home_we.setLayoutManager(manager);
        id_rrv_wallet_home_we.setAdapter(mAdapter);

        //下拉刷新
        id_rrv_wallet_home_we.setRefreshAction(() -> {
            // Pull-to-refresh restarts from page 1 and replaces the rows, keeping the current
            // filters.
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        //加载更多
        id_rrv_wallet_home_we.setLoadMoreAction(() -> {
            // The next page is derived from the adapter size at 20 rows per page: an item count of
            // 40 gives page 3, and 45 also gives 3 by integer division.
            if (countPage > page) {
                if (mAdapter != null) {
                    page = mAdapter.getItemCount() / 20 + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                // Once page has reached last_page, no request is sent and the view shows its
                // no-more state.
                id_rrv_wallet_home_we.showNoMore();
            }
        });
        //初始化
        id_rrv_wallet_home_we.post(() -> {
            id_rrv_wallet_home_we.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * 请求数据
     */
    private void initHttpData() {

        // The two requests run independently; their responses may arrive in either order, and only
        // the list request checks the network state first.
        initWallet();//请求钱包数据的请求
        initAccountDetail();//请求列表数据
    }

    /**
     * 收支明细列表
     */
    private void initAccountDetail() {

        // Without a network the list request is skipped entirely, and a pull-to-refresh spinner
        // started by the caller is dismissed here.
        if (!NetStatusUtil.getStatus(this)) {
            id_rrv_wallet_home_we.dismissSwipeRefresh();
            return;
        }

        // This map stays empty; the paging and filter values travel in the URL query string
        // instead.
        HashMap<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // With page 2, time 3 and type 1 this builds
        // "/api/api/account/detail/list?page=2&time=3&type=1&list=0".
        String url = "/api/api/account/detail/list?page=" + page + "&time=" + time + "&type=" + type + "&list=" + list;
        novate.get(url, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("WALLET", "onError－－－");
                // A failed request dismisses the refresh spinner and shows an error toast, leaving
                // the current rows in place.
                id_rrv_wallet_home_we.dismissSwipeRefresh();
                ToastUtil.showCustomToast(WalletEditionTwoActivity.this, "加载失败", getResources().getColor(R.color.toast_color_error));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data = new String(responseBody.bytes());
                    LogUtils.e("WALLET", " 收支明细列表－－－" + data);
                    JSONObject json = new JSONObject(data);
                    // Each response is parsed into a fresh list, which is then either swapped in
                    // or appended.
                    mData = new ArrayList<>();
                    JSONObject data_obj = json.getJSONObject("data");
                    // countPage is updated before the rows are checked, so the next load-more
                    // decision uses the latest last_page.
                    countPage = data_obj.getInt("last_page");
                    JSONArray data_arr = data_obj.getJSONArray("data");
                    // A non-empty page hides the blank view in the header and makes sure the list
                    // itself is visible.
                    if (data_arr.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrv_wallet_home_we.setVisibility(View.VISIBLE);

                        for (int i = 0; i < data_arr.length(); i++) {
                            JSONObject data_rowObj = data_arr.getJSONObject(i);
                            WalletEditionTwo walletEditionTwo = new WalletEditionTwo();
                            walletEditionTwo.setId(data_rowObj.getInt("id"));
                            walletEditionTwo.setUid(data_rowObj.getInt("uid"));
                            walletEditionTwo.setType(data_rowObj.getInt("type"));
                            walletEditionTwo.setDetail_type(data_rowObj.getString("detail_type"));
                            walletEditionTwo.setPrice(data_rowObj.getString("price"));
                            walletEditionTwo.setRemark(data_rowObj.getString("remark"));
                            walletEditionTwo.setCreate_time(data_rowObj.getString("create_time"));
                            walletEditionTwo.setOrder_sn(data_rowObj.getString("order_sn"));
                            walletEditionTwo.setStatus(data_rowObj.getInt("status"));
                            walletEditionTwo.setRoles(data_rowObj.getString("roles"));
                            walletEditionTwo.setGoods_type(data_rowObj.getString("goods_type"));
                            walletEditionTwo.setAmount_type(data_rowObj.getString("amount_type"));
                            walletEditionTwo.setTitle(data_rowObj.getString("title"));
                            walletEditionTwo.setMarker(data_rowObj.getString("marker"));
                            mData.add(walletEditionTwo);
                        }

                        // A refresh clears the old rows before adding the new ones; on load-more
                        // the new rows go after the existing ones.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mData);
                            id_rrv_wallet_home_we.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mData);
                        }
                    } else {
                        // An empty data array, on any page, empties the adapter, marks the list as
                        // finished and shows the blank view inside the header.
                        mAdapter.clear();
                        id_rrv_wallet_home_we.noMore();
                        id_rrv_wallet_home_we.dismissSwipeRefresh();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 展示筛选弹窗
     */
    private void showScreenPopup(View view) {
        // The shadow overlay shows while the popup is open; the dismiss listener set below hides
        // it again.
        id_view_shadow_we.setVisibility(View.VISIBLE);
        //刷新列表数据
        refreshScreeningData(timeList, time);
        refreshScreeningData(typeList, type);

        View mView = LayoutInflater.from(this).inflate(R.layout.wallet_screening_dialog, null);
        // The last argument makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(mView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        FrameLayout id_fl_close_ws = mView.findViewById(R.id.id_fl_close_ws);
        TextView id_tv_determine_ws = mView.findViewById(R.id.id_tv_determine_ws);
        RecyclerView id_rv_time_list_ws = mView.findViewById(R.id.id_rv_time_list_ws);
        RecyclerView id_rv_type_list_ws = mView.findViewById(R.id.id_rv_type_list_ws);

        // Both option grids use four columns.
        id_rv_time_list_ws.setLayoutManager(new GridLayoutManager(this, 4));
        id_rv_type_list_ws.setLayoutManager(new GridLayoutManager(this, 4));

        //初始化时间数据
        WalletScreeningAdapter mTimeAdapter = new WalletScreeningAdapter(this, timeList);
        mTimeAdapter.notifyDataSetChanged();
        id_rv_time_list_ws.setAdapter(mTimeAdapter);
        // Taps only move the checked flag inside the shared option list; nothing changes time or
        // type until the confirm button is pressed.
        mTimeAdapter.setOnItemClickListener((v, position) -> screeningData(mTimeAdapter, timeList, position));
        //初始化类型数据
        WalletScreeningAdapter mTypeAdapter = new WalletScreeningAdapter(this, typeList);
        mTypeAdapter.notifyDataSetChanged();
        id_rv_type_list_ws.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener((v, position) -> screeningData(mTypeAdapter, typeList, position));

        // Closing keeps the edited flags in the lists, but refreshScreeningData discards them the
        // next time the popup opens.
        id_fl_close_ws.setOnClickListener(v -> popupWindow.dismiss());
        id_tv_determine_ws.setOnClickListener(v -> {
            // getSelectData returns -1 only when no option is checked, and then the previous code
            // is kept; each call also re-records the hint title.
            if (getSelectData(timeList) != -1)
                time = getSelectData(timeList);

            if (getSelectData(typeList) != -1)
                type = getSelectData(typeList);

            // When both filters are back at the first option, the default title is restored;
            // otherwise the titles are joined, so time 3 with type 2 gives "近七日/收入".
            if (time == 0 && type == 0) {
                id_tv_screening_hint_wet.setText("账单明细");
            } else
                id_tv_screening_hint_wet.setText(timeHint + "/" + typeHint);

            // Confirming reloads from page 1 with the new codes and replaces the existing rows.
            id_rrv_wallet_home_we.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();

            popupWindow.dismiss();
        });
        popupWindow.showAsDropDown(view);
        // The dismiss listener runs on every dismissal, whether from the close button, the confirm
        // button or the popup's own dismissal.
        popupWindow.setOnDismissListener(() -> id_view_shadow_we.setVisibility(View.GONE));
    }

    /**
     * 筛选选择
     */
    private void screeningData(WalletScreeningAdapter adapter, List<WalletScreening> list, int position) {
        // Clearing every flag before checking the tapped one keeps exactly one option selected in
        // each list.
        for (int i = 0; i < list.size(); i++)
            list.get(i).setChecked(false);
        list.get(position).setChecked(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新筛选数据
     */
    private void refreshScreeningData(List<WalletScreening> list, int type) {
        // The parameter type hides the field of the same name; an option is checked when its type
        // code equals it.
        for (int i = 0; i < list.size(); i++) {
            if (type == list.get(i).getType()) {
                list.get(i).setChecked(true);
            } else
                list.get(i).setChecked(false);
        }
    }

    /**
     * 获取点击的数据
     */
    private int getSelectData(List<WalletScreening> list) {
        // Returns the type of the first checked option and stores its title in timeHint or
        // typeHint, depending on which field list refers to.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                if (list == timeList)
                    timeHint = list.get(i).getTitle();
                if (list == typeList)
                    typeHint = list.get(i).getTitle();
                return list.get(i).getType();
            }
        }
        return -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 账单有变动时，刷新账单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyWalletState(MyWalletEvent event) {
        // Any MyWalletEvent reloads both the balances and the list from page 1 with the current
        // filters, on the main thread.
        id_rrv_wallet_home_we.showSwipeRefresh();
        isRefresh = true;
        page = 1;
        initHttpData();
    }
}
