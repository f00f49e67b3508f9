/*
 * Extends BannerDetailsActivity and runs its initView first, then reads this page's own extras and
 * wires sharing and rewards. Sharing calls AppUtils.getAuthMember with the key
 * "head_line_details", and the observer on that key builds the UMWeb card from bannerUrl,
 * type_title and logo. A reward takes these steps in order: the reward button opens the panel and
 * loads the amounts into mMoneyData, a tap moves the adapter's selection, confirm creates an award
 * order, and the returned order_sn is paid through WeChat. The ProgressDialog shown when the order
 * is created is dismissed on the error and non-200 paths of both requests, and once the pay
 * response parses.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.bean.WechatPay;
import com.galvotia.https.RequestPath;
import com.galvotia.simcpux.WX_Pay;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.view.find.adapter.HeadLinesPayMoneyAdapter;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.wxapi.WXPayEntryActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头条详情: a news page; its callers hand the same "bannerUrl" and "type_title" as to
 * BannerDetailsActivity, which loads the page under the headline, and its "logo". The headline is
 * shared with its logo; one opened with its id ("goods_id") can be tipped (打赏) with an amount
 * picked in HeadLinesPayMoneyAdapter, paid through WeChat (WXPayEntryActivity.HEAD_LINES).
 */
public class HeadLinesDetailsActivity extends BannerDetailsActivity implements View.OnClickListener {

    /**
     * Panel holding the amount grid and the confirm button; the reward button shows and hides it.
     */
    private View id_ll_reward_hld;

