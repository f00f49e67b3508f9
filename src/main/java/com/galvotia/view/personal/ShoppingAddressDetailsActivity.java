/*
 * Form for adding or editing a shipping address, switched by the int extra "type" (1 edits,
 * anything else adds). Edit mode prefills the fields and region ids from a serialized
 * ShoppingAddress and offers deletion through a confirm dialog. The region dialog writes its
 * choice back through setProvinceAndCit; the region ids are kept in fields because they come from
 * that dialog, not from an input view. Saving validates the four inputs and posts them to an add
 * or update path. On code 200 it broadcasts a ShoppingAddressEvent over EventBus and closes, so
 * the address list can reload.
 */
package com.galvotia.view.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.ShoppingAddressEvent;
import com.galvotia.util.view.ShoppingDelDialog;
import com.galvotia.util.view.ShoppingSelectAddressDialog;
import com.galvotia.view.personal.bean.ShoppingAddress;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址详情: type 0 adds an address, type 1 edits the one handed over ("shoppingAddress"). The
 * region is picked in ShoppingSelectAddressDialog; saving refuses empty fields and then the address
 * list reloads (ShoppingAddressEvent 0 added, 1 edited). An existing address can be deleted, after
 * which the list reloads too (ShoppingAddressEvent 2).
 */
public class ShoppingAddressDetailsActivity extends BaseActivity {

