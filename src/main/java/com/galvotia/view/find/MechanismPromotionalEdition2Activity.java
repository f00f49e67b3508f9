/*
 * Shows one agent config, identified by the "ac_id" extra, as a simple page with back, a label and
 * a pay button. Paying first checks the login, then fetches the config's price. The answer sets
 * the purchase type the payment screen opens with: type 0 when upgrade_price parses above 0, else
 * type 1. The equity handlers route a list item by its id and type to an event, appointment,
 * teacher, gift package or VIP page. initSPAgent reopens this activity with another config id.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.view.find.bean.PromotionalShareInfo;
import com.galvotia.view.find.bean.TeacherEvents;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分销推广第二版: the partner (agent) page of one agent config ("ac_id"; "intent_type" "agent" when
 * opened from another agent's equities). Joining pays for that config; its equity lists open the
 * events, appointments and teachers they name.
 */
public class MechanismPromotionalEdition2Activity extends BaseActivity {

    /**
     * Read once in initView from the launching intent and used later as both the price path
     * segment and the agent_config_id sent to payment.
     */
    private String ac_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanism_promotional_edition2;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        ac_id = intent.getStringExtra("ac_id");
        String intent_type = intent.getStringExtra("intent_type");

        ImageButton ib_back_mpe = findViewById(R.id.ib_back_mpe);
        ib_back_mpe.setOnClickListener(v -> finish());
        TextView id_tv_content_mpe = findViewById(R.id.id_tv_content_mpe);
        // Opened as "agent", the label gets a second line; any other or missing intent_type adds
        // nothing.
        id_tv_content_mpe.setText("代理编号：" + ac_id + ("agent".equals(intent_type) ? "\n来自代理权益" : ""));
        TextView id_tv_pay_mpe = findViewById(R.id.id_tv_pay_mpe);
        id_tv_pay_mpe.setOnClickListener(v -> initPay());
    }

    /**
     * 立即加入: asks the login first; otherwise reads the config's price, as PayMoneyDetailedDialog
     * shows it, and opens the payment (type 0 when an upgrade credit applies, else type 1).
     */
    public void initPay() {
        // A logged-out user goes to QuickLoginActivity with this class's simple name as
        // "FromActivity", and no price request is sent.
        if (VerificationUtils.isNotLoggedIn(this)) {
            startActivity(new Intent(this, QuickLoginActivity.class).putExtra("FromActivity", getClass().getSimpleName()));
            return;
        }
        // The map stays empty; the config id travels in the URL path instead.
        HashMap<String, Object> map = new HashMap<>();
        new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/goods/price/agent/" + ac_id, map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  商品价格---onError" + e);
                        ToastUtil.showCustomToast(MechanismPromotionalEdition2Activity.this, e.getMessage(), getResources().getColor(R.color.toast_color_error));
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
                            // Any code other than 200 ends silently, with no toast and no
                            // navigation.
                            if (jsonObject.getInt("code") == 200) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // optString yields an empty string when the key is absent, which
                                // the isEmpty check routes to type 1. For example "30" gives type
                                // 0, while "0" or a missing value gives type 1.
                                String upgrade_price = data.optString("upgrade_price");
                                Intent intent = new Intent(MechanismPromotionalEdition2Activity.this, MechanismPromotionalPayActivity.class);
                                if (!upgrade_price.isEmpty() && Float.parseFloat(upgrade_price) > 0) {
                                    intent.putExtra("type", 0); //升级
                                    intent.putExtra("upgrade_price", upgrade_price);
                                    intent.putExtra("upgrade_desc", data.optString("upgrade_desc"));
                                } else {
                                    intent.putExtra("type", 1); //正常
                                }
                                // full_price is sent for both types, together with the config id
                                // the page was opened with.
                                intent.putExtra("full_price", data.optString("full_price"));
                                intent.putExtra("agent_config_id", ac_id);
                                startActivity(intent);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 自有权益跳转: events of type 1 to 3 open the event, type 4 the appointment event.
     */
    public void initSelfEvents(TeacherEvents bean) {
        openEvent(bean.getId(), bean.getActivity_type());
    }

    /**
     * 赠送权益跳转: "vip" is the column gift package, "svip" the mechanism VIP, anything else an
     * event as in initSelfEvents.
     */
    public void initGiveEvents(TeacherEvents bean) {
        String id = bean.getId();
        if (id.equals("vip")) {
            startActivity(new Intent(this, ColumnGiftPackageActivity.class));
        } else if (id.equals("svip")) {
            startActivity(new Intent(this, MechanismSVIPActivity.class));
        } else {
            openEvent(id, bean.getActivity_type());
        }
    }

    /**
     * 分享利润跳转: type 0 a teacher (id "0" the column gift package), type 1 an event, any other
     * type an appointment.
     */
    public void initSPEvents(PromotionalShareInfo bean, int type) {
        String id = bean.getId();
        // For type 0, the id "0" means the gift package; any other id is used as the teacher's
        // uid.
        if (type == 0) {
            if (id.equals("0")) {
                startActivity(new Intent(this, ColumnGiftPackageActivity.class));
            } else {
                startActivity(new Intent(this, PersonalHomeActivity.class).putExtra("uid", id));
            }
        } else if (type == 1) {
            openEvent(id, bean.getActivity_type());
        } else {
            startActivity(new Intent(this, AppointmentDetailsActivity.class).putExtra("meets_id", id));
        }
    }

    /**
     * 代理权益跳转: this page again, for the other agent config.
     */
    public void initSPAgent(PromotionalShareInfo bean) {
        Intent intent = new Intent(this, MechanismPromotionalEdition2Activity.class);
        intent.putExtra("intent_type", "agent");
        intent.putExtra("ac_id", bean.getId());
        startActivity(intent);
    }

    private void openEvent(String id, String activity_type) {
        // Types 1, 2 and 3 share the events details screen. Any other value matches no case and
        // opens nothing.
        switch (activity_type) {
            case "1":
            case "2":
            case "3":
                startActivity(new Intent(this, EventsHomeDetailsActivity.class).putExtra("activityId", id));
                break;
            case "4":
                startActivity(new Intent(this, AppointmentEventsDetailsActivity.class).putExtra("meets_id", id));
                break;
            default:
                break;
        }
    }
}