    /**
     * All four come from the intent. goods_id alone decides whether rewarding is offered, and it
     * is sent as the order's goods_id.
     */
    private String bannerUrl, type_title, logo, goods_id;
    /**
     * The amounts are strings from the server. The list is shared by reference with the adapter,
     * so it is cleared and refilled in place, never replaced.
     */
    private final List<String> mMoneyData = new ArrayList<>();
    private HeadLinesPayMoneyAdapter mMoneyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_head_lines_details;
    }

    @Override
    public void initView() {
        // The parent's setup runs before this class wires its own views.
        super.initView();
        Intent intent = getIntent();
        bannerUrl = intent.getStringExtra("bannerUrl");
        type_title = intent.getStringExtra("type_title");
        logo = intent.getStringExtra("logo");
        goods_id = intent.getStringExtra("goods_id");

        findViewById(R.id.id_tv_share_hld).setOnClickListener(this);
        TextView id_tv_reward_hld = findViewById(R.id.id_tv_reward_hld);
        id_tv_reward_hld.setOnClickListener(this);
        // 只有带头条id打开时可以打赏
        id_tv_reward_hld.setVisibility(TextUtils.isEmpty(goods_id) ? View.GONE : View.VISIBLE);
        id_ll_reward_hld = findViewById(R.id.id_ll_reward_hld);
        findViewById(R.id.id_tv_confirm_reward_hld).setOnClickListener(this);

        RecyclerView id_rv_reward_money_hld = findViewById(R.id.id_rv_reward_money_hld);
        // Lays out three amounts per row.
        id_rv_reward_money_hld.setLayoutManager(new GridLayoutManager(this, 3));
        mMoneyAdapter = new HeadLinesPayMoneyAdapter(this, mMoneyData);
        // A tap passes its position to clearSelection and redraws the whole grid. That selection
        // is the selectedPosition that confirm reads later.
        mMoneyAdapter.setOnItemClickLitener((view, position) -> {
            mMoneyAdapter.clearSelection(position);
            mMoneyAdapter.notifyDataSetChanged();
        });
        id_rv_reward_money_hld.setAdapter(mMoneyAdapter);

        // Runs once per event, so every share uses the current extras. logo serves both as the
        // card thumbnail, when present, and as the image given to the dialog.
        LiveEventBus.get("head_line_details").observe(this, o -> {
            UMWeb web = new UMWeb(bannerUrl);
            web.setTitle(type_title);
            if (!TextUtils.isEmpty(logo)) {
                web.setThumb(new UMImage(this, logo));
            }
            web.setDescription(SharedPreferencesUtil.getMechanismsName(this));
            // With mechanism name X and page URL u, the text is "#X#u".
            String sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "#" + bannerUrl;
            new ShareDialog(this, this, "default", web, sinaUrl, logo).builder().show();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_share_hld:// 分享
                AppUtils.getAuthMember(this, "head_line_details");
                break;
            case R.id.id_tv_reward_hld:// 打赏
                // When the user is not logged in, the login screen opens and the panel is left as
                // it was.
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    break;
                }
                // Every opening fetches the amounts again; closing sends no request.
                if (id_ll_reward_hld.getVisibility() == View.VISIBLE) {
                    id_ll_reward_hld.setVisibility(View.GONE);
                } else {
                    id_ll_reward_hld.setVisibility(View.VISIBLE);
                    initRewardMoney();
                }
                break;
            case R.id.id_tv_confirm_reward_hld:// 确认打赏
                // Guards against an empty list before the amounts arrive and against a selection
                // past the end. With three amounts, positions 0 to 2 pass and 3 does not.
                if (mMoneyData.size() > mMoneyAdapter.selectedPosition) {
                    initAwardOrder(mMoneyData.get(mMoneyAdapter.selectedPosition));
                }
                break;
        }
    }

    /**
     * Builds a new client for each request, with the given map as its parameters, the app's
     * headers, and caching and logging off.
     */
    private Novate novate(Map<String, Object> parameters) {
        return new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
    }

    /**
     * 打赏金额
     */
    private void initRewardMoney() {
        // No parameters are sent, because the mechanism id is in the path.
        Map<String, Object> parameters = new HashMap<>();
        // inferred: the amounts, in the pattern of the headline list's /v2/mechanisms/headline-list/{mechanism id}
        novate(parameters).get("/v2/mechanisms/headline-reward/" + SharedPreferencesUtil.getMechanismId(this), parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  头条打赏金额---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  头条打赏金额---onNext" + result);
                    // optJSONArray gives null when data is missing or is not an array, which
                    // leaves an empty grid instead of throwing.
                    JSONArray data = new JSONObject(result).optJSONArray("data");
                    // Cleared before filling, so reopening the panel does not add the amounts
                    // twice.
                    mMoneyData.clear();
                    if (data != null) {
                        for (int i = 0; i < data.length(); i++) {
                            mMoneyData.add(data.getString(i));
                        }
                    }
                    // The selection goes back to the first amount on every load, so confirming
                    // without a tap rewards the first amount.
                    mMoneyAdapter.clearSelection(0);
                    mMoneyAdapter.notifyDataSetChanged();
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 创建打赏订单, as the live room's reward does
     */
    private void initAwardOrder(String money) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("goods_id", goods_id);
        // The price is the amount string exactly as the server listed it.
        maps.put("price", money);
        // inferred: the live room's reward sends type "2"
        maps.put("type", "1");
        maps.put("source", "android");
        maps.put("group_id", SharedPreferencesUtil.getMechanismId(this));
        // Shown before the order request and kept up through initPayAward, which dismisses it.
        ProgressDialog.getInstance().show(this, "加载中");
        novate(maps).post("/v1/ucentor/award-orders", maps, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  创建打赏订单---onError" + e);
                // A failed order request only closes the dialog, with no message to the user.
                ProgressDialog.getInstance().initDismissSuccess1();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  创建打赏订单---onNext" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 200 moves on to payment; any other code shows the server's message
                    // as an error toast.
                    if (jsonObject.getInt("code") == 200) {
                        // data.order_sn is the only value that links the order request to the pay
                        // request.
                        initPayAward(jsonObject.getJSONObject("data").getString("order_sn"));
                    } else {
                        ProgressDialog.getInstance().initDismissSuccess1();
                        ToastUtil.showCustomToast(HeadLinesDetailsActivity.this, jsonObject.getString("message"), getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 微信支付打赏订单
     */
    private void initPayAward(String order_sn) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("order_sn", order_sn);
        maps.put("type", "award");
        // config_id is the mechanism's stored WeChat id; the other values are fixed for an in-app
        // WeChat payment.
        maps.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(this));
        maps.put("trade_type", "APP");
        maps.put("source", "Android");
        maps.put("pay_type", "wxpay");
        novate(maps).post("/v1/ucentor/pays/pay", maps, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A failure here only closes the dialog, with no message.
                ProgressDialog.getInstance().initDismissSuccess1();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  拉起微信支付---onNext" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // Closed before the code is checked, so the dialog goes away on success and
                    // failure alike.
                    ProgressDialog.getInstance().initDismissSuccess1();
                    if (jsonObject.getInt("code") == 200) {
                        // The six signing fields are copied as strings into WechatPay. If any one
                        // is missing, JSONException is thrown and no payment starts.
                        JSONObject data = jsonObject.getJSONObject("data");
                        WechatPay pay = new WechatPay();
                        pay.setAppid(data.getString("appid"));
                        pay.setPartnerid(data.getString("partnerid"));
                        pay.setPrepayid(data.getString("prepayid"));
                        pay.setNoncestr(data.getString("noncestr"));
                        pay.setTimestamp(data.getString("timestamp"));
                        pay.setSign(data.getString("sign"));
                        // 支付结果由 WXPayEntryActivity 按头条打赏处理
                        new WX_Pay(HeadLinesDetailsActivity.this).pay(pay, WXPayEntryActivity.HEAD_LINES);
                    } else {
                        ToastUtil.showCustomToast(HeadLinesDetailsActivity.this, jsonObject.getString("message"), getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng share SDK for the share dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI's hold on this activity once the page is destroyed.
        UMShareAPI.get(this).release();
    }
}
