/*
 * Shows an agent's VIP whitelist quota page and lets them open a VIP slot for a phone number. On
 * start, initView underlines two labels and calls initVIPWhiteList, which GETs the quota info and
 * fills the count, share and cost labels from the JSON "data" object. Tapping the confirm label
 * checks the entered phone and calls initOpenVIP, which POSTs it with the mechanism id. On a 200
 * code it reloads the quota info so the counts refresh. Both requests are sent only when the
 * network is available and a non-empty token is stored; otherwise the methods return without any
 * message.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.RegexUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.OpeningProcessDescriptionDialog;
import com.galvotia.util.view.ProgressDialog;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName VIPWhiteListActivity
 * @Description 开通VIP白名单
 **/

public class VIPWhiteListActivity extends BaseActivity {

    @BindView(R.id.id_et_open_vip_phone)
    EditText id_et_open_vip_phone;
    @BindView(R.id.id_tv_open_vip_process)
    TextView id_tv_open_vip_process;
    @BindView(R.id.id_tv_definite_opening)
    TextView id_tv_definite_opening;
    @BindView(R.id.id_tv_original_give_num_wl)
    TextView id_tv_original_give_num_wl;
    @BindView(R.id.id_tv_share_num_wl)
    TextView id_tv_share_num_wl;
    @BindView(R.id.id_tv_open_num_wl)
    TextView id_tv_open_num_wl;
    @BindView(R.id.id_tv_surplus_give_num_wl)
    TextView id_tv_surplus_give_num_wl;
    @BindView(R.id.id_tv_share_ascription_wl)
    TextView id_tv_share_ascription_wl;
    @BindView(R.id.id_tv_traffic_cost_wl)
    TextView id_tv_traffic_cost_wl;
    @BindView(R.id.id_tv_white_name)
    TextView id_tv_white_name;
    @BindView(R.id.id_tv_give_name)
    TextView id_tv_give_name;

    /**
     * Alias taken from the info response and stitched into the label texts built in onNext; it is
     * null until the first response arrives.
     */
    private String lanmu_bag_alias;

    @Override
    public int getLayoutId() {
        return R.layout.activity_white_list;
    }

    /**
     * setFlags replaces the paint's whole flag set with the underline flag alone, so these two
     * labels keep no other paint flags.
     */
    @Override
    public void initView() {
        //"开通流程"添加下划线
        id_tv_open_vip_process.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //"已开通白名单个数"添加下划线
        id_tv_open_num_wl.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The quota request is sent on each initView call; the labels keep their layout text until
        // the response arrives.
        initVIPWhiteList();
    }

    @OnClick(R.id.ib_back_wl)
    public void initBack() {
        onBackPressed();
    }


    @OnClick(R.id.id_tv_open_vip_process)
    public void initProcess() {
        //弹出开通流程说明框
        OpeningProcessDescriptionDialog descriptionDialog = new OpeningProcessDescriptionDialog(
                VIPWhiteListActivity.this, VIPWhiteListActivity.this);
        descriptionDialog.builder();
        descriptionDialog.show();
    }

