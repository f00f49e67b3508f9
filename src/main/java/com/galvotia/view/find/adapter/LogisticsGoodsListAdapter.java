/*
 * Displays images from a list of URL strings, one RoundImageView per entry. onCreateViewHolder
 * inflates item_lmp_imageview, and MyViewHolder finds its image view once. onBindViewHolder then
 * loads the URL at each position with Glide. The list is held by reference, so getItemCount and
 * binding follow whatever it contains.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;

import java.util.List;

public class LogisticsGoodsListAdapter extends RecyclerView.Adapter<LogisticsGoodsListAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> mData;

    public LogisticsGoodsListAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lmp_imageview, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String imageUrl = mData.get(position);
        // Disk caching is off, so each bind fetches the image again. The placeholder fills the
        // view while the image loads, replacing the previous image on a recycled row.
        Glide.with(mContext)
                .load(imageUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder))
                .into(holder.id_riv_image_view_li);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the round image view once per inflated row so binds do not search the layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_riv_image_view_li;

        public MyViewHolder(View itemView) {
            super(itemView);

            id_riv_image_view_li = (RoundImageView) itemView.findViewById(R.id.id_riv_image_view_li);
        }
    }
}
