/*
 * Shows a bottom sheet with a price breakdown for one good, identified by a type and an id. While
 * the dialog is built, it asks the server for that breakdown with Novate and fills the text views
 * when the answer arrives. The "join now" control passes payment to whichever host activity type
 * mContext is, then closes the sheet. builder() must run before show, dismiss, isShowing or the
 * setters, since it creates the Dialog.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.MechanismPromotionalActivity;
import com.galvotia.view.find.MechanismPromotionalEdition2Activity;
import com.galvotia.view.find.MechanismPromotionalEdition3Activity;
import com.galvotia.view.find.PromotionOfAgencyEquityActvity;
import com.galvotia.view.find.bean.PayMoney;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *    功能描述：支付金额明细弹出框
 */
public class PayMoneyDetailedDialog implements View.OnClickListener {

    private Context mContext;

    /**
     * mGoodsType and mGoodsId are the two path segments of the price request built in
     * initGoodsPrice.
     */
    private String mGoodsType;

    private String mGoodsId;

    private ImageView id_iv_close_pmd;
    private TextView id_tv_full_price_pmd;
    private TextView id_tv_coupon_price_pmd;
    private TextView id_tv_upgrade_name_pmd;
    private TextView id_tv_upgrade_price_pmd;
    private TextView id_tv_max_discount_price_pmd;
    private TextView id_tv_true_price_pmd;
    private TextView id_tv_btn_full_price_pmd;
    private TextView id_tv_close_pmd;
    private TextView id_tv_join_now_pmd;
    private FrameLayout id_fl_price_difference_pmd;

    private Dialog dialog;

    public PayMoneyDetailedDialog(Context context, String goodsType, String goodsId) {
        this.mContext = context;
        this.mGoodsType = goodsType;
        this.mGoodsId = goodsId;
    }

