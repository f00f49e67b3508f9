/*
 * Shows one order that the user has asked someone else to pay, loads its details from the server
 * and counts down the time left to pay it. initView reads the order number and caller type from
 * the intent, wires the click listeners and requests the order detail. The detail response fills
 * the shared fields (title, image, price, portrait and the rest) that the share and self-pay steps
 * later reuse. While the order is unpaid, a Timer posts one message a second to a main-thread
 * Handler that lowers the shared minute and second fields and redraws them. Buttons re-check the
 * order status with the server before sharing to WeChat, opening the pay screen or cancelling
 * through the presenter, whose result comes back in onSuccess or onError.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseMvpActivity;
import com.galvotia.contract.CancelPaymentContract;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.presenter.CancelPaymentPresenter;
import com.galvotia.util.AppUtils;
import com.galvotia.util.FinishActivityManager;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.EventState;
import com.galvotia.util.event.LoginPersonInfoEvent;
import com.galvotia.util.view.RoundImageView;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout comes from getLayoutId and the views are bound through the BindView fields below. The
 * presenter is created by hand in initView, not in onCreate, and cancel results reach this class
 * through the CancelPaymentContract.View callbacks.
 */
public class PartiallyRepayActivity extends BaseMvpActivity<CancelPaymentPresenter> implements CancelPaymentContract.View, View.OnClickListener {

    @BindView(R.id.id_ib_back_pr)
    ImageButton id_ib_back_pr;//返回
    @BindView(R.id.id_tv_partially_tips)
    TextView id_tv_partially_tips;//他人代付状态
    @BindView(R.id.id_riv_payment_head)
    RoundImageView id_riv_payment_head;//代付头像
    @BindView(R.id.id_tv_payment_name)
    TextView id_tv_payment_name;//代付姓名
    @BindView(R.id.id_tv_product_name)
    TextView id_tv_product_name;//课程名称
    @BindView(R.id.id_tv_product_price)
    TextView id_tv_product_price;//金额
    @BindView(R.id.id_tv_payment_amount)
    TextView id_tv_payment_amount;//代付金额
    @BindView(R.id.id_tv_payment_tip)
    TextView id_tv_payment_tip;//代付款标示
    @BindView(R.id.id_view_partially_line)
    View id_view_partially_line;//虚线
    @BindView(R.id.id_tv_minute_time)
    TextView id_tv_minute_time;//分钟倒计时
    @BindView(R.id.id_tv_second_time)
    TextView id_tv_second_time;//秒倒计时
    @BindView(R.id.id_tv_send_friend)
    TextView id_tv_send_friend;//发给好友
    @BindView(R.id.id_tv_yourself_pay)
    TextView id_tv_yourself_pay;//自己支付
    @BindView(R.id.id_tv_cancel_payment)
    TextView id_tv_cancel_payment;//取消本次
    @BindView(R.id.id_tv_take_look)
    TextView id_tv_take_look;//带我去看看
    @BindView(R.id.id_tv_back_homePage)
    TextView id_tv_back_homePage;//回首页
    @BindView(R.id.id_tv_my_look)
    TextView id_tv_my_look;//我的课程
    @BindView(R.id.id_ll_surplus_time)
    LinearLayout id_ll_surplus_time;//剩余时间
    @BindView(R.id.id_view_partially_success)
    View id_view_partially_success;//代付成功

