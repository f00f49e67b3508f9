/*
 * Shows a bottom-anchored dialog where the assistant picks a track from a JSON list, starts,
 * pauses or resumes it, and sets mixing volume. Each action goes out as a typed peer message
 * through the host activity, and only when that activity is a LiveAnchorAssistantActivity. The
 * constructor only stores the list and the starting volume, and builder() must run before show(),
 * dismiss() or the setters because it creates the Dialog they use. Playback title and status live
 * in SharedPreferencesUtil, not in this object. builder() restores the buttons and title from
 * them, and each action writes them back.
 */
package com.galvotia.util.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.music.LiveLocalMusicAdapter;
import com.galvotia.util.music.Song;
import com.galvotia.view.personal.LiveAnchorAssistantActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.json.JSONObject;

public class LiveAssistantAudioMixingDialog implements View.OnClickListener {

	private Dialog dialog;
	private Activity mContext;
	/**
	 * Mixing volume taken from the seek bar; it is sent as decimal text with message type 10.
	 */
	private int mProgress;
	private TextView id_et_audio_url_amm;
	private Button id_tv_audio_pause_amm, id_tv_audio_play_amm, id_tv_audio_resume_amm;
	private RecyclerView id_rrv_live_music_amm;
	private LiveLocalMusicAdapter adapter;
	/**
	 * mAudioList holds a JSON array whose elements' text become song names; mAudioTitle mirrors
	 * the stored title after each read or selection.
	 */
	private String mAudioList, mAudioTitle;

	public LiveAssistantAudioMixingDialog(Activity context, String audioList, int progress) {
		mContext = context;
		mAudioList = audioList;
		mProgress = progress;
	}

