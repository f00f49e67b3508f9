/*
 * Shows one wallet ledger record. The record id arrives in the launch intent, and
 * initAccountDetail fetches the record's JSON through Novate using the stored token. The onNext
 * handler then picks one of three detail layouts from the data's type, status and detail_type, and
 * fills it. For a withdrawal in status 0 a cancel row appears: tapping it builds a confirmation
 * popup whose confirm button asks WithdrawalCancelPresenter to cancel record mId, and a code-200
 * reply in onSuccess hides the row and reloads the detail. mId and order_sn are shared by the
 * fetch, the cancel request and the copy handler, and views keep earlier settings across reloads
 * because each branch sets only the properties it needs.
 */
package com.galvotia.view.personal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseMvpActivity;
import com.galvotia.contract.WithdrawalCancelContract;
import com.galvotia.https.RequestPath;
import com.galvotia.presenter.WithdrawalCancelPresenter;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the View of WithdrawalCancelContract, so the presenter reports the result of a
 * withdrawal cancellation through onSuccess and onError.
 */
public class WalletOrderDetailActivity extends BaseMvpActivity<WithdrawalCancelPresenter> implements WithdrawalCancelContract.View {
    /**
     * Ledger record id read from the "id" extra, or 0 when the extra is absent; it is both the id
     * query parameter of the detail request and the id sent with a cancellation.
     */
    private int mId;
    /**
     * Order number from the latest successful detail response; the copy handler reads it, so until
     * a response has been parsed it still holds null.
     */
    private String order_sn;
    /**
     * Confirmation popup for cancelling a withdrawal; a newly built window replaces it on every
     * tap of the cancel row.
     */
    private PopupWindow withdrawalCancellation;

    /**
     * Fields with the st suffix belong to the compact layout, which is filled by the expense,
     * income and top-up branches while id_view_item_style_two_wod is visible.
     */
    @BindView(R.id.id_fl_status_view_st_wod)
    FrameLayout id_fl_status_view_st_wod;    //退款状态
    @BindView(R.id.id_tv_pay_type_title_st_wod)
    TextView id_tv_pay_type_title_st_wod;    //来源or退款金额
    @BindView(R.id.id_tv_price_st_wod)
    TextView id_tv_price_st_wod;    //金额
    @BindView(R.id.id_tv_create_time_st_wod)
    TextView id_tv_create_time_st_wod;    //创建时间
    @BindView(R.id.id_tv_order_sn_st_wod)
    TextView id_tv_order_sn_st_wod;    //订单号
    @BindView(R.id.id_tv_remark_st_wod)
    TextView id_tv_remark_st_wod;    //备注

    /**
     * Fields with the sth suffix are filled only by the refund branch (type 2, status 1,
     * detail_type 35), which shows id_view_item_style_three_wod.
     */
    @BindView(R.id.id_tv_price_sth_wod)
    TextView id_tv_price_sth_wod;    //订单金额
    @BindView(R.id.id_tv_platform_cost_sth_wod)
    TextView id_tv_platform_cost_sth_wod;    //手续费
    @BindView(R.id.id_tv_buyer_price_sth_wod)
    TextView id_tv_buyer_price_sth_wod;    //买家实付
    @BindView(R.id.id_tv_created_at_sth_wod)
    TextView id_tv_created_at_sth_wod;    //下单时间
    @BindView(R.id.id_tv_updated_at_sth_wod)
    TextView id_tv_updated_at_sth_wod;    //退款时间
    @BindView(R.id.id_tv_order_sn_at_sth_wod)
    TextView id_tv_order_sn_at_sth_wod;    //订单编号
    @BindView(R.id.id_tv_remark_at_sth_wod)
    TextView id_tv_remark_at_sth_wod;    //备注

    /**
     * Fields with the so suffix are filled only by the withdrawal branch (type 3), which shows
     * id_view_item_style_one_wod.
     */
    @BindView(R.id.id_tv_money_so_wod)
    TextView id_tv_money_so_wod;    //提现金额
    @BindView(R.id.id_tv_fee_so_wod)
    TextView id_tv_fee_so_wod;    //手续费
    @BindView(R.id.id_tv_remain_so_wod)
    TextView id_tv_remain_so_wod;    //实际提现/到账金额
    @BindView(R.id.id_tv_create_time_so_wod)
    TextView id_tv_create_time_so_wod;    //创建时间
    @BindView(R.id.id_tv_order_sn_so_wod)
    TextView id_tv_order_sn_so_wod;    //订单编号
    @BindView(R.id.id_tv_remark_so_wod)
    TextView id_tv_remark_so_wod;    //备注
    @BindView(R.id.id_tv_update_time_so_wod)
    TextView id_tv_update_time_so_wod;    //更新时间
    @BindView(R.id.id_tv_update_time_hint_so_wod)
    TextView id_tv_update_time_hint_so_wod;    //更新时间hint
    @BindView(R.id.id_fl_update_time_hint_so_wod)
    FrameLayout id_fl_update_time_hint_so_wod;    //更新时间

