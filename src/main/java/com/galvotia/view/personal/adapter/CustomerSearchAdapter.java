/*
 * Shows customer search results as GoldConsultantHelpList rows through the shared
 * RecyclerAdapter/BaseViewHolder pair. The adapter only creates ClientsCustomerHolder instances;
 * onInitializeView looks up the row's views, and setData fills them and rewires the row buttons
 * for each bound item. A row shows avatar, nickname, phone, binding time and a collapsible flow of
 * user tags built by initTagData. The buttons lead to the gold advisor list, after the customer's
 * uid is stored in AppUtils.agentHelpUsersUid; to the owner query screen with the mobile number;
 * or to the host CustomerSearchActivity's label dialog.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.view.FlowLayout;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.CustomerSearchActivity;
import com.galvotia.view.personal.GoldAdvisorListActivity;
import com.galvotia.view.personal.OwnerQueryActivity;
import com.galvotia.view.personal.bean.GoldConsultantHelpList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户查询-适配器
 */
public class CustomerSearchAdapter extends RecyclerAdapter<GoldConsultantHelpList> {

    /**
     * Typed as Activity, not just Context, because holders start screens from it and cast it to
     * CustomerSearchActivity for the label dialog.
     */
    private Activity mContext;

    public CustomerSearchAdapter(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<GoldConsultantHelpList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new ClientsCustomerHolder(parent, mContext);
    }


    public static class ClientsCustomerHolder extends BaseViewHolder<GoldConsultantHelpList> {

        Activity mContext;

        RoundImageView id_riv_avatar_cc;
        TextView id_tv_nickname_cc;

        FrameLayout id_fl_user_tag_bg_cc;
        FlowLayout id_fl_user_tag_cc;
        ImageView id_iv_label_arrow_down_cc;
        ImageView id_iv_label_arrow_up_cc;

        TextView id_tv_mobile_cc;
        TextView id_tv_created_at_cc;
        TextView id_tv_purchase_records_cc;
        TextView id_tv_stick_label_cc;
        TextView id_tv_ask_for_help_cc;

        /**
         * Passes the row layout to BaseViewHolder and stores the Activity, which is used for image
         * loading, inflating tag views, reading colors and starting screens.
         */
        ClientsCustomerHolder(ViewGroup parent, Activity context) {
            super(parent, R.layout.item_clients_customer);
            this.mContext = context;
        }

        @Override
        public void setData(GoldConsultantHelpList data) {
            super.setData(data);

            String avatar = data.getAvatar();
            String nickname = data.getNickname();
            String mobile = data.getMobile();
            String created_at = data.getCreated_at();
            String user_tag = data.getUser_tag();
            int is_helper = data.getIs_helper();

            Glide.with(mContext)
                    .load(avatar)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.consultant_default_avatar_bg)
                    ).into(id_riv_avatar_cc);

