/*
 * Lists a host's past live sessions. Each row shows a cover, a title, a time line whose prefix
 * depends on the session status, viewer and like counts, and, when the adapter type is non-zero, a
 * hide/unhide button. Tapping a row sends a logged-out user to QuickLoginActivity and otherwise
 * calls AppUtils.initGoodLive with the row id. A tap on the hide button is only passed out through
 * OnItemClickLitener and changes nothing here. setHideStatus writes a new anchor_status into the
 * list and rebinds every row.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.bean.AnchorListInfo;

import java.util.List;

/**
 * @des 主页面-专家往期课程-列表适配器
 */
public class AnchorPreviousLiveAdapter extends RecyclerView.Adapter<AnchorPreviousLiveAdapter.MyViewHolder> {

    /**
     * Kept as an Activity: it starts the login screen and is handed to AppUtils.initGoodLive.
     */
    private Activity mContext;
    private List<AnchorListInfo> list;
    /**
     * 0 hides the hide button on every row; any other value shows it, with a label chosen by
     * anchor_status.
     */
    private int mType;

    /**
     * Read at bind time, so a listener set after rows are bound reaches them only once they are
     * bound again.
     */
    private AnchorPreviousLiveAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(AnchorPreviousLiveAdapter.OnItemClickLitener mLitener) {
        this.mOnItemClickLitener = mLitener;
    }

    /**
     * position is the holder's layout position at the moment of the tap, and view is the whole
     * row, not the button.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public AnchorPreviousLiveAdapter(Activity mContext, List<AnchorListInfo> list,int mType) {
        this.mContext = mContext;
        this.list = list;
        this.mType = mType;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnchorPreviousLiveAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_previous_period_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String start_time = list.get(position).getStart_time();
        String cover = list.get(position).getCover();
        String title = list.get(position).getTitle();
        int status = list.get(position).getStatus();
        String real_number = list.get(position).getReal_number();
        String like = list.get(position).getLike();
        String id = list.get(position).getId();
        int anchor_status = list.get(position).getAnchor_status();
        //加载圆角图片
        Glide.with(mContext).load(cover).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(holder.id_riv_look_back_cover);
        //直播标题
        holder.id_look_back_tv_title.setText(title);
        // e.g. status 1 with start_time "20:00" shows "直播中：20:00". Statuses 0, 1, 2 and 5 each get
        // their own prefix, and any other value, such as 3, shows the bare start time.
        if(status==0){
            holder.id_tv_look_back_time.setText("预播：" + start_time);
        }else if(status==1){
            holder.id_tv_look_back_time.setText("直播中：" + start_time);
        }else if(status==2){
            holder.id_tv_look_back_time.setText("已结束：" + start_time);
        }else if(status==5){
            holder.id_tv_look_back_time.setText("回看：" + start_time);
        }else{
            holder.id_tv_look_back_time.setText(start_time);
        }
        holder.id_tv_look_back_people.setText(real_number);
        holder.id_tv_look_back_fabulous.setText(like);
        //隐藏按钮
        if(mType==0){
            // Type 0 never shows the button, whatever anchor_status holds.
            holder.id_tv_hide_look_back.setVisibility(View.GONE);
        }else{
            // anchor_status 0 gets the unhide label in gray, and every other value gets the hide
            // label in blue, so a row flips between the two as setHideStatus writes 0 or another
            // value.
            if(anchor_status==0){
                holder.id_tv_hide_look_back.setText("取消隐藏");
                holder.id_tv_hide_look_back.setTextColor(mContext.getResources().getColor(R.color.gray999999));
            }else{
                holder.id_tv_hide_look_back.setText("隐藏");
                holder.id_tv_hide_look_back.setTextColor(mContext.getResources().getColor(R.color.blue576A9A));
            }
            holder.id_tv_hide_look_back.setVisibility(View.VISIBLE);
        }

        //item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When VerificationUtils.isNotLoggedIn returns true, the login screen opens.
                // Otherwise, the live room opens with this row's id.
                if(VerificationUtils.isNotLoggedIn(mContext)){
                    mContext.startActivity(new Intent(mContext, QuickLoginActivity.class));
                }else{
                    AppUtils.initGoodLive(mContext,id,2,1);
                }
            }
        });

        // The button listener is attached only when a callback exists at bind time.
        if (mOnItemClickLitener != null) {
            holder.id_tv_hide_look_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time rather than captured from the bound position, so the index
                    // stays right if rows above were inserted or removed since binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    /**
     * position must lie within the list, or get throws IndexOutOfBoundsException.
     * notifyDataSetChanged rebinds every visible row, which refreshes this row's button label and
     * color.
     */
    public void setHideStatus(int position,int status) {
        list.get(position).setAnchor_status(status);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_look_back_time;
        private RoundImageView id_riv_look_back_cover;
        private TextView id_look_back_tv_title;
        private TextView id_tv_look_back_people;
        private TextView id_tv_look_back_fabulous;
        /**
         * The hide/unhide button; its visibility, text and color are all set again on each bind.
         */
        private TextView id_tv_hide_look_back;

        public MyViewHolder(final View view) {
            super(view);
            id_tv_look_back_time = view.findViewById(R.id.id_tv_look_back_time);
            id_riv_look_back_cover = view.findViewById(R.id.id_riv_look_back_cover);
            id_look_back_tv_title = view.findViewById(R.id.id_look_back_tv_title);
            id_tv_look_back_people = view.findViewById(R.id.id_tv_look_back_people);
            id_tv_look_back_fabulous = view.findViewById(R.id.id_tv_look_back_fabulous);
            id_tv_hide_look_back = view.findViewById(R.id.id_tv_hide_look_back);
        }
    }
}
