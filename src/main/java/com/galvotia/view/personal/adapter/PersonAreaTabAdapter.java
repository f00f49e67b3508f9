/*
 * Shows the personal-area tabs, each as an icon and a title taken from a PersonInfoTab, and turns
 * a tap on a tab into navigation or an action chosen by the tab's key. The constructor keeps the
 * list, a color string used as every icon's background, and the agent id and agent config id,
 * which only the "agent_equity" key reads. onBindViewHolder fills the row and installs a click
 * listener that switches on the key to start the matching activity, sometimes with extras. Some
 * keys read more fields of the same tab at click time (live, is_auth, jump_type, msg) to choose
 * between screens. Keys that match no case do nothing.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.find.HeadLinesListActivity;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.ShoppingOrderActivity;
import com.galvotia.view.personal.AgencyOwnerShipActivity;
import com.galvotia.view.personal.AgentInvitationsActivity;
import com.galvotia.view.personal.AgentOrderDataActivity;
import com.galvotia.view.personal.AgentPKListActivity;
import com.galvotia.view.personal.AgentPosterPromotionActivity;
import com.galvotia.view.personal.AgentVisitorRecordActivity;
import com.galvotia.view.personal.AgentWechatGroupListActivity;
import com.galvotia.view.personal.CollectionVideoOrAppointmentActivity;
import com.galvotia.view.personal.CouponPromotionActivity;
import com.galvotia.view.personal.DailyHeartLanguageStyleTwoActivity;
import com.galvotia.view.personal.EstablishLiveActivity;
import com.galvotia.view.personal.GoldConsultantActivity;
import com.galvotia.view.personal.GoldConsultantHelpListActivity;
import com.galvotia.view.personal.LiveBringGoodsActivity;
import com.galvotia.view.personal.MyAgentTeamActivity;
import com.galvotia.view.personal.MyAppointmentActivity;
import com.galvotia.view.personal.MyBuyGiftActivity;
import com.galvotia.view.personal.MyClientsActivity;
import com.galvotia.view.personal.MyFollowAnchorActivity;
import com.galvotia.view.personal.MyWeChatActivity;
import com.galvotia.view.personal.ParticipateEventsActivity;
import com.galvotia.view.personal.ParticipateInTaskActivity;
import com.galvotia.view.personal.PartnerFreeTicketActivity;
import com.galvotia.view.personal.PromotionOfAgencyActivity;
import com.galvotia.view.personal.PurchaseVIPActivity;
import com.galvotia.view.personal.PurchaseVideoActivity;
import com.galvotia.view.personal.RealAuthActivity;
import com.galvotia.view.personal.StudentLiveRecordActivity;
import com.galvotia.view.personal.VideoLabelActivity;
import com.galvotia.view.personal.bean.PersonInfoTab;

import java.util.List;

public class PersonAreaTabAdapter extends RecyclerView.Adapter<PersonAreaTabAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<PersonInfoTab> mData;
    /**
     * color is parsed for every bound row, so it must be a string Color.parseColor accepts, such
     * as "#RRGGBB". The two agent ids are checked only when an "agent_equity" tab is tapped.
     */
    private String agent_config_id, agent_id, color;

    /**
     * The list is stored by reference, so the caller must call a notify method after changing it.
     * getItemCount fails if it is null.
     */
    public PersonAreaTabAdapter(Context context, List<PersonInfoTab> data, String color, String agent_id, String agent_config_id) {
        mData = data;
        mContext = context;
        this.color = color;
        this.agent_config_id = agent_config_id;
        this.agent_id = agent_id;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the item take layout params from
        // the RecyclerView, which attaches the view itself.
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_person_area_tab, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Icon, title and key are read at bind time and captured by the click listener. Glide
        // loads the icon with the disk cache off and shows the placeholder until the load
        // finishes.
        String  icon = mData.get(position).getIcon();
        String  title = mData.get(position).getName();
        String  module_key = mData.get(position).getKey();
        //加载图片
        Glide.with(mContext)
                .load(icon)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder))
                .into(holder.id_iv_area_icon);
        holder.id_tv_title_area.setText(title);
        // parseColor throws IllegalArgumentException on an unknown color string, so a bad color
        // makes every bind fail, not just one row.
        holder.id_iv_area_icon.setBackgroundColor(Color.parseColor(color));

        // Each bind replaces the listener on a recycled view. Some cases read mData at the
        // captured position when clicked, so the list must not change under a row without
        // rebinding it.
        holder.itemView.setOnClickListener(v -> {
            Intent intent;
            // A Java switch on a null String throws NullPointerException, so a tab with a null key
            // fails when tapped rather than being ignored.
            switch (module_key) {
                case "vip":
                    //权益中心
                    intent = new Intent(mContext, MechanismSVIPActivity.class);
                    // source 1 tells MechanismSVIPActivity which entry point opened it.
                    intent.putExtra("source", 1);
                    mContext.startActivity(intent);
                    break;
                case "activity_receive":
                    //我的赠礼
                    mContext.startActivity(new Intent(mContext, MyBuyGiftActivity.class));
                    break;
                case "good_order":
                    //商城订单
                    mContext.startActivity(new Intent(mContext, ShoppingOrderActivity.class));
                    break;
                case "column_order":
                    //我的课程
                    Intent intent1 = new Intent(mContext, PurchaseVIPActivity.class);
                    // The tab's own title is passed as "name", so the next screen shows the same
                    // label the user tapped.
                    intent1.putExtra("name", title);
                    mContext.startActivity(intent1);
                    break;
                case "video_order":
                    //我的集训营
                    mContext.startActivity(new Intent(mContext, PurchaseVideoActivity.class));
                    break;
                case "activity_join":
                    //我的活动
                    intent = new Intent(mContext, ParticipateEventsActivity.class);
                    // ParticipateEventsActivity is shared with "activity_task". Only this string
                    // extra ("0" here, "1" there) separates the events list from the tasks list.
                    intent.putExtra("is_task_activity", "0");
                    mContext.startActivity(intent);
                    break;
                case "activity_task":
                    //我的任务
                    intent = new Intent(mContext, ParticipateEventsActivity.class);
                    intent.putExtra("is_task_activity", "1");
                    mContext.startActivity(intent);
                    break;
                case "task_list":
                    //参加的课程
                    mContext.startActivity(new Intent(mContext, ParticipateInTaskActivity.class));
                    break;
                case "meet_list":
                    //预约面授
                    mContext.startActivity(new Intent(mContext, MyAppointmentActivity.class));
                    break;
                case "crowd_joined":
                    //已加入的圈子
                    ToastUtil.showCustomToast(mContext, "尽请期待",
                            mContext.getResources().getColor(R.color.toast_color_correct));
                    break;
                case "task_carding":
                    //每日打卡
                    mContext.startActivity(new Intent(mContext, DailyHeartLanguageStyleTwoActivity.class));
                    break;
                case "live_follow":
                    //我的关注
                    mContext.startActivity(new Intent(mContext, MyFollowAnchorActivity.class));
                    break;
                case "video_collect":
                    //我的收藏
                    mContext.startActivity(new Intent(mContext, CollectionVideoOrAppointmentActivity.class));
                    break;
                case "video_history":
                    //我的观看记录
                    mContext.startActivity(new Intent(mContext, VideoLabelActivity.class));
                    break;
                // The checks run in order. If live is "0" the user gets a no-permission notice.
                // Otherwise, if is_auth is "0", the real-name auth screen opens. Otherwise the
                // create-live screen opens. An empty or null value skips its check: live "1" with
                // is_auth "0" opens RealAuthActivity, while live "" with is_auth "" opens
                // EstablishLiveActivity.
                case "live_create"://开设直播
                    String is_live = mData.get(position).getLive();
                    String is_auth = mData.get(position).getIs_auth();
                    if (!TextUtils.isEmpty(is_live)) {
                        if (is_live.equals("0")) {
                            AppUtils.initIsAgent(mContext, "您暂无权限", 1);
                            // return leaves the whole click handler, so nothing after the switch
                            // runs for this tap.
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(is_auth)) {
                        if (is_auth.equals("0")) {
                            //未认证
                            Intent i = new Intent(mContext, RealAuthActivity.class);
                            // intent_activity "live" and is_auth 0 tell the auth screen why it was
                            // opened.
                            i.putExtra("intent_activity", "live");
                            i.putExtra("is_auth", 0);
                            mContext.startActivity(i);
                            return;
                        }
                    }
                    Intent i = new Intent(mContext, EstablishLiveActivity.class);
                    // type "add" opens EstablishLiveActivity in create mode.
                    i.putExtra("type", "add");
                    mContext.startActivity(i);
                    break;
                case "live_list":
                    //主播带货
                    mContext.startActivity(new Intent(mContext, LiveBringGoodsActivity.class));
                    break;
                case "live_view_list":
                    //视频/直播观看记录
                    mContext.startActivity(new Intent(mContext, StudentLiveRecordActivity.class));
                    break;
                case "live_anchor"://申请成为主播
                    // The anchor application flow is handed entirely to AppUtils.initAnchorCheck.
                    AppUtils.initAnchorCheck(mContext);
                    break;
                case "order_list"://订单返利
                    mContext.startActivity(new Intent(mContext, AgentOrderDataActivity.class));
                    break;
                case "search_belong"://代理归属
                    mContext.startActivity(new Intent(mContext, AgencyOwnerShipActivity.class));
                    break;
                case "agent_team"://我的团队
                    mContext.startActivity(new Intent(mContext, MyAgentTeamActivity.class));
                    break;
                case "agent_invite":
                    // 邀请
                    int jump_type = mData.get(position).getJump_type();
                    switch (jump_type) {
                        case 1:
                            intent = new Intent(mContext, AgentInvitationsActivity.class);
                            intent.putExtra("mechanism_id", SharedPreferencesUtil.getMechanismId(mContext));
                            mContext.startActivity(intent);
                            break;
                        case 2:
                            mContext.startActivity(new Intent(mContext, MyClientsActivity.class));
                            break;
                    }
                    break;
                case "visitor_history":
                    // 访客记录
                    intent = new Intent(mContext, AgentVisitorRecordActivity.class);
                    intent.putExtra("mechanism_id", SharedPreferencesUtil.getMechanismId(mContext));
                    mContext.startActivity(intent);
                    break;
                case "agent_equity":
                    // 代理权益
                    if (TextUtils.isEmpty(agent_config_id)) return;
                    if (TextUtils.isEmpty(agent_id)) return;
                    AppUtils.initAgentEquity(mContext, agent_id, agent_config_id);
                    break;
                case "give_use":
                    // 合伙人赠予免费票
                    mContext.startActivity(new Intent(mContext, PartnerFreeTicketActivity.class));
                    break;
                case "adviser":
                    //课程顾问
                    String msg = mData.get(position).getMsg();
                    int type = mData.get(position).getJump_type();
                    switch (type) {
                        // 0 opens the consultant screen with is_gold_consultant 0, 1 opens the
                        // help list, 2 shows the toast, and other values do nothing.
                        case 0:
                            intent = new Intent(mContext, GoldConsultantActivity.class);
                            intent.putExtra("is_gold_consultant", 0);
                            mContext.startActivity(intent);
                            break;
                        case 1:
                            intent = new Intent(mContext, GoldConsultantHelpListActivity.class);
                            mContext.startActivity(intent);
                            break;
                        case 2:
                            ToastUtil.showCustomToast(mContext, msg, mContext.getResources().getColor(R.color.toast_color_correct));
                            break;
                        default:
                            break;
                    }
                    break;
                case "poster":
                    //海报推广
                    intent = new Intent(mContext, AgentPosterPromotionActivity.class);
                    // The extra key here is "mechanisms_id", while the invite and visitor cases
                    // use "mechanism_id". Each receiving activity must read the name it is sent.
                    intent.putExtra("mechanisms_id", SharedPreferencesUtil.getMechanismId(mContext));
                    mContext.startActivity(intent);
                    break;
                case "advert":
                    //头条推广
                    intent = new Intent(mContext, HeadLinesListActivity.class);
                    intent.putExtra("mechanisms_id", SharedPreferencesUtil.getMechanismId(mContext));
                    mContext.startActivity(intent);
                    break;
                case "pk":
                    //代理商PK
                    mContext.startActivity(new Intent(mContext, AgentPKListActivity.class));
                    break;
                case "guide":
                    //微信OR群引导
                    mContext.startActivity(new Intent(mContext, AgentWechatGroupListActivity.class));
                    break;
                case "upgrade":
                    //晋升代理商
                    mContext.startActivity(new Intent(mContext, PromotionOfAgencyActivity.class));
                    break;
                case "coupon_promote":
                    //优惠券推广
                    mContext.startActivity(new Intent(mContext, CouponPromotionActivity.class));
                    break;
                case "my_wechat":
                    //我的微信
                    mContext.startActivity(new Intent(mContext, MyWeChatActivity.class));
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, one tab per entry.
        return mData.size();
    }

    /**
     * Looks up the icon and title views once, when the item view is created, so binding does no
     * view lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView id_iv_area_icon;
        private TextView id_tv_title_area;

        public MyViewHolder(View view) {
            super(view);
            id_iv_area_icon = (ImageView) view.findViewById(R.id.id_iv_area_icon);
            id_tv_title_area = (TextView) view.findViewById(R.id.id_tv_title_area);
        }
    }
}
