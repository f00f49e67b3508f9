/*
 * Adds a bank card through a web page shown in a WebView. The page URL comes from the "bannerUrl"
 * extra. Other navigations are reloaded in the same view, but a URL containing
 * center/account/expressive is intercepted: its query string is parsed into a map, and when both
 * bank_id and is_person are present a SelectBankEvent is posted, BankCardListActivity is finished
 * and this screen closes. A chrome client drives the progress bar, runs a script once the page is
 * fully loaded and shows JavaScript alerts as native dialogs.
 */
package com.galvotia.view.personal;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.AppUtils;
import com.galvotia.util.FinishActivityManager;
import com.galvotia.util.LogUtils;
import com.galvotia.util.event.SelectBankEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddBankCardActivity extends BaseActivity {

    @BindView(R.id.id_wb_add_bank_card)
    WebView id_wb_add_bank_card;
    @BindView(R.id.id_pb_progress)
    ProgressBar id_pb_progress;
    /**
     * parseRequestParam needs a part before and a part after the "?".
     */
    private static final int MIN_ARRAY_LEN = 2;
    /**
     * A query segment must split into at least a key and a value to be stored.
     */
    private static final int DIVIDE_INTO_PAIRS = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @OnClick(R.id.ib_back_abc)
    public void initBack() {
        onBackPressed();
    }

    @Override
    public void initView() {
        // Settings and the chrome client go on before initIntent loads the page, so JavaScript and
        // DOM storage are already enabled for the first load.
        initSettings();
        initIntent();
        AppUtils.initRequestLog(this, "银行卡");
    }

    private void initIntent() {
        // When the extra is missing or empty nothing is loaded and the WebView stays blank.
        String bannerUrl = getIntent().getStringExtra("bannerUrl");
        LogUtils.e("LIJIE", "bannerUrl---" + bannerUrl);
        id_wb_add_bank_card.setWebViewClient(new HelloWebViewClient());
        if (!TextUtils.isEmpty(bannerUrl)) {
            //加载的URL地址
            id_wb_add_bank_card.loadUrl(bannerUrl);
        }
    }

    private void initSettings() {
        //设置
        WebSettings settings = id_wb_add_bank_card.getSettings();
        settings.setDomStorageEnabled(true);
        //设置WebView支持JavaScript(js:JavaScript)
        settings.setJavaScriptEnabled(true);
        id_wb_add_bank_card.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 在这里处理进度改变的逻辑
                if (id_pb_progress != null) {
                    // 设置进度
                    id_pb_progress.setProgress(newProgress);
                    // At 100 percent the page's $ function sets the CSS top of .public_home_box
                    // elements to -2000.1rem, moving them off screen, and the progress bar is
                    // hidden.
                    if (newProgress == 100) {
                        id_wb_add_bank_card.loadUrl("JavaScript:function mFunct(){$('.public_home_box').css('top','-2000.1rem')}mFunct();");
                        id_pb_progress.setVisibility(View.GONE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The dialog cannot be cancelled, so only the OK button calls result.confirm(),
                // which resumes the page script that raised the alert.
                new AlertDialog.Builder(AddBankCardActivity.this)
                        .setTitle("提示!").setMessage(message).setPositiveButton(android.R.string.ok, ((dialog, which) -> result.confirm())).setCancelable(false).create().show();
                // Returning true tells the WebView the alert has been handled, so it shows no
                // alert of its own.
                return true;
            }
        });
    }

    //重写WebViewClient类中的方法
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only URLs containing this path are parsed; every other URL is reloaded in the same
            // view by the else branch.
            if (url.contains("center/account/expressive")) {
                // null means the URL had no query string; in that case, just as when a parameter
                // is missing, nothing happens and the page stays put.
                Map<String, String> map = parseRequestParam(url);
                if (map != null) {
                    String bank_id = returnValue(map, "bank_id");
                    String is_person = returnValue(map, "is_person");
                    if (!TextUtils.isEmpty(bank_id) && !TextUtils.isEmpty(is_person)) {
                        // The event carries the label, bank_id and is_person. Posting it before
                        // finishing the activities lets subscribers still alive receive it.
                        EventBus.getDefault().post(new SelectBankEvent("添加银行卡", bank_id, is_person));
                        //关闭选择银行卡界面
                        FinishActivityManager.getManager().finishActivity(BankCardListActivity.class);
                        onBackPressed();
                    }
                }
            } else {
                // Loading the URL into this same view, together with returning true, keeps every
                // navigation inside the WebView instead of opening another app.
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * Scans the entries for a key equal to the given one and returns its value, or null if there
     * is none. For a parsed query the result is the same as map.get(key).
     */
    private static String returnValue(Map<String, String> map, String key) {
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> enty = iterator.next();
            if (key.equals(enty.getKey())) {
                return enty.getValue();
            }
        }
        return null;
    }


    /**
     * Splits only at the first "?", so later "?" characters stay in the query. Example:
     * "a/center/account/expressive?bank_id=7&is_person=1" becomes {bank_id=7, is_person=1}. Values
     * are stored as they appear, without URL decoding, and a "#fragment" stays attached to the
     * last value.
     */
    private static Map<String, String> parseRequestParam(String url) {
        Map<String, String> map = new HashMap<>();
        // get param
        if (!url.contains("?")) {
            return null;
        }
        String[] params = url.split("\\?", 2);
        if (params.length < MIN_ARRAY_LEN) {
            return null;
        }
        // A query without "&" is a single segment, so it is parsed directly.
        if (params[1].contains("&")) {
            String[] segments = params[1].split("&");
            for (String segment : segments) {
                parseBasicParam(map, segment);
            }
        } else {
            parseBasicParam(map, params[1]);
        }
        return map;
    }

    /**
     * A repeated key keeps its last value because map.put replaces the earlier one.
     */
    private static void parseBasicParam(Map<String, String> map, String param) {
        // "k=" splits into just ["k"] because split drops trailing empty strings, so it is
        // skipped. "a=b=c" gives ["a","b","c"], which stores a=b and drops "c".
        String[] params = param.split("=");
        if (params.length < DIVIDE_INTO_PAIRS) {
            return;
        }
        String key = params[0];
        String value = params[1];
        map.put(key, value);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field may already be null when the binding has been cleared, so the guard avoids a
        // NullPointerException. Removing the child views before destroy() releases the WebView's
        // resources.
        if (id_wb_add_bank_card != null) {
            id_wb_add_bank_card.removeAllViews();
            id_wb_add_bank_card.destroy();
        }
    }
}
