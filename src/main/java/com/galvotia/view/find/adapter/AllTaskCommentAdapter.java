/*
 * Fills one row of a task's comment list. It builds one styled line from the author, an optional
 * reply target and the content. It then checks whether that text needs an expand/collapse toggle,
 * and shows image and voice buttons when the comment has them. Row views are reused through a
 * ViewHolder stored as the view's tag, so every branch resets text and visibility for the new row.
 * Apart from the no-network toast, each tap is handed to the hosting TaskAllCommentActivity. The
 * adapter itself only reads the list and remembers the last audio URL tapped.
 */
package com.galvotia.view.find.adapter;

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

import com.galvotia.R;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.RoundBackgroundColorSpan1;
import com.galvotia.util.view.multipicture.base.NineGrid;
import com.galvotia.util.view.soundrecording.TimeUtils;
import com.galvotia.view.find.TaskAllCommentActivity;
import com.galvotia.view.find.bean.TaskAudio;
import com.galvotia.view.find.bean.TaskCommentNew;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

public class AllTaskCommentAdapter extends BaseAdapter {

    /**
     * The constructor stores the caller's list reference, so getCount and getItem always read its
     * current contents.
     */
    private List<TaskCommentNew> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * mPos plays no part in layout. It is only passed back to initTaskComment and
     * initTaskCommentDel, next to the row position.
     */
    private int mPos;
    private String mTaskId;

    public AllTaskCommentAdapter(int pos, String taskId, List<TaskCommentNew> datas, Context context) {
        this.mPos = pos;
        this.mTaskId = taskId;
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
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
        // The id is just the position, so ids shift whenever the list is reordered.
        return position;
    }


    /**
     * Caches the six child views so findViewById runs only when a row is first inflated.
     */
    private static class ViewHolder {
        TextView id_tv_comment_context_tc, id_tv_open_and_close_tc, id_tv_speech_time_tc, id_tv_view_picture_tc;
        LinearLayout id_ll_progress_speech_tc;
        ImageView id_iv_speech_tc;
    }

    /**
     * Holds the URL of the last voice clip tapped in any row, shared by all rows. It starts as
     * "url", so the first tap normally counts as a new clip.
     */
    private String mAudioUrl = "url";

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView may still hold the previous row's text, spans, max lines and
        // visibilities, so every view below must be set on every path.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_task_comment, parent, false);
            holder = new ViewHolder();

            holder.id_tv_comment_context_tc = convertView.findViewById(R.id.id_tv_comment_context_tc);
            holder.id_tv_open_and_close_tc = convertView.findViewById(R.id.id_tv_open_and_close_tc);
            holder.id_ll_progress_speech_tc = convertView.findViewById(R.id.id_ll_progress_speech_tc);
            holder.id_iv_speech_tc = convertView.findViewById(R.id.id_iv_speech_tc);
            holder.id_tv_speech_time_tc = convertView.findViewById(R.id.id_tv_speech_time_tc);
            holder.id_tv_view_picture_tc = convertView.findViewById(R.id.id_tv_view_picture_tc);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // These escaped forms are only used for display. The tap handler further down sends the
        // raw nickname to the activity.
        String from_nickname = TaskCommentAdapter.htmlText(mDatas.get(position).getFrom_nickname());
        String content = TaskCommentAdapter.htmlText(mDatas.get(position).getContent());

