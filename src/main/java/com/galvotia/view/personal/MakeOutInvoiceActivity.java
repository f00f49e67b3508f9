package com.galvotia.view.personal;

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
import com.galvotia.util.LogUtils;
import com.galvotia.util.view.BillingNoticeDialog;
import com.galvotia.util.view.InvoiceAddressListDialog;
import com.galvotia.util.view.InvoiceCompanyListDialog;
import com.galvotia.view.personal.bean.CompanyList;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.yanzhenjie.album.Album;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开发票: the orders chosen on the invoice list (order_ids, count, money). The invoice title is
 * picked from InvoiceCompanyListDialog / ChoiceCompanyListDialog, the mailing address from
 * InvoiceAddressListDialog, and the qualification image from the album.
 */
public class MakeOutInvoiceActivity extends BaseActivity {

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

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_out_invoice;
    }

    @Override
    public void initView() {
        TextView id_tv_title_oi = findViewById(R.id.id_tv_title_oi);
        id_tv_title_oi.setText("开发票");
        // 传入的订单
        String order_ids = getIntent().getStringExtra("order_ids");
        int count = getIntent().getIntExtra("count", 0);
        String money = getIntent().getStringExtra("money");
        id_tv_invoice_amount.setText("￥" + money);
        id_tv_invoice_order.setText(count + "个订单：" + order_ids);

        // 选择收货地址
        id_fl_invoice_address_empty.setOnClickListener(v -> initAddressList());
        id_tv_choice_address.setOnClickListener(v -> initAddressList());
    }

    private void initAddressList() {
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
     * 发票抬头列表 (普票 "1")
     */
    @OnClick(R.id.id_iv_more_company)
    public void initMoreCompany() {
        new InvoiceCompanyListDialog(this, "1", "").builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * 开票须知: the notice text comes from invoiceTips.
     */
    @OnClick(R.id.id_tv_billing_notice)
    public void initBillingNotice() {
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
        Album.image(this)
                .singleChoice()
                .camera(true)
                .onResult(result -> {
                    id_fl_upload_qualification.setVisibility(View.VISIBLE);
                    id_tv_upload_certificate.setVisibility(View.GONE);
                    Glide.with(this).load(result.get(0).getPath()).into(id_iv_qualification_image);
                })
                .start();
    }

    /**
     * 选中的发票抬头
     */
    public void setCompanyRiseInfo(CompanyList company) {
        id_et_company_name_moi.setText(company.getCompany_name());
        id_tv_duty_paragraph_moi.setText(company.getTax_id());
        id_et_register_address_moi.setText(company.getRegister_address());
        id_et_register_phone_moi.setText(company.getRegister_phone());
        id_et_bank_deposit_moi.setText(company.getBank_deposit());
        id_et_bank_account_moi.setText(company.getBank_num());
    }

    /**
     * 选中的公司名称与税号
     */
    public void setInvoiceRise(String name, String code) {
        id_et_company_name_moi.setText(name);
        id_tv_duty_paragraph_moi.setText(code);
    }

    /**
     * 选中的收货地址: the name, phone and address text of the row (its id is not needed here).
     */
    public void setAddressInfo(String name, String mobile, String address, String id) {
        id_fl_invoice_address_empty.setVisibility(View.GONE);
        id_rl_invoice_address_info.setVisibility(View.VISIBLE);
        id_tv_address_name.setText(name);
        id_tv_address_phone.setText(mobile);
        id_tv_address_info.setText(address);
    }
}
