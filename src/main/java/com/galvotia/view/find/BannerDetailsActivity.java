/*
 * Opens the "bannerUrl" from its intent in a WebView with JavaScript and DOM storage enabled. A
 * progress bar follows page loading and hides once loading is complete. The WebView is destroyed
 * before the activity is destroyed.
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
import com.galvotia.util.SharedPreferencesUtil;

/**
 * 网页详情: loads the "bannerUrl" it is given in a WebView under "type_title" (the mechanism's
 * name when no title is given).
 */
public class BannerDetailsActivity extends BaseActivity {

    /**
     * Kept as a field only so onDestroy can reach it.
     */
    private WebView id_wb_banner;

    @Override
    public int getLayoutId() {
        return R.layout.activity_banner_details;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Either extra may be missing, in which case the read value is null.
        String bannerUrl = intent.getStringExtra("bannerUrl");
        String type_title = intent.getStringExtra("type_title");

        ImageButton ib_back_banner = findViewById(R.id.ib_back_banner);
        ib_back_banner.setOnClickListener(v -> finish());
        TextView id_tv_banner_title = findViewById(R.id.id_tv_banner_title);
        // TextUtils.isEmpty treats both null and "" as no title, so either one falls back to the
        // stored mechanism name.
        id_tv_banner_title.setText(TextUtils.isEmpty(type_title) ? SharedPreferencesUtil.getMechanismsName(this) : type_title);

        ProgressBar id_pb_progress = findViewById(R.id.id_pb_progress);
        id_wb_banner = findViewById(R.id.id_wb_banner);
        // Pages that rely on scripts or on localStorage would not work without these two settings.
        id_wb_banner.getSettings().setJavaScriptEnabled(true);
        id_wb_banner.getSettings().setDomStorageEnabled(true);
        // 页面内的链接仍在本页打开
        id_wb_banner.setWebViewClient(new WebViewClient());
        id_wb_banner.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100. The bar is hidden only at 100 and shown again
                // for any lower value, for example when a link inside the page starts a new load.
                id_pb_progress.setProgress(newProgress);
                id_pb_progress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        // A missing or empty URL loads nothing, and the page stays blank under its title.
        if (!TextUtils.isEmpty(bannerUrl)) {
            id_wb_banner.loadUrl(bannerUrl);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity it belongs to still
        // exists.
        id_wb_banner.destroy();
        super.onDestroy();
    }
}
