/*
 * Receives WeChat SDK pay results and routes each to a follow-up screen, toast or EventBus event.
 * onCreate and onNewIntent both hand the incoming intent to the same IWXAPI, whose handleIntent
 * calls back onResp on this object. Which follow-up runs depends on the static source, which
 * callers set through lijie before starting a payment; onResp then reads it together with the
 * response's errCode. The success branches also read shared state from AppUtils.goods_id and
 * SharedPreferencesUtil, so those must already hold the purchase's values when the result arrives.
 */
package com.galvotia.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.FinishActivityManager;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.ColumnPackState;
import com.galvotia.util.event.CouponEvent;
import com.galvotia.util.event.LivePayEvent;
import com.galvotia.util.event.MyWalletEvent;
import com.galvotia.util.event.ShoppingPayEvent;
import com.galvotia.view.find.CouponListActivity;
import com.galvotia.view.find.GoodMannersOtherActivity;
import com.galvotia.view.find.LivePayActivity;
import com.galvotia.view.find.PackageOrderPayActivity;
import com.galvotia.view.find.ShoppingOrderDetailsActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Each constant is a payment type that a caller passes to lijie; onResp matches source against
 * them in its switch, so a new type needs both a constant and a case.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Values are compared as strings, so "2" and "02" are different types; two constants with the
     * same value would stop the switch from compiling, since case labels must be distinct.
     */
    public static final String RECHARGE = "2";  //充值
    public static final String ORDERPAY = "3";  // 支付
    public static final String OPENVIP = "4";   // 开通会员
    public static final String EVENTS = "5";    // 活动
    public static final String MECHANISMS = "6"; //机构
    public static final String MDATA_BASE_PAY = "10";// 素材库支付
    public static final String APPINTMENT = "13";   //预约
    public static final String TASKCLOCK = "14";    //任务打卡
    public static final String AGENT_PROMOTIONAL = "15";  //升级代理
    public static final String HEAD_LINES = "16";    //头条打赏
    public static final String LIVE_PAY = "17";      //直播购票
    public static final String SHOPPING_PAY = "18";  //商品购买
    public static final String SHOPPING_ORDER_PAY = "19";  //订单购买
    public static final String PROMOTIONAL = "12";     //代理
    public static final String SVIP_PAY = "28";    //SVIP购买
    public static final String PARTNER_PAY = "29"; //合伙人购买
    public static final String APPOINT_PAY = "31"; //预约支付
    public static final String CATEGORY_PAY = "35"; //栏目打包支付

    /**
     * Created in onCreate and reused by onNewIntent, which therefore relies on onCreate having
     * already run on this instance.
     */
    private IWXAPI api;

    private Context mContext;

    /**
     * Static, so it outlives any single instance: lijie sets it before the payment and onResp
     * reads it afterwards; nothing here resets it, so a later result arriving without a new lijie
     * call is routed by the previous value.
     */
    public static String source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        mContext = this;

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent parses the SDK result carried by the launching intent and calls onReq or
        // onResp on this object, so it must run after api has been created.
        api.handleIntent(getIntent(), this);

        LogUtils.e("WXPAY", "source-" + source);
    }

    /**
     * Stores the payment type for the next result; it must be called before the SDK returns,
     * because onResp reads the value as soon as the result arrives.
     */
    public static void lijie(String source) {
        WXPayEntryActivity.source = source;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, and the same api then parses it, so
        // a result delivered to an already running instance is handled as it would be in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses drive this activity.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {

        // For a pay response with source SHOPPING_PAY, the activity finishes and
        // ShoppingPayEvent(0) is posted before errCode is checked, so listeners hear about every
        // outcome; on success the switch below still runs its SHOPPING_PAY case as well.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            LogUtils.e("WXPAY", "errCode=" + resp.errCode);

            if (SHOPPING_PAY.equals(source)) {   //商品购买
                finish();
                EventBus.getDefault().post(new ShoppingPayEvent(0));
            }
        }

        // Runs for every response type, not only pay; an empty or null source finishes the
        // activity with no follow-up.
        if (!TextUtils.isEmpty(source)) {

            // Only ERR_OK reaches the switch; any other code, such as a user cancel or an error,
            // just finishes the activity.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {   //支付成功

                // Most cases call finish first and then toast, start screens or post events, which
                // still run because finish only schedules the close.
                switch (source) {

                    case RECHARGE: //微信充值
                        // Uses onBackPressed instead of finish; the override below only calls the
                        // superclass, which closes this activity.
                        onBackPressed();
                        ToastUtil.showCustomToast(mContext, "充值成功", mContext.getResources().getColor(R.color.toast_color_correct));
                        EventBus.getDefault().post(new MyWalletEvent("微信充值"));
                        break;

                    case ORDERPAY:     //支付进入,直播视频商品，不填写表单
                        finish();
                        // AppUtils.goods_id is read at this moment, so it must still hold the
                        // purchased item's id when the result arrives.
                        AppUtils.initStatusPromote(WXPayEntryActivity.this, "goods_video", AppUtils.goods_id);
                        break;

                    case OPENVIP:      //VIP 会员
                        finish();
                        // An empty or null column style returns from onResp with nothing more
                        // done; "1" takes the form-or-success branch using the key
                        // "goods_teacher", "2" opens GoodMannersOtherActivity with good_id, and
                        // any other value does nothing further.
                        if (TextUtils.isEmpty(SharedPreferencesUtil.getColumnSelectStyle(WXPayEntryActivity.this))) {
                            return;
                        }
                        if (SharedPreferencesUtil.getColumnSelectStyle(WXPayEntryActivity.this).equals("1")) {
                            if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(WXPayEntryActivity.this))) {
                                AppUtils.initUniversalFormIsFill(WXPayEntryActivity.this, "goods_teacher");
                            } else {
                                AppUtils.initProductPurchaseSuccessFinish(WXPayEntryActivity.this);
                            }
                        }
                        if (SharedPreferencesUtil.getColumnSelectStyle(WXPayEntryActivity.this).equals("2")) {
                            Intent intent = new Intent(WXPayEntryActivity.this, GoodMannersOtherActivity.class);
                            intent.putExtra("good_id", AppUtils.goods_id);
                            startActivity(intent);
                        }
                        break;

                    case EVENTS:      //活动
                        finish();
                        // This two-way branch repeats in several cases: an empty live-into status
                        // calls initUniversalFormIsFill with a case-specific key, here
                        // "goods_activity", and otherwise initProductPurchaseSuccessFinish.
                        if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(WXPayEntryActivity.this))) {
                            AppUtils.initUniversalFormIsFill(WXPayEntryActivity.this, "goods_activity");
                        } else {
                            AppUtils.initProductPurchaseSuccessFinish(WXPayEntryActivity.this);
                        }
                        break;

                    case MECHANISMS:      //机构
                        finish();
                        if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(WXPayEntryActivity.this))) {
                            AppUtils.initUniversalFormIsFill(WXPayEntryActivity.this, "goods_vip");
                        } else {
                            AppUtils.initProductPurchaseSuccessFinish(WXPayEntryActivity.this);
                        }
                        break;
                    case PROMOTIONAL:      //代理
                        finish();
                        LogUtils.e("WXPAY", "代理");
                        if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(WXPayEntryActivity.this))) {
                            AppUtils.initUniversalFormIsFill(WXPayEntryActivity.this, "goods_agent");
                        } else {
                            AppUtils.initProductPurchaseSuccessFinish(WXPayEntryActivity.this);
                        }
                        break;
                    case LIVE_PAY:      //直播购票
                        finish();
                        ToastUtil.showCustomToast(WXPayEntryActivity.this, "购买成功", getResources().getColor(R.color.toast_color_correct));
                        // Posts CouponEvent and LivePayEvent, then closes LivePayActivity and
                        // CouponListActivity through FinishActivityManager, so the screens of the
                        // ticket purchase close along with this one.
                        EventBus.getDefault().post(new CouponEvent("刷新优惠劵"));
                        EventBus.getDefault().post(new LivePayEvent("用户付费直播"));
                        FinishActivityManager.getManager().finishActivity(LivePayActivity.class);
                        FinishActivityManager.getManager().finishActivity(CouponListActivity.class);
                        break;
                    case HEAD_LINES:    // 头条打赏
                        finish();
                        ToastUtil.showCustomToast(WXPayEntryActivity.this, "打赏成功", getResources().getColor(R.color.toast_color_correct));
                        break;
                    case APPINTMENT:      //普通预约支付
                        finish();
                        if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(WXPayEntryActivity.this))) {
                            AppUtils.initUniversalFormIsFill(WXPayEntryActivity.this, "goods_meet");
                        } else {
                            AppUtils.initProductPurchaseSuccessFinish(WXPayEntryActivity.this);
                        }
                        break;
                    case MDATA_BASE_PAY:      //素材库支付
                        finish();
                        // Same call as ORDERPAY but with the key "goods_repository"; it likewise
                        // depends on AppUtils.goods_id being current.
                        AppUtils.initStatusPromote(WXPayEntryActivity.this, "goods_repository", AppUtils.goods_id);
                        break;

                    case TASKCLOCK:   //任务打卡支付
                        finish();
                        if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(WXPayEntryActivity.this))) {
                            AppUtils.initUniversalFormIsFill(WXPayEntryActivity.this, "goods_task");
                        } else {
                            AppUtils.initProductPurchaseSuccessFinish(WXPayEntryActivity.this);
                        }
                        break;

                    case AGENT_PROMOTIONAL:   //升级代理
                        finish();
                        // Uses the same "goods_agent" key as PROMOTIONAL, so both agent payment
                        // types lead to the same form; only the log text differs.
                        LogUtils.e("WXPAY", "升级代理");
                        if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(WXPayEntryActivity.this))) {
                            AppUtils.initUniversalFormIsFill(WXPayEntryActivity.this, "goods_agent");
                        } else {
                            AppUtils.initProductPurchaseSuccessFinish(WXPayEntryActivity.this);
                        }
                        break;
                    case SVIP_PAY:   //SVIP支付
                        finish();
                        if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(WXPayEntryActivity.this))) {
                            AppUtils.initUniversalFormIsFill(WXPayEntryActivity.this, "goods_svip");
                        } else {
                            AppUtils.initProductPurchaseSuccessFinish(WXPayEntryActivity.this);
                        }
                        break;
                    case APPOINT_PAY:   //预约
                        finish();
                        if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(WXPayEntryActivity.this))) {
                            AppUtils.initUniversalFormIsFill(WXPayEntryActivity.this, "goods_appoint");
                        } else {
                            AppUtils.initProductPurchaseSuccessFinish(WXPayEntryActivity.this);
                        }
                        break;
                    case PARTNER_PAY:    //合伙人
                        finish();
                        ToastUtil.showCustomToast(WXPayEntryActivity.this, "支付成功", getResources().getColor(R.color.toast_color_correct));
                        break;

                    case SHOPPING_PAY:
                        finish();
                        // Physical goods pass "0" in place of AppUtils.goods_id; this runs after
                        // the ShoppingPayEvent already posted in the pay-type block above.
                        AppUtils.initStatusPromote(WXPayEntryActivity.this, "goods_physical", "0");
                        ToastUtil.showCustomToast(WXPayEntryActivity.this, "商品购买成功", getResources().getColor(R.color.toast_color_correct));
                        break;
                    case SHOPPING_ORDER_PAY:
                        finish();
                        AppUtils.initStatusPromote(WXPayEntryActivity.this, "goods_physical", "0");
                        ToastUtil.showCustomToast(WXPayEntryActivity.this, "商品购买成功", getResources().getColor(R.color.toast_color_correct));
                        // Same follow-up as SHOPPING_PAY, plus closing
                        // ShoppingOrderDetailsActivity so the order details screen does not stay
                        // behind this one.
                        FinishActivityManager.getManager().finishActivity(ShoppingOrderDetailsActivity.class);
                        break;
                    //打包支付
                    case CATEGORY_PAY:
                        //关闭打包支付界面
                        finish();
                        // Closes PackageOrderPayActivity and posts ColumnPackState so other
                        // screens can react to the completed package purchase.
                        FinishActivityManager.getManager().finishActivity(PackageOrderPayActivity.class);
                        EventBus.getDefault().post(new ColumnPackState("栏目打包购买成功"));
                        break;
                    // A source that matches no case calls no finish here, so the activity stays
                    // open on the pay_result layout.
                    default:
                        break;
                }
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // Only delegates to the superclass; the RECHARGE case calls it to close this activity, so
        // any change here also changes that path.
        super.onBackPressed();
    }
}
