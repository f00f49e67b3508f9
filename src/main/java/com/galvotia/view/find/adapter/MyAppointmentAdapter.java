/*
 * Binds a list of appointment records to recycler rows and lets the user act on each record from
 * its row. The adapter only creates MyAppointmentHolder instances. Each holder passes
 * item_my_appointment to its base class, looks up its views in onInitializeView, and on every
 * setData fills them from one MyAppointment and installs fresh click listeners. Row actions either
 * open other screens through intents or run a chain of steps: picking a start time goes through
 * initChooseTheTime, whose picker callback posts the time with initAppointmentDateTimePost, and a
 * later confirmation goes through confirmAppointment, whose dialog posts
 * initAppointmentAffirmPost. Both network calls write their results back into the same
 * MyAppointment object and the row's views, so later clicks see the new status and start time.
 */
package com.galvotia.view.find.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.AppointmentContactCustomerServiceDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.TopicDetailsActivity;
import com.galvotia.view.personal.MyAppointmentActivity;
import com.galvotia.view.personal.MyAppointmentCommentsActivity;
import com.galvotia.view.personal.MyAppointmentDescribeActivity;
import com.galvotia.view.personal.bean.MyAppointment;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row type is MyAppointment; the base RecyclerAdapter is given the context, and this class keeps
 * its own reference to hand to every holder it creates.
 */
public class MyAppointmentAdapter extends RecyclerAdapter<MyAppointment> {

    /**
     * Shared with every holder, which uses it to load images, read resources, start activities and
     * show dialogs, so it must be a context that can do all of these.
     */
    private Context mContext;

