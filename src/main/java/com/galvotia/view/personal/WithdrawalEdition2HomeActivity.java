/*
 * Runs the wallet withdrawal screen, which has a personal mode (is_person 1) and a company mode
 * (is_person 2). initView reads the cached balance and the unsettled amount, works out the
 * withdrawable amount, hooks the amount field so each edit re-runs initCalculateMoney, then loads
 * the personal card list and the invoice data. initInterfaceBank fetches the card list for one
 * mode and caches it in bIndividualCardList or bCompanyCardList. initListMore copies the chosen
 * card into the bank_* fields, then initBlankOrVerify and initCertificationData decide which panel
 * is visible. initWithdrawal checks the input before opening a verification dialog, and the public
 * initUcentorAccountsWithdrawal posts the withdrawal with a code. EventBus events refresh the list
 * after certification or bank edits; registration starts in initView and ends in onDestroy.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.RegexUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.CertificationEvent;
import com.galvotia.util.event.MyWalletEvent;
import com.galvotia.util.event.WeAddBankEvent;
import com.galvotia.util.lnternationalcoding.Country;
import com.galvotia.util.lnternationalcoding.PickActivity;
import com.galvotia.util.view.BankCompletionAuthInfoDialog;
import com.galvotia.util.view.BankIncompleteInformationDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.ReplaceBankCardEdition2Dialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.WithdrawVerificationEdition2Dialog;
import com.galvotia.util.view.WithdrawalInvoiceInformationDialog;
import com.galvotia.view.find.SuccessfulWithdrawalsEdition2Activity;
import com.galvotia.view.personal.bean.BankCardList;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.math.BigDecimal;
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
 * 钱包  提现 首页
 */
public class WithdrawalEdition2HomeActivity extends BaseActivity {

    // 对公、对私
    private int is_person =1;
    // 用于标识选择的国家码
    private int PICK_CODE = 111;
    /**
     * Kept in a field so initWithdrawal does not open a second copy while one is showing, and so
     * onCertificationState can dismiss it once certification is reported.
     */
    private BankCompletionAuthInfoDialog bankCompletionAuthInfoDialog;
    //提现验证Dialog
    private WithdrawVerificationEdition2Dialog withdrawVerificationDialog;
    //确认不补全认证信息Dialog
    private BankIncompleteInformationDialog bankIncompleteInformationDialog;

    // 银行卡列表
    private List<BankCardList> bCardList;
    //用于支持有多少公司银行卡
    private List<BankCardList> bCompanyCardList;
    /**
     * Per-mode caches filled by initInterfaceBank, and bCompanyCardList above works the same way
     * for mode 2. Null means the list of that mode has never been fetched, so initBanksList
     * requests it. A non-null list, even an empty one, is reused without a new request.
     */
    private List<BankCardList> bIndividualCardList;
    /**
     * An empty or null value means unknown. initBlankOrVerify then queries the server, and
     * onCertificationState resets this to empty to force a fresh query. initCertificationData
     * needs it non-null, and both of its callers ensure that.
     */
    private String isCertification;// 认证状态  Certified：认证过  NoAuthentication：非认证过
    /**
     * Only personal-mode replies update this count. initCertificationData reads it to choose
     * between the card panel and the add-card row, so it reflects the last personal list received,
     * whichever mode is showing.
     */
    private int individualSize=0;//获取银行卡数量
    /**
     * This field and the ones below up to bank_thumb describe the selected card, copied by
     * initListMore. All are set to null when the applied list is empty. bank_id holds the card's
     * id field, not its bank_id field, and is sent as bank_card_id.
     */
    private String bank_card;
    private String bank_id;
    private String bank_name;
    private String bank_thumb;
    /**
     * Invoice and mailing details filled by initWithdrawalInfo. Until that reply arrives,
     * company_name and address stay null, so both copy handlers return without opening a dialog.
     */
    private String company_name;
    private String uniform_credit_code;
    private String bank_account;
    private String address_tel;
    private String address;
    private String name;
    private String mobile;
    private String contact_number;
    /**
     * Last four characters of bank_card. It is shown next to the bank name and passed to the
     * success screen as bank_number_end.
     */
    private String anBank;
    //余额
    private String mWalletMoney;
    /**
     * initView overwrites this with the balance minus the unsettled amount, and initAllAmount
     * copies it into the amount field.
     */
    private String amount = "0.00";//用于记录剩余可提现额
    private String bank_address;//银行开户行
    /**
     * Raw text of the amount field, refreshed by initCalculateMoney on each edit. initWithdrawal
     * validates it and initUcentorAccountsWithdrawal sends it unchanged as money. It is null until
     * the first edit.
     */
    private String amount_of_money ;// 用于记录提现金额
    /**
     * Each bank-list reply overwrites this with its is_auth value, an empty string when the key is
     * absent. onCertificationState sets it to "1". The starting value "0" blocks personal
     * withdrawals until one of those updates it.
     */
    private String is_auth="0";//用于判断是否认证
    /**
     * Target view handed to initInternationalCoding; onActivityResult writes the picked dialing
     * code into it.
     */
    private TextView mTvInternationalCode;
    /**
     * Full cached balance as a double, parsed by initCalculateMoney when the field is non-empty.
     * initWithdrawal and initFee compare the typed amount against it.
     */
    private double amount_dou;
    /**
     * Typed amount as a double. It keeps its previous value when parsing fails, because
     * initCalculateMoney returns before assigning.
     */
    private double amount_of_money_dou;

