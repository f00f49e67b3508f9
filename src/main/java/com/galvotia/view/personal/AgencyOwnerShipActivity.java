/*
 * Looks up a member by phone number or nickname and shows that member's avatar, nickname, phone,
 * agent configuration title and who they belong to. The query button trims the input, rejects
 * empty text with an error toast, and passes it to initOwnerShip. initOwnerShip sends it as the
 * mobile parameter of a GET request and fills the result views from the JSON reply. The result
 * block and the blank page are switched against each other on every reply and error.
 */
package com.galvotia.view.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代理归属, opened from the personal area's tile: a member searched by phone or nickname, with the
 * agent TA belongs to (直接推荐 when that is me), through the team's member search.
 */
public class AgencyOwnerShipActivity extends BaseActivity {

    private EditText id_et_phone_aos;
    private LinearLayout id_ll_result_aos;
    private View id_utils_blank_page;
    private ImageView id_riv_avatar_aos;
    private TextView id_tv_nickname_aos;
    private TextView id_tv_phone_aos;
    private TextView id_tv_agent_name_aos;
    private TextView id_tv_belong_aos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agency_owner_ship;
    }

    @Override
    public void initView() {
        findViewById(R.id.ib_back_aos).setOnClickListener(v -> onBackPressed());
        id_et_phone_aos = findViewById(R.id.id_et_phone_aos);
        id_ll_result_aos = findViewById(R.id.id_ll_result_aos);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);
        id_riv_avatar_aos = findViewById(R.id.id_riv_avatar_aos);
        id_tv_nickname_aos = findViewById(R.id.id_tv_nickname_aos);
        id_tv_phone_aos = findViewById(R.id.id_tv_phone_aos);
        id_tv_agent_name_aos = findViewById(R.id.id_tv_agent_name_aos);
        id_tv_belong_aos = findViewById(R.id.id_tv_belong_aos);
        // 查询
        findViewById(R.id.id_tv_query_aos).setOnClickListener(v -> {
            // Trimming first makes input of only spaces count as empty. Phone numbers and
            // nicknames are sent alike under the key mobile.
            String mobile = id_et_phone_aos.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.showCustomToast(this, "请输入手机号或昵称", getResources().getColor(R.color.toast_color_error));
                return;
            }
            initOwnerShip(mobile);
        });
    }

    /**
     * 查询代理归属
     */
    private void initOwnerShip(String mobile) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // A fresh client is built on every query, with caching off so each search goes to the
        // network, and with the app's headers from AppUtils attached.
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/api/api/agent/invite/agent/mobile", params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A failed request hides any earlier result and shows the blank page, so data from
                // a previous search is not left on screen.
                LogUtils.e("--  代理归属---onError" + e);
                id_ll_result_aos.setVisibility(View.GONE);
                id_utils_blank_page.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // bytes() reads the whole body and can throw IOException; new String decodes
                    // with the platform default charset, which is UTF-8 on Android.
                    String s = new String(responseBody.bytes());
                    LogUtils.e("--  代理归属---onNext" + s);
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject aUser = jsonObject.optJSONObject("agent_user");
                    // A reply such as {"agent_user":{}}, or one with no agent_user at all, is
                    // treated as no match.
                    if (aUser == null || aUser.length() == 0) {
                        id_ll_result_aos.setVisibility(View.GONE);
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                        return;
                    }
                    id_utils_blank_page.setVisibility(View.GONE);
                    id_ll_result_aos.setVisibility(View.VISIBLE);
                    // getString throws JSONException if a key is absent. Because the catch only
                    // prints it, the result block stays visible with whatever was already set.
                    Glide.with(AgencyOwnerShipActivity.this)
                            .load(aUser.getString("avatar"))
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.mipmap.default_head_picture))
                            .into(id_riv_avatar_aos);
                    id_tv_nickname_aos.setText(aUser.getString("nickname"));
                    id_tv_phone_aos.setText("电话：" + aUser.getString("mobile"));
                    JSONObject configName = jsonObject.optJSONObject("agent_config_name");
                    // A missing agent_config_name or title both leave empty text.
                    id_tv_agent_name_aos.setText(configName == null ? "" : configName.optString("title"));
                    // 邀请人即是归属; 是自己时为直接推荐
                    JSONObject inviteUser = jsonObject.optJSONObject("invite_user");
                    if (inviteUser == null || inviteUser.length() == 0) {
                        id_tv_belong_aos.setText("");
                    } else if (inviteUser.getString("userId").equals(SharedPreferencesUtil.getUserId(AgencyOwnerShipActivity.this))) {
                        id_tv_belong_aos.setText("归属：直接推荐");
                    } else {
                        id_tv_belong_aos.setText("归属：" + inviteUser.getString("nickname") + "（" + inviteUser.getString("mobile") + "）");
                    }
                } catch (IOException | JSONException e) {
                    // Errors are only printed, so the screen keeps whatever visibility it had when
                    // the exception was thrown.
                    e.printStackTrace();
                }
            }
        });
    }
}
