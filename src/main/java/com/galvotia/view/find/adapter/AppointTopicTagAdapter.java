/*
 * Binds a list of AppointmentDetail topics to checkbox tags in a RecyclerView, and draws the tag
 * at selectedPosition checked and bold. Callers switch the adapter into an online or offline mode
 * with topicOnlineSelect or topicOfflineSelect. In that mode, each tag whose matching status is
 * empty or "0" is dimmed to 0.6 alpha with a gray icon and gray text. Clicks reach the registered
 * OnItemClickListener only for tags left at full alpha, so the dimming set during binding is also
 * what blocks selection. Every setter refreshes the whole list with notifyDataSetChanged.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.AppointmentDetail;

import java.util.List;

public class AppointTopicTagAdapter extends RecyclerView.Adapter<AppointTopicTagAdapter.MyViewHolder>{
    private Context mContext;
    private LayoutInflater mInflater;
    private List<AppointmentDetail> mData;

    /**
     * Null until setOnItemClickListener is called; tags bound while it is null get no click
     * handler at all.
     */
    private AppointTopicTagAdapter.OnItemClickListener mOnItemClickListener;

    public int selectedPosition;//选中的位置
    private boolean onlineFlag=false;//判断线上话题的flag
    private boolean offlineFlag=false;//判断线下话题的flag

    public interface OnItemClickListener {
        void onItemClick(View view, int pos, boolean checkedFlag);
    }
    public void setOnItemClickListener(AppointTopicTagAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * s becomes the initial selectedPosition; a value outside 0..size-1, such as -1, starts with
     * no tag checked.
     */
    public AppointTopicTagAdapter(Context context, List<AppointmentDetail> datas,int s) {
        mContext = context;
        mData = datas;
        selectedPosition=s;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public AppointTopicTagAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppointTopicTagAdapter.MyViewHolder holder = new AppointTopicTagAdapter.MyViewHolder(mInflater.inflate(
                R.layout.item_appoint_topic_tag, parent, false));
        return holder;
    }
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox id_cb_appoint_topic_tag;
        public MyViewHolder(View view) {
            super(view);
            id_cb_appoint_topic_tag=(CheckBox)itemView.findViewById(R.id.id_cb_appoint_topic_tag);
        }
    }

    /**
     * Moves the checked tag to position s and redraws every row; the online/offline dimming mode
     * is left as it was.
     */
    public void clearSelection(int s) {
        selectedPosition = s;
        notifyDataSetChanged();
    }

    /**
     * Turns online-status dimming on or off and always turns offline dimming off, so at most one
     * of the two modes is active after any call.
     */
    public void topicOnlineSelect(boolean flag){
        onlineFlag=flag;
        offlineFlag=false;
        notifyDataSetChanged();
    }

    /**
     * Mirror of topicOnlineSelect: sets offline dimming and always clears the online flag.
     */
    public void topicOfflineSelect(boolean flag){
        offlineFlag=flag;
        onlineFlag=false;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AppointTopicTagAdapter.MyViewHolder holder, int i) {
        // Each bind first resets the tag to the normal look (full alpha, color_333333 text,
        // appoint_subject_icon), because a recycled holder may still carry the dimmed look from an
        // earlier item.
        String title = mData.get(i).getTitle();
        holder.id_cb_appoint_topic_tag.setText(title);
        holder.id_cb_appoint_topic_tag.setAlpha((float) 1);
        holder.id_cb_appoint_topic_tag.setTextColor(this.mContext.getResources().getColor(R.color.color_333333));
        Drawable myWonderfulLabels = mContext.getResources().getDrawable(R.mipmap.appoint_subject_icon);
        myWonderfulLabels.setBounds(0, 0, myWonderfulLabels.getMinimumWidth(), myWonderfulLabels.getMinimumHeight());
        holder.id_cb_appoint_topic_tag.setCompoundDrawables(myWonderfulLabels, null, null, null);

        // Online mode: a status of "0", or an empty or null status, dims the tag; any other value,
        // for example "1", keeps the normal look.
        if (onlineFlag){
            String online_status = mData.get(i).getOnline_status();
            if (!TextUtils.isEmpty(online_status)){
                if (online_status.equals("0")){
                    holder.id_cb_appoint_topic_tag.setAlpha((float) 0.6);
                    holder.id_cb_appoint_topic_tag.setTextColor(this.mContext.getResources().getColor(R.color.color_999999));
                    Drawable myWonderfulLabels_no = mContext.getResources().getDrawable(R.mipmap.appoint_subject_gray);
                    myWonderfulLabels_no.setBounds(0, 0, myWonderfulLabels_no.getMinimumWidth(), myWonderfulLabels_no.getMinimumHeight());
                    holder.id_cb_appoint_topic_tag.setCompoundDrawables(myWonderfulLabels_no, null, null, null);
                } else {
                    holder.id_cb_appoint_topic_tag.setAlpha((float) 1);
                    holder.id_cb_appoint_topic_tag.setTextColor(this.mContext.getResources().getColor(R.color.color_333333));
                    Drawable myWonderfulLabels_remain = mContext.getResources().getDrawable(R.mipmap.appoint_subject_icon);
                    myWonderfulLabels_remain.setBounds(0, 0, myWonderfulLabels_remain.getMinimumWidth(), myWonderfulLabels_remain.getMinimumHeight());
                    holder.id_cb_appoint_topic_tag.setCompoundDrawables(myWonderfulLabels_remain, null, null, null);
                }
            } else {
                holder.id_cb_appoint_topic_tag.setAlpha((float) 0.6);
                holder.id_cb_appoint_topic_tag.setTextColor(this.mContext.getResources().getColor(R.color.color_999999));
                Drawable myWonderfulLabels_no = mContext.getResources().getDrawable(R.mipmap.appoint_subject_gray);
                myWonderfulLabels_no.setBounds(0, 0, myWonderfulLabels_no.getMinimumWidth(), myWonderfulLabels_no.getMinimumHeight());
                holder.id_cb_appoint_topic_tag.setCompoundDrawables(myWonderfulLabels_no, null, null, null);
            }
        }

        // Offline mode applies the same rule to getOffline_status; since each setter clears the
        // other flag, at most one of these two blocks runs.
        if (offlineFlag){
            String offline_status = mData.get(i).getOffline_status();
            if (!TextUtils.isEmpty(offline_status)){
                if (offline_status.equals("0")){
                    holder.id_cb_appoint_topic_tag.setAlpha((float) 0.6);
                    holder.id_cb_appoint_topic_tag.setTextColor(this.mContext.getResources().getColor(R.color.color_999999));
                    Drawable myWonderfulLabels_no = mContext.getResources().getDrawable(R.mipmap.appoint_subject_gray);
                    myWonderfulLabels_no.setBounds(0, 0, myWonderfulLabels_no.getMinimumWidth(), myWonderfulLabels_no.getMinimumHeight());
                    holder.id_cb_appoint_topic_tag.setCompoundDrawables(myWonderfulLabels_no, null, null, null);
                } else {
                    holder.id_cb_appoint_topic_tag.setAlpha((float) 1);
                    holder.id_cb_appoint_topic_tag.setTextColor(this.mContext.getResources().getColor(R.color.color_333333));
                    Drawable myWonderfulLabels_remain = mContext.getResources().getDrawable(R.mipmap.appoint_subject_icon);
                    myWonderfulLabels_remain.setBounds(0, 0, myWonderfulLabels_remain.getMinimumWidth(), myWonderfulLabels_remain.getMinimumHeight());
                    holder.id_cb_appoint_topic_tag.setCompoundDrawables(myWonderfulLabels_remain, null, null, null);
                }
            } else {
                holder.id_cb_appoint_topic_tag.setAlpha((float) 0.6);
                holder.id_cb_appoint_topic_tag.setTextColor(this.mContext.getResources().getColor(R.color.color_999999));
                Drawable myWonderfulLabels_no = mContext.getResources().getDrawable(R.mipmap.appoint_subject_gray);
                myWonderfulLabels_no.setBounds(0, 0, myWonderfulLabels_no.getMinimumWidth(), myWonderfulLabels_no.getMinimumHeight());
                holder.id_cb_appoint_topic_tag.setCompoundDrawables(myWonderfulLabels_no, null, null, null);
            }
        }

        // Checked state and typeface are applied after dimming, so a dimmed tag at
        // selectedPosition is still drawn checked and bold.
        if (selectedPosition == i) {
            holder.id_cb_appoint_topic_tag.setChecked(true);
            holder.id_cb_appoint_topic_tag.setTypeface(Typeface.defaultFromStyle((Typeface.BOLD)));
        } else {
            holder.id_cb_appoint_topic_tag.setChecked(false);
            holder.id_cb_appoint_topic_tag.setTypeface(Typeface.defaultFromStyle((Typeface.NORMAL)));
        }
        if (mOnItemClickListener != null) {
            // 置灰（不可用）的话题不响应选中
            holder.id_cb_appoint_topic_tag.setOnClickListener(v -> {
                // CheckBox toggles itself before this listener runs, so isChecked reports the
                // state after the tap. The exact comparison with 1 works because binding only ever
                // sets alpha to 1 or 0.6.
                if (holder.id_cb_appoint_topic_tag.getAlpha() == 1){
                    boolean checkedFlag = holder.id_cb_appoint_topic_tag.isChecked();
                    // The position passed is i as captured at bind time, not re-read from the
                    // holder when the tap happens.
                    mOnItemClickListener.onItemClick(v, i, checkedFlag);
                } else {
                    // For a dimmed tag the automatic toggle is undone, and the listener is not
                    // told about the tap.
                    holder.id_cb_appoint_topic_tag.setChecked(false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list directly, since the constructor stores that list by
        // reference rather than copying it.
        return mData.size();
    }
}
