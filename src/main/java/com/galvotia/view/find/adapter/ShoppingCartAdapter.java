/*
 * Renders shopping-cart lines in a RecyclerView and forwards the user's actions on each line back
 * to the hosting cart screen. The adapter creates one holder type, and each holder binds a
 * ShoppingCart item in setData, choosing which price, stock and status views are shown from the
 * item's flags and prices. Checkbox, delete, quantity and spec clicks call methods on
 * ShoppingCartActivity, and only do so when the holder's Activity is that screen. A spec click
 * also fetches the goods' spec and SKU data over the network, marks the line's current choices,
 * adds up stock for each spec value, and opens a spec-selection dialog.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.ShoppingMallSpecificationsDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.ShoppingCartActivity;
import com.galvotia.view.find.ShoppingMallDetailsActivity;
import com.galvotia.view.find.bean.ShoppingCart;
import com.galvotia.view.find.bean.ShoppingMallSpecifications;
import com.galvotia.view.find.bean.Specifications;
import com.galvotia.view.find.bean.SpecificationsDetails;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over ShoppingCart items whose only added job is to build ShoppingCartHolder instances
 * bound to the hosting Activity.
 */
public class ShoppingCartAdapter
        extends RecyclerAdapter<ShoppingCart> {

    /**
     * Kept as an Activity, not a plain Context, because holders start activities, cast it to
     * ShoppingCartActivity and pass it to the dialog.
     */
    private Activity mContext;

    public ShoppingCartAdapter(Activity context) {
        super(context);
        mContext = context;

    }

    /**
     * viewType is ignored, so every row uses the same holder and the item_shopping_cart layout.
     */
    @Override
    public BaseViewHolder<ShoppingCart> onCreateBaseViewHolder(ViewGroup parent, int viewType) {

        return new ShoppingCartHolder(parent, mContext);
    }

    /**
     * Binds one cart line. Its view fields are filled by onInitializeView and then read by setData
     * and the click listeners, so they must be bound before any data is set.
     */
    public static class ShoppingCartHolder
            extends BaseViewHolder<ShoppingCart> {

        FrameLayout id_fl_check_box_sc, id_fl_out_of_stock_sc, id_fl_del_sc, id_fl_price_or_num_sc, id_fl_specifications_hint_sc;// 选中容器、售罄、删除、价格或数量容器、规格提示
        LinearLayout id_ll_normal_price_sc, id_ll_vip_price_sc;// 普通价格容器、VIP价格容器
        ImageView id_iv_unchecked_sc, id_iv_selected_sc, id_iv_cover_sc;// 未选中、已选中、商品封面
        TextView id_tv_title_sc, id_tv_specifications_hint_sc, id_tv_promotion_hint_sc, id_tv_normal_price_sc1, id_tv_price_sc, id_tv_vip_price_sc, id_tv_shopping_num_sc, id_tv_vip_alias_sc;// 商品标题、规格提示、优惠活动提示、原价、正常价、VIP价、购买数量、VIP名称
        TextView id_tv_shopping_jian_sc, id_tv_shopping_jia_sc, id_tv_reselect_sc, id_tv_off_the_shelf_sc;// 加减购买、重选、已下架

        View id_iv_sc_cover_bg_sc;// 灰色背景

        /**
         * The same Activity the adapter holds. Every callback checks it with instanceof before
         * casting, so in any other Activity the clicks do nothing.
         */
        Activity mContext;

        /**
         * The super constructor receives the layout id. The view lookups in onInitializeView
         * depend on the ids inside that layout.
         */
        ShoppingCartHolder(ViewGroup parent, Activity mContext) {
            super(parent, R.layout.item_shopping_cart);
            this.mContext = mContext;
        }

        @Override
        public void setData(ShoppingCart mData) {
            // The base class is called first so it can keep the item before this method reads its
            // fields.
            super.setData(mData);

            String title = mData.getTitle();
            String cover = mData.getCover();
            String num = mData.getNum();
            int select_type = mData.getSelect_type();
            int type = mData.getType();
            int status = mData.getStatus();
            int del_status = mData.getDel_status();
            int stock = mData.getStock();
            int is_activity = mData.getIs_activity();
            int is_vip = mData.getIs_vip();
            int is_mechanism_vip = mData.getIs_mechanism_vip();
            String vip_alias = mData.getVip_alias();
            String sub1 = mData.getSub1();
            String sub2 = mData.getSub2();
            String activity_end_time = mData.getActivity_end_time();
            // Each of these strings must parse as a float. Float.parseFloat throws on null or
            // non-numeric text, and that would abort binding of the row.
            float price = Float.parseFloat(mData.getPrice());
            float activity_price = Float.parseFloat(mData.getActivity_price());
            float vip_price = Float.parseFloat(mData.getVip_price());

            // Any of type, status or del_status being 0 marks the line as off the shelf. In that
            // case price, quantity, promotion and spec controls are hidden and the checkbox has no
            // click listener.
            id_fl_check_box_sc.setOnClickListener(null);
            // Holders are recycled, so the listener is cleared before the branches. Only the
            // in-stock branch sets it again, which means sold-out rows (stock == 0) also end up
            // with an inert checkbox.
            if (type == 0 || status == 0 || del_status == 0) {
                id_tv_off_the_shelf_sc.setVisibility(View.VISIBLE);// 已下架
                id_fl_out_of_stock_sc.setVisibility(View.GONE);// 售罄隐藏
                id_fl_price_or_num_sc.setVisibility(View.GONE);// 价格和购买数量隐藏
                id_tv_promotion_hint_sc.setVisibility(View.GONE);// 优惠活动提示隐藏
                id_fl_specifications_hint_sc.setVisibility(View.GONE);// 规格提示隐藏
                id_tv_title_sc.setTextColor(mContext.getResources().getColor(R.color.gray999999));// 标题文字变灰
                id_iv_sc_cover_bg_sc.setVisibility(View.VISIBLE);// 封面灰色背景显示
            } else {
                // Every view that the off-shelf branch changes is reset here, so a recycled holder
                // doesn't keep a greyed title or cover from its previous item.
                id_tv_title_sc.setTextColor(mContext.getResources().getColor(R.color.color_333333));// 标题文字变黑
                id_iv_sc_cover_bg_sc.setVisibility(View.GONE);// 封面灰色背景隐藏
                id_tv_off_the_shelf_sc.setVisibility(View.GONE);// 已下架隐藏（状态）
                // Shown by default and then hidden again further down when stock is non-zero. The
                // final state is decided by the stock check.
                id_fl_out_of_stock_sc.setVisibility(View.VISIBLE);// 售罄显示
                id_fl_price_or_num_sc.setVisibility(View.VISIBLE);// 价格和购买数量显示
                id_tv_promotion_hint_sc.setVisibility(View.VISIBLE);// 优惠活动提示显示
                id_fl_specifications_hint_sc.setVisibility(View.VISIBLE);// 规格提示显示

                // 显示规格
                if (TextUtils.isEmpty(sub2)) {
                    id_tv_specifications_hint_sc.setText(sub1);
                } else {
                    id_tv_specifications_hint_sc.setText(sub1 + " " + sub2);
                }

                // 是否售罄（库存）
                if (stock == 0) {
                    id_fl_out_of_stock_sc.setVisibility(View.VISIBLE);// 售罄显示
                    id_fl_price_or_num_sc.setVisibility(View.GONE);// 价格和购买数量隐藏
                    id_tv_promotion_hint_sc.setVisibility(View.GONE);// 优惠活动提示隐藏
                    id_fl_specifications_hint_sc.setVisibility(View.VISIBLE);// 规格提示显示
                } else {
                    // 购买数量
                    id_tv_shopping_num_sc.setText(num);
                    id_fl_out_of_stock_sc.setVisibility(View.GONE);// 售罄隐藏

                    // Price choice without a promotion. Floats are turned into text by
                    // concatenation, so 99 shows as "99.0".
                    if (is_activity == 0) {// 无活动
                        id_tv_promotion_hint_sc.setVisibility(View.GONE);// 优惠活动提示隐藏
                        if (is_vip == 0) {// 不是VIP
                            // 设置非VIP的普通价、活动价、VIP价为非VIP的普通价
                            id_ll_vip_price_sc.setVisibility(View.GONE);// VIP价格容器隐藏
                            id_ll_normal_price_sc.setVisibility(View.VISIBLE);// 普通价格容器显示
                            id_tv_normal_price_sc1.setVisibility(View.GONE);// 原价隐藏
                            id_tv_price_sc.setText(price + "");// 普通价
                        } else {// VIP
                            // For example, price 50 and vip_price 60 gives "50.0" in the normal
                            // container, because the lower normal price wins whatever the VIP
                            // flags are.
                            if (price < vip_price) {
                                // 如果普通价小于VIP价则为普通价
                                id_ll_vip_price_sc.setVisibility(View.GONE);// VIP价格容器隐藏
                                id_ll_normal_price_sc.setVisibility(View.VISIBLE);// 普通价格容器显示
                                id_tv_price_sc.setText(price + "");// 普通价
                                id_tv_normal_price_sc1.setVisibility(View.GONE);// 原价隐藏
                            } else {
                                // Only a mechanism VIP sees the VIP container. Example: price 100,
                                // vip_price 80, is_mechanism_vip 1 shows "80.0" and a struck
                                // original "￥100.0". With is_mechanism_vip 0 it shows plain
                                // "100.0".
                                if (is_mechanism_vip == 0) {// 非机构VIP
                                    id_ll_vip_price_sc.setVisibility(View.GONE);// VIP价格容器隐藏
                                    id_ll_normal_price_sc.setVisibility(View.VISIBLE);// 普通价格容器显示
                                    id_tv_price_sc.setText(price + "");// 普通价
                                    id_tv_normal_price_sc1.setVisibility(View.GONE);// 原价隐藏
                                } else {
                                    id_ll_vip_price_sc.setVisibility(View.VISIBLE);// VIP价格容器显示
                                    id_ll_normal_price_sc.setVisibility(View.GONE);// 普通价格容器隐藏
                                    id_tv_vip_price_sc.setText(vip_price + "");// VIP价格
                                    id_tv_normal_price_sc1.setText("￥" + price);// 非VIP价
                                    id_tv_normal_price_sc1.setVisibility(View.VISIBLE);// 非VIP价显示
                                }
                            }
                        }
                    } else { // 有活动
                        // With a promotion the original-price line is always hidden, including in
                        // the VIP-container branch below, and the hint text embeds
                        // activity_end_time exactly as received.
                        id_tv_promotion_hint_sc.setVisibility(View.VISIBLE);// 优惠活动提示显示
                        id_tv_normal_price_sc1.setVisibility(View.GONE);// 原价隐藏
                        id_tv_promotion_hint_sc.setText("限时促销 " + activity_end_time + " 结束");

                        if (is_vip == 0) {// 不是VIP
                            // 设置非VIP的普通价、活动价、VIP价为非VIP的普通价和活动价相比较的较小值
                            id_ll_vip_price_sc.setVisibility(View.GONE);// VIP价格容器隐藏
                            id_ll_normal_price_sc.setVisibility(View.VISIBLE);// 普通价格容器显示
                            // Shows the lower of the normal and promotion prices. Example: price
                            // 100 and activity_price 80 shows "80.0". On a tie the promotion value
                            // is printed, which is the same number.
                            if (price < activity_price) {
                                id_tv_price_sc.setText(price + "");
                            } else {
                                id_tv_price_sc.setText(activity_price + "");
                            }
                        } else { // VIP
                            // The VIP price only counts when it beats the promotion price.
                            // Example: price 100, activity 90, vip 80 and mechanism VIP 1 shows
                            // the VIP container with "80.0". With mechanism VIP 0 it shows
                            // min(100, 90) = "90.0".
                            if (vip_price < activity_price) {
                                if (price < vip_price) {
                                    // 如果普通价小于VIP价则为普通价
                                    id_ll_vip_price_sc.setVisibility(View.GONE);// VIP价格容器隐藏
                                    id_ll_normal_price_sc.setVisibility(View.VISIBLE);// 普通价格容器显示
                                    id_tv_price_sc.setText(price + "");// 普通价
                                } else {
                                    if (is_mechanism_vip == 0) {// 非机构VIP
                                        id_ll_vip_price_sc.setVisibility(View.GONE);// VIP价格容器隐藏
                                        id_ll_normal_price_sc.setVisibility(View.VISIBLE);// 普通价格容器显示
                                        id_tv_price_sc.setText(Math.min(price, activity_price) + "");// 普通价与活动价的较小值
                                    } else {
                                        id_ll_vip_price_sc.setVisibility(View.VISIBLE);// VIP价格容器显示
                                        id_ll_normal_price_sc.setVisibility(View.GONE);// 普通价格容器隐藏
                                        id_tv_vip_price_sc.setText(vip_price + "");// VIP价格
                                    }
                                }
                            } else {
                                // Here vip_price >= activity_price, so the VIP price is ignored
                                // and the row shows the lower of the normal and promotion prices,
                                // as for non-VIP users.
                                id_ll_vip_price_sc.setVisibility(View.GONE);// VIP价格容器隐藏
                                id_ll_normal_price_sc.setVisibility(View.VISIBLE);// 普通价格容器显示
                                if (price < activity_price) {
                                    id_tv_price_sc.setText(price + "");
                                } else {
                                    id_tv_price_sc.setText(activity_price + "");
                                }
                            }
                        }
                    }

                    // 点击选择按钮
                    id_fl_check_box_sc.setOnClickListener(v -> {
                        // The new state comes from which icon is visible at click time, not from
                        // mData's select_type. The icons flip before the activity is told, and the
                        // cart id must parse as an int.
                        if (mContext instanceof ShoppingCartActivity) {
                            ShoppingCartActivity shoppingCartActivity = (ShoppingCartActivity) mContext;
                            if (id_iv_unchecked_sc.getVisibility() == View.VISIBLE) {
                                id_iv_selected_sc.setVisibility(View.VISIBLE);
                                id_iv_unchecked_sc.setVisibility(View.GONE);

                                // getAdapterPosition is read at click time, so it gives the row's
                                // current position rather than the one it had when bound.
                                shoppingCartActivity.soppingMore(
                                        true,
                                        getAdapterPosition(),
                                        Integer.parseInt(mData.getId())
                                );
                            } else {
                                id_iv_selected_sc.setVisibility(View.GONE);
                                id_iv_unchecked_sc.setVisibility(View.VISIBLE);

                                shoppingCartActivity.soppingMore(
                                        false,
                                        getAdapterPosition(),
                                        Integer.parseInt(mData.getId())
                                );
                            }
                        }
                    });
                }
            }

            // 是否选中
            if (select_type == 1) {// 选中
                // select_type 1 means checked and any other value means unchecked. This runs for
                // every row, off-shelf and sold-out ones included, so recycled holders never keep
                // an old check state.
                id_iv_selected_sc.setVisibility(View.VISIBLE);
                id_iv_unchecked_sc.setVisibility(View.GONE);
            } else {// 未选中
                id_iv_selected_sc.setVisibility(View.GONE);
                id_iv_unchecked_sc.setVisibility(View.VISIBLE);
            }

            // 设置商品封面图片
            Glide.with(mContext)
                    .load(cover)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.placeholder)
                    )
                    .into(id_iv_cover_sc);

            // 商品标题
            id_tv_title_sc.setText(title);

            // 设置VIP名称
            id_tv_vip_alias_sc.setText(vip_alias);

            // 点击删除按钮
            id_fl_del_sc.setOnClickListener(v -> {
                // Deletion is delegated to the activity with this row's current adapter position.
                if (mContext instanceof ShoppingCartActivity) {

                    // The single cart id is wrapped in brackets, so id "42" becomes "[42]", the
                    // same shape that initDelShopping receives as its id list.
                    String id_array = "[" + mData.getId() + "]";

                    ((ShoppingCartActivity) mContext).initDelShopping(
                            id_array,
                            getAdapterPosition(),
                            0
                    );
                }
            });

            // 点击选择规格按钮
            id_fl_specifications_hint_sc.setOnClickListener(v -> {
                // The activity is told which goods and cart line are being edited before the spec
                // request starts, so that record is in place by the time the dialog is shown. The
                // hint container is hidden on off-shelf rows, so this is only reachable on rows
                // that are on sale.
                if (mContext instanceof ShoppingCartActivity) {
                    ((ShoppingCartActivity) mContext).setCartDataView(
                            mData.getGood_id(),
                            mData.getId()
                    );
                    // Passes the raw price string and the current sub1/sub2, so the dialog can
                    // open with this line's existing choices marked.
                    initShoppingInfo(
                            mData.getGood_id(),
                            sub1,
                            sub2,
                            mData.getPrice(),
                            mData.getIs_mechanism_vip()
                    );
                }
            });

            // 点击减少购买数量按钮
            id_tv_shopping_jian_sc.setOnClickListener(v -> {
                // The count is parsed from the displayed text rather than mData, so it reflects
                // changes that shoppingNumMore has already written into the TextView it receives.
                // The text must be an integer.
                int shopping_num = Integer.parseInt(id_tv_shopping_num_sc.getText().toString());
                if (mContext instanceof ShoppingCartActivity) {
                    ShoppingCartActivity shoppingCartActivity = (ShoppingCartActivity) mContext;
                    // The trailing 1 is the only argument that differs from the increase button,
                    // which passes 0. The checked state is read from the icons at click time.
                    shoppingCartActivity.shoppingNumMore(
                            id_tv_shopping_num_sc,
                            getAdapterPosition(),
                            id_iv_selected_sc.getVisibility() == View.VISIBLE, shopping_num,
                            mData.getStock(), 1, mData.getId());
                }
            });

            // 点击增加购买数量按钮
            id_tv_shopping_jia_sc.setOnClickListener(v -> {
                // Same call as the decrease button but with 0 in place of 1. The stock limit comes
                // from mData, as bound.
                int shopping_num = Integer.parseInt(id_tv_shopping_num_sc.getText().toString());
                if (mContext instanceof ShoppingCartActivity) {
                    ShoppingCartActivity shoppingCartActivity = (ShoppingCartActivity) mContext;
                    shoppingCartActivity.shoppingNumMore(id_tv_shopping_num_sc,
                            getAdapterPosition(),
                            id_iv_selected_sc.getVisibility() == View.VISIBLE, shopping_num,
                            mData.getStock(), 0, mData.getId());
                }
            });
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            // Each lookup relies on the matching id existing in item_shopping_cart. A missing id
            // leaves a null field that setData later dereferences.
            id_fl_check_box_sc = (FrameLayout) findViewById(R.id.id_fl_check_box_sc);
            id_iv_unchecked_sc = (ImageView) findViewById(R.id.id_iv_unchecked_sc);
            id_iv_selected_sc = (ImageView) findViewById(R.id.id_iv_selected_sc);
            id_iv_cover_sc = (ImageView) findViewById(R.id.id_iv_cover_sc);
            id_tv_title_sc = (TextView) findViewById(R.id.id_tv_title_sc);
            id_fl_specifications_hint_sc = (FrameLayout) findViewById(R.id.id_fl_specifications_hint_sc);
            id_tv_specifications_hint_sc = (TextView) findViewById(R.id.id_tv_specifications_hint_sc);
            id_tv_promotion_hint_sc = (TextView) findViewById(R.id.id_tv_promotion_hint_sc);
            id_fl_del_sc = (FrameLayout) findViewById(R.id.id_fl_del_sc);
            id_fl_price_or_num_sc = (FrameLayout) findViewById(R.id.id_fl_price_or_num_sc);
            id_ll_normal_price_sc = (LinearLayout) findViewById(R.id.id_ll_normal_price_sc);
            id_tv_price_sc = (TextView) findViewById(R.id.id_tv_price_sc);
            id_ll_vip_price_sc = (LinearLayout) findViewById(R.id.id_ll_vip_price_sc);
            id_tv_vip_price_sc = (TextView) findViewById(R.id.id_tv_vip_price_sc);
            id_tv_shopping_jian_sc = (TextView) findViewById(R.id.id_tv_shopping_jian_sc);
            id_tv_shopping_num_sc = (TextView) findViewById(R.id.id_tv_shopping_num_sc);
            id_tv_shopping_jia_sc = (TextView) findViewById(R.id.id_tv_shopping_jia_sc);
            id_fl_out_of_stock_sc = (FrameLayout) findViewById(R.id.id_fl_out_of_stock_sc);
            id_tv_reselect_sc = (TextView) findViewById(R.id.id_tv_reselect_sc);
            id_tv_off_the_shelf_sc = (TextView) findViewById(R.id.id_tv_off_the_shelf_sc);
            id_iv_sc_cover_bg_sc = findViewById(R.id.id_iv_sc_cover_bg_sc);
            id_tv_normal_price_sc1 = (TextView) findViewById(R.id.id_tv_normal_price_sc1);
            id_tv_vip_alias_sc = (TextView) findViewById(R.id.id_tv_vip_alias_sc);
        }

        @Override
        public void onItemViewClick(ShoppingCart mData) {
            super.onItemViewClick(mData);

            // Tapping anywhere else on the row opens the goods details screen, keyed by the goods
            // id rather than the cart-line id.
            Intent intent = new Intent(mContext, ShoppingMallDetailsActivity.class);
            intent.putExtra("shopping_id", mData.getGood_id());
            mContext.startActivity(intent);
        }

        // 请求商品规格数据
        private void initShoppingInfo(
                String shopping_id,
                String sub1,
                String sub2,
                String price,
                int is_machanism_vip
        ) {

            // Without a network connection it returns silently, so the spec click just does
            // nothing.
            if (!NetStatusUtil.getStatus(mContext)) {
                return;
            }

            // The request needs no query parameters because the mechanism id and goods id are both
            // in the path, for example "/api/api/good/info/{mechanism}/{goods}".
            HashMap params = new HashMap<>();

            String url = "/api/api/good/info/" + SharedPreferencesUtil.getMechanismId(mContext) + "/" + shopping_id;
            // A new client is built for each click, with caching and logging turned off and the
            // app's shared headers attached.
            Novate novate = new Novate.Builder(mContext)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false).addLog(false).build();

            novate.get(url, params,
                    new MyBaseSubscriber<ResponseBody>(mContext) {

                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            // A failed request is only logged, so no dialog appears.
                            LogUtils.e("DEVTAG", "onError－－－" + e.getCode());
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // Reads the whole body and decodes it with the platform default
                                // charset.
                                String result = new String(responseBody.bytes());
                                LogUtils.e("DEVTAG", " 商品详情－－－" + result);

                                // 解析返回的 json
                                JSONObject object = new JSONObject(result);
                                // data, vip_alias, min_price, max_price and sku are required. If
                                // any is missing, getJSONObject/getString throws and the catch
                                // below shows no dialog. spu and banner are optional and are
                                // treated as empty when absent.
                                JSONObject data_object = object.getJSONObject("data");
                                String vip_alias = data_object.getString("vip_alias");
                                String min_price = data_object.getString("min_price");
                                String max_price = data_object.getString("max_price");
                                // Kept as raw text and parsed again inside setSpecifications for
                                // every spec value.
                                String sku = data_object.getString("sku");
                                List<ShoppingMallSpecifications> spuList = new ArrayList<>();
                                JSONArray spu = data_object.optJSONArray("spu");
                                if (null != spu && spu.length() > 0) {
                                    for (int i = 0; i < spu.length(); i++) {
                                        JSONObject spuObject = spu.getJSONObject(i);

                                        ShoppingMallSpecifications data = new ShoppingMallSpecifications();
                                        data.setName(spuObject.getString("name"));
                                        // Each string under a spec group becomes a Specifications
                                        // entry titled with that value.
                                        JSONArray sub = spuObject.optJSONArray("sub");
                                        if (null != sub && sub.length() > 0) {
                                            List<Specifications> mList = new ArrayList<>();
                                            for (int j = 0; j < sub.length(); j++) {
                                                LogUtils.e("DEVTAG", "----" + sub.getString(j));
                                                Specifications details = new Specifications();
                                                details.setTitle(sub.getString(j));

                                                // 已选中
                                                if (!TextUtils.isEmpty(sub2) && sub2.equals(sub.getString(j))) {
                                                    details.setType(3);
                                                }
                                                if (!TextUtils.isEmpty(sub1) && sub1.equals(sub.getString(j))) {
                                                    details.setType(3);
                                                }

                                                mList.add(details);
                                                data.setSpecificationsData(mList);
                                                // Runs after the type-3 marks, because
                                                // setSpecifications keeps 3 for values with stock
                                                // and replaces it with 1 when their total stock is
                                                // zero.
                                                setSpecifications(details, sku);
                                            }
                                        }

                                        spuList.add(data);
                                    }
                                }

                                JSONArray banner = data_object.optJSONArray("banner");
                                List<String> bannerList = new ArrayList<>();
                                if (null != banner) {
                                    for (int i = 0; i < banner.length(); i++) {
                                        String data = banner.getString(i);
                                        bannerList.add(data);
                                    }
                                }

                                // Falls back to a fixed label when the server sends an empty
                                // alias.
                                if (TextUtils.isEmpty(vip_alias)) {
                                    vip_alias = "会员";
                                }

                                // Gets a deep copy of the spec list, the first banner image or an
                                // empty string, and the cart price in both price slots.
                                ShoppingMallSpecificationsDialog dialog = new ShoppingMallSpecificationsDialog(
                                        true,
                                        ShoppingCartHolder.this.mContext,
                                        AppUtils.deepCopy(spuList),
                                        bannerList.isEmpty() ? "" : bannerList.get(0),
                                        price,
                                        price,
                                        is_machanism_vip,
                                        vip_alias
                                );
                                // builder() is called before show(), after the purchase mode is
                                // set, so the dialog is fully set up before it appears. It can be
                                // dismissed by back or by an outside touch.
                                dialog.setIsDirectPurchase(false);
                                dialog.builder();
                                dialog.setCancelable(true);
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.show();
                            } catch (JSONException | IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
        }

        /**
         * Adds up stock and collects SKU details for one spec value. Example: sku
         * [{spu:[{sub:Red},{sub:L}],stock:3},{spu:[{sub:Red},{sub:M}],stock:0}] with title "Red"
         * gives two details, "L" and "M", and all = 3. With title "XL" nothing matches, so all
         * stays 0 and the type becomes 1.
         */
        private void setSpecifications(Specifications details, String sku) {
            try {
                String title = details.getTitle();
                JSONArray skuArray = new JSONArray(sku);
                if (null != skuArray && skuArray.length() > 0) {
                    List<SpecificationsDetails> list = new ArrayList<>();
                    // Running total of stock across every SKU that contains this value. It decides
                    // the type and is stored as all_stock.
                    int all = 0;
                    for (int x = 0; x < skuArray.length(); x++) {
                        JSONObject skuObject = skuArray.getJSONObject(x);
                        // Each SKU's spu field is read as text and parsed into its own array of
                        // spec parts, which isSpeData then searches.
                        JSONArray spuArray = new JSONArray(skuObject.getString("spu"));
                        String spebean = isSpeData(title, spuArray);

                        // A one-part SKU matches only when its single sub equals the title, and
                        // the detail is named after that same value.
                        if (spuArray.length() == 1) {
                            if (spebean.equals(title)) {
                                // 累加库存
                                all += skuObject.getInt("stock");

                                SpecificationsDetails details1 = new SpecificationsDetails();
                                details1.setSecond_level_name(spebean);
                                details1.setId(skuObject.getString("id"));
                                details1.setStock(skuObject.getInt("stock"));
                                details1.setPrice(skuObject.getString("price"));
                                details1.setVip_price(skuObject.getString("vip_price"));
                                details1.setActivity_price(skuObject.getString("activity_price"));
                                details1.setActivity_start_time(skuObject.getString("activity_start_time"));
                                details1.setActivity_end_time(skuObject.getString("activity_end_time"));
                                details1.setIs_activity(skuObject.getInt("is_activity"));
                                details1.setIs_vip(skuObject.getInt("is_vip"));
                                details1.setImg(skuObject.getString("img"));
                                list.add(details1);
                            }
                        } else {
                            // A two-part SKU matches when isSpeData finds the title in one part,
                            // and the detail is named after the other part. SKUs with no parts or
                            // more than two get an empty string and are skipped.
                            if (!TextUtils.isEmpty(spebean)) {
                                // 累加库存
                                all += skuObject.getInt("stock");

                                SpecificationsDetails details1 = new SpecificationsDetails();
                                details1.setSecond_level_name(spebean);
                                details1.setId(skuObject.getString("id"));
                                details1.setStock(skuObject.getInt("stock"));
                                details1.setPrice(skuObject.getString("price"));
                                details1.setVip_price(skuObject.getString("vip_price"));
                                details1.setActivity_price(skuObject.getString("activity_price"));
                                details1.setActivity_start_time(skuObject.getString("activity_start_time"));
                                details1.setActivity_end_time(skuObject.getString("activity_end_time"));
                                details1.setIs_activity(skuObject.getInt("is_activity"));
                                details1.setIs_vip(skuObject.getInt("is_vip"));
                                details1.setImg(skuObject.getString("img"));
                                list.add(details1);
                            }
                        }
                    }

                    // Zero total stock sets type 1 even when the value was marked 3 as the current
                    // choice. Otherwise type 2 is set unless it is already 3.
                    if (all == 0) {// 售罄。
                        details.setType(1);
                    } else {
                        if (details.getType() != 3) {
                            details.setType(2);
                        }
                    }
                    details.setAll_stock(all);
                    details.setDetails(list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Given a spec value and a SKU's spec parts, returns the text that names this SKU. One
         * part gives its own sub. Two parts give the sub of the part that is not equal to title.
         * For example, title "Red" with [Red, L] returns "L". Any other case, or a parse error,
         * returns an empty string.
         */
        private String isSpeData(String title, JSONArray spuArray) {
            try {
                if (null != spuArray && spuArray.length() > 0) {
                    if (spuArray.length() == 1) {

                        return spuArray.getJSONObject(0).getString("sub");
                    } else if (spuArray.length() == 2) {
                        for (int y = 0; y < spuArray.length(); y++) {
                            if (title.equals(spuArray.getJSONObject(y).getString("sub"))) {
                                if (y == 0) {

                                    return spuArray.getJSONObject(1).getString("sub");
                                } else {

                                    return spuArray.getJSONObject(0).getString("sub");
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }
    }
}