    /**
     * Each branch that handles a known type leaves exactly one of these three containers visible
     * and hides the other two.
     */
    @BindView(R.id.id_view_item_style_one_wod)
    View id_view_item_style_one_wod;    //提现详情
    @BindView(R.id.id_view_item_style_two_wod)
    View id_view_item_style_two_wod;    //简洁版本
    @BindView(R.id.id_view_item_style_three_wod)
    View id_view_item_style_three_wod;    //退款详情
    /**
     * The step track from here on (times, dots, lines, hints) is shared by the refund and
     * withdrawal branches, which colour and relabel it differently.
     */
    @BindView(R.id.id_tv_wd_withdrawal_time1_wod)
    TextView id_tv_wd_withdrawal_time1_wod;    //申请时间
    @BindView(R.id.id_tv_wd_withdrawal_time2_wod)
    TextView id_tv_wd_withdrawal_time2_wod;    //到账时间
    @BindView(R.id.id_view_wd_withdrawal_xian2_wod)
    View id_view_wd_withdrawal_xian2_wod;    //提现中…
    @BindView(R.id.id_view_wd_withdrawal_xian4_wod)
    View id_view_wd_withdrawal_xian4_wod;    //提现中…
    @BindView(R.id.id_tv_wd_withdrawal_hint1_wod)
    TextView id_tv_wd_withdrawal_hint1_wod;    //申请提现
    @BindView(R.id.id_tv_wd_withdrawal_hint2_wod)
    TextView id_tv_wd_withdrawal_hint2_wod;    //提现中…
    @BindView(R.id.id_tv_wd_withdrawal_hint3_wod)
    TextView id_tv_wd_withdrawal_hint3_wod;    //预计今天到账
    @BindView(R.id.id_tv_bank_handle)
    TextView id_tv_bank_handle;    //银行处理中
    @BindView(R.id.id_tv_account_time)
    TextView id_tv_account_time;    //时间
    @BindView(R.id.id_iv_wd_withdrawal_dian1_wod)
    ImageView id_iv_wd_withdrawal_dian1_wod;    //点


    @BindView(R.id.id_iv_wd_withdrawal_dian3_wod)
    ImageView id_iv_wd_withdrawal_dian3_wod;    //提现中…
    @BindView(R.id.id_iv_wd_withdrawal_type5_wod)
    ImageView id_iv_wd_withdrawal_type5_wod;    //已到账

    @BindView(R.id.id_iv_type_cover_wod)
    ImageView id_iv_type_cover_wod;    //标示
    @BindView(R.id.id_tv_type_title_wod)
    TextView id_tv_type_title_wod;    //标题
    @BindView(R.id.id_tv_price_wod)
    TextView id_tv_price_wod;    //金额
    @BindView(R.id.id_tv_status_hint1_st_wod)
    TextView id_tv_status_hint1_st_wod;    //状态1
    @BindView(R.id.id_tv_status_hint2_st_wod)
    TextView id_tv_status_hint2_st_wod;    //状态2
    @BindView(R.id.id_fl_pay_type_st_wod)
    FrameLayout id_fl_pay_type_st_wod;    //支付方式
    @BindView(R.id.id_tv_pay_type_st_wod)
    TextView id_tv_pay_type_st_wod;    //支付方式
    @BindView(R.id.id_fl_withdrawal_status_wod)
    FrameLayout id_fl_withdrawal_status_wod;    //提现状态
    @BindView(R.id.id_tv_withdrawal_status_label_wod)
    TextView id_tv_withdrawal_status_label_wod;    //提现状态
    @BindView(R.id.id_ll_wd_withdrawal_type_wod)
    LinearLayout id_ll_wd_withdrawal_type_wod;    //状态

    /**
     * Made visible only in the withdrawal status 0 branch; no branch of the parser hides it again,
     * so onSuccess hides it explicitly before the reload.
     */
    @BindView(R.id.id_ll_withdrawal_cancellation)
    LinearLayout id_ll_withdrawal_cancellation;    //提现撤销
    @BindView(R.id.id_tv_title_wod)
    TextView id_tv_title_wod;

    /**
     * Label above the net-amount row of the withdrawal layout; only the withdrawal status 3 branch
     * rewrites it.
     */
    @BindView(R.id.id_tv_actual_amount)
    TextView id_tv_actual_amount;

    /**
     * Returns the layout that must contain every view id bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_order_detail;
    }

    /**
     * Creates and attaches the presenter so it exists when the cancellation popup later calls
     * withdrawalCancel, then starts the detail load.
     */
    @Override
    public void initView() {

        mPresenter = new WithdrawalCancelPresenter();
        mPresenter.attachView(this);

        initIntent();
    }

