/*
 * Shows the web page given by the intent's url extra under its title extra, with JavaScript and
 * DOM storage turned on. Whenever the screen finishes, it posts an event carrying its type so the
 * opener can reload its cards.
 */
package com.galvotia.view.personal;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.event.BankCardEvent;
import com.galvotia.util.event.WeAddBankEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The add-bank-card / add-company-account / complete-branch web page (url) under the given title.
 * On leaving it tells the screen that opened it to reload its cards: types 1-3 come from the
 * withdrawal home (WeAddBankEvent), types 4-5 from the withdrawal screen (BankCardEvent); the
 * type goes back as the message.
 */
public class WeAddBankActvity extends BaseActivity {

    /**
     * Read from the type extra, 0 when absent; it is used only in finish().
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_we_add_bank;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        TextView id_tv_title_wab = findViewById(R.id.id_tv_title_wab);
        id_tv_title_wab.setText(getIntent().getStringExtra("title"));
        WebView id_wv_wab = findViewById(R.id.id_wv_wab);
        id_wv_wab.getSettings().setJavaScriptEnabled(true);
        id_wv_wab.getSettings().setDomStorageEnabled(true);
        // Setting a WebViewClient makes links open inside this WebView instead of an external
        // browser.
        id_wv_wab.setWebViewClient(new WebViewClient());
        id_wv_wab.loadUrl(getIntent().getStringExtra("url"));
        findViewById(R.id.ib_back_wab).setOnClickListener(v -> finish());
    }

    @Override
    public void finish() {
        // Types 4 and above post BankCardEvent; every lower type, including the default 0, posts
        // WeAddBankEvent. The message is the number as text, e.g. "5".
        if (type >= 4) {
            EventBus.getDefault().post(new BankCardEvent("" + type));
        } else {
            EventBus.getDefault().post(new WeAddBankEvent("" + type));
        }
        // The event is posted before the screen closes.
        super.finish();
    }
}
