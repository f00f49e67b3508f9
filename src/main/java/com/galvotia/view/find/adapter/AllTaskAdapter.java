/*
 * Shows a list of tasks as cards: one holder fills the cover, title, joined badge, tag and student
 * and submission counts from a TaskList, and shows a day count only for type "1" tasks. Tapping a
 * card sends users without a stored token to the login screen and everyone else to
 * AppUtils.initTaskInfo with the task id.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.TaskList;
import com.galvotia.view.login.QuickLoginActivity;

public class AllTaskAdapter extends RecyclerAdapter<TaskList> {

    private Context mContext;

    public AllTaskAdapter(Context context) {
        super(context);
        mContext = context;

    }

    @Override
    public BaseViewHolder<TaskList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so the list has a single card layout.
        return new AllTaskHolder(parent, mContext);
    }

    public static class AllTaskHolder extends BaseViewHolder<TaskList> {

        private Context mContext;
        private RoundImageView id_riv_cover_fat;
        private TextView id_tv_is_join_fat;
        private TextView id_tv_title_fat;
        private TextView id_tv_num_fat;
        private TextView id_tv_days_fat;
        private TextView id_tv_task_tag_name_fat;

        AllTaskHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_find_all_task);
            mContext = context;
        }

        @Override
        public void setData(TaskList data) {
            super.setData(data);
            String title = data.getTitle();
            String cover = data.getCover();
            String is_join = data.getIs_join();
            String list_num = data.getList_num();
            String user_num = data.getUser_num();
            String days = data.getDays();
            String tag_name = data.getTag_name();
            String type = data.getType();

            id_tv_title_fat.setText(title);
            // Exactly "0" hides the joined badge; any other value shows it, and a null value would
            // throw here.
            if (is_join.equals("0")) {
                id_tv_is_join_fat.setVisibility(View.GONE);
            } else {
                id_tv_is_join_fat.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(tag_name)) {
                id_tv_task_tag_name_fat.setVisibility(View.GONE);
            } else {
                id_tv_task_tag_name_fat.setVisibility(View.VISIBLE);
                // The tag is shown with a leading "#", e.g. "piano" becomes "#piano"; an empty tag
                // hides the label.
                id_tv_task_tag_name_fat.setText("#" + tag_name);
            }
            // Produces, for example, 学生人数12  |  提交作业数5 when user_num is "12" and list_num is "5";
            // null counts print as "null".
            id_tv_num_fat.setText("学生人数" + user_num + "" + "  |  " + "提交作业数" + list_num);
            // The days label shows only when type is exactly "1" and days is non-empty; every
            // other combination hides it, so a recycled card cannot keep an old value.
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("1")) {
                    if (TextUtils.isEmpty(days)) {
                        id_tv_days_fat.setVisibility(View.GONE);
                    } else {
                        id_tv_days_fat.setVisibility(View.VISIBLE);
                        id_tv_days_fat.setText(days);
                    }
                } else {
                    id_tv_days_fat.setVisibility(View.GONE);
                }
            } else {
                id_tv_days_fat.setVisibility(View.GONE);
            }

            // The cover is requested at 120 by 168 pixels and skips the disk cache.
            Glide.with(mContext).load(cover).apply(new RequestOptions().diskCacheStrategy(
                    DiskCacheStrategy.NONE).override(120, 168)).into(id_riv_cover_fat);

        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_cover_fat = (RoundImageView) findViewById(R.id.id_riv_cover_fat);
            id_tv_is_join_fat = (TextView) findViewById(R.id.id_tv_is_join_fat);
            id_tv_title_fat = (TextView) findViewById(R.id.id_tv_title_fat);
            id_tv_num_fat = (TextView) findViewById(R.id.id_tv_num_fat);
            id_tv_days_fat = (TextView) findViewById(R.id.id_tv_days_fat);
            id_tv_task_tag_name_fat = (TextView) findViewById(R.id.id_tv_task_tag_name_fat);

        }

        @Override
        public void onItemViewClick(TaskList data) {
            super.onItemViewClick(data);
            String tid = data.getTid();
            // The stored token decides the path: empty or missing opens QuickLoginActivity,
            // otherwise the task id goes to AppUtils.initTaskInfo.
            String token = SharedPreferencesUtil.getToken(mContext, true);
            if (TextUtils.isEmpty(token)) {
                mContext.startActivity(new Intent(mContext, QuickLoginActivity.class));
            } else {
                AppUtils.initTaskInfo(mContext, tid);
            }
        }
    }

}
