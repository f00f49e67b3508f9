/*
 * Shows the user's lottery prizes as rows with a name, an optional claim deadline and a status
 * button, and decides what a tap on that button does. The adapter gives each holder the host
 * Activity. The holder's setData picks the button's label and colours from is_award, is_expire and
 * key. The button's click handler reads the same fields again and does one of four things: it asks
 * the host LiveLotteryMyPrizeActivity to claim or handle the prize, opens another screen with
 * about_id as an extra, shows a toast, or shows a dialog with the remark. Calls to the host only
 * run when the Activity is a LiveLotteryMyPrizeActivity.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.LiveHintTwoDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.AppointmentEventsDetailsActivity;
import com.galvotia.view.find.ColumnGiftPackageActivity;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.ShoppingMallDetailsActivity;
import com.galvotia.view.personal.LiveLotteryMyPrizeActivity;
import com.galvotia.view.personal.bean.LiveLotteryMyPrize;

/**
 * 开奖直播-我的奖品
 */

public class LiveLotteryMyPrizeAdapter extends RecyclerAdapter<LiveLotteryMyPrize> {

    /**
     * Kept as an Activity rather than a Context because holders call startActivity on it and cast
     * it to LiveLotteryMyPrizeActivity.
     */
    private Activity mContext;

    public LiveLotteryMyPrizeAdapter(Activity context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<LiveLotteryMyPrize> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new LiveLotteryMyPrizeHolder(parent, mContext);
    }

    public static class LiveLotteryMyPrizeHolder extends BaseViewHolder<LiveLotteryMyPrize> {

        /**
         * Assigned in onInitializeView, which must have run before setData touches them.
         */
        TextView id_tv_name_llmp, id_tv_end_time_llmp, id_tv_status_llmp;

        Activity mContext;

        LiveLotteryMyPrizeHolder(ViewGroup parent, Activity activity) {
            super(parent, R.layout.item_live_lottery_my_prize);

            mContext = activity;
        }

