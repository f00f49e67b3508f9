/*
 * Collects an invoice request for orders passed in through the Intent, and keeps the user's
 * choices in string-coded fields (type, project, way, express, address id, image path). The click
 * handlers set these fields and switch the matching sections on or off. The helper dialogs report
 * back through the public setters, which fill the title, tax id, bank and address views.
 * Submission reads the views and fields together and rejects the first missing field in a fixed
 * order. It then needs a checked agreement box, and only after that builds a multipart request
 * that carries just the parts for the chosen type and way.
 */
package com.galvotia.view.personal;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.BitmapUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.WriteInvoiceEvent;
import com.galvotia.util.view.BillingNoticeDialog;
import com.galvotia.util.view.ChoiceCompanyListDialog;
import com.galvotia.util.view.InvoiceAddressListDialog;
import com.galvotia.util.view.InvoiceCompanyListDialog;
import com.galvotia.view.personal.bean.CompanyList;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开发票: the orders chosen on the invoice list (order_ids, count, money). The tabs choose an
 * ordinary or a special invoice (the special one adds the bank data and the qualification image)
 * and an electronic one (sent to an email) or a paper one (sent by the chosen express to an
 * address). The invoice title is picked from InvoiceCompanyListDialog or looked up by name (查询,
 * ChoiceCompanyListDialog for several matches), the address from InvoiceAddressListDialog and the
 * qualification image from the album. 提交 refuses empty fields, sends the invoice and tells the
 * invoice list to show the history (WriteInvoiceEvent).
 */
public class MakeOutInvoiceActivity extends BaseActivity {

    /**
     * ButterKnife fills these views, and initView already uses them, so the binding has to happen
     * before initView runs.
     */
    @BindView(R.id.id_iv_more_company)
    ImageView id_iv_more_company;
    @BindView(R.id.id_tv_billing_notice)
    TextView id_tv_billing_notice;
    @BindView(R.id.id_ch_agree_treaty)
    CheckBox id_ch_agree_treaty;
    @BindView(R.id.id_ll_special_invoice)
    LinearLayout id_ll_special_invoice;
    @BindView(R.id.id_fl_qualification_certificate)
    FrameLayout id_fl_qualification_certificate;
    @BindView(R.id.id_ll_consultation_fee_ifii)
    LinearLayout id_ll_consultation_fee_ifii;
    @BindView(R.id.id_ll_service_charge_ifii)
    LinearLayout id_ll_service_charge_ifii;
    @BindView(R.id.id_iv_consultation_fee_ifii)
    ImageView id_iv_consultation_fee_ifii;
    @BindView(R.id.id_iv_service_charge_ifii)
    ImageView id_iv_service_charge_ifii;
    @BindView(R.id.id_tv_ordinary_invoice)
    TextView id_tv_ordinary_invoice;
    @BindView(R.id.id_tv_special_invoice)
    TextView id_tv_special_invoice;
    @BindView(R.id.id_tv_invoice_amount)
    TextView id_tv_invoice_amount;
    @BindView(R.id.id_tv_invoice_order)
    TextView id_tv_invoice_order;
    @BindView(R.id.id_fl_ordinary_express)
    FrameLayout id_fl_ordinary_express;
    @BindView(R.id.id_iv_ordinary_select)
    ImageView id_iv_ordinary_select;
    @BindView(R.id.id_tv_ordinary_text)
    TextView id_tv_ordinary_text;
    @BindView(R.id.id_fl_ShunFeng_express)
    FrameLayout id_fl_ShunFeng_express;
    @BindView(R.id.id_iv_ShunFeng_select)
    ImageView id_iv_ShunFeng_select;
    @BindView(R.id.id_tv_ShunFeng_text)
    TextView id_tv_ShunFeng_text;
    @BindView(R.id.id_tv_electron_invoice)
    TextView id_tv_electron_invoice;
    @BindView(R.id.id_tv_paper_invoice)
    TextView id_tv_paper_invoice;
    @BindView(R.id.id_tv_invoice_type_tip)
    TextView id_tv_invoice_type_tip;
    @BindView(R.id.id_fl_email_moi)
    FrameLayout id_fl_email_moi;
    @BindView(R.id.id_ll_express_info)
    LinearLayout id_ll_express_info;
    @BindView(R.id.id_et_company_name_moi)
    EditText id_et_company_name_moi;
    @BindView(R.id.id_tv_duty_paragraph_moi)
    TextView id_tv_duty_paragraph_moi;
    @BindView(R.id.id_et_register_address_moi)
    EditText id_et_register_address_moi;
    @BindView(R.id.id_et_register_phone_moi)
    EditText id_et_register_phone_moi;
    @BindView(R.id.id_et_bank_deposit_moi)
    EditText id_et_bank_deposit_moi;
    @BindView(R.id.id_et_bank_account_moi)
    EditText id_et_bank_account_moi;
    @BindView(R.id.id_et_email_moi)
    EditText id_et_email_moi;
    @BindView(R.id.id_fl_upload_qualification)
    FrameLayout id_fl_upload_qualification;
    @BindView(R.id.id_iv_qualification_image)
    ImageView id_iv_qualification_image;
    @BindView(R.id.id_tv_upload_certificate)
    TextView id_tv_upload_certificate;
    @BindView(R.id.id_fl_invoice_address_empty)
    FrameLayout id_fl_invoice_address_empty;
    @BindView(R.id.id_rl_invoice_address_info)
    RelativeLayout id_rl_invoice_address_info;
    @BindView(R.id.id_tv_choice_address)
    TextView id_tv_choice_address;
    @BindView(R.id.id_tv_address_name)
    TextView id_tv_address_name;
    @BindView(R.id.id_tv_address_phone)
    TextView id_tv_address_phone;
    @BindView(R.id.id_tv_address_info)
    TextView id_tv_address_info;
    @BindView(R.id.id_tv_query_company)
    TextView id_tv_query_company;
    @BindView(R.id.id_tv_submit_invoice)
    TextView id_tv_submit_invoice;

