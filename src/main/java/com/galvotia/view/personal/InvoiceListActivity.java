/*
 * Shows two tabbed invoice lists: orders that can still be invoiced or were already invoiced
 * (chosen by is_invoicing, 0 or 1), and the invoice history. Each list is paged from the server
 * with a Novate GET; the JSON is parsed into ElectronicInvoice or HistoryInvoice beans and then
 * replaces or extends the adapter's data, depending on the refresh flag. Tapping an order goes
 * through initAdapterClick, which recomputes the shared selection state (order_id, mSelectMoney,
 * mSelectCount, money). initNextStep later checks that state against mini_price before opening
 * MakeOutInvoiceActivity. EventBus is registered in initView and unregistered in onDestroy, and
 * the two events it delivers switch between the tabs.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.CheckInvoiceEvent;
import com.galvotia.util.event.WriteInvoiceEvent;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.BillingHistoryAdapter;
import com.galvotia.view.personal.adapter.ElectronicInvoiceAdapter;
import com.galvotia.view.personal.bean.ElectronicInvoice;
import com.galvotia.view.personal.bean.HistoryInvoice;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.text.DecimalFormat;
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

public class InvoiceListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_ib_back_moi)
    ImageButton id_ib_back_moi;
    @BindView(R.id.id_tv_order_list)
    TextView id_tv_order_list;
    @BindView(R.id.id_tv_billing_history)
    TextView id_tv_billing_history;
    @BindView(R.id.id_rl_order_invoice)
    RefreshRecyclerView id_rl_order_invoice;
    @BindView(R.id.id_rl_billing_invoice)
    RefreshRecyclerView id_rl_billing_invoice;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.id_fl_invoice_select)
    FrameLayout id_fl_invoice_select;
    @BindView(R.id.id_tv_invoicing_type_moi)
    TextView id_tv_invoicing_type_moi;
    @BindView(R.id.id_tv_invoice_price_moi)
    TextView id_tv_invoice_price_moi;
    @BindView(R.id.id_fl_next_step_moi)
    FrameLayout id_fl_next_step_moi;
    @BindView(R.id.id_tv_next_step_moi)
    TextView id_tv_next_step_moi;
    @BindView(R.id.id_tv_min_price)
    TextView id_tv_min_price; //最低开票金额

    /**
     * Footer view of the order list; it holds id_tv_order_tip, which initOrderConfigure shows only
     * while is_invoicing is 0.
     */
    private View mInvoiceFootView; //提示底部
    private TextView id_tv_order_tip;

    /**
     * Created lazily by initScreenPop and reused afterwards, so later taps only show or dismiss
     * it.
     */
    private PopupWindow mScreenPop;
    /**
     * Always empty here; the query values go into the path string, not into this map.
     */
    private Map<String, Object> parameters = new HashMap<>();
    private ElectronicInvoiceAdapter mAdapter;
    private BillingHistoryAdapter historyAdapter;
    /**
     * 0 requests orders that can still be invoiced, 1 requests orders already invoiced; it is sent
     * as the is_invoicing query value and passed to each new ElectronicInvoiceAdapter.
     */
    private int is_invoicing = 0; //默认可开电子发票

    /**
     * true makes the next order response replace the adapter data; false appends it as a further
     * page.
     */
    private boolean eIsRefresh; //电子发票列表是否刷新
    private boolean hIsRefresh; //开发票历史列表是否刷新
    /**
     * Page number sent with the next order request; reset to 1 on refresh and derived from the
     * item count on load-more.
     */
    private int ePage=1; //电子发票当前页数
    private int hPage=1; //开发票历史当前页数
    /**
     * Taken from last_page in each response; while it is still 0, load-more shows "no more".
     */
    private int eCountPage; //电子发票总页数
    private int hCountPage; //开发票历史总页数

    /**
     * Recomputed from every checked item in initAdapterClick and compared with mini_price both
     * there and in initNextStep.
     */
    private double mSelectMoney=0; //选择的订单总金额
    /**
     * Kept as the server string; an empty value is treated as a minimum of 0 when compared.
     */
    private String mini_price; //最低开票金额
    private int mSelectCount=0; //选择的订单个数
    /**
     * Checked ids, each followed by a comma, e.g. "12,15,"; an empty string means nothing is
     * selected.
     */
    private String order_id; //可开发票选择的订单ids
    /**
     * mSelectMoney formatted with two decimals, e.g. 30.5 becomes "30.50"; passed on as the
     * "money" extra.
     */
    private String money; //可开发票选择的总金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_list;
    }

    @Override
    public void initView() {
        //注册
        EventBus.getDefault().register(this);
        //默认赋值
        String str = "<strong><font color='#1176FF'>0</font></strong>个订单，共<strong><font color='#1176FF'> 0.00</font></strong>元";
        // Starts the summary at 0 orders and 0.00, the same text every reset path writes back.
        id_tv_invoice_price_moi.setText(Html.fromHtml(str));
        //设置底部
        mInvoiceFootView = LayoutInflater.from(this).inflate(R.layout.item_electronic_invoice_foot, null);
        // The tip is looked up once here because initOrderConfigure sets its visibility right
        // after, on every call.
        id_tv_order_tip = mInvoiceFootView.findViewById(R.id.id_tv_order_tip);
        //初始化点击监听
        initListener();
        //默认选中可开发票的订单界面
        initOrderConfigure();
    }

    //初始化开发票的历史列表
    private void initBillConfigure() {
        // Builds a new history adapter and new refresh and load-more actions on each call, then
        // schedules a first refresh, so each switch to this tab reloads from page 1.
        id_rl_billing_invoice.setVisibility(View.VISIBLE);
        id_rl_order_invoice.setVisibility(View.GONE);

        historyAdapter = new BillingHistoryAdapter(InvoiceListActivity.this);
        id_rl_billing_invoice.setSwipeRefreshColors(-34258, -34258, -34258);
        id_rl_billing_invoice.setLayoutManager(new LinearLayoutManager(InvoiceListActivity.this));
        //添加适配器
        id_rl_billing_invoice.setAdapter(historyAdapter);
        //刷新事件
        id_rl_billing_invoice.setRefreshAction(() -> {
            //下拉刷新
            hIsRefresh = true; hPage = 1;
            //请求历史列表
            initHistoryInvoices();
        });
        //上拉加载事件
        id_rl_billing_invoice.setLoadMoreAction(() -> {
            //判断是否存在下一页
            if (hCountPage > hPage) {
                // The next page is derived from the loaded item count, at ten items per page; e.g.
                // 20 items give 20/10+1 = 3.
                if (historyAdapter != null) {
                    //通过当前数据获取下一页数据
                    hPage = historyAdapter.getItemCount()/10 + 1;
                    hIsRefresh = false;
                    //请求列表数据
                    initHistoryInvoices();
                }
            } else {
                // Reached when last_page is not above the current page, including before any
                // response has set hCountPage.
                id_rl_billing_invoice.showNoMore();
            }
        });
        //刷新
        id_rl_billing_invoice.post(()->{
            // Posted so the spinner and the first request run after the view has been laid out,
            // not during configuration.
            id_rl_billing_invoice.showSwipeRefresh();
            hIsRefresh = true; hPage = 1;
            //请求历史列表
            initHistoryInvoices();
        });
    }

    //初始化可开发票的订单列表
    private void initOrderConfigure() {
        // Each call creates a fresh adapter with the current is_invoicing, so checked states from
        // earlier lists are dropped and page 1 is requested again.
        id_rl_billing_invoice.setVisibility(View.GONE);
        id_rl_order_invoice.setVisibility(View.VISIBLE);
        //针对可开发票订单有提示底部  已开发票没有
        if (is_invoicing == 0) {
            id_tv_order_tip.setVisibility(View.VISIBLE);
        } else {
            id_tv_order_tip.setVisibility(View.GONE);
        }
        // The adapter receives is_invoicing along with the footer set below.
        mAdapter = new ElectronicInvoiceAdapter(InvoiceListActivity.this, is_invoicing);
        mAdapter.setFooter(mInvoiceFootView);
        id_rl_order_invoice.setSwipeRefreshColors(-34258, -34258, -34258);
        id_rl_order_invoice.setLayoutManager(new LinearLayoutManager(InvoiceListActivity.this));
        //添加适配器
        id_rl_order_invoice.setAdapter(mAdapter);
        //刷新事件
        id_rl_order_invoice.setRefreshAction(() -> {
            //下拉刷新
            eIsRefresh = true;  ePage = 1;
            //按钮背景置灰
            order_id = "";
            // A pull-to-refresh also clears the selection, greys the next-step button and resets
            // the summary, because the reloaded items all start unchecked.
            id_tv_next_step_moi.setBackgroundResource(R.drawable.login_button_shape_unchecked);
            id_tv_next_step_moi.setTextColor(getResources().getColor(R.color.gray999999));
            String str = "<strong><font color='#1176FF'>0</font></strong>个订单，共<strong><font color='#1176FF'> 0.00</font></strong>元";
            id_tv_invoice_price_moi.setText(Html.fromHtml(str));
            //请求订单列表
            initElectronicInvoices();
        });
        //上拉加载事件
        id_rl_order_invoice.setLoadMoreAction(() -> {
            //判断是否存在下一页
            if (eCountPage > ePage) {
                // Same page arithmetic as the history list: ten loaded items give page 10/10+1 =
                // 2.
                if (mAdapter != null) {
                    //通过当前数据获取下一页数据
                    ePage = mAdapter.getItemCount()/10 + 1;
                    eIsRefresh = false;
                    //请求列表数据
                    initElectronicInvoices();
                }
            } else {
                id_rl_order_invoice.showNoMore();
            }
        });
        //刷新
        id_rl_order_invoice.post(()->{
            id_rl_order_invoice.showSwipeRefresh();
            eIsRefresh = true;  ePage = 1;
            //请求订单列表
            initElectronicInvoices();
        });
    }

    //请求开发票的历史列表
    private void initHistoryInvoices() {
        // Without a network connection only the spinner is dismissed and no request is made.
        if (!NetStatusUtil.getStatus(this)) {
            id_rl_billing_invoice.dismissSwipeRefresh();
            return;
        }
        // The request is sent only when a stored token exists; otherwise the method does nothing
        // more.
        String user_token = SharedPreferencesUtil.getToken(this, true);
        if (!TextUtils.isEmpty(user_token)) {
            Novate novate = new Novate.Builder(this)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // The page number goes straight into the path; the response is expected as data.order
            // with last_page and a data array.
            novate.get("/api/api/invoice/history?page="+hPage, parameters, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // On a failed request the spinner is dismissed and an error toast is shown;
                    // the adapter keeps its current items.
                    LogUtils.e("DEBUG", "onError－－－");
                    id_rl_billing_invoice.dismissSwipeRefresh();
                    ToastUtil.showCustomToast(InvoiceListActivity.this, "加载失败，请稍后重试", getResources().getColor(R.color.toast_color_error));
                }

                @Override
                public void onNext(ResponseBody body) {
                    try {
                        // The whole body is read as a string before parsing; an IOException here
                        // or a JSONException for any missing key is caught and printed, and then
                        // nothing from this page is added.
                        String str = new String(body.bytes());
                        LogUtils.e("DEBUG", " 历史发票－－－" + str);
                        JSONObject object = new JSONObject(str);
                        List<HistoryInvoice> list = new ArrayList<>();
                        JSONObject data = object.getJSONObject("data");
                        // When order is absent or empty, neither the list, the page count nor the
                        // blank page is changed.
                        JSONObject orders = data.optJSONObject("order");
                        if (orders != null && orders.length() > 0) {
                            hCountPage = orders.getInt("last_page");
                            JSONArray dataArray = orders.optJSONArray("data");
                            if (dataArray != null && dataArray.length() > 0) {
                                // A page with items hides the blank page and shows the list again,
                                // reversing an earlier empty result.
                                id_utils_blank_page.setVisibility(View.GONE);
                                id_rl_billing_invoice.setVisibility(View.VISIBLE);
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject object1 = dataArray.getJSONObject(i);
                                    HistoryInvoice invoice = new HistoryInvoice();
                                    invoice.setId(object1.getString("id"));
                                    invoice.setCompany_name(object1.getString("company_name"));
                                    invoice.setReceiving_type(object1.getString("receiving_type"));
                                    invoice.setStatus(object1.getString("status"));
                                    invoice.setAmount(object1.getString("amount"));
                                    invoice.setCreated_at(object1.getString("created_at"));
                                    invoice.setType(object1.getString("type"));
                                    list.add(invoice);
                                }
                                // A refresh replaces the data and stops the spinner; a load-more
                                // page is appended after the current items.
                                if (hIsRefresh) {
                                    historyAdapter.clear();
                                    historyAdapter.addAll(list);
                                    id_rl_billing_invoice.dismissSwipeRefresh();
                                } else {
                                    historyAdapter.addAll(list);
                                }
                            } else {
                                // An empty data array clears the list, marks it as having no more
                                // pages and shows the blank page.
                                historyAdapter.clear();
                                id_rl_billing_invoice.noMore();
                                id_rl_billing_invoice.dismissSwipeRefresh();
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //请求可开发票的订单列表
    private void initElectronicInvoices() {
        // Mirrors initHistoryInvoices but also sends is_invoicing and reads mini_price from the
        // response.
        if (!NetStatusUtil.getStatus(this)) {
            id_rl_order_invoice.dismissSwipeRefresh();
            return;
        }
        String user_token = SharedPreferencesUtil.getToken(this, true);
        if (!TextUtils.isEmpty(user_token)) {
            Novate novate = new Novate.Builder(this)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // Both filters share this endpoint; is_invoicing selects which orders the server
            // returns.
            novate.get("/api/api/invoice/list?is_invoicing="+is_invoicing+"&page="+ePage, parameters, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("DEBUG", "onError－－－");
                    id_rl_order_invoice.dismissSwipeRefresh();
                    ToastUtil.showCustomToast(InvoiceListActivity.this, "加载失败，请稍后重试", getResources().getColor(R.color.toast_color_error));
                }

                @Override
                public void onNext(ResponseBody body) {
                    try {
                        String str = new String(body.bytes());
                        LogUtils.e("DEBUG", " 开票的订单－－－" + str);
                        JSONObject object = new JSONObject(str);
                        List<ElectronicInvoice> list = new ArrayList<>();
                        JSONObject data = object.getJSONObject("data");
                        // mini_price is refreshed from every order response, so the label and
                        // later comparisons use the latest server value.
                        mini_price = data.optString("mini_price");
                        id_tv_min_price.setText("最低开票金额￥" + mini_price);
                        JSONObject orders = data.optJSONObject("order");
                        if (orders != null && orders.length() > 0) {
                            // last_page limits load-more: it goes on only while eCountPage is
                            // greater than ePage.
                            eCountPage = orders.getInt("last_page");
                            JSONArray dataArray = orders.optJSONArray("data");
                            if (dataArray != null && dataArray.length() > 0) {
                                id_utils_blank_page.setVisibility(View.GONE);
                                id_rl_order_invoice.setVisibility(View.VISIBLE);
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject object1 = dataArray.getJSONObject(i);
                                    ElectronicInvoice invoice = new ElectronicInvoice();
                                    invoice.setId(object1.getString("id"));
                                    invoice.setGoods_name(object1.getString("goods_name"));
                                    invoice.setCreate_time(object1.getString("create_time"));
                                    invoice.setTrue_price(object1.getString("true_price"));
                                    invoice.setType(object1.getString("type"));
                                    // Every parsed item starts unchecked; selection exists only in
                                    // memory and initAdapterClick rebuilds the totals from these
                                    // flags.
                                    invoice.setIs_invoicing(object1.getString("is_invoicing"));
                                    invoice.setType_name(object1.getString("type_name"));
                                    invoice.setChecked(false);
                                    list.add(invoice);
                                }
                                // A refresh replaces the data and stops the spinner; load-more
                                // appends, so checked items on earlier pages keep their state.
                                if (eIsRefresh) {
                                    mAdapter.clear();
                                    mAdapter.addAll(list);
                                    id_rl_order_invoice.dismissSwipeRefresh();
                                } else {
                                    mAdapter.addAll(list);
                                }
                            } else {
                                // With no orders, both the list and its footer are hidden and the
                                // shared blank page is shown instead.
                                mAdapter.clear();
                                id_rl_order_invoice.noMore();
                                id_rl_order_invoice.dismissSwipeRefresh();
                                id_rl_order_invoice.setVisibility(View.GONE);
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void initListener() {
        id_ib_back_moi.setOnClickListener(this);
        id_tv_order_list.setOnClickListener(this);
        id_tv_billing_history.setOnClickListener(this);
        id_tv_invoicing_type_moi.setOnClickListener(this);
    }

    //下一步点击事件
    @OnClick(R.id.id_fl_next_step_moi)
    public void initNextStep() {
        //有选择可开发票的订单时才请求
        if (TextUtils.isEmpty(order_id)) {
            // An empty order_id means no item is checked, either because nothing was tapped or
            // because a tab switch or refresh reset it.
            ToastUtil.showCustomToast(this, "您还未选中任何订单", getResources().getColor(R.color.toast_color_error));
            return;
        }
        //选择的金额大于最低开票金额时才请求
        double min = 0.0;
        // Double.parseDouble needs a numeric string; an empty mini_price leaves the minimum at 0.
        if (!TextUtils.isEmpty(mini_price)) min = Double.parseDouble(mini_price);
        // Checked again here because the button only changes colour and stays clickable below the
        // minimum; e.g. 30.00 selected against a minimum of "50" shows a toast instead of opening
        // the next screen.
        if (mSelectMoney>=min) {
            //去掉订单id尾部逗号
            String order_ids = order_id.substring(0, order_id.length()-1);
            //界面跳转
            Intent intent = new Intent(InvoiceListActivity.this, MakeOutInvoiceActivity.class);
            // Strips the trailing comma that initAdapterClick leaves, e.g. "12,15," becomes
            // "12,15".
            intent.putExtra("order_ids", order_ids);
            intent.putExtra("count", mSelectCount);
            intent.putExtra("money", money);
            startActivity(intent);
        } else {
            ToastUtil.showCustomToast(this, "最低开票金额￥" + mini_price, getResources().getColor(R.color.toast_color_error));
        }
    }

    @Override
    public void onClick(View v) {
        // Both tab cases restyle the two tab labels, moving the bold style and underline drawable
        // to the selected tab.
        switch (v.getId()) {
            case R.id.id_ib_back_moi:
                onBackPressed();
                break;
            case R.id.id_tv_order_list:
                //样式设置
                id_tv_order_list.setTextColor(getResources().getColor(R.color.color_333333));
                id_tv_order_list.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                id_tv_billing_history.setTextColor(getResources().getColor(R.color.gray999999));
                id_tv_billing_history.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // setCompoundDrawables draws nothing without bounds, so they are first set to the
                // drawable's minimum size.
                Drawable drawable2 = getResources().getDrawable(R.drawable.invoice_line_tab);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                id_tv_order_list.setCompoundDrawables(null, null, null, drawable2);
                id_tv_billing_history.setCompoundDrawables(null, null, null, null);
                //界面转换
                id_fl_invoice_select.setVisibility(View.VISIBLE);
                // Switching back to the order tab keeps the current is_invoicing filter but clears
                // the selection, so the next-step button is shown only for filter 0.
                order_id = "";
                if (is_invoicing == 0) { //可开发票
                    id_fl_next_step_moi.setVisibility(View.VISIBLE);
                } else { //已开发票
                    id_fl_next_step_moi.setVisibility(View.GONE);
                }
                id_tv_next_step_moi.setBackgroundResource(R.drawable.login_button_shape_unchecked);
                id_tv_next_step_moi.setTextColor(getResources().getColor(R.color.gray999999));
                String str2 = "<strong><font color='#1176FF'>0</font></strong>个订单，共<strong><font color='#1176FF'> 0.00</font></strong>元";
                id_tv_invoice_price_moi.setText(Html.fromHtml(str2));
                //默认选中可开发票的订单界面
                initOrderConfigure();
                break;
            case R.id.id_tv_billing_history:
                id_tv_billing_history.setTextColor(getResources().getColor(R.color.color_333333));
                id_tv_billing_history.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                id_tv_order_list.setTextColor(getResources().getColor(R.color.gray999999));
                id_tv_order_list.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                Drawable drawable1 = getResources().getDrawable(R.drawable.invoice_line_tab);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                id_tv_billing_history.setCompoundDrawables(null, null, null, drawable1);
                id_tv_order_list.setCompoundDrawables(null, null, null, null);
                // The history tab has no filter, no next-step button and no footer tip, so all
                // three are hidden before the history list is built.
                id_fl_next_step_moi.setVisibility(View.GONE);
                id_fl_invoice_select.setVisibility(View.GONE);
                id_tv_order_tip.setVisibility(View.GONE);
                //初始化发票的历史列表
                initBillConfigure();
                break;
            case R.id.id_tv_invoicing_type_moi:
                //初始化筛选弹出窗口
                initScreenPop();
                break;
        }
    }

    //初始化筛选弹出窗口
    private void initScreenPop() {
        // The first call builds the popup and falls through to show it; later calls dismiss it if
        // it is showing, or dim the window again and show it.
        if (mScreenPop == null) {

            View popView = getLayoutInflater().inflate(R.layout.pop_screen_more, null);
            //赋值
            TextView id_tv_sure_sm = popView.findViewById(R.id.id_tv_sure_sm);
            TextView id_tv_already_sm = popView.findViewById(R.id.id_tv_already_sm);

            id_tv_sure_sm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chosen option is coloured blue and the other black, so the popup marks
                    // the current filter.
                    id_tv_already_sm.setTextColor(getResources().getColor(R.color.black));
                    id_tv_sure_sm.setTextColor(getResources().getColor(R.color.blue1176FF));
                    is_invoicing = 0; //查看可开发票的订单
                    id_tv_invoicing_type_moi.setText("可开票订单");
                    mScreenPop.dismiss();
                    id_tv_order_tip.setVisibility(View.VISIBLE);
                    id_fl_next_step_moi.setVisibility(View.VISIBLE);
                    // Choosing the invoiceable filter resets the selection and summary before a
                    // new adapter is built.
                    order_id = "";
                    id_tv_next_step_moi.setBackgroundResource(R.drawable.login_button_shape_unchecked);
                    id_tv_next_step_moi.setTextColor(getResources().getColor(R.color.gray999999));
                    String str2 = "<strong><font color='#1176FF'>0</font></strong>个订单，共<strong><font color='#1176FF'> 0.00</font></strong>元";
                    id_tv_invoice_price_moi.setText(Html.fromHtml(str2));
                    //配置可开发票的订单列表
                    initOrderConfigure();
                }
            });

            id_tv_already_sm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    id_tv_already_sm.setTextColor(getResources().getColor(R.color.blue1176FF));
                    id_tv_sure_sm.setTextColor(getResources().getColor(R.color.black));
                    // In the already-invoiced filter, orders can't be chosen for a new invoice, so
                    // the next-step button and footer tip are hidden.
                    is_invoicing = 1; //查看已开发票的订单
                    id_tv_order_tip.setVisibility(View.GONE);
                    id_tv_invoicing_type_moi.setText("已开票订单");
                    id_fl_next_step_moi.setVisibility(View.GONE);
                    mScreenPop.dismiss();
                    //配置已开发票的订单列表
                    initOrderConfigure();
                }
            });

            // 初始化popupwindow
            mScreenPop = new PopupWindow(popView);
            mScreenPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            mScreenPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置背景变暗
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // An alpha of 0.7 on the activity window dims it while the popup is open; the dismiss
            // listener sets it back to 1.
            params.alpha = 0.7f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params);
            // 设置PopupWindow的触摸事件
            mScreenPop.setTouchable(true);
            mScreenPop.setFocusable(true);
            // 设置PopupWindow的背景
            mScreenPop.setBackgroundDrawable(new BitmapDrawable());
            mScreenPop.setOutsideTouchable(true);
        } else {
            // 显示或隐藏popupwindow
            if (mScreenPop.isShowing()) {
                mScreenPop.dismiss();
                return;
            } else {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        }
        // Anchored below the filter label.
        mScreenPop.showAsDropDown(id_tv_invoicing_type_moi);
        mScreenPop.update();
        // 窗口消失时恢复背景
        mScreenPop.setOnDismissListener(() -> {
            // Restores full window alpha however the popup was closed, whether by an option, the
            // label or an outside touch.
            WindowManager.LayoutParams params1 = getWindow().getAttributes();
            params1.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(params1);
        });
    }

    //订单选择点击事件处理
    public void initAdapterClick(int pos) {
        //点击选择订单
        ElectronicInvoice invoice = mAdapter.getData().get(pos);
        // pos indexes mAdapter.getData(); the tapped item's checked flag is toggled and the list
        // redrawn.
        invoice.setChecked(!invoice.isChecked());
        mAdapter.notifyDataSetChanged();

        // Totals are rebuilt from scratch over all loaded items instead of adjusted, so they can't
        // drift after repeated toggles.
        mSelectCount = 0; //选中的订单个数
        mSelectMoney=0; //选中的订单总金额
        StringBuilder order_ids = new StringBuilder();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            //统计价钱和个数
            if (mAdapter.getData().get(i).isChecked()) { //选了
                order_ids.append(mAdapter.getData().get(i).getId()).append(",");
                // true_price is parsed as a double; e.g. two checked items priced "10.5" and "20"
                // give count 2, total 30.5 and order_id "id1,id2,".
                mSelectMoney += Double.parseDouble(mAdapter.getData().get(i).getTrue_price());
                mSelectCount++;
            }
        }
        //选中的订单ids
        order_id = order_ids.toString();
        //拼接开发票的总金额
        DecimalFormat df = new DecimalFormat("0.00");
        // Two-decimal text that is both sent to the next screen and shown in the summary.
        money = df.format(mSelectMoney);
        //赋值
        String price = "<strong><font color='#1176FF'>" + mSelectCount + "</font></strong>个订单，共<strong><font color='#1176FF'> "
                + new DecimalFormat("0.00").format(mSelectMoney) + "</font></strong>元";
        id_tv_invoice_price_moi.setText(Html.fromHtml(price));
        //选择的金额大于最低开票金额时下一步按钮高亮显示
        double min = 0.0;
        if (!TextUtils.isEmpty(mini_price)) min = Double.parseDouble(mini_price);
        // Below the minimum the button turns grey but stays clickable; e.g. 30.5 against
        // mini_price "50" turns it grey, and 60 turns it blue.
        if (mSelectMoney >= min) {
            id_tv_next_step_moi.setBackgroundResource(R.drawable.blue_fillet_25dp_shape);
            id_tv_next_step_moi.setTextColor(getResources().getColor(R.color.white));
        } else {
            id_tv_next_step_moi.setBackgroundResource(R.drawable.next_step_gary);
            id_tv_next_step_moi.setTextColor(getResources().getColor(R.color.gray999999));
        }
    }

    /**
     * Delivered on the main thread because the handler changes views; it switches the screen to
     * the history tab and reloads history from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompanyRiseState(WriteInvoiceEvent event) {
        LogUtils.e("DEBUG", "开发票----" + event.getMessage());
        //样式设置
        id_tv_billing_history.setTextColor(getResources().getColor(R.color.color_333333));
        id_tv_billing_history.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        id_tv_order_list.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_order_list.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        Drawable drawable1 = getResources().getDrawable(R.drawable.invoice_line_tab);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        id_tv_billing_history.setCompoundDrawables(null, null, null, drawable1);
        id_tv_order_list.setCompoundDrawables(null, null, null, null);
        id_fl_next_step_moi.setVisibility(View.GONE);
        id_fl_invoice_select.setVisibility(View.GONE);
        id_tv_order_tip.setVisibility(View.GONE);

        id_rl_billing_invoice.setVisibility(View.VISIBLE);
        id_rl_order_invoice.setVisibility(View.GONE);

        //初始化发票的历史列表
        initBillConfigure();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckInvoiceState(CheckInvoiceEvent event) {
        // Switches to the order tab with the invoiceable filter and reloads page 1 through the
        // existing adapter instead of building a new one.
        LogUtils.e("DEBUG", "查看发票----" + event.getMessage());
        //样式设置
        id_tv_order_list.setTextColor(getResources().getColor(R.color.color_333333));
        id_tv_order_list.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        id_tv_billing_history.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_billing_history.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        Drawable drawable2 = getResources().getDrawable(R.drawable.invoice_line_tab);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        id_tv_order_list.setCompoundDrawables(null, null, null, drawable2);
        id_tv_billing_history.setCompoundDrawables(null, null, null, null);
        //界面转换
        id_fl_invoice_select.setVisibility(View.VISIBLE);
        // The filter is forced back to 0 and the label to match, so the request below asks for
        // orders that can still be invoiced.
        is_invoicing = 0; //查看可开发票的订单
        id_fl_next_step_moi.setVisibility(View.VISIBLE);
        id_tv_order_tip.setVisibility(View.VISIBLE);
        id_tv_next_step_moi.setBackgroundResource(R.drawable.login_button_shape_unchecked);
        id_tv_next_step_moi.setTextColor(getResources().getColor(R.color.gray999999));
        String str2 = "<strong><font color='#1176FF'>0</font></strong>个订单，共<strong><font color='#1176FF'> 0.00</font></strong>元";
        id_tv_invoice_price_moi.setText(Html.fromHtml(str2));
        id_tv_invoicing_type_moi.setText("可开票订单");

        // A refresh request, so the response replaces the adapter's data instead of appending it.
        eIsRefresh = true; ePage = 1;
        id_rl_billing_invoice.setVisibility(View.GONE);
        id_rl_order_invoice.setVisibility(View.VISIBLE);

        //请求可开发票的订单列表
        initElectronicInvoices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
