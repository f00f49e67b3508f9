/*
 * Fills one row of an agent's mall order list from an IAmAgent record, using the
 * item_agent_order_list layout. onInitializeView looks up the text views. setData writes the
 * buyer, goods, time, earnings, unit price times quantity and order number. It then makes the
 * underlined copy link put the order number on the clipboard through AppUtils.copy and confirm
 * with a toast.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.view.personal.bean.IAmAgent;

/**
 * 我是代理 -》 商城订单 适配器
 */
public class IAmAgentOrderHolder extends BaseViewHolder<IAmAgent> {

    private TextView id_tv_order_name;//昵称
    private TextView id_tv_order_phone;//手机号
    private TextView id_tv_order_title;//标题
    private TextView id_tv_order_time;//时间
    private TextView id_tv_order_price;//总价和数量
    private TextView id_tv_order_earned;//赚了多少
    private TextView id_tv_order_number;//订单号
    private TextView id_tv_order_copy;//复制
    /**
     * Used for the copy call, the toast and resolving the toast colour.
     */
    Context mContext;

    public IAmAgentOrderHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_agent_order_list);
        mContext = context;

    }

    @Override
    public void setData(IAmAgent data) {
        super.setData(data);
        // Underlines the copy link text; setFlags sets the paint's whole flag set again on each
        // bind.
        id_tv_order_copy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        String nick_name = data.getNick_name();//昵称
        String goods_name = data.getGoods_name();//标题
        String mobile = data.getMobile();//手机号
        String created_at = data.getCreated_at();//时间
        String price = data.getPrice();//提成
        String true_price = data.getTrue_price();//总价
        String buy_num = data.getBuy_num();//买了多少份（数量）
        String order_sn = data.getOrder_sn();//订单号

        // A phone view hidden for an empty mobile is made visible again when a recycled row
        // is bound to a later item that does have a mobile.
        if (TextUtils.isEmpty(mobile)) {
            id_tv_order_phone.setVisibility(View.GONE);
        } else {
            id_tv_order_phone.setVisibility(View.VISIBLE);
            id_tv_order_phone.setText(mobile);
        }

        id_tv_order_name.setText(nick_name);
        id_tv_order_title.setText(goods_name);
        id_tv_order_time.setText(created_at);
        // The earned amount comes from getPrice, while getTrue_price feeds the total line below.
        id_tv_order_earned.setText("￥" + price);
        // Example: true_price "99.00" and buy_num "2" give "￥99.00x2"; values are joined as
        // received.
        id_tv_order_price.setText("￥" + true_price + "x" + buy_num);
        id_tv_order_number.setText(order_sn);
        // A new listener per bind captures this row's order_sn, so a recycled row copies the
        // number it currently shows.
        id_tv_order_copy.setOnClickListener(new View.OnClickListener() {//复制
            @Override
            public void onClick(View v) {
                boolean copyResult = AppUtils.copy(mContext, order_sn);//复制的方法
                // The toast appears only when AppUtils.copy returns true; on false nothing is
                // shown.
                if (copyResult == true) {//复制成功则提示
                    ToastUtil.showCustomToast(mContext, "复制成功", mContext.getResources().getColor(R.color.toast_color_correct));
                }
            }
        });
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        // The views are looked up once per holder, and setData writes to all of them.
        id_tv_order_name = (TextView) findViewById(R.id.id_tv_order_name);
        id_tv_order_earned = (TextView) findViewById(R.id.id_tv_order_earned);
        id_tv_order_phone = (TextView) findViewById(R.id.id_tv_order_phone);
        id_tv_order_title = (TextView) findViewById(R.id.id_tv_order_title);
        id_tv_order_price = (TextView) findViewById(R.id.id_tv_order_price);
        id_tv_order_time = (TextView) findViewById(R.id.id_tv_order_time);
        id_tv_order_number = (TextView) findViewById(R.id.id_tv_order_number);
        id_tv_order_copy = (TextView) findViewById(R.id.id_tv_order_copy);


    }

    @Override
    public void onItemViewClick(IAmAgent data) {
        super.onItemViewClick(data);

    }
}