    /**
     * Both loading hooks required by the contract are empty, so the screen gives no progress
     * feedback while the cancellation request runs.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Result of the cancellation request. The tag is ignored, and any code other than 200 is
     * dropped without feedback.
     */
    @Override
    public void onSuccess(String tag, int code, String msg) {
        //提现撤销
        if (code == 200) {
            LogUtils.e("提现撤销" + "------onNext" + msg);
            //提现撤销布局 隐藏
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posting through runOnUiThread makes the visibility change run on the main
                    // thread whichever thread delivers the callback.
                    id_ll_withdrawal_cancellation.setVisibility(View.GONE);
                }
            });

            // Reloading instead of patching views lets the parser redraw the withdrawal section
            // for whatever status the server now reports for mId.
            initAccountDetail();

        }
    }

    /**
     * A presenter failure is shown as an error toast carrying the throwable's message; the cancel
     * row stays visible, so the user can tap it again.
     */
    @Override
    public void onError(Throwable e) {

        ToastUtil.showCustomToast(getApplicationContext(), e.getMessage(), this.getResources().getColor(R.color.toast_color_error));
    }

    @OnClick(R.id.id_iv_close)
    public void initClose() {
        // The close icon behaves like the back key.
        onBackPressed();
    }

    //提现撤销
    @OnClick(R.id.id_ll_withdrawal_cancellation)
    public void iniWithDrawCancelClick() {
        // A fresh popup is built on every tap, so the isShowing check below tests the newly
        // created window, and the confirm handler reaches it through the field when clicked.
        iniWithDrawCancel();
        if (!withdrawalCancellation.isShowing()) {
            // Centred on the decor view with zero offsets; because the popup is MATCH_PARENT in
            // both directions it covers the whole window.
            withdrawalCancellation.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    //复制订单号
    @OnClick({R.id.id_tv_order_sn_st_wod, R.id.id_tv_order_sn_so_wod, R.id.id_tv_order_sn_at_sth_wod})
    public void initCopyOrderSn() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData，复制内容
        ClipData mClipData = ClipData.newPlainText("Label", order_sn);
        // 将ClipData内容放到系统剪贴板里。
        Objects.requireNonNull(cm).setPrimaryClip(mClipData);
        // All three order-number views, whichever layout shows them, copy the same order_sn field,
        // and the success toast follows directly after setPrimaryClip.
        ToastUtil.showCustomToast(WalletOrderDetailActivity.this, "复制成功", this.getResources().getColor(R.color.toast_color_correct));
    }

    /**
     * Reads the record id once per screen; a missing extra gives 0, which is still sent as id=0.
     */
    private void initIntent() {
        Intent intent = getIntent();

        mId = intent.getIntExtra("id", 0);

        LogUtils.e("LIJIE","mId"+"---"+mId);

        initAccountDetail();
    }

    /**
     * Fetches the record with a new Novate client on each call. With an empty or missing token
     * nothing is requested and the views keep their inflated defaults. The empty paramsMap goes
     * both to the builder and to get, so the only query value is the id written into the path.
     */
    private void initAccountDetail() {
        String token = SharedPreferencesUtil.getToken(this, true);

        if (!TextUtils.isEmpty(token)) {
            HashMap<String, String> paramsMap = new HashMap<>();
            Novate novate = new Novate.Builder(this)
                    .addParameters(paramsMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // For mId 42 the path is /api/api/account/detail/info?id=42, resolved against
            // RequestPath.SERVER_PATH_I.
            String path = "/api/api/account/detail/info?id=" + mId;

            // Network failures are only logged here; the screen keeps whatever it showed before.
            novate.get(path, paramsMap, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("-- " + " 收支明细详情" + "---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The whole body is read into one string with the platform default charset
                        // before it is parsed.
                        String json = new String(responseBody.bytes());
                        LogUtils.e("-- " + " 收支明细详情" + "---onNext" + json);

                        JSONObject jsonObject = new JSONObject(json);
                        // getInt and getString throw JSONException when a key is missing or cannot
                        // be converted; the catch below absorbs it, so a reply missing code or msg
                        // changes nothing on screen.
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        // Only code 200 fills the views and only 10001 shows the server message;
                        // any other code is ignored.
                        if (code == 200) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            int type = dataObject.getInt("type");
                            int detailType = dataObject.getInt("detail_type");
                            String price = dataObject.getString("price");
                            String remark = dataObject.getString("remark");
                            String create_time = dataObject.getString("create_time");
                            // order_sn is stored before any branch runs, so the copy handler has
                            // it even for a type whose branch never displays it.
                            order_sn = dataObject.getString("order_sn");
                            int status = dataObject.getInt("status");
                            // required fields, values not displayed
                            dataObject.getString("roles");
                            // A missing roles, goods_type or amount_type key throws here, before
                            // any view is touched, so the whole screen stays unchanged for such a
                            // reply.
                            dataObject.getString("goods_type");
                            dataObject.getString("amount_type");
                            String title = dataObject.getString("title");
                            // optJSONObject returns null when info is absent or not an object;
                            // every read of infoObject below is guarded, so those views are then
                            // skipped rather than failing.
                            JSONObject infoObject = dataObject.optJSONObject("info");

                            // Types 1 and 4 and most of type 2 use the compact layout, type 2 with
                            // status 1 and detail_type 35 uses the refund layout, type 3 uses the
                            // withdrawal layout, and any other type leaves all views unchanged.
                            switch (type) {
                                case 1://支出
                                    //我的钱包-交易明细-支出详情
                                    id_tv_title_wod.setText("支出详情");
                                    id_fl_withdrawal_status_wod.setVisibility(View.GONE);
                                    id_view_item_style_one_wod.setVisibility(View.GONE);
                                    id_view_item_style_two_wod.setVisibility(View.VISIBLE);
                                    id_view_item_style_three_wod.setVisibility(View.GONE);
                                    // Expense status 0 and 3 show the status banner, with the
                                    // second hint line only for 3; every other status hides the
                                    // banner.
                                    switch (status) {
                                        case 0:    //支付失败
                                            //我的钱包-交易明细-支出详情-支付失败
                                            id_fl_status_view_st_wod.setVisibility(View.VISIBLE);
                                            id_tv_status_hint1_st_wod.setText("支付失败");
                                            id_tv_status_hint2_st_wod.setVisibility(View.GONE);
                                            break;
                                        case 3:    //已全额退款
                                            //我的钱包-交易明细-支出详情-已全额退款
                                            id_fl_status_view_st_wod.setVisibility(View.VISIBLE);
                                            id_tv_status_hint1_st_wod.setText("已全额退款");
                                            id_tv_status_hint2_st_wod.setVisibility(View.VISIBLE);
                                            if (infoObject != null) {
                                                int info_refund_id = infoObject.optInt("refund_id");
                                                // Opens another instance of this activity for the
                                                // refund record. optInt yields 0 when refund_id is
                                                // absent, and the new screen then requests id=0.
                                                id_fl_status_view_st_wod.setOnClickListener(view -> {
                                                    //我的钱包-交易明细-支出详情-已全额退款-点击查看退款详情
                                                    Intent intent = new Intent(WalletOrderDetailActivity.this, WalletOrderDetailActivity.class);
                                                    intent.putExtra("id", info_refund_id);
                                                    startActivity(intent);
                                                });
                                            }
                                            break;
                                        default:
                                            id_fl_status_view_st_wod.setVisibility(View.GONE);
                                            break;
                                    }
                                    //支付方式
                                    if (infoObject != null) {
                                        // optString returns an empty string for a missing key,
                                        // which setPayMethod shows as the unknown label.
                                        String info_pay_method = infoObject.optString("pay_method");
                                        setPayMethod(id_tv_pay_type_st_wod, info_pay_method);
                                    }
                                    id_iv_type_cover_wod.setImageResource(R.mipmap.wallet_wod_expenditure_icon);    //标示
                                    id_tv_type_title_wod.setText(title);    //标题
                                    id_tv_price_wod.setText(price);    //金额
                                    // The header amount is the raw price while the detail row adds
                                    // the yuan sign, so a price of "12.50" reads 12.50 in the
                                    // header and ￥12.50 in the row.
                                    id_tv_price_st_wod.setText("￥" + price);
                                    id_tv_create_time_st_wod.setText(create_time);    //创建时间
                                    id_tv_order_sn_st_wod.setText(order_sn);    //订单编号
                                    id_tv_remark_st_wod.setText(remark);    //备注
                                    break;
                                case 2:    //收入
                                    // Income splits three ways: status 3 shows the refunded
                                    // banner, status 1 with detail_type 35 switches to the refund
                                    // layout, and anything else is a plain income record with the
                                    // pay-method row hidden.
                                    if (status == 3) {    //已全额退款
                                        //我的钱包-交易明细-收入详情
                                        //初始化
                                        id_tv_title_wod.setText("收入详情");
                                        id_fl_withdrawal_status_wod.setVisibility(View.GONE);
                                        id_view_item_style_one_wod.setVisibility(View.GONE);
                                        id_view_item_style_two_wod.setVisibility(View.VISIBLE);
                                        id_view_item_style_three_wod.setVisibility(View.GONE);
                                        id_fl_status_view_st_wod.setVisibility(View.VISIBLE);
                                        id_tv_status_hint1_st_wod.setText("已全额退款");
                                        id_tv_status_hint2_st_wod.setVisibility(View.GONE);
                                        //支付方式
                                        if (infoObject != null) {
                                            String info_pay_method = infoObject.optString("pay_method");
                                            setPayMethod(id_tv_pay_type_st_wod, info_pay_method);
                                        }
                                        id_iv_type_cover_wod.setImageResource(R.mipmap.wallet_wod_income_icon);    //标示
                                        id_tv_type_title_wod.setText(title);    //标题
                                        id_tv_price_wod.setText(price);    //金额
                                        id_tv_price_st_wod.setText("￥" + price);
                                        id_tv_create_time_st_wod.setText(create_time);    //创建时间
                                        id_tv_order_sn_st_wod.setText(order_sn);    //订单编号
                                        id_tv_remark_st_wod.setText(remark);    //备注
                                    } else if (status == 1 && detailType == 35) { // detail_type==35--》 退款
                                        //我的钱包-交易明细-退款详情
                                        //初始化
                                        id_tv_title_wod.setText("退款详情");
                                        // The refund branch never sets the header title from
                                        // title; the pay_type switch below is what writes
                                        // id_tv_type_title_wod.
                                        id_fl_withdrawal_status_wod.setVisibility(View.VISIBLE);
                                        id_view_item_style_one_wod.setVisibility(View.GONE);
                                        id_view_item_style_two_wod.setVisibility(View.GONE);
                                        id_view_item_style_three_wod.setVisibility(View.VISIBLE);
                                        id_tv_wd_withdrawal_hint1_wod.setText("退款");
                                        id_tv_withdrawal_status_label_wod.setText("退款状态");
                                        id_iv_type_cover_wod.setImageResource(R.mipmap.wallet_wod_refund_icon);    //标示
                                        id_tv_price_wod.setText(price);    //金额
                                        //我的钱包-交易明细-退款详情-退款状态
                                        id_ll_wd_withdrawal_type_wod.setVisibility(View.VISIBLE);
                                        // The whole track is drawn in the blue success style and
                                        // hint3 is hidden, so a refund always appears as
                                        // completed.
                                        id_iv_wd_withdrawal_dian1_wod.setImageResource(R.mipmap.wallet_blue_dian_icon);
                                        id_view_wd_withdrawal_xian2_wod.setBackgroundResource(R.mipmap.wallet_blue_xian_icon);
                                        id_iv_wd_withdrawal_dian3_wod.setImageResource(R.mipmap.wallet_blue_dian_icon);
                                        id_view_wd_withdrawal_xian4_wod.setBackgroundResource(R.mipmap.wallet_blue_xian_icon);
                                        id_iv_wd_withdrawal_type5_wod.setImageResource(R.mipmap.wallet_blue_success_icon);
                                        id_tv_wd_withdrawal_hint2_wod.setTextColor(getResources().getColor(R.color.blue1176FF));
                                        id_tv_wd_withdrawal_hint2_wod.setText("已原路退回");
                                        id_tv_wd_withdrawal_hint3_wod.setVisibility(View.GONE);
                                        if (infoObject != null) {
                                            String info_price = infoObject.optString("price");
                                            String info_platform_cost = infoObject.optString("platform_cost");
                                            String info_buyer_price = infoObject.optString("buyer_price");
                                            String info_pay_type = infoObject.optString("pay_type");
                                            String info_created_at = infoObject.optString("created_at");
                                            String info_updated_at = infoObject.optString("updated_at");
                                            // The same created and updated times fill both the
                                            // track ends and the detail rows.
                                            id_tv_wd_withdrawal_time1_wod.setText(info_created_at);    //申请时间
                                            id_tv_wd_withdrawal_time2_wod.setText(info_updated_at);    //更新时间
                                            id_tv_price_sth_wod.setText("￥" + info_price);    //订单金额
                                            id_tv_platform_cost_sth_wod.setText("￥" + info_platform_cost);    //手续费
                                            id_tv_buyer_price_sth_wod.setText("￥" + info_buyer_price);    //买家实付
                                            id_tv_created_at_sth_wod.setText(info_created_at);    //申请时间
                                            id_tv_updated_at_sth_wod.setText(info_updated_at);    //更新时间
                                            id_tv_order_sn_at_sth_wod.setText(order_sn);    //订单编号
                                            id_tv_remark_at_sth_wod.setText(remark);    //备注
                                            // An empty or unlisted pay_type matches no case, so
                                            // the header title keeps what the layout or an earlier
                                            // load left there; optString never returns null, so
                                            // this string switch cannot throw. pos and unionpay
                                            // share one label.
                                            switch (info_pay_type) {    //退款方式
                                                case "wxpay":
                                                    id_tv_type_title_wod.setText("退款至-微信");
                                                    break;
                                                case "alipay":
                                                    id_tv_type_title_wod.setText("退款至-支付宝");
                                                    break;
                                                case "account":
                                                    id_tv_type_title_wod.setText("退款至-余额");
                                                    break;
                                                case "pos":
                                                case "unionpay":
                                                    id_tv_type_title_wod.setText("已原路退回");
                                                    break;
                                            }

                                        }
                                    } else {
                                        //我的钱包-交易明细-收入详情
                                        //初始化
                                        id_tv_title_wod.setText("收入详情");
                                        id_fl_withdrawal_status_wod.setVisibility(View.GONE);
                                        id_view_item_style_one_wod.setVisibility(View.GONE);
                                        id_view_item_style_two_wod.setVisibility(View.VISIBLE);
                                        id_view_item_style_three_wod.setVisibility(View.GONE);
                                        id_fl_status_view_st_wod.setVisibility(View.GONE);
                                        id_fl_pay_type_st_wod.setVisibility(View.GONE);
                                        id_iv_type_cover_wod.setImageResource(R.mipmap.wallet_wod_income_icon);    //标示
                                        id_tv_type_title_wod.setText(title);    //标题
                                        id_tv_price_wod.setText(price);    //金额
                                        id_tv_price_st_wod.setText("￥" + price);
                                        id_tv_create_time_st_wod.setText(create_time);    //创建时间
                                        id_tv_order_sn_st_wod.setText(order_sn);    //订单编号
                                        id_tv_remark_st_wod.setText(remark);    //备注
                                    }
                                    break;
                                case 3:    //提现
                                    //我的钱包-交易明细-提现详情
                                    //初始化
                                    id_tv_title_wod.setText("提现详情");
                                    // Amounts and the bank header are filled first, then the
                                    // status switch adjusts the track; a status outside 0 to 4
                                    // leaves the track as the layout defines it.
                                    id_fl_withdrawal_status_wod.setVisibility(View.VISIBLE);
                                    id_view_item_style_one_wod.setVisibility(View.VISIBLE);
                                    id_view_item_style_two_wod.setVisibility(View.GONE);
                                    id_view_item_style_three_wod.setVisibility(View.GONE);
                                    id_fl_status_view_st_wod.setVisibility(View.GONE);
                                    id_tv_wd_withdrawal_hint1_wod.setText("申请时间");
                                    id_tv_withdrawal_status_label_wod.setText("提现状态");
                                    if (infoObject != null) {
                                        String info_create_time = infoObject.optString("create_time");
                                        String info_bank_name = infoObject.optString("bank_name");
                                        String info_thumb = infoObject.optString("thumb");
                                        String info_money = infoObject.optString("money");
                                        String info_remain = infoObject.optString("remain");
                                        String info_fee = infoObject.optString("fee");
                                        // The bank thumbnail replaces the fixed icon used by the
                                        // other types; the placeholder shows while it loads, and
                                        // the decoded resource is kept in the disk cache.
                                        Glide.with(WalletOrderDetailActivity.this).load(info_thumb)
                                                .apply(new RequestOptions()
                                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                                        .placeholder(R.mipmap.placeholder))
                                                .into(id_iv_type_cover_wod);    //标示
                                        // An empty bank_name leaves only the prefix in the title.
                                        id_tv_type_title_wod.setText("提现至-" + info_bank_name);    //标题
                                        id_tv_price_wod.setText(info_money);    //金额
                                        id_tv_money_so_wod.setText("￥" + info_money);    //提现金额
                                        id_tv_fee_so_wod.setText("￥" + info_fee);    //手续费
                                        // Status 3 below overwrites this row with refund_money and
                                        // relabels it through id_tv_actual_amount.
                                        id_tv_remain_so_wod.setText("￥" + info_remain);    //实际提现金额
                                        id_tv_create_time_so_wod.setText(info_create_time);    //创建时间
                                        id_tv_order_sn_so_wod.setText(order_sn);    //订单编号
                                        id_tv_remark_so_wod.setText(remark);    //备注
                                    }
                                    // Each case sets only the track views it needs. Settings such
                                    // as the cancel row's visibility or hint3's top padding are
                                    // not reset by the other cases, so after a reload they persist
                                    // unless onSuccess or the new case changes them.
                                    switch (status) {
                                        case 4:    //提现已取消
                                            //我的钱包-交易明细-提现详情-提现已取消
                                            if (infoObject != null) {
                                                // For a cancelled withdrawal the track end shows
                                                // cancel_time instead of an arrival or failure time.
                                                String info_create_time = infoObject.optString("create_time");
                                                String info_cancel_time = infoObject.optString("cancel_time");
                                                id_tv_wd_withdrawal_time1_wod.setText(info_create_time);    //申请时间
                                                id_tv_wd_withdrawal_time2_wod.setText(info_cancel_time);    //撤销时间
                                                id_tv_wd_withdrawal_time2_wod.setVisibility(View.VISIBLE);
                                            }
                                            id_tv_wd_withdrawal_hint1_wod.setText("申请提现");
                                            // hint3 carries the pending-return notice with extra
                                            // top padding, while hint2 and the bank-processing
                                            // label are hidden; xian4 and type5 are not touched
                                            // and keep their layout images.
                                            id_tv_wd_withdrawal_hint3_wod.setVisibility(View.VISIBLE);
                                            id_tv_wd_withdrawal_hint3_wod.setPadding(0, (int) getResources().getDimension(R.dimen.widget_size_15), 0, 0);
                                            id_tv_wd_withdrawal_hint3_wod.setText("提现撤销中（1个工作日内退回账户余额）");
                                            id_tv_bank_handle.setVisibility(View.GONE);
                                            id_tv_wd_withdrawal_hint2_wod.setVisibility(View.GONE);
                                            id_iv_wd_withdrawal_dian1_wod.setImageResource(R.mipmap.wallet_blue_dian_icon);
                                            id_view_wd_withdrawal_xian2_wod.setBackgroundResource(R.mipmap.wallet_blue_xian_icon);
                                            id_iv_wd_withdrawal_dian3_wod.setImageResource(R.mipmap.wallet_blue_dian_icon);
                                            break;
                                        case 0:    //申请提现
                                            //我的钱包-交易明细-提现详情-申请提现
                                            id_ll_withdrawal_cancellation.setVisibility(View.VISIBLE);    //提现撤销
                                            //提现状态
                                            id_fl_update_time_hint_so_wod.setVisibility(View.GONE);
                                            // A just-submitted withdrawal hides the track and the
                                            // update-time row, and it is the only status that
                                            // makes the cancel row visible.
                                            id_ll_wd_withdrawal_type_wod.setVisibility(View.GONE);
                                            id_iv_wd_withdrawal_dian1_wod.setImageResource(R.mipmap.wallet_blue_dian_icon);
                                            id_view_wd_withdrawal_xian2_wod.setBackgroundResource(R.mipmap.wallet_blue_xian_icon);
                                            id_iv_wd_withdrawal_dian3_wod.setImageResource(R.mipmap.wallet_blue_dian_icon);
                                            if (infoObject != null) {
                                                String info_create_time = infoObject.optString("create_time");
                                                id_tv_wd_withdrawal_time1_wod.setText(info_create_time);    //申请时间

                                            }
                                            id_tv_wd_withdrawal_hint2_wod.setVisibility(View.GONE);
                                            id_tv_wd_withdrawal_hint3_wod.setVisibility(View.GONE);
                                            id_tv_wd_withdrawal_time2_wod.setVisibility(View.GONE);
                                            break;
                                        case 1:    //提现中
                                            //我的钱包-交易明细-提现详情-提现中
                                            //提现状态
                                            id_fl_update_time_hint_so_wod.setVisibility(View.VISIBLE);
                                            // The in-progress case draws the full track in the
                                            // success style and uses arrive_time both on the track
                                            // end and in the update row labelled as arrival time.
                                            id_ll_wd_withdrawal_type_wod.setVisibility(View.VISIBLE);
                                            id_iv_wd_withdrawal_dian1_wod.setImageResource(R.mipmap.wallet_blue_dian_icon);
                                            id_view_wd_withdrawal_xian2_wod.setBackgroundResource(R.mipmap.wallet_blue_xian_icon);
                                            id_iv_wd_withdrawal_dian3_wod.setImageResource(R.mipmap.wallet_blue_dian_icon);
                                            id_view_wd_withdrawal_xian4_wod.setBackgroundResource(R.mipmap.wallet_blue_xian_icon);
                                            id_iv_wd_withdrawal_type5_wod.setImageResource(R.mipmap.wallet_blue_success_icon);
                                            id_tv_wd_withdrawal_hint2_wod.setTextColor(getResources().getColor(R.color.blue1176FF));
                                            id_tv_wd_withdrawal_hint2_wod.setText("成功到账");
                                            id_tv_wd_withdrawal_hint3_wod.setVisibility(View.GONE);
                                            id_tv_update_time_hint_so_wod.setText("到账时间");
                                            if (infoObject != null) {
                                                String info_create_time = infoObject.optString("create_time");
                                                String info_arrive_time = infoObject.optString("arrive_time");
                                                id_tv_wd_withdrawal_time1_wod.setText(info_create_time);    //申请时间
                                                id_tv_wd_withdrawal_time2_wod.setText(info_arrive_time);    //到账时间
                                                id_tv_update_time_so_wod.setText(info_arrive_time);    //更新Item
                                            }
                                            break;
                                        case 2:    //提现失败
                                            //我的钱包-交易明细-提现详情-提现失败
                                            id_fl_update_time_hint_so_wod.setVisibility(View.VISIBLE);
                                            //提现状态
                                            id_ll_wd_withdrawal_type_wod.setVisibility(View.VISIBLE);
                                            // Failure turns every dot, line and the end icon red
                                            // and shows info's remark as the reason; an empty
                                            // remark leaves only the reason prefix in hint3.
                                            id_iv_wd_withdrawal_dian1_wod.setImageResource(R.mipmap.wallet_red_dian_icon);
                                            id_view_wd_withdrawal_xian2_wod.setBackgroundResource(R.mipmap.wallet_red_xian_icon);
                                            id_iv_wd_withdrawal_dian3_wod.setImageResource(R.mipmap.wallet_red_dian_icon);
                                            id_view_wd_withdrawal_xian4_wod.setBackgroundResource(R.mipmap.wallet_red_xian_icon);
                                            id_iv_wd_withdrawal_type5_wod.setImageResource(R.mipmap.wallet_red_fail_icon);
                                            id_tv_wd_withdrawal_hint2_wod.setTextColor(getResources().getColor(R.color.red_EF4F4F));
                                            id_tv_wd_withdrawal_hint2_wod.setText("提现失败 已全额退回至余额");
                                            id_tv_wd_withdrawal_hint3_wod.setVisibility(View.VISIBLE);
                                            id_tv_update_time_hint_so_wod.setText("失败时间");
                                            if (infoObject != null) {
                                                String info_create_time = infoObject.optString("create_time");
                                                String info_update_time = infoObject.optString("update_time");
                                                String info_remark = infoObject.optString("remark");
                                                id_tv_wd_withdrawal_time1_wod.setText(info_create_time);    //申请时间
                                                id_tv_wd_withdrawal_time2_wod.setText(info_update_time);    //失败时间
                                                id_tv_wd_withdrawal_hint3_wod.setText("失败原因：" + info_remark);
                                                id_tv_update_time_so_wod.setText(info_update_time);    //更新Item
                                            }
                                            break;
                                        case 3:    //已退回
                                            // For a returned withdrawal three times appear:
                                            // create_time at the track start, cancel_time in
                                            // id_tv_account_time, and update_time at the track end
                                            // and in the update row.
                                            id_iv_wd_withdrawal_dian1_wod.setImageResource(R.mipmap.wallet_blue_dian_icon);
                                            id_view_wd_withdrawal_xian2_wod.setBackgroundResource(R.mipmap.wallet_blue_xian_icon);
                                            id_iv_wd_withdrawal_dian3_wod.setImageResource(R.mipmap.wallet_blue_dian_icon);
                                            id_view_wd_withdrawal_xian4_wod.setBackgroundResource(R.mipmap.wallet_blue_xian_icon);
                                            id_iv_wd_withdrawal_type5_wod.setImageResource(R.mipmap.wallet_blue_success_icon);
                                            id_tv_account_time.setVisibility(View.VISIBLE);
                                            id_tv_bank_handle.setText("提现撤销中(1个工作日内退回账户余额)");
                                            id_tv_wd_withdrawal_hint1_wod.setText("申请提现");
                                            id_tv_wd_withdrawal_hint2_wod.setVisibility(View.GONE);
                                            id_tv_wd_withdrawal_hint3_wod.setText("已退回至余额");
                                            id_tv_wd_withdrawal_hint3_wod.setPadding(0, (int) getResources().getDimension(R.dimen.widget_size_15), 0, 0);
                                            id_tv_wd_withdrawal_hint3_wod.setTextColor(getResources().getColor(R.color.blue1176FF));
                                            // getDimension already returns pixels, so the size is
                                            // applied with COMPLEX_UNIT_PX to avoid scaling it a
                                            // second time.
                                            id_tv_wd_withdrawal_hint3_wod.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_13));
                                            id_tv_actual_amount.setText("实际退回");
                                            id_fl_update_time_hint_so_wod.setVisibility(View.VISIBLE);    //更新Item
                                            id_tv_update_time_hint_so_wod.setText("退回时间");    //更新Item
                                            if (infoObject != null) {
                                                String info_create_time = infoObject.optString("create_time");
                                                String info_cancel_time = infoObject.optString("cancel_time");
                                                String info_update_time = infoObject.optString("update_time");
                                                String info_refund_money = infoObject.optString("refund_money");
                                                // refund_money replaces the remain value written
                                                // earlier in this branch, so this row shows the
                                                // returned amount rather than the net withdrawal.
                                                id_tv_remain_so_wod.setText("￥"+info_refund_money);    //实际提现/退回金额
                                                id_tv_wd_withdrawal_time1_wod.setText(info_create_time);    //申请时间
                                                id_tv_account_time.setText(info_cancel_time);    //撤销时间
                                                id_tv_wd_withdrawal_time2_wod.setText(info_update_time);    //退回时间
                                                id_tv_update_time_so_wod.setText(info_update_time);    //更新Item
                                            }
                                            break;
                                    }
                                    break;
                                case 4:    //充值
                                    //我的钱包-交易明细-充值详情
                                    //初始化
                                    id_tv_title_wod.setText("充值详情");
                                    id_fl_withdrawal_status_wod.setVisibility(View.GONE);
                                    id_view_item_style_one_wod.setVisibility(View.GONE);
                                    id_view_item_style_two_wod.setVisibility(View.VISIBLE);
                                    id_view_item_style_three_wod.setVisibility(View.GONE);
                                    id_fl_status_view_st_wod.setVisibility(View.GONE);
                                    //支付方式
                                    if (infoObject != null) {
                                        String info_pay_method = infoObject.optString("pay_method");
                                        setPayMethod(id_tv_pay_type_st_wod, info_pay_method);
                                    }
                                    id_iv_type_cover_wod.setImageResource(R.mipmap.wallet_wod_recharge_icon);    //标示
                                    id_tv_type_title_wod.setText(title);    //标题
                                    id_tv_price_wod.setText(price);    //金额
                                    // Only the top-up branch sets this row title, and no other
                                    // branch sets it back.
                                    id_tv_pay_type_title_st_wod.setText("来源");
                                    id_tv_price_st_wod.setText("￥" + price);
                                    id_tv_create_time_st_wod.setText(create_time);    //创建时间
                                    id_tv_order_sn_st_wod.setText(order_sn);    //订单编号
                                    id_tv_remark_st_wod.setText(remark);    //备注
                                    break;
                                default:
                                    break;
                            }
                        } else if (code == 10001) {
                            // msg was already read with getString before the code check, so a
                            // 10001 reply without msg throws earlier and never reaches this toast.
                            ToastUtil.showCustomToast(WalletOrderDetailActivity.this, msg, WalletOrderDetailActivity.this.getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        // IO and JSON failures are only printed; views set before the failure keep
                        // their new values.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Maps five known pay-method keys to labels. An empty or null value shows the unknown label,
     * and any other string matches no case and leaves the text as it was.
     */
    private void setPayMethod(TextView textView, String info_pay_method) {
        if (TextUtils.isEmpty(info_pay_method)) {
            textView.setText("未知");
            return;
        }
        switch (info_pay_method) {
            case "wxpay":
                textView.setText("微信支付");
                break;
            case "alipay":
                textView.setText("支付宝支付");
                break;
            case "account":
                textView.setText("余额支付");
                break;
            case "pos":
                textView.setText("POS机支付");
                break;
            case "unionpay":
                textView.setText("银联支付");
                break;
        }
    }

    /**
     * Builds a new confirmation popup on each call and stores it in withdrawalCancellation; both
     * button listeners read that field at click time, so they act on whichever popup is current.
     */
    private void iniWithDrawCancel() {
        //提现撤销弹框视图
        View view = getLayoutInflater().inflate(R.layout.pop_withdrawal_cancellation, null);

        TextView id_tv_cancel_remind = view.findViewById(R.id.id_tv_cancel_remind);    //暂不撤销
        TextView id_tv_sure_cancel = view.findViewById(R.id.id_tv_sure_cancel);    //确定撤销

        // Dismissal is guarded so that tapping this button when the popup is missing or already
        // hidden does nothing.
        id_tv_cancel_remind.setOnClickListener(view1 -> {
            //提现撤销弹框 关闭
            if (withdrawalCancellation != null && withdrawalCancellation.isShowing()) {
                withdrawalCancellation.dismiss();
            }
        });

        // The request is sent only while the popup is showing. mId goes as a decimal string
        // together with the stored token and mechanism id, and the popup closes right after the
        // call without waiting; the result arrives through onSuccess or onError.
        id_tv_sure_cancel.setOnClickListener(view1 -> {
            //提现撤销弹框 关闭
            if (withdrawalCancellation != null && withdrawalCancellation.isShowing()) {
                //提现撤销
                mPresenter.withdrawalCancel(mId + "", SharedPreferencesUtil.getToken(WalletOrderDetailActivity.this, true)
                        , SharedPreferencesUtil.getMechanismId(WalletOrderDetailActivity.this));

                withdrawalCancellation.dismiss();
            }
        });

        // The last constructor argument makes the window focusable, which setFocusable repeats
        // below.
        withdrawalCancellation = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        withdrawalCancellation.setBackgroundDrawable(new BitmapDrawable());//设置空的背景防止没有办法消失
        withdrawalCancellation.setOutsideTouchable(true);//设置外部可点击
        withdrawalCancellation.setFocusable(true);//设置获取焦点
        withdrawalCancellation.setAnimationStyle(R.style.ActionSheetDialogStyle);

        // The last background set is the one the popup draws, so this colour replaces the
        // BitmapDrawable set above; having a non-null background is what lets an outside touch
        // dismiss the popup.
        ColorDrawable dw = new ColorDrawable(0x32000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        withdrawalCancellation.setBackgroundDrawable(dw);
    }
}
