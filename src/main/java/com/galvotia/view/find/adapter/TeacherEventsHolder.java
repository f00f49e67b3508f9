/*
 * Binds one event row: a cover image, title, description, an issue-and-date line, offer tags, and
 * a price whose display depends on a VIP flag. Tapping the row opens a details screen. The base
 * class calls onInitializeView to find the views, setData to fill them from a TeacherEvents item,
 * and onItemViewClick when the row is tapped, where the item's activity type chooses which
 * activity to start.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.view.find.AppointmentEventsDetailsActivity;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.bean.TeacherEvents;

public class TeacherEventsHolder extends BaseViewHolder<TeacherEvents> {
    private Context mContext;
    /**
     * Price mode: 0 and 1 show the price, or a free label when the price is zero or below; 2 hides
     * the price view; other values leave the view unchanged.
     */
    private int mIsVip;
    private RoundImageView iv_cover_tes;
    private TextView tv_title_tes;
    private TextView tv_details_tes;
    private TextView id_tv_payment_tes;
    private TextView tv_activity_time;
    private LinearLayout id_ll_activity_tips;
    private TextView id_tv_give_way;
    private TextView id_tv_you_hui;
    private TextView id_tv_discount;

    public TeacherEventsHolder(ViewGroup parent, Context context, int IsVip) {
        super(parent, R.layout.item_teacher_events_strip);
        this.mContext = context;
        this.mIsVip = IsVip;
    }

    @Override
    public void setData(TeacherEvents data) {
        super.setData(data);
        String title = data.getTitle();
        String thumb = data.getThumb();
        String show_price = data.getShow_price();
        String min_begin_time = data.getMin_begin_time();
        String stage = data.getStage();
        String desc = data.getDesc();
        int is_have_discount = data.getIs_have_discount();
        int is_have_giveway = data.getIs_have_giveway();
        int is_have_youhui = data.getIs_have_youhui();

        //课程时间
        if (!TextUtils.isEmpty(min_begin_time)) {
            tv_activity_time.setVisibility(View.VISIBLE);
            // Takes characters 5 through 9 of the start time, which gives the month and day for a
            // value shaped like year-month-day. A non-empty value shorter than 10 characters
            // throws StringIndexOutOfBoundsException.
            String substring = min_begin_time.substring(5, 10);
            // stage is inserted between the issue characters as is, so a null stage shows "null".
            tv_activity_time.setText("第" + stage + "期"+" "+substring);
        } else {
            tv_activity_time.setVisibility(View.GONE);
        }

        //优惠信息
        if (is_have_discount == 0 && is_have_giveway == 0 && is_have_youhui == 0) {
            id_ll_activity_tips.setVisibility(View.GONE);
        } else {
            id_ll_activity_tips.setVisibility(View.VISIBLE);
            // Each tag is shown or hidden to match the current item.
            if (is_have_giveway != 0) {
                id_tv_give_way.setVisibility(View.VISIBLE);
            } else {
                id_tv_give_way.setVisibility(View.GONE);
            }
            if (is_have_youhui != 0) {
                id_tv_you_hui.setVisibility(View.VISIBLE);
            } else {
                id_tv_you_hui.setVisibility(View.GONE);
            }
            if (is_have_discount != 0) {
                id_tv_discount.setVisibility(View.VISIBLE);
            } else {
                id_tv_discount.setVisibility(View.GONE);
            }
        }

        tv_title_tes.setText(title);
        tv_details_tes.setText(desc);

        // Loads the cover without disk caching, scaled to 320 by 180 pixels.
        Glide.with(mContext)
                .load(thumb)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(320, 180))
                .into(iv_cover_tes);

        if (mIsVip==0) {
            if (!TextUtils.isEmpty(show_price)) {
                // A non-numeric show_price throws NumberFormatException; an empty price clears the
                // text.
                float i = Float.parseFloat(show_price);
                // For example, "0" or "0.00" parse to 0 and show the free label. "29.9" shows the
                // currency sign followed by the original string, not the parsed float.
                if (i>0) {
                    id_tv_payment_tes.setText("￥"+show_price);
                } else {
                    id_tv_payment_tes.setText("免费");
                }
            } else {
                id_tv_payment_tes.setText("");
            }
        } else if (mIsVip==1) {
            // Formats the price the same way as mode 0.
            if (!TextUtils.isEmpty(show_price)) {
                float i = Float.parseFloat(show_price);
                if (i>0) {
                    id_tv_payment_tes.setText("￥"+show_price);
                } else {
                    id_tv_payment_tes.setText("免费");
                }
            } else {
                id_tv_payment_tes.setText("");
            }
        } else if (mIsVip==2) {
            // In this mode the price text is not set at all; only the view's visibility changes.
            id_tv_payment_tes.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        iv_cover_tes = (RoundImageView) findViewById(R.id.iv_cover_tes);
        tv_title_tes = (TextView) findViewById(R.id.tv_title_tes);
        tv_details_tes = (TextView) findViewById(R.id.tv_details_tes);
        id_tv_payment_tes = (TextView) findViewById(R.id.id_tv_payment_tes);
        tv_activity_time = (TextView) findViewById(R.id.tv_activity_time);
        id_ll_activity_tips = (LinearLayout) findViewById(R.id.id_ll_activity_tips);
        id_tv_give_way = (TextView) findViewById(R.id.id_tv_give_way);
        id_tv_you_hui = (TextView) findViewById(R.id.id_tv_you_hui);
        id_tv_discount = (TextView) findViewById(R.id.id_tv_discount);
    }

    @Override
    public void onItemViewClick(TeacherEvents data) {
        super.onItemViewClick(data);

        // An empty or null type defaults to 3, which is not 4, so it opens the general event
        // details. A non-numeric type throws NumberFormatException from Integer.parseInt.
        String activity_type = data.getActivity_type();
        int i;
        if (TextUtils.isEmpty(activity_type)) {
            i = 3;
        } else {
            i = Integer.parseInt(activity_type);
        }
        // Type 4 opens the appointment details with the id under "meets_id"; every other type
        // opens the event details with the id under "activityId".
        if (i==4) {
            Intent appointmentEvents=new Intent(mContext, AppointmentEventsDetailsActivity.class);
            appointmentEvents.putExtra("meets_id",data.getId());
            mContext.startActivity(appointmentEvents);
        } else {
            Intent eventsDetailsIntent = new Intent(mContext, EventsHomeDetailsActivity.class);
            eventsDetailsIntent.putExtra("activityId", data.getId());
            mContext.startActivity(eventsDetailsIntent);
        }
    }
}
