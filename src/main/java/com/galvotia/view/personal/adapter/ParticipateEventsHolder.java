/*
 * Binds one TeacherEvents entry to a row of the participated-events list: cover, title, an
 * optional time line, an optional class/price/quantity line and a row of action buttons. setData
 * fills the fixed views, wires two areas to open EventsHomeDetailsActivity with the event id, and
 * then calls addFunctionButtonData. That method builds a list of FunctionButtonData in descending
 * order_num, shows at most the last three entries inline, and reveals a "more" view when there are
 * more. Button and "more" clicks go to the hosting ParticipateEventsActivity along with the whole
 * list and the row's adapter position.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.bean.ContactPerson;
import com.galvotia.view.find.bean.TeacherEvents;
import com.galvotia.view.personal.ParticipateEventsActivity;
import com.galvotia.view.personal.bean.FunctionButtonData;

import java.util.ArrayList;
import java.util.List;

/**
 * Row holder whose view fields are looked up once in onInitializeView and then reused by every
 * setData call as the row is recycled for other events.
 */
public class ParticipateEventsHolder extends BaseViewHolder<TeacherEvents> {

    /**
     * Host used as the Glide context, the source of colors and inflater, and the Intent origin;
     * button and "more" callbacks only fire when it is a ParticipateEventsActivity.
     */
    Activity mActivity;

    /**
     * 参与活动  状态标签
     */
    TextView id_tv_is_overdue_pe;
    /**
     * 参与活动  线布局
     */
    View id_view_lines_pe;
    /**
     * 参与活动  线布局
     */
    View id_view_lines_ts_pe;
    /**
     * 封面
     */
    RoundImageView id_riv_cover_pe;
    /**
     * 功能按钮布局
     */
    LinearLayout id_ll_function_button_view_pe;
    /**
     * 时间，阶段
     */
    LinearLayout id_ll_time_and_stage_pe;
    /**
     * 标题布局
     */
    FrameLayout id_fl_events_info_pe;
    /**
     * 标题
     */
    TextView id_tv_title_pe;
    /**
     * 时间
     */
    TextView id_tv_time_pe;
    /**
     * 阶段
     */
    TextView id_tv_stage_pe;
    /**
     * 更多
     */
    TextView id_tv_more_pe;

    public ParticipateEventsHolder(ViewGroup parent, Activity activity) {
        super(parent, R.layout.item_participate_events);
        mActivity = activity;
    }

