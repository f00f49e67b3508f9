/*
 * Binds live-stream listing rows: each LiveBringGoods item fills a card with a cover, an avatar, a
 * title, a nickname, a viewer count, an optional status badge and an optional price. The adapter
 * only creates holders. Each holder looks up its views in onInitializeView, and setData then fills
 * them for each item. The cover is sized to half the screen width less a margin, keeping the
 * item's aspect ratio. Tapping a row sends a visitor with no stored token to the quick-login
 * screen; otherwise the item id goes to AppUtils.initGoodLive.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.bean.LiveBringGoods;

/**
 * 机构直播Adapter
 */
public class MechanismLiveListingsAdapter extends RecyclerAdapter<LiveBringGoods> {

    /**
     * Kept as an Activity so holders can load images with Glide and start activities from it.
     */
    private Activity mContext;

    public MechanismLiveListingsAdapter(Activity context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<LiveBringGoods> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the same activity, which it needs for the screen width, image loading
        // and navigation on click.
        return new MechanismLiveListingsHolder(parent, mContext);
    }

    public static class MechanismLiveListingsHolder extends BaseViewHolder<LiveBringGoods> {

        Activity mContext;
        RoundImageView id_riv_cover_ll, id_riv_avatar_ll;
        TextView id_tv_live_preheat_ll, id_tv_viewers_ll, id_tv_title_ll, id_tv_nickname_ll, id_tv_price_mll;

        MechanismLiveListingsHolder(ViewGroup viewGroup, Activity context) {
            super(viewGroup, R.layout.item_mechanism_live_listings);
            mContext = context;
        }

        @Override
        public void setData(LiveBringGoods data) {
            super.setData(data);

            String cover = data.getCover();
            String title = data.getTitle();
            String user_nickname = data.getUser_nickname();
            String user_avatar = data.getUser_avatar();
            String viewers = data.getViewers();
            String status = data.getStatus();
            String price = data.getPrice();

            // Only status "0" and "5" show the badge, with the preheat or replay text. Any other
            // value, including empty, hides it, so a recycled row drops an earlier badge.
            if (!TextUtils.isEmpty(status)) {
                if (status.equals("0")) {
                    // 预热页
                    id_tv_live_preheat_ll.setText("预热");
                    id_tv_live_preheat_ll.setVisibility(View.VISIBLE);
                } else if (status.equals("5")) {
                    // 回看页
                    id_tv_live_preheat_ll.setText("回看");
                    id_tv_live_preheat_ll.setVisibility(View.VISIBLE);
                } else {
                    id_tv_live_preheat_ll.setVisibility(View.GONE);
                }
            } else {
                id_tv_live_preheat_ll.setVisibility(View.GONE);
            }

            // The price shows only when it parses as a float above zero, so "0" or "0.00" hide it.
            // The text keeps the raw string, so "19.9" becomes ￥19.9. A value that does not parse
            // as a float makes parseFloat throw.
            if (!TextUtils.isEmpty(price)) {
                float price_mLL = Float.parseFloat(price);
                if (price_mLL > 0) {
                    id_tv_price_mll.setVisibility(View.VISIBLE);
                    id_tv_price_mll.setText("￥" + price);
                } else {
                    id_tv_price_mll.setVisibility(View.GONE);
                }
            } else {
                id_tv_price_mll.setVisibility(View.GONE);
            }

            // 图片
            if (data.getHeight() != 0) {
                ViewGroup.LayoutParams para = id_riv_cover_ll.getLayoutParams();
                // The column width is half the screen width less 48 px. On a 1080 px screen with
                // an item 258 wide and 300 high, the scale is 516 / 258 = 2.0 and the cover height
                // becomes 600 px.
                float scale = (((getScreenWidth(mContext) - 48) / 2.0F) / data.getWidth());
                para.height = (int) (data.getHeight() * scale); // 高度设置为比例宽*屏幕宽
                id_riv_cover_ll.setLayoutParams(para);

                // The override uses the view's layout size, so Glide decodes the image at the size
                // the row will show.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.mipmap.placeholder)
                        .centerCrop()
                        .override(para.width, para.height);
                Glide.with(mContext).load(cover).apply(options).into(id_riv_cover_ll);
            } else {
                // Without a height, the cover keeps its layout size and the image loads with no
                // crop or resize.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.mipmap.placeholder);
                Glide.with(mContext).load(cover).apply(options).into(id_riv_cover_ll);
            }

            // The avatar is decoded at 36 x 36 and is not stored in the disk cache.
            RequestOptions options =  new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.default_head_picture)
                    .override(36, 36);
            Glide.with(mContext).load(user_avatar).apply(options).into(id_riv_avatar_ll);
            id_tv_viewers_ll.setText(viewers);
            id_tv_title_ll.setText(title);
            id_tv_nickname_ll.setText(user_nickname);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // setData reads these fields, so these lookups must run before the first bind.
            id_riv_cover_ll = findViewById(R.id.id_riv_cover_ll);
            id_tv_live_preheat_ll = findViewById(R.id.id_tv_live_preheat_ll);
            id_tv_viewers_ll = findViewById(R.id.id_tv_viewers_ll);
            id_tv_title_ll = findViewById(R.id.id_tv_title_ll);
            id_riv_avatar_ll = findViewById(R.id.id_riv_avatar_ll);
            id_tv_nickname_ll = findViewById(R.id.id_tv_nickname_ll);
            id_tv_price_mll = findViewById(R.id.id_tv_price_mll);
        }

        // 获取设备宽度（px）
        int getScreenWidth(Context context) {
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (windowManager != null) {
                // Without a window manager the metrics stay unfilled, and the width comes back as
                // 0.
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            }
            return displayMetrics.widthPixels;
        }

        @Override
        public void onItemViewClick(LiveBringGoods data) {
            super.onItemViewClick(data);
            // The stored token decides the route. An empty token means a visitor, who must log in
            // first; otherwise the live page opens for this item.
            if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
                // 游客
                mContext.startActivity(new Intent(mContext, QuickLoginActivity.class));
            } else {
                // 登录用户
                AppUtils.initGoodLive(mContext, data.getId(), 2, 1);
            }
        }
    }
}
