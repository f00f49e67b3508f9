/*
 * Binds one row per customer for whom help was asked: the customer's avatar, nickname and tags,
 * the helper's avatar, nickname and mobile, the latest follow-up note, reward ratio, protection
 * period, deal status and days left. Status chooses between a waiting line and a closed line with
 * a link that opens a deal-detail dialog, and tapping the note area opens the follow-up screen for
 * the customer's uid. Tags use the same collapsible flow routine as the customer list. The note
 * and the tags are parsed in separate try blocks, so one failing does not affect the other.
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
import com.galvotia.view.personal.bean.GoldConsultantHelpList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * （----我求助的）
 * 代理客户
 */
public class ClientsHelpAdapter extends RecyclerAdapter<GoldConsultantHelpList> {

    /**
     * Context for Glide, inflation, the detail dialog and the started screens.
     */
    private Activity mContext;

    public ClientsHelpAdapter(Activity context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<GoldConsultantHelpList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // No Fragment is passed, so unlike the customer list no row action calls back into a
        // fragment.
        return new ClientsHelpHolder(parent, mContext);
    }

    public static class ClientsHelpHolder extends BaseViewHolder<GoldConsultantHelpList> {

        Activity mContext;
        RoundImageView id_riv_avatar_ch;//用户头像
        TextView id_tv_nickname_ch;//昵称
        FrameLayout id_fl_user_tag_bg_ch;
        FlowLayout id_fl_user_tag_ch;
        ImageView id_iv_label_arrow_down_ch;
        ImageView id_iv_label_arrow_up_ch;
        TextView id_tv_reward_ratio_ch;//奖励比例
        TextView id_tv_time_ch;//保护期时间
        FrameLayout id_fl_record_content_ch;//点击添加跟进记录
        TextView id_tv_record_content_ch;//内容
        TextView id_tv_record_content_hint_ch;//置顶文案
        RoundImageView id_riv_helper_avatar_ch;//头像
        TextView id_tv_helper_info_ch;//姓名(电话)
        LinearLayout id_ll_view_transaction_details_ch;//点击查看成交明细
        TextView id_tv_view_transaction_details_ch;//查看成交明细
        TextView id_tv_expire_day_ch;//倒计时

        ClientsHelpHolder(ViewGroup parent, Activity context) {
            super(parent, R.layout.item_clients_help);
            mContext = context;
        }

