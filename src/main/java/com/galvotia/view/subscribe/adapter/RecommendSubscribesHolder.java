/*
 * Fills one recommended-subscription row from a Subscribes item: the image, the nickname, two text
 * lines chosen by mType, and a price block that can show a struck-through original price. setData
 * relies on the view fields that onInitializeView looks up. A click opens PersonalHomeActivity for
 * the item's uid.
 */
package com.galvotia.view.subscribe.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.subscribe.bean.Subscribes;

public class RecommendSubscribesHolder extends BaseViewHolder<Subscribes> {
    Context mContext;
    /**
     * A value of 1 shows sign, rank, the lesson count and the non-member badge. Any other value
     * shows a lessons-and-learners summary and hides the lesson-count view. The value is fixed per
     * holder, so a reused holder always takes the same branch.
     */
    int mType;

    RoundImageView id_sdv_avatar_rs;
    TextView id_tv_nickname_rs;
    TextView id_tv_rank_rs;
    TextView id_tv_sign_rs;
    TextView id_tv_video_num_rs;
    TextView id_tv_price_rs;
    TextView id_tv_original_price_rs;
    TextView id_tv_non_member_rs;

    public RecommendSubscribesHolder(ViewGroup parent, Context context, int type) {
        super(parent, R.layout.item_recommend_subscribes);
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public void setData(Subscribes data) {
        super.setData(data);
        final String avatar = data.getAvatar();
        final String nickname = data.getNickname();
        final String sign = data.getSign();
        final String price = data.getPrice();
        final String discount_price = data.getDiscount_price();
        final String video_num = data.getVideo_num();
        final String is_have_promotion = data.getIs_have_promotion();
        final String thumb = data.getThumb();

        // Draws the original-price text with a strike-through line.
        id_tv_original_price_rs.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (mType == 1) {
            final String belong_mechanism = data.getBelong_mechanism();
            final String rank = data.getRank();
            // The badge appears only when belong_mechanism is exactly "0". Null, empty or any
            // other value hides it.
            if (!TextUtils.isEmpty(belong_mechanism)) {
                if (belong_mechanism.equals("0")) {
                    id_tv_non_member_rs.setVisibility(View.VISIBLE);
                    id_tv_non_member_rs.setText("非会员");
                } else {
                    id_tv_non_member_rs.setVisibility(View.GONE);
                }
            } else {
                id_tv_non_member_rs.setVisibility(View.GONE);
            }
            id_tv_sign_rs.setText(sign);
            id_tv_rank_rs.setText(rank);
            // For example, video_num "12" gives "  |  12节".
            id_tv_video_num_rs.setText("  |  " + video_num + "节");
        } else {
            final String real_sales_num = data.getReal_sales_num();
            // For example, video_num "12" and real_sales_num "300" give "12节 | 300人已学习".
            id_tv_sign_rs.setText(video_num + "节" +" | " + real_sales_num + "人已学习");
            id_tv_rank_rs.setText(sign);
            id_tv_video_num_rs.setVisibility(View.GONE);
        }

        // Prefers thumb and falls back to avatar when thumb is null or empty. Disk caching is off,
        // so an image missing from the memory cache is fetched again.
        if(TextUtils.isEmpty(thumb)) {
            Glide.with(mContext).load(avatar)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.placeholder)) //图片加载出来前，显示的图片
                    .into(id_sdv_avatar_rs);
        } else {
            Glide.with(mContext).load(thumb)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.placeholder)) //图片加载出来前，显示的图片
                    .into(id_sdv_avatar_rs);
        }
        id_tv_nickname_rs.setText(nickname);
        // equals is called on is_have_promotion, so the field must not be null. Only "1" enters
        // the promotion branch.
        if(is_have_promotion.equals("1")) {
            // A discount counts only when it is non-empty and not the literal text "null". For
            // example, discount "9.9" with price "19.9" shows "￥9.9" next to a struck "￥19.9". A
            // discount of "0" shows only "￥19.9". Non-numeric text makes parseFloat throw
            // NumberFormatException.
            if(!TextUtils.isEmpty(discount_price) && !discount_price.equals("null")) {
                if(Float.parseFloat(discount_price) == 0) {
                    id_tv_price_rs.setText("￥" + price);
                    id_tv_original_price_rs.setVisibility(View.GONE);
                } else {
                    id_tv_price_rs.setText("￥" + discount_price);
                    id_tv_original_price_rs.setText("￥" + price);
                    id_tv_original_price_rs.setVisibility(View.VISIBLE);
                }
            } else {
                // Without a usable discount: a positive price is shown as given, exactly 0 shows
                // "￥0.00", and a negative price hides the price view. An empty price leaves the
                // price text unchanged.
                if (!TextUtils.isEmpty(price)) {
                    double aDouble = Float.parseFloat(price);
                    if (aDouble > 0) {
                        id_tv_price_rs.setVisibility(View.VISIBLE);
                        id_tv_price_rs.setText("￥" + price);
                    } else if (aDouble == 0) {
                        id_tv_price_rs.setText("￥0.00");
                    } else {
                        id_tv_price_rs.setVisibility(View.GONE);
                    }
                }
                id_tv_original_price_rs.setVisibility(View.GONE);
            }
        } else {
            // Without a promotion the price is shown unparsed, so "19.9" becomes "￥19.9". The
            // struck price is hidden.
            id_tv_price_rs.setText("￥" + price);
            id_tv_original_price_rs.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        id_sdv_avatar_rs= (RoundImageView) findViewById(R.id.id_sdv_avatar_rs);
        id_tv_nickname_rs=(TextView)findViewById(R.id.id_tv_nickname_rs);
        id_tv_rank_rs=(TextView)findViewById(R.id.id_tv_rank_rs) ;
        id_tv_sign_rs=(TextView)findViewById(R.id.id_tv_sign_rs) ;
        id_tv_price_rs=(TextView)findViewById(R.id.id_tv_price_rs);
        id_tv_original_price_rs=(TextView)findViewById(R.id.id_tv_original_price_rs);
        id_tv_video_num_rs=(TextView)findViewById(R.id.id_tv_video_num_rs);
        id_tv_non_member_rs=(TextView)findViewById(R.id.id_tv_non_member_rs);
    }

    @Override
    public void onItemViewClick(Subscribes data) {
        super.onItemViewClick(data);
        String uid = data.getUid();
        // Opens the profile screen, passing the item's uid under the extra key "uid".
        Intent intent = new Intent(mContext, PersonalHomeActivity.class);
        intent.putExtra("uid", uid);
        mContext.startActivity(intent);
    }
}
