/*
 * Lists the topics an appointment offers, with title, summary, how many people have chatted, and a
 * price block that depends on the topic's price type. Each RecyclerViewHolder binds one
 * AppointmentDetail in bindView. For a limited-time price it runs a java.util.Timer that posts
 * message 1 to the holder's Handler every second, and the Handler counts the remaining seconds
 * down and rewrites the countdown text. Because holders are reused, a running timer is cancelled
 * at the start of bindView and again in onViewRecycled, which also drops pending tick messages.
 * Tapping a row opens TopicDetailsActivity with the appointment id and that topic's id.
 */
package com.galvotia.view.find.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.view.AppointmentTextView;
import com.galvotia.view.find.TopicDetailsActivity;
import com.galvotia.view.find.bean.AppointmentDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 擅长话题列表
 */
public class AppointGoodTopicAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private List<AppointmentDetail> mDatas;
    /**
     * Appointment id handed to every holder, so each row's click can pass it on as appoint_id.
     */
    private String meets_id;

    public AppointGoodTopicAdapter(Context mContext, List<AppointmentDetail> topicList, String appoint_id) {
        this.mContext = mContext;
        this.mDatas = topicList;
        this.meets_id = appoint_id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_good_at_topic_list, parent, false);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        viewHolder.bindView(mDatas, position, mContext, meets_id);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Stops the countdown of a holder leaving the screen and removes queued ticks, so a reused
     * holder does not go on decrementing or showing the time left for its previous topic.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
        if (viewHolder.mTimer != null) {
            viewHolder.mTimer.cancel();
            viewHolder.mTimer = null;
        }
        viewHolder.mHandler.removeMessages(1);
    }

    private static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Created in bindView only for a limited-time price with seconds remaining; it is null
         * whenever no countdown runs.
         */
        Timer mTimer;
        /**
         * Remaining seconds of the current countdown, set from finish_at in bindView and changed
         * only inside handleMessage.
         */
        private long mSecond;
        /**
         * Built with the no-argument constructor, so it handles messages on the Looper of the
         * thread that creates the holder. The timer thread only posts to it, and all countdown
         * view updates happen here.
         */
        @SuppressLint("HandlerLeak")
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                //接收到消息后处理
                if (msg.what == 1) {
                    // Each tick takes one second off before displaying. For example, 90061 becomes
                    // 90060, which gives 1 day (90060/86400), 1 hour (25 % 24) and 1 minute (1501
                    // % 60), shown as "仅剩1天1小时1分钟"; seconds are not displayed.
                    mSecond--;
                    if (mSecond > 0) {
                        int day = (int) (mSecond / 3600 / 24);
                        int hour = (int) (mSecond / 3600 % 24);
                        int minute = (int) (mSecond / 60 % 60);
                        id_tv_topic_tip.setText("仅剩" + day + "天" + hour + "小时" + minute + "分钟");
                    } else if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                }
            }
        };

        private AppointmentTextView id_tv_topic_title;
        private TextView id_tv_topic_desc;
        private View id_view_topic_line;
        private TextView id_tv_topic_people;
        private TextView id_tv_topic_original_price;
        private TextView id_tv_topic_price;
        private TextView id_tv_topic_tip;
        private TextView id_tv_discount_label;
        private LinearLayout id_ll_topic_discount;
        private View id_view_line_topic;
        private TextView id_tv_topic_price_rise;
        private TextView id_tv_svip_label;

        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            id_tv_topic_title = (AppointmentTextView) itemView.findViewById(R.id.id_tv_topic_title);//话题标题
            id_tv_topic_desc = (TextView) itemView.findViewById(R.id.id_tv_topic_desc);//话题简介
            id_view_topic_line = itemView.findViewById(R.id.id_view_topic_line); //灰色分割线
            id_tv_topic_people = (TextView) itemView.findViewById(R.id.id_tv_topic_people);//多少人聊过
            id_tv_topic_original_price = (TextView) itemView.findViewById(R.id.id_tv_topic_original_price);//原价
            id_tv_topic_price = (TextView) itemView.findViewById(R.id.id_tv_topic_price);//现价
            id_tv_topic_tip = (TextView) itemView.findViewById(R.id.id_tv_topic_tip);//倒计时
            id_tv_discount_label = (TextView) itemView.findViewById(R.id.id_tv_discount_label);//折扣标签
            id_tv_svip_label = (TextView) itemView.findViewById(R.id.id_tv_svip_label);//svip标签

            id_ll_topic_discount = (LinearLayout) itemView.findViewById(R.id.id_ll_topic_discount);//原价，现价，限时价
            id_view_line_topic = itemView.findViewById(R.id.id_view_line_topic);//最下面的分割线
            id_tv_topic_price_rise = (TextView) itemView.findViewById(R.id.id_tv_topic_price_rise);//本话题第几个购买
        }

        /**
         * Fills every view of the row for one position. The old timer is cancelled before a new
         * one may be created below, so a holder never references more than one timer.
         */
        public void bindView(List<AppointmentDetail> mDatas, int position, Context mContext, String meets_id) {
            // 复用时停止上一条的倒计时
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            // 设置中划线
            id_tv_topic_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            String title = mDatas.get(position).getTitle();//标题
            String content = mDatas.get(position).getContent();//简介
            String people = mDatas.get(position).getPeople();//多少人
            String price_type = mDatas.get(position).getPrice_type();//0原价；1限时价；2SVIP价
            String original_price = mDatas.get(position).getOriginal_price();//原价
            String cur_price = mDatas.get(position).getPrice();//现价
            String finish_at = mDatas.get(position).getFinish_at();//秒
            String cur_price_num = mDatas.get(position).getPrice_number();//第几个购买了这个话题价格的人

            // The title view gets the title text together with a one-element tag list holding "1".
            List<String> tagList = new ArrayList<>();
            tagList.add("1");
            id_tv_topic_title.setContentAndTag(title, tagList);//话题标题
            id_tv_topic_desc.setText(content);//话题简介
            id_tv_topic_people.setText(people + "人约聊过");//多少人约聊过

            // With no price type, the price block, labels and countdown stay as the previous bind
            // left them.
            if (price_type == null || TextUtils.isEmpty(price_type)) {

            } else {
                switch (price_type) {
                    // Plain price: the discount block, the original price and both labels are
                    // hidden, and original_price is shown as the price.
                    case "0":
                        id_ll_topic_discount.setVisibility(View.GONE);
                        id_tv_topic_original_price.setVisibility(View.GONE);
                        // Any price number other than "1" shows the price-rise label. The same
                        // rule appears in each case, and a null price number would throw here.
                        if (cur_price_num.equals("1")) {
                            id_tv_topic_price_rise.setVisibility(View.GONE);
                        } else {
                            id_tv_topic_price_rise.setVisibility(View.VISIBLE);
                        }
                        id_tv_topic_price.setText("¥" + original_price);
                        id_view_topic_line.setVisibility(View.GONE);
                        id_tv_discount_label.setVisibility(View.GONE);
                        id_tv_svip_label.setVisibility(View.GONE);
                        break;
                    // Limited-time price: the struck-through original price sits next to the
                    // current price, with the discount label and a countdown.
                    case "1":
                        id_ll_topic_discount.setVisibility(View.VISIBLE);
                        id_tv_topic_original_price.setVisibility(View.VISIBLE);
                        id_tv_topic_original_price.setText("¥" + original_price);
                        if (cur_price_num.equals("1")) {
                            id_tv_topic_price_rise.setVisibility(View.GONE);
                        } else {
                            id_tv_topic_price_rise.setVisibility(View.VISIBLE);
                        }
                        id_tv_topic_price.setText("¥" + cur_price);

                        // A finish_at of "0" hides the countdown. Any other value must parse as a
                        // long, or Long.parseLong throws. A negative value leaves the tip visible
                        // with its old text and starts no timer.
                        if (finish_at.equals("0")) {
                            id_tv_topic_tip.setVisibility(View.GONE);
                        } else {
                            id_tv_topic_tip.setVisibility(View.VISIBLE);
                            //mSecond是秒数
                            mSecond = Long.parseLong(finish_at);
                            if (mSecond > 0) {
                                mTimer = new Timer();
                                TimerTask mTimerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        Message m = Message.obtain();
                                        m.what = 1;
                                        //其他任何线程可通过Handler.sendMessage()来通知主线程
                                        mHandler.sendMessage(m);
                                    }
                                };
                                // The first tick comes after 1 ms and then every 1000 ms, on the
                                // Timer's own thread, which is why the task only posts a message
                                // and never touches views.
                                mTimer.schedule(mTimerTask, 1, 1000);
                            }
                        }
                        id_tv_discount_label.setVisibility(View.VISIBLE);
                        id_tv_svip_label.setVisibility(View.GONE);
                        id_view_topic_line.setVisibility(View.VISIBLE);
                        break;
                    // SVIP price: the same price layout as the limited-time case, but the tip
                    // shows fixed SVIP text and no timer is started.
                    case "2":
                        id_ll_topic_discount.setVisibility(View.VISIBLE);
                        id_tv_topic_original_price.setVisibility(View.VISIBLE);
                        id_tv_topic_original_price.setText("¥" + original_price);
                        if (cur_price_num.equals("1")) {
                            id_tv_topic_price_rise.setVisibility(View.GONE);
                        } else {
                            id_tv_topic_price_rise.setVisibility(View.VISIBLE);
                        }
                        id_tv_topic_price.setText("¥" + cur_price);
                        id_tv_topic_tip.setText("SVIP超级会员价");
                        id_tv_topic_tip.setVisibility(View.VISIBLE);
                        id_tv_svip_label.setVisibility(View.VISIBLE);
                        id_tv_discount_label.setVisibility(View.GONE);
                        id_view_topic_line.setVisibility(View.VISIBLE);
                        break;
                }
            }

            //最后一个隐藏灰色分割线
            if (mDatas.size() - 1 == position) {
                id_view_line_topic.setVisibility(View.GONE);
            } else {
                id_view_line_topic.setVisibility(View.VISIBLE);
            }

            // 将当前position下的数据传入到具体的Item中
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time picks the topic id when the row is
                    // tapped, and type is passed as the string "detail".
                    String topic_id = mDatas.get(position).getId();
                    Intent intent = new Intent(mContext, TopicDetailsActivity.class);
                    intent.putExtra("appoint_id", meets_id);
                    intent.putExtra("topic_id", topic_id);
                    intent.putExtra("type", "detail");
                    mContext.startActivity(intent);
                }
            });
        }
    }

}