        @Override
        public void setData(LiveLotteryMyPrize data) {
            super.setData(data);

            int is_award = data.getIs_award();
            String name = data.getName();
            String key = data.getKey();
            String end_time = data.getEnd_time();
            int is_expire = data.getIs_expire();

            id_tv_name_llmp.setText(name);
            // TextUtils.isEmpty treats null like an empty string, so a missing deadline hides the
            // line instead of showing the label with "null".
            if (TextUtils.isEmpty(end_time)) {
                id_tv_end_time_llmp.setVisibility(View.GONE);
            } else {
                id_tv_end_time_llmp.setVisibility(View.VISIBLE);
                id_tv_end_time_llmp.setText("兑奖截止日期：" + end_time);
            }
            // There are three button states. Unclaimed and not expired gives a red claim button.
            // Unclaimed and expired gives a grey expired label. Claimed takes the key-based branch
            // below.
            if (is_award == 0) {
                if (is_expire == 0) {
                    id_tv_status_llmp.setText("去领奖");
                    id_tv_status_llmp.setTextColor(mContext.getResources().getColor(R.color.white));
                    id_tv_status_llmp.setBackgroundResource(R.drawable.red_fillet_15dp_shape);
                } else {
                    id_tv_status_llmp.setText("已过期");
                    id_tv_status_llmp.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    id_tv_status_llmp.setBackgroundResource(R.drawable.gray_fillet_15dp_shape);
                }
            } else {
                // A claimed prize with no key gets the grey claimed label, and a tap on it later
                // returns without doing anything.
                if (TextUtils.isEmpty(key)) {
                    id_tv_status_llmp.setText("已领取");
                    id_tv_status_llmp.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                    id_tv_status_llmp.setBackgroundResource(R.drawable.gray_fillet_15dp_shape);
                } else {
                    // A key outside these eight cases leaves the button's text, colour and
                    // background as they were from the row's previous binding.
                    switch (key) {
                        case "column"://指定人物的专栏
                        case "agent"://代言资格
                        case "svip"://机构的VIP资格
                        case "vip"://用户VIP优惠券
                            // Prizes that are used on another screen show a red "use" button.
                            id_tv_status_llmp.setText("去使用");
                            id_tv_status_llmp.setTextColor(mContext.getResources().getColor(R.color.white));
                            id_tv_status_llmp.setBackgroundResource(R.drawable.red_fillet_15dp_shape);
                            break;
                        case "appoint"://预约报名
                        case "coupon"://优惠券
                        case "activity"://预约活动
                        case "good"://商城订单
                            // These show a grey claimed label, but when type is 1 a tap still
                            // opens the matching detail screen.
                            id_tv_status_llmp.setText("已领取");
                            id_tv_status_llmp.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                            id_tv_status_llmp.setBackgroundResource(R.drawable.gray_fillet_15dp_shape);
                            break;
                    }
                }
            }
            // The listener is set again on every bind, so it always holds the data currently bound
            // to this recycled holder.
            id_tv_status_llmp.setOnClickListener(v -> {
                // Reads the bean again instead of reusing the locals, so both paths give the same
                // answer for the same data.
                int isAward = data.getIs_award();
                if (isAward == 0) {
                    if (data.getIs_expire() == 0) {
                        // The claim request is handled by the host screen. Under any other
                        // Activity the tap does nothing.
                        if (mContext instanceof LiveLotteryMyPrizeActivity) {
                            ((LiveLotteryMyPrizeActivity) mContext).initLotteryReceivePrize(data);
                        }
                    } else {
                        // Shows the "expired, can't claim" message in the error toast colour.
                        ToastUtil.showCustomToast(mContext, "已过期不能领取", mContext.getResources().getColor(R.color.toast_color_error));
                    }
                } else {
                    // Type 1 routes the tap by key. Any other type shows the prize's remark in a
                    // dialog instead.
                    int type = data.getType();
                    if (type == 1) {
                        if (TextUtils.isEmpty(data.getKey())) {
                            return;
                        }
                        // about_id goes to the target screen under a key that differs per screen:
                        // uid, meets_id, activityId or shopping_id.
                        String aboutId = data.getAbout_id();
                        String awardKey = data.getKey();
                        switch (awardKey) {
                            case "agent"://代言资格
                                // The agent and coupon prizes are handled by methods on the host
                                // screen rather than by opening a new one.
                                if (mContext instanceof LiveLotteryMyPrizeActivity) {
                                    ((LiveLotteryMyPrizeActivity) mContext).initLotteryAgent();
                                }
                                break;
                            case "svip"://机构的VIP资格
                                // The svip and vip prizes open their screens without any extras.
                                Intent svip = new Intent(mContext, MechanismSVIPActivity.class);
                                mContext.startActivity(svip);
                                break;
                            case "column"://指定人物的专栏
                                Intent column = new Intent(mContext, PersonalHomeActivity.class);
                                column.putExtra("uid", aboutId);
                                mContext.startActivity(column);
                                break;
                            case "vip"://用户VIP优惠券
                                Intent vip = new Intent(mContext, ColumnGiftPackageActivity.class);
                                mContext.startActivity(vip);
                                break;
                            case "appoint"://预约报名
                                Intent appoint = new Intent(mContext, AppointmentEventsDetailsActivity.class);
                                appoint.putExtra("meets_id", aboutId);
                                mContext.startActivity(appoint);
                                break;
                            case "coupon"://优惠券
                                if (mContext instanceof LiveLotteryMyPrizeActivity) {
                                    ((LiveLotteryMyPrizeActivity) mContext).initLotteryCoupon(aboutId);
                                }
                                break;
                            case "activity"://预约活动
                                Intent activity = new Intent(mContext, EventsHomeDetailsActivity.class);
                                // The events screen also receives a fixed eventsType value along
                                // with the activity id.
                                activity.putExtra("eventsType", "AdministrationHome");
                                activity.putExtra("activityId", aboutId);
                                mContext.startActivity(activity);
                                break;
                            case "good"://商城订单
                                Intent good = new Intent(mContext, ShoppingMallDetailsActivity.class);
                                good.putExtra("shopping_id", aboutId);
                                mContext.startActivity(good);
                                break;
                        }
                    } else {
                        // The remark becomes the dialog body. The dialog can be dismissed with
                        // back or by touching outside it.
                        String remark = data.getRemark();
                        new LiveHintTwoDialog(mContext, "兑奖", remark)
                                .builder()
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .show();
                    }
                }
            });
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            // The three views are looked up in item_live_lottery_my_prize.
            id_tv_name_llmp = (TextView) findViewById(R.id.id_tv_name_llmp);
            id_tv_end_time_llmp = (TextView) findViewById(R.id.id_tv_end_time_llmp);
            id_tv_status_llmp = (TextView) findViewById(R.id.id_tv_status_llmp);
        }

        /**
         * Adds nothing to the base behaviour. All of the row's actions hang on the status button.
         */
        @Override
        public void onItemViewClick(LiveLotteryMyPrize data) {
            super.onItemViewClick(data);
        }
    }
}
