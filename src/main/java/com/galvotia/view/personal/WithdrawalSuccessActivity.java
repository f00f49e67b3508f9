/*
 * Shows the result of a finished withdrawal: it takes an order number from the launching intent,
 * fetches that order from the server and fills the account, amount, arrival and tip views from the
 * reply. WithdrawalSuccessActivity_ViewBinding injects the views into the @BindView fields.
 * Listeners are attached before the request starts, so the navigation buttons work even when the
 * request fails or is never sent. The back icon and back-to-wallet both go back; back-to-wallet
 * also posts a wallet event and closes WithdrawalActivity, while go-home posts a login event and
 * asks FinishActivityManager to return home.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.FinishActivityManager;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.event.LoginPersonInfoEvent;
import com.galvotia.util.event.MyWalletEvent;
import com.galvotia.util.view.RoundImageView;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 类描述：体现成功
 */

public class WithdrawalSuccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are assigned by WithdrawalSuccessActivity_ViewBinding and nulled by its unbind,
     * so they are usable only between bind and unbind.
     */
    @BindView(R.id.id_riv_account_head)
    RoundImageView id_riv_account_head;
    @BindView(R.id.id_tv_collection_account)
    TextView id_tv_collection_account;
    @BindView(R.id.id_tv_withdrawal_amount)
    TextView id_tv_withdrawal_amount;
    @BindView(R.id.id_tv_actual_arrival)
    TextView id_tv_actual_arrival;
    @BindView(R.id.id_tv_go_home_page)
    TextView id_tv_go_home_page;
    @BindView(R.id.id_tv_back_to_wallet)
    TextView id_tv_back_to_wallet;
    @BindView(R.id.id_tv_withdrawal_tip)
    TextView id_tv_withdrawal_tip;
    @BindView(R.id.id_ib_back_eiss)
    ImageButton id_ib_back_eiss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // Layout resource for this screen, returned through the BaseActivity hook; it must contain
        // every id bound for this activity, since each lookup is required.
        return R.layout.activity_withdrawal_success;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A missing extra gives null, which the string concatenation in the request path turns
        // into the text "null".
        String orderSn = intent.getStringExtra("order_sn");
        initListener();
        initWithdrawGetOrder(orderSn);
    }

    private void initWithdrawGetOrder(String orderSn) {
        // With no stored token no request is made, and the views keep whatever the layout shows.
        String token = SharedPreferencesUtil.getToken(this, true);
        if (!TextUtils.isEmpty(token)) {
            // The map stays empty; the order number travels in the query string instead.
            Map<String, Object> map = new HashMap<>();

            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            novate.get("/api/api/user_withdrawal/getOrder?order_sn=" + orderSn, map,
                    new BaseSubscriber<ResponseBody>(this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            // Errors are only logged; the screen shows no message and keeps the
                            // layout's default texts.
                            LogUtils.e("DEVTAG", "--  订单号获取体现订单---onError" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String result = new String(responseBody.bytes());
                                LogUtils.e("DEVTAG", "--  订单号获取体现订单---onNext" + result);

                                JSONObject object = new JSONObject(result);
                                JSONObject dataBean = object.optJSONObject("data");
                                if (dataBean != null) {
                                    // An empty data object is skipped entirely, leaving the views
                                    // unchanged.
                                    if (dataBean.length() > 0) {
                                        // getString throws JSONException for any missing key; all
                                        // six are read before any view is touched, so a reply
                                        // lacking one of them updates nothing.
                                        String bank_card = dataBean.getString("bank_card");
                                        String bank_name = dataBean.getString("bank_name");
                                        String money = dataBean.getString("money");
                                        String remain = dataBean.getString("remain");
                                        String phoneNum = dataBean.getString("phone_num");
                                        String imgUrl = dataBean.getString("thumb");

                                        // The placeholder shows until the image loads; disk
                                        // caching is off, so the image is not stored on disk
                                        // between loads.
                                        RequestOptions options = new RequestOptions().placeholder(R.mipmap.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE);
                                        Glide.with(WithdrawalSuccessActivity.this).load(imgUrl).apply(options).into(id_riv_account_head);

                                        id_tv_withdrawal_tip.setText("提现到账时间（T+1，节假日顺延），若未及时到账请联系客服" + phoneNum);

                                        if (!TextUtils.isEmpty(bank_card)) {
                                            if (bank_card.length() > 4) {
                                                // Keeps the last four characters: for "6222001234"
                                                // (length 10), substring(6, 10) gives "1234", shown
                                                // straight after the bank name with no separator.
                                                String substring = bank_card.substring(bank_card.length() - 4, bank_card.length());
                                                id_tv_collection_account.setText(bank_name + substring);
                                            } else {
                                                // A card value of four or fewer characters is
                                                // appended whole.
                                                id_tv_collection_account.setText(bank_name + bank_card);
                                            }
                                        } else {
                                            id_tv_collection_account.setText(bank_name);
                                        }
                                        // The amounts are shown as the server sent them, with "元"
                                        // appended and no formatting.
                                        id_tv_withdrawal_amount.setText(money + "元");
                                        id_tv_actual_arrival.setText(remain + "元");
                                    }
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    private void initListener() {
        id_tv_go_home_page.setOnClickListener(this);
        id_tv_back_to_wallet.setOnClickListener(this);
        id_ib_back_eiss.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ib_back_eiss:
                //  返回上个页面
                onBackPressed();
                break;
            case R.id.id_tv_go_home_page:
                //  去首页
                EventBus.getDefault().post(new LoginPersonInfoEvent("跳到首页",1));
                // The event is posted before FinishActivityManager is asked to unwind, so the
                // event goes out before any activity is finished.
                FinishActivityManager.getManager().finishBackHomeActivity();
                break;
            case R.id.id_tv_back_to_wallet:
                //  返回到我的钱包
                onBackPressed();
                // This runs after the back press: the MyWalletEvent is posted, then the manager is
                // asked to finish WithdrawalActivity.
                EventBus.getDefault().post(new MyWalletEvent("提现"));
                FinishActivityManager.getManager().finishActivity(WithdrawalActivity.class);
                break;
            default:
                break;
        }
    }
}
