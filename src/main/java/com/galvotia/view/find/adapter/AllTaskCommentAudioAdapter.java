/*
 * Lists the voice clips of a task, one row per TaskAudio. Each row shows its duration and has a
 * progress bar that is wider for longer clips, plus a seek bar the user cannot touch. Tapping a
 * row checks the network, then passes the clip URL and that row's icon, start-time text and seek
 * bar to TaskAllCommentActivity.onDynamicSeekAudio, which drives those views. The context must be
 * that activity, because the tap casts it without a check.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.find.TaskAllCommentActivity;
import com.galvotia.view.find.bean.TaskAudio;

import java.util.List;

public class AllTaskCommentAudioAdapter extends BaseAdapter {

    private String mAudioUrl = "url";
    private List<TaskAudio> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    public AllTaskCommentAudioAdapter(List<TaskAudio> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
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

    private static class ViewHolder {
        FrameLayout id_fl_speech_otc, id_fl_progress_speech_otc;
        ImageView id_iv_speech_otc;
        TextView id_tv_speech_time_otc, id_tv_audio_start_time_otc;
        SeekBar id_sb_audio_seek_otc;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled through the ViewHolder tag, so the duration, width and listener below
        // are reset on every bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_task_seek_audio, parent, false);
            holder = new ViewHolder();

            holder.id_fl_speech_otc = convertView.findViewById(R.id.id_fl_speech_otc);
            holder.id_fl_progress_speech_otc = convertView.findViewById(R.id.id_fl_progress_speech_otc);
            holder.id_iv_speech_otc = convertView.findViewById(R.id.id_iv_speech_otc);
            holder.id_tv_speech_time_otc = convertView.findViewById(R.id.id_tv_speech_time_otc);
            holder.id_tv_audio_start_time_otc = convertView.findViewById(R.id.id_tv_audio_start_time_otc);
            holder.id_sb_audio_seek_otc = convertView.findViewById(R.id.id_sb_audio_seek_otc);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getTime must be a numeric string, or parseInt throws during binding. The same number is
        // reused below for the bar width.
        int anInt = Integer.parseInt(mDatas.get(position).getTime());
        holder.id_tv_speech_time_otc.setText(AppUtils.getTime(anInt) + "");

        // Clicks, enabled state, selection and focus are all turned off, so the bar only shows
        // progress set through the reference passed on tap.
        holder.id_sb_audio_seek_otc.setClickable(false);
        holder.id_sb_audio_seek_otc.setEnabled(false);
        holder.id_sb_audio_seek_otc.setSelected(false);
        holder.id_sb_audio_seek_otc.setFocusable(false);

        // The cast requires the progress frame's parent to be a FrameLayout. The width is 137dp in
        // pixels plus the clip time added as raw pixels. At density 3: 137*3+0.5 = 411.5, which
        // becomes 411, and a time of 20 gives 431 px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.id_fl_progress_speech_otc.getLayoutParams();
        layoutParams.width = dp2px() + anInt;
        holder.id_fl_progress_speech_otc.setLayoutParams(layoutParams);

        // Without network the tap only shows the "没有网络" toast.
        holder.id_fl_progress_speech_otc.setOnClickListener(v -> {
            if (NetStatusUtil.isNetworkAvailable(mContext)) {
                //有网络
                String url = mDatas.get(position).getUrl();

                TaskAllCommentActivity activity = (TaskAllCommentActivity) mContext;
                activity.onDynamicSeekAudio(url, holder.id_iv_speech_otc, holder.id_tv_audio_start_time_otc, holder.id_sb_audio_seek_otc);
            } else {
                ToastUtil.showCustomToast(mContext, "没有网络", mContext.getResources().getColor(R.color.toast_color_error));
            }
        });
        return convertView;
    }

    /**
     * Adding 0.5 before the int cast rounds the density-scaled 137dp to the nearest pixel.
     */
    private int dp2px() {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (137 * scale + 0.5f);
    }
}
