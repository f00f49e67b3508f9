/*
 * Binds one agent order row: the buyer's name and dialable phone, order time, price and the
 * agent's earnings, plus product details chosen by the order type. setData first hides the
 * buy-count, remark, event-label and applicant views and shows the type icon. It then picks the
 * icon, the product text and the learning-record visibility for types "1", "2" and "3". The
 * learning-record link opens AgentLearningRecordActivity with the member id plus a teacher id and
 * a mechanism id, whose sources depend on the same type. setData writes into the view fields that
 * onInitializeView assigns.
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
import com.galvotia.view.personal.AgentLearningRecordActivity;
import com.galvotia.view.personal.bean.IAmAgent;

public class IAmAgentCurriculumHolder extends BaseViewHolder<IAmAgent> {
    Context mContext;
    private TextView id_tv_nickname_ia;//订购人昵称
    private  TextView id_tv_phone_ia  ;//订购人手机号
    private  TextView id_tv_product_information_ia;//产品信息
    private   TextView id_tv_create_time_ia;//订单时间
    private   TextView id_tv_price_ia;//价格
    private   TextView id_tv_remark_ia;//备注
    private   TextView id_tv_share_fee_ia;//分佣
    private   TextView id_tv_buy_num_ia;//购买人数
    private   ImageView id_iv_curriculum_type ;//课程分类
    private   LinearLayout id_ll_agent_events_label;//活动分类标签
    private TextView id_tv_agent_learning_record_ia;
    private TextView id_tv_applicant_ia;

    IAmAgentCurriculumHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_iam_agent);
        mContext=context;
    }
    @Override
    public void setData(IAmAgent data) {
        super.setData(data);

        String agentOfficer        =  data.getMember_avatar();//订购人头像
        String applicantName       =  data.getMember_nickname();//订购人昵称
        String applicantPhone      =  data.getMember_mobile();//订购人手机号
        String type                =  data.getOrder_type();//产品类型 1：老师 2：视频 3：会员
        String createTime          =  data.getCreate_time();//订单时间
        String price               =  data.getPrice();//价格
        String shareBenefits       =  data.getShare_fee();//分佣

        // These visibilities are reset on every bind, so a recycled row does not keep the state of
        // the item it showed before.
        id_tv_buy_num_ia.setVisibility(View.GONE);
        id_tv_remark_ia.setVisibility(View.GONE);
        id_iv_curriculum_type.setVisibility(View.VISIBLE);
        id_ll_agent_events_label.setVisibility(View.GONE);
        id_tv_applicant_ia.setVisibility(View.GONE);

        id_tv_nickname_ia.setText("订购人："+applicantName);
        id_tv_phone_ia.setText(applicantPhone);
        // ACTION_DIAL opens the dialer with "tel:" followed by the phone number filled in. It does
        // not place the call itself.
        id_tv_phone_ia.setOnClickListener(view -> {
            // 用intent启动拨打电话
            Intent intent=new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+applicantPhone));
            mContext.startActivity(intent);
        });

        // A type other than "1", "2" or "3" changes none of the icon, the product text or the
        // learning-record visibility, leaving whatever the view already held.
        if(type.equals("1")){
            String header      =  data.getTeacher_avatar();//老师头像
            String name        =  data.getTeacher_nickname();//老师姓名
             //课程分类
            id_iv_curriculum_type.setImageResource(R.mipmap.agent_teacher_order_icon);
            //产品信息
            id_tv_product_information_ia.setText("产品信息："+name);
            //学习记录
            id_tv_agent_learning_record_ia.setVisibility(View.VISIBLE);
        }
        else if(type.equals("2")){
            String cover                   = data.getVideo_cover();//视频封面
            String title                   = data.getVideo_name();//视频标题
             //课程分类
            id_iv_curriculum_type.setImageResource(R.mipmap.agent_video_order_icon);
            //产品信息
            id_tv_product_information_ia.setText("产品信息："+title);
            //学习记录
            id_tv_agent_learning_record_ia.setVisibility(View.GONE);
        }
        else if(type.equals("3")){
             //课程分类
            id_iv_curriculum_type.setImageResource(R.mipmap.agent_vip_order_icon);
            //产品信息
            id_tv_product_information_ia.setText("产品信息：VIP会员");
            //学习记录
            id_tv_agent_learning_record_ia.setVisibility(View.VISIBLE);
        }

        //订单时间
        id_tv_create_time_ia            .setText("订单时间："+createTime);
        //价格
        id_tv_price_ia            .setText("订单金额：￥"+price);
        //分佣
        id_tv_share_fee_ia       .setText("我的收益：￥"+shareBenefits);

        //学习记录
        id_tv_agent_learning_record_ia.setOnClickListener(view -> {
            // Type "1" sends the teacher id with mechanism id "0". Type "3" sends the shop id as
            // mechanism_id and the mechanism uid as teacher_id. Any other type keeps both as empty
            // strings, though type "2" hides the link.
            String uid=data.getMember_id();
            String teacherId="";
            String mechanism_id="";

            if(type.equals("1")){
                teacherId=data.getTeacher_id();
                mechanism_id="0";
            }else if(type.equals("3")){
                mechanism_id=data.getShop_id();
                teacherId=data.getMechanism_uid();
            }

            // All three extras are put even when they are empty strings, under the keys uid,
            // teacher_id and mechanism_id.
            Intent intent=new Intent(mContext,AgentLearningRecordActivity.class);
            intent.putExtra("uid",uid);
            intent.putExtra("teacher_id",teacherId);
            intent.putExtra("mechanism_id",mechanism_id);
            mContext.startActivity(intent);
        });
    }
    @Override
    public void onInitializeView() {
        super.onInitializeView();
        // These ids belong to item_iam_agent, and each cast must match the view type declared
        // there.
        id_iv_curriculum_type         = (ImageView) findViewById(R.id.id_iv_curriculum_type);
        id_tv_nickname_ia         = (TextView) findViewById(R.id.id_tv_nickname_ia);
        id_tv_phone_ia         = (TextView) findViewById(R.id.id_tv_phone_ia);
        id_tv_product_information_ia         = (TextView) findViewById(R.id.id_tv_product_information_ia);
        id_tv_create_time_ia         = (TextView) findViewById(R.id.id_tv_create_time_ia);
        id_tv_price_ia         = (TextView) findViewById(R.id.id_tv_price_ia);
        id_tv_remark_ia         = (TextView) findViewById(R.id.id_tv_remark_ia);
        id_tv_share_fee_ia         = (TextView) findViewById(R.id.id_tv_share_fee_ia);
        id_tv_buy_num_ia         = (TextView) findViewById(R.id.id_tv_buy_num_ia);
        id_ll_agent_events_label         = (LinearLayout) findViewById(R.id.id_ll_agent_events_label);
        id_tv_agent_learning_record_ia = (TextView) findViewById(R.id.id_tv_agent_learning_record_ia);
        id_tv_applicant_ia=(TextView) findViewById(R.id.id_tv_applicant_ia);
    }

    @Override
    public void onItemViewClick(IAmAgent iAmAgent) {
        super.onItemViewClick(iAmAgent);
    }
}
