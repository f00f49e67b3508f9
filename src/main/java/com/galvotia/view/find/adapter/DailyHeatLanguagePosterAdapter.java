/*
 * Shows a horizontal strip of poster template images, marks one of them as selected, and can put a
 * "next" overlay on the last item when more pages exist. The host sets the selection through
 * clearSelection, the paging state through setPage, and row clicks through setOnItemClickListener.
 * Tapping the overlay calls DailyHeartLanguageStyleTwoActivity.initNextCoverDaily when that
 * activity is the context.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.bean.TaskPoster;
import com.galvotia.view.personal.DailyHeartLanguageStyleTwoActivity;

import java.util.List;

/**
 * 功能：每日温语模板海报图片适配器
 */
public class DailyHeatLanguagePosterAdapter extends RecyclerView.Adapter<DailyHeatLanguagePosterAdapter.MyViewHolder> {

    private LayoutInflater mInflater;
    private List<TaskPoster> mDatas;
    private Context mContext;
    /**
     * Holds the index of the checked poster. The default of 0 checks the first item, and -1 hides
     * the check mark on every row.
     */
    public int selectedPosition = 0;

    //设置监听
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;
    /**
     * mCountPage is the total number of pages and mPage is the page already loaded. The overlay
     * shows only while mCountPage is greater than mPage.
     */
    private int mCountPage = 1;
    private int mPage = 1;


    public DailyHeatLanguagePosterAdapter(Context context, List<TaskPoster> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<TaskPoster> list) {
        mDatas = list;
        notifyDataSetChanged();
    }

    public void setPage(int mCountPage, int mPage) {
        this.mCountPage = mCountPage;
        this.mPage = mPage;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_daily_heat_poster_image, parent, false));
    }

    /**
     * 记录选中项item位置
     */
    public void clearSelection(int layoutPosition) {
        // Only stores the index and does not notify the adapter, so the check marks change only
        // when rows are bound again, for example after setPage or setData.
        selectedPosition = layoutPosition;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String imageUrl = mDatas.get(position).getImages();
        // Disk caching is turned off and the image is decoded at 100×140 pixels, with a
        // placeholder shown while it loads.
        Glide.with(mContext).load(imageUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.placeholder)
                        .override(100, 140))
                .into(holder.id_riv_images_dhpi);

        if (selectedPosition == -1) {
            holder.id_view_check_yes_dhpi.setVisibility(View.GONE);
        } else if (selectedPosition == position) {
            holder.id_view_check_yes_dhpi.setVisibility(View.VISIBLE);
        } else {
            holder.id_view_check_yes_dhpi.setVisibility(View.GONE);
        }

        // Example: with mCountPage 3, mPage 1 and 10 posters, only position 9 shows the overlay.
        // With mCountPage 1 and mPage 1, no row shows it.
        if (mCountPage > mPage) {
            if (position == mDatas.size() - 1) {
                holder.id_fl_next_cover_daily_st.setVisibility(View.VISIBLE);
            } else {
                holder.id_fl_next_cover_daily_st.setVisibility(View.GONE);
            }
        } else {
            holder.id_fl_next_cover_daily_st.setVisibility(View.GONE);
        }

        if (mOnItemClickListener != null) {
            // The listener is attached only if one was set before this bind, and it reports the
            // position captured at bind time.
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(holder.itemView, position));
        }

        holder.id_fl_next_cover_daily_st.setOnClickListener(view -> {
            if (mContext instanceof DailyHeartLanguageStyleTwoActivity) {
                ((DailyHeartLanguageStyleTwoActivity) mContext).initNextCoverDaily(holder.id_fl_next_cover_daily_st);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView id_riv_images_dhpi;
        View id_view_check_yes_dhpi;
        FrameLayout id_fl_next_cover_daily_st;

        public MyViewHolder(View view) {
            super(view);
            id_riv_images_dhpi = (RoundImageView) itemView.findViewById(R.id.id_riv_images_dhpi);
            id_view_check_yes_dhpi = itemView.findViewById(R.id.id_view_check_yes_dhpi);
            id_fl_next_cover_daily_st = (FrameLayout) itemView.findViewById(R.id.id_fl_next_cover_daily_st);
        }
    }
}