    /**
     * Company and personal tab labels. initIndividual and initCompany swap their colors between
     * black and grey.
     */
    @BindView(R.id.id_tv_company_account)
    TextView id_tv_company_account;
    @BindView(R.id.id_tv_individual_account)
    TextView id_tv_individual_account;
    /**
     * The underline of the personal tab; it is shown or made invisible together with the company
     * one below, so exactly one tab looks selected.
     */
    @BindView(R.id.id_view_individual_account)
    View id_view_individual_account;//对私borderview
    @BindView(R.id.id_view_company_account)
    View id_view_company_account;//对公borderview
    //银行卡信息
    @BindView(R.id.id_view_withdrawal_edition2_bank_information)
    View id_view_withdrawal_edition2_bank_information;
    //选择银行卡
    @BindView(R.id.id_ll_company_bank_card_weh)
    LinearLayout id_ll_company_bank_card_weh;
    //选择银行卡
    @BindView(R.id.id_ll_individual_bank_card_weh)
    LinearLayout id_ll_individual_bank_card_weh;
    //个人实名认证
    @BindView(R.id.id_ll_certification_weh)
    LinearLayout id_ll_certification_weh;
    //编辑
    @BindView(R.id.id_tv_company_bank_card_weh)
    TextView id_tv_company_bank_card_weh;
    //编辑
    @BindView(R.id.id_tv_individual_bank_card_weh)
    TextView id_tv_individual_bank_card_weh;
    /**
     * Tapping this opens the real-name authentication screen through initCertification.
     */
    @BindView(R.id.id_tv_certification_weh)
    TextView id_tv_certification_weh;
    //发票 收货信息
    @BindView(R.id.id_ll_invoice_information_webi)
    LinearLayout id_ll_invoice_information_webi;
    /**
     * Underlined in initView. Tapping it opens the mailing-details dialog through
     * initCopyInvoiceInformation.
     */
    @BindView(R.id.id_tv_copy_invoice_information_webi)
    TextView id_tv_copy_invoice_information_webi;
    /**
     * Underlined in initView. Tapping it opens the invoice-details dialog through
     * initCopyBillInformation.
     */
    @BindView(R.id.id_tv_copy_billing_information_webi)
    TextView id_tv_copy_billing_information_webi;
    //温馨提示
    @BindView(R.id.id_tv_invoice_hint_webi)
    TextView id_tv_invoice_hint_webi;
    //余额
    @BindView(R.id.id_tv_balance_webi)
    TextView id_tv_balance_webi;
    /**
     * Second balance line. initCalculateMoney hides it while the field has text and shows it again
     * when a personal-mode field becomes empty.
     */
    @BindView(R.id.id_tv_balance_webi1)
    TextView id_tv_balance_webi1;
    //全部提现
    @BindView(R.id.id_tv_all_amount_webi)
    TextView id_tv_all_amount_webi;
    //代扣代缴
    @BindView(R.id.id_tv_tax_hint_webi)
    TextView id_tv_tax_hint_webi;
    //提现金额
    @BindView(R.id.id_et_recharge_amount_webi)
    EditText id_et_recharge_amount_webi;
    //提示可提现多少余额
    @BindView(R.id.id_tv_recharge_amount_hint_webi)
    TextView id_tv_recharge_amount_hint_webi;
    @BindView(R.id.id_fl_bank_info_webi)
    FrameLayout id_fl_bank_info_webi;
    //个人 银行卡详细 信息选择
    @BindView(R.id.id_riv_bank_image_webi)
    RoundImageView id_riv_bank_image_webi;

    /**
     * Shows the selected card as the bank name followed by the last four digits in full-width
     * parentheses, set by initListMore.
     */
    @BindView(R.id.id_tv_bank_name_webi)
    TextView id_tv_bank_name_webi;
    //提现
    @BindView(R.id.id_tv_withdrawal_webi)
    TextView id_tv_withdrawal_webi;

    /**
     * Same as pressing the system back key.
     */
    @OnClick(R.id.common_textview_back)
    public void initBack(){
        onBackPressed();
    }

    /**
     * Opens a dialog with the company invoice details and does nothing until initWithdrawalInfo
     * has filled company_name. It builds two versions of the same text: one with <br/> breaks for
     * HTML display and one with newlines for plain text. Both go to the dialog.
     */
    @OnClick(R.id.id_tv_copy_billing_information_webi)
    public void initCopyBillInformation(){
        if (TextUtils.isEmpty(company_name)){
            return;
        }
        // 发票信息写到了一起
        String invoice_information = company_name+"<br/>" +
                "统一信用代码: " +
                uniform_credit_code +
                "<br/>" +
                "开户行及账号："+
                bank_account+
                "<br/>地址及电话："+ address_tel;
        // 发票信息写到了一起
        String invoice_information2 = company_name +
                "\n统一信用代码: " +
                uniform_credit_code +
                "\n开户行及账号："+
                bank_account+
                "\n地址及电话："
                + address_tel;
        new WithdrawalInvoiceInformationDialog(this
                ,"发票信息"
                ,invoice_information
                ,invoice_information2
                ,"复制发票信息"
        ).builder().show();
    }

    /**
     * Opens a dialog with the mailing details for invoices and returns until address is loaded.
     * The HTML version adds small grey notes after both phone numbers; the plain-text version
     * leaves them out.
     */
    @OnClick(R.id.id_tv_copy_invoice_information_webi)
    public void initCopyInvoiceInformation(){
        if (TextUtils.isEmpty(address)){
            return;
        }
        // 快递信息写到了一起
        String billing_information = "快递地址："+ address+
                "<br/>收件人: "+ name+
                "<br/>收件人电话："+mobile+"<font color='#999999'><small>(仅限发票收件使用)</small></font>"+
                "<br/>客服电话："+contact_number+"<h7><font color='#999999'><small>(发票开票咨询电话)</small></font>";
        // 快递信息写到了一起
        String billing_information2 = "快递地址："+ address+
                "\n收件人: "+ name+
                "\n收件人电话："+mobile+
                "\n客服电话："+contact_number;
        new WithdrawalInvoiceInformationDialog(this
                ,"发票快递信息"
                ,billing_information
                ,billing_information2
                ,"复制快递信息"
        ).builder().show();
    }

