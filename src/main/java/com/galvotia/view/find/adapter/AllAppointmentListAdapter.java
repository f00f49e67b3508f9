/*
 * Shows AllAppointment items as rows built from item_appointment_list. The adapter only creates
 * AllAppointmentHolder instances and passes them its context. Each holder finds its views in
 * onInitializeView. setData then fills in the avatar, name, city, description, price, helped
 * count, score, and a nested topic list drawn by AppointmentTagAdapter. Tapping a row opens
 * AppointmentDetailsActivity with the item id as "meets_id".
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.AppointmentDetailsActivity;
import com.galvotia.view.find.bean.AllAppointment;

import java.util.List;

public class AllAppointmentListAdapter extends RecyclerAdapter<AllAppointment> {
    private Context mContext;
    public AllAppointmentListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<AllAppointment> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new AllAppointmentHolder(parent, mContext);
    }

    public static class AllAppointmentHolder extends BaseViewHolder<AllAppointment> {
        RoundImageView id_riv_appoint_head;
        TextView id_tv_appoint_nickname;
        TextView id_tv_appoint_sign;
        TextView id_tv_appoint_city;
        RecyclerView id_rv_appoint_view;
        TextView id_tv_help_people;
        TextView id_tv_student_score;
        View id_view_appoint_line;
        TextView id_tv_appoint_price;
        Context mContext;

        AllAppointmentHolder(ViewGroup parent, Context mContext) {
            super(parent, R.layout.item_appointment_list);
            this.mContext = mContext;
        }

        @Override
        public void setData(AllAppointment data) {
            super.setData(data);
            String cover = data.getCover();
            String nickName = data.getName();
            String desc = data.getDesc();
            String city = data.getCity();
            String help_people = data.getPeople();
            String score = data.getScore();
            String price = data.getPrice();
            List<AllAppointment> topic = data.getTopic();

            // With no disk cache, the avatar is fetched again unless it is still in memory. The
            // default head picture shows while it loads.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.default_head_picture);
            Glide.with(mContext).load(cover)
                    .apply(options)
                    .into(id_riv_appoint_head);

            id_tv_appoint_nickname.setText(nickName);
            id_tv_appoint_city.setText(city);

            // Only the literal text "null" hides the price. A real null price throws here, and an
            // empty string shows the bare "¥". For example, "99" shows as "¥99".
            if (!price.equals("null")) {
                id_tv_appoint_price.setVisibility(View.VISIBLE);
                id_tv_appoint_price.setText("¥"+price);
            } else {
                id_tv_appoint_price.setVisibility(View.GONE);
            }

            id_tv_appoint_sign.setText(desc);

            // A null, empty or "0" count hides both the helped text and its divider line, so they
            // always appear or disappear together. For example, "12" shows the helped label with
            // "12人" in the orange font colour, rendered by Html.fromHtml.
            if (TextUtils.isEmpty(help_people) || help_people.equals("0")) {
                id_tv_help_people.setVisibility(View.GONE);
                id_view_appoint_line.setVisibility(View.GONE);
            } else {
                id_tv_help_people.setVisibility(View.VISIBLE);
                id_view_appoint_line.setVisibility(View.VISIBLE);
                String temp = "帮助了<font color='#FF7A2E'>"+help_people+"人</font>";
                id_tv_help_people.setText(Html.fromHtml(temp));
            }

            // The score line is always shown. A null score is concatenated as the text "null",
            // followed by the score unit.
            String temp2 = "学员评分<font color='#FF7A2E'>"+score+"分</font>";
            id_tv_student_score.setText(Html.fromHtml(temp2));

            // A new layout manager and tag adapter are set on every bind that has topics. When
            // there are no topics the old adapter is removed, so a recycled row shows no topics.
            if (topic != null && topic.size() > 0) {
                id_rv_appoint_view.setLayoutManager(new LinearLayoutManager(mContext));
                AppointmentTagAdapter adapter = new AppointmentTagAdapter(mContext, topic);
                id_rv_appoint_view.setAdapter(adapter);
            } else {
                // Removing the adapter here clears topics left over from a recycled row.
                id_rv_appoint_view.setAdapter(null);
            }
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // All view fields are assigned only here, and setData writes to them.
            id_riv_appoint_head = findViewById(R.id.id_riv_appoint_head);
            id_tv_appoint_nickname = findViewById(R.id.id_tv_appoint_nickname);
            id_tv_appoint_sign = findViewById(R.id.id_tv_appoint_sign);
            id_tv_appoint_city = findViewById(R.id.id_tv_appoint_city);
            id_rv_appoint_view = findViewById(R.id.id_rv_appoint_view);
            id_tv_help_people = findViewById(R.id.id_tv_help_people);
            id_view_appoint_line = findViewById(R.id.id_view_appoint_line);
            id_tv_student_score = findViewById(R.id.id_tv_student_score);
            id_tv_appoint_price = findViewById(R.id.id_tv_appoint_price);
        }

        @Override
        public void onItemViewClick(AllAppointment data) {
            super.onItemViewClick(data);
            // The id is forwarded as "meets_id" unchanged, so a null id reaches the detail screen
            // as null.
            String id = data.getId();
            Intent intent;
            intent = new Intent(mContext, AppointmentDetailsActivity.class);
            intent.putExtra("meets_id",id);
            mContext.startActivity(intent);
        }
    }
}
