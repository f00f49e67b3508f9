/*
 * Shows a bottom dialog for remote slide control. A toggle sends open and close commands, and
 * previous/next buttons send page commands, all as typed peer messages through the host activity.
 * setPPTInfo() sets the toggle state, current page and page count. It must come before builder(),
 * since builder() reads those values once to fill the views. The toggle updates mSwitchMore
 * locally, and page buttons are refused with a toast while it is 0.
 */
package com.galvotia.util.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.personal.LiveAnchorAssistantActivity;

public class LiveAssistantPPTSwitchDialog implements View.OnClickListener {

	private Dialog dialog;
	private Activity mContext;
	private ImageView id_iv_switch_on_laps, id_iv_switch_off_laps;
	/**
	 * Public, unlike the other views; it is assigned only in builder(), so it is null until then.
	 */
	public TextView id_tv_current_page_laps;
	/**
	 * mSwitchMore 0 shows the off icon and any other value the on icon.
	 */
	private int mSwitchMore, mCurrentPage, mCount;

	public LiveAssistantPPTSwitchDialog(Activity context) {
		mContext = context;
	}

	public void setPPTInfo(int switchMore, int currentPage, int count) {
		mSwitchMore = switchMore;
		mCurrentPage = currentPage;
		mCount = count;
	}

	@SuppressLint("SetTextI18n")
	public LiveAssistantPPTSwitchDialog builder() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.live_assistant_ppt_switch_dialog, null);
		id_iv_switch_on_laps = view.findViewById(R.id.id_iv_switch_on_laps);
		id_iv_switch_off_laps = view.findViewById(R.id.id_iv_switch_off_laps);
		TextView id_tv_previous_page_laps = view.findViewById(R.id.id_tv_previous_page_laps);
		id_tv_current_page_laps = view.findViewById(R.id.id_tv_current_page_laps);
		TextView id_tv_count_laps = view.findViewById(R.id.id_tv_count_laps);
		TextView id_tv_next_page_laps = view.findViewById(R.id.id_tv_next_page_laps);
		View id_view_bottom_laps = view.findViewById(R.id.id_view_bottom_laps);
		id_iv_switch_on_laps.setOnClickListener(this);
		id_iv_switch_off_laps.setOnClickListener(this);
		id_view_bottom_laps.setOnClickListener(this);
		id_tv_previous_page_laps.setOnClickListener(this);
		id_tv_next_page_laps.setOnClickListener(this);

		// Without setPPTInfo() all three values are 0, giving "/0" for the count and "1" for the
		// page.
		id_tv_count_laps.setText("/" + mCount);
		// Page 0 is shown as 1; any other value, e.g. 5, is shown as is.
		if (mCurrentPage == 0) {
			id_tv_current_page_laps.setText("1");
		} else {
			id_tv_current_page_laps.setText(mCurrentPage + "");
		}

		if (mSwitchMore == 0) {
			id_iv_switch_on_laps.setVisibility(View.GONE);
			id_iv_switch_off_laps.setVisibility(View.VISIBLE);
		} else {
			id_iv_switch_on_laps.setVisibility(View.VISIBLE);
			id_iv_switch_off_laps.setVisibility(View.GONE);
		}

		dialog = new Dialog(mContext, R.style.LiveDialogStyle);
		dialog.setContentView(view);
		dialog.setCancelable(false);

		Window dialogWindow = dialog.getWindow();
		if (dialogWindow != null) {
			Display d = dialogWindow.getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams p = dialogWindow.getAttributes();
			p.width = (int) (d.getWidth() * 0.95);
			p.gravity = Gravity.BOTTOM;
			dialogWindow.setAttributes(p);
		}
		return this;
	}

	//连麦端旁路指令
	private void sendAnchorPeerMessage(int type, String cmd) {
		// Only a LiveAnchorAssistantActivity host receives the command; null is passed as its
		// dialog argument.
		if (mContext instanceof LiveAnchorAssistantActivity) {
			((LiveAnchorAssistantActivity) mContext).sendPeerMessage(null, cmd, type);
		}
	}

	@Override
	public void onClick(View v) {
		// Toggling on sends type 17 and off sends 18; previous sends 19 and next 20. The toggle
		// flips icons and mSwitchMore without waiting for any reply.
		switch (v.getId()) {
			case R.id.id_view_bottom_laps:
				dialog.dismiss();
				break;
			case R.id.id_iv_switch_on_laps:
				sendAnchorPeerMessage(18, "关闭PPT");
				id_iv_switch_on_laps.setVisibility(View.GONE);
				id_iv_switch_off_laps.setVisibility(View.VISIBLE);
				mSwitchMore = 0;
				break;
			case R.id.id_iv_switch_off_laps:
				sendAnchorPeerMessage(17, "开启PPT");
				id_iv_switch_on_laps.setVisibility(View.VISIBLE);
				id_iv_switch_off_laps.setVisibility(View.GONE);
				mSwitchMore = 1;
				break;
			case R.id.id_tv_previous_page_laps:
				// The guard reads the local flag, so paging works as soon as the toggle is
				// switched on in this dialog.
				if (mSwitchMore == 0) {
					ToastUtil.showCustomToast(mContext, "请先开启PPT", mContext.getResources().getColor(R.color.toast_color_correct));
					return;
				}
				sendAnchorPeerMessage(19, "上一页");
				break;
			case R.id.id_tv_next_page_laps:
				if (mSwitchMore == 0) {
					ToastUtil.showCustomToast(mContext, "请先开启PPT", mContext.getResources().getColor(R.color.toast_color_correct));
					return;
				}
				sendAnchorPeerMessage(20, "下一页");
				break;
		}
	}

	/**
	 * These methods use the Dialog made in builder(); called before it, they throw
	 * NullPointerException.
	 */
	public LiveAssistantPPTSwitchDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public LiveAssistantPPTSwitchDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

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
