/*
 * Shows a list of comments on an event, each with avatar, nickname, time, text that folds past ten
 * lines, a nine-picture grid and like and comment counts. The holder looks up its views in
 * onInitializeView, and setData fills them from one EventsComment. Tapping the like area calls
 * back into the hosting EventsAllCommentActivity with the wanted like state. Tapping the row opens
 * EventsAllCommentDetailsActivity with the comment id, nickname and the activity id given to the
 * constructor. Whether text folds depends on measuring it at screen width minus 40dp.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.multipicture.NineGridTestLayout1;
import com.galvotia.util.view.multipicture.base.NineGrid;
import com.galvotia.util.view.multipicture.interfaces.OnItemPictureClickListener1;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.EventsAllCommentActivity;
import com.galvotia.view.find.EventsAllCommentDetailsActivity;
import com.galvotia.view.find.bean.EventsComment;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;

/**
 * 全部评论 适配器
 */
public class EventsAllCommentAdapter extends RecyclerAdapter<EventsComment> {

    /**
     * Also cast to EventsAllCommentActivity when a like is tapped, so the adapter must be built
     * with that activity as its context.
     */
    private Context mContext;
    /**
     * Passed on to every nine-picture grid so picture taps reach the screen that built the
     * adapter.
     */
    private OnItemPictureClickListener1 mListener;
    /**
     * Not used in binding; only sent as the "activity_id" extra when a row opens the details
     * screen.
     */
    private String mActivityId;

