/*
 * Tells the user what a task requires before they can join it, and routes them to the screen that
 * grants access. builder() picks a panel by mType. Type 3 shows a pay panel with the price and
 * cover image. Any other type lists mTaskAllowList through TaskJurisdictionVeaAdapter, and tapping
 * an entry opens a screen chosen by that entry's type. onClick handles the pay, dismiss and
 * see-more buttons, starting activities on mActivity with extras taken from the constructor
 * arguments. builder() creates the dialog field, so it must run before the setters, show or
 * isShowing.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.view.find.ColumnGiftPackageActivity;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.TaskAllLimitVeaActivity;
import com.galvotia.view.find.TaskOrderPayActivity;
import com.galvotia.view.find.TaskPassPunchActivity;
import com.galvotia.view.find.adapter.TaskJurisdictionVeaAdapter;
import com.galvotia.view.find.bean.TaskAllow;

import java.util.List;

public class TaskJurisdictionDialog implements View.OnClickListener {

    private Context context;
    private Activity mActivity;
    private Dialog dialog;
    private int mType;
    /**
     * mId is sent as "task_id" to the order-pay screen, while mTaskId is sent under the same key
     * to the all-limits screen.
     */
    private String mId;
    private String mCover;
    private String mPay_price;
    private String mTaskTitle;
    private String mTaskId;
    /**
     * builder() calls size() on this list only when mType is not 3, so it must be non-null for
     * those types. The item listener reads it again when an entry is tapped.
     */
    private List<TaskAllow> mTaskAllowList;

    public TaskJurisdictionDialog(Context context, Activity activity, int type, String id, String cover, String pay_price, String task_title, String task_id, List<TaskAllow> taskAllowList) {
        this.context = context;
        this.mActivity = activity;
        this.mId = id;
        this.mType = type;
        this.mCover = cover;
        this.mPay_price = pay_price;
        this.mTaskTitle = task_title;
        this.mTaskId = task_id;
        this.mTaskAllowList = taskAllowList;
    }

    public TaskJurisdictionDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_task_jurisdiction, null);

        TextView id_tv_title_vtj = (TextView) view.findViewById(R.id.id_tv_title_vtj);
        TextView id_tv_name_vtj = (TextView) view.findViewById(R.id.id_tv_name_vtj);
        TextView id_tv_pay_vtj = (TextView) view.findViewById(R.id.id_tv_pay_vtj);
        TextView id_tv_keep_looking_vtj = (TextView) view.findViewById(R.id.id_tv_keep_looking_vtj);

        RoundImageView id_riv_cover_vtj1 = (RoundImageView) view.findViewById(R.id.id_riv_cover_vtj1);//付费

        FrameLayout id_fl_vip_events_agent_bg_tj = (FrameLayout) view.findViewById(R.id.id_fl_vip_events_agent_bg_tj);//代理
        FrameLayout id_fl_pay_bg_tj = (FrameLayout) view.findViewById(R.id.id_fl_pay_bg_tj);//付费

        RecyclerView id_rv_vip_events_agent_tj = (RecyclerView) view.findViewById(R.id.id_rv_vip_events_agent_tj);
        View id_view_see_bottom_bg_vtj = view.findViewById(R.id.id_view_see_bottom_bg_vtj);

        TextView id_tv_see_details_vea_vtj = (TextView) view.findViewById(R.id.id_tv_see_details_vea_vtj);
        TextView id_tv_keep_looking_vea_vtj = (TextView) view.findViewById(R.id.id_tv_keep_looking_vea_vtj);

        // The condition list scrolls vertically, one entry per row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        id_rv_vip_events_agent_tj.setLayoutManager(mLayoutManager);

        id_tv_pay_vtj.setOnClickListener(this);
        id_tv_keep_looking_vtj.setOnClickListener(this);
        id_tv_see_details_vea_vtj.setOnClickListener(this);
        id_tv_keep_looking_vea_vtj.setOnClickListener(this);

        dialog = new Dialog(context, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // Type 3 is the paid case. Every other value falls to the condition-list panel.
        if (mType == 3) {//付费
            id_fl_vip_events_agent_bg_tj.setVisibility(View.GONE);
            id_fl_pay_bg_tj.setVisibility(View.VISIBLE);

            id_tv_title_vtj.setText("此作业需要付费方可参加");
            id_tv_name_vtj.setText("付费￥" + mPay_price + " 即可参与交作业");

            // Glide scales the cover to 160 by 224 pixels and neither reads nor writes its disk
            // cache for it.
            Glide.with(context)
                    .load(mCover)
                    .apply(new RequestOptions().override(160, 224).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(id_riv_cover_vtj1);
        } else {
            id_fl_vip_events_agent_bg_tj.setVisibility(View.VISIBLE);
            id_fl_pay_bg_tj.setVisibility(View.GONE);

            id_tv_title_vtj.setText("满足以下任一条件即可参加");

            // With four or more entries, the see-more button and its bottom background appear.
            // With three or fewer, including an empty list, both stay hidden.
            if (mTaskAllowList.size() > 3) {//查看更多
                id_tv_see_details_vea_vtj.setVisibility(View.VISIBLE);
                id_view_see_bottom_bg_vtj.setVisibility(View.VISIBLE);
            } else {
                id_tv_see_details_vea_vtj.setVisibility(View.GONE);
                id_view_see_bottom_bg_vtj.setVisibility(View.GONE);
            }

            TaskJurisdictionVeaAdapter agentAdapter = new TaskJurisdictionVeaAdapter(context, mTaskAllowList);
            agentAdapter.notifyDataSetChanged();
            id_rv_vip_events_agent_tj.setAdapter(agentAdapter);

            // Type 1 opens MechanismSVIPActivity with no extras. Type 2 opens
            // EventsHomeDetailsActivity with the entry id as "activityId". Type 3 passes the id to
            // AppUtils.initPageEquity1. Type 4 opens ColumnGiftPackageActivity. Any other type
            // does nothing, and in every case the dialog stays open.
            agentAdapter.setOnItemClickLitener((view1, position) -> {

                int type = mTaskAllowList.get(position).getType();
                String id = mTaskAllowList.get(position).getId();
                mTaskAllowList.get(position).getTitle();

                if (type == 1) {
                    Intent mechanSvipIntent = new Intent(mActivity, MechanismSVIPActivity.class);
                    mActivity.startActivity(mechanSvipIntent);
                }

                if (type == 2) {
                    Intent intent = new Intent(mActivity, EventsHomeDetailsActivity.class);
                    intent.putExtra("activityId", id);
                    mActivity.startActivity(intent);
                }

                if (type == 3) {
                    AppUtils.initPageEquity1(mActivity, id);
                }

                if (type == 4) {
                    Intent intent = new Intent(mActivity, ColumnGiftPackageActivity.class);
                    mActivity.startActivity(intent);
                }
            });
        }
        // These calls run for both panels, so the dialog ends up closable by back press and
        // outside touch, replacing the earlier setCancelable(false).
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        final Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog takes 95% of the display width, for example 1026 pixels on a
            // 1080-pixel-wide display.
            lp.width = (int) (d.getWidth() * 0.95); // 宽度
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_keep_looking_vea_vtj:
                dialog.dismiss();
                break;

            case R.id.id_tv_keep_looking_vtj:
                dialog.dismiss();
                break;

            case R.id.id_tv_pay_vtj: {//跳转提交付费订单页面
                if (mType == 3) {
                    // The two branches send identical extras except "type": 2 when the host is
                    // TaskPassPunchActivity and 1 otherwise.
                    if (mActivity instanceof TaskPassPunchActivity) {
                        Intent intent = new Intent(mActivity, TaskOrderPayActivity.class);
                        intent.putExtra("price", mPay_price);//付费项目的价格
                        intent.putExtra("task_title", mTaskTitle);
                        intent.putExtra("task_id", mId);
                        intent.putExtra("cover", mCover);
                        intent.putExtra("type", 2);
                        mActivity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, TaskOrderPayActivity.class);
                        intent.putExtra("price", mPay_price);//付费项目的价格
                        intent.putExtra("task_title", mTaskTitle);
                        intent.putExtra("task_id", mId);
                        intent.putExtra("cover", mCover);
                        intent.putExtra("type", 1);
                        mActivity.startActivity(intent);
                    }
                }

                // The dialog closes on a pay tap even when mType is not 3 and no screen was
                // started.
                dialog.dismiss();
            }

            break;

            // The dialog stays open behind the all-limits screen, which receives mTaskId.
            case R.id.id_tv_see_details_vea_vtj: {//查看更多
                Intent allLimitIntent = new Intent(mActivity, TaskAllLimitVeaActivity.class);
                allLimitIntent.putExtra("task_id", mTaskId);
                mActivity.startActivity(allLimitIntent);
                break;
            }
        }
    }

    public TaskJurisdictionDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public TaskJurisdictionDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
