/*
 * Hosts the bank card list web page from the bannerUrl extra and turns the page's move to the
 * expressive account URL into a card choice. The WebViewClient intercepts that URL, reads bank_id
 * and is_person from its query, posts a SelectBankEvent on the default EventBus and closes; every
 * other URL loads in the WebView.
 */
package com.galvotia.view.personal;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.event.SelectBankEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择银行卡: the bank card list web page (bannerUrl). When the page goes to the expressive
 * account URL with a bank_id, the chosen card goes back to the withdrawal screen as a
 * SelectBankEvent, as AddBankCardActivity reports an added card.
 */
public class BankCardListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    public void initView() {
        TextView id_tv_title_bcl = findViewById(R.id.id_tv_title_bcl);
        id_tv_title_bcl.setText("选择银行卡");
        WebView id_wv_bcl = findViewById(R.id.id_wv_bcl);
        id_wv_bcl.getSettings().setJavaScriptEnabled(true);
        id_wv_bcl.getSettings().setDomStorageEnabled(true);
        id_wv_bcl.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing this path is swallowed by returning true, even without
                // bank_id, so the page never shows it; only a non-empty bank_id posts the event
                // and finishes.
                if (url.contains("center/account/expressive")) {
                    Uri uri = Uri.parse(url);
                    String bank_id = uri.getQueryParameter("bank_id");
                    // 页面未带 is_person 时用调用方传入的
                    String is_person = uri.getQueryParameter("is_person");
                    if (TextUtils.isEmpty(is_person)) {
                        // The fallback is the caller's int extra, 1 when absent, turned into text
                        // such as "1".
                        is_person = "" + getIntent().getIntExtra("is_person", 1);
                    }
                    if (!TextUtils.isEmpty(bank_id)) {
                        EventBus.getDefault().post(new SelectBankEvent("选择银行卡", bank_id, is_person));
                        finish();
                    }
                    return true;
                }
                return false;
            }
        });
        id_wv_bcl.loadUrl(getIntent().getStringExtra("bannerUrl"));
        findViewById(R.id.ib_back_bcl).setOnClickListener(v -> finish());
    }
}
