/*
 * Shows one instalment order and starts a payment on it. initView reads order_sn, product_type and
 * jump_type from the intent, attaches the adapter over mDetails and calls initOrderDetail. The
 * profile response fills the summary texts, refills mDetails and sets spare_price. spare_price is
 * the shared state that onClick depends on: until it is set, 全部付清 and 确认付款 do nothing.
 * Confirmation checks the typed amount against spare_price with BigDecimal before handing the
 * amount and the three intent values to PartialPayActivity.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.RegexUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.personal.adapter.BatchDetailsAdapter;
import com.galvotia.view.personal.bean.BatchOrderDetail;
import com.google.gson.Gson;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分批付款详情: loads the instalment order handed over (order_sn, product_type) with its total, what
 * is paid and what is left, and the payments so far (BatchDetailsAdapter). The amount typed in,
 * or the whole rest, goes to PartialPayActivity once it is more than 0 and no more than the rest.
 */
public class PartialDetailedActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_et_partial_pay_price)
    EditText id_et_partial_pay_price;
    @BindView(R.id.id_tv_sure_payment)
    TextView id_tv_sure_payment;
    @BindView(R.id.id_iv_back_app)
    ImageView id_iv_back_app;
    @BindView(R.id.id_tv_whole_payment)
    TextView id_tv_whole_payment;
    @BindView(R.id.id_tv_partially_repay)
    TextView id_tv_partially_repay;
    @BindView(R.id.id_tv_partially_price)
    TextView id_tv_partially_price;
    @BindView(R.id.id_tv_all_payable)
    TextView id_tv_all_payable;
    @BindView(R.id.id_tv_account_paid)
    TextView id_tv_account_paid;
    @BindView(R.id.id_tv_batch_detail)
    TextView id_tv_batch_detail;
    @BindView(R.id.id_tv_first_price_tip)
    TextView id_tv_first_price_tip;
    @BindView(R.id.id_tv_input_tip)
    TextView id_tv_input_tip;
    @BindView(R.id.id_view_partial_line)
    View id_view_partial_line;

    /**
     * Both are read from the intent and forwarded unchanged; order_sn also selects the order in
     * the profile request.
     */
    private String order_sn, product_type;
    /**
     * Defaults to 0 when the intent has no jump_type, and is only passed on to PartialPayActivity.
     */
    private int jump_type;
    /**
     * 待付金额; null until the order has loaded, and the payment waits for it.
     */
    private String spare_price;
    /**
     * The adapter holds this same list, so it is refilled in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private final List<BatchOrderDetail> mDetails = new ArrayList<>();
    private BatchDetailsAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_partial_detailed;
    }

    @Override
    public void initView() {
        TextView id_tv_title_pdd = findViewById(R.id.id_tv_title_pdd);
        id_tv_title_pdd.setText("分批付款");
        Intent intent = getIntent();
        order_sn = intent.getStringExtra("order_sn");
        product_type = intent.getStringExtra("product_type");
        jump_type = intent.getIntExtra("jump_type", 0);

        RecyclerView id_rv_batch_detail = findViewById(R.id.id_rv_batch_detail);
        id_rv_batch_detail.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BatchDetailsAdapter(this, mDetails);
        id_rv_batch_detail.setAdapter(mAdapter);

        id_iv_back_app.setOnClickListener(this);
        id_tv_whole_payment.setOnClickListener(this);
        id_tv_partially_repay.setOnClickListener(this);
        id_tv_sure_payment.setOnClickListener(this);

        // The request starts at once, and the payment buttons stay inert until its response sets
        // spare_price.
        initOrderDetail();
    }

    /**
     * 分批订单信息: the order profile of PartialPayActivity; besides its title the rest of the
     * keys (price, spare_price, isset_batch_at, batch_at, details) are inferred from the batch list
     * (MyBatchListActivity) and BatchOrderDetail.
     */
    private void initOrderDetail() {
        // Without a token no request is sent, so spare_price stays null and confirming does
        // nothing.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build()
                .get("/api/api/payment/batch/order/profile?order_sn=" + order_sn, parameters, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  分批订单详情---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtils.e("--  分批订单详情---onNext" + result);
                            // optJSONObject returns null when data is missing or not an object;
                            // that case and an empty object both leave the screen unchanged.
                            JSONObject data = new JSONObject(result).optJSONObject("data");
                            if (data != null && data.length() > 0) {
                                String price = data.getString("price");
                                spare_price = data.getString("spare_price");
                                // Computed with BigDecimal so decimal amounts subtract exactly;
                                // for example, price "1000.00" and spare_price "350.50" give
                                // "649.50". toPlainString keeps the result out of exponent
                                // notation.
                                String paid = new BigDecimal(price).subtract(new BigDecimal(spare_price)).toPlainString();
                                id_tv_all_payable.setText(Html.fromHtml("<font color='#999999'>分批总额：</font>¥" + price));
                                id_tv_account_paid.setText(Html.fromHtml("<font color='#999999'>已付金额：</font>¥" + paid));
                                id_tv_partially_price.setText(Html.fromHtml("<font color='#999999'>待付金额：</font>¥" + spare_price));
                                id_tv_input_tip.setText("本次最多可付¥" + spare_price);
                                // 分批期限, as the batch list shows it
                                if ("1".equals(data.optString("isset_batch_at"))) {
                                    id_tv_first_price_tip.setVisibility(View.VISIBLE);
                                    id_tv_first_price_tip.setText("需于" + data.getString("batch_at") + "前付清");
                                } else {
                                    id_tv_first_price_tip.setVisibility(View.GONE);
                                }

                                // Cleared before refilling, so loading again does not duplicate
                                // payment rows.
                                mDetails.clear();
                                JSONArray details = data.optJSONArray("details");
                                if (details != null) {
                                    for (int i = 0; i < details.length(); i++) {
                                        // Each element is converted to a BatchOrderDetail on its
                                        // own; one malformed element throws JSONException and
                                        // stops the loop.
                                        mDetails.add(new Gson().fromJson(details.getJSONObject(i).toString(), BatchOrderDetail.class));
                                    }
                                }
                                // The payment-history heading is shown only when there is at least
                                // one payment.
                                id_tv_batch_detail.setVisibility(mDetails.isEmpty() ? View.GONE : View.VISIBLE);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (IOException | JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_back_app:
                onBackPressed();
                break;
            case R.id.id_tv_whole_payment:// 全部付清
                // Copies the full remaining amount into the box; before loading there is nothing
                // to copy, so the tap is ignored.
                if (spare_price != null) {
                    id_et_partial_pay_price.setText(spare_price);
                }
                break;
            case R.id.id_tv_partially_repay:// 部分付款
                // Empties the box and focuses it so the user types their own amount.
                id_et_partial_pay_price.setText("");
                id_et_partial_pay_price.requestFocus();
                break;
            case R.id.id_tv_sure_payment:// 确认付款
                // Nothing happens until the order has loaded.
                if (spare_price == null) {
                    return;
                }
                String price = id_et_partial_pay_price.getText().toString().trim();
                if (TextUtils.isEmpty(price)) {
                    ToastUtil.showCustomToast(this, "请输入付款金额", getResources().getColor(R.color.toast_color_error));
                } else if (!RegexUtils.isNumber(price)) {
                    ToastUtil.showCustomToast(this, "请输入有效的金额", getResources().getColor(R.color.toast_color_error));
                } else if (new BigDecimal(price).compareTo(new BigDecimal(spare_price)) > 0) {
                    ToastUtil.showCustomToast(this, "付款金额不能大于待付金额", getResources().getColor(R.color.toast_color_error));
                } else {
                    Intent intent = new Intent(this, PartialPayActivity.class);
                    // The trimmed text is forwarded as typed, with order_sn, product_type and
                    // jump_type alongside it.
                    intent.putExtra("price", price);
                    intent.putExtra("order_sn", order_sn);
                    intent.putExtra("product_type", product_type);
                    intent.putExtra("jump_type", jump_type);
                    startActivity(intent);
                }
                break;
        }
    }
}
