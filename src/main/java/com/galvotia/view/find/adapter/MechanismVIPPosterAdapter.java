/*
 * Shows a list of poster thumbnails with one highlighted selection. When there are more than five
 * posters, a vertical load-more label appears on the last one. The adapter holds two pieces of
 * view state: the selected position, and whether the host reports that no more data remains. Each
 * setter redraws the whole list. Clicks go to whichever of three poster activities the adapter's
 * context is, so taps act only inside those hosts.
 */
package com.galvotia.view.find.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvotia.R;
import com.galvotia.view.find.EventHomePosterActivity;
import com.galvotia.view.find.MechanismVIPPosterActivity;
import com.galvotia.view.find.bean.ShopInvitePoster;
import com.galvotia.view.personal.ThemePosterActivity;

import java.util.List;

public class MechanismVIPPosterAdapter extends BaseQuickAdapter<ShopInvitePoster, BaseViewHolder> {

    /**
     * Starts at 0, so the first poster is highlighted until clearSelection moves it.
     */
    public int selectedPosition = 0;//选中的位置
    /**
     * True once the host reports no more posters; it sets the last item's label text and whether
     * it can be clicked.
     */
    private boolean ifShow = false;

    public MechanismVIPPosterAdapter(int layoutResId, @Nullable List<ShopInvitePoster> data) {
        super(layoutResId, data);
    }

    /**
     * Sets the highlight to the given position. notifyDataSetChanged then rebinds every row, so
     * the previously selected row loses its highlight.
     */
    public void clearSelection(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void ifShowMore(boolean ifMore) {
        ifShow = ifMore;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInvitePoster item) {
        ImageView id_iv_share_cover = helper.getView(R.id.id_iv_share_cover);
        View id_view_column_line = helper.getView(R.id.id_view_column_line);
        ImageView id_iv_column_select = helper.getView(R.id.id_iv_column_select);
        TextView id_tv_click_more = helper.getView(R.id.id_tv_click_more);

        int position = helper.getAdapterPosition();
        String images = item.getImages();

        // Both the line and the check mark follow the selected position and are hidden on every
        // other row.
        if (selectedPosition == position) {
            id_view_column_line.setVisibility(View.VISIBLE);
            id_iv_column_select.setVisibility(View.VISIBLE);
        } else { // 更新显示
            id_view_column_line.setVisibility(View.GONE);
            id_iv_column_select.setVisibility(View.GONE);
        }

        // With six posters only position 5 shows the label; with five or fewer, no row shows it.
        if (getData().size() > 5) {
            // 总数大于5时显示加载更多
            if (getData().size() - 1 == position) {
                // 最后一个item，显示点击加载更多
                id_tv_click_more.setVisibility(View.VISIBLE);
            } else {
                id_tv_click_more.setVisibility(View.GONE);
            }

        } else {
            id_tv_click_more.setVisibility(View.GONE);
        }

        // The text is set on every row, visible or not, so it is ready if the row later becomes
        // the last one.
        if (ifShow) {
            id_tv_click_more.setText("暂\n无\n更\n多\n数\n据");
            id_tv_click_more.setClickable(false);
        } else {
            id_tv_click_more.setText("点\n击\n加\n载\n更\n多");
            id_tv_click_more.setClickable(true);
        }

        // An empty image URL skips the load and shows the placeholder instead.
        if (!TextUtils.isEmpty(images)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext).load(images).apply(options).into(id_iv_share_cover);
        } else {
            Glide.with(mContext).clear(id_iv_share_cover);
            id_iv_share_cover.setImageResource(R.mipmap.placeholder);
        }

        id_tv_click_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hosts are checked one by one; with a context of any other type, the tap does
                // nothing.
                if (mContext instanceof MechanismVIPPosterActivity) {
                    ((MechanismVIPPosterActivity) mContext).initLoadMoreData();
                }
                if (mContext instanceof EventHomePosterActivity) {
                    ((EventHomePosterActivity) mContext).initLoadMoreData();
                }
                if (mContext instanceof ThemePosterActivity) {
                    ((ThemePosterActivity) mContext).initLoadMoreData();
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound. Only the VIP poster host also
                // receives the image URL.
                if (mContext instanceof MechanismVIPPosterActivity) {
                    ((MechanismVIPPosterActivity) mContext).itemClick(images, position);
                }
                if (mContext instanceof EventHomePosterActivity) {
                    ((EventHomePosterActivity) mContext).itemClick(position);
                }
                if (mContext instanceof ThemePosterActivity) {
                    ((ThemePosterActivity) mContext).itemClick(position);
                }
            }
        });
    }

}
