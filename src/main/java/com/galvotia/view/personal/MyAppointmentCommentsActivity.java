/*
 * Shows one appointment's header from intent extras, then either a blank form for the booking
 * user's evaluation or the fetched evaluation list, with a reply form for an expert who has not
 * replied yet. The mode is chosen once in initView from is_expert, appraise_status and
 * reply_appraise_status. The form's submit goes to initAppraiseSubmit, which posts as user or
 * expert depending on is_expert. On success it asks MyAppointmentActivity.instance, when set, to
 * refresh and then closes; failures leave the screen open for another try.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.find.adapter.AppointUserEvaluateAdapter;
import com.galvotia.view.find.bean.AppointEvaluate;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价 of one appointment, opened from the appointment list (去评价 / 查看评价). The booking user
 * who has not evaluated yet writes the evaluation; otherwise the evaluation and the expert's reply
 * show (AppointUserEvaluateAdapter), and the expert who has not replied yet writes the reply. A sent
 * evaluation or reply marks the row of the appointment list.
 */
public class MyAppointmentCommentsActivity extends BaseActivity {

    /**
     * Input form shared by the evaluation and reply modes; it is hidden when there is nothing left
     * to write.
     */
    private View id_ll_form_mac;
    private EditText id_et_content_mac;
    private RecyclerView id_rv_evaluate_mac;

    /**
     * These identify the appointment and are sent both in the evaluation query and in the
     * submitted body.
     */
    private String appoint_id, topic_id, loggor_id;
    /**
     * 0 means the viewer is the booking user and 1 the expert; the value also picks the toast
     * texts and the path segment used on submit.
     */
    private int is_expert;
    private AppointUserEvaluateAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_appointment_comments;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        appoint_id = intent.getStringExtra("appoint_id");
        topic_id = intent.getStringExtra("topic_id");
        loggor_id = intent.getStringExtra("loggor_id");
        // Missing flags default to 0, so a bare intent opens as a user who has not evaluated yet.
        is_expert = intent.getIntExtra("is_expert", 0);
        int appraise_status = intent.getIntExtra("appraise_status", 0);
        int reply_appraise_status = intent.getIntExtra("reply_appraise_status", 0);

