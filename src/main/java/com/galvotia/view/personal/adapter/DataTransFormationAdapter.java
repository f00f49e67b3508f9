/*
 * Lists order records (DataTransformation) through the shared RecyclerAdapter. The adapter creates
 * a DataTransFormationHolder for each row; onInitializeView finds the row's views, and setData
 * fills buyer name, phone, product, order amount, order time and the user's earning. Tapping the
 * phone number opens the dialer with that number already entered.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.DataTransformation;

public class DataTransFormationAdapter extends RecyclerAdapter<DataTransformation> {

    private Context mContext;

    public DataTransFormationAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<DataTransformation> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new DataTransFormationHolder(parent, mContext);
    }

    /**
     * A non-static inner class, so each holder also keeps a reference to its adapter; it gets its
     * Context passed in from the adapter's field.
     */
    public class DataTransFormationHolder extends BaseViewHolder<DataTransformation> {

        Context mContext;

        TextView id_tv_nickname_ia;
        TextView id_tv_phone_ia;
        TextView id_tv_product_information_ia;
        TextView id_tv_create_time_ia;
        TextView id_tv_price_ia;
        TextView id_tv_remark_ia;
        TextView id_tv_share_fee_ia;
        TextView id_tv_buy_num_ia;

        public DataTransFormationHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_data_trans_formation);
            this.mContext = context;
        }

        @Override
        public void setData(DataTransformation data) {
            super.setData(data);

            String member_nickname = data.getMember_nickname();
            String member_mobile = data.getMember_mobile();
            String create_time = data.getCreate_time();
            String share_fee = data.getShare_fee();
            String order_name = data.getOrder_name();
            String true_price = data.getTrue_price();

            id_tv_nickname_ia.setText("订购人：" + member_nickname);
            id_tv_phone_ia.setText(member_mobile);
            // 打电话给用户
            id_tv_phone_ia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only fills in the dialer and leaves placing the call to the
                    // user.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + member_mobile);
                    intent.setData(data);
                    mContext.startActivity(intent);
                }
            });
            // The buy-count view is hidden for every row in this list.
            id_tv_buy_num_ia.setVisibility(View.GONE);
            id_tv_product_information_ia.setText("订购产品：" + order_name);
            id_tv_price_ia.setText("订单金额：￥" + true_price);
            id_tv_create_time_ia.setText("下单时间：" + create_time);
            // Html.fromHtml renders the font tag so that only the currency sign and share_fee take
            // the given color, while the label keeps the default text color.
            id_tv_share_fee_ia.setText(Html.fromHtml("我的收益：<font color='#FF7A2E'> ￥" + share_fee + "</font>"));
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_nickname_ia = findViewById(R.id.id_tv_nickname_ia);
            id_tv_phone_ia = findViewById(R.id.id_tv_phone_ia);
            id_tv_product_information_ia = findViewById(R.id.id_tv_product_information_ia);
            id_tv_create_time_ia = findViewById(R.id.id_tv_create_time_ia);
            id_tv_price_ia = findViewById(R.id.id_tv_price_ia);
            id_tv_remark_ia = findViewById(R.id.id_tv_remark_ia);
            id_tv_share_fee_ia = findViewById(R.id.id_tv_share_fee_ia);
            id_tv_buy_num_ia = findViewById(R.id.id_tv_buy_num_ia);
        }

        @Override
        public void onItemViewClick(DataTransformation data) {
            super.onItemViewClick(data);
        }
    }
}