        @Override
        public void setData(GoldConsultantHelpList data) {
            super.setData(data);
            // Both avatars below skip the disk cache; the helper's image uses a different
            // placeholder.
            String avatar = data.getAvatar();//用户头像
            String nickname = data.getNickname();//昵称
            String reward_ratio = data.getReward_ratio();//奖励比例
            String helper_nickname = data.getHelper_nickname();//帮咨询人昵称
            String helper_mobile = data.getHelper_mobile();//帮咨询人手机号
            String helper_avatar = data.getHelper_avatar();//帮咨询人头像
            String day = data.getDay();//剩余天数
            String record = data.getRecord();//跟进记录
            String user_tag = data.getUser_tag();//标签
            int status = data.getStatus();//状态：1等待成交，其他为已成交
            String startTime = data.getStartTime();//保护期时间-开始
            String endTime = data.getEndTime();//保护期时间-结束

            //头像
            Glide.with(mContext).load(avatar)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.consultant_default_avatar_bg))
                    .into(id_riv_avatar_ch);
            //代理头像
            Glide.with(mContext).load(helper_avatar)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.default_head_picture))
                    .into(id_riv_helper_avatar_ch);
            //记录
            try {
                // The record field must be a JSON array; only its first entry is shown. A parse
                // failure shows the "tap to add" text; the tags are parsed apart.
                JSONArray jsonArray = new JSONArray(record);
                // e.g. [{"content":"called"}] shows "跟进记录：called" with the hint; optString gives
                // "" for a missing key, so [{}] looks the same as an empty array.
                if (jsonArray.length() > 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String content = jsonObject.optString("content");//跟进记录
                    if (!TextUtils.isEmpty(content)) {
                        // The hint appears only when a real note exists, and is hidden in every
                        // other branch so recycled rows lose it.
                        id_tv_record_content_hint_ch.setVisibility(View.VISIBLE);
                        id_tv_record_content_ch.setText("跟进记录：" + content);
                    } else {
                        id_tv_record_content_hint_ch.setVisibility(View.GONE);
                        id_tv_record_content_ch.setText("跟进记录：点击添加");
                    }
                } else {
                    id_tv_record_content_hint_ch.setVisibility(View.GONE);
                    id_tv_record_content_ch.setText("跟进记录：点击添加");
                }
            } catch (JSONException e) {
                id_tv_record_content_hint_ch.setVisibility(View.GONE);
                id_tv_record_content_ch.setText("跟进记录：点击添加");
                e.printStackTrace();
            }
            try {
                //标签
                if (!TextUtils.isEmpty(user_tag)) {
                    List<String> tagName = new ArrayList<>();
                    // Same format as the customer list: an array of objects each with a tag_name;
                    // "[]" hides the area, and an entry lacking tag_name throws into the catch,
                    // which hides the area again after it was made visible.
                    JSONArray jsonArray2 = new JSONArray(user_tag);
                    if (jsonArray2.length() > 0) {
                        id_fl_user_tag_bg_ch.setVisibility(View.VISIBLE);
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                            tagName.add(jsonObject2.getString("tag_name"));
                        }
                        //流式布局
                        initTagData(id_fl_user_tag_ch, id_iv_label_arrow_down_ch, id_iv_label_arrow_up_ch, tagName);
                    } else {
                        id_fl_user_tag_bg_ch.setVisibility(View.GONE);
                    }
                } else {
                    id_fl_user_tag_bg_ch.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                id_fl_user_tag_bg_ch.setVisibility(View.GONE);
                e.printStackTrace();
            }

            // Only status 1 counts as waiting; any other value, 0 included, shows the closed text
            // and the detail link.
            if (status == 1) {
                id_ll_view_transaction_details_ch.setVisibility(View.GONE);
                id_tv_helper_info_ch.setText("顾问" + helper_nickname + "(" + helper_mobile + ")：等待成交中");
            } else {
                id_ll_view_transaction_details_ch.setVisibility(View.VISIBLE);
                id_tv_helper_info_ch.setText("顾问" + helper_nickname + "(" + helper_mobile + ")：已成交");
            }

            //查看成交明细
            id_tv_view_transaction_details_ch.setOnClickListener(view -> {
                // Each tap builds a new dialog for this customer's uid; the back key or a touch
                // outside closes it.
                new AgentsAndConsultantsSeePurchaseRecordDialog(mContext, data.getUid(), 0).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
            });

            // The note area opens the follow-up screen whether or not a note exists, passing the
            // customer's uid as "uid".
            id_fl_record_content_ch.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, FollowUpRecordActivity.class);
                intent.putExtra("uid", data.getUid());
                mContext.startActivity(intent);
            });

            //剩余天数，大于7天不显示
            if (!TextUtils.isEmpty(day)) {
                // e.g. "3" shows "剩余3天", "7" shows "剩余7天", "8" shows nothing; every branch sets
                // the text so a recycled row loses the previous count.
                int d = Integer.parseInt(day);
                if (d > 7) {
                    id_tv_expire_day_ch.setText("");
                } else {
                    id_tv_expire_day_ch.setText("剩余" + day + "天");
                }
            } else {
                id_tv_expire_day_ch.setText("");
            }

            id_tv_nickname_ch.setText(nickname);//用户名

            // e.g. "15" gives "奖励15%"; the value is shown as received, so it is expected without
            // its own percent sign.
            id_tv_reward_ratio_ch.setText("奖励" + reward_ratio + "%");//奖励比例
            // Start and end are joined as received, with no date formatting.
            id_tv_time_ch.setText(startTime +
                    " - " + endTime);//保护期时间
        }

        /**
         * Fills the fields setData writes to; each id must exist in item_clients_help.
         */
        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_avatar_ch = findViewById(R.id.id_riv_avatar_ch);//用户头像
            id_tv_nickname_ch = findViewById(R.id.id_tv_nickname_ch);//昵称
            id_fl_user_tag_bg_ch = findViewById(R.id.id_fl_user_tag_bg_ch);
            id_fl_user_tag_ch = findViewById(R.id.id_fl_user_tag_ch);
            id_iv_label_arrow_down_ch = findViewById(R.id.id_iv_label_arrow_down_ch);
            id_iv_label_arrow_up_ch = findViewById(R.id.id_iv_label_arrow_up_ch);
            id_tv_reward_ratio_ch = findViewById(R.id.id_tv_reward_ratio_ch);//奖励比例
            id_tv_time_ch = findViewById(R.id.id_tv_time_ch);//保护期时间
            id_fl_record_content_ch = findViewById(R.id.id_fl_record_content_ch);
            id_tv_record_content_ch = findViewById(R.id.id_tv_record_content_ch);//内容
            id_tv_record_content_hint_ch = findViewById(R.id.id_tv_record_content_hint_ch);//置顶文案
            id_riv_helper_avatar_ch = findViewById(R.id.id_riv_helper_avatar_ch);//头像
            id_tv_helper_info_ch = findViewById(R.id.id_tv_helper_info_ch);//姓名(电话)
            id_ll_view_transaction_details_ch = findViewById(R.id.id_ll_view_transaction_details_ch);
            id_tv_view_transaction_details_ch = findViewById(R.id.id_tv_view_transaction_details_ch);//查看成交明细
            id_tv_expire_day_ch = findViewById(R.id.id_tv_expire_day_ch);//倒计时
        }

        /**
         * Only the base class handles row taps here; the actions live on the note area and the
         * detail link.
         */
        @Override
        public void onItemViewClick(GoldConsultantHelpList data) {
            super.onItemViewClick(data);

        }

        /**
         * 流式布局
         */
        private void initTagData(FlowLayout mFlowLayout, ImageView id_tv_label_arrow_down, ImageView id_tv_label_arrow_up, List<String> pQuBean) {
            //去除全部的子view，否则会出现重复的情况
            mFlowLayout.removeAllViews();


            // Old tags are cleared first so rebinding a recycled row does not stack tags; each new
            // tag gets an empty click listener, making it clickable so its taps stay with the tag.
            for (int i = 0; i < pQuBean.size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.gchl_label_tv_view, mFlowLayout, false);
                textView.setText(pQuBean.get(i));

                //textView点击事件
                textView.setOnClickListener(v -> {

                });
                //添加到tagFlowLayout中
                mFlowLayout.addView(textView);
            }


            //因为界面没有刷新完成，所以必须要设置完成后去修改它的样式，否则值为1
            mFlowLayout.post(() -> {
                // Posted so mLineHeight is read after the new tags are laid out; its size is used
                // as the row count for the arrows and both handlers.
                final int lineNum = mFlowLayout.mLineHeight.size();

                // The collapse arrow always starts hidden below, so each bind shows the collapsed
                // state's arrow.
                if (lineNum > 1) {
                    //有剩余行,则显示箭头符号
                    id_tv_label_arrow_down.setVisibility(View.VISIBLE);
                } else {
                    //没有剩余行,则不显示箭头符号
                    id_tv_label_arrow_down.setVisibility(View.GONE);
                }

                //设置默认设置不是全部展开的状态,也就是向下的箭头
                id_tv_label_arrow_up.setVisibility(View.GONE);
                //点击向下的箭头,设置tagFlowLayout全部展开
                id_tv_label_arrow_down.setOnClickListener(v -> {
                    id_tv_label_arrow_down.setVisibility(View.GONE);
                    id_tv_label_arrow_up.setVisibility(View.VISIBLE);
                    // Expanding replaces the params with new FrameLayout params, so any other
                    // values in the previous params are dropped.
                    mFlowLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                });
                //点击向上的箭头,收起为一行的高度
                id_tv_label_arrow_up.setOnClickListener(v -> {
                    id_tv_label_arrow_down.setVisibility(View.VISIBLE);
                    id_tv_label_arrow_up.setVisibility(View.GONE);
                    ViewGroup.LayoutParams lp = mFlowLayout.getLayoutParams();
                    // Collapsed height is the current height divided by the row count, e.g. 2 rows
                    // at 100 px give 50 px; lineNum is the count from layout time, not from the
                    // tap.
                    lp.height = mFlowLayout.getHeight() / lineNum;
                    mFlowLayout.setLayoutParams(lp);
                });

            });


        }

    }

}
