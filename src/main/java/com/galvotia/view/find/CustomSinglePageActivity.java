/*
 * Shows a web page whose URL and title arrive as intent extras and lets the user share it.
 * initView first calls initIntent, which installs HelloWebViewClient, loads the URL and builds the
 * share content. It then enables JavaScript and DOM storage and adds a chrome client that tracks
 * loading progress and shows JavaScript alerts. Links tapped in the page load in the same WebView
 * and overwrite the static shareUrl.
 */
package com.galvotia.view.find;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.ShareDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * function:  自定义单页页面
 */
public class CustomSinglePageActivity extends BaseActivity {
    @BindView(R.id.id_wb_about_us)
    WebView id_wb_about_us;
    @BindView(R.id.id_pb_progress)
    ProgressBar id_pb_progress;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    /**
     * Share text: the mechanism name wrapped in # marks, followed by the URL.
     */
    private String siNaUrl;
    private UMWeb web;
    /**
     * Static, so all instances share it and the static HelloWebViewClient can write it.
     */
    private static String shareUrl;

    @OnClick({R.id.id_iv_back_app})
    public void initBack() {
        onBackPressed();
    }

    @OnClick({R.id.id_ll_share_cp})
    public void initShare() {
        // Passes web and siNaUrl as setShareContent built them; later navigation changes shareUrl
        // but does not rebuild these two.
        new ShareDialog(this, this, "default", web, siNaUrl, SharedPreferencesUtil.getMechanismsLogo(this)).builder().show();
    }

    private void initIntent() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("bannerUrl");
        String type_title = intent.getStringExtra("type_title");
        id_wb_about_us.setWebViewClient(new HelloWebViewClient());
        // An empty or missing URL leaves the WebView blank, but the title and the share content
        // are still set.
        if (!TextUtils.isEmpty(url)) {
            id_wb_about_us.loadUrl(url);
        }
        // Without a type_title extra, the stored mechanism name becomes the visible title, while
        // the share title still gets the raw type_title, which may be null.
        if (TextUtils.isEmpty(type_title)) {
            idTvTitle.setText(SharedPreferencesUtil.getMechanismsName(this));
        } else {
            idTvTitle.setText(type_title);
        }
        // Must be assigned before setShareContent, which reads it.
        shareUrl = url;
        setShareContent(type_title);
        AppUtils.initRequestLog(this, "自定义单页");
    }

    /**
     * 设置分享内容
     */
    private void setShareContent(String type_title) {
        siNaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "# " + shareUrl;
        String introduction = SharedPreferencesUtil.getMechanismsName(this) + "-" + SharedPreferencesUtil.getMechanismsIntroduction(this);
        web = new UMWeb(shareUrl);
        web.setTitle(type_title);//标题
        web.setThumb(new UMImage(this, SharedPreferencesUtil.getMechanismsLogo(this)));  //缩略图
        web.setDescription(introduction);//描述
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void initView() {
        initIntent();
        WebSettings mWebSettings = id_wb_about_us.getSettings();
        mWebSettings.setJavaScriptEnabled(true);//设置使用够执行JS脚本
        mWebSettings.setDomStorageEnabled(true);//设置可以使用localStorage
        id_wb_about_us.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {           //设置进度条
                if (id_pb_progress != null) {
                    id_pb_progress.setProgress(newProgress);

                    // The bar is hidden once loading reaches 100 and is not shown again for later
                    // loads.
                    if (newProgress == 100) {
                        id_pb_progress.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                //支持javascript的警告框
                new AlertDialog.Builder(CustomSinglePageActivity.this)
                        .setTitle("提示!")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                (dialog, which) -> result.confirm())
                        .setCancelable(false)
                        .create()
                        .show();
                // Returning true marks the alert as handled here; the page waits until OK calls
                // result.confirm, and the dialog cannot be cancelled.
                return true;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_single_page;
    }

    /**
     * 在当前WebView中加载链接，并记录为分享链接
     */
    private static class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this WebView rather than being handed to another app, and it is
            // recorded as the current share URL.
            view.loadUrl(url);
            shareUrl = url;
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library so that a share flow returning through another
        // activity can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // The null check covers a view that was never bound; child views are removed before the
        // WebView is destroyed.
        if (id_wb_about_us != null) {
            id_wb_about_us.removeAllViews();
            id_wb_about_us.destroy();
        }
    }
}