        // A to_uid of "0" marks a plain comment, shown as "author：content". Any other value is a
        // reply, shown as "author 回复 target：content". to_uid must not be null, or equals throws.
        String to_uid = mDatas.get(position).getTo_uid();
        if (to_uid.equals("0")) {//回复自己的动态
            // Only the exact value "1" gets a title badge in front of the author's name. Any other
            // flag value falls to the ordinary-user branch.
            if (mDatas.get(position).getFrom_task_admin().equals("1")) {
                //老师

                holder.id_tv_comment_context_tc.setText("");

                String teoch_title1;
                // A null or empty title falls back to the default "导师".
                if (TextUtils.isEmpty(mDatas.get(position).getFrom_teacher_title())) {
                    teoch_title1 = "导师";
                } else {
                    teoch_title1 = mDatas.get(position).getFrom_teacher_title();
                }
                // 颜色
                int color22 = mContext.getResources().getColor(R.color.redF75858);
                int color33 = mContext.getResources().getColor(R.color.white);
                // 创建 SpannableString 对象并设置边框
                SpannableString spannable22 = new SpannableString(teoch_title1);
                // A string's indexOf itself is 0, so the span runs from 0 to the title length and
                // covers the whole title. For "导师" that is 0..2.
                int start22 = teoch_title1.indexOf(teoch_title1);
                int end22 = start22 + teoch_title1.length();
                // The span end is exclusive, so the nickname appended next is not drawn inside the
                // badge.
                spannable22.setSpan(new RoundBackgroundColorSpan1(color22, color33, 10), start22, end22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // setText with the badge replaces whatever the reused view held. The name and
                // content are appended after it.
                holder.id_tv_comment_context_tc.setText(spannable22);

                // 添加文本到 TextView
                String lastTui = "&nbsp;<font color='#F75858'><strong>" + from_nickname + "</strong></font>  <font color='#333333'>：" + content + "</font>";
                // The nickname and content are HTML-escaped before being concatenated, so any
                // markup inside them is shown as plain text.
                holder.id_tv_comment_context_tc.append(Html.fromHtml(lastTui));
            } else {
                //普通用户

                holder.id_tv_comment_context_tc.setText("");
                // Ordinary authors get no badge, only a differently coloured bold name. The
                // setText("") above empties the recycled view first, so append does not add to old
                // text.
                String lastTui = "<font color='#576A9A'><strong>" + from_nickname + "</strong></font>" + "  <font color='#333333'>：" + content + "</font>";
                holder.id_tv_comment_context_tc.append(Html.fromHtml(lastTui));
            }
        } else {
            // A reply line has three segments (author, "回复", target), and each side gets its own
            // badge decision from its own admin flag.
            String to_task_admin = mDatas.get(position).getTo_task_admin();
            String from_task_admin = mDatas.get(position).getFrom_task_admin();

            String to_nickname = TaskCommentAdapter.htmlText(mDatas.get(position).getTo_nickname());
            if (from_task_admin.equals("1")) {
                //老师
                holder.id_tv_comment_context_tc.setText("");

                String teoch_title1;
                if (TextUtils.isEmpty(mDatas.get(position).getFrom_teacher_title())) {
                    teoch_title1 = "导师";
                } else {
                    teoch_title1 = mDatas.get(position).getFrom_teacher_title();
                }
                // 颜色
                int color22 = mContext.getResources().getColor(R.color.redF75858);
                int color33 = mContext.getResources().getColor(R.color.white);
                // 创建 SpannableString 对象并设置边框
                SpannableString spannable22 = new SpannableString(teoch_title1);
                int start22 = teoch_title1.indexOf(teoch_title1);
                int end22 = start22 + teoch_title1.length();
                spannable22.setSpan(new RoundBackgroundColorSpan1(color22, color33, 10), start22, end22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // This replaces the view's text, so the badge becomes the first segment of the
                // reply line.
                holder.id_tv_comment_context_tc.setText(spannable22);

                // 添加文本到 TextView
                String lastTui = "&nbsp;<font color='#F75858'><strong> " + from_nickname + "</strong></font>";
                holder.id_tv_comment_context_tc.append(Html.fromHtml(lastTui));

            } else {
                //普通用户
                holder.id_tv_comment_context_tc.setText("");
                String lastTui = "<font color='#576A9A'><strong> " + from_nickname + "</strong></font>";
                // Here setText replaces the text outright instead of appending. The result matches
                // because the view was emptied just above.
                holder.id_tv_comment_context_tc.setText(Html.fromHtml(lastTui));
            }

            // The separator is parsed as HTML like the other pieces and appended after the author
            // segment.
            String text55 = "<font color='#333333'>&nbsp;回复&nbsp;</font>";
            holder.id_tv_comment_context_tc.append(Html.fromHtml(text55));

            // The target's badge uses to_task_admin and to_teacher_title, with the same "导师"
            // fallback.
            if (to_task_admin.equals("1")) {
                //老师

                String teoch_title1;
                if (TextUtils.isEmpty(mDatas.get(position).getTo_teacher_title())) {
                    teoch_title1 = "导师";
                } else {
                    teoch_title1 = mDatas.get(position).getTo_teacher_title();
                }
                // 颜色
                int color22 = mContext.getResources().getColor(R.color.redF75858);
                int color33 = mContext.getResources().getColor(R.color.white);
                // 创建 SpannableString 对象并设置边框
                SpannableString spannable22 = new SpannableString(teoch_title1);
                int start22 = teoch_title1.indexOf(teoch_title1);
                int end22 = start22 + teoch_title1.length();
                spannable22.setSpan(new RoundBackgroundColorSpan1(color22, color33, 10), start22, end22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // append, not setText, so the author segment stays in front of the target badge.
                holder.id_tv_comment_context_tc.append(spannable22);

                // 添加文本到 TextView
                String lastTui = "&nbsp;<font color='#F75858'><strong> " + to_nickname + "</strong></font>";
                holder.id_tv_comment_context_tc.append(Html.fromHtml(lastTui));

            } else {
                //普通用户
                String lastTui44 = "<font color='#576A9A'><strong> " + to_nickname + "</strong></font>";
                holder.id_tv_comment_context_tc.append(Html.fromHtml(lastTui44));
            }

            // The content goes last, after "：", following the target's name.
            String text5 = "</strong></font><font color='#333333'>" + "：" + content + "</font>";
            holder.id_tv_comment_context_tc.append(Html.fromHtml(text5));
        }

        //文字内容超出6行加 展开全文/收起全文
        TextPaint paint = holder.id_tv_comment_context_tc.getPaint();
        // The line count is measured off-screen, at the screen width minus 40dp. For example, at
        // density 3 on a 1080 px wide screen: 40*3+0.5 = 120.5, truncated to 120, leaving 960 px.
        int textPaddingRight = dip2px(mContext);
        int displayWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int availableTextWidth = displayWidth - textPaddingRight;

        // Uses the TextView's own paint with spacing multiplier 1.0, extra 0 and no padding, so
        // line breaks follow that font size at the computed width.
        StaticLayout staticLayout = new StaticLayout(holder.id_tv_comment_context_tc.getText(), paint, availableTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        int lineCount = staticLayout.getLineCount();
        // Above 6 measured lines the toggle appears, and the row's open_and_close flag picks the
        // state.
        if (lineCount > 6) {
            //可以展开全文
            if (mDatas.get(position).getOpen_and_close() == 0) {
                // Flag 0 means collapsed: 6 lines with a trailing ellipsis. Any other value shows
                // all lines.
                holder.id_tv_open_and_close_tc.setText("展开全文");
                holder.id_tv_comment_context_tc.setMaxLines(6);
                holder.id_tv_comment_context_tc.setEllipsize(TextUtils.TruncateAt.END);

            } else {
                holder.id_tv_open_and_close_tc.setText("收起全文");
                holder.id_tv_comment_context_tc.setMaxLines(Integer.MAX_VALUE);

            }
            holder.id_tv_open_and_close_tc.setVisibility(View.VISIBLE);
            // The handler reads the toggle's current label, not the flag. "展开全文" sends
            // initOpenComment(1, position), anything else sends 0. The adapter never changes the
            // flag or the label here; they change only when the row is bound again.
            holder.id_tv_open_and_close_tc.setOnClickListener(v -> {
                String text = holder.id_tv_open_and_close_tc.getText().toString();
                // The cast assumes the adapter was built with a TaskAllCommentActivity as its
                // context. Any other context makes this tap throw ClassCastException.
                TaskAllCommentActivity activity = (TaskAllCommentActivity) mContext;
                if (text.equals("展开全文")) {
                    activity.initOpenComment(1, position);
                } else {
                    activity.initOpenComment(0, position);
                }
            });
        } else {
            // At 6 lines or fewer the toggle is hidden.
            holder.id_tv_open_and_close_tc.setVisibility(View.GONE);
        }

        // getImage holds a JSON array text. Each element's string form becomes one NineGrid with
        // type 0, in array order.
        if (!TextUtils.isEmpty(mDatas.get(position).getImage())) {
            //有图片
            JSONArray picArr = JSONArray.fromObject(mDatas.get(position).getImage());
            Object[] tempArr111 = picArr.toArray();

            List<NineGrid> list = new ArrayList<>();
            for (Object o : tempArr111) {
                NineGrid bean1121 = new NineGrid();
                bean1121.setImage(o.toString());
                bean1121.setType(0);
                list.add(bean1121);
            }

            // An empty array such as "[]" yields an empty list and hides the button, as if there
            // were no image.
            if (list.size() > 0) {
                holder.id_tv_view_picture_tc.setVisibility(View.VISIBLE);
                // The listener captures the list built during this bind, so a tap opens exactly
                // those images. It also relies on the context being a TaskAllCommentActivity.
                holder.id_tv_view_picture_tc.setOnClickListener(v -> {
                    if (mContext != null) {
                        TaskAllCommentActivity activity = (TaskAllCommentActivity) mContext;
                        activity.initIntentImg(list);
                    }
                });
            } else {
                holder.id_tv_view_picture_tc.setVisibility(View.GONE);
            }
        } else {
            //没图片
            holder.id_tv_view_picture_tc.setVisibility(View.GONE);
        }

        // A null or empty audio list hides the voice bar. Otherwise only the first clip is shown
        // and played.
        if (mDatas.get(position).getAudioList() != null) {
            if (mDatas.get(position).getAudioList().size() > 0) {
                holder.id_ll_progress_speech_tc.setVisibility(View.VISIBLE);
                // getTime must be a numeric string. Otherwise Integer.parseInt throws
                // NumberFormatException while the row is bound.
                int anInt = Integer.parseInt(mDatas.get(position).getAudioList().get(0).getTime());
                holder.id_tv_speech_time_tc.setText(TimeUtils.long2StringYinhao1(anInt) + "");
                // With no network the tap only shows "没有网络" and leaves mAudioUrl unchanged.
                holder.id_ll_progress_speech_tc.setOnClickListener(v -> {
                    if (NetStatusUtil.isNetworkAvailable(mContext)) {
                        //有网络
                        String url = mDatas.get(position).getAudioList().get(0).getUrl();
                        if (mContext instanceof TaskAllCommentActivity) {
                            TaskAllCommentActivity activity = (TaskAllCommentActivity) mContext;
                            // The last argument is 0 when the tapped URL matches the previous tap,
                            // otherwise 1. For example, tapping clip A twice sends 1 then 0, and
                            // tapping clip B next sends 1.
                            if (mAudioUrl.equals(url)) {
                                activity.onDynamicAudio(url, holder.id_iv_speech_tc, 1, 0);
                            } else {
                                activity.onDynamicAudio(url, holder.id_iv_speech_tc, 1, 1);
                            }
                        }
                        // mAudioUrl is updated after any tap made with network, even when the
                        // context is not the activity.
                        mAudioUrl = url;
                    } else {
                        ToastUtil.showCustomToast(mContext, "没有网络", mContext.getResources().getColor(R.color.toast_color_error));
                    }
                });
            } else {
                holder.id_ll_progress_speech_tc.setVisibility(View.GONE);
            }
        } else {
            holder.id_ll_progress_speech_tc.setVisibility(View.GONE);
        }

        // The lambda re-reads mDatas at tap time using the bound position. If the author's
        // from_uid equals the stored user id, the comment goes to initTaskCommentDel. Otherwise it
        // goes to initTaskComment with the submission id, comment id, raw nickname and author
        // flag. from_uid must not be null, or equals throws.
        holder.id_tv_comment_context_tc.setOnClickListener(view -> {
            String task_submit_id = mDatas.get(position).getTask_submit_id();
            String id = mDatas.get(position).getId();
            String from_nickname12 = mDatas.get(position).getFrom_nickname();
            String from_task_admin2 = mDatas.get(position).getFrom_task_admin();
            String from_uid = mDatas.get(position).getFrom_uid();

            if (mContext instanceof TaskAllCommentActivity) {
                TaskAllCommentActivity activity = (TaskAllCommentActivity) mContext;
                LogUtils.e("LIJIE", "userid--" + SharedPreferencesUtil.getUserId(mContext));
                LogUtils.e("LIJIE", "from_uid--" + from_uid);
                if (from_uid.equals(SharedPreferencesUtil.getUserId(mContext))) {
                    activity.initTaskCommentDel(id, mPos, position);
                } else {
                    activity.initTaskComment(task_submit_id, id, from_nickname12, from_task_admin2, mPos, position);
                }
            }
        });

        return convertView;
    }

    /**
     * 根据手机的分辨率从dip的单位 转成为px
     */
    private int dip2px(Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Converts a fixed 40dp to pixels; adding 0.5 before the int cast rounds to nearest. For
        // example, density 2.75 gives 110.5, which becomes 110.
        return (int) (40 * scale + 0.5f);
    }
}
