/*
 * Displays a list of image URLs as page images, one per row, loaded with Glide. Rows have no click
 * handling, and the list is held by reference, so the caller's changes need a notify call before
 * they show.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;

import java.util.List;

public class LiveLookPptAdapter extends RecyclerView.Adapter<LiveLookPptAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<String> mDatas;

    public LiveLookPptAdapter(Context context, List<String> list){
        this.mDatas = list;
        this.mContext = context;
        // Any Context works here, because the inflater comes from LayoutInflater.from rather than
        // from a cast.
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_live_look_ppt, parent,
                false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String url = mDatas.get(position);
        // A null or empty URL skips the load. Otherwise the image is fetched with disk caching
        // off, and the placeholder shows while it loads.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext)
                    .load(url)
                    .apply(new RequestOptions().placeholder(R.mipmap.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder.id_iv_cover_lv);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView id_iv_cover_lv;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_iv_cover_lv = (ImageView) itemView.findViewById(R.id.id_iv_cover_lv);
        }
    }
}
