/*
 * Shows a bottom-sheet dialog where the user picks a topic from a list and then one meeting way,
 * either a voice call or a face-to-face meeting, before booking. builder() inflates the layout
 * and, when the list holds exactly one topic, fills the two mode cards from it. It then wires the
 * topic list adapter, whose item clicks refill the cards for the chosen topic or reset them when
 * the topic is deselected. onClick toggles the two cards, records the chosen way in shared fields,
 * and the confirm button passes topic id, way, title, price and time to the hosting
 * AppointmentDetailsActivity. builder() must run before any other public method, since they all
 * use the Dialog it creates.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.find.AppointmentDetailsActivity;
import com.galvotia.view.find.adapter.AppointTopicTagAdapter;
import com.galvotia.view.find.bean.AppointmentDetail;

import java.util.List;

/**
 * One listener serves the two mode cards and the confirm button, and onClick tells them apart by
 * view id.
 */
public class AppointListModeDialog implements View.OnClickListener {
	private Context context;
	private Dialog dialog;

	/**
	 * The topic list, indexed by the adapter's positions. builder() calls data.size(), so it must
	 * not be null.
	 */
	private List<AppointmentDetail> data;
	private AppointTopicTagAdapter topicTagAdapter;

	/**
	 * The fields down to offline_price hold the values of the currently chosen topic. They are
	 * copied from data when a topic is chosen, and onClick reads them later.
	 */
	private String topic_id; // 话题id
	private String title; // 话题标题
	/**
	 * A non-empty online or offline value means the topic offers that mode. onClick ignores taps
	 * on a card whose value is empty.
	 */
	private String online; // 语音电话
	private String offline; // 面谈
	private String onlineStatus; // 语音电话支持状态("1":支持 | "0":不支持)
	private String offlineStatus; // 面谈支持状态("1":支持 | "0":不支持)
	private String online_time; // 语音电话时长
	private String online_price; // 语音电话价格
	private String offline_time; // 面谈时长
	private String offline_price; // 面谈价格
	/**
	 * These views are fields rather than locals because onClick changes their backgrounds after
	 * builder() has returned.
	 */
	private RelativeLayout id_rl_topic_phone;
	private TextView id_tv_topic_phone_price;
	private RelativeLayout id_rl_meet_chat;

	/**
	 * Holds "online", "offline" or an empty value. An empty or null value means no mode is chosen,
	 * and confirming then only shows a toast.
	 */
	private String way; // 约见方式
	private String mPrice; // 选中的模式价格
	private String mTime; // 选中的模式时长
	/**
	 * At most one of these two flags is true at a time, because a tap on either card clears the
	 * other flag.
	 */
	private boolean online_select = false;
	private boolean offline_select = false;

	/**
	 * Set to 0 when the list has exactly one topic and to -1 otherwise, then handed to the adapter
	 * as its initial selection.
	 */
	public int selectedPosition; // 默认选择的位置

	/**
	 * Only stores its arguments. No view or dialog exists until builder() runs.
	 */
	public AppointListModeDialog(Context context, List<AppointmentDetail> data) {
		this.context = context;
		this.data = data;
	}

