/*
 * Fills one row of the agent rental list from an IAmAgent record, reusing the item_iam_agent
 * layout that IAmAgentEventsHolder also binds. setData hides every view this kind of row does not
 * use. It then sets the buyer, phone, agent name as product info, time, amount and earnings, and
 * wires the phone view to open the dialer. onInitializeView must have filled the view fields
 * before setData touches them.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.view.personal.bean.IAmAgent;

/**
 * 我的    适配器    我是代理 -》 租金
 */
public class IAmAgentProxyHolder extends BaseViewHolder<IAmAgent> {

    private TextView id_tv_nickname_ia;//昵称
    private TextView id_tv_phone_ia;//电话号码
    private TextView id_tv_product_information_ia;//产品信息
    private TextView id_tv_create_time_ia;//下单时间
    private TextView id_tv_price_ia;//金额
    private TextView id_tv_remark_ia;//收货地址
    private TextView id_tv_share_fee_ia;//提成
    private TextView id_tv_buy_num_ia;//订单数量
    private ImageView id_iv_curriculum_type;//标签
    private LinearLayout id_ll_agent_events_label;//新设置标签
    private TextView id_tv_agent_learning_record_ia;//学习记录
    private TextView id_tv_applicant_ia;//报名人
    /**
     * Kept only to start the dialer from the phone view.
     */
    Context mContext;

    public IAmAgentProxyHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_iam_agent);
        mContext = context;

    }

    @Override
    public void setData(IAmAgent data) {
        super.setData(data);
        data.getMember_avatar();
        String nick_name = data.getMember_nickname();
        String mobile = data.getMember_mobile();
        String created_at = data.getCreate_time();
        String price = data.getPrice();
        String share_fee = data.getShare_fee();//自己挣的钱
        String agent_name = data.getAgent_name();//代理名称


        // Rental rows have no quantity, address, label, learning record or applicant, so all of
        // them are hidden on every bind; the old type icon is hidden too.
        id_iv_curriculum_type.setVisibility(View.GONE);
        id_tv_buy_num_ia.setVisibility(View.GONE);
        id_tv_remark_ia.setVisibility(View.GONE);
        id_ll_agent_events_label.setVisibility(View.GONE);//新设置标签
        id_tv_agent_learning_record_ia.setVisibility(View.GONE);//学习记录
        id_tv_applicant_ia.setVisibility(View.GONE);//报名人
        id_tv_nickname_ia.setText("订购人：" + nick_name);
        id_tv_phone_ia.setText(mobile);

        // The product line shows the agent name rather than an activity title, e.g. agent_name
        // "Gold" gives "产品信息：Gold".
        id_tv_product_information_ia.setText("产品信息：" + agent_name);



        // Opens the dial screen with this row's mobile filled in; ACTION_DIAL does not place the
        // call itself. The lambda is rebuilt per bind, so it never keeps an earlier row's number.
        id_tv_phone_ia.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + mobile));
            mContext. startActivity(intent);
        });//callPhone

        id_tv_create_time_ia.setText("订单时间：" + created_at);
        // Amounts are concatenated as received; a null value shows as "null".
        id_tv_price_ia.setText("订单金额：￥" + price);
        id_tv_share_fee_ia.setText("我的收益：￥" + share_fee);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        // The ids match those in IAmAgentEventsHolder because both holders inflate item_iam_agent.
        id_tv_nickname_ia = (TextView) findViewById(R.id.id_tv_nickname_ia);
        id_tv_phone_ia = (TextView) findViewById(R.id.id_tv_phone_ia);
        id_tv_create_time_ia = (TextView) findViewById(R.id.id_tv_create_time_ia);
        id_tv_price_ia = (TextView) findViewById(R.id.id_tv_price_ia);
        id_tv_remark_ia = (TextView) findViewById(R.id.id_tv_remark_ia);
        id_tv_share_fee_ia = (TextView) findViewById(R.id.id_tv_share_fee_ia);
        id_tv_buy_num_ia = (TextView) findViewById(R.id.id_tv_buy_num_ia);
        id_iv_curriculum_type = (ImageView) findViewById(R.id.id_iv_curriculum_type);
        id_tv_product_information_ia = (TextView) findViewById(R.id.id_tv_product_information_ia);
        id_ll_agent_events_label = (LinearLayout) findViewById(R.id.id_ll_agent_events_label);//新设置标签

        id_tv_agent_learning_record_ia = (TextView) findViewById(R.id.id_tv_agent_learning_record_ia);//学习记录
        id_tv_applicant_ia = (TextView) findViewById(R.id.id_tv_applicant_ia);//报名人

    }

    @Override
    public void onItemViewClick(IAmAgent data) {
        super.onItemViewClick(data);

    }
}
