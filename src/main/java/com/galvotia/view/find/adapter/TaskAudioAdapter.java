/*
 * Backs a ListView of audio clips: each row shows the clip length and a progress area whose width
 * grows with that length, and tapping the row asks the hosting activity to play the clip. getView
 * recycles row views through a ViewHolder stored as the view tag. Playback is not done here. The
 * click passes the clip URL, together with the row's icon, start-time text and seek bar, to
 * onDynamicSeekAudio on TaskClockActivity or TaskPassPunchActivity, so that activity can update
 * this row while it plays.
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
import com.galvotia.view.find.TaskClockActivity;
import com.galvotia.view.find.TaskPassPunchActivity;
import com.galvotia.view.find.bean.TaskAudio;

import java.util.List;

public class TaskAudioAdapter extends BaseAdapter {

    /**
     * The list passed to the constructor is kept as is, so later changes to it reach the ListView
     * only after notifyDataSetChanged.
     */
    private List<TaskAudio> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public TaskAudioAdapter(List<TaskAudio> data, Context context) {
        mDatas = data;
        mContext = context;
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

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        TaskAudioAdapter.ViewHolder viewHolder = null;
        // A new row view is inflated and its child views are looked up once; recycled views reuse
        // the holder saved with setTag.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_task_seek_audio, viewGroup, false);
            viewHolder = new TaskAudioAdapter.ViewHolder();
            viewHolder.id_fl_speech_otc = view.findViewById(R.id.id_fl_speech_otc);
            viewHolder.id_fl_progress_speech_otc = view.findViewById(R.id.id_fl_progress_speech_otc);
            viewHolder.id_iv_speech_otc = view.findViewById(R.id.id_iv_speech_otc);
            viewHolder.id_tv_audio_start_time_otc = view.findViewById(R.id.id_tv_audio_start_time_otc);
            viewHolder.id_tv_speech_time_otc = view.findViewById(R.id.id_tv_speech_time_otc);
            viewHolder.id_sb_audio_seek_otc = view.findViewById(R.id.id_sb_audio_seek_otc);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TaskAudioAdapter.ViewHolder) view.getTag();
        }

        // time must hold a whole number, or parseInt throws NumberFormatException. The width is
        // 137dp converted to pixels plus time added as pixels: at density 2.0 with time 30 it is
        // 274 + 30 = 304.
        int time = Integer.parseInt(mDatas.get(position).getTime());
        int length = dp2px(137) + time;
        viewHolder.id_tv_speech_time_otc.setText("" + AppUtils.getTime(time));

        // The seek bar only displays progress, so touch, focus and selection are turned off.
        viewHolder.id_sb_audio_seek_otc.setClickable(false);
        viewHolder.id_sb_audio_seek_otc.setEnabled(false);
        viewHolder.id_sb_audio_seek_otc.setSelected(false);
        viewHolder.id_sb_audio_seek_otc.setFocusable(false);

        // The cast requires the progress area's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.id_fl_progress_speech_otc.getLayoutParams();
        layoutParams.width = length;
        viewHolder.id_fl_progress_speech_otc.setLayoutParams(layoutParams);

        TaskAudioAdapter.ViewHolder finalViewHolder = viewHolder;
        viewHolder.id_fl_speech_otc.setOnClickListener(v -> {
            boolean networkAvailable = NetStatusUtil.isNetworkAvailable(mContext);
            if (networkAvailable) {
                String url = mDatas.get(position).getUrl();
                // If the Context is neither of these activities, a tap with network available does
                // nothing.
                if(mContext instanceof TaskClockActivity){
                    ((TaskClockActivity)mContext).onDynamicSeekAudio(url, finalViewHolder.id_iv_speech_otc, finalViewHolder.id_tv_audio_start_time_otc, finalViewHolder.id_sb_audio_seek_otc);
                }
                if(mContext instanceof TaskPassPunchActivity){
                    ((TaskPassPunchActivity)mContext).onDynamicSeekAudio(url, finalViewHolder.id_iv_speech_otc, finalViewHolder.id_tv_audio_start_time_otc, finalViewHolder.id_sb_audio_seek_otc);
                }
            } else {
                ToastUtil.showCustomToast(mContext, "没有网络", mContext.getResources().getColor(R.color.toast_color_error));
            }
        });
        return view;
    }

    /**
     * Converts dp to pixels using the screen density and rounds to the nearest pixel: 137dp at
     * density 3.0 gives 411.5, which is truncated to 411.
     */
    private int dp2px(float f) {
        float f2 = mContext.getResources().getDisplayMetrics().density;
        return (int) ((f * f2) + 0.5f);
    }

    private class ViewHolder {
        FrameLayout id_fl_speech_otc;
        FrameLayout id_fl_progress_speech_otc;
        ImageView id_iv_speech_otc;
        TextView id_tv_audio_start_time_otc;
        TextView id_tv_speech_time_otc;
        SeekBar id_sb_audio_seek_otc;
    }
}
