/*
 * Shows the pictures of a TaskAudio list as thumbnails, each with a delete icon. The list is
 * supplied through setData, and getData returns that same reference. Tapping a thumbnail builds a
 * NineGrid list from the non-empty URLs and opens a preview at the matching index, but only when
 * the host is AppointProblemDescribeActivity. The delete icon reports the holder's position to the
 * listener; removeData only notifies the view, so the caller has to remove the element from the
 * list itself.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.multipicture.base.NineGrid;
import com.galvotia.view.find.AppointProblemDescribeActivity;
import com.galvotia.view.find.bean.TaskAudio;

import java.util.ArrayList;
import java.util.List;

public class ProblemDescribePictureAdapter extends RecyclerView.Adapter<ProblemDescribePictureAdapter.MyViewHolder> {
    private final Activity mContext;
    private List<TaskAudio> mData;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The delete listener is attached only to holders bound after this is set.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ProblemDescribePictureAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * Stores the reference without notifying the view, so the caller must trigger a refresh. It
     * must also be called before the list is laid out, because getItemCount reads mData without a
     * null check.
     */
    public void setData(List<TaskAudio> data) {
        mData = data;
    }

    /**
     * Returns the adapter's own list, so changes the caller makes to it are what the next bind and
     * getItemCount see.
     */
    public List<TaskAudio> getData() {
        return mData;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_problem_describe_picture, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String url = mData.get(position).getUrl();
        Glide.with(mContext).load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.id_riv_describe_picture);
        // The preview list skips empty URLs, so the holder's current position is mapped to its
        // index among the non-empty URLs.
        holder.id_riv_describe_picture.setOnClickListener(view -> {
            // Trace for URLs ["a", "", "b"] with a tap on position 2: at i=0 the URL is non-empty
            // and 0<2, so previewIndex becomes 1; i=1 is skipped as empty; at i=2 the check 2<2 is
            // false. previewIndex is 1, which is "b"'s index in the two-entry preview list.
            int clicked = holder.getLayoutPosition();
            int previewIndex = 0;
            ArrayList<NineGrid> datas = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                if(!TextUtils.isEmpty(mData.get(i).getUrl())) {
                    if (i < clicked) {
                        previewIndex++;
                    }
                    NineGrid nineGrid = new NineGrid();
                    String image = mData.get(i).getUrl();

                    nineGrid.setImage(image);
                    nineGrid.setType(0);

                    datas.add(nineGrid);
                }
            }
            // The clamp matters when the tapped item's own URL is empty. For ["a", ""] with a tap
            // on position 1, previewIndex is 1 but datas holds one entry, so the preview opens at
            // index 0.
            if(datas.size() > 0){
                if(mContext instanceof  AppointProblemDescribeActivity){
                    ((AppointProblemDescribeActivity)mContext).initImagePreview(null, datas, 0, Math.min(previewIndex, datas.size() - 1));
                }

            }
        });
        if (mOnItemClickListener != null) {
            holder.id_iv_delete_picture.setOnClickListener(view -> {
                // NO_POSITION means the holder has no layout position yet, for example during a
                // removal animation, so the click is ignored.
                if(holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.id_iv_delete_picture, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
    /**
     * Only notifies RecyclerView. The element must already have been removed from the list
     * returned by getData, or getItemCount will disagree with the notified removal.
     */
    public void removeData(int position) {
        notifyItemRemoved(position);
    }


    /**
     * Static, so holders keep no reference to the adapter; the listeners reach adapter state
     * through the lambdas instead.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_riv_describe_picture;
        private ImageView id_iv_delete_picture;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            id_riv_describe_picture = itemView.findViewById(R.id.id_riv_describe_picture);
            id_iv_delete_picture = itemView.findViewById(R.id.id_iv_delete_picture);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View v, int position);

    }
}
