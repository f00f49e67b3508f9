/*
 * Lets the user add an invoice header or edit an existing one, and submits it to the server. An
 * invoice header is a company name and tax id; the special kind also needs a registered address,
 * phone, bank, account and a qualification image. initView wires the listeners, then initIntent
 * picks the ordinary or special layout from the launching intent and fills the fields in edit
 * mode, then initInvoiceTips loads the text for the agreement dialog. Typing a company name shows
 * a query button, and initInvoiceDuty looks the name up and fills the tax id; the flag field tells
 * the name watcher that the next change came from that lookup. A submit click validates the
 * fields, copies them into the snake_case fields and calls initCreateInvoice, whose OkHttp
 * callback passes success to the handler, which posts a CompanyRiseEvent and leaves the screen.
 */
package com.galvotia.view.personal;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.BitmapUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.CompanyRiseEvent;
import com.galvotia.util.view.BillingNoticeDialog;
import com.galvotia.util.view.ChoiceCompanyListDialog;
import com.galvotia.util.view.EditTextWithDel;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.multipicture.ImagePreviewActivity1;
import com.galvotia.util.view.multipicture.base.NineGrid;
import com.galvotia.view.personal.bean.CompanyList;
import com.qiniu.android.http.MultipartBody;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddInvoiceHeadActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_ib_back_head) ImageButton id_ib_back_head;
    @BindView(R.id.id_et_company_name_moi) EditText id_et_company_name_moi;
    /**
     * This image and id_iv_switch_on_aih act as one toggle: off visible means ordinary, on visible
     * means special. initIntent, onClick and the cancel popup flip both images together with the
     * special-field panel, the common submit button and the bottom bar.
     */
    @BindView(R.id.id_iv_switch_off_aih) ImageView id_iv_switch_off_aih;
    /**
     * Shows the tax id with a space after each group of four characters; the submit handlers strip
     * those spaces before sending.
     */
    @BindView(R.id.id_tv_duty_paragraph_moi) TextView id_tv_duty_paragraph_moi;
    @BindView(R.id.id_ll_special_invoice) LinearLayout id_ll_special_invoice;
    @BindView(R.id.id_et_register_address_moi) EditTextWithDel id_et_register_address_moi;
    @BindView(R.id.id_et_register_phone_moi) EditTextWithDel id_et_register_phone_moi;
    @BindView(R.id.id_et_bank_deposit_moi) EditTextWithDel id_et_bank_deposit_moi;
    @BindView(R.id.id_et_bank_account_moi) EditTextWithDel id_et_bank_account_moi;
    @BindView(R.id.id_iv_switch_on_aih) ImageView id_iv_switch_on_aih;
    @BindView(R.id.id_tv_submit_invoice_common) TextView id_tv_submit_invoice_common;
    @BindView(R.id.id_tv_submit_invoice_special) TextView id_tv_submit_invoice_special;
    @BindView(R.id.id_fl_upload_qualification) FrameLayout id_fl_upload_qualification;
    @BindView(R.id.id_iv_qualification_image) ImageView id_iv_qualification_image;
    @BindView(R.id.id_ll_invoice_bottom) LinearLayout id_ll_invoice_bottom;
    @BindView(R.id.id_tv_upload_certificate) TextView id_tv_upload_certificate;
    @BindView(R.id.id_tv_query_company) TextView id_tv_query_company;
    /**
     * Reused for the full-screen preview: it is cleared and refilled with the single certificate
     * image on each tap.
     */
    private final ArrayList<NineGrid> list = new ArrayList<>();
    @BindView(R.id.id_ch_agree_treaty) CheckBox id_ch_agree_treaty;
    /**
     * Agreement dialog text from initInvoiceTips; it stays null if that request was skipped
     * offline, failed or returned no data.
     */
    private String desc;
    private String confirm;

    /**
     * Snapshots of the form, taken when a submit button is clicked. initCreateInvoice builds the
     * request body from them, and the handler reads company_name for the event. The ordinary
     * submit only refreshes company_name and tax_id.
     */
    private String company_name;
    private String tax_id;
    private String register_address;
    private String bank_num;
    private String bank_deposit;
    private String register_phone;

    /**
     * Replaced by a new popup from initCancelAuth each time the "on" switch is tapped.
     */
    private PopupWindow cancelAuth;
    /**
     * Certificate image location: the saved certificate value of the header being edited, or the
     * value BitmapUtil.compressImageUpload returned for the picked image. initCreateInvoice sends
     * a value containing "http" as text and otherwise uploads it as a file.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_invoice_head;
    }

    /**
     * initListener runs before initIntent, so the setText calls that fill edit mode already reach
     * the company-name watcher. The watcher sees the original name there and restores the tax id
     * rather than clearing it.
     */
    @Override
    public void initView() {
        initListener();
        initIntent();//判断是添加抬头还是修改抬头
        initInvoiceTips();
    }

    //用来传输要传个页面数据
    private int mType;
    /**
     * Filled only in edit mode. id selects the update URL. companyName and taxId are the original
     * values: the watcher uses them to restore the tax id, and the event reports companyName as
     * the old name.
     */
    private String id;
    private String taxId;
    private String companyName;

    /**
     * In edit mode the header comes from the serializable "companyList" extra and the layout
     * follows its type. In add mode only the "invoice_type" extra is read and the form starts
     * empty. In both modes a type other than "1" selects the special layout.
     */
    private void initIntent() {
        Intent intent = getIntent();
        mType = intent.getIntExtra("type", 0);//人为定义0为添加发票抬头，1为修改发票抬头
        if (mType == 1) {//编辑抬头
            CompanyList companyList = (CompanyList) intent.getSerializableExtra("companyList");
            if (companyList != null) {
                id = companyList.getId();
                String type = companyList.getType();//1普票 2专票
                companyName = companyList.getCompany_name();
                taxId = companyList.getTax_id();
                String registerAddress = companyList.getRegister_address();
                String registerPhone = companyList.getRegister_phone();
                String bankDeposit = companyList.getBank_deposit();
                String bankNum = companyList.getBank_num();
                // The saved certificate value is kept in path, so a special header can be
                // resubmitted without picking a new image.
                path = companyList.getTax_certificate();
                id_et_company_name_moi.setText(companyName);
                // The regex adds a space after each run of four word characters that does not end
                // the string. For example, 1234567890ABCDEFGH becomes 1234 5678 90AB CDEF GH, and
                // a 16-character id gets no trailing space.
                id_tv_duty_paragraph_moi.setText(taxId.replaceAll("\\w{4}(?!$)", "$0 "));//税号每隔四位插入一个空格
                if (type.equals("1")) {//普票
                    id_tv_submit_invoice_common.setVisibility(View.VISIBLE);
                    id_ll_invoice_bottom.setVisibility(View.GONE);
                    id_iv_switch_off_aih.setVisibility(View.VISIBLE);
                    id_iv_switch_on_aih.setVisibility(View.GONE);
                    id_ll_special_invoice.setVisibility(View.GONE);
                } else {                         //专票
                    id_ll_special_invoice.setVisibility(View.VISIBLE);
                    id_ll_invoice_bottom.setVisibility(View.VISIBLE);
                    id_tv_submit_invoice_common.setVisibility(View.GONE);
                    id_iv_switch_off_aih.setVisibility(View.GONE);
                    id_iv_switch_on_aih.setVisibility(View.VISIBLE);
                    id_et_register_address_moi.setText(registerAddress);
                    id_et_register_phone_moi.setText(registerPhone);
                    id_et_bank_deposit_moi.setText(bankDeposit);
                    id_et_bank_account_moi.setText(bankNum);
                    // With a saved image, the image frame replaces the upload prompt and Glide
                    // loads the image without its disk cache; with no image, the prompt stays.
                    if (!TextUtils.isEmpty(path)) {//已有资质证明图片
                        id_fl_upload_qualification.setVisibility(View.VISIBLE);
                        id_tv_upload_certificate.setVisibility(View.GONE);
                        Glide.with(this).load(path).apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(id_iv_qualification_image);
                    } else {//加号
                        id_fl_upload_qualification.setVisibility(View.GONE);
                        id_tv_upload_certificate.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else { //添加抬头
            // Add mode fills no fields; it only sets which kind-specific views are visible.
            String invoice_type = intent.getStringExtra("invoice_type");
            if (invoice_type.equals("1")) {//普票
                id_tv_submit_invoice_common.setVisibility(View.VISIBLE);
                id_ll_invoice_bottom.setVisibility(View.GONE);
                id_iv_switch_off_aih.setVisibility(View.VISIBLE);
                id_iv_switch_on_aih.setVisibility(View.GONE);
                id_ll_special_invoice.setVisibility(View.GONE);
            } else {                           //专票
                id_ll_special_invoice.setVisibility(View.VISIBLE);
                id_ll_invoice_bottom.setVisibility(View.VISIBLE);
                id_tv_submit_invoice_common.setVisibility(View.GONE);
                id_iv_switch_off_aih.setVisibility(View.GONE);
                id_iv_switch_on_aih.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initListener() {
        id_ib_back_head.setOnClickListener(this);
        id_iv_switch_off_aih.setOnClickListener(this);//开关切换普票
        id_iv_switch_on_aih.setOnClickListener(this);//开关切换专票
        id_iv_qualification_image.setOnClickListener(this);
        id_tv_submit_invoice_common.setOnClickListener(this);
        id_tv_submit_invoice_special.setOnClickListener(this);
        id_tv_query_company.setOnClickListener(this);

        // Ticking the box shows the billing notice with the loaded desc and confirm text.
        // Unticking sets the box back to checked and shows the notice again, so once ticked the
        // box stays ticked.
        id_ch_agree_treaty.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                BillingNoticeDialog billingNoticeDialog = new BillingNoticeDialog(AddInvoiceHeadActivity.this, 2, desc, confirm);
                billingNoticeDialog.builder().show();
            } else {
                id_ch_agree_treaty.setChecked(true);
                BillingNoticeDialog billingNoticeDialog = new BillingNoticeDialog(AddInvoiceHeadActivity.this, 2, desc, confirm);
                billingNoticeDialog.builder().show();
            }
        });

        id_et_company_name_moi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole trimmed field rather than s. An empty name hides the query
                // button. The original edit-mode name restores its formatted tax id and returns.
                // Any other name clears the tax id and shows the query button, unless flag marks
                // this change as the lookup's own setText; in that case the button stays hidden
                // and flag is reset.
                String charSequence = id_et_company_name_moi.getText().toString().trim();//公司名称
                if (!TextUtils.isEmpty(charSequence)) {  //非空
                    if (charSequence.equals(companyName)) {//与修改前的公司名称相等时,直接填充税号
                        id_tv_query_company.setVisibility(View.GONE);
                        String s1 = taxId.replaceAll("\\w{4}(?!$)", "$0 ");
                        id_tv_duty_paragraph_moi.setText(s1);//税号每隔四位插入一个空格
                        return;
                    } else {
                        if (flag) {
                            id_tv_query_company.setVisibility(View.GONE);
                            flag = false;
                        } else {
                            id_tv_query_company.setVisibility(View.VISIBLE);
                        }
                    }
                } else {  //为空
                    id_tv_query_company.setVisibility(View.GONE);
                }
                // Reached for an empty or changed name, because a tax id from an earlier name no
                // longer applies. Code that sets both fields must set the name first, as
                // initInvoiceDuty and setInvoiceRise do, or this line wipes the tax id they just
                // set.
                id_tv_duty_paragraph_moi.setText("");//清空税号
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        id_et_company_name_moi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the query button; the next edit that qualifies shows it
                // again.
                if (!hasFocus) {//失去焦点
                    id_tv_query_company.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Does nothing when NetStatusUtil reports no network. On a response, desc and confirm are read
     * only when the data object exists and is non-empty. A missing key throws JSONException, which
     * is only printed, and can leave confirm at its earlier value.
     */
    private void initInvoiceTips() {
        boolean status = NetStatusUtil.getStatus(this);
        if (!status) {
            return;
        }
        HashMap params = new HashMap();
        Novate novate = new Novate.Builder(this).
                baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/api/api/invoice/invoiceTips", params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("DEVTAG", "获取提示语onError－－－");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = new String(responseBody.bytes());
                    LogUtils.e("DEVTAG", "获取提示语－－－" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null && data.length() > 0) {
                        desc = data.getString("desc");
                        confirm = data.getString("confirm");
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.id_tv_upload_certificate)
    public void initUploadCert() {//第一次选择时执行此方法
        Album.image(this) // Image selection.
                .singleChoice()
                .camera(true)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("图片选择")
                                .statusBarColor(getResources().getColor(R.color.blue8EA6E7))
                                .toolBarColor(getResources().getColor(R.color.blue8EA6E7))
                                .build()
                )
                .onResult(result -> {
                    LogUtils.e("DEVTAG", "---" + result.get(0).getPath());
                    // This local path is the raw picker path and hides the field. this.path below
                    // is the field, and it takes the compressed result that is also loaded into
                    // the preview.
                    String path = result.get(0).getPath();
                    id_fl_upload_qualification.setVisibility(View.VISIBLE);
                    id_tv_upload_certificate.setVisibility(View.GONE);
                    this.path = BitmapUtil.compressImageUpload(path);
                    Glide.with(this).load(this.path).apply(new RequestOptions().placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)).into(id_iv_qualification_image);
                })
                .onCancel(result -> {
                })
                .start();
    }

    @OnClick(R.id.id_iv_replace_qualification)
    public void initUploadAgain() {//二次选择时执行此方法
        Album.image(this) // Image selection.
                .singleChoice()
                .camera(true)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("图片选择")
                                .statusBarColor(getResources().getColor(R.color.blue8EA6E7))
                                .toolBarColor(getResources().getColor(R.color.blue8EA6E7))
                                .build()
                )
                .onResult(result -> {
                    LogUtils.e("DEVTAG", "---" + result.get(0).getPath());
                    path = BitmapUtil.compressImageUpload(result.get(0).getPath());
                    Glide.with(this).load(path).apply(new RequestOptions()
                            .placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)).into(id_iv_qualification_image);
                })
                .onCancel(result -> {
                })
                .start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ib_back_head://返回
                this.onBackPressed();
                break;
            // Wraps the current path in a one-element NineGrid list of type 0 and opens
            // ImagePreviewActivity1 at position 0 with a scene transition. The launch is made only
            // on API 21 and above.
            case R.id.id_iv_qualification_image://查看大图
                list.clear();
                NineGrid nineGrid = new NineGrid();
                nineGrid.setImage(path);
                nineGrid.setType(0);
                list.add(nineGrid);
                Intent intent = new Intent(AddInvoiceHeadActivity.this, ImagePreviewActivity1.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("imageList", list);
                intent.putExtra("BUNDLE", bundle);
                intent.putExtra("start_item_position", 0);
                intent.putExtra("start_item_image_position", 0);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(AddInvoiceHeadActivity.this).toBundle());
                }
                break;
            // Switching to special happens at once with no confirmation, and any values already
            // typed into the special fields are kept.
            case R.id.id_iv_switch_off_aih:                 //开启专票
                id_iv_switch_off_aih.setVisibility(View.GONE);
                id_iv_switch_on_aih.setVisibility(View.VISIBLE);
                
                id_ll_special_invoice.setVisibility(View.VISIBLE);
                id_tv_submit_invoice_common.setVisibility(View.GONE);
                id_ll_invoice_bottom.setVisibility(View.VISIBLE);
                break;
            // Leaving special needs confirmation. initCancelAuth builds a fresh popup and dims the
            // window, and the layout switches back only when the popup's confirm button is
            // pressed.
            case R.id.id_iv_switch_on_aih:                  //取消专票
                initCancelAuth();
                if (!cancelAuth.isShowing()) {
                    cancelAuth.showAtLocation(AddInvoiceHeadActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.id_tv_query_company://公司名称模糊查询
                // The untrimmed text of the name field is sent as the lookup keyword.
                String s = id_et_company_name_moi.getText().toString();
                initInvoiceDuty(s);
                break;
            case R.id.id_tv_submit_invoice_common: //提交普通发票抬头
                // Only the name and tax id are checked here. The special fields are not read, and
                // initCreateInvoice sends them as empty strings.
                company_name = id_et_company_name_moi.getText().toString();
                // The tax id is taken from the displayed text with the grouping spaces removed.
                tax_id = id_tv_duty_paragraph_moi.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(company_name)) {
                    ToastUtil.showCustomToast(this, "公司名称不能为空 请检查", getResources().getColor(R.color.toast_color_correct));
                    return;
                }
                if (TextUtils.isEmpty(tax_id)) {
                    ToastUtil.showCustomToast(this, "税号不能为空 请检查", getResources().getColor(R.color.toast_color_correct));
                    return;
                }
                initCreateInvoice("1");
                break;
            case R.id.id_tv_submit_invoice_special: //提交专用发票抬头
                // Every field is read before validation. The checks then run in screen order and
                // stop at the first empty value, showing a toast that names it.
                company_name = id_et_company_name_moi.getText().toString();
                tax_id = id_tv_duty_paragraph_moi.getText().toString().replace(" ", "");
                register_address = id_et_register_address_moi.getText().toString();
                register_phone = id_et_register_phone_moi.getText().toString();
                bank_deposit = id_et_bank_deposit_moi.getText().toString();
                bank_num = id_et_bank_account_moi.getText().toString();
                if (TextUtils.isEmpty(company_name)) {
                    ToastUtil.showCustomToast(this, "公司名称不能为空 请检查", getResources().getColor(R.color.toast_color_correct));
                    return;
                }
                if (TextUtils.isEmpty(tax_id)) {
                    ToastUtil.showCustomToast(this, "税号不能为空 请检查", getResources().getColor(R.color.toast_color_correct));
                    return;
                }

                if (TextUtils.isEmpty(register_address)) {
                    ToastUtil.showCustomToast(this, "注册地址不能为空 请检查", getResources().getColor(R.color.toast_color_correct));
                    return;
                }
                if (TextUtils.isEmpty(register_phone)) {
                    ToastUtil.showCustomToast(this, "注册电话不能为空 请检查", getResources().getColor(R.color.toast_color_correct));
                    return;
                }
                if (TextUtils.isEmpty(bank_deposit)) {
                    ToastUtil.showCustomToast(this, "开户银行不能为空 请检查", getResources().getColor(R.color.toast_color_correct));
                    return;
                }
                if (TextUtils.isEmpty(bank_num)) {
                    ToastUtil.showCustomToast(this, "银行账号不能为空 请检查", getResources().getColor(R.color.toast_color_correct));
                    return;
                }
                // A special header cannot be submitted without a certificate, either the saved one
                // from edit mode or a newly picked one.
                if (path == null || TextUtils.isEmpty(path)) {
                    ToastUtil.showCustomToast(this, "一般纳税人资质证明不能为空 请检查", getResources().getColor(R.color.toast_color_correct));
                    return;
                }
                // An unticked agreement is ticked here, which fires the checkbox listener and
                // shows the notice. The submit is then abandoned, so the user taps submit again
                // after reading the notice.
                if (!id_ch_agree_treaty.isChecked()) {
                    id_ch_agree_treaty.setChecked(true);
                    return;
                }
                initCreateInvoice("2");
                break;
        }
    }

    /**
     * Builds the confirm popup on each call. Cancel only dismisses; confirm restores the
     * ordinary-invoice layout and then dismisses, and both check isShowing first. The window is
     * dimmed to 0.6 here, before showAtLocation, and the dismiss listener restores alpha 1 however
     * the popup closes.
     */
    private void initCancelAuth() {
        backgroundAlpha(0.6f);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.pop_cancel_auth_qualifications, null);
        TextView tv_cancel = view.findViewById(R.id.id_tv_auth_cancel);
        TextView tv_confirm = view.findViewById(R.id.id_tv_auth_sure);
        tv_cancel.setOnClickListener(v1 -> {
            if (cancelAuth != null && cancelAuth.isShowing()) {
                cancelAuth.dismiss();
            }
        });
        tv_confirm.setOnClickListener(v1 -> {
            if (cancelAuth != null && cancelAuth.isShowing()) {
                id_iv_switch_on_aih.setVisibility(View.GONE);
                id_iv_switch_off_aih.setVisibility(View.VISIBLE);
                
                id_ll_special_invoice.setVisibility(View.GONE);
                id_tv_submit_invoice_common.setVisibility(View.VISIBLE);
                id_ll_invoice_bottom.setVisibility(View.GONE);
                cancelAuth.dismiss();
            }
        });
        // The popup is focusable and outside-touchable, so a tap outside it closes it too, and
        // that path also runs the dismiss listener.
        cancelAuth = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cancelAuth.setAnimationStyle(R.style.ActionSheetDialogStyle);
        cancelAuth.setOutsideTouchable(true);
        cancelAuth.setBackgroundDrawable(new BitmapDrawable());
        // The second setBackgroundDrawable replaces the first; this translucent black ARGB colour
        // is the background the popup keeps.
        ColorDrawable dw = new ColorDrawable(0x32000000);
        cancelAuth.setBackgroundDrawable(dw);
        cancelAuth.setOnDismissListener(() -> {
            backgroundAlpha(1f);
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha in the activity window's layout params, fading the whole screen behind
        // the popup; a value of 1 restores full opacity.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
    }

    /**
     * 获取公司名称税号
     */
    private void initInvoiceDuty(String str) {
        // Does nothing offline. The keyword goes into the query string of the GET request, and the
        // params map stays empty.
        boolean status = NetStatusUtil.getStatus(this);
        if (!status) {
            return;
        }
        HashMap params = new HashMap();
        Novate novate = new Novate.Builder(this).
                baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/api/api/invoice/invoice?keywords=" + str, params, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("DEVTAG", "公司名获取税号onError－－－");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = new String(responseBody.bytes());
                    LogUtils.e("DEVTAG", "根据公司名获取税号－－－" + string);
                    List<CompanyList> list = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    // flag is set as soon as the code is 200, so the setText on the name field
                    // below is seen by the watcher as the lookup's own change. With several
                    // matches, flag stays set until the next name change uses it up.
                    if (code == 200) {
                        flag = true;
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // Companies sit at data.result.data.items; each item gives name and
                        // credit_no, stored as company name and tax id.
                        JSONObject resultObject = dataObject.getJSONObject("result");
                        JSONObject registerObject = resultObject.getJSONObject("data");
                        JSONArray items = registerObject.optJSONArray("items");
                        if (items != null && items.length() > 0) {//非空集合
                            for (int i = 0; i < items.length(); i++) {
                                CompanyList companyList = new CompanyList();
                                JSONObject itemsObject = items.optJSONObject(i);
                                String company_name = itemsObject.getString("name");
                                String tax_id = itemsObject.getString("credit_no");
                                companyList.setCompany_name(company_name);
                                companyList.setTax_id(tax_id);
                                list.add(companyList);
                            }
                            //list储存有公司名和税号
                            if (list.size() == 1) {
                                CompanyList companyList = list.get(0);
                                String tax_id = companyList.getTax_id();
                                String company_name = companyList.getCompany_name();
                                id_et_company_name_moi.setText(company_name);
                                id_tv_duty_paragraph_moi.setText(tax_id.replaceAll("\\w{4}(?!$)", "$0 "));//税号每隔四位插入一个空格
                            } else {//两个或大于两个弹出dialog
                                ChoiceCompanyListDialog choiceCompanyListDialog = new ChoiceCompanyListDialog(AddInvoiceHeadActivity.this, list);
                                choiceCompanyListDialog.builder().show();
                            }
                        } else {//空集合
                            ToastUtil.showCustomToast(AddInvoiceHeadActivity.this, "没有查到该公司，请核对后在输入", getResources().getColor(R.color.toast_color_error));
                        }
                    } else {
                        ToastUtil.showCustomToast(AddInvoiceHeadActivity.this, "没有查到该公司，请核对后在输入", getResources().getColor(R.color.toast_color_error));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 选择一个点击事件
     *
     * @param duty 税号
     * @param para 公司名称
     */
    public void setInvoiceRise(String duty, String para) {
        id_et_company_name_moi.setText(para);
        id_tv_duty_paragraph_moi.setText(duty.replaceAll("\\w{4}(?!$)", "$0 "));//税号每隔四位插入一个空格
    }

    /**
     * 提交添加的发票
     *
     * @param type            开票类型 1普票 2专票
     */
    private void initCreateInvoice(String type) {
        // Shows the progress dialog, then builds a multipart form with the same eight fields for
        // both kinds. The ordinary kind sends empty strings for address, bank account,
        // certificate, bank and phone.
        ProgressDialog.getInstance().show(this, "提交中 ");
        OkHttpClient client;
        Request request;
        MultipartBody body;
        client = new OkHttpClient();
        if (type.equals("1")) {
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("type", type)
                    .addFormDataPart("company_name", company_name)
                    .addFormDataPart("tax_id", tax_id)
                    .addFormDataPart("register_address", "")
                    .addFormDataPart("bank_num", "")
                    .addFormDataPart("certificate", "")
                    .addFormDataPart("bank_deposit", "")
                    .addFormDataPart("register_phone", "")
                    .build();
        } else {
            //是否是网络图片 进行判断
            if (path.contains("http")) {
                body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("type", type)
                        .addFormDataPart("company_name", company_name)
                        .addFormDataPart("tax_id", tax_id)
                        .addFormDataPart("register_address", register_address)
                        .addFormDataPart("bank_num", bank_num)
                        .addFormDataPart("certificate", path)
                        .addFormDataPart("bank_deposit", bank_deposit)
                        .addFormDataPart("register_phone", register_phone)
                        .build();
            } else {
                File file = new File(path);
                body = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("type", type)
                        .addFormDataPart("company_name", company_name)
                        .addFormDataPart("tax_id", tax_id)
                        .addFormDataPart("register_address", register_address)
                        .addFormDataPart("bank_num", bank_num)
                        .addFormDataPart("certificate", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                        .addFormDataPart("bank_deposit", bank_deposit)
                        .addFormDataPart("register_phone", register_phone)
                        .build();
            }
        }
        // mType 1 posts to payable-update with the header id appended; otherwise the request goes
        // to payable-create. Both requests carry the mechanism id and the token from
        // SharedPreferencesUtil.
        if (mType == 1) {
            request = new Request.Builder()
                    .url(RequestPath.SERVER_PATH_I + "/api/api/invoice/payable-update/" + id)
                    .method("POST", body)
                    .addHeader("X-Mechanism-Id", SharedPreferencesUtil.getMechanismId(this))
                    .addHeader("Authorization", SharedPreferencesUtil.getToken(this, true))
                    .build();
        } else {
            request = new Request.Builder()
                    .url(RequestPath.SERVER_PATH_I + "/api/api/invoice/payable-create")
                    .method("POST", body)
                    .addHeader("X-Mechanism-Id", SharedPreferencesUtil.getMechanismId(this))
                    .addHeader("Authorization", SharedPreferencesUtil.getToken(this, true))
                    .build();
        }
        // The callback runs on a background thread, so the UI work goes through the handler or
        // runOnUiThread. On failure the error is logged and the progress dialog is dismissed.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("DEVTAG", "onFailure: " + e.getMessage());
                dismissSubmitFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body.string());
                        int code = jsonObject.optInt("code");
                        // Success is passed to the handler, which runs on the main thread and
                        // finishes the screen.
                        if (code == 200) {
                            handler.sendEmptyMessage(0);
                        } else {
                            // For any other code, the progress dialog is closed through
                            // initDismissSuccess with the server's msg on the UI thread, and the
                            // screen stays open so the user can correct the form.
                            String msg = jsonObject.optString("msg");
                            AddInvoiceHeadActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProgressDialog.getInstance().initDismissSuccess(msg);
                                }
                            });
                        }
                        // The body is closed here only after the reply parsed; if parsing throws,
                        // the catch reports failure instead.
                        body.close();
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        dismissSubmitFailed();
                    }
                } else {
                    dismissSubmitFailed();
                }
            }
        });
    }

    /**
     * Can be called from OkHttp's background thread, so it switches to the UI thread before
     * closing the progress dialog with the failure text.
     */
    private void dismissSubmitFailed() {
        runOnUiThread(() -> ProgressDialog.getInstance().dismissError("提交失败"));
    }

    /**
     * Made with the no-argument constructor while the activity is being constructed, so it is
     * bound to the main thread's Looper and handleMessage runs there. Only message 0 is handled.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (mType == 1) {
                    ProgressDialog.getInstance().initDismissSuccess("修改成功");
                } else {
                    ProgressDialog.getInstance().initDismissSuccess("添加成功");
                }
                //发布事件
                EventBus.getDefault().post(new CompanyRiseEvent("抬头刷新", mType, companyName, company_name));
                AddInvoiceHeadActivity.this.onBackPressed();
            }
        }
    };

    /**
     * Set by a successful lookup and cleared by the name watcher. It marks the next name change as
     * coming from the lookup, so that change hides the query button instead of showing it.
     */
    private boolean flag = false;
}