        TextView id_tv_title_mac = findViewById(R.id.id_tv_title_mac);
        id_tv_title_mac.setText("评价");
        findViewById(R.id.ib_back_mac).setOnClickListener(v -> finish());
        // 约见信息
        ImageView id_iv_avatar_mac = findViewById(R.id.id_iv_avatar_mac);
        Glide.with(this).load(intent.getStringExtra("portrait"))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.default_head_picture))
                .into(id_iv_avatar_mac);
        ((TextView) findViewById(R.id.id_tv_nickname_mac)).setText(intent.getStringExtra("nick_name"));
        ((TextView) findViewById(R.id.id_tv_topic_mac)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.id_tv_hint_mac)).setText(intent.getStringExtra("hint"));
        ((TextView) findViewById(R.id.id_tv_created_at_mac)).setText(intent.getStringExtra("created_at"));

        id_ll_form_mac = findViewById(R.id.id_ll_form_mac);
        id_et_content_mac = findViewById(R.id.id_et_content_mac);
        TextView id_tv_submit_mac = findViewById(R.id.id_tv_submit_mac);
        id_rv_evaluate_mac = findViewById(R.id.id_rv_evaluate_mac);
        id_rv_evaluate_mac.setLayoutManager(new LinearLayoutManager(this));
        // 话题已在上方显示
        mAdapter = new AppointUserEvaluateAdapter(this, 1);
        id_rv_evaluate_mac.setAdapter(mAdapter);

        // Example: a user with appraise_status 1 gets the list and no form; an expert with
        // reply_appraise_status 0 gets the list and the reply form; an expert with 1 gets the list
        // only. Only this first branch skips the network fetch.
        if (is_expert == 0 && appraise_status == 0) {
            // 去评价
            id_rv_evaluate_mac.setVisibility(View.GONE);
            id_ll_form_mac.setVisibility(View.VISIBLE);
            id_et_content_mac.setHint("请输入评价内容");
            id_tv_submit_mac.setText("提交评价");
        } else {
            // 查看评价; 专家未回复时可回复
            initAppointAppraise();
            if (is_expert == 1 && reply_appraise_status == 0) {
                id_ll_form_mac.setVisibility(View.VISIBLE);
                id_et_content_mac.setHint("请输入回复内容");
                id_tv_submit_mac.setText("回复");
            } else {
                id_ll_form_mac.setVisibility(View.GONE);
            }
        }
        // The listener is set in every mode but only matters where the form is visible, and the
        // mode at submit time is read from is_expert again.
        id_tv_submit_mac.setOnClickListener(v -> initAppraiseSubmit());
    }

    /**
     * 这次约见的评价
     */
    private void initAppointAppraise() {
        // Kept empty, because all query values are concatenated into the URL below; the same map
        // is given to the builder and to get.
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: loggor_id narrows the appraise list to this appointment
        String requestUrl = "/api/api/appoint/appraise?appoint_id=" + appoint_id + "&topic_id=" + topic_id + "&loggor_id=" + loggor_id + "&page=1";
        // Only page 1 is requested, so evaluations beyond the server's first page never appear.
        novate.get(requestUrl, parameters, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Errors are only logged; the list stays as it was and the screen shows no
                // message.
                LogUtils.e("DEBUG_TAG", "onError评价－－－");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("DEBUG_TAG", "onNext评价－－－" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    // Any code other than 200 leaves the adapter untouched.
                    if (jsonObject.getInt("code") != 200) {
                        return;
                    }
                    // data.data may be absent; then datas stays empty and the clear below empties
                    // the list.
                    JSONArray dJsonArray = jsonObject.getJSONObject("data").optJSONArray("data");
                    List<AppointEvaluate> datas = new ArrayList<>();
                    if (dJsonArray != null) {
                        for (int i = 0; i < dJsonArray.length(); i++) {
                            JSONObject dJsonObject = dJsonArray.getJSONObject(i);
                            AppointEvaluate ape = new AppointEvaluate();
                            ape.setId(dJsonObject.getString("id"));
                            ape.setContent(dJsonObject.getString("content"));
                            ape.setCreated_at(dJsonObject.getString("created_at"));
                            JSONObject rJsonObject = dJsonObject.optJSONObject("reply");
                            // reply and user are optional; a missing or empty object leaves those
                            // fields of the AppointEvaluate unset instead of failing the row.
                            if (rJsonObject != null && rJsonObject.length() > 0) {
                                ape.setReply_content(rJsonObject.getString("content"));
                            }
                            JSONObject uJsonObject = dJsonObject.optJSONObject("user");
                            if (uJsonObject != null && uJsonObject.length() > 0) {
                                ape.setNick_name(uJsonObject.getString("nick_name"));
                                ape.setPortrait(uJsonObject.getString("portrait"));
                            }
                            datas.add(ape);
                        }
                    }
                    // Clear and addAll run only after every row has parsed, so a JSONException
                    // partway through keeps the previous list rather than showing half of it.
                    mAdapter.clear();
                    mAdapter.addAll(datas);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交评价 (用户) 或 回复评价 (专家)
     */
    private void initAppraiseSubmit() {
        // Trimmed, so input made only of whitespace counts as empty and no request is sent.
        String content = id_et_content_mac.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showCustomToast(this, is_expert == 0 ? "请输入评价内容" : "请输入回复内容", getResources().getColor(R.color.toast_color_error));
            return;
        }
        // Selects the path segment, so the same body goes to appoint/user/appraise or to
        // appoint/expert/appraise.
        String identity = is_expert == 0 ? "user" : "expert";
        // This map serves both as the builder's default parameters and as the post body.
        Map<String, Object> map = new HashMap<>();
        map.put("loggor_id", loggor_id);
        map.put("appoint_id", appoint_id);
        map.put("topic_id", topic_id);
        map.put("content", content);
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: no path is named for sending an evaluation; this follows appoint/{identity}/affirm
        novate.post("/api/api/appoint/" + identity + "/appraise", map, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "----提交评价---" + e.getCode());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", "----提交评价---" + json);
                    JSONObject object = new JSONObject(json);
                    // Only code 200 counts as success; any other code shows the server's message
                    // and keeps the typed text so the user can send it again.
                    if (object.getInt("code") == 200) {
                        ToastUtil.showCustomToast(MyAppointmentCommentsActivity.this, is_expert == 0 ? "评价成功" : "回复成功", getResources().getColor(R.color.toast_color_correct));
                        // 约见列表的这一行改为 查看评价
                        if (MyAppointmentActivity.instance != null) {
                            // The user and expert paths call different refresh methods on the list
                            // screen; when instance is null, no list is refreshed and this screen
                            // still closes.
                            if (is_expert == 0) {
                                MyAppointmentActivity.instance.initEvaluateAppointmentRefresh();
                            } else {
                                MyAppointmentActivity.instance.initExpertEvaluateAppointmentRefresh();
                            }
                        }
                        // Closing happens only after success, so a failed or errored submit leaves
                        // the form filled in.
                        finish();
                    } else {
                        ToastUtil.showCustomToast(MyAppointmentCommentsActivity.this, object.getString("message"), getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
