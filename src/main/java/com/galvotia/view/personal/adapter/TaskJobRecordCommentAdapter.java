/*
 * Renders each comment on one task record as a list row. Each row gets a colored rich-text line
 * with tutor icons, is cut to two lines when it would wrap further, and shows picture and voice
 * buttons when the comment has them. Clicks on a row go to the hosting MyTaskJobRecordActivity
 * together with mPos and the row position, so the activity can expand or collapse the text, open
 * images, play audio, delete the user's own comment or start a reply. The adapter only reads each
 * TaskCommentNew's open_and_close value on bind and never writes it.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.view.find.adapter.TaskCommentAdapter;
import com.galvotia.R;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.CustomSpan;
import com.galvotia.util.view.multipicture.base.NineGrid;
import com.galvotia.util.view.soundrecording.TimeUtils;
import com.galvotia.view.find.bean.TaskAudio;
import com.galvotia.view.find.bean.TaskCommentNew;
import com.galvotia.view.personal.MyTaskJobRecordActivity;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

public class TaskJobRecordCommentAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Index of the parent record that owns this comment list, passed to every activity callback
	 * beside the row position.
	 */
	private int mPos;
	private String mTaskId;
	private List<TaskCommentNew> mDatas;
	private Context mContext;
    /**
     * Only forwarded to initTaskCommentDel when the user taps a comment they wrote.
     */
    private int mType;
	//音频
	private String mAudioUrl = "url";



	/**
	 * The given list is kept by reference, so getCount and every bind read its current contents.
	 */
	public TaskJobRecordCommentAdapter(int pos, String taskId, List<TaskCommentNew> datas, Context context, int type) {
		super();
		this.mPos = pos;
		this.mTaskId = taskId;
		this.mDatas = datas;
		this.mContext = context;
        this.mType = type;
        mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row view is inflated only when there is no recycled one; otherwise the views found
		// earlier are reused through the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_task_comment, parent,false);
			viewHolder = new ViewHolder();
			viewHolder.id_tv_comment_context_tc = (TextView) convertView.findViewById(R.id.id_tv_comment_context_tc);
			viewHolder.id_tv_open_and_close_tc = (TextView) convertView.findViewById(R.id.id_tv_open_and_close_tc);
			viewHolder.id_ll_progress_speech_tc = (LinearLayout) convertView.findViewById(R.id.id_ll_progress_speech_tc);
			viewHolder.id_iv_speech_tc = (ImageView) convertView.findViewById(R.id.id_iv_speech_tc);
			viewHolder.id_tv_speech_time_tc = (TextView) convertView.findViewById(R.id.id_tv_speech_time_tc);
			viewHolder.id_tv_view_picture_tc = (TextView) convertView.findViewById(R.id.id_tv_view_picture_tc);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String from_nickname = TaskCommentAdapter.htmlText(mDatas.get(position).getFrom_nickname());
		String content = TaskCommentAdapter.htmlText(mDatas.get(position).getContent());
		String to_uid = mDatas.get(position).getTo_uid();

		// A four-character placeholder covered by a CustomSpan built from the tutor icon, used to
		// put the icon in front of an admin author's name.
		CustomSpan customSpan1 = new CustomSpan(mContext, R.mipmap.task_tutor_icon);
		SpannableString spannableString1 = new SpannableString("icon");
		spannableString1.setSpan(customSpan1, 0, "icon".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// A to_uid of "0" is shown as a plain comment, name then colon then content; any other
		// value is shown as a reply. to_uid and from_task_admin must be non-null or equals throws.
		if (to_uid.equals("0")) {
			//直接评论
			String from_task_admin = mDatas.get(position).getFrom_task_admin();
			// Admin authors get the icon, a red name and a non-breaking space; other authors get a
			// blue name with no icon.
			if (from_task_admin.equals("1")) {
				viewHolder.id_tv_comment_context_tc.setText("");
				viewHolder.id_tv_comment_context_tc.setText(spannableString1);
				// Nickname and content are HTML-escaped before being inserted, so markup inside
				// them is shown as plain text.
				String aa = "&nbsp;<font color='#F75858'><strong>" + from_nickname + "</strong></font>  <font color='#333333'>：" + content + "</font>";
				viewHolder.id_tv_comment_context_tc.append(Html.fromHtml(aa));
			} else {
				// The text is cleared first because append would otherwise add to the text left in
				// a recycled row.
				viewHolder.id_tv_comment_context_tc.setText("");
				String aa = "<font color='#576A9A'><strong>" + from_nickname + "</strong></font>  <font color='#333333'>：" + content + "</font>";
				viewHolder.id_tv_comment_context_tc.append(Html.fromHtml(aa));
			}

		} else {
			//回复的评论
			String to_task_admin = mDatas.get(position).getTo_task_admin();
			String from_task_admin = mDatas.get(position).getFrom_task_admin();
			String to_nickname = TaskCommentAdapter.htmlText(mDatas.get(position).getTo_nickname());

			// Builds "author reply target: content" piece by piece, each author and target colored
			// and given an icon by the same admin rule as direct comments.
			if (from_task_admin.equals("1")) {
				viewHolder.id_tv_comment_context_tc.setText("");
				viewHolder.id_tv_comment_context_tc.setText(spannableString1);
				String aa = "&nbsp;<font color='#F75858'><strong> " + from_nickname + "</strong></font>";
				viewHolder.id_tv_comment_context_tc.append(Html.fromHtml(aa));
			} else {
				viewHolder.id_tv_comment_context_tc.setText("");
				String aa = "<font color='#576A9A'><strong> " + from_nickname + "</strong></font>";
				viewHolder.id_tv_comment_context_tc.setText(Html.fromHtml(aa));
			}


			viewHolder.id_tv_comment_context_tc.append(Html.fromHtml("<font color='#333333'>&nbsp;回复&nbsp;</font>"));

			// A separate span object is created for the target's icon instead of reusing
			// spannableString1, which may already be in the text.
			if (to_task_admin.equals("1")) {
				CustomSpan customSpan = new CustomSpan(mContext, R.mipmap.task_tutor_icon);
				SpannableString spannableString = new SpannableString("icon");
				spannableString.setSpan(customSpan, 0, "icon".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.id_tv_comment_context_tc.append(spannableString);
				String aa = "&nbsp;<font color='#F75858'><strong> " + to_nickname + "</strong></font>";
				viewHolder.id_tv_comment_context_tc.append(Html.fromHtml(aa));
			} else {
				String aa = "<font color='#576A9A'><strong> " + to_nickname + "</strong></font>";
				viewHolder.id_tv_comment_context_tc.append(Html.fromHtml(aa));
			}

			// Closes the reply line with the full-width colon and the gray content.
			viewHolder.id_tv_comment_context_tc.append(Html.fromHtml("：</strong></font><font color='#333333'>" + content + "</font>"));
		}

		// Lays the finished text out off-screen with the TextView's paint to count how many lines
		// it would take.
		final TextPaint tp = viewHolder.id_tv_comment_context_tc.getPaint();
		StaticLayout layout = null;
		// Wrap width is the screen width minus a fixed 40dp; for example 1080 px wide at density
		// 3.0 gives 1080 - 120 = 960 px.
		int w = mContext.getResources().getDisplayMetrics().widthPixels - dip2px(mContext);
		layout = new StaticLayout(viewHolder.id_tv_comment_context_tc.getText(), tp, w, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
		int lineCount = layout.getLineCount();
		// Only text longer than two lines gets the toggle; open_and_close 0 means collapsed to two
		// lines with an ellipsis, anything else means fully shown.
		if (lineCount > 2) {
			if (mDatas.get(position).getOpen_and_close() == 0) {
				viewHolder.id_tv_open_and_close_tc.setText("展开全文");
				viewHolder.id_tv_comment_context_tc.setMaxLines(2);
				viewHolder.id_tv_comment_context_tc.setEllipsize(TextUtils.TruncateAt.END);
			} else {
				viewHolder.id_tv_open_and_close_tc.setText("收起全文");
				viewHolder.id_tv_comment_context_tc.setMaxLines(Integer.MAX_VALUE);
			}

			viewHolder.id_tv_open_and_close_tc.setVisibility(View.VISIBLE);
			viewHolder.id_tv_open_and_close_tc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The current label decides the request: the expand label asks the activity
					// for state 1, any other label for state 0.
					String open_and_close_tv = viewHolder.id_tv_open_and_close_tc.getText().toString();
					// Unlike the other handlers this cast has no instanceof check, so the context
					// must be a MyTaskJobRecordActivity or the tap throws ClassCastException.
					MyTaskJobRecordActivity act = (MyTaskJobRecordActivity) mContext;
					if (open_and_close_tv.equals("展开全文")) {
						act.initOpenComment(1, mPos, position);
					} else {
						act.initOpenComment(0, mPos, position);
					}
				}
			});
		} else {
			viewHolder.id_tv_open_and_close_tc.setVisibility(View.GONE);
		}

		//图片
		if (!TextUtils.isEmpty(mDatas.get(position).getImage())) {
			String imageJson = mDatas.get(position).getImage();
			JSONArray jsonArray = JSONArray.fromObject(imageJson);
			final List<NineGrid> list = new ArrayList<NineGrid>();
			for (Object m : jsonArray.toArray()) {
				NineGrid stardentimg = new NineGrid();
				stardentimg.setImage(m.toString());
				stardentimg.setType(0);
				list.add(stardentimg);
			}
			// An empty array such as "[]" parses to an empty list and hides the picture button
			// like a missing field.
			if (list.size() > 0) {
				viewHolder.id_tv_view_picture_tc.setVisibility(View.VISIBLE);
				viewHolder.id_tv_view_picture_tc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mContext instanceof MyTaskJobRecordActivity) {
							MyTaskJobRecordActivity act = (MyTaskJobRecordActivity) mContext;
							act.initInentImg(list);
						}
					}
				});
			} else {
				viewHolder.id_tv_view_picture_tc.setVisibility(View.GONE);
			}
		} else {
			viewHolder.id_tv_view_picture_tc.setVisibility(View.GONE);
		}

		//语音
		if (mDatas.get(position).getAudioList() != null) {
			if (mDatas.get(position).getAudioList().size() > 0) {
				viewHolder.id_ll_progress_speech_tc.setVisibility(View.VISIBLE);
				// Only the first clip is shown; its time must be a decimal integer string or
				// parseInt throws NumberFormatException.
				int speedTime = Integer.parseInt(mDatas.get(position).getAudioList().get(0).getTime());

				viewHolder.id_tv_speech_time_tc.setText(TimeUtils.long2StringYinhao1(speedTime) + "");
				viewHolder.id_ll_progress_speech_tc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (NetStatusUtil.isNetworkAvailable(mContext)) {
							String url = mDatas.get(position).getAudioList().get(0).getUrl();
							if (mContext instanceof MyTaskJobRecordActivity) {
								MyTaskJobRecordActivity act = (MyTaskJobRecordActivity) mContext;
								// Passes 0 when the tapped clip is the one tapped last and 1 for a
								// different clip, then records the URL; the record is updated even
								// if the context is not the activity.
								if (mAudioUrl.equals(url)) {
									act.onDynamicAudio(url, viewHolder.id_iv_speech_tc, 0);
								} else {
									act.onDynamicAudio(url, viewHolder.id_iv_speech_tc, 1);
								}
							}
							mAudioUrl = url;
						} else {
							ToastUtil.showCustomToast(mContext, "没有网络", mContext.getResources().getColor(R.color.toast_color_error));
						}
					}
				});
			} else {
				viewHolder.id_ll_progress_speech_tc.setVisibility(View.GONE);
			}
		} else {
			viewHolder.id_ll_progress_speech_tc.setVisibility(View.GONE);
		}


		//评论点击事件
		viewHolder.id_tv_comment_context_tc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the comment text deletes it when the author id matches the stored user
				// id, and otherwise starts a reply aimed at that author.
				String task_submit_id = mDatas.get(position).getTask_submit_id();
				String id = mDatas.get(position).getId();
				String from_nickname1 = mDatas.get(position).getFrom_nickname();
				String from_task_admin = mDatas.get(position).getFrom_task_admin();
				String from_uid = mDatas.get(position).getFrom_uid();

				if (mContext instanceof MyTaskJobRecordActivity) {
					MyTaskJobRecordActivity act = (MyTaskJobRecordActivity) mContext;
					if (from_uid.equals(SharedPreferencesUtil.getUserId(mContext))) {
						act.initTaskCommentDel(id, mPos, position, mType);
					} else {
						act.initTaskComment(task_submit_id, id, from_nickname1, from_task_admin, mPos, position);
					}
				}
			}
		});

		return convertView;
	}

	/**
	 * Always converts a fixed 40dp to pixels, rounding by adding 0.5 before truncating: density
	 * 2.75 gives 110.5 and so 110.
	 */
	private int dip2px(Context context) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (40 * scale + 0.5f);
	}


	/**
	 * Caches the row's six child views so getView looks each one up only once per inflated row.
	 */
	private class ViewHolder {
		TextView id_tv_comment_context_tc;
		TextView id_tv_open_and_close_tc;
		LinearLayout id_ll_progress_speech_tc;
		ImageView id_iv_speech_tc;
		TextView id_tv_speech_time_tc;
		TextView id_tv_view_picture_tc;
	}
}
