/*
 * Shows another user's home page as a tabbed column screen: it reads a uid from the launching
 * intent, loads that user's profile, fills the collapsing header and then decides the purchase bar
 * and the tab set. The calls run in a fixed chain because each step reads fields the previous one
 * wrote: homePageGet parses the response into othersHome, initOthersTopData copies it into fields,
 * initUsersVipRemain fetches the viewer's remaining VIP days (only when logged in),
 * initAsksChannel picks the displayed price, and initHomePage builds the fragments once. Event-bus
 * callbacks reuse the same state for refreshing, buying, audio playback and replying to dynamic
 * comments. Sharing, the QR-code poster and saving that poster to storage rely on homepage, which
 * is built only when the "personal" live event arrives.
 */
package com.galvotia.view.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseFragment;
import com.galvotia.base.SpareBaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.SoftKeyBroadManager;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.DynamicAudioEvent;
import com.galvotia.util.event.DynamicCommentEvent;
import com.galvotia.util.event.PersonalRefresheEvent;
import com.galvotia.util.event.VIPEvent;
import com.galvotia.util.view.InfoAdapter;
import com.galvotia.util.view.NoScrollViewPager;
import com.galvotia.util.view.PersonalShareDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.QRCodeUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.soundrecording.AudioPlayerUtil;
import com.galvotia.view.find.bean.DynamicComment;
import com.galvotia.view.find.fragment.ColumnDynamicFragment;
import com.galvotia.view.find.fragment.ColumnEvaluateFragment;
import com.galvotia.view.find.fragment.IntroduceEventsFragment;
import com.galvotia.view.find.fragment.TeacherColumnFragment;
import com.galvotia.view.find.fragment.TeacherEventsFragment;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.subscribe.bean.OthersHome;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * Tab pages and their radio buttons are kept in two parallel lists filled in the same order, so
 * entry i of mRadioButtonList always belongs to ViewPager page i; onPageSelected and
 * setRadioSelect both depend on that index match.
 */
public class PersonalHomeActivity extends SpareBaseActivity {
    /**
     * Starts as the launching intent, then gets overwritten by intentMaterial, intentIntroduction
     * and inPurchaseVip with the intent each one starts.
     */
    private Intent intent;
    //tab对应的页面
    private final List<BaseFragment> mFragmentActivityList = new ArrayList<>();
    // tab对应的按钮
    private final List<RadioButton> mRadioButtonList = new ArrayList<>();

    /**
     * Page swiping is turned off by groupChange while the app bar is part-way collapsed and turned
     * back on when it is fully expanded or fully collapsed.
     */
    @BindView(R.id.uc_viewpager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.id_rb_synopsis_pc)
    RadioButton mRbSynopsis;
    @BindView(R.id.id_rb_introduce_pc)
    RadioButton mRbIntroduce;
    @BindView(R.id.id_rb_events_pc)
    RadioButton mRbEvents;
    @BindView(R.id.id_rb_dynamic_pc)
    RadioButton mRbDynamic;
    @BindView(R.id.id_rb_evaluate_pc)
    RadioButton mRbEvaluate;
    /**
     * The purchase bar. initAsksChannel shows it, onPageSelected hides it off the first two pages,
     * and a JSON failure in either price step hides it.
     */
    @BindView(R.id.id_ll_vip)
    LinearLayout id_ll_vip;
    /**
     * isVipVisible makes exactly one of this purchase button and the status label below visible;
     * the label only leads to buying when it reads the renew text.
     */
    @BindView(R.id.id_tv_purchase_vip)
    TextView id_tv_purchase_vip;
    @BindView(R.id.id_tv_yes_purchase_vip)
    TextView id_tv_yes_purchase_vip;
    @BindView(R.id.id_tv_share_material)
    TextView id_tv_share_material;
    /**
     * Shown instead of the normal flow when the profile status is "2" and the viewer has no
     * remaining VIP days; see initUsersVipRemain.
     */
    @BindView(R.id.id_fl_column_shelf)
    FrameLayout id_fl_column_shelf;
    /**
     * Reply input for dynamic comments. initDynamicComment prepares and focuses it, and pressing
     * Enter with non-empty text posts the comment.
     */
    @BindView(R.id.id_tv_reply_comment_pc)
    EditText id_tv_reply_comment_pc;
    /**
     * Container of the reply input. It is shown by initDynamicComment and hidden when the soft
     * keyboard closes or when a comment response arrives.
     */
    @BindView(R.id.id_ll_reply_comment_pc)
    FrameLayout id_ll_reply_comment_pc;
    @BindView(R.id.id_tv_have_free)
    TextView id_tv_have_free;

    @BindView(R.id.id_ib_back_others)
    ImageButton id_ib_back_others;
    @BindView(R.id.id_iv_share_ph2)
    ImageView id_iv_share_ph2;
    /**
     * Header background whose alpha follows the app bar collapse fraction, from 0 when expanded to
     * 1 when collapsed.
     */
    @BindView(R.id.id_view_personal_head_bg)
    View id_view_personal_head_bg;
    /**
     * Dimmed overlay behind the QR poster. qrcodeboard shows it and initQrcodeClose hides it.
     */
    @BindView(R.id.id_view_personal_qrcode)
    View id_view_personal_qrcode;
    @BindView(R.id.id_head_title_pc)
    TextView id_head_title_pc;
    @BindView(R.id.id_sdv_head_avatar_pc)
    RoundImageView id_sdv_head_avatar_pc;
    @BindView(R.id.id_iv_general_graph)
    ImageView id_iv_general_graph;
    @BindView(R.id.id_sdv_avatar_pqr)
    RoundImageView id_sdv_avatar_pqr;
    @BindView(R.id.iv_qrcode_pqr)
    ImageView iv_qr_code_pqr;
    @BindView(R.id.id_tv_qrcode_download)
    TextView id_tv_qrcode_download;
    @BindView(R.id.id_tv_nickname_pqr)
    TextView id_tv_nickname_pqr;
    @BindView(R.id.id_tv_rank_pqr)
    TextView id_tv_rank_pqr;
    /**
     * Loading spinner. It is shown when the profile request starts and hidden by onError or
     * initOthersTopData; if parsing throws before initOthersTopData it stays visible.
     */
    @BindView(R.id.id_spin_circle)
    SpinKitView id_spin_circle;
    /**
     * Poster layout that TaskThread turns into a bitmap before saving it.
     */
    @BindView(R.id.id_rl_qr_code_pqr)
    RelativeLayout id_rl_qr_code_pqr;
    @BindView(R.id.id_iv_qrcode_close)
    ImageView id_iv_qrcode_close;

