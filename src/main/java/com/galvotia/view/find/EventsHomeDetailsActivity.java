/*
 * Shows one event's detail page. The event id from the launching Intent drives three requests: the
 * detail, the first usable coupon price and the latest comment. All three are tagged "events" so a
 * back press cancels them together. The detail response fills the shared state (mTeacherEvents,
 * the periods in mDatas, the class types in mEventsClassDatas) and renders either the version-1
 * layout through initEventData or the other layout through initEventStyleData. Period and class
 * taps rewrite the selection fields and re-run the stock checks in initParticipateNum. A purchase
 * passes local checks, a join-authority request and an available-quantity request before
 * EventsPurchaseActivity opens with that state.
 */
package com.galvotia.view.find;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.DensityUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.EventPurchaseEvent;
import com.galvotia.util.event.EventRefreshEvent;
import com.galvotia.util.event.EventState;
import com.galvotia.util.video.jzvd.Jzvd;
import com.galvotia.util.video.jzvd.JzvdStd;
import com.galvotia.util.view.ActivityPeriodsClassDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.SuspensionDockingScrollView;
import com.galvotia.util.view.multipicture.ImagePreviewActivity1;
import com.galvotia.util.view.multipicture.NineGridTestLayout1;
import com.galvotia.util.view.multipicture.base.NineGrid;
import com.galvotia.util.view.shadowlib.MyShadowLayout;
import com.galvotia.view.find.adapter.EventsAllClassAdapter;
import com.galvotia.view.find.adapter.EventsAllTimeAdapter;
import com.galvotia.view.find.adapter.GiveCouponAdapter;
import com.galvotia.view.find.adapter.SearchUserAdapter;
import com.galvotia.view.find.bean.EventStageClass;
import com.galvotia.view.find.bean.EventsAllTime;
import com.galvotia.view.find.bean.EventsComment;
import com.galvotia.view.find.bean.OwnCoupon;
import com.galvotia.view.find.bean.TeacherEvents;
import com.galvotia.view.find.bean.XLZVideoDetail;
import com.galvotia.view.find.fragment.EventAssociationListFragment;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.CourseWareActivity;
import com.galvotia.view.personal.MyBatchListActivity;
import com.galvotia.view.personal.PartialDetailedActivity;
import com.galvotia.view.personal.bean.BatchUnderway;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.io.Serializable;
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

