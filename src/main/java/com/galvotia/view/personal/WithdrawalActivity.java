/*
 * Runs a withdrawal screen with two tabs, personal and public, each with its own bank-card block,
 * amount field and withdraw button. At start it registers for EventBus events, loads the personal
 * card data and loads the invoice and shipping data used by the copy buttons; the public card data
 * loads the first time the public tab is opened. Each edit of an amount field sends a calculate
 * request, whose reply shows tax and net amount (personal) or invoice rates (public) and stores
 * the status code checked by the personal withdraw button. A withdraw press that passes its checks
 * opens a phone verification dialog, and initAccountsWithdrawal posts the withdrawal with a
 * verification code. Bank selection, bank deletion and real-name events reload card data, and the
 * shared is_person field tells every request and submit which tab it belongs to.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.DeleteBankEvent;
import com.galvotia.util.event.RealNameAuthEvent;
import com.galvotia.util.event.SelectBankEvent;
import com.galvotia.util.lnternationalcoding.Country;
import com.galvotia.util.lnternationalcoding.PickActivity;
import com.galvotia.util.view.BillingExpressDialog;
import com.galvotia.util.view.EditTextWithDel;
import com.galvotia.util.view.ExcessPromptDialog;
import com.galvotia.util.view.PerfectAuthInfoDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.WithdrawPhoneVerificationDialog;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * 提现页面
 */