	/**
	 * Builds the views and the dialog in one pass and returns this for chaining, e.g. new
	 * AppointListModeDialog(ctx, list).builder().setCanceledOnTouchOutside(true).show().
	 */
	public AppointListModeDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_appoint_list_mode, null);

		RecyclerView id_rv_appoint_topic_list = view.findViewById(R.id.id_rv_appoint_topic_list);
		TextView id_tv_topic_phone_time = view.findViewById(R.id.id_tv_topic_phone_time);
		id_tv_topic_phone_price = view.findViewById(R.id.id_tv_topic_phone_price);
		TextView id_tv_meet_chat_time = view.findViewById(R.id.id_tv_meet_chat_time);
		TextView id_tv_meet_chat_city = view.findViewById(R.id.id_tv_meet_chat_city);
		TextView id_tv_meet_chat_price = view.findViewById(R.id.id_tv_meet_chat_price);
		TextView id_tv_phone_original_price = view.findViewById(R.id.id_tv_phone_original_price);
		ImageView id_iv_topic_phone = view.findViewById(R.id.id_iv_topic_phone);
		TextView id_tv_topic_phone = view.findViewById(R.id.id_tv_topic_phone);
		TextView id_tv_chat_original_price = view.findViewById(R.id.id_tv_chat_original_price);
		ImageView id_iv_meet_chat = view.findViewById(R.id.id_iv_meet_chat);
		TextView id_tv_meet_chat = view.findViewById(R.id.id_tv_meet_chat);
		View id_view_topic_phone = view.findViewById(R.id.id_view_topic_phone);
		View id_view_meet_chat = view.findViewById(R.id.id_view_meet_chat);

		//原价划线
		TextPaint paint1 = id_tv_phone_original_price.getPaint();
		// The original-price views draw their text with a line through it, so a discounted price
		// can appear next to the struck-out old one.
		paint1.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		TextPaint paint2 = id_tv_chat_original_price.getPaint();
		paint2.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		// Both cards are clickable regions. onClick later swaps their background between the
		// selected and unselected drawables.
		id_rl_topic_phone = (RelativeLayout) view.findViewById(R.id.id_rl_topic_phone);
		id_rl_meet_chat = (RelativeLayout) view.findViewById(R.id.id_rl_meet_chat);
		TextView id_tv_topic_phone_tip = (TextView) view.findViewById(R.id.id_tv_topic_phone_tip);
		LinearLayout id_ll_topic_phone_price = (LinearLayout) view.findViewById(R.id.id_ll_topic_phone_price);
		TextView id_tv_topic_chat_tip = (TextView) view.findViewById(R.id.id_tv_topic_chat_tip);
		LinearLayout id_ll_topic_chat_price = (LinearLayout) view.findViewById(R.id.id_ll_topic_chat_price);
		TextView id_tv_appointment_now = (TextView) view.findViewById(R.id.id_tv_appointment_now);

		//点击事件
		id_tv_appointment_now.setOnClickListener(this);
		// The two cards and the confirm button all route to onClick.
		id_rl_topic_phone.setOnClickListener(this);
		id_rl_meet_chat.setOnClickListener(this);

		//设置列表样式
		id_rv_appoint_topic_list.setLayoutManager(new LinearLayoutManager(context));

		//设置默认选择的话题
		if (data.size() == 1) {
			selectedPosition = 0;

			topic_id = data.get(0).getId();
			title = data.get(0).getTitle();

			//语音电话
			online = data.get(0).getOnline();
			// An empty online value means the topic has no voice option, so the card is greyed and
			// marked as not bookable.
			if (!TextUtils.isEmpty(online)) {
				onlineStatus = data.get(0).getOnline_status();
				online_time = data.get(0).getOnline_time();
				String online_price_type = data.get(0).getOnline_price_type();
				online_price = data.get(0).getOnline_price();
				String online_original_price = data.get(0).getOnline_original_price();

				// Builds the label from the duration, e.g. a time of "30分钟" gives "1对1通话   |
				// 30分钟".
				id_tv_topic_phone_time.setText("1对1通话" + "   |   " + online_time);

				// Price type "0" shows a single price in dark grey. Any other type shows the
				// current price in orange plus the struck-out original. For example, type "1",
				// price "99" and original "199" show "¥99" and a crossed-out "¥199".
				if (online_price_type.equals("0")) {
					id_tv_topic_phone_price.setText("¥" + online_price);
					id_tv_phone_original_price.setVisibility(View.GONE);
					id_tv_topic_phone_price.setTextColor(context.getResources().getColor(R.color.color_333333));
				} else {
					id_tv_topic_phone_price.setText("¥" + online_price);
					id_tv_phone_original_price.setText("¥" + online_original_price);
					id_tv_phone_original_price.setVisibility(View.VISIBLE);
					id_tv_topic_phone_price.setTextColor(context.getResources().getColor(R.color.yellowFF7A2E));
				}

				// Status "0" hides the price row and shows the not-bookable tip. Any other status
				// shows the price, although onClick only lets the card be selected when the status
				// is exactly "1".
				if (onlineStatus.equals("0")) { //不支持
					id_iv_topic_phone.setImageResource(R.mipmap.topic_phone_gray);
					id_tv_topic_phone.setTextColor(context.getResources().getColor(R.color.color_999999));
					id_tv_topic_phone_tip.setText("暂不可约");
					id_tv_topic_phone_tip.setVisibility(View.VISIBLE);
					id_ll_topic_phone_price.setVisibility(View.GONE);
					id_view_topic_phone.setVisibility(View.VISIBLE);
				} else {
					id_iv_topic_phone.setImageResource(R.mipmap.topic_phone_mode);
					id_tv_topic_phone.setTextColor(context.getResources().getColor(R.color.color_333333));
					id_tv_topic_phone_tip.setVisibility(View.GONE);
					id_ll_topic_phone_price.setVisibility(View.VISIBLE);
					id_view_topic_phone.setVisibility(View.GONE);
				}

			} else {
				id_iv_topic_phone.setImageResource(R.mipmap.topic_phone_gray);
				id_tv_topic_phone.setTextColor(context.getResources().getColor(R.color.color_999999));
				id_tv_topic_phone_tip.setText("暂不可约");
				id_tv_topic_phone_tip.setVisibility(View.VISIBLE);
				id_ll_topic_phone_price.setVisibility(View.GONE);
				id_view_topic_phone.setVisibility(View.VISIBLE);
			}

			//面谈
			offline = data.get(0).getOffline();
			// The city is read whether or not a face-to-face option exists, and it is shown on its
			// own condition further down.
			String city = data.get(0).getCity();
			if (!TextUtils.isEmpty(offline)) {
				offlineStatus = data.get(0).getOffline_status();
				offline_time = data.get(0).getOffline_time();
				String offline_price_type = data.get(0).getOffline_price_type();
				offline_price = data.get(0).getOffline_price();
				String sOfflineOriginalPrice = data.get(0).getOffline_original_price();

				// Same price-type rule as the voice card, applied to the face-to-face price views.
				if (offline_price_type.equals("0")) {
					id_tv_meet_chat_price.setText("¥" + offline_price);
					id_tv_chat_original_price.setVisibility(View.GONE);
					id_tv_meet_chat_price.setTextColor(context.getResources().getColor(R.color.color_333333));
				} else {
					id_tv_meet_chat_price.setText("¥" + offline_price);
					id_tv_chat_original_price.setText("¥" + sOfflineOriginalPrice);
					id_tv_chat_original_price.setVisibility(View.VISIBLE);
					id_tv_meet_chat_price.setTextColor(context.getResources().getColor(R.color.yellowFF7A2E));
				}

				// Same status rule as the voice card. Status "0" greys the card and swaps the
				// price row for the tip.
				if (offlineStatus.equals("0")) { //不支持
					id_iv_meet_chat.setImageResource(R.mipmap.meet_chat_gray);
					id_tv_meet_chat.setTextColor(context.getResources().getColor(R.color.color_999999));
					id_tv_topic_chat_tip.setText("暂不可约");
					id_tv_topic_chat_tip.setVisibility(View.VISIBLE);
					id_ll_topic_chat_price.setVisibility(View.GONE);
					id_view_meet_chat.setVisibility(View.VISIBLE);
				} else {
					id_iv_meet_chat.setImageResource(R.mipmap.meet_chat_mode);
					id_tv_meet_chat.setTextColor(context.getResources().getColor(R.color.color_333333));
					id_tv_topic_chat_tip.setVisibility(View.GONE);
					id_ll_topic_chat_price.setVisibility(View.VISIBLE);
					id_view_meet_chat.setVisibility(View.GONE);
				}

			} else {
				id_tv_meet_chat.setTextColor(context.getResources().getColor(R.color.color_999999));
				id_iv_meet_chat.setImageResource(R.mipmap.meet_chat_gray);
				id_tv_topic_chat_tip.setText("暂不可约");
				id_tv_topic_chat_tip.setVisibility(View.VISIBLE);
				id_ll_topic_chat_price.setVisibility(View.GONE);
				id_view_meet_chat.setVisibility(View.VISIBLE);
			}

			//城市
			if (!TextUtils.isEmpty(city)) {
				id_tv_meet_chat_city.setText(city);
				id_tv_meet_chat_city.setVisibility(View.VISIBLE);
			} else {
				id_tv_meet_chat_city.setVisibility(View.GONE);
			}
		} else {
			//没有默认选择的话题
			selectedPosition = -1;
		}

		// The adapter is created after the default-selection block so that it receives the final
		// selectedPosition.
		topicTagAdapter = new AppointTopicTagAdapter(context, data, selectedPosition);
		id_rv_appoint_topic_list.setAdapter(topicTagAdapter);

		topicTagAdapter.setOnItemClickListener(new AppointTopicTagAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position, boolean select) {
				if (select) {
					// Hands the clicked position to the adapter before the cards are refilled from
					// data at that same position.
					topicTagAdapter.clearSelection(position);

					//话题id
					topic_id = data.get(position).getId();

					//话题
					title = data.get(position).getTitle();

					//语音电话
					online = data.get(position).getOnline();
					// Refills the voice card as builder() does. In addition, every unbookable path
					// here resets the card background to unselected and drops the duration suffix,
					// so no highlight or time from the previous topic stays visible.
					if (!TextUtils.isEmpty(online)) {
						onlineStatus = data.get(position).getOnline_status();
						online_time = data.get(position).getOnline_time();
						String sOnlinePriceType = data.get(position).getOnline_price_type();
						online_price = data.get(position).getOnline_price();
						String sOnlineOriginalPrice = data.get(position).getOnline_original_price();

						id_tv_topic_phone_time.setText("1对1通话" + "   |   " + online_time);
						if (sOnlinePriceType.equals("0")) {
							id_tv_topic_phone_price.setText("¥" + online_price);
							id_tv_phone_original_price.setVisibility(View.GONE);
							id_tv_topic_phone_price.setTextColor(context.getResources().getColor(R.color.color_333333));
						} else {
							id_tv_topic_phone_price.setText("¥" + online_price);
							id_tv_phone_original_price.setText("¥" + sOnlineOriginalPrice);
							id_tv_phone_original_price.setVisibility(View.VISIBLE);
							id_tv_topic_phone_price.setTextColor(context.getResources().getColor(R.color.yellowFF7A2E));
						}

						// When the new topic has the voice option but it is disabled, the card is
						// shown as unselected with the plain "1对1通话" label.
						if (onlineStatus.equals("0")) { //不支持
							id_iv_topic_phone.setImageResource(R.mipmap.topic_phone_gray);
							id_tv_topic_phone.setTextColor(context.getResources().getColor(R.color.color_999999));
							id_tv_topic_phone_tip.setText("暂不可约");
							id_tv_topic_phone_tip.setVisibility(View.VISIBLE);
							id_ll_topic_phone_price.setVisibility(View.GONE);
							id_rl_topic_phone.setBackgroundResource(R.drawable.appoint_topic_mode_noselect);
							id_tv_topic_phone_time.setText("1对1通话");
							id_view_topic_phone.setVisibility(View.VISIBLE);
						} else {
							id_iv_topic_phone.setImageResource(R.mipmap.topic_phone_mode);
							id_tv_topic_phone.setTextColor(context.getResources().getColor(R.color.color_333333));
							id_tv_topic_phone_tip.setVisibility(View.GONE);
							id_ll_topic_phone_price.setVisibility(View.VISIBLE);
							id_view_topic_phone.setVisibility(View.GONE);
						}
					} else {
						id_iv_topic_phone.setImageResource(R.mipmap.topic_phone_gray);
						id_tv_topic_phone.setTextColor(context.getResources().getColor(R.color.color_999999));
						id_tv_topic_phone_tip.setText("暂不可约");
						id_tv_topic_phone_tip.setVisibility(View.VISIBLE);
						id_ll_topic_phone_price.setVisibility(View.GONE);
						id_rl_topic_phone.setBackgroundResource(R.drawable.appoint_topic_mode_noselect);
						id_tv_topic_phone_time.setText("1对1通话");
						id_view_topic_phone.setVisibility(View.VISIBLE);
					}

					//面谈
					offline = data.get(position).getOffline();
					String city = data.get(position).getCity();
					// The face-to-face card follows the same steps as the voice card above,
					// including the background and label reset on unbookable paths.
					if (!TextUtils.isEmpty(offline)) {
						offlineStatus = data.get(position).getOffline_status();
						offline_time = data.get(position).getOffline_time();
						String offline_price_type = data.get(position).getOffline_price_type();
						offline_price = data.get(position).getOffline_price();
						String sOfflineOriginalPrice = data.get(position).getOffline_original_price();

						// Unlike builder(), this branch also writes the face-to-face duration
						// label, e.g. "1对1面谈   |   60分钟".
						id_tv_meet_chat_time.setText("1对1面谈" + "   |   " + offline_time);
						if (offline_price_type.equals("0")) {
							id_tv_meet_chat_price.setText("¥" + offline_price);
							id_tv_chat_original_price.setVisibility(View.GONE);
							id_tv_meet_chat_price.setTextColor(context.getResources().getColor(R.color.color_333333));
						} else {
							id_tv_meet_chat_price.setText("¥" + offline_price);
							id_tv_chat_original_price.setText("¥" + sOfflineOriginalPrice);
							id_tv_chat_original_price.setVisibility(View.VISIBLE);
							id_tv_meet_chat_price.setTextColor(context.getResources().getColor(R.color.yellowFF7A2E));
						}

						if (offlineStatus.equals("0")) { //不支持
							id_iv_meet_chat.setImageResource(R.mipmap.meet_chat_gray);
							id_tv_meet_chat.setTextColor(context.getResources().getColor(R.color.color_999999));
							id_tv_topic_chat_tip.setText("暂不可约");
							id_tv_topic_chat_tip.setVisibility(View.VISIBLE);
							id_ll_topic_chat_price.setVisibility(View.GONE);
							id_rl_meet_chat.setBackgroundResource(R.drawable.appoint_topic_mode_noselect);
							id_tv_meet_chat_time.setText("1对1面谈");
							id_view_meet_chat.setVisibility(View.VISIBLE);
						} else {
							id_iv_meet_chat.setImageResource(R.mipmap.meet_chat_mode);
							id_tv_meet_chat.setTextColor(context.getResources().getColor(R.color.color_333333));
							id_tv_topic_chat_tip.setVisibility(View.GONE);
							id_ll_topic_chat_price.setVisibility(View.VISIBLE);
							id_view_meet_chat.setVisibility(View.GONE);
						}
					} else {
						id_tv_meet_chat_time.setText("1对1面谈");
						id_tv_meet_chat.setTextColor(context.getResources().getColor(R.color.color_999999));
						id_iv_meet_chat.setImageResource(R.mipmap.meet_chat_gray);
						id_tv_topic_chat_tip.setText("暂不可约");
						id_tv_topic_chat_tip.setVisibility(View.VISIBLE);
						id_ll_topic_chat_price.setVisibility(View.GONE);
						id_rl_meet_chat.setBackgroundResource(R.drawable.appoint_topic_mode_noselect);
						id_view_meet_chat.setVisibility(View.VISIBLE);
					}

					//城市
					if (!TextUtils.isEmpty(city)) {
						id_tv_meet_chat_city.setText(city);
						id_tv_meet_chat_city.setVisibility(View.VISIBLE);
					} else {
						id_tv_meet_chat_city.setVisibility(View.GONE);
					}
				} else { //未选中
					// On deselection, the adapter's mode flags and selection are cleared first
					// (clearSelection receives -1), and then both cards are put back to their
					// "please choose a topic" state.
					topicTagAdapter.topicOfflineSelect(false);
					topicTagAdapter.topicOnlineSelect(false);
					topicTagAdapter.clearSelection(-1);

					// Emptying online, offline and way makes onClick return early on card taps and
					// makes confirm show the toast until another topic is chosen.
					online = "";
					offline = "";
					way = "";
					id_tv_topic_phone_tip.setText("请选择话题");
					id_tv_topic_phone_tip.setVisibility(View.VISIBLE);
					id_ll_topic_phone_price.setVisibility(View.GONE);
					id_rl_topic_phone.setBackgroundResource(R.drawable.appoint_topic_mode_noselect);
					id_iv_topic_phone.setImageResource(R.mipmap.topic_phone_gray);
					id_tv_topic_phone.setTextColor(context.getResources().getColor(R.color.color_999999));
					id_tv_topic_phone_time.setText("1对1通话");
					id_view_topic_phone.setVisibility(View.VISIBLE);

					id_tv_topic_chat_tip.setText("请选择话题");
					id_tv_topic_chat_tip.setVisibility(View.VISIBLE);
					id_ll_topic_chat_price.setVisibility(View.GONE);
					id_rl_meet_chat.setBackgroundResource(R.drawable.appoint_topic_mode_noselect);
					id_tv_meet_chat.setTextColor(context.getResources().getColor(R.color.color_999999));
					id_iv_meet_chat.setImageResource(R.mipmap.meet_chat_gray);
					id_tv_meet_chat_city.setVisibility(View.GONE);
					id_tv_meet_chat_time.setText("1对1面谈");
					id_view_meet_chat.setVisibility(View.VISIBLE);
				}
			}
		});

		// The dialog uses the action-sheet style. Its window is stretched to the display width and
		// pinned to the bottom, so it appears as a full-width bottom sheet.
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		// When getWindow() returns null, the size and position tweaks are skipped and the style's
		// defaults apply.
		if (window != null) {
			Display d = window.getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams p = window.getAttributes();
			p.width = d.getWidth();
			p.gravity = Gravity.BOTTOM;
			window.setAttributes(p);
		}

		return this;
	}

	@Override
	public void onClick(View v) {
		// Each case handles one of the three views registered in builder().
		switch (v.getId()) {
			case R.id.id_rl_topic_phone: //1对1通话
				// Returns early when no topic status is loaded yet or the chosen topic has no
				// voice option, including after a deselection has set online to an empty value.
				if (TextUtils.isEmpty(onlineStatus) || TextUtils.isEmpty(online)) return;
				// Only status "1" lets the card be selected. A tap on a card with status "0"
				// changes nothing.
				if (onlineStatus.equals("1")) {
					// A second tap on an already selected card deselects it and clears way, so the
					// user can end up with no mode chosen.
					if (online_select) {
						online_select = false;
						way = "";
						id_rl_topic_phone.setBackgroundResource(R.drawable.appoint_topic_mode_noselect);
						topicTagAdapter.topicOnlineSelect(false);
					} else {
						online_select = true;
						way = "online";
						id_rl_topic_phone.setBackgroundResource(R.drawable.appoint_topic_mode_select);
						topicTagAdapter.topicOnlineSelect(true);
					}

					// Whichever way this card toggled, the face-to-face card ends unselected. This
					// keeps at most one mode highlighted.
					id_rl_meet_chat.setBackgroundResource(R.drawable.appoint_topic_mode_noselect);
					offline_select = false;
				}
				break;
			case R.id.id_rl_meet_chat: //1对1面谈
				// The same guard as the voice card, applied to the face-to-face fields.
				if (TextUtils.isEmpty(offlineStatus) || TextUtils.isEmpty(offline)) return;
				if (offlineStatus.equals("1")) {
					// Toggles like the voice card, but records "offline" as the way.
					if (offline_select) {
						offline_select = false;
						way = "";
						id_rl_meet_chat.setBackgroundResource(R.drawable.appoint_topic_mode_noselect);
						topicTagAdapter.topicOfflineSelect(false);
					} else {
						offline_select = true;
						way = "offline";
						id_rl_meet_chat.setBackgroundResource(R.drawable.appoint_topic_mode_select);
						topicTagAdapter.topicOfflineSelect(true);
					}

					// Mirrors the voice case: the voice card is always unselected after a tap on
					// this card.
					id_rl_topic_phone.setBackgroundResource(R.drawable.appoint_topic_mode_noselect);
					online_select = false;
				}
				break;
			case R.id.id_tv_appointment_now: //立即约见
				// Without a chosen way, a toast asks the user to pick one, and nothing is
				// forwarded.
				if (TextUtils.isEmpty(way)) {
					ToastUtil.showCustomToast(context, "请选择约见方式", context.getResources().getColor(R.color.toast_color_correct));
					return;
				}
				// "online" takes the voice price and duration. Any other non-empty way, which the
				// cards only set to "offline", takes the face-to-face values.
				if (way.equals("online")) {
					mPrice = online_price;
					mTime = online_time;
				} else {
					mPrice = offline_price;
					mTime = offline_time;
				}

				// The booking data is forwarded only when the dialog was built with an
				// AppointmentDetailsActivity as its context. The dialog itself is not dismissed
				// here.
				if (context instanceof AppointmentDetailsActivity) {
					((AppointmentDetailsActivity) context).initIntentNext(topic_id, way, title, mPrice, mTime);
				}
				break;
		}
	}

	/**
	 * These wrappers use the Dialog created in builder(), so calling them first fails on the null
	 * field. Each returns this so the calls can be chained.
	 */
	public AppointListModeDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public AppointListModeDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * Shows the bottom sheet built by builder().
	 */
	public void show() {
		dialog.show();
	}

	/**
	 * Closes the sheet. The chosen topic and mode stay in the fields, so the next show() displays
	 * the same state.
	 */
	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * Reports the state of the underlying Dialog.
	 */
	public boolean isShowing() {
		return dialog.isShowing();
	}
}