    public PayMoneyDetailedDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.pay_money_detailed_dialog, null);

        //关闭
        id_iv_close_pmd = view.findViewById(R.id.id_iv_close_pmd);
        //全额
        id_tv_full_price_pmd = view.findViewById(R.id.id_tv_full_price_pmd);
        //优惠券
        id_tv_coupon_price_pmd = view.findViewById(R.id.id_tv_coupon_price_pmd);
        //升级
        id_tv_upgrade_name_pmd = view.findViewById(R.id.id_tv_upgrade_name_pmd);
        //升级 金额
        id_tv_upgrade_price_pmd = view.findViewById(R.id.id_tv_upgrade_price_pmd);
        //最大折扣
        id_tv_max_discount_price_pmd = view.findViewById(R.id.id_tv_max_discount_price_pmd);
        //实付
        id_tv_true_price_pmd = view.findViewById(R.id.id_tv_true_price_pmd);
        //原价
        id_tv_btn_full_price_pmd = view.findViewById(R.id.id_tv_btn_full_price_pmd);
        //取消
        id_tv_close_pmd = view.findViewById(R.id.id_tv_close_pmd);
        //立即加入
        id_tv_join_now_pmd = view.findViewById(R.id.id_tv_join_now_pmd);
        //差价明细
        id_fl_price_difference_pmd = view.findViewById(R.id.id_fl_price_difference_pmd);


        //设置原价中间有一条线
        id_tv_btn_full_price_pmd.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The price-difference block is always made visible here, whatever the server later
        // returns.
        id_fl_price_difference_pmd.setVisibility(View.VISIBLE);

        //监听
        id_iv_close_pmd.setOnClickListener(this);
        id_tv_close_pmd.setOnClickListener(this);
        id_tv_join_now_pmd.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.LiveDialogStyle1);
        dialog.setContentView(view);
        // The sheet starts non-cancelable, so the two close controls are the way out unless
        // setCancelable is called afterwards.
        dialog.setCancelable(false);

        // Starts the request before the window is sized. The text views are filled later in the
        // network callback, so the sheet may appear with the layout's default texts first.
        initGoodsPrice();

        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
            // Full screen width, anchored to the bottom edge.
            lp.width = d.getWidth();

            // 设置位置
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }

        return this;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_close_pmd:
            case R.id.id_tv_close_pmd:
                dialog.dismiss();
                break;
            case R.id.id_tv_join_now_pmd:
                // These type checks do not depend on each other. Each one that matches calls its
                // activity's payment method, and a context that matches none only closes the
                // sheet.
                if (mContext instanceof MechanismPromotionalEdition2Activity) {
                    ((MechanismPromotionalEdition2Activity)mContext).initPay();
                }

                if (mContext instanceof MechanismPromotionalActivity) {
                    ((MechanismPromotionalActivity)mContext).initPay();
                }

                if (mContext instanceof PromotionOfAgencyEquityActvity) {
                    ((PromotionOfAgencyEquityActvity)mContext).initPay();
                }

                if (mContext instanceof MechanismPromotionalEdition3Activity){
                    // When a PromotionalEdition3PayDialog instance exists, that dialog starts
                    // payment and is closed. Otherwise the activity's one-step payment runs.
                    if (PromotionalEdition3PayDialog.instance != null){
                        PromotionalEdition3PayDialog.instance.initIntentPay();
                        PromotionalEdition3PayDialog.instance.dismiss();
                    }else {
                        ((MechanismPromotionalEdition3Activity)mContext).initOneGoPay();
                    }
                }
                // Runs after whichever payment branch was taken, so the sheet always closes on
                // "join now".
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 获取商品价格明细
     */
    private void initGoodsPrice() {
        HashMap<String, Object> map = new HashMap<>();
        // With no stored token, no request is sent and every price view keeps its layout default.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))){

            new Novate.Builder(mContext)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/api/api/goods/price/" + mGoodsType + "/" + mGoodsId, map, new BaseSubscriber<ResponseBody>(mContext) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            // Failures are only logged, and the views are left untouched.
                            LogUtils.e("LIJIE", "--  商品价格---onError" + e.getCode());
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try{
                                String response = new String(responseBody.bytes());
                                LogUtils.e("--  商品价格---onNext" + response);
                                JSONObject jsonObject = new JSONObject(response);
                                // getInt throws JSONException when "code" is missing, and the
                                // catch below handles it.
                                int code = jsonObject.getInt("code");
                                // Any code other than 200 leaves the views as they were.
                                if (code == 200) {
                                    JSONObject dataObject = jsonObject.getJSONObject("data");
                                    PayMoney payMoney = new PayMoney();

                                    //全额
                                    payMoney.setFull_price(dataObject.optString("full_price"));
                                    //升级
                                    payMoney.setUpgrade_price(dataObject.optString("upgrade_price"));
                                    //其他优惠
                                    payMoney.setCoupon_price(dataObject.optString("coupon_price"));
                                    //实付
                                    payMoney.setTrue_price(dataObject.optString("true_price"));
                                    //最大折扣
                                    payMoney.setMax_discount_price(dataObject.optString("max_discount_price"));
                                    //升级说明
                                    payMoney.setUpgrade_desc(dataObject.optString("upgrade_desc"));

                                    //全额
                                    id_tv_full_price_pmd.setText(payMoney.getFull_price());
                                    //其他优惠
                                    id_tv_coupon_price_pmd.setText(payMoney.getCoupon_price());
                                    //商品名称
                                    id_tv_upgrade_name_pmd.setText("原" + payMoney.getUpgrade_desc() + "抵扣");
                                    //升级
                                    id_tv_upgrade_price_pmd.setText(payMoney.getUpgrade_price());
                                    //最大折扣
                                    id_tv_max_discount_price_pmd.setText(payMoney.getMax_discount_price());
                                    //实付
                                    id_tv_true_price_pmd.setText("￥" + payMoney.getTrue_price());
                                    //原价
                                    id_tv_btn_full_price_pmd.setText("原价:￥" + payMoney.getFull_price());
                                }
                            }catch (IOException | JSONException e){
                                // Read or parse failures are only printed. The sheet stays open
                                // with whatever it showed before.
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    public PayMoneyDetailedDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public PayMoneyDetailedDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }


    public void show() {
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }

    /**
     * Also needs builder() first, because dialog is created there.
     */
    public boolean isShowing(){
        return dialog.isShowing();
    }

}