    /**
     * Layout for this screen; every BindView id above must exist in it, or ButterKnife fails when
     * binding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_edition2_home;
    }

    /**
     * Runs once when the screen is built. It registers with EventBus, which onDestroy undoes, and
     * sets up the balance, hints and text watcher. It then starts loading in personal mode,
     * because is_person starts at 1.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // All three prompt rows start hidden. initBlankOrVerify and initCertificationData reveal
        // the right one once the list and the certification state are known.
        id_ll_company_bank_card_weh.setVisibility(View.GONE);
        id_ll_individual_bank_card_weh.setVisibility(View.GONE);
        id_ll_certification_weh.setVisibility(View.GONE);

        // If either stored value is still not a number after commas are removed, the BigDecimal
        // constructor below throws during initView.
        mWalletMoney = SharedPreferencesUtil.getMyWalletBalance(this);
        id_tv_balance_webi.setText("余额￥"+mWalletMoney);
        // Withdrawable amount is the cached balance minus the cached unsettled amount, with
        // thousands separators removed and kept as decimal text: "100.50" minus "20" gives
        // "80.50". The "all" button and the hint both show this value.
        amount = new BigDecimal(mWalletMoney.replace(",","").trim())
                .subtract(new BigDecimal(SharedPreferencesUtil.getUnsettledAmount(this).replace(",","").trim()))
                .toPlainString();
        // The withdrawable-amount hint. The text watcher hides it on the first edit, and
        // initCalculateMoney shows it again when a personal-mode field is cleared.
        id_tv_recharge_amount_hint_webi.setText("可提现"+ amount +"元");
        //复制发票快递信息
        id_tv_copy_billing_information_webi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        id_tv_copy_invoice_information_webi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //温馨提示
        id_tv_invoice_hint_webi.setText(Html.fromHtml(
                "温馨提示：<br>" +
                "1.必须提供<font color='#F75858'>增值税专用发票</font><br>" +
                "2.开票内容：<font color='#F75858'>现代服务 - 服务费或咨询费</font><br>" +
                "3.提供6%专票，开票金额和到账金额："+
                "<font color='#F75858'>￥0.00</font><br>" +
                "4.提供3%专 票，开票金额和到账金额："+
                "<font color='#F75858'>￥0.00</font>"));

        // Each edit updates the button look at once in onTextChanged, and recalculates the hints
        // in afterTextChanged, once the new text is in place.
        id_et_recharge_amount_webi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button is grey while the field is empty and highlighted otherwise. This
                // changes only its look; initWithdrawal does its own checks on amount_of_money.
                if (id_et_recharge_amount_webi.length()==0){
                    id_tv_withdrawal_webi.setBackgroundResource(R.drawable.button_corner_shape_focus);
                    id_tv_withdrawal_webi.setTextColor(getResources().getColor(R.color.gray999999));
                }else {
                    id_tv_withdrawal_webi.setBackgroundResource(R.drawable.certification_btn_bg_shape);
                    id_tv_withdrawal_webi.setTextColor(getResources().getColor(R.color.black));
                }
                // The withdrawable-amount hint disappears on the first edit and stays hidden while
                // the field has text.
                if (id_tv_recharge_amount_hint_webi.getVisibility()==View.VISIBLE){
                    id_tv_recharge_amount_hint_webi.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 用于判断手续费显示隐藏
                initCalculateMoney();
            }
        });
        // With is_person at 1 and no cache yet, this fetches the personal list. Its reply then
        // goes through initListMore into initBlankOrVerify, which starts the certification query.
        initBanksList();
        //获取提现信息
        initWithdrawalInfo();

    }

    /*************************************************************************************************
     * @title    对私按钮点击
     ************************************************************************************************/
    @OnClick(R.id.id_tv_individual_account)
    public void initIndividual(){
        // Switching to personal mode. A cached personal list is reused without a request, and the
        // bank panel is hidden first. initBlankOrVerify or initCertificationData shows it again
        // once the list is applied.
        id_tv_individual_account.setTextColor(getResources().getColor(R.color.black));
        id_tv_company_account.setTextColor(getResources().getColor(R.color.gray999999));
        id_view_individual_account.setVisibility(View.VISIBLE);
        id_view_company_account.setVisibility(View.INVISIBLE);
        // This must be set before initBanksList and initCalculateMoney, because both branch on it.
        is_person=1;
        id_view_withdrawal_edition2_bank_information.setVisibility(View.GONE);
        // 银行卡信息
        initBanksList();
        // 用于判断手续费显示隐藏
        initCalculateMoney();

    }

    /*************************************************************************************************
     * @title    对公按钮点击
     ************************************************************************************************/
    @OnClick(R.id.id_tv_company_account)
    public void initCompany(){
        // Switching to company mode, the mirror of initIndividual. An empty company list ends with
        // the add-account row visible instead of the bank panel.
        id_tv_individual_account.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_company_account.setTextColor(getResources().getColor(R.color.black));
        id_view_individual_account.setVisibility(View.INVISIBLE);
        id_view_company_account.setVisibility(View.VISIBLE);
        // A personal-list reply still in flight is filed into the personal cache but not shown.
        // initInterfaceBank compares the mode it sent with is_person before calling initListMore.
        is_person=2;
        id_view_withdrawal_edition2_bank_information.setVisibility(View.GONE);
        initBanksList();
        // 用于判断手续费显示隐藏
        initCalculateMoney();
    }

