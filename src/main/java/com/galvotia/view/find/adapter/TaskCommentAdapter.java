/*
 * Renders each task comment as one ListView row. The row's main text is assembled from
 * HTML-escaped nicknames and content, optional rounded admin badges and a reply marker, then
 * measured against the screen width to decide whether to collapse it to six lines with an expand
 * toggle. Pictures and the first audio clip of a comment get their own entries when present. Each
 * tap is handed to the hosting activity, TaskClockActivity or TaskPassPunchActivity, together with
 * mPos, the row position and mType, and the expanded state is read back from each item on the next
 * bind. mAudioUrl is shared by all rows and remembers the last clip tapped.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.galvotia.R;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.RoundBackgroundColorSpan1;
import com.galvotia.util.view.multipicture.base.NineGrid;
import com.galvotia.util.view.soundrecording.TimeUtils;
import com.galvotia.view.find.TaskClockActivity;
import com.galvotia.view.find.TaskPassPunchActivity;
import com.galvotia.view.find.bean.TaskCommentNew;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

/**
 * 任务评论Adapter
 */

public class TaskCommentAdapter extends BaseAdapter {

    /**
     * Comments shown, indexed by list position; the click listeners look the item up again by
     * position when tapped instead of holding the item itself.
     */
    private List<TaskCommentNew> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Last audio URL tapped in any row. It starts as "url", so a first tap on a real clip passes
     * mode 1 to onDynamicAudio, and a repeat tap on the same clip passes 0.
     */
    private String mAudioUrl = "url";
    /**
     * Passed through unchanged as the second argument of every activity callback, next to the row
     * position.
     */
    private int mPos;
    private String mTaskId;
    /**
     * Passed through unchanged as the last argument of every activity callback.
     */
    private int mType;


