/*
 * Fills one row of an agent's order list from an IAmAgent record, using the item_iam_agent layout.
 * onInitializeView looks up every view into fields. setData then reads the record, picks the label
 * background, icon and address line from activity_type, and writes the prefixed texts. The
 * visibility of each optional view is set on every bind, and the phone number is wired to open the
 * dialer through the context kept at construction.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.view.personal.bean.IAmAgent;

/**
 * 我的    适配器    我是代理 -》  订单详情
 */
public class IAmAgentEventsHolder extends BaseViewHolder<IAmAgent> {

    TextView id_tv_nickname_ia;//昵称
    TextView id_tv_phone_ia;//电话号码
    TextView id_tv_product_information_ia;//产品信息
    TextView id_tv_create_time_ia;//下单时间
    TextView id_tv_price_ia;//金额
    TextView id_tv_remark_ia;//收货地址
    TextView id_tv_share_fee_ia;//提成
    TextView id_tv_buy_num_ia;//订单数量
    ImageView id_iv_curriculum_type;//标签
    LinearLayout id_ll_agent_events_label;//新设置标签
    ImageView id_iv_agent_events_label_icon;//新设置标签里面的ICON
    TextView id_tv_agent_events_label_title;//新设置标签里面的文本
    TextView id_tv_agent_learning_record_ia;//学习记录
    TextView id_tv_applicant_ia;//报名人
    /**
     * Context passed in by the adapter; used only to start the dial screen from the phone view.
     */
    Context mContext;

    /**
     * The base class inflates item_iam_agent into parent; the context is stored separately because
     * the click handler needs it to start an activity.
     */
    public IAmAgentEventsHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_iam_agent);
        mContext = context;

    }

    @Override
    public void setData(IAmAgent data) {
        super.setData(data);
        String nick_name = data.getMember_nickname();
        String mobile = data.getMember_mobile();
        String created_at = data.getCreate_time();
        String price = data.getPrice();
        String share_fee = data.getShare_fee();//自己挣的钱
        String buy_num = data.getBuy_num();//课程数量
        String activity_type = data.getActivity_type();//标签
        String class_name = data.getClass_name();//标签文字
        String applicant_name = data.getName();//报名人（线下班报名就有报名人，其他的现在没有）

        // Set on each bind so the line shows no matter what state the view was left in before.
        id_tv_applicant_ia.setVisibility(View.VISIBLE);//报名人
        // Types "1" and "2" both hide the address line and differ only in label background and
        // icon; class_name becomes the label text in all three types.
        if(activity_type.equals("1")){//公开课
            id_tv_remark_ia.setVisibility(View.GONE);
            id_ll_agent_events_label.setBackgroundResource(R.drawable.agent_gongkaike_shape);
            id_iv_agent_events_label_icon.setImageResource(R.mipmap.agent_gongkaike_icon);
            id_tv_agent_events_label_title.setText(class_name);

        }else if(activity_type.equals("2")){//线下班
            id_tv_remark_ia.setVisibility(View.GONE);
            id_ll_agent_events_label.setBackgroundResource(R.drawable.agent_yuejian_shape);
            id_iv_agent_events_label_icon.setImageResource(R.mipmap.agent_yuejian_icon);
            id_tv_agent_events_label_title.setText(class_name);

        }else if(activity_type.equals("3")){//商城

            id_ll_agent_events_label.setBackgroundResource(R.drawable.agent_shangcheng_shape);
            id_iv_agent_events_label_icon.setImageResource(R.mipmap.agent_shangcheng_icon);
            id_tv_agent_events_label_title.setText(class_name);

            // Only type "3" shows a shipping address; a null or empty remark shows the no-address
            // placeholder, e.g. "" gives "收货地址：暂无地址" while "X street" gives "收货地址：X street".
            String address = data.getRemark();//收货地址
            id_tv_remark_ia.setVisibility(View.VISIBLE);
            //判断地址为空的情况
            if(TextUtils.isEmpty(address)){
                id_tv_remark_ia.setText("收货地址：暂无地址");
            }else{
                id_tv_remark_ia.setText("收货地址：" + address);
            }

        }

        id_tv_nickname_ia.setText("订购人：" + nick_name);
        id_tv_phone_ia.setText(mobile);

        // These four visibilities are the same for every type, so they are applied after the type
        // branch.
        id_tv_buy_num_ia.setVisibility(View.VISIBLE);//订单数量
        id_iv_curriculum_type.setVisibility(View.GONE);//隐藏旧标签
        id_ll_agent_events_label.setVisibility(View.VISIBLE);//新设置标签
        id_tv_agent_learning_record_ia.setVisibility(View.GONE);//学习记录

        // ACTION_DIAL only opens the dialer with the number filled in and places no call; the
        // lambda captures this row's mobile, so it is replaced on every bind.
        id_tv_phone_ia.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mobile));
            mContext. startActivity(intent);
        });//callPhone
        String activity_title = data.getActivity_title();
        id_tv_product_information_ia.setText("产品信息：" + activity_title);
        // Values are concatenated as received with no number formatting, and a null getter result
        // shows as the text "null"; e.g. buy_num "2" gives "订单数量：2".
        id_tv_buy_num_ia.setText("订单数量：" + buy_num);
        id_tv_create_time_ia.setText("订单时间：" + created_at);
        id_tv_price_ia.setText("订单金额：￥" + price);
        id_tv_share_fee_ia.setText("我的收益：￥" + share_fee);
        id_tv_applicant_ia.setText("报名人：" + applicant_name);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        // setData writes to every field looked up here, so each id must exist in item_iam_agent.
        id_tv_nickname_ia = (TextView) findViewById(R.id.id_tv_nickname_ia);//昵称
        id_tv_phone_ia = (TextView) findViewById(R.id.id_tv_phone_ia);//电话号码
        id_tv_product_information_ia = (TextView) findViewById(R.id.id_tv_product_information_ia);//产品信息
        id_tv_create_time_ia = (TextView) findViewById(R.id.id_tv_create_time_ia);//下单时间
        id_tv_price_ia = (TextView) findViewById(R.id.id_tv_price_ia);//金额
        id_tv_remark_ia = (TextView) findViewById(R.id.id_tv_remark_ia);//收货地址
        id_tv_share_fee_ia = (TextView) findViewById(R.id.id_tv_share_fee_ia);//提成
        id_tv_buy_num_ia = (TextView) findViewById(R.id.id_tv_buy_num_ia);//订单数量
        id_iv_curriculum_type = (ImageView) findViewById(R.id.id_iv_curriculum_type);//标签
        id_ll_agent_events_label = (LinearLayout) findViewById(R.id.id_ll_agent_events_label);//新设置标签
        id_iv_agent_events_label_icon = (ImageView) findViewById(R.id.id_iv_agent_events_label_icon);//新设置标签里面的ICON
        id_tv_agent_events_label_title = (TextView) findViewById(R.id.id_tv_agent_events_label_title);//新设置标签里面的文本
        id_tv_agent_learning_record_ia = (TextView) findViewById(R.id.id_tv_agent_learning_record_ia);//学习记录
        id_tv_applicant_ia = (TextView) findViewById(R.id.id_tv_applicant_ia);//报名人

    }

    /**
     * Adds nothing to the base handling of a row click.
     */
    @Override
    public void onItemViewClick(IAmAgent data) {
        super.onItemViewClick(data);
    }
}
