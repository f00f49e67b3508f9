/*
 * Shows the invoice web page named by the bannerUrl extra under a fixed title, with JavaScript and
 * DOM storage on.
 */
package com.galvotia.view.personal;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 发票详情: the invoice's web page (bannerUrl) handed over by the billing history list.
 */
public class BillingInvoiceDetailsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_billing_invoice_details;
    }

    @Override
    public void initView() {
        TextView id_tv_title_bid = findViewById(R.id.id_tv_title_bid);
        id_tv_title_bid.setText("发票详情");
        WebView id_wv_bid = findViewById(R.id.id_wv_bid);
        id_wv_bid.getSettings().setJavaScriptEnabled(true);
        id_wv_bid.getSettings().setDomStorageEnabled(true);
        // 页面内的跳转留在本页
        id_wv_bid.setWebViewClient(new WebViewClient());
        id_wv_bid.loadUrl(getIntent().getStringExtra("bannerUrl"));
        // Back finishes the activity outright instead of stepping back through the WebView's
        // history.
        findViewById(R.id.ib_back_bid).setOnClickListener(v -> finish());
    }
}
