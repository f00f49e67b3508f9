/*
 * Shows one message's HTML content in a WebView. It reads the message id and an optional title
 * from the launching intent, fetches the message from the server, and loads its content field
 * wrapped in a small HTML page. initView runs the steps in a fixed order: WebView settings, then
 * the intent, then the request, so the request path uses the id that has just been read. A chrome
 * client drives the progress bar and turns page alerts into native dialogs, and a web client keeps
 * followed links inside the WebView.
 */
package com.galvotia.view.find;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MechanismMessagesDetailsActvity extends BaseActivity{

    @BindView(R.id.ib_back_banner)
    ImageButton ib_back_banner;
    @BindView(R.id.id_wb_banner)
    WebView id_wb_banner;
    @BindView(R.id.id_pb_progress)
    ProgressBar id_pb_progress;
    @BindView(R.id.id_tv_banner_title)
    TextView id_tv_banner_title;

    private Intent intent;
    private String information_id, type_title;

    /**
     * Loads each navigated URL in this same WebView and returns true, so links open in place
     * rather than being handed to another app.
     */
    private class HelloWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public int getLayoutId(){
        return R.layout.activity_banner_details;
    }

    @Override
    public void initView(){
        initSettings();
        // Must come before initMessagesDetails, which builds its path from information_id; if the
        // extra is absent the path ends in "null".
        initIntent();
        initMessagesDetails();
    }

    @OnClick({R.id.ib_back_banner})
    public void initBack(){
        onBackPressed();
    }

    private void initIntent(){
        intent = getIntent();
        information_id = intent.getStringExtra("information_id");
        type_title = intent.getStringExtra("type_title");
        // An empty or missing title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(type_title)) {
            id_tv_banner_title.setText(type_title);
        }
        LogUtils.e("LIJIE", "information_id---" + information_id);
    }

    private void initSettings(){
        WebSettings webSettings = id_wb_banner.getSettings();
        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        id_wb_banner.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress){
                if (id_pb_progress != null) {
                    id_pb_progress.setProgress(newProgress);
                    // Progress below 100 only moves the bar; at 100 the bar is hidden for good,
                    // because nothing here shows it again.
                    if (newProgress == 100) {
                        id_pb_progress.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            // Shows the page's alert text in a dialog that can't be cancelled; returning true
            // tells the WebView the alert is handled, and the page waits until OK calls
            // result.confirm().
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result){
                // java中弹出框
                new AlertDialog.Builder(MechanismMessagesDetailsActvity.this).setTitle("提示!").setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int which){
                        result.confirm();
                    }
                }).setCancelable(false).create().show();
                return true;
            }
        });
        id_wb_banner.setWebViewClient(new HelloWebViewClient());
    }

    /*
     * 消息详情
     * */
    private void initMessagesDetails(){
        // The map stays empty; the message id travels in the path instead.
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Builds a fresh client for each call with the app headers and no cache, then issues GET
        // /v1/messages/{information_id} against the server base path.
        new Novate.Builder(this).addParameters(paramsMap).baseUrl(RequestPath.SERVER_PATH).addHeader(AppUtils.getHeader(this)).addCache(false).addLog(false).build().get("/v1/messages/" + information_id, paramsMap, new BaseSubscriber<ResponseBody>(this){
            @Override
            public void onError(com.tamic.novate.Throwable e){
                LogUtils.e("--  消息详情---onError" + e);
                ToastUtil.showCustomToast(MechanismMessagesDetailsActvity.this, e.getMessage(), getResources().getColor(R.color.toast_color_error));
            }

            @Override
            public void onNext(ResponseBody responseBody){
                try {
                    // Decodes the body with the platform default charset.
                    String jsonStr = new String(responseBody.bytes());
                    LogUtils.e("--  消息详情---" + jsonStr);
                    JSONObject dataObj = new JSONObject(jsonStr);
                    // Expects a top-level data object holding a content string; a missing key
                    // throws JSONException, which is caught below, and then nothing is loaded.
                    JSONObject data = dataObj.getJSONObject("data");
                    String content = data.getString("content");
                    if (!TextUtils.isEmpty(content)) {
                        // Puts CSS ahead of the fragment that caps images at the page width and
                        // adds 10px side margins, so wide images don't force horizontal scrolling.
                        String htmlData = "<html><header><style type=\"text/css\"> img{max-width: 100% !important;}body {margin-right:10px;margin-left:10px;}</style></header>" + content + "</body></html>";
                        // Loads the wrapped markup as UTF-8 text/html with no base URL and no
                        // history URL.
                        id_wb_banner.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Removes the WebView's children and then destroys it, so it stops loading and frees its
        // resources when the activity ends.
        if (id_wb_banner != null) {
            id_wb_banner.removeAllViews();
            id_wb_banner.destroy();
        }
    }

}
