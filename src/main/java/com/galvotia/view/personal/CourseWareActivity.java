/*
 * Displays one courseware item in a WebView and picks the endpoint from the "type" extra.
 * "activity" loads teacher activity material, any other non-empty value loads column material, and
 * an empty or missing type loads nothing. Both loaders fetch JSON by the "id" extra and put the
 * title in the header, falling back to a stored name when it is blank. They then wrap the HTML
 * content in a page with width rules and AppUtils.scriptJs and load it. After each page finishes,
 * the client calls the page's publicPauseOther function, onPause reloads the view, and onDestroy
 * empties, detaches and destroys it.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseWareActivity extends BaseActivity {

    @BindView(R.id.ib_back_acw)
    ImageButton ib_back_acw;                                                    // 返回
    @BindView(R.id.id_wv_course_ware)
    WebView id_wv_course_ware;                                                  // 课件
    @BindView(R.id.id_tv_courseware_title)
    TextView id_tv_courseware_title;                                            // 课件标题

    /**
     * The "id" extra, appended unchanged to whichever material URL initView selects.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_ware;
    }

    @Override
    public void initView() {
        // 获取传递的参数
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        id = intent.getStringExtra("id");

        // 设置WebView
        id_wv_course_ware.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings settings = id_wv_course_ware.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);                        // 允许JS自动打开窗口
        // JavaScript must stay enabled: onPageFinished calls a page function through a javascript:
        // URL, and the content embeds AppUtils.scriptJs.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21 on, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        id_wv_course_ware.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                // The null check covers a callback that arrives after onDestroy has nulled the
                // field.
                if (id_wv_course_ware != null) {
                    id_wv_course_ware.loadUrl("javascript:publicPauseOther()");
                }

                super.onPageFinished(webView, s);
            }
        });

        if (!TextUtils.isEmpty(type)) {
            if (type.equals("activity")) { // 活动课件详情接口
                initActivityCourseData();
            } else { // 录播课件详情接口
                initColumnCourseData();
            }
        }
    }

    /**
     * 获取录播课件详情
     */
    private void initColumnCourseData() {

        if (!NetStatusUtil.getStatus(this)) {
            return;
        }

        HashMap map = new HashMap<>();

        String token = SharedPreferencesUtil.getToken(this, true);
        if (TextUtils.isEmpty(token)) {
            return;
        }

        new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build().get("/api/api/column/material/" + id, map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("-- 录播课件资料---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("-- 录播课件资料---onNext" + result);

                    // 解析获取课件详情
                    JSONObject jsonObject = new JSONObject(result);
                    // Any code other than 200 shows the server's message as an error toast. A
                    // missing code or message throws, and the catch below swallows it.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject optJSONObject = jsonObject.optJSONObject("data");
                        // The views are null once the screen is destroyed (unbind), so a late
                        // answer is dropped.
                        if (optJSONObject != null && optJSONObject.length() > 0 && id_wv_course_ware != null) {
                            String content = optJSONObject.getString("content");
                            String title = optJSONObject.getString("title");
                            if (TextUtils.isEmpty(title)) {
                                id_tv_courseware_title.setText(SharedPreferencesUtil.getMechanismsName(CourseWareActivity.this));
                            } else {
                                id_tv_courseware_title.setText(title);
                            }
                            // The styles cap images and videos at the view width and add 10px side
                            // margins, so wide content does not force horizontal scrolling.
                            String htmlContent = "<html><header>" + "<style type=\"text/css\"> "
                                    + "img{max-width: 100% !important;  height: auto !important;}"
                                    + "video{max-width: 100% !important;  height: auto !important;}"
                                    + "body {margin-right:10px;margin-left:10px;}"
                                    + "</style>" + AppUtils.scriptJs + "</header></body>" + content + "</body></html>";
                            // With a null base URL, relative links in the content are not resolved
                            // against any server. The outer anchor's onselectstart handler returns
                            // false, which cancels text selection starting inside it.
                            id_wv_course_ware.loadDataWithBaseURL(null, "<a onselectstart = \"return false\">" + htmlContent + "</a>", "text/html", "utf-8", null);
                        }
                    } else {
                        String message = jsonObject.getString("message");
                        ToastUtil.showCustomToast(CourseWareActivity.this, message, getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取活动课件详情
     */
    private void initActivityCourseData() {
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }

        HashMap map = new HashMap<>();

        String token = SharedPreferencesUtil.getToken(this, true);
        if (TextUtils.isEmpty(token)) {
            return;
        }

        new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build().get("/api/api/teacher/activity/material/" + id, map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("-- 活动课件资料---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("-- 活动课件资料---onNext" + result);

                    // 解析获取课件详情
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject optJSONObject = jsonObject.optJSONObject("data");
                        // Applies the same late-response guard, title fallback and width rules as
                        // the column loader, for the activity material endpoint.
                        if (optJSONObject != null && optJSONObject.length() > 0 && id_wv_course_ware != null) {
                            String content = optJSONObject.getString("content");
                            String title = optJSONObject.getString("title");
                            if (TextUtils.isEmpty(title)) {
                                id_tv_courseware_title.setText(SharedPreferencesUtil.getMechanismsName(CourseWareActivity.this));
                            } else {
                                id_tv_courseware_title.setText(title);
                            }
                            String htmlContent = "<html><header>" + "<style type=\"text/css\"> "
                                    + "img{max-width: 100% !important;  height: auto !important;}"
                                    + "video{max-width: 100% !important;  height: auto !important;}"
                                    + "body {margin-right:10px;margin-left:10px;}"
                                    + "</style>" + AppUtils.scriptJs + "</header>" + content + "</body></html>";
                            id_wv_course_ware.loadDataWithBaseURL(null, "<a onselectstart = \"return false\">" + htmlContent + "</a>", "text/html", "utf-8", null);
                        }
                    } else {
                        String message = jsonObject.getString("message");
                        ToastUtil.showCustomToast(CourseWareActivity.this, message, getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 返回
    @OnClick(R.id.ib_back_acw)
    public void initOnBack() {
        onBackPressed();
    }

    // 销毁WebView
    @Override
    protected void onDestroy() {
        // After super, the WebView is emptied, removed from its parent and destroyed. Nulling the
        // field makes the response handlers and onPageFinished skip it.
        super.onDestroy();
        if (id_wv_course_ware != null) {
            id_wv_course_ware.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            id_wv_course_ware.clearHistory();

            ((ViewGroup) id_wv_course_ware.getParent()).removeView(id_wv_course_ware);
            id_wv_course_ware.destroy();
            id_wv_course_ware = null;
        }
    }

    @Override
    protected void onPause() {
        if (id_wv_course_ware != null) {
            // Reloads the current content each time the activity pauses, which restarts whatever
            // state the page held.
            id_wv_course_ware.reload();
        }
        super.onPause();
    }
}
