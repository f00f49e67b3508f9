/*
 * Binds rows of returned help requests. Each row shows the member's avatar and nickname, the
 * return time, the helper consultant's name and phone, and optionally a follow-up note. setData
 * reads every value from the bean and parses the record string as a JSON array to decide whether
 * the note frame is shown. That frame opens FollowUpRecordActivity for the row's uid. The adapter
 * only passes the host Activity to each new holder, which resolves its views once in
 * onInitializeView.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.FollowUpRecordActivity;
import com.galvotia.view.personal.bean.GoldConsultantHelpList;

import org.json.JSONArray;
import org.json.JSONException;

public class HelpReturnRecordAdapter extends RecyclerAdapter<GoldConsultantHelpList> {

    private Activity mContext;

    public HelpReturnRecordAdapter(Activity context) {
        super(context);
        mContext=context;
    }

    @Override
    public BaseViewHolder<GoldConsultantHelpList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new HelpReturnRecordHolder(parent,mContext);
    }

    public static class HelpReturnRecordHolder extends BaseViewHolder<GoldConsultantHelpList> {

        Activity mContext;
        RoundImageView id_riv_avatar_hrr;
        TextView id_tv_nickname_hrr;
        TextView id_tv_time_hrr;
        TextView id_tv_helper_info_hrr;
        FrameLayout id_fl_record_content_hrr;
        TextView id_tv_record_content_hrr;

        HelpReturnRecordHolder(ViewGroup parent, Activity context) {
            super(parent,R.layout.item_help_return_record);
            mContext=context;
        }

        @Override
        public void setData(GoldConsultantHelpList data) {
            super.setData(data);

            //头像
            String url=data.getAvatar();
            String nickName=data.getNickname();
            String returnTime=data.getEndTime();
            String helperName=data.getHelper_nickname();
            String helperPhone=data.getHelper_mobile();
            String record=data.getRecord();

            // Disk caching is off, so the avatar is fetched from its URL again on a fresh load.
            // The placeholder shows until the image arrives.
            Glide.with(mContext)
            .load(url)
            .apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.consultant_default_avatar_bg)
            )
            .into(id_riv_avatar_hrr);

            // Visibility is set on every branch, so a recycled row never keeps the frame state of
            // the item it showed before.
            try {
                // record is expected to be JSON array text. For example, [{"content":"called
                // back"}] shows the frame with "called back" after the label, while [] hides it.
                JSONArray jsonArray=new JSONArray(record);
                if(jsonArray.length()>0) {
                    // Only element 0 is read. optString returns an empty string when the key is
                    // missing, so an object without content also hides the frame. getJSONObject
                    // throws when element 0 is not an object, and that case lands in the catch.
                    String lastRecordContent = jsonArray.getJSONObject(0).optString("content");
                    if (!TextUtils.isEmpty(lastRecordContent)) {
                        id_fl_record_content_hrr.setVisibility(View.VISIBLE);
                        id_tv_record_content_hrr.setText("跟进记录：" + lastRecordContent);
                    }else{
                        id_fl_record_content_hrr.setVisibility(View.GONE);
                    }
                }else{
                    id_fl_record_content_hrr.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                id_fl_record_content_hrr.setVisibility(View.GONE);
            }

            // The listener is set even when the frame is GONE, but it can only fire once the frame
            // is visible. It sends this row's uid under the key "uid".
            id_fl_record_content_hrr.setOnClickListener(view->{
                Intent intent=new Intent(mContext, FollowUpRecordActivity.class);
                intent.putExtra("uid",data.getUid());
                mContext.startActivity(intent);
            });

            id_tv_nickname_hrr.setText(nickName);
            // String concatenation turns a null return time, helper name or helper phone into the
            // literal text null.
            id_tv_time_hrr.setText("退回时间：  "+returnTime);
            id_tv_helper_info_hrr.setText("求助顾问：      "+helperName+"("+helperPhone+")");
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_avatar_hrr = (RoundImageView) findViewById(R.id.id_riv_avatar_hrr);
            id_tv_nickname_hrr = (TextView) findViewById(R.id.id_tv_nickname_hrr);
            id_tv_time_hrr = (TextView) findViewById(R.id.id_tv_time_hrr);
            id_tv_helper_info_hrr = (TextView) findViewById(R.id.id_tv_helper_info_hrr);
            id_fl_record_content_hrr = (FrameLayout) findViewById(R.id.id_fl_record_content_hrr);
            id_tv_record_content_hrr = (TextView) findViewById(R.id.id_tv_record_content_hrr);
        }

        @Override
        public void onItemViewClick(GoldConsultantHelpList pojo) {
            super.onItemViewClick(pojo);
        }
    }
}
