/*
 * Form for adding or editing an address. initView reads the "type" extra; for type 1 it fills the
 * fields and the three region ids from the passed ShoppingAddress. The region picker dialog
 * reports its result back through the public setProvinceAndCit, which replaces the ids and the
 * region text. initSaveAddress validates the fields in a fixed order, then posts to the update
 * path (type 1) or the add path. On code 200 it shows a toast, reloads the list held by
 * InvoiceAddressListDialog's static instance when one exists, and finishes.
 */
package com.galvotia.view.personal;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.InvoiceAddressListDialog;
import com.galvotia.util.view.ShoppingSelectAddressDialog;
import com.galvotia.view.personal.bean.ShoppingAddress;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发票收货地址详情: type 1 edits the address handed over ("shoppingAddress"), type 2 adds a new
 * one; the region is picked in ShoppingSelectAddressDialog. Saving refuses empty fields and then
 * reloads the address list of the open InvoiceAddressListDialog.
 */
public class InvoiceAddressDetailsActivity extends BaseActivity {

    /**
     * 1 means edit; any other value is treated as add.
     */
    private int mType;
    /**
     * Set only for type 1, where the update path takes its id.
     */
    private ShoppingAddress mAddress;
    private EditText id_et_name_iadt;
    private EditText id_et_mobile_iadt;
    private EditText id_et_remark_iadt;
    private TextView id_tv_region_iadt;
    // 选中的省市区id
    private String prov_id, city_id, area_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_address_details;
    }

    @Override
    public void initView() {
        // A missing extra defaults to 2, so opening the screen without one adds a new address.
        mType = getIntent().getIntExtra("type", 2);
        TextView id_tv_title_iadt = findViewById(R.id.id_tv_title_iadt);
        id_et_name_iadt = findViewById(R.id.id_et_name_iadt);
        id_et_mobile_iadt = findViewById(R.id.id_et_mobile_iadt);
        id_et_remark_iadt = findViewById(R.id.id_et_remark_iadt);
        id_tv_region_iadt = findViewById(R.id.id_tv_region_iadt);
        findViewById(R.id.ib_back_iadt).setOnClickListener(v -> finish());
        // 保存
        findViewById(R.id.id_tv_save_iadt).setOnClickListener(v -> initSaveAddress());

        if (mType == 1) {
            id_tv_title_iadt.setText("编辑收货地址");
            // Type 1 requires the "shoppingAddress" extra; the lines below read it without a null
            // check.
            mAddress = (ShoppingAddress) getIntent().getSerializableExtra("shoppingAddress");
            id_et_name_iadt.setText(mAddress.getName());
            id_et_mobile_iadt.setText(mAddress.getMobile());
            // Names are joined with single spaces, the same form setProvinceAndCit produces after
            // trimming.
            id_tv_region_iadt.setText(mAddress.getProv_name() + " " + mAddress.getCity_name() + " " + mAddress.getArea_name());
            id_et_remark_iadt.setText(mAddress.getRemark());
            // Copying the ids means saving without re-picking the region resends the address's
            // original region.
            prov_id = mAddress.getProv_id();
            city_id = mAddress.getCity_id();
            area_id = mAddress.getArea_id();
        } else {
            id_tv_title_iadt.setText("新增收货地址");
        }
        // 选择省市区
        id_tv_region_iadt.setOnClickListener(v -> new ShoppingSelectAddressDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show());
    }

    /**
     * 省市区选择结果 (ids and names; the dialog pads the names with spaces)
     */
    public void setProvinceAndCit(String prov_id, String city_id, String area_id,
                                  String prov_name, String city_name, String area_name) {
        // All three ids are replaced together, so a new pick fully overrides the region loaded
        // from an edited address.
        this.prov_id = prov_id;
        this.city_id = city_id;
        this.area_id = area_id;
        // trim drops the padding around each name, so "  A " becomes "A" before the names are
        // joined.
        id_tv_region_iadt.setText(prov_name.trim() + " " + city_name.trim() + " " + area_name.trim());
    }

    /**
     * 保存地址: type 1 updates the address handed over, otherwise adds a new one.
     */
    private void initSaveAddress() {
        String name = id_et_name_iadt.getText().toString();
        String mobile = id_et_mobile_iadt.getText().toString();
        String remark = id_et_remark_iadt.getText().toString();
        // Checks run in the order name, mobile, region, detail; the first empty one toasts and
        // stops. isEmpty only tests length, so a field of spaces passes.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showCustomToast(this, "收货人不能为空 请检查", getResources().getColor(R.color.toast_color_error));
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showCustomToast(this, "手机号码不能为空 请检查", getResources().getColor(R.color.toast_color_error));
            return;
        }
        // Only area_id is checked; prov_id and city_id are sent as they are, on the basis that the
        // picker sets all three together.
        if (TextUtils.isEmpty(area_id)) {
            ToastUtil.showCustomToast(this, "所在地区不能为空 请检查", getResources().getColor(R.color.toast_color_error));
            return;
        }
        if (TextUtils.isEmpty(remark)) {
            ToastUtil.showCustomToast(this, "详细地址不能为空 请检查", getResources().getColor(R.color.toast_color_error));
            return;
        }
        // The same map is given to the builder and to post.
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("prov_id", prov_id);
        map.put("city_id", city_id);
        map.put("area_id", area_id);
        map.put("remark", remark);
        // inferred paths, beside good/addr/list and good/addr/del/
        String path = mType == 1 ? "/api/api/good/addr/update/" + mAddress.getId() : "/api/api/good/addr/add";
        // A fresh client per save, with caching and logging off and the app's common headers.
        new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .post(path, map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // Only the error code is logged; the user sees no message and the form
                        // stays open for another try.
                        LogUtils.e("LIJIE", "保存收货地址onError－－－" + e.getCode());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
                            // getInt throws when "code" is missing, which lands in the catch below
                            // with no toast.
                            if (jsonObject.getInt("code") == 200) {
                                ToastUtil.showCustomToast(InvoiceAddressDetailsActivity.this, mType == 1 ? "修改成功" : "添加成功",
                                        getResources().getColor(R.color.toast_color_correct));
                                // 刷新发票收货地址列表
                                InvoiceAddressListDialog dialog = InvoiceAddressListDialog.instance;
                                if (dialog != null) {
                                    // isRefresh and page are set before initAddressList runs, so
                                    // that call sees a reload from page 1.
                                    dialog.isRefresh = true;
                                    dialog.page = 1;
                                    dialog.initAddressList();
                                }
                                // Finishes only on success; any other outcome keeps the form and
                                // what was typed.
                                finish();
                            } else {
                                // optString gives an empty string when "msg" is absent, so the
                                // toast may be blank.
                                ToastUtil.showCustomToast(InvoiceAddressDetailsActivity.this, jsonObject.optString("msg"),
                                        getResources().getColor(R.color.toast_color_error));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
