/*
 * Shows a list of recorded TaskAudio clips in a ListView hosted by SubmissionTaskActivity. Each
 * row's bar grows with the clip's time value, and tapping the bar asks the activity to play the
 * clip. setData has to supply the list before the view asks for a count, since every method reads
 * it directly. The hosting activity does both playback and deletion: a tap calls its
 * onDynamicAudio, with a flag that tells whether the URL repeats the last one tapped, and the
 * delete icon, shown only when the type is 1, calls its initDel with the row position. removeData
 * and addData change the same list and refresh the view.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.soundrecording.TimeUtils;
import com.galvotia.view.find.SubmissionTaskActivity;
import com.galvotia.view.find.bean.TaskAudio;

import java.util.List;

public class TaskLocalAudioAdapter extends BaseAdapter {

    private Context mContext;
    private List<TaskAudio> mData;
    /**
     * Passed in the constructor: 1 shows the delete icon on every row, and any other value hides
     * it.
     */
    private int mType;
    /**
     * Holds the URL of the last tapped clip. Its starting text means a first tap gets flag 1
     * unless a clip's URL happens to equal that text.
     */
    private String mAudioUrl = "url";

    public TaskLocalAudioAdapter(Context context,int t) {
        this.mContext = context;
        mType = t;
    }

    public void setData(List<TaskAudio> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if setData has not run yet.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void removeData(int position) {
        // Changes the list passed to setData, so the caller's own list changes too. An index
        // outside 0..size-1 throws.
        mData.remove(position);
        notifyDataSetChanged(); //刷新列表
    }

    public void addData(int p, TaskAudio url) {
        // p must lie between 0 and the current size, inclusive.
        mData.add(p, url);
        notifyDataSetChanged(); //刷新列表
    }

    /**
     * @descript: 每个ViewHolder的类，用于缓存控件
     */
    private static class ViewHolder {
        FrameLayout id_fl_speech_tal,id_fl_progress_speech_tal;
        ImageView id_iv_speech_tal,id_iv_audio_del_tal;
        TextView id_tv_speech_time_tal;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_task_audio_local, parent, false);
            holder = new ViewHolder();
            holder.id_fl_speech_tal = convertView.findViewById(R.id.id_fl_speech_tal);
            holder.id_fl_progress_speech_tal = convertView.findViewById(R.id.id_fl_progress_speech_tal);
            holder.id_iv_speech_tal = convertView.findViewById(R.id.id_iv_speech_tal);
            holder.id_tv_speech_time_tal = convertView.findViewById(R.id.id_tv_speech_time_tal);
            holder.id_iv_audio_del_tal = convertView.findViewById(R.id.id_iv_audio_del_tal);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String time = mData.get(position).getTime();
        if (!TextUtils.isEmpty(time)){
            // A time that is not numeric throws NumberFormatException here.
            int time1 = Integer.parseInt(time);
            holder.id_tv_speech_time_tal.setText("" + TimeUtils.long2StringYinhao1(time1));
            FrameLayout.LayoutParams para;
            para = (FrameLayout.LayoutParams) holder.id_fl_progress_speech_tal.getLayoutParams();
            // The parsed time is added as raw pixels to a fixed 100dp. For example, time 30 at
            // density 2 gives 30 + 200 = 230 px.
            para.width = time1 + dp2px();
            holder.id_fl_progress_speech_tal.setLayoutParams(para);
        }

        // Effectively final copy of the holder, so the lambda can capture it.
        ViewHolder finalHolder = holder;
        holder.id_fl_progress_speech_tal.setOnClickListener(v -> {
            if (NetStatusUtil.isNetworkAvailable(mContext)){
                String audioUrl = mData.get(position).getUrl();
                if (mContext instanceof SubmissionTaskActivity){
                    SubmissionTaskActivity activity = ((SubmissionTaskActivity) mContext);
                    // Flag 0 means the same URL as the previous tap and 1 means a different one.
                    // What each flag does is left to the activity.
                    if (mAudioUrl.equals(audioUrl)){
                        activity.onDynamicAudio(audioUrl, finalHolder.id_iv_speech_tal,0);
                    } else {
                        activity.onDynamicAudio(audioUrl, finalHolder.id_iv_speech_tal,1);
                    }
                }
                // Recorded even when the context is not a SubmissionTaskActivity, and only when
                // the network is available.
                mAudioUrl = audioUrl;
            } else {
                ToastUtil.showCustomToast(mContext, "没有网络", mContext.getResources().getColor(R.color.toast_color_error));
            }
        });

        // Visibility is set both ways, because the row view may be reused.
        if (mType==1){
            holder.id_iv_audio_del_tal.setVisibility(View.VISIBLE);
        }else {
            holder.id_iv_audio_del_tal.setVisibility(View.GONE);
        }

        // The position is captured at bind time and passed to the activity, which handles the
        // removal.
        holder.id_iv_audio_del_tal.setOnClickListener(view -> {
            if (mContext instanceof SubmissionTaskActivity){
                ((SubmissionTaskActivity) mContext).initDel(position);
            }
        });

        return convertView;
    }

    /**
     * Converts a fixed 100dp to pixels, adding 0.5 so the int cast rounds to the nearest pixel. At
     * density 1.5 it gives 150.
     */
    private int dp2px() {
        float density = mContext.getResources().getDisplayMetrics().density;
        return (int) (100 * density + 0.5f);
    }
}
