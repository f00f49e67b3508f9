/*
 * Drives a withdrawal screen. It shows the balance passed in the "myWalletMoney" extra, loads the
 * user's bound bank cards from the pay server and selects the first one, and asks the server for a
 * service fee while the amount is typed. The text watcher stores the parsed balance and amount in
 * fields that the next-button handler checks before it opens the verification dialog.
 * initUcentorAccountsWithdrawal posts the code, card id and amount, and on success opens a details
 * screen and leaves. An EventBus subscription, registered in initListener and removed in
 * onDestroy, reloads the card list whenever a BankCardEvent arrives.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.RegexUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.BankCardEvent;
import com.galvotia.util.lnternationalcoding.Country;
import com.galvotia.util.lnternationalcoding.PickActivity;
import com.galvotia.util.view.BankIncompleteInformationDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.ReplaceBankCardDialog;
import com.galvotia.util.view.WithdrawVerificationDialog;
import com.galvotia.view.personal.bean.BankCardList;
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
 * 提现
 *
 */
public class NewWithdrawalsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ib_close_w)
    ImageButton ib_close_w;
    @BindView(R.id.btn_next_withdrawals)
    Button btn_next_withdrawals;
    @BindView(R.id.id_tv_cash_withdrawal_nw)
    TextView id_tv_cash_withdrawal_nw;  //全部提现
    @BindView(R.id.et_recharge_amount)
    EditText et_recharge_amount;        //输入提现金额
    @BindView(R.id.id_tv_replace_bank_card)
    TextView id_tv_replace_bank_card;   //更换银行卡
    @BindView(R.id.sdv_avatar_bank)
    SimpleDraweeView sdv_avatar_bank;   //银行照片
    @BindView(R.id.id_tv_bank_card)
    TextView id_tv_bank_card;           //用户银行卡信息
    @BindView(R.id.id_tv_account_balance_nw)
    TextView id_tv_account_balance_nw;  //用户余额
    @BindView(R.id.id_ll_money_type1)
    FrameLayout id_ll_money_type1;      //手续费
    @BindView(R.id.id_tv_money_type2)
    TextView id_tv_money_type2;         //余额不足

    /**
     * Shared parameter map that nothing fills; only initFee uses it, both for the client builder
     * and for the request itself.
     */
    private Map<String, Object> parameters = new HashMap<>();
    /**
     * Rebuilt by each initFee call while a token is stored; otherwise the previously built client
     * is reused.
     */
    private Novate novate;
    /**
     * Balance text from the launching Intent, possibly with thousands separators such as
     * "1,234.50"; commas are stripped before parsing.
     */
    private String myWalletMoney;
    /**
     * Set by the text watcher and compared with amount_of_money_dou in onClick, so both hold
     * values from the last numeric input.
     */
    private double amount_dou;                      //用户余额
    private String bank_card;                       //银行卡号
    private String bank_id;                         //银行卡ID
    private String amount1;                         //用户余额
    /**
     * Raw text of the amount field, updated on every change even when it is not numeric; it is
     * posted as the "money" parameter exactly as typed.
     */
    private String amount_of_money;                 //提现金额
    private double amount_of_money_dou;             //提现金额
    private String bank_name;                       //开户行名称
    private String bank_address;                    //开户行地址
    private WithdrawVerificationDialog withdrawVerificationDialog;
    private BankIncompleteInformationDialog bankIncompleteInformationDialog;
    private String bank_card_aback;     //银行卡后四位
    /**
     * Cards from the last successful list request; the first element becomes the selected card,
     * and the replace dialog offers all of them.
     */
    private List<BankCardList> bCardList;
    /**
     * View remembered by initInternationalCoding and filled in by onActivityResult.
     */
    private TextView mTvInternationalCode;
    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    private int PICK_CODE = 111;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_withdrawals;
    }

    @Override
    public void initView() {
        // Listeners and the EventBus registration are in place before the first card list request
        // is sent.
        initListener();
        initBanksList();
    }

    /**
     * 获取国际区号
     * @param tvInternationalCode
     */
    public void initInternationalCoding(TextView tvInternationalCode) {
        // Stored before launching, so that onActivityResult knows which view receives the chosen
        // dialing code.
        mTvInternationalCode = tvInternationalCode;
        //跳转
        startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), PICK_CODE);
    }

    private void initListener() {
        Intent intent = getIntent();
        myWalletMoney = intent.getStringExtra("myWalletMoney");
        // Paired with the unregister call in onDestroy; EventBus throws if the same object is
        // registered twice.
        EventBus.getDefault().register(this);
        id_tv_account_balance_nw.setText("账户余额 ¥" + myWalletMoney);
        btn_next_withdrawals.setOnClickListener(this);
        ib_close_w.setOnClickListener(this);
        id_tv_cash_withdrawal_nw.setOnClickListener(this);
        id_tv_replace_bank_card.setOnClickListener(this);

        //输入金额------------------------------
        //根据提现金额改变下一步按钮的颜色
        et_recharge_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                // The background only reflects whether any text exists; the amount is validated
                // later, on click.
                if (et_recharge_amount.length() == 0) {
                    btn_next_withdrawals.setBackgroundResource(R.drawable.button_corner_shape_focus);
                } else {
                    btn_next_withdrawals.setBackgroundResource(R.mipmap.gradient_button_icon_y);
                }
                //根据输入的提现金额显示手续费
                amount1 = myWalletMoney.replace(",", "");                    //提现总额
                amount_of_money = et_recharge_amount.getText().toString();  //提现金额
                if (!TextUtils.isEmpty(amount_of_money)) {
                    // Non-numeric text returns early and leaves amount_dou and amount_of_money_dou
                    // at their previous values; onClick repeats this check before using them.
                    if(!RegexUtils.isNumber(amount_of_money)){
                        return;
                    }
                    amount_dou = Double.parseDouble(amount1);
                    amount_of_money_dou = Double.parseDouble(amount_of_money);
                    // Example: with a balance of 1234.50, input "2000" hides the fee row and shows
                    // the shortfall view, while input "100" shows the fee row and requests the fee
                    // for that amount.
                    if (amount_of_money_dou > amount_dou) {

                        id_ll_money_type1.setVisibility(View.GONE);
                        id_tv_money_type2.setVisibility(View.VISIBLE);
                    } else {

                        id_ll_money_type1.setVisibility(View.VISIBLE);
                        id_tv_money_type2.setVisibility(View.GONE);
                        // String.valueOf on the parsed double normalises the path segment, so
                        // "100" is sent as "100.0" and ".5" as "0.5".
                        initFee(String.valueOf(amount_of_money_dou));
                    }
                } else {

                    // Clearing the field restores the balance text that a fee response may have
                    // replaced.
                    id_tv_account_balance_nw.setText("账户余额 ¥" + myWalletMoney);
                    id_ll_money_type1.setVisibility(View.VISIBLE);
                    id_tv_money_type2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    /**
     * 手续费
     */
    private void initFee(String fee) {
        // The client is rebuilt only while a token is stored, so the auth header is read at the
        // time of this call.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SOCKET_PATH_PAY)
                    .addCache(false)
                    .addHeader(AppUtils.getHeader(NewWithdrawalsActivity.this))
                    .addLog(true)
                    .build();
        }
        // Each change to a valid amount sends its own request, and every response writes to the
        // same view, so whichever response arrives last is shown.
        novate.get("/v1/auth/fee/" + fee, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  获取手续费---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String rs = new String(responseBody.bytes());
                    LogUtils.e("--  获取手续费---onNext" + rs);
                    JSONObject jsonObject = new JSONObject(rs);
                    String code = jsonObject.getString("code");
                    // Code "0" means the fee lookup failed, and its message replaces the balance
                    // text; "1" carries the fee; any other code leaves the view unchanged.
                    if (code.equals("0")) {
                        //codes：0手续费接口异常；1:正常
                        String message = jsonObject.getString("message");
                        if (!TextUtils.isEmpty(message)) {
                            id_tv_account_balance_nw.setText(message);
                        }

                    } else if (code.equals("1")) {
                        String fee = jsonObject.getString("fee");
                        id_tv_account_balance_nw.setText("服务费 " + fee + "元");
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取已绑定银行卡列表
     */
    public void initBanksList() {
        // The local map and client shadow the fields, so this request does not depend on state
        // left by initFee.
        Map<String, Object> parameters = new HashMap<>();
        // Without a stored token nothing is requested, and the card labels stay as they were.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SOCKET_PATH_PAY)
                    .addHeader(AppUtils.getHeader(NewWithdrawalsActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.get("/v1/auth/banks", parameters, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  获取银行卡列表---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String rs = new String(responseBody.bytes());
                        LogUtils.e("--  获取银行卡列表---onNext" + rs);
                        // The body is read as a bare JSON array of card objects; every key is read
                        // with getString, so a card missing any of them ends parsing in the
                        // JSONException catch.
                        JSONArray jsonArray = new JSONArray(rs);
                        if (jsonArray.length() > 0) {
                            id_tv_replace_bank_card.setText("点击更换银行卡");
                            // A fresh list replaces the previous one, so a reload after a deletion
                            // drops the removed card.
                            bCardList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                BankCardList bankCardList = new BankCardList();
                                bankCardList.setId(jsonObject.getString("id"));
                                bankCardList.setReal_name(jsonObject.getString("real_name"));
                                bankCardList.setBank_card(jsonObject.getString("bank_card"));
                                bankCardList.setBank_address(jsonObject.getString("bank_address"));
                                bankCardList.setBank_id(jsonObject.getString("bank_id"));
                                bankCardList.setBank_name(jsonObject.getString("bank_name"));
                                bankCardList.setBank_thumb(jsonObject.getString("bank_thumb"));
                                bCardList.add(bankCardList);
                            }
                            // The first card is applied through the handler instead of directly;
                            // see handler.
                            handler.sendEmptyMessage(0);
                        } else {
                            // Both label texts are compared verbatim in onClick to choose between
                            // adding and replacing a card, so they must stay identical to the
                            // strings there.
                            id_tv_replace_bank_card.setText("点击添加银行卡");
                            id_tv_bank_card.setText("未添加银行卡");
                            sdv_avatar_bank.setImageURI(Uri.parse("res://com.appvendor/2131624179"));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 删除已绑定银行卡
     */
    public void initDeleteUcentorBanks(String id) {
        // Connectivity is checked before the progress dialog appears, so an offline call only
        // shows a toast.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        ProgressDialog.getInstance().show(this, "删除中");
        Map<String, Object> parameters = new HashMap<>();
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(NewWithdrawalsActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // Deletion goes to SERVER_PATH, unlike the list request, which uses SOCKET_PATH_PAY.
            novate.delete("/v1/ucentor/banks/" + id, parameters, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  删除银行卡---onError" + e);
                    ProgressDialog.getInstance().dismissError("删除失败");
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String rs = new String(responseBody.bytes());
                        LogUtils.e("--  删除银行卡---onNext" + rs);
                        JSONObject jsonObject = new JSONObject(rs);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        // On "200" the card list is reloaded, which selects the first remaining
                        // card or shows the empty-list labels.
                        if (code.equals("200")) {
                            ProgressDialog.getInstance().initDismissSuccess("删除成功");
                            initBanksList();
                        } else {
                            ProgressDialog.getInstance().dismissError("删除失败");
                            ToastUtil.showCustomToast(NewWithdrawalsActivity.this, message,
                                    getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        ProgressDialog.getInstance().dismissError("删除失败");
                    }
                }
            });
        }
    }

    /**
     * 设置默认银行卡信息，开户行地址为空时弹出提示
     */
    public void bankCardData(BankCardList aBankCardList) {
        //设置用户默认银行卡信息
        bank_card = aBankCardList.getBank_card();
        // bank_id holds the card's "id" value, not its "bank_id" key; the withdrawal posts it as
        // bank_card_id and initModifyBank sends it in the URL.
        bank_id = aBankCardList.getId();
        //获取图片url地址
        String bankImgUrl = aBankCardList.getBank_thumb();
        bank_name = aBankCardList.getBank_name();
        // Keeps the last four characters for the label and for the details screen, e.g.
        // "6222001234567890" gives "7890" and the label bank_name followed by "（7890）".
        bank_card_aback = bank_card.substring(bank_card.length() - 4);
        id_tv_bank_card.setText(bank_name + "（" + bank_card_aback + "）");
        sdv_avatar_bank.setImageURI(Uri.parse(bankImgUrl));
        bank_address = aBankCardList.getBank_address();
        // An empty branch address also blocks withdrawal, because onClick shows this same prompt
        // instead of the verification dialog.
        if (TextUtils.isEmpty(bank_address)) {
            isBankAddress();
        }
    }

    /**
     * 当开户行地址为空时弹出提示
     */
    private void isBankAddress(){
        // Returns while the prompt is visible, so repeated triggers don't stack dialogs; otherwise
        // a new dialog is built each time.
        if (bankIncompleteInformationDialog != null && bankIncompleteInformationDialog.isShowing()) {
            return;
        } else {
            bankIncompleteInformationDialog = new BankIncompleteInformationDialog(this);
            bankIncompleteInformationDialog.builder();
            bankIncompleteInformationDialog.setCanceledOnTouchOutside(true);
            bankIncompleteInformationDialog.show();
        }
    }

    /**
     * 补全开户行
     */
    public void initModifyBank() {
        // Reads bank_id, bank_name and bank_card as set by bankCardData; before any card is
        // selected, Java string concatenation puts "null" into the URL for them.
        String mechanismDomainName = SharedPreferencesUtil.getMechanismDomainName(this);
        String mechanismId = SharedPreferencesUtil.getMechanismId(this);
        String url = mechanismDomainName + "center/mine/modifybank?group_id=" + mechanismId + "&bank_id=" + bank_id + "&bank_name=" + bank_name + "&bank_card=" + bank_card;
        Intent i = new Intent(this, WeAddBankActvity.class);
        i.putExtra("url", url);
        i.putExtra("title", "补全开户行");
        i.putExtra("type", 5);
        startActivity(i);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_close_w:
                onBackPressed();
                break;
            case R.id.id_tv_cash_withdrawal_nw:
                // The balance string is copied without its thousands separators. This fires the
                // text watcher, which then parses it as an amount.
                et_recharge_amount.setText(myWalletMoney.replace(",", ""));
                break;
            case R.id.id_tv_replace_bank_card:
                //添加与更换银行卡
                String replace_bank = id_tv_replace_bank_card.getText().toString();
                // The action depends on the label set by initBanksList: the add branch opens the
                // add-card page, and the replace branch opens a chooser over bCardList.
                if (replace_bank.equals("点击添加银行卡")) {
                    String mechanismDomainName = SharedPreferencesUtil.getMechanismDomainName(this);
                    String url = mechanismDomainName + "center/mine/bank-card";
                    Intent i = new Intent(this, WeAddBankActvity.class);
                    i.putExtra("url", url);
                    i.putExtra("title", "添加银行卡");
                    i.putExtra("type", 4);
                    startActivity(i);
                }
                if (replace_bank.equals("点击更换银行卡")) {
                    // Guards the chooser against a replace label that is showing while no card
                    // list has loaded.
                    if (bCardList == null || bCardList.size() == 0) {
                        return;
                    }
                    new ReplaceBankCardDialog(this, bCardList).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                }
                break;
            case R.id.btn_next_withdrawals:
                //提现
                if (TextUtils.isEmpty(bank_address)) {
                    isBankAddress();
                    return;
                }
                if (TextUtils.isEmpty(amount_of_money)) {
                    return;
                }
                if(!RegexUtils.isNumber(amount_of_money)){
                    return;
                }
                // Compares the values parsed by the text watcher, e.g. 2000.0 > 1234.5 shows the
                // toast and stops.
                if (amount_of_money_dou > amount_dou) {
                    ToastUtil.showCustomToast(this, "提现金额不能大于余额",
                            getResources().getColor(R.color.toast_color_error));
                    return;
                }
                if (!TextUtils.isEmpty(amount_of_money) && (!TextUtils.isEmpty(amount_of_money) || TextUtils.isEmpty(bank_card))) {
                    //弹出验证码
                    if (withdrawVerificationDialog == null) {
                        withdrawVerificationDialog = new WithdrawVerificationDialog(this, this);
                        withdrawVerificationDialog.builder();
                        withdrawVerificationDialog.show();
                    } else {
                        withdrawVerificationDialog.show();
                    }
                }
                break;
        }
    }

    /**
     * 提现接口
     *
     * @param code 验证码
     */
    public void initUcentorAccountsWithdrawal(String code) {
        // When offline it returns before the progress dialog is shown.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        ProgressDialog.getInstance().show(this, "提交中");
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("code", code);
        // The selected card is whichever card bankCardData applied last, from the handler or from
        // the replace dialog.
        parameters.put("bank_card_id", bank_id);
        parameters.put("money", amount_of_money);
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(NewWithdrawalsActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/v3/ucentor/accounts/withdrawal", parameters, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  提现申请---onError" + e);
                    ProgressDialog.getInstance().dismissError(e.getMessage());
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String rs = new String(responseBody.bytes());
                        LogUtils.e("--  提现申请---onNext" + rs);
                        JSONObject jsonObject = new JSONObject(rs);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");

                        //关闭弹窗
                        if (withdrawVerificationDialog != null) {
                            withdrawVerificationDialog.dismiss();
                        }
                        if (code.equals("200")) {
                            ProgressDialog.getInstance().initDismissSuccess("提现成功");
                            // Without a bank name, the success toast uses the error colour and the
                            // screen stays open. Otherwise the details screen opens with the bank
                            // name, amount and last four digits, and onBackPressed closes this
                            // screen.
                            if (TextUtils.isEmpty(bank_name) && !TextUtils.isEmpty(amount_of_money)) {
                                ToastUtil.showCustomToast(NewWithdrawalsActivity.this, "提现成功(等待处理)！",
                                        getResources().getColor(R.color.toast_color_error));
                            } else {
                                ToastUtil.showCustomToast(NewWithdrawalsActivity.this, "提现成功(等待处理)！",
                                        getResources().getColor(R.color.toast_color_correct));
                                Intent intent = new Intent(NewWithdrawalsActivity.this, PresentParticularsActivity.class);
                                intent.putExtra("bank_name", bank_name);
                                intent.putExtra("recharge_amount", amount_of_money);
                                intent.putExtra("bank_number_end", bank_card_aback);
                                startActivity(intent);
                                onBackPressed();
                            }
                        } else {
                            ProgressDialog.getInstance().dismissError("提现失败");
                            ToastUtil.showCustomToast(NewWithdrawalsActivity.this, message,
                                    getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        ProgressDialog.getInstance().dismissError("提现失败");
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收回调结果
        if (requestCode == PICK_CODE && resultCode == RESULT_OK) {
            //回显
            Country country = Country.fromJson(data.getStringExtra("country"));
            if (country != null && mTvInternationalCode != null) {
                mTvInternationalCode.setText("+" + country.code);
            }
        }
    }

    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs the activity; message 0 from initBanksList selects the first card.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // bCardList is non-empty here, because message 0 is only sent after at least one
                // card has been added to it.
                bankCardData(bCardList.get(0));
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankCardState(BankCardEvent bankCardEvent) {
        String mess = bankCardEvent.getMessage();
        LogUtils.e("LIJIE", "刷新银行卡列表----" + bankCardEvent.getMessage());
        // Message "5" also closes the incomplete-branch prompt if it is showing; every event,
        // whatever its message, reloads the card list.
        if (mess.equals("5")) {
            if (bankIncompleteInformationDialog != null && bankIncompleteInformationDialog.isShowing()) {
                bankIncompleteInformationDialog.dismiss();
            }
        }
        initBanksList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initListener, so EventBus stops delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