    /**
     * Starts as the "uid" intent extra and is replaced by the uid from the profile response in
     * initOthersTopData; later requests and intents use the replaced value.
     */
    private String uid;
    private String nickName;
    /**
     * Set from the profile avatar field. It is loaded into both avatar views and used as the share
     * thumbnail whenever share_thumb is empty.
     */
    private String unspecified_oh;
    /**
     * Built only in the "personal" LiveEventBus observer, so it stays null until that event fires;
     * the share link and the QR code both encode it.
     */
    private String homepage;
    /**
     * Holds the profile sign; when empty, share text and the poster fall back to the mechanism
     * introduction from preferences.
     */
    private String rank;
    /**
     * The share_* fields are filled only when data.share_data is a non-empty object; otherwise
     * they stay null and setShareContent and postShareOrdinary use fallbacks.
     */
    private String share_title;
    private String share_subheading;
    private String share_thumb;
    /**
     * Copied from the profile response before initUsersVipRemain runs, because initAsksChannel
     * reads them when picking the price.
     */
    private String discount_price;
    private String is_have_discount;

    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    /**
     * Gets a top margin equal to the status bar height in initStatus, so the title sits below the
     * transparent status bar.
     */
    @BindView(R.id.title_layout)
    ViewGroup titleContainer;
    @BindView(R.id.title_center_layout)
    ViewGroup titleCenterLayout;
    //分享
    private UMWeb web;
    /**
     * Parsed profile, rebuilt on every homePageGet response and passed whole to the introduce tab
     * as a Serializable.
     */
    private OthersHome othersHome;
    /**
     * These "1"/other flags from the profile decide whether the events, dynamic and evaluate tabs
     * and their buttons exist.
     */
    private String mHaveEvents;
    private String mHaveDynamic;
    private String mHaveComment;
    /**
     * Forwarded unchanged to TeacherColumnFragment in its arguments bundle.
     */
    private String have_chapter;
    private String is_show_play_num;
    private String is_show_time;
    /**
     * Raw "data" string from the vip-remain request: "0" and "-1" are handled specially, and any
     * other value is shown as a number of days before expiry. It stays null when the viewer is not
     * logged in or that request failed.
     */
    private String mVipType;
    private String mHaveShareArticle;
    /**
     * Prices read from teacher_config under the keys "12", "6" and "1"; the first non-zero one
     * becomes twelve_month.
     */
    private String year;
    private String halfYear;
    private String month;
    /**
     * Price passed to the pay screen and used to choose the default tab. It starts as "0" so
     * Float.parseFloat still works when the config has no usable prices; for example an empty
     * config leaves "0" and the synopsis tab is selected.
     */
    private String twelve_month = "0";
    /**
     * These fields store the context of the comment being written; initDynamicComment sets them
     * and the Enter handler and the comment response read them.
     */
    private String mDynamicCommentType;
    private String dynamicId;
    private String dynamicToCommentId;
    private String dynamicToUid;
    /**
     * Existing child-comment count and list positions; the response handler returns them in the
     * DynamicCommentEvent so the list can update the right row.
     */
    private int dynamicCommentSonCount;
    private int mPos;
    private int mPos2;
    //音频播放
    private AudioPlayerUtil player;
    /**
     * Animation of the speech icon currently playing; it is stopped before another clip starts and
     * on pause or destroy.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Kept so onPersonalRefreshEvent can ask the column tab to reload its data.
     */
    private TeacherColumnFragment teacherColumnFragment;
    /**
     * Set when teacher_config cannot be parsed; onPageSelected then keeps the purchase bar hidden
     * on the first two pages as well.
     */
    private boolean isError = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_column;
    }

    /**
     * Listeners are attached first and the uid is read before initHttpData, which puts it in the
     * request URL.
     */
    @Override
    public void initView() {
        initOnListener();
        initIntent();
        initListener();
        initStatus();
        initHttpData();

        //重新初始化分享数据，重新分享
        LiveEventBus
                .get("personal")
                .observe(this, o -> {
                    // Runs each time the "personal" key is posted, the same key initSharePh2
                    // passes to AppUtils.getAuthMember; the link is built from the current uid,
                    // then the share object is rebuilt and the share dialog opened.
                    homepage = AppUtils.getShareHomePage(this, "user/1-" + uid + "?group_id=", "&share=");
                    //分享Web链接
                    setShareContent();
                    //分享功能
                    postShareOrdinary();
                });
    }

    /**
     * An absent extra leaves uid null.
     */
    private void initIntent() {
        intent = getIntent();
        uid = intent.getStringExtra("uid");
    }

    private void initOnListener() {
        // Subscribes the annotated @Subscribe handlers below; onDestroy unregisters them.
        EventBus.getDefault().register(this);

        // Keeps up to three pages on each side of the current one attached, so switching between
        // the up to five tabs does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(3);
        //设置监听
        new SoftKeyBroadManager(findViewById(R.id.id_fl_personal_column_pc)).addSoftKeyboardStateListener(softKeyboardStateListener);
        // 动态点赞评论，点击回车发送动态评论
        id_tv_reply_comment_pc.setOnKeyListener((v, keyCode, event) -> {
            // Consumes only an Enter key-down with non-empty trimmed text; other keys and empty
            // input return false so normal handling continues.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                String content2 = id_tv_reply_comment_pc.getText().toString().trim();
                if (!TextUtils.isEmpty(content2)) {
                    // Sends using the dynamic id and reply target stored by the last
                    // initDynamicComment call.
                    initDynamicComments(dynamicId, content2, dynamicToCommentId, dynamicToUid);
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        });
        // setOnPageChangeListener监听页面切换
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Log output only.
                LogUtils.e("LIJIE", "onPageSelected--" + i);
                LogUtils.e("LIJIE", "isError--" + isError);
                // Pages 0 and 1 are always the introduce and column tabs (initHomePage adds them
                // first), so the purchase bar appears only there, and not at all after a config
                // parse error.
                if (i == 0 || i == 1) {
                    if (isError){
                        id_ll_vip.setVisibility(View.GONE);
                    }else {
                        id_ll_vip.setVisibility(View.VISIBLE);
                    }
                } else {
                    id_ll_vip.setVisibility(View.GONE);
                }
                // Keeps the radio buttons in step with swipes by index, which only works because
                // mRadioButtonList is filled in page order.
                for (int a = 0; a < mRadioButtonList.size(); a++) {
                    if (a == i) {
                        mRadioButtonList.get(a).setChecked(true);
                    } else {
                        mRadioButtonList.get(a).setChecked(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * The adapter is given every fragment with the same fixed title, because the radio buttons act
     * as the tab strip.
     */
    private void setupViewPager(ViewPager viewPager) {
        InfoAdapter infoAdapter = new InfoAdapter(getSupportFragmentManager());
        for (int k = 0; k < mFragmentActivityList.size(); k++) {
            infoAdapter.addFragment(mFragmentActivityList.get(k), "LIJIE");
        }
        viewPager.setAdapter(infoAdapter);
    }

    /**
     * Only the close event matters: closing the keyboard hides the reply bar, which discards the
     * reply context visually but keeps the typed text.
     */
    SoftKeyBroadManager.SoftKeyboardStateListener softKeyboardStateListener = new SoftKeyBroadManager.SoftKeyboardStateListener() {
        @Override
        public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        }

        @Override
        public void onSoftKeyboardClosed() {
            // The null check covers a callback arriving before or after the views are bound.
            if (id_ll_reply_comment_pc != null && id_ll_reply_comment_pc.getVisibility() == View.VISIBLE) {
                id_ll_reply_comment_pc.setVisibility(View.GONE);
            }
        }
    };

    private void initHttpData() {
        // 个人主页详情
        homePageGet(uid);
    }

    private void homePageGet(String uid) {
        // Without a network connection only a toast is shown, and no header, price bar or tabs are
        // built.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(PersonalHomeActivity.this, R.string.net_focus_err,
                    getResources().getColor(R.color.toast_color_error));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        Novate novate;
        // An empty token means the viewer is not logged in, so the request is built without the
        // authorization header.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(PersonalHomeActivity.this, true))) {
            novate = new Novate.Builder(PersonalHomeActivity.this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCache(false)
                    .addLog(false)
                    .build();
        } else {
            novate = new Novate.Builder(PersonalHomeActivity.this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
        }

        // The spinner is hidden either in onError or through initOthersTopData.
        id_spin_circle.setVisibility(View.VISIBLE);
        //参数1 url
        Subscription subscription = novate.get("/v1/users/user-info/" + uid + "?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this), map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  个人主页详情---onError" + e);
                id_spin_circle.setVisibility(View.GONE);
                ToastUtil.showCustomToast(PersonalHomeActivity.this, "加载失败", getResources().getColor(R.color.toast_color_error));
            }

            @Override
            public void onNext(ResponseBody responseBody1) {
                // Keys read with getString are required: a missing one throws JSONException and
                // stops parsing before the header is filled. Keys read with optString, such as
                // shop_id, template and have_activity, become "" when absent.
                try {
                    String message = new String(responseBody1.bytes());
                    LogUtils.e("--  个人主页详情---onNext" + message);
                    JSONObject jsonObject = new JSONObject(message);

                    othersHome = new OthersHome();
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject user_info = data.getJSONObject("user_info");
                    othersHome.setUid(user_info.getString("uid"));
                    othersHome.setNickname(user_info.getString("nickname"));
                    othersHome.setAvatar(user_info.getString("avatar"));
                    othersHome.setSex(user_info.getString("sex"));
                    othersHome.setSign(user_info.getString("sign"));
                    othersHome.setIs_follow(user_info.getString("is_follow"));
                    othersHome.setEasemob_name(user_info.getString("easemob_name"));
                    othersHome.setLevel(user_info.getString("level"));
                    othersHome.setHomepage(user_info.getString("homepage"));
                    // have_activity comes from optString, so a missing flag becomes "" and
                    // initHomePage leaves out the events tab.
                    othersHome.setShop_id(user_info.optString("shop_id"));
                    othersHome.setTemplate(user_info.optString("template"));
                    othersHome.setHave_activity(user_info.optString("have_activity"));
                    othersHome.setHave_dynamic(user_info.getString("have_dynamic"));
                    othersHome.setHave_comment(user_info.getString("have_comment"));
                    othersHome.setLanmu_bag_alias(data.getString("lanmu_bag_alias"));
                    othersHome.setHave_share_data(user_info.optString("have_share_data"));
                    othersHome.setBackground(user_info.optString("background"));
                    othersHome.setHave_share_article(user_info.getString("have_share_article"));
                    othersHome.setVip_free_viewing(user_info.getString("vip_free_viewing"));
                    othersHome.setHave_chapter(user_info.getString("have_chapter"));
                    othersHome.setIs_show_play_num(user_info.getString("is_show_play_num"));
                    othersHome.setIs_show_time(user_info.getString("is_show_time"));
                    othersHome.setIs_have_discount(user_info.getString("is_have_discount"));
                    othersHome.setIs_have_free_resource(user_info.getString("is_have_free_resource"));
                    othersHome.setFree_resource_type(user_info.getString("free_resource_type"));
                    othersHome.setDiscount_start_time(user_info.getString("discount_start_time"));
                    othersHome.setDiscount_end_time(user_info.getString("discount_end_time"));
                    othersHome.setStudy_expire_time(user_info.getString("study_expire_time"));
                    othersHome.setDiscount_price(user_info.getString("discount_price"));

                    // Copied before the price step because initAsksChannel compares
                    // is_have_discount to "1" and may use discount_price as the shown price.
                    is_have_discount = othersHome.getIs_have_discount();
                    discount_price = othersHome.getDiscount_price();

                    // Must run before initUsersVipRemain: it fills nickName, the tab flags and the
                    // forwarded settings that initHomePage later reads.
                    initOthersTopData();

                    // status and teacher_config go down the chain; teacher_config uses optString,
                    // so an absent config arrives as "".
                    String status = user_info.getString("status");
                    String teacher_config = data.optString("teacher_config");
                    //查询用户VIP到期时间
                    initUsersVipRemain(uid, teacher_config, status);


                    // An empty material is sent as the text "[]"; optJSONObject returns null for
                    // an array, so only a real object sets the title and type.
                    if (!user_info.getString("material").equals("[]")) {
                        JSONObject material = user_info.optJSONObject("material");
                        if (material != null && material.length() > 0) {
                            othersHome.setMaterial_title(material.getString("title"));
                            othersHome.setMaterial_type(material.getString("type"));
                        }
                    }

                    // buying_point is set only when the array exists; otherwise othersHome keeps
                    // whatever its default is.
                    List<String> buying_point = new ArrayList<>();
                    JSONArray buying_point_arr = user_info.optJSONArray("buying_point");
                    if (buying_point_arr != null) {
                        for (int i = 0; i < buying_point_arr.length(); i++) {
                            buying_point.add(buying_point_arr.getString(i));
                        }
                        othersHome.setBuying_point(buying_point);
                    }

                    // Without this object the share_* fields keep their previous values, or null
                    // on the first load.
                    JSONObject share_data = data.optJSONObject("share_data");
                    if (share_data != null && share_data.length() > 0) {
                        share_title = share_data.getString("share_title");
                        share_subheading = share_data.getString("share_subheading");
                        share_thumb = share_data.getString("share_thumb");
                    }

                } catch (IOException | JSONException e) {
                    // On IOException or JSONException the stack trace is printed and the chain
                    // stops, so no tabs are built from this response.
                    e.printStackTrace();
                }
            }
        });
        // Registered under the "events" tag so onBackPressed can cancel this and the other
        // requests together.
        RxApiManager.get().add("events", subscription);
    }

    /**
     * Picks the displayed price from teacher_config and sets up the purchase bar; the first
     * non-zero of year, half-year or month wins. Example: {"12":"0","6":"99","1":"15"} with no
     * discount gives twelve_month "99"; with is_have_discount "1" it gives discount_price
     * whichever tier matched; all zeros give year, "0". Invalid JSON, including "", or a missing
     * key throws, which sets isError, hides the bar and skips initHomePage.
     */
    private void initAsksChannel(String teacher_config) {
        try {
            JSONObject jsonObject = new JSONObject(teacher_config);
            // An empty object {} means no prices are configured, so the else branch shows the free
            // label.
            if (jsonObject.length() > 0) {
                year = jsonObject.getString("12");
                halfYear = jsonObject.getString("6");
                month = jsonObject.getString("1");
                id_ll_vip.setVisibility(View.VISIBLE);
                // If any of the three prices is empty, twelve_month keeps its previous value, "0"
                // on first load.
                if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(halfYear) && !TextUtils.isEmpty(month)) {
                    if (Float.parseFloat(year) != 0) {
                        if (is_have_discount.equals("1")) {
                            twelve_month = discount_price;
                        } else {
                            twelve_month = year;
                        }
                    } else if (Float.parseFloat(halfYear) != 0) {
                        if (is_have_discount.equals("1")) {
                            twelve_month = discount_price;
                        } else {
                            twelve_month = halfYear;
                        }
                    } else if (Float.parseFloat(month) != 0) {
                        if (is_have_discount.equals("1")) {
                            twelve_month = discount_price;
                        } else {
                            twelve_month = month;
                        }
                    } else {
                        twelve_month = year;
                    }
                }
                // mVipType null means the viewer is not logged in or vip-remain failed, so only
                // the price decides the bar.
                if (!TextUtils.isEmpty(mVipType)) {
                    if (mVipType.equals("0")) {
                        // A positive price shows the subscribe button; a price of 0 shows the free
                        // label instead.
                        if (Float.parseFloat(twelve_month) > 0) {
                            isVipVisible(0);
                            id_tv_purchase_vip.setText("订阅学习");
                        } else {
                            isVipVisible(1);
                            id_tv_yes_purchase_vip.setText("该专栏免费观看");
                        }
                    }
                    // "-1" shows the renew label, which initYesPurchaseVip makes clickable.
                    if (mVipType.equals("-1")) {
                        isVipVisible(1);
                        id_tv_yes_purchase_vip.setText("点击续费");
                    }
                    // Any other value is treated as remaining days, e.g. "30" shows "30天后到期".
                    if (!mVipType.equals("0") && !mVipType.equals("-1")) {
                        isVipVisible(1);
                        id_tv_yes_purchase_vip.setText(mVipType + "天后到期");
                    }
                } else {
                    if (Float.parseFloat(twelve_month) > 0) {
                        isVipVisible(0);
                        id_tv_purchase_vip.setText("订阅学习");
                    } else {
                        isVipVisible(1);
                        id_tv_yes_purchase_vip.setText("该专栏免费观看");
                    }
                }
            } else {
                // Empty config: the bar shows the free label.
                id_ll_vip.setVisibility(View.VISIBLE);
                isVipVisible(1);
                id_tv_yes_purchase_vip.setText("该专栏免费观看");
            }
            //讲师其余业务
            initHomePage();
        } catch (JSONException e) {
            // Reached on unparseable config or a missing price key; the bar is hidden and
            // initHomePage is not called.
            e.printStackTrace();
            isError = true;
            id_ll_vip.setVisibility(View.GONE);
        }
    }

    /**
     * The fragment and button lists are filled only on the first call; later calls, such as after
     * a refresh event, only redo the tab selection. Page order is fixed: introduce, column, then
     * events, dynamic and evaluate when their flags are "1", and the buttons are added in the same
     * order.
     */
    private void initHomePage() {
        if (mFragmentActivityList.size() == 0) {
            // The column tab receives uid and display settings, while the introduce tab (bundle3)
            // receives the profile and the price fields chosen by initAsksChannel.
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            bundle.putString("is_show_play_num", is_show_play_num);
            bundle.putString("is_show_time", is_show_time);
            bundle.putString("have_chapter", have_chapter);

            Bundle bundle2 = new Bundle();
            bundle2.putString("uid", uid);

            Bundle bundle3 = new Bundle();
            bundle3.putSerializable("othersHome", othersHome);
            bundle3.putString("mVipType", mVipType);
            bundle3.putString("twelve_month", twelve_month);
            bundle3.putString("year", year);
            bundle3.putString("halfYear", halfYear);
            bundle3.putString("month", month);

            teacherColumnFragment = new TeacherColumnFragment();
            IntroduceEventsFragment introduceEventsFragment = new IntroduceEventsFragment();
            teacherColumnFragment.setArguments(bundle);
            introduceEventsFragment.setArguments(bundle3);
            //动态RadioButton
            mRadioButtonList.add(mRbIntroduce);
            mRadioButtonList.add(mRbSynopsis);
            // The flag check appears twice, once for the button and once for the fragment, and
            // both must stay in step to keep indexes aligned.
            if (mHaveEvents.equals("1")) {
                mRadioButtonList.add(mRbEvents);
                mRbEvents.setVisibility(View.VISIBLE);
            } else {
                mRbEvents.setVisibility(View.GONE);
            }
            if (mHaveDynamic.equals("1")) {
                mRadioButtonList.add(mRbDynamic);
                mRbDynamic.setVisibility(View.VISIBLE);
            } else {
                mRbDynamic.setVisibility(View.GONE);
            }
            if (mHaveComment.equals("1")) {
                mRadioButtonList.add(mRbEvaluate);
                mRbEvaluate.setVisibility(View.VISIBLE);
            } else {
                mRbEvaluate.setVisibility(View.GONE);
            }

            // Always added first and second, matching mRbIntroduce and mRbSynopsis at indexes 0
            // and 1.
            mFragmentActivityList.add(introduceEventsFragment);
            mFragmentActivityList.add(teacherColumnFragment);

            //专栏活动传递参数
            if (mHaveEvents.equals("1")) {
                TeacherEventsFragment teacherEventsFragment = new TeacherEventsFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putString("uid", uid);
                bundle4.putString("nickName", nickName);
                bundle4.putString("unspecified_oh", unspecified_oh);
                teacherEventsFragment.setArguments(bundle4);
                mFragmentActivityList.add(teacherEventsFragment);
            }
            //专栏动态传递参数
            if (mHaveDynamic.equals("1")) {
                ColumnDynamicFragment columnDynamicFragment = new ColumnDynamicFragment();
                Bundle bundle5 = new Bundle();
                bundle5.putString("uid", uid);
                columnDynamicFragment.setArguments(bundle5);
                mFragmentActivityList.add(columnDynamicFragment);
            }
            //专栏评价传递参数
            if (mHaveComment.equals("1")) {
                ColumnEvaluateFragment columnEvaluateFragment = new ColumnEvaluateFragment();
                Bundle bundle6 = new Bundle();
                bundle6.putString("uid", uid);
                bundle6.putString("nickname", nickName);
                bundle6.putString("avatar", unspecified_oh);
                columnEvaluateFragment.setArguments(bundle6);
                mFragmentActivityList.add(columnEvaluateFragment);
            }
            // The adapter is set only after the list is complete, because setupViewPager copies
            // the list once.
            setupViewPager(mViewPager);
        }

        // The introduce tab is the default; the checks below may move to the column tab.
        mRbIntroduce.setChecked(true);
        //专栏默认页面
        setRadioSelect(R.id.id_rb_introduce_pc);

            //VIP购买状态（默认title）
            if (!TextUtils.isEmpty(mVipType)) {
                // Only a remaining-days value other than "0" or "-1", e.g. "12", switches the
                // default to the column tab.
                if (!mVipType.equals("0") && !mVipType.equals("-1")) {
                    setRadioSelect(R.id.id_rb_synopsis_pc);
                }
            }
            // A price of 0 or less (including the "0" default) also opens on the column tab, e.g.
            // a free column.
            if (Float.parseFloat(twelve_month) <= 0) {
                setRadioSelect(R.id.id_rb_synopsis_pc);
            }
    }

    /**
     * Fetches the viewer's remaining VIP days, then continues to initAsksChannel; a viewer who is
     * not logged in goes straight there with mVipType unchanged.
     */
    private void initUsersVipRemain(String uid, String teacher_config, String status) {
        // With no network this returns without calling initAsksChannel, so no tabs are built.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(PersonalHomeActivity.this, R.string.net_focus_err,
                    getResources().getColor(R.color.toast_color_error));
            return;
        }
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Map<String, Object> map = new HashMap<>();
            Novate novate2 = new Novate.Builder(this)
                    .addHeader(AppUtils.getHeader(this))
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_V2)
                    .addCache(false)
                    .addLog(false)
                    .build();
            //参数1 url
            Subscription subscription = novate2.get("ucentor/users/vip-remain/" + uid, map, new BaseSubscriber<ResponseBody>(this) {
                // A failed request still continues the chain so the page gets its tabs, using
                // whatever mVipType already holds.
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  用户中心已经登陆获取剩余天数---onError" + e);
                    //解析VIP价格
                    initAsksChannel(teacher_config);
                }

                @Override
                public void onNext(ResponseBody responseBody2) {
                    try {
                        String message = new String(responseBody2.bytes());
                        LogUtils.e("--  用户中心已经登陆获取剩余天数---" + message);
                        JSONObject jsonObject = new JSONObject(message);
                        // The whole "data" value is kept as a string and interpreted by
                        // initAsksChannel and initHomePage.
                        mVipType = jsonObject.getString("data");

                        // The normal flow continues unless status is "2" and the viewer has no
                        // remaining days (mVipType empty, "0" or "-1"). Example: status "2" with
                        // "30" continues; status "2" with "0" shows the shelf view and skips
                        // initAsksChannel, so no tabs are built.
                        if (TextUtils.isEmpty(status) || !status.equals("2") || !(TextUtils.isEmpty(mVipType) || mVipType.equals("0") || mVipType.equals("-1"))) {
                            id_fl_column_shelf.setVisibility(View.GONE);
                            //解析VIP价格
                            initAsksChannel(teacher_config);
                        } else {
                            id_fl_column_shelf.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                        // A parse failure hides the purchase bar and stops the chain.
                        id_ll_vip.setVisibility(View.GONE);
                    }
                }
            });
            RxApiManager.get().add("events", subscription);
        } else {
            //解析VIP价格
            initAsksChannel(teacher_config);
        }
    }

    /**
     * 点击发表动态评论
     *
     * @param id
     * @param content
     * @param to_comment_id
     * @param to_uid
     */
    private void initDynamicComments(String id, String content, String to_comment_id, String to_uid) {
        // Posts a comment or a reply on a dynamic; without a network connection only a toast is
        // shown and the input keeps its text.
        if (!NetStatusUtil.getStatus(PersonalHomeActivity.this)) {
            ToastUtil.showCustomToast(PersonalHomeActivity.this, R.string.net_focus_err,
                    getResources().getColor(R.color.toast_color_error));
            return;
        }
        // Each response branch below dismisses this dialog with success or error text.
        ProgressDialog.getInstance().show(PersonalHomeActivity.this, "正在加载");
        Map<String, Object> map = new HashMap<>();
        // type and client_type are fixed values sent with every comment from this screen.
        map.put("type", "5");
        map.put("content", content);
        map.put("dynamic_id", id);
        map.put("client_type", "2");
        // A non-empty to_comment_id marks a reply to an existing comment, so the target user id is
        // sent too; otherwise the comment is on the dynamic itself.
        if (!TextUtils.isEmpty(to_comment_id)) {
            map.put("to_comment_id", to_comment_id);
            map.put("to_uid", to_uid);
        }

        Novate novate = new Novate.Builder(PersonalHomeActivity.this)
                .addHeader(AppUtils.getHeader(this))
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .build();
        //参数1 url
        Subscription subscription = novate.post("/v1/ucentor/comments", map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  发表动态评论结果---onError" + e);
                ProgressDialog.getInstance().dismissError("评论失败");
            }

            @Override
            public void onNext(ResponseBody responseBody1) {
                try {
                    String message = new String(responseBody1.bytes());
                    LogUtils.e("LIJIE", "发表动态评论结果－－－" + message);
                    JSONObject jsonObject = new JSONObject(message);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("message");
                    // The reply bar is hidden for every parsed response, including failed ones.
                    if (id_ll_reply_comment_pc.getVisibility() == View.VISIBLE) {
                        id_ll_reply_comment_pc.setVisibility(View.GONE);
                    }
                    // Only code 200 clears the input and notifies the dynamic list; 401 shows the
                    // server message, and 422 and other codes show the generic failure text.
                    if (code == 200) {
                        ProgressDialog.getInstance().dismissSuccess(PersonalHomeActivity.this, "评论成功", 0);
                        ToastUtil.showCustomToast(PersonalHomeActivity.this, "评论成功", getResources().getColor(R.color.toast_color_correct));
                        id_tv_reply_comment_pc.setText("");
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject comment = data.getJSONObject("comment");
                        // Type "0" is a top-level comment, so a full DynamicComment is built
                        // locally from the response id and content and from the viewer's
                        // preferences, then posted with the stored positions.
                        if (mDynamicCommentType.equals("0")) {
                            //添加单个动态评价
                            String comment_id = comment.getString("id");
                            String comment_content = comment.getString("content");
                            List<DynamicComment> dynamicComments = new ArrayList<>();
                            DynamicComment dynamicComment = new DynamicComment();
                            dynamicComment.setComment_nickname(SharedPreferencesUtil.getNickname(PersonalHomeActivity.this));
                            dynamicComment.setComment_avatar(SharedPreferencesUtil.getAvatar(PersonalHomeActivity.this));
                            dynamicComment.setComment_son_count("0");
                            dynamicComment.setComment_user_id(SharedPreferencesUtil.getUserId(PersonalHomeActivity.this));
                            dynamicComment.setComment_id(comment_id);
                            dynamicComment.setComment_content(comment_content);
                            dynamicComment.setComment_is_del("0");
                            dynamicComment.setComment_last_user("");
                            dynamicComment.setComment_is_current_comment("0");
                            dynamicComment.setComment_current_name("");
                            dynamicComment.setComment_current_content("");
                            dynamicComments.add(dynamicComment);
                            // Subscribers receive type "0", the one-item list and both positions;
                            // the count and text slots stay empty.
                            EventBus.getDefault().post(new DynamicCommentEvent("0", dynamicComments, mPos, mPos2, 0, ""));
                        }

                        if (mDynamicCommentType.equals("1")) {
                            //添加单个动态评价(子评论)
                            String comment_content = comment.getString("content");
                            // Type "1" is a child reply, so only the incremented count and text
                            // are sent, e.g. an existing count of 3 is sent as 4.
                            int dynamicCommentSonCount_x = dynamicCommentSonCount + 1;
                            EventBus.getDefault().post(new DynamicCommentEvent("1", null, mPos, mPos2, dynamicCommentSonCount_x, comment_content));
                        }
                    } else if (code == 401) {
                        // For 401 the server's own message is shown.
                        ProgressDialog.getInstance().dismissError(msg);
                    } else if (code == 422) {
                        ProgressDialog.getInstance().dismissError("评论失败");
                        ToastUtil.showCustomToast(PersonalHomeActivity.this, "评论失败", getResources().getColor(R.color.toast_color_error));
                    } else {
                        ProgressDialog.getInstance().dismissError("评论失败");
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    // A body that cannot be read or parsed is reported as a failed comment.
                    ProgressDialog.getInstance().dismissError("评论失败");
                }
            }
        });
        RxApiManager.get().add("events", subscription);
    }


    //保存分享二维码成功提示
    Handler handler = new Handler() {
        // Receives TaskThread's result on the thread that created this Handler (the main thread,
        // where the field is initialized), so the dialog and toast are touched there: 0 means the
        // poster was saved, 1 means it was not.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ProgressDialog.getInstance().dismissSuccess(PersonalHomeActivity.this, "保存成功", 0);
                ToastUtil.showCustomToast(PersonalHomeActivity.this, "保存成功", getResources().getColor(R.color.toast_color_correct));
            } else if (msg.what == 1) {
                ProgressDialog.getInstance().dismissError("保存失败");
            }
        }
    };


    /**
     * 保存分享二维码图片到手机相册
     */
    class TaskThread extends Thread {
        // Captured when the thread object is created on the main thread.
        private final Bitmap bitmap = saveViewBitmap(id_rl_qr_code_pqr);

        /**
         * Runs off the main thread; the bitmap was already captured when the thread object was
         * created, so this method only writes it out and reports through the handler.
         */
        @Override
        public void run() {
            super.run();
            //耗时操作
            //开始保存
            try {
                // The timestamp in the name gives each save a different file name.
                String shopImgUrl = "poster" + System.currentTimeMillis() + ".png";
                boolean isBooelean = AppUtils.saveBitmap(PersonalHomeActivity.this, bitmap, shopImgUrl);
                if (isBooelean) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            } catch (Exception excp) {
                // Any exception from saving is reported like a false return, with message 1.
                excp.printStackTrace();
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Shows the QR poster: fades in the overlay and card, fills avatar, nickname and sign, then
     * draws a 480x480 QR code of homepage into a timestamped file on a background thread. The
     * result is decoded from that file and set on the UI thread.
     */
    public void qrcodeboard() {
        id_view_personal_qrcode.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeIn).duration(700).playOn(id_view_personal_qrcode);
        YoYo.with(Techniques.FadeInDown).duration(700).playOn(id_rl_qr_code_pqr);

        //初始化数据
        Glide.with(this).load(unspecified_oh).apply(new RequestOptions().override(60, 60)).into(id_sdv_avatar_pqr);
        id_tv_nickname_pqr.setText(nickName);
        // An empty sign falls back to the mechanism introduction from preferences, the same rule
        // setShareContent uses.
        if (TextUtils.isEmpty(rank)) {
            id_tv_rank_pqr.setText(SharedPreferencesUtil.getMechanismsIntroduction(this));
        } else {
            id_tv_rank_pqr.setText(rank);
        }

        String downloadQrcodePaths = AppUtils.getFileRoot(PersonalHomeActivity.this) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(() -> {
            //生成主页二维码图片
            boolean shareQrcode = QRCodeUtil.createQRImage(homepage, 480, 480, null, downloadQrcodePaths);
            // If QR creation fails, the image view keeps whatever it showed before.
            if (shareQrcode) {
                runOnUiThread(() -> {
                    Bitmap bitmap = BitmapFactory.decodeFile(downloadQrcodePaths);
                    iv_qr_code_pqr.setImageBitmap(bitmap);
                });
            }
        }).start();
    }

    /**
     * Opens the share dialog; it does nothing until setShareContent has created web.
     */
    private void postShareOrdinary() {
        if (web == null) {
            return;
        }
        String share_sdv_uri;
        String share_content;
        //分享缩略图
        if (TextUtils.isEmpty(share_thumb)) {
            share_sdv_uri = unspecified_oh;
        } else {
            share_sdv_uri = share_thumb;
        }
        //分享内容
        if (TextUtils.isEmpty(share_subheading) && TextUtils.isEmpty(share_title)) {
            share_content = SharedPreferencesUtil.getShopMechanismsName(this) + "："
                    + nickName + SharedPreferencesUtil.getMechanismsIntroduction(this) + homepage;
        } else {
            share_content = share_title + share_subheading + homepage;
        }
        //分享功能
        PersonalShareDialog shareDialog = new PersonalShareDialog(this, this, web, share_content, share_sdv_uri);
        shareDialog.builder().setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * 0 shows the black purchase button; any other value shows the gray status label.
     */
    private void isVipVisible(int i) {
        if (i == 0) {
            id_tv_yes_purchase_vip.setVisibility(View.GONE);
            id_tv_purchase_vip.setVisibility(View.VISIBLE);
            id_tv_purchase_vip.setTextColor(getResources().getColor(R.color.black));
        } else {
            id_tv_yes_purchase_vip.setVisibility(View.VISIBLE);
            id_tv_purchase_vip.setVisibility(View.GONE);
            id_tv_yes_purchase_vip.setTextColor(getResources().getColor(R.color.grayAAAAAA));
        }
    }

    @OnClick(R.id.id_ib_back_others)
    public void initBack() {
        // Routes through onBackPressed so the same request cancellation and slide animation apply.
        PersonalHomeActivity.this.onBackPressed();
    }

    @OnClick(R.id.id_iv_share_ph2)
    public void initSharePh2() {
        // Not logged in: opens quick login with this class name and stops; otherwise it pulses the
        // icon and calls getAuthMember with the key the LiveEventBus observer in initView listens
        // for.
        if (VerificationUtils.isNotLoggedIn(PersonalHomeActivity.this)) {
            Intent intent = new Intent(this, QuickLoginActivity.class);
            intent.putExtra("FromActivity", getClass().getCanonicalName());
            startActivity(intent);
            return;
        }

        YoYo.with(Techniques.Pulse)
                .duration(1000)
                .playOn(id_iv_share_ph2);
        //调用微信授权
        AppUtils.getAuthMember(PersonalHomeActivity.this, "personal");
    }

    @OnClick(R.id.id_tv_purchase_vip)
    public void initPurchaseVip() {
        // Same path as the VIP event and the renew label.
        inPurchaseVip();
    }

    @OnClick(R.id.id_tv_yes_purchase_vip)
    public void initYesPurchaseVip() {
        String yes = id_tv_yes_purchase_vip.getText().toString();
        // Only the renew text leads to buying; the free and days-remaining texts ignore taps.
        if (!TextUtils.isEmpty(yes) && yes.equals("点击续费")) {
            inPurchaseVip();
        }
    }

    @OnClick(R.id.id_tv_share_material)
    public void initShareMaterial() {
        // Requires login; it then opens the material list only when uid and the have_share_article
        // flag are non-empty.
        if (VerificationUtils.isNotLoggedIn(PersonalHomeActivity.this)) {
            Intent intent = new Intent(this, QuickLoginActivity.class);
            intent.putExtra("FromActivity", getClass().getCanonicalName());
            startActivity(intent);
            return;
        }
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(mHaveShareArticle)) {
            Intent intent = new Intent(this, ShareMaterialActivity.class);
            intent.putExtra("uid", uid);
            startActivity(intent);
        }
    }

    @OnClick(R.id.id_iv_qrcode_close)
    public void initQrcodeClose() {
        // The fade-out animations start, but the overlay is set to GONE at once.
        YoYo.with(Techniques.FadeOutUp).duration(700).playOn(id_rl_qr_code_pqr);
        YoYo.with(Techniques.FadeOut).duration(700).playOn(id_view_personal_qrcode);
        id_view_personal_qrcode.setVisibility(View.GONE);
    }

    @OnClick(R.id.id_tv_qrcode_download)
    public void initQrcodeDownload() {
        // The dialog stays until TaskThread's message reaches the handler.
        ProgressDialog.getInstance().show(this, "保存中");
        // The poster bitmap is captured while TaskThread is constructed, on this UI thread.
        new TaskThread().start();
    }

    public void intentMaterial(String type) {
        // Does nothing while uid is empty; homepage is passed even if it has not been built yet.
        if (!TextUtils.isEmpty(uid)) {
            intent = new Intent(this, PersonalMaterialActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("uid", uid);
            intent.putExtra("nickName", nickName);
            intent.putExtra("homepage", homepage);
            intent.putExtra("unspecified_oh", unspecified_oh);
            startActivity(intent);
        }
    }

    public void intentIntroduction() {
        // Same uid guard as intentMaterial.
        if (!TextUtils.isEmpty(uid)) {
            intent = new Intent(this, PersonalShareIntroductionActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("nickName", nickName);
            intent.putExtra("unspecified_oh", unspecified_oh);
            startActivity(intent);
        }
    }

    /**
     * Shared purchase path for the button, the renew label and VIPEvent. Not logged in leads to
     * quick login; otherwise it waits until the profile has set nickName and uid, then opens the
     * pay screen with the chosen twelve_month price.
     */
    private void inPurchaseVip() {
        if (VerificationUtils.isNotLoggedIn(PersonalHomeActivity.this)) {
            Intent intent = new Intent(this, QuickLoginActivity.class);
            intent.putExtra("FromActivity", getClass().getSimpleName());
            startActivity(intent);
            return;
        }
        if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(uid)) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            bundle.putString("nickName", nickName);
            bundle.putString("unspecified", unspecified_oh);
            bundle.putString("twelve_month", twelve_month);
            // order_type and buy_num are fixed values for this purchase.
            bundle.putString("order_type", "1");
            bundle.putString("buy_num", "1");
            intent = new Intent(this, PersonalPayActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    public void initDynamicComment(String type, String id, String to_comment_id, String to_uid, String comment_nickname, int dynamicCommentSonCount, int position, int positionSon) {
        // Called from outside this class with the comment context; the values are stored because
        // the actual post only happens later when Enter is pressed.
        mDynamicCommentType = type;
        dynamicId = id;
        dynamicToCommentId = to_comment_id;
        dynamicToUid = to_uid;
        this.dynamicCommentSonCount = dynamicCommentSonCount;
        mPos = position;
        mPos2 = positionSon;

        LogUtils.e("LIJIE", "id---" + dynamicId);
        LogUtils.e("LIJIE", "to_comment_id---" + dynamicToCommentId);
        LogUtils.e("LIJIE", "to_uid---" + dynamicToUid);
        LogUtils.e("LIJIE", "comment_nickname---" + comment_nickname);
        // A reply gets a hint with the nickname in gray. Example: nickname "abc" gives "回复@abc："
        // of length 7, and the span 2..6 colors "@abc" without the leading "回复" or the trailing
        // colon.
        if (!TextUtils.isEmpty(to_comment_id)) {
            String replyText = "回复@" + comment_nickname + "：";
            int index = replyText.length();

            SpannableStringBuilder spannableStr = new SpannableStringBuilder(replyText);
            //设置颜色
            spannableStr.setSpan(new ForegroundColorSpan(getApplicationContext().getResources().getColor(R.color.gray999999)),
                    2, index - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            id_tv_reply_comment_pc.setHint(spannableStr);
        } else {
            // A comment on the dynamic itself gets the generic hint.
            id_tv_reply_comment_pc.setHint("说点什么吧！");
        }
        // The input is made focusable and focused before asking for the keyboard, since
        // showSoftInput needs a focused view to attach to.
        id_ll_reply_comment_pc.setVisibility(View.VISIBLE);
        id_tv_reply_comment_pc.setFocusable(true);
        id_tv_reply_comment_pc.setFocusableInTouchMode(true);
        id_tv_reply_comment_pc.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        Objects.requireNonNull(imm).showSoftInput(id_tv_reply_comment_pc, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so share and login callbacks can complete.
        UMShareAPI.get(PersonalHomeActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPersonalRefreshEvent(PersonalRefresheEvent event) {
        LogUtils.e("LIJIE", "消息----" + event.getMessage());
        homePageGet(uid);
        if (teacherColumnFragment != null) {
            teacherColumnFragment.initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipState(VIPEvent event) {
        // Another screen asks this one to start buying; the login and profile guards in
        // inPurchaseVip still apply.
        LogUtils.e("LIJIE", "购买VIP----" + event.getMessage());
        inPurchaseVip();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Pauses playback and the speaking animation when the screen leaves the foreground;
        // playback is not resumed in onResume.
        super.onPause();
        if (player != null) {
            player.pause();
        }
        //缩放动画
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the share SDK, unsubscribes from EventBus and stops any audio.
        super.onDestroy();
        UMShareAPI.get(PersonalHomeActivity.this).release();
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.stop();
        }
        //缩放动画
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicAudioState(DynamicAudioEvent event) {
        LogUtils.e("LIJIE", "动态播放音频----" + event.getAudio_url());
        if (player == null) {
            player = new AudioPlayerUtil();
            //音频动画
            initAudioStart(event);
        } else {
            if (event.getType() == 0) {
                //播放
                if (player.isPlaying()) {
                    LogUtils.e("LIJIE", "isPlaying----0");
                    player.pause();
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                } else {
                    LogUtils.e("LIJIE", "isPlaying----1");
                    player.stop();
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                    initAudioStart(event);
                }
            } else {
                LogUtils.e("LIJIE", "getType----1");
                //播放
                player.stop();
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
                //音频动画
                initAudioStart(event);
            }
        }
    }

    private void initAudioStart(DynamicAudioEvent event) {
        // The icon's drawable must be an AnimationDrawable for the cast below; the completion
        // listener puts back the static icon and stops the animation.
        event.getImageview().setImageResource(R.drawable.speech_button_play_animation);
        animationDrawable = (AnimationDrawable) event.getImageview().getDrawable();
        animationDrawable.start();
        player.start(event.getAudio_url(), mediaPlayer -> {
            event.getImageview().setImageResource(R.mipmap.speech_icon);
            animationDrawable.stop();
        });
    }

    /**
     * 加载数据
     */
    private void initOthersTopData() {
        // Copies the parsed profile into fields and fills the header; it must run before the price
        // and tab steps that read these fields.
        id_spin_circle.setVisibility(View.GONE);
        // From here on uid comes from the server response instead of the intent.
        uid = othersHome.getUid();
        nickName = othersHome.getNickname();
        unspecified_oh = othersHome.getAvatar();
        rank = othersHome.getSign();
        mHaveDynamic = othersHome.getHave_dynamic();
        mHaveEvents = othersHome.getHave_activity();
        mHaveComment = othersHome.getHave_comment();
        String sdv_uri_oh = othersHome.getBackground();
        mHaveShareArticle = othersHome.getHave_share_article();
        String have_share_data = othersHome.getHave_share_data();
        id_head_title_pc.setText(othersHome.getNickname());
        have_chapter = othersHome.getHave_chapter();
        is_show_play_num = othersHome.getIs_show_play_num();
        is_show_time = othersHome.getIs_show_time();
        String is_have_free_resource = othersHome.getIs_have_free_resource();
        String free_resource_type = othersHome.getFree_resource_type();
        // A free-resource label appears only when the flag is "1"; type "1" shows "试看" and any
        // other type shows "试听".
        if (is_have_free_resource.equals("1")) {
            id_tv_have_free.setVisibility(View.VISIBLE);
            if (free_resource_type.equals("1")) {
                id_tv_have_free.setText("试看");
            } else {
                id_tv_have_free.setText("试听");
            }
        } else {
            id_tv_have_free.setVisibility(View.GONE);
        }

        //讲师头部数据
        Glide.with(this).load(unspecified_oh).apply(new RequestOptions().override(46, 46)).into(id_sdv_head_avatar_pc);
        // A custom background is loaded at 750x460 without disk cache; an empty one uses the
        // bundled default image.
        if (!TextUtils.isEmpty(sdv_uri_oh)) {
            Glide.with(this)
                    .load(sdv_uri_oh)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(750, 460)
                            .placeholder(R.mipmap.general_graph_load))
                    .into(id_iv_general_graph);
        } else {
            id_iv_general_graph.setImageResource(R.mipmap.personal_general_graph);
        }
        //分享资料
        if (have_share_data.equals("1")) {
            // The share-material entry is shown only when have_share_data is "1".
            id_tv_share_material.setVisibility(View.VISIBLE);
        } else {
            id_tv_share_material.setVisibility(View.GONE);
        }

        // Records a request log entry named after the user's column.
        AppUtils.initRequestLog(PersonalHomeActivity.this, nickName + "专栏");
    }

    /**
     * 设置分享内容
     */
    private void setShareContent() {
        // Builds the share object from the share_data fields, with fallbacks: title to "mechanism
        // name：nickname", description to sign then introduction, and thumb to avatar.
        String share_title_sub;
        String share_description;
        String share_uri;
        if (TextUtils.isEmpty(share_title)) {
            share_title_sub = SharedPreferencesUtil.getShopMechanismsName(this) + "：" + nickName;
        } else {
            share_title_sub = share_title;
        }

        if (TextUtils.isEmpty(share_subheading)) {
            if (TextUtils.isEmpty(rank)) {
                share_description = SharedPreferencesUtil.getMechanismsIntroduction(this);
            } else {
                share_description = rank;
            }
        } else {
            share_description = share_subheading;
        }
        if (TextUtils.isEmpty(share_thumb)) {
            share_uri = unspecified_oh;
        } else {
            share_uri = share_thumb;
        }
        //分享Web链接
        web = new UMWeb(homepage);
        //标题
        web.setTitle(share_title_sub);
        //缩略图
        web.setThumb(new UMImage(this, share_uri));
        //描述
        web.setDescription(share_description);
    }

    // 滑动渐变处理
    private void initListener() {
        // Header fade: alpha = |verticalOffset| / totalScrollRange, e.g. offset -150 with range
        // 300 gives 0.5. Exactly 0 switches the icons to white (expanded), exactly 1 to black
        // (collapsed), and anything in between passes the alpha and blocks page swipes.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            float alpha = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
            // The offset callback can arrive when these views are unbound, so it returns early.
            if (id_view_personal_head_bg == null || titleCenterLayout == null || id_ib_back_others == null || id_iv_share_ph2 == null) {
                return;
            }
            titleCenterLayout.setAlpha(alpha);
            id_view_personal_head_bg.setAlpha(alpha);
            // The status bar tint follows the same fraction, scaled to 0-255.
            StatusBarUtil.setTranslucentForImageView(PersonalHomeActivity.this, (int) (255 * alpha), null);
            if (alpha == 0.0f) {
                groupChange(1.0f, 1);
            } else if (alpha == 1.0f) {
                groupChange(1.0f, 2);
            } else {
                groupChange(alpha, 0);
            }
        });
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        layoutParams.getBehavior();
    }

    private void initStatus() {
        // From KitKat on, the status bar is made transparent over the header, so the title and
        // toolbar are pushed down by its height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setTransparentForImageView(PersonalHomeActivity.this, null);
            int statusBarHeight = getStatusBarHeight(PersonalHomeActivity.this);

            CollapsingToolbarLayout.LayoutParams titleParams1 = (CollapsingToolbarLayout.LayoutParams) titleContainer.getLayoutParams();
            titleParams1.topMargin = statusBarHeight;
            titleContainer.setLayoutParams(titleParams1);
            CollapsingToolbarLayout.LayoutParams titleParams2 = (CollapsingToolbarLayout.LayoutParams) mToolBar.getLayoutParams();
            titleParams2.topMargin = statusBarHeight;
            mToolBar.setLayoutParams(titleParams2);
        }
    }

    /**
     * 0:正在滚动
     * 1:全部展开
     * 2:全部折叠
     *
     * @param alpha
     * @param flag
     */
    public void groupChange(float alpha, int flag) {
        // Both icons take the alpha given: groupChange passes 1.0 at either end and the scroll
        // fraction while moving.
        id_ib_back_others.setAlpha(alpha);
        id_iv_share_ph2.setAlpha(alpha);

        switch (flag) {
            case 1:
                // 当为1时显示白色
                id_ib_back_others.setImageResource(R.mipmap.back_white);
                id_iv_share_ph2.setColorFilter(Color.WHITE);
                // Swiping is allowed again at both the expanded and collapsed ends.
                mViewPager.setNoScroll(false);
                break;
            case 2:
                // 为2时取消白色
                id_ib_back_others.setImageResource(R.mipmap.back_icon);
                id_iv_share_ph2.setColorFilter(Color.BLACK);
                mViewPager.setNoScroll(false);
                break;
            // While the bar is in motion, swiping is disabled so horizontal drags do not switch
            // tabs.
            case 0:
                // 滚动中禁止页面滑动
                mViewPager.setNoScroll(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick methods after the base onCreate.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.id_rb_synopsis_pc, R.id.id_rb_introduce_pc, R.id.id_rb_events_pc, R.id.id_rb_dynamic_pc, R.id.id_rb_evaluate_pc})
    public void onViewClicked(View view) {
        // Each button selects its own page through setRadioSelect; the switch only picks which id
        // to pass.
        switch (view.getId()) {
            case R.id.id_rb_synopsis_pc:
                //摘要
                setRadioSelect(R.id.id_rb_synopsis_pc);
                break;
            case R.id.id_rb_introduce_pc:
                //专栏
                setRadioSelect(R.id.id_rb_introduce_pc);
                break;
            case R.id.id_rb_events_pc:
                //活动
                setRadioSelect(R.id.id_rb_events_pc);
                break;
            case R.id.id_rb_dynamic_pc:
                //动态
                setRadioSelect(R.id.id_rb_dynamic_pc);
                break;
            case R.id.id_rb_evaluate_pc:
                //评价
                setRadioSelect(R.id.id_rb_evaluate_pc);
                break;
        }
    }

    /**
     * 设置联动
     *
     * @param radioId
     */
    private void setRadioSelect(int radioId) {
        // Finds the page by the button's index in mRadioButtonList; ids not in the list (hidden
        // tabs) are ignored, and before initHomePage the list is empty so nothing happens.
        for (int i = 0; i < mRadioButtonList.size(); i++) {
            if (radioId == mRadioButtonList.get(i).getId()) {
                mViewPager.setCurrentItem(i);
            }
        }
    }

    /**
     * 对某个view进行截屏生成bitmap
     *
     * @param w 需要截屏的View
     */
    private Bitmap saveViewBitmap(View w) {
        // Renders the view through its drawing cache, copies the result into its own bitmap, then
        // recycles the cached one and turns the cache off, so the returned copy stays valid.
        w.setDrawingCacheEnabled(true);
        w.buildDrawingCache(true);
        Bitmap srcBmp = w.getDrawingCache(true);
        Bitmap copyBMP = duplicateBitmap(srcBmp);
        if (null != srcBmp && !srcBmp.isRecycled()) {
            srcBmp.recycle();
            srcBmp = null;
        }
        w.setDrawingCacheEnabled(false);//要还原
        return copyBMP;
    }

    public static Bitmap duplicateBitmap(Bitmap bmpSrc) {
        // A null source, e.g. when the view could not be drawn, gives null, which TaskThread then
        // passes to the save call.
        if (null == bmpSrc) {
            return null;
        }
        int bmpSrcWidth = bmpSrc.getWidth();
        int bmpSrcHeight = bmpSrc.getHeight();
        // The copy is always ARGB_8888 and the same size as the source, drawn in one full-rect
        // canvas pass.
        Bitmap bmpDest = Bitmap.createBitmap(bmpSrcWidth, bmpSrcHeight, Bitmap.Config.ARGB_8888);
        if (null != bmpDest) {
            Canvas canvas = new Canvas(bmpDest);
            final Rect rect = new Rect(0, 0, bmpSrcWidth, bmpSrcHeight);
            canvas.drawBitmap(bmpSrc, rect, rect, null);
        }
        return bmpDest;
    }

    /**
     * 获取状态栏高度
     **/
    private int getStatusBarHeight(Context context) {
        //获取status_bar_height资源的ID
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Cancels every request registered under "events" (profile, VIP days and comment) before
        // finishing, so their callbacks do not run after the screen closes.
        RxApiManager.get().cancel("events");
        super.onBackPressed();
        // Slide animation for leaving the screen, applied after finishing starts.
        this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
