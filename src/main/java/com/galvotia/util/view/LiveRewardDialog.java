/*
 * Shows a dialog in which the user tips a live stream with a preset or typed amount, or switches
 * to a recharge view to top up the wallet. In reward mode, initEditSend validates the amount and
 * checks login. initAwardLiveOrders then checks the network and the cached balance and creates an
 * award order, and initPayAward pays that order from the account, updates the balance label and
 * notifies the hosting activity. In recharge mode, initPayRecharge creates a recharge order and
 * stores its config id, and initPayLiveReward fetches payment fields for WX_Pay. mType picks the
 * flow, and mMoney carries the amount from input to the final balance update. builder() must run
 * before show, dismiss or the setters, because it creates the Dialog.
 */
package com.galvotia.util.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.bean.WechatPay;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.simcpux.WX_Pay;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.RegexUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.agora.activities.LiveActivity;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.LiveLookBackActivity;
import com.galvotia.view.personal.adapter.LiveRewardMoneyAdapter;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRewardDialog implements View.OnClickListener {

    private Activity mActivity;
    private Dialog dialog;
    private ImageView id_iv_close_reward_lr;
    private ImageView id_iv_close_recharge_lr;
    private TextView id_tv_title_lr;
    private TextView id_tv_balance_lr;
    private TextView id_tv_recharge_lr;
    private TextView id_tv_confirm_reward_lr;
    private EditText id_et_custom_money_lr;
    private LinearLayout id_ll_reward_lr;
    private LinearLayout id_ll_recharge_lr;
    private EditText id_et_recharge_money_lr;

    /**
     * Preset amounts parsed from mRewardMoney, as strings, in the same order as the adapter
     * positions, so a tapped position indexes straight into this list.
     */
    private List<String> mData;

    /**
     * A value of 2 makes builder() use the square, bottom-right landscape window; any other value
     * gives a full-width bottom sheet.
     */
    private int mLiveOrientation;//直播方向
    private String mLiveId;//直播Id
    /**
     * Set when a grid tile is tapped, overwritten by initEditSend from whichever EditText is
     * active, and read again by initPayAward after a successful payment to compute the remaining
     * balance.
     */
    private String mMoney;//金额
    /**
     * Must be JSON array text, since builder() parses it with JSONArray.fromObject and turns each
     * element into one grid entry through toString.
     */
    private String mRewardMoney;//传入的打赏金额数组

    /**
     * Built in builder() with pattern "#.00": always two decimals and no forced leading zero, so
     * 37.5 formats as "37.50" and 0.5 as ".50".
     */
    private DecimalFormat df;

    /**
     * Switched by the recharge and close-recharge buttons in onClick, and read both there and in
     * initEditSend to choose which EditText and which request chain to use.
     */
    private int mType = 0;//0:打赏；1：充值；

    /**
     * Only stores arguments; no views or Dialog exist until builder() is called.
     */
    public LiveRewardDialog(Activity activity, int liveOrientation, String liveId, String rewardMoney) {
        mActivity = activity;
        mLiveOrientation = liveOrientation;
        mLiveId = liveId;
        mRewardMoney = rewardMoney;
    }

    /**
     * Inflates the layout, wires click and focus listeners, fills the amount grid, creates the
     * Dialog and sizes its window by orientation. Returns this so the caller can chain
     * setCancelable or show.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public LiveRewardDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mActivity).inflate(R.layout.live_reward_dialog, null);

        // 获取自定义Dialog布局中的控件
        id_iv_close_reward_lr = view.findViewById(R.id.id_iv_close_reward_lr);
        id_iv_close_recharge_lr = view.findViewById(R.id.id_iv_close_recharge_lr);
        id_tv_title_lr = view.findViewById(R.id.id_tv_title_lr);
        RecyclerView id_rv_live_reward_money_lr = view.findViewById(R.id.id_rv_live_reward_money_lr);
        id_et_custom_money_lr = view.findViewById(R.id.id_et_custom_money_lr);
        id_tv_balance_lr = view.findViewById(R.id.id_tv_balance_lr);
        id_tv_recharge_lr = view.findViewById(R.id.id_tv_recharge_lr);
        id_tv_confirm_reward_lr = view.findViewById(R.id.id_tv_confirm_reward_lr);

        id_ll_reward_lr = view.findViewById(R.id.id_ll_reward_lr);
        id_ll_recharge_lr = view.findViewById(R.id.id_ll_recharge_lr);
        id_et_recharge_money_lr = view.findViewById(R.id.id_et_recharge_money_lr);

        FrameLayout id_fl_reward_bg_lr = view.findViewById(R.id.id_fl_reward_bg_lr);

        //设置点击事件
        id_iv_close_reward_lr.setOnClickListener(this);
        id_iv_close_recharge_lr.setOnClickListener(this);
        id_tv_recharge_lr.setOnClickListener(this);
        id_tv_confirm_reward_lr.setOnClickListener(this);

        df = new DecimalFormat("#.00");
        // Four columns, with GridSpacingItemDecoration spreading 40 px between them and no outer
        // edge inset.
        id_rv_live_reward_money_lr.setLayoutManager(new GridLayoutManager(mActivity, 4));
        id_rv_live_reward_money_lr.addItemDecoration(new GridSpacingItemDecoration(4, 40, false));
        mData = new ArrayList<>();
        JSONArray rewardArray = JSONArray.fromObject(mRewardMoney);
        Object[] rewardStr = rewardArray.toArray();
        for (Object o : rewardStr) {
            mData.add(o.toString());
        }
        LiveRewardMoneyAdapter adapter = new LiveRewardMoneyAdapter(mActivity, mData);
        id_rv_live_reward_money_lr.setAdapter(adapter);
        // A tap highlights the tapped tile, stores its amount in mMoney and copies it into the
        // custom field, so the confirm button reads a preset the same way as a typed amount.
        adapter.setOnItemClickListener((view1, position) -> {
            adapter.clearSelection(position);
            adapter.notifyDataSetChanged();
            mMoney = mData.get(position);
            id_et_custom_money_lr.setText(mMoney);
        });
        // On first build mMoney is still null, and TextView treats null text as empty, so the
        // custom field starts blank.
        id_et_custom_money_lr.setText(mMoney);
        //获取用户账户余额，并显示
        AppUtils.initUserWallet(mActivity, id_tv_balance_lr);

        // When the custom field gains focus, clearSelection receives -1 instead of a position, so
        // the tile highlight is dropped while the user types their own amount.
        id_et_custom_money_lr.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                adapter.clearSelection(-1);
                adapter.notifyDataSetChanged();
            }
        });

        dialog = new Dialog(mActivity, R.style.LiveDialogStyle);
        dialog.setContentView(view);
        // The back key does not close the dialog by default; callers can change this through
        // setCancelable after builder().
        dialog.setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // In landscape the navigation bar is hidden, and the listener reapplies the immersive
            // flags after every system UI visibility change so the bars do not stay visible once
            // the user swipes them in.
            if (mLiveOrientation == 2) {
                dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                dialogWindow.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> dialog.getWindow().getDecorView().setSystemUiVisibility(
                        0x00002 | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
                // Both sides use the display height, so a landscape display 1080 px tall yields a
                // 1080 × 1080 window pinned to the bottom-right corner.
                lp.width = display.getHeight();
                lp.height = display.getHeight();
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                id_fl_reward_bg_lr.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
            } else {
                // Portrait takes the full display width at the bottom and uses the shaped
                // background drawable instead of plain white.
                lp.width = display.getWidth();
                lp.gravity = Gravity.BOTTOM;
                id_fl_reward_bg_lr.setBackgroundResource(R.drawable.live_reward_bg_shape);
            }
            dialogWindow.setAttributes(lp);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Routes the four wired views; the recharge and close-recharge cases toggle a set of
        // views, the title and the button text, so the two cases must stay mirror images of each
        // other.
        switch (v.getId()) {
            case R.id.id_iv_close_reward_lr:
                dialog.dismiss();
                break;
            // Enters recharge mode: hides the reward section, the preset input and the reward
            // close icon, then shows the recharge input and its own close icon, which leads back
            // to reward mode.
            case R.id.id_tv_recharge_lr:
                mType = 1;

                id_ll_reward_lr.setVisibility(View.GONE);
                id_ll_recharge_lr.setVisibility(View.VISIBLE);

                id_tv_recharge_lr.setVisibility(View.GONE);
                id_iv_close_recharge_lr.setVisibility(View.VISIBLE);

                id_iv_close_reward_lr.setVisibility(View.GONE);

                id_et_custom_money_lr.setVisibility(View.GONE);
                id_et_recharge_money_lr.setVisibility(View.VISIBLE);

                id_tv_title_lr.setText("充值");

                id_tv_confirm_reward_lr.setText("确认充值");
                break;
            // Returns to reward mode by restoring exactly the views the recharge case hid.
            case R.id.id_iv_close_recharge_lr:
                mType = 0;

                id_ll_reward_lr.setVisibility(View.VISIBLE);
                id_ll_recharge_lr.setVisibility(View.GONE);

                id_tv_recharge_lr.setVisibility(View.VISIBLE);
                id_iv_close_recharge_lr.setVisibility(View.GONE);

                id_iv_close_reward_lr.setVisibility(View.VISIBLE);

                id_et_custom_money_lr.setVisibility(View.VISIBLE);
                id_et_recharge_money_lr.setVisibility(View.GONE);

                id_tv_title_lr.setText("打赏");

                id_tv_confirm_reward_lr.setText("确认打赏");
                break;
            // The same confirm button serves both modes; mType chooses which EditText to read.
            case R.id.id_tv_confirm_reward_lr:
                if (mType == 0) {
                    initEditSend(id_et_custom_money_lr);
                }
                if (mType == 1) {
                    initEditSend(id_et_recharge_money_lr);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empty text and text that RegexUtils.isNumber rejects each end in an error toast. Otherwise
     * the user must be logged in, and then mType picks the award chain or the recharge chain.
     */
    private void initEditSend(EditText editText) {
        // Overwrites mMoney with the typed value, which also replaces any preset tap; initPayAward
        // later reads this value.
        mMoney = editText.getText().toString();
        if (TextUtils.isEmpty(mMoney)) {
            ToastUtil.showCustomToast(mActivity, "请输入金额", mActivity.getResources().getColor(R.color.toast_color_error));
        } else if (!RegexUtils.isNumber(mMoney)) {
            ToastUtil.showCustomToast(mActivity, "请输入有效的金额", mActivity.getResources().getColor(R.color.toast_color_error));
        } else {
            // A true result from isNotLoggedIn leads to the login screen and the request is
            // skipped.
            if (VerificationUtils.isNotLoggedIn(mActivity)) {
                mActivity.startActivity(new Intent(mActivity, QuickLoginActivity.class));
                return;
            }
            if (mType == 0) {
                initAwardLiveOrders(mMoney);
            }
            if (mType == 1) {
                initPayRecharge(mMoney);
            }
        }
    }

    /**
     * This setter and the ones below use the Dialog created in builder(), so builder() must be
     * called first.
     */
    public LiveRewardDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LiveRewardDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Posts the price with type wxpay to the recharge endpoint. Code 200 leads to
     * initPayLiveReward with the returned order_sn; any other code shows the server message.
     */
    private void initPayRecharge(String money) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("price", money);
        maps.put("type", "wxpay");

        // Without a stored token the request is skipped with no message to the user.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(mActivity, true))) {
            return;
        }

        //创建充值订单
        Novate build = new Novate.Builder(mActivity)
                .addParameters(maps)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addHeader(AppUtils.getHeader(mActivity))
                .build();

        build.post("/v3/ucentor/pays/recharge", maps, new MyBaseSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  充值支付---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String responseBodyString = new String(responseBody.bytes());
                    LogUtils.e("--  充值支付---onNext" + responseBodyString);
                    JSONObject jsonObject = new JSONObject(responseBodyString);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String mInitiateOrderSn = dataObject.getString("order_sn");
                        int wx_config_id = dataObject.getInt("wx_config_id");
                        // Saved to preferences because initPayLiveReward reads config_id from
                        // there, not from a parameter, so this write must come before that call.
                        SharedPreferencesUtil.setMechanismWeChatId(mActivity, "" + wx_config_id);

                        //创建支付订单
                        initPayLiveReward(mInitiateOrderSn);
                    } else
                        ToastUtil.showCustomToast(mActivity, message, mActivity.getResources().getColor(R.color.toast_color_error));
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //支付订单
    private void initPayLiveReward(String num) {
        // Pays the recharge order: type recharge with pay_type wxpay, plus the config id stored by
        // initPayRecharge.
        Map<String, Object> maps = new HashMap<>();
        maps.put("order_sn", num);
        maps.put("type", "recharge");
        maps.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(mActivity));
        maps.put("trade_type", "APP");
        maps.put("source", "Android");
        maps.put("pay_type", "wxpay");

        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(mActivity, true))) {
            return;
        }

        //支付订单
        Novate build = new Novate.Builder(mActivity)
                .addParameters(maps)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(mActivity))
                .addCache(false)
                .addLog(false)
                .build();

        build.post("/v1/ucentor/pays/pay", maps, new BaseSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String responseBodyString = new String(responseBody.bytes());
                    LogUtils.e("PAYLOG", "----拉起微信支付---" + responseBodyString);
                    JSONObject jsonObject = new JSONObject(responseBodyString);
                    // The data object is read before the code check, so the failure branch also
                    // expects data to be present, since it takes return_msg from it.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    // The code is compared as a string here; org.json's getString turns a numeric
                    // 200 into "200", so both forms pass.
                    if (jsonObject.getString("code").equals("200")) {
                        WechatPay wechatPay = new WechatPay();
                        wechatPay.setAppid(dataObject.getString("appid"));
                        wechatPay.setPartnerid(dataObject.getString("partnerid"));
                        wechatPay.setPrepayid(dataObject.getString("prepayid"));
                        wechatPay.setNoncestr(dataObject.getString("noncestr"));
                        wechatPay.setTimestamp(dataObject.getString("timestamp"));
                        wechatPay.setSign(dataObject.getString("sign"));
                        // The dialog is closed before the payment fields go to WX_Pay, which then
                        // takes over the payment step.
                        dialog.dismiss();
                        WX_Pay wx_pay = new WX_Pay(mActivity);
                        wx_pay.pay(wechatPay, "2");
                    } else {
                        String return_msg = dataObject.getString("return_msg");
                        ToastUtil.showCustomToast(mActivity, return_msg, mActivity.getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates an award order for this live stream after two local checks, network status and
     * cached balance, then chains to initPayAward on success.
     */
    private void initAwardLiveOrders(String money) {
        if (!NetStatusUtil.getStatus(mActivity)) {
            ToastUtil.showCustomToast(mActivity, R.string.net_focus_err, mActivity.getResources().getColor(R.color.toast_color_error));
            return;
        }

        // Both values are parsed as doubles; with a cached balance of "10.00" and an amount of
        // "12", 10 < 12 shows the low-balance toast and sends nothing, while an equal amount
        // passes.
        double balance = Double.parseDouble(SharedPreferencesUtil.getMyWalletBalance(mActivity));
        double moneyL = Double.parseDouble(money);
        if (balance < moneyL) {
            ToastUtil.showCustomToast(mActivity, "余额不足", mActivity.getResources().getColor(R.color.toast_color_error));
            return;
        }

        Map<String, Object> maps = new HashMap<>();
        maps.put("goods_id", mLiveId);
        maps.put("price", money);
        maps.put("type", "2");
        maps.put("source", "android");
        // group_id comes from stored preferences, not from a constructor argument.
        maps.put("group_id", SharedPreferencesUtil.getMechanismId(mActivity));

        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(mActivity, true))) {
            return;
        }

        // The progress dialog stays up across both requests; it is dismissed on error or on a
        // non-200 code here, or else at the end of initPayAward.
        ProgressDialog.getInstance().show(mActivity, "加载中");
        //创建打赏订单
        Novate build = new Novate.Builder(mActivity)
                .addParameters(maps)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(mActivity))
                .addCache(false)
                .addLog(false)
                .build();

        build.post("/v1/ucentor/award-orders", maps, new BaseSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  创建打赏订单---onError" + e);

                ProgressDialog.getInstance().initDismissSuccess1();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String responseBodyString = new String(responseBody.bytes());
                    LogUtils.e("--  创建打赏订单---onNext" + responseBodyString);
                    JSONObject jsonObject = new JSONObject(responseBodyString);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // The returned order_sn is the only value passed on; initPayAward pays it.
                        String mInitiateOrderSn = dataObject.getString("order_sn");

                        //创建支付订单
                        initPayAward(mInitiateOrderSn);
                    } else {
                        ProgressDialog.getInstance().initDismissSuccess1();
                        ToastUtil.showCustomToast(mActivity, message, mActivity.getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pays the award order from the account balance (pay_type account). Success dismisses the
     * progress dialog, updates the balance label and reports the tip to the host activity.
     */
    private void initPayAward(String num) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("order_sn", num);
        maps.put("type", "award");
        maps.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(mActivity));
        maps.put("trade_type", "APP");
        maps.put("source", "Android");
        maps.put("pay_type", "account");

        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(mActivity, true))) {
            return;
        }

        //支付订单
        Novate build = new Novate.Builder(mActivity)
                .addParameters(maps)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(mActivity))
                .addCache(false)
                .addLog(false)
                .build();

        build.post("/v1/ucentor/pays/pay", maps, new BaseSubscriber<ResponseBody>(mActivity) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ProgressDialog.getInstance().initDismissSuccess1();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String responseBodyString = new String(responseBody.bytes());
                    JSONObject jsonObject = new JSONObject(responseBodyString);
                    int code = jsonObject.getInt("code");
                    LogUtils.e("PAYLOG", "----余额支付---" + responseBodyString);
                    if (code == 200) {
                        ProgressDialog.getInstance().initDismissSuccess1();

                        // The remaining balance is worked out locally from the cached balance and
                        // mMoney, for example 50 − 12.5 = 37.5, shown as "剩余: ￥37.50". The cached
                        // balance itself is not written back here.
                        String mMyWalletBalance = SharedPreferencesUtil.getMyWalletBalance(mActivity);
                        double balance = Double.parseDouble(mMyWalletBalance);
                        double money = Double.parseDouble(mMoney);
                        double last = balance - money;
                        id_tv_balance_lr.setText("剩余: ￥" + df.format(last));
                        // The host gets operation 3 with the user's nickname and the amount; the
                        // dialog closes here only when the host is LiveActivity or
                        // LiveLookBackActivity.
                        if (mActivity instanceof LiveActivity) {
                            ((LiveActivity) mActivity).initUserOperation(3, SharedPreferencesUtil.getNickname(mActivity), mMoney);
                            dialog.dismiss();
                        }
                        if (mActivity instanceof LiveLookBackActivity) {
                            ((LiveLookBackActivity) mActivity).initUserOperation(3, SharedPreferencesUtil.getNickname(mActivity), mMoney);
                            dialog.dismiss();
                        }
                    } else {
                        ProgressDialog.getInstance().initDismissSuccess1();
                        String message = jsonObject.getString("message");
                        ToastUtil.showCustomToast(mActivity, message, mActivity.getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Item offsets that give every column of a grid the same total horizontal inset; only left and
     * right are set.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Column index from the adapter position, for example position 6 in 4 spans gives
            // column 2.
            int column = position % spanCount; // item column

            // With edges included and spanCount 4, spacing 40: column 0 gets left 40 and right 10,
            // and column 3 gets left 10 and right 40, so outer edges also get the full spacing.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

            } else {
                // Without edges, as used here: columns 0 to 3 get left 0, 10, 20, 30 and right 30,
                // 20, 10, 0. Each gap between neighbours sums to 40, and the outer edges get 0.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
            }
        }
    }
}
