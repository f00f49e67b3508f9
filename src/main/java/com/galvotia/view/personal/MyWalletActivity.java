/*
 * Shows the user's wallet: a header with balance, income, expenditure and today's earnings, above
 * a paged transaction list that can be filtered. initView registers for EventBus wallet events and
 * sets up the list. The first display, a pull-down and a MyWalletEvent all call initHttpData,
 * which sends two separate requests: initWallet for the summary and initData for one page of
 * transactions under the current filter. The summary strings are cached in SharedPreferences, so
 * the last known values show before the network answers. The shared fields page, isRefresh and
 * countPage decide whether a response replaces or appends rows, and a popup built on first use
 * changes the filter.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.event.MyWalletEvent;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.view.find.BannerDetailsActivity;
import com.galvotia.view.personal.adapter.OthersDIyColumnAdapter;
import com.galvotia.view.personal.adapter.WalletDetailsAdapter;
import com.galvotia.view.personal.bean.WalletDetailsEnitiy;
import com.galvotia.view.subscribe.bean.OthersHome;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 我的钱包
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Both fields are filled by MyWalletActivity_ViewBinding from the activity layout.
     */
    @BindView(R.id.ib_back_mw) ImageButton  ib_back_mw;
    @BindView(R.id.rrv_details_list_mw) RefreshRecyclerView rrv_details_list_mw;
    /**
     * All of these except tv_details_but live in the inflated header view_wallet_top;
     * tv_details_but is looked up in the activity layout.
     */
    private TextView tv_account_balance, tv_income, tv_expenditure, tv_details_but, id_tv_wallet_more,id_tv_today_money;
    private FrameLayout id_fl_withdrawals_but,id_fl_recharge_but;
    private LinearLayout id_ll_blank_page_hint;

    private View view_wallet_top;
    private WalletDetailsAdapter mAdapter;
    private List<WalletDetailsEnitiy> mData;
    /**
     * Total pages from the last transaction response; load-more stops once page is no longer below
     * it.
     */
    private int countPage;//总页数
    /**
     * Raw strings from the wallet response. amount stays null until the first successful response,
     * and until then the withdraw button does nothing.
     */
    private String amount, earn_money, spend_money;

    /**
     * Transaction-type id sent as a path segment by initData; the filter popup sets it to one of
     * "0" to "4".
     */
    private String chooseStr = "0";//弹窗筛选
    private PopupWindow payPopwindow;
    private List<OthersHome> mDiyDatas;
    private RecyclerView id_rv_diy_list;
    private OthersDIyColumnAdapter othersDIyColumnAdapter;
    /**
     * page is the page to request next, and isRefresh tells the response handler in initData to
     * replace rows (true) or append them (false). Both are set before each request and read when
     * its response arrives.
     */
    private int page = 1;
    private boolean isRefresh;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        initListener();
        initInterLocutionConfigure();
    }

    private void initListener(){
        // Inflated without a parent because it goes to the adapter as the list header rather than
        // into this layout.
        view_wallet_top = LayoutInflater.from(this).inflate(R.layout.item_my_wallet_top,null);
        id_fl_withdrawals_but = view_wallet_top.findViewById(R.id.id_fl_withdrawals_but);
        id_fl_recharge_but = view_wallet_top.findViewById(R.id.id_fl_recharge_but);
        tv_account_balance = view_wallet_top.findViewById(R.id.tv_account_balance);
        tv_income = view_wallet_top.findViewById(R.id.tv_income);
        tv_expenditure = view_wallet_top.findViewById(R.id.tv_expenditure);
        id_tv_wallet_more = view_wallet_top.findViewById(R.id.id_tv_wallet_more);
        id_tv_today_money = view_wallet_top.findViewById(R.id.id_tv_today_money);

        id_ll_blank_page_hint = view_wallet_top.findViewById(R.id.id_ll_blank_page_hint);
        tv_details_but = findViewById(R.id.tv_details_but);

        id_fl_withdrawals_but.setOnClickListener(this);
        id_fl_recharge_but.setOnClickListener(this);
        ib_back_mw.setOnClickListener(this);
        tv_details_but.setOnClickListener(this);
        id_tv_wallet_more.setOnClickListener(this);

        // Fills the header from the cached values of the last successful wallet response, so it is
        // not blank while the request runs.
        String income = SharedPreferencesUtil.getMyWalletIncome(this);
        String expenditures = SharedPreferencesUtil.getMyWalletDetailsBut(this);
        tv_income.setText(income);
        tv_expenditure.setText(expenditures);
    }

    //钱包
    private void initWallet(){
        Map<String, Object> params = new HashMap<>();
        params.put("mechanism_id", SharedPreferencesUtil.getMechanismId(this));
        // Without a stored token no request is sent, and the header keeps its cached values.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this,true))) {
            return;
        }
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.post("/v1/ucentor/users/wallet", params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  钱包明细---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  钱包明细---onNext" + json);
                    JSONObject mJsonObject = new JSONObject(json);
                    JSONObject mJsonObjectData = mJsonObject.getJSONObject("data");
                    amount = mJsonObjectData.getString("amount");
                    earn_money = mJsonObjectData.getString("earn_money");
                    spend_money = mJsonObjectData.getString("spend_money");
                    String today_money = mJsonObjectData.getString("today_money");
                    //当前金额
                    if (!SharedPreferencesUtil.getMyWalletBalance(MyWalletActivity.this).equals(amount)){
                        LogUtils.e("WALLET_LOG","----"+amount);
                        tv_account_balance.setText("￥"+amount);
                    }
                    //收入
                    if (!SharedPreferencesUtil.getMyWalletIncome(MyWalletActivity.this).equals(earn_money)){
                        LogUtils.e("WALLET_LOG","----"+earn_money);
                        tv_income.setText(earn_money);
                    }
                    //支出
                    if (!SharedPreferencesUtil.getMyWalletDetailsBut(MyWalletActivity.this).equals(spend_money)){
                        LogUtils.e("WALLET_LOG","----"+spend_money);
                        tv_expenditure.setText(spend_money);
                    }

                    // The cache is updated only after the comparisons, so the next response and
                    // the next onResume compare against this one.
                    SharedPreferencesUtil.setMyWalletBalance(MyWalletActivity.this,amount);
                    SharedPreferencesUtil.setMyWalletIncome(MyWalletActivity.this,earn_money);
                    SharedPreferencesUtil.setMyWalletDetailsBut(MyWalletActivity.this,spend_money);

                    //今日金额
                    if (!TextUtils.isEmpty(today_money)){
                        float aFloat = Float.valueOf(today_money);
                        if (aFloat>0.00){
                            id_tv_today_money.setText("+"+today_money);
                            id_tv_today_money.setVisibility(View.VISIBLE);
                        }else {
                            id_tv_today_money.setVisibility(View.GONE);
                        }
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Shows the cached balance each time the screen comes back to the front, for example after
        // a recharge or withdrawal screen. initWallet overwrites it only when the server value
        // differs from the cache.
        tv_account_balance.setText("￥"+SharedPreferencesUtil.getMyWalletBalance(this));
    }

    //配置交易数据
    private void initInterLocutionConfigure(){
        // Also runs again from initWalletState, which then creates a new adapter and attaches the
        // same header view to it.
        mAdapter = new WalletDetailsAdapter(this);
        mAdapter.setHeader(view_wallet_top);

        rrv_details_list_mw.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        rrv_details_list_mw.setLayoutManager(new LinearLayoutManager(this));
        rrv_details_list_mw.setAdapter(mAdapter);

        rrv_details_list_mw.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });

        // Loads more only while pages remain. The next page comes from the number of rows already
        // held, at 20 per page: with 40 rows the adapter count gives 40 / 20 + 1 = page 3.
        rrv_details_list_mw.setLoadMoreAction(() -> {
            if (countPage > page) {
                if (mAdapter != null) {
                    page = mAdapter.getItemCount() / 20 + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                rrv_details_list_mw.showNoMore();
            }

        });

        // Posted to the view's message queue so the spinner and the first page load start once the
        // view is ready.
        rrv_details_list_mw.post(() -> {
            rrv_details_list_mw.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * The two requests are independent and can answer in either order; only the transaction
     * response dismisses the refresh spinner.
     */
    private void initHttpData() {
        initWallet();
        initData(chooseStr);
    }

    //交易数据
    private void initData(String str){
        Map<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this,true))) {
            return;
        }
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addLog(false)
                .addHeader(AppUtils.getHeader(this))
                .build();
        // The filter id is a path segment and the page is a query parameter. For example, filter
        // "2" on page 1 gives /api/api/user/transaction/2?page=1. The base is SERVER_PATH_I, not
        // the SERVER_PATH that initWallet uses.
        novate.get("/api/api/user/transaction/"+str+"?page="+page, params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  交易明细---onError" + e);
                rrv_details_list_mw.dismissSwipeRefresh();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  交易明细---onNext" + json);

                    JSONObject mJsonObject = new JSONObject(json);
                    JSONObject mJsonObject_data = mJsonObject.getJSONObject("data");
                    // Saved for the load-more check, even when the item array is empty.
                    countPage = mJsonObject_data.getInt("pageCount");
                    JSONArray mJsonArray_item = mJsonObject_data.getJSONArray("item");
                    // A non-empty page hides the blank hint and builds a fresh entity list from
                    // the items. A missing key throws JSONException, which is caught, so none of
                    // that page is added.
                    if (mJsonArray_item.length()>0) {

                        mData = new ArrayList<>();
                        id_ll_blank_page_hint.setVisibility(View.GONE);
                        for (int i = 0; i < mJsonArray_item.length(); i++) {
                            WalletDetailsEnitiy item = new WalletDetailsEnitiy();
                            JSONObject mJsonObject_itemItem = mJsonArray_item.getJSONObject(i);
                            item.setId(mJsonObject_itemItem.getString("id"));
                            item.setUid(mJsonObject_itemItem.getString("uid"));
                            item.setType(mJsonObject_itemItem.getString("type"));
                            item.setPrice(mJsonObject_itemItem.getString("price"));
                            item.setRemark(mJsonObject_itemItem.getString("remark"));
                            item.setOrder_sn(mJsonObject_itemItem.getString("order_sn"));//流水号
                            item.setCreate_time(mJsonObject_itemItem.getString("create_time"));
                            item.setDetail_title(mJsonObject_itemItem.getString("detail_title"));
                            mData.add(item);
                        }
                        // On refresh the adapter is cleared first, so the new first page replaces
                        // the old rows; on load-more the page is appended.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mData);
                            rrv_details_list_mw.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mData);
                        }
                    } else {
                        // On load-more an empty page keeps the rows already shown.
                        if (isRefresh) {
                            mAdapter.clear();
                            id_ll_blank_page_hint.setVisibility(View.VISIBLE);//暂无数据
                        }
                        // Any empty page also marks the list as having no more data.
                        rrv_details_list_mw.noMore();
                        rrv_details_list_mw.dismissSwipeRefresh();
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.id_fl_recharge_but://充值
                // 进入充值页面
                    Intent rechargeIntent = new Intent(this,NewRechargeActivity.class);
                    rechargeIntent.putExtra("type","recharge");
                    startActivity(rechargeIntent);
                break;
            case R.id.id_fl_withdrawals_but://提现
                // Withdrawal needs the balance from a successful wallet response, which is passed
                // on as myWalletMoney.
                if(!TextUtils.isEmpty(amount)){
                    Intent intent = new Intent(this,NewWithdrawalsActivity.class);
                    intent.putExtra("myWalletMoney",amount);
                    startActivity(intent);
                }
                break;
            case R.id.id_tv_wallet_more://交易类型筛选
                initPopu();
                break;
            case R.id.ib_back_mw:
                // Calls the superclass back handling directly.
                super.onBackPressed();
                break;
            case R.id.tv_details_but://提现说明
                Intent details = new Intent(this,BannerDetailsActivity.class);
                // The explanation page URL is built from the stored domain name plus a fixed path.
                details.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(this) + "agreement/2.html");
                details.putExtra("type_title","提现说明");
                startActivity(details);
                break;
        }
    }

    //交易类型筛选弹窗
    private void initPopu() {
        // The popup is built on first use and then reused. A tap on the filter label while the
        // popup is showing closes it instead of opening it again.
        if (payPopwindow == null) {
            View layout = getLayoutInflater().inflate(R.layout.pop_pay_more, null);

            id_rv_diy_list = layout.findViewById(R.id.id_rv_diy_list);
            id_rv_diy_list.setLayoutManager(new LinearLayoutManager(this));
            // A fixed set of filter options; each diy_id is the path segment that initData sends.
            mDiyDatas = new ArrayList<>();
            OthersHome item0 = new OthersHome();
            item0.setDiy_id("0");
            item0.setDiy_name("全部");
            mDiyDatas.add(item0);
            OthersHome item1 = new OthersHome();
            item1.setDiy_id("1");
            item1.setDiy_name("支出");
            mDiyDatas.add(item1);
            OthersHome item2 = new OthersHome();
            item2.setDiy_id("2");
            item2.setDiy_name("收入");
            mDiyDatas.add(item2);
            OthersHome item3 = new OthersHome();
            item3.setDiy_id("3");
            item3.setDiy_name("提现");
            mDiyDatas.add(item3);
            OthersHome item4 = new OthersHome();
            item4.setDiy_id("4");
            item4.setDiy_name("充值");
            mDiyDatas.add(item4);

            if (mDiyDatas != null) {
                othersDIyColumnAdapter = new OthersDIyColumnAdapter(this, mDiyDatas);
                id_rv_diy_list.setAdapter(othersDIyColumnAdapter);
                initEvent();
            }

            payPopwindow = new PopupWindow(layout);
            payPopwindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            payPopwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置Activity的背景透明度
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Dims the activity behind the popup; the dismiss listener sets alpha back to 1.
            params.alpha = 0.7f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
            // Activity背景、与、点击其他地方使其消失,设置了这个才能触发OnDismisslistener，设置其他控件变化等操作
            payPopwindow.setTouchable(true);
            payPopwindow.setFocusable(true);
            payPopwindow.setBackgroundDrawable(new BitmapDrawable());
            payPopwindow.setOutsideTouchable(true);
        } else {
            // 如果 Popwindow 处于显示状态，点击更多时则将其消失
            if (payPopwindow.isShowing()) {
                payPopwindow.dismiss();
                return;
            }
            // 设置Activity的背景透明度
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.7f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
        }
        payPopwindow.showAsDropDown(id_tv_wallet_more);
        payPopwindow.update();
        // Set again on every show and replaces the earlier listener, so however the popup closes,
        // full opacity comes back.
        payPopwindow.setOnDismissListener(() -> {
                // 恢复Activity的背景透明度
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
        });
    }

    //"0": "全部","1": "支出","2": "收入","3": "提现","4": "充值"
    private void initEvent() {
        // Choosing a filter resets paging, shows the chosen name on the label and reloads only the
        // transaction list; the wallet summary is not requested again.
        othersDIyColumnAdapter.setOnItemClickLitener((view, pos) -> {
            othersDIyColumnAdapter.clearSelection(pos);
            othersDIyColumnAdapter.notifyDataSetChanged();

            chooseStr = mDiyDatas.get(pos).getDiy_id();
            rrv_details_list_mw.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            id_tv_wallet_more.setText(mDiyDatas.get(pos).getDiy_name());
            initData(chooseStr);
            // 如果 Popwindow 处于显示状态,则隐藏
            if (payPopwindow.isShowing()) {
                payPopwindow.dismiss();
            }
        });

    }

    /**
     * Each MyWalletEvent rebuilds the list setup and starts a new first-page load, which also
     * refreshes the summary. It runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initWalletState(MyWalletEvent myWalletEvent){
        LogUtils.e("WALLET_LOG","钱包刷新-----"+myWalletEvent.getMessage());
        initInterLocutionConfigure();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer delivers events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
