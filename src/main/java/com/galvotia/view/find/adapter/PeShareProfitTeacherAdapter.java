/*
 * Binds a list of PromotionalShareInfo rows into card views that show a name, two prices and a
 * cover image loaded through Glide. The share button passes the tapped row and the constructor's
 * type to initSPEvents on the hosting context, but only when that context is one of two known
 * activity classes; for any other context the tap does nothing. A whole-row listener, if one was
 * set before binding, receives the row's layout position at click time.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.FilletImageView;
import com.galvotia.view.find.MechanismPromotionalEdition2Activity;
import com.galvotia.view.find.bean.PromotionalShareInfo;
import com.galvotia.view.personal.AgentEquityEdition2Actvity;

import java.util.List;

public class PeShareProfitTeacherAdapter extends RecyclerView.Adapter<PeShareProfitTeacherAdapter.MyViewHolder> {
    private List<PromotionalShareInfo> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Set only by the constructor and never read here except to pass it unchanged to initSPEvents
     * when the share button is tapped.
     */
    private int mType = 0;

    //define interface
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Must be called before rows are bound, because onBindViewHolder attaches the row listener
     * only when this field is non-null; rows bound earlier get no listener until they are rebound.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public PeShareProfitTeacherAdapter(Context context, List<PromotionalShareInfo> datas, int type) {
        mDatas = datas;
        mContext = context;
        // The inflater comes from the constructor's context, so item views pick up that context's
        // theme.
        mInflater = LayoutInflater.from(context);
        mType = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_events_donation_quota_pe, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        String nickname = mDatas.get(position).getNickname();
        String avatar = mDatas.get(position).getAvatar();
        String first_price = mDatas.get(position).getFirst_price();
        String price = mDatas.get(position).getPrice();

        // An empty or null nickname is replaced by a fixed label so that a recycled view never
        // keeps the previous row's name.
        if(!TextUtils.isEmpty(nickname)){
            holder.id_tv_name_edqp.setText(nickname);
        }else{
            holder.id_tv_name_edqp.setText("未知");
        }
        holder.id_tv_share_price_edqp.setText("￥"+price);
        holder.id_tv_first_price_edqp.setText("团队奖￥"+first_price);

        // With no avatar the request is skipped and the view is reset to the placeholder.
        if(!TextUtils.isEmpty(avatar)){
            // The image is decoded at 340x194, and DiskCacheStrategy.NONE writes nothing to
            // Glide's disk cache, so an image that has left the memory cache is fetched from its
            // source again on a later bind.
            Glide.with(mContext).load(avatar)
                    .apply(new RequestOptions()
                            .override(340, 194)
                            .placeholder(R.mipmap.personal_general_graph)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder.id_riv_cover_edqp);
        }else{
            // Clearing cancels any request still pending for this recycled view, so an earlier
            // row's image cannot arrive after the placeholder has been set.
            Glide.with(mContext).clear(holder.id_riv_cover_edqp);
            holder.id_riv_cover_edqp.setImageResource(R.mipmap.personal_general_graph);
        }

        // The lambda captures the position given to this bind, and each rebind replaces the
        // listener with one that holds the new position.
        holder.id_tv_to_share_edq.setOnClickListener(view -> {
            //主动分享
            if(mContext instanceof MechanismPromotionalEdition2Activity){
                ((MechanismPromotionalEdition2Activity)mContext).initSPEvents(mDatas.get(position), mType);
            }
            // The two checks are independent, so a context that is neither activity makes the tap
            // a no-op.
            if(mContext instanceof AgentEquityEdition2Actvity){
                ((AgentEquityEdition2Actvity)mContext).initSPEvents(mDatas.get(position), mType);
            }
        });
        // The position is read when the click happens rather than at bind time, so the listener
        // reports where the row sits in the current layout.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(view -> {
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(holder.itemView, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list passed to the constructor must not be null.
        return mDatas.size();
    }

    /**
     * All five child views are looked up once per inflated view, and later binds reuse the cached
     * references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private FilletImageView id_riv_cover_edqp;
        private TextView id_tv_name_edqp;
        private TextView id_tv_share_price_edqp;
        private TextView id_tv_first_price_edqp;
        private TextView id_tv_to_share_edq;

        public MyViewHolder(View view) {
            super(view);
            id_riv_cover_edqp = itemView.findViewById(R.id.id_riv_cover_edqp);
            id_tv_name_edqp = itemView.findViewById(R.id.id_tv_name_edqp);
            id_tv_share_price_edqp = itemView.findViewById(R.id.id_tv_share_price_edqp);
            id_tv_first_price_edqp = itemView.findViewById(R.id.id_tv_first_price_edqp);
            id_tv_to_share_edq = itemView.findViewById(R.id.id_tv_to_share_edq);
        }
    }

}
