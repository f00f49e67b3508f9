/*
 * Copies the server's WechatPay order fields one for one into a PayReq, registers the order's app
 * id with the WeChat SDK and sends the request; the purchase type goes to WXPayEntryActivity
 * first.
 */
package com.galvotia.simcpux;

import android.content.Context;

import com.galvotia.bean.WechatPay;
import com.galvotia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts a WeChat payment with the signed order the server returned; WeChat reports the result
 * to WXPayEntryActivity, which routes it by the purchase type given here.
 */
public class WX_Pay {

    private final Context mContext;

    public WX_Pay(Context context) {
        this.mContext = context;
    }

    /**
     * @param type 购买类型(WXPayEntryActivity 中的常量), 支付结果按它分流
     */
    public void pay(WechatPay wechatPay, String type) {
        // The type is handed over before sendReq, so it is passed before any reply to this payment
        // can come back.
        WXPayEntryActivity.lijie(type);
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, wechatPay.getAppid());
        api.registerApp(wechatPay.getAppid());
        PayReq req = new PayReq();
        req.appId = wechatPay.getAppid();
        req.partnerId = wechatPay.getPartnerid();
        req.prepayId = wechatPay.getPrepayid();
        req.nonceStr = wechatPay.getNoncestr();
        req.timeStamp = wechatPay.getTimestamp();
        // packageValue is the fixed text Sign=WXPay; it is not taken from the order like the other
        // fields.
        req.packageValue = "Sign=WXPay";
        req.sign = wechatPay.getSign();
        api.sendReq(req);
    }
}
