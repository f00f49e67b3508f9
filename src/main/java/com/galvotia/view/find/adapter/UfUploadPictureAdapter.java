/*
 * Drives a media grid in which each TaskAudio entry is an add tile (type 1), a picture (type 2) or
 * a video (type 3). Tapping the add tile hands this adapter and its list to UniversalFormActivity
 * to open an image or video album, chosen by mType. Tapping a picture opens a preview of the
 * entries' URLs, and tapping a video opens a full-screen player dialog. The delete badge reports
 * its position through OnItemClickListener, and addData and removeData keep RecyclerView in step
 * with the shared list that getData exposes.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.FullPlayVideoDialog;
import com.galvotia.util.view.multipicture.base.NineGrid;
import com.galvotia.view.find.UniversalFormActivity;
import com.galvotia.view.find.bean.TaskAudio;

import java.util.ArrayList;
import java.util.List;

public class UfUploadPictureAdapter extends RecyclerView.Adapter<UfUploadPictureAdapter.MyViewHolder> {
    private Activity mContext;
    /**
     * A value of 1 opens the image album and 2 opens the video album; any other value leaves the
     * add tile without an action.
     */
    private int mType;

    /**
     * The list is shared with the caller and with UniversalFormActivity, which receives it on
     * add-tile clicks; getData returns this same reference.
     */
    private List<TaskAudio> mData;

    public UfUploadPictureAdapter(Activity context, List<TaskAudio> data, int type) {
        mData = data;
        mContext = context;
        mType = type;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout id_fl_view_uup;
        private FrameLayout id_fl_add_uup;
        private ImageView id_iv_picture_uup;
        private ImageView id_iv_del_uup;
        private ImageView id_iv_video_icon_uup;

        public MyViewHolder(View view) {
            super(view);
            id_fl_view_uup = view.findViewById(R.id.id_fl_view_uup);
            id_fl_add_uup = view.findViewById(R.id.id_fl_add_uup);
            id_iv_picture_uup = view.findViewById(R.id.id_iv_picture_uup);
            id_iv_del_uup = view.findViewById(R.id.id_iv_del_uup);
            id_iv_video_icon_uup = view.findViewById(R.id.id_iv_video_icon_uup);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_uf_upload_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        int type = mData.get(position).getType();
        String url = mData.get(position).getUrl();

        // The badge visibility is set on every bind from the entry's uf_is_fill flag, so a
        // recycled row never keeps the previous entry's badge.
        if (mData.get(position).isUf_is_fill()) {
            holder.id_iv_del_uup.setVisibility(View.VISIBLE);
        } else {
            holder.id_iv_del_uup.setVisibility(View.GONE);
        }

        // The three cases switch between the add frame and the media frame; a type outside 1 to 3
        // leaves the views as the recycled holder last had them.
        switch (type) {
            case 1:
                holder.id_fl_view_uup.setVisibility(View.GONE);
                holder.id_fl_add_uup.setVisibility(View.VISIBLE);
                holder.id_fl_add_uup.setOnClickListener(view -> {
                    // Only a UniversalFormActivity host can open an album; in any other Activity
                    // the tap does nothing.
                    if (mContext instanceof UniversalFormActivity) {
                        UniversalFormActivity activity = (UniversalFormActivity) mContext;
                        if (mType == 1) {
                            activity.initImageAlbum(UfUploadPictureAdapter.this, mData);
                        }
                        if (mType == 2) {
                            activity.initVideoAlbum(UfUploadPictureAdapter.this, mData);
                        }
                    }
                });
                break;
            case 2:
                holder.id_iv_video_icon_uup.setVisibility(View.GONE);
                holder.id_fl_view_uup.setVisibility(View.VISIBLE);
                holder.id_fl_add_uup.setVisibility(View.GONE);
                Glide.with(mContext).load(url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(holder.id_iv_picture_uup);
                holder.id_iv_picture_uup.setOnClickListener(view -> {
                    // Every entry with a non-empty URL, videos included, becomes a NineGrid of
                    // type 0, so the add tile and blank entries are left out of the preview.
                    ArrayList<NineGrid> tempList = new ArrayList<>();
                    for (int i = 0; i < mData.size(); i++) {
                        if (!TextUtils.isEmpty(mData.get(i).getUrl())) {
                            NineGrid nineGrid = new NineGrid();
                            nineGrid.setImage(mData.get(i).getUrl());
                            nineGrid.setType(0);
                            tempList.add(nineGrid);
                        }
                    }
                    if (tempList.size() > 0) {
                        if (mContext instanceof UniversalFormActivity) {
                            UniversalFormActivity activity = (UniversalFormActivity) mContext;
                            // The tapped holder's layout position is passed as the starting index
                            // into tempList.
                            activity.initImagePreview(null, tempList, 0, holder.getLayoutPosition());
                        }
                    }
                });
                break;
            case 3:
                holder.id_iv_video_icon_uup.setVisibility(View.VISIBLE);
                holder.id_fl_view_uup.setVisibility(View.VISIBLE);
                holder.id_fl_add_uup.setVisibility(View.GONE);
                // The thumbnail is the video URL with the "?vframe/jpg/offset/1" query appended,
                // and the same string is given to the dialog as its cover.
                Glide.with(mContext).load(url + "?vframe/jpg/offset/1").
                        apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.id_iv_picture_uup);
                holder.id_iv_picture_uup.setOnClickListener(view -> {
                    FullPlayVideoDialog fullPlayVideoDialog = new FullPlayVideoDialog(mContext, url,
                            url + "?vframe/jpg/offset/1");
                    // The dialog closes on back or on a tap outside it.
                    fullPlayVideoDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                });
                break;
        }

        if (mOnItemClickListener != null) {
            holder.id_iv_del_uup.setOnClickListener(view -> {
                // NO_POSITION is returned while the holder is not laid out; such clicks are
                // dropped.
                if (holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.id_iv_del_uup, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * This only notifies RecyclerView. The entry must already be taken out of the shared list, for
     * example through getData, so that getItemCount matches the new row count.
     */
    public void removeData(int position) {
        notifyItemRemoved(position);
    }

    /**
     * The entry is inserted into the shared list before the notification, so the new row at
     * position binds from the updated list; position must lie between 0 and the list size.
     */
    public void addData(int position, TaskAudio entity) {
        mData.add(position, entity);
        notifyItemInserted(position);
    }

    public List<TaskAudio> getData() {
        return mData;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
