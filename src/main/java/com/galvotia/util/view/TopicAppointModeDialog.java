/*
 * Builds a full-width dialog anchored to the bottom of the screen that offers two appointment
 * modes: a phone call ("online") and an in-person meeting ("offline"). The modes are filled from a
 * JSON response string passed to the constructor. builder() parses the response, shows each mode
 * as available or greyed out based on its status, and keeps the parsed id, times, prices and
 * statuses in fields. onClick reads those fields: tapping a mode toggles it as the single
 * selection held in way, and the confirm button passes the topic id, way, and the chosen mode's
 * price and time to the hosting TopicDetailsActivity. builder() must run before the other public
 * methods, because it creates the dialog they use.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.find.TopicDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicAppointModeDialog implements View.OnClickListener {

    /**
     * Besides resources and toasts, onClick casts this context to TopicDetailsActivity, so
     * confirming forwards anything only when that activity hosted the dialog.
     */
    private Context context; // 增加全局变量,在onClick中使用

    /**
     * Created only in builder(), so it stays null until builder() has run.
     */
    private Dialog dialog;

    /**
     * Holds the raw response and the values builder() parses out of it. way is "online" or
     * "offline" when a mode is selected, and null or "" when none is. mPrice and mTime are copied
     * from the matching mode only at confirm time.
     */
    private String jsonData
            , topic_id, onlineTime, onlinePrice, onlineStatus
            , offlineTime, offlinePrice, offlineStatus
            , way, mPrice, mTime;

    /**
     * Held as fields so onClick can swap their selected and unselected backgrounds.
     */
    private RelativeLayout id_rl_topic_phone, id_rl_meet_chat;

    /**
     * At most one of these flags is true, because selecting either mode clears the other.
     */
    private boolean online_select = false;
    private boolean  offline_select = false;

    // 构造方法
    public TopicAppointModeDialog(Context context, String jsonData) {
        this.context = context;
        this.jsonData = jsonData;
    }

    /**
     * Inflates the layout, wires clicks on both mode rows and the confirm button, and fills the
     * views from jsonData. It then creates the dialog window and returns this for chaining.
     */
    public TopicAppointModeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_topic_appoint_mode, null);

        // 初始化
        TextView id_tv_topic_phone_time = (TextView) view.findViewById(R.id.id_tv_topic_phone_time); // 1v1通话时间

        TextView id_tv_topic_phone_price = (TextView) view.findViewById(R.id.id_tv_topic_phone_price); // 1v1通话价格

        ImageView id_iv_topic_phone = (ImageView) view.findViewById(R.id.id_iv_topic_phone); // 通话图片

        View id_view_topic_phone = view.findViewById(R.id.id_view_topic_phone);

        TextView id_tv_topic_phone = (TextView) view.findViewById(R.id.id_tv_topic_phone);

        TextView id_tv_meet_chat_time = (TextView) view.findViewById(R.id.id_tv_meet_chat_time); // 1V1面谈时间

        TextView id_tv_meet_chat_city = (TextView) view.findViewById(R.id.id_tv_meet_chat_city); // 1V1面谈城市

        TextView id_tv_meet_chat_price = (TextView) view.findViewById(R.id.id_tv_meet_chat_price); // 1V1面谈价格

        ImageView id_iv_meet_chat = (ImageView) view.findViewById(R.id.id_iv_meet_chat); // 面谈图片

        TextView id_tv_meet_chat = (TextView) view.findViewById(R.id.id_tv_meet_chat);

        View id_view_meet_chat = view.findViewById(R.id.id_view_meet_chat);

        id_rl_topic_phone = (RelativeLayout) view.findViewById(R.id.id_rl_topic_phone); // “约电话” 模块
        id_rl_meet_chat = (RelativeLayout) view.findViewById(R.id.id_rl_meet_chat); // “约面谈” 模块

        TextView id_tv_topic_phone_tip = (TextView) view.findViewById(R.id.id_tv_topic_phone_tip); // "约电话"提示

        TextView id_tv_topic_chat_tip = (TextView) view.findViewById(R.id.id_tv_topic_chat_tip); // "约面谈"提示

        TextView id_tv_appointment_now = (TextView) view.findViewById(R.id.id_tv_appointment_now); // “立即约见”按钮

        id_tv_appointment_now.setOnClickListener(this);
        id_rl_topic_phone.setOnClickListener(this);
        id_rl_meet_chat.setOnClickListener(this);

        // A JSONException, for example from a missing "code" or "id" or a mode lacking "time",
        // "price" or "status", stops filling at that key. The catch only logs it, so the dialog is
        // still built with whatever was set before that point.
        try {
            JSONObject jsonObject = new JSONObject(jsonData);

            int code = jsonObject.getInt("code");

            // Any other code leaves every view at its layout default and all status fields null,
            // so neither mode can be selected.
            if (code == 200) {
                JSONObject data = jsonObject.optJSONObject("data");

                if (data != null && data.length() > 0) {
                    // getString throws if "id" is absent, which skips both mode sections through
                    // the catch.
                    topic_id = data.getString("id");

                    // optJSONObject gives null when "online" is absent or is not an object, which
                    // falls through to the greyed-out branch.
                    JSONObject online = data.optJSONObject("online");
                    if (online != null && online.length() > 0) {
                        id_rl_topic_phone.setVisibility(View.VISIBLE);
                        onlineTime = online.getString("time");
                        onlinePrice = online.getString("price");
                        onlineStatus = online.getString("status");

                        // Example: a time of "60" is shown as "1对1通话   |   60", and a price of
                        // "99" is shown as "¥99".
                        id_tv_topic_phone_time.setText("1对1通话" + "   |   " + onlineTime);
                        id_tv_topic_phone_price.setText("¥" + onlinePrice);

                        // Only "0" is treated as unavailable here, so any other status value shows
                        // the mode as available. onClick, however, lets a mode be selected only
                        // when its status is exactly "1".
                        if (onlineStatus.equals("0")) { // 不可约时图片置灰
                            id_iv_topic_phone.setImageResource(R.mipmap.topic_phone_gray);
                            id_tv_topic_phone.setTextColor(context.getResources().getColor(R.color.color_999999));
                            id_tv_topic_phone_tip.setVisibility(View.VISIBLE);
                            id_tv_topic_phone_price.setVisibility(View.GONE);
                            id_view_topic_phone.setVisibility(View.VISIBLE);
                        } else {
                            id_iv_topic_phone.setImageResource(R.mipmap.topic_phone_mode);
                            id_tv_topic_phone.setTextColor(context.getResources().getColor(R.color.color_333333));
                            id_tv_topic_phone_price.setVisibility(View.VISIBLE);
                            id_tv_topic_phone_tip.setVisibility(View.GONE);
                            id_view_topic_phone.setVisibility(View.GONE);
                        }

                    } else {
                        // Without online data the row looks the same as status "0". onlineStatus
                        // also stays null, so taps on this row are ignored.
                        id_iv_topic_phone.setImageResource(R.mipmap.topic_phone_gray);
                        id_tv_topic_phone.setTextColor(context.getResources().getColor(R.color.color_999999));
                        id_tv_topic_phone_tip.setVisibility(View.VISIBLE);
                        id_tv_topic_phone_price.setVisibility(View.GONE);
                        id_view_topic_phone.setVisibility(View.VISIBLE);
                    }

                    JSONObject offline = data.optJSONObject("offline");
                    if (offline != null && offline.length() > 0) {
                        // Shows the meeting row; its selectable state depends on offlineStatus, as
                        // with the phone row.
                        id_rl_meet_chat.setVisibility(View.VISIBLE);

                        offlineTime = offline.getString("time");
                        offlinePrice = offline.getString("price");
                        offlineStatus = offline.getString("status");

                        id_tv_meet_chat_time.setText("1对1面谈" + "   |   " + offlineTime);
                        id_tv_meet_chat_price.setText("¥" + offlinePrice);

                        // Same rule as the phone row: "0" greys the meeting option, hides its
                        // price and shows the tip.
                        if (offlineStatus.equals("0")) { // 不可约时图片置灰
                            id_iv_meet_chat.setImageResource(R.mipmap.meet_chat_gray);
                            id_tv_meet_chat.setTextColor(context.getResources().getColor(R.color.color_999999));
                            id_tv_meet_chat_price.setVisibility(View.GONE);
                            id_tv_topic_chat_tip.setVisibility(View.VISIBLE);
                            id_view_meet_chat.setVisibility(View.VISIBLE);
                        } else {
                            id_iv_meet_chat.setImageResource(R.mipmap.meet_chat_mode);
                            id_tv_meet_chat.setTextColor(context.getResources().getColor(R.color.color_333333));
                            id_tv_meet_chat_price.setVisibility(View.VISIBLE);
                            id_tv_topic_chat_tip.setVisibility(View.GONE);
                            id_view_meet_chat.setVisibility(View.GONE);
                        }
                    } else {
                        // No offline data gives the greyed-out look, and offlineStatus stays null,
                        // so the meeting row cannot be selected.
                        id_tv_meet_chat.setTextColor(context.getResources().getColor(R.color.color_999999));
                        id_iv_meet_chat.setImageResource(R.mipmap.meet_chat_gray);
                        id_tv_meet_chat_price.setVisibility(View.GONE);
                        id_tv_topic_chat_tip.setVisibility(View.VISIBLE);
                        id_view_meet_chat.setVisibility(View.VISIBLE);
                    }

                    // The city only labels the meeting row. Without an "appoint" object, the city
                    // view keeps its layout default.
                    JSONObject appoint = data.optJSONObject("appoint");
                    if (appoint != null && appoint.length() > 0) {
                        String city = appoint.getString("city");
                        // isEmpty treats both null and "" as no city, which hides the label
                        // instead of showing an empty one.
                        if (!TextUtils.isEmpty(city)) {
                            id_tv_meet_chat_city.setText(city);
                            id_tv_meet_chat_city.setVisibility(View.VISIBLE);
                        } else {
                            id_tv_meet_chat_city.setVisibility(View.GONE);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        // 获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog从窗体底部弹出
        if (dialogWindow != null) {
            // The window is widened to the display width and given bottom gravity, so it sits as a
            // sheet along the bottom edge.
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 宽度与屏幕一致
            lp.width = d.getWidth();
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_rl_topic_phone:
                // The tap acts only when the status is exactly "1". A null status (no data) or "0"
                // makes it a no-op, leaving the selection untouched.
                if (!TextUtils.isEmpty(onlineStatus) && onlineStatus.equals("1")) {
                    // Tapping the selected mode again deselects it and clears way, so the confirm
                    // button then asks for a choice.
                    if (online_select) {
                        online_select = false;
                        way = "";
                        id_rl_topic_phone.setBackgroundResource(R.drawable.appoint_topic_mode_noselect);
                    } else {
                        online_select = true;
                        way = "online";
                        id_rl_topic_phone.setBackgroundResource(R.drawable.appoint_topic_mode_select);
                    }

                    // The other mode is always reset on a valid tap, which keeps the selection
                    // exclusive.
                    id_rl_meet_chat.setBackgroundResource(R.drawable.appoint_topic_mode_noselect);
                    offline_select = false;
                }

                break;

            case R.id.id_rl_meet_chat:
                // Same status rule as the phone row, applied to the meeting option.
                if (!TextUtils.isEmpty(offlineStatus) && offlineStatus.equals("1")) {

                    if (offline_select) {
                        offline_select = false;
                        way = "";
                        id_rl_meet_chat.setBackgroundResource(R.drawable.appoint_topic_mode_noselect);
                    } else {
                        offline_select = true;
                        way = "offline";
                        id_rl_meet_chat.setBackgroundResource(R.drawable.appoint_topic_mode_select);
                    }

                    // Clearing the phone row here keeps at most one mode selected.
                    id_rl_topic_phone.setBackgroundResource(R.drawable.appoint_topic_mode_noselect);
                    online_select = false;

                }

                break;

            case R.id.id_tv_appointment_now:
                // way is null before any tap and "" after a deselect; isEmpty covers both cases.
                if (TextUtils.isEmpty(way)) {
                    ToastUtil.showCustomToast(context, "请选择约见方式", context.getResources().getColor(R.color.toast_color_correct));
                }else {
                    // Any non-empty way other than "online" is treated as offline. For example,
                    // way "offline" copies offlineTime and offlinePrice into mTime and mPrice.
                    if (way.equals("online")) {

                        mTime = onlineTime;
                        mPrice = onlinePrice;
                    }else {

                        mTime = offlineTime;
                        mPrice = offlinePrice;
                    }

                    // With any other context the confirm only updates mTime and mPrice. This
                    // method never dismisses the dialog.
                    if (context instanceof TopicDetailsActivity) {
                        ((TopicDetailsActivity)context).initIntentNext(topic_id, way, mPrice, mTime);
                    }

                }
        }
    }

    /**
     * Requires builder() to have run first, since dialog is created there.
     */
    public TopicAppointModeDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Same precondition as setCancelable: builder() must create the dialog first.
     */
    public TopicAppointModeDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Shows the dialog as configured by builder(); calling it earlier fails because dialog is
     * still null.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
