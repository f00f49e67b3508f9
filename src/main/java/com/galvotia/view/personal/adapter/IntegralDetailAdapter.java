/*
 * Builds the rows of a points detail list from IntegralRankDetailBean records through the shared
 * RecyclerAdapter base. onCreateBaseViewHolder makes an inner holder for every row. The holder's
 * setData turns the detail_type code into a title and writes the update time. It shows the points
 * as a gain or, for code "13", as a spend in a different colour.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.IntegralRankDetailBean;

/**
 * 全部   适配器
 */

public class IntegralDetailAdapter extends RecyclerAdapter<IntegralRankDetailBean> {
    /**
     * Handed to each holder so it can resolve colour resources.
     */
    private Context mContext;

    public IntegralDetailAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<IntegralRankDetailBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same holder and layout.
        return new IntegralDetailHolder(parent, mContext);
    }

    /**
     * 积分明细适配器
     */
    private class IntegralDetailHolder extends BaseViewHolder<IntegralRankDetailBean> {
        /**
         * Used only for getResources when setting the number colour.
         */
        private Context mContext;
        private TextView id_tv_integral_detail_title;
        private TextView id_tv_integral_detail_time;
        private TextView id_tv_integral_detail_number;

        /**
         * The base class inflates item_integral_detail_list into parent; the context is kept to
         * read colour resources.
         */
        public IntegralDetailHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_integral_detail_list);
            mContext = context;
        }

        @Override
        public void setData(IntegralRankDetailBean data) {
            super.setData(data);

            String detail_type = data.getDetail_type();//1每日签到
            // 2全局分享
            // 3邀请新用户
            // 4购买产品
            // 5卖出产品
            // 6观看直播
            // 7作业打卡
            // 8写评价
            // 9头条文章入选
            // 10完善个人资料
            // 11关注公众号
            // 12下载app
            // 13购买使用
            String updated_at = data.getUpdated_at();//时间
            String integral = data.getIntegral();//数量

            // Colour and sign are reset to the gain style on every bind before the switch, so a
            // recycled row that last showed a spend does not keep the grey minus.
            id_tv_integral_detail_number.setTextColor(mContext.getResources().getColor(R.color.yellowFF7A2E));
            id_tv_integral_detail_number.setText("+" + integral);
            // A null or empty code, or one outside 1 to 13, writes no title.
            if (!TextUtils.isEmpty(detail_type)) {
                switch (detail_type) {
                    case "1":
                        id_tv_integral_detail_title.setText("每日签到");
                        break;
                    case "2":
                        id_tv_integral_detail_title.setText("全局分享");
                        break;
                    case "3":
                        id_tv_integral_detail_title.setText("邀请新用户");
                        break;
                    case "4":
                        id_tv_integral_detail_title.setText("购买产品");
                        break;
                    case "5":
                        id_tv_integral_detail_title.setText("卖出产品");
                        break;
                    case "6":
                        id_tv_integral_detail_title.setText("观看直播");
                        break;
                    case "7":
                        id_tv_integral_detail_title.setText("作业打卡");
                        break;
                    case "8":
                        id_tv_integral_detail_title.setText("写评价");
                        break;
                    case "9":
                        id_tv_integral_detail_title.setText("头条文章入选");
                        break;
                    case "10":
                        id_tv_integral_detail_title.setText("完善个人资料");
                        break;
                    case "11":
                        id_tv_integral_detail_title.setText("关注公众号");
                        break;
                    case "12":
                        id_tv_integral_detail_title.setText("下载app");
                        break;
                    // Code "13" is the only spend: with integral "50" the number becomes "-50" in
                    // color_333333 instead of "+50" in yellowFF7A2E.
                    case "13":
                        id_tv_integral_detail_title.setText("购买使用");
                        id_tv_integral_detail_number.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                        id_tv_integral_detail_number.setText("-" + integral);
                        break;
                }
            }



            // The time string is shown as received, with no formatting.
            id_tv_integral_detail_time.setText(updated_at);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // setData writes to these three fields, so the lookups must match ids in
            // item_integral_detail_list.
            id_tv_integral_detail_title = (TextView) findViewById(R.id.id_tv_integral_detail_title);
            id_tv_integral_detail_time = (TextView) findViewById(R.id.id_tv_integral_detail_time);
            id_tv_integral_detail_number = (TextView) findViewById(R.id.id_tv_integral_detail_number);
        }
    }

}