    /**
     * The web link shared to WeChat. It stays null until setShareContent runs, which happens only
     * when an event arrives on the "partially" LiveEventBus channel.
     */
    private UMWeb mUmWeb;
    /**
     * Countdown state, written by the detail response and by onDestroy and lowered by the handler
     * once per tick. Both start at 0, so with no remaining time nothing counts down.
     */
    private int minute = 0;
    private int second = 0;
    /**
     * Set only when the order is unpaid and a remaining time is given. It is cancelled and cleared
     * when the countdown ends or the activity is destroyed.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Overwritten in initView by the "order_sn" intent extra, which is null when the extra is
     * absent. Every request and the share link then use that value.
     */
    private String order_sn = "xlz2021051014332992973647";
    private String title;
    private String image;
    private String price;
    private String portrait;
    /**
     * The fields from image to product_id are filled only by a successful detail response. Until
     * then they are null, and the self-pay intent and the share content use them as they are.
     */
    private String wx_config_id;
    private String status;
    private String product_id;
    private int type;//为1时只返回上一页

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so the
     * ticks from the Timer thread are handled on the main thread, where touching the views is
     * allowed.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // At minute 0 each tick only lowers the seconds; for example 0:05 shows "00" and "04".
            // Once second is already 0, the tick switches the screen to the cancelled state
            // instead.
            if (minute == 0) {//分钟走完了，秒钟从60开始走
                if (second == 0) {//倒计时结束，清空计时
                    // This cancelled layout matches the one used for status "-1" and for a
                    // successful cancel in onSuccess. Keep all three in step when changing it.
                    id_tv_partially_tips.setText("“非常遗憾，订单已取消”");
                    id_tv_payment_tip.setText("已取消");
                    id_view_partially_line.setVisibility(View.VISIBLE);
                    id_ll_surplus_time.setVisibility(View.GONE);
                    id_tv_send_friend.setVisibility(View.GONE);
                    id_tv_yourself_pay.setVisibility(View.GONE);
                    id_tv_cancel_payment.setVisibility(View.GONE);
                    id_tv_take_look.setVisibility(View.VISIBLE);
                    // Cancelling the timer stops any further ticks, so the cancelled layout is
                    // applied only once.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask = null;
                    }
                } else {
                    second--;
                    id_tv_minute_time.setText("0" + minute);
                    if (second >= 10) {
                        id_tv_second_time.setText("" + second);
                    } else {
                        id_tv_second_time.setText("0" + second);
                    }
                }
            } else {
                // A minute rolls over here: 2:00 becomes 1:59, shown as "01" and "59". Minutes of
                // 10 or more are shown without the leading zero.
                if (second == 0) {
                    second = 59;
                    minute--;
                    if (minute >= 10) {
                        id_tv_minute_time.setText("" + minute);
                    } else {
                        id_tv_minute_time.setText("0" + minute);
                    }
                    id_tv_second_time.setText("" + second);
                } else {
                    // Only the seconds change here, but both fields are redrawn. Values below 10
                    // get a leading "0", so 12:07 shows as "12" and "06" after the tick.
                    second--;
                    if (second >= 10) {
                        if (minute >= 10) {
                            id_tv_minute_time.setText("" + minute);
                        } else {
                            id_tv_minute_time.setText("0" + minute);
                        }
                        id_tv_second_time.setText("" + second);
                    } else {
                        if (minute >= 10) {
                            id_tv_minute_time.setText("" + minute);
                        } else {
                            id_tv_minute_time.setText("0" + minute);
                        }
                        id_tv_second_time.setText("0" + second);
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_partially_repay;
    }

    @Override
    public void initView() {
        // The presenter has to be attached before any cancel request, because initCancelPayment
        // and initVerifyPayment both call mPresenter.
        mPresenter = new CancelPaymentPresenter();
        mPresenter.attachView(this);
        //设置下划线
        id_tv_cancel_payment.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        Intent intent = getIntent();
        // A type of 0 (the default when the extra is absent) selects the back path that also
        // closes the purchase screens.
        type = intent.getIntExtra("type", 0);
        order_sn = intent.getStringExtra("order_sn");
        initListener();
        initPartiallyDetail();
        //设置分享内容
        AppUtils.getAuthMember(PartiallyRepayActivity.this, "partially");
        // The observer is tied to this activity's lifecycle, so setShareContent runs only while
        // the activity is active and each time the "partially" channel posts.
        LiveEventBus.get("partially").observe(this, o -> setShareContent());
    }

    /**
     * Fetches the order detail only when the network is up and a token is stored. With no token
     * the screen keeps its layout defaults and nothing is shown.
     */
    private void initPartiallyDetail() {
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
        } else if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            // The map is empty, so order_sn travels only in the query string appended below.
            String path = "/api/api/payment/another/profile";
            HashMap<String, String> mHashMap = new HashMap<>();
            Novate novate = new Novate.Builder(PartiallyRepayActivity.this)
                    .addParameters(mHashMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // The response arrives through the subscriber. onError only logs, so a failed request
            // leaves the screen unfilled.
            novate.get(path + "?order_sn=" + order_sn, mHashMap, new MyBaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  他人代付详情---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String string = new String(responseBody.bytes());
                        LogUtils.e("--  他人代付详情---onNext" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        // getString and getInt throw JSONException when a key is missing. The
                        // catch below only prints it, so any UI updates already made stay in place
                        // and the rest are skipped.
                        if (jsonObject.getInt("code") == 200) {
                            JSONObject jsonObject2 = jsonObject.optJSONObject("data");
                            if (jsonObject2 != null && jsonObject2.length() > 0) {
                                title = jsonObject2.getString("title");
                                image = jsonObject2.getString("image");
                                price = jsonObject2.getString("price");
                                wx_config_id = jsonObject2.getString("wx_config_id");
                                status = jsonObject2.getString("status");
                                product_id = jsonObject2.getString("product_id");
                                String surplus_time = jsonObject2.getString("surplus_time");
                                id_tv_product_price.setText(price);
                                id_tv_product_name.setText(title);
                                id_tv_payment_amount.setText("代付金额：￥" + price);
                                JSONObject jsonObject3 = jsonObject2.optJSONObject("user");
                                if (jsonObject3 != null && jsonObject3.length() > 0) {
                                    String nick_name = jsonObject3.getString("nick_name");
                                    portrait = jsonObject3.getString("portrait");
                                    Glide.with(PartiallyRepayActivity.this)
                                            .load(portrait)
                                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                                                    .placeholder(R.mipmap.default_head_picture))
                                            .into(id_riv_payment_head);
                                    id_tv_payment_name.setText(nick_name);
                                }
                                // The status string picks the layout: "0" keeps the pay buttons
                                // and starts the countdown, "1" and "-1" hide them and show the
                                // "take a look" button. Any other value leaves the layout
                                // unchanged.
                                switch (status) {
                                    case "0"://待支付
                                        id_tv_partially_tips.setText("“我有个订单想让你帮我付一下，非常感谢”");
                                        id_tv_payment_tip.setText("代付款");
                                        if (!TextUtils.isEmpty(surplus_time)) {
                                            // The server value is a count of seconds and is split
                                            // into minutes and seconds. For example, 125 gives
                                            // minute 2 and second 5, and 3700 gives minute 61 and
                                            // second 40, whole hours staying in the minutes. A
                                            // value of exactly 60 is not split, so it stays as
                                            // second 60 with minute 0, and the handler counts it
                                            // down at minute 0. A non-numeric string throws
                                            // NumberFormatException, which the catch below does
                                            // not cover.
                                            second = Integer.parseInt(surplus_time);
                                            if (second > 60) {
                                                minute = second / 60;
                                                second = second % 60;
                                            }
                                            id_tv_minute_time.setText("" + minute);
                                            id_tv_second_time.setText("" + second);
                                            // The TimerTask only posts a message; all view work
                                            // happens in the handler on the main thread.
                                            timerTask = new TimerTask() {
                                                @Override
                                                public void run() {
                                                    Message message = new Message();
                                                    message.what = 0;
                                                    handler.sendMessage(message);
                                                }
                                            };
                                            timer = new Timer();
                                            // With a delay of 0, the first tick runs at once, so a
                                            // remaining time of 125 shows "2" and "5" and then
                                            // almost immediately "02" and "04".
                                            timer.schedule(timerTask, 0, 1000);
                                        }
                                        break;
                                    case "1"://已支付
                                        id_tv_partially_tips.setText("“非常感谢，订单已支付成功”");
                                        id_tv_payment_tip.setText("已付款");
                                        id_view_partially_line.setVisibility(View.VISIBLE);
                                        id_ll_surplus_time.setVisibility(View.GONE);
                                        id_tv_send_friend.setVisibility(View.GONE);
                                        id_tv_yourself_pay.setVisibility(View.GONE);
                                        id_tv_cancel_payment.setVisibility(View.GONE);
                                        id_tv_take_look.setVisibility(View.VISIBLE);
                                        break;
                                    case "-1"://已取消
                                        id_tv_partially_tips.setText("“非常遗憾，订单已取消”");
                                        id_tv_payment_tip.setText("已取消");
                                        id_view_partially_line.setVisibility(View.VISIBLE);
                                        id_ll_surplus_time.setVisibility(View.GONE);
                                        id_tv_send_friend.setVisibility(View.GONE);
                                        id_tv_yourself_pay.setVisibility(View.GONE);
                                        id_tv_cancel_payment.setVisibility(View.GONE);
                                        id_tv_take_look.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            // A code other than 200 shows the server's msg as an error toast, and
                            // no other field is filled.
                            String msg = jsonObject.getString("msg");
                            ToastUtil.showCustomToast(PartiallyRepayActivity.this, msg, getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    //取消支付
    public void initCancelPayment() {
        String token = SharedPreferencesUtil.getToken(this, true);
        String invite_no = SharedPreferencesUtil.getMechanismId(this);
        mPresenter.cancelPayment(token, invite_no, order_sn);
    }

    private void initListener() {
        id_ib_back_pr.setOnClickListener(this);
        id_tv_send_friend.setOnClickListener(this);
        id_tv_yourself_pay.setOnClickListener(this);
        id_tv_cancel_payment.setOnClickListener(this);
        id_tv_take_look.setOnClickListener(this);
        id_tv_back_homePage.setOnClickListener(this);
        id_tv_my_look.setOnClickListener(this);
    }

    //设置分享内容
    private void setShareContent() {
        // The share link carries order_sn in its query. The thumbnail and description use portrait
        // and title, which stay null unless the detail response has already arrived.
        String shareUrl = AppUtils.getShareHomePage(this, "pay/payment-in-lieu?" +
                "order_sn=" + order_sn
                + "&group_id=", "&share_id=");
        mUmWeb = new UMWeb(shareUrl);
        mUmWeb.setTitle("我有个订单想让你帮我付一下");//分享标语
        mUmWeb.setThumb(new UMImage(this, portrait));  //分享图片
        mUmWeb.setDescription(title);//分享的描述
    }

    @Override
    public void onClick(View v) {
        // Back, "my courses" and "take a look" share one path that depends on type. Send and
        // self-pay both re-check the status with the server first.
        switch (v.getId()) {
            case R.id.id_ib_back_pr://返回
            case R.id.id_tv_my_look://我的课程
            case R.id.id_tv_take_look://带我去看看
                // For type 1 the activity only goes back. Otherwise it also closes the two
                // purchase screens and posts EventState("1").
                if (type == 1) {
                    onBackPressed();
                } else {
                    onBackPressed();
                    FinishActivityManager.getManager().finishActivity(EventsDetailsPayActivity.class);
                    FinishActivityManager.getManager().finishActivity(EventsPurchaseActivity.class);
                    EventBus.getDefault().post(new EventState("1"));
                }
                break;
            case R.id.id_tv_back_homePage://回首页
                EventBus.getDefault().post(new LoginPersonInfoEvent("跳到首页", 1));
                // The event is posted before the activity stack is trimmed, so subscribers to it
                // are still alive when it arrives.
                FinishActivityManager.getManager().finishBackHomeActivity();//关闭Activity集合除首页外的Activity
                break;
            case R.id.id_tv_send_friend://发给好友
                initVerifyPayment(1);
                break;
            case R.id.id_tv_yourself_pay://自己支付
                initVerifyPayment(2);
                break;
            case R.id.id_tv_cancel_payment://取消本次
                // Shows a confirmation with this prompt. The cancel request itself is not sent
                // from here.
                AppUtils.initCancelPayment(this, "是否取消本次代付");
                break;
        }
    }

    /**
     * Queries the current order status before acting: p of 1 shares the order to WeChat, and any
     * other value opens the pay screen. Unlike the detail request, this has no network check, and
     * a non-200 code is ignored without a message.
     */
    private void initVerifyPayment(int p) {
        HashMap<String, String> mHashMap = new HashMap<>();
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            String path = "/api/api/payment/another/verfiy/payment";
            Novate novate = new Novate.Builder(PartiallyRepayActivity.this)
                    .addParameters(mHashMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.get(path + "?order_sn=" + order_sn, mHashMap, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  检查是否已经支付---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String string = new String(responseBody.bytes());
                        LogUtils.e("--  检查是否已经支付---onNext" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        if (jsonObject.getInt("code") == 200) {
                            // getJSONObject throws when "data" is missing or not an object. The
                            // catch swallows that, so the button then does nothing visible.
                            JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                            if (jsonObject2 != null && jsonObject2.length() > 0) {
                                String status = jsonObject2.getString("status");
                                switch (status) {
                                    case "-1"://已取消
                                        //取消订单
                                        mPresenter.cancelPayment(SharedPreferencesUtil.getToken(PartiallyRepayActivity.this, true), SharedPreferencesUtil.getMechanismId(PartiallyRepayActivity.this), order_sn);
                                        break;
                                    case "0"://未支付
                                        if (p == 1) {//发给好友
                                            // This uses mUmWeb, which is set only once
                                            // setShareContent has run after the "partially" event.
                                            new ShareAction(PartiallyRepayActivity.this)
                                                    .withMedia(mUmWeb)
                                                    .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                                                    .setCallback(shareListener)//回调监听器
                                                    .share();
                                        } else {//自己支付
                                            // Any open pay screen is closed first, so only the
                                            // newly started one stays on the stack. Type 1 is
                                            // passed to it along with the order fields from the
                                            // detail response.
                                            FinishActivityManager.getManager().finishActivity(EventsDetailsPayActivity.class);
                                            Intent intent = new Intent(PartiallyRepayActivity.this, EventsDetailsPayActivity.class);
                                            intent.putExtra("order_sn", order_sn);
                                            intent.putExtra("title", title);
                                            intent.putExtra("cover", image);
                                            intent.putExtra("price", price);
                                            intent.putExtra("wx_config_id", wx_config_id);
                                            intent.putExtra("product_id", product_id);
                                            intent.putExtra("type", 1);
                                            startActivity(intent);
                                        }
                                        break;
                                    case "1"://已支付
                                        // "1" means someone has already paid, so the success
                                        // overlay is shown instead of sharing or paying.
                                        id_view_partially_success.setVisibility(View.VISIBLE);
                                        break;
                                }

                            }
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Only the result callbacks log anything. The share outcome does not change the screen or the
     * order state.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e("SHARE","成功了");
        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.e("SHARE","失败"+t.getMessage());
        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

            LogUtils.e("SHARE","onCancel");
        }
    };

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Runs on the UI thread because the presenter's callback thread is not fixed here. A result of
     * 200 means the cancel succeeded; any other result shows the paid overlay.
     */
    @Override
    public void onSuccess(String data, int result, String msg, String orderNumber) {
        runOnUiThread(() -> {
            if (result == 200) {//取消成功
                id_tv_partially_tips.setText("“非常遗憾，订单已取消”");
                id_tv_payment_tip.setText("已取消");
                id_view_partially_line.setVisibility(View.VISIBLE);
                id_ll_surplus_time.setVisibility(View.GONE);
                id_tv_send_friend.setVisibility(View.GONE);
                id_tv_yourself_pay.setVisibility(View.GONE);
                id_tv_cancel_payment.setVisibility(View.GONE);
                id_tv_take_look.setVisibility(View.VISIBLE);
            } else {
                //代付成功
                id_view_partially_success.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        // The application context is used for the toast, and the throwable's message is shown as
        // it is.
        ToastUtil.showCustomToast(getApplicationContext(), e.getMessage(), getResources().getColor(R.color.toast_color_error));
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops the Timer thread, so no further ticks are posted to the handler
        // after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
        // Both counters are set to -1 after the timer stops, so the countdown state no longer
        // reads as a finished count of zero.
        minute = -1;
        second = -1;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same two paths as the back button in onClick.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (type == 1) {
                onBackPressed();
            } else {
                onBackPressed();
                FinishActivityManager.getManager().finishActivity(EventsDetailsPayActivity.class);
                FinishActivityManager.getManager().finishActivity(EventsPurchaseActivity.class);
                EventBus.getDefault().post(new EventState("1"));
            }
        }
        // True is returned for every key code, so the default key handling never runs for any key
        // on this screen.
        return true;
    }
}
