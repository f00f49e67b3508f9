/*
 * Lists customers who asked a consultant for help. Each row shows the customer's avatar, name and
 * reward ratio, the asking agent with or without contact numbers, the days left while the request
 * is open, the newest follow-up note and the customer's tags. The note and tag fields arrive as
 * JSON text and are unpacked during binding. The tags fill a FlowLayout that can be expanded and
 * collapsed with two arrows once its line count is known after layout. Buttons open the follow-up
 * record screen or a purchase record dialog, or hand the row's tags to the hosting
 * GoldConsultantHelpListActivity.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.AgentsAndConsultantsSeePurchaseRecordDialog;
import com.galvotia.util.view.FlowLayout;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.FollowUpRecordActivity;
import com.galvotia.view.personal.GoldConsultantHelpListActivity;
import com.galvotia.view.personal.bean.GoldConsultantHelpList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoldConsultantHelpListAdapter extends RecyclerAdapter<GoldConsultantHelpList> {
    /**
     * Kept for image loading, dialogs and starting screens, and to reach the hosting help list
     * screen.
     */
    private Activity mContext;

    public GoldConsultantHelpListAdapter(Activity context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<GoldConsultantHelpList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new GoldConsultantHelpListHolder(parent, mContext);
    }

    public static class GoldConsultantHelpListHolder extends BaseViewHolder<GoldConsultantHelpList> {
        private Activity mContext;
        RoundImageView id_riv_avatar_gchl;
        TextView id_tv_nickname_gchl, id_tv_purchase_records_gchl, id_tv_stick_label_gchl, id_tv_follow_up_record_gchl,
                id_tv_mobile_gchl, id_tv_record_content_gchl, id_tv_agent_info_gchl, id_tv_reward_ratio_gchl, id_tv_expire_day_gchl;
        FlowLayout id_fl_user_tag_gchl;
        LinearLayout id_ll_mobile_gchl;
        ImageView id_iv_label_arrow_down_gchl, id_iv_label_arrow_up_gchl;
        FrameLayout id_fl_record_content_gchl, id_fl_user_tag_bg_gchl;

        /**
         * Inflates item_gold_consultant_help_list. The view fields stay null until
         * onInitializeView runs.
         */
        GoldConsultantHelpListHolder(ViewGroup parent, Activity context) {
            super(parent, R.layout.item_gold_consultant_help_list);
            mContext = context;
        }

        @Override
        public void setData(GoldConsultantHelpList data) {
            super.setData(data);
            String avatar = data.getAvatar();
            String nickname = data.getNickname();
            String mobile = data.getMobile();
            String rewardRatio = data.getReward_ratio();
            String czl_agent_id = data.getAgent_id();
            // The agent id must be whole-number text: null or anything non-numeric makes parseInt
            // throw, nothing here catches it, and the whole bind fails.
            int czlAgentId = Integer.parseInt(czl_agent_id);
            String nick_name = data.getAgent_nickname();
            String mobile_agent = data.getAgent_mobile();
            String day = data.getDay();
            String record = data.getRecord();
            String userTag = data.getUser_tag();
            int status = data.getStatus();

            Glide.with(mContext).load(avatar).
                    apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.consultant_default_avatar_bg)).into(id_riv_avatar_gchl);
            //未过期显示倒计时，过期不显示
            if (status == 1) {
                // The day value is shown as given, e.g. "3" becomes "剩余3天".
                id_tv_expire_day_gchl.setVisibility(View.VISIBLE);
                id_tv_expire_day_gchl.setText("剩余" + day + "天");
            } else {
                id_tv_expire_day_gchl.setVisibility(View.GONE);
            }