	/**
	 * Inflates the layout, wires listeners, restores state, then creates the Dialog and returns
	 * this so calls chain, e.g. new LiveAssistantAudioMixingDialog(a, list, 50).builder().show().
	 */
	@SuppressLint("SetTextI18n")
	public LiveAssistantAudioMixingDialog builder() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.live_audio_mixing_more_dialog, null);
		SeekBar id_sb_audio_seek_amm = view.findViewById(R.id.id_sb_audio_seek_amm);
		id_et_audio_url_amm = view.findViewById(R.id.id_et_audio_url_amm);
		id_tv_audio_play_amm = view.findViewById(R.id.id_tv_audio_play_amm);
		id_tv_audio_pause_amm = view.findViewById(R.id.id_tv_audio_pause_amm);
		View id_view_bottom_amm = view.findViewById(R.id.id_view_bottom_amm);
		id_rrv_live_music_amm = view.findViewById(R.id.id_rrv_live_music_amm);
		id_tv_audio_resume_amm = view.findViewById(R.id.id_tv_audio_resume_amm);
		id_rrv_live_music_amm.setLayoutManager(new LinearLayoutManager(mContext));
		id_tv_audio_pause_amm.setOnClickListener(this);
		id_tv_audio_play_amm.setOnClickListener(this);
		id_tv_audio_resume_amm.setOnClickListener(this);
		id_view_bottom_amm.setOnClickListener(this);
		id_sb_audio_seek_amm.setProgress(mProgress);
		// initConfigure uses id_rrv_live_music_amm and id_et_audio_url_amm, so it must run after
		// both are looked up.
		initConfigure();
		// Stored status "play" shows only pause; any other non-empty status shows only resume; an
		// empty status leaves the layout's own visibility.
		if (!TextUtils.isEmpty(SharedPreferencesUtil.getLiveAudioStatus(mContext))) {
			if (SharedPreferencesUtil.getLiveAudioStatus(mContext).equals("play")) {
				id_tv_audio_resume_amm.setVisibility(View.GONE);
				id_tv_audio_pause_amm.setVisibility(View.VISIBLE);
				id_tv_audio_play_amm.setVisibility(View.GONE);
			}else {
				id_tv_audio_resume_amm.setVisibility(View.VISIBLE);
				id_tv_audio_pause_amm.setVisibility(View.GONE);
				id_tv_audio_play_amm.setVisibility(View.GONE);
			}
		}
		if (!TextUtils.isEmpty(SharedPreferencesUtil.getLiveAudioTitle(mContext))) {
			mAudioTitle = SharedPreferencesUtil.getLiveAudioTitle(mContext);
			id_et_audio_url_amm.setText(mAudioTitle);
		}
		id_sb_audio_seek_amm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Volume is sent only when the drag ends, so one message goes out per gesture, not
				// per progress step.
				mProgress = seekBar.getProgress();
				//调节混音音量
				sendAnchorPeerMessage(10, mProgress + "");
			}
		});

		// Back does not close the dialog unless setCancelable(true) is called later.
		dialog = new Dialog(mContext, R.style.LiveDialogStyle);
		dialog.setContentView(view);
		dialog.setCancelable(false);

		Window dialogWindow = dialog.getWindow();
		if (dialogWindow != null) {
			Display d = dialogWindow.getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams p = dialogWindow.getAttributes();
			// Width is 95% of the display, e.g. a 1080 px wide display gives (int)(1080 * 0.95) =
			// 1026 px; gravity pins the window to the bottom.
			p.width = (int) (d.getWidth() * 0.95);
			p.gravity = Gravity.BOTTOM;
			dialogWindow.setAttributes(p);
		}
		return this;
	}

	//连麦端旁路指令
	private void sendAnchorPeerMessage(int type, String cmd) {
		// Any other host Activity drops the command silently; this dialog passes null where the
		// switch dialog passes its own Dialog.
		if (mContext instanceof LiveAnchorAssistantActivity) {
			((LiveAnchorAssistantActivity) mContext).sendPeerMessage(null, cmd, type);
		}
	}

	private void initConfigure() {
		List<Song> songs = new ArrayList<>();
		// Each array element's toString() becomes a Song holding only a name; an empty array gives
		// an empty list.
		for (Object object : JSONArray.fromObject(mAudioList).toArray()) {
			Song tools = new Song();
			tools.setName(object.toString());
			songs.add(tools);
		}

		adapter = new LiveLocalMusicAdapter(mContext, songs);
		id_rrv_live_music_amm.setAdapter(adapter);
		adapter.setOnItemClickListener((view, position) -> {
			// Tapping the track already stored as the title only shows a toast; nothing is re-sent
			// and the selection stays as it is.
			if (!TextUtils.isEmpty(SharedPreferencesUtil.getLiveAudioTitle(mContext))) {
				if (SharedPreferencesUtil.getLiveAudioTitle(mContext).equals(songs.get(position).getName())) {
					ToastUtil.showCustomToast(mContext, "正在播放中 可以暂停/开始", mContext.getResources().getColor(R.color.toast_color_correct));
					return;
				}
			}
			adapter.clearSelection(position, true);
			mAudioTitle = songs.get(position).getName();
			id_et_audio_url_amm.setText(mAudioTitle);
			// Title and "play" are stored before sending, so a later builder() shows this track
			// with the pause button.
			SharedPreferencesUtil.setLiveAudioTitle(mContext, mAudioTitle);
			SharedPreferencesUtil.setLiveAudioStatus(mContext, "play");
			//播放音乐 音乐名称和播放状态
			Map<String, String> map = new HashMap<>();
			map.put("audio_title", mAudioTitle);
			map.put("audio_status", "play");
			// Selecting "a.mp3" sends type 11 with {"audio_title":"a.mp3","audio_status":"play"};
			// key order in the text follows the HashMap.
			JSONObject jsonObject = new JSONObject(map);
			sendAnchorPeerMessage(11, jsonObject.toString());
			id_tv_audio_play_amm.setVisibility(View.GONE);
			id_tv_audio_resume_amm.setVisibility(View.GONE);
			id_tv_audio_pause_amm.setVisibility(View.VISIBLE);
		});
	}

	@Override
	public void onClick(View v) {
		// Pause sends type 12, play sends type 11 with the stored title, and resume sends type 13;
		// the bottom view only dismisses.
		switch (v.getId()) {
			case R.id.id_view_bottom_amm:
				dialog.dismiss();
				break;
			case R.id.id_tv_audio_pause_amm:
				//暂停音乐
				sendAnchorPeerMessage(12, "pause");
				id_tv_audio_resume_amm.setVisibility(View.VISIBLE);
				id_tv_audio_pause_amm.setVisibility(View.GONE);
				// Status becomes "pause" so a later builder() shows resume instead of pause.
				SharedPreferencesUtil.setLiveAudioStatus(mContext, "pause");
				break;
			case R.id.id_tv_audio_play_amm:
				// Play and resume read the title from storage, not from the field, and stop with a
				// toast when no track has been chosen yet.
				mAudioTitle = SharedPreferencesUtil.getLiveAudioTitle(mContext);
				SharedPreferencesUtil.setLiveAudioStatus(mContext, "play");
				if (TextUtils.isEmpty(mAudioTitle)) {
					ToastUtil.showCustomToast(mContext, "请选择以下音乐", mContext.getResources().getColor(R.color.toast_color_error));
					return;
				}
				id_tv_audio_play_amm.setVisibility(View.GONE);
				id_tv_audio_pause_amm.setVisibility(View.VISIBLE);
				//播放音乐 音乐名称和播放状态
				Map<String, String> map = new HashMap<>();
				map.put("audio_title", mAudioTitle);
				map.put("audio_status", "play");
				JSONObject jsonObject = new JSONObject(map);
				sendAnchorPeerMessage(11, jsonObject.toString());
				break;
			case R.id.id_tv_audio_resume_amm:
				mAudioTitle = SharedPreferencesUtil.getLiveAudioTitle(mContext);
				SharedPreferencesUtil.setLiveAudioStatus(mContext, "play");
				if (TextUtils.isEmpty(mAudioTitle)) {
					ToastUtil.showCustomToast(mContext, "请选择以下音乐", mContext.getResources().getColor(R.color.toast_color_error));
					return;
				}
				//继续播放音乐
				sendAnchorPeerMessage(13, "play");
				id_tv_audio_resume_amm.setVisibility(View.GONE);
				id_tv_audio_pause_amm.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * These methods use the Dialog made in builder(); called before it, they throw
	 * NullPointerException.
	 */
	public LiveAssistantAudioMixingDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public LiveAssistantAudioMixingDialog setCanceledOnTouchOutside(boolean cancel) {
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