    /**************************************************************************************************
    * @title    根据金额计算手续费
    **************************************************************************************************/
    private void initCalculateMoney(){
        // Parses the balance and the typed amount and rewrites the hints for the current mode.
        // Company example: balance 500, input 100 shows 100.0 on the 6% line and 100 - 100*0.0336
        // = 96.64 on the 3% line. That result is double arithmetic, so more decimals can appear.
        // Input 600 keeps zeros and adds the over-balance warning in front.
        String mMyWalletBalance = mWalletMoney.replace(",","");
        // Read on every call, so amount_of_money mirrors the field even when the parse below
        // fails.
        amount_of_money=id_et_recharge_amount_webi.getText().toString();

        //对私
        if (is_person==1){
            // 用于判断手续费显示隐藏
            if (!TextUtils.isEmpty(amount_of_money)){
                id_tv_balance_webi1.setVisibility(View.GONE);
                // This is the whole cached balance, not the withdrawable amount from initView.
                // Comparisons against amount_dou therefore use the larger figure.
                amount_dou=Double.parseDouble(mMyWalletBalance);
                // Input such as "." or "1.2.3" fails to parse. The method then returns, leaving
                // amount_of_money_dou and the hints as they were.
                try {
                    amount_of_money_dou=Double.parseDouble(amount_of_money);
                } catch (NumberFormatException e) {
                    return;
                }
                // initFee receives the string form of the double, so typing "12" sends "12.0".
                if (RegexUtils.isNumber(amount_of_money)){
                    initFee(String.valueOf(amount_of_money_dou));
                }
            }else {
                // An empty field in personal mode resets the tax line to zero amounts in black,
                // and brings back the balance line and the withdrawable hint.
                id_tv_tax_hint_webi.setTextColor(getResources().getColor(R.color.black));
                id_tv_balance_webi1.setVisibility(View.VISIBLE);
                id_tv_tax_hint_webi.setText("代扣代缴：0.00"+"\n"+"实际到账：0.00");
                id_tv_recharge_amount_hint_webi.setVisibility(View.VISIBLE);
            }
        }
        // Company mode never calls initFee. Its invoice hint is computed here from the typed
        // amount alone.
        if (is_person==2){
            // 用于判断手续费显示隐藏
            if (!TextUtils.isEmpty(amount_of_money)){
                id_tv_balance_webi1.setVisibility(View.GONE);
                amount_dou=Double.parseDouble(mMyWalletBalance);
                try {
                    amount_of_money_dou=Double.parseDouble(amount_of_money);
                } catch (NumberFormatException e) {
                    return;
                }

                // An amount above the full balance keeps the zero amounts and adds a red warning
                // line at the top.
                if (amount_of_money_dou>amount_dou){
                    //温馨提示
                    id_tv_invoice_hint_webi.setText(Html.fromHtml(
                            "<font color='#F75858'>输入金额超出账户余额</font><br>"+
                            "温馨提示：<br>" +
                            "1.必须提供<font color='#F75858'>增值税专用发票</font><br>" +
                            "2.开票内容：<font color='#F75858'>现代服务 - 服务费或咨询费</font><br>" +
                            "3.提供6%专票，开票金额和到账金额："+
                            "<font color='#F75858'>￥0.00</font><br>" +
                            "4.提供3%专票，开票金额和到账金额："+
                            "<font color='#F75858'>￥0.00</font>"));
                }else {
                    //温馨提示
                    id_tv_invoice_hint_webi.setText(Html.fromHtml(
                            "温馨提示：<br>" +
                            "1.必须提供<font color='#F75858'>增值税专用发票</font><br>" +
                            "2.开票内容：<font color='#F75858'>现代服务 - 服务费或咨询费</font><br>" +
                            "3.提供6%专票，开票金额和到账金额："+
                            "<font color='#F75858'>￥"+amount_of_money_dou+"</font><br>" +
                            "4.提供3%专票，开票金额和到账金额："+
                            "<font color='#F75858'>￥"+(amount_of_money_dou-(amount_of_money_dou*0.0336))+"</font>"));
                }
            }else {
                //温馨提示
                id_tv_invoice_hint_webi.setText(Html.fromHtml(
                        "温馨提示：<br>" +
                        "1.必须提供<font color='#F75858'>增值税专用发票</font><br>" +
                        "2.开票内容：<font color='#F75858'>现代服务 - 服务费或咨询费</font><br>" +
                        "3.提供6%专票，开票金额和到账金额："+
                        "<font color='#F75858'>￥0.00</font><br>" +
                        "4.提供3%专票，开票金额和到账金额："+
                        "<font color='#F75858'>￥0.00</font>"));
            }
        }
    }

    /*************************************************************************************************
     * @title    个人认证去认证
     ************************************************************************************************/
    @OnClick(R.id.id_tv_certification_weh)
    public void initCertification(){
        // Opens the real-name authentication screen. When that finishes, onCertificationState
        // picks up the change if a CertificationEvent is posted.
        startActivity(new Intent(this, RealAuthActivity.class));
    }

