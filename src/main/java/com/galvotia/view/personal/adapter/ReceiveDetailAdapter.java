/*
 * Lists coupon receipt records. Each row shows who received a coupon, when, and how that person
 * relates as a customer, and can expand an order detail panel loaded from the server. The adapter
 * only creates PurchaseVIPHolder rows. In the holder, onInitializeView finds the views, setData
 * fills the summary and wires the expand button, and initReceiveDetail fetches the order by
 * order_sn and fills the panel from the JSON reply. The panel takes one of two layouts depending
 * on the reply's type, a horizontal shop list built with CouponGoodAdapter for "26" or a single
 * goods block otherwise, followed by shared price and payer fields.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.CouponGood;
import com.galvotia.view.personal.bean.ReceiveDetail;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveDetailAdapter extends RecyclerAdapter<ReceiveDetail> {
    private final Context mContext;

    public ReceiveDetailAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<ReceiveDetail> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, so viewType is ignored.
        return new PurchaseVIPHolder(parent, mContext);
    }

    /**
     * Holds the views of item_coupon_receive_detail. The summary views are filled on every bind,
     * but the detail panel views are only filled by the network reply in initReceiveDetail.
     */
    public static class PurchaseVIPHolder extends BaseViewHolder<ReceiveDetail> {
        Context mContext;

        RoundImageView id_riv_coupon_detail_head, id_riv_coupon_detail_cover, id_riv_coupon_buy_head;
        ImageView id_iv_coupon_detail_tip;
        TextView id_tv_coupon_detail_name, id_tv_coupon_detail_phone, id_tv_coupon_detail_data, id_tv_coupon_detail_custom, id_tv_usage_details,
                id_tv_coupon_detail_title, id_tv_coupon_detail_time, id_tv_coupon_buy_name,id_tv_coupon_original_price,id_tv_coupon_integral_price,
                id_tv_coupon_price,id_tv_actual_price;
        LinearLayout id_ll_coupon_use_detail;

        RelativeLayout id_rl_single_detail,id_rl_pay_people;
        FrameLayout id_fl_coupon_integral;
        RecyclerView id_rv_shop_info;

        PurchaseVIPHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_coupon_receive_detail);
            this.mContext = context;
        }

        @Override
        public void setData(ReceiveDetail model) {
            super.setData(model);

            String receive_avatar = model.getReceive_avatar();
            String receive_nickname = model.getReceive_nickname();
            String receive_mobile = model.getReceive_mobile();
            String created_at = model.getCreated_at();
            String invite_type = model.getInvite_type();
            String use_status = model.getUse_status();
            String order_sn = model.getOrder_sn();

            // The avatar is kept out of Glide's disk cache, and the default head picture shows
            // while it loads.
            Glide.with(mContext).load(receive_avatar)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.default_head_picture)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(id_riv_coupon_detail_head);

            id_tv_coupon_detail_name.setText(receive_nickname);
            id_tv_coupon_detail_phone.setText(receive_mobile);
            id_tv_coupon_detail_data.setText("领取时间：" + created_at);
            // invite_type must be non-null, because the string switch and the equals call below
            // both dereference it. Any value other than "0", "1" or "2" leaves INVITE_TYPE at -1,
            // which matches no case in the next switch, so that bind sets neither the label nor
            // the tip icon.
            int INVITE_TYPE = -1;
            switch (invite_type) {
                case "0":
                    INVITE_TYPE = 0;
                    break;
                case "1":
                    INVITE_TYPE = 1;
                    break;
                case "2":
                    INVITE_TYPE = 2;
                    break;
            }
            switch (INVITE_TYPE) {
                case 0:
                    id_tv_coupon_detail_custom.setText("未被保护");
                    id_iv_coupon_detail_tip.setImageResource(R.mipmap.coupon_visitor_icon);
                    break;
                case 1:
                    id_tv_coupon_detail_custom.setText("我的客户");
                    id_iv_coupon_detail_tip.setImageResource(R.mipmap.coupon_visitor_mine);
                    break;
                case 2:
                    id_tv_coupon_detail_custom.setText("他人客户");
                    id_iv_coupon_detail_tip.setImageResource(R.mipmap.coupon_visitor_other);
                    break;
            }

            // The usage-details button only appears when invite_type is "1" and use_status is "2".
            // For example, invite_type "1" with use_status "0" hides it.
            if (invite_type.equals("1") && use_status.equals("2")) {
                id_tv_usage_details.setVisibility(View.VISIBLE);
            } else {
                id_tv_usage_details.setVisibility(View.GONE);
            }

            // The detail panel starts collapsed on every bind, so a reused holder never shows the
            // previous row's detail.
            id_ll_coupon_use_detail.setVisibility(View.GONE);

            // A new horizontal layout manager is set on each bind. The shop list adapter itself is
            // only set once the detail reply arrives.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            id_rv_shop_info.setLayoutManager(linearLayoutManager);

            // The button toggles. An open panel is closed locally. A closed panel starts a new
            // request on every press and only opens after that request is handled.
            id_tv_usage_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (id_ll_coupon_use_detail.getVisibility() == View.VISIBLE) {
                        id_ll_coupon_use_detail.setVisibility(View.GONE);
                    } else {
                        initReceiveDetail(order_sn,mContext);
                    }
                }
            });


        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_coupon_detail_head = findViewById(R.id.id_riv_coupon_detail_head);
            id_tv_coupon_detail_name = findViewById(R.id.id_tv_coupon_detail_name);
            id_tv_coupon_detail_phone = findViewById(R.id.id_tv_coupon_detail_phone);
            id_tv_coupon_detail_data = findViewById(R.id.id_tv_coupon_detail_data);
            id_iv_coupon_detail_tip = findViewById(R.id.id_iv_coupon_detail_tip);
            id_tv_coupon_detail_custom = findViewById(R.id.id_tv_coupon_detail_custom);
            id_tv_usage_details = findViewById(R.id.id_tv_usage_details);
            id_ll_coupon_use_detail = findViewById(R.id.id_ll_coupon_use_detail);
            id_riv_coupon_detail_cover = findViewById(R.id.id_riv_coupon_detail_cover);
            id_tv_coupon_detail_title = findViewById(R.id.id_tv_coupon_detail_title);
            id_tv_coupon_detail_time = findViewById(R.id.id_tv_coupon_detail_time);
            id_rl_pay_people = findViewById(R.id.id_rl_pay_people);
            id_riv_coupon_buy_head = findViewById(R.id.id_riv_coupon_buy_head);
            id_tv_coupon_buy_name = findViewById(R.id.id_tv_coupon_buy_name);
            id_tv_coupon_original_price = findViewById(R.id.id_tv_coupon_original_price);
            id_fl_coupon_integral = findViewById(R.id.id_fl_coupon_integral);
            id_tv_coupon_integral_price = findViewById(R.id.id_tv_coupon_integral_price);
            id_tv_coupon_price = findViewById(R.id.id_tv_coupon_price);
            id_tv_actual_price = findViewById(R.id.id_tv_actual_price);
            id_rl_single_detail = findViewById(R.id.id_rl_single_detail);
            id_rv_shop_info = findViewById(R.id.id_rv_shop_info);
        }


        /**
         * Row taps add nothing to the base behaviour; the usage-details button is the only extra
         * interaction.
         */
        @Override
        public void onItemViewClick(ReceiveDetail model) {
            super.onItemViewClick(model);
        }

        /**
         * Builds a new client on each call, with an empty parameter map, caching and logging off,
         * and the headers from AppUtils.getHeader. order_sn is appended to the query string as is,
         * without encoding.
         */
        private void initReceiveDetail(String order_sn,Context mContext){
            Map<String, Object> parameters = new HashMap<>();
            Novate novate = new Novate.Builder(mContext)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addCache(false)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addLog(false)
                    .build();
            novate.get("/api/api/coupon/coupon_promote/receive_detail/user_detail?order_sn="+order_sn,
                    parameters,
                    new BaseSubscriber<ResponseBody>() {
                        // A failed request is only logged. The panel stays closed, and pressing
                        // the button again sends a new request.
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  优惠券领取详情---onError" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // The whole body is read into one string with the platform default
                                // charset, then parsed as a JSON object.
                                String instructions = new String(responseBody.bytes());
                                LogUtils.e("--  优惠券领取详情---onNext" + instructions);
                                JSONObject jsonObject = new JSONObject(instructions);

                                JSONObject data = jsonObject.optJSONObject("data");
                                // A missing or empty data object leaves the panel closed.
                                if(data!=null&&data.length()>0){
                                    String type = data.getString("type");
                                    // For type "26", the single-goods block is hidden and each
                                    // shop_info entry becomes a CouponGood with cover, title, num
                                    // and price. Each entry also gets a child CouponGood list
                                    // built from the sub and name fields of its spu array. If
                                    // shop_info is missing or empty, the shop list keeps its
                                    // previous visibility.
                                    if(!TextUtils.isEmpty(type) && type.equals("26")){
                                        id_rl_single_detail.setVisibility(View.GONE);
                                        JSONArray shop_info = data.optJSONArray("shop_info");
                                        if(shop_info!=null&&shop_info.length()>0){
                                            id_rv_shop_info.setVisibility(View.VISIBLE);
                                            List<CouponGood> shopData = new ArrayList<>();
                                            for (int i=0; i<shop_info.length(); i++){
                                                CouponGood couponGood = new CouponGood();
                                                JSONObject shopObj = shop_info.getJSONObject(i);
                                                couponGood.setCover(shopObj.getString("cover"));
                                                couponGood.setTitle(shopObj.getString("title"));
                                                couponGood.setNum(shopObj.getString("num"));
                                                couponGood.setPrice(shopObj.getString("price"));

                                                JSONArray spu = shopObj.optJSONArray("spu");
                                                if(spu!=null&&spu.length()>0){
                                                    List<CouponGood> shopGoodData = new ArrayList<>();
                                                    for (int j=0; j<spu.length(); j++){
                                                        CouponGood iCouponGood = new CouponGood();
                                                        JSONObject iShopObj = spu.getJSONObject(j);
                                                        iCouponGood.setSub(iShopObj.getString("sub"));
                                                        iCouponGood.setName(iShopObj.getString("name"));
                                                        shopGoodData.add(iCouponGood);
                                                    }
                                                    couponGood.setSpu(shopGoodData);
                                                }
                                                shopData.add(couponGood);
                                            }
                                            CouponGoodAdapter mAdapter = new CouponGoodAdapter(mContext,shopData);
                                            id_rv_shop_info.setAdapter(mAdapter);
                                        }
                                    }else {
                                        id_rv_shop_info.setVisibility(View.GONE);
                                        JSONObject goods_info = data.optJSONObject("goods_info");
                                        if(goods_info!=null&&goods_info.length()>0){
                                            id_rl_single_detail.setVisibility(View.VISIBLE);
                                            String coverPath = goods_info.getString("cover");
                                            if(!TextUtils.isEmpty(coverPath)){
                                                id_riv_coupon_detail_cover.setVisibility(View.VISIBLE);
                                                Glide.with(mContext).load(coverPath)
                                                        .apply(new RequestOptions()
                                                                .placeholder(R.mipmap.placeholder)
                                                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                                                        .into(id_riv_coupon_detail_cover);
                                            }else {
                                                id_riv_coupon_detail_cover.setVisibility(View.GONE);
                                            }
                                            id_tv_coupon_detail_title.setText(goods_info.getString("title"));
                                        }
                                    }

                                    // Amounts are prefixed with the ¥ sign. getString throws
                                    // JSONException for an absent key; the catch below swallows
                                    // it. The panel then stays closed, while any fields already
                                    // set keep their new values.
                                    id_tv_coupon_original_price.setText("\u00a5" + data.getString("price"));
                                    id_tv_actual_price.setText("实付款：  \u00a5" + data.getString("true_price"));

                                    String integral_price = data.getString("integral_price");
                                    // An empty integral_price leaves the integral row as it was. A
                                    // value of 0 or less, such as "0.00", hides the row; a
                                    // positive one such as "5" shows "-¥5".
                                    if(!TextUtils.isEmpty(integral_price)){
                                        if(Double.parseDouble(integral_price) <= 0){
                                            id_fl_coupon_integral.setVisibility(View.GONE);
                                        }else {
                                            id_fl_coupon_integral.setVisibility(View.VISIBLE);
                                            id_tv_coupon_integral_price.setText("-\u00a5" + integral_price);
                                        }
                                    }

                                    JSONObject member = data.optJSONObject("member");
                                    id_tv_coupon_detail_time.setText(data.getString("create_time"));
                                    // The payer row, with its avatar and nickname, only appears
                                    // when a non-empty member object is present.
                                    if(member!=null&&member.length()>0){
                                        id_rl_pay_people.setVisibility(View.VISIBLE);
                                        Glide.with(mContext).load(member.getString("avatar"))
                                                .apply(new RequestOptions()
                                                        .placeholder(R.mipmap.placeholder)
                                                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                                                .into(id_riv_coupon_buy_head);
                                        id_tv_coupon_buy_name.setText(member.getString("nickname"));
                                    }else {
                                        id_rl_pay_people.setVisibility(View.GONE);
                                    }


                                    id_tv_coupon_price.setText("-\u00a5" + data.getString("coupon_price"));
                                    // Opening the panel is the last step, so it only opens once
                                    // every field above has been filled without an exception.
                                    id_ll_coupon_use_detail.setVisibility(View.VISIBLE);


                                }

                            } catch (IOException | JSONException e) {
                                // Read and parse errors are only printed, and nothing is shown to
                                // the user.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

}