    public EventsAllCommentAdapter(Context context, OnItemPictureClickListener1 listener,String activityId) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mActivityId = activityId;
    }

    @Override
    public BaseViewHolder<EventsComment> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the adapter's context and picture listener, because the holder keeps
        // its own copies of them.
        return new EventsAllCommenHolder(parent, mContext, mListener);
    }

    public class EventsAllCommenHolder extends BaseViewHolder<EventsComment> {

        RoundImageView id_riv_avatar_ec;
        TextView id_tv_nickname_ec;
        TextView id_tv_create_time_ec;
        TextView id_tv_title_ec;
        NineGridTestLayout1 id_ngtl_picture_eh;
        LinearLayout id_ll_more_eh;
        TextView id_tv_event_zan_eh;
        TextView id_tv_event_comment_eh;
        LinearLayout id_ll_event_zan_eh;
        ImageView id_iv_event_zan_eh;
        LinearLayout id_ll_event_comment_eh;

        Context mContext;
        OnItemPictureClickListener1 listener;

        public EventsAllCommenHolder(ViewGroup root, Context context, OnItemPictureClickListener1 listener) {
            super(root, R.layout.item_events_comment);
            mContext = context;
            this.listener = listener;
        }

        @Override
        public void setData(EventsComment data) {
            super.setData(data);

            //圈子评论
            final String member_avatar = data.getMember_avatar();
            final String member_nickname = data.getMember_nickname();
            final String content = data.getContent();
            String image = data.getImage();
            String created_at = data.getCreated_at();
            final String love_num = data.getLove_num();
            final String comment_num = data.getComment_num();
            final String is_love = data.getIs_love();

            // Shown again on every bind, because recycled rows keep whatever visibility they last
            // had.
            id_ll_more_eh.setVisibility(View.VISIBLE);
            //加载头像
            Glide.with(mContext)
                    .load(member_avatar)
                    .apply(new RequestOptions()
                            .override(60, 60)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用磁盘缓存
                            .placeholder(R.mipmap.placeholder))
                    .into(id_riv_avatar_ec);
            //用户昵称
            if (TextUtils.isEmpty(member_nickname)) {
                // Both null and empty nicknames fall back to the anonymous label.
                id_tv_nickname_ec.setText("匿名用户");
            } else {
                id_tv_nickname_ec.setText(member_nickname);
            }
            //内容
            if (TextUtils.isEmpty(content)) {
                // Empty or null content hides the text view, so the row has no blank gap.
                id_tv_title_ec.setVisibility(View.GONE);
            } else {
                id_tv_title_ec.setVisibility(View.VISIBLE);
                // Sets the text itself, and also adds or clears the fold toggle on the view.
                getLastIndexForLimit(id_tv_title_ec, content);
            }
            //发布时间
            id_tv_create_time_ec.setText(created_at);
            //加载图片
            List<NineGrid> list = new ArrayList<>();
            // The image field is a JSON array string, and each element's toString becomes one grid
            // entry of type 0; for example a two-element array gives two pictures.
            if (!TextUtils.isEmpty(image)) {
                JSONArray jsonArray = JSONArray.fromObject(image);
                for (Object obj : jsonArray.toArray()) {
                    NineGrid nineGrid = new NineGrid();
                    nineGrid.setImage(obj.toString());
                    nineGrid.setType(0);
                    list.add(nineGrid);
                }
            }
            if (list.size() > 0) {
                //设置图片
                id_ngtl_picture_eh.setVisibility(View.VISIBLE);
                id_ngtl_picture_eh.setListener(listener);
                // The grid reports this adapter position with picture clicks, so the listener
                // knows which comment was tapped.
                id_ngtl_picture_eh.setItemPosition(getAdapterPosition());
                id_ngtl_picture_eh.setIsShowAll(false);
                id_ngtl_picture_eh.setSpacing(10);
                id_ngtl_picture_eh.setUrlList(list);
            } else {
                id_ngtl_picture_eh.setVisibility(View.GONE);
            }

            //赞
            id_tv_event_zan_eh.setText(love_num);
            //评论
            id_tv_event_comment_eh.setText("评论 " + comment_num);

            // Only the exact value "0" shows the not-liked icon; any other value shows the liked
            // icon.
            if (is_love.equals("0")) {
                id_iv_event_zan_eh.setImageResource(R.mipmap.events_zan_icon);
            } else {
                id_iv_event_zan_eh.setImageResource(R.mipmap.events_zan_yes_icon);
            }



            //点赞
            id_ll_event_zan_eh.setOnClickListener(v -> {
                // The id is read at tap time, but is_love was captured at bind, so the like target
                // changes only after the activity rebinds the row.
                String comment_id = data.getComment_id();
                if (mContext != null) {
                    // Asks for state 1 when the comment is not yet liked and 0 otherwise, passing
                    // the adapter position minus one.
                    if (is_love.equals("0")) {
                        ((EventsAllCommentActivity) mContext).initZanEventsComment(comment_id, 1, getAdapterPosition() - 1);
                    } else {
                        ((EventsAllCommentActivity) mContext).initZanEventsComment(comment_id, 0, getAdapterPosition() - 1);
                    }
                }
            });

        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            // These lookups must run before setData, which writes to every one of these fields.
            id_riv_avatar_ec = (RoundImageView) findViewById(R.id.id_riv_avatar_ec);
            id_tv_nickname_ec = (TextView) findViewById(R.id.id_tv_nickname_ec);
            id_tv_create_time_ec = (TextView) findViewById(R.id.id_tv_create_time_ec);
            id_tv_title_ec = (TextView) findViewById(R.id.id_tv_title_ec);
            id_ngtl_picture_eh = (NineGridTestLayout1) findViewById(R.id.id_ngtl_picture_eh);
            id_ll_more_eh = (LinearLayout) findViewById(R.id.id_ll_more_eh);
            id_tv_event_zan_eh = (TextView) findViewById(R.id.id_tv_event_zan_eh);
            id_tv_event_comment_eh = (TextView) findViewById(R.id.id_tv_event_comment_eh);
            id_ll_event_zan_eh = (LinearLayout) findViewById(R.id.id_ll_event_zan_eh);
            id_iv_event_zan_eh = (ImageView) findViewById(R.id.id_iv_event_zan_eh);
            id_ll_event_comment_eh = (LinearLayout) findViewById(R.id.id_ll_event_comment_eh);
        }

        @Override
        public void onItemViewClick(EventsComment data) {
            super.onItemViewClick(data);

            // The activity id comes from the outer adapter, not from the comment.
            String comment_id = data.getComment_id();
            String member_nickname = data.getMember_nickname();


            Intent intent = new Intent(mContext, EventsAllCommentDetailsActivity.class);
            intent.putExtra("member_nickname", member_nickname);
            intent.putExtra("activity_id",mActivityId);
            intent.putExtra("comment_id", comment_id);
            mContext.startActivity(intent);
        }
    }

    /**
     * Lays out the text with the view's own paint at screen width minus 40dp, with no extra
     * spacing. Ten lines or fewer show as plain text. Longer text gets two versions: a short one
     * ending in a blue "..全文" and the full one ending in a grey "收起". A click swaps between them,
     * and the view's selected flag means "now folded".
     */
    private void getLastIndexForLimit(TextView tvContent, String str) {
        TextPaint paint = tvContent.getPaint();
        int width = mContext.getResources().getDisplayMetrics().widthPixels - dip2px(mContext);
        StaticLayout staticLayout = new StaticLayout(str, paint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);


        if (staticLayout.getLineCount() > 10) {
            String str4 = str + "    " + "收起";//原正文加上收起
            SpannableString spannableString = new SpannableString(str4);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
            // Colours only the last two characters, which are the "收起" label.
            spannableString.setSpan(blueSpan, str4.length() - 2, str4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Gives the character offset where the eleventh line starts, which is the end of the
            // first ten lines.
            int lineEnd = staticLayout.getLineStart(10);


            // Drops 11 characters before that offset to make room for the suffix; for example, an
            // offset of 300 keeps 289 characters and then adds "..全文".
            String str2 = str.substring(0, lineEnd - 1 - 10) + "..全文";//..全文为需要放到结尾的文字"
            SpannableString spannableString1 = new SpannableString(str2);
            ForegroundColorSpan blueSpan1 = new ForegroundColorSpan(Color.parseColor("#576A9A"));
            // Colours the four-character "..全文" suffix.
            spannableString1.setSpan(blueSpan1, str2.length() - 4, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString1);


            tvContent.setOnClickListener(v -> {
                int vid = v.getId();

                // Checks the id so the toggle only acts on the comment text view.
                if (vid == R.id.id_tv_title_ec) {
                    if (v.isSelected()) {
                        tvContent.setText(spannableString);
                        v.setSelected(false);
                    } else {
                        tvContent.setText(spannableString1);
                        v.setSelected(true);
                    }
                }
            });
            // Starts folded, so the first click shows the full text.
            tvContent.setSelected(true);
        } else {
            tvContent.setText(str);
            // Clears any toggle left from an earlier long comment, since the view may be reused
            // for short text.
            tvContent.setOnClickListener(null);
        }
    }

    /**
     * Converts a fixed 40dp to pixels, rounding to the nearest pixel; for example, density 3 gives
     * 120.5, which becomes 120.
     */
    int dip2px(Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (40 * scale + 0.5f);
    }

}
