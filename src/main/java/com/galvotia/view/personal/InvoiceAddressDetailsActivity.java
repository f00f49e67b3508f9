package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.view.ShoppingSelectAddressDialog;
import com.galvotia.view.personal.bean.ShoppingAddress;

/**
 * 发票收货地址详情: type 1 shows the address handed over ("shoppingAddress"), type 2 starts a new
 * one; the region is picked in ShoppingSelectAddressDialog.
 */
public class InvoiceAddressDetailsActivity extends BaseActivity {

    private TextView id_tv_region_iadt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_address_details;
    }

    @Override
    public void initView() {
        int type = getIntent().getIntExtra("type", 2);
        TextView id_tv_title_iadt = findViewById(R.id.id_tv_title_iadt);
        TextView id_tv_name_iadt = findViewById(R.id.id_tv_name_iadt);
        TextView id_tv_mobile_iadt = findViewById(R.id.id_tv_mobile_iadt);
        TextView id_tv_remark_iadt = findViewById(R.id.id_tv_remark_iadt);
        id_tv_region_iadt = findViewById(R.id.id_tv_region_iadt);
        findViewById(R.id.ib_back_iadt).setOnClickListener(v -> finish());

        if (type == 1) {
            id_tv_title_iadt.setText("编辑收货地址");
            ShoppingAddress address = (ShoppingAddress) getIntent().getSerializableExtra("shoppingAddress");
            id_tv_name_iadt.setText(address.getName());
            id_tv_mobile_iadt.setText(address.getMobile());
            id_tv_region_iadt.setText(address.getProv_name() + " " + address.getCity_name() + " " + address.getArea_name());
            id_tv_remark_iadt.setText(address.getRemark());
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
        id_tv_region_iadt.setText(prov_name.trim() + " " + city_name.trim() + " " + area_name.trim());
    }
}