//            判断手机号
            if (czlAgentId == 0) {
                // Agent id 0 hides the customer's mobile row and names the asker by nickname
                // alone. Any other id shows the customer's mobile and the agent as
                // "nickname(mobile)".
                id_ll_mobile_gchl.setVisibility(View.GONE);
                id_tv_agent_info_gchl.setText(nick_name + "求助");
            } else {
                id_ll_mobile_gchl.setVisibility(View.VISIBLE);
                id_tv_mobile_gchl.setText(mobile);
                id_tv_agent_info_gchl.setText(nick_name + "(" + mobile_agent + ")" + "求助");
            }
            //显示跟进记录最上面一条和标签
            JSONArray jsonArray1;
            // Record and tag fields arrive as JSON text and are parsed apart; a parse failure
            // leaves the affected area hidden.
            id_fl_record_content_gchl.setVisibility(View.GONE);
            // Only the first element of the record array is shown, e.g. [{"content":"called
            // back"}, ...] shows "called back".
            try {
                jsonArray1 = new JSONArray(record);
                if (jsonArray1.length() > 0) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(0);
                    // optString returns an empty string when the key is missing, so a first entry
                    // without content keeps the area hidden instead of throwing.
                    String content = jsonObject.optString("content");
                    if (!TextUtils.isEmpty(content)) {
                        id_fl_record_content_gchl.setVisibility(View.VISIBLE);
                        id_tv_record_content_gchl.setText(content);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                JSONArray jsonArray2;
                // Null or empty tag text hides the tag area without any parsing.
                if (!TextUtils.isEmpty(userTag)) {
                    List<String> list = new ArrayList<>();
                    jsonArray2 = new JSONArray(userTag);
                    if (jsonArray2.length() > 0) {
                        // The area is shown before the loop. If a later entry lacks tag_name,
                        // getString throws and the catch below hides the area again, so a partly
                        // broken list shows no tags at all.
                        id_fl_user_tag_bg_gchl.setVisibility(View.VISIBLE);
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                            String tagname = jsonObject2.getString("tag_name");
                            list.add(tagname);
                        }
                        // E.g. [{"tag_name":"A"},{"tag_name":"B"}] passes the list [A, B].
                        initTagData(id_fl_user_tag_gchl, id_iv_label_arrow_down_gchl, id_iv_label_arrow_up_gchl,  list);
                    } else {
                        id_fl_user_tag_bg_gchl.setVisibility(View.GONE);
                    }
                } else {
                    id_fl_user_tag_bg_gchl.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                id_fl_user_tag_bg_gchl.setVisibility(View.GONE);
                e.printStackTrace();
            }

            // The note area and the follow-up button below open the same screen with the
            // customer's uid.
            id_fl_record_content_gchl.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, FollowUpRecordActivity.class);
                intent.putExtra("uid", data.getUid());
                mContext.startActivity(intent);
            });
            //购买记录
            id_tv_purchase_records_gchl.setOnClickListener(v -> new AgentsAndConsultantsSeePurchaseRecordDialog(mContext, data.getUid(),
                    1).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show());
            //标签
            id_tv_stick_label_gchl.setOnClickListener(v -> {
                // Passes the adapter position minus one, read at tap time, e.g. a row at adapter
                // position 3 sends 2.
                if (mContext instanceof GoldConsultantHelpListActivity) {
                    ((GoldConsultantHelpListActivity) mContext).initShowCustomerLabel(data.getUser_tag(), data.getUid(),
                            getAdapterPosition() - 1);
                }
            });
            //跟进记录
            id_tv_follow_up_record_gchl.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, FollowUpRecordActivity.class);
                intent.putExtra("uid", data.getUid());
                mContext.startActivity(intent);
            });

            id_tv_nickname_gchl.setText(nickname);
            // The ratio is shown as text followed by a percent sign, e.g. "5" gives "奖励5%".
            id_tv_reward_ratio_gchl.setText("奖励" + rewardRatio + "%");
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // Looks up every view the row uses. The casts expect the layout to hold exactly these
            // view types at these ids.
            id_riv_avatar_gchl = (RoundImageView) findViewById(R.id.id_riv_avatar_gchl);
            id_tv_nickname_gchl = (TextView) findViewById(R.id.id_tv_nickname_gchl);
            id_fl_user_tag_bg_gchl = (FrameLayout) findViewById(R.id.id_fl_user_tag_bg_gchl);
            id_fl_user_tag_gchl = (FlowLayout) findViewById(R.id.id_fl_user_tag_gchl);
            id_iv_label_arrow_down_gchl = (ImageView) findViewById(R.id.id_iv_label_arrow_down_gchl);
            id_iv_label_arrow_up_gchl = (ImageView) findViewById(R.id.id_iv_label_arrow_up_gchl);
            id_ll_mobile_gchl = (LinearLayout) findViewById(R.id.id_ll_mobile_gchl);
            id_tv_mobile_gchl = (TextView) findViewById(R.id.id_tv_mobile_gchl);
            id_fl_record_content_gchl = (FrameLayout) findViewById(R.id.id_fl_record_content_gchl);
            id_tv_record_content_gchl = (TextView) findViewById(R.id.id_tv_record_content_gchl);
            id_tv_reward_ratio_gchl = (TextView) findViewById(R.id.id_tv_reward_ratio_gchl);
            id_tv_agent_info_gchl = (TextView) findViewById(R.id.id_tv_agent_info_gchl);
            id_tv_purchase_records_gchl = (TextView) findViewById(R.id.id_tv_purchase_records_gchl);
            id_tv_stick_label_gchl = (TextView) findViewById(R.id.id_tv_stick_label_gchl);
            id_tv_follow_up_record_gchl = (TextView) findViewById(R.id.id_tv_follow_up_record_gchl);
            id_tv_expire_day_gchl = (TextView) findViewById(R.id.id_tv_expire_day_gchl);
        }

        @Override
        public void onItemViewClick(GoldConsultantHelpList data) {
            super.onItemViewClick(data);
        }

        /**
         * Fills the flow layout with one label per tag. After layout it decides whether the expand
         * arrow is needed and wires both arrows.
         */
        private void initTagData(FlowLayout flowLayout, ImageView tagArrowDown, ImageView tagArrowUp, List<String> list) {
            // Clears labels left from an earlier bind, since the holder and its FlowLayout are
            // reused between rows.
            flowLayout.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                // Inflated against the flow layout so its layout params come from that parent, but
                // not attached, so the addView below adds it exactly once.
                final TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.gchl_label_tv_view, flowLayout, false);
                tv.setText(list.get(i));
                tv.setOnClickListener(v -> {
                });
                flowLayout.addView(tv);
            }

            // Deferred with post so the line count is read after the new labels have been laid
            // out; read at once, the labels would not yet be measured.
            flowLayout.post(() -> {
                // The size of mLineHeight is taken as the number of tag lines.
                int line = flowLayout.mLineHeight.size();
                if (line > 1) {
                    // more than one line: show the expand arrow
                    tagArrowDown.setVisibility(View.VISIBLE);
                    // A single line needs neither arrow.
                    tagArrowUp.setVisibility(View.GONE);
                } else {
                    tagArrowDown.setVisibility(View.GONE);
                    tagArrowUp.setVisibility(View.GONE);
                }
                //展开
                tagArrowDown.setOnClickListener(v -> {
                    tagArrowDown.setVisibility(View.GONE);
                    tagArrowUp.setVisibility(View.VISIBLE);
                    // Expanding swaps in layout params with width MATCH_PARENT and height
                    // WRAP_CONTENT, so the layout grows to show all its lines.
                    flowLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                });
                //收起
                tagArrowUp.setOnClickListener(v -> {
                    tagArrowDown.setVisibility(View.VISIBLE);
                    tagArrowUp.setVisibility(View.GONE);
                    ViewGroup.LayoutParams lp = flowLayout.getLayoutParams();
                    // Collapsing divides the current full height by the line count taken when the
                    // post ran. E.g. 3 lines at 240 pixels gives 80, which leaves about one line
                    // visible if the lines are of equal height.
                    lp.height = flowLayout.getHeight() / line;
                    flowLayout.setLayoutParams(lp);
                });
            });
        }
    }
}
