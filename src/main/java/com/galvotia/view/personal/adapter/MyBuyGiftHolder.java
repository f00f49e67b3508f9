/*
 * Renders one purchased-gift row and wires its give, resell, receiver-toggle and column-detail
 * actions. onInitializeView finds the views and records the type label's starting colors. setData
 * then branches on getType: 1 is a column item with a remaining-share count. Any other type is an
 * activity item whose state comes from resell_goods_id and is_expire. For unexpired activity
 * items, it also compares the whole days passed since created_at with expire_day. Gray text marks
 * used-up or expired rows. The three launch listeners open SendFriendBuyGiftActivity, each with
 * its own type extra.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.GiveTagTextView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.view.personal.SendFriendBuyGiftActivity;
import com.galvotia.view.personal.bean.BuyGiftEntity;
import com.galvotia.view.personal.bean.MyBuyGift;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyBuyGiftHolder extends BaseViewHolder<MyBuyGift> {
    Context mContext;
    GiveTagTextView id_item_tv_give;//标题
    TextView id_tv_ticket_type;//类型
    TextView id_tv_ticket_price;//价值
    private TextView id_tv_time_pro;//赠送截止时间
    private TextView id_tv_overdue_pro;//是否已过期
    private CheckBox id_tv_receive_pro;//领取人展开按钮
    private TextView id_tv_buy_give_number;//赠送份数
    private LinearLayout id_ll_not_receive_pro;//未被领取状态布局
    private LinearLayout id_ll_receive_pro;//已被领取状态布局
    private TextView id_tv_receive_people_pro;//领取人
    private TextView id_tv_give_pro;
    private TextView id_tv_resell_pro;
    private TextView id_buy_gift_column_detail;//查看专栏详情
    /**
     * Maximum age in days, supplied by the adapter and compared against the whole days elapsed
     * since created_at.
     */
    private int expire_day;//过期天数
    /**
     * Captured during init before any setTextColor call; used to restore the type label's normal
     * colors on a recycled row that had been grayed out.
     */
    private ColorStateList ticketTypeColors;


    public MyBuyGiftHolder(ViewGroup parent, Context context, int expired) {
        super(parent, R.layout.item_my_buy_gift);
        mContext = context;
        expire_day=expired;
    }

    @Override
    public void setData(MyBuyGift data) {
        super.setData(data);
        // The row id, sent as the "uid" extra by all three launch listeners.
        final String uid = data.getId();

        String title = data.getGet_activity().getTitle();//活动标题
        String created_at = data.getCreated_at();//购买时间
        final String expire_time = data.getExpire_time();//赠送截止时间
        final String goods_id = data.getGoods_id();
        String price = data.getPrice();//价值(专栏)
        final String class_name = data.getGet_activity_class().getClass_name();//类型名称
        String normal_price = data.getGet_activity_class().getNormal_price();//价值(活动)
        String class_id = data.getGet_activity_class().getId();//类型id
        final int num = data.getNum();//赠送份数
        int apply_num = data.getApply_num();//已领取份数
        String resell_goods_id=data.getGet_resell_order().getResell_goods_id();
        int type=data.getType();//赠送类型：1专栏
        final int is_expire=data.getIs_expire();//是否过期：0未过期
        String  lanmu_title=data.getGet_lanmu_user_info().getTitle();

            // Column items take their price from getPrice and put a "专栏" tag before the column
            // title. They show the detail link and hide the type label.
            if (type==1){
                id_tv_ticket_price.setText("价值￥" + price);
                id_buy_gift_column_detail.setVisibility(View.VISIBLE);
                List<String> list = new ArrayList<>();
                list.add("专栏");
                id_item_tv_give.setContentAndTag(1,lanmu_title,list);
                id_tv_ticket_type.setVisibility(View.GONE);
                if (is_expire==0){
                    // Example: with num 5 and apply_num 2 the row shows "3份可赠" plus the deadline.
                    // With apply_num 5 or more it shows "已领光  共5份" and grays the title and price.
                    if (apply_num>=num){
                        id_tv_buy_give_number.setVisibility(View.GONE);
                        id_item_tv_give.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        id_tv_ticket_price.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        id_tv_time_pro.setText("已领光  共"+num+ "份");
                        id_tv_time_pro.setVisibility(View.VISIBLE);
                    }else {
                        id_item_tv_give.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                        id_tv_ticket_price.setTextColor(mContext.getResources().getColor(R.color.yellowFF7A2E));

                        id_tv_buy_give_number.setVisibility(View.VISIBLE);
                        id_tv_buy_give_number.setText((num - apply_num) + "份可赠");
                        // Only the first 11 characters of expire_time follow the label.
                        String time = expire_time.substring(0, 11);
                        id_tv_time_pro.setText("赠送截止日期：" + time);
                        id_tv_time_pro.setVisibility(View.VISIBLE);
                    }
                }else {
                    id_tv_buy_give_number.setVisibility(View.GONE);
                    id_item_tv_give.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    id_tv_ticket_price.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    // Expired column rows still report the unclaimed share count; num 5 and
                    // apply_num 2 gives "已过期  剩余3份".
                    id_tv_time_pro.setText("已过期  剩余"+(num-apply_num)+"份");
                    id_tv_time_pro.setVisibility(View.VISIBLE);
                }

            }else {
                // Activity items use the activity title with a "活动" tag and the activity class's
                // normal_price.
                List<String> list = new ArrayList<>();
                list.add("活动");
                id_item_tv_give.setContentAndTag(1,title,list);
                id_tv_ticket_price.setText("价值￥" + normal_price);
                id_tv_ticket_type.setVisibility(View.VISIBLE);
                id_buy_gift_column_detail.setVisibility(View.GONE);

                // resell_goods_id "0" marks an item that has not been resold. The receiver
                // controls are hidden and colors return to the normal palette, including the
                // captured type-label colors.
                if (resell_goods_id.equals("0")){
                    id_tv_overdue_pro.setVisibility(View.GONE);
                    id_tv_receive_pro.setVisibility(View.GONE);
                    id_ll_receive_pro.setVisibility(View.GONE);
                    id_item_tv_give.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    id_tv_ticket_price.setTextColor(mContext.getResources().getColor(R.color.yellowFF7A2E));
                    id_tv_ticket_type.setTextColor(ticketTypeColors);
                    if (is_expire==0){
                        id_ll_not_receive_pro.setVisibility(View.VISIBLE);
                        id_tv_time_pro.setVisibility(View.VISIBLE);
                        // created_at supplies both the date shown and the starting point of the
                        // expiry count below.
                        if (!TextUtils.isEmpty(created_at) && created_at != null) {
                            String time = created_at.substring(0, 11);
                            id_tv_time_pro.setText("产品兑换截止日期：" + time);

                            //计算是否过期
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                            Date date = null;
                            try {
                                date = sdf.parse(created_at);
                                // Each timestamp is turned into milliseconds by formatting the
                                // Date to a string and parsing it back with Date.parse.
                                String d1 = String.valueOf(date);
                                long time1 = Date.parse(d1);//购买时间
                                //当前时间
                                Date day = new Date();
                                String d2 = String.valueOf(day);
                                long time2 = Date.parse(d2);

                                // Integer division truncates to whole days. A 3.5-day gap
                                // (302,400,000 ms) gives 3, so with expire_day 3 the row stays
                                // active. At 4 days the strict comparison below turns it overdue.
                                long day_num = (time2 - time1) / (1000 * 60 * 60 * 24);
                                // Overdue: the give/resell layout is hidden, the overdue tag is
                                // shown, and the title, type and price are grayed.
                                if (expire_day < day_num) {
                                    id_ll_not_receive_pro.setVisibility(View.GONE);
                                    id_tv_overdue_pro.setVisibility(View.VISIBLE);
                                    id_item_tv_give.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                                    id_tv_ticket_type.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                                    id_tv_ticket_price.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                                }


                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            id_tv_time_pro.setText("");
                        }
                    }else {
                        // For server-reported expiry, the overdue tag and gray text are applied
                        // without any day count.
                        id_tv_overdue_pro.setVisibility(View.VISIBLE);
                        id_item_tv_give.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        id_tv_ticket_type.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        id_tv_ticket_price.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                        id_tv_time_pro.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(created_at) && created_at != null) {
                            String time = created_at.substring(0, 11);
                            id_tv_time_pro.setText("产品兑换截止日期：" + time);
                        } else {
                            id_tv_time_pro.setText("");
                        }
                    }

                }else {
                    // Resold rows show the receiver from get_member on the resell order, as phone
                    // followed by nickname in brackets; without get_member no receiver is shown.
                    BuyGiftEntity getMember = data.getGet_resell_order().getGet_member();
                    if (getMember == null) {
                        id_tv_receive_pro.setVisibility(View.GONE);
                        id_ll_receive_pro.setVisibility(View.GONE);
                    } else {
                        id_tv_receive_people_pro.setText("领取人：" + getMember.getMobile() + "(" + getMember.getNickname() + ")");
                        // Only the toggle becomes visible here; the receiver line itself appears
                        // once the checkbox is checked.
                        id_tv_receive_pro.setVisibility(View.VISIBLE);
                    }

                }
            }


        // This runs after both branches and only sets the class name text. The visibility chosen
        // above stays in effect (hidden for columns, shown for activities) unless class_id is
        // empty or "0".
        if (TextUtils.isEmpty(class_id) || class_id.equals("0")) {
            id_tv_ticket_type.setVisibility(View.GONE);
        } else {
            id_tv_ticket_type.setText(class_name);
        }

        // Expands or collapses the receiver line and swaps the checkbox's button icon to match its
        // checked state.
        id_tv_receive_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id_tv_receive_pro.isChecked()) {//展开
                    id_ll_receive_pro.setVisibility(View.VISIBLE);
                    id_tv_receive_pro.setButtonDrawable(R.mipmap.buy_gift_icon_open);
                } else {//收起
                    id_ll_receive_pro.setVisibility(View.GONE);
                    id_tv_receive_pro.setButtonDrawable(R.mipmap.buy_gift_icon_retract);
                }
            }
        });

        id_buy_gift_column_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Column detail uses type 3 and also sends goods_id and the is_expire flag; give
                // (type 1) and resell (type 2) below send only uid.
                Intent intent = new Intent(mContext, SendFriendBuyGiftActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("goods_id", goods_id);
                intent.putExtra("is_expire",is_expire);
                intent.putExtra("uid",uid);
                mContext.startActivity(intent);


            }
        });

        id_tv_give_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SendFriendBuyGiftActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("uid",uid);
                mContext.startActivity(intent);

            }
        });
        id_tv_resell_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SendFriendBuyGiftActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("uid",uid);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        id_item_tv_give = findViewById(R.id.id_item_tv_give);
        id_tv_ticket_type = findViewById(R.id.id_tv_ticket_type);
        // Read immediately after the lookup, so it holds the layout's colors before any bind
        // changes them.
        ticketTypeColors = id_tv_ticket_type.getTextColors();
        id_tv_ticket_price = findViewById(R.id.id_tv_ticket_price);

        id_tv_time_pro = findViewById(R.id.id_tv_time_pro);
        id_tv_overdue_pro = findViewById(R.id.id_tv_overdue_pro);
        id_tv_receive_pro = findViewById(R.id.id_tv_receive_pro);
        id_tv_buy_give_number = findViewById(R.id.id_tv_buy_give_number);

        id_ll_not_receive_pro = findViewById(R.id.id_ll_not_receive_pro);
        id_ll_receive_pro = findViewById(R.id.id_ll_receive_pro);
        id_tv_receive_people_pro = findViewById(R.id.id_tv_receive_people_pro);
        id_tv_give_pro = findViewById(R.id.id_tv_give_pro);
        id_tv_resell_pro = findViewById(R.id.id_tv_resell_pro);
        id_buy_gift_column_detail = findViewById(R.id.id_buy_gift_column_detail);
    }

}
