/*
 * Fills the audio list inside one check-in row: each clip shows its formatted length on a bar that
 * widens with the duration. A tap checks the network, then asks MyTaskJobRecordActivity to play
 * the clip, passing 0 when it is the same URL as the previous tap and 1 otherwise. The last-tapped
 * URL is kept only in this adapter instance.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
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
import com.galvotia.view.find.bean.TaskAudio;
import com.galvotia.view.personal.MyTaskJobRecordActivity;

import java.util.List;

/**
 * 任务打卡记录音频适配器
 */
public class TaskJobRecordAudioAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<TaskAudio> mDatas;
    /**
     * Starts as the placeholder "url", so the first tap on any clip passes 1; it is updated on
     * every tap made while online.
     */
    private String mAudioUrl = "url"; //存储正在播放的Url

    public TaskJobRecordAudioAdapter(List<TaskAudio> audioUrl, Context c) {
        mDatas = audioUrl;
        context = c;
        mInflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        // The list must be non-null: a null list from the caller fails here.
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_task_audio, parent, false);
            holder = new ViewHolder();

            holder.id_fl_speech_otc = convertView
                    .findViewById(R.id.id_fl_speech_otc);
            holder.id_fl_progress_speech_otc = convertView
                    .findViewById(R.id.id_fl_progress_speech_otc);

            holder.id_iv_speech_otc = convertView
                    .findViewById(R.id.id_iv_speech_otc);

            holder.id_tv_speech_time_otc = convertView
                    .findViewById(R.id.id_tv_speech_time_otc);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String duration = mDatas.get(position).getTime();
        // getTime must be a decimal integer string; it is used both as the duration shown and as a
        // pixel amount for the bar width.
        int i = Integer.parseInt(duration);
        holder.id_tv_speech_time_otc.setText("" + TimeUtils.long2StringYinhao1(i));

        android.widget.FrameLayout.LayoutParams speechParams = (android.widget.FrameLayout.LayoutParams) holder.id_fl_progress_speech_otc
                .getLayoutParams();
        // 宽度为100dp再加上时长
        speechParams.width = dp2px(100) + i;
        holder.id_fl_progress_speech_otc.setLayoutParams(speechParams);

        holder.id_fl_progress_speech_otc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetStatusUtil.isNetworkAvailable(context)) {
                    String Url = mDatas.get(position).getUrl();
                    if (context instanceof MyTaskJobRecordActivity) {
                        MyTaskJobRecordActivity activity = (MyTaskJobRecordActivity) context;
                        // Passes 0 for a repeat tap on the same URL and 1 for a different clip;
                        // the player in the activity interprets the flag.
                        if (mAudioUrl.equals(Url)) {
                            activity.onDynamicAudio(Url, holder.id_iv_speech_otc, 0);
                        } else {
                            activity.onDynamicAudio(Url, holder.id_iv_speech_otc, 1);
                        }
                    }
                    // Stored even when the context is not MyTaskJobRecordActivity and no playback
                    // was requested.
                    mAudioUrl = Url;
                } else {
                    ToastUtil.showCustomToast(context, "没有网络", context.getResources().getColor(R.color.toast_color_error));
                }
            }
        });

        return convertView;
    }


    private class ViewHolder {

        FrameLayout id_fl_speech_otc, id_fl_progress_speech_otc;// 设置点赞语音
        ImageView id_iv_speech_otc;// 设置点赞语音小图标
        TextView id_tv_speech_time_otc;// 设置点赞语音

    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dp2px(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 100dp at density 2.75
        // gives (int)(275.5) = 275.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
