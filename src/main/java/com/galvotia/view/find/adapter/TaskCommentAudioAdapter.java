/*
 * Shows a list of audio clips, each as a bar whose width grows with the clip's duration, and a tap
 * on the bar plays it through TaskAllCommentActivity. mAudioUrl, shared by all rows, lets the
 * activity tell whether the tapped clip is the one tapped last.
 */
package com.galvotia.view.find.adapter;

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
import com.galvotia.view.find.TaskAllCommentActivity;
import com.galvotia.view.find.bean.TaskAudio;

import java.util.List;

public class TaskCommentAudioAdapter extends BaseAdapter {

    private List<TaskAudio> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Last URL tapped in any row; it starts as "url", so a first tap passes mode 1.
     */
    private String mAudioUrl = "url";

    public TaskCommentAudioAdapter(List<TaskAudio> datas, Context ctx) {
        mDatas = datas;
        mContext = ctx;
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

    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row reuses its holder; time text, bar width and listener are all set again on
        // every bind.
        if (convertview == null) {
            convertview = mInflater.inflate(R.layout.item_task_audio, parent, false);
            holder = new ViewHolder();
            holder.id_fl_speech_otc = convertview.findViewById(R.id.id_fl_speech_otc);
            holder.id_fl_progress_speech_otc = convertview.findViewById(R.id.id_fl_progress_speech_otc);
            holder.id_iv_speech_otc = convertview.findViewById(R.id.id_iv_speech_otc);
            holder.id_tv_speech_time_otc = convertview.findViewById(R.id.id_tv_speech_time_otc);
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }

        // The duration must parse as a decimal integer or parseInt throws; the same number also
        // widens the bar below.
        int s = Integer.parseInt(mDatas.get(position).getTime());
        holder.id_tv_speech_time_otc.setText("" + TimeUtils.long2StringYinhao1(s));

        // 音频条宽度随时长增加
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.id_fl_progress_speech_otc.getLayoutParams();
        // Bar width is 100 dp plus one pixel per duration unit: density 2 and a duration of 15
        // give 200 + 15 = 215 px.
        int width = dp2px() + s;
        layoutParams.width = width;
        holder.id_fl_progress_speech_otc.setLayoutParams(layoutParams);

        final ViewHolder finalHolder = holder;
        holder.id_fl_progress_speech_otc.setOnClickListener(v -> {
            // 播放音频
            if (NetStatusUtil.isNetworkAvailable(mContext) == true) {// 有网络
                String url = mDatas.get(position).getUrl();
                if (mContext instanceof TaskAllCommentActivity) {
                    // The last argument is 0 when the URL matches the last tap in any row and 1
                    // otherwise; the third argument is always 0.
                    if (mAudioUrl.equals(url)) {
                        ((TaskAllCommentActivity) mContext).onDynamicAudio(url, finalHolder.id_iv_speech_otc, 0, 0);
                    } else {
                        ((TaskAllCommentActivity) mContext).onDynamicAudio(url, finalHolder.id_iv_speech_otc, 0, 1);
                    }
                }
                // Updated after the call, even when the host is not a TaskAllCommentActivity.
                mAudioUrl = url;
            } else {// 没有网络
                ToastUtil.showCustomToast(mContext, "没有网络", mContext.getResources().getColor(R.color.toast_color_error));
            }
        });

        return convertview;
    }

    /**
     * Converts a fixed 100 dp to pixels, adding 0.5 before truncating to round.
     */
    private int dp2px() {
        float density = mContext.getResources().getDisplayMetrics().density;
        return (int) ((100 * density) + 0.5f);
    }

    private static class ViewHolder {
        FrameLayout id_fl_speech_otc;
        FrameLayout id_fl_progress_speech_otc;// 音频距离屏幕的宽度
        ImageView id_iv_speech_otc;// 播放状态的图片
        TextView id_tv_speech_time_otc;// 音频秒数
    }
}
