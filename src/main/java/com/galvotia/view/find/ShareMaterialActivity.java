/*
 * Builds a share-materials screen for one user id. On start it fetches the column's share data and
 * the user's profile, then fills four tabs: poster covers, copy-writing, an HTML article and an
 * HTML introduction. Several actions pass a key string to AppUtils.getAuthMember, and the
 * LiveEventBus observers for the same keys in initView do the follow-up work: drawing the QR code,
 * building the introduction link, or opening a ShareDialog. A poster is composed by loading a
 * background, and optionally the user's avatar, into a layout, then snapshotting it into
 * mPosterBit after a delay; that bitmap is then shown, shared or saved on a worker thread. Fields
 * such as nickName, portrait_oh, title and logo are filled by network callbacks and read later by
 * the share builders, so share content reflects whatever has arrived by the time it is built.
 */
package com.galvotia.view.find;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.QRCodeUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.ShareImgDialog;
import com.galvotia.view.find.adapter.ShareCopyWriteAdapter;
import com.galvotia.view.find.adapter.ShareCoverAdapter;
import com.galvotia.view.find.bean.ShareMaterial;
import com.galvotia.view.subscribe.bean.OthersHome;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareMaterialActivity extends BaseActivity implements View.OnClickListener {

    /**
     * wb_banner_si renders the teacher info HTML and wb_article_sm renders the article HTML. Both
     * are emptied, detached and destroyed in onDestroy.
     */
    @BindView(R.id.wb_banner_si)
    WebView wb_banner_si;
    @BindView(R.id.wb_article_sm)
    WebView wb_article_sm;
    @BindView(R.id.id_fl_material_article)
    FrameLayout id_fl_material_article;

    ProgressBar id_pb_article_sm;
    @BindView(R.id.id_btn_share_article_sm)
    Button id_btn_share_article_sm;
    @BindView(R.id.id_tv_article_title)
    TextView id_tv_article_title;
    @BindView(R.id.id_tv_article_author)
    TextView id_tv_article_author;
    @BindView(R.id.id_view_article_text)
    View id_view_article_text;

    @BindView(R.id.id_riv_column_header)
    RoundImageView id_riv_column_header;
    @BindView(R.id.id_ll_author_article)
    LinearLayout id_ll_author_article;
    @BindView(R.id.id_fl_poster_column_display)
    FrameLayout id_fl_poster_column_display;
    @BindView(R.id.id_iv_poster_image_nd)
    ImageView id_iv_poster_image_nd;
    @BindView(R.id.id_iv_qrcode_nd)
    ImageView id_iv_qrcode_nd;
    @BindView(R.id.id_fl_column_poster_sps)
    FrameLayout id_fl_column_poster_sps;
    @BindView(R.id.id_fl_material_cover)
    FrameLayout id_fl_material_cover;
    @BindView(R.id.id_view_material_picture)
    View id_view_material_picture;
    @BindView(R.id.id_view_material_text)
    View id_view_material_text;
    @BindView(R.id.id_view_material_introduction)
    View id_view_material_introduction;
    @BindView(R.id.id_fl_material_text)
    FrameLayout id_fl_material_text;
    @BindView(R.id.id_fl_material_introduction)
    FrameLayout id_fl_material_introduction;
    @BindView(R.id.id_fl_article_text)
    FrameLayout id_fl_article_text;
    @BindView(R.id.id_cb_column_display_head)
    CheckBox id_cb_column_display_head;
    @BindView(R.id.id_ib_back_sm)
    ImageButton id_ib_back_sm;
    /**
     * This empty map is passed both to the Novate builder and to the user-info GET in
     * initHomePage. Nothing in this class adds entries to it.
     */
    private Map<String, Object> parameters = new HashMap<>();

    @BindView(R.id.id_rv_share_copy_writing)
    RecyclerView id_rv_share_copy_writing;
    @BindView(R.id.id_rv_cover_material_psm)
    RecyclerView id_rv_cover_material_psm;


    @BindView(R.id.id_fl_column_head_sm)
    FrameLayout id_fl_column_head_sm;
    @BindView(R.id.id_iv_column_background_sps)
    ImageView id_iv_column_background_sps;

    /**
     * Target user id read from the launching Intent extra "uid"; it is null if the extra is
     * absent. Both request paths and every share URL append it.
     */
    private String uid;
    /**
     * URL of the currently selected poster background. It is set from the first poster on load and
     * from a tapped cover item, then read by initPosterGenerate.
     */
    private String content;

    @BindView(R.id.id_ll_weixin_si)
    LinearLayout id_ll_weixin_si;
    @BindView(R.id.id_ll_pengyouquan_si)
    LinearLayout id_ll_pengyouquan_si;
    @BindView(R.id.id_ll_qq_si)
    LinearLayout id_ll_qq_si;
    @BindView(R.id.id_ll_weibo_si)
    LinearLayout id_ll_weibo_si;
    @BindView(R.id.id_tv_weixin_share_column)
    TextView id_tv_weixin_share_column;
    /**
     * Like id_pb_article_sm, this is set by findViewById in initOnClickListener, driven by the
     * banner WebView's progress and hidden at 100.
     */
    ProgressBar id_pb_webview_si;
    /**
     * nickName, portrait_oh and sign are set only by a fully parsed user-info response. Every
     * share builder reads them, and they are null until that response arrives.
     */
    private String nickName;
    private String portrait_oh;
    private String sign;
    private String teacherUrl;

    /**
     * Umeng payloads: web holds the profile link, articleWeb the article link and webIntroduction
     * the column introduction link. Each is rebuilt by its own setter whenever its event fires.
     */
    private UMWeb web;
    private UMWeb articleWeb;
    private UMWeb webIntroduction;
    /**
     * Whether the poster includes the avatar header. The checkbox toggles it and
     * initPosterGenerate reads it.
     */
    private boolean ifCheck = false;
    @BindView(R.id.id_fl_material_introduct)
    FrameLayout id_fl_material_introduct;
    @BindView(R.id.id_fl_material_picture)
    FrameLayout id_fl_material_picture;
    @BindView(R.id.id_fl_material_title)
    FrameLayout id_fl_material_title;
    /**
     * Introduction share URL built in the "lanmus_share_url" observer. It feeds webIntroduction
     * and the SHARE_MEDIA.SINA text.
     */
    private String lanmus_share_url;
    @BindView(R.id.id_view_loading)
    View id_view_loading;
    /**
     * title and logo come from the article section of the share-data response. articleSinaUrl is
     * the text built from them for the article ShareDialog.
     */
    private String title;
    private String logo;
    private String articleSinaUrl;
    private ShareCoverAdapter shareCoverAdapter;
    /**
     * Backing list for the cover RecyclerView. The load replaces it with a new list and hands that
     * list to the adapter through setNewData.
     */
    private List<ShareMaterial> materialPoster = new ArrayList<>();
    /**
     * Parallel lists that get one entry per material section present in the response, in the order
     * poster, copy-writing, article, introduction. Index 0 of each becomes the default visible
     * tab.
     */
    private List<View> views = new ArrayList<>();
    private List<FrameLayout> frameLayouts = new ArrayList<>();

    /**
     * This Handler is created during field initialisation on the main thread, so handleMessage
     * runs there. FileThread sends what == 1 after a successful save, which lets the toast be
     * shown from the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastUtil.showCustomToast(ShareMaterialActivity.this, "保存成功", getResources().getColor(R.color.toast_color_correct));
            }
        }
    };
    /**
     * Latest poster snapshot. It stays null until the first delayed capture in initPosterGenerate
     * runs, and it is shared by the preview, the image share and the file save.
     */
    private Bitmap mPosterBit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks views up by id in the content view, so this must run once that view
        // has been set.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_material;
    }

    @Override
    public void initView() {
        // Order matters here: views and listeners come first, then uid is read from the Intent,
        // because both network calls below append uid to their paths.
        initOnClickListener();
        initIntent();
        initColumnShareData();
        initHomePage(uid);
        // Each observer is bound to this activity's lifecycle and does the follow-up for the
        // matching key passed to AppUtils.getAuthMember elsewhere in this class.
        LiveEventBus
                .get("lanmus_share_url")
                .observe(this, o -> {
                    // Rebuilds the introduction URL from uid and refreshes webIntroduction, which
                    // the WEIXIN, WEIXIN_CIRCLE and QQ buttons share.
                    lanmus_share_url = AppUtils.getShareHomePart(this, "page/the-column/ntroduction?id=" + uid, "&shareId=");
                    setShareContent();
                });
        LiveEventBus
                .get("share_ordinary")
                .observe(this, o -> {
                    // Rebuilds web and teacherUrl from the profile fields. The dialog text is the
                    // shop mechanisms name, a colon, the nickname, the introduction and the
                    // profile URL, joined with no spaces.
                    setShareData(nickName, portrait_oh, sign);
                    if (web == null) return;
                    String content = SharedPreferencesUtil.getShopMechanismsName(this) + "：" + nickName +SharedPreferencesUtil.getMechanismsIntroduction(ShareMaterialActivity.this)+ teacherUrl;
                    new ShareDialog(ShareMaterialActivity.this, ShareMaterialActivity.this, "default", web, content, portrait_oh)
                            .builder().show();
                });
        LiveEventBus
                .get("file_path")
                .observe(this, o -> {
                    // Draws the QR code image for the profile link.
                    initMaterialData();
                });
        LiveEventBus
                .get("share_article")
                .observe(this, o -> {
                    // Rebuilds articleWeb from the current title and logo before opening the
                    // dialog, so it follows the latest share-data response.
                    setShareArticleContent(title, logo);
                    new ShareDialog(ShareMaterialActivity.this, ShareMaterialActivity.this, "default", articleWeb, articleSinaUrl, logo)
                            .builder().show();
                });
    }

    private void initOnClickListener() {
        id_pb_article_sm = findViewById(R.id.id_pb_article_sm);
        id_pb_webview_si = findViewById(R.id.id_pb_webview_si);
        id_ll_pengyouquan_si.setOnClickListener(this);
        id_ll_weixin_si.setOnClickListener(this);
        id_ll_qq_si.setOnClickListener(this);
        id_ll_weibo_si.setOnClickListener(this);
        id_fl_material_text.setOnClickListener(this);
        id_fl_material_picture.setOnClickListener(this);
        id_fl_material_introduct.setOnClickListener(this);
        id_ib_back_sm.setOnClickListener(this);
        id_fl_article_text.setOnClickListener(this);
        id_btn_share_article_sm.setOnClickListener(this);
        id_cb_column_display_head.setOnClickListener(this);
        id_tv_weixin_share_column.setOnClickListener(this);
        // Long-pressing the poster saves mPosterBit to a file off the main thread. Returning false
        // leaves the long-press event unconsumed.
        id_fl_poster_column_display.setOnLongClickListener(v -> {
            //开启线程保存海报
            FileThread fileThread = new FileThread();
            fileThread.start();
            return false;
        });
        id_rv_share_copy_writing.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with the initial empty list. initColumnShareData later swaps in the
        // parsed posters via setNewData.
        shareCoverAdapter = new ShareCoverAdapter(R.layout.item_share_cover_material, materialPoster);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_rv_cover_material_psm.setLayoutManager(linearLayoutManager);
        id_rv_cover_material_psm.setAdapter(shareCoverAdapter);

        // JavaScript, window opening and DOM storage are enabled so that server-supplied
        // introduction HTML can run its scripts. Images load automatically.
        WebSettings webSettings = wb_banner_si.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true); //加载图片

        // setMixedContentMode exists only from API 21, hence the version check. Compatibility mode
        // lets the WebView load some http resources inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Mirrors page load progress on the banner progress bar and hides the bar once progress
        // reaches 100.
        wb_banner_si.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                id_pb_webview_si.setProgress(newProgress);
                if (newProgress == 100) {
                    id_pb_webview_si.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            // Replaces the WebView's own alert with a native dialog. Returning true marks the
            // alert as handled, and the dialog cannot be cancelled, so OK, which calls
            // result.confirm, is the only way to release the page's script.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(ShareMaterialActivity.this)
                        .setTitle("提示!")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                (dialog, which) -> result.confirm()).setCancelable(false)
                        .create()
                        .show();
                return true;
            }
        });
        wb_banner_si.setWebViewClient(new HelloWebViewClient());
        // A tap on a cover with content selects that item, redraws all rows and recomposes the
        // poster from the new background.
        shareCoverAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Empty content marks the placeholder items padded in initColumnShareData. Those items
            // show a toast instead of regenerating the poster.
            content = shareCoverAdapter.getData().get(position).getContent();
            if (!TextUtils.isEmpty(content)) {
                shareCoverAdapter.clearSelection(position);
                shareCoverAdapter.notifyDataSetChanged();
                initPosterGenerate();
            } else {
                ToastUtil.showCustomToast(ShareMaterialActivity.this, "更多海报敬请期待", getResources().getColor(R.color.toast_color_correct));
            }
        });
    }

    private void initIntent() {
        uid = getIntent().getStringExtra("uid");
        // Passes the key "file_path"; the observer for that key in initView draws the QR code.
        AppUtils.getAuthMember(this, "file_path");

    }

    /**
     *  获取用户主页信息
     * @param uid 用户id
     */
    private void initHomePage(String uid) {
        // When offline, this shows a toast and returns without a request, leaving nickName,
        // portrait_oh and sign null.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        // Fetches user-info for uid. onError only logs, so the profile fields keep their previous
        // values.
        novate.get("/v1/users/user-info/" + uid, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  个人主页详情---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  个人主页详情---onNext" + result);

                    JSONObject rootData = new JSONObject(result);
                    OthersHome othersHome = new OthersHome();

                    // getString throws JSONException when a required key is missing, which skips
                    // the three field assignments below. Keys read with optString default to an
                    // empty string.
                    JSONObject user_info = rootData.getJSONObject("data").getJSONObject("user_info");
                    othersHome.setUid(user_info.getString("uid"));
                    othersHome.setNickname(user_info.getString("nickname"));
                    othersHome.setAvatar(user_info.getString("avatar"));
                    othersHome.setSex(user_info.getString("sex"));
                    othersHome.setSign(user_info.getString("sign"));
                    othersHome.setIs_follow(user_info.getString("is_follow"));
                    othersHome.setEasemob_name(user_info.getString("easemob_name"));
                    othersHome.setLevel(user_info.getString("level"));
                    othersHome.setHomepage(user_info.getString("homepage"));
                    othersHome.setShop_id(user_info.optString("shop_id"));
                    othersHome.setTemplate(user_info.optString("template"));
                    othersHome.setHave_activity(user_info.optString("have_activity"));
                    othersHome.setHave_dynamic(user_info.getString("have_dynamic"));
                    othersHome.setHave_share_data(user_info.optString("have_share_data"));
                    othersHome.setBackground(user_info.optString("background"));
                    othersHome.setHave_share_article(user_info.getString("have_share_article"));
                    // Only these three values leave the callback; othersHome is local and is
                    // discarded afterwards.
                    nickName = othersHome.getNickname();
                    portrait_oh = othersHome.getAvatar();
                    sign = othersHome.getSign();
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The title parameter shadows the field, and callers pass nickName here. teacherUrl is stored
     * because the share_ordinary text appends it.
     */
    private void setShareData(String title, String portrait_oh, String sign) {
        teacherUrl = AppUtils.getShareHomePage(this, "user/1-" + uid + "?group_id=", "&share=");
        web = new UMWeb(teacherUrl);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(this, portrait_oh));  //缩略图
        web.setDescription(sign);//描述
    }

    private void initMaterialData() {
        // Uses the same profile URL pattern as setShareData, so the QR code and the profile share
        // lead to the same page.
        String shareHomePage = AppUtils.getShareHomePage(this, "user/1-" + uid + "?group_id=", "&share=");
        // Appending the current milliseconds to the name gives each call its own jpg file under
        // the app file root.
        String path = AppUtils.getFileRoot(this) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";
        // QR encoding and the file write run on a worker thread. Decoding and setImageBitmap are
        // posted back to the UI thread because views may only be touched there. The image edge is
        // the widget_size_89 dimension in pixels, truncated to int.
        new Thread(() -> {
            boolean success = QRCodeUtil.createQRImage(shareHomePage,
                    (int) getResources().getDimension(R.dimen.widget_size_89),
                    (int) getResources().getDimension(R.dimen.widget_size_89),
                    null,
                    path);
            if (success) {
                runOnUiThread(() -> {
                    Bitmap bm = BitmapFactory.decodeFile(path);
                    id_iv_qrcode_nd.setImageBitmap(bm);
                });
            }
        }).start();
    }

    /**
     * Configures the article WebView the same way as the banner one. It is called only when the
     * article has content, right before that HTML is loaded.
     */
    private void initArticle() {
        WebSettings webSettings = wb_article_sm.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true); //加载图片

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wb_article_sm.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                id_pb_article_sm.setProgress(newProgress);
                if (newProgress == 100) {
                    id_pb_article_sm.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(ShareMaterialActivity.this)
                        .setTitle("提示!")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                (dialog, which) -> result.confirm()).setCancelable(false)
                        .create()
                        .show();
                return true;
            }
        });
        wb_article_sm.setWebViewClient(new HelloWebViewClient());
    }

    //WebViewClient就是帮助WebView处理各种通知、请求事件的
    private static class HelloWebViewClient extends WebViewClient {
        /**
         * Every navigated link stays in the same WebView. The class is static, so it holds no
         * reference to the activity.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//在webview中跳转网页
            view.loadUrl(url);  //使用当前webview处理跳转
            return true;  //true表示此事件在此处被处理
        }
    }

    private void setShareArticleContent(String title, String articleLogo) {
        String shareUrl = AppUtils.getShareHomePart(this, "page/the-column/software-text?id=" + uid , "&shareId=");
        articleSinaUrl = title + SharedPreferencesUtil.getMechanismsIntroduction(this)+ shareUrl;
        String sign = SharedPreferencesUtil.getMechanismsIntroduction(this);
        articleWeb = new UMWeb(shareUrl);
        articleWeb.setTitle(title);//标题
        articleWeb.setThumb(new UMImage(this, articleLogo));  //缩略图
        articleWeb.setDescription(sign);//描述
    }

    /**
     * Shows the progress dialog, then loads the avatar header (only when ifCheck is set) and the
     * background with disk caching off. After a fixed 2000 ms it snapshots id_fl_column_poster_sps
     * into mPosterBit, so whatever Glide has drawn by then is what the poster contains.
     */
    private void initPosterGenerate() {
        ProgressDialog.getInstance().show(this, "正在加载");
        if (!TextUtils.isEmpty(content)) {
            if (ifCheck) {
                id_fl_column_head_sm.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(SharedPreferencesUtil.getAvatar(this))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(id_riv_column_header);
            } else {
                id_fl_column_head_sm.setVisibility(View.GONE);
            }
            Glide.with(this)
                    .load(content)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(id_iv_column_background_sps);
            // The wait is a fixed delay, not a load callback. The dialog is dismissed only here,
            // once the snapshot has been shown in the preview.
            new Handler().postDelayed(() -> {//等待2秒，图片加载后再生成海报
                if (null != id_fl_column_poster_sps) {
                    mPosterBit = createBitmapFromView(id_fl_column_poster_sps);
                    if (null != id_iv_poster_image_nd) {
                        id_iv_poster_image_nd.setImageBitmap(mPosterBit);
                        ProgressDialog.getInstance().initDismissSuccess1();
                    }
                }
            }, 2000);
        }
    }

    /**
     * 将view 转变为bitmap
     *
     * @param v 要转换的view
     * @return 生成的bitmap
     */
    public static Bitmap createBitmapFromView(View v) {
        // Fast path: an ImageView holding a BitmapDrawable returns that drawable's own Bitmap
        // rather than a copy, so the caller shares it with the view.
        if (v instanceof ImageView) {
            ImageView imageView = (ImageView) v;
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        // Drops focus before drawing so the view is captured without a focused state.
        v.clearFocus();
        // The view must already be laid out, because createBitmap throws IllegalArgumentException
        // for a zero width or height. ARGB_8888 uses 4 bytes per pixel, so a 600 x 900 view takes
        // 600 * 900 * 4 = 2,160,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);

        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            v.draw(canvas);
            // Detaches the canvas so it keeps no reference to the returned bitmap.
            canvas.setBitmap(null);
        }
        return bitmap;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btn_share_article_sm:
                //进行分享
                YoYo.with(Techniques.Pulse)
                        .duration(1000)
                        .playOn(v);
                // The key "share_article" is observed in initView, where articleWeb is rebuilt and
                // the ShareDialog is opened.
                AppUtils.getAuthMember(this, "share_article");

                break;
            case R.id.id_cb_column_display_head:
                // Flips ifCheck, the header visibility and the checkbox icon together so the three
                // stay in step.
                if (ifCheck) {
                    id_fl_column_head_sm.setVisibility(View.GONE);
                    ifCheck = false;
                    id_cb_column_display_head.setButtonDrawable(R.mipmap.column_not_selected);
                } else {
                    id_fl_column_head_sm.setVisibility(View.VISIBLE);
                    ifCheck = true;
                    id_cb_column_display_head.setButtonDrawable(R.mipmap.column_pitch_on);
                }
                // Regenerates the poster so the snapshot matches the new header state.
                initPosterGenerate();
                break;
            case R.id.id_ib_back_sm:
                this.onBackPressed();
                break;
            case R.id.id_ll_pengyouquan_si:
                // These three buttons share webIntroduction as it stands, so they carry whatever
                // setShareContent last built.
                new ShareAction(ShareMaterialActivity.this).withMedia(webIntroduction)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)//回调监听器
                        .share();
                break;
            case R.id.id_ll_weixin_si:
                new ShareAction(ShareMaterialActivity.this).withMedia(webIntroduction)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)//回调监听器
                        .share();
                break;
            case R.id.id_ll_qq_si:
                new ShareAction(ShareMaterialActivity.this).withMedia(webIntroduction)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener)//回调监听器
                        .share();
                break;
            case R.id.id_ll_weibo_si:
                // The text is # name # nickname followed by the URL; for example, name N, nickname
                // K and link L give #N#KL. It is sent with the avatar as the image.
                String content = "#" + SharedPreferencesUtil.getMechanismsName(this) + "#" + nickName + lanmus_share_url;
                new ShareAction(ShareMaterialActivity.this).withText(content)
                        .withMedia(new UMImage(this, portrait_oh))
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.id_tv_weixin_share_column:
                //分享海报图片
                if (null != mPosterBit) {
                    UMImage imagelocal = new UMImage(this, mPosterBit);
                    imagelocal.setThumb(new UMImage(this, mPosterBit));
                    new ShareImgDialog(this, this, imagelocal, 0).builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true).show();
                }
                break;
            case R.id.id_fl_material_text:
                // Each tab shows its own panel and indicator and hides the other three. The
                // article tab sets the other indicators to INVISIBLE, which keeps their space,
                // while the other tabs use GONE.
                id_fl_material_title.setVisibility(View.VISIBLE);
                id_fl_material_cover.setVisibility(View.GONE);
                id_fl_material_introduction.setVisibility(View.GONE);
                id_fl_material_article.setVisibility(View.GONE);

                id_view_material_text.setVisibility(View.VISIBLE);
                id_view_material_picture.setVisibility(View.GONE);
                id_view_material_introduction.setVisibility(View.GONE);
                id_view_article_text.setVisibility(View.GONE);
                break;
            case R.id.id_fl_material_picture:
                id_fl_material_title.setVisibility(View.GONE);
                id_fl_material_cover.setVisibility(View.VISIBLE);
                id_fl_material_introduction.setVisibility(View.GONE);
                id_fl_material_article.setVisibility(View.GONE);

                id_view_material_text.setVisibility(View.GONE);
                id_view_material_picture.setVisibility(View.VISIBLE);
                id_view_material_introduction.setVisibility(View.GONE);
                id_view_article_text.setVisibility(View.GONE);
                break;
            case R.id.id_fl_material_introduct:
                id_fl_material_title.setVisibility(View.GONE);
                id_fl_material_cover.setVisibility(View.GONE);
                id_fl_material_introduction.setVisibility(View.VISIBLE);
                id_fl_material_article.setVisibility(View.GONE);

                id_view_material_text.setVisibility(View.GONE);
                id_view_material_picture.setVisibility(View.GONE);
                id_view_material_introduction.setVisibility(View.VISIBLE);
                id_view_article_text.setVisibility(View.GONE);
                break;
            case R.id.id_fl_article_text:
                id_fl_material_title.setVisibility(View.GONE);
                id_fl_material_cover.setVisibility(View.GONE);
                id_fl_material_introduction.setVisibility(View.GONE);
                id_fl_material_article.setVisibility(View.VISIBLE);

                id_view_material_text.setVisibility(View.INVISIBLE);
                id_view_material_picture.setVisibility(View.INVISIBLE);
                id_view_material_introduction.setVisibility(View.INVISIBLE);
                id_view_article_text.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Public entry point that passes "share_ordinary", whose observer in initView builds the
     * profile link and opens ShareDialog.
     */
    public void postShareOrdinary() {
        AppUtils.getAuthMember(this, "share_ordinary");
    }

    /**
     * Every callback only logs or does nothing, so a failed or cancelled share gives the user no
     * feedback from this class.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so that shares completed in another activity report
        // back to shareListener.
        UMShareAPI.get(ShareMaterialActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After releasing the share API, each WebView is emptied, its history is cleared, it is
        // removed from its parent and then destroyed. It must be detached before destroy is
        // called.
        UMShareAPI.get(this).release();
        if (null != wb_article_sm) {
            wb_article_sm.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wb_article_sm.clearHistory();
            ((ViewGroup) wb_article_sm.getParent()).removeView(wb_article_sm);
            wb_article_sm.destroy();
            // Nulling the field makes the null guard skip any second teardown.
            wb_article_sm = null;
        }

        if (null != wb_banner_si) {
            wb_banner_si.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wb_banner_si.clearHistory();
            ((ViewGroup) wb_banner_si.getParent()).removeView(wb_banner_si);
            wb_banner_si.destroy();
            wb_banner_si = null;
        }
    }

    private void setShareContent() {
        // If user-info has not arrived yet, nickName is null, and string concatenation writes the
        // word null into the title.
        String title = SharedPreferencesUtil.getShopMechanismsName(this) + "：" + nickName;
        String sign = SharedPreferencesUtil.getMechanismsIntroduction(this);
        webIntroduction = new UMWeb(lanmus_share_url);
        webIntroduction.setTitle(title);//标题
        webIntroduction.setThumb(new UMImage(this, portrait_oh));  //缩略图
        webIntroduction.setDescription(sign);//描述

    }

    /**
     * 获取栏目分享素材
     */
    private void initColumnShareData() {
        // When offline, this shows a toast and returns before any section is filled.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        // This local map shadows the field and stays empty.
        HashMap<String, Object> parameters = new HashMap<>();
        Novate novate;
        // The auth header is attached only when a token is stored; otherwise the request is sent
        // without it.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(ShareMaterialActivity.this, true))) {
            novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
        } else {
            novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addCache(false)
                    .addLog(false)
                    .build();
        }

        novate.get("/api/api/column/share-data/" + uid, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  栏目分享素材---onError" + e);
                id_view_loading.setVisibility(View.GONE);
                ToastUtil.showCustomToast(ShareMaterialActivity.this, e.getMessage(), getResources().getColor(R.color.toast_color_error));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  栏目分享素材---onNext" + result);
                    JSONObject rootData = new JSONObject(result);
                    String code = rootData.getString("code");

                    // Any code other than "200" only hides the loading view, and no section is
                    // shown from that response.
                    if (code.equals("200")) {
                        JSONObject data = rootData.optJSONObject("data");
                        if (data != null && data.length() > 0) {
                            JSONArray poster = data.optJSONArray("poster");
                            if (poster != null && poster.length() > 0) {
                                id_fl_material_picture.setVisibility(View.VISIBLE);

                                // Replaces the list rather than clearing it. getString throws on a
                                // missing id, uid, type or content, which aborts the whole parse
                                // through the catch below.
                                materialPoster = new ArrayList<>();
                                for (int i = 0; i < poster.length(); i++) {
                                    JSONObject posters = poster.getJSONObject(i);
                                    ShareMaterial material = new ShareMaterial();
                                    material.setId(posters.getString("id"));
                                    material.setUid(posters.getString("uid"));
                                    material.setType(posters.getString("type"));
                                    material.setContent(posters.getString("content"));
                                    materialPoster.add(material);
                                }

                                // A single poster is padded with two empty-content entries, giving
                                // three cards. Tapping either padded card shows a toast instead of
                                // building a poster.
                                if (materialPoster.size() == 1) {
                                    for (int i = 0; i < 2; i++) {
                                        ShareMaterial material = new ShareMaterial();
                                        material.setContent("");
                                        materialPoster.add(material);
                                    }
                                }

                                shareCoverAdapter.setNewData(materialPoster);

                                if (materialPoster.size() > 0) {
                                    views.add(id_view_material_picture);
                                    frameLayouts.add(id_fl_material_cover);
                                    // The first poster becomes the selected background and is
                                    // rendered right away.
                                    content = materialPoster.get(0).getContent();
                                    initPosterGenerate();
                                } else {
                                    id_fl_material_picture.setVisibility(View.GONE);
                                }
                            } else {
                                id_fl_material_picture.setVisibility(View.GONE);
                            }

                            // Copy-writing items go into their own list and adapter; they are not
                            // stored in a field.
                            JSONArray copywriting = data.optJSONArray("copywriting");
                            if (copywriting != null && copywriting.length() > 0) {
                                List<ShareMaterial> sCopyWriting = new ArrayList<>();
                                id_fl_material_text.setVisibility(View.VISIBLE);
                                for (int i = 0; i < copywriting.length(); i++) {
                                    JSONObject copywritings = copywriting.getJSONObject(i);
                                    ShareMaterial material = new ShareMaterial();
                                    material.setId(copywritings.getString("id"));
                                    material.setUid(copywritings.getString("uid"));
                                    material.setType(copywritings.getString("type"));
                                    material.setContent(copywritings.getString("content"));
                                    sCopyWriting.add(material);
                                }
                                views.add(id_view_material_text);
                                frameLayouts.add(id_fl_material_text);

                                ShareCopyWriteAdapter copyWriteAdapter = new ShareCopyWriteAdapter(ShareMaterialActivity.this, sCopyWriting);
                                id_rv_share_copy_writing.setAdapter(copyWriteAdapter);

                            } else {
                                id_fl_material_text.setVisibility(View.GONE);
                            }

                            JSONObject article = data.optJSONObject("article");
                            if (article != null && article.length() > 0) {
                                // getString on title, author_name or logo throws when the key is
                                // missing, which ends parsing through the catch below.
                                String articleContent = article.getString("content");
                                title = article.getString("title");

                                String author_name = article.getString("author_name");
                                if (TextUtils.isEmpty(author_name)) {
                                    id_ll_author_article.setVisibility(View.GONE);
                                } else {
                                    id_ll_author_article.setVisibility(View.VISIBLE);
                                    id_tv_article_author.setText(author_name);
                                }
                                id_tv_article_title.setText(title);
                                logo = article.getString("logo");
                                if (!TextUtils.isEmpty(articleContent)) {
                                    id_fl_article_text.setVisibility(View.VISIBLE);
                                    initArticle();
                                    // Wraps the fragment in a style head that caps img and video
                                    // at 100% width with auto height and adds 10 px side margins.
                                    String head = "<html><header><style type=\"text/css\"> img{max-width: 100% !important;  height: auto !important;}video{max-width: 100% !important;  height: auto !important;}body {margin-right:10px;margin-left:10px;}</style></header>";
                                    String foot = "</body></html>";
                                    String html2 = head + articleContent + foot;

                                    wb_article_sm.loadDataWithBaseURL(null, html2, "text/html", "utf-8", null);
                                    views.add(id_view_article_text);
                                    frameLayouts.add(id_fl_material_article);

                                } else {
                                    id_fl_article_text.setVisibility(View.GONE);
                                }
                            } else {
                                id_fl_article_text.setVisibility(View.GONE);
                            }

                            JSONObject teacher = data.optJSONObject("teacher");
                            if (teacher != null && teacher.length() > 0) {
                                String banner = teacher.getString("info");
                                if (!TextUtils.isEmpty(banner)) {
                                    id_fl_material_introduct.setVisibility(View.VISIBLE);
                                    String head = "<html><header><style type=\"text/css\"> img{max-width: 100% !important;  height: auto !important;}video{max-width: 100% !important;  height: auto !important;}body {margin-right:10px;margin-left:10px;}</style></header>";
                                    String foot = "</body></html>";
                                    String html2 = head + banner + foot;

                                    wb_banner_si.loadDataWithBaseURL(null, html2, "text/html", "utf-8", null);
                                    // The key "lanmus_share_url" triggers the observer that builds
                                    // the introduction link and webIntroduction.
                                    AppUtils.getAuthMember(ShareMaterialActivity.this, "lanmus_share_url");

                                    views.add(id_view_material_introduction);
                                    frameLayouts.add(id_fl_material_introduction);
                                } else {
                                    id_fl_material_introduct.setVisibility(View.GONE);
                                }
                            } else {
                                id_fl_material_introduct.setVisibility(View.GONE);
                            }
                            // 默认显示第一个有内容的素材栏
                            if (!views.isEmpty() && !frameLayouts.isEmpty()) {
                                views.get(0).setVisibility(View.VISIBLE);
                                frameLayouts.get(0).setVisibility(View.VISIBLE);
                            }

                        }
                        id_view_loading.setVisibility(View.GONE);
                    } else {
                        id_view_loading.setVisibility(View.GONE);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    id_view_loading.setVisibility(View.GONE);
                    ToastUtil.showCustomToast(ShareMaterialActivity.this, e.getMessage(), getResources().getColor(R.color.toast_color_error));
                }
            }
        });
    }

    /**
     * Saves the current mPosterBit as a png named poster plus the current milliseconds. On success
     * it sends what == 1 so the main-thread handler shows the toast; any exception is only
     * printed.
     */
    class FileThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                boolean success = AppUtils.saveBitmap(ShareMaterialActivity.this,
                        mPosterBit,
                        "poster" + System.currentTimeMillis() + ".png");
                if (success) {
                    handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
