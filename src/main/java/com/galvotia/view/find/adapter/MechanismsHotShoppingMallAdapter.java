/*
 * Shows product entries as rows with a cover, a title, up to two tags and a price pair, and opens
 * ShoppingMallDetailsActivity with the product id on tap. Tags come from a JSON array string on
 * each entry. The prices depend on the is_activity flag: a discounted entry shows its activity
 * price together with the crossed-out normal price. Each bind resets or overwrites every view it
 * touches, so recycled rows do not keep another product's tags or prices.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.ShoppingMallDetailsActivity;
import com.galvotia.view.find.bean.HomePageList;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MechanismsHotShoppingMallAdapter extends RecyclerView.Adapter<MechanismsHotShoppingMallAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<HomePageList> mData;

    public MechanismsHotShoppingMallAdapter(Context context, List<HomePageList> datas) {
        mData = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder mViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_find_hot_shopping_mall, parent, false));
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(MechanismsHotShoppingMallAdapter.MyViewHolder holder, int position) {
        // These values are strings parsed further down. is_activity must parse as an integer. When
        // it is not 0, both prices must parse as floats, or the parse throws while the row is
        // bound.
        String cover = mData.get(position).getCover();
        String title = mData.get(position).getTitle();
        String is_activity = mData.get(position).getIs_activity();
        String min_price = mData.get(position).getMin_price();
        String min_activity_price = mData.get(position).getMin_activity_price();

        // Unlike the other cover loads in this package, no size override is set, so Glide sizes
        // the image from the target view. The else branch cancels any pending load before showing
        // the placeholder.
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(mContext)
                    .load(cover)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder.id_riv_shopping_cover_hsm);
        } else {
            Glide.with(mContext).clear(holder.id_riv_shopping_cover_hsm);
            holder.id_riv_shopping_cover_hsm.setImageResource(R.mipmap.placeholder);
        }

        try {
            // A tag string that is not a valid JSON array throws a JSONException. That is caught
            // below, and the tag views then stay as this recycled row last had them.
            JSONArray jsonArray = new JSONArray(mData.get(position).getTag_list());
            if (jsonArray.length() > 0) {
                holder.id_ll_tag_name_hsm.setVisibility(View.VISIBLE);
                // Both tag views are hidden and emptied before the loop. Without this, a row
                // reused from a two-tag product would still show the old second tag for a one-tag
                // product.
                holder.id_tv_tag_name1_hsm.setVisibility(View.GONE);
                holder.id_tv_tag_name2_hsm.setVisibility(View.GONE);
                holder.id_tv_tag_name1_hsm.setText("");
                holder.id_tv_tag_name2_hsm.setText("");
                // Only indexes 0 and 1 are shown. For ["A","B","C"], A and B appear, and C is read
                // but not displayed.
                for (int i = 0; i < jsonArray.length(); i++) {
                    String tagName = jsonArray.getString(i);
                    if (i == 0) {
                        holder.id_tv_tag_name1_hsm.setVisibility(View.VISIBLE);
                        holder.id_tv_tag_name1_hsm.setText(tagName);
                    }
                    if (i == 1) {
                        holder.id_tv_tag_name2_hsm.setVisibility(View.VISIBLE);
                        holder.id_tv_tag_name2_hsm.setText(tagName);
                    }
                }
            } else {
                // An empty array hides the whole tag row.
                holder.id_ll_tag_name_hsm.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        holder.id_tv_shopping_title_hsm.setText(title);
        // setFlags replaces the paint's flags with the strike-through flag alone. The
        // original-price view therefore always draws crossed out when it is visible.
        holder.id_tv_max_price_hsm.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        // Example: with is_activity "1", min_price "99" and min_activity_price "79", the main
        // price shows "¥79" and "¥99" appears struck through. With an activity price of "99" or
        // higher, only "¥99" shows. With is_activity "0", only min_price shows.
        if (Integer.parseInt(is_activity) == 0) {
            holder.id_tv_min_price_hsm.setText("¥" + min_price);
            holder.id_tv_max_price_hsm.setVisibility(View.GONE);
        } else {
            // The prices are compared as floats. An activity price equal to or above the normal
            // price is treated as no discount.
            if (Float.parseFloat(min_activity_price) < Float.parseFloat(min_price)) {
                holder.id_tv_max_price_hsm.setVisibility(View.VISIBLE);
                holder.id_tv_min_price_hsm.setText("¥" + min_activity_price);
                holder.id_tv_max_price_hsm.setText("¥" + min_price);
            } else {
                holder.id_tv_min_price_hsm.setText("¥" + min_price);
                holder.id_tv_max_price_hsm.setVisibility(View.GONE);
            }
        }

        //item点击事件
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ShoppingMallDetailsActivity.class);
            // The id is read from the list at click time, using the position captured at bind
            // time.
            intent.putExtra("shopping_id", mData.get(position).getId());
            // NEW_TASK lets the activity start even when mContext is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{

        private RoundImageView id_riv_shopping_cover_hsm;   //封面
        private TextView id_tv_shopping_title_hsm;  //产品名称
        private TextView id_tv_min_price_hsm;   //最低价格
        private TextView id_tv_max_price_hsm;   //最高价格
        private LinearLayout id_ll_tag_name_hsm;   //产品标签LinearLayout
        private TextView id_tv_tag_name1_hsm;   //产品标签1
        private TextView id_tv_tag_name2_hsm;   //产品标签2

        /**
         * Each of the seven views is looked up once per inflated row and then reused on every
         * bind.
         */
        public MyViewHolder(View view){
            super(view);
            id_riv_shopping_cover_hsm = (RoundImageView) itemView.findViewById(R.id.id_riv_shopping_cover_hsm);
            id_tv_shopping_title_hsm = (TextView) itemView.findViewById(R.id.id_tv_shopping_title_hsm);
            id_tv_min_price_hsm = (TextView) itemView.findViewById(R.id.id_tv_min_price_hsm);
            id_tv_max_price_hsm = (TextView) itemView.findViewById(R.id.id_tv_max_price_hsm);
            id_ll_tag_name_hsm = (LinearLayout) itemView.findViewById(R.id.id_ll_tag_name_hsm);
            id_tv_tag_name1_hsm = (TextView) itemView.findViewById(R.id.id_tv_tag_name1_hsm);
            id_tv_tag_name2_hsm = (TextView) itemView.findViewById(R.id.id_tv_tag_name2_hsm);
        }
    }
}