    /**
     * Both come from the Intent and are sent unchanged as "order_ids" and "money" when the invoice
     * is submitted.
     */
    private String order_ids, money;
    private String mInvoiceType = "1"; // 1 普通发票 2 专用发票
    private String mProjectType = "1"; // 项目名称 1 咨询费 2 服务费
    private String mInvoiceWay = "1"; // 1 电子发票 2 纸质发票
    private String mExpressType = "1"; // 1 普通快递 2 顺丰快递
    /**
     * Stays null until setAddressInfo runs, and a paper invoice cannot be submitted while it is
     * empty.
     */
    private String mAddressId; // 收货地址id
    /**
     * A value containing "http" is sent as text and any other value is sent as a file upload, so
     * which setter wrote it last decides the request body.
     */
    private String path; // 资质证明: 抬头带来的网络图片或选择的本地图片

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_out_invoice;
    }

    @Override
    public void initView() {
        TextView id_tv_title_oi = findViewById(R.id.id_tv_title_oi);
        id_tv_title_oi.setText("开发票");
        // 传入的订单
        order_ids = getIntent().getStringExtra("order_ids");
        // Defaults to 0 when the extra is missing, and it is only used in the order summary text.
        int count = getIntent().getIntExtra("count", 0);
        money = getIntent().getStringExtra("money");
        id_tv_invoice_amount.setText("￥" + money);
        id_tv_invoice_order.setText(count + "个订单：" + order_ids);

        // 发票类型
        id_tv_ordinary_invoice.setOnClickListener(v -> initInvoiceType("1"));
        id_tv_special_invoice.setOnClickListener(v -> initInvoiceType("2"));
        // 项目名称
        id_ll_consultation_fee_ifii.setOnClickListener(v -> initProjectType("1"));
        id_ll_service_charge_ifii.setOnClickListener(v -> initProjectType("2"));
        // 电子发票 / 纸质发票
        id_tv_electron_invoice.setOnClickListener(v -> initInvoiceWay("1"));
        id_tv_paper_invoice.setOnClickListener(v -> initInvoiceWay("2"));
        // 快递方式
        id_fl_ordinary_express.setOnClickListener(v -> initExpressType("1"));
        id_fl_ShunFeng_express.setOnClickListener(v -> initExpressType("2"));
        // 公司名称查询税号
        id_tv_query_company.setOnClickListener(v -> initInvoiceDuty(id_et_company_name_moi.getText().toString()));
        // 提交
        id_tv_submit_invoice.setOnClickListener(v -> initSubmitInvoice());
        // 选择收货地址
        id_fl_invoice_address_empty.setOnClickListener(v -> initAddressList());
        id_tv_choice_address.setOnClickListener(v -> initAddressList());

        // Applying the default codes once makes the tab styles, section visibility and tip text
        // match the fields before any tap.
        initInvoiceType(mInvoiceType);
        initProjectType(mProjectType);
        initInvoiceWay(mInvoiceWay);
        initExpressType(mExpressType);
    }

    /**
     * 普通发票 "1" / 专用发票 "2": the special one shows the bank data and the qualification image.
     */
    private void initInvoiceType(String type) {
        // Hiding the special section keeps its text, but initSubmitInvoice checks and sends those
        // fields only while the type is "2".
        mInvoiceType = type;
        boolean special = type.equals("2");
        initTab(id_tv_ordinary_invoice, !special);
        initTab(id_tv_special_invoice, special);
        id_ll_special_invoice.setVisibility(special ? View.VISIBLE : View.GONE);
        id_fl_qualification_certificate.setVisibility(special ? View.VISIBLE : View.GONE);
    }

    /**
     * 项目名称: 咨询费 "1" / 服务费 "2"
     */
    private void initProjectType(String type) {
        mProjectType = type;
        id_iv_consultation_fee_ifii.setImageResource(type.equals("1") ? R.mipmap.selected_cc : R.mipmap.unchecked_cc);
        id_iv_service_charge_ifii.setImageResource(type.equals("2") ? R.mipmap.selected_cc : R.mipmap.unchecked_cc);
    }

    /**
     * 电子发票 "1" (发送至邮箱) / 纸质发票 "2" (快递至收货地址)
     */
    private void initInvoiceWay(String way) {
        // Only one delivery target is shown at a time, and initSubmitInvoice requires and sends
        // only the one that matches the way.
        mInvoiceWay = way;
        boolean paper = way.equals("2");
        initTab(id_tv_electron_invoice, !paper);
        initTab(id_tv_paper_invoice, paper);
        id_fl_email_moi.setVisibility(paper ? View.GONE : View.VISIBLE);
        id_ll_express_info.setVisibility(paper ? View.VISIBLE : View.GONE);
        id_tv_invoice_type_tip.setText(paper ? "纸质发票将快递至您选择的收货地址" : "电子发票将发送至您填写的电子邮箱");
    }

    /**
     * 普通快递 "1" / 顺丰快递 "2"
     */
    private void initExpressType(String type) {
        mExpressType = type;
        // Each option's icon is chosen separately by comparing with its own code, so exactly one
        // shows as selected when the code is "1" or "2".
        id_iv_ordinary_select.setImageResource(type.equals("1") ? R.mipmap.selected_cc : R.mipmap.unchecked_cc);
        id_iv_ShunFeng_select.setImageResource(type.equals("2") ? R.mipmap.selected_cc : R.mipmap.unchecked_cc);
    }

    /**
     * A selected tab is dark and bold and an unselected one is gray and normal, and this is the
     * only styling the tabs get.
     */
    private void initTab(TextView tab, boolean selected) {
        tab.setTextColor(getResources().getColor(selected ? R.color.color_333333 : R.color.gray999999));
        tab.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
    }

    private void initAddressList() {
        // The dialog gets this activity; setAddressInfo is the method here that fills the address
        // views and mAddressId.
        new InvoiceAddressListDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    @OnClick(R.id.id_ib_back_oi)
    public void initBack() {
        finish();
    }

    /**
     * 发票抬头列表 of the chosen invoice type
     */
    @OnClick(R.id.id_iv_more_company)
    public void initMoreCompany() {
        // Passes the current invoice type, so the list opened depends on which tab is selected at
        // the moment.
        new InvoiceCompanyListDialog(this, mInvoiceType, "").builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * 开票须知: the notice text comes from invoiceTips.
     */
    @OnClick(R.id.id_tv_billing_notice)
    public void initBillingNotice() {
        // Builds its own client without parameters, and the notice is shown only after the
        // response arrives.
        new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/invoice/invoiceTips", new HashMap<>(), new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("DEVTAG", "开票须知onError－－－");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // With optJSONObject a missing "data" gives null, so no dialog opens
                            // and no error is shown; missing "desc" or "confirm" become empty
                            // strings.
                            JSONObject data = new JSONObject(new String(responseBody.bytes())).optJSONObject("data");
                            if (data != null) {
                                new BillingNoticeDialog(MakeOutInvoiceActivity.this, 1,
                                        data.optString("desc"), data.optString("confirm")).builder().show();
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 第一次选择资质图片
     */
    @OnClick(R.id.id_tv_upload_certificate)
    public void initUploadCert() {
        initSelectImage();
    }

    /**
     * 重新选择资质图片
     */
    @OnClick(R.id.id_tv_upload_again)
    public void initUploadAgain() {
        initSelectImage();
    }

    private void initSelectImage() {
        // Allows one image, from the album or the camera; the result replaces any certificate url
        // that a chosen title put into path.
        Album.image(this)
                .singleChoice()
                .camera(true)
                .onResult(result -> {
                    id_fl_upload_qualification.setVisibility(View.VISIBLE);
                    id_tv_upload_certificate.setVisibility(View.GONE);
                    // With single choice the first result is the image; path then holds the
                    // compressed local path, which is later uploaded as a file.
                    path = BitmapUtil.compressImageUpload(result.get(0).getPath());
                    Glide.with(this).load(path).into(id_iv_qualification_image);
                })
                .start();
    }

    /**
     * 选中的发票抬头
     */
    public void setCompanyRiseInfo(CompanyList company) {
        // Fills all six fields whatever the invoice type, so switching to special later finds the
        // bank data already filled in.
        id_et_company_name_moi.setText(company.getCompany_name());
        id_tv_duty_paragraph_moi.setText(company.getTax_id());
        id_et_register_address_moi.setText(company.getRegister_address());
        id_et_register_phone_moi.setText(company.getRegister_phone());
        id_et_bank_deposit_moi.setText(company.getBank_deposit());
        id_et_bank_account_moi.setText(company.getBank_num());
        // 抬头已有的资质证明图片
        path = company.getTax_certificate();
        if (!TextUtils.isEmpty(path)) {
            id_fl_upload_qualification.setVisibility(View.VISIBLE);
            id_tv_upload_certificate.setVisibility(View.GONE);
            Glide.with(this).load(path).into(id_iv_qualification_image);
        }
    }

    /**
     * 选中的公司名称与税号
     */
    public void setInvoiceRise(String name, String code) {
        id_et_company_name_moi.setText(name);
        id_tv_duty_paragraph_moi.setText(code);
    }

    /**
     * 选中的收货地址: the name, phone and address text of the row, and its id.
     */
    public void setAddressInfo(String name, String mobile, String address, String id) {
        // Swapping the empty placeholder for the filled row happens only here, and a later choice
        // overwrites both the id and the text.
        mAddressId = id;
        id_fl_invoice_address_empty.setVisibility(View.GONE);
        id_rl_invoice_address_info.setVisibility(View.VISIBLE);
        id_tv_address_name.setText(name);
        id_tv_address_phone.setText(mobile);
        id_tv_address_info.setText(address);
    }

    /**
     * 获取公司名称税号: one match fills the name and tax id, several open ChoiceCompanyListDialog.
     */
    private void initInvoiceDuty(String str) {
        new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/invoice/invoice?keywords=" + str, new HashMap<>(), new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("DEVTAG", "公司名获取税号onError－－－");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
                            List<CompanyList> list = new ArrayList<>();
                            // Only code 200 is parsed; any other code leaves the list empty and
                            // ends in the not-found toast. A missing object on the
                            // data.result.data path throws and shows nothing.
                            if (jsonObject.getInt("code") == 200) {
                                JSONArray items = jsonObject.getJSONObject("data").getJSONObject("result")
                                        .getJSONObject("data").optJSONArray("items");
                                // A missing "items" array counts as no match rather than an error.
                                if (items != null) {
                                    for (int i = 0; i < items.length(); i++) {
                                        CompanyList companyList = new CompanyList();
                                        companyList.setCompany_name(items.getJSONObject(i).getString("name"));
                                        companyList.setTax_id(items.getJSONObject(i).getString("credit_no"));
                                        list.add(companyList);
                                    }
                                }
                            }
                            // Example: one item fills the name and tax id directly, three items
                            // open the chooser, and zero items show the error toast.
                            if (list.size() == 1) {
                                setInvoiceRise(list.get(0).getCompany_name(), list.get(0).getTax_id());
                            } else if (list.size() > 1) {
                                new ChoiceCompanyListDialog(MakeOutInvoiceActivity.this, list).builder().show();
                            } else {
                                ToastUtil.showCustomToast(MakeOutInvoiceActivity.this, "没有查到该公司，请核对后在输入", getResources().getColor(R.color.toast_color_error));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 提交开票: refuses empty fields of the chosen invoice type and way; the agreement box is
     * checked (and the notice shown) on the first tap when it was not.
     */
    private void initSubmitInvoice() {
        // All fields are read whatever the type and way, and each branch below uses only the ones
        // that apply.
        String company_name = id_et_company_name_moi.getText().toString();
        String tax_id = id_tv_duty_paragraph_moi.getText().toString();
        String register_address = id_et_register_address_moi.getText().toString();
        String register_phone = id_et_register_phone_moi.getText().toString();
        String bank_deposit = id_et_bank_deposit_moi.getText().toString();
        String bank_num = id_et_bank_account_moi.getText().toString();
        String email = id_et_email_moi.getText().toString();
        // Holds the label of the first empty field, checked in order: name, tax id, the special
        // fields, then email or address. Example: a special invoice missing both bank account and
        // email reports only 银行账号.
        String empty = null;
        if (TextUtils.isEmpty(company_name)) {
            empty = "公司名称";
        } else if (TextUtils.isEmpty(tax_id)) {
            empty = "税号";
        } else if (mInvoiceType.equals("2")) {
            if (TextUtils.isEmpty(register_address)) {
                empty = "注册地址";
            } else if (TextUtils.isEmpty(register_phone)) {
                empty = "注册电话";
            } else if (TextUtils.isEmpty(bank_deposit)) {
                empty = "开户银行";
            } else if (TextUtils.isEmpty(bank_num)) {
                empty = "银行账号";
            } else if (TextUtils.isEmpty(path)) {
                empty = "一般纳税人资质证明";
            }
        }
        // Delivery is checked only after the invoice fields pass, so only one missing field is
        // ever reported at a time.
        if (empty == null) {
            if (mInvoiceWay.equals("1") && TextUtils.isEmpty(email)) {
                empty = "电子邮箱";
            } else if (mInvoiceWay.equals("2") && TextUtils.isEmpty(mAddressId)) {
                empty = "收货地址";
            }
        }
        if (empty != null) {
            ToastUtil.showCustomToast(this, empty + "不能为空 请检查", getResources().getColor(R.color.toast_color_error));
            return;
        }
        // The first tap with the box unchecked ticks it for the user and shows the notice without
        // submitting, so a second tap is needed to send.
        if (!id_ch_agree_treaty.isChecked()) {
            id_ch_agree_treaty.setChecked(true);
            initBillingNotice();
            return;
        }

        // The common parts go first, and the conditional parts below match the same type and way
        // checks that validation used.
        MultipartBody.Builder body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("order_ids", order_ids)
                .addFormDataPart("money", money)
                .addFormDataPart("type", mInvoiceType)
                .addFormDataPart("invoice_type", mProjectType)
                .addFormDataPart("invoice_way", mInvoiceWay)
                .addFormDataPart("company_name", company_name)
                .addFormDataPart("tax_id", tax_id);
        // Reaching this point with type "2" means validation found path non-empty.
        if (mInvoiceType.equals("2")) {
            body.addFormDataPart("register_address", register_address)
                    .addFormDataPart("register_phone", register_phone)
                    .addFormDataPart("bank_deposit", bank_deposit)
                    .addFormDataPart("bank_num", bank_num);
            // 网络图片传地址, 本地图片传文件
            if (path.contains("http")) {
                body.addFormDataPart("certificate", path);
            } else {
                File file = new File(path);
                // A local image is sent as a binary part named after the file, with a generic
                // octet-stream type.
                body.addFormDataPart("certificate", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        // An electronic invoice carries only the email; a paper one carries the address id and the
        // express code instead.
        if (mInvoiceWay.equals("1")) {
            body.addFormDataPart("email", email);
        } else {
            body.addFormDataPart("addr_id", mAddressId)
                    .addFormDataPart("express_type", mExpressType);
        }
        // The request is built directly with OkHttp, so the mechanism id and token headers are set
        // here by hand instead of through AppUtils.getHeader.
        Request request = new Request.Builder()
                // inferred path, beside invoice/payable-create
                .url(RequestPath.SERVER_PATH_I + "/api/api/invoice/create")
                .post(body.build())
                .addHeader("X-Mechanism-Id", SharedPreferencesUtil.getMechanismId(this))
                .addHeader("Authorization", SharedPreferencesUtil.getToken(this, true))
                .build();
        // OkHttp runs this callback off the main thread; a network failure is only logged and the
        // user sees nothing.
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("DEVTAG", "提交开票onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is parsed on the background thread, and a body that is not JSON is
                    // caught here without any message to the user.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // The toasts and finish touch the UI, so they are posted to the main thread.
                    runOnUiThread(() -> {
                        if (jsonObject.optInt("code") == 200) {
                            ToastUtil.showCustomToast(MakeOutInvoiceActivity.this, "提交成功", getResources().getColor(R.color.toast_color_correct));
                            // 发票列表切换到开票历史
                            EventBus.getDefault().post(new WriteInvoiceEvent("开票成功"));
                            finish();
                        } else {
                            ToastUtil.showCustomToast(MakeOutInvoiceActivity.this, jsonObject.optString("msg"), getResources().getColor(R.color.toast_color_error));
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
