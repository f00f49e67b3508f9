/*
 * Binds one wallet entry into a list row: onInitializeView looks up the text views and the icon,
 * then setData fills them from the entity. setData splits the price into a whole part and a
 * decimal part and picks an icon from the type code. setData writes to the fields found in
 * onInitializeView, so those lookups must have run before any bind. A click only passes on to the
 * base class.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.view.personal.bean.WalletDetailsEnitiy;

/**
 * 项目名称：galvotia-android
 * 类描述：钱包明细
 */
public class WalletDetailsHolder extends BaseViewHolder<WalletDetailsEnitiy> {
    Context mContext;

    TextView tv_water_type;
    TextView tv_water_typedetails;
    TextView tv_water_time;
    TextView tv_create_money;
    TextView tv_create_money1;
    String create_money;
    ImageView id_iv_type;

    public WalletDetailsHolder(ViewGroup parent, Context context) {
        super(parent,R.layout.item_wallet_details);
        mContext = context;
    }

    @Override
    public void setData(WalletDetailsEnitiy data) {
        super.setData(data);
        // The price must not be null, since indexOf is called on it directly.
        create_money = data.getPrice();
        // Splits the price at its first dot for two text views, e.g. "12.50" gives "12" and ".50".
        // A price without a dot is shown whole, with an empty decimal part.
        int dot = create_money.indexOf(".");
        if (dot < 0) dot = create_money.length();
        String integer =create_money.substring(0,dot);
        // decimal keeps the dot itself, so the two views side by side show the price exactly as
        // received.
        String decimal = create_money.substring(dot, create_money.length());
        String water_type = data.getDetail_title();
        String type = data.getType();
        tv_water_type.setText(water_type);
        tv_water_typedetails.setText(data.getRemark());
        tv_water_time.setText(data.getCreate_time());
        tv_create_money.setText(integer);
        tv_create_money1.setText(decimal);
        //1支出  2充值  3提现 4收入
        if(type.equals("1")){
            // The four checks are separate ifs, but the codes differ, so at most one icon is set.
            // Any other code sets none and leaves whatever image the view already holds. type must
            // not be null, since equals is called on it.
            id_iv_type.setImageResource(R.mipmap.my_wallet_icon_spending);
        }
        if(type.equals("2")){
            id_iv_type.setImageResource(R.mipmap.my_wallet_icon_top_up);
        }
        if(type.equals("3")){
            id_iv_type.setImageResource(R.mipmap.my_wallet_icon_withdrawal);
        }
        if(type.equals("4")){
            id_iv_type.setImageResource(R.mipmap.my_wallet_icon_income);
        }
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        // Each view is found once here and kept in a field, so setData can write to it without
        // looking it up again.
        tv_water_type = findViewById(R.id.tv_water_type);
        tv_water_typedetails = findViewById(R.id.tv_water_typedetails);
        tv_water_time = findViewById(R.id.tv_water_time);
        tv_create_money = findViewById(R.id.tv_create_money);
        tv_create_money1 = findViewById(R.id.tv_create_money1);
        id_iv_type = findViewById(R.id.id_iv_type);
    }

    @Override
    public void onItemViewClick(WalletDetailsEnitiy data) {
        super.onItemViewClick(data);
    }
}
