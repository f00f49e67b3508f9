/*
 * Builds and runs a bottom-anchored dialog in which the user hands out red envelopes in a live
 * course, as type 1 (the amount field is the total) or type 2 (the amount field is per envelope).
 * builder() inflates the layout, registers the click listener and text watchers, and sizes the
 * window from mLiveOrientation; it creates the Dialog, so it must run before show() or any setter.
 * Whenever the count or amount field changes, a shared watcher cleans the input and writes
 * all_price, a 2% service charge and their sum into fields. The submit branch of onClick checks
 * the form against those fields and the cached balance, then initLuckMoneyStart posts the request.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.personal.NewRechargeActivity;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播课程-发红包
 */
public class LiveHandOutRedEnvelopesDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog dialog;
    private TextView id_tv_lucky_red_envelope_hore, id_tv_average_red_envelope_hore;
    private View id_view_lucky_red_envelope_hore, id_view_average_red_envelope_hore;
    private TextView id_tv_red_envelope_amount_hore;
    private EditText id_et_red_envelopes_num_hore, id_et_red_envelope_amount_hore, id_et_red_envelope_time_hore;
    private TextView id_tv_all_price_jia_service_charge_hint_hore;

    private String mLiveId;
    private int mLiveOrientation;

    private int mType = 1; // 类型 1拼手气红包 2 普通红包

    /**
     * Wallet balance as text, parsed only at submit. It starts at "0.00" and is replaced from the
     * stored wallet value whenever the balance view's text changes and that stored value is
     * non-empty.
     */
    private String balance_price = "0.00";
    /**
     * Derived totals for the current form. The amount/count watcher writes them and a type switch
     * resets them to zero. Submit reads all_price as the type 1 payload and
     * all_price_jia_service_charge for the balance check.
     */
    private double all_price = 0.00, service_charge = 0.00, all_price_jia_service_charge = 0.00;

    /**
     * Pattern gives exactly two decimals and at least one integer digit, e.g. 0.3 becomes "0.30"
     * and 15.304 becomes "15.30".
     */
    private DecimalFormat decimalFormat;

    public LiveHandOutRedEnvelopesDialog(Context context, int liveOrientation, String liveId) {
        this.mContext = context;
        this.mLiveOrientation = liveOrientation;
        this.mLiveId = liveId;
    }

    /**
     * Keeps as fields the views that are later read or restyled, makes this object the click
     * handler for six views, and creates a Dialog that is not cancelable. Returns this so setters
     * and show() can be chained.
     */
    public LiveHandOutRedEnvelopesDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_hand_out_red_envelopes_dialog, null);

        LinearLayout id_ll_lottery_draw_hore = view.findViewById(R.id.id_ll_lottery_draw_hore);

        TextView id_tv_record_hore = view.findViewById(R.id.id_tv_record_hore);
        ImageView id_iv_close_hore = view.findViewById(R.id.id_iv_close_hore);
        TextView id_tv_balance_hore = view.findViewById(R.id.id_tv_balance_hore);
        TextView id_tv_recharge_hore = view.findViewById(R.id.id_tv_recharge_hore);

        FrameLayout id_fl_lucky_red_envelope_hore = view.findViewById(R.id.id_fl_lucky_red_envelope_hore);
        FrameLayout id_fl_average_red_envelope_hore = view.findViewById(R.id.id_fl_average_red_envelope_hore);
        id_tv_lucky_red_envelope_hore = view.findViewById(R.id.id_tv_lucky_red_envelope_hore);
        id_tv_average_red_envelope_hore = view.findViewById(R.id.id_tv_average_red_envelope_hore);
        id_view_lucky_red_envelope_hore = view.findViewById(R.id.id_view_lucky_red_envelope_hore);
        id_view_average_red_envelope_hore = view.findViewById(R.id.id_view_average_red_envelope_hore);

        id_tv_red_envelope_amount_hore = view.findViewById(R.id.id_tv_red_envelope_amount_hore);
        id_et_red_envelopes_num_hore = view.findViewById(R.id.id_et_red_envelopes_num_hore);
        id_et_red_envelope_amount_hore = view.findViewById(R.id.id_et_red_envelope_amount_hore);
        id_et_red_envelope_time_hore = view.findViewById(R.id.id_et_red_envelope_time_hore);
        id_tv_all_price_jia_service_charge_hint_hore = view.findViewById(R.id.id_tv_all_price_jia_service_charge_hint_hore);

        TextView id_tv_hand_out_red_envelopes_hore = view.findViewById(R.id.id_tv_hand_out_red_envelopes_hore);

        // setFlags replaces the paint's whole flag set with underline only, rather than adding
        // underline to the existing flags.
        id_tv_record_hore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        id_iv_close_hore.setOnClickListener(this);
        id_fl_lucky_red_envelope_hore.setOnClickListener(this);
        id_fl_average_red_envelope_hore.setOnClickListener(this);
        id_tv_recharge_hore.setOnClickListener(this);
        id_tv_hand_out_red_envelopes_hore.setOnClickListener(this);
        id_tv_record_hore.setOnClickListener(this);

        // Created before the field watchers are attached, because those watchers use it to format
        // the payable hint.
        decimalFormat = new DecimalFormat("######0.00");
        AppUtils.initUserWalletTwo(mContext, id_tv_balance_hore);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.LiveDialogStyle1);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        // Registered after the wallet call above, so only text changes made after this point
        // refresh balance_price.
        id_tv_balance_hore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(SharedPreferencesUtil.getWallet(mContext))) {
                    balance_price = SharedPreferencesUtil.getWallet(mContext);
                }
            }
        });

        // Both fields share the same logic, so editing either one recomputes the payable total
        // from both.
        initEditChanged(id_et_red_envelopes_num_hore);
        initEditChanged(id_et_red_envelope_amount_hore);

        // 获取Dialog的Window
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // 获取窗口管理器
            WindowManager windowManager = dialogWindow.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            // 获取窗口参数
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // When mLiveOrientation is 2, the navigation bar is hidden. The listener below
            // re-applies sticky immersive flags whenever the system UI visibility changes, so bars
            // that come back on user interaction are hidden again.
            if (mLiveOrientation == 2) {
                // 隐藏底部菜单栏
                Window window = dialog.getWindow();
                View decorView = window.getDecorView();
                //隐藏导航栏
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                decorView.setSystemUiVisibility(uiOptions);
                decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                // 隐藏导航栏+隐藏状态栏
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                        dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                    }
                });

                // Makes a square window whose side is the display height, pinned bottom-right. For
                // example, a 2340×1080 display gives a 1080×1080 window.
                layoutParams.width = display.getHeight();
                layoutParams.height = display.getHeight();

                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                id_ll_lottery_draw_hore.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                // In every other orientation the window takes the full display width, sits at the
                // bottom and uses a background with rounded top corners.
                layoutParams.width = display.getWidth();
                layoutParams.gravity = Gravity.BOTTOM;
                id_ll_lottery_draw_hore.setBackgroundResource(R.drawable.white_fillet_top_15dp_shape);
            }
            dialogWindow.setAttributes(layoutParams);
        }
        return this;
    }

    /**
     * Attaches a watcher that first corrects the field's text and then refreshes the payable hint
     * from both fields. Each setText inside it fires the watcher again with the corrected text.
     */
    private void initEditChanged(EditText et) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s.toString())) {
                    // A lone "." is cleared. The re-entrant pass then sees empty text, and the
                    // payable hint is hidden.
                    if (s.toString().equals(".")) et.setText("");
                    if (s.toString().contains(".")) {
                        // Keeps at most two decimals. For "1.234": length 5 minus 1 minus index 1
                        // is 3, which is more than 2, so the text becomes "1.23" and the cursor
                        // moves to the end.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            et.setText(s);
                            et.setSelection(s.length());
                        }
                    }
                    // A leading zero not followed by "." is cut to "0", e.g. "05" becomes "0". The
                    // method returns early, and the re-entrant pass for "0" recomputes the totals.
                    if (s.toString().startsWith("0")) {
                        if (s.toString().trim().length() > 1) {
                            if (!s.toString().substring(1, 2).equals(".")) {
                                et.setText(s.subSequence(0, 1));
                                et.setSelection(1);
                                return;
                            } else if (s.toString().length() == 4) {
                                double priceChange = Double.parseDouble(s.toString());
                                if (priceChange < 0.01) {
                                    ToastUtil.showCustomToast(mContext, "金额不可低于0.01元", mContext.getResources().getColor(R.color.toast_color_error));
                                    et.setText("0.01");
                                    et.setSelection(et.getText().toString().trim().length());
                                }
                            }
                        }
                    }
                }

                // The hint shows only when both fields hold text. Clearing either field hides it
                // and leaves the last computed totals in the fields.
                if (TextUtils.isEmpty(id_et_red_envelope_amount_hore.getText().toString()) || TextUtils.isEmpty(id_et_red_envelopes_num_hore.getText().toString())) {
                    id_tv_all_price_jia_service_charge_hint_hore.setVisibility(View.INVISIBLE);
                } else {
                    id_tv_all_price_jia_service_charge_hint_hore.setVisibility(View.VISIBLE);
                    // Example for type 1 with amount 20: all_price is 20, service_charge is 0.40
                    // and the sum is 20.40. Example for type 2 with 0.50 per envelope and 30
                    // envelopes: all_price is 15, the fee is 0.30, and the hint reads "需支付¥15.30
                    // 含¥0.30手续费".
                    if (mType == 1) {
                        all_price = Double.parseDouble(id_et_red_envelope_amount_hore.getText().toString());
                    }
                    if (mType == 2) {
                        all_price = Double.parseDouble(id_et_red_envelope_amount_hore.getText().toString()) * Double.parseDouble(id_et_red_envelopes_num_hore.getText().toString());
                    }
                    service_charge = all_price * 0.02;
                    all_price_jia_service_charge = all_price + service_charge;
                    id_tv_all_price_jia_service_charge_hint_hore.setText("需支付¥" + decimalFormat.format(all_price_jia_service_charge) + " 含¥" + decimalFormat.format(service_charge) + "手续费");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_close_hore:
                dialog.dismiss();
                break;
            case R.id.id_fl_lucky_red_envelope_hore:
                // Tapping the tab that is already selected does nothing. Otherwise both fields and
                // all totals are cleared, so a total computed under one type cannot be submitted
                // under the other.
                if (id_view_lucky_red_envelope_hore.getVisibility() == View.VISIBLE) return;
                all_price = 0.00;
                service_charge = 0.00;
                all_price_jia_service_charge = 0.00;
                id_tv_all_price_jia_service_charge_hint_hore.setVisibility(View.INVISIBLE);
                id_et_red_envelopes_num_hore.setText("");
                id_et_red_envelope_amount_hore.setText("");
                id_tv_lucky_red_envelope_hore.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                id_view_lucky_red_envelope_hore.setVisibility(View.VISIBLE);
                id_tv_average_red_envelope_hore.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_view_average_red_envelope_hore.setVisibility(View.INVISIBLE);
                // The amount field now means the total for all envelopes.
                id_tv_red_envelope_amount_hore.setText("红包总金额");
                mType = 1;
                break;
            case R.id.id_fl_average_red_envelope_hore:
                if (id_view_average_red_envelope_hore.getVisibility() == View.VISIBLE) return;
                all_price = 0.00;
                service_charge = 0.00;
                all_price_jia_service_charge = 0.00;
                id_tv_all_price_jia_service_charge_hint_hore.setVisibility(View.INVISIBLE);
                id_et_red_envelopes_num_hore.setText("");
                id_et_red_envelope_amount_hore.setText("");
                id_tv_lucky_red_envelope_hore.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_view_lucky_red_envelope_hore.setVisibility(View.INVISIBLE);
                id_tv_average_red_envelope_hore.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                id_view_average_red_envelope_hore.setVisibility(View.VISIBLE);
                // The amount field now means the amount of one envelope, and the total becomes
                // that amount times the count.
                id_tv_red_envelope_amount_hore.setText("单个红包金额");
                mType = 2;
                break;
            // Opens the recharge screen. balance_price changes only when the balance view's text
            // changes later.
            case R.id.id_tv_recharge_hore:
                Intent intent = new Intent(mContext, NewRechargeActivity.class);
                intent.putExtra("type", "recharge");
                mContext.startActivity(intent);
                break;
            case R.id.id_tv_record_hore:
                // Opens the record dialog over this one. That dialog is cancelable and closes on
                // an outside touch.
                new LiveRedEnvelopeRecordDialog(mContext, mLiveOrientation, mLiveId, false)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
                break;
            case R.id.id_tv_hand_out_red_envelopes_hore: // 发红包
                // Checks run in a fixed order: count present and at most 100, amount present, the
                // per-type minimums, balance, then a countdown of at most 30 minutes. Each failure
                // shows a toast and returns without sending anything.
                String luck_money_number = id_et_red_envelopes_num_hore.getText().toString();
                String luck_money_price = id_et_red_envelope_amount_hore.getText().toString();
                String luck_money_time = id_et_red_envelope_time_hore.getText().toString();

                if (TextUtils.isEmpty(luck_money_number)) {
                    ToastUtil.showCustomToast(mContext, "请输入红包个数", mContext.getResources().getColor(R.color.toast_color_error));
                    return;
                }
                if (Integer.parseInt(luck_money_number) > 100) {
                    ToastUtil.showCustomToast(mContext, "红包个数不可超过100个", mContext.getResources().getColor(R.color.toast_color_error));
                    return;
                }

                if (TextUtils.isEmpty(luck_money_price)) {
                    ToastUtil.showCustomToast(mContext, "请输入红包金额", mContext.getResources().getColor(R.color.toast_color_error));
                    return;
                }
                if (mType == 1) {
                    if (Double.parseDouble(luck_money_price) < 10.00) {
                        ToastUtil.showCustomToast(mContext, "红包总金额不可低于10元", mContext.getResources().getColor(R.color.toast_color_error));
                        return;
                    }
                    // Type 1 sends all_price in Java's double-to-string form, so an entry of "20"
                    // is sent as "20.0".
                    luck_money_price = all_price + "";
                }
                // Type 2 needs at least 0.10 per envelope and a product of at least 10. For
                // example, 0.50 × 20 = 10.0 is accepted and 0.50 × 19 = 9.5 is rejected. The
                // amount is sent as typed.
                if (mType == 2) {
                    if (Double.parseDouble(luck_money_price) < 0.10) {
                        ToastUtil.showCustomToast(mContext, "单个红包不可低于0.1元", mContext.getResources().getColor(R.color.toast_color_error));
                        return;
                    }
                    if (Double.parseDouble(luck_money_price) * Double.parseDouble(luck_money_number) < 10.00) {
                        ToastUtil.showCustomToast(mContext, "红包总金额不可低于10元", mContext.getResources().getColor(R.color.toast_color_error));
                        return;
                    }
                }

                // Compares against the amount including the fee. With a balance of "15.00", the
                // 15.30 payable total from the type 2 example is rejected.
                if (Double.parseDouble(balance_price) < all_price_jia_service_charge) {
                    ToastUtil.showCustomToast(mContext, "余额不足", mContext.getResources().getColor(R.color.toast_color_error));
                    return;
                }

                // An empty countdown counts as 0 minutes.
                if (TextUtils.isEmpty(luck_money_time)) luck_money_time = "0";
                if (Integer.parseInt(luck_money_time) > 30) {
                    ToastUtil.showCustomToast(mContext, "倒计时最多可设置30分钟", mContext.getResources().getColor(R.color.toast_color_error));
                    return;
                }

                // The double-click guard comes after every check, so only a submission that passes
                // all checks is throttled.
                if (AppUtils.isFastDoubleClick()) return;

                initLuckMoneyStart(luck_money_number, luck_money_price, luck_money_time);
                break;
        }
    }

    /**
     * 发红包
     */
    private void initLuckMoneyStart(String luck_money_number, String luck_money_price, String luck_money_time) {
        // Sends nothing, and gives no message, unless a token is stored. Type 1 puts the total
        // under all_price and type 2 puts the per-envelope amount under price. Both also send
        // live_id, type, countdown minutes and count.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("live_id", mLiveId);
            parameters.put("type", mType + "");
            parameters.put("time", luck_money_time);
            parameters.put("num", luck_money_number);
            if (mType == 1) parameters.put("all_price", luck_money_price);
            if (mType == 2) parameters.put("price", luck_money_price);
            new Novate.Builder(mContext)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build().post("/api/api/luck/money/start", parameters, new MyBaseSubscriber<ResponseBody>(mContext) {

                // Transport failures are only logged, and the dialog stays open.
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("DEVLOG", "--  发红包---onError" + e.getCode());
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        LogUtils.e("--  发红包---onNext" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        // Code 200 closes the dialog and shows a success toast. Any other code
                        // shows the server's msg and leaves the form open for editing. Read or
                        // parse errors are only printed.
                        if (code == 200) {
                            dialog.dismiss();
                            ToastUtil.showCustomToast(mContext, "发送成功", mContext.getResources().getColor(R.color.toast_color_correct));
                        } else {
                            ToastUtil.showCustomToast(mContext, msg, mContext.getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * This setter and the methods below act on the Dialog created in builder(), so they must not
     * be called before it.
     */
    public LiveHandOutRedEnvelopesDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LiveHandOutRedEnvelopesDialog setCanceledOnTouchOutside(boolean cancel) {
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
}
