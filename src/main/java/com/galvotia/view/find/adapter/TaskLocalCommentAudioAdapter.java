/*
 * Shows recorded TaskAudio clips in a ListView hosted by CommentSubmissionTaskActivity. Each row's
 * bar width grows with the clip's time value, and a tap asks the activity to play the clip. The
 * list comes in through the constructor and is read directly. No method here changes it, so
 * callers who change it must call notifyDataSetChanged themselves. Playback and deletion are left
 * to the activity: onDynamicAudio gets flag 0 when the tapped URL equals the last one and 1
 * otherwise, and initDel gets the row position when the delete icon, shown only when the type is
 * 1, is tapped.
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
import com.galvotia.view.find.CommentSubmissionTaskActivity;
import com.galvotia.view.find.bean.TaskAudio;

import java.util.List;

public class TaskLocalCommentAudioAdapter extends BaseAdapter {

    /**
     * Kept by reference, and a null list makes getCount throw.
     */
    private List<TaskAudio> mDatas;
    /**
     * Created once in the constructor from the same context and reused for every inflation.
     */
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * 1 shows the delete icon on every row, and any other value hides it.
     */
    private int mType;
    /**
     * Holds the URL of the last tapped clip. Its starting text means a first tap gets flag 1
     * unless a clip's URL happens to equal that text.
     */
    private String mAudioUrl = "url";

    public TaskLocalCommentAudioAdapter(List<TaskAudio> mDatas, Context context, int t) {
        this.mDatas = mDatas;
        this.mContext = context;
        mType = t;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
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
            // Rows are inflated only when no recycled view is offered. Otherwise the cached holder
            // is taken back from the view's tag.
            convertView = mInflater.inflate(R.layout.item_task_audio_local, parent, false);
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

        String time = mDatas.get(position).getTime();
        if (!TextUtils.isEmpty(time)){
            // A time that is not numeric throws NumberFormatException.
            int time1 = Integer.parseInt(time);
            holder.id_tv_speech_time_tal.setText("" + TimeUtils.long2StringYinhao1(time1));
            FrameLayout.LayoutParams para;
            para = (FrameLayout.LayoutParams) holder.id_fl_progress_speech_tal.getLayoutParams();
            // The parsed time is added as raw pixels to 100dp. For example, time 45 at density 3
            // gives 45 + 300 = 345 px.
            para.width = time1 + dp2px(100);
            holder.id_fl_progress_speech_tal.setLayoutParams(para);
        }

        // Effectively final copy of the holder, so the lambda can capture it.
        ViewHolder finalHolder = holder;
        holder.id_fl_progress_speech_tal.setOnClickListener(v -> {
            if (NetStatusUtil.isNetworkAvailable(mContext)){
                String audioUrl = mDatas.get(position).getUrl();
                if (mContext instanceof CommentSubmissionTaskActivity){
                    CommentSubmissionTaskActivity activity = ((CommentSubmissionTaskActivity) mContext);
                    // Flag 0 means the same URL as the previous tap and 1 means a different one.
                    // The activity decides what to do with each.
                    if (mAudioUrl.equals(audioUrl)){
                        activity.onDynamicAudio(audioUrl, finalHolder.id_iv_speech_tal,0);
                    } else {
                        activity.onDynamicAudio(audioUrl, finalHolder.id_iv_speech_tal,1);
                    }
                }
                // Updated only when the network is available, whatever type the context has.
                mAudioUrl = audioUrl;
            } else {
                ToastUtil.showCustomToast(mContext, "没有网络", mContext.getResources().getColor(R.color.toast_color_error));
            }
        });

        // Set both ways, because recycled rows keep their last visibility.
        if (mType==1){
            holder.id_iv_audio_del_tal.setVisibility(View.VISIBLE);
        }else {
            holder.id_iv_audio_del_tal.setVisibility(View.GONE);
        }

        // The position is captured at bind time and passed to the activity, which deletes the
        // entry.
        holder.id_iv_audio_del_tal.setOnClickListener(view -> {
            if (mContext instanceof CommentSubmissionTaskActivity){
                ((CommentSubmissionTaskActivity) mContext).initDel(position);
            }
        });

        return convertView;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast. For example, 100dp at density
     * 1.5 gives 150.
     */
    private int dp2px(float dpVal) {
        float density = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpVal * density + 0.5f);
    }
}
