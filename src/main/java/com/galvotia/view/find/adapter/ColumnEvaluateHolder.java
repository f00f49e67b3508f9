/*
 * Shows one ColumnEvaluate review as avatar, nickname, content and creation time. onInitializeView
 * caches the four views, and setData fills them on each bind.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.view.find.bean.ColumnEvaluate;

/**圈子-详情-评价
 *
 */
public class ColumnEvaluateHolder extends BaseViewHolder<ColumnEvaluate> {
    private RoundImageView id_riv_comment_avatar;
    private TextView tv_to_nickname;
    private TextView tv_to_content;
    private TextView tv_comment_timed;
    Context mContext;

    ColumnEvaluateHolder(ViewGroup parent, Context mContext) {
        super(parent, R.layout.item_xlz_detail_comment);
        this.mContext = mContext;
    }

    @Override
    public void setData(ColumnEvaluate data) {
        super.setData(data);
        String content = data.getContent();
        String nickname = data.getNickname();
        String avatar = data.getAvatar();
        String createAt = data.getCreated_at();
        // An empty or null avatar shows the bundled default picture without starting a Glide load.
        // Setting it explicitly also replaces any image left by an earlier bind. Otherwise the
        // image is decoded at 60×60 px with default caching.
        if(TextUtils.isEmpty(avatar)){
            id_riv_comment_avatar.setImageResource(R.mipmap.default_head_picture);
        }else{
            Glide.with(mContext).load(avatar).apply(new RequestOptions().override(60, 60)).into(id_riv_comment_avatar);
        }
        // Texts are set straight from the bean, so a null nickname, content or time leaves that
        // field empty.
        tv_to_nickname.setText(nickname);
        tv_to_content.setText(content);
        tv_comment_timed.setText(createAt);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        // Each lookup must match an id in item_xlz_detail_comment, because setData assumes all
        // four views are found.
        id_riv_comment_avatar= (RoundImageView)findViewById(R.id.id_riv_comment_avatar);
        tv_to_nickname= (TextView) findViewById(R.id.tv_to_nickname);
        tv_to_content = (TextView) findViewById(R.id.tv_to_content);
        tv_comment_timed = (TextView) findViewById(R.id.tv_comment_timed);
    }

    /**
     * No click handling beyond what the base class does.
     */
    @Override
    public void onItemViewClick(ColumnEvaluate data) {
        super.onItemViewClick(data);

    }
}
