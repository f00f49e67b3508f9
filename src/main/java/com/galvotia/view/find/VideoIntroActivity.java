/*
 * Shows a video's introduction as HTML in a WebView. initView first sets up the WebView and its
 * two clients, then reads the "video_id" extra and, when the network is up, GETs
 * "/v1/videos/intro/{id}" from RequestPath.SERVER_PATH. The response's data.content is wrapped in
 * a styled page and loaded into wb_banner, while the WebChromeClient drives id_pb_webview_vi and
 * answers JavaScript alerts with a native dialog. Links open inside the same WebView, so the back
 * key walks its history before leaving.
 */
package com.galvotia.view.find;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.ToastUtil;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频简介
 *
 */

public class VideoIntroActivity extends BaseActivity {
    @BindView(R.id.ib_back_vi)
    ImageButton ib_back_vi;
    @BindView(R.id.id_wb_video_intro_sg)
    WebView wb_banner;
    @BindView(R.id.id_pb_webview_vi)
    ProgressBar id_pb_webview_vi;

    /**
     * Stays empty, and it is handed to both the Novate builder and the GET call.
     */
    private Map<String, Object> parameters = new HashMap<>();

    /**
     * A missing "video_id" extra gives null, which the path concatenation turns into
     * "/v1/videos/intro/null".
     */
    private void initData() {
        Intent intent = getIntent();
        String videoId = intent.getStringExtra("video_id");
        initVideosIntro(videoId);
    }

    /**
     * Settings and clients go in before initData starts the request, so the page loaded in onNext
     * already has JavaScript and the progress and alert handlers.
     */
    @Override
    public void initView() {
        initWebSettings();
        initData();
    }

    /**
     * Calls onBackPressed directly, so this button does not pass through the WebView history check
     * in onKeyDown.
     */
    @OnClick({R.id.ib_back_vi})
    public void initBack() {
        this.onBackPressed();
    }

    private void initWebSettings() {

        /** WebView 使用 */
        WebSettings webSettings = wb_banner.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置支持javascript脚本
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);//设置是否应该使用缓存
        webSettings.setDomStorageEnabled(true);//设置是否启用了DOM存储
        webSettings.setLoadsImagesAutomatically(true);


        /** WebChromeClient 类主要是辅助WebView处理Javascript的对话框，网站图标，网站title，加载进度等
         *  同WebViewClient一样，通过setWebChromeClient(WebChromeClient webChromeClient) 进行设置
         *  除了这些加载进度的监听外，还有一些Javascript的对话框确认消息在这里实现。
         */
        wb_banner.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                id_pb_webview_vi.setProgress(newProgress);
                // Nothing in this class makes the bar visible again, so navigations after the
                // first full load show no progress.
                if (newProgress == 100) {
                    id_pb_webview_vi.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            // Returning true marks the alert as handled here. The script waits until
            // result.confirm() runs, and the dialog is not cancelable, so OK is the only way out.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(VideoIntroActivity.this)
                        .setTitle("提示!")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setCancelable(false)
                        .create()
                        .show();
                return true;
            }
        });

        /**  WebViewClient 就是帮助WebView处理各种通知、请求事件的 */
        wb_banner.setWebViewClient(new HelloWebViewClient());
    }

    /**
     * Loads every clicked URL in this same WebView and returns true, which builds the history that
     * onKeyDown steps back through.
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * 视频简介
     */
    private void initVideosIntro(String id) {
        // When offline, only a toast is shown and no request is made, so the WebView stays blank.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this,
                    R.string.net_focus_err,
                    getResources().getColor(R.color.toast_color_error));
        } else {
            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // onError only logs, so a failed request also leaves the page blank.
            novate.get("/v1/videos/intro/" + id, parameters, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  视频简介---onError" + e);
                }

                @Override
                public void onNext(ResponseBody body) {
                    try {
                        String response = new String(body.bytes());
                        LogUtils.e("--  视频简介---onNext" + response);

                        // Expects {"data":{"content":...,"name":...}}. A missing object or key
                        // throws JSONException, which the catch below prints, and nothing is
                        // loaded.
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject data = jsonObject.getJSONObject("data");
                        String content = data.getString("content");
                        data.getString("name");
                        // For example, content "<p>Hi</p>" ends up after the style block and
                        // script, followed by "</body></html>". The max-width rules keep images
                        // and videos within the screen width, and the body keeps 10px side
                        // margins.
                        String HTMLCode = "<html><header><style type=\"text/css\"> " +
                                "img{max-width: 100% !important;  height: auto !important;}" +
                                "video::-webkit-media-controls-enclosure {        overflow:hidden; }" +
                                "video{max-width: 100% !important;  height: auto !important;}" +
                                "body {margin-right:10px;margin-left:10px;}" +
                                "</style>" +
                                AppUtils.webScriptJs +
                                "</header>"
                                + content + "</body></html>";

                        // 设置WebView不能选择
                        wb_banner.loadDataWithBaseURL(null, "<a onselectstart = \"return false\">"
                                + HTMLCode + "</a>", "text/html", "utf-8", null);
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The null check matters because the binding's unbind sets wb_banner to null. removeAllViews
     * runs before destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        if (wb_banner != null) {
            wb_banner.removeAllViews();
            wb_banner.destroy();
        }
    }

    /**
     * Back with WebView history goes back one page and consumes the key. Other keys, or back on
     * the first page, fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听(WebView)返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wb_banner.canGoBack()) {
            wb_banner.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_intro;
    }
}