    /**
     * Stores the given list itself, not a copy, so changes the caller makes to it show once the
     * list is redrawn.
     */
    public TaskCommentAdapter(int pos, String task_id, List<TaskCommentNew> datas, Context ctx, int type) {
        mPos = pos;
        mTaskId = task_id;
        mDatas = datas;
        mContext = ctx;
        mType = type;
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        ViewHolder holder = null;
        View view;
        // Only a new row inflates and caches its views; a recycled convertview returns its holder
        // from the tag, so every step below must set each view's text and visibility, because the
        // previous row's values remain otherwise.
        if (convertview == null) {
            view = mInflater.inflate(R.layout.item_task_comment, parent, false);
            holder = new ViewHolder();
            holder.id_tv_comment_context_tc = view.findViewById(R.id.id_tv_comment_context_tc);// 昵称 评论  回复
            holder.id_tv_open_and_close_tc = view.findViewById(R.id.id_tv_open_and_close_tc);// 展开全文或者收起全文
            holder.id_ll_progress_speech_tc = view.findViewById(R.id.id_ll_progress_speech_tc);// 音频
            holder.id_iv_speech_tc = view.findViewById(R.id.id_iv_speech_tc);// 播放状态的图片
            holder.id_tv_speech_time_tc = view.findViewById(R.id.id_tv_speech_time_tc);// 音频秒数
            holder.id_tv_view_picture_tc = view.findViewById(R.id.id_tv_view_picture_tc);// 查看图片
            view.setTag(holder);
        } else {
            view = convertview;
            holder = (ViewHolder) view.getTag();
        }
        // Nickname and content are HTML-escaped before being placed inside markup, so a nickname
        // containing < or & shows literally instead of being parsed by Html.fromHtml.
        String fromNickName = htmlText(mDatas.get(position).getFrom_nickname());
        String toNickName = "";
        String comment_content = htmlText(mDatas.get(position).getContent());

        String to_uid = mDatas.get(position).getTo_uid();// 0表示未评论别人

        // 老师标记
        String teacherTMR = "";
        // The badge uses the author's teacher title, or a fixed default title when that is empty
        // or null.
        if (TextUtils.isEmpty(mDatas.get(position).getFrom_teacher_title())) {
            teacherTMR = "导师";
        } else {
            teacherTMR = mDatas.get(position).getFrom_teacher_title();
        }
        int bgColor = mContext.getResources().getColor(R.color.redF75858);
        int TextColor = mContext.getResources().getColor(R.color.white);
        SpannableString spanStr = new SpannableString(teacherTMR);
        // A string's index within itself is 0, so the span covers the whole badge; a
        // three-character title gives the range 0 to 3.
        int startTMR = teacherTMR.indexOf(teacherTMR);
        int endTmr = startTMR + teacherTMR.length();
        // The rounded red badge span is built for every row but only shown when the author is an
        // admin.
        spanStr.setSpan(new RoundBackgroundColorSpan1(bgColor, TextColor, 10), startTMR, endTmr, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Top-level comment: admins get the red badge and a red nickname, everyone else a
        // blue-grey nickname, followed by a colon and the content in grey.
        if (to_uid.equals("0")) {// 未评论别人
            if (mDatas.get(position).getFrom_task_admin().equals("1")) {// 评论人是管理员
                // Clearing first matters because later steps append, and a recycled view still
                // holds the previous row's text.
                holder.id_tv_comment_context_tc.setText("");
                holder.id_tv_comment_context_tc.setText(spanStr);
                // The leading &nbsp; keeps the nickname from touching the badge.
                String commentInfo = "&nbsp;<font color='#F75858'><strong>" + fromNickName + "</strong></font>" + "  <font color='#333333'>" + "：" + comment_content + "</font>";
                holder.id_tv_comment_context_tc.append(Html.fromHtml(commentInfo));
            } else {
                holder.id_tv_comment_context_tc.setText("");
                String commentInfo = "<font color='#576A9A'><strong>" + fromNickName + "</strong></font>" + "  <font color='#333333'>" + "：" + comment_content + "</font>";
                holder.id_tv_comment_context_tc.append(Html.fromHtml(commentInfo));
            }
        } else {// 评论了别人
            // A reply is appended in this order: author (with badge if admin), a grey reply word,
            // target (with badge if admin), then colon and content.
            String to_task_admin = mDatas.get(position).getTo_task_admin();// 被回复人的管理员标记
            String from_task_admin = mDatas.get(position).getFrom_task_admin();
            toNickName = htmlText(mDatas.get(position).getTo_nickname());

            if (from_task_admin.equals("1")) {// 评论人是管理员
                holder.id_tv_comment_context_tc.setText("");
                holder.id_tv_comment_context_tc.setText(spanStr);
                String commentInfo = "&nbsp;<font color='#F75858'><strong>" + " " + fromNickName + "</strong></font>";
                holder.id_tv_comment_context_tc.append(Html.fromHtml(commentInfo));
            } else {
                holder.id_tv_comment_context_tc.setText("");
                String commentInfo = "<font color='#576A9A'><strong>" + " " + fromNickName + "</strong></font>";
                // setText here has the same effect as append, since the text was just cleared.
                holder.id_tv_comment_context_tc.setText(Html.fromHtml(commentInfo));
            }

            // 回复
            holder.id_tv_comment_context_tc.append(Html.fromHtml("<font color='#333333'>&nbsp;回复&nbsp;</font>"));

            // The target's badge uses the target's own teacher title, with the same default and
            // colors as the author's badge.
            if (to_task_admin.equals("1")) {
                // 老师标记
                String teacherTMR1 = "";
                if (TextUtils.isEmpty(mDatas.get(position).getTo_teacher_title())) {
                    teacherTMR1 = "导师";
                } else {
                    teacherTMR1 = mDatas.get(position).getTo_teacher_title();
                }
                SpannableString spanStr1 = new SpannableString(teacherTMR1);
                int startTMR1 = teacherTMR1.indexOf(teacherTMR1);
                int endTmr1 = startTMR1 + teacherTMR1.length();
                spanStr1.setSpan(new RoundBackgroundColorSpan1(bgColor, TextColor, 10), startTMR1, endTmr1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // 需要回复的人加上老师标记
                holder.id_tv_comment_context_tc.append(spanStr1);

                String commentInfo = "&nbsp;<font color='#F75858'><strong>" + " " + toNickName + "</strong></font>";
                holder.id_tv_comment_context_tc.append(Html.fromHtml(commentInfo));
            } else {
                String commentInfo = "<font color='#576A9A'><strong>" + " " + toNickName + "</strong></font>";
                holder.id_tv_comment_context_tc.append(Html.fromHtml(commentInfo));
            }

            // Appended last so the full-width colon and the grey content follow the target's name.
            String contentHtml = "\uFF1A" + "</strong></font><font color='#333333'>" + comment_content + "</font>";
            holder.id_tv_comment_context_tc.append(Html.fromHtml(contentHtml));// 评论内容
        }

        // 计算评论内容行数 大于6行  就设置展开全文
        TextPaint paint = holder.id_tv_comment_context_tc.getPaint();
        // The wrap width is taken as the screen width minus 40 dp from dip2px; a 1080 px screen at
        // density 3 gives 1080 − 120 = 960 px.
        int width = mContext.getResources().getDisplayMetrics().widthPixels-dip2px(mContext);
        // StaticLayout measures the whole text with the view's own paint, unaffected by any line
        // limit left on a recycled view, so the count reflects the full comment.
        StaticLayout staticLayout = new StaticLayout(holder.id_tv_comment_context_tc.getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,1.0F,0,false);
        int lineCount = staticLayout.getLineCount();
        // More than six measured lines shows the toggle; the item's open_and_close value, 0
        // meaning collapsed, picks the state, so the choice survives recycling because it lives in
        // the data.
        if (lineCount > 6) {
            if (mDatas.get(position).getOpen_and_close() == 0) {
                holder.id_tv_open_and_close_tc.setText("展开全文");
                holder.id_tv_comment_context_tc.setMaxLines(6);
                holder.id_tv_comment_context_tc.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                holder.id_tv_open_and_close_tc.setText("收起全文");
                // Lifts the six-line limit a recycled collapsed row may still carry.
                holder.id_tv_comment_context_tc.setMaxLines(Integer.MAX_VALUE);
            }
            holder.id_tv_open_and_close_tc.setVisibility(View.VISIBLE);
            final ViewHolder finalHolder = holder;
            // The tap does not change the view itself: it reads the toggle's current label and
            // asks the activity for state 1 (expand) or 0 (collapse) for this mPos and position.
            holder.id_tv_open_and_close_tc.setOnClickListener(v -> {
                String openAndClose = finalHolder.id_tv_open_and_close_tc.getText().toString();
                if (mContext instanceof TaskClockActivity) {
                    if (openAndClose.equals("展开全文")) {
                        ((TaskClockActivity) mContext).initOpenComment(1, mPos,position,mType);
                    } else {
                        ((TaskClockActivity) mContext).initOpenComment(0, mPos,position,mType);
                    }
                }
                if (mContext instanceof TaskPassPunchActivity) {
                    if (openAndClose.equals("展开全文")) {
                        ((TaskPassPunchActivity) mContext).initOpenComment(1, mPos,position,mType);
                    } else {
                        ((TaskPassPunchActivity) mContext).initOpenComment(0, mPos,position,mType);
                    }
                }
            });
        } else {
            // Comments of six lines or fewer hide the toggle.
            holder.id_tv_open_and_close_tc.setVisibility(View.GONE);
        }

        // 查看图片
        if (!TextUtils.isEmpty(mDatas.get(position).getImage())) {
            // The image field is parsed as a JSON array; each element's string form becomes a
            // NineGrid of type 0, and this bind's list is captured by the click listener.
            JSONArray array = JSONArray.fromObject(mDatas.get(position).getImage());
            List<NineGrid> list = new ArrayList<>();
            for (Object aray : array.toArray()) {
                NineGrid event = new NineGrid();
                event.setImage(aray.toString());
                event.setType(0);
                list.add(event);
            }
            // An empty JSON array hides the picture entry, just as an empty field does.
            if (list.size() > 0) {
                holder.id_tv_view_picture_tc.setVisibility(View.VISIBLE);
                holder.id_tv_view_picture_tc.setOnClickListener(v -> {
                    if (mContext instanceof TaskClockActivity) {
                        ((TaskClockActivity) mContext).initInentImg(list);
                    }
                    if (mContext instanceof TaskPassPunchActivity) {
                        ((TaskPassPunchActivity) mContext).initIntentImg(list);
                    }
                });
            } else {
                holder.id_tv_view_picture_tc.setVisibility(View.GONE);
            }
        } else {
            holder.id_tv_view_picture_tc.setVisibility(View.GONE);
        }

        // Only the first clip in the audio list is shown and played.
        if (mDatas.get(position).getAudioList() != null) {
            if (mDatas.get(position).getAudioList().size() > 0) {
                holder.id_ll_progress_speech_tc.setVisibility(View.VISIBLE);
                // The duration must be a decimal integer string, or Integer.parseInt throws
                // NumberFormatException; TimeUtils formats it for display.
                int s = Integer.parseInt(mDatas.get(position).getAudioList().get(0).getTime());
                holder.id_tv_speech_time_tc.setText("" + TimeUtils.long2StringYinhao1(s));
                final ViewHolder finalHolder1 = holder;
                holder.id_ll_progress_speech_tc.setOnClickListener(v -> {
                    // Without a network only a toast is shown, and mAudioUrl keeps its value.
                    if (NetStatusUtil.isNetworkAvailable(mContext) == true) {// 有网络
                        String url = mDatas.get(position).getAudioList().get(0).getUrl();
                        if (mContext != null) {
                            if (mContext instanceof TaskClockActivity) {
                                // Mode 0 when this URL equals the last one tapped in any row, 1
                                // otherwise; the activity also receives this row's play-state
                                // image.
                                if (mAudioUrl.equals(url)) {
                                    ((TaskClockActivity) mContext).onDynamicAudio(url, finalHolder1.id_iv_speech_tc, 0);
                                } else {
                                    ((TaskClockActivity) mContext).onDynamicAudio(url, finalHolder1.id_iv_speech_tc, 1);
                                }
                            }
                            if (mContext instanceof TaskPassPunchActivity) {
                                if (mAudioUrl.equals(url)) {
                                    ((TaskPassPunchActivity) mContext).onDynamicAudio(url, finalHolder1.id_iv_speech_tc, 0);
                                } else {
                                    ((TaskPassPunchActivity) mContext).onDynamicAudio(url, finalHolder1.id_iv_speech_tc, 1);
                                }
                            }
                        }
                        // Recorded after the call so the next tap on the same clip compares equal;
                        // it is set even when neither activity type matched.
                        mAudioUrl = url;
                    } else {// 没有网络
                        ToastUtil.showCustomToast(mContext, "没有网络", mContext.getResources().getColor(R.color.toast_color_error));
                    }
                });
            } else {
                holder.id_ll_progress_speech_tc.setVisibility(View.GONE);
            }
        } else {
            holder.id_ll_progress_speech_tc.setVisibility(View.GONE);
        }

        // 内容点击
        holder.id_tv_comment_context_tc.setOnClickListener(v -> {
            // 评论回复
            String task_submit_id = mDatas.get(position).getTask_submit_id();
            // The reply target is this comment's author, so the id, nickname and admin flag all
            // come from the from_ fields.
            String to_taskevaluate_id = mDatas.get(position).getId();// 评论ID
            String to_nickname = mDatas.get(position).getFrom_nickname();// 昵称
            String to_task_admin = mDatas.get(position).getFrom_task_admin();// 评论人的管理员标记
            String from_uid = mDatas.get(position).getFrom_uid();
            if (mContext != null) {
                if (mContext instanceof TaskClockActivity) {
                    LogUtils.e("CommentLog", "userid--" + SharedPreferencesUtil.getUserId(mContext));
                    LogUtils.e("CommentLog", "from_uid--" + from_uid);
                    // When the current user id from SharedPreferencesUtil equals the author's uid,
                    // the tap goes to initTaskCommentDel with the comment id instead of starting a
                    // reply.
                    if (from_uid.equals(SharedPreferencesUtil.getUserId(mContext))) {
                        ((TaskClockActivity) mContext).initTaskCommentDel(to_taskevaluate_id, mPos, position, mType);
                    } else {
                        ((TaskClockActivity) mContext).initTaskComment(task_submit_id, to_taskevaluate_id, to_nickname, to_task_admin, mPos, position, mType);
                    }
                }
                if (mContext instanceof TaskPassPunchActivity) {
                    LogUtils.e("CommentLog", "userid--" + SharedPreferencesUtil.getUserId(mContext));
                    LogUtils.e("CommentLog", "from_uid--" + from_uid);
                    if (from_uid.equals(SharedPreferencesUtil.getUserId(mContext))) {
                        ((TaskPassPunchActivity) mContext).initTaskCommentDel(to_taskevaluate_id, mPos, position, mType);
                    } else {
                        ((TaskPassPunchActivity) mContext).initTaskComment(task_submit_id, to_taskevaluate_id, to_nickname, to_task_admin, mPos, position, mType);
                    }
                }
            }
        });

        return view;
    }

    /**
     * Converts a fixed 40 dp to pixels with rounding: density 2.75 gives 40 × 2.75 + 0.5 = 110.5,
     * truncated to 110.
     */
    private int dip2px(Context ctx) {
        float density = ctx.getResources().getDisplayMetrics().density;
        return (int) ((40 * density) + 0.5f);
    }

    /**
     * Escapes &, <, > and quotes for use inside HTML; null stays null, which string concatenation
     * then renders as the text "null".
     */
    public static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Holds a row's views so findViewById runs once per inflated row.
     */
    private class ViewHolder {

        TextView id_tv_comment_context_tc;// 昵称 评论  回复   文本内容
        TextView id_tv_open_and_close_tc;// 展开全文或者收起全文
        LinearLayout id_ll_progress_speech_tc;// 音频
        ImageView id_iv_speech_tc;// 播放状态的图片
        TextView id_tv_speech_time_tc;// 音频秒数
        TextView id_tv_view_picture_tc;// 查看图片
    }
}
