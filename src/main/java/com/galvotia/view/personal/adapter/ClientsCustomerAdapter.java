/*
 * Binds one row per customer: avatar, nickname, mobile, bind time, a collapsible area of tags, and
 * three action texts whose look and behaviour depend on whether help was already asked and on the
 * data's isShow flag. The holder gets the hosting Activity, used to load images and start screens,
 * and the Fragment, which receives tag edits and row taps only when it is a
 * ClientsCustomerFragment. While isShow is true the action texts ignore taps and the row shows a
 * checkbox whose state is written back into the data object. A changed flag takes effect at the
 * next tap without rebinding.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.view.FlowLayout;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.GoldAdvisorListActivity;
import com.galvotia.view.personal.OwnerQueryActivity;
import com.galvotia.view.personal.bean.GoldConsultantHelpList;
import com.galvotia.view.personal.fragment.ClientsCustomerFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * C端用户
 */
public class ClientsCustomerAdapter extends RecyclerAdapter<GoldConsultantHelpList> {

    /**
     * Used as the Context for Glide and inflation and to start the follow-up screens.
     */
    private Activity mContext;
    /**
     * Passed to every holder; callbacks reach it only when it is a ClientsCustomerFragment.
     */
    private Fragment mFragment;

    public ClientsCustomerAdapter(Activity context, Fragment fragment) {
        super(context);
        mContext = context;
        mFragment = fragment;
    }