    @Override
    public void setData(final TeacherEvents data) {
        super.setData(data);
        String thumb = data.getThumb();
        final String title = data.getTitle();
        // The cover is requested at 142x80 pixels and is never written to Glide's disk cache.
        Glide.with(mActivity)
                .load(thumb)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)  //禁用磁盘缓存
                        .override(142, 80))
                .into(id_riv_cover_pe);

        id_tv_title_pe.setText(title);

        final String stage = data.getStage();
        // Only time_limit "1" shows the time text and its divider. With a stage the range is the
        // stage's own, e.g. stage "2", start A, end B gives "第2期：A - B"; without a stage the
        // event's start and end are used.
        if (data.getTime_limit().equals("1")) {
            id_view_lines_ts_pe.setVisibility(View.VISIBLE);
            id_tv_time_pe.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(stage)) {
                String stage_start_time = data.getStage_start_time();
                String stage_end_time = data.getStage_end_time();
                id_tv_time_pe.setText("第" + stage + "期：" + stage_start_time + " - " + stage_end_time);
            } else {
                String start_time = data.getStart_time();
                String end_time = data.getEnd_time();
                id_tv_time_pe.setText(start_time + " - " + end_time);
            }
        } else {
            id_view_lines_ts_pe.setVisibility(View.GONE);
            id_tv_time_pe.setVisibility(View.GONE);
        }

        String activity_class_name = data.getActivity_class_name();
        String buy_num = data.getBuy_num();
        String price = data.getPrice();
        // Class name wins over price: class "A", price "99" and buy_num "2" give "A  ¥99     数量2".
        // With no class but a price, the name is dropped. With neither, the line is hidden even if
        // buy_num is set.
        if (!TextUtils.isEmpty(activity_class_name)) {
            id_tv_stage_pe.setVisibility(View.VISIBLE);
            id_tv_stage_pe.setText(activity_class_name + "  ¥" + price + "     数量" + buy_num);
        } else if (!TextUtils.isEmpty(price)) {
            id_tv_stage_pe.setVisibility(View.VISIBLE);
            id_tv_stage_pe.setText("¥" + price + "     数量" + buy_num);
        } else {
            id_tv_stage_pe.setVisibility(View.GONE);
        }

        // Visibility was set just above, so reading it back tells whether either line is shown;
        // the container and its divider are hidden only when both are gone, which avoids an empty
        // block.
        if (id_tv_time_pe.getVisibility() == View.GONE && id_tv_stage_pe.getVisibility() == View.GONE) {
            id_ll_time_and_stage_pe.setVisibility(View.GONE);
            id_view_lines_pe.setVisibility(View.GONE);
        } else {
            id_ll_time_and_stage_pe.setVisibility(View.VISIBLE);
            id_view_lines_pe.setVisibility(View.VISIBLE);
        }

        // Both the info frame and the time/stage area open the same detail screen keyed by
        // "activityId". Setting the listener again on each bind replaces the one captured for the
        // row's previous item.
        id_fl_events_info_pe.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, EventsHomeDetailsActivity.class);
            intent.putExtra("activityId", data.getId());
            mActivity.startActivity(intent);
        });

        id_ll_time_and_stage_pe.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, EventsHomeDetailsActivity.class);
            intent.putExtra("activityId", data.getId());
            mActivity.startActivity(intent);
        });

        addFunctionButtonData(id_ll_function_button_view_pe, id_tv_title_pe,
                id_tv_time_pe, id_tv_stage_pe, id_tv_more_pe, data);
    }

    /**
     * Builds the action buttons for one event. Entries are appended with order_num 6 down to 0:
     * material, ticket check, comment, referrer contact, student group, customer service, delivery
     * area. Each is added only when its condition holds, except the comment entry, which is always
     * added. The list's tail is rendered inline, and the whole list is handed to the activity on
     * clicks.
     */
    private void addFunctionButtonData(LinearLayout id_ll_function_button_view_pe, TextView id_tv_title_pe,
                                       TextView id_tv_time_pe, TextView id_tv_stage_pe,
                                       TextView id_tv_more_pe, TeacherEvents data) {
        final List<FunctionButtonData> mFunctionButtonData = new ArrayList<>();
        mFunctionButtonData.clear();

        // ContactPerson is read below for three entries without a null check, so every event needs
        // one.
        ContactPerson contactPerson = data.getContactPerson();


        String material_title = data.getMaterial_title();
        if (!TextUtils.isEmpty(material_title)) {
            FunctionButtonData functionButtonData = new FunctionButtonData();
            functionButtonData.setType(1);
            functionButtonData.setTitle(material_title);
            functionButtonData.setOrder_num(6);
            mFunctionButtonData.add(functionButtonData);
        }

        // Reset to the normal colors and hide the overdue tag before the switch, because a
        // recycled row that was greyed for an earlier item would otherwise keep the grey text and
        // tag.
        id_tv_title_pe.setTextColor(mActivity.getResources().getColor(R.color.black));
        id_tv_time_pe.setTextColor(mActivity.getResources().getColor(R.color.gray666666));
        id_tv_stage_pe.setTextColor(mActivity.getResources().getColor(R.color.gray666666));
        id_tv_is_overdue_pe.setVisibility(View.GONE);

        String is_check = data.getIs_check();
        if (!TextUtils.isEmpty(is_check)) {
            // Only "2", and "0" with is_overdue other than "0", grey the row and show the overdue
            // tag; everything else keeps the defaults set above.
            switch (is_check) {
                case "0":
                    // A ticket that is neither checked nor overdue gets a ticket-check entry of
                    // type 0 with order_num 5.
                    if (data.getIs_overdue().equals("0")) {
                        FunctionButtonData functionButtonData = new FunctionButtonData();
                        functionButtonData.setType(Integer.parseInt(is_check));
                        functionButtonData.setOrder_num(5);
                        functionButtonData.setTitle("去验票");
                        mFunctionButtonData.add(functionButtonData);
                    } else {
                        id_tv_title_pe.setTextColor(mActivity.getResources().getColor(R.color.gray999999));
                        id_tv_time_pe.setTextColor(mActivity.getResources().getColor(R.color.gray999999));
                        id_tv_stage_pe.setTextColor(mActivity.getResources().getColor(R.color.gray999999));

                        id_tv_is_overdue_pe.setVisibility(View.VISIBLE);
                    }
                    break;

                case "2":
                    id_tv_title_pe.setTextColor(mActivity.getResources().getColor(R.color.gray999999));
                    id_tv_time_pe.setTextColor(mActivity.getResources().getColor(R.color.gray999999));
                    id_tv_stage_pe.setTextColor(mActivity.getResources().getColor(R.color.gray999999));

                    id_tv_is_overdue_pe.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // The comment entry's type is is_commented parsed with Integer.parseInt, so a null or
        // non-numeric value throws here. "0" gives "去评价"; any other number gives "查看评价".
        String is_commented = data.getIs_commented();
        FunctionButtonData functionButtonData = new FunctionButtonData();
        functionButtonData.setType(Integer.parseInt(is_commented));
        functionButtonData.setOrder_num(4);
        if (is_commented.equals("0")) {
            functionButtonData.setTitle("去评价");
        } else {
            functionButtonData.setTitle("查看评价");
        }
        mFunctionButtonData.add(functionButtonData);

        // Each contact entry appears only when its status flag equals 1; order_num 3, 2 and 1
        // place them before the delivery-area entry.
        if (contactPerson.getShare_status() == 1) {
            FunctionButtonData functionButton = new FunctionButtonData();
            functionButton.setTitle("推荐人微信");
            functionButton.setType(contactPerson.getWechat_group_status());
            functionButton.setOrder_num(3);
            mFunctionButtonData.add(functionButton);
        }

        if (contactPerson.getWechat_group_status() == 1) {
            FunctionButtonData functionButton = new FunctionButtonData();
            functionButton.setTitle("学员群");
            functionButton.setType(contactPerson.getWechat_group_status());
            functionButton.setOrder_num(2);
            mFunctionButtonData.add(functionButton);
        }

        if (contactPerson.getMechanism_status() == 1) {
            FunctionButtonData functionButton = new FunctionButtonData();
            functionButton.setTitle("官方客服");
            functionButton.setType(contactPerson.getMechanism_status());
            functionButton.setOrder_num(1);
            mFunctionButtonData.add(functionButton);
        }

        // The delivery-area entry needs both a non-empty label and status 1. Its order_num 0 is
        // what selects the alternate background in the loop below.
        final String delivery_area_button = data.getDelivery_area_button();
        if (!TextUtils.isEmpty(delivery_area_button)) {
            if (data.getDelivery_area_status() == 1) {
                FunctionButtonData functionButton = new FunctionButtonData();
                functionButton.setTitle(data.getDelivery_area_button());
                functionButton.setType(data.getDelivery_area_status());
                functionButton.setOrder_num(0);
                mFunctionButtonData.add(functionButton);
            }
        }

        int showFunctionButtonSize; // 从此下标开始直接显示按钮，之前的放入“更多”
        // E.g. with 6 entries (order_num 5 down to 0) the start index is 3, so the entries with
        // order_num 2, 1 and 0 are inline and "more" is visible. With 3 or fewer entries, all are
        // inline and "more" is hidden.
        if (mFunctionButtonData.size() > 3) {
            id_tv_more_pe.setVisibility(View.VISIBLE);
            showFunctionButtonSize = mFunctionButtonData.size() - 3;
        } else {
            id_tv_more_pe.setVisibility(View.GONE);
            showFunctionButtonSize = 0;
        }

        // The popup gets the complete list, not only the entries left out of the inline row. The
        // position is read at tap time, so it reflects where the row is then.
        id_tv_more_pe.setOnClickListener(view -> {
            if (mActivity instanceof ParticipateEventsActivity) {
                ((ParticipateEventsActivity) mActivity)
                        .showScreenPopup(id_tv_more_pe, data, mFunctionButtonData, getAdapterPosition());
            }
        });

        // Drop buttons left from this recycled row's previous bind before inflating new ones.
        id_ll_function_button_view_pe.removeAllViews();
        for (int i = showFunctionButtonSize; i < mFunctionButtonData.size(); i++) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_events_function_button_view, null);
            TextView textView = view.findViewById(R.id.id_tv_title_efbv);
            textView.setText(mFunctionButtonData.get(i).getTitle());

            if (mFunctionButtonData.get(i).getOrder_num() == 0) {
                textView.setBackgroundResource(R.drawable.participate_events_sign_bg_shape1);
            } else {
                textView.setBackgroundResource(R.drawable.participate_events_sign_bg_shape);
            }

            // Effectively final copy of the loop index for the lambda; popOnClick receives the
            // index into the full list, not into the inline subset.
            int finalI = i;
            textView.setOnClickListener(view1 -> {
                if (mActivity instanceof ParticipateEventsActivity) {
                    ((ParticipateEventsActivity) mActivity).popOnClick(data, mFunctionButtonData, getAdapterPosition(), finalI);
                }
            });

            id_ll_function_button_view_pe.addView(view);
        }
    }

    /**
     * Looks up every view that setData and addFunctionButtonData write to; those fields stay null
     * until this has run.
     */
    @Override
    public void onInitializeView() {
        super.onInitializeView();
        id_tv_is_overdue_pe = (TextView) findViewById(R.id.id_tv_is_overdue_pe);
        id_ll_function_button_view_pe = (LinearLayout) findViewById(R.id.id_ll_function_button_view_pe);
        id_fl_events_info_pe = (FrameLayout) findViewById(R.id.id_fl_events_info_pe);
        id_ll_time_and_stage_pe = (LinearLayout) findViewById(R.id.id_ll_time_and_stage_pe);
        id_view_lines_pe = findViewById(R.id.id_view_lines_pe);
        id_view_lines_ts_pe = findViewById(R.id.id_view_lines_ts_pe);
        id_riv_cover_pe = (RoundImageView) findViewById(R.id.id_riv_cover_pe);
        id_tv_title_pe = (TextView) findViewById(R.id.id_tv_title_pe);
        id_tv_time_pe = (TextView) findViewById(R.id.id_tv_time_pe);
        id_tv_stage_pe = (TextView) findViewById(R.id.id_tv_stage_pe);
        id_tv_more_pe = (TextView) findViewById(R.id.id_tv_more_pe);
    }

    /**
     * Adds nothing to the base click handling; navigation is wired per area in setData instead.
     */
    @Override
    public void onItemViewClick(final TeacherEvents data) {
        super.onItemViewClick(data);
    }
}
