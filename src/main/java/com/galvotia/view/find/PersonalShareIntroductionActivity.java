/*
 * Shows a user's column introduction in a WebView and shares a link to it on several social
 * platforms. At startup it reads uid, nickname and an image source from the launching intent, sets
 * up the WebView, and requests share data for that uid. A successful reply loads the
 * introduction's HTML into the page and calls AppUtils.getAuthMember with the key "share_intro".
 * The share link object is built only when a "share_intro" event arrives. Until then every share
 * button does nothing, and only the back button works. The activity also forwards its results to
 * the share SDK and tears the WebView down when it is destroyed.
 */
package com.galvotia.view.find;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人分享
 */

public class PersonalShareIntroductionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are filled in by the companion binding class, and they must exist in the
     * activity_share_introduction layout.
     */
    @BindView(R.id.id_ib_back_si)
    ImageButton id_ib_back_si;
    @BindView(R.id.wb_banner_si)
    WebView wb_banner_si;
    @BindView(R.id.id_pb_webview_si)
    ProgressBar id_pb_webview_si;
    @BindView(R.id.id_ll_pengyouquan_si)
    LinearLayout id_ll_pengyouquan_si;
    @BindView(R.id.id_ll_weixin_si)
    LinearLayout id_ll_weixin_si;
    @BindView(R.id.id_ll_qq_si)
    LinearLayout id_ll_qq_si;
    @BindView(R.id.id_ll_weibo_si)
    LinearLayout id_ll_weibo_si;

    /**
     * The share page URL. It stays null until setShareContent runs. The Weibo text is built from
     * it as well as the link object.
     */
    private String homepage;
    /**
     * An image source taken from the intent. It is wrapped in a UMImage both for the link
     * thumbnail and for the Weibo post image.
     */
    private String unspecified_oh;
    private String nickName;
    /**
     * The uid from the intent. It is used twice: as the id in the request path, and as the id in
     * the shared page address.
     */
    private String uid;

    /**
     * The link sent to WeChat, Moments and QQ. Its being null is what onClick checks to block
     * sharing before the content is ready.
     */
    private UMWeb web;
    private Intent intent;
    /**
     * The click listeners are wired before initData starts loading. The observer rebuilds the
     * share content each time a "share_intro" event arrives. Because this activity is the
     * lifecycle owner, the subscription is tied to the activity's lifecycle.
     */
    @Override
    public void initView() {
        id_ib_back_si.setOnClickListener(this);
        id_ll_pengyouquan_si.setOnClickListener(this);
        id_ll_weixin_si.setOnClickListener(this);
        id_ll_qq_si.setOnClickListener(this);
        id_ll_weibo_si.setOnClickListener(this);
        initData();
        //更新分享内容
        LiveEventBus.get("share_intro").observe(this, o -> {
            setShareContent();
        });
    }

    /**
     * Reads the intent extras first, because initUsersLanmus and the later share content both
     * depend on uid and the other values.
     */
    private void initData() {
        intent = getIntent();
        uid = intent.getStringExtra("uid");
        nickName = intent.getStringExtra("nickName");
        unspecified_oh = intent.getStringExtra("unspecified_oh");

        //设置Web可以运行Javascript等文件
        WebSettings settings = wb_banner_si.getSettings();
        // JavaScript and DOM storage are turned on because the loaded introduction HTML may rely
        // on them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        wb_banner_si.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar follows load progress and is hidden once loading reaches 100. Nothing
                // shown here makes it visible again afterwards.
                id_pb_webview_si.setProgress(newProgress);
                if (newProgress == 100) {
                    id_pb_webview_si.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Page alerts are shown as a native dialog. setCancelable(false) leaves OK as the
                // only way to close it.
                new AlertDialog.Builder(PersonalShareIntroductionActivity.this)
                        .setTitle("提示!")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming the JsResult releases the page script that is waiting
                                // on alert(). If this were left out, that script would stay
                                // blocked.
                                result.confirm();
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
                // Returning true tells the WebView that the alert has been handled here, so it
                // shows no dialog of its own.
                return true;
            }
        });
        //设置Web视图
        wb_banner_si.setWebViewClient(new HelloWebViewClient());

        initUsersLanmus(uid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_introduction;
    }

    @Override
    public void onClick(View v) {
        // Every button except back is ignored while web is null. This also covers Weibo: that case
        // never uses web, but it needs homepage, which is set in the same step as web.
        if (v.getId() != R.id.id_ib_back_si && web == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.id_ib_back_si:
                onBackPressed();
                break;
            case R.id.id_ll_pengyouquan_si:
                new ShareAction(PersonalShareIntroductionActivity.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.id_ll_weixin_si:
                new ShareAction(PersonalShareIntroductionActivity.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.id_ll_qq_si:
                new ShareAction(PersonalShareIntroductionActivity.this)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.id_ll_weibo_si:
                // For example, with mechanism name "Acme" and nickName "Lee", the text is
                // "#Acme#Lee" followed directly by the homepage URL, with no space in between.
                String content = "#"+ SharedPreferencesUtil.getMechanismsName(this) +"#"+ nickName + homepage;
                new ShareAction(PersonalShareIntroductionActivity.this)
                        .withText(content)
                        .withMedia(new UMImage(this, unspecified_oh))
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener)
                        .share();
                break;
            default:
                break;
        }
    }

    private void setShareContent() {
        // The page path carries uid as its id. "&shareId=" is passed to AppUtils.getShareHomePart
        // as a separate argument.
        homepage = AppUtils.getShareHomePart(this, "page/the-column/ntroduction?id="+uid,"&shareId=");
        // Joins the shop mechanism name and the nickname with a full-width colon, for example
        // "Acme：Lee".
        String title = SharedPreferencesUtil.getShopMechanismsName(this)+"："+ nickName;
        String description = SharedPreferencesUtil.getMechanismsIntroduction(this);
        web = new UMWeb(homepage);
        web.setTitle(title);
        web.setThumb(new UMImage(this, unspecified_oh));
        web.setDescription(description);
    }

    /**
     * Success and error only write to the log. Start and cancel do nothing, so the user sees no
     * message after a share.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e("CustomShareBoard", "成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.e("CustomShareBoard", "失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * 获取我的专栏-简介
     */
    private void initUsersLanmus(String markId) {
        // The type=4 query is fixed in the path, while the parameters map stays empty.
        String path = "/api/api/column/share-data/" + markId + "?type=4";
        Map<String, Object> parameters = new HashMap<>();

        Novate novate;
        // The auth header is added only when a token is stored. Without one, the same request goes
        // out anonymously.
        String token = SharedPreferencesUtil.getToken(this,true);
        if (!TextUtils.isEmpty(token)){
            novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
        }else {
            novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addCache(false)
                    .addLog(false)
                    .build();
        }

        // Both callbacks run against this activity. A failure only shows a toast, and the page
        // stays blank.
        novate.get(path, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  我的专栏-简介---onError" + e);
                // The error message is shown as a toast in the error color.
                ToastUtil.showCustomToast(PersonalShareIntroductionActivity.this, e.getMessage(), getResources().getColor(R.color.toast_color_error));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String value = new String(responseBody.bytes());
                    LogUtils.e("--  我的专栏-简介---onNext" + value);
                    JSONObject jsonObject = new JSONObject(value);
                    String code = jsonObject.getString("code");
                    // The code is compared as a string, so any reply other than "200" is ignored
                    // without any message.
                    if (code.equals("200")) {
                        JSONObject shareData = jsonObject.getJSONObject("data");
                        // teacher is optional. If it is absent or empty, nothing is loaded and
                        // getAuthMember is not called either.
                        JSONObject shareMessage = shareData.optJSONObject("teacher");
                        if (shareMessage != null  && shareMessage.length() > 0) {
                            // getString throws JSONException when info is absent. That is caught
                            // below, and it also skips the getAuthMember call. An empty info
                            // string skips only the HTML load.
                            String introduction = shareMessage.getString("info");
                            if (!TextUtils.isEmpty(introduction)){
                                // The wrapper limits images to the view's width and adds 10px side
                                // margins. A null base URL means relative links in the
                                // introduction have no base to resolve against.
                                String html = "<html><header><style type=\"text/css\"> img{max-width: 100% !important;}" + "body {margin-right:10px;margin-left:10px;}" + "</style></header>" + introduction + "</body></html>";
                                wb_banner_si.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                            }
                            //检测认证
                            AppUtils.getAuthMember(PersonalShareIntroductionActivity.this,"share_intro");
                        }
                    }
                } catch (IOException | JSONException e) {
                    // Read and parse errors are only printed, and the screen is left as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the result from the platform app it opened, so that it can report
        // back through shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Links clicked in the introduction open inside this same WebView, not in an external browser.
     * Returning true marks the URL as handled here.
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        LogUtils.e("DEV_TAG", "onDestroy----");
        if (wb_banner_si != null) {
            wb_banner_si.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wb_banner_si.clearHistory();

            ((ViewGroup) wb_banner_si.getParent()).removeView(wb_banner_si);
            // Blank content is loaded and the history cleared before the WebView is taken out of
            // its parent and destroyed. The field is then set to null so the check above skips
            // this work on a second pass.
            wb_banner_si.destroy();
            wb_banner_si = null;
        }
    }
}
