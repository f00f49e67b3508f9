/*
 * Reads url and title from the intent, shows the title, and loads the url in a WebView with
 * JavaScript and DOM storage turned on. The progress bar follows the page load and hides at 100.
 * The back button finishes the page, and the WebView is destroyed before the activity.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 资料浏览: opens a database entry's link ("url") in a WebView under its "title".
 */
public class MechanismDataBaseBrowseActivity extends BaseActivity {

    private WebView id_wb_banner;

    @Override
    public int getLayoutId() {
        return R.layout.activity_banner_details;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");

        ImageButton ib_back_banner = findViewById(R.id.ib_back_banner);
        // Uses finish, not WebView history, so the button closes the page even after in-page
        // navigation.
        ib_back_banner.setOnClickListener(v -> finish());
        TextView id_tv_banner_title = findViewById(R.id.id_tv_banner_title);
        id_tv_banner_title.setText(title);

        ProgressBar id_pb_progress = findViewById(R.id.id_pb_progress);
        id_wb_banner = findViewById(R.id.id_wb_banner);
        id_wb_banner.getSettings().setJavaScriptEnabled(true);
        id_wb_banner.getSettings().setDomStorageEnabled(true);
        // 页面内的链接仍在本页打开
        id_wb_banner.setWebViewClient(new WebViewClient());
        id_wb_banner.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                id_pb_progress.setProgress(newProgress);
                // Any value below 100 shows the bar again, so a new in-page load brings it back.
                id_pb_progress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        // With no url, the WebView stays blank and only the title shows.
        if (!TextUtils.isEmpty(url)) {
            id_wb_banner.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, while the view still exists.
        id_wb_banner.destroy();
        super.onDestroy();
    }
}
