/*
 * Shows a read-only list of learning records, one row per video with its teacher and update time.
 * Each holder finds its three text views in onInitializeView and fills them in setData. Tapping a
 * row does nothing beyond the base class's handling.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.AgentLearningRecord;

public class AgentLearningRecordAdapter extends RecyclerAdapter<AgentLearningRecord> {

    private Context mContext;

    public AgentLearningRecordAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<AgentLearningRecord> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new AgentLearningRecordHolder(parent, mContext);
    }

    public static class AgentLearningRecordHolder extends BaseViewHolder<AgentLearningRecord> {

        private Context mContext;
        private TextView id_tv_video_name_alr;
        private TextView id_tv_teacher_nickname_alr;
        private TextView id_tv_update_time_alr;


        /**
         * Stores only the context; the text views are found later in onInitializeView, which
         * setData relies on.
         */
        AgentLearningRecordHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_agent_learning_record);

            this.mContext = context;
        }

        @Override
        public void setData(AgentLearningRecord data) {
            super.setData(data);

            String teacher_nickname = data.getTeacher_nickname();
            String video_name = data.getVideo_name();
            String update_time = data.getUpdate_time();

            id_tv_video_name_alr.setText(video_name);
            // The teacher's name is wrapped in corner brackets; a null name is joined as the text
            // "null", which gives 「null」.
            id_tv_teacher_nickname_alr.setText("「" + teacher_nickname + "」");
            id_tv_update_time_alr.setText(update_time);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_video_name_alr = (TextView) findViewById(R.id.id_tv_video_name_alr);
            id_tv_teacher_nickname_alr = (TextView) findViewById(R.id.id_tv_teacher_nickname_alr);
            id_tv_update_time_alr = (TextView) findViewById(R.id.id_tv_update_time_alr);
        }

        /**
         * Only the base behaviour runs here, so rows add no click action of their own.
         */
        @Override
        public void onItemViewClick(AgentLearningRecord data) {
            super.onItemViewClick(data);
        }
    }

}
