/*
 * Shows promotable goods in item_extension_product_list rows and sends a tap to the screen for the
 * goods' kind. Each bind sets title and price and loads the same cover twice, a blurred copy
 * behind and a plain copy on top. It then shows or hides a free tip based on the price. The tap
 * handler switches on promote_goods_type and passes goods_id under the extra key of the chosen
 * target, or hands it to AppUtils helpers. A type that matches no case makes the tap do nothing.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.BlurTransformation;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.AppointmentDetailsActivity;
import com.galvotia.view.find.AppointmentEventsDetailsActivity;
import com.galvotia.view.find.ColumnGiftPackageActivity;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.MechanismDataBaseDetailsActivity;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.ShoppingMallDetailsActivity;
import com.galvotia.view.find.XLZVideoDetailActivity;
import com.galvotia.view.find.bean.ExtensionPurchase;

import java.util.List;

/**
 * @description: 推广购买列表适配器
 */

public class ExtensionPurchaseAdapter extends RecyclerView.Adapter<ExtensionPurchaseAdapter.MyViewHolder> {

    private List<ExtensionPurchase> mData;
    /**
     * Typed as Activity because the tap handler starts screens with it and sets no
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a non-Activity context.
     */
    private Activity mContext;

    public ExtensionPurchaseAdapter(List<ExtensionPurchase> mData, Activity mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public ExtensionPurchaseAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_extension_product_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ExtensionPurchaseAdapter.MyViewHolder holder, int position) {
        String cover = mData.get(position).getCover();
        String price = mData.get(position).getPrice();
        String title = mData.get(position).getTitle();
        // Declared final so the click lambda captures the id and type of this bind.
        final String goods_id = mData.get(position).getGoods_id();
        final String promote_goods_type = mData.get(position).getPromote_goods_type();


        holder.id_tv_title_epl.setText(title);
        holder.id_tv_price_epl.setText(price);
        // Background layer: the cover is blurred by BlurTransformation, whose first argument is
        // the widget_size_2 dimension in pixels cut to a whole number by the int cast (2.75
        // becomes 2). Nothing is stored in the disk cache.
        Glide.with(mContext)
                .load(cover)
                .apply(RequestOptions.bitmapTransform(
                        new BlurTransformation((int) mContext.getResources().getDimension(R.dimen.widget_size_2), 8))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.placeholder))
                .into(holder.id_iv_cover_bg_epl);
        // Foreground layer: the same cover URL is loaded again without a transformation, as a
        // separate request for the second view.
        Glide.with(mContext)
                .load(cover)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.placeholder))
                .into(holder.id_iv_cover_epl);
        // The tip is shown only when the price parses to zero, such as "0" or "0.00". A price like
        // "9.9" makes it INVISIBLE, which keeps its layout space. An empty or null price leaves
        // the tip's visibility unchanged.
        if (!TextUtils.isEmpty(price)) {
            if (Float.parseFloat(price) == 0) {
                holder.id_tv_free_tip.setVisibility(View.VISIBLE);
            } else {
                holder.id_tv_free_tip.setVisibility(View.INVISIBLE);
            }
        }

        //点击事件
        holder.itemView.setOnClickListener(v -> {
            // Each case maps one type string to a destination. The extra key differs by target
            // (shopping_id, video_id, meets_id, rep_id, uid, activityId), so a new case must use
            // the key its target expects.
            switch (promote_goods_type) {
                case "goods_physical"://实物商品
                    Intent intentShopping = new Intent(mContext, ShoppingMallDetailsActivity.class);
                    intentShopping.putExtra("shopping_id", goods_id);
                    mContext.startActivity(intentShopping);
                    break;
                case "goods_live"://直播
                    // Live goods open through AppUtils.initGoodLive with the same trailing
                    // arguments that FindVideoListAdapter uses.
                    AppUtils.initGoodLive(mContext, goods_id, 2, 1);
                    break;
                case "goods_video"://视频
                    Intent intentXLZVideo = new Intent(mContext, XLZVideoDetailActivity.class);
                    intentXLZVideo.putExtra("video_id", goods_id);
                    mContext.startActivity(intentXLZVideo);
                    break;
                case "goods_meet"://见面会
                    // Meet and appointment goods both pass the id as meets_id but open different
                    // screens.
                    Intent intentMeet = new Intent(mContext, AppointmentEventsDetailsActivity.class);
                    intentMeet.putExtra("meets_id", goods_id);
                    mContext.startActivity(intentMeet);
                    break;
                case "goods_appoint"://约见面
                    Intent intentAppoint = new Intent(mContext, AppointmentDetailsActivity.class);
                    intentAppoint.putExtra("meets_id", goods_id);
                    mContext.startActivity(intentAppoint);
                    break;
                case "goods_repository"://资料
                    Intent intentMechanismDataBase = new Intent(mContext, MechanismDataBaseDetailsActivity.class);
                    intentMechanismDataBase.putExtra("rep_id", goods_id);
                    // Besides the goods id, the database screen also gets the mechanism id stored
                    // in shared preferences.
                    intentMechanismDataBase.putExtra("mechanisms_id", SharedPreferencesUtil.getMechanismId(mContext));
                    mContext.startActivity(intentMechanismDataBase);
                    break;
                case "goods_crowdfunding"://众筹
                    // Crowdfunding opens nothing; a tap only shows a toast in the
                    // toast_color_correct colour.
                    ToastUtil.showCustomToast(mContext, "尽请期待", mContext.getResources().getColor(R.color.toast_color_correct));
                    break;
                case "goods_vip"://专栏
                    // The column case and the institution-column case open their screens without
                    // passing goods_id.
                    Intent intentColumnGift = new Intent(mContext, ColumnGiftPackageActivity.class);
                    mContext.startActivity(intentColumnGift);
                    break;
                case "goods_task"://任务
                    AppUtils.initTaskInfo(mContext, goods_id);
                    break;
                case "goods_svip"://机构专栏
                    Intent intentMechanismSVip = new Intent(mContext, MechanismSVIPActivity.class);
                    mContext.startActivity(intentMechanismSVip);
                    break;
                case "goods_agent"://代理
                    // The agent case ignores goods_id and passes only the Activity to
                    // AppUtils.initPageEquity.
                    AppUtils.initPageEquity(mContext);
                    break;
                case "goods_teacher"://老师
                    Intent intentPersonalHome = new Intent(mContext, PersonalHomeActivity.class);
                    intentPersonalHome.putExtra("uid", goods_id);
                    mContext.startActivity(intentPersonalHome);
                    break;
                case "goods_activity"://活动
                    Intent intentEvents = new Intent(mContext, EventsHomeDetailsActivity.class);
                    intentEvents.putExtra("activityId", goods_id);
                    mContext.startActivity(intentEvents);
                    break;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Static, so it holds no reference to the adapter; the five views are looked up once here.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_iv_cover_bg_epl;
        private RoundImageView id_iv_cover_epl;
        private TextView id_tv_title_epl;
        private TextView id_tv_price_epl;
        private TextView id_tv_free_tip;


        MyViewHolder(View itemView) {
            super(itemView);
            id_iv_cover_bg_epl = itemView.findViewById(R.id.id_iv_cover_bg_epl);
            id_iv_cover_epl = itemView.findViewById(R.id.id_iv_cover_epl);
            id_tv_title_epl = itemView.findViewById(R.id.id_tv_title_epl);
            id_tv_price_epl = itemView.findViewById(R.id.id_tv_price_epl);
            id_tv_free_tip = itemView.findViewById(R.id.id_tv_free_tip);
        }
    }
}