    /**
     * 1 means edit. Read once in initView and reused to pick the title, the save path, the toast
     * text and the event code.
     */
    private int mType;
    /**
     * Set only in edit mode. It stays null when adding, which postDelAddress checks for.
     */
    private ShoppingAddress mAddress;
    private EditText id_et_name_sadt;
    private EditText id_et_mobile_sadt;
    private EditText id_et_remark_sadt;
    private TextView id_tv_region_sadt;
    // 选中的省市区id
    private String prov_id, city_id, area_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_address_details;
    }

    @Override
    public void initView() {
        // Defaults to 0 (add) when the extra is missing.
        mType = getIntent().getIntExtra("type", 0);
        TextView id_tv_title_sadt = findViewById(R.id.id_tv_title_sadt);
        id_et_name_sadt = findViewById(R.id.id_et_name_sadt);
        id_et_mobile_sadt = findViewById(R.id.id_et_mobile_sadt);
        id_et_remark_sadt = findViewById(R.id.id_et_remark_sadt);
        TextView id_tv_delete_sadt = findViewById(R.id.id_tv_delete_sadt);
        id_tv_region_sadt = findViewById(R.id.id_tv_region_sadt);
        findViewById(R.id.ib_back_sadt).setOnClickListener(v -> finish());
        // 保存
        findViewById(R.id.id_tv_save_sadt).setOnClickListener(v -> initSaveAddress());

        if (mType == 1) {
            id_tv_title_sadt.setText("编辑收货地址");
            // Edit mode expects a ShoppingAddress under "shoppingAddress" and reads its fields
            // immediately.
            mAddress = (ShoppingAddress) getIntent().getSerializableExtra("shoppingAddress");
            id_et_name_sadt.setText(mAddress.getName());
            id_et_mobile_sadt.setText(mAddress.getMobile());
            // Joins the three names with single spaces, the same format setProvinceAndCit
            // produces.
            id_tv_region_sadt.setText(mAddress.getProv_name() + " " + mAddress.getCity_name() + " " + mAddress.getArea_name());
            id_et_remark_sadt.setText(mAddress.getRemark());
            // Copying the stored ids means an unchanged region is re-sent as it was; without them
            // the area_id check on save would fail in edit mode.
            prov_id = mAddress.getProv_id();
            city_id = mAddress.getCity_id();
            area_id = mAddress.getArea_id();
            id_tv_delete_sadt.setVisibility(View.VISIBLE);
            // 删除地址: the dialog's 确认 calls postDelAddress
            id_tv_delete_sadt.setOnClickListener(v -> new ShoppingDelDialog(this, "", "确认要删除该地址吗？", "取消", "删除",
                    getResources().getColor(R.color.blue576A9A), getResources().getColor(R.color.redF75858)).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show());
        } else {
            id_tv_title_sadt.setText("新增收货地址");
        }
        // 选择省市区
        id_tv_region_sadt.setOnClickListener(v -> new ShoppingSelectAddressDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show());
    }

    /**
     * 省市区选择结果 (ids and names; the dialog pads the names with spaces)
     */
    public void setProvinceAndCit(String prov_id, String city_id, String area_id,
                                  String prov_name, String city_name, String area_name) {
        // All three ids are replaced together, which is why initSaveAddress checks only area_id.
        this.prov_id = prov_id;
        this.city_id = city_id;
        this.area_id = area_id;
        // trim drops the padding before joining, so " P " becomes "P" and the text matches the
        // edit-mode format.
        id_tv_region_sadt.setText(prov_name.trim() + " " + city_name.trim() + " " + area_name.trim());
    }

    /**
     * 保存地址: type 1 updates the address handed over, otherwise adds a new one.
     */
    private void initSaveAddress() {
        // The raw text is used; whitespace-only input passes the checks because TextUtils.isEmpty
        // does not trim.
        String name = id_et_name_sadt.getText().toString();
        String mobile = id_et_mobile_sadt.getText().toString();
        String remark = id_et_remark_sadt.getText().toString();
        // Checks run in form order and stop at the first empty value, so the user sees one toast
        // at a time.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showCustomToast(this, "收货人不能为空 请检查", getResources().getColor(R.color.toast_color_error));
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showCustomToast(this, "手机号码不能为空 请检查", getResources().getColor(R.color.toast_color_error));
            return;
        }
        // The region is checked by area_id alone. It stays null until a region is chosen or copied
        // from the edited address.
        if (TextUtils.isEmpty(area_id)) {
            ToastUtil.showCustomToast(this, "所在地区不能为空 请检查", getResources().getColor(R.color.toast_color_error));
            return;
        }
        if (TextUtils.isEmpty(remark)) {
            ToastUtil.showCustomToast(this, "详细地址不能为空 请检查", getResources().getColor(R.color.toast_color_error));
            return;
        }
        // The same map is given both to the builder and to post.
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("prov_id", prov_id);
        map.put("city_id", city_id);
        map.put("area_id", area_id);
        map.put("remark", remark);
        // inferred paths, beside good/addr/list and good/addr/del/
        String path = mType == 1 ? "/api/api/good/addr/update/" + mAddress.getId() : "/api/api/good/addr/add";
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
                        // A transport failure is only logged; the form stays open with its input.
                        LogUtils.e("LIJIE", "保存收货地址onError－－－" + e.getCode());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
                            // Only code 200 counts as success. Any other code shows the server's
                            // msg, or an empty toast when msg is absent, since optString then
                            // returns "".
                            if (jsonObject.getInt("code") == 200) {
                                ToastUtil.showCustomToast(ShoppingAddressDetailsActivity.this, mType == 1 ? "修改成功" : "添加成功",
                                        getResources().getColor(R.color.toast_color_correct));
                                // Event code 1 for an edit and 0 for an add. It is posted before
                                // finish so the list can reload.
                                EventBus.getDefault().post(new ShoppingAddressEvent(mType == 1 ? 1 : 0));
                                finish();
                            } else {
                                ToastUtil.showCustomToast(ShoppingAddressDetailsActivity.this, jsonObject.optString("msg"),
                                        getResources().getColor(R.color.toast_color_error));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 删除地址
     */
    public void postDelAddress() {
        // Nothing happens for a new address or for one without an id.
        if (mAddress == null || TextUtils.isEmpty(mAddress.getId())) {
            return;
        }
        // Unlike saving, no parameters are added: the id travels in the path and the body map is
        // empty.
        new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .post("/api/api/good/addr/del/" + mAddress.getId(), new HashMap<>(), new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("LIJIE", "删除收货地址onError－－－" + e.getCode());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
                            if (jsonObject.getInt("code") == 200) {
                                ToastUtil.showCustomToast(ShoppingAddressDetailsActivity.this, "删除成功",
                                        getResources().getColor(R.color.toast_color_correct));
                                // Event code 2 tells the list that an address was removed.
                                EventBus.getDefault().post(new ShoppingAddressEvent(2));
                                finish();
                            } else {
                                ToastUtil.showCustomToast(ShoppingAddressDetailsActivity.this, jsonObject.optString("msg"),
                                        getResources().getColor(R.color.toast_color_error));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
