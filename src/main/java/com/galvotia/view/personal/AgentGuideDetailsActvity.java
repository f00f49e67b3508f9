/*
 * Shows a guide text for one mechanism inside a WebView. initView wires the back button and
 * configures the WebView, then reads the mechanism id, type and title from the launching intent.
 * Last, it requests the content from the server and loads it as HTML. The request path is built
 * from the intent values, so initIntent must run before initExplain. An inline WebChromeClient
 * drives the progress bar and JavaScript alerts, links open in the same WebView, and onDestroy
 * tears the WebView down.
 */
package com.galvotia.view.personal;

import android.annotation.SuppressLint;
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
import com.galvotia.util.SharedPreferencesUtil;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentGuideDetailsActvity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.ib_back_banner)
    ImageButton ib_back_banner;
    @BindView(R.id.id_tv_banner_title)
    TextView id_tv_banner_title;
    @BindView(R.id.id_wb_banner)
    WebView id_wb_banner;
    @BindView(R.id.id_pb_progress)
    ProgressBar id_pb_progress;
    private Intent intent;
    /**
     * mechanism_id and mType are the two path segments of the explain request. A missing extra is
     * null and is concatenated into the path as the text null.
     */
    private String mechanism_id;
    private String type_title;
    private String mType;


    @Override
    public void initView() {
        //得到控件
        initGetView();

        //得到传递值
        initIntent();

        //初始化说明
        initExplain();
    }

    @OnClick({R.id.ib_back_banner})
    public void initBack() {
        onBackPressed();
    }

    private void initIntent() {
        intent = getIntent();
        mechanism_id = intent.getStringExtra("mechanism_id");
        type_title = intent.getStringExtra("type_title");
        mType = intent.getStringExtra("type");
        // The title is replaced only for a non-empty extra; otherwise the layout's own title text
        // stays.
        if (!TextUtils.isEmpty(type_title)) {
            id_tv_banner_title.setText(type_title);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initGetView() {
        // A View holds a single click listener, so whichever of this one and the binding's
        // initBack listener is set last is the one the button keeps. Both lead to onBackPressed.
        ib_back_banner.setOnClickListener(this);
        WebSettings webSettings = id_wb_banner.getSettings();
        //支持js脚本
        webSettings.setJavaScriptEnabled(true);
        //支持DOM Storage
        webSettings.setDomStorageEnabled(true);
        id_wb_banner.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Guarded against a null bar, so a progress report that arrives after the bound
                // field is cleared does nothing.
                if (id_pb_progress != null) {
                    id_pb_progress.setProgress(newProgress);
                    // Progress runs from 0 to 100. The bar is hidden at completion, and nothing
                    // here makes it visible again.
                    if (newProgress == 100) {
                        id_pb_progress.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            // Returning true tells the WebView this method shows the alert itself. The page's
            // script waits until result.confirm runs, so the dialog cannot be cancelled and offers
            // only the OK button that confirms.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // 构建一个Builder来显示网页中的对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(AgentGuideDetailsActvity.this);
                builder.setTitle("提示!");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }
        });
        //不用系统浏览器打开网页
        id_wb_banner.setWebViewClient(new HelloWebViewClient());
    }


    //------------------------------网络请求----------------------------------------

    /**
     * 获取代理指南说明内容
     */
    private void initExplain() {
        // 组装请求参数集合
        HashMap<String, Object> hashMap = new HashMap<>();

        // Without a saved token no request is sent and the WebView stays empty.
        String token = SharedPreferencesUtil.getToken(this, true);
        if (!TextUtils.isEmpty(token)) {
            // 使用Novate进行网络访问
            Novate novate = new Novate.Builder(this)
                    .addParameters(hashMap)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // For mechanism_id 12 and type 3 the path is /v1/mechanisms/explain/12/3 on
            // RequestPath.SERVER_PATH. The parameter map is empty, so only the path and headers
            // carry data.
            novate.get("/v1/mechanisms/explain" + "/" + mechanism_id + "/" + mType, hashMap, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // Failures are only logged; the WebView keeps whatever it showed before.
                    LogUtils.e("--  代理指南---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // new String(bytes) decodes the body with the platform default charset.
                        String json = new String(responseBody.bytes());
                        LogUtils.e("--  代理指南---onNext" + json);

                        JSONObject jsonObject = new JSONObject(json);
                        // getJSONObject and getString throw JSONException when data or content is
                        // missing. The catch below only prints it, so nothing is loaded.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String content = data.getString("content");
                        if (!TextUtils.isEmpty(content)) {
                            // The style caps each image at the page width and adds a 10px margin
                            // on each side, so the server HTML fits the screen width.
                            String head="<html><header><style type=\"text/css\"> img{max-width: 100% !important;}"
                                    + "body {margin-right:10px;margin-left:10px;}</style></header>";
                            StringBuilder sb=new StringBuilder(head);
                            sb.append(content);
                            sb.append("</body></html>");

                            // A null base URL makes the WebView load the data with about:blank as
                            // the page address.
                            id_wb_banner.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (id_wb_banner != null) {
            //移除子视图并销毁WebView，释放相关资源
            id_wb_banner.removeAllViews();
            id_wb_banner.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other view that reaches this listener is ignored.
        switch (v.getId()) {
            case R.id.ib_back_banner:

                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_banner_details;
    }

    /**
     * 在本WebView中打开链接，如果不重写WebViewClient，打开网页时不会在本WebView打开，而是调用系统浏览器或第三方浏览器去打开
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true marks the navigation as handled here, so the WebView does not also
            // load the original request itself.
            view.loadUrl(url);
            return true;
        }
    }
}