    @OnClick(R.id.id_tv_open_num_wl)
    public void initAlreadyOpenWhite() {
        // Opens the list of already-opened whitelist entries; the count label is underlined so it
        // reads as a link.
        Intent intent = new Intent(VIPWhiteListActivity.this, AlreadyOpenWhiteListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.id_tv_definite_opening)
    public void initOpening() {
        // The phone is taken exactly as typed, with no trimming, and passed to the empty check and
        // the validator unchanged.
        String openVipPhone = id_et_open_vip_phone.getText().toString();
        //手机号不能为空
        if (TextUtils.isEmpty(openVipPhone)) {
            ToastUtil.showCustomToast(VIPWhiteListActivity.this, "请输入手机号",
                    getResources().getColor(R.color.toast_color_error));
            return;
        }
        //判断手机号格式是否正确
        if (RegexUtils.isInvalidPhone(openVipPhone)) {
            // When RegexUtils reports the number as invalid, this method returns without showing
            // anything itself; any feedback must come from the validator.
            return;
        } else {
            //初始化确定开通
            initOpenVIP(openVipPhone);
        }
    }

    /**
     * 获取VIP白名单
     */
    private void initVIPWhiteList() {
        //判断当前网络是否可用
        if (!NetStatusUtil.getStatus(VIPWhiteListActivity.this)) {
            return;
        }
        // The parameter map stays empty; mechanism_id is sent in the query string instead.
        Map<String, Object> map = new HashMap<>();
        // With an empty token nothing is fetched, no message is shown, and the labels keep their
        // layout text.
        if (!TextUtils.isEmpty((SharedPreferencesUtil.getToken(VIPWhiteListActivity.this, true)))) {
            new Novate.Builder(VIPWhiteListActivity.this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(VIPWhiteListActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build().get("/v1/ucentor/agents/open-info?mechanism_id=" +
                            SharedPreferencesUtil.getMechanismId(VIPWhiteListActivity.this),
                    map, new BaseSubscriber<ResponseBody>(VIPWhiteListActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  获取VIP白名单---onError" + e);
                    // A failed request only shows a toast; the labels are left as they were.
                    ToastUtil.showCustomToast(VIPWhiteListActivity.this, "获取失败",
                            getResources().getColor(R.color.toast_color_error));
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // new String(bytes) decodes with the platform default charset.
                        String responseString = new String(responseBody.bytes());
                        LogUtils.e("--  获取VIP白名单---onNext" + responseString);
                        JSONObject jsonObject = new JSONObject(responseString);
                        // Keys are read in order and views are set as they go. A missing or
                        // mistyped key throws a JSONException, which is only printed, so labels
                        // set before it keep their new text and the rest stay unchanged.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String original_give_num = data.getString("original_give_num");//原始赠送个数
                        String share_num = data.getString("share_num");//分享转发个数
                        String open_num = data.getString("open_num");//已开通个数
                        String surplus_give_num = data.getString("surplus_give_num");//剩余赠送名额
                        lanmu_bag_alias = data.getString("lanmu_bag_alias");//VIP官方命名
                        id_tv_white_name.setText("获赠" + lanmu_bag_alias + "名额");
                        id_tv_give_name.setText("赠送的" + lanmu_bag_alias + "名额，有两种使用方式：");
                        //开通流程
                        id_tv_open_vip_process.setText("被赠送人开通" + lanmu_bag_alias + "流程");

                        id_tv_original_give_num_wl.setText(original_give_num + "个");
                        id_tv_share_num_wl.setText(share_num + "个");
                        id_tv_open_num_wl.setText(open_num + "个");
                        id_tv_surplus_give_num_wl.setText("剩余名额：" + surplus_give_num + "个");

                        int cost_duty = data.getInt("cost_duty");//分享用户负担方式
                        double vip_cost = data.getDouble("vip_cost");//分享用户承担VIP名额价格
                        // retention arrives as a string, is parsed as a float, then widened to
                        // double.
                        double retention = Float.parseFloat(data.getString("retention"));//代理保留比例

                        String shareAscriptionText;
                        // Agent's share of a purchase. With cost_duty 1, retention 30 gives 100 −
                        // 30 = 70.0%. With cost_duty 2, vip_cost 20 and retention 30 give 100 − 20
                        // − 30 = 50.0%. Any other cost_duty leaves the label untouched, and the
                        // double is concatenated, hence the ".0".
                        if (cost_duty == 1) {
                            shareAscriptionText = "分享" + lanmu_bag_alias + "专题页，用户购买后，钱" + (100 - retention) + "%" + "归代理；";
                            id_tv_share_ascription_wl.setText(shareAscriptionText);
                        } else if (cost_duty == 2) {
                            shareAscriptionText = "分享" + lanmu_bag_alias + "专题页，用户购买后，钱" + (100 - vip_cost - retention) + "%" + "归代理；";
                            id_tv_share_ascription_wl.setText(shareAscriptionText);
                        }

                        int open_vip_duty = data.getInt("open_vip_duty");//开通用户承担方式【1-免费 2-价格】
                        // open_vip_duty 1 means opening is free, so only the instructions show; 2
                        // adds the traffic cost taken from the agent's balance; other values leave
                        // the label unchanged.
                        if (open_vip_duty == 1) {
                            String trafficCostText = "开通" + lanmu_bag_alias + "白名单，" + "在输入框中输入被赠送用户手机号，即可开通；";
                            id_tv_traffic_cost_wl.setText(trafficCostText);
                        } else if (open_vip_duty == 2) {
                            // vip_price is read only in the paid case, so a free-case response
                            // need not contain it.
                            double vip_price = Double.parseDouble(data.getString("vip_price"));//VIP名额价格
                            // The cost is vip_price × vip_cost / 100; for example, vip_price 50
                            // and vip_cost 20 give 10.0.
                            String trafficCostText = "开通" + lanmu_bag_alias + "白名单，" + "在输入框中输入被赠送用户手机号，即可开通；\n" + "赠送名额的流量成本" + vip_price * vip_cost / 100 + "将从您的余额里扣除；\n ps：如余额不足，则不能赠送；";
                            id_tv_traffic_cost_wl.setText(trafficCostText);
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 确认开通
     */
    private void initOpenVIP(String phone) {
        //判断当前网络是否可用
        if (!NetStatusUtil.getStatus(VIPWhiteListActivity.this)) {
            return;
        }
        // phone and mechanism_id go both to the builder's parameters and into the POST body map.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("mechanism_id", SharedPreferencesUtil.getMechanismId(VIPWhiteListActivity.this));
        if (!TextUtils.isEmpty((SharedPreferencesUtil.getToken(VIPWhiteListActivity.this, true)))) {
            // The progress dialog is shown only after the token check passes, so a missing token
            // returns with no dialog open.
            ProgressDialog.getInstance().show(VIPWhiteListActivity.this, "开通中");
            new Novate.Builder(VIPWhiteListActivity.this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(VIPWhiteListActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build().post("/v1/ucentor/agents/open-vip",
                    map, new BaseSubscriber<ResponseBody>(VIPWhiteListActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // On error the progress dialog is dismissed and a failure message is shown.
                    LogUtils.e("--  确认开通---onError" + e);
                    ProgressDialog.getInstance().dismissError("开通失败");
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String responseString = new String(responseBody.bytes());
                        LogUtils.e("--  确认开通---onNext" + responseString);
                        JSONObject jsonObject = new JSONObject(responseString);
                        // Success is decided by the body's code field, not the HTTP status.
                        // message is read with getString, so a body without it throws before
                        // either branch runs.
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        if (code == 200) {
                            //初始化VIP白名单
                            initVIPWhiteList();
                            ProgressDialog.getInstance().initDismissSuccess("开通成功");
                            ToastUtil.showCustomToast(VIPWhiteListActivity.this, "开通成功",
                                    getResources().getColor(R.color.toast_color_correct));
                        } else {
                            // The failure branch closes the dialog through the same
                            // initDismissSuccess call, with failure text, and shows the server's
                            // message in an error-coloured toast.
                            ProgressDialog.getInstance().initDismissSuccess("开通失败");
                            ToastUtil.showCustomToast(VIPWhiteListActivity.this, message,
                                    getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