public class WithdrawalActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_rl_perfect_withdrawal)
    RelativeLayout id_rl_perfect_withdrawal;//完善信息

    @BindView(R.id.id_iv_back_weh)
    ImageView id_iv_back_weh; // 返回上一页

    @BindView(R.id.id_tv_Withdrawal_button_pe)
    TextView id_tv_Withdrawal_button_pe; // 提现按钮（对个人）

    @BindView(R.id.id_tv_Withdrawal_button_pu)
    TextView id_tv_Withdrawal_button_pu; // 提现按钮（对公）

    @BindView(R.id.id_rl_person_all)
    RelativeLayout id_rl_person_all;// 提现对个人根布局

    @BindView(R.id.id_rl_public_all)
    RelativeLayout id_rl_public_all;// 提现对公根布局

    @BindView(R.id.id_ll_not_binding_person)
    LinearLayout id_ll_not_binding_person; // 对个人未绑定银行卡布局

    @BindView(R.id.id_ll_not_binding_public)
    LinearLayout id_ll_not_binding_public; // 对公未绑定银行卡布局

    @BindView(R.id.id_ll_bank_info_person)
    LinearLayout id_ll_bank_info_person; // 对个人已绑定银行卡布局

    @BindView(R.id.id_ll_bank_info_public)
    LinearLayout id_ll_bank_info_public; // 对公已绑定银行卡布局

    @BindView(R.id.id_tv_payable_explain)
    TextView id_tv_payable_explain; // 应缴税及实际到账说明

    @BindView(R.id.id_tv_withdrawal_public)
    TextView id_tv_withdrawal_public;// 提现对公

    @BindView(R.id.id_tv_withdrawal_personal_before)
    TextView id_tv_withdrawal_personal_before;// 提现对个人

    @BindView(R.id.id_tv_withdrawal_personal_after)
    TextView id_tv_withdrawal_personal_after;// 提现对个人（选中后）

    @BindView(R.id.id_tv_all_amount_person)
    TextView id_tv_all_amount_person;// 全部提现（个人）

    @BindView(R.id.id_tv_all_amount_public)
    TextView id_tv_all_amount_public;// 全部提现(公帐)

    @BindView(R.id.id_tv_month_price_person)
    TextView id_tv_month_price_person; // 本月剩余提现额度（对个人）

    @BindView(R.id.id_tv_withdrawal_price_person)
    TextView id_tv_withdrawal_price_person;// 可提现 （对个人）

    @BindView(R.id.id_tv_withdrawal_price_public)
    TextView id_tv_withdrawal_price_public; // 可提现（对公）

    @BindView(R.id.id_tv_copy_express_info)
    TextView id_tv_copy_express_info; // 寄送信息 复制

    @BindView(R.id.id_tv_copy_billing_info)
    TextView id_tv_copy_billing_info; // 开票信息 复制

    @BindView(R.id.id_tv_bank_card_bound_person)
    TextView id_tv_bank_card_bound_person; // 还未绑定银行卡（个人）

    @BindView(R.id.id_ll_bank_more_person)
    LinearLayout id_ll_bank_more_person;// 银行卡更多（个人）

    @BindView(R.id.id_ll_bank_more_public)
    LinearLayout id_ll_bank_more_public;// 银行卡更多（公帐）

    @BindView(R.id.id_tv_exceed_amount_person)
    TextView id_tv_exceed_amount_person; // 提现金额超过额度提示

    @BindView(R.id.id_tv_exceed_amount_public)
    TextView id_tv_exceed_amount_public; // 提现金额超过额度提示（公帐）

    @BindView(R.id.id_riv_bank_image_person)
    RoundImageView id_riv_bank_image_person; // 银行卡图片（个人）

    @BindView(R.id.id_riv_bank_image_public)
    RoundImageView id_riv_bank_image_public; // 银行卡图片（公帐）

    @BindView(R.id.id_tv_bank_name_person)
    TextView id_tv_bank_name_person; // 银行卡名称（个人）

    @BindView(R.id.id_tv_bank_name_public)
    TextView id_tv_bank_name_public; // 银行卡名称（公帐）

    @BindView(R.id.id_tv_people_name_person)
    TextView id_tv_people_name_person; //姓名（个人）

    @BindView(R.id.id_tv_click_binding_person)
    TextView id_tv_click_binding_person; //点击绑定（个人）

    @BindView(R.id.id_tv_click_binding_public)
    TextView id_tv_click_binding_public; //点击绑定（公帐）

    @BindView(R.id.id_tv_first_realName_auth)
    TextView id_tv_first_realName_auth; // 首次进行实名认证

    @BindView(R.id.id_tv_invoice_rate_normal)
    TextView id_tv_invoice_rate_normal; //普通发票费率

    @BindView(R.id.id_tv_invoice_rate1)
    TextView id_tv_invoice_rate1; //发票费率（1）

    @BindView(R.id.id_tv_invoice_rate3)
    TextView id_tv_invoice_rate3;// 发票费率(3)

    @BindView(R.id.id_tv_invoice_rate6)
    TextView id_tv_invoice_rate6;// 发票费率（6）

    @BindView(R.id.id_et_recharge_amount_person)
    EditTextWithDel id_et_recharge_amount_person;// 提现金额EditText（对个人）

    @BindView(R.id.id_et_recharge_amount_public)
    EditTextWithDel id_et_recharge_amount_public;// 提现金额EditText(公帐)

    /**
     * Selects which tab a request or submit refers to: 1 for personal, 2 for public. Tab clicks
     * and events overwrite it. initGetSingleBank keeps the value it sent, so its reply goes to the
     * views of the tab it was requested for.
     */
    private int is_person = 1;//由谁提现（1-个人 2-对公）

    private String id_card_id_person;//身份证id（对个人）

    private String id_card_id_public;//身份证id（对公）

    private String real_name_person;//真实姓名（对个人）

    private String real_name_public;//真实姓名（对公）

    /**
     * Written only by personal getSingleBank replies. It fills the monthly quota text and goes to
     * ExcessPromptDialog when the entered amount is larger than the balance.
     */
    private String cash_withdrawn;//本月剩余可提现额度

    /**
     * Raw field text, untrimmed, read by whichever withdraw button was pressed last.
     * initAccountsWithdrawal sends it unchanged as the "money" parameter, so a press on either tab
     * replaces the value the other tab left.
     */
    private String amount_of_money;//提现金额

    /**
     * Filled only from personal getSingleBank replies and passed on only to ExcessPromptDialog.
     */
    private String money;// 个人已被申请的多少钱(用于超过提现额度时用)

    /**
     * Starts empty. It is set by personal getSingleBank replies that contain a card and by
     * selection events for tab 1. Deletion events are compared against it, and the personal submit
     * sends it as bank_card_id.
     */
    private String person_bank_id = "";//银行表id (仅对个人)

    /**
     * The public counterpart of person_bank_id. It is still empty on the first public tab click
     * unless a selection event stored an id first, so that first request goes out with an empty
     * card_id.
     */
    private String common_back_id = "";//用户公帐表id(仅对公)

    /**
     * Text of the card's "amount" from the last personal reply that had a card, and null until
     * then. The all-amount button copies it into the field, and the personal submit compares it
     * with the input as a float.
     */
    private String amount_balance_person;//余额（对个人）

    private String amount_balance_public; //余额（对公）

    /**
     * Request code that links startActivityForResult in initInternationalCoding to the check in
     * onActivityResult.
     */
    private int PICK_CODE = 111;

    /**
     * The TextView given to the latest initInternationalCoding call. It receives "+" and the
     * picked country code once the picker returns.
     */
    private TextView mTvInternationalCode;

    /**
     * Replaced by a new popup on each initWhatDutiablePop call. The close button reads this field,
     * so it always closes the most recent popup.
     */
    private PopupWindow whatDutiable;

    /**
     * The data object of a 200 withdrawalInfo reply. It stays null until such a reply arrives, and
     * both copy buttons do nothing while it is null or empty.
     */
    private JSONObject dataObj;

    /**
     * The last non-200 calculate message from either tab. A public failure also overwrites it, and
     * the personal submit shows whatever is stored when the code check fails.
     */
    private String msg;//分别对个人和公做多余提示

    /**
     * Holds the status code of the most recent personal calculate response. The personal submit
     * accepts only 200. It starts at 0, so submitting before any calculate reply shows the toast
     * with a null msg.
     */
    private int code;//获取提现手续费以及实际到账后的状态码

    /**
     * Set from personal replies. A value above 1 sends the personal bind link to the card list
     * page; 0 or 1 sends it to the add-card page.
     */
    private int idcard_count_person;

    /**
     * Cleared after the first public tab click, so later clicks only switch views. After that,
     * public card data reloads only through the bank events.
     */
    private boolean is_first = true; // 第一次进入本页是否加载对公

    /**
     * Each of these dialog fields keeps the last dialog of its kind so that a later reply in the
     * completed or authenticated state can dismiss it if it is still showing.
     */
    private PerfectAuthInfoDialog commonAuthInfoDialog;// 完善认证信息(对公)

    private PerfectAuthInfoDialog personAuthInfoDialog;// 完善认证信息(对个人)

    private PerfectAuthInfoDialog perfectAuthInfoDialog;// 首次默认对个人dialog信息

    /**
     * Read the same way as idcard_count_person, for the public bind link.
     */
    private int idcard_count_public;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        id_tv_copy_express_info.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        id_tv_copy_billing_info.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线

        initListener();

        // An empty id is sent as "card_id=" with no value.
        initGetSingleBank("");//获取单个银行卡加载数据（对个人）
        initWithdrawInfo(); //提现信息（对公）
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    /**
     * Sends every tappable view to onClick. It also adds one text watcher per amount field, and
     * each watcher sends a calculate request for the text after every change.
     */
    private void initListener() {
        id_tv_withdrawal_personal_before.setOnClickListener(this);
        id_tv_withdrawal_public.setOnClickListener(this);
        id_iv_back_weh.setOnClickListener(this);
        id_tv_Withdrawal_button_pe.setOnClickListener(this);
        id_tv_Withdrawal_button_pu.setOnClickListener(this);
        id_tv_payable_explain.setOnClickListener(this);
        id_tv_copy_express_info.setOnClickListener(this);
        id_tv_copy_billing_info.setOnClickListener(this);
        id_tv_all_amount_person.setOnClickListener(this);
        id_ll_bank_more_person.setOnClickListener(this);
        id_ll_bank_more_public.setOnClickListener(this);
        id_tv_click_binding_person.setOnClickListener(this);
        id_tv_click_binding_public.setOnClickListener(this);
        id_tv_all_amount_public.setOnClickListener(this);

        //监听对个人是否超出最大额度
        id_et_recharge_amount_person.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including setText from the all-amount button, so typing
                // "120" sends three requests ("1", "12", "120"). The reply that arrives last sets
                // the views, whichever request it answers. This personal text is not trimmed.
                String charge_input = id_et_recharge_amount_person.getText().toString();
                if (!TextUtils.isEmpty(charge_input)) {
                    initUserCalculate(charge_input, 1);
                } else {
                    // Clearing the field restores the placeholder tax text and hides the exceed
                    // warning. The fields code and msg keep the values from the last reply.
                    id_tv_payable_explain.setVisibility(View.VISIBLE);
                    id_tv_exceed_amount_person.setVisibility(View.GONE);
                    id_tv_payable_explain.setText("应缴税-元，实际到账-元");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //监听对公是否超出最大额度
        id_et_recharge_amount_public.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The public text is trimmed before the emptiness check, so a field holding only
                // spaces counts as empty and clears the rates.
                String charge_input = id_et_recharge_amount_public.getText().toString().trim();
                if (!TextUtils.isEmpty(charge_input)) {
                    initUserCalculate(charge_input, 2);
                } else {
                    // With no amount, all four invoice rate views show "-" and the public warning
                    // is hidden.
                    id_tv_exceed_amount_public.setVisibility(View.GONE);
                    id_tv_invoice_rate1.setText("-");
                    id_tv_invoice_rate3.setText("-");
                    id_tv_invoice_rate6.setText("-");
                    id_tv_invoice_rate_normal.setText("-");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 提现金额校验（应缴税及实际到账金额）
     * is_person = 1 个人
     * is_person = 2 对公
     */
    private void initUserCalculate(String amount, int is_person) {
        // Nothing is requested without a stored token, and the views then stay as they are. The
        // parameter is_person shadows the field, so the reply is routed by the argument: 1 from
        // the personal watcher and 2 from the public one, whatever tab is selected.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(WithdrawalActivity.this, true))) {
            Map<String, Object> paramsMap = new HashMap<>();

            // A new client is built per request with the app header and caching off. paramsMap
            // stays empty because both values travel in the query string; for example amount
            // "12.5" on the personal tab gives "...calculate?amount=12.5&is_person=1".
            Novate novate = new Novate.Builder(this)
                    .addParameters(paramsMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            Subscription subscription = novate.get("/api/api/user_withdrawal/calculate?amount=" + amount +
                    "&is_person=" + is_person, paramsMap, new BaseSubscriber<ResponseBody>(WithdrawalActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // On a failed request only a log line is written. The views keep the previous
                    // reply's content, and the field code keeps its value.
                    LogUtils.e("MOLAN", "--  提现金额应缴税以及实际到账金额---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The body bytes are decoded with the platform default charset before
                        // being parsed as JSON.
                        String result = new String(responseBody.bytes());
                        LogUtils.e("MOLAN", "--  提现金额应缴税以及实际到账金额---onNext" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // Only a personal reply writes the field that decides the later
                        // personal submit check.
                        int replyCode = jsonObject.getInt("code");
                        if (is_person == 1) {
                            code = replyCode;
                        }
                        if (replyCode == 200) {
                            // A 200 reply with no data or empty data changes no view.
                            JSONObject dataObj = jsonObject.optJSONObject("data");
                            if (dataObj == null || dataObj.length() <= 0) {
                                return;
                            }
                            if (is_person == 1) {
                                id_tv_payable_explain.setVisibility(View.VISIBLE);
                                id_tv_exceed_amount_person.setVisibility(View.GONE);

                                // "ramain" and "fee" are read as text. For example fee "1.20" and
                                // ramain "98.80" show "应缴税1.20元，实际到账98.80元".
                                String ramain = dataObj.getString("ramain");
                                String fee = dataObj.getString("fee");
                                id_tv_payable_explain.setText("应缴税" + fee + "元，实际到账" + ramain + "元");
                            } else {
                                id_tv_exceed_amount_public.setVisibility(View.GONE);

                                // The public reply carries invoice rates under the keys "1", "3",
                                // "6" and "generalFee". If a key is missing, getString throws, the
                                // catch below runs, and the rate views already set keep their new
                                // text.
                                JSONObject invoiceObj = dataObj.optJSONObject("invoice");
                                if (invoiceObj == null || invoiceObj.length() <= 0) {
                                    return;
                                }
                                String invoice_one = invoiceObj.getString("1");
                                id_tv_invoice_rate1.setText(invoice_one);
                                String invoice_three = invoiceObj.getString("3");
                                id_tv_invoice_rate3.setText(invoice_three);
                                String invoice_six = invoiceObj.getString("6");
                                id_tv_invoice_rate6.setText(invoice_six);
                                String invoice_normal = invoiceObj.getString("generalFee");
                                id_tv_invoice_rate_normal.setText(invoice_normal);
                            }
                        } else {
                            // The message is also kept in the field msg for the personal submit
                            // toast.
                            msg = jsonObject.getString("msg");
                            if (is_person == 1) {
                                id_tv_payable_explain.setVisibility(View.GONE);
                                id_tv_exceed_amount_person.setVisibility(View.VISIBLE);
                                id_tv_exceed_amount_person.setText(msg);
                            } else {
                                id_tv_exceed_amount_public.setVisibility(View.VISIBLE);
                                id_tv_exceed_amount_public.setText(msg);

                                id_tv_invoice_rate1.setText("-");
                                id_tv_invoice_rate3.setText("-");
                                id_tv_invoice_rate6.setText("-");
                                id_tv_invoice_rate_normal.setText("-");
                            }
                        }
                    } catch (IOException | JSONException e) {
                        // Read and parse errors are only printed, and the views keep whatever was
                        // set before the failure.
                        e.printStackTrace();
                    }
                }
            });
            // Each request is filed under the key "events", which lets onBackPressed cancel all
            // outstanding requests together.
            RxApiManager.get().add("events", subscription);
        }
    }

    /**
     * 根据银行卡ID获取银行卡
     */
    private void initGetSingleBank(String bank_id) {
        // Loads the auth state, quota and one bank card for the tab in is_person at call time.
        // Without a token nothing is sent.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(WithdrawalActivity.this, true))) {
            Map<String, Object> paramsMap = new HashMap<>();

            Novate novate = new Novate.Builder(this)
                    .addParameters(paramsMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            final int sent_is_person = is_person;
            // The card id and tab number are put into the query unencoded; for example id "15" on
            // the public tab gives "card_id=15&is_person=2".
            Subscription subscription = novate.get("/api/api/user_withdrawal/getSingleBank?card_id=" + bank_id +
                    "&is_person=" + is_person, paramsMap, new MyBaseSubscriber<ResponseBody>(WithdrawalActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("MOLAN", "--  获取单个银行卡---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        LogUtils.e("MOLAN", "--  获取单个银行卡---onNext" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // This local code shadows the field, so a card reply never changes the
                        // check made by the personal withdraw button.
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            JSONObject dataObj = jsonObject.optJSONObject("data");
                            // A 200 reply without data changes neither the views nor the stored
                            // values.
                            if (dataObj == null || dataObj.length() <= 0) {
                                return;
                            }

                            // Uses the is_person value sent with the request, not the tab
                            // selected when the reply arrives.
                            if (sent_is_person == 1) {
                                // Quota, card holder data and ID-card count go to the personal or
                                // public fields according to the tab the request was sent for.
                                // getInt and getString throw on missing keys, which ends this
                                // update through the catch.
                                cash_withdrawn = dataObj.getString("cash_withdrawn");
                                id_card_id_person = dataObj.getString("id_card_id");
                                idcard_count_person = dataObj.getInt("idcard_count");
                                real_name_person = dataObj.getString("real_name");
                            } else {
                                id_card_id_public = dataObj.getString("id_card_id");
                                idcard_count_public = dataObj.getInt("idcard_count");
                                real_name_public = dataObj.getString("real_name");
                            }

                            // Read before the auth branch, so a reply without is_completion fails
                            // even in the not-authenticated state, and nothing after this point
                            // runs.
                            int is_completion = dataObj.getInt("is_completion");

                            if (sent_is_person == 1) {
                                // 个人已被申请的多少钱
                                money = dataObj.getString("money");

                                // optInt gives 0 when the key is missing, so such a reply is
                                // treated as not authenticated.
                                int is_auth = dataObj.optInt("is_auth");
                                if (is_auth == 0) {//是否认证（0-未认证 1-已认证 2-认证审核中）
                                    // The not-authenticated state shows the not-bound block with
                                    // the real-name hint and hides the card hint and card info. It
                                    // returns before "banks" is read, so the stored card id and
                                    // balance keep their earlier values. onClick uses these
                                    // visibilities to decide where the bind link goes.
                                    id_ll_not_binding_person.setVisibility(View.VISIBLE);
                                    id_tv_first_realName_auth.setVisibility(View.VISIBLE);
                                    id_tv_bank_card_bound_person.setVisibility(View.GONE);
                                    id_ll_bank_info_person.setVisibility(View.GONE);
                                    return;
                                }
                                id_tv_first_realName_auth.setVisibility(View.GONE);

                                // Each reply in the in-review state (2) builds and shows a new
                                // type 1 dialog. Only an authenticated reply (1) reaches the
                                // dismiss branch.
                                if (is_auth == 2) {//是否认证（0-未认证 1-已认证 2-认证审核中）
                                    perfectAuthInfoDialog = new PerfectAuthInfoDialog(WithdrawalActivity.this, 1,
                                            sent_is_person, id_card_id_person, real_name_person, "");
                                    perfectAuthInfoDialog.builder();
                                    perfectAuthInfoDialog.show();
                                } else {
                                    if (perfectAuthInfoDialog != null && perfectAuthInfoDialog.isShowing()) {
                                        perfectAuthInfoDialog.dismiss();
                                    }
                                }
                            }

                            // With no card object, the tab's not-bound layout replaces the card
                            // info. For the personal tab, the card hint is shown and the real-name
                            // hint was already hidden above, so the bind link leads to card
                            // binding. Stored ids and balances are left as they were.
                            JSONObject banksObj = dataObj.optJSONObject("banks");
                            if (banksObj == null || banksObj.length() <= 0) {
                                if (sent_is_person == 1) {
                                    id_ll_bank_info_person.setVisibility(View.GONE);
                                    id_tv_bank_card_bound_person.setVisibility(View.VISIBLE);
                                    id_ll_not_binding_person.setVisibility(View.VISIBLE);
                                } else {
                                    id_ll_bank_info_public.setVisibility(View.GONE);
                                    id_ll_not_binding_public.setVisibility(View.VISIBLE);
                                }
                                return;
                            }

                            // getString throws if any of these keys is missing, and the catch then
                            // leaves both layouts as they were.
                            String id = banksObj.getString("id");
                            String thumb = banksObj.getString("thumb");
                            // Only the last four characters of the card number are shown; see the
                            // bank name text below.
                            String bank_card = banksObj.getString("bank_card");//银行卡号

                            if (sent_is_person == 1) {
                                // The id the server returned replaces any id a selection event
                                // stored.
                                amount_balance_person = banksObj.getString("amount");
                                person_bank_id = id;

                                // 信息未补全时弹窗提示完善
                                if (is_completion == 0) {
                                    // An incomplete profile (is_completion 0) opens a type 2
                                    // dialog carrying the card id. Any other value dismisses a
                                    // dialog left from an earlier reply.
                                    personAuthInfoDialog = new PerfectAuthInfoDialog(WithdrawalActivity.this, 2,
                                            sent_is_person, id_card_id_person, real_name_person, person_bank_id);
                                    personAuthInfoDialog.builder();
                                    personAuthInfoDialog.show();
                                } else {
                                    if (personAuthInfoDialog != null && personAuthInfoDialog.isShowing()) {
                                        personAuthInfoDialog.dismiss();
                                    }
                                }

                                // The card layout is shown only after the card fields above were
                                // read without error.
                                id_ll_not_binding_person.setVisibility(View.GONE);
                                id_ll_bank_info_person.setVisibility(View.VISIBLE);
                                // An empty thumb skips the load, so the image view keeps its
                                // previous picture. Disk caching is off, and the placeholder shows
                                // while the image loads.
                                if (!TextUtils.isEmpty(thumb)) {
                                    Glide.with(WithdrawalActivity.this)
                                            .load(thumb)
                                            .apply(
                                                    new RequestOptions()
                                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                            .placeholder(R.mipmap.placeholder))
                                            .into(id_riv_bank_image_person);
                                }
                                // For example "6222001234567890" shows as the bank name followed
                                // by "（7890）". A number of four characters or fewer is shown
                                // whole, and an empty number shows the bank name alone.
                                if (!TextUtils.isEmpty(bank_card)) {
                                    if (bank_card.length() > 4) {
                                        String lastFour = bank_card.substring(bank_card.length() - 4, bank_card.length());
                                        id_tv_bank_name_person.setText(banksObj.getString("bank_name") + "（" + lastFour + "）");
                                    } else {
                                        id_tv_bank_name_person.setText(banksObj.getString("bank_name") + "（" + bank_card + "）");
                                    }
                                } else {
                                    id_tv_bank_name_person.setText(banksObj.getString("bank_name"));
                                }

                                // Name, quota and balance all come from this same reply, or from
                                // the previous personal reply for the fields that were only read
                                // earlier.
                                id_tv_people_name_person.setText(real_name_person);
                                id_tv_month_price_person.setText("本月剩余提现额度￥" + cash_withdrawn);
                                id_tv_withdrawal_price_person.setText("可提现￥" + amount_balance_person);
                            } else {
                                // The public branch stores the balance and card id and shows the
                                // card, but no name or monthly quota.
                                amount_balance_public = banksObj.getString("amount");
                                common_back_id = id;

                                // 信息未补全时弹窗提示完善
                                if (is_completion == 0) {
                                    commonAuthInfoDialog = new PerfectAuthInfoDialog(WithdrawalActivity.this, 2,
                                            sent_is_person, id_card_id_person, real_name_person, common_back_id);
                                    commonAuthInfoDialog.builder();
                                    commonAuthInfoDialog.show();
                                } else {
                                    if (commonAuthInfoDialog != null && commonAuthInfoDialog.isShowing()) {
                                        commonAuthInfoDialog.dismiss();
                                    }
                                }

                                // The public card layout becomes visible only once its fields were
                                // read.
                                id_ll_not_binding_public.setVisibility(View.GONE);
                                id_ll_bank_info_public.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(thumb)) {
                                    Glide.with(WithdrawalActivity.this)
                                            .load(thumb)
                                            .apply(
                                                    new RequestOptions()
                                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                            .placeholder(R.mipmap.placeholder))
                                            .into(id_riv_bank_image_public);
                                }
                                if (!TextUtils.isEmpty(bank_card)) {
                                    if (bank_card.length() > 4) {
                                        String lastFour = bank_card.substring(bank_card.length() - 4, bank_card.length());
                                        id_tv_bank_name_public.setText(banksObj.getString("bank_name") + "（" + lastFour + "）");
                                    } else {
                                        id_tv_bank_name_public.setText(banksObj.getString("bank_name") + "（" + bank_card + "）");
                                    }
                                } else {
                                    id_tv_bank_name_public.setText(banksObj.getString("bank_name"));
                                }

                                // Only the balance is shown for the public tab, and the public
                                // all-amount button copies it into the public field.
                                id_tv_withdrawal_price_public.setText("可提现￥" + amount_balance_public);
                            }
                        }

                    } catch (IOException | JSONException e) {
                        // Read and parse errors are printed. Views set before the error keep their
                        // new state.
                        e.printStackTrace();
                    }
                }
            });
            RxApiManager.get().add("events", subscription);
        }
    }

    /*
     * 提现基础信息（对公）
     **/
    private void initWithdrawInfo() {
        // Loads the data for the shipping and billing copy dialogs. Without a token nothing is
        // requested, and dataObj stays null.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(WithdrawalActivity.this, true))) {
            Map<String, Object> paramsMap = new HashMap<>();
            Novate novate = new Novate.Builder(this)
                    .addParameters(paramsMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            Subscription subscription = novate.get("/api/api/user_withdrawal/withdrawalInfo", paramsMap, new BaseSubscriber<ResponseBody>(WithdrawalActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("MOLAN", "--  对公提现获取开票信息---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        LogUtils.e("MOLAN", "--  对公提现获取开票信息---onNext" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            // optJSONObject gives null when "data" is missing or is not an object,
                            // and the copy buttons check for that. A non-200 reply leaves the
                            // previous value in place.
                            dataObj = jsonObject.optJSONObject("data");
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            RxApiManager.get().add("events", subscription);
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves every view registered in initListener, told apart by view id.
        switch (v.getId()) {
            case R.id.id_iv_back_weh: // 点击返回
                onBackPressed();
                break;
            case R.id.id_ll_bank_more_person: //银行卡更多（个人）
                // The card list page gets a URL built from the stored domain, group id and user
                // id, plus the current is_person and the personal ID-card id.
                Intent intent_more_person = new Intent(WithdrawalActivity.this, BankCardListActivity.class);
                intent_more_person.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(WithdrawalActivity.this) +
                        "center/account/bank-list?group_id=" + SharedPreferencesUtil.getMechanismId(WithdrawalActivity.this) +
                        "&share_id=" + SharedPreferencesUtil.getUserId(WithdrawalActivity.this) +
                        "&is_person=" + is_person +
                        "&carid=" + id_card_id_person +
                        "&app_type=android");
                // is_person is also passed as an int extra, alongside the URL.
                intent_more_person.putExtra("is_person", is_person);
                startActivity(intent_more_person);
                break;
            case R.id.id_ll_bank_more_public: //银行卡更多（公帐）
                // Same as the personal case, but the URL carries the public ID-card id.
                Intent intent_more_public = new Intent(WithdrawalActivity.this, BankCardListActivity.class);
                intent_more_public.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(WithdrawalActivity.this) +
                        "center/account/bank-list?group_id=" + SharedPreferencesUtil.getMechanismId(WithdrawalActivity.this) +
                        "&share_id=" + SharedPreferencesUtil.getUserId(WithdrawalActivity.this) +
                        "&is_person=" + is_person +
                        "&carid=" + id_card_id_public +
                        "&app_type=android");
                intent_more_public.putExtra("is_person", is_person);
                startActivity(intent_more_public);
                break;
            case R.id.id_tv_withdrawal_personal_before: // 提现对个人
                // Switching back to personal only changes is_person and the views. No request is
                // sent, and the personal data loaded earlier stays on screen.
                is_person = 1;
                // 对个人菜单样式
                id_tv_withdrawal_personal_before.setVisibility(View.GONE);
                id_tv_withdrawal_personal_after.setVisibility(View.VISIBLE);
                // 对公菜单样式
                id_tv_withdrawal_public.setBackgroundResource(R.drawable.withdrawal_public_shape);

                id_tv_withdrawal_personal_after.setBackgroundResource(R.mipmap.withdrawal_to_personal);
                // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX. The
                // selected tab gets font_size_14 and an image background; the other gets
                // font_size_12 and a shape background.
                id_tv_withdrawal_personal_after.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_14));
                id_tv_withdrawal_public.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_12));

                id_rl_person_all.setVisibility(View.VISIBLE);
                id_rl_public_all.setVisibility(View.GONE);
                break;
            case R.id.id_tv_withdrawal_public: // 提现对公
                // From here on, requests and submits refer to the public card until something sets
                // is_person back to 1.
                is_person = 2;
                // 对个人菜单样式
                id_tv_withdrawal_personal_before.setVisibility(View.VISIBLE);
                id_tv_withdrawal_personal_after.setVisibility(View.GONE);

                id_tv_withdrawal_personal_before.setBackgroundResource(R.drawable.withdrawal_personal_shape);
                // 对公菜单样式
                id_tv_withdrawal_public.setBackgroundResource(R.mipmap.withdrawal_to_public);
                id_tv_withdrawal_personal_before.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_12));
                id_tv_withdrawal_public.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_14));

                // 再次点击对公按钮时，不加载数据
                if (is_first) {
                    // Sends common_back_id, which is empty unless a selection event stored an id
                    // before this first click.
                    initGetSingleBank(common_back_id);//获取单个银行卡加载数据（对公）
                    is_first = false;
                }

                id_rl_public_all.setVisibility(View.VISIBLE);
                id_rl_person_all.setVisibility(View.GONE);
                break;
            case R.id.id_tv_Withdrawal_button_pe: // 提现按钮（对个人）
                // The amount is read untrimmed and kept for initAccountsWithdrawal.
                amount_of_money = id_et_recharge_amount_person.getText().toString();
                if (TextUtils.isEmpty(amount_of_money)) {
                    ToastUtil.showCustomToast(WithdrawalActivity.this, "请输入提现金额",
                            getResources().getColor(R.color.toast_color_error));
                    return;
                }
                // The check relies on the code field, so the last personal calculate reply
                // decides here.
                if (code != 200) {
                    ToastUtil.showCustomToast(WithdrawalActivity.this, msg,
                            getResources().getColor(R.color.toast_color_error));
                    return;
                }
                // The balance check is skipped while no personal balance has been loaded. For
                // example, input "150" against balance "100.00" gives 150 > 100, so
                // ExcessPromptDialog opens with name, quota and money, and the verification dialog
                // does not.
                if (!TextUtils.isEmpty(amount_balance_person)) {
                    //输入的金额比当前余额大
                    float amount_in = Float.parseFloat(amount_of_money);
                    float amount_out = Float.parseFloat(amount_balance_person);
                    if (amount_in > amount_out) {
                        new ExcessPromptDialog(WithdrawalActivity.this, real_name_person, cash_withdrawn, money).builder().show();
                        return;
                    }
                }
                // Reached only with a non-empty amount, a 200 from the last personal calculate
                // reply, and an amount that does not exceed the balance. The phone verification
                // dialog opens next.
                new WithdrawPhoneVerificationDialog(WithdrawalActivity.this, WithdrawalActivity.this).builder().show();
                break;
            case R.id.id_tv_Withdrawal_button_pu: // 提现按钮（对公）
                amount_of_money = id_et_recharge_amount_public.getText().toString();
                // The public button checks only that the field is not empty. There is no
                // calculate-code or balance check before the verification dialog.
                if (TextUtils.isEmpty(amount_of_money)) {
                    ToastUtil.showCustomToast(WithdrawalActivity.this, "请输入提现金额",
                            getResources().getColor(R.color.toast_color_error));
                    return;
                }
                new WithdrawPhoneVerificationDialog(WithdrawalActivity.this, WithdrawalActivity.this).builder().show();
                break;
            case R.id.id_tv_payable_explain: // i按钮弹窗
                // Opens the tax explanation popup from the explanation text; see
                // initWhatDutiablePop.
                initWhatDutiablePop();
                break;
            case R.id.id_tv_copy_express_info: //寄送信息快速复制功能
                // Type 2 opens the shipping dialog and type 1, below, opens the billing dialog,
                // both with the same withdrawalInfo data. A tap before that data has loaded does
                // nothing.
                if (dataObj != null && dataObj.length() > 0) {
                    new BillingExpressDialog(WithdrawalActivity.this, 2, dataObj).builder().show();
                }
                break;
            case R.id.id_tv_copy_billing_info: //开票信息快速复制功能
                if (dataObj != null && dataObj.length() > 0) {
                    new BillingExpressDialog(WithdrawalActivity.this, 1, dataObj).builder().show();
                }
                break;
            case R.id.id_tv_all_amount_person: // 全部提现（对个人）
                // setText triggers the text watcher, so filling in the balance also sends a
                // calculate request for it.
                id_et_recharge_amount_person.setText(amount_balance_person);
                break;
            case R.id.id_tv_all_amount_public: // 全部提现(公帐)
                id_et_recharge_amount_public.setText(amount_balance_public);
                break;
            case R.id.id_tv_click_binding_person: //未绑定银行卡（个人）
                // The two hint checks are independent. In the not-authenticated state only the
                // real-name hint is visible, so only RealAuthActivity opens; after a reply with no
                // card, only the card hint is visible.
                if (id_tv_first_realName_auth.getVisibility() == View.VISIBLE) {
                    Intent intent_real = new Intent(WithdrawalActivity.this, RealAuthActivity.class);
                    intent_real.putExtra("intent_activity", "withdrawal");
                    intent_real.putExtra("is_auth", 0);
                    startActivity(intent_real);
                }
                if (id_tv_bank_card_bound_person.getVisibility() == View.VISIBLE) {
                    Intent intent_bank_person;
                    // More than one ID card leads to the card list page. Otherwise the add-card
                    // page opens with is_person=1, empty bank_id and completion, and the personal
                    // real name.
                    if (idcard_count_person > 1) {
                        intent_bank_person = new Intent(WithdrawalActivity.this, BankCardListActivity.class);
                        intent_bank_person.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(WithdrawalActivity.this) +
                                "center/account/bank-list?group_id=" + SharedPreferencesUtil.getMechanismId(WithdrawalActivity.this) +
                                "&share_id=" + SharedPreferencesUtil.getUserId(WithdrawalActivity.this) +
                                "&is_person=" + is_person +
                                "&carid=" + id_card_id_person +
                                "&app_type=android");
                    } else {
                        //跳转H5组件(个人)
                        intent_bank_person = new Intent(WithdrawalActivity.this, AddBankCardActivity.class);
                        intent_bank_person.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(WithdrawalActivity.this) +
                                "center/account/add-bank?group_id=" + SharedPreferencesUtil.getMechanismId(WithdrawalActivity.this) +
                                "&share_id=" + SharedPreferencesUtil.getUserId(WithdrawalActivity.this) +
                                "&is_person=1" +
                                "&carid=" + id_card_id_person +
                                "&bank_id=" +
                                "&completion=" +
                                "&cardname=" + real_name_person);
                    }
                    startActivity(intent_bank_person);
                }

                break;
            case R.id.id_tv_click_binding_public: //未绑定银行卡（公帐）
                Intent intent_bank_public;
                // Same rule for the public tab, using the public ID-card count, id and name and
                // the addaccount path. There is no hint check here, so a tap always opens one of
                // the two pages.
                if (idcard_count_public > 1) {
                    intent_bank_public = new Intent(WithdrawalActivity.this, BankCardListActivity.class);
                    intent_bank_public.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(WithdrawalActivity.this) +
                            "center/account/bank-list?group_id=" + SharedPreferencesUtil.getMechanismId(WithdrawalActivity.this) +
                            "&share_id=" + SharedPreferencesUtil.getUserId(WithdrawalActivity.this) +
                            "&is_person=" + is_person +
                            "&carid=" + id_card_id_public +
                            "&app_type=android");
                } else {//跳转H5组件(对公)
                    intent_bank_public = new Intent(WithdrawalActivity.this, AddBankCardActivity.class);
                    intent_bank_public.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(WithdrawalActivity.this) +
                            "center/account/addaccount?group_id=" + SharedPreferencesUtil.getMechanismId(WithdrawalActivity.this) +
                            "&share_id=" + SharedPreferencesUtil.getUserId(WithdrawalActivity.this) +
                            "&is_person=2" +
                            "&carid=" + id_card_id_public +
                            "&bank_id=" +
                            "&completion=" +
                            "&cardname=" + real_name_public);

                }

                startActivity(intent_bank_public);
                break;
            default:
                break;
        }
    }

    /**
     * 提现
     */
    public void initAccountsWithdrawal(String code) {
        // Without a network connection a toast is shown and nothing is sent. The parameter code is
        // a verification code and has nothing to do with the code field.
        if (!NetStatusUtil.getStatus(WithdrawalActivity.this)) {
            ToastUtil.showCustomToast(WithdrawalActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("code", code); //验证码

        // The card id is chosen by the tab in is_person when this runs.
        if (is_person == 1) {
            map.put("bank_card_id", person_bank_id); //银行表id
        } else {
            map.put("bank_card_id", common_back_id); //银行表id
        }
        map.put("real_name", real_name_person); //真实姓名
        // The text read by the last withdraw button press, sent as is.
        map.put("money", amount_of_money); //提现金额
        map.put("mechanism_id", SharedPreferencesUtil.getMechanismId(WithdrawalActivity.this)); //用户机构ID
        // is_person is sent as text, for example "2".
        map.put("is_person", is_person + "");// 是否是个人 1.个人 2.对公
        map.put("mobile", SharedPreferencesUtil.getMobile(WithdrawalActivity.this));
        // The token check comes after the network check. Without a token the request is skipped
        // with no message.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(WithdrawalActivity.this, true))) {

            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // The same map is given to the builder as parameters and passed to post.
            Subscription subscription = novate.post("/api/api/user_withdrawal/withdrawal", map, new MyBaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  提现---onError" + e);
                    // The error message is handed to the shared ProgressDialog's dismissError.
                    ProgressDialog.getInstance().dismissError(e.getMessage());
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        LogUtils.e("--  提现---onNext" + result);

                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // On 200 the order number from "data" opens WithdrawalSuccessActivity, and
                        // this screen is not finished here. Any other code shows the server's msg
                        // as a toast.
                        if (code == 200) {
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            String order_sn = dataObj.getString("order_sn");
                            Intent intent = new Intent(WithdrawalActivity.this, WithdrawalSuccessActivity.class);
                            intent.putExtra("order_sn", order_sn);
                            startActivity(intent);
                        } else {
                            String msg = jsonObject.getString("msg");
                            ToastUtil.showCustomToast(WithdrawalActivity.this, msg,
                                    getResources().getColor(R.color.toast_color_error));
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            RxApiManager.get().add("events", subscription);
        }
    }

    /**
     * 进入国际电话区号
     */
    public void initInternationalCoding(TextView mTvInternationalCode) {
        // The target view is remembered so onActivityResult can write the picked code into it, and
        // the picker is started with PICK_CODE.
        this.mTvInternationalCode = mTvInternationalCode;

        Intent pickIntent = new Intent(getApplicationContext(), PickActivity.class);
        startActivityForResult(pickIntent, PICK_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to PICK_CODE is used. A country that fails to parse, or a missing
        // target view, leaves the text unchanged; code 86 would show "+86".
        if (requestCode == PICK_CODE) {
            if (resultCode == RESULT_OK) {
                Country country = Country.fromJson(data.getStringExtra("country"));
                if (country != null) {
                    if (mTvInternationalCode != null) {
                        mTvInternationalCode.setText("+" + country.code);
                    }
                }
            }
        }
    }

    /**
     * 提现手续费弹窗
     */
    public void initWhatDutiablePop() {
        // Each call inflates a new popup and stores it in whatDutiable. The window is dimmed to
        // alpha 0.5 while it shows, and the dismiss listener restores 1.0.
        View inflate = getLayoutInflater().inflate(R.layout.pop_what_dutiable, null);

        TextView logout_login = (TextView) inflate.findViewById(R.id.id_tv_dutiable_know);

        // The close button dismisses the popup currently stored in the field, and only if it is
        // showing.
        logout_login.setOnClickListener(v -> {
            if (whatDutiable != null && whatDutiable.isShowing()) {
                whatDutiable.dismiss();
            }
        });

        // PopupWindow浮动布局
        whatDutiable = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The dimming comes from lowering the whole window's alpha.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        whatDutiable.setBackgroundDrawable(null);
        //设置点击popupwindow外屏幕其它地方消失
        whatDutiable.setFocusable(true);
        whatDutiable.setAnimationStyle(R.style.ActionSheetDialogStyle);
        ColorDrawable dw = new ColorDrawable(0x32000000);
        whatDutiable.setBackgroundDrawable(dw);
        // The popup is shown centred over the decor view. Closing it in any way triggers the
        // dismiss listener set just after, which undoes the dimming.
        whatDutiable.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        //添加pop窗口关闭事件
        whatDutiable.setOnDismissListener(() -> {
            WindowManager.LayoutParams params1 = getWindow().getAttributes();
            params1.alpha = 1.0f;
            getWindow().setAttributes(params1);
        });
    }

    /**
     * Runs on the main thread, because it touches views through initGetSingleBank's reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectedBankState(SelectBankEvent selectBankEvent) {
        LogUtils.e("MOLAN", "银行卡----" + selectBankEvent.getMessage() + selectBankEvent.getBank_id());
        String bank_id = selectBankEvent.getBank_id();
        // A non-empty tab number switches is_person and stores the id for that tab without
        // changing which tab is visible. For example is_person "2" with bank_id "15" sets
        // common_back_id to "15" and requests card_id=15&is_person=2.
        String is_person = selectBankEvent.getIs_person();
        if (!is_person.isEmpty()) {
            this.is_person = Integer.parseInt(is_person);
            if (this.is_person == 1) {
                person_bank_id = bank_id;
            } else {
                common_back_id = bank_id;
            }
        }
        // An empty bank id skips the reload, even when the tab number changed.
        if (!bank_id.isEmpty()) {
            initGetSingleBank(bank_id);
        }
    }

    /**
     * After a real-name result, the personal data is reloaded with the stored personal card id and
     * is_person is forced to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealNameAuthState(RealNameAuthEvent realNameAuthEvent) {
        LogUtils.e("MOLAN", "message----" + realNameAuthEvent.getMessage());
        //更新数据
        this.is_person = 1;
        initGetSingleBank(person_bank_id);
    }

    /**
     * A reload happens only when the deleted id matches the id stored for its tab. For example,
     * with person_bank_id "7", a deletion of (7, 1) reloads with an empty card_id, while (8, 1) is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteBankState(DeleteBankEvent deleteBankEvent) {
        LogUtils.e("MOLAN", "message----" + deleteBankEvent.getMessage());
        String bank_id = deleteBankEvent.getBank_id();
        int is_person = deleteBankEvent.getIs_person();
        if (!TextUtils.isEmpty(bank_id)) {
            if (is_person == 1) {
                if (bank_id.equals(person_bank_id)) {
                    this.is_person = 1;
                    initGetSingleBank("");
                }
            }
            if (is_person == 2) {
                if (bank_id.equals(common_back_id)) {
                    this.is_person = 2;
                    initGetSingleBank("");
                }
            }
        }


    }

    /**
     * Leaving by the back key or by the back image cancels every request filed under "events"
     * after the activity finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        RxApiManager.get().cancel("events");
    }

    /**
     * Unregisters the EventBus subscription made in initView, so no event reaches the subscriber
     * methods once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
