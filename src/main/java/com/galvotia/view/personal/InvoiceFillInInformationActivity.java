/*
 * Collects invoice details for an order and sends them to the server: a company name, a tax
 * number, an email, and an invoice type of consultation fee or service fee. The order id and
 * amount arrive as intent extras. On start, initView prefills the three text fields from the last
 * invoice the server returns, and it attaches watchers that restyle the submit button as the
 * fields fill. Tapping submit reads the fields into the shared string fields and, if none is
 * empty, opens a confirmation dialog with them. initInvoicesSubmit posts those same shared fields,
 * and a successful post sets mIsSubmit, which onDestroy uses to close ElectronicInvoiceActivity.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.galvotia.util.view.InvoiceSubmissionInformationDialog;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceFillInInformationActivity extends BaseActivity {

    @BindView(R.id.id_et_company_name_ifii)
    EditText id_et_company_name_ifii;//单位名称
    @BindView(R.id.id_et_tax_id_ifii)
    EditText id_et_tax_id_ifii;//纳税人识别号
    @BindView(R.id.id_iv_consultation_fee_ifii)
    ImageView id_iv_consultation_fee_ifii;//咨询费
    @BindView(R.id.id_iv_service_charge_ifii)
    ImageView id_iv_service_charge_ifii;//服务费
    @BindView(R.id.id_et_email_ifii)
    EditText id_et_email_ifii;//电子邮件
    @BindView(R.id.id_id_tv_invoice_money_ifii)
    TextView id_id_tv_invoice_money_ifii;//发票金额
    @BindView(R.id.id_tv_submission_ifii)
    TextView id_tv_submission_ifii;//提交

    /**
     * company_name, tax_id and email are written by initSubmission and by the prefill response.
     * amount is set only from the intent and is sent unchanged.
     */
    private String company_name,tax_id,amount,email;
    /**
     * Starts at "1", so a consultation-fee invoice is sent unless the service-fee row is tapped;
     * the two row click handlers below are the only other writers.
     */
    private String invoice_type="1";//1：咨询费 2：服务费
    private String order_id;//订单号
    /**
     * Stays 0 until the submit response has code 200, then becomes 1; onDestroy reads it to decide
     * whether to finish ElectronicInvoiceActivity.
     */
    private int mIsSubmit = 0;
    /**
     * Assigned in initView and not reset anywhere in this class.
     */
    public static InvoiceFillInInformationActivity instance=null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_fill_in_information;
    }

    @OnClick(R.id.id_iv_back_ifii)//返回
    public void initBack() {
        onBackPressed() ;
    }

    @OnClick(R.id.id_tv_submission_ifii)//提交
    public void initSubmission() {
        company_name = id_et_company_name_ifii.getText().toString();//单位名称
        tax_id = id_et_tax_id_ifii.getText().toString();//纳税人识别号
        email = id_et_email_ifii.getText().toString();//电子邮件
        // The watchers only change the button's colours and never disable the click, so the form
        // is checked again here. amount and order_id are not checked.
        if(!TextUtils.isEmpty(company_name) && !TextUtils.isEmpty(tax_id) && !TextUtils.isEmpty(email)){
            // invoice_type is passed as the code "1" or "2", not as a label.
            InvoiceSubmissionInformationDialog dialog = new InvoiceSubmissionInformationDialog(this,company_name,
                    tax_id,invoice_type,amount,email);
            dialog.builder();
            dialog.show();
        }else {
            ToastUtil.showCustomToast(this,"请补全发票信息",getResources().getColor(R.color.toast_color_error));
        }
    }

    @OnClick(R.id.id_ll_consultation_fee_ifii)//咨询费
    public void initConsultationFee() {
        // Each row handler selects its own image and deselects the other, so one type always shows
        // as selected and it matches invoice_type.
        id_iv_consultation_fee_ifii.setImageResource(R.mipmap.selected_cc);
        id_iv_service_charge_ifii.setImageResource(R.mipmap.unchecked_cc);
        invoice_type = "1";
    }

    @OnClick(R.id.id_ll_service_charge_ifii)//服务费
    public void initServiceCharge() {
        id_iv_consultation_fee_ifii.setImageResource(R.mipmap.unchecked_cc);
        id_iv_service_charge_ifii.setImageResource(R.mipmap.selected_cc);
        invoice_type = "2";
    }

    @Override
    public void initView() {

        instance = InvoiceFillInInformationActivity.this;

        Intent intent = getIntent();
        // getStringExtra returns null when an extra is absent. In that case the label reads
        // "null元" because string concatenation turns null into "null", and the order is sent as
        // "[null]".
        order_id = intent.getStringExtra("order_id");
        amount = intent.getStringExtra("amount");

        id_id_tv_invoice_money_ifii.setText(amount + "元");//设置合计金额

        //获取最后的发票信息
        initInvoicesInfo();
        // setText fires TextWatchers, so once these are attached, a prefill that arrives later
        // also updates the button style.
        initEdListener();
    }

    /**
     * 输入框监听事件
     */
    private void initEdListener() {

        // Each of the three watchers tests all three fields, not just its own, so the button style
        // reflects the whole form whichever field changed. For example, with company and tax id
        // filled, typing the first email character switches to the certification background with
        // black text, and deleting it goes back to the grey style.
        id_et_company_name_ifii.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(id_et_company_name_ifii.getText().toString()) && !TextUtils.isEmpty(id_et_tax_id_ifii.getText().toString())
                    && !TextUtils.isEmpty(id_et_email_ifii.getText().toString())){

                    id_tv_submission_ifii.setBackgroundResource(R.drawable.certification_btn_bg_shape);
                    id_tv_submission_ifii.setTextColor(getResources().getColor(R.color.black));

                }else {
                    id_tv_submission_ifii.setBackgroundResource(R.drawable.button_corner_shape_focus);
                    id_tv_submission_ifii.setTextColor(getResources().getColor(R.color.gray999999));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same whole-form check as the company-name watcher, so edits to the tax id also
        // re-evaluate the button.
        id_et_tax_id_ifii.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(id_et_company_name_ifii.getText().toString()) && !TextUtils.isEmpty(id_et_tax_id_ifii.getText().toString())
                        && !TextUtils.isEmpty(id_et_email_ifii.getText().toString())){

                    id_tv_submission_ifii.setBackgroundResource(R.drawable.certification_btn_bg_shape);
                    id_tv_submission_ifii.setTextColor(getResources().getColor(R.color.black));

                }else {
                    id_tv_submission_ifii.setBackgroundResource(R.drawable.button_corner_shape_focus);
                    id_tv_submission_ifii.setTextColor(getResources().getColor(R.color.gray999999));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same whole-form check again, for the email field.
        id_et_email_ifii.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(id_et_company_name_ifii.getText().toString()) && !TextUtils.isEmpty(id_et_tax_id_ifii.getText().toString())
                        && !TextUtils.isEmpty(id_et_email_ifii.getText().toString())){

                    id_tv_submission_ifii.setBackgroundResource(R.drawable.certification_btn_bg_shape);
                    id_tv_submission_ifii.setTextColor(getResources().getColor(R.color.black));

                }else {
                    id_tv_submission_ifii.setBackgroundResource(R.drawable.button_corner_shape_focus);
                    id_tv_submission_ifii.setTextColor(getResources().getColor(R.color.gray999999));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    /**
     * 获取最后信息
     */
    private void initInvoicesInfo() {

        // With no network the prefill is skipped with a toast and the fields stay empty; nothing
        // in this class retries it later.
        if(!(NetStatusUtil.isNetworkAvailable(this))) {
            ToastUtil.showCustomToast(this,R.string.net_focus_err,getResources().getColor(R.color.toast_color_error));
            return;
        }

        // The GET sends no parameters; the empty map is passed both to the builder and to the
        // call.
        Map<String, Object> map = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)//不使用缓存
                .addLog(false)
                .build();

        novate.get("/v1/ucentor/electronic-invoices/info", map, new
                BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // Failures are only logged; the form stays as it was and remains editable.
                        LogUtils.e("--  最后一次的开票记录---onError"+e);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            // body.bytes() reads the whole response once, and new String decodes
                            // it with the platform default charset, which is UTF-8 on Android.
                            String json = new String(body.bytes());
                            LogUtils.e("--  最后一次的开票记录---onNext"+json);
                            JSONObject jsonObject = new JSONObject(json);
                            // 获取jsonObject的dataObject数据
                            JSONObject data = jsonObject.getJSONObject("data");
                            // The three values are copied and shown only when this check on the
                            // nested object passes. If any key is missing, getString throws before
                            // any setText runs, so nothing from the response appears on screen.
                            if (data.isNull("data")) {
                                company_name = data.getString("company_name");
                                tax_id = data.getString("tax_id");
                                email = data.getString("email");

                                // These setText calls fire the watchers, so a complete prefill
                                // switches the submit button to its active style.
                                id_et_company_name_ifii.setText(company_name);
                                id_et_tax_id_ifii.setText(tax_id);
                                id_et_email_ifii.setText(email);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 提交开票
     */
    public void initInvoicesSubmit() {

        Map<String, Object> map = new HashMap<>();
        // The order id is wrapped in brackets, so order "123" is sent as "[123]".
        map.put("order_id", "["+order_id+"]");
        map.put("amount",amount);//金额
        // company_name, tax_id and email are read from the shared fields, not from the edit texts.
        // They hold what the last initSubmission read, or the prefill values if submit was never
        // tapped.
        map.put("company_name",company_name);//单位名称
        map.put("tax_id",tax_id);//税号
        map.put("invoice_type",invoice_type);//项目名称类型 1：咨询费 2：服务费
        map.put("email",email);//电子邮件

        // With an empty token the method ends without sending anything and without telling the
        // user.
        String token = SharedPreferencesUtil.getToken(this, true);

        if (!TextUtils.isEmpty(token)) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)//不使用缓存
                    .addLog(false)
                    .build();

            novate.post("/v1/ucentor/electronic-invoices/submit", map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // Only logged; the user sees no message and can tap submit again.
                    LogUtils.e("INVOICE", "----onError---" + e.getMessage());
                }

                @Override
                public void onNext(ResponseBody body) {
                    try {
                        String json = new String(body.bytes());
                        LogUtils.e("INVOICE", "----提交电子发票---" + json);
                        JSONObject jsonObject = new JSONObject(json);
                        // Success is decided by the JSON "code" field alone. A body without "code"
                        // makes getInt throw JSONException, and the catch below only prints it.
                        if (jsonObject.getInt("code")==200) {//响应成功
                            // Set before the success screen starts, so that when this activity is
                            // later destroyed the invoice screen below it is finished too.
                            mIsSubmit = 1;
                            startActivity(new Intent(InvoiceFillInInformationActivity.this, EISubmitSuccessfullyActivity.class));
                        } else {
                            // 响应不成功，获取错误信息
                            String message = jsonObject.getString("message");//错误信息提示
                            ToastUtil.showCustomToast(InvoiceFillInInformationActivity.this,message,getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ElectronicInvoiceActivity is closed only after a successful submit. The null check
        // covers the case where that activity has no live instance reference.
        if (mIsSubmit == 1 && ElectronicInvoiceActivity.instance != null) {
            ElectronicInvoiceActivity.instance.finish();
        }
    }
}
