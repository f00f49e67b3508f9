/*
 * Lists the tasks a user takes part in, building every row with PurchaseVIPHolder. setData shows
 * an in-progress or ended label from is_expired and a progress line whose wording depends on the
 * task type. It also wires three areas to the ranking, submission-record and certificate screens,
 * each given the row's task_id. A tap on the row itself passes task_id to AppUtils.initTaskInfo.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.MyTaskJobRecordActivity;
import com.galvotia.view.personal.MyTaskRankingListActivity;
import com.galvotia.view.personal.TaskReceivingCertificateActivity;
import com.galvotia.view.personal.bean.ParticipateInTask;

public class ParticipateInTaskAdapter extends RecyclerAdapter<ParticipateInTask> {

    private Context mContext;

    public ParticipateInTaskAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<ParticipateInTask> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, which keeps the adapter's Context to start
        // activities from its click handlers.
        return new PurchaseVIPHolder(parent, mContext);
    }

    public static class PurchaseVIPHolder extends BaseViewHolder<ParticipateInTask> {

        Context mContext;

        TextView id_tv_is_join_fat;
        TextView id_tv_title_pit;
        TextView id_tv_sum_day_pit;

        LinearLayout id_ll_task_ranking_list;
        LinearLayout id_ll_task_certificate;
        LinearLayout id_ll_task_record;

        PurchaseVIPHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_participate_in_task);
            mContext = context;
        }

        @Override
        public void setData(final ParticipateInTask data) {
            super.setData(data);
            String task_num = data.getTask_num();
            String title = data.getTitle();
            String is_expired = data.getIs_expired();
            String old_day = data.getOld_day();
            String count = data.getCount();
            String type = data.getType();
            String barrier_num = data.getBarrier_num();
            String current_barrier = data.getCurrent_barrier();

            // Only is_expired "0" counts as in progress; any other value shows the "已结束" label
            // with the other background.
            if (is_expired.equals("0")) {
                id_tv_is_join_fat.setBackgroundResource(R.drawable.participate_task_lable_bg_b_shape);
                id_tv_is_join_fat.setText("进行中");
            } else {
                id_tv_is_join_fat.setBackgroundResource(R.drawable.participate_task_lable_bg_g_shape);
                id_tv_is_join_fat.setText("已结束");
            }


            id_tv_title_pit.setText(title);

            // Type "1" shows day progress and submissions, e.g. old_day "3", count "21", task_num
            // "5" give "作业天数:3/21        已交5次". Type "2" shows the barrier count and the number
            // passed. For an empty or other type the text is not set, so a recycled row keeps its
            // earlier text.
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("1")) {
                    id_tv_sum_day_pit.setText("作业天数:" + old_day + "/" + count + "        已交" + task_num + "次");
                }

                if (type.equals("2")) {
                    id_tv_sum_day_pit.setText("关卡数:" + barrier_num + "        已闯" + current_barrier + "关");
                }
            }

            // Each listener reads task_id at tap time from the data captured by this bind.
            id_ll_task_ranking_list.setOnClickListener(view -> {
                String task_id = data.getTask_id();

                Intent intent = new Intent(mContext, MyTaskRankingListActivity.class);
                intent.putExtra("task_id", task_id);
                mContext.startActivity(intent);
            });

            id_ll_task_record.setOnClickListener(view -> {
                String task_id = data.getTask_id();

                // The record screen also needs the current user's id, which is read from
                // SharedPreferencesUtil when tapped rather than at bind.
                String uid = SharedPreferencesUtil.getUserId(mContext);

                Intent intent = new Intent(mContext, MyTaskJobRecordActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("task_id", task_id);
                mContext.startActivity(intent);
            });

            // The certificate screen gets is_expired as bound, together with the task id and task
            // group id.
            id_ll_task_certificate.setOnClickListener(view -> {
                String task_id = data.getTask_id();
                String task_group_id = data.getTask_group_id();

                Intent intent = new Intent(mContext, TaskReceivingCertificateActivity.class);
                intent.putExtra("is_expired", is_expired);
                intent.putExtra("task_id", task_id);
                intent.putExtra("task_group_id", task_group_id);
                mContext.startActivity(intent);
            });

        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_is_join_fat = (TextView) findViewById(R.id.id_tv_is_join_fat);
            id_tv_title_pit = (TextView) findViewById(R.id.id_tv_title_pit);
            id_tv_sum_day_pit = (TextView) findViewById(R.id.id_tv_sum_day_pit);

            id_ll_task_ranking_list = (LinearLayout) findViewById(R.id.id_ll_task_ranking_list);
            id_ll_task_certificate = (LinearLayout) findViewById(R.id.id_ll_task_certificate);
            id_ll_task_record = (LinearLayout) findViewById(R.id.id_ll_task_record);

        }

        /**
         * Row taps run the base handling first, then delegate to AppUtils.initTaskInfo with the
         * task id.
         */
        @Override
        public void onItemViewClick(final ParticipateInTask data) {
            super.onItemViewClick(data);
            String task_id = data.getTask_id();

            AppUtils.initTaskInfo(mContext, task_id);
        }
    }

}
