/*
 * Renders one row of the small-video list: a 1-based number, the name, a media-type icon, an
 * optional play count and duration, and a trial or lock badge from purchase and price fields.
 * onInitializeView looks up the row's views into fields that setData then fills, so it has to run
 * before setData for those fields to be non-null. Tapping the row opens XLZVideoDetailActivity
 * with the item's id as the "video_id" extra.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.view.find.XLZVideoDetailActivity;
import com.galvotia.view.find.bean.HomeFenLeiEntity;

/**
 * 专栏小视频列表的holder
 */

public class ColumnVideoListHolder extends BaseViewHolder<HomeFenLeiEntity> {
    TextView tv_video_num_psv;
    TextView tv_video_name_psv;
    private ImageView id_iv_video_type;
    TextView id_tv_duration_psv;
    LinearLayout id_ll_charge_lock_psv;
    private TextView id_tv_study_num,id_tv_video_judge;
    Context mContext;
    /**
     * Display flags compared against "1"; they must be non-null because setData calls equals on
     * them.
     */
    private String is_show_play_num,is_show_time;
    private View id_tv_line_psv;

    public ColumnVideoListHolder(ViewGroup parent, Context context, String is_show_play_num, String is_show_time) {
        // Passes the row layout and parent to BaseViewHolder; the context and flags are kept for
        // setData and click handling.
        super(parent, R.layout.item_column_small_video);
        this.mContext = context;
        this.is_show_play_num = is_show_play_num;
        this.is_show_time = is_show_time;
    }

    @Override
    public void setData(HomeFenLeiEntity data) {
        super.setData(data);
        String name = data.getName();
        final String is_buy = data.getIs_buy();
        final String payment = data.getPayment();
        final String duration = data.getDuration();
        final String type = data.getType();
        final String play_num = data.getPlay_num();
        String free_time = data.getFree_time();

        // The number comes from the holder's layout position, so the first row shows "1." and the
        // fifth "5.".
        int position = getLayoutPosition();
        int number = position + 1;
        tv_video_num_psv.setText(number + ".");
        tv_video_name_psv.setText(name);

        // A null or empty type hides the icon; otherwise "1" gets the video icon and any other
        // value the audio icon.
        if (!TextUtils.isEmpty(type)) {
            id_iv_video_type.setVisibility(View.VISIBLE);
            if (type.equals("1")) {//视频
                id_iv_video_type.setImageResource(R.mipmap.column_home_video_icon);
            } else {//音频
                id_iv_video_type.setImageResource(R.mipmap.column_home_audio_icon);
            }
        } else {
            id_iv_video_type.setVisibility(View.GONE);
        }

        if(is_show_play_num.equals("1")){//显示学习量
            id_tv_study_num.setText(play_num + "次学习");
            id_tv_study_num.setVisibility(View.VISIBLE);
        }else{
            id_tv_study_num.setVisibility(View.GONE);
        }

        if(is_show_time.equals("1")){//显示时长
            id_tv_duration_psv.setText("时长" + duration);
            id_tv_duration_psv.setVisibility(View.VISIBLE);
        }else{
            id_tv_duration_psv.setVisibility(View.GONE);
        }

        // The separator is made visible only when both play count and duration are shown.
        if(is_show_play_num.equals("1") && is_show_time.equals("1")){
            id_tv_line_psv.setVisibility(View.VISIBLE);
        }

        // Unpurchased items: payment > 0 with free_time > 0 shows the trial label ("可试看" for type
        // "1", "可试听" otherwise) and hides the lock; payment > 0 with free_time <= 0 shows the
        // lock; payment <= 0 hides both. An empty payment or free_time leaves both views
        // unchanged, non-numeric values make Float.parseFloat throw NumberFormatException, and
        // is_buy must be non-null.
        if (is_buy.equals("0")) {//没有购买
            if (!TextUtils.isEmpty(payment)) {
                if (Float.parseFloat(payment) > 0) {
                    if (!TextUtils.isEmpty(free_time)) {
                        if (Float.parseFloat(free_time) > 0) {
                            id_ll_charge_lock_psv.setVisibility(View.GONE);
                            id_tv_video_judge.setVisibility(View.VISIBLE);
                            if (type.equals("1")) {
                                id_tv_video_judge.setText("可试看");
                            } else {
                                id_tv_video_judge.setText("可试听");
                            }
                        } else {
                            id_ll_charge_lock_psv.setVisibility(View.VISIBLE);
                            id_tv_video_judge.setVisibility(View.GONE);
                        }
                    }
                } else {//免费
                    id_ll_charge_lock_psv.setVisibility(View.GONE);
                    id_tv_video_judge.setVisibility(View.GONE);
                }
            }
        } else {//已购
            // Any is_buy other than "0" counts as purchased, so neither badge shows.
            id_ll_charge_lock_psv.setVisibility(View.GONE);
            id_tv_video_judge.setVisibility(View.GONE);
        }


    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        tv_video_num_psv = (TextView) findViewById(R.id.tv_video_num_psv);
        tv_video_name_psv = (TextView) findViewById(R.id.tv_video_name_psv);
        id_iv_video_type = (ImageView) findViewById(R.id.id_iv_video_type);
        id_tv_duration_psv = (TextView) findViewById(R.id.id_tv_duration_psv);//时长
        id_ll_charge_lock_psv = (LinearLayout) findViewById(R.id.id_ll_charge_lock_psv);
        id_tv_video_judge = (TextView) findViewById(R.id.id_tv_video_judge);
        id_tv_study_num = findViewById(R.id.id_tv_study_num);
        id_tv_line_psv = findViewById(R.id.id_tv_line_psv);
    }

    /**
     * Passes the clicked item's id as the "video_id" extra and starts the detail activity from the
     * stored context.
     */
    @Override
    public void onItemViewClick(HomeFenLeiEntity homeFenLeiEntity) {
        super.onItemViewClick(homeFenLeiEntity);
        final String video_id = homeFenLeiEntity.getId();
        Intent intent = new Intent(mContext, XLZVideoDetailActivity.class);
        intent.putExtra("video_id", video_id);
        mContext.startActivity(intent);
    }
}
