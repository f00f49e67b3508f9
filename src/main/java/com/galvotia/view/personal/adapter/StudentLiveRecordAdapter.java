/*
 * Lists a student's live-stream records, one row per StudentLiveRecord: host nickname, viewer
 * count, optional price, a title that may carry a status tag, and a row of function buttons. Each
 * bind builds a fresh list of FunctionButtonData in a fixed order, with the live button last, and
 * draws at most three of them inline. When there are more, a three-dot view opens a popup with the
 * full list. Delete, popup and button taps all go to StudentLiveRecordActivity and do nothing when
 * the holder's Activity is any other class.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.TagTextView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.ContactPerson;
import com.galvotia.view.personal.StudentLiveRecordActivity;
import com.galvotia.view.personal.bean.FunctionButtonData;
import com.galvotia.view.personal.bean.StudentLiveRecord;

import java.util.ArrayList;
import java.util.List;

public class StudentLiveRecordAdapter extends RecyclerAdapter<StudentLiveRecord> {

    private Activity mContext;

    public StudentLiveRecordAdapter(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<StudentLiveRecord> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every holder shares the adapter's Activity, which decides whether taps can reach
        // StudentLiveRecordActivity and is used to inflate the buttons.
        return new StudentLiveRecordHolder(parent, mContext);
    }

    public static class StudentLiveRecordHolder extends BaseViewHolder<StudentLiveRecord> {

        Activity mContext;

        // 直播预热提示
        LinearLayout id_ll_live_preheat_hint_slr;
        // 标题（已购买；已失效；回看）
        TagTextView id_tv_title_slr;
        // 价格
        TextView id_tv_price_slr;
        // 预热时间
        TextView id_tv_live_start_time_slr;
        // 昵称
        TextView id_tv_nickname_slr;
        /**
         * Spacer shown only on the first row of the list.
         */
        View id_view_top_slr;
        // 观看人数
        TextView id_tv_viewers_slr;
        // 删除
        ImageView id_iv_del_slr;
        // 三个点
        TextView id_tv_more_slr;
        // 底部按钮区
        LinearLayout id_ll_function_button_view_slr;

        StudentLiveRecordHolder(ViewGroup parent, Activity context) {
            super(parent, R.layout.item_student_live_record);

            this.mContext = context;
        }

        @Override
        public void setData(StudentLiveRecord studentLiveRecord) {
            super.setData(studentLiveRecord);

            // Each field is read once here; status drives both the title form below and the live
            // button built in addFunctionButtonData.
            String title = studentLiveRecord.getTitle();
            String price = studentLiveRecord.getPrice();
            String nickname = studentLiveRecord.getNickname();
            String viewers = studentLiveRecord.getViewers();
            String startTime = studentLiveRecord.getStart_time();
            int status = studentLiveRecord.getStatus();

            id_tv_nickname_slr.setText("主播：" + nickname);
            // An empty or null viewer count shows as 0 rather than as an empty label.
            if (TextUtils.isEmpty(viewers)) {
                id_tv_viewers_slr.setText("观看人数：" + "0");
            } else {
                id_tv_viewers_slr.setText("观看人数：" + viewers);
            }
            // The price must parse as a float; text that isn't a number throws here. An empty
            // price hides the price view.
            if (!TextUtils.isEmpty(price) && Float.parseFloat(price) > 0) {
                id_tv_price_slr.setVisibility(View.VISIBLE);
                // The raw price string is shown after the yuan sign, not the parsed float, so a
                // price of 9.90 keeps its trailing zero.
                id_tv_price_slr.setText("￥" + price);
            } else {
                id_tv_price_slr.setVisibility(View.GONE);
            }
            // Status picks the title form: 0 shows the preheat hint with the start time, 1 shows
            // the plain title, and 2, 4 and 5 add the tag 已购买, 已失效 or 回看 when the price is
            // positive. Any other status sets neither the title nor the hint.
            switch (status) {
                // 待开始
                case 0:
                    id_tv_title_slr.setText(title);
                    id_ll_live_preheat_hint_slr.setVisibility(View.VISIBLE);
                    id_tv_live_start_time_slr.setText("开播时间：" + startTime);
                    break;

                // 直播中
                case 1:
                    id_ll_live_preheat_hint_slr.setVisibility(View.GONE);
                    id_tv_title_slr.setText(title);
                    break;

                // 已结束
                case 2:
                    id_ll_live_preheat_hint_slr.setVisibility(View.GONE);
                    // An empty price skips parsing and shows the plain title, and so does a price
                    // of 0 or less.
                    if (!TextUtils.isEmpty(price)) {
                        if (Float.parseFloat(price) > 0) {
                            List<String> contentsList1 = new ArrayList<>();
                            contentsList1.add("已购买");
                            id_tv_title_slr.setContentAndTag(title, contentsList1);
                        } else {
                            id_tv_title_slr.setText(title);
                        }
                    } else {
                        id_tv_title_slr.setText(title);
                    }
                    break;

                // 回播
                case 5:
                    id_ll_live_preheat_hint_slr.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(price)) {
                        if (Float.parseFloat(price) > 0) {
                            List<String> contentsList1 = new ArrayList<>();
                            contentsList1.add("回看");
                            id_tv_title_slr.setContentAndTag(title, contentsList1);
                        } else {
                            id_tv_title_slr.setText(title);
                        }
                    } else {
                        id_tv_title_slr.setText(title);
                    }
                    break;

                case 4:
                    id_ll_live_preheat_hint_slr.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(price)) {
                        if (Float.parseFloat(price) > 0) {
                            List<String> contentsList1 = new ArrayList<>();
                            contentsList1.add("已失效");
                            id_tv_title_slr.setContentAndTag(title, contentsList1);
                        } else {
                            id_tv_title_slr.setText(title);
                        }
                    } else {
                        id_tv_title_slr.setText(title);
                    }
                    break;

                default:
                    break;
            }

            // Position is read on each bind, so the spacer follows whichever row is currently
            // first.
            if (getAdapterPosition() == 0) {
                id_view_top_slr.setVisibility(View.VISIBLE);
            } else {
                id_view_top_slr.setVisibility(View.GONE);
            }

            // Position is read when the icon is tapped, not when the row is bound, so the index
            // given to initDelLive matches the row after earlier removals.
            id_iv_del_slr.setOnClickListener(v -> {
                if (mContext instanceof StudentLiveRecordActivity) {
                    ((StudentLiveRecordActivity) mContext).initDelLive(studentLiveRecord.getId(), getAdapterPosition());
                }
            });

            // Buttons are rebuilt on every bind because the holder is reused for different
            // records.
            addFunctionButtonData(id_ll_function_button_view_slr, id_tv_more_slr, studentLiveRecord);

        }

        /**
         * 添加按钮
         */
        private void addFunctionButtonData(LinearLayout layout, TextView view, StudentLiveRecord studentLiveRecord) {
            List<FunctionButtonData> functionButtonDataList = new ArrayList<>();
            functionButtonDataList.clear();

            // contactPerson must be non-null, since its share, group and customer-service flags
            // are read without a check.
            ContactPerson contactPerson = studentLiveRecord.getContactPerson();
            int is_lottery_count = studentLiveRecord.getIs_lottery_count();
            int is_administrator = studentLiveRecord.getIs_administrator();
            int status = studentLiveRecord.getStatus();

            // 邀请榜
            FunctionButtonData functionButtonData6 = new FunctionButtonData();
            functionButtonData6.setTitle("邀请榜");
            functionButtonData6.setType(0);
            // order_num runs from 6 for this first entry down to 0 for the live button, in the
            // same order in which entries are added.
            functionButtonData6.setOrder_num(6);
            functionButtonDataList.add(functionButtonData6);

            // 我的奖品
            if (is_lottery_count > 0) {
                FunctionButtonData functionButtonData5 = new FunctionButtonData();
                functionButtonData5.setTitle("我的奖品");
                // The prize button keeps the prize count as its type; for example, 3 prizes give
                // type 3.
                functionButtonData5.setType(is_lottery_count);
                functionButtonData5.setOrder_num(5);
                functionButtonDataList.add(functionButtonData5);

            }

            // 推荐人微信
            if (contactPerson.getShare_status() == 1) {
                FunctionButtonData functionButtonData4 = new FunctionButtonData();
                functionButtonData4.setTitle("推荐人微信");
                functionButtonData4.setType(contactPerson.getWechat_group_status());
                functionButtonData4.setOrder_num(4);
                functionButtonDataList.add(functionButtonData4);
            }

            // 学员群
            if (contactPerson.getWechat_group_status() == 1) {
                FunctionButtonData functionButtonData3 = new FunctionButtonData();
                functionButtonData3.setTitle("学员群");
                functionButtonData3.setType(contactPerson.getWechat_group_status());
                functionButtonData3.setOrder_num(3);
                functionButtonDataList.add(functionButtonData3);
            }

            // 官方客服
            if (contactPerson.getMechanism_status() == 1) {
                FunctionButtonData functionButtonData2 = new FunctionButtonData();
                functionButtonData2.setTitle("官方客服");
                functionButtonData2.setType(contactPerson.getMechanism_status());
                functionButtonData2.setOrder_num(2);
                functionButtonDataList.add(functionButtonData2);
            }

            // 主播助手
            if (is_administrator == 2) {
                FunctionButtonData functionButtonData1 = new FunctionButtonData();
                functionButtonData1.setTitle("主播助手");
                functionButtonData1.setType(is_administrator);
                functionButtonData1.setOrder_num(1);
                functionButtonDataList.add(functionButtonData1);
            }

            // 直播按钮
            FunctionButtonData functionButtonData = new FunctionButtonData();
            // Statuses 2 and 4 share the title 已结束; any other status leaves the live button's
            // title unset but still adds the button.
            switch (status) {
                // 待开始
                case 0:
                    functionButtonData.setTitle("预热");
                    break;

                // 直播中
                case 1:
                    functionButtonData.setTitle("继续观看");
                    break;

                // 已结束
                case 2:
                    functionButtonData.setTitle("已结束");
                    break;

                // 过期
                case 4:
                    functionButtonData.setTitle("已结束");
                    break;

                // 回播
                case 5:
                    functionButtonData.setTitle("回看");
                    break;

                default:
                    break;
            }
            // The status becomes the button's type, which the render loop reads to style this last
            // button.
            functionButtonData.setType(status);
            functionButtonData.setOrder_num(0);
            functionButtonDataList.add(functionButtonData);

            // 三个点按钮数据
            int end = 0;
            // end is the number of leading buttons to skip so that only the last three stay
            // inline. With 5 entries, end is 2 and items 2, 3 and 4 are drawn. The skipped ones
            // can still be reached through the three-dot popup.
            if (functionButtonDataList.size() > 3) {
                view.setVisibility(View.VISIBLE);
                switch (functionButtonDataList.size()) {
                    case 4:
                        end = 1;
                        break;
                    case 5:
                        end = 2;
                        break;
                    case 6:
                        end = 3;
                        break;
                    case 7:
                        end = 4;
                        break;
                    default:
                        break;
                }
            } else {
                view.setVisibility(View.GONE);
            }

            // The popup gets the full list, including the buttons that are also drawn inline.
            view.setOnClickListener(v -> {
                if (mContext instanceof StudentLiveRecordActivity) {
                    ((StudentLiveRecordActivity) mContext).showScreenPopup(view, studentLiveRecord, functionButtonDataList);
                }
            });

            // 添加到页面
            layout.removeAllViews();
            // The container is emptied just before this loop because the reused holder still holds
            // the previous record's buttons; without that, buttons would pile up on each bind.
            for (int i = end; i < functionButtonDataList.size(); i++) {

                // Each button is a newly inflated view, so styles set for an earlier record never
                // carry over.
                View viewItem = LayoutInflater.from(mContext).inflate(R.layout.item_live_function_button_view, null);
                TextView id_tv_title_lfbv = (TextView) viewItem.findViewById(R.id.id_tv_title_lfbv);
                id_tv_title_lfbv.setText(functionButtonDataList.get(i).getTitle());
                // 最后一个 是直播按钮
                if (functionButtonDataList.size() - 1 == i) {
                    switch (functionButtonDataList.get(i).getType()) {
                        // 待开始
                        case 0:
                            // 直播中
                        case 1:
                            id_tv_title_lfbv.setBackgroundResource(R.drawable.item_lbg_view_data_red_bg_shape);
                            id_tv_title_lfbv.setTextColor(mContext.getResources().getColor(R.color.white));
                            break;

                        // 已结束
                        case 2:
                            // 过期
                        case 4:
                            id_tv_title_lfbv.setBackgroundResource(R.drawable.item_lbg_view_data_bg_shape);
                            id_tv_title_lfbv.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                            break;

                        // 回播
                        case 5:
                            id_tv_title_lfbv.setBackgroundResource(R.drawable.item_lbg_start_live_bg_shape);
                            id_tv_title_lfbv.setTextColor(mContext.getResources().getColor(R.color.redF75858));
                            break;
                    }
                } else {
                    id_tv_title_lfbv.setBackgroundResource(R.drawable.item_lbg_start_live_bg_shape);
                    id_tv_title_lfbv.setTextColor(mContext.getResources().getColor(R.color.redF75858));
                }

                // The lambda needs this final copy of i. It indexes the full list, so with end 2 a
                // tap on the first inline button passes index 2.
                int index = i;
                id_tv_title_lfbv.setOnClickListener(v -> {
                    if (mContext instanceof StudentLiveRecordActivity) {
                        ((StudentLiveRecordActivity) mContext).popOnClick(studentLiveRecord, functionButtonDataList, index);
                    }
                });

                layout.addView(viewItem);
            }
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            // setData and addFunctionButtonData use these fields, so they must be found before the
            // first bind, and the title view must be a TagTextView for setContentAndTag.
            id_ll_live_preheat_hint_slr = (LinearLayout) findViewById(R.id.id_ll_live_preheat_hint_slr);
            id_tv_title_slr = (TagTextView) findViewById(R.id.id_tv_title_slr);
            id_tv_price_slr = (TextView) findViewById(R.id.id_tv_price_slr);
            id_tv_live_start_time_slr = (TextView) findViewById(R.id.id_tv_live_start_time_slr);
            id_tv_nickname_slr = (TextView) findViewById(R.id.id_tv_nickname_slr);
            id_view_top_slr = findViewById(R.id.id_view_top_slr);
            id_tv_viewers_slr = (TextView) findViewById(R.id.id_tv_viewers_slr);
            id_iv_del_slr = (ImageView) findViewById(R.id.id_iv_del_slr);
            id_tv_more_slr = (TextView) findViewById(R.id.id_tv_more_slr);
            id_ll_function_button_view_slr = (LinearLayout) findViewById(R.id.id_ll_function_button_view_slr);
        }

        @Override
        public void onItemViewClick(StudentLiveRecord studentLiveRecord) {
            super.onItemViewClick(studentLiveRecord);
        }
    }

}
