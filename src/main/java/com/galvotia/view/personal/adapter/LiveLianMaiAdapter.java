/*
 * Shows LiveLianMai users as rows, each with an avatar, a nickname and one action button whose
 * style depends on the type given at construction. setupView fills each row and routes both the
 * button click and the row's long click to one listener. removeList deletes an entry and rebinds
 * the rows after it, so the positions held by their click handlers match the list again.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.personal.bean.LiveLianMai;

import java.util.List;

public class LiveLianMaiAdapter extends RecyclerView.Adapter<LiveLianMaiAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    /**
     * A value of 2 makes every row show the call button; any other value shows the hang-up button.
     * The value is fixed for the adapter's lifetime.
     */
    private int mType = 0;
    private List<LiveLianMai> mData;
    private Context mContext;
    private LiveLianMaiAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(LiveLianMaiAdapter.OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * The context must be an Activity, because the inflater is obtained through a cast.
     */
    public LiveLianMaiAdapter(Context context, List<LiveLianMai> data, int type){
        inflater = ((Activity)context).getLayoutInflater();
        this.mData = data;
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_live_lian_mai, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        setupView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Removes the entry from the shared list, then reports the removal and a changed range
     * starting at pos. The range rebind matters because click lambdas hold the position from their
     * last bind, so without it the rows after pos would report positions one too high. pos must
     * lie within the list, or remove throws IndexOutOfBoundsException.
     */
    public void removeList(int pos){
        mData.remove(pos);
        notifyItemRemoved(pos);
        notifyItemRangeChanged(pos, getItemCount());
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private View id_view_menu_llm;
        private RoundImageView id_riv_avatar_llm;
        private TextView id_tv_nickname_llm;
        private TextView id_tv_operation_llm;

        MyViewHolder(View itemView) {
            super(itemView);
            id_view_menu_llm = itemView.findViewById(R.id.id_view_menu_llm);
            id_riv_avatar_llm = itemView.findViewById(R.id.id_riv_avatar_llm);
            id_tv_nickname_llm = itemView.findViewById(R.id.id_tv_nickname_llm);
            id_tv_operation_llm = itemView.findViewById(R.id.id_tv_operation_llm);
        }
    }

    private void setupView(MyViewHolder holder, int position) {

        LiveLianMai lianMai = mData.get(position);

        String avatar = lianMai.getAvatar();
        String nickname = lianMai.getNickname();

        holder.id_tv_nickname_llm.setText(nickname);

        // The avatar is loaded with disk caching turned off, and the placeholder shows until the
        // image arrives.
        Glide.with(mContext)
                .load(avatar)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)) //设置缓存
                .into(holder.id_riv_avatar_llm);

        if (mType == 2) {
            holder.id_tv_operation_llm.setBackgroundResource(R.drawable.live_to_call_lian_mai_shape);
            holder.id_tv_operation_llm.setText("连麦呼叫");
            holder.id_tv_operation_llm.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            holder.id_tv_operation_llm.setBackgroundResource(R.drawable.live_hang_up_lian_mai_shape);
            holder.id_tv_operation_llm.setText("挂断连麦");
            holder.id_tv_operation_llm.setTextColor(mContext.getResources().getColor(R.color.redF75858));
        }

        if (mOnItemClickListener != null) {
            holder.id_tv_operation_llm.setOnClickListener(view -> {
                mOnItemClickListener.onItemClick(holder.id_tv_operation_llm, position);
            });
        }

        // A long click passes the menu view to the listener as the anchor and returns false, so
        // the long click is not reported as consumed.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                mOnItemClickListener.onItemLongClick(holder.id_view_menu_llm, position);
                return false;
            });
        }
    }
}
