/*
 * Shows a paged list of the user's orders for electronic invoicing, lets the user tick orders that
 * can still be invoiced, and passes their ids and total to the invoice form screen. initView
 * inflates the list header, sets paddings from the screen size and calls initConfigure, which
 * builds a fresh adapter and starts the first refresh. Refresh and load-more both go through
 * initHttpData to a GET whose path carries is_invoicing and page; isRefresh decides whether the
 * response replaces or appends rows. The filter popup switches is_invoicing between 0 and 1 and
 * rebuilds the list. Row taps reported to the public initAdapterClick recompute order_id, money
 * and the hint, which initNextStep then reads.
 */
package com.galvotia.view.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.ElectronicInvoiceAdapter;
import com.galvotia.view.personal.bean.ElectronicInvoice;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子发票
 *
 */

public class ElectronicInvoiceActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rl_electronic_invoice)
    RefreshRecyclerView rl_electronic_invoice;
    // 暂无数据
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    // 发票提示
    @BindView(R.id.id_tv_invoice_hint_ei)
    TextView id_tv_invoice_hint_ei;
    // 申请发票
    @BindView(R.id.id_tv_next_step_ei)
    TextView id_tv_next_step_ei;
    // 申请发票布局
    @BindView(R.id.id_fl_next_step_ei)
    FrameLayout id_fl_next_step_ei;
    // 电子发票布局
    @BindView(R.id.id_fl_electronic_invoice_ei)
    FrameLayout id_fl_electronic_invoice_ei;


    private ElectronicInvoiceAdapter mAdapter;
    private Map<String, Object> parameters = new HashMap<>();
    /**
     * page is the next 1-based page to request; countPage is the pageCount from the latest
     * response and is compared with page before loading more.
     */
    private int page = 1, countPage;
    /**
     * True makes the next response replace the adapter's rows; false makes it append them.
     */
    private boolean isRefresh;
    /**
     * Formats amounts with exactly two decimals, e.g. 123.4 becomes "123.40".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    // 筛选弹窗
    private PopupWindow mScreenPop;
    // 电子发票列表的表头布局
    private View mEITopView;
    // 开票类型
    private TextView id_tv_invoicing_type_eit;
    // 开票类型（0：未开票，1：已开票）
    private int is_invoicing = 0;
    // 选中订单个数
    private int mSelectCount;
    // 选中订单总额
    private double mSelectMoney = 0.00;

    /**
     * Rebuilt from scratch for every response, holding only that page's rows.
     */
    private List<ElectronicInvoice> mDatas;
    /**
     * Ids of checked rows, each followed by a comma, e.g. "12,15,"; null or empty means nothing is
     * selected.
     */
    private String order_id;
    /**
     * mSelectMoney formatted to two decimals, sent to the next screen as "amount".
     */
    private String money;
    /**
     * Static reference set in initView to the most recently created instance.
     */
    public static ElectronicInvoiceActivity instance;
    /**
     * Screen width and height in pixels; they stay 0 if no WindowManager is returned.
     */
    private double width;
    private double height;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_invoice;
    }

    @Override
    public void initView() {
        instance = ElectronicInvoiceActivity.this;
        // Inflated once with no parent and reused as the header of every adapter that
        // initConfigure creates.
        mEITopView = LayoutInflater.from(ElectronicInvoiceActivity.this).inflate(R.layout.item_electronic_invoice_top, null);
        // 开票类型
        id_tv_invoicing_type_eit = mEITopView.findViewById(R.id.id_tv_invoicing_type_eit);
        id_tv_invoicing_type_eit.setOnClickListener(this);
        id_fl_next_step_ei.setVisibility(View.VISIBLE);

        // 发票提示
        id_tv_invoice_hint_ei.setText(Html.fromHtml("<font color='#FF7A2E'>" + 0 + "</font>个订单，共<font color='#FF7A2E'> 0.00</font>元"));


        // 获取屏幕的宽和高
        WindowManager wm = (WindowManager) ElectronicInvoiceActivity.this.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display d = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            d.getMetrics(metrics);
            height = metrics.heightPixels;
            width = metrics.widthPixels;
            // Casting truncates, e.g. width 1080 gives 1080 / 750 * 86 = 123.84, so 123 px top
            // padding; height 1920 gives about 155.4, so 155 px bottom padding.
            double a = width / 750d * 86;
            double b = height / 1334d * 108;
            id_fl_electronic_invoice_ei.setPadding(0, (int) a, 0, (int) b);
        }

        // Must run after the header is inflated, because initConfigure attaches mEITopView to the
        // new adapter.
        initConfigure();

    }

    // 返回点击
    @OnClick(R.id.id_ib_back_ei)
    public void initBack() {
        onBackPressed();
    }

    // 申请发票的下一步点击
    @OnClick(R.id.id_tv_next_step_ei)
    public void initNextStep() {
        // Both null (no row ever tapped) and "" (cleared by refresh or filter) count as no
        // selection.
        if (TextUtils.isEmpty(order_id)) {
            ToastUtil.showCustomToast(ElectronicInvoiceActivity.this, "请选择要开票的产品", getResources().getColor(R.color.toast_color_error));
        } else if (mSelectMoney > 100) {

            // Drops the trailing comma, e.g. "12,15," becomes "12,15". The branch needs a total
            // strictly above 100, so exactly 100.00 falls through to the toast below.
            String result = order_id.substring(0, order_id.length() - 1);
            Intent mIntent = new Intent(ElectronicInvoiceActivity.this, InvoiceFillInInformationActivity.class);
            mIntent.putExtra("order_id", result);
            mIntent.putExtra("amount", money);
            startActivity(mIntent);
        } else {
            ToastUtil.showCustomToast(ElectronicInvoiceActivity.this, "最低开票金额￥100", getResources().getColor(R.color.toast_color_error));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the header's invoicing type label is handled here.
        switch (v.getId()) {

            case R.id.id_tv_invoicing_type_eit:
                initScreenPop();
                break;

            default:
                break;
        }
    }


    private void initScreenPop() {
        // The popup is built on the first tap; a later tap while it is showing only closes it, and
        // otherwise the window is dimmed again and the popup shown.
        if (mScreenPop == null) {
            View pop = getLayoutInflater().inflate(R.layout.pop_screen_more, null);
            TextView id_tv_sure_sm = pop.findViewById(R.id.id_tv_sure_sm);
            TextView id_tv_already_sm = pop.findViewById(R.id.id_tv_already_sm);

            // 可开票订单
            id_tv_sure_sm.setOnClickListener(v -> {
                // Restores the same paddings as initView, bottom included, because the apply bar
                // becomes visible again.
                double a = width / 750d * 86;
                double b = height / 1334d * 108;
                id_fl_electronic_invoice_ei.setPadding(0, (int) a, 0, (int) b);
                id_tv_already_sm.setTextColor(getResources().getColor(R.color.black));
                id_tv_sure_sm.setTextColor(getResources().getColor(R.color.blue576A9A));
                is_invoicing = 0;
                id_tv_invoicing_type_eit.setText("可开票订单");
                mScreenPop.dismiss();
                id_fl_next_step_ei.setVisibility(View.VISIBLE);
                // Clearing the selection blocks the next step until rows are ticked again in the
                // reloaded list.
                order_id = "";
                id_tv_next_step_ei.setBackgroundResource(R.drawable.login_button_shape_unchecked);
                id_tv_next_step_ei.setTextColor(getResources().getColor(R.color.gray999999));
                id_tv_invoice_hint_ei.setText(Html.fromHtml("<font color='#FF7A2E'>" + 0 + "</font>个订单，共<font color='#FF7A2E'> 0.00</font>元"));
                initConfigure();
            });

            // 已开票订单
            id_tv_already_sm.setOnClickListener(v -> {
                // Bottom padding is zero because the apply bar is hidden for already invoiced
                // orders.
                double a = width / 750d * 86;
                id_fl_electronic_invoice_ei.setPadding(0, (int) a, 0, 0);
                id_tv_already_sm.setTextColor(getResources().getColor(R.color.blue576A9A));
                id_tv_sure_sm.setTextColor(getResources().getColor(R.color.black));
                is_invoicing = 1;
                id_tv_invoicing_type_eit.setText("已开票订单");
                id_fl_next_step_ei.setVisibility(View.GONE);
                mScreenPop.dismiss();
                initConfigure();
            });

            mScreenPop = new PopupWindow(pop);
            mScreenPop.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            mScreenPop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Dims the activity window to 0.7 alpha while the popup is open; the dismiss listener
            // sets it back to 1.
            lp.alpha = 0.7f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
            mScreenPop.setTouchable(true);
            mScreenPop.setFocusable(true);
            mScreenPop.setBackgroundDrawable(new BitmapDrawable());
            mScreenPop.setOutsideTouchable(true);
        } else if (mScreenPop.isShowing()) {
            mScreenPop.dismiss();
            return;
        } else {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
        }
        mScreenPop.showAsDropDown(id_tv_invoicing_type_eit);
        mScreenPop.update();
        // Set again on every show; whichever way the popup closes, this restores full window
        // alpha.
        mScreenPop.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = getWindow().getAttributes();
            lp1.alpha = 1f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp1);
        });
    }




    /**
     * Each call creates a new adapter, discarding the old rows. is_invoicing is read here, so
     * callers must set it first.
     */
    private void initConfigure() {
        // 适配器
        mAdapter = new ElectronicInvoiceAdapter(ElectronicInvoiceActivity.this, is_invoicing);
        mAdapter.setHeader(mEITopView);
        rl_electronic_invoice.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        rl_electronic_invoice.setLayoutManager(new LinearLayoutManager(this));
        rl_electronic_invoice.setAdapter(mAdapter);
        // 刷新监听。
        rl_electronic_invoice.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            order_id = "";
            id_tv_next_step_ei.setBackgroundResource(R.drawable.login_button_shape_unchecked);
            id_tv_next_step_ei.setTextColor(getResources().getColor(R.color.gray999999));
            id_tv_invoice_hint_ei.setText(Html.fromHtml("<font color='#FF7A2E'>" + 0 + "</font>个订单，共<font color='#FF7A2E'> 0.00</font>元"));
            initHttpData();
        });
        // 加载监听。
        rl_electronic_invoice.setLoadMoreAction(() -> {
            // More is requested only while pages remain, e.g. countPage 3 with page 2 loads again,
            // and countPage 2 with page 2 shows the end marker.
            if (countPage > page) {
                if (mAdapter != null) {
                    // The page number is derived from the adapter's item count, e.g. 40 items
                    // gives 40 / 20 + 1 = 3.
                    page = mAdapter.getItemCount() / 20 + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                rl_electronic_invoice.showNoMore();
            }
        });

        // Deferred with post so the spinner and the first request for page 1 start after the list
        // view is attached.
        rl_electronic_invoice.post(() -> {
            rl_electronic_invoice.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initHttpData() {
        initElectronicInvoices();
    }

    // 电子发票列表
    private void initElectronicInvoices(){
        // Offline returns after dismissing the spinner; logged-out returns silently.
        if (!NetStatusUtil.getStatus(ElectronicInvoiceActivity.this)) {
            rl_electronic_invoice.dismissSwipeRefresh();
            return;
        }
        // Without a stored token nothing is requested and the spinner is left as it is.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(ElectronicInvoiceActivity.this, true))) {
            return;
        }
        // A new client is built for each request, with current headers and no cache.
        new Novate.Builder(ElectronicInvoiceActivity.this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(ElectronicInvoiceActivity.this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/v1/ucentor/electronic-invoices/index/" + is_invoicing + "?page=" + page, parameters, new BaseSubscriber<ResponseBody>(ElectronicInvoiceActivity.this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("LIJIE", "onError－－－");
                        rl_electronic_invoice.dismissSwipeRefresh();
                        ToastUtil.showCustomToast(ElectronicInvoiceActivity.this, "加载失败，请稍后重试", getResources().getColor(R.color.toast_color_error));
                    }

                    @Override
                    public void onNext(ResponseBody result) {
                        try {
                            // The body is decoded with the platform default charset.
                            String b = new String(result.bytes());
                            LogUtils.e("LIJIE"," 开票的订单－－－" + b);
                            JSONObject object = new JSONObject(b);
                            mDatas = new ArrayList<>();
                            JSONObject data = object.getJSONObject("data");
                            // pageCount is required: if it is missing, the JSONException is caught
                            // below and the list is left unchanged.
                            countPage = data.getInt("pageCount");
                            // "item" is optional; a missing or empty array takes the blank-page
                            // branch.
                            JSONArray array = data.optJSONArray("item");

                            if (null != array && array.length() > 0) {
                                id_utils_blank_page.setVisibility(View.GONE);
                                rl_electronic_invoice.setVisibility(View.VISIBLE);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    ElectronicInvoice mMyInvoice = new ElectronicInvoice();
                                    // Every field is read as a required string, so a missing key
                                    // in any row abandons the whole page through the catch.
                                    mMyInvoice.setId(jsonObject.getString("id"));
                                    mMyInvoice.setGoods_name(jsonObject.getString("goods_name"));
                                    mMyInvoice.setCreate_time(jsonObject.getString("create_time"));
                                    mMyInvoice.setTrue_price(jsonObject.getString("true_price"));
                                    mMyInvoice.setType(jsonObject.getString("type"));
                                    mMyInvoice.setIs_invoicing(jsonObject.getString("is_invoicing"));
                                    mMyInvoice.setChecked(false);
                                    mDatas.add(mMyInvoice);
                                }
                                // On refresh the rows replace the list and the spinner is
                                // dismissed; on load-more they are appended.
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.addAll(mDatas);
                                    rl_electronic_invoice.dismissSwipeRefresh();
                                } else {
                                    mAdapter.addAll(mDatas);
                                }

                            } else {
                                // An empty result clears the list, marks that there is no more to
                                // load and shows the blank page.
                                mAdapter.clear();
                                rl_electronic_invoice.noMore();
                                rl_electronic_invoice.dismissSwipeRefresh();
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void initAdapterClick(int position) {

        // The position is shifted down by one before indexing the data, so position 1 maps to the
        // first order.
        ElectronicInvoice mMyInvoice = mAdapter.getData().get(position - 1);

        if (mMyInvoice.isChecked()) {
            mMyInvoice.setChecked(false);
        } else {
            mMyInvoice.setChecked(true);
        }
        mAdapter.notifyDataSetChanged();
        // Count, total and ids are rebuilt from every row after each toggle, so they always match
        // the checked rows.
        mSelectCount = 0;
        mSelectMoney = 0d;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).isChecked()) {
                builder.append(mAdapter.getData().get(i).getId());
                builder.append(",");
                // true_price is parsed as a double; a value that is not numeric throws
                // NumberFormatException.
                mSelectMoney = mSelectMoney + Double.parseDouble(mAdapter.getData().get(i).getTrue_price());
                mSelectCount++;
            }
        }
        order_id = builder.toString();
        // E.g. checked prices "60.5" and "45" give order_id "a,b,", total 105.5, money "105.50"
        // and the hint "2 orders, 105.50".
        money = decimalFormat.format(mSelectMoney);
        id_tv_invoice_hint_ei.setText(Html.fromHtml("<font color='#FF7A2E'>" + mSelectCount + "</font>个订单，共<font color='#FF7A2E'> " + decimalFormat.format(mSelectMoney) + "</font>元"));
        // Uses the same strict above-100 threshold as initNextStep, so the button looks enabled
        // exactly when that method would proceed.
        if (mSelectMoney > 100) {
            id_tv_next_step_ei.setBackgroundResource(R.drawable.login_button_shape_selected);
            id_tv_next_step_ei.setTextColor(getResources().getColor(R.color.black));
        } else {
            id_tv_next_step_ei.setBackgroundResource(R.drawable.login_button_shape_unchecked);
            id_tv_next_step_ei.setTextColor(getResources().getColor(R.color.gray999999));
        }
    }



}