            // user_tag is expected to be a JSON array of objects that each carry "tag_name". A
            // null or empty string hides the tag area, as does an empty array.
            if (!TextUtils.isEmpty(user_tag)) {
                try {
                    List<String> attrList = new ArrayList<>();
                    JSONArray recordsArray = new JSONArray(user_tag);
                    if (recordsArray.length() > 0) {
                        id_fl_user_tag_bg_cc.setVisibility(View.VISIBLE);
                        // If any element lacks "tag_name", JSONException is thrown and the catch
                        // hides the whole tag area, so a partial tag list is never shown.
                        for (int index = 0; index < recordsArray.length(); index++) {
                            JSONObject object = recordsArray.getJSONObject(index);
                            String tag_name = object.getString("tag_name");
                            attrList.add(tag_name);
                        }
                        // Tag views are built only after every element has parsed into attrList.
                        initTagData(id_fl_user_tag_cc, id_iv_label_arrow_down_cc, id_iv_label_arrow_up_cc, attrList);
                    } else {
                        id_fl_user_tag_bg_cc.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // On a parse error the tag area is hidden.
                    id_fl_user_tag_bg_cc.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else {
                id_fl_user_tag_bg_cc.setVisibility(View.GONE);
            }

            // When is_helper is 1, the help button shows its already-requested text in gray; any
            // other value shows the request text in dark gray.
            if (is_helper == 1) {
                id_tv_ask_for_help_cc.setText("已求助");
                id_tv_ask_for_help_cc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_tv_purchase_records_cc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                id_tv_stick_label_cc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                id_tv_purchase_records_cc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                id_tv_stick_label_cc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            } else {
                id_tv_ask_for_help_cc.setText("求助成交");
                id_tv_ask_for_help_cc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                id_tv_purchase_records_cc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                id_tv_stick_label_cc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                id_tv_ask_for_help_cc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

            // 求助成交
            id_tv_ask_for_help_cc.setOnClickListener(view -> {
                // While the item's isShow flag is true, a tap on the help button does nothing.
                if (data.isShow()) {
                    return;
                }
                // Only is_helper 0 acts on a tap; any other value, including 1, is ignored.
                if (is_helper == 0) {
                    List<String> list = new ArrayList<String>();
                    list.add(data.getUid());
                    // The selected uid reaches GoldAdvisorListActivity through the static
                    // AppUtils.agentHelpUsersUid field, not an Intent extra. Any earlier list in
                    // that field is replaced, so it holds exactly this one uid when the screen
                    // starts.
                    AppUtils.agentHelpUsersUid = list;
                    if (AppUtils.agentHelpUsersUid.size() == 0) {
                        return;
                    }
                    Intent intent = new Intent(mContext, GoldAdvisorListActivity.class);
                    mContext.startActivity(intent);
                }
            });

            // 购买记录
            id_tv_purchase_records_cc.setOnClickListener(view -> {
                // OwnerQueryActivity receives type 1 and the customer's mobile number as extras.
                Intent intent = new Intent(mContext, OwnerQueryActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("mobile", data.getMobile());
                mContext.startActivity(intent);
            });

            // 贴标签
            id_tv_stick_label_cc.setOnClickListener(view -> {
                // The label dialog opens only when the holder's Activity is a
                // CustomerSearchActivity. It receives the raw user_tag JSON, the uid and the
                // holder's current adapter position.
                if (mContext instanceof CustomerSearchActivity) {
                    ((CustomerSearchActivity) mContext).showCustomerLabelDialog(data.getUser_tag(), data.getUid(), getAdapterPosition());
                }
            });

            id_tv_nickname_cc.setText(nickname);
            id_tv_mobile_cc.setText(mobile);
            // created_at is shown as received, after the fixed prefix.
            id_tv_created_at_cc.setText("绑定时间：" + created_at);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            id_riv_avatar_cc = findViewById(R.id.id_riv_avatar_cc);
            id_tv_nickname_cc = findViewById(R.id.id_tv_nickname_cc);

            id_fl_user_tag_bg_cc = findViewById(R.id.id_fl_user_tag_bg_cc);
            id_fl_user_tag_cc = findViewById(R.id.id_fl_user_tag_cc);
            id_iv_label_arrow_down_cc = findViewById(R.id.id_iv_label_arrow_down_cc);
            id_iv_label_arrow_up_cc = findViewById(R.id.id_iv_label_arrow_up_cc);

            id_tv_mobile_cc = findViewById(R.id.id_tv_mobile_cc);
            id_tv_created_at_cc = findViewById(R.id.id_tv_created_at_cc);
            id_tv_purchase_records_cc = findViewById(R.id.id_tv_purchase_records_cc);
            id_tv_stick_label_cc = findViewById(R.id.id_tv_stick_label_cc);
            id_tv_ask_for_help_cc = findViewById(R.id.id_tv_ask_for_help_cc);
        }

        /**
         * A tap on the row body adds nothing to the base behaviour; all actions go through the
         * row's buttons.
         */
        @Override
        public void onItemViewClick(GoldConsultantHelpList data) {
            super.onItemViewClick(data);

        }


        /**
         * Rebuilds the tag flow from attrList and, after layout, shows a down arrow when the tags
         * wrap onto more than one line. Removing all views first keeps a recycled holder from
         * stacking the previous item's tags.
         */
        private void initTagData(FlowLayout attrLayoutGcl, ImageView labelArrowDownGcl, ImageView labelArrowUpGcl, List<String> attrList) {

            attrLayoutGcl.removeAllViews();
            for (int i = 0; i < attrList.size(); i++) {
                TextView attrTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.gchl_label_tv_view, attrLayoutGcl, false);
                attrTv.setText(attrList.get(i));
                attrTv.setOnClickListener(view -> {
                });
                attrLayoutGcl.addView(attrTv);
            }

            // post runs the line check after the newly added tags have had a chance to lay out,
            // and mLineHeight.size() is taken as the number of lines.
            attrLayoutGcl.post(() -> {
                int lineCount = attrLayoutGcl.mLineHeight.size();
                if (lineCount > 1) {
                    labelArrowDownGcl.setVisibility(View.VISIBLE);
                } else {
                    labelArrowDownGcl.setVisibility(View.GONE);
                }
                // The up arrow always starts hidden, so the list is offered in its collapsed state
                // after each bind.
                labelArrowUpGcl.setVisibility(View.GONE);
                // 点击下箭头
                labelArrowDownGcl.setOnClickListener(view -> {
                    labelArrowDownGcl.setVisibility(View.GONE);
                    labelArrowUpGcl.setVisibility(View.VISIBLE);
                    // Expanding replaces the layout params with MATCH_PARENT width and
                    // WRAP_CONTENT height so that every line of tags shows.
                    attrLayoutGcl.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                });
                // 点击上箭头
                labelArrowUpGcl.setOnClickListener(view -> {
                    labelArrowDownGcl.setVisibility(View.VISIBLE);
                    labelArrowUpGcl.setVisibility(View.GONE);
                    ViewGroup.LayoutParams linearParams = attrLayoutGcl.getLayoutParams();
                    // Collapsing sets the height to one line's share of the current height, using
                    // the lineCount captured when the check was posted; for example, 90 px over 3
                    // lines gives 30 px. The up arrow only becomes visible from the down arrow,
                    // which is shown only when lineCount > 1.
                    linearParams.height = attrLayoutGcl.getHeight() / lineCount;
                    attrLayoutGcl.setLayoutParams(linearParams);
                });
            });
        }

    }
}
