/*
 * Binds ShareMaterial items to cover cells through BaseQuickAdapter, using the layout id given to
 * the constructor. convert loads each item's content string as an image source into the cover
 * view. It shows a column line and a check icon only on the row whose adapter position equals
 * selectedPosition. Callers move the highlight with clearSelection, and the change appears once
 * rows are bound again.
 */
package com.galvotia.view.find.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvotia.R;
import com.galvotia.view.find.bean.ShareMaterial;

import java.util.List;

/**
 * @description 课程详情-封面
 */
public class ShareCoverAdapter extends BaseQuickAdapter<ShareMaterial, BaseViewHolder> {

    /** 定义选中position，来记录选中状态 */
    public int selectedPosition = 0;

    /**
     * The layout comes from the caller and must contain id_iv_share_cover, id_view_column_line and
     * id_iv_column_select, which convert looks up.
     */
    public ShareCoverAdapter(int layoutResId, List<ShareMaterial> data) {
        super(layoutResId, data);
    }

    /**
     * 刷新position，选中position
     */
    public void clearSelection(int position) {
        // Only stores the index. Nothing is redrawn until rows are bound again.
        this.selectedPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareMaterial item) {
        ImageView id_iv_share_cover = helper.getView(R.id.id_iv_share_cover);
        View id_view_column_line = helper.getView(R.id.id_view_column_line);
        ImageView id_iv_column_select = helper.getView(R.id.id_iv_column_select);

        // The holder's adapter position uses the adapter's own numbering, which counts any rows
        // the base adapter places before the data, so selectedPosition must use that same
        // numbering.
        int adapterPosition = helper.getAdapterPosition();
        String content = item.getContent();

        // 根据selectedPosition的值，控制被选中要显示的itemt
        if (selectedPosition == adapterPosition) {
            id_view_column_line.setVisibility(View.VISIBLE);
            id_iv_column_select.setVisibility(View.VISIBLE);
        } else {
            id_view_column_line.setVisibility(View.GONE);
            id_iv_column_select.setVisibility(View.GONE);
        }

        // With empty content the load is skipped and the placeholder is shown instead.
        if (!TextUtils.isEmpty(content)) {
            Glide.with(mContext)
                    .load(item.getContent())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(id_iv_share_cover);
        } else {
            // Clearing first cancels any load still pending for this recycled view, so a late
            // image for an earlier item cannot overwrite the placeholder.
            Glide.with(mContext).clear(id_iv_share_cover);
            id_iv_share_cover.setImageResource(R.mipmap.placeholder);
        }

    }
}