public class EventsHomeDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.id_sl_activity_poster)
    MyShadowLayout id_sl_activity_poster;
    @BindView(R.id.id_ll_more_eh)
    LinearLayout id_ll_more_eh;
    @BindView(R.id.view_load_events)
    View view_load_events;
    @BindView(R.id.ib_back_ehd)
    ImageView ib_back_ehd;
    @BindView(R.id.expand_view_ehd)
    ImageView expandView;
    @BindView(R.id.expand_class_view_ehd)
    ImageView expand_class_view_ehd;
    @BindView(R.id.id_tv_expand_ehd)
    TextView id_tv_expand_ehd;
    @BindView(R.id.id_tv_class_expand_ehd)
    TextView id_tv_class_expand_ehd;
    /**
     * Period list; its height is set in code by initAllTime instead of by the layout, because it
     * sits inside the outer scroll view with nested scrolling off.
     */
    @BindView(R.id.id_rv_all_time)
    RecyclerView id_rv_all_time;
    @BindView(R.id.id_sd_scroll_view_eh)
    SuspensionDockingScrollView id_sd_scroll_view_eh;
    @BindView(R.id.id_rv_all_class)
    RecyclerView id_rv_all_class;
    /**
     * Container at the top of the screen that receives mTopView while the page is scrolled past
     * the tag row; the scroll listener in initEventData moves mTopView between this and
     * id_view_events_tag_ec.
     */
    @BindView(R.id.id_ll_tab_top_view_eh)
    LinearLayout mTopTabViewLayout;
    @BindView(R.id.id_ll_top_view_ect)
    LinearLayout mTopView;
    @BindView(R.id.id_ll_time_ehd)
    LinearLayout id_ll_time_ehd;
    @BindView(R.id.id_ll_class_details_ehd)
    LinearLayout id_ll_class_details_ehd;
    @BindView(R.id.id_tv_class_ehd)
    TextView id_tv_class_ehd;
    @BindView(R.id.id_ll_no_tag_line_ec)
    View id_ll_no_tag_line_ec;
    @BindView(R.id.id_iv_event_cover_ehd)
    ImageView id_iv_event_cover_ehd;
    @BindView(R.id.id_iv_share_ehd)
    ImageView id_iv_share_ehd;
    @BindView(R.id.id_tv_title_ehd)
    TextView id_tv_title_ehd;
    @BindView(R.id.id_tv_course_tips_ehd)
    TextView id_tv_course_tips_ehd;
    @BindView(R.id.id_fl_fragment_container_ec)
    FrameLayout id_fl_fragment_container_ec;
    @BindView(R.id.id_tv_content_ehd)
    TextView id_tv_content_ehd;
    @BindView(R.id.id_tv_expire)
    TextView id_tv_expire;
    @BindView(R.id.id_tv_quota_ehd)
    TextView id_tv_quota_ehd;
    @BindView(R.id.id_tv_time_title)
    TextView id_tv_time_title;
    @BindView(R.id.id_tv_class_title)
    TextView id_tv_class_title;
    @BindView(R.id.id_view_events_tag_ec)
    LinearLayout id_view_events_tag_ec;
    @BindView(R.id.id_tv_introduce_tag_title_etv)
    TextView id_tv_introduce_tag_title_etv;
    @BindView(R.id.id_tv_delivery_tag_title_etv)
    TextView id_tv_delivery_tag_title_etv;
    @BindView(R.id.id_view_introduce_tag_line_etv)
    View id_view_introduce_tag_line_etv;
    @BindView(R.id.id_view_delivery_tag_line_etv)
    View id_view_delivery_tag_line_etv;
    /**
     * WebView for the version-1 layout; id_wv_events_context_style2 serves the other layout, and
     * both are set up in initListener and destroyed in onDestroy.
     */
    @BindView(R.id.id_wv_events_context_style1)
    WebView id_wv_events_context_style1;
    @BindView(R.id.id_wv_events_context_style2)
    WebView id_wv_events_context_style2;
    @BindView(R.id.id_view_events_context_style1)
    View id_view_events_context_style1;
    @BindView(R.id.id_view_events_context_style2)
    FrameLayout id_view_events_context_style2;
    @BindView(R.id.id_fl_bottom_button_eh)
    FrameLayout id_fl_bottom_button_eh;
    @BindView(R.id.id_tv_participate)
    TextView id_tv_participate;
    @BindView(R.id.id_tv_see_details)
    TextView id_tv_see_details;
    @BindView(R.id.id_tv_sign_people)
    TextView id_tv_sign_people;
    @BindView(R.id.id_ll_course_ware_free_ehd)
    LinearLayout id_ll_course_ware_free_ehd;
    @BindView(R.id.id_tv_course_ware_ehd)
    TextView id_tv_course_ware_ehd;
    @BindView(R.id.id_fl_course_ware_and_sign_people)
    FrameLayout id_fl_course_ware_and_sign_people;
    @BindView(R.id.id_fl_courseware_style_two)
    FrameLayout id_fl_courseware_style_two;
    @BindView(R.id.id_tv_courseware_hint_style_two)
    TextView id_tv_courseware_hint_style_two;
    @BindView(R.id.id_fl_deliver_style_two)
    FrameLayout id_fl_deliver_style_two;
    @BindView(R.id.id_rl_partial_payment)
    RelativeLayout id_rl_partial_payment;
    @BindView(R.id.id_rl_partial_payment_ehd)
    RelativeLayout id_rl_partial_payment_ehd;
    @BindView(R.id.id_tv_partial_number)
    TextView id_tv_partial_number;
    @BindView(R.id.id_tv_partial_time)
    TextView id_tv_partial_time;
    @BindView(R.id.id_tv_partial_number_ehd)
    TextView id_tv_partial_number_ehd;
    @BindView(R.id.id_tv_partial_time_ehd)
    TextView id_tv_partial_time_ehd;
    @BindView(R.id.id_tv_partial_detail)
    TextView id_tv_partial_detail;
    @BindView(R.id.id_tv_partial_detail_ehd)
    TextView id_tv_partial_detail_ehd;
    @BindView(R.id.id_tv_deliver_hint_style_two)
    TextView id_tv_deliver_hint_style_two;

    @BindView(R.id.id_riv_avatar_ec)
    RoundImageView id_riv_avatar_ec;
    @BindView(R.id.id_ll_comment_ehd)
    LinearLayout id_ll_comment_ehd;
    @BindView(R.id.id_tv_nickname_ec)
    TextView id_tv_nickname_ec;
    @BindView(R.id.id_tv_title_ec)
    TextView id_tv_title_ec;
    @BindView(R.id.id_tv_create_time_ec)
    TextView id_tv_create_time_ec;
    @BindView(R.id.id_view_events_style_one_introduce_ec)
    View id_view_events_style_one_introduce_ec;
    @BindView(R.id.id_ngtl_picture_eh)
    NineGridTestLayout1 id_ngtl_picture_eh;
    @BindView(R.id.id_ll_id_rv_enroll)
    LinearLayout id_ll_id_rv_enroll;
    @BindView(R.id.id_enroll_num)
    TextView id_enroll_num;
    @BindView(R.id.id_buy_already_tip)
    TextView id_buy_already_tip;
    @BindView(R.id.id_rv_enroll)
    RecyclerView id_rv_enroll;

    private EventsAllTimeAdapter mAdapter;
    private EventsAllClassAdapter mEventsClassAdapter;
    /**
     * Activity-level detail parsed in initActivesDetailGet. It stays null until that response
     * arrives, so initDeliveryArea, initActivityDiscount, intentCourseWare and initParticipateNum
     * all require the detail to have loaded.
     */
    private TeacherEvents mTeacherEvents;
    /**
     * is_vip from the detail. "0" makes mPrice take the normal price; any other value makes it
     * take the VIP price.
     */
    private String mIsVip;
    /**
     * The whole data object of the detail response, kept because the purchase dialog for
     * non-version-1 activities is built from it directly.
     */
    private JSONObject itemObj;
    /**
     * Periods, or a single synthetic period when is_stage is 0. Positions here match the rows of
     * id_rv_all_time and the position passed to initParticipateNum.
     */
    private List<EventsAllTime> mDatas;
    /**
     * Class types. After a detail parse it holds at least one entry, because a detail without
     * activity_class gets one synthetic entry with an empty class id.
     */
    private List<TeacherEvents> mEventsClassDatas;
    /**
     * Created once by establishEventAssociationFragment. A non-null value is what enables the Jzvd
     * pause, orientation and release calls in the tab and lifecycle methods.
     */
    public EventAssociationListFragment mEventAssociationListFragment;
    /**
     * Rebuilt for each period during parsing, and each period keeps its own list through
     * setStageClass. After parsing, this field refers only to the last period's list.
     */
    private List<EventStageClass> mStageClassDatas;
    /**
     * Holds the last comment parsed by initEventsComments, which initCommentData then renders.
     */
    private EventsComment mEventsComment;

    /**
     * A value of 1 changes the default bottom-button text to "立即预约". It is assigned only in the
     * version-1 branch of the detail parse, so for other versions it keeps its default of 0.
     */
    private int mIs_give_good;
    /**
     * A value of 1 shows the join total and the period quota line. A value of 2 hides the
     * per-class count line and the registered-user strip. Any other value hides the first two but
     * still shows the class count and loads the strip.
     */
    private int mIs_show_join_num;
    private String mTitle;
    private String mContent;
    private String mThumb;
    /**
     * Starts as the Intent's "activityId" and is replaced by the server's id in the version-1
     * parse. Later requests and extras use the current value, while mShare_url keeps the Intent
     * value it was built from.
     */
    private String mActivityId;
    private String mPhone;
    /**
     * Taken from time_limit in the version-1 parse. "1" shows the period section and makes
     * initEventsPurchase require a chosen period.
     */
    private String mEventsType = "1";
    private String is_poster;
    private String mClass_name;
    private String mNormal_price;
    private String mCost_price;
    private String mVip_price;
    private String mPrice;
    /**
     * Id of the selected period; "0" for the synthetic period of an unstaged activity.
     */
    private String mTimeId;
    /**
     * Id of the selected class. returnShowThisClass matches stage classes by this id, and the
     * coupon query sends it as activity_class_id.
     */
    private String mClass_id;
    /**
     * can_join and condition come from the selected class. initEventsPurchase blocks the purchase
     * only when condition is "1" and can_join is "0".
     */
    private String can_join;
    private String condition;
    /**
     * Order number of an unpaid partial-payment order, stored by initBatchUnderway and handed to
     * PartialDetailedActivity by onClick.
     */
    private String order_sn;
    /**
     * Target heights in dp of the period and class lists. In the resize animations a value of 0
     * means wrap content.
     */
    private int maxDescribeLine, maxClassDescribeLine;
    private String share_title;
    private String share_subheading;
    private String share_thumb;
    private String sinaUrl;
    private String mShare_url;
    /**
     * web and sinaUrl are rebuilt by setShareContent each time the "home_detail" observer fires,
     * just before ShareDialog receives them.
     */
    private UMWeb web;
    private String button_name;
    /**
     * A value of 1 selects the style-one layout, the in-app purchase path and the style-one
     * payment banner. Any other value selects the style-two layout, the ActivityPeriodsClassDialog
     * and the _ehd banner.
     */
    private int activity_version;
    /**
     * Partial-payment state from initBatchUnderway. "0" means not yet overdue and routes a banner
     * tap to PartialDetailedActivity. Any other non-empty value routes it to MyBatchListActivity.
     */
    private String expire_status;
    /**
     * Running total of apply_num over every stage class of every period, added to while the detail
     * is parsed.
     */
    public int mOccupiedNum = 0;
    /**
     * The Intent's "source". It is passed to the detail query, the purchase dialog and
     * EventsPurchaseActivity.
     */
    private String source;
    private int mNum; //总库存 0为不限制
    private int mAppleNum; //已报名数量
    /**
     * Text "start - end", with two spaces and the city appended when the city is present. For
     * example start "A", end "B" and city "C" give "A - B  C".
     */
    private String mTimeHint;
    /**
     * Price string of the first usable coupon. It is null until the coupon response sets it, and
     * it is sent to EventsPurchaseActivity as "coupon".
     */
    private String coupon;
    private String stage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_events_home_details;
    }

    @Override
    public void initView() {
        // initListener runs first so the EventBus registration and the RecyclerView layout
        // managers exist before intentData starts the requests whose callbacks fill those views.
        initListener();
        intentData();
        // Share content is built here, not in the click handler. The share tap only passes the key
        // "home_detail" to AppUtils.getAuthMember, and this lifecycle-bound observer rebuilds web
        // and sinaUrl before showing ShareDialog.
        LiveEventBus.get("home_detail").observe(this, event -> {
            setShareContent();
            new ShareDialog(this, this, "default", web, sinaUrl, mThumb).builder().show();
        });
    }

    @OnClick(R.id.id_ll_more_eh)
    public void initAllComment() {
        // Opens the full comment list with the current id and title; initAllComment1 does the same
        // for a second row.
        Intent intent = new Intent(this, EventsAllCommentActivity.class);
        intent.putExtra("activity_id", mActivityId);
        intent.putExtra("activity_name", mTitle);
        startActivity(intent);
    }

    @OnClick(R.id.id_ll_all_comment_ec)
    public void initAllComment1() {
        Intent intent = new Intent(this, EventsAllCommentActivity.class);
        intent.putExtra("activity_id", mActivityId);
        intent.putExtra("activity_name", mTitle);
        startActivity(intent);
    }

    @OnClick(R.id.id_ll_introduce_tag_etv)
    public void initIntroduceTag() {
        // Selecting the introduction tab darkens its title, shows its underline and the
        // introduction block with the bottom button, and hides the fragment container.
        id_tv_introduce_tag_title_etv.setTextColor(getResources().getColor(R.color.color_333333));
        id_tv_delivery_tag_title_etv.setTextColor(getResources().getColor(R.color.color_666666));
        id_view_introduce_tag_line_etv.setVisibility(View.VISIBLE);
        id_view_delivery_tag_line_etv.setVisibility(View.GONE);

        id_view_events_style_one_introduce_ec.setVisibility(View.VISIBLE);
        id_fl_fragment_container_ec.setVisibility(View.GONE);
        id_fl_bottom_button_eh.setVisibility(View.VISIBLE);

        // The Jzvd call runs only after the delivery fragment has been created on an earlier visit
        // to that tab.
        if (mEventAssociationListFragment != null) {
            JzvdStd.goOnPlayOnPause();
        }
    }

    @OnClick(R.id.id_ll_delivery_tag_etv)
    public void initDeliveryTag() {
        // Selecting the delivery tab hides the bottom purchase button and shows the fragment
        // container. Only the first call creates the fragment; later calls reuse it because
        // establishEventAssociationFragment returns early when one exists.
        id_tv_introduce_tag_title_etv.setTextColor(getResources().getColor(R.color.color_666666));
        id_tv_delivery_tag_title_etv.setTextColor(getResources().getColor(R.color.color_333333));
        id_view_introduce_tag_line_etv.setVisibility(View.GONE);
        id_view_delivery_tag_line_etv.setVisibility(View.VISIBLE);

        id_view_events_style_one_introduce_ec.setVisibility(View.GONE);
        id_fl_fragment_container_ec.setVisibility(View.VISIBLE);
        id_fl_bottom_button_eh.setVisibility(View.GONE);

        establishEventAssociationFragment();
    }

    public void establishEventAssociationFragment() {
        // mActivity_id is assigned before the add is committed, so the fragment has the id when it
        // starts. This runs from a tab tap or from initEventData when the user has already joined.
        if (mEventAssociationListFragment == null) {
            mEventAssociationListFragment = new EventAssociationListFragment();
            mEventAssociationListFragment.mActivity_id = mActivityId;

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A fragment restored from saved state is dropped so only the one created here shows.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.id_fl_fragment_container_ec);
            if (restored != null) {
                transaction.remove(restored);
            }
            transaction.add(R.id.id_fl_fragment_container_ec, mEventAssociationListFragment).commit();
        }
    }

    @OnClick(R.id.id_fl_deliver_ec)
    public void initDeliveryArea() {
        Intent intent = new Intent(this, EventAssociationListActivity.class);
        intent.putExtra("activity_id", mActivityId);
        // Reads the delivery title from mTeacherEvents, so this row needs the detail to have
        // loaded first.
        intent.putExtra("title", mTeacherEvents.getDelivery_area_title());
        startActivity(intent);
    }

    private void initListener() {
        // Paired with the unregister in onDestroy. It must come before any EventState,
        // EventRefreshEvent or EventPurchaseEvent is posted for the @Subscribe methods to receive
        // it.
        EventBus.getDefault().register(this);

        id_tv_expire.setOnClickListener(this);
        id_iv_share_ehd.setOnClickListener(this);
        id_tv_see_details.setOnClickListener(this);
        id_tv_participate.setOnClickListener(this);
        ib_back_ehd.setOnClickListener(this);
        id_sl_activity_poster.setOnClickListener(this);
        id_rl_partial_payment_ehd.setOnClickListener(this);
        id_rl_partial_payment.setOnClickListener(this);
        id_ll_more_eh.setVisibility(View.GONE);

        // A one-span horizontal staggered grid lays the registered-user avatars out as a single
        // scrolling row.
        id_rv_enroll.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        id_rv_enroll.setHasFixedSize(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        id_rv_all_time.setLayoutManager(manager);
        // Nested scrolling is off on both lists so the outer SuspensionDockingScrollView does the
        // scrolling; each list's height is set explicitly in initAllTime and initAllClass.
        id_rv_all_time.setNestedScrollingEnabled(false);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(RecyclerView.VERTICAL);
        id_rv_all_class.setLayoutManager(manager1);
        id_rv_all_class.setNestedScrollingEnabled(false);

        webViewSetting(id_wv_events_context_style1);
        webViewSetting(id_wv_events_context_style2);
    }

    public void webViewSetting(WebView webView) {
        // Applied to both content WebViews before any HTML is loaded. JavaScript, pop-up windows
        // and DOM storage are enabled for the server-supplied event HTML.
        WebSettings WebSettings = webView.getSettings();
        WebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        WebSettings.setJavaScriptEnabled(true);
        WebSettings.setLoadWithOverviewMode(true); //自适应屏幕
        WebSettings.setAppCacheEnabled(true); // 允许缓存
        WebSettings.setDomStorageEnabled(true); //开启 DOM storage API 功能
        WebSettings.setLoadsImagesAutomatically(true); //加载网页中的图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上开启混合模式加载
            WebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    private void intentData() {
        // The three requests start together and may return in any order. Only the detail response
        // fills the fields that rendering and purchase need; the coupon response only sets coupon,
        // and the comment response only fills the comment block.
        Intent intent = getIntent();
        mActivityId = intent.getStringExtra("activityId");
        source = intent.getStringExtra("source");
        LogUtils.e("EventsHome", "活动ID－－－－－" + mActivityId);
        // The share URL is fixed here from the Intent id and the stored mechanism id. The
        // "&group_id=" and "&share_uid=" pieces go to AppUtils.getShareHomePage separately, and
        // the URL is not rebuilt when the detail parse replaces mActivityId.
        mShare_url = AppUtils.getShareHomePage(this,"activity/detail?id=" + mActivityId + "&shop_id="
                + SharedPreferencesUtil.getMechanismId(this)
                + "&group_id=", "&share_uid=");
        initActivesDetailGet();
        initPayUseCoupon();
        initEventsComments();
    }

    private void initPayUseCoupon() {
        Map<String, Object> parameters;
        final Novate novate;
        parameters = new HashMap();
        // Runs only for a logged-in user with a non-empty token. It is called at start-up before
        // any class is chosen, on each class tap and single-class auto-select, and on every
        // EventState; each 200 response with data overwrites coupon.
        if(!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCookie(false)
                    .addCache(false)
                    .build();

            Subscription subscription = novate.get("/v1/ucentor/coupons/usable/3/mechanism_id/"
                    + SharedPreferencesUtil.getMechanismId(this)
                    + "/" + mActivityId + "?activity_class_id=" + mClass_id, parameters, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  使用优惠劵---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        LogUtils.e("--  使用优惠劵---onNext" + result);
                        //解析json数据：
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        if (code == 200) {
                            try {
                                JSONArray dataArray = object.getJSONArray("data");
                                if (dataArray.length() > 0) {
                                    List<OwnCoupon> couponDatas = new ArrayList<>();
                                    for (int j = 0; j < dataArray.length(); j++) {
                                        JSONObject firstObj = dataArray.getJSONObject(j);
                                        OwnCoupon ownCoupon = new OwnCoupon();
                                        ownCoupon.setId(firstObj.getString("id"));
                                        ownCoupon.setName(firstObj.getString("name"));
                                        ownCoupon.setPrice(firstObj.getString("price"));
                                        ownCoupon.setTime_limit(firstObj.getString("time_limit"));
                                        ownCoupon.setStart_time(firstObj.getString("start_time"));
                                        ownCoupon.setEnd_time(firstObj.getString("end_time"));
                                        ownCoupon.setPrice_limit(firstObj.getString("price_limit"));
                                        ownCoupon.setFull_price(firstObj.getString("full_price"));
                                        ownCoupon.setMechanism_id(firstObj.getString("mechanism_id"));
                                        ownCoupon.setIssue(firstObj.getString("issue"));
                                        ownCoupon.setType(firstObj.getString("type"));

                                        couponDatas.add(ownCoupon);
                                    }

                                    // Only the first coupon's price is kept, in server order. For
                                    // example, data with prices "20" then "50" leaves coupon =
                                    // "20"; an empty array or non-200 code leaves the previous
                                    // value.
                                    coupon = couponDatas.get(0).getPrice();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            RxApiManager.get().add("events", subscription);
        }
    }

    //期数
    private void initAllTime() {
        // Sizing is posted to the list's message queue. With more than three periods the list is
        // clamped to 130 dp and the expand toggle appears; otherwise the list wraps its content.
        id_rv_all_time.post(new Runnable() {
            @Override
            public void run() {
                expandView.setVisibility(mDatas.size() > 3 ? View.VISIBLE : View.GONE);
                id_tv_expand_ehd.setVisibility(mDatas.size() > 3 ? View.VISIBLE : View.GONE);
                if (mDatas.size() > 3) {
                    maxDescribeLine = 130;
                    findViewById(R.id.id_ll_time_details_ehd).setVisibility(View.VISIBLE);
                    id_rv_all_time.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(EventsHomeDetailsActivity.this, maxDescribeLine)));
                } else {
                    findViewById(R.id.id_ll_time_details_ehd).setVisibility(View.GONE);
                    id_rv_all_time.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }

        });
        // The toggle keeps its own isExpand flag, starting false. Expanding targets 45 dp per
        // period (40 row plus 5 gap), so 5 periods give 225 dp, and collapsing returns to 130 dp;
        // the arrow turns 180 degrees over 350 ms and setFillAfter holds the turned state.
        findViewById(R.id.id_ll_time_details_ehd).setOnClickListener(new View.OnClickListener() {
            boolean isExpand;

            @Override
            public void onClick(View v) {
                isExpand = !isExpand;
                id_rv_all_time.clearAnimation();
                if (isExpand) {
                    final RotateAnimation animation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(350);
                    animation.setFillAfter(true);
                    expandView.startAnimation(animation);
                    id_tv_expand_ehd.setText("收起");
                    maxDescribeLine = mDatas.size() * 40 + mDatas.size() * 5;
                } else {
                    final RotateAnimation animation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(350);
                    animation.setFillAfter(true);
                    expandView.startAnimation(animation);
                    id_tv_expand_ehd.setText("展开");
                    maxDescribeLine = 130;
                }
                // Each frame of this 350 ms animation sets the list straight to the target height
                // rather than interpolating between heights. A target of 0 falls back to wrap
                // content.
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        if (maxDescribeLine == 0) {
                            id_rv_all_time.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        } else {
                            id_rv_all_time.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(EventsHomeDetailsActivity.this, maxDescribeLine)));
                        }
                    }
                };
                animation.setDuration(350);
                id_rv_all_time.startAnimation(animation);
            }
        });

        // initAllTimeEvent must come after the adapter is created, because it attaches the period
        // click listener to mAdapter.
        mAdapter = new EventsAllTimeAdapter(this, mDatas, 1);
        mAdapter.notifyDataSetChanged();
        id_rv_all_time.setAdapter(mAdapter);
        initAllTimeEvent();
    }

    //班型
    private void initAllClass(String is_vip, String is_charge) {
        // Same scheme as the period list but with 65 dp per class (60 row plus 5 gap), and with an
        // explicit height even for three or fewer. Two classes get 130 dp; more than three start
        // at 130 dp with the toggle visible.
        id_rv_all_class.post(new Runnable() {
            @Override
            public void run() {
                expand_class_view_ehd.setVisibility(mEventsClassDatas.size() > 3 ? View.VISIBLE : View.GONE);
                id_tv_class_expand_ehd.setVisibility(mEventsClassDatas.size() > 3 ? View.VISIBLE : View.GONE);

                LogUtils.e("EventsHome", "size---" + mEventsClassDatas.size());
                if (mEventsClassDatas.size() > 3) {
                    maxClassDescribeLine = 130;
                    findViewById(R.id.id_ll_class_details_ehd).setVisibility(View.VISIBLE);
                } else {
                    maxClassDescribeLine = mEventsClassDatas.size() * 60 + mEventsClassDatas.size() * 5;
                    findViewById(R.id.id_ll_class_details_ehd).setVisibility(View.GONE);
                }
                id_rv_all_class.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(EventsHomeDetailsActivity.this, maxClassDescribeLine)));
            }
        });
        // Expanding sets 65 dp per class, so 6 classes give 390 dp. Collapsing returns to 130 dp
        // with the arrow rotated back.
        findViewById(R.id.id_ll_class_details_ehd).setOnClickListener(new View.OnClickListener() {
            boolean isExpand;

            @Override
            public void onClick(View v) {
                isExpand = !isExpand;
                id_rv_all_class.clearAnimation();
                if (isExpand) {
                    final RotateAnimation animation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(350);
                    animation.setFillAfter(true);
                    expand_class_view_ehd.startAnimation(animation);
                    id_tv_class_expand_ehd.setText("收起");
                    maxClassDescribeLine = mEventsClassDatas.size() * 60 + mEventsClassDatas.size() * 5;
                } else {
                    final RotateAnimation animation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(350);
                    animation.setFillAfter(true);
                    expand_class_view_ehd.startAnimation(animation);
                    id_tv_class_expand_ehd.setText("展开");
                    maxClassDescribeLine = 130;
                }
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        if (maxClassDescribeLine == 0) {
                            id_rv_all_class.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        } else {
                            id_rv_all_class.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(EventsHomeDetailsActivity.this, maxClassDescribeLine)));
                        }
                    }
                };
                animation.setDuration(350);
                id_rv_all_class.startAnimation(animation);
            }
        });

        // is_vip and is_charge come straight from the detail JSON and go only to this adapter.
        // initAllClassEvent needs this adapter to exist before it can attach the three item
        // listeners.
        mEventsClassAdapter = new EventsAllClassAdapter(this, mEventsClassDatas, is_vip, is_charge, 1);
        mEventsClassAdapter.notifyDataSetChanged();
        id_rv_all_class.setAdapter(mEventsClassAdapter);
        initAllClassEvent();
    }

    /**
     * 期数点击事件
     */
    private int thisSelectPosition;

    private void initAllTimeEvent() {
        // A period tap stores the index, period id, stage and time hint, then refreshes the
        // class-count line and the stock checks for that period and redraws the class list.
        // thisSelectPosition starts at 0, so until a period is tapped the class path reads period
        // 0.
        mAdapter.setOnItemClickListener((v, pos) -> {
            mAdapter.clearSelection(pos);
            mAdapter.notifyDataSetChanged();

            thisSelectPosition = pos;
            String start_time = mDatas.get(pos).getStart_time();
            String end_time = mDatas.get(pos).getEnd_time();
            String city = mDatas.get(pos).getCity();
            mTimeId = mDatas.get(pos).getId();
            stage = mDatas.get(pos).getStage();
            if (TextUtils.isEmpty(city)) {
                mTimeHint = start_time + " - " + end_time;
            } else {
                mTimeHint = start_time + " - " + end_time + "  " + city;
            }

            isShowThisSelectClass();
            initParticipateNum(thisSelectPosition);
            mEventsClassAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 班型点击事件
     */
    private void initAllClassEvent() {
        // A class tap copies the class id, eligibility, prices and name into the selection fields.
        // It then refreshes counts and stock for the current period, reloads the coupon for the
        // new class id, and picks mPrice by mIsVip.
        mEventsClassAdapter.setOnItemOneClickListener((v, pos) -> {
            mEventsClassAdapter.clearSelection(pos);
            mEventsClassAdapter.notifyDataSetChanged();

            mClass_id = mEventsClassDatas.get(pos).getClass_id();
            can_join = mEventsClassDatas.get(pos).getCan_join();
            condition = mEventsClassDatas.get(pos).getCondition();
            mNormal_price = mEventsClassDatas.get(pos).getNormal_price();
            mVip_price = mEventsClassDatas.get(pos).getVip_price();
            mCost_price = mEventsClassDatas.get(pos).getCost_price();
            mClass_name = mEventsClassDatas.get(pos).getClass_name();

            isShowThisSelectClass();
            initParticipateNum(thisSelectPosition);
            initPayUseCoupon();
            if (mIsVip.equals("0")) {
                mPrice = mNormal_price;
            } else {
                mPrice = mVip_price;
            }
        });

        // The other two item listeners open the gift popup and the discount popup, anchored at the
        // tapped view.
        mEventsClassAdapter.setOnItemListener((v, pos) -> initActivityGift(v, pos));

        mEventsClassAdapter.setOnItemClickListener((v, pos) -> initActivityDiscount(v, pos));
    }

    /**
     * 显示所选类型的人数
     */
    private void isShowThisSelectClass() {
        // Shows "此类型人数：apply/num" for the class in mClass_id within the chosen period; apply_num
        // "8" and num "20" give "此类型人数：8/20". The line is hidden when counts are off (2), the
        // period has no stage classes, no class matches, or num is empty. A num of 0 or less
        // leaves the line's visibility unchanged.
        if (mIs_show_join_num == 2) {
            id_tv_class_ehd.setVisibility(View.GONE);
        }
        else {
            if (mDatas.get(thisSelectPosition).getStageClass() == null) {
                id_tv_class_ehd.setVisibility(View.GONE);
            } else {
                EventStageClass esc = returnShowThisClass(mDatas.get(thisSelectPosition).getStageClass());
                if (esc == null) {
                    id_tv_class_ehd.setVisibility(View.GONE);
                } else {
                    String apply_num = esc.getApply_num();
                    String num = esc.getNum();

                    if (TextUtils.isEmpty(num)) {
                        id_tv_class_ehd.setVisibility(View.GONE);
                    } else {
                        if (Integer.parseInt(num) > 0) {
                            id_tv_class_ehd.setVisibility(View.VISIBLE);
                            id_tv_class_ehd.setText("此类型人数："+apply_num + "/" + num);
                        }
                    }
                }
            }
        }
    }

    private EventStageClass returnShowThisClass(List<EventStageClass> typeData) {
        // Linear search that returns the first stage class whose class_id equals mClass_id, or
        // null. While mClass_id is unset no entry matches, and every entry's class_id must be
        // non-null because equals is called on it.
        for (int i = 0; i < typeData.size(); ++i) {
            if (typeData.get(i).getClass_id().equals(mClass_id)) {
                return typeData.get(i);
            }
        }

        return null;
    }

    //    活动礼包弹出框
    public void initActivityGift(View v, int position) {
        final View contentView = LayoutInflater.from(EventsHomeDetailsActivity.this).inflate(R.layout.pop_activity_gift, null);

        TextView id_tv_gift_check = (TextView) contentView.findViewById(R.id.id_tv_gift_check);
        TextView id_tv_give_identity = (TextView) contentView.findViewById(R.id.id_tv_give_identity);
        TextView id_tv_give_coupon_number = (TextView) contentView.findViewById(R.id.id_tv_give_coupon_number);
        RelativeLayout id_rl_gift_buy = (RelativeLayout) contentView.findViewById(R.id.id_rl_gift_buy);
        RecyclerView id_rv_coupon_list = (RecyclerView) contentView.findViewById(R.id.id_rv_coupon_list);
        //初始化布局管理器
        id_rv_coupon_list.setLayoutManager(new LinearLayoutManager(EventsHomeDetailsActivity.this));

        // The popup shows "买一赠N" only when is_give is "1", the granted identity only when
        // give_agent_name is set, and the coupon count and list only when coupon_data is
        // non-empty. An empty is_give leaves the gift row at its layout default.
        String is_give = mEventsClassDatas.get(position).getIs_give();
        String give_num = mEventsClassDatas.get(position).getGive_num();
        String give_agent_name = mEventsClassDatas.get(position).getGive_agent_name();
        List<EventStageClass> coupon_data = mEventsClassDatas.get(position).getCoupon_data();

        if (!TextUtils.isEmpty(is_give)) {
            if (is_give.equals("1")) {
                id_rl_gift_buy.setVisibility(View.VISIBLE);
                id_tv_gift_check.setText("买一赠" + give_num);
            }
            else {
                id_rl_gift_buy.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(give_agent_name)) {
            id_tv_give_identity.setText("赠送“" + give_agent_name + "”身份");
        }
        else {
            id_tv_give_identity.setVisibility(View.GONE);
        }

        if (coupon_data != null && coupon_data.size() > 0) {
            id_tv_give_coupon_number.setText("赠送优惠券" + coupon_data.size() + "张");

            //设置适配器
            GiveCouponAdapter adapter = new GiveCouponAdapter(EventsHomeDetailsActivity.this, coupon_data);
            id_rv_coupon_list.setAdapter(adapter);
        }
        else {
            id_tv_give_coupon_number.setVisibility(View.GONE);
            id_rv_coupon_list.setVisibility(View.GONE);
        }

        //声明一个弹出框
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //测量contentView的高度
        contentView.measure(0, 0);
        // The natural height comes from measure(0, 0), which passes unspecified specs. It is
        // needed before showing because the popup is placed above the tapped view.
        int popupHeight = contentView.getMeasuredHeight();

        //得到按钮所在的位置，以此来确定弹出框的位置
        int[] location = new int[2];
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击其它地方消失
        popupWindow.setOutsideTouchable(true);
        //设置可以获取焦点
        popupWindow.setFocusable(true);

        v.getLocationOnScreen(location);
        // x is 0 and y is the anchor's top on screen minus the popup height, so the popup's bottom
        // meets the view's top. A view at 900 px with a 300 px popup opens at 600 px.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, location[1] - popupHeight);
    }

    //活动优惠弹出框
    public void initActivityDiscount(View v, int position) {
        final View contentView = LayoutInflater.from(EventsHomeDetailsActivity.this).inflate(R.layout.pop_activity_discount, null);

        TextView id_tv_discount_title = (TextView) contentView.findViewById(R.id.id_tv_discount_title);

        String agent_give_this_type = mEventsClassDatas.get(position).getAgent_give_this_type();
        String class_name = mEventsClassDatas.get(position).getClass_name();
        String agent_give_this_activity = mTeacherEvents.getAgent_give_this_activity();
        // A named class uses its own agent_give_this_type. An empty name, as in the synthetic
        // class built when the detail has no activity_class, falls back to the activity-level
        // agent_give_this_activity. Positioning follows initActivityGift.
        if (!TextUtils.isEmpty(class_name)) {
            id_tv_discount_title.setText("购买" + agent_give_this_type + "赠送该活动【" + class_name + "】学习权限");
        }
        else {
            id_tv_discount_title.setText("购买" + agent_give_this_activity + "赠送该活动");
        }

        //声明一个弹出框
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //测量contentView的高度
        contentView.measure(0, 0);
        int popupHeight = contentView.getMeasuredHeight();

        //得到按钮所在的位置，以此来确定弹出框的位置
        int[] location = new int[2];
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击其它地方消失
        popupWindow.setOutsideTouchable(true);
        //设置可以获取焦点
        popupWindow.setFocusable(true);

        v.getLocationOnScreen(location);
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, location[1] - popupHeight);
    }

    /**
     * 活动详情
     */
    private void initActivesDetailGet() {
        // Offline, only a toast is shown and the loading overlay stays visible. Once parsed, any
        // response, 200 or not, ends with AppUtils.getPaymentBatch for the current mActivityId.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err,
                    getResources().getColor(R.color.toast_color_error));

            return;
        }
        Map<String, Object> parameters;
        final Novate novate;
        parameters = new HashMap();
        novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_V2)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        // This is the only request here on the v2 base path. source is appended to the query as
        // given in the Intent.
        Subscription subscription = novate.get("actives/detail/" + mActivityId + "?source=" + source, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  活动详情---onError" + e);

                if (view_load_events != null) {
                    view_load_events.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  活动详情---onNext" + result);
                    //解析json数据：
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");

                    // The loading overlay is hidden 300 ms after any parsed response, including
                    // error codes; onError hides it at once.
                    new Handler().postDelayed(() -> {
                        if (view_load_events != null) {
                            view_load_events.setVisibility(View.GONE);
                        }
                    }, 300);

                    // A 404 closes the page through onBackPressed, which also cancels the other
                    // "events" requests, and then toasts the server message. Data is read only for
                    // code 200.
                    if (code == 404) {
                        onBackPressed();
                        String message = object.getString("message");
                        ToastUtil.showCustomToast(EventsHomeDetailsActivity.this, message, getResources().getColor(R.color.toast_color_error));
                    }
                    if (code == 200) {
                        itemObj = object.getJSONObject("data");

                        // Share fields are read for every activity version. setShareContent falls
                        // back to the title and mechanism texts when they are empty.
                        share_title = itemObj.getString("share_title");
                        share_subheading = itemObj.getString("share_subheading");
                        share_thumb = itemObj.getString("share_thumb");

                        mTitle = itemObj.getString("title");
                        mTeacherEvents = new TeacherEvents();

                        mTeacherEvents.setActivity_version(itemObj.getInt("activity_version"));
                        mTeacherEvents.setContent(itemObj.getString("content"));
                        mTeacherEvents.setButton_name(itemObj.getString("button_name"));
                        mTeacherEvents.setIs_joined(itemObj.getInt("is_joined"));
                        mTeacherEvents.setIs_poster(itemObj.getString("is_poster"));
                        mTeacherEvents.setDelivery_area_status(itemObj.getInt("delivery_area_status"));
                        mTeacherEvents.setDelivery_area_title(itemObj.getString("delivery_area_title"));
                        mTeacherEvents.setDelivery_area_subtitle(itemObj.getString("delivery_area_subtitle"));
                        mTeacherEvents.setDelivery_area_button(itemObj.getString("delivery_area_button"));
                        //课件资料
                        JSONObject materialObj = itemObj.optJSONObject("material");
                        if (materialObj != null) {
                            mTeacherEvents.setMaterial_id(materialObj.getString("id"));
                            mTeacherEvents.setMaterial_title(materialObj.getString("title"));
                            mTeacherEvents.setMaterial_type(materialObj.getString("type"));
                            mTeacherEvents.setMaterial_content(materialObj.getString("content"));
                        }

                        activity_version = mTeacherEvents.getActivity_version();
                        // Only version 1 parses the full field set, the periods and the class
                        // types. Other versions keep the common fields above and render through
                        // initEventStyleData.
                        if (activity_version == 1) {
                            mTeacherEvents.setId(itemObj.getString("id"));
                            mTeacherEvents.setTeacher_id(itemObj.getString("teacher_id"));
                            mTeacherEvents.setMechanism_id(itemObj.getString("mechanism_id"));
                            mTeacherEvents.setTitle(itemObj.getString("title"));
                            mTeacherEvents.setThumb(itemObj.getString("thumb"));
                            mTeacherEvents.setStart_time(itemObj.optString("start_time"));
                            mTeacherEvents.setEnd_time(itemObj.optString("end_time"));
                            mTeacherEvents.setExpire_time(itemObj.optString("expire_time"));
                            mTeacherEvents.setNormal_price(itemObj.getString("normal_price"));
                            mTeacherEvents.setVip_price(itemObj.getString("vip_price"));
                            mTeacherEvents.setPhone(itemObj.getString("phone"));
                            mTeacherEvents.setIs_charge(itemObj.getString("is_charge"));
                            mTeacherEvents.setTime_limit(itemObj.optString("time_limit"));
                            mTeacherEvents.setShare_url(itemObj.getString("share_url"));
                            mTeacherEvents.setIs_expire(itemObj.getString("is_expire"));
                            mTeacherEvents.setActivity_type(itemObj.getString("activity_type"));
                            mTeacherEvents.setIs_vip(itemObj.getString("is_vip"));
                            mTeacherEvents.setCost_name(itemObj.getString("cost_name"));
                            mTeacherEvents.setIs_give_goods(itemObj.optString("is_give_goods"));
                            mTeacherEvents.setIs_show_join_num(itemObj.getString("is_show_join_num"));
                            mTeacherEvents.setExpire_days(itemObj.getString("expire_days"));
                            mTeacherEvents.setPropagate(itemObj.getString("propagate"));
                            mTeacherEvents.setIs_ranking(itemObj.getString("is_ranking"));
                            mTeacherEvents.setDesc(itemObj.getString("desc"));
                            mTeacherEvents.setJoin_total(itemObj.getString("join_total"));
                            mTeacherEvents.setAgent_give_this_activity(itemObj.optString("agent_give_this_activity"));
                            mTeacherEvents.setActivity_discount_price(itemObj.optString("activity_discount_price"));

                            // From here the parsed values become the Activity's own state.
                            // mActivityId switches to the server's id, which later requests and
                            // extras use.
                            mActivityId = mTeacherEvents.getId();
                            mThumb = mTeacherEvents.getThumb();
                            mTitle = mTeacherEvents.getTitle();
                            mContent = mTeacherEvents.getContent();
                            mEventsType = mTeacherEvents.getTime_limit();
                            mPhone = mTeacherEvents.getPhone();
                            mIsVip = mTeacherEvents.getIs_vip();
                            is_poster = mTeacherEvents.getIs_poster();
                            mIs_give_good = Integer.parseInt(mTeacherEvents.getIs_give_goods());
                            mIs_show_join_num = Integer.parseInt(mTeacherEvents.getIs_show_join_num());

                            //期数
                            is_stage = itemObj.getInt("is_stage");
                            // is_stage chooses whether mDatas gets one synthetic period built from
                            // top-level fields (0) or one entry per activity_stage item.
                            mDatas = new ArrayList<>();
                            if (is_stage == 0) {
                                EventsAllTime eventsAllTime = new EventsAllTime();
                                // initEventsPurchase rejects the id "0" as "已过期" only for a
                                // staged activity, so for a time-limited activity without periods
                                // this synthetic id passes the purchase path.
                                eventsAllTime.setId("0");
                                eventsAllTime.setStage("1");
                                eventsAllTime.setStart_time(itemObj.optString("start_time"));
                                eventsAllTime.setEnd_time(itemObj.optString("end_time"));
                                eventsAllTime.setApply_num(itemObj.getString("apply_num"));
                                eventsAllTime.setNum(itemObj.getString("num"));
                                eventsAllTime.setCity(itemObj.getString("city"));

                                mDatas.add(eventsAllTime);
                                // For an unstaged activity the period section is titled "类型" and
                                // the class title is hidden.
                                id_tv_time_title.setText("类型");
                                id_tv_class_title.setVisibility(View.GONE);
                            } else {
                                JSONArray dataArray = itemObj.optJSONArray("activity_stage");
                                // A staged activity with no activity_stage entries leaves mDatas
                                // empty. initAllTime is then skipped and initParticipateNum finds
                                // no period to check.
                                if (dataArray != null && dataArray.length() > 0) {
                                    id_tv_time_title.setText("期数");
                                    id_tv_class_title.setVisibility(View.VISIBLE);
                                    for (int j = 0; j < dataArray.length(); j++) {
                                        JSONObject firstObj = dataArray.getJSONObject(j);
                                        EventsAllTime eventsAllTime = new EventsAllTime();
                                        eventsAllTime.setId(firstObj.getString("id"));
                                        eventsAllTime.setStage(firstObj.getString("stage"));
                                        eventsAllTime.setStart_time(firstObj.getString("start_time"));
                                        eventsAllTime.setEnd_time(firstObj.getString("end_time"));
                                        eventsAllTime.setApply_num(firstObj.getString("apply_num"));
                                        eventsAllTime.setNum(firstObj.getString("num"));
                                        eventsAllTime.setCity(firstObj.getString("city"));

                                        mDatas.add(eventsAllTime);

                                        //stageClass
                                        mStageClassDatas = new ArrayList<>();
                                        // Each period gets a fresh list, so its stage classes stay
                                        // attached to it through setStageClass.
                                        JSONArray stageClassArray = firstObj.optJSONArray("stageClass");
                                        if (stageClassArray != null && stageClassArray.length() > 0) {
                                            for (int a = 0; a < stageClassArray.length(); a++) {
                                                JSONObject classObj = stageClassArray.getJSONObject(a);
                                                EventStageClass esc = new EventStageClass();
                                                esc.setClass_id(classObj.getString("class_id"));
                                                esc.setNum(classObj.getString("num"));
                                                esc.setApply_num(classObj.getString("apply_num"));
                                                esc.setStage_id(classObj.getString("stage_id"));

                                                mStageClassDatas.add(esc);

                                                // Two periods whose classes applied 3 and 4, and 5,
                                                // add 12 to mOccupiedNum. The sum spans every period
                                                // and class.
                                                int applyNum = Integer.parseInt(classObj.getString("apply_num"));
                                                mOccupiedNum += applyNum;
                                            }

                                            eventsAllTime.setStageClass(mStageClassDatas);
                                        }
                                    }
                                }
                            }
                            // initAllTime runs only when at least one period exists.
                            if (mDatas != null && mDatas.size() > 0) {
                                initAllTime();
                            }
                            // A single period is auto-selected: its id, stage and hint are stored,
                            // and both thisSelectPosition and the adapter point at 0. With several
                            // periods the stock check still runs for position 0, without marking
                            // any adapter selection.
                            if (mDatas != null && mDatas.size() == 1) {
                                String start_time = mDatas.get(0).getStart_time();
                                String end_time = mDatas.get(0).getEnd_time();
                                String city = mDatas.get(0).getCity();

                                mTimeId = mDatas.get(0).getId();
                                stage = mDatas.get(0).getStage();
                                // The hint is set only when both times are present; otherwise
                                // mTimeHint keeps its previous value.
                                if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
                                    if (TextUtils.isEmpty(city)) {
                                        mTimeHint = start_time + " - " + end_time;
                                    } else {
                                        mTimeHint = start_time + " - " + end_time + "  " + city;
                                    }
                                }

                                thisSelectPosition = 0;
                                mAdapter.selectedPosition = 0;
                                isShowThisSelectClass();
                                initParticipateNum(thisSelectPosition);
                            } else {
                                initParticipateNum(0);
                            }

                            //班型
                            mEventsClassDatas = new ArrayList<>();
                            // Class types go into new TeacherEvents objects. The local variable
                            // named mTeacherEvents shadows the field, so the activity-level object
                            // is not touched.
                            JSONArray dataArray = itemObj.optJSONArray("activity_class");
                            if (dataArray != null && dataArray.length() > 0) {
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject classObj = dataArray.getJSONObject(i);
                                    TeacherEvents mTeacherEvents = new TeacherEvents();

                                    mTeacherEvents.setClass_name(classObj.getString("class_name"));
                                    mTeacherEvents.setNormal_price(classObj.getString("normal_price"));
                                    mTeacherEvents.setVip_price(classObj.getString("vip_price"));
                                    mTeacherEvents.setClass_id(classObj.getString("class_id"));
                                    mTeacherEvents.setCost_price(classObj.getString("cost_price"));
                                    mTeacherEvents.setCondition(classObj.getString("condition"));
                                    mTeacherEvents.setCan_join(classObj.getString("can_join"));

                                    mTeacherEvents.setIs_give(classObj.getString("is_give"));
                                    mTeacherEvents.setClass_description(classObj.getString("class_description"));
                                    mTeacherEvents.setCoupon(classObj.getInt("coupon"));
                                    mTeacherEvents.setGive_num(classObj.getString("give_num"));

                                    mTeacherEvents.setDiscount_price(classObj.getString("discount_price"));
                                    mTeacherEvents.setIs_have_giveway(classObj.getInt("is_have_giveway"));
                                    mTeacherEvents.setAgent_give_this_type(classObj.getString("agent_give_this_type"));
                                    mTeacherEvents.setGive_agent_name(classObj.getString("give_agent_name"));

                                    JSONArray dataArray1 = classObj.optJSONArray("coupon_data");
                                    if (dataArray1 != null && dataArray1.length() > 0) {
                                        List<EventStageClass> couponDatas = new ArrayList<>();
                                        for (int j = 0; j < dataArray1.length(); j++) {
                                            JSONObject dataObj = dataArray1.getJSONObject(j);

                                            EventStageClass ownCoupon = new EventStageClass();
                                            ownCoupon.setId(dataObj.getString("id"));
                                            ownCoupon.setType(dataObj.getString("type"));
                                            ownCoupon.setPrice(dataObj.getString("price"));
                                            ownCoupon.setFull_price(dataObj.getString("full_price"));
                                            ownCoupon.setGoods_name(dataObj.getString("goods_name"));

                                            couponDatas.add(ownCoupon);
                                        }

                                        mTeacherEvents.setCoupon_data(couponDatas);
                                    }

                                    mEventsClassDatas.add(mTeacherEvents);
                                }

                                // initAllClass runs after the list is complete so its posted
                                // sizing sees the final count.
                                initAllClass(itemObj.getString("is_vip"), itemObj.getString("is_charge"));
                                // A single class is auto-selected exactly as a tap would do it,
                                // including the coupon reload and the mPrice choice. With several
                                // classes only the period-0 stock check runs.
                                if (mEventsClassDatas.size() == 1) {
                                    mCost_price = mEventsClassDatas.get(0).getCost_price();
                                    mClass_name = mEventsClassDatas.get(0).getClass_name();
                                    mNormal_price = mEventsClassDatas.get(0).getNormal_price();
                                    mVip_price = mEventsClassDatas.get(0).getVip_price();

                                    mClass_id = mEventsClassDatas.get(0).getClass_id();
                                    can_join = mEventsClassDatas.get(0).getCan_join();
                                    condition = mEventsClassDatas.get(0).getCondition();
                                    mEventsClassAdapter.selectedPosition = 0;

                                    isShowThisSelectClass();
                                    initParticipateNum(thisSelectPosition);
                                    initPayUseCoupon();
                                    if (mIsVip.equals("0")) {
                                        mPrice = mNormal_price;
                                    } else {
                                        mPrice = mVip_price;
                                    }
                                } else {
                                    initParticipateNum(0);
                                }
                            } else {
                                // Without activity_class, one synthetic class with empty name, id
                                // and cost price stands for the whole activity, so the list still
                                // shows one row with activity prices. Its empty class id lets
                                // initEventsPurchase skip the "请选择类型" check, and mClass_id stays
                                // unset.
                                TeacherEvents mTeacherEvents = new TeacherEvents();

                                mTeacherEvents.setClass_name("");
                                mTeacherEvents.setClass_id("");
                                mTeacherEvents.setCost_price("");
                                mTeacherEvents.setNormal_price(itemObj.getString("normal_price"));
                                mTeacherEvents.setVip_price(itemObj.getString("vip_price"));
                                mTeacherEvents.setActivity_discount_price(itemObj.getString("activity_discount_price"));
                                mTeacherEvents.setAgent_give_this_type(itemObj.getString("agent_give_this_activity"));
                                mEventsClassDatas.add(mTeacherEvents);

                                initAllClass(itemObj.getString("is_vip"), itemObj.getString("is_charge"));

                                mNormal_price = itemObj.getString("normal_price");
                                mVip_price = itemObj.getString("vip_price");
                                if (mIsVip.equals("0")) {
                                    mPrice = mNormal_price;
                                } else {
                                    mPrice = mVip_price;
                                }
                            }

                            // Rendering runs through runOnUiThread after every field above has
                            // been set. Version 1 shows the style-one container and hides the
                            // other.
                            runOnUiThread(() -> {
                                id_view_events_context_style1.setVisibility(View.VISIBLE);
                                id_view_events_context_style2.setVisibility(View.GONE);

                                initEventData();
                            });
                        }
                        else {
                            runOnUiThread(() -> {
                                id_view_events_context_style1.setVisibility(View.GONE);
                                id_view_events_context_style2.setVisibility(View.VISIBLE);

                                initEventStyleData();
                            });
                        }
                    }
                    //部分付款
                    AppUtils.getPaymentBatch(EventsHomeDetailsActivity.this,"activity", mActivityId);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        RxApiManager.get().add("events", subscription);
    }

    //活动评论
    private void initEventsComments() {
        // Requests a limited comment list (is_limit=1). Each loop pass replaces mEventsComment, so
        // the block shows the last item of the returned array; an empty or missing item array
        // hides the block.
        Map<String, Object> parameters;
        final Novate novate;
        parameters = new HashMap();
        novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();

        Subscription subscription = novate.get("/v1/activity-comments/list/" + mActivityId + "?is_limit=1", parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  获取活动评价列表---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  获取活动评价列表---onNext" + result);
                    //解析json数据：
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");

                    if (code == 200) {
                        JSONObject dataObject = object.getJSONObject("data");
                        JSONArray dataArray = dataObject.optJSONArray("item");
                        if (dataArray != null && dataArray.length() > 0) {
                            id_ll_comment_ehd.setVisibility(View.VISIBLE);
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject firstObj = dataArray.getJSONObject(i);

                                mEventsComment = new EventsComment();
                                mEventsComment.setFrom_uid(firstObj.getString("from_uid"));
                                mEventsComment.setContent(firstObj.getString("content"));
                                mEventsComment.setImage(firstObj.optString("image"));
                                mEventsComment.setComment_id(firstObj.getString("comment_id"));
                                mEventsComment.setIs_love(firstObj.getString("is_love"));
                                mEventsComment.setCreated_at(firstObj.getString("created_at"));
                                mEventsComment.setComment_num(firstObj.optString("comment_num"));
                                mEventsComment.setLove_num(firstObj.getString("love_num"));

                                // member is optional. Without it the nickname stays empty and
                                // initCommentData shows "匿名用户".
                                JSONObject searchMemberObject = firstObj.optJSONObject("member");
                                if (searchMemberObject != null) {
                                    mEventsComment.setMember_nickname(searchMemberObject.getString("nickname"));
                                    mEventsComment.setMember_avatar(searchMemberObject.getString("avatar"));
                                }
                            }

                            initCommentData();
                        } else {
                            id_ll_comment_ehd.setVisibility(View.GONE);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        RxApiManager.get().add("events", subscription);
    }

    private void initCommentData() {
        String member_avatar = mEventsComment.getMember_avatar();
        String member_nickname = mEventsComment.getMember_nickname();
        String content = mEventsComment.getContent();
        String image = mEventsComment.getImage();
        String created_at = mEventsComment.getCreated_at();

        // The avatar loads at 60×60 px with no disk cache and shows the placeholder until ready.
        Glide.with(this)
                .load(member_avatar)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(60, 60))
                .into(id_riv_avatar_ec);
        if (TextUtils.isEmpty(member_nickname)) {
            id_tv_nickname_ec.setText("匿名用户");
        }
        else
            id_tv_nickname_ec.setText(member_nickname);

        if (TextUtils.isEmpty(content)) {
            id_tv_title_ec.setVisibility(View.GONE);
        }
        else {
            id_tv_title_ec.setVisibility(View.VISIBLE);
            getLastIndexForLimit(id_tv_title_ec, content);
        }
        id_tv_create_time_ec.setText(created_at);

        //图
        List<NineGrid> list = new ArrayList<>();
        // image holds a JSON array string, and each element's string form becomes one NineGrid
        // entry of type 0. A value with two URLs yields two grid cells; an empty image hides the
        // grid.
        if (!TextUtils.isEmpty(image)) {
            net.sf.json.JSONArray json = net.sf.json.JSONArray.fromObject(image);
            Object[] photos = json.toArray();

            for (Object photo : photos) {
                NineGrid obj = new NineGrid();
                obj.setImage(photo.toString());
                obj.setType(0);
                list.add(obj);
            }
        }

        if (list.size() > 0) {
            id_ngtl_picture_eh.setVisibility(View.VISIBLE);
            // Tapping an image opens ImagePreviewActivity1 with the whole URL list and both
            // positions, using a shared-element transition keyed by the tapped view's transition
            // name. requireNonNull means that view must carry a transition name.
            id_ngtl_picture_eh.setListener((position, imagePosition, url, urlList, view) -> {
                Intent intent = new Intent(this, ImagePreviewActivity1.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("imageList", (Serializable) urlList);
                intent.putExtra("BUNDLE", bundle);
                intent.putExtra("start_item_position", position);
                intent.putExtra("start_item_image_position", imagePosition);
                startActivity(intent,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, Objects.requireNonNull(ViewCompat.getTransitionName(view))).toBundle());
            });
            id_ngtl_picture_eh.setItemPosition(0);
            id_ngtl_picture_eh.setIsShowAll(false);
            id_ngtl_picture_eh.setSpacing(10);
            id_ngtl_picture_eh.setUrlList(list);
        }
        else {
            id_ngtl_picture_eh.setVisibility(View.GONE);
        }
    }

    private void initEventStyleData() {
        // Renders the non-version-1 layout: bottom button, courseware row, poster entry, delivery
        // row and the HTML body in the second WebView.
        button_name = mTeacherEvents.getButton_name();
        mContent = mTeacherEvents.getContent();
        is_poster = mTeacherEvents.getIs_poster();

        String material_id = mTeacherEvents.getMaterial_id();
        String material_title = mTeacherEvents.getMaterial_title();

        int delivery_area_status = mTeacherEvents.getDelivery_area_status();
        String delivery_area_title = mTeacherEvents.getDelivery_area_title();

        //确定底部按钮
        id_fl_bottom_button_eh.setVisibility(View.VISIBLE);
        id_tv_participate.setClickable(true);
        id_tv_see_details.setVisibility(View.GONE);
        id_tv_participate.setVisibility(View.VISIBLE);
        button_name = mTeacherEvents.getButton_name();
        // mIs_give_good is assigned only in the version-1 parse, so here it holds 0, and an empty
        // button_name yields "立即购买".
        if (TextUtils.isEmpty(button_name)) {
            if (mIs_give_good == 1) {
                id_tv_participate.setText("立即预约");
            } else
                id_tv_participate.setText("立即购买");
        } else
            id_tv_participate.setText(button_name);
        //课件资料
        if (!TextUtils.isEmpty(material_id)) {
            id_fl_courseware_style_two.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(material_title)) {
                id_tv_courseware_hint_style_two.setText(material_title);
            }
            id_fl_courseware_style_two.setOnClickListener(v -> {
                intentCourseWare();
            });
        }
        else {
            id_fl_courseware_style_two.setVisibility(View.GONE);
        }
        //海报
        if (!TextUtils.isEmpty(is_poster) && !is_poster.equals("0")) {
            // Any non-empty is_poster other than "0" shows the poster entry.
            id_sl_activity_poster.setVisibility(View.VISIBLE);
        }
        else {
            id_sl_activity_poster.setVisibility(View.GONE);
        }

        // Delivery status 0 hides the delivery row; any other value shows it, with the title when
        // one is given.
        if (delivery_area_status == 0) {
            id_fl_deliver_style_two.setVisibility(View.GONE);
        }
        else {
            id_fl_deliver_style_two.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(delivery_area_title)) {
                id_tv_deliver_hint_style_two.setText(delivery_area_title);
            }
        }

        //活动描述
        String html = "<html><header><style type=\"text/css\"> img{max-width: 100% !important;  height: auto !important;}" +
                "video{max-width: 100% !important;  height: auto !important;}" +
                "body {margin-right:10px;margin-left:10px;}" +
                "</style></header>" + mContent + "</body></html>";
        // mContent is raw HTML from the detail. The wrapper's CSS caps images and videos at the
        // page width with automatic height and adds 10 px side margins.
        id_wv_events_context_style2.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        AppUtils.initRequestLog(EventsHomeDetailsActivity.this, mTitle);
    }

    /**
     * Copied from the detail's is_stage. 0 means a single synthetic period, so initParticipateNum
     * checks that period directly and initEventsPurchase accepts its id "0".
     */
    private int is_stage = 0;

    /**
     * 显示数据
     */
    private void initEventData() {
        // Renders the version-1 layout from mTeacherEvents and the fields set during parsing, then
        // loads the registered-user strip last.
        String join_total = mTeacherEvents.getJoin_total();
        String desc = mTeacherEvents.getDesc();

        String material_id = mTeacherEvents.getMaterial_id();
        String material_title = mTeacherEvents.getMaterial_title();

        if (!TextUtils.isEmpty(mTitle)) {
            id_tv_title_ehd.setText(mTitle);
        }

        //活动描述
        if (!TextUtils.isEmpty(desc)) {
            id_tv_content_ehd.setText(desc);
            id_tv_content_ehd.setVisibility(View.VISIBLE);
        } else {
            id_tv_content_ehd.setVisibility(View.GONE);
        }
        //课件资料
        if (!TextUtils.isEmpty(material_id)) {
            id_ll_course_ware_free_ehd.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(material_title)) {
                id_tv_course_ware_ehd.setText(material_title);
            }
            // material_type 0 labels the row "免费" and anything else "查看"; intentCourseWare
            // branches on the same test.
            if (Integer.parseInt(mTeacherEvents.getMaterial_type()) == 0) {
                id_tv_course_tips_ehd.setText("免费");
            }
            else {
                id_tv_course_tips_ehd.setText("查看");
            }

            id_ll_course_ware_free_ehd.setOnClickListener(v -> {
                intentCourseWare();
            });
        } else {
            id_ll_course_ware_free_ehd.setVisibility(View.GONE);
        }
        // "N人已报名" appears only when join_total is non-zero and mIs_show_join_num is 1; "0", an
        // empty value or counts turned off hide it.
        if (!TextUtils.isEmpty(join_total)) {
            if (Integer.parseInt(join_total) == 0) {
                id_tv_sign_people.setVisibility(View.GONE);
            }
            else {
                if (mIs_show_join_num == 1) {
                    id_tv_sign_people.setVisibility(View.VISIBLE);
                    id_tv_sign_people.setText(join_total + "人已报名");
                }
                else {
                    id_tv_sign_people.setVisibility(View.GONE);
                }
            }
        } else {
            id_tv_sign_people.setVisibility(View.GONE);
        }
        //交付标签
        int delivery_area_status = mTeacherEvents.getDelivery_area_status();
        String delivery_area_title = mTeacherEvents.getDelivery_area_title();

        // Status 0 shows no tabs: the plain divider and the introduction block with the bottom
        // button.
        if (delivery_area_status == 0) {
            //无标签
            id_ll_no_tag_line_ec.setVisibility(View.VISIBLE);
            id_view_events_tag_ec.setVisibility(View.GONE);

            id_view_events_style_one_introduce_ec.setVisibility(View.VISIBLE);
            id_fl_fragment_container_ec.setVisibility(View.GONE);
            id_fl_bottom_button_eh.setVisibility(View.VISIBLE);
        }
        else {
            //有标签
            if (!TextUtils.isEmpty(delivery_area_title)) {
                id_tv_delivery_tag_title_etv.setText(delivery_area_title);
            }
            id_ll_no_tag_line_ec.setVisibility(View.GONE);
            id_view_events_tag_ec.setVisibility(View.VISIBLE);

            id_sd_scroll_view_eh.setOnScrollListener(scrollY -> {
                // changeHeight is the tag row's top plus the widget_size_30 dimension; a top of
                // 800 px with a 90 px dimension pins the tabs once scrollY reaches 890. The parent
                // checks allow one move per crossing, since addView throws when the child already
                // has a parent.
                int changeHeight = id_view_events_tag_ec.getTop() + (int) getResources().getDimension(R.dimen.widget_size_30);
                if (scrollY > 0 && scrollY >= changeHeight) {
                    if (mTopView.getParent() != mTopTabViewLayout) {
                        id_view_events_tag_ec.removeView(mTopView);
                        mTopTabViewLayout.addView(mTopView);
                    }
                } else {
                    if (mTopView.getParent() != id_view_events_tag_ec) {
                        mTopTabViewLayout.removeView(mTopView);
                        id_view_events_tag_ec.addView(mTopView);
                    }
                }
            });

            // A user who has not joined opens on the introduction tab. A joined user opens on the
            // delivery tab, and the fragment is created right away.
            if (mTeacherEvents.getIs_joined() == 0) {
                id_tv_introduce_tag_title_etv.setTextColor(getResources().getColor(R.color.color_333333));
                id_tv_delivery_tag_title_etv.setTextColor(getResources().getColor(R.color.color_666666));
                id_view_introduce_tag_line_etv.setVisibility(View.VISIBLE);
                id_view_delivery_tag_line_etv.setVisibility(View.GONE);

                id_view_events_style_one_introduce_ec.setVisibility(View.VISIBLE);
                id_fl_fragment_container_ec.setVisibility(View.GONE);
                id_fl_bottom_button_eh.setVisibility(View.VISIBLE);
            }
            else {
                id_tv_introduce_tag_title_etv.setTextColor(getResources().getColor(R.color.color_666666));
                id_tv_delivery_tag_title_etv.setTextColor(getResources().getColor(R.color.color_333333));
                id_view_introduce_tag_line_etv.setVisibility(View.GONE);
                id_view_delivery_tag_line_etv.setVisibility(View.VISIBLE);

                id_view_events_style_one_introduce_ec.setVisibility(View.GONE);
                id_fl_fragment_container_ec.setVisibility(View.VISIBLE);
                id_fl_bottom_button_eh.setVisibility(View.GONE);

                establishEventAssociationFragment();
            }
        }

        //海报
        if (!TextUtils.isEmpty(is_poster) && !is_poster.equals("0")) {
            id_sl_activity_poster.setVisibility(View.VISIBLE);
        }
        else {
            id_sl_activity_poster.setVisibility(View.GONE);
        }

        // The cover image loads only when a thumb URL exists, with no disk cache.
        if (!TextUtils.isEmpty(mThumb)) {
            Glide.with(this)
                    .load(mThumb)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    )
                    .into(id_iv_event_cover_ehd);
        }
        // The period section appears only when time_limit is "1".
        if (mEventsType.equals("1")) {
            id_ll_time_ehd.setVisibility(View.VISIBLE);
        }
        else {
            id_ll_time_ehd.setVisibility(View.GONE);
        }

        // Must follow the courseware and sign-up blocks above, because it reads the visibility
        // they just set. The wrapper hides only when both are gone.
        if (id_ll_course_ware_free_ehd.getVisibility() == View.GONE && id_tv_sign_people.getVisibility() == View.GONE) {
            id_fl_course_ware_and_sign_people.setVisibility(View.GONE);
        }
        else {
            id_fl_course_ware_and_sign_people.setVisibility(View.VISIBLE);
        }

        //活动描述
        String html = "<html><header><style type=\"text/css\"> img{max-width: 100% !important;  height: auto !important;}" +
                "video{max-width: 100% !important;  height: auto !important;}" +
                "body {margin-right:10px;margin-left:10px;}" +
                "</style></header>" + mContent + "</body></html>";
        id_wv_events_context_style1.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        AppUtils.initRequestLog(EventsHomeDetailsActivity.this, mTitle);

        initRegistered();
    }

    public void initBatchUnderway(BatchUnderway batchUnderway) {
        // Code 200 swaps the bottom button for a partial-payment banner, style one for version 1
        // and the _ehd banner otherwise; any other code restores the button. expire_status "0"
        // shows the pay-by text, other non-empty values show overdue days in red, and an empty
        // status leaves the texts untouched.
        if (activity_version == 1) {
            if (batchUnderway.getCode() == 200) {
                id_fl_bottom_button_eh.setVisibility(View.GONE);
                id_rl_partial_payment.setVisibility(View.VISIBLE);

                expire_status = batchUnderway.getExpire_status();
                String overdue_day = batchUnderway.getOverdue_day();
                String expire_date = batchUnderway.getExpire_date();
                // order_sn is stored only in this version-1 branch. onClick hands it to
                // PartialDetailedActivity for either banner.
                order_sn = batchUnderway.getOrder_sn();
                if (!TextUtils.isEmpty(expire_status)) {
                    if (expire_status.equals("0")) {
                        if (TextUtils.isEmpty(expire_date)) {
                            id_tv_partial_number.setText("当前产品您选择的是分批付款 暂未付清");
                            id_tv_partial_time.setText("");
                            id_tv_partial_detail.setText("继续支付");
                        }
                        else {
                            id_tv_partial_number.setText("当前产品您选择的是分批付款 暂未付清");
                            id_tv_partial_time.setText("需于 " + expire_date + " 前付清");
                            id_tv_partial_detail.setText("继续支付");
                        }
                    } else {
                        id_tv_partial_number.setText("当前产品的分批付款订单 已逾期");
                        id_tv_partial_time.setTextColor(getResources().getColor(R.color.red_DC302F));
                        id_tv_partial_time.setText("已逾期 " + overdue_day + " 天");
                        id_tv_partial_detail.setText("查看详情");
                    }
                }
            } else {
                id_fl_bottom_button_eh.setVisibility(View.VISIBLE);
                id_rl_partial_payment.setVisibility(View.GONE);
            }
        }
        else {
            if (batchUnderway.getCode() == 200) {
                id_fl_bottom_button_eh.setVisibility(View.GONE);
                id_rl_partial_payment_ehd.setVisibility(View.VISIBLE);

                expire_status = batchUnderway.getExpire_status();
                String overdue_day = batchUnderway.getOverdue_day();
                String expire_date = batchUnderway.getExpire_date();
                if (!TextUtils.isEmpty(expire_status)) {
                    if (expire_status.equals("0")) {
                        id_tv_partial_number_ehd.setText("当前产品您选择的是分批付款 暂未付清");
                        // The second banner also treats the literal text "null" as no date.
                        if (TextUtils.isEmpty(expire_date) || expire_date.equals("null")) {
                            id_tv_partial_time_ehd.setText("");
                        } else
                            id_tv_partial_time_ehd.setText("需于 " + expire_date + " 前付清");
                        id_tv_partial_detail_ehd.setText("继续支付");
                    } else {
                        id_tv_partial_number_ehd.setText("当前产品的分批付款订单 已逾期");
                        id_tv_partial_time_ehd.setTextColor(getResources().getColor(R.color.red_DC302F));
                        id_tv_partial_time_ehd.setText("已逾期 " + overdue_day + " 天");
                        id_tv_partial_detail_ehd.setText("查看详情");
                    }
                }
            } else {
                id_fl_bottom_button_eh.setVisibility(View.VISIBLE);
                id_rl_partial_payment_ehd.setVisibility(View.GONE);
            }
        }
    }

    private void intentCourseWare() {
        // Type 0 material opens CourseWareActivity for anyone. Other types open it only for a
        // joined user; otherwise a toast joins the button's current label with "后可看", for example
        // "立即预约后可看".
        if (Integer.parseInt(mTeacherEvents.getMaterial_type()) == 0) {
            Intent intent2 = new Intent(EventsHomeDetailsActivity.this, CourseWareActivity.class);
            intent2.putExtra("type", "activity");
            intent2.putExtra("id", mActivityId);
            startActivity(intent2);
        } else {
            if (mTeacherEvents.getIs_joined() == 0) {
                String text = id_tv_participate.getText().toString();
                // A label showing one of the "full" messages is replaced by "立即购买", so the toast
                // still names a purchase action.
                if (text.contains("已满 请选择其它")) {
                    text = "立即购买";
                }
                ToastUtil.showCustomToast(EventsHomeDetailsActivity.this, text + "后可看", getResources().getColor(R.color.toast_color_black));
            } else {
                Intent intent = new Intent(EventsHomeDetailsActivity.this, CourseWareActivity.class);
                intent.putExtra("type", "activity");
                intent.putExtra("id", mActivityId);
                startActivity(intent);
            }
        }
    }

    /**
     * 控制库存
     */
    private void initParticipateNum(int position) {
        LogUtils.e("EventsHome", "is_stage---" + is_stage);
        LogUtils.e("EventsHome", "position---" + position);
        // -1 stands for no selection and leaves the button and hints as they are.
        if(position == -1){
            return;
        }

        //确定底部按钮
        id_tv_participate.setClickable(true);
        // The button is reset to visible, clickable and its default text before the stock checks,
        // so a previous "full" state does not carry over to a new selection.
        id_tv_see_details.setVisibility(View.GONE);
        id_tv_participate.setVisibility(View.VISIBLE);
        button_name = mTeacherEvents.getButton_name();
        if (TextUtils.isEmpty(button_name)) {
            if (mIs_give_good == 1) {
                id_tv_participate.setText("立即预约");
            } else
                id_tv_participate.setText("立即购买");
        } else
            id_tv_participate.setText(button_name);

        if (mDatas != null && mDatas.size() > 0) {
            if (is_stage == 0) {
                // For an unstaged activity the single period decides, and num 0 means no limit:
                // num "0" with apply "500" stays open, while num "30" with apply "30" shows
                // "活动人数已满". This path leaves the button clickable.
                mNum = Integer.parseInt(mDatas.get(position).getNum());
                mAppleNum = Integer.parseInt(mDatas.get(position).getApply_num());
                if (Integer.parseInt(mDatas.get(position).getNum()) != 0
                        && Integer.parseInt(mDatas.get(position).getApply_num()) >= Integer.parseInt(mDatas.get(position).getNum())) {
                    id_tv_expire.setText("活动人数已满");
                    id_tv_expire.setVisibility(View.VISIBLE);
                }
                else {
                    id_tv_expire.setVisibility(View.GONE);
                }
            } else {
                //判断stageClass值
                EventStageClass esc = null;
                // For a staged activity the stage class matching mClass_id in this period decides,
                // when one exists.
                if (mDatas.get(position).getStageClass() != null) {
                    esc = returnShowThisClass(mDatas.get(position).getStageClass());
                }
                // Without a matching class the period totals apply, but only once the period list
                // has a selection; a full period disables the button.
                if (esc == null) {
                    if (mAdapter.selectedPosition != -1) {
                        mNum = Integer.parseInt(mDatas.get(position).getNum());
                        mAppleNum = Integer.parseInt(mDatas.get(position).getApply_num());
                        // The quota hint shows applied/total. For example, num=30 with
                        // apply_num=12 shows "本期人数:12/30".
                        initQuoTaHint(Integer.parseInt(mDatas.get(position).getNum()), Integer.parseInt(mDatas.get(position).getApply_num()));
                        if (Integer.parseInt(mDatas.get(position).getNum()) != 0
                                && Integer.parseInt(mDatas.get(position).getApply_num()) >= Integer.parseInt(mDatas.get(position).getNum())) {
                            id_tv_participate.setText("已满 请选择其它期数");
                            id_tv_participate.setClickable(false);
                        } else {
                            id_tv_participate.setClickable(true);
                        }
                    }
                } else {
                    // With a matching class its own num and apply_num apply, but only once the
                    // class list has a selection. A full class disables the button with "已满
                    // 请选择其它类型".
                    if (mEventsClassAdapter.selectedPosition != -1) {
                        int number = Integer.parseInt(esc.getNum());
                        int applyNum = Integer.parseInt(esc.getApply_num());
                        mNum = number;
                        mAppleNum = applyNum;
                        if (number != 0 && applyNum >= number) {
                            id_tv_participate.setText("已满 请选择其它类型");
                            id_tv_participate.setClickable(false);
                        }
                        else {
                            id_tv_participate.setClickable(true);
                        }
                    }
                }
            }

        }

        LogUtils.e("EventsHome", "mNum---" + mNum);
        LogUtils.e("EventsHome", "mAppleNum---" + mAppleNum);
    }

    public void initQuoTaHint(int num, int apply_num) {
        // Hidden when num is 0 (no limit) or when counts are not set to 1.
        if(num > 0){
            if(mIs_show_join_num == 1) {
                id_tv_quota_ehd.setVisibility(View.VISIBLE);
                id_tv_quota_ehd.setText("本期人数:" + apply_num + "/" + num);
            }
            else
                id_tv_quota_ehd.setVisibility(View.GONE);
        }
        else
            id_tv_quota_ehd.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back_ehd:
                onBackPressed();
                break;
            case R.id.id_iv_share_ehd:
                AppUtils.getAuthMember(this, "home_detail");
                break;
            case R.id.id_rl_partial_payment:
            case R.id.id_rl_partial_payment_ehd:
                // A tap does nothing until initBatchUnderway has set expire_status.
                if (!TextUtils.isEmpty(expire_status)) {
                    Intent sd;
                    if (expire_status.equals("0")) {
                        sd = new Intent(this, PartialDetailedActivity.class);
                        sd.putExtra("order_sn", order_sn);
                        sd.putExtra("product_type", "activity");
                    }
                    else {
                        sd = new Intent(this, MyBatchListActivity.class);
                    }
                    startActivity(sd);
                }
                break;
            case R.id.id_sl_activity_poster:
                // isNotLoggedIn returning true sends the user to quick login. Only the else branch
                // continues to the poster or purchase.
                if (VerificationUtils.isNotLoggedIn(EventsHomeDetailsActivity.this)) {
                    Intent di = new Intent(EventsHomeDetailsActivity.this, QuickLoginActivity.class);
                    startActivity(di);
                } else {
                    Intent sd = new Intent(this, EventHomePosterActivity.class);
                    sd.putExtra("activity_id", mActivityId);
                    startActivity(sd);
                }
                break;
            case R.id.id_tv_participate:
                if (VerificationUtils.isNotLoggedIn(EventsHomeDetailsActivity.this)) {
                    Intent di = new Intent(EventsHomeDetailsActivity.this, QuickLoginActivity.class);
                    // FromActivity names this class, so quick login knows which screen started it.
                    di.putExtra("FromActivity", getClass().getSimpleName());
                    startActivity(di);
                } else {
                    // Version 1 hands the purchase to AppUtils.initProductAnother with the
                    // activity id. Other versions open ActivityPeriodsClassDialog, which receives
                    // the raw detail JSON and source rather than this page's selection fields.
                    if (activity_version == 1) {
                        AppUtils.initProductAnother(this,"activity",mActivityId);
                    }
                    else {
                        new ActivityPeriodsClassDialog(EventsHomeDetailsActivity.this, itemObj, source).builder()
                                .setCancelable(true).setCanceledOnTouchOutside(true)
                                .show();
                    }
                }
                break;
            case R.id.id_tv_see_details:
                // The contact action runs only when the detail supplied a phone.
                if (!TextUtils.isEmpty(mPhone)) {
                    AppUtils.eventsTeacherPhone(this, mPhone);
                }
                break;
        }
    }

    /**
     * 参加活动
     */
    public void initEventsPurchase() {
        LogUtils.e("EventsHome", "mTimeId----" + mTimeId);
        // Checks run in order and stop at the first failure: period chosen, staged period id not
        // "0", class chosen, class condition met. Only then does the join-authority request start.
        if (mEventsType.equals("1")) {
            if (TextUtils.isEmpty(mTimeId)) {
                ToastUtil.showCustomToast(this, "请选择期数", getResources().getColor(R.color.toast_color_error));
                return;
            }
            if (is_stage != 0 && mTimeId.equals("0")) {
                ToastUtil.showCustomToast(this, "已过期，不能报名", getResources().getColor(R.color.toast_color_error));
                return;
            }
            // Without a stored stage, the first period's stage is used.
            if (TextUtils.isEmpty(stage)) {
                stage = mDatas.get(0).getStage();
            }
        }

        // The class check applies only when the first class has an id, that is when the server
        // sent real class types. The synthetic class from a detail without activity_class has an
        // empty id and passes.
        if (!TextUtils.isEmpty(mEventsClassDatas.get(0).getClass_id()) && TextUtils.isEmpty(mClass_name)) {
            ToastUtil.showCustomToast(this, "请选择类型", getResources().getColor(R.color.toast_color_error));
            return;
        }

        if (!TextUtils.isEmpty(condition) && !TextUtils.isEmpty(can_join)) {
            if (condition.equals("1") && can_join.equals("0")) {
                ToastUtil.showCustomToast(this, "该班型需符合条件才能参与", getResources().getColor(R.color.toast_color_error));
                return;
            }
        }

        initEventsJoinAuthority();
    }

    //判断活动报名权限
    private void initEventsJoinAuthority() {
        // Empty period or class ids are sent as "0"; an unstaged activity without classes sends
        // stage_id "0" and class_id "0". The same two values go on to initEventsAvailableQuantity,
        // so both requests describe the same selection.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err,
                    getResources().getColor(R.color.toast_color_error));

            return;
        }

        String stage_id = TextUtils.isEmpty(mTimeId) ? "0" : mTimeId;
        String class_id = TextUtils.isEmpty(mClass_id) ? "0" : mClass_id;

        Map<String, Object> parameters;
        final Novate novate;
        parameters = new HashMap();
        parameters.put("activity_id", mActivityId);
        parameters.put("stage_id", stage_id);
        parameters.put("class_id", class_id);
        novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        Subscription subscription = novate.post("/api/api/teacher/activity/join_authority", parameters, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  判断活动报名权限---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  判断活动报名权限---onNext" + result);
                    //解析json数据：
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    if (code == 200) {
                        // Only a 200 continues to the quantity request; any other code hands the
                        // server msg to AppUtils.initEventsJoinAuthority.
                        initEventsAvailableQuantity(stage_id, class_id);
                    } else {
                        String msg = object.getString("msg");
                        AppUtils.initEventsJoinAuthority(EventsHomeDetailsActivity.this, msg);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        RxApiManager.get().add("events", subscription);
    }

    private void initEventsAvailableQuantity(String stage_id, String class_id) {
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err,
                    getResources().getColor(R.color.toast_color_error));

            return;
        }

        Map<String, Object> parameters;
        final Novate novate;
        parameters = new HashMap<>();
        parameters.put("activity_id", mActivityId);
        parameters.put("stage_id", stage_id);
        parameters.put("class_id", class_id);
        novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        Subscription subscription = novate.get("/api/api/teacher/activity/available_quantity", parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  获取活动可报名数量---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  获取活动可报名数量---onNext" + result);
                    //解析json数据：
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    if (code == 200) {
                        JSONObject dataObj = object.getJSONObject("data");
                        // available_quantity goes to EventsPurchaseActivity together with the
                        // current selection fields. coupon goes as null while its response has not
                        // arrived.
                        int available_quantity = dataObj.getInt("available_quantity");

                        Intent intent = new Intent(EventsHomeDetailsActivity.this, EventsPurchaseActivity.class);
                        intent.putExtra("activity_id", mActivityId);
                        intent.putExtra("available_quantity", available_quantity);
                        intent.putExtra("normal_price", mNormal_price);
                        intent.putExtra("is_stage", is_stage);
                        intent.putExtra("time", mTimeHint);
                        intent.putExtra("stage", stage);
                        intent.putExtra("class_name", mClass_name);
                        intent.putExtra("price", mPrice);
                        intent.putExtra("cost_price", mCost_price);
                        intent.putExtra("vip_price", mVip_price);
                        intent.putExtra("time_id", mTimeId);
                        intent.putExtra("class_id", mClass_id);
                        intent.putExtra("coupon", coupon);
                        intent.putExtra("source", source);
                        intent.putExtra("all_num", mNum);
                        intent.putExtra("apply_num", mAppleNum);
                        // mTeacherEvents travels as an Intent extra, so TeacherEvents must be
                        // Serializable or Parcelable for this putExtra call to compile.
                        intent.putExtra("mTeacherEvents", mTeacherEvents);
                        startActivity(intent);
                    } else {
                        String msg = object.getString("msg");
                        ToastUtil.showCustomToast(EventsHomeDetailsActivity.this, msg, getResources().getColor(R.color.toast_color_correct));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        RxApiManager.get().add("events", subscription);
    }

    private void setShareContent() {
        // The title falls back from share_title to mTitle to the mechanism name, and the
        // description from share_subheading to the mechanism introduction.
        String share = TextUtils.isEmpty(share_title) ? (TextUtils.isEmpty(mTitle) ? SharedPreferencesUtil.getMechanismsName(EventsHomeDetailsActivity.this) : mTitle) : share_title;
        String intro = TextUtils.isEmpty(share_subheading) ? SharedPreferencesUtil.getMechanismsIntroduction(EventsHomeDetailsActivity.this) : share_subheading;

        // With mechanism name "N", title "T", introduction "I" and URL "U", the text is "#N#TIU".
        sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(EventsHomeDetailsActivity.this) + "#" + mTitle + SharedPreferencesUtil.getMechanismsIntroduction(EventsHomeDetailsActivity.this) + mShare_url;


        web = new UMWeb(mShare_url);
        web.setTitle(share);
        // Without share_thumb, the bundled events_icon serves as the thumbnail.
        if (TextUtils.isEmpty(share_thumb)) {
            web.setThumb(new UMImage(this, R.mipmap.events_icon));
        } else {
            web.setThumb(new UMImage(this, share_thumb));
        }
        web.setDescription(intro);
    }

    /**
     * 获取已报名用户
     */
    private SearchUserAdapter searchUserAdapter;
    private List<XLZVideoDetail> searchUserList;

    private void initRegistered() {
        if(!TextUtils.isEmpty(mActivityId)){
            // Counts set to 2 hide the strip without a request, and an empty mActivityId skips
            // everything.
            if(mIs_show_join_num == 2) {
                id_ll_id_rv_enroll.setVisibility(View.GONE);
                return;
            }
            Map<String, Object> parameters;
            final Novate novate;
            parameters = new HashMap();
            // A logged-in user's request carries the auth header; otherwise it goes without one.
            if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
                novate = new Novate.Builder(this)
                        .addParameters(parameters)
                        .baseUrl(RequestPath.SERVER_PATH)
                        .addHeader(AppUtils.getHeader(this))
                        .addCache(false)
                        .addLog(false)
                        .build();
            } else {
                novate = new Novate.Builder(this)
                        .addParameters(parameters)
                        .baseUrl(RequestPath.SERVER_PATH)
                        .addCache(false)
                        .addLog(false)
                        .build();
            }
            Subscription subscription = novate.get("/v1/actives/join/" + mActivityId, parameters, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  已报名接口---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        LogUtils.e("--  已报名接口---onNext" + result);
                        //解析json数据：
                        JSONObject object = new JSONObject(result);
                        JSONArray dataArray = object.optJSONArray("data");
                        // count is required. A response without it throws JSONException, which is
                        // caught and leaves the strip as it was.
                        String count = object.getString("count");
                        if (dataArray != null && dataArray.length() > 0) {
                            id_ll_id_rv_enroll.setVisibility(View.VISIBLE);
                            id_buy_already_tip.setVisibility(View.VISIBLE);

                            searchUserList = new ArrayList<>();
                            for (int j = 0; j < dataArray.length(); j++) {
                                JSONObject firstObj = dataArray.getJSONObject(j);
                                XLZVideoDetail searchUser = new XLZVideoDetail();
                                searchUser.setLearn_uid(firstObj.getString("id"));
                                searchUser.setLearn_avatar(firstObj.getString("avatar"));

                                searchUserList.add(searchUser);
                            }
                            // Lists of more than nine users get one extra entry with an empty uid
                            // and avatar "17", so ten users become eleven adapter items.
                            if (searchUserList.size() > 9) {
                                XLZVideoDetail searchUser = new XLZVideoDetail();
                                searchUser.setLearn_uid("");
                                searchUser.setLearn_avatar("17");

                                searchUserList.add(searchUser);
                            }
                            // The label uses the server's count, not the list length, so it can
                            // exceed the avatars shown.
                            id_enroll_num.setText("· " + count + "人");

                            searchUserAdapter = new SearchUserAdapter(EventsHomeDetailsActivity.this, searchUserList);
                            searchUserAdapter.notifyDataSetChanged();
                            id_rv_enroll.setAdapter(searchUserAdapter);
                        } else {
                            id_ll_id_rv_enroll.setVisibility(View.GONE);
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            RxApiManager.get().add("events", subscription);
        }
    }

    private void getLastIndexForLimit(TextView tvContent, String content) {
        // Measures the content with a StaticLayout as wide as the screen minus 40 dp; 1080 px at
        // density 3 gives 960 px. More than six lines switches to a collapsible pair of texts;
        // otherwise the plain content is shown and any earlier click listener is removed.
        TextPaint tvPaint = tvContent.getPaint();
        int tvWidth = getResources().getDisplayMetrics().widthPixels - dip2px(this);
        StaticLayout staticLayout = new StaticLayout(content, tvPaint, tvWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        if (staticLayout.getLineCount() > 6) {
            // The expanded form ends with four spaces and "收起", with those last two characters in
            // gray.
            String fullStr = content + "    收起";
            SpannableString fullSSB = new SpannableString(fullStr);
            fullSSB.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                    fullStr.length() - 2, fullStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The collapsed text keeps everything before the start of the eleventh laid-out line
            // (or the end of the text when there are fewer lines), minus one more character and ten
            // characters of room, so that the "..全文" suffix fits.
            // For example, if line ten starts at offset 300, the first 289 characters are kept.
            int cutLine = Math.min(10, staticLayout.getLineCount());
            String ellipsisStr = content.substring(0, Math.max(0, staticLayout.getLineStart(cutLine) - 1 - 10)) + "..全文";
            SpannableString ellipsisSSB = new SpannableString(ellipsisStr);
            ellipsisSSB.setSpan(new ForegroundColorSpan(Color.parseColor("#576A9A")),
                    ellipsisStr.length() - "..全文".length(), ellipsisStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContent.setText(ellipsisSSB);
            // Selected means collapsed: tapping a collapsed view shows the full text and clears
            // the selection, and tapping again collapses it. The id check limits this to the
            // comment title view.
            tvContent.setOnClickListener(v -> {
                if(v.getId() == R.id.id_tv_title_ec) {
                    if (v.isSelected()) {
                        tvContent.setText(fullSSB);
                        v.setSelected(false);
                    } else {
                        tvContent.setText(ellipsisSSB);
                        v.setSelected(true);
                    }
                }
            });

            // Starts in the collapsed state, matching the ellipsis text just set.
            tvContent.setSelected(true);
        } else {
            tvContent.setText(content);
            tvContent.setOnClickListener(null);
        }
    }

    int dip2px(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Ignores any dp input and converts a fixed 40 dp with rounding: density 2.75 gives
        // (int)(110 + 0.5) = 110 px.
        return (int) (density * 40 + 0.5f);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventState(EventState event) {
        LogUtils.e("EventsHome", "活动消息----" + event.getMessage());
        // Every EventState reloads the coupon. Message "1" also reloads the registered-user strip
        // unless activity_version is 2.
        initPayUseCoupon();

        if (event.getMessage().equals("1")) {
            if (activity_version != 2) {
                initRegistered();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshEventState(EventRefreshEvent event) {
        LogUtils.e("EventsHome", "活动刷新----" + event.getMessage());

        // Only version 1 reloads the registered-user strip on a refresh event.
        if (activity_version == 1) {
            initRegistered();
        }
    }

    //活动报名填写信息完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPurchase(EventPurchaseEvent event) {
        LogUtils.e("EventsHome", "信息填写----" + event.getmTimeId());

        // Only version 1 reloads the strip when the sign-up form is completed.
        if (activity_version == 1) {
            initRegistered();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share results return to the share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The Jzvd calls run only when the delivery tab underline is showing (or that view
        // reference is null) and the fragment exists. Resume sets full-screen to landscape;
        // onPause sets it to follow the sensor.
        if (id_view_delivery_tag_line_etv == null || id_view_delivery_tag_line_etv.getVisibility() != View.GONE) {
            if (mEventAssociationListFragment != null) {
                JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                JzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                JzvdStd.goOnPlayOnPause();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (id_view_delivery_tag_line_etv == null || id_view_delivery_tag_line_etv.getVisibility() != View.GONE) {
            if (mEventAssociationListFragment != null) {
                JzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                JzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                JzvdStd.goOnPlayOnPause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both WebViews are emptied, detached from their parent and then destroyed.
        webViewDestroy(id_wv_events_context_style1);
        webViewDestroy(id_wv_events_context_style2);

        UMShareAPI.get(this).release();
        // Pairs with the register in initListener.
        EventBus.getDefault().unregister(this);
        if (mEventAssociationListFragment != null) {
            JzvdStd.releaseAllVideos();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress returns true the press is consumed and nothing else happens.
        // Otherwise every request tagged "events" is cancelled before the normal back handling.
        if (Jzvd.backPress()) {
            return;
        }
        RxApiManager.get().cancel("events");
        super.onBackPressed();
    }

    public void webViewDestroy(WebView webView) {
        if (webView != null) {
            // An empty page is loaded and history cleared before the view is removed and
            // destroyed. The parent must be a ViewGroup for the cast.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }
}
