/*
 * Loads one topic from the server when the screen opens and fills in the title, content and head
 * count. It also keeps the topic's title and its appointment's name and cover for the booking
 * step. The raw response is stored only after a non-empty data object has been read, and the book
 * button does nothing until then, so a tap during loading or after a failed load is ignored.
 * initIntentNext then passes the chosen way, price and time, together with the stored fields, to
 * AppointmentPayActivity.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.TopicAppointModeDialog;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话题详情: one topic of an appointment, opened with the appointment id, the topic id and where it
 * was opened from ("svip", "my", "detail"). It shows the topic; 立即约见 opens
 * TopicAppointModeDialog with the loaded topic, and booking a way there goes on to the
 * appointment payment.
 */
public class TopicDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView id_tv_title_td;
    private TextView id_tv_people_td;
    private TextView id_tv_content_td;

    /**
     * Read from the intent in initView before the request is built; a missing extra is joined into
     * the URL as the text "null".
     */
    private String appoint_id, topic_id, type;
    /**
     * The loaded topic as it came, for TopicAppointModeDialog; null until it has loaded.
     */
    private String mTopicJson;
    /**
     * Filled from the response: title stays null if the load fails, and name and cover stay null
     * when there is no appoint object; they are passed on that way to the payment screen.
     */
    private String title, name, cover;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        appoint_id = intent.getStringExtra("appoint_id");
        topic_id = intent.getStringExtra("topic_id");
        type = intent.getStringExtra("type");

        ImageButton ib_back_td = findViewById(R.id.ib_back_td);
        ib_back_td.setOnClickListener(this);
        id_tv_title_td = findViewById(R.id.id_tv_title_td);
        id_tv_people_td = findViewById(R.id.id_tv_people_td);
        id_tv_content_td = findViewById(R.id.id_tv_content_td);
        findViewById(R.id.id_tv_appoint_td).setOnClickListener(this);

        // Started last, after the text views are found, because onNext writes to them.
        initTopicDetail();
    }

    /**
     * 话题详情
     */
    private void initTopicDetail() {
        Map<String, Object> parameters = new HashMap<>();
        // The parameter map stays empty; every query value travels in the URL itself.
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build();
        // inferred: one topic, in the pattern of the appointment's topics /api/api/appoint/topic?appoint_id=
        String requestUrl = "/api/api/appoint/topic/detail?appoint_id=" + appoint_id + "&topic_id=" + topic_id + "&type=" + type;
        novate.get(requestUrl, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  话题详情---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  话题详情---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    // Only code 200 fills the page. Any other code leaves the views and mTopicJson
                    // unchanged, with no message. A missing "code" makes getInt throw, which the
                    // catch below absorbs.
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // A missing or empty data object also leaves the book button without
                        // effect.
                        if (data != null && data.length() > 0) {
                            title = data.getString("title");
                            id_tv_title_td.setText(title);
                            id_tv_content_td.setText(data.getString("content"));
                            // The count is shown as text with the suffix appended, e.g. "12"
                            // becomes "12人约聊过".
                            id_tv_people_td.setText(data.getString("people") + "人约聊过");
                            JSONObject appoint = data.optJSONObject("appoint");
                            if (appoint != null) {
                                // optString gives an empty string for an absent key, not null, so
                                // name and cover are never null once an appoint object exists.
                                name = appoint.optString("name");
                                cover = appoint.optString("cover");
                            }
                            // Stored last, so if any getString above throws, this line is skipped
                            // and booking stays off.
                            mTopicJson = json;
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back_td:
                onBackPressed();
                break;
            case R.id.id_tv_appoint_td:// 立即约见
                // When the user is not logged in, the login screen opens with this class's simple
                // name as FromActivity, and the dialog is not shown.
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class).putExtra("FromActivity", getClass().getSimpleName()));
                    break;
                }
                if (!TextUtils.isEmpty(mTopicJson)) {
                    new TopicAppointModeDialog(this, mTopicJson).builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .show();
                }
                break;
        }
    }

    /**
     * 预约: the way ("online" or the meeting mode) chosen in TopicAppointModeDialog, with its price
     * and time, goes to the appointment payment with the topic's title and expert.
     */
    public void initIntentNext(String topic_id, String way, String price, String time) {
        // title, name and cover come from the last loaded response and appoint_id from the opening
        // intent, while topic_id comes from the caller rather than the field.
        Intent intent = new Intent(this, AppointmentPayActivity.class);
        intent.putExtra("topic_id", topic_id);
        intent.putExtra("way", way);
        intent.putExtra("title", title);
        intent.putExtra("name", name);
        intent.putExtra("cover", cover);
        intent.putExtra("price", price);
        intent.putExtra("time", time);
        intent.putExtra("appoint_id", appoint_id);
        startActivity(intent);
    }
}
