/*
 * Shows a bottom dialog with a single on/off toggle that sends link-mic or microphone open/close
 * commands, chosen by mType, as peer messages through the host activity. The constructor takes the
 * type and initial state. builder() sets the title and which icon shows, and must run before
 * show() or the setters. Each tap sends its command and then flips the two icons locally.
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
import com.galvotia.view.personal.LiveAnchorAssistantActivity;

public class LiveAssistantSwitchDialog implements View.OnClickListener {

	private Dialog dialog;
	private Activity mContext;
	private ImageView id_iv_switch_on_las, id_iv_switch_off_las;
	//1: 连麦开关  2: 麦克风开关
	private int mType, mSwitchMore;

	public LiveAssistantSwitchDialog(Activity context, int type, int switchMore) {
		mContext = context;
		mType = type;
		mSwitchMore = switchMore;
	}

	@SuppressLint("SetTextI18n")
	public LiveAssistantSwitchDialog builder() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.live_assistant_switch_dialog, null);
		TextView id_tv_title_las = view.findViewById(R.id.id_tv_title_las);
		id_iv_switch_on_las = view.findViewById(R.id.id_iv_switch_on_las);
		id_iv_switch_off_las = view.findViewById(R.id.id_iv_switch_off_las);
		View id_view_bottom_las = view.findViewById(R.id.id_view_bottom_las);
		id_iv_switch_on_las.setOnClickListener(this);
		id_iv_switch_off_las.setOnClickListener(this);
		id_view_bottom_las.setOnClickListener(this);

		if (mSwitchMore == 0) {
			id_iv_switch_on_las.setVisibility(View.GONE);
			id_iv_switch_off_las.setVisibility(View.VISIBLE);
		} else {
			id_iv_switch_on_las.setVisibility(View.VISIBLE);
			id_iv_switch_off_las.setVisibility(View.GONE);
		}
		// Types other than 1 and 2 keep the layout's default title.
		if (mType == 1) {
			id_tv_title_las.setText("开放连麦");
		}
		if (mType == 2) {
			id_tv_title_las.setText("麦克风开关");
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
		// Unlike the other assistant dialogs, this passes its own Dialog to sendPeerMessage; any
		// other host Activity drops the message.
		if (mContext instanceof LiveAnchorAssistantActivity) {
			((LiveAnchorAssistantActivity) mContext).sendPeerMessage(dialog, cmd, type);
		}
	}

	@Override
	public void onClick(View v) {
		// Type 1 sends 5 to open and 6 to close, and type 2 sends 7 and 8; for other types nothing
		// is sent but the icons still flip.
		switch (v.getId()) {
			case R.id.id_view_bottom_las:
				dialog.dismiss();
				break;
			case R.id.id_iv_switch_on_las:
				if (mType == 1) {
					sendAnchorPeerMessage(6, "关闭连麦");
				}
				if (mType == 2) {
					sendAnchorPeerMessage(8, "关闭麦克风");
				}
				id_iv_switch_on_las.setVisibility(View.GONE);
				id_iv_switch_off_las.setVisibility(View.VISIBLE);
				break;
			case R.id.id_iv_switch_off_las:
				if (mType == 1) {
					sendAnchorPeerMessage(5, "开放连麦");
				}
				if (mType == 2) {
					sendAnchorPeerMessage(7, "开启麦克风");
				}
				id_iv_switch_on_las.setVisibility(View.VISIBLE);
				id_iv_switch_off_las.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * These methods use the Dialog made in builder(); called before it, they throw
	 * NullPointerException.
	 */
	public LiveAssistantSwitchDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public LiveAssistantSwitchDialog setCanceledOnTouchOutside(boolean cancel) {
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
