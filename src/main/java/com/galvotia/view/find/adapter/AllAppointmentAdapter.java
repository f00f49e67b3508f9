/*
 * Shows AllAppointment items in a RecyclerAdapter list, and the adapter's only job is to create
 * AllAppointmentHolder instances. Each holder inflates item_all_appointment and looks up its views
 * in onInitializeView. It then fills them in setData and opens AppointmentEventsDetailsActivity
 * when its row is tapped. setData writes to the view fields found by onInitializeView, so those
 * lookups must happen before any data is bound.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.AppointmentEventsDetailsActivity;
import com.galvotia.view.find.bean.AllAppointment;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

public class AllAppointmentAdapter extends RecyclerAdapter<AllAppointment> {
    private Context mContext;
    public AllAppointmentAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<AllAppointment> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The context is handed to each holder so it can load images with Glide and start the
        // detail activity.
        return new AllAppointmentHolder(parent, mContext);
    }

    public static class AllAppointmentHolder extends BaseViewHolder<AllAppointment> {
        RoundImageView id_riv_thumb_aa;
        TextView id_tv_teacher_name_aa;
        TextView id_tv_city_aa;
        TextView id_tv_title_aa;
        TextView id_tv_lable_aa1;
        TextView id_tv_lable_aa2;
        TextView id_tv_lable_aa3;
        TextView id_tv_price_aa;
        Context mContext;

        AllAppointmentHolder(ViewGroup parent, Context mContext) {
            super(parent, R.layout.item_all_appointment);
            this.mContext = mContext;
        }

        @Override
        public void setData(AllAppointment data) {
            super.setData(data);
            String cover = data.getThumb();
            String nickName = data.getTeacher_name();
            String title = data.getTitle();
            String goodAtPer = data.getTag();
            String city = data.getCity();
            String price = data.getPrice();

            // Disk caching is turned off, so the thumbnail is fetched again on each bind unless it
            // is already in memory. The default head picture shows while the image loads.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.default_head_picture);
            Glide.with(mContext).load(cover)
                    .apply(options)
                    .into(id_riv_thumb_aa);

            id_tv_teacher_name_aa.setText(nickName);
            id_tv_city_aa.setText(city);
            id_tv_title_aa.setText(title);

            // Null and empty prices hide the price view. Any other value is parsed as a double.
            // For example, "25" shows as "￥25", while "0" and "-1" hide the view. A value that is
            // not numeric throws NumberFormatException.
            if (!TextUtils.isEmpty(price)) {
                if (Double.parseDouble(price) > 0) {
                    id_tv_price_aa.setText("￥" + price);
                    id_tv_price_aa.setVisibility(View.VISIBLE);
                } else {
                    id_tv_price_aa.setVisibility(View.GONE);
                }
            } else {
                id_tv_price_aa.setVisibility(View.GONE);
            }

            // The order of this list maps tag index to label, so the first tag goes to label 1 and
            // the third to label 3.
            List<TextView> textViewList=new ArrayList<>();
            textViewList.add(id_tv_lable_aa1);
            textViewList.add(id_tv_lable_aa2);
            textViewList.add(id_tv_lable_aa3);
            // The tag field is expected to be a JSON array string; the literal "[]" skips parsing.
            // A null tag throws here. All labels are hidden first, so a recycled holder shows
            // only the current item's tags.
            for (TextView label : textViewList) {
                label.setVisibility(View.GONE);
            }
            if(!goodAtPer.equals("[]")){
                // Each array element is shown through toString(). For example, '["A","B"]' makes
                // labels 1 and 2 visible with A and B, and label 3 stays hidden from the reset
                // above.
                JSONArray jsonArray = JSONArray.fromObject(goodAtPer);
                Object[] obj = jsonArray.toArray();
                // only as many tags as there are label views
                for (int i=0; i<obj.length && i<textViewList.size(); i++) {
                    textViewList.get(i).setVisibility(View.VISIBLE);
                    textViewList.get(i).setText(obj[i].toString());
                    // The background is set on every bind, so it does not depend on what the
                    // recycled view showed before.
                    textViewList.get(i).setBackgroundResource(R.drawable.appointment_item_title_bg_shape);
                }
            }
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // These fields are assigned only here, and setData depends on them being set.
            id_riv_thumb_aa = findViewById(R.id.id_riv_thumb_aa);
            id_tv_teacher_name_aa = findViewById(R.id.id_tv_teacher_name_aa);
            id_tv_city_aa = findViewById(R.id.id_tv_city_aa);
            id_tv_title_aa = findViewById(R.id.id_tv_title_aa);
            id_tv_lable_aa1 = findViewById(R.id.id_tv_lable_aa1);
            id_tv_lable_aa2 = findViewById(R.id.id_tv_lable_aa2);
            id_tv_lable_aa3 = findViewById(R.id.id_tv_lable_aa3);
            id_tv_price_aa = findViewById(R.id.id_tv_price_aa);
        }

        @Override
        public void onItemViewClick(AllAppointment data) {
            super.onItemViewClick(data);
            // The id is passed as the "meets_id" extra exactly as the bean returns it, including
            // null.
            String id = data.getId();
            Intent intent;
            intent = new Intent(mContext, AppointmentEventsDetailsActivity.class);
            intent.putExtra("meets_id",id);
            mContext.startActivity(intent);
        }
    }
}
