/*
 * Loads one shop order from the server and renders it, then handles the actions the order's state
 * allows: paying, switching the payment method, deleting, confirming receipt, opening logistics
 * screens and contacting the shop. Loading starts in initView, which calls initIntent to read the
 * order id and type from the launching Intent, and then initOrderInfo to issue a GET request. Its
 * onNext fills the views and also sets the fields that the click handlers read later: order_id,
 * mOrderSn, pay_status, mail_id, mail_type, typePay, mPayMethod, mWeChatId and mQrCode. Until that
 * response has been parsed, those handlers see the fields' defaults. The unpaid-order countdown is
 * kept in mTimer so that onDestroy can cancel it.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.bean.WechatPay;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.simcpux.WX_Pay;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.PosMachinePayDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ScoPaymentMethodDialog;
import com.galvotia.util.view.ShoppingContactCustomerServiceDialog;
import com.galvotia.util.view.ShoppingDelDialog;
import com.galvotia.util.view.SingleItemDiscountDialog;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//商城订单-详情
public class ShoppingOrderDetailsActivity extends BaseActivity {

    /**
     * These are the pay_type values sent by initPayShopping; typePay holds one of them, or null
     * while no usable method is known.
     */
    private static final String WECHAT_TYPE = "wxpay";
    private static final String ACCOUNT_TYPE = "account";
    private static final String I_PAY_NOW = "ipaynow";

    /**
     * Views are injected by id through ButterKnife annotations. Style1 is the header shown for
     * closed, unpaid and refunded orders, and the style2 progress header is shown for paid,
     * shipped and completed orders; the pay_status switch toggles them.
     */
    @BindView(R.id.id_fl_style1_top_sod)
    FrameLayout id_fl_style1_top_sod;
    @BindView(R.id.id_ll_style2_top_sod)
    LinearLayout id_ll_style2_top_sod;
    /**
     * The three step icons and the two connecting lines of the style2 progress header are
     * re-imaged for each of statuses 1, 2 and 3.
     */
    @BindView(R.id.id_iv_complete_sod)
    ImageView id_iv_complete_sod;
    @BindView(R.id.id_iv_deliver_goods_sod)
    ImageView id_iv_deliver_goods_sod;
    @BindView(R.id.id_iv_payment_sod)
    ImageView id_iv_payment_sod;
    @BindView(R.id.id_tv_complete_sod)
    TextView id_tv_complete_sod;
    @BindView(R.id.id_tv_deliver_goods_sod)
    TextView id_tv_deliver_goods_sod;
    @BindView(R.id.id_iv_line1_sod)
    ImageView id_iv_line1_sod;
    @BindView(R.id.id_iv_line2_sod)
    ImageView id_iv_line2_sod;
    /**
     * This block holds the payment countdown and is made visible only for pay_status 0.
     */
    @BindView(R.id.id_ll_waiting_for_payment_sod)
    LinearLayout id_ll_waiting_for_payment_sod;
    @BindView(R.id.id_tv_pay_end_time_sod)
    TextView id_tv_pay_end_time_sod;
    /**
     * This block shows a title and hint, for closed orders ("交易关闭") and for fully refunded
     * completed orders ("交易完成").
     */
    @BindView(R.id.id_ll_transaction_closure_sod)
    LinearLayout id_ll_transaction_closure_sod;
    @BindView(R.id.id_tv_transaction_closure_title_sod)
    TextView id_tv_transaction_closure_title_sod;
    @BindView(R.id.id_tv_transaction_closure_hint_sod)
    TextView id_tv_transaction_closure_hint_sod;
    /**
     * Tapping this row runs initLogisticsInformation; its icon and hint text depend on the status
     * and on mail_id.
     */
    @BindView(R.id.id_fl_logistics_information_sod)
    FrameLayout id_fl_logistics_information_sod;
    @BindView(R.id.id_iv_li_icon_sod)
    ImageView id_iv_li_icon_sod;
    @BindView(R.id.id_tv_li_hint_sod)
    TextView id_tv_li_hint_sod;
    @BindView(R.id.id_fl_address_sod)
    FrameLayout id_fl_address_sod;
    @BindView(R.id.id_tv_name_and_mobile_sod)
    TextView id_tv_name_and_mobile_sod;
    @BindView(R.id.id_tv_address_remark_sod)
    TextView id_tv_address_remark_sod;
    /**
     * This container is cleared and refilled with one inflated row per entry of the response's
     * infos array.
     */
    @BindView(R.id.id_ll_shopping_list_sod)
    LinearLayout id_ll_shopping_list_sod;
    /**
     * The price and postage rows are hidden whenever the parsed value is not above zero.
     */
    @BindView(R.id.id_fl_price_sod)
    FrameLayout id_fl_price_sod;
    @BindView(R.id.id_tv_price_sod)
    TextView id_tv_price_sod;
    @BindView(R.id.id_fl_postage_sod)
    FrameLayout id_fl_postage_sod;
    @BindView(R.id.id_tv_postage_sod)
    TextView id_tv_postage_sod;
    /**
     * This container receives one row per discount entry, and only when the favour array is
     * non-empty.
     */
    @BindView(R.id.id_ll_favour_list_sod)
    LinearLayout id_ll_favour_list_sod;
    @BindView(R.id.id_tv_pay_method_sod)
    TextView id_tv_pay_method_sod;
    /**
     * The actual-payment label is shown for single-item orders, while the item count and total
     * labels are shown for multi-item orders.
     */
    @BindView(R.id.id_tv_actual_payment_sod)
    TextView id_tv_actual_payment_sod;
    @BindView(R.id.id_tv_total_sod)
    TextView id_tv_total_sod;
    @BindView(R.id.id_tv_pay_price_sod)
    TextView id_tv_pay_price_sod;
    @BindView(R.id.id_tv_order_sn_sod)
    TextView id_tv_order_sn_sod;
    @BindView(R.id.id_tv_remarks_sod)
    TextView id_tv_remarks_sod;
    @BindView(R.id.id_tv_order_sn_copy_sod)
    TextView id_tv_order_sn_copy_sod;
    /**
     * Which of these four action buttons is visible is decided per pay_status inside
     * initOrderInfo.
     */
    @BindView(R.id.id_tv_immediate_payment_sod)
    TextView id_tv_immediate_payment_sod;
    @BindView(R.id.id_tv_delete_order_sod)
    TextView id_tv_delete_order_sod;
    @BindView(R.id.id_tv_contact_customer_service_sod)
    TextView id_tv_contact_customer_service_sod;
    @BindView(R.id.id_tv_confirm_receipt_sod)
    TextView id_tv_confirm_receipt_sod;
    @BindView(R.id.id_tv_num_sco)
    TextView id_tv_num_sco;

    /**
     * This value is null until the server's method is wxpay, pos or account, or until PayType sets
     * it. While it is empty, initImmediatePayment refuses to pay.
     */
    private String typePay;
    /**
     * Zero means the order has no shipment: the logistics click does nothing, and a completed
     * order shows the no-shipping hint instead.
     */
    private int mail_id; //物流id
    /**
     * A value of 1 opens the single-package logistics screen and 2 opens the multiple-package
     * screen; any other value opens nothing.
     */
    private int mail_type;
    /**
     * This is the server's "id" from the info response and is used only for the multiple-package
     * screen. The URLs for info, receiving and delete use mOrderId from the Intent instead.
     */
    private String order_id;
    private String mOrderId;
    private CountDownTimer mTimer;
    /**
     * initIntent always overwrites this default with the Intent extra, which is null when the
     * extra is absent.
     */
    private String mType = "1";
    /**
     * These shop contact details are handed to the customer service dialog; they stay null until
     * the info response has been parsed up to its final shop block.
     */
    private String mWeChatId;
    private String mQrCode;
    /**
     * The order number is used both for the copy action and as order_sn in the payment request.
     */
    private String mOrderSn;
    /**
     * The default of 0 treats the order as unpaid, so the payment method dialog can open even
     * before the response arrives.
     */
    private int pay_status = 0;
    public int mPayMethod = 1; //0:银联/支付宝 1:微信 2:余额 3:POS机

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_order_details;
    }

    //返回按钮
    @OnClick(R.id.id_fl_back)
    public void initBack(){
        onBackPressed();
    }

    //删除单个商城订单
    @OnClick(R.id.id_tv_delete_order_sod)
    public void initDelete(){
        // This only shows the confirmation dialog and sends no request here; initOrderDel is
        // public so that it can be invoked from outside this class.
        final ShoppingDelDialog deleteFriendDialog = new ShoppingDelDialog(this, "", "确认删除吗？订单删除后将不可恢复", "取消", "删除", getResources().getColor(R.color.blue576A9A), getResources().getColor(R.color.blue576A9A));
        deleteFriendDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    //订单 - 确认收货
    @OnClick(R.id.id_tv_confirm_receipt_sod)
    public void initConfirmReceipt(){
        // As with delete, only the dialog is shown here; the receipt request itself is the public
        // initOrderReceiving.
        final ShoppingDelDialog deleteFriendDialog = new ShoppingDelDialog(this, "", "您确认收到商品了吗？", "取消", "确认", getResources().getColor(R.color.blue576A9A), getResources().getColor(R.color.redF75858));
        deleteFriendDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    //联系客服
    @OnClick(R.id.id_tv_contact_customer_service_sod)
    public void initContactCustomerService(){
        // The WeChat id and QR code are passed as they currently stand, so they are null if the
        // info response has not yet been parsed.
        final ShoppingContactCustomerServiceDialog contactCustomerServiceDialog = new ShoppingContactCustomerServiceDialog(this, mWeChatId,mQrCode);
        contactCustomerServiceDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    //查看物流信息
    @OnClick(R.id.id_fl_logistics_information_sod)
    public void initLogisticsInformation(){
        // With no logistics id, neither logistics screen is opened.
        if (mail_id == 0){
            return;
        }
        if (mail_type == 1){
            Intent intent = new Intent(ShoppingOrderDetailsActivity.this, ShoppingLogisticsDetailsActivity.class);
            // The int is turned into a String extra, so a mail_id of 57 is sent as "57".
            intent.putExtra("mail_id", mail_id + "");
            startActivity(intent);
        }
        if (mail_type == 2){
            // The multiple-package screen is keyed by the server-side order id rather than by the
            // mail id.
            Intent intent = new Intent(ShoppingOrderDetailsActivity.this, ShoppingLogisticsMultiplePackagesActivity.class);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
        }
    }

    //立即支付
    @OnClick(R.id.id_tv_immediate_payment_sod)
    public void initImmediatePayment(){
        // The null or empty check also keeps the equals call below from being made on null.
        if (TextUtils.isEmpty(typePay)){
            ToastUtil.showCustomToast(this, "请切换支付方式", getResources().getColor(R.color.toast_color_error));
            return;
        }

        // POS orders open a POS payment dialog carrying the order number; wxpay and account go
        // through the payment request in initPayShopping.
        if (typePay.equals(I_PAY_NOW)){
            final PosMachinePayDialog posMachinePayDialog = new PosMachinePayDialog(this,this,3, mOrderSn);
            posMachinePayDialog.builder().show();
        } else {
            initPayShopping(mOrderSn);
        }

    }

    //支付方式
    @OnClick(2131296976)
    public void initPaymentMethod(){
        // The method can only be changed while the order is unpaid. For any other status the click
        // is ignored.
        if (pay_status == 0){
            // The dialog receives the current method code so that it can start from that
            // selection.
            final ScoPaymentMethodDialog scoPaymentMethodDialog = new ScoPaymentMethodDialog(this, mPayMethod);
            scoPaymentMethodDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        }
    }

    @Override
    public void initView() {
        // Each initView call starts one load of the order.
        initIntent();
    }

    private void initIntent(){
        Intent intent = getIntent();
        // The type extra is appended to the info URL as its type query parameter.
        mType = intent.getStringExtra("type");
        mOrderId = intent.getStringExtra("order_id"); //订单id
        // initOrderInfo runs only after both extras are stored, because its URL embeds mOrderId
        // and mType.
        initOrderInfo();
    }

    //支付方式 0:银联/支付宝 1:微信 2:余额 3:POS机 "alipay","wxpay","unionpay","pos","account"
    private void initOrderInfo() {
        // Without a network connection the method returns silently, and the screen keeps its
        // layout defaults.
        if (!NetStatusUtil.getStatus(this)){
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // The request is made only when a login token is stored; otherwise nothing is loaded.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))){
            // Caching is disabled, so every open fetches fresh order data from the SERVER_PATH_I
            // base.
            Novate novate = new Novate.Builder(this)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            LogUtils.e("LIJIE", "order_id----" + mOrderId);
            // With a mechanism id of 12, mOrderId "345" and mType "1", the path becomes
            // /api/api/good/order/info/12/345?type=1.
            novate.get("/api/api/good/order/info/" + SharedPreferencesUtil.getMechanismId(this) + "/" + mOrderId + "?type=" + mType, map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // A failed request is only logged, and the screen stays unfilled.
                    LogUtils.e("LIJIE", "订单-详情onError－－－");
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String strResponse = null;
                        // The body is decoded with the platform default charset, which is UTF-8 on
                        // Android.
                        strResponse = new String(responseBody.bytes());
                        LogUtils.e("LIJIE", " 订单-详情－－－" + strResponse);

                        JSONObject jsonObject = new JSONObject(strResponse);

                        // 解析data数据
                        JSONObject data = jsonObject.getJSONObject("data");
                        order_id = data.getString("id");
                        mOrderSn = data.getString("order_sn"); // 订单号
                        // Later, the status switch maps -1 to closed, 0 to unpaid, 1 to paid, 2 to
                        // shipped and 3 to completed.
                        pay_status = data.getInt("pay_status"); // 订单状态 :-1 关闭交易 0 未完成 1 已付款 2 已发货 3 交易完成
                        int isRefund = data.getInt("is_refund"); //是否订单全部退款
                        String num = data.getString("num"); // 商品数量
                        String remarks = data.getString("remarks"); // 备注
                        String name = data.getString("name"); // 收件人姓名
                        String mobile = data.getString("mobile"); // 收件人电话
                        String addr = data.getString("addr"); // 收件人地址

                        mail_id = data.getInt("mail_id"); // 物流id
                        mail_type = data.getInt("mail_type");
                        // This field holds the remaining seconds as a string. It is parsed with
                        // Integer.parseInt for the countdown.
                        String pay_end_time = data.getString("pay_end_time"); // 还有多少秒关闭
                        String pay_method = data.getString("pay_method"); // 支付方式
                        String price = data.getString("price"); // 商品总款
                        String postage = data.getString("postage"); // 邮费
                        String pay_price = data.getString("pay_price"); // 实付款

                        // The WeChat config id is saved to preferences here and read back by
                        // initPayShopping as config_id.
                        SharedPreferencesUtil.setMechanismWeChatId(ShoppingOrderDetailsActivity.this, data.getInt("wx_config_id") + ""); // 微信支付--所需参数id

                        // 备注
                        if (TextUtils.isEmpty(remarks)){
                            // An empty or null remark is shown as "无".
                            id_tv_remarks_sod.setText("无");
                        } else {
                            id_tv_remarks_sod.setText(remarks);
                        }

                        id_tv_order_sn_sod.setText(mOrderSn);

                        id_tv_order_sn_copy_sod.setOnClickListener(clickView->{
                            // The toast appears only when AppUtils.copy reports success.
                            if (AppUtils.copy(ShoppingOrderDetailsActivity.this,mOrderSn)){
                                ToastUtil.showCustomToast(ShoppingOrderDetailsActivity.this, "复制成功", getResources().getColor(R.color.toast_color_correct));
                            }
                        });

                        // Mapping happens in two steps: the method string becomes a local code,
                        // and that code sets mPayMethod, typePay and the label. For example, "pos"
                        // becomes 2, which sets mPayMethod 3, typePay ipaynow and the label
                        // POS机支付.
                        int payType = -1; //支付方式
                        switch(pay_method){
                            case "alipay" :
                                payType = 1;
                                break;
                            case "wxpay" :
                                payType = 0;
                                break;
                            case "unionpay" :
                                payType = 3;
                                break;
                            case "pos" :
                                payType = 2;
                                break;
                            case "account" :
                                payType = 4;
                                break;
                        }

                        // The alipay and unionpay cases set mPayMethod 0 and the label but leave
                        // typePay as it was, and an unknown string (-1) changes nothing.
                        switch (payType){
                            // 微信支付
                            case 0:
                                mPayMethod = 1;
                                typePay = WECHAT_TYPE;
                                id_tv_pay_method_sod.setText("微信支付");
                                break;
                            // 银联支付
                            case 3:
                                mPayMethod = 0;
                                id_tv_pay_method_sod.setText("银联支付");
                                break;
                            // 支付宝支付
                            case 1:
                                mPayMethod = 0;
                                id_tv_pay_method_sod.setText("支付宝支付");
                                break;
                            // POS机支付
                            case 2:
                                mPayMethod = 3;
                                typePay = I_PAY_NOW;
                                id_tv_pay_method_sod.setText("POS机支付");
                                break;
                            // 余额支付
                            case 4:
                                mPayMethod = 2;
                                typePay = ACCOUNT_TYPE;
                                id_tv_pay_method_sod.setText("余额支付");
                                break;
                        }
                        id_tv_pay_price_sod.setText(pay_price);

                        // 商品总款 和 邮费
                        if (Float.parseFloat(price) > 0){
                            id_fl_price_sod.setVisibility(View.VISIBLE);
                            id_tv_price_sod.setText("¥" + price);
                        } else {
                            id_fl_price_sod.setVisibility(View.GONE);
                        }

                        if (Float.parseFloat(postage) > 0){
                            id_fl_postage_sod.setVisibility(View.VISIBLE);
                            id_tv_postage_sod.setText("+¥" + postage);
                        } else {
                            id_fl_postage_sod.setVisibility(View.GONE);
                        }

                        id_fl_address_sod.setVisibility(View.VISIBLE);
                        id_tv_name_and_mobile_sod.setText(name + " " + mobile);
                        id_tv_address_remark_sod.setText(addr);

                        // The logistics hint comes from the first mail entry: the context of its
                        // first content item if there is one, otherwise the courier name followed
                        // by "已揽收". With no mail entries it stays null, and the logistics row is
                        // then hidden for shipped and completed orders.
                        String mailContext = null;
                        JSONArray mailInfos = data.optJSONArray("mail");
                        if (mailInfos != null && mailInfos.length()>0){  // 物流信息
                            JSONObject mailInfo = mailInfos.getJSONObject(0);
                            JSONArray mailContentInfos = mailInfo.optJSONArray("content");
                            if (mailContentInfos != null){
                                if (mailContentInfos.length() > 0){ // 物流内容
                                    JSONObject mailContentInfo = mailContentInfos.getJSONObject(0);
                                    mailContext = mailContentInfo.getString("context");
                                } else {
                                    String mailName = mailInfo.getString("name");
                                    mailContext = mailName + "已揽收";
                                }
                            } else {
                                String mailName = mailInfo.getString("name");
                                mailContext = mailName + "已揽收";
                            }
                        }

                        JSONArray favours = data.optJSONArray("favour");
                        if (favours != null && favours.length() > 0){
                            // Old discount rows are removed only when new ones arrive, so an empty
                            // favour array leaves the container as it is.
                            id_ll_favour_list_sod.removeAllViews();

                            for (int i = 0; i < favours.length(); i++) {
                                JSONObject favour = favours.getJSONObject(i);
                                String fName = favour.getString("name");
                                String fPrice = favour.getString("price");

                                // Each discount gets its own row, inflated with no parent and then
                                // added to the list below.
                                View view = LayoutInflater.from(ShoppingOrderDetailsActivity.this).inflate(R.layout.single_order_favour_itemt_view, null);

                                TextView id_tv_name_ofi = view.findViewById(R.id.id_tv_name_ofi); // 优惠类型名字
                                TextView id_tv_price_ofi = view.findViewById(R.id.id_tv_price_ofi); // 优惠价格

                                id_tv_name_ofi.setText(fName);
                                // The amount is prefixed with a minus sign, so a price of "5"
                                // shows as "-￥5".
                                id_tv_price_ofi.setText("-￥" + fPrice);

                                id_ll_favour_list_sod.addView(view);
                            }

                        }

                        // Each status sets its own visibility, and a status outside -1 to 3 leaves
                        // the layout defaults.
                        switch (pay_status) {
                            case -1:
                                // -1：交易关闭
                                id_fl_style1_top_sod.setVisibility(View.VISIBLE);
                                id_ll_style2_top_sod.setVisibility(View.GONE);
                                id_ll_waiting_for_payment_sod.setVisibility(View.GONE);
                                id_ll_transaction_closure_sod.setVisibility(View.VISIBLE);
                                id_fl_logistics_information_sod.setVisibility(View.GONE);

                                id_tv_transaction_closure_title_sod.setText("交易关闭");
                                id_tv_transaction_closure_hint_sod.setText("未付款");

                                id_tv_immediate_payment_sod.setVisibility(View.GONE);
                                id_tv_delete_order_sod.setVisibility(View.VISIBLE);
                                id_tv_contact_customer_service_sod.setVisibility(View.GONE);
                                id_tv_confirm_receipt_sod.setVisibility(View.GONE);
                                break;
                            case 0:
                                // 0：未付款
                                id_fl_style1_top_sod.setVisibility(View.VISIBLE);
                                id_ll_waiting_for_payment_sod.setVisibility(View.VISIBLE);
                                id_ll_transaction_closure_sod.setVisibility(View.GONE);
                                id_ll_style2_top_sod.setVisibility(View.GONE);

                                // The raw seconds are shown first and are replaced by the
                                // formatted time on the first tick.
                                id_tv_pay_end_time_sod.setText("订单将于 " + pay_end_time + " 后关闭");

                                id_fl_logistics_information_sod.setVisibility(View.GONE);

                                id_tv_immediate_payment_sod.setVisibility(View.VISIBLE);
                                id_tv_delete_order_sod.setVisibility(View.GONE);
                                id_tv_contact_customer_service_sod.setVisibility(View.GONE);
                                id_tv_confirm_receipt_sod.setVisibility(View.GONE);

                                // A positive value starts a countdown of that many seconds with a
                                // 1000 ms interval; zero or a negative value shows the order as
                                // closed at once.
                                if (Integer.parseInt(pay_end_time) > 0){
                                    mTimer = new CountDownTimer(Integer.parseInt(pay_end_time) * 1000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // The cast applies before the division. While the
                                            // milliseconds fit in an int the result is whole
                                            // seconds; for example, 125000 gives 125, which change
                                            // turns into "2分5秒".
                                            int secondsTime = (int) millisUntilFinished / 1000;
                                            // The null checks keep a tick or finish that arrives
                                            // without a bound view from throwing.
                                            if (id_tv_pay_end_time_sod != null){
                                                id_tv_pay_end_time_sod.setText("订单将于 " + change(secondsTime) + " 后关闭");
                                            }
                                        }
                                        @Override
                                        public void onFinish() {
                                            if (id_tv_pay_end_time_sod != null){
                                                id_tv_pay_end_time_sod.setText("订单已关闭");
                                            }
                                        }
                                    }.start();
                                } else {
                                    id_tv_pay_end_time_sod.setText("订单已关闭");
                                }
                                break;
                            // A paid order highlights only the payment step, and it offers contact
                            // with customer service and a waiting-for-pickup hint.
                            case 1:
                                // 1：已付款
                                id_ll_style2_top_sod.setVisibility(View.VISIBLE);

                                id_iv_li_icon_sod.setImageResource(R.mipmap.shopping_logistics_icon);
                                id_iv_payment_sod.setImageResource(R.mipmap.shopping_paid_icon);
                                id_iv_deliver_goods_sod.setImageResource(R.mipmap.shopping_not_delivered_icon);
                                id_iv_complete_sod.setImageResource(R.mipmap.shopping_hang_in_the_air_icon);
                                id_tv_deliver_goods_sod.setTextColor(getResources().getColor(R.color.app_FCC2C2));
                                id_tv_complete_sod.setTextColor(getResources().getColor(R.color.app_FCC2C2));
                                id_iv_line1_sod.setImageResource(R.mipmap.shopping_status_progress_bar_bg);
                                id_iv_line2_sod.setImageResource(R.mipmap.shopping_status_all_no_progress_bar_bg);

                                id_tv_immediate_payment_sod.setVisibility(View.GONE);
                                id_tv_delete_order_sod.setVisibility(View.GONE);
                                id_tv_contact_customer_service_sod.setVisibility(View.VISIBLE);
                                id_tv_confirm_receipt_sod.setVisibility(View.GONE);

                                id_fl_logistics_information_sod.setVisibility(View.VISIBLE);
                                id_tv_li_hint_sod.setText("【已付款】包裹正等待快递揽收");
                                break;
                            // A shipped order marks the delivery step as done and adds the
                            // confirm-receipt button. The logistics row appears only when a hint
                            // was derived.
                            case 2:
                                // 2：已发货
                                id_ll_style2_top_sod.setVisibility(View.VISIBLE);

                                id_iv_li_icon_sod.setImageResource(R.mipmap.shopping_logistics_icon);
                                id_iv_payment_sod.setImageResource(R.mipmap.shopping_paid_icon);
                                id_iv_deliver_goods_sod.setImageResource(R.mipmap.shopping_delivered_icon);
                                id_iv_complete_sod.setImageResource(R.mipmap.shopping_hang_in_the_air_icon);
                                id_tv_deliver_goods_sod.setTextColor(getResources().getColor(R.color.white));
                                id_tv_complete_sod.setTextColor(getResources().getColor(R.color.app_FCC2C2));
                                id_iv_line1_sod.setImageResource(R.mipmap.shopping_status_all_progress_bar_bg);
                                id_iv_line2_sod.setImageResource(R.mipmap.shopping_status_progress_bar_bg);

                                id_tv_immediate_payment_sod.setVisibility(View.GONE);
                                id_tv_delete_order_sod.setVisibility(View.GONE);
                                id_tv_contact_customer_service_sod.setVisibility(View.VISIBLE);
                                id_tv_confirm_receipt_sod.setVisibility(View.VISIBLE);

                                if (!TextUtils.isEmpty(mailContext)){ // 物流信息
                                    id_fl_logistics_information_sod.setVisibility(View.VISIBLE);
                                    id_tv_li_hint_sod.setText(mailContext);
                                } else {
                                    id_fl_logistics_information_sod.setVisibility(View.GONE);
                                }
                                break;
                            // In a completed order the header depends on is_refund: 0 shows all
                            // steps done, and 1 switches to the closure block marked as refunded.
                            case 3:
                                // 3：已收货 交易完成
                                // 交易完成，所有流程已完毕，不会出现倒计时流程和确认收货流程
                                id_tv_immediate_payment_sod.setVisibility(View.GONE);
                                id_tv_delete_order_sod.setVisibility(View.VISIBLE);
                                id_tv_contact_customer_service_sod.setVisibility(View.GONE);
                                id_tv_confirm_receipt_sod.setVisibility(View.GONE);

                                if (isRefund == 0){
                                    id_ll_style2_top_sod.setVisibility(View.VISIBLE);
                                    id_iv_payment_sod.setImageResource(R.mipmap.shopping_paid_icon);
                                    id_iv_deliver_goods_sod.setImageResource(R.mipmap.shopping_delivered_icon);
                                    id_iv_complete_sod.setImageResource(R.mipmap.shopping_completed_icon);

                                    id_tv_deliver_goods_sod.setTextColor(getResources().getColor(R.color.white));
                                    id_tv_complete_sod.setTextColor(getResources().getColor(R.color.white));
                                    id_iv_line1_sod.setImageResource(R.mipmap.shopping_status_all_progress_bar_bg);
                                    id_iv_line2_sod.setImageResource(R.mipmap.shopping_status_all_progress_bar_bg);
                                }

                                if (isRefund == 1){
                                    id_fl_style1_top_sod.setVisibility(View.VISIBLE);
                                    id_ll_style2_top_sod.setVisibility(View.GONE);
                                    id_ll_waiting_for_payment_sod.setVisibility(View.GONE);
                                    id_ll_transaction_closure_sod.setVisibility(View.VISIBLE);
                                    id_fl_logistics_information_sod.setVisibility(View.GONE);

                                    id_tv_transaction_closure_title_sod.setText("交易完成");
                                    id_tv_transaction_closure_hint_sod.setText("已退款");
                                }

                                // With no mail id, the logistics row is forced visible with the
                                // no-shipping icon and hint, even after the refund branch has
                                // hidden it.
                                if (mail_id == 0){
                                    id_fl_logistics_information_sod.setVisibility(View.VISIBLE);
                                    id_iv_li_icon_sod.setImageResource(R.mipmap.order_no_need_to_ship_icon);
                                    id_tv_li_hint_sod.setText("此订单无需发货，如有问题请联系客服");
                                } else {
                                    id_iv_li_icon_sod.setImageResource(R.mipmap.shopping_logistics_icon);
                                    if (!TextUtils.isEmpty(mailContext)){ // 物流信息
                                        id_fl_logistics_information_sod.setVisibility(View.VISIBLE);
                                        id_tv_li_hint_sod.setText(mailContext);
                                    } else {
                                        id_fl_logistics_information_sod.setVisibility(View.GONE);
                                    }
                                }
                                break;
                        }

                        // The item list is rebuilt only when infos is non-empty. Its length
                        // decides whether the single-item or the multi-item footer labels are
                        // shown.
                        JSONArray infos = data.optJSONArray("infos");
                        if (infos != null && infos.length()>0){
                            if (infos.length() == 1){
                                // 实付款 出现
                                id_tv_actual_payment_sod.setVisibility(View.VISIBLE);
                                // 数量 和 商品总款 消失
                                id_tv_num_sco.setVisibility(View.GONE);
                                id_tv_total_sod.setVisibility(View.GONE);
                            } else {
                                // 实付款 消失
                                id_tv_actual_payment_sod.setVisibility(View.GONE);
                                // 数量 和 商品总款 出现
                                id_tv_num_sco.setVisibility(View.VISIBLE);
                                id_tv_total_sod.setVisibility(View.VISIBLE);
                                // The count shown is the order-level num field, not the number of
                                // rows.
                                id_tv_num_sco.setText("共 " + num + " 件");
                            }

                            id_ll_shopping_list_sod.removeAllViews();

                            for (int i = 0; i < infos.length(); i++) {
                                JSONObject info = infos.getJSONObject(i);

                                View view = LayoutInflater.from(ShoppingOrderDetailsActivity.this).inflate(R.layout.item_sco_shopping_list, null);

                                RoundImageView id_riv_img_ssl = view.findViewById(R.id.id_riv_img_ssl);
                                TextView id_tv_title_ssl = view.findViewById(R.id.id_tv_title_ssl);
                                TextView id_tv_spu_ssl = view.findViewById(R.id.id_tv_spu_ssl);
                                TextView id_tv_pay_price_ssl = view.findViewById(R.id.id_tv_pay_price_ssl);
                                TextView id_tv_price_ssl = view.findViewById(R.id.id_tv_price_ssl);
                                TextView id_tv_num_ssl = view.findViewById(R.id.id_tv_num_ssl);
                                TextView id_tv_is_refund_ssl = view.findViewById(R.id.id_tv_is_refund_ssl);
                                ImageView id_iv_sco_detailed_ssl = view.findViewById(R.id.id_iv_sco_detailed_ssl);

                                // Both opt calls return null for missing keys, and the code below
                                // skips the cover, the title and the specs in that case.
                                JSONObject sku = info.optJSONObject("sku");
                                JSONObject good = info.optJSONObject("good");

                                // optInt returns 0 when the key is missing, so only an explicit 1
                                // shows the refund tag.
                                int is_refund = info.optInt("is_refund");
                                if (is_refund == 1){
                                    id_tv_is_refund_ssl.setVisibility(View.VISIBLE);
                                } else {
                                    id_tv_is_refund_ssl.setVisibility(View.GONE);
                                }

                                if (good != null){
                                    String good_id = good.getString("id"); // 商品id
                                    String title = good.getString("title"); // 商品标题
                                    String cover = good.getString("cover"); // 商品封面

                                    // The disk cache is disabled, so covers are fetched again each
                                    // time, with a placeholder shown until they load.
                                    Glide.with(ShoppingOrderDetailsActivity.this).load(cover).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(id_riv_img_ssl);

                                    id_tv_title_ssl.setText(title);

                                    // Tapping the cover opens the product details screen for that
                                    // item's good id.
                                    id_riv_img_ssl.setOnClickListener(clickView->{
                                        Intent intent = new Intent(ShoppingOrderDetailsActivity.this, ShoppingMallDetailsActivity.class);
                                        intent.putExtra("shopping_id", good_id);
                                        startActivity(intent);
                                    });
                                }

                                String infoNum = info.getString("num"); // 购买数量
                                String infoPrice = info.getString("price"); // 单价
                                String infoPayPrice = info.getString("pay_price"); // 实付金额--单个商品
                                String all_price = info.getString("all_price"); // 商品总款

                                id_tv_pay_price_ssl.setText("实付  ￥" + infoPayPrice);
                                id_tv_price_ssl.setText("¥" + infoPrice);
                                id_tv_num_ssl.setText("×" + infoNum);

                                // Single-item orders hide the per-item paid amount and the
                                // discount icon, because the footer already shows the actual
                                // payment.
                                if (infos.length() == 1){
                                    id_iv_sco_detailed_ssl.setVisibility(View.GONE);
                                    id_tv_pay_price_ssl.setVisibility(View.GONE);
                                } else {
                                    id_tv_pay_price_ssl.setVisibility(View.VISIBLE);

                                    // The discount icon appears when the item's paid amount is
                                    // below its total; for example, paying 80 against an all_price
                                    // of 100 shows it.
                                    if (Float.parseFloat(infoPayPrice) < Float.parseFloat(all_price)){
                                        id_iv_sco_detailed_ssl.setVisibility(View.VISIBLE);
                                    } else {
                                        id_iv_sco_detailed_ssl.setVisibility(View.GONE);
                                    }
                                }

                                // One or two spec entries are joined by a space into the spec
                                // text; any other count leaves that text unchanged.
                                if (sku != null){
                                    // spu数据
                                    JSONArray spus = sku.getJSONArray("spu");

                                    // 出现一规格
                                    if (spus.length() == 1){
                                        JSONObject spu = spus.getJSONObject(0);
                                        String sub = spu.getString("sub");
                                        id_tv_spu_ssl.setText(sub);
                                    }

                                    // 出现二规格
                                    if (spus.length() == 2){
                                        JSONObject spu1 = spus.getJSONObject(0);
                                        String sub1 = spu1.getString("sub");

                                        JSONObject spu2 = spus.getJSONObject(1);
                                        String sub2 = spu2.getString("sub");

                                        id_tv_spu_ssl.setText(sub1 + " " + sub2);
                                    }

                                }

                                // The listener is attached even when the icon is hidden. It passes
                                // mode 1 and the item's full JSON as a string to the discount
                                // dialog.
                                id_iv_sco_detailed_ssl.setOnClickListener(clickView->{
                                    final SingleItemDiscountDialog singleItemDiscountDialog = new SingleItemDiscountDialog(ShoppingOrderDetailsActivity.this, 1 ,info.toString());
                                    singleItemDiscountDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                                });

                                id_ll_shopping_list_sod.addView(view);
                            }
                        }

                        // The shop block is read last, so any earlier parse failure leaves
                        // mWeChatId and mQrCode null.
                        JSONObject shop = data.getJSONObject("shop"); // 商家信息
                        mWeChatId = shop.getString("wechat_id");
                        mQrCode = shop.getString("qrcode");
                    } catch (JSONException e) {
                        // Parse and read errors are only printed, and the UI keeps whatever was
                        // set before the failure.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }

    /**
     * This public method sets mPayMethod to whatever code it is given, but updates typePay and the
     * label only for 1 (wxpay), 2 (account) and 3 (ipaynow). A code such as 0 changes mPayMethod
     * alone.
     */
    public void PayType(int payType){
        mPayMethod = payType;
        switch(payType){
            case 1:
                typePay = WECHAT_TYPE;
                id_tv_pay_method_sod.setText("微信支付");
                break;
            case 2:
                typePay = ACCOUNT_TYPE;
                id_tv_pay_method_sod.setText("余额支付");
                break;
            case 3:
                typePay = I_PAY_NOW;
                id_tv_pay_method_sod.setText("POS机支付");
                break;
        }
    }

    /**
     * This turns seconds into a minutes-and-seconds string. For times up to one hour it uses plain
     * division: 125 gives minute 2 and second 5, that is "2分5秒".
     */
    public String change(int time) {
        int minute = 0;
        int second = time % 3600;

        // Above 3600 seconds, only the remainder after whole hours is converted. Minutes are
        // derived from that remainder only when it exceeds 60.
        if (time > 60 * 60) {
            if (second != 0) {
                if (second > 60) {
                    minute = second / 60;
                    second = second % 60;
                    if (second == 0)
                        second = 0;
                }
            } else {
                second = 0;
            }
        } else {
            // Exactly 3600 falls into this branch and gives "60分0秒".
            minute = time / 60;
            second = time % 60;
            if (second == 0)
                second = 0;
        }

        return minute + "分" + second + "秒";
    }

    /**
     * Confirms receipt by POSTing to the receiving endpoint with the Intent's order id. It shows a
     * toast but does not reload the order.
     */
    public void initOrderReceiving() {
        //1.设置请求参数
        Map<String, Object> map = new HashMap<>();

        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            // The POST path is /api/api/good/order/receiving/ followed by mOrderId, sent against
            // the SERVER_PATH_I base with an empty parameter map.
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            //2.post请求服务器
            novate.post("/api/api/good/order/receiving/" + mOrderId, map, new MyBaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "--  确认收货---onError" + e.getCode());
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String strResponse = null;
                        strResponse = new String(responseBody.bytes());
                        LogUtils.e("--  确认收货---onNext" + strResponse);

                        JSONObject jsonObject = new JSONObject(strResponse);

                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        // A code of 200 shows a fixed success text. Any other code shows the
                        // server's msg.
                        if (code == 200){
                            ToastUtil.showCustomToast(ShoppingOrderDetailsActivity.this, "确认收货成功", getResources().getColor(R.color.toast_color_correct));
                        } else {
                            ToastUtil.showCustomToast(ShoppingOrderDetailsActivity.this, msg, getResources().getColor(R.color.toast_color_correct));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 购买付款
     */
    private void initPayShopping(String order_sn) {
        //1.设置请求参数
        Map<String, Object> map = new HashMap<String, Object>();

        // These parameters pay for a goods order: pay_type is the current typePay and config_id is
        // the WeChat config id stored by initOrderInfo.
        map.put("order_sn", order_sn); //订单号
        map.put("type", "good");
        map.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(this));
        map.put("trade_type", "APP");
        map.put("source", "Android");
        map.put("pay_type", typePay);

        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))){
            // This request goes to the SERVER_PATH base, unlike the order endpoints, which use
            // SERVER_PATH_I.
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            //2.post请求服务器
            novate.post("/v1/ucentor/pays/pay", map, new MyBaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // The shared progress dialog is dismissed on failure too, so it is never left
                    // spinning after an error.
                    if (ProgressDialog.getInstance().isDialogShowing()){
                        ProgressDialog.getInstance().initDismissSuccess1();
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String strResponse = null;
                        strResponse = new String(responseBody.bytes());
                        LogUtils.e("LIJIE", "----拉起微信支付---" + strResponse);

                        JSONObject jsonObject = new JSONObject(strResponse);

                        int code = jsonObject.getInt("code");
                        // The dialog is dismissed before the code is checked, so both success and
                        // failure close it.
                        if (ProgressDialog.getInstance().isDialogShowing()){
                            ProgressDialog.getInstance().initDismissSuccess1();
                        }

                        // 请求成功
                        if (code == 200){
                            // The order number is stored in AppUtils.goods_id before dispatching,
                            // so it is available once the payment flow returns.
                            JSONObject data = jsonObject.getJSONObject("data");

                            // 记录原生所需信息，方便页面跳转
                            AppUtils.goods_id = mOrderSn;

                            // Only wxpay and account reach this switch: initPayShopping is called
                            // only from initImmediatePayment, which routes ipaynow to the POS
                            // dialog and rejects an empty typePay.
                            switch (typePay) {
                                case WECHAT_TYPE:
                                    // The six signed fields from the server response are copied
                                    // unchanged into the WechatPay object, which WX_Pay uses to
                                    // open WeChat Pay.
                                    WechatPay wechatPay = new WechatPay();
                                    wechatPay.setAppid(data.getString("appid"));
                                    wechatPay.setPartnerid(data.getString("partnerid")); //商户号
                                    wechatPay.setPrepayid(data.getString("prepayid")); // 预支付交易会话ID
                                    wechatPay.setNoncestr(data.getString("noncestr")); // 随机字符串
                                    wechatPay.setTimestamp(data.getString("timestamp")); // 时间戳
                                    wechatPay.setSign(data.getString("sign")); // 签名
                                    WX_Pay wx_pay = new WX_Pay(ShoppingOrderDetailsActivity.this);
                                    wx_pay.pay(wechatPay, "19");// 拉起微信支付
                                    break;

                                case ACCOUNT_TYPE:

                                    // A balance payment completes on the server, so the screen is
                                    // left at once; then the status update and the success toast
                                    // follow.
                                    ShoppingOrderDetailsActivity.this.onBackPressed();

                                    AppUtils.initStatusPromote(ShoppingOrderDetailsActivity.this,"goods_physical","0");
                                    ToastUtil.showCustomToast(ShoppingOrderDetailsActivity.this, "商品购买成功", getResources().getColor(R.color.toast_color_correct));

                                    break;
                            }
                        } else {
                            // On this endpoint the error text is read from "message", while the
                            // other endpoints read "msg".
                            String message = jsonObject.getString("message");
                            ToastUtil.showCustomToast(ShoppingOrderDetailsActivity.this, message , getResources().getColor(R.color.toast_color_error));
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            });
        }

    }

    /**
     * Deletes the order by POSTing to the delete endpoint with the Intent's order id; on success
     * it leaves the screen.
     */
    public void initOrderDel() {
        //1.设置请求参数
        Map<String, Object> map = new HashMap<>();

        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            //2.post请求服务器
            novate.post("/api/api/good/order/del/" + mOrderId, map, new MyBaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "--  订单-删除---onError" + e.getCode());
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String strResponse = null;
                        strResponse = new String(responseBody.bytes());
                        LogUtils.e("--  订单-删除---onNext" + strResponse);

                        JSONObject jsonObject = new JSONObject(strResponse);

                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        // The screen is closed before the toast, so the toast appears over the
                        // previous screen.
                        if (code == 200){
                            ShoppingOrderDetailsActivity.this.onBackPressed();
                            ToastUtil.showCustomToast(ShoppingOrderDetailsActivity.this, "删除成功", getResources().getColor(R.color.toast_color_correct));
                        } else {
                            ToastUtil.showCustomToast(ShoppingOrderDetailsActivity.this, msg, getResources().getColor(R.color.toast_color_correct));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling the timer stops further ticks once the activity is destroyed; mTimer is null
        // when no countdown was started.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
