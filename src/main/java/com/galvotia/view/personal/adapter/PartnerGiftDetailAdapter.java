/*
 * Shows the people listed in a partner gift detail, one IAmAgent per row: avatar, nickname, phone
 * and creation time. The adapter creates a PartnerGiftDetailHolder for every view type. The
 * holder's setData fills the views that onInitializeView looked up.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.IAmAgent;

public class PartnerGiftDetailAdapter extends RecyclerAdapter<IAmAgent> {

    private Context mContext;

    public PartnerGiftDetailAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<IAmAgent> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new PartnerGiftDetailHolder(parent, mContext);
    }

    /**
     * Inner, non-static holder that keeps its own Context reference for Glide loads.
     */
    public class PartnerGiftDetailHolder extends BaseViewHolder<IAmAgent> {

        Context mContext;

        /**
         * 头像
         */
        RoundImageView id_riv_details_head;

        /**
         * 昵称
         */
        TextView id_tv_details_title;

        /**
         * 手机号
         */
        TextView id_tv_details_phone;

        /**
         * 创建时间
         */
        TextView id_tv_details_date;

        public PartnerGiftDetailHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_gift_details);
            mContext = context;
        }

        @Override
        public void setData(final IAmAgent data) {
            super.setData(data);
            String avatar = data.getAvatar();
            String created_at = data.getCreated_at();
            String mobile = data.getMobile();
            String nick_name = data.getNick_name();

            id_tv_details_title.setText(nick_name);
            // The phone is shown after a "电话：" prefix; by Java string concatenation, a null mobile
            // appears as "电话：null".
            id_tv_details_phone.setText("电话：" + mobile);
            id_tv_details_date.setText(created_at);

            // The avatar is never written to disk cache, and the default head picture is shown
            // while it loads.
            Glide.with(mContext)
                    .load(avatar)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.default_head_picture)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)) //禁用磁盘缓存
                    .into(id_riv_details_head);

        }

        /**
         * Looks up the four views; setData relies on them having been set here.
         */
        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_details_head = (RoundImageView) findViewById(R.id.id_riv_details_head);
            id_tv_details_title = (TextView) findViewById(R.id.id_tv_details_title);
            id_tv_details_phone = (TextView) findViewById(R.id.id_tv_details_phone);
            id_tv_details_date = (TextView) findViewById(R.id.id_tv_details_date);
        }

        /**
         * A row tap does nothing beyond the base class handling.
         */
        @Override
        public void onItemViewClick(final IAmAgent data) {
            super.onItemViewClick(data);
        }
    }

}
