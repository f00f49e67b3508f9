/*
 * Shows a list of consultants. Each row has an avatar, name, description, a count of closed deals
 * and a help button whose look follows the work status. Status 1 counts as available: the full tag
 * is hidden and the button is blue with white text, while any other status shows the tag and greys
 * the button. Tapping the avatar opens a details dialog, and tapping the button asks the hosting
 * GoldAdvisorListActivity to start a help confirmation for that consultant.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.GoldConsultantDetailsDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.GoldAdvisorListActivity;
import com.galvotia.view.personal.bean.GoldAdvisorList;

public class GoldAdvisorListAdapter extends RecyclerAdapter<GoldAdvisorList> {

    private Activity mContext;

    /**
     * The Activity is kept so holders can load images and open dialogs against it, and so the help
     * button can reach the hosting list screen.
     */
    public GoldAdvisorListAdapter(Activity context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<GoldAdvisorList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new GoldAdvisorListHolder(parent, mContext);
    }

    public static class GoldAdvisorListHolder extends BaseViewHolder<GoldAdvisorList> {
        private Activity mContext;
        RoundImageView id_riv_avatar_gal;
        TextView id_tv_full_gal, id_tv_true_name_gal, id_tv_desc_gal, id_tv_seek_user_gal, id_tv_help_gal;

        /**
         * Inflates item_gold_advisor_list through the base holder. The view fields stay null until
         * onInitializeView runs.
         */
        GoldAdvisorListHolder(ViewGroup parent, Activity context) {
            super(parent, R.layout.item_gold_advisor_list);
            mContext = context;
        }

        @Override
        public void setData(GoldAdvisorList data) {
            super.setData(data);
            String avatar = data.getAvatar();
            String trueName = data.getTrue_name();
            String desc = data.getDesc();
            int workStatus = data.getWork_status();
            String workStatusDesc = data.getWork_status_desc();
            String serviced = data.getServiced();

            Glide.with(mContext).load(avatar).
                    apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.consultant_default_avatar_bg)).into(id_riv_avatar_gal);
            // Each branch sets the tag visibility, the button background and the text colour,
            // because a recycled holder may still carry the other status's look.
            if (workStatus == 1) {
                id_tv_full_gal.setVisibility(View.GONE);
                id_tv_help_gal.setBackgroundResource(R.drawable.ga_item_btn_blue_bg_shape);
                id_tv_help_gal.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                id_tv_full_gal.setVisibility(View.VISIBLE);
                id_tv_help_gal.setBackgroundResource(R.drawable.ga_item_btn_grey_bg_shape);
                id_tv_help_gal.setTextColor(mContext.getResources().getColor(R.color.gray999999));
            }
            // Null or empty status text falls back to the fixed label "客满".
            if (TextUtils.isEmpty(workStatusDesc)) {
                id_tv_full_gal.setText("客满");
            } else {
                id_tv_full_gal.setText(workStatusDesc);
            }
            // A new dialog is built on each tap from the values read at bind time, so it matches
            // what the row shows.
            id_riv_avatar_gal.setOnClickListener(v -> new GoldConsultantDetailsDialog(mContext, avatar, trueName,
                    desc, serviced, workStatus, data.getAdmin_id()).builder()
                    .setCancelable(true)
                    .setCancelable(true)
                    .show());
            id_tv_true_name_gal.setText(trueName);
            id_tv_desc_gal.setText(desc);
            // Serviced is inserted as text, e.g. "12" gives "已成交 12 单".
            id_tv_seek_user_gal.setText("已成交 " + serviced + " 单");

            id_tv_help_gal.setOnClickListener(v -> {
                // The tap does nothing unless the consultant is available and the holder's
                // Activity is a GoldAdvisorListActivity, so a grey button can still be tapped but
                // has no effect.
                if (workStatus == 1 && mContext instanceof GoldAdvisorListActivity) {
                    ((GoldAdvisorListActivity) mContext).initHelpConfirmationList(data.getAdmin_id());
                }
            });
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_avatar_gal = (RoundImageView) findViewById(R.id.id_riv_avatar_gal);
            id_tv_full_gal = (TextView) findViewById(R.id.id_tv_full_gal);
            id_tv_true_name_gal = (TextView) findViewById(R.id.id_tv_true_name_gal);
            id_tv_desc_gal = (TextView) findViewById(R.id.id_tv_desc_gal);
            id_tv_seek_user_gal = (TextView) findViewById(R.id.id_tv_seek_user_gal);
            id_tv_help_gal = (TextView) findViewById(R.id.id_tv_help_gal);
        }

        /**
         * Adds nothing to the base handling of row taps.
         */
        @Override
        public void onItemViewClick(GoldAdvisorList data) {
            super.onItemViewClick(data);

        }
    }
}
