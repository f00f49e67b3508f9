/*
 * Lists agency levels a user can move up to, each row showing the level name, its price, an
 * underlined link to view that level's rights, and an upgrade button. The adapter only creates
 * holders. The data comes through setData, which fills the views that onInitializeView looked up.
 * Tapping upgrade runs initGoodsPrice. It fetches the upgrade price for the level's
 * agent_config_id from the server and, on code 200, opens AgentUpgradeAgentPayActivity with the
 * returned prices. Tapping the rights link calls AppUtils.initPageEquity1 with the same id.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.AgentUpgradeAgentPayActivity;
import com.galvotia.view.find.bean.PayMoney;
import com.galvotia.view.personal.bean.PromotionOfAgency;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionOfAgencyAdapter extends RecyclerAdapter<PromotionOfAgency> {
    private Context mContext;

    public PromotionOfAgencyAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<PromotionOfAgency> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, so viewType is not consulted.
        return new PromotionOfAgencyHolder(parent, mContext);
    }

    public static class PromotionOfAgencyHolder extends BaseViewHolder<PromotionOfAgency> {
        Context mContext;
        TextView id_tv_agent_name_poa;//代理名称
        TextView id_tv_viewing_interests_poa;//查看权益
        TextView id_tv_price_poa;//升级要花费的钱
        TextView id_tv_upgrade_poa;//升级按钮
        TextView id_view_dash_line_poa;

        /**
         * The context is kept for the price request and for starting the payment activity.
         */
        public PromotionOfAgencyHolder(ViewGroup parent, Context mContext) {
            super(parent, R.layout.item_promotion_of_agency);
            this.mContext = mContext;
        }

        @Override
        public void setData(PromotionOfAgency data) {
            super.setData(data);
            // agent_config_id and agent_name are captured by both click listeners, so each button
            // acts on the level bound to its row.
            String agent_config_id = data.getAgent_config_id();
            String agent_name = data.getAgent_name();
            String price = data.getPrice();
            //代理名称
            id_tv_agent_name_poa.setText(agent_name);
            //升级要花费的钱
            id_tv_price_poa.setText("￥" + price);
            // 查看权益 下划线
            id_tv_viewing_interests_poa.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            //升级按钮
            id_tv_upgrade_poa.setOnClickListener(view -> {
                // The upgrade price is fetched from the server at tap time. The price shown in the
                // row is not passed on.
                initGoodsPrice(agent_config_id, agent_name);
            });
            // 查看权益
            id_tv_viewing_interests_poa.setOnClickListener(view -> {
                // The rights link needs only the level's config id.
                AppUtils.initPageEquity1(mContext, agent_config_id);
            });
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_agent_name_poa = (TextView) findViewById(R.id.id_tv_agent_name_poa);
            id_tv_viewing_interests_poa = (TextView) findViewById(R.id.id_tv_viewing_interests_poa);
            id_tv_price_poa = (TextView) findViewById(R.id.id_tv_price_poa);
            id_tv_upgrade_poa = (TextView) findViewById(R.id.id_tv_upgrade_poa);
            id_view_dash_line_poa = (TextView) findViewById(R.id.id_view_dash_line_poa);
        }

        @Override
        public void onItemViewClick(PromotionOfAgency data) {
            super.onItemViewClick(data);
        }

        /**
         * With no stored token nothing happens: no request, no message. The empty parameters map
         * is given to both the builder and the GET call.
         */
        private void initGoodsPrice(String agent_config_id, String agent_name) {
            Novate novate;
            HashMap parameters = new HashMap<>();
            if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
                novate = new Novate.Builder(mContext)
                        .addParameters(parameters)
                        .baseUrl(RequestPath.SERVER_PATH_I)
                        .addHeader(AppUtils.getHeader(mContext))
                        .addCache(false)
                        .addLog(false)
                        .build();
                //商品价格
                String url = "/api/api/goods/price/agent/" + agent_config_id;
                // The request is asynchronous, and the payment screen opens only from onNext. On
                // error only the error code is logged.
                novate.get(url, parameters, new MyBaseSubscriber<ResponseBody>(mContext) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("AGENCY_LOG", "--  商品价格---onError" + e.getCode());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result;
                        try {
                            // The body is decoded with the platform default charset.
                            // getInt("code") throws JSONException when the field is missing, and
                            // the catch below handles that.
                            result = new String(responseBody.bytes());
                            LogUtils.e("--  商品价格---onNext" + result);
                            JSONObject jsonObject1 = new JSONObject(result);
                            int code = jsonObject1.getInt("code");
                            // Any code other than 200 is ignored without feedback. optString gives
                            // "" for a missing field, so absent prices reach PayMoney as empty
                            // strings.
                            if (code == 200) {
                                JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                                PayMoney payMoney = new PayMoney();
                                payMoney.setFull_price(jsonObject2.optString("full_price"));
                                payMoney.setUpgrade_price(jsonObject2.optString("upgrade_price"));
                                payMoney.setCoupon_price(jsonObject2.optString("coupon_price"));
                                payMoney.setTrue_price(jsonObject2.optString("true_price"));
                                payMoney.setMax_discount_price(jsonObject2.optString("max_discount_price"));
                                payMoney.setUpgrade_desc(jsonObject2.optString("upgrade_desc"));

                                // Qualifying with PromotionOfAgencyHolder.this selects the
                                // holder's context explicitly from inside the anonymous
                                // subscriber.
                                Intent intent = new Intent(PromotionOfAgencyHolder.this.mContext, AgentUpgradeAgentPayActivity.class);
                                // type 0 is passed along with the level's name and config id so
                                // the payment screen knows which level is being bought.
                                intent.putExtra("type", 0);
                                intent.putExtra("upgrade_price", payMoney.getUpgrade_price());
                                intent.putExtra("upgrade_desc", payMoney.getUpgrade_desc());
                                intent.putExtra("full_price", payMoney.getFull_price());
                                intent.putExtra("agent_name", agent_name);
                                intent.putExtra("agent_config_id", agent_config_id);
                                PromotionOfAgencyHolder.this.mContext.startActivity(intent);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }
}