    /*************************************************************************************************
     * @title    (对公)添加公司账户
     ************************************************************************************************/
    @OnClick(R.id.id_tv_company_bank_card_weh)
    public void initCompanyBankCard(){
        // The add-account page is a web page on the mechanism domain, with the mechanism id as
        // group_id. Type 1 is used here for the company account, 2 for a personal card and 3 for
        // completing the bank branch.
        String urlStr = SharedPreferencesUtil.getMechanismDomainName(this)
                +"center/mine/addaccount?"
                +"group_id="
                +SharedPreferencesUtil.getMechanismId(this);
        Intent intent = new Intent(WithdrawalEdition2HomeActivity.this, WeAddBankActvity.class);
        intent.putExtra("url", urlStr);
        intent.putExtra("title", "添加公司账户");
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /*************************************************************************************************
     * @title    (对私)添加银行卡
     ************************************************************************************************/
    @OnClick(R.id.id_tv_individual_bank_card_weh)
    public void initIndividualBankCard(){
        // Personal counterpart of initCompanyBankCard: same page host and group_id, a different
        // page path and type 2.
        String urlStr = SharedPreferencesUtil.getMechanismDomainName(this)
                +"center/mine/addbank?"
                +"group_id="+SharedPreferencesUtil.getMechanismId(this);
        Intent intent = new Intent(WithdrawalEdition2HomeActivity.this, WeAddBankActvity.class);
        intent.putExtra("url", urlStr);
        intent.putExtra("title", "添加银行卡");
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /*************************************************************************************************
     * @title    (对私)去补全开户行
     ************************************************************************************************/
    public void initModifyBank(){
        // Prefills the branch-completion page with the selected card's id, bank name and number,
        // taken from the last initListMore call. With no card selected, those fields are null and
        // appear in the text as "null".
        String urlStr = SharedPreferencesUtil.getMechanismDomainName(this)
                +"center/mine/modifybank?"
                +"group_id="+SharedPreferencesUtil.getMechanismId(this)
                +"&bank_id=" +bank_id
                +"&bank_name="+bank_name
                +"&bank_card="+bank_card;
        Intent intent = new Intent(WithdrawalEdition2HomeActivity.this, WeAddBankActvity.class);
        intent.putExtra("url", urlStr);
        intent.putExtra("title", "补全开户行");
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    /*************************************************************************************************
     * @title    底部详细银行卡
     ************************************************************************************************/

    @OnClick(R.id.id_ll_individual_bank_card_weh)
    public void initBankInfo(){

        // Bound to the personal add-card row. It opens the card chooser for the current mode with
        // that mode's cached list and is_person, and does nothing while that cache is still null.
        if (is_person==1){
            if (bIndividualCardList!=null){
                LogUtils.e("LIJIE","size--"+bIndividualCardList.size());
                //弹出银行卡列表
                new ReplaceBankCardEdition2Dialog(this,bIndividualCardList,is_person)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
            }
        }
        if (is_person==2){
            if (bCompanyCardList!=null){
                //弹出银行卡列表
                new ReplaceBankCardEdition2Dialog(this,bCompanyCardList,is_person)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
            }
        }
    }

    /*************************************************************************************************
     * @title    全部提现
     ************************************************************************************************/
    @OnClick(R.id.id_tv_all_amount_webi)
    public void initAllAmount(){
        // Setting the text fires the TextWatcher, so the fee or invoice hint is recalculated just
        // as if the amount had been typed.
        id_et_recharge_amount_webi.setText(amount);
    }



    /*************************************************************************************************
     * @title    提现
     ************************************************************************************************/
    @OnClick(R.id.id_tv_withdrawal_webi)
    public void initWithdrawal(){

        // Personal mode runs three checks in order: an auth dialog already showing, then is_auth,
        // then the bank branch. Each failure shows at most one dialog and stops. The amount checks
        // after that apply to both modes.
        if (is_person==1){
            // Stops repeated taps from stacking another authentication dialog on top of the open
            // one.
            if (bankCompletionAuthInfoDialog!=null&&bankCompletionAuthInfoDialog.isShowing()){
                return;
            }
            // Blocks when is_auth holds anything other than "1". An empty value, which a reply
            // without is_auth produces, lets the withdrawal pass this check.
            if (!TextUtils.isEmpty(is_auth)&&!is_auth.equals("1")){
                //   未认证
                bankCompletionAuthInfoDialog = new BankCompletionAuthInfoDialog(this);
                bankCompletionAuthInfoDialog.builder();
                bankCompletionAuthInfoDialog.show();
                return;
            }
            // An empty bank_address also covers having no card, because initListMore sets it to
            // null for an empty list.
            if (TextUtils.isEmpty(bank_address)){
                //提示补全开户行
                isBankAddress();
                return;
            }
        }

        // amount_of_money is only set by initCalculateMoney, so a tap before any edit does
        // nothing.
        if (TextUtils.isEmpty(amount_of_money)){//金额
            return;
        }
        // RegexUtils decides what counts as a number here. Text it rejects stops silently, without
        // a message.
        if (!RegexUtils.isNumber(amount_of_money)){//金额
            return;
        }
        // amount_dou is the full cached balance. With a balance of 500, an input of 600 shows the
        // toast and stops.
        if (amount_of_money_dou>amount_dou){
            ToastUtil.showCustomToast(this, "提现金额不能大于余额", getResources().getColor(R.color.toast_color_error));
            return;
        }

        if (!TextUtils.isEmpty(amount_of_money)&&TextUtils.isEmpty(amount_of_money)){//金额
            return;
        }
        //初始化弹出Dialog
        if (withdrawVerificationDialog==null){
            withdrawVerificationDialog= new WithdrawVerificationEdition2Dialog(this,this);
            withdrawVerificationDialog.builder();
        }
        withdrawVerificationDialog.show();
    }

    /**
     * @title    获取提现信息
     */
    private void initWithdrawalInfo(){
        // Fetches the invoice and mailing details once, from initView. Without a token nothing is
        // sent, and the fields stay null, which keeps both copy dialogs closed.
        String token = SharedPreferencesUtil.getToken(this,true);
        if (!TextUtils.isEmpty(token)){
            Map map=new HashMap<>();
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // Each field is read with getString, so a reply missing a key throws JSONException at
            // that key. The exception is printed, the fields before it keep their new values and
            // the rest stay unset.
            novate.get("/v1/ucentor/mechanism-configs/withdrawal-info",map,new BaseSubscriber<ResponseBody>(this){
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE","--  对公提现获取的信息"+"---onError"+e);
                }
                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String value=new String(responseBody.bytes());
                        LogUtils.e("LIJIE","--  对公提现获取的信息"+"---onNext"+value);
                        JSONObject object = new JSONObject(value);
                        JSONObject jsonObject= object.getJSONObject("data");
                        company_name=jsonObject.getString("company_name");
                        uniform_credit_code=jsonObject.getString("uniform_credit_code");
                        bank_account=jsonObject.getString("bank_account");
                        address_tel=jsonObject.getString("address_tel");
                        address=jsonObject.getString("address");
                        name=jsonObject.getString("name");
                        mobile=jsonObject.getString("mobile");
                        contact_number=jsonObject.getString("contact_number");
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /*************************************************************************************************
     * @title    获取银行卡列表
     ************************************************************************************************/
    public void initBanksList(){
        // Shows the tax line in personal mode or the invoice block in company mode. It then
        // applies the cached list of that mode, or fetches it when the cache is still null.
        if (is_person==1){
            id_tv_tax_hint_webi.setVisibility(View.VISIBLE);
            id_ll_invoice_information_webi.setVisibility(View.GONE);
            if (bIndividualCardList!=null){
                // Reusing a cache always selects the first card, position 0, whichever card was
                // picked earlier.
                initListMore(bIndividualCardList,0);
            }else {
                initInterfaceBank();
            }
        }

        if (is_person==2){
            id_tv_tax_hint_webi.setVisibility(View.GONE);
            id_ll_invoice_information_webi.setVisibility(View.VISIBLE);
            if (bCompanyCardList!=null){
                initListMore(bCompanyCardList,0);
            }else {
                initInterfaceBank();
            }
        }
    }

    // 用于获取银行卡列表
    private void initInterfaceBank(){
        // Fetches the card list for the current mode and replaces the cache of that mode. Without
        // a token nothing is sent and both caches stay as they were.
        String token = SharedPreferencesUtil.getToken(this,true);
        if (!TextUtils.isEmpty(token)){
            Map map=new HashMap<>();
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // The list is requested for the mode at the moment of sending. The response is filed
            // into the list of that mode, and shown only if that mode is still selected when the
            // reply arrives.
            final int requestIsPerson = is_person;
            novate.get("/v1/ucentor/banks?is_person="+requestIsPerson,map,new BaseSubscriber<ResponseBody>(this){
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE","--  获取银行卡列表"+"---onError"+e);
                }
                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String value=new String(responseBody.bytes());
                        LogUtils.e("LIJIE","--  获取银行卡列表"+"---onNext"+value);
                        JSONObject object = new JSONObject(value);
                        JSONObject jsonObject= object.getJSONObject("data");
                        // Both personal and company replies update is_auth, so the value left is
                        // from whichever list reply came last.
                        is_auth=jsonObject.optString("is_auth");
                        JSONArray jsonObject2 = jsonObject.getJSONArray("list");

                        // A fresh list is built for each reply, and it is what initListMore
                        // receives below.
                        bCardList = new ArrayList<>();
                        if (jsonObject2.length()>0){
                            // The cache of the requested mode is rebuilt from bCardList after each
                            // item. After the loop, it holds every card of the reply in server
                            // order.
                            for (int i=0; i < jsonObject2.length(); i++){
                                // From here jsonObject refers to the current item, no longer to
                                // data. The data fields it needed were read above.
                                jsonObject = jsonObject2.getJSONObject(i);
                                BankCardList bankCardList=new BankCardList();
                                bankCardList.setId(jsonObject.getString("id"));
                                bankCardList.setUid(jsonObject.getString("uid"));
                                bankCardList.setReal_name(jsonObject.getString("real_name"));
                                bankCardList.setBank_card(jsonObject.getString("bank_card"));
                                bankCardList.setCreate_time(jsonObject.getString("create_time"));
                                bankCardList.setBank_name(jsonObject.getString("bank_name"));
                                bankCardList.setBank(jsonObject.getString("bank"));
                                bankCardList.setBank_type(jsonObject.getString("bank_type"));
                                bankCardList.setBank_address(jsonObject.getString("bank_address"));
                                bankCardList.setBank_id(jsonObject.getString("bank_id"));
                                bankCardList.setBank_code(jsonObject.getString("bank_code"));
                                bankCardList.setIs_person(jsonObject.getString("is_person"));
                                bankCardList.setName(jsonObject.getString("name"));
                                bankCardList.setThumb(jsonObject.getString("thumb"));
                                // The reply's thumb value fills both thumb and bank_thumb.
                                bankCardList.setBank_thumb(jsonObject.getString("thumb"));
                                bCardList.add(bankCardList);
                                if (requestIsPerson==1){
                                    bIndividualCardList = new ArrayList<>();
                                    bIndividualCardList.addAll(bCardList);
                                    // individualSize tracks the personal cache size, which
                                    // initCertificationData uses to choose between the bank panel
                                    // and the add-card row.
                                    individualSize=bIndividualCardList.size();
                                }else {
                                    bCompanyCardList = new ArrayList<>();
                                    bCompanyCardList.addAll(bCardList);
                                }
                            }
                        }else {
                            // An empty reply empties an existing cache in place instead of setting
                            // it to null, so initBanksList will later reuse the empty cache
                            // without fetching. A cache that was still null stays null and is
                            // fetched again next time.
                            bCardList.clear();
                            if (requestIsPerson==1){
                                individualSize=0;
                                if (bIndividualCardList!=null){
                                    bIndividualCardList.clear();
                                }
                            }
                            if (requestIsPerson==2){
                                if (bCompanyCardList!=null){
                                    bCompanyCardList.clear();
                                }
                            }
                        }
                        if (requestIsPerson==is_person){
                            initListMore(bCardList,0);
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Selects the card at index poit and shows it, or clears the selection for an empty list, then
     * lets initBlankOrVerify pick the panel. poit must be below list.size(), or get throws. The
     * substring below needs a card number of at least four characters; "12345678" gives "5678".
     */
    public void initListMore(List<BankCardList> list,int poit){
        if (list.size()>0){
            BankCardList bankCardList=list.get(poit);
            //银行卡号
            bank_card=bankCardList.getBank_card();
            bank_id=bankCardList.getId();
            bank_name=bankCardList.getBank_name();
            bank_thumb=bankCardList.getThumb();
            // 截取卡号后4位
            anBank = bank_card.substring(bank_card.length() - 4);
            // 银行开户的地址
            bank_address = bankCardList.getBank_address();
            //如果为空，则提示补全开户行
            if (TextUtils.isEmpty(bank_address)){
                isBankAddress();
            }

            id_tv_bank_name_webi.setText(bank_name+"（"+anBank+"）");
            //设置银行卡图标
            Glide.with(this)
                    .load(bank_thumb)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(30,30))
                    .into(id_riv_bank_image_webi);
        }else {
            // With no card, the selection is cleared so details of a card from the other mode are
            // not kept.
            bank_card=null;
            bank_id=null;
            bank_name=null;
            bank_thumb=null;
            anBank=null;
            bank_address=null;
        }
        //判断是否实名认证 初始化 实名认证界面
        //判断是对公，初始化添加银行卡界面
        initBlankOrVerify(list);
    }

    //提示补全开户行
    private void isBankAddress(){
        // Returns while a completion dialog is showing. Otherwise it replaces the field with a new
        // dialog that can be closed by touching outside.
        if (bankIncompleteInformationDialog!=null&&bankIncompleteInformationDialog.isShowing()){
            return;
        }
        bankIncompleteInformationDialog = new BankIncompleteInformationDialog(this);
        bankIncompleteInformationDialog.builder();
        bankIncompleteInformationDialog.setCanceledOnTouchOutside(true);
        bankIncompleteInformationDialog.show();
    }

    //判断是对公，初始化添加银行卡界面
    private void initBlankOrVerify(List<BankCardList> list){

        // Personal mode depends on the certification state and queries it first when it is
        // unknown. Company mode decides from the list alone: cards show the bank panel, and no
        // cards show the add-account row.
        if (is_person==1){
            id_ll_company_bank_card_weh.setVisibility(View.GONE);
            if (TextUtils.isEmpty(isCertification)){//认证状态未知时先查询
                initIsCertification();
            }else {
                initCertificationData();
            }
        }

        if (is_person==2){
            id_ll_individual_bank_card_weh.setVisibility(View.GONE);
            id_ll_certification_weh.setVisibility(View.GONE);
            if (list.size()!=0){
                id_view_withdrawal_edition2_bank_information.setVisibility(View.VISIBLE);
                id_ll_company_bank_card_weh.setVisibility(View.GONE);
            }else {
                id_view_withdrawal_edition2_bank_information.setVisibility(View.GONE);
                id_ll_company_bank_card_weh.setVisibility(View.VISIBLE);
            }
        }
    }

    // 用于判断是否认证  Certified：认证过  NoAuthentication：非认证过
    public void initIsCertification(){
        // A reply with code 200 counts as certified, and any other code as not certified. A failed
        // request, a parse error or a missing token leaves isCertification empty, so the next
        // initBlankOrVerify asks again.
        String token = SharedPreferencesUtil.getToken(this,true);
        if (!TextUtils.isEmpty(token)){
            Map map=new HashMap<>();
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.get("/v1/ucentor/banks/real-name",map,new BaseSubscriber<ResponseBody>(this){
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE","--  获取用户认证的真实姓名"+"---onError"+e);
                }
                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String value=new String(responseBody.bytes());
                        LogUtils.e("--  获取用户认证的真实姓名"+"---onNext"+value);
                        JSONObject jsonObject = new JSONObject(value);
                        if (jsonObject.getInt("code")==200){
                            //认证过
                            isCertification="Certified";
                        }else {
                            //非认证过
                            isCertification="NoAuthentication";
                        }
                        // The panels change only after this reply; until then they stay as
                        // initView or the last call left them.
                        initCertificationData();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * @title    初始化显示实名认证界面后修改
     */
    private void initCertificationData() {
        //对私隐藏页面
        id_ll_company_bank_card_weh.setVisibility(View.GONE);

        // Certified: the bank panel shows when individualSize is above zero, otherwise the
        // add-card row. Not certified: only the real-name row shows. The company add-account row
        // is hidden in both cases.
        if (isCertification.equals("Certified")){
            id_ll_certification_weh.setVisibility(View.GONE);
            if (individualSize>0){
                id_view_withdrawal_edition2_bank_information.setVisibility(View.VISIBLE);
                id_ll_individual_bank_card_weh.setVisibility(View.GONE);
            }else {
                id_view_withdrawal_edition2_bank_information.setVisibility(View.GONE);
                id_ll_individual_bank_card_weh.setVisibility(View.VISIBLE);
            }
        }else{
            id_view_withdrawal_edition2_bank_information.setVisibility(View.GONE);
            id_ll_certification_weh.setVisibility(View.VISIBLE);
            id_ll_individual_bank_card_weh.setVisibility(View.GONE);
        }
    }

    /**
     * @title    获取手续费
     */
    private void initFee(String moneyStr){
        // Personal mode only. It asks the server for the withheld amount and the net payout for
        // moneyStr, which is appended to the request path.
        if (is_person==2){
            return;
        }
        // The tax line is cleared first, so figures for an older amount do not stay on screen
        // while the reply is pending.
        id_tv_tax_hint_webi.setText("");
        String token = SharedPreferencesUtil.getToken(this,true);
        if (!TextUtils.isEmpty(token)){
            Map map=new HashMap<>();
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCache(false)
                    .addHeader(AppUtils.getHeader(this))
                    .addLog(true)
                    .build();
            novate.get("/v1/ucentor/banks/calculate/"+moneyStr,map,
                    new BaseSubscriber<ResponseBody>(this){
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    //计算失败
                    LogUtils.e("--  获取手续费"+"---onError"+e);
                }
                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String value=new String(responseBody.bytes());
                        LogUtils.e("--  获取手续费"+"---onNext"+value);
                        JSONObject jsonObject = new JSONObject(value);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");

                        // Compares the values current when the reply arrives, not the ones sent.
                        // An amount above the balance shows the red warning, whatever the server
                        // answered.
                        if (amount_of_money_dou>amount_dou){
                            id_tv_tax_hint_webi.setTextColor(getResources().getColor(R.color.red2));
                            id_tv_tax_hint_webi.setText("输入金额超出账户余额");
                        }else {
                            id_tv_tax_hint_webi.setTextColor(getResources().getColor(R.color.black));
                            // Codes other than 200 and 403 leave the tax line empty, as it was
                            // cleared before sending.
                            if (code==200){
                                jsonObject = jsonObject.getJSONObject("data");
                                // This local amount is the net payout from the reply and hides the
                                // withdrawable-amount field of the same name inside this block.
                                String amount = jsonObject.getString("amount");
                                String fee = jsonObject.getString("fee");
                                // 手续费
                                id_tv_tax_hint_webi.setText("代扣代缴："+ fee+"元"+"\n"+"实际到账："+amount+"元");
                            }else if (code==403){
                                // 显示错误信息
                                id_tv_tax_hint_webi.setText(message);
                            }
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /*************************************************************************************************
     * @title    删除银行卡
     ************************************************************************************************/
    public void initDeleteUcentorBanks(String bank_id){

        // Deletes a card by id after a connectivity check, and refetches the list of the current
        // mode when the code is "200". getString turns a numeric 200 in the JSON into the text
        // "200", so both forms match.
        if (!NetStatusUtil.getStatus(this)){
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        // The progress dialog opens before the token check. The reply handlers below close it with
        // a success or failure message.
        ProgressDialog.getInstance().show(this,"删除中");
        String token = SharedPreferencesUtil.getToken(this,true);
        if (!TextUtils.isEmpty(token)){
            Map map=new HashMap<>();
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.delete("/v1/ucentor/banks/"+bank_id,map,new BaseSubscriber<ResponseBody>(this){
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  删除银行卡"+"---onError"+e);
                    ProgressDialog.getInstance().dismissError("删除失败");
                }
                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String value=new String(responseBody.bytes());
                        LogUtils.e("--  删除银行卡"+"---onNext"+value);
                        JSONObject jsonObject = new JSONObject(value);
                        String code = jsonObject.getString("code");
                        if (code.equals("200")){
                            ProgressDialog.getInstance().initDismissSuccess("删除成功");
                            // 重新获取银行卡列表
                            initInterfaceBank();
                        }else {
                            ProgressDialog.getInstance().dismissError("删除失败");
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /*************************************************************************************************
     * @title    提现申请
     ************************************************************************************************/
    public void initUcentorAccountsWithdrawal(String veriryCode){

        // Posts the withdrawal with the code given by the caller, plus the selected card, the
        // typed amount, the mechanism id and the current mode. It stops with a toast when there is
        // no network.
        if (!NetStatusUtil.getStatus(this)){
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        ProgressDialog.getInstance().show(this,"提交中");
        Map map=new HashMap<>();
        map.put("code",veriryCode);                   //验证码
        // bank_card_id is the card's id field as copied by initListMore, and money is the raw
        // field text, not the parsed double.
        map.put("bank_card_id",bank_id+"");           //银行卡id
        map.put("money",amount_of_money+"");       //代付金额
        map.put("mechanism_id",SharedPreferencesUtil.getMechanismId(this));
        map.put("is_person",is_person+"");            //  1 代表：对私。 2代表 对公
        String token = SharedPreferencesUtil.getToken(this,true);
        if (!TextUtils.isEmpty(token)){
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/v3/ucentor/accounts/withdrawal",map,new BaseSubscriber<ResponseBody>(this){

                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  提现申请"+"---onError"+e);
                    ProgressDialog.getInstance().dismissError(e.getMessage());
                }
                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String value=new String(responseBody.bytes());
                        LogUtils.e("--  提现申请"+"---onNext"+value);
                        JSONObject jsonObject = new JSONObject(value);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");

                        // The verification dialog is closed after any reply that parses, whether
                        // it reports success or failure.
                        if (withdrawVerificationDialog!=null){
                            if (withdrawVerificationDialog.isShowing()){
                                // 提交成功或失败后，直接关闭dialog
                                withdrawVerificationDialog.dismiss();
                            }
                        }

                        if (code==200){

                            JSONObject object = jsonObject.getJSONObject("data");
                            String order_sn = object.getString("order_sn"); //订单号
                            ProgressDialog.getInstance().initDismissSuccess("提现成功");
                            //提现成功就清空editetext
                            id_et_recharge_amount_webi.setText("");
                            // 没有银行名称和提现金额时只提示提现成功，否则进入提现成功页
                            if (TextUtils.isEmpty(bank_name)&&TextUtils.isEmpty(amount_of_money)){
                                // Shown only when both bank_name and amount_of_money are empty; in
                                // every other case the success screen opens instead.
                                ToastUtil.showCustomToast(WithdrawalEdition2HomeActivity.this, "提现成功", getResources().getColor(R.color.toast_color_error));
                            }else {
                                // The success screen receives the order number and card details,
                                // with type 2. This screen then closes, and a MyWalletEvent is
                                // posted to report the withdrawal.
                                Intent intent = new Intent(WithdrawalEdition2HomeActivity.this, SuccessfulWithdrawalsEdition2Activity.class);
                                intent.putExtra("order_sn",order_sn);
                                intent.putExtra("bank_name",bank_name);
                                intent.putExtra("bank_number_end",anBank);
                                intent.putExtra("bank_thumb",bank_thumb);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                                onBackPressed();
                                EventBus.getDefault().post(new MyWalletEvent("提现"));
                            }
                        }else {
                            // Any code other than 200 shows a generic failure in the progress
                            // dialog, and the server message in a toast.
                            ProgressDialog.getInstance().dismissError("提现失败") ;
                            ToastUtil.showCustomToast(WithdrawalEdition2HomeActivity.this, message, getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * @title    国际码
     */
    public void initInternationalCoding(TextView internationCodingText) {
        // Remembers which TextView to fill, then opens the country picker with PICK_CODE so
        // onActivityResult can match the reply.
        this.mTvInternationalCode = internationCodingText;
        startActivityForResult(new Intent(
                getApplicationContext(), PickActivity.class), PICK_CODE);

    }
    /**
     * @title    国际码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for PICK_CODE is handled. The country comes back as JSON in the
        // "country" extra, and a code of 44 is shown as "+44". Nothing changes if parsing yields
        // null or no target view was set.
        if (requestCode == PICK_CODE && resultCode == RESULT_OK) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            if (country != null && mTvInternationalCode != null) {
                //区号
                mTvInternationalCode.setText("+" + country.code);
            }
        }
    }

    // EventBus接收认证状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCertificationState(CertificationEvent event) {
        // Marks the user as authenticated locally and closes an open authentication dialog while
        // the screen is not finishing. isCertification is then cleared, so the refresh below
        // queries the state again through initBlankOrVerify.
        LogUtils.e("LIJIE","message----"+event.getMessage());
        is_auth="1";
        if (!isFinishing()){
            if (bankCompletionAuthInfoDialog!=null){
                if (bankCompletionAuthInfoDialog.isShowing()){
                    bankCompletionAuthInfoDialog.dismiss();
                }
            }
        }
        isCertification="";
        //获取银行卡列表
        initBanksList();
    }

    //补全开户行--返回状态通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeAddBankState(WeAddBankEvent event) {
        //重新获取银行卡列表
        initInterfaceBank();
        // The list refresh starts before the event is read. A message of "3" also closes the
        // branch-completion dialog; other messages only refresh.
        String type=event.getMessage();
        LogUtils.e("LIJIE","type----"+type);
        // 补全开户行
        if (type.equals("3")){
            if (!isFinishing()){
                if (bankIncompleteInformationDialog!=null){
                    if (bankIncompleteInformationDialog.isShowing()){
                        bankIncompleteInformationDialog.dismiss();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the register call in initView, so later events no longer reach
        // this destroyed screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
