/*
 * Binds each help-confirmation row in a recycler list. The adapter stores the host Activity and a
 * single reward ratio and hands both to every holder it creates. Each holder looks up its views
 * once in onInitializeView, and setData then fills the nickname, phone, avatar and ratio text and
 * wires three click actions. Two of those actions work only when the host is a
 * HelpConfirmationListActivity, which then opens its own explanation or ratio dialog. The delete
 * action opens a confirmation dialog keyed by the row's id.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.HelpConfirmationListDelDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.HelpConfirmationListActivity;
import com.galvotia.view.personal.bean.GoldConsultantHelpList;

public class HelpConfirmationListAdapter extends RecyclerAdapter<GoldConsultantHelpList> {

    private Activity mContext;
    /**
     * A single ratio is shared by all rows, so every row shows the same value when bound.
     */
    private int mRewardRatio;

    public HelpConfirmationListAdapter(Activity context, int rewardRatio) {
        super(context);
        mContext=context;
        mRewardRatio=rewardRatio;
    }

    @Override
    public BaseViewHolder<GoldConsultantHelpList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new HelpConfirmationListHolder(parent,mContext,mRewardRatio);
    }

    /**
     * setData writes into the view fields that onInitializeView assigns, so those lookups have to
     * exist before any binding.
     */
    public static class HelpConfirmationListHolder extends BaseViewHolder<GoldConsultantHelpList> {

        Activity mContext;
        int mRewardRatio;
        RoundImageView id_riv_avatar_hcl;
        TextView id_tv_nickname_hrr;
        TextView id_tv_mobile_hrr;
        TextView id_tv_explanation_bonus_proportion_hcl;
        LinearLayout id_ll_adjust_scale_hcl;
        TextView id_tv_adjust_scale_hcl;
        EditText id_et_record_hcl;
        ImageView id_iv_deletion_hcl;

        HelpConfirmationListHolder(ViewGroup parent, Activity context, int rewardRatio) {
            super(parent,R.layout.item_help_confirmation_list);
            mContext=context;
            mRewardRatio=rewardRatio;
        }

        @Override
        public void setData(GoldConsultantHelpList data) {
            super.setData(data);

            //头像
            String url=data.getAvatar();
            String nickName=data.getNickname();
            String mobile=data.getMobile();

            // Concatenating with an empty string turns the int into text. Passing the int straight
            // to setText would make Android read it as a string resource id.
            id_tv_adjust_scale_hcl.setText(""+mRewardRatio);
            id_tv_nickname_hrr.setText(nickName);
            id_tv_mobile_hrr.setText(mobile);
            // Disk caching is off, so avatars are not stored on disk and a fresh load fetches the
            // URL again. The placeholder image shows while the image loads.
            Glide.with(mContext)
                    .load(url)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.consultant_default_avatar_bg)
                    )
                    .into(id_riv_avatar_hcl);

            // Listeners are replaced on every bind so they capture the current row's data. If the
            // host is any other Activity, the tap does nothing.
            id_tv_explanation_bonus_proportion_hcl.setOnClickListener(view->{
                if(mContext instanceof  HelpConfirmationListActivity){
                    ((HelpConfirmationListActivity) mContext).initExplanationBonusProportion();
                }
            });

            id_iv_deletion_hcl.setOnClickListener(view->{
                // The dialog is built with the id of the item bound to this row. Back or a tap
                // outside the dialog dismisses it.
                HelpConfirmationListDelDialog helpConfirmationListDelDialog=new HelpConfirmationListDelDialog(mContext,data.getId())
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true);
                helpConfirmationListDelDialog.show();
            });

            // The Activity receives the row's ratio TextView rather than a number, so whatever it
            // does with a chosen ratio acts on that view.
            id_ll_adjust_scale_hcl.setOnClickListener(view->{
                if(mContext instanceof  HelpConfirmationListActivity){
                    ((HelpConfirmationListActivity) mContext).initRewardRatioDialog(id_tv_adjust_scale_hcl);
                }
            });
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // The casts must match the view types declared in item_help_confirmation_list, or the
            // lookup fails with a ClassCastException.
            id_riv_avatar_hcl = (RoundImageView) findViewById(R.id.id_riv_avatar_hcl);
            id_tv_nickname_hrr = (TextView) findViewById(R.id.id_tv_nickname_hrr);
            id_tv_mobile_hrr = (TextView) findViewById(R.id.id_tv_mobile_hrr);
            id_tv_explanation_bonus_proportion_hcl = (TextView) findViewById(R.id.id_tv_explanation_bonus_proportion_hcl);
            id_ll_adjust_scale_hcl = (LinearLayout) findViewById(R.id.id_ll_adjust_scale_hcl);
            id_tv_adjust_scale_hcl = (TextView) findViewById(R.id.id_tv_adjust_scale_hcl);
            id_et_record_hcl = (EditText) findViewById(R.id.id_et_record_hcl);
            id_iv_deletion_hcl = (ImageView) findViewById(R.id.id_iv_deletion_hcl);
        }

        @Override
        public void onItemViewClick(GoldConsultantHelpList pojo) {
            super.onItemViewClick(pojo);
        }
    }
}
