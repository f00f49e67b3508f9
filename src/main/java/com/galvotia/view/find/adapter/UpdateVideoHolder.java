/*
 * Shows one numbered entry of a video or audio list and handles clicks on it. onInitializeView
 * looks up the row's views. setData fills them, using the purchase fields to choose between a
 * plain name, a name with a trial tag, or a lock badge. onItemViewClick either sends the chosen id
 * back to an earlier screen or opens the detail screen, depending on mType.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.event.UpdateVideoEvent;
import com.galvotia.util.view.AudioVideoTextView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.view.find.UpdateVideoActivity;
import com.galvotia.view.find.XLZVideoDetailActivity;
import com.galvotia.view.find.bean.HomeFenLeiEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateVideoHolder extends BaseViewHolder<HomeFenLeiEntity> {

    TextView tv_video_num_psv;
    AudioVideoTextView tv_video_name_psv;
    TextView id_tv_duration_psv;
    LinearLayout id_ll_charge_lock_psv;
    Context mContext;
    /**
     * A value of "0" makes a click report the id back and leave UpdateVideoActivity; any other
     * value opens the detail screen.
     */
    String mType;

    public UpdateVideoHolder(ViewGroup parent,Context context,String type) {
        super(parent, R.layout.item_personal_small_video);
        mContext = context;
        mType = type;
    }

    @Override
    public void setData(HomeFenLeiEntity data) {
        super.setData(data);

        String name = data.getName();
        String isBuy = data.getIs_buy();
        String payPrice = data.getPayment();
        String duration = data.getDuration();
        String type = data.getType();
        String freeTime = data.getFree_time();
        // The label is one-based, so the holder at layout position 0 reads "1.".
        int layoutPosition = getLayoutPosition()+1;
        tv_video_num_psv.setText(layoutPosition + ".");
        if(!TextUtils.isEmpty(duration)){
            id_tv_duration_psv.setVisibility(View.VISIBLE);
            id_tv_duration_psv.setText("时长："+duration);
        }else{
            id_tv_duration_psv.setVisibility(View.GONE);
        }

        // Only is_buy "0" goes through the price checks; any other value shows the plain name with
        // no lock. For example, payment "9.9", free_time "30" and type "1" hide the lock and tag
        // the name "试看", while free_time "0" shows the lock beside the plain name. When payment
        // and free_time are non-empty, they must parse as floats.
        if (isBuy.equals("0")) {
            if (!TextUtils.isEmpty(payPrice)) {
                float payPriceFloat = Float.parseFloat(payPrice);
                if(payPriceFloat>0){
                    if(!TextUtils.isEmpty(freeTime)){
                        if(Float.parseFloat(freeTime) > 0){
                            id_ll_charge_lock_psv.setVisibility(View.GONE);
                            List<String> tags = new ArrayList<>();
                            // Type "1" tags the item "试看", and any other type gets "试听".
                            if(type.equals("1")){
                                tags.add("试看");
                            }else{
                                tags.add("试听");
                            }
                            tv_video_name_psv.setContentAndTag(1,name,tags);
                        }else{
                            id_ll_charge_lock_psv.setVisibility(View.VISIBLE);
                            tv_video_name_psv.setText(name);
                        }
                    }
                }else{
                    // A payment of 0 or less never shows the lock.
                    id_ll_charge_lock_psv.setVisibility(View.GONE);
                    tv_video_name_psv.setText(name);
                }
            }
        }else{
            tv_video_name_psv.setText(name);
            id_ll_charge_lock_psv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        tv_video_num_psv = (TextView)findViewById(R.id.tv_video_num_psv);
        tv_video_name_psv = (AudioVideoTextView)findViewById(R.id.tv_video_name_psv);
        id_tv_duration_psv = (TextView)findViewById(R.id.id_tv_duration_psv);
        id_ll_charge_lock_psv = (LinearLayout)findViewById(R.id.id_ll_charge_lock_psv);
    }

    @Override
    public void onItemViewClick(HomeFenLeiEntity data) {
        super.onItemViewClick(data);
        String id = data.getId();
        if(mType.equals("0")){
            // The event carries the id to subscribers of UpdateVideoEvent, and the host is then
            // closed through onBackPressed when it is an UpdateVideoActivity.
            EventBus.getDefault().post(new UpdateVideoEvent(id));
            if(mContext instanceof UpdateVideoActivity){
                UpdateVideoActivity updateVideoActivity = (UpdateVideoActivity)mContext;
                updateVideoActivity.onBackPressed();
            }
        }else{
            Intent intent = new Intent(mContext, XLZVideoDetailActivity.class);
            intent.putExtra("video_id", id);
            mContext.startActivity(intent);
        }

    }
}