    @Override
    public BaseViewHolder<GoldConsultantHelpList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same Activity and Fragment, so all rows report to one fragment.
        return new ClientsCustomerHolder(parent, mContext, mFragment);
    }

    public static class ClientsCustomerHolder extends BaseViewHolder<GoldConsultantHelpList> {

        Activity mContext;
        Fragment mFragment;
        RoundImageView id_riv_avatar_cc;//头像
        TextView id_tv_nickname_cc;//昵称
        FrameLayout id_fl_user_tag_bg_cc;
        FlowLayout id_fl_user_tag_cc;
        ImageView id_iv_label_arrow_down_cc;
        ImageView id_iv_label_arrow_up_cc;
        TextView id_tv_mobile_cc;//手机号
        TextView id_tv_created_at_cc;//绑定时间
        TextView id_tv_purchase_records_cc;//购买记录
        TextView id_tv_stick_label_cc;//贴标签
        TextView id_tv_ask_for_help_cc;//求助
        CheckBox id_ch_selected_cc;//选中
        ImageView id_iv_no_selected_cc;//未选中

        ClientsCustomerHolder(ViewGroup parent, Activity context, Fragment fragment) {
            super(parent, R.layout.item_clients_customer);
            mContext = context;
            mFragment = fragment;
        }

        @Override
        public void setData(GoldConsultantHelpList data) {
            super.setData(data);
            // The avatar below is loaded with disk caching off, so it is not stored on disk
            // between binds; the placeholder shows until the image arrives.
            String avatar = data.getAvatar();//头像
            String nickname = data.getNickname();//昵称
            String mobile = data.getMobile();//手机号
            String created_at = data.getCreated_at();//绑定时间
            String user_tag = data.getUser_tag();//标签
            // Only 1 counts as already asked in the display, while the ask-for-help tap acts only
            // on 0, so any other value looks un-asked but does nothing when tapped.
            int is_helper = data.getIs_helper();//是否求助过 0否 1是

            //头像
            Glide.with(mContext).load(avatar)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.consultant_default_avatar_bg))
                    .into(id_riv_avatar_cc);
            //标签
            if (!TextUtils.isEmpty(user_tag)) {
                // A malformed tag string is logged and hides the tag area.
                try {
                    // The tag string must be a JSON array of objects with a "tag_name" string,
                    // e.g. [{"tag_name":"A"},{"tag_name":"B"}] gives ["A","B"]; an entry without
                    // tag_name throws.
                    List<String> tagName = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(user_tag);
                    // An empty array "[]" hides the area; the area is made visible before the
                    // loop, so a throw inside the loop is undone by the catch.
                    if (jsonArray.length() > 0) {
                        id_fl_user_tag_bg_cc.setVisibility(View.VISIBLE);
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            tagName.add(jsonObject.getString("tag_name"));
                        }
                        //流式布局
                        initTagData(id_fl_user_tag_cc, id_iv_label_arrow_down_cc, id_iv_label_arrow_up_cc, tagName);
                    } else {
                        id_fl_user_tag_bg_cc.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    id_fl_user_tag_bg_cc.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else {
                id_fl_user_tag_bg_cc.setVisibility(View.GONE);
            }

            // Four looks: asked with isShow hides the checkbox, shows id_iv_no_selected_cc and
            // greys all three texts; asked without isShow hides both and greys only the ask text;
            // not asked with isShow shows the checkbox and greys all three; not asked without
            // isShow is all black with neither box. Each branch sets all six views it touches, so
            // a recycled row never keeps the previous customer's look.
            if (is_helper == 1) {
                //已求助过，置灰
                id_tv_ask_for_help_cc.setText("已求助");
                id_tv_ask_for_help_cc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_tv_purchase_records_cc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                id_tv_stick_label_cc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                id_ch_selected_cc.setVisibility(View.GONE);
                if (data.isShow()) {
                    id_iv_no_selected_cc.setVisibility(View.VISIBLE);
                    //字体置灰，无选中框
                    id_tv_purchase_records_cc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                    id_tv_stick_label_cc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                } else {
                    id_iv_no_selected_cc.setVisibility(View.GONE);
                    //字体黑色，无选中框
                    id_tv_purchase_records_cc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    id_tv_stick_label_cc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
            } else {
                id_iv_no_selected_cc.setVisibility(View.GONE);
                id_tv_ask_for_help_cc.setText("求助成交");
                id_tv_ask_for_help_cc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                if (data.isShow()) {
                    //字体置灰，显示选中框
                    id_ch_selected_cc.setVisibility(View.VISIBLE);
                    id_tv_purchase_records_cc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                    id_tv_stick_label_cc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                    id_tv_ask_for_help_cc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                } else {
                    //字体黑色，无选中框
                    id_ch_selected_cc.setVisibility(View.GONE);
                    id_tv_purchase_records_cc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    id_tv_stick_label_cc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    id_tv_ask_for_help_cc.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
            }

            //求助
            id_tv_ask_for_help_cc.setOnClickListener(v -> {
                // Each action listener checks isShow at tap time rather than at bind time, so
                // switching the flag on the data stops the actions without a rebind.
                if (data.isShow()) {
                    return;
                }
                // Only customers not yet asked start the flow; any other value makes the tap do
                // nothing.
                if (is_helper == 0) {
                    List<String> agentHelpUsersUid = new ArrayList<>();
                    agentHelpUsersUid.add(data.getUid());
                    // The uid is handed over through the static AppUtils field, not the Intent
                    // extras, replacing any earlier list, so each tap leaves exactly this one uid
                    // there.
                    AppUtils.agentHelpUsersUid = agentHelpUsersUid;
                    if (AppUtils.agentHelpUsersUid.size() == 0) {
                        return;
                    }
                    Intent intent = new Intent(mContext, GoldAdvisorListActivity.class);
                    mContext.startActivity(intent);
                }
            });

            //购买记录
            id_tv_purchase_records_cc.setOnClickListener(v -> {
                if (data.isShow()) {
                    return;
                }
                // Opens the purchase-record search with type 1 and the customer's mobile as
                // extras.
                Intent intent = new Intent(mContext, OwnerQueryActivity.class);
                intent.putExtra("type", 1);//搜索类型
                intent.putExtra("mobile", data.getMobile());
                mContext.startActivity(intent);
            });

            //贴标签
            id_tv_stick_label_cc.setOnClickListener(view -> {
                if (data.isShow()) {
                    return;
                }
                // The index passed is one less than this holder's adapter position, while
                // onItemViewClick passes the position unchanged; the tag argument is the raw JSON
                // string from the data.
                if (mFragment instanceof ClientsCustomerFragment) {
                    ((ClientsCustomerFragment) mFragment).showCustomerLabelDialog(data.getUser_tag(), data.getUid(), getAdapterPosition() - 1);
                }
            });

            // Plain texts are set every bind, so a recycled row shows only the current customer.
            id_tv_nickname_cc.setText(nickname);//名字
            id_tv_mobile_cc.setText(mobile);//手机号
            id_tv_created_at_cc.setText("绑定时间：" + created_at);//绑定时间
            // The listener is replaced before setChecked runs below, so restoring the box state
            // fires only this row's listener and cannot write into the data of the customer the
            // view showed before recycling.
            id_ch_selected_cc.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    data.setChecked(true);
                } else {
                    data.setChecked(false);
                }
            });
            // Setting the stored value also fires the listener above, which writes the same value
            // back.
            id_ch_selected_cc.setChecked(data.isChecked());//设置是否选中
        }

        /**
         * Fills the view fields setData writes to; each id must exist in item_clients_customer.
         */
        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_avatar_cc = findViewById(R.id.id_riv_avatar_cc);//头像
            id_tv_nickname_cc = findViewById(R.id.id_tv_nickname_cc);//昵称
            id_fl_user_tag_bg_cc = findViewById(R.id.id_fl_user_tag_bg_cc);
            id_fl_user_tag_cc = findViewById(R.id.id_fl_user_tag_cc);
            id_iv_label_arrow_down_cc = findViewById(R.id.id_iv_label_arrow_down_cc);
            id_iv_label_arrow_up_cc = findViewById(R.id.id_iv_label_arrow_up_cc);
            id_tv_mobile_cc = findViewById(R.id.id_tv_mobile_cc);//手机号
            id_tv_created_at_cc = findViewById(R.id.id_tv_created_at_cc);//绑定时间
            id_tv_purchase_records_cc = findViewById(R.id.id_tv_purchase_records_cc);//购买记录
            id_tv_stick_label_cc = findViewById(R.id.id_tv_stick_label_cc);//贴标签
            id_tv_ask_for_help_cc = findViewById(R.id.id_tv_ask_for_help_cc);//求助
            id_ch_selected_cc = findViewById(R.id.id_ch_selected_cc);//选中
            id_iv_no_selected_cc = findViewById(R.id.id_iv_no_selected_cc);//未选中
        }

        @Override
        public void onItemViewClick(GoldConsultantHelpList data) {
            super.onItemViewClick(data);
            // Row taps reach the fragment only for customers not yet asked; asked rows get only
            // the base class handling.
            if (data.getIs_helper() == 0) {//是否求助过 0否 1是
                if (mFragment instanceof ClientsCustomerFragment) {
                    ((ClientsCustomerFragment) mFragment).initAdapterClick(getAdapterPosition());
                }
            }
        }

        /**
         * 流式布局
         */
        private void initTagData(FlowLayout mFlowLayout, ImageView id_tv_label_arrow_down, ImageView id_tv_label_arrow_up, List<String> pQuBean) {
            //去除全部的子view，否则会出现重复的情况
            mFlowLayout.removeAllViews();


            // One TextView per tag, inflated unattached so addView places it; the empty click
            // listener makes each tag clickable, so its taps stay with the tag instead of the row.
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
                // Runs after the flow layout has laid out the new tags; the size of mLineHeight
                // serves as the row count, which both arrow handlers capture.
                final int lineNum = mFlowLayout.mLineHeight.size();

                // Only more than one row shows the expand arrow; a single row needs no toggle.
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
                    // Expanding swaps the arrows and installs new FrameLayout params, full width
                    // and wrap-content height, so every row shows.
                    id_tv_label_arrow_down.setVisibility(View.GONE);
                    id_tv_label_arrow_up.setVisibility(View.VISIBLE);
                    mFlowLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                });
                //点击向上的箭头,收起为一行的高度
                id_tv_label_arrow_up.setOnClickListener(v -> {
                    id_tv_label_arrow_down.setVisibility(View.VISIBLE);
                    id_tv_label_arrow_up.setVisibility(View.GONE);
                    ViewGroup.LayoutParams lp = mFlowLayout.getLayoutParams();
                    // Collapsing divides the current height evenly by the captured row count, e.g.
                    // 3 rows at 144 px give 48 px, which assumes rows of equal height.
                    lp.height = mFlowLayout.getHeight() / lineNum;
                    mFlowLayout.setLayoutParams(lp);
                });

            });


        }

    }

}
