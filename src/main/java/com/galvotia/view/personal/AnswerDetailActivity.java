/*
 * Loads one help-center question by the id extra and shows its title as text and its HTML answer
 * in a WebView. initView sets the screen title from the intent, prepares the WebView and calls
 * initAnswerDetail once; nothing reloads the question afterwards. The WebView is destroyed in
 * onDestroy before the activity's own teardown.
 */
package com.galvotia.view.personal;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One customer-service answer, opened from the question lists under the given title with the
 * question's id (and, from the chat, its category): the question and its answer.
 */
public class AnswerDetailActivity extends BaseActivity {

    private TextView id_tv_question_ad;
    private WebView id_wv_answer_ad;

    /**
     * Question id from the id extra, appended to the query string as is.
     */
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_detail;
    }

    @Override
    public void initView() {
        TextView id_tv_title_ad = findViewById(R.id.id_tv_title_ad);
        id_tv_title_ad.setText(getIntent().getStringExtra("title"));
        id = getIntent().getStringExtra("id");
        findViewById(R.id.ib_back_ad).setOnClickListener(v -> onBackPressed());
        id_tv_question_ad = findViewById(R.id.id_tv_question_ad);
        id_wv_answer_ad = findViewById(R.id.id_wv_answer_ad);
        // JavaScript and DOM storage are enabled so scripts and storage used inside the answer
        // markup work.
        id_wv_answer_ad.getSettings().setJavaScriptEnabled(true);
        id_wv_answer_ad.getSettings().setDomStorageEnabled(true);

        initAnswerDetail();
    }

    /**
     * 问题详情
     */
    private void initAnswerDetail() {
        // Without a stored token no request is made and the screen keeps only its title.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // inferred: one question, in the pattern of the customer service's /api/api/help_center_question/ paths
        new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build()
                .get("/api/api/help_center_question/detail?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this) + "&id=" + id, map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  问题详情---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String str = new String(responseBody.bytes());
                            LogUtils.e("--  问题详情---onNext" + str);
                            JSONObject data = new JSONObject(str).optJSONObject("data");
                            // A missing or empty data object leaves question and answer blank; a
                            // missing title or answer key throws a JSONException that is only
                            // printed, after any earlier setText has already run.
                            if (data != null && data.length() > 0) {
                                id_tv_question_ad.setText(data.getString("title"));
                                // as the customer service shows an answer
                                id_wv_answer_ad.loadDataWithBaseURL(null, "<html><header><style type=\"text/css\"> img{max-width: 100% !important;  "
                                        + "height: auto !important;}video{max-width: 100% !important;  "
                                        + "height: auto !important;}body {margin-right:0px;margin-left:0px;}</style>"
                                        + "</header>"
                                        + data.getString("answer") + "</body></html>", "text/html", "utf-8", null);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, so the WebView must not be touched after this point.
        id_wv_answer_ad.destroy();
        super.onDestroy();
    }
}