    public MyAppointmentAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<MyAppointment> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same holder class, so all rows share one layout and one binding
        // path.
        return new MyAppointmentHolder(parent,mContext);
    }

    /**
     * Holds the views of one appointment row. A recycled holder is bound again for other records,
     * so setData replaces every click listener on each call instead of keeping ones tied to an
     * earlier record.
     */
    public static class MyAppointmentHolder extends BaseViewHolder<MyAppointment> {

        /**
         * View references filled by onInitializeView; setData and the network callbacks read them,
         * so they must be looked up before the first binding.
         */
        LinearLayout id_ll_user_info_ma;
        RoundImageView id_riv_avatar_ma;
        TextView id_tv_nickname_ma;
        TextView id_tv_status_ma;
        TextView id_tv_started_at_ma;
        TextView id_tv_problem_description_ma;
        TextView id_tv_online_or_time_ma;
        TextView id_tv_title_ma;
        TextView id_tv_price_ma;
        TextView id_tv_created_at_ma;
        TextView id_tv_contact_customer_service_ma;
        TextView id_tv_contact_students_or_expert_ma;
        TextView id_tv_confirm_appointment_ma;
        TextView id_tv_view_comments_ma;

        /**
         * Context used for Glide, resources, toasts, dialogs and starting activities from this
         * row.
         */
        Context mContext;
        public MyAppointmentHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_my_appointment);
            mContext = context;
        }

        /**
         * Fills the row from one appointment. is_expert picks the viewpoint (0 for the user side,
         * any other value for the expert side), status 0 to 3 picks the label and which action
         * buttons show, and each contact button appears only when at least one of its phone number
         * or WeChat id is present.
         */
        @Override
        public void setData(MyAppointment appointment) {
            super.setData(appointment);

            // Values are read once here. Most listeners below re-read started_at, status and
            // is_expert from the model at click time, so they see changes made by the network
            // callbacks, while the contact details are captured as they are at this binding.
            int is_expert = appointment.getIs_expert();
            int status = appointment.getStatus();
            int appraise_status = appointment.getAppraise_status();
            int describe_status = appointment.getDescribe_status();
            String portrait = appointment.getPortrait();
            String nick_name = appointment.getNick_name();
            String topic_way = appointment.getTopic_way();
            String time = appointment.getTime();
            String title = appointment.getTitle();
            String created_at = appointment.getCreated_at();
            String started_at = appointment.getStarted_at();
            String price = appointment.getPrice();
            String wechat = appointment.getWechat();
            String telphone = appointment.getTelphone();
            String service_wechat = appointment.getService_wechat();
            String service_telphone = appointment.getService_telphone();

            id_tv_nickname_ma.setText(nick_name);
            id_tv_title_ma.setText(title);
            // Price is shown with a yuan sign in front and is not reformatted, so a price of 99
            // shows as ¥99.
            id_tv_price_ma.setText("¥"+price);
            id_tv_created_at_ma.setText(created_at);

            // The avatar is kept out of Glide's disk cache, so a changed portrait at the same URL
            // is fetched again; the default head picture shows while it loads.
            Glide.with(mContext)
                    .load(portrait)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.default_head_picture))
                    .into(id_riv_avatar_ma);

            // Only the exact string online selects the voice-call label; any other way gets the
            // meet-in-person label. The duration text is appended either way, e.g. a time of 1小时
            // gives （语音电话/1小时）. This label text is later read back and passed as the hint extra to
            // the description and comments screens.
            if (topic_way.equals("online")) {
                id_tv_online_or_time_ma.setText("（语音电话/"+time+"）");
            }else {
                id_tv_online_or_time_ma.setText("（约见面聊/"+time+"）");
            }

            // An empty or null start time means none has been chosen yet: the row prompts for one
            // and the confirm button becomes a pick-time button. Once a time is set, the button
            // reads as confirm meeting.
            if (TextUtils.isEmpty(started_at)) {
                id_tv_started_at_ma.setText("请选择预约时间");
                id_tv_confirm_appointment_ma.setText("预约时间");
            } else {
                id_tv_started_at_ma.setText(started_at);
                id_tv_confirm_appointment_ma.setText("确认约见");
            }

            // The customer-service button is hidden only when both the service phone and the
            // service WeChat are empty or null; one of them is enough to show it.
            if (TextUtils.isEmpty(service_telphone) && TextUtils.isEmpty(service_wechat)) {
                id_tv_contact_customer_service_ma.setVisibility(View.GONE);
            }else {
                id_tv_contact_customer_service_ma.setVisibility(View.VISIBLE);
            }

            // Same rule for the counterpart: either a phone number or a WeChat id shows the
            // button.
            if (TextUtils.isEmpty(telphone) && TextUtils.isEmpty(wechat)) {
                id_tv_contact_students_or_expert_ma.setVisibility(View.GONE);
            }else {
                id_tv_contact_students_or_expert_ma.setVisibility(View.VISIBLE);
            }

            // describe_status 0 hides the problem description entry; any other value shows it.
            if(describe_status == 0) {
                id_tv_problem_description_ma.setVisibility(View.GONE);
            }else {
                id_tv_problem_description_ma.setVisibility(View.VISIBLE);
            }

            // User side, where the counterpart is the expert. The confirm button shows for
            // statuses 0 to 2 and the comments button only for status 3, where an appraise_status
            // of 0 offers to write a review and any other value offers to view it.
            if (is_expert == 0) {
                id_tv_contact_students_or_expert_ma.setText("联系专家");
                switch (status) {
                    case 0:
                        id_tv_status_ma.setText("待预约");
                        id_tv_status_ma.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                        id_tv_confirm_appointment_ma.setVisibility(View.VISIBLE);
                        id_tv_view_comments_ma.setVisibility(View.GONE);
                        break;
                    case 1:
                        id_tv_status_ma.setText("已预约");
                        id_tv_status_ma.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                        id_tv_confirm_appointment_ma.setVisibility(View.VISIBLE);
                        id_tv_view_comments_ma.setVisibility(View.GONE);
                        break;
                    case 2:
                        id_tv_status_ma.setText("进行中");
                        // Status 2 is the only state shown in orange; statuses 0, 1 and 3 use
                        // grey.
                        id_tv_status_ma.setTextColor(mContext.getResources().getColor(R.color.yellowFF7A2E));
                        id_tv_confirm_appointment_ma.setVisibility(View.VISIBLE);
                        id_tv_view_comments_ma.setVisibility(View.GONE);
                        break;
                    case 3:
                        id_tv_status_ma.setText("已完成");
                        id_tv_status_ma.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                        id_tv_confirm_appointment_ma.setVisibility(View.GONE);
                        id_tv_view_comments_ma.setVisibility(View.VISIBLE);
                        if (appraise_status == 0) {
                            id_tv_view_comments_ma.setText("去评价");
                        } else {
                            id_tv_view_comments_ma.setText("查看评价");
                        }
                        break;
                }
            }else {
                // Expert side, where the counterpart is the student. The confirm button is always
                // hidden, and the comments button appears only for status 3 with a nonzero
                // appraise_status, and then only offers to view the review.
                id_tv_contact_students_or_expert_ma.setText("联系学员");
                id_tv_confirm_appointment_ma.setVisibility(View.GONE);
                switch (status) {
                    case 0:
                        id_tv_status_ma.setText("待预约");
                        id_tv_status_ma.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                        id_tv_view_comments_ma.setVisibility(View.GONE);
                        break;
                    case 1:
                        id_tv_status_ma.setText("已预约");
                        id_tv_status_ma.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                        id_tv_view_comments_ma.setVisibility(View.GONE);
                        break;
                    case 2:
                        id_tv_status_ma.setText("进行中");
                        id_tv_status_ma.setTextColor(mContext.getResources().getColor(R.color.yellowFF7A2E));
                        id_tv_view_comments_ma.setVisibility(View.GONE);
                        break;
                    case 3:
                        id_tv_status_ma.setText("已完成");
                        id_tv_status_ma.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                        if (appraise_status == 0) {
                            id_tv_view_comments_ma.setVisibility(View.GONE);
                        }else {
                            id_tv_view_comments_ma.setText("查看评价");
                            id_tv_view_comments_ma.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            // Tapping the start time opens the picker only when no time is set and the row is on
            // the user side. With a time already set, it only shows a toast that the date cannot
            // be changed. An expert tapping an unset time gets no response.
            id_tv_started_at_ma.setOnClickListener(v -> {
                if (TextUtils.isEmpty(appointment.getStarted_at())) {
                    if (appointment.getIs_expert() == 0) {
                        initChooseTheTime(id_tv_status_ma,id_tv_started_at_ma,id_tv_confirm_appointment_ma,appointment);
                    }
                } else {
                    ToastUtil.showCustomToast(mContext,"您暂时无法修改日期，有问题请联系客服。",mContext.getResources().getColor(R.color.toast_color_correct));
                }
            });

            // Both contact buttons open the same dialog class, this one with the counterpart's
            // WeChat and phone, the next with customer service's.
            id_tv_contact_students_or_expert_ma.setOnClickListener(v -> new AppointmentContactCustomerServiceDialog(mContext,wechat,telphone).builder().show());

            id_tv_contact_customer_service_ma.setOnClickListener(v -> new AppointmentContactCustomerServiceDialog(mContext,service_wechat,service_telphone).builder().show());

            // The action depends on the status read at click time. Status 0 with no start time
            // opens the picker, status 0 with a time shows the cannot-change toast, status 1 shows
            // a toast that the meeting time has not arrived, and status 2 asks for confirmation;
            // status 3 and other values do nothing. After initAppointmentDateTimePost sets a time,
            // this same button moves from case 0 to case 1 or 2 without a rebind.
            id_tv_confirm_appointment_ma.setOnClickListener(v -> {
                switch (appointment.getStatus()) {
                    case 0:
                        if (TextUtils.isEmpty(appointment.getStarted_at())) {
                            initChooseTheTime(id_tv_status_ma,id_tv_started_at_ma,id_tv_confirm_appointment_ma,appointment);
                        } else {
                            ToastUtil.showCustomToast(mContext,"您暂时无法修改日期，有问题请联系客服。",mContext.getResources().getColor(R.color.toast_color_correct));
                        }
                        break;
                    case 1:
                        ToastUtil.showCustomToast(mContext,"未到约见时间不可确认",mContext.getResources().getColor(R.color.toast_color_correct));
                        break;
                    case 2:
                        confirmAppointment(appointment);
                        break;
                }
            });

            id_tv_problem_description_ma.setOnClickListener(v -> {
                // identity is user when is_expert is 0 and expert otherwise, and the
                // way-and-duration label built in setData goes along as the hint.
                String online_or_time = id_tv_online_or_time_ma.getText().toString();
                String identity = "user";
                if (appointment.getIs_expert() == 0) {
                    identity = "user";
                } else {
                    identity = "expert";
                }
                Intent intent = new Intent(mContext, MyAppointmentDescribeActivity.class);
                intent.putExtra("identity", identity);
                intent.putExtra("loggor_id", appointment.getLoggor_id());
                intent.putExtra("hint", online_or_time);
                mContext.startActivity(intent);
            });

            // Opens the comments screen with the record's ids, counterpart details and appraisal
            // flags. When the host is MyAppointmentActivity, it then hands the activity the same
            // appointment through initEvaluateItemData; this call runs straight after
            // startActivity, before the new screen returns.
            id_tv_view_comments_ma.setOnClickListener(v -> {
                String online_or_time = id_tv_online_or_time_ma.getText().toString();
                Intent intent = new Intent(mContext, MyAppointmentCommentsActivity.class);
                intent.putExtra("is_expert", appointment.getIs_expert());
                intent.putExtra("appraise_status", appointment.getAppraise_status());
                intent.putExtra("reply_appraise_status", appointment.getReply_appraise_status());
                intent.putExtra("appoint_id", appointment.getAppoint_id());
                intent.putExtra("topic_id", appointment.getTopic_id());
                intent.putExtra("loggor_id", appointment.getLoggor_id());
                intent.putExtra("portrait", appointment.getPortrait());
                intent.putExtra("nick_name", appointment.getNick_name());
                intent.putExtra("hint", online_or_time);
                intent.putExtra("created_at", appointment.getCreated_at());
                intent.putExtra("title", appointment.getTitle());
                mContext.startActivity(intent);
                if (mContext instanceof MyAppointmentActivity) {
                    ((MyAppointmentActivity)mContext).initEvaluateItemData(appointment);
                }
            });

            // The user-info area and the title both open this appointment's topic details with
            // type my, and only on the user side; on the expert side these taps do nothing.
            id_ll_user_info_ma.setOnClickListener(v -> {
                if (appointment.getIs_expert() == 0) {
                    String appoint_id_detail = appointment.getAppoint_id();
                    String topic_id_detail = appointment.getTopic_id();
                    Intent intent = new Intent(mContext, TopicDetailsActivity.class);
                    intent.putExtra("appoint_id", appoint_id_detail);
                    intent.putExtra("topic_id", topic_id_detail);
                    intent.putExtra("type", "my");
                    mContext.startActivity(intent);
                }
            });

            // Same action as the user-info area.
            id_tv_title_ma.setOnClickListener(v -> {
                if (appointment.getIs_expert() == 0) {
                    String appoint_id_detail = appointment.getAppoint_id();
                    String topic_id_detail = appointment.getTopic_id();
                    Intent intent = new Intent(mContext, TopicDetailsActivity.class);
                    intent.putExtra("appoint_id", appoint_id_detail);
                    intent.putExtra("topic_id", topic_id_detail);
                    intent.putExtra("type", "my");
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // Looks up each row view by id. The casts require the layout's views to have these
            // types, e.g. the avatar must be a RoundImageView.
            id_ll_user_info_ma = (LinearLayout) findViewById(R.id.id_ll_user_info_ma);
            id_riv_avatar_ma = (RoundImageView) findViewById(R.id.id_riv_avatar_ma);
            id_tv_nickname_ma = (TextView) findViewById(R.id.id_tv_nickname_ma);
            id_tv_online_or_time_ma = (TextView) findViewById(R.id.id_tv_online_or_time_ma);
            id_tv_title_ma = (TextView) findViewById(R.id.id_tv_title_ma);
            id_tv_started_at_ma = (TextView) findViewById(R.id.id_tv_started_at_ma);
            id_tv_problem_description_ma = (TextView) findViewById(R.id.id_tv_problem_description_ma);
            id_tv_price_ma = (TextView) findViewById(R.id.id_tv_price_ma);
            id_tv_status_ma = (TextView) findViewById(R.id.id_tv_status_ma);
            id_tv_created_at_ma = (TextView) findViewById(R.id.id_tv_created_at_ma);
            id_tv_contact_customer_service_ma = (TextView) findViewById(R.id.id_tv_contact_customer_service_ma);
            id_tv_contact_students_or_expert_ma = (TextView) findViewById(R.id.id_tv_contact_students_or_expert_ma);
            id_tv_confirm_appointment_ma = (TextView) findViewById(R.id.id_tv_confirm_appointment_ma);
            id_tv_view_comments_ma = (TextView) findViewById(R.id.id_tv_view_comments_ma);
        }

        @Override
        public void onItemViewClick(MyAppointment data) {
            // Whole-row taps add nothing to the base behaviour; all actions are attached to the
            // individual views in setData.
            super.onItemViewClick(data);
        }

        /**
         * 确认约见
         * @param appointment
         */
        public void confirmAppointment(MyAppointment appointment) {
            // Shows a shake-effect modal asking whether the meeting took place. It is set not
            // cancelable and not cancelable on outside touch, so it closes through its buttons;
            // Cancel only dismisses it.
            Effectstype effectstype = Effectstype.Shake;
            // The builder comes from getInstance with the holder's context, and both button
            // handlers refer to this same builder when they dismiss.
            NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
            dialogBuilder.withTitle("提示")
                    .withTitleColor("#666667")
                    .withMessage("您确定已经和老师约见了吗？")
                    .withMessageColor("#666667")
                    .withDialogColor("#FFFFFF")
                    .withIcon(mContext.getResources().getDrawable(R.mipmap.pc_adio_false_icon))
                    .withDuration(700)
                    .withEffect(effectstype)
                    .withButton1Text("取消")
                    .withButton2Text("确定")
                    .setButton1Click(view -> {
                        if (dialogBuilder.isShowing()) {
                            dialogBuilder.dismiss();
                        }
                    }).setButton2Click(view -> {
                        // OK posts the confirmation with the identity that matches is_expert: 0
                        // posts as user, 1 as expert, and any other value posts nothing but still
                        // closes the dialog. The views are passed in the order confirm button,
                        // status label, comments button, which initAppointmentAffirmPost updates
                        // on success.
                        if (appointment.getIs_expert() == 0) {
                            initAppointmentAffirmPost(appointment,"user",id_tv_confirm_appointment_ma,id_tv_status_ma,id_tv_view_comments_ma);
                        }
                        if (appointment.getIs_expert() == 1) {
                            initAppointmentAffirmPost(appointment,"expert",id_tv_confirm_appointment_ma,id_tv_status_ma,id_tv_view_comments_ma);
                        }
                        if (dialogBuilder.isShowing()) {
                            dialogBuilder.dismiss();
                        }
            }).isCancelableOnTouchOutside(false)
                    .isCancelable(false)
                    .show();
        }

        /**
         * 底部弹出选择约见日期和时间
         */
        private void initChooseTheTime(TextView textView1, TextView textView2,TextView textView3,MyAppointment appointment) {
            // The picker opens on the current moment, and its range runs from now to the same
            // moment two years later, so earlier times cannot be chosen.
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.YEAR, 2);

            // setType with six true flags shows all six wheels: year, month, day, hour, minute and
            // second. On confirm, the chosen Date is formatted by AppUtils.getTime and posted at
            // once; the three views are forwarded in the order status label, start-time view,
            // confirm button.
            TimePickerView timePickerView = new TimePickerBuilder(mContext, (date, v) -> {
                String time = AppUtils.getTime(date);
                LogUtils.e("LIJIE","当前选中时间--"+time);
                initAppointmentDateTimePost(appointment,time,textView1,textView2,textView3);

            })
                    .setType(new boolean[]{true, true, true, true, true, true})
                    .isDialog(true)
                    .setItemVisibleCount(5)
                    .setDate(selectedDate)
                    .setRangDate(startDate,endDate)
                    .setLineSpacingMultiplier((float) 2.0)
                    .isAlphaGradient(true)
                    .build();

            // The dialog comes from isDialog(true); the null check skips the bottom-sheet styling
            // when the picker has no dialog.
            Dialog mDialog = timePickerView.getDialog();

            if (mDialog != null) {

                // The container spans the full width with no side margins and sits at the bottom,
                // so the picker appears as a bottom sheet.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                timePickerView.getDialogContainerLayout().setLayoutParams(params);

                FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                // A small red notice is added over the dialog's content at the bottom centre,
                // warning that the time cannot be changed after submitting except through customer
                // service.
                TextView tv1 = new TextView(mContext);
                tv1.setText("*请提前确定好时间，提交后不可修改，如需修改请联系客服修改");
                tv1.setTextColor(mContext.getResources().getColor(R.color.red_F01414));
                float fontSize = 11;
                tv1.setTextSize(fontSize);
                mDialog.addContentView(tv1, tvParams);

                // The window slides in with the picker animation, is pinned to the bottom and dims
                // the screen behind it by 0.3.
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.3f);
                }
            }
            timePickerView.show();
        }

        /**
         * 设置约见时间
         */
        public void initAppointmentDateTimePost(MyAppointment appointment,String timeStr,TextView textView1,TextView textView2,TextView textView3) {
            // Sends the chosen start time for this appointment's loggor_id; the same map is given
            // both as builder parameters and as the post body.
            Map<String, Object> map = new HashMap<>();
            map.put("loggor_id",appointment.getLoggor_id());
            map.put("started_at", timeStr);

            // A new Novate client is built for each call, with the app's request headers, no cache
            // and no logging.
            Novate novate = new Novate.Builder(mContext)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build();

            novate.post("/api/api/appoint/user/datetime",map,new MyBaseSubscriber<ResponseBody>(mContext) {

                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // This override only logs the error code, so after a failed request the row
                    // and the model stay as they were.
                    LogUtils.e("LIJIE","----设置约见时间---"+e.getCode());
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The body is decoded with the platform default charset and parsed as JSON
                        // with an integer code field; a missing code throws JSONException, which
                        // is only printed.
                        String json = new String(responseBody.bytes());
                        LogUtils.e("LIJIE","----设置约见时间---"+json);
                        JSONObject object = new JSONObject(json);
                        int code = object.getInt("code");

                        // On code 200 both the model and the row are updated, so handlers that
                        // read the model see the new start time without a rebind.
                        if (code == 200) {
                            textView2.setText(timeStr);
                            appointment.setStarted_at(timeStr);
                            textView3.setText("确认约见");
                            // getTimeCompareSize decides the new status from the chosen time: a
                            // result of 1 gives status 1 with the booked label, and any other
                            // result gives status 2 with the in-progress label. The start-time
                            // view is coloured grey or orange to match.
                            if (AppUtils.getTimeCompareSize(timeStr) == 1) {
                                appointment.setStatus(1);
                                textView1.setText("已预约");
                                textView2.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                            } else {
                                appointment.setStatus(2);
                                textView1.setText("进行中");
                                textView2.setTextColor(mContext.getResources().getColor(R.color.yellowFF7A2E));
                            }
                            ToastUtil.showCustomToast(mContext,"设置成功",mContext.getResources().getColor(R.color.toast_color_correct));
                            // When hosted by MyAppointmentActivity, the activity is asked to
                            // refresh its adapter so the list rebinds from the updated model.
                            if (mContext instanceof MyAppointmentActivity) {
                                ((MyAppointmentActivity)mContext).adapterNotifyDataSet();
                            }
                        } else {
                            // Any code other than 200 shows the server's message field in an error
                            // toast.
                            String message = object.getString("message");
                            ToastUtil.showCustomToast(mContext,message,mContext.getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * 确认约见的接口
         */
        public void initAppointmentAffirmPost(MyAppointment appointment, String identity,TextView textView1,TextView textView2,TextView textView3) {
            // Asks the server to mark the meeting as held. identity, user or expert, becomes a
            // path segment, e.g. expert posts to /api/api/appoint/expert/affirm.
            Map<String,Object> map = new HashMap<>();
            map.put("loggor_id",appointment.getLoggor_id());

            Novate novate = new Novate.Builder(mContext)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build();

            novate.post("/api/api/appoint/"+identity+"/affirm",map,new MyBaseSubscriber<ResponseBody>(mContext) {

                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // As with the time post, this override only logs the error code and leaves the
                    // row unchanged.
                    LogUtils.e("LIJIE","----确认约见---"+e.getCode());
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String json = new String(responseBody.bytes());
                        LogUtils.e("LIJIE","----确认约见---"+json);
                        JSONObject object = new JSONObject(json);
                        int code = object.getInt("code");
                        // On success status becomes 3 and the row shows as completed: the confirm
                        // button is hidden, the status label is set and greyed, and the comments
                        // button is shown with write or view wording taken from appraise_status.
                        // This path updates only this row and does not ask the activity to refresh
                        // its adapter.
                        if (code == 200) {
                            appointment.setStatus(3);
                            textView1.setVisibility(View.GONE);
                            textView2.setText("已完成");
                            textView2.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                            textView3.setVisibility(View.VISIBLE);

                            if (appointment.getAppraise_status() == 0) {
                                textView3.setText("去评价");
                            } else {
                                textView3.setText("查看评价");
                            }
                            ToastUtil.showCustomToast(mContext,"确认成功",mContext.getResources().getColor(R.color.toast_color_correct));
                        } else {
                            // A code other than 200 shows the server's message; IO and JSON errors
                            // are only printed.
                            String message = object.getString("message");
                            ToastUtil.showCustomToast(mContext,message,mContext.getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
