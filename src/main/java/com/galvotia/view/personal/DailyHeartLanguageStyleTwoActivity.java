/*
 * Builds a daily check-in poster in one of three layouts and captures it as an image. On start,
 * initView pushes the sliding tool panels off-screen by the screen width. It then fetches check-in
 * data, a paged list of cover images, coupons and stickers over HTTP, and renders a QR code; each
 * reply fills fields that later taps read. The layout number in styleType decides which cover, QR
 * image and sticker view every later action touches. Generating first posts a check-in if none is
 * recorded, then draws the visible poster into mPosterBit, which the save thread writes to
 * storage.
 */
package com.galvotia.view.personal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.DailyGeneratePosterDialog;
import com.galvotia.util.view.DailyHeartLanguageModificationDaysDialog;
import com.galvotia.util.view.DailyHeartLanguageNotTimeDialog;
import com.galvotia.util.view.DailyPagerAdapter;
import com.galvotia.util.view.DailyStGoldenSentenceDialog;
import com.galvotia.util.view.DailyStOwnGoldenSentenceDialog;
import com.galvotia.util.view.DailyStReceiveBenefitsDialog;
import com.galvotia.util.view.QRCodeUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.stickers.DrawableSticker;
import com.galvotia.util.view.stickers.Sticker;
import com.galvotia.util.view.stickers.StickerView;
import com.galvotia.util.view.stickers.TextSticker;
import com.galvotia.view.find.adapter.DailyHeatLanguagePosterAdapter;
import com.galvotia.view.find.adapter.DailyStFontColorAdapter;
import com.galvotia.view.find.adapter.DailyStickersAdapter;
import com.galvotia.view.find.bean.OwnCoupon;
import com.galvotia.view.find.bean.TaskPoster;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.bean.DailyTitle;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.sf.json.JSONArray;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日心语-样式二
 */
public class DailyHeartLanguageStyleTwoActivity extends BaseActivity {

    /**
     * Tab strip built in initMagicIndicator; tapping a tab slides the matching tool panel in and
     * pushes the other panels to the screen-width offset.
     */
    @BindView(R.id.id_mi_magic_indicator_daily_st)
    MagicIndicator magicIndicator;
    /**
     * Font-color panel; it shares its slot with the golden-sentence panel, and initFontColorOpen
     * and initFontColorClose swap the two by moving one to offset 0 and the other to the screen
     * width.
     */
    @BindView(R.id.id_fl_font_color_daily_st)
    FrameLayout id_fl_font_color_daily_st;
    /**
     * Its label text is also the show/hide state read by initIsShowGoldenSentence, so changing
     * those label strings changes how the toggle behaves.
     */
    @BindView(R.id.id_tv_is_show_golden_sentence_daily_st)
    TextView id_tv_is_show_golden_sentence_daily_st;
    @BindView(R.id.id_ll_gold_sentence_daily_st)
    LinearLayout id_ll_gold_sentence_daily_st;
    /**
     * Container of the benefits button; initView shifts it left by one widget_size_50, and the
     * coupon request slides it back to 0 only when at least one coupon is parsed.
     */
    @BindView(R.id.id_fl_receive_benefits_daily_st)
    FrameLayout id_fl_receive_benefits_daily_st;
    /**
     * Root views of the three poster layouts; only one is VISIBLE at a time, and
     * loadingGeneratePoster draws that one into a bitmap, so the visible root needs a non-zero
     * laid-out size when captured.
     */
    @BindView(R.id.id_view_daily_st_poster_style_one)
    View id_view_daily_st_poster_style_one;
    @BindView(R.id.id_view_daily_st_poster_style_two)
    View id_view_daily_st_poster_style_two;
    @BindView(R.id.id_view_daily_st_poster_style_three)
    View id_view_daily_st_poster_style_three;
    /**
     * Check marks under the three style buttons, switched together with the poster roots by the
     * style handlers.
     */
    @BindView(R.id.id_view_style_one_check_daily_st)
    View id_view_style_one_check_daily_st;
    @BindView(R.id.id_view_style_two_check_daily_st)
    View id_view_style_two_check_daily_st;
    @BindView(R.id.id_view_style_three_check_daily_st)
    View id_view_style_three_check_daily_st;
    @BindView(R.id.id_ll_change_style_daily_st)
    LinearLayout id_ll_change_style_daily_st;
    @BindView(R.id.id_fl_change_background_daily_st)
    FrameLayout id_fl_change_background_daily_st;
    /**
     * Horizontal strip of cover thumbnails backed by mCoverData; clicks and random picks set
     * mImages from the chosen entry.
     */
    @BindView(R.id.id_rv_heart_poster_daily_st)
    RecyclerView id_rv_heart_poster_daily_st;
    @BindView(R.id.id_fl_sticker_view_daily_st)
    FrameLayout id_fl_sticker_view_daily_st;
    @BindView(R.id.id_rv_sticker_daily_st)
    RecyclerView id_rv_sticker_daily_st;
    /**
     * Its label switches between the check-in text and the generate text according to signCarding,
     * set in initCarding and modificationDayChangeState.
     */
    @BindView(R.id.id_tv_generate_images_daily_st)
    TextView id_tv_generate_images_daily_st;
    @BindView(R.id.id_tv_title_daily_st)
    TextView id_tv_title_daily_st;
    /**
     * Holds the two color grids built in initFontColorData; a page change re-marks the chosen
     * color on the newly shown grid.
     */
    @BindView(R.id.id_vp_font_color_daily_st)
    ViewPager id_vp_font_color_daily_st;
    /**
     * One sticker view per poster style; initStickersListener adds stickers and stickersIsLocked
     * locks them only on the view matching styleType.
     */
    @BindView(R.id.id_sv_sticker_view_one_daily_st)
    StickerView id_sv_sticker_view_one_daily_st;
    @BindView(R.id.id_sv_sticker_view_two_daily_st)
    StickerView id_sv_sticker_view_two_daily_st;
    @BindView(R.id.id_sv_sticker_view_three_daily_st)
    StickerView id_sv_sticker_view_three_daily_st;

    // 海报1
    @BindView(R.id.id_iv_cover0_one_daily_st)
    ImageView id_iv_cover0_one_daily_st;
    /**
     * Golden sentence of poster one; initGoldenSentence and initOwnGoldenSentence test only this
     * view's visibility, relying on the toggle to hide or show all three posters' sentences
     * together.
     */
    @BindView(R.id.id_tv_word7_one_daily_st)
    TextView id_tv_word7_one_daily_st;
    @BindView(R.id.id_tv_hint8_one_daily_st)
    TextView id_tv_hint8_one_daily_st;
    @BindView(R.id.id_tv_time9_one_daily_st)
    TextView id_tv_time9_one_daily_st;
    @BindView(R.id.id_tv_hint10_one_daily_st)
    TextView id_tv_hint10_one_daily_st;
    @BindView(R.id.id_tv_time11_one_daily_st)
    TextView id_tv_time11_one_daily_st;
    @BindView(R.id.id_tv_hint12_one_daily_st)
    TextView id_tv_hint12_one_daily_st;
    @BindView(R.id.id_tv_hint13_one_daily_st)
    TextView id_tv_hint13_one_daily_st;
    @BindView(R.id.id_riv_avatar14_one_daily_st)
    ImageView id_riv_avatar14_one_daily_st;
    /**
     * QR image of poster one; generateQRCode decodes its file into this view only while styleType
     * is 1 when the background thread finishes.
     */
    @BindView(R.id.id_iv_qr_code15_one_daily_st)
    ImageView id_iv_qr_code15_one_daily_st;
    @BindView(R.id.id_tv_hint16_one_daily_st)
    TextView id_tv_hint16_one_daily_st;
    @BindView(R.id.id_tv_time17_one_daily_st)
    TextView id_tv_time17_one_daily_st;
    @BindView(R.id.id_tv_time18_one_daily_st)
    TextView id_tv_time18_one_daily_st;
    @BindView(R.id.id_tv_time19_one_daily_st)
    TextView id_tv_time19_one_daily_st;
    @BindView(R.id.id_tv_hint20_one_daily_st)
    TextView id_tv_hint20_one_daily_st;
    /**
     * Divider image of poster one, tinted through setImageTintList rather than given a text color
     * by initSettingViewColor.
     */
    @BindView(R.id.id_iv_line21_one_daily_st)
    ImageView id_iv_line21_one_daily_st;

    // 海报2
    @BindView(R.id.id_iv_cover0_two_daily_st)
    ImageView id_iv_cover0_two_daily_st;
    /**
     * Golden sentence of poster two, kept in step with poster one by setGoldenSentenceText and
     * initIsShowGoldenSentence.
     */
    @BindView(R.id.id_tv_word6_two_daily_st)
    TextView id_tv_word6_two_daily_st;
    @BindView(R.id.id_tv_time7_two_daily_st)
    TextView id_tv_time7_two_daily_st;
    @BindView(R.id.id_tv_time8_two_daily_st)
    TextView id_tv_time8_two_daily_st;
    @BindView(R.id.id_tv_hint9_two_daily_st)
    TextView id_tv_hint9_two_daily_st;
    /**
     * Round avatar of poster two, loaded from the stored avatar with the default head picture as
     * placeholder.
     */
    @BindView(R.id.id_riv_avatar10_two_daily_st)
    RoundImageView id_riv_avatar10_two_daily_st;
    @BindView(R.id.id_tv_hint12_two_daily_st)
    TextView id_tv_hint12_two_daily_st;
    @BindView(R.id.id_tv_time13_two_daily_st)
    TextView id_tv_time13_two_daily_st;
    @BindView(R.id.id_tv_hint14_two_daily_st)
    TextView id_tv_hint14_two_daily_st;
    @BindView(R.id.id_tv_time15_two_daily_st)
    TextView id_tv_time15_two_daily_st;
    @BindView(R.id.id_tv_hint16_two_daily_st)
    TextView id_tv_hint16_two_daily_st;
    /**
     * QR image of poster two, filled by generateQRCode only while styleType is 2.
     */
    @BindView(R.id.id_iv_qr_code11_two_daily_st)
    ImageView id_iv_qr_code11_two_daily_st;

    // 海报3
    @BindView(R.id.id_iv_cover0_three_daily_st)
    ImageView id_iv_cover0_three_daily_st;
    /**
     * Year of poster three; this layout puts the date first, followed by the week, the
     * Morning/Night word and its icon.
     */
    @BindView(R.id.id_tv_time1_three_daily_st)
    TextView id_tv_time1_three_daily_st;
    @BindView(R.id.id_tv_hint2_three_daily_st)
    TextView id_tv_hint2_three_daily_st;
    @BindView(R.id.id_tv_time3_three_daily_st)
    TextView id_tv_time3_three_daily_st;
    @BindView(R.id.id_tv_hint4_three_daily_st)
    TextView id_tv_hint4_three_daily_st;
    @BindView(R.id.id_tv_hint5_three_daily_st)
    TextView id_tv_hint5_three_daily_st;
    /**
     * Logo of poster three; the template swaps it between morning and night icons and
     * initSettingViewColor tints it with the chosen color.
     */
    @BindView(R.id.id_iv_logo5_three_daily_st)
    ImageView id_iv_logo5_three_daily_st;
    @BindView(R.id.id_tv_word8_three_daily_st)
    TextView id_tv_word8_three_daily_st;
    /**
     * Divider of poster three; it is a plain View, so the chosen color is applied as its
     * background.
     */
    @BindView(R.id.id_view_line9_three_daily_st)
    View id_view_line9_three_daily_st;
    @BindView(R.id.id_riv_avatar10_three_daily_st)
    RoundImageView id_riv_avatar10_three_daily_st;
    @BindView(R.id.id_tv_hint12_three_daily_st)
    TextView id_tv_hint12_three_daily_st;
    @BindView(R.id.id_tv_time13_three_daily_st)
    TextView id_tv_time13_three_daily_st;
    @BindView(R.id.id_tv_hint14_three_daily_st)
    TextView id_tv_hint14_three_daily_st;
    @BindView(R.id.id_tv_time15_three_daily_st)
    TextView id_tv_time15_three_daily_st;
    @BindView(R.id.id_tv_hint16_three_daily_st)
    TextView id_tv_hint16_three_daily_st;
    @BindView(R.id.id_tv_hint17_three_daily_st)
    TextView id_tv_hint17_three_daily_st;
    /**
     * QR image of poster three, filled by generateQRCode only while styleType is 3.
     */
    @BindView(R.id.id_iv_qr_code11_three_daily_st)
    ImageView id_iv_qr_code11_three_daily_st;


    /**
     * Cover list handed to the poster adapter at construction and again through setData; positions
     * from adapter clicks and from initRandomSelection index into it.
     */
    private List<TaskPoster> mCoverData = new ArrayList<>();
    /**
     * 面板移出屏幕的距离(屏幕宽度)
     */
    private int translationX = 0;
    /**
     * 金句
     */
    private DailyStGoldenSentenceDialog dailyStGoldenSentenceDialog;
    /**
     * 自己的金句
     */
    private DailyStOwnGoldenSentenceDialog dailyStOwnGoldenSentenceDialog;
    /**
     * 海报封面
     */
    private String mImages;
    /**
     * 封面样式 1样式一 2样式二 3样式三
     */
    private int styleType = 1;
    /**
     * Assigned right after the navigator is attached; tab clicks call handlePageSelected on it to
     * move the indicator line.
     */
    private FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Page of covers last requested; starts at 1 and grows by one in initNextCoverDaily.
     */
    private int page = 1;
    /**
     * Total page count reported in data.page of the cover reply; compared with page to decide
     * whether more covers exist.
     */
    private int countPage;
    /**
     * True for the first cover load: that reply clears mCoverData and makes its first image the
     * cover; initNextCoverDaily sets it false so later pages append.
     */
    private boolean isRefresh = true;
    private DailyHeatLanguagePosterAdapter mAdapter;
    // 贴纸
    private DailyStickersAdapter mDailyStickersAdapter;
    /**
     * Last captured poster; written by loadingGeneratePoster and read by FileThread, so a save
     * before any capture passes null to the saver.
     */
    private Bitmap mPosterBit;

    // 打卡相关
    private String skipAboutIdCarding;
    /**
     * Jump key and id from the check-in data, used by initRelatedProducts; an empty key turns the
     * jump into a no-op.
     */
    private String skipKeyCarding;
    /**
     * Allowed check-in windows as received; joined as start-end pairs for the not-in-time dialog.
     */
    private String morn_start_time;
    private String morn_end_time;
    private String night_start_time;
    private String night_end_time;
    private String yearCarding;
    private String monthCarding;
    private String dayCarding;
    private String hourCarding;
    private String minuteCarding;
    /**
     * Consecutive-day count as text; replaced by setConsecutiveDays after a share check-in or a
     * makeup.
     */
    private String numCarding;
    /**
     * Default golden sentence from the check-in data, written into all three posters by the
     * template setters.
     */
    private String wordCarding;
    /**
     * Percentage text placed in poster one's comparison line, e.g. "80" becomes the 80% wording.
     */
    private String ratioCarding;
    private int isModifyCarding;
    /**
     * A value of 0 blocks the benefits dialog even when coupons are loaded.
     */
    private int isRewardCarding;
    /**
     * 0 means no check-in recorded yet: the generate tap then posts the share check-in first; any
     * other value captures the poster directly.
     */
    private int signCarding;
    /**
     * Day of week 0 to 6 starting at Sunday, as mapped in setEnglishWeek; stays 0 when the reply
     * has no time object.
     */
    private int weekCarding;
    /**
     * Chosen text color, boxed so it can be compared with Integer.equals; Color.rgb(255,255,255)
     * is 0xFFFFFFFF, which is -1 as an int, so the initial value equals white.
     */
    private Integer selectFontColor = -1;
    /**
     * Stays null until the coupon request parses at least one coupon.
     */
    private List<OwnCoupon> mCouponData;


    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_heart_language_style_two;
    }

    /**
     * Sets up panels, sticker views, lists and adapters, then starts the data loads; the cover
     * adapter is assigned before initPosterClick and initHeartWordsPoster, whose listener and
     * callback dereference it.
     */
    @Override
    public void initView() {

        AppUtils.getAuthMember(DailyHeartLanguageStyleTwoActivity.this, "share_url");

        // 顶部标签
        initMagicIndicator();

        // 初始化各面板的位置
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        defaultDisplay.getSize(size);
        // Panels are hidden by shifting them right by the full screen width; on a 1080-px-wide
        // display a hidden panel sits 1080 px to the right of its place.
        translationX = size.x;
        // A zero duration places each panel at once; the background panel starts visible, matching
        // the first tab.
        ViewPropertyAnimator.animate(id_fl_change_background_daily_st).setDuration(0)
                .translationX(0);
        ViewPropertyAnimator.animate(id_ll_gold_sentence_daily_st).setDuration(0)
                .translationX(translationX);
        ViewPropertyAnimator.animate(id_ll_change_style_daily_st).setDuration(0)
                .translationX(translationX);
        ViewPropertyAnimator.animate(id_fl_sticker_view_daily_st).setDuration(0)
                .translationX(translationX);
        ViewPropertyAnimator.animate(id_fl_font_color_daily_st).setDuration(0)
                .translationX(translationX);
        // For a widget_size_50 of d pixels this is d - 2d = -d, so the benefits button starts one
        // button width to the left until coupons arrive.
        ViewPropertyAnimator.animate(id_fl_receive_benefits_daily_st).setDuration(0)
                .translationX((int) getResources().getDimension(R.dimen.widget_size_50) - (int) getResources().getDimension(R.dimen.widget_size_50) * 2);
        id_tv_generate_images_daily_st.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


        // 设置贴纸
        initStickerSetting(id_sv_sticker_view_one_daily_st);
        initStickerSetting(id_sv_sticker_view_two_daily_st);
        initStickerSetting(id_sv_sticker_view_three_daily_st);

        // Both horizontal lists use the slower smooth scroller defined at the bottom of this
        // class, which initRandomSelection relies on when it scrolls to a random cover.
        SmoothScrollLayoutManager mLayoutManager = new SmoothScrollLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_rv_heart_poster_daily_st.setLayoutManager(mLayoutManager);
        SmoothScrollLayoutManager sLayoutManager = new SmoothScrollLayoutManager(this);
        sLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_rv_sticker_daily_st.setLayoutManager(sLayoutManager);

        // 热语海报设置
        mAdapter = new DailyHeatLanguagePosterAdapter(this, mCoverData);
        // The adapter is built on mCoverData, so the callback of initHeartWordsPoster can fill it
        // through setData.
        id_rv_heart_poster_daily_st.setAdapter(mAdapter);
        // Must follow the adapter assignment because it registers the click listener on mAdapter.
        initPosterClick();

        // 打卡
        initCarding();

        // 获取海报
        initHeartWordsPoster();

        // 热语优惠券
        initHeartWordsCoupon();

        // 二维码
        generateQRCode();

        // 初始化字体颜色数据
        initFontColorData();

        // 获取贴纸
        initDailyStickers();

    }

    /**
     * 初始化贴纸设置
     *
     * @param stickerView 要设置的贴纸视图
     */
    private void initStickerSetting(StickerView stickerView) {
        // Prepares one sticker view: default control icons, white background, unlocked and
        // constrained; the deletion callback clears the sticker list highlight once the view holds
        // no stickers.
        stickerView.configDefaultIcons();
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        TextSticker sticker = new TextSticker(DailyHeartLanguageStyleTwoActivity.this);
        sticker.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background)));
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.setTypeface(Typeface.DEFAULT_BOLD);
        sticker.resizeText();
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                // Only removing the last sticker clears the highlight; deleting one of several
                // leaves the selection as it is.
                if (stickerView.getStickerCount() == 0) {
                    // The sticker adapter exists only after initDailyStickers receives a non-empty
                    // list, so a deletion before that has nothing to reset.
                    if (mDailyStickersAdapter == null) {
                        return;
                    }
                    // -1 is a position no row has, so no sticker stays highlighted.
                    mDailyStickersAdapter.selectedPosition = -1;
                    mDailyStickersAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

            }
        });
    }

    /**
     * Builds two pages of color swatches, 16 colors and then 8, each in an 8-column grid; a tap
     * stores the color in selectFontColor and recolors all three posters at once.
     */
    private void initFontColorData() {
        List<Integer> mColorList1 = new ArrayList<>();
        // This white swatch at index 0 has the int value -1, the same as the initial
        // selectFontColor.
        mColorList1.add(Color.rgb(255, 255, 255));
        mColorList1.add(Color.rgb(192, 192, 192));
        mColorList1.add(Color.rgb(38, 38, 38));

        mColorList1.add(Color.rgb(255, 214, 231));
        mColorList1.add(Color.rgb(255, 133, 192));
        mColorList1.add(Color.rgb(239, 219, 255));

        mColorList1.add(Color.rgb(214, 228, 255));
        mColorList1.add(Color.rgb(133, 165, 255));
        mColorList1.add(Color.rgb(186, 231, 255));

        mColorList1.add(Color.rgb(24, 144, 255));
        mColorList1.add(Color.rgb(47, 84, 235));
        mColorList1.add(Color.rgb(135, 232, 222));

        mColorList1.add(Color.rgb(217, 247, 190));
        mColorList1.add(Color.rgb(211, 242, 97));
        mColorList1.add(Color.rgb(82, 196, 26));

        mColorList1.add(Color.rgb(255, 241, 184));

        List<Integer> mColorList2 = new ArrayList<>();
        mColorList2.add(Color.rgb(255, 236, 61));
        mColorList2.add(Color.rgb(255, 169, 64));
        mColorList2.add(Color.rgb(255, 122, 69));

        mColorList2.add(Color.rgb(255, 77, 79));
        mColorList2.add(Color.rgb(168, 7, 26));
        mColorList2.add(Color.rgb(135, 77, 0));

        mColorList2.add(Color.rgb(179, 127, 235));
        mColorList2.add(Color.rgb(83, 29, 171));


        // Each page is a RecyclerView created in code, full width and anchored to the bottom of
        // its page.
        RecyclerView recyclerViewOne = new RecyclerView(this);
        recyclerViewOne.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Eight spans per row: the 16 colors of the first list fill two rows, the 8 colors of the
        // second list one row.
        StaggeredGridLayoutManager layoutOne = new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewOne.setLayoutManager(layoutOne);
        DailyStFontColorAdapter mStFontColorAdapterOne = new DailyStFontColorAdapter(this, mColorList1);
        mStFontColorAdapterOne.notifyDataSetChanged();
        recyclerViewOne.setAdapter(mStFontColorAdapterOne);

        mStFontColorAdapterOne.setOnItemClickListener((view, position) -> {
            // The page's own list maps the clicked position to its color; the two lists share no
            // entries, so a position is only meaningful for its own page.
            selectFontColor = mColorList1.get(position);
            mStFontColorAdapterOne.clearSelection(position);
            mStFontColorAdapterOne.notifyDataSetChanged();
            initSettingViewColor(mColorList1.get(position));
        });

        RecyclerView recyclerViewTwo = new RecyclerView(this);
        recyclerViewTwo.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        StaggeredGridLayoutManager layoutTwo = new StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewTwo.setLayoutManager(layoutTwo);
        DailyStFontColorAdapter mStFontColorAdapterTwo = new DailyStFontColorAdapter(this, mColorList2);
        mStFontColorAdapterTwo.notifyDataSetChanged();
        recyclerViewTwo.setAdapter(mStFontColorAdapterTwo);

        mStFontColorAdapterTwo.setOnItemClickListener((view, position) -> {
            selectFontColor = mColorList2.get(position);
            mStFontColorAdapterTwo.clearSelection(position);
            mStFontColorAdapterTwo.notifyDataSetChanged();
            initSettingViewColor(mColorList2.get(position));
        });

        // The order of this list is the page order tested in onPageSelected: 0 for the first color
        // list, 1 for the second.
        List<RecyclerView> recyclerViewsList = new ArrayList<>();
        recyclerViewsList.add(recyclerViewOne);
        recyclerViewsList.add(recyclerViewTwo);


        //填加适配器
        id_vp_font_color_daily_st.setAdapter(new DailyPagerAdapter(recyclerViewsList));
        //填加滑动事件
        id_vp_font_color_daily_st.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.e("LIJIE", "position==" + position);
                // Swiping to a page re-marks the chosen color on that page's grid, or leaves it
                // unmarked if the color came from the other page.
                if (position == 0) {
                    initClearFontColor(mColorList1, mStFontColorAdapterOne);
                }
                if (position == 1) {
                    initClearFontColor(mColorList2, mStFontColorAdapterTwo);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Calls clearSelection with -1, then with the index whose color equals selectFontColor.
     * Integer.equals compares values, so a color from the other list matches nothing and the grid
     * stays unmarked; with the initial -1 the white entry at index 0 of the first list matches.
     */
    private void initClearFontColor(List<Integer> mColorList, DailyStFontColorAdapter mAdapter) {
        LogUtils.e("LIJIE", "selectFontColor==" + selectFontColor);
        mAdapter.clearSelection(-1);
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < mColorList.size(); i++) {
            if (mColorList.get(i).equals(selectFontColor)) {
                mAdapter.clearSelection(i);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.id_iv_back_daily_st)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_tv_select_from_album_daily_st)
    public void initSelectFromAlbum() {
        // Single-image picker with camera; the path of the first result goes to cropImage, and
        // cancelling leaves the cover unchanged.
        Album.image(this)
                .singleChoice()
                .camera(true)
                .widget(
                        Widget.newDarkBuilder(DailyHeartLanguageStyleTwoActivity.this)
                                .title("图片选择")
                                .statusBarColor(getResources().getColor(R.color.blue8EA6E7))
                                .toolBarColor(getResources().getColor(R.color.blue8EA6E7))
                                .build()
                )
                .onResult(result -> {
                    // With singleChoice the result list holds the one chosen image at index 0.
                    String path = result.get(0).getPath();
                    cropImage(path);
                })
                .onCancel(result -> {
                    // 用户取消选择图片
                })
                .start();
    }

    /**
     * 裁剪图片
     */
    private void cropImage(String path) {
        // The cropped file is written to the app root directory; the result returns to
        // onActivityResult under request code 1010, which must match the check there.
        String root = AppUtils.getAppRootPath(this).getAbsolutePath();
        // An aspect of 1 to 1.15 makes the height 15% larger than the width, e.g. 300 px wide
        // gives 345 px high; output is JPEG at quality 90.
        Durban.with(DailyHeartLanguageStyleTwoActivity.this)
                // 状态栏颜色
                .statusBarColor(getResources().getColor(R.color.blue8EA6E7))
                .toolBarColor(getResources().getColor(R.color.blue8EA6E7))
                .navigationBarColor(getResources().getColor(R.color.blue8EA6E7))
                .inputImagePaths(path)
                .outputDirectory(root)
                .maxWidthHeight((int) getResources().getDimension(R.dimen.widget_size_345),
                        (int) getResources().getDimension(R.dimen.widget_size_398))
                .aspectRatio(1, 1.15f)
                .compressFormat(Durban.COMPRESS_JPEG)
                .compressQuality(90)
                .gesture(Durban.GESTURE_ALL)
                .controller(
                        Controller.newBuilder()
                                .enable(true)
                                .rotation(true)
                                .rotationTitle(true)
                                .scale(true)
                                .scaleTitle(true)
                                .build())
                .requestCode(1010)
                .start();
    }

    /**
     * 切换样式
     */
    @OnClick(R.id.id_tv_style_one_daily_st)
    public void initStyleOneCheck() {
        // Shows one check mark and one poster, sets styleType, then reloads the cover and
        // regenerates the QR code, since both only write into the view of the current style.
        id_view_style_one_check_daily_st.setVisibility(View.VISIBLE);
        id_view_style_two_check_daily_st.setVisibility(View.GONE);
        id_view_style_three_check_daily_st.setVisibility(View.GONE);
        id_view_daily_st_poster_style_one.setVisibility(View.VISIBLE);
        id_view_daily_st_poster_style_two.setVisibility(View.GONE);
        id_view_daily_st_poster_style_three.setVisibility(View.GONE);
        styleType = 1;
        replacePosterCover();
        generateQRCode();
    }

    /**
     * 切换样式
     */
    @OnClick(R.id.id_tv_style_two_daily_st)
    public void initStyleTwoCheck() {
        // Layout 2 becomes the one captured, given covers and QR codes, and receiving new
        // stickers.
        id_view_style_one_check_daily_st.setVisibility(View.GONE);
        id_view_style_two_check_daily_st.setVisibility(View.VISIBLE);
        id_view_style_three_check_daily_st.setVisibility(View.GONE);
        id_view_daily_st_poster_style_one.setVisibility(View.GONE);
        id_view_daily_st_poster_style_two.setVisibility(View.VISIBLE);
        id_view_daily_st_poster_style_three.setVisibility(View.GONE);
        styleType = 2;
        replacePosterCover();
        generateQRCode();
    }

    /**
     * 切换样式
     */
    @OnClick(R.id.id_tv_style_three_daily_st)
    public void initStyleThreeCheck() {
        // Layout 3 becomes the one captured, given covers and QR codes, and receiving new
        // stickers.
        id_view_style_one_check_daily_st.setVisibility(View.GONE);
        id_view_style_two_check_daily_st.setVisibility(View.GONE);
        id_view_style_three_check_daily_st.setVisibility(View.VISIBLE);
        id_view_daily_st_poster_style_one.setVisibility(View.GONE);
        id_view_daily_st_poster_style_two.setVisibility(View.GONE);
        id_view_daily_st_poster_style_three.setVisibility(View.VISIBLE);
        styleType = 3;
        replacePosterCover();
        generateQRCode();
    }

    /**
     * 领取福利
     */
    @OnClick(R.id.id_iv_receive_benefits_daily_st)
    public void initReceiveBenefits() {
        // Three guards show the same no-benefits toast: reward flag 0, coupons not loaded (null),
        // or an empty list; only past all three is the dialog built with the coupon list.
        if (isRewardCarding == 0) {
            ToastUtil.showCustomToast(DailyHeartLanguageStyleTwoActivity.this, "暂时没有任何福利哦～", getResources().getColor(R.color.toast_color_correct));
            return;
        }
        if (mCouponData == null) {
            ToastUtil.showCustomToast(DailyHeartLanguageStyleTwoActivity.this, "暂时没有任何福利哦～", getResources().getColor(R.color.toast_color_correct));
            return;
        }
        if (mCouponData.size() == 0) {
            ToastUtil.showCustomToast(DailyHeartLanguageStyleTwoActivity.this, "暂时没有任何福利哦～", getResources().getColor(R.color.toast_color_correct));
            return;
        }
        new DailyStReceiveBenefitsDialog(DailyHeartLanguageStyleTwoActivity.this, mCouponData).builder().setCancelable(true)
                .setCanceledOnTouchOutside(true).show();
    }

    /**
     * 随机选择
     */
    @OnClick(R.id.id_tv_random_selection_daily_st)
    public void initRandomSelection() {
        // 至少要有两张封面才能随机切换
        if (mCoverData.size() < 2) {
            return;
        }
        // randomNum returns 0 to size-2. With five covers the draw is 0 to 3, and if it equals the
        // highlighted index, say 2, the position moves to 3. With two covers the draw is always 0,
        // and if cover 0 is highlighted it becomes 1.
        int position = randomNum(mCoverData.size() - 1);
        if (mAdapter != null) {
            if (mAdapter.selectedPosition == position) {
                if (position == mCoverData.size() - 1) {
                    position = position - 1;
                } else {
                    position = position + 1;
                }
            }
            LogUtils.e("LIJIE", "position--" + position);
            // Scrolls the strip to the chosen thumbnail, then highlights it and loads it as the
            // cover of the current style.
            id_rv_heart_poster_daily_st.smoothScrollToPosition(position);
            mAdapter.clearSelection(position);
            mAdapter.notifyDataSetChanged();
            mImages = mCoverData.get(position).getImages();
            replacePosterCover();
        }
    }

    /**
     * Adds a network image as a sticker. Without both storage permissions it only requests the
     * write permission with code 110 and returns, so the sticker is added only on a later tap once
     * both are granted. Otherwise the image loads on a new thread and is added on the UI thread; a
     * null drawable adds nothing.
     */
    private void initAddStickerImage(StickerView stickerView, String url) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 110);
        } else {
            new Thread(() -> {
                Drawable loaddrawable = AppUtils.loadImageFromNetwork(url);
                if (loaddrawable != null) {
                    runOnUiThread(() -> stickerView.addSticker(new DrawableSticker(loaddrawable)));
                }
            }).start();
        }
    }

    /**
     * 金句
     */
    @OnClick(R.id.id_tv_golden_sentence_daily_st)
    public void initGoldenSentence() {
        // Poster one's sentence view stands for all three because the toggle hides or shows them
        // together; while hidden, neither sentence dialog opens.
        if (id_tv_word7_one_daily_st.getVisibility() == View.GONE) {
            ToastUtil.showCustomToast(DailyHeartLanguageStyleTwoActivity.this, "请先显示金句", getResources().getColor(R.color.toast_color_correct));
            return;
        }
        // Built and shown on first use; later taps only show the same dialog again.
        if (dailyStGoldenSentenceDialog == null) {
            dailyStGoldenSentenceDialog = new DailyStGoldenSentenceDialog(DailyHeartLanguageStyleTwoActivity.this);
            dailyStGoldenSentenceDialog.builder().setCancelable(true)
                    .setCanceledOnTouchOutside(true).show();
        } else {
            dailyStGoldenSentenceDialog.show();
        }
    }

    /**
     * 自己的金句
     */
    @OnClick(R.id.id_tv_own_golden_sentence_daily_st)
    public void initOwnGoldenSentence() {
        if (id_tv_word7_one_daily_st.getVisibility() == View.GONE) {
            ToastUtil.showCustomToast(DailyHeartLanguageStyleTwoActivity.this, "请先显示金句", getResources().getColor(R.color.toast_color_correct));
            return;
        }
        if (dailyStOwnGoldenSentenceDialog == null) {
            dailyStOwnGoldenSentenceDialog = new DailyStOwnGoldenSentenceDialog(DailyHeartLanguageStyleTwoActivity.this);
            dailyStOwnGoldenSentenceDialog.builder().setCancelable(true)
                    .setCanceledOnTouchOutside(true).show();
        } else {
            dailyStOwnGoldenSentenceDialog.show();
        }
    }

    /**
     * Writes the chosen text into the sentence view of all three posters, so switching styles
     * keeps the same sentence.
     */
    public void setGoldenSentenceText(String content) {
        id_tv_word7_one_daily_st.setText(content);
        id_tv_word6_two_daily_st.setText(content);
        id_tv_word8_three_daily_st.setText(content);
    }

    /**
     * 是否显示金句
     */
    @OnClick(R.id.id_tv_is_show_golden_sentence_daily_st)
    public void initIsShowGoldenSentence() {
        // The button's current label is the state: the hide label means sentences are visible, so
        // the tap hides them and switches label and top icon to the show variant; any other label
        // shows them.
        if (id_tv_is_show_golden_sentence_daily_st.getText().toString().equals("隐藏金句")) {
            Drawable drawable = getResources().getDrawable(R.mipmap.daily_st_yes_golden_sentence_icon);
            // setCompoundDrawables draws using the drawable's bounds, so without setting them here
            // the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            id_tv_is_show_golden_sentence_daily_st.setCompoundDrawables(null, drawable, null, null);
            id_tv_is_show_golden_sentence_daily_st.setText("显示金句");
            id_tv_word7_one_daily_st.setVisibility(View.GONE);
            id_tv_word6_two_daily_st.setVisibility(View.GONE);
            id_tv_word8_three_daily_st.setVisibility(View.GONE);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.daily_st_no_golden_sentence_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            id_tv_is_show_golden_sentence_daily_st.setCompoundDrawables(null, drawable, null, null);
            id_tv_is_show_golden_sentence_daily_st.setText("隐藏金句");
            id_tv_word7_one_daily_st.setVisibility(View.VISIBLE);
            id_tv_word6_two_daily_st.setVisibility(View.VISIBLE);
            id_tv_word8_three_daily_st.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 字体颜色打开
     */
    @OnClick(R.id.id_iv_open_daily_st)
    public void initFontColorOpen() {
        // The golden-sentence panel jumps off-screen at once while the color panel slides in over
        // 500 ms.
        ViewPropertyAnimator.animate(id_ll_gold_sentence_daily_st)
                .setDuration(0).translationX(translationX);
        ViewPropertyAnimator.animate(id_fl_font_color_daily_st)
                .setDuration(500).translationX(0);
    }

    /**
     * 字体颜色关闭
     */
    @OnClick(R.id.id_iv_close_daily_st)
    public void initFontColorClose() {
        // Reverse of opening: the color panel jumps off-screen and the golden-sentence panel
        // slides back in over 500 ms.
        ViewPropertyAnimator.animate(id_fl_font_color_daily_st)
                .setDuration(0).translationX(translationX);
        ViewPropertyAnimator.animate(id_ll_gold_sentence_daily_st)
                .setDuration(500).translationX(0);
    }

    /**
     * 立即打卡/生成图片
     */
    @OnClick(R.id.id_tv_generate_images_daily_st)
    public void initGenerateImagesDaily() {
        // Locks the sticker view of the current style before capture; this method never unlocks it
        // again.
        stickersIsLocked(true);
        // With no check-in recorded, the share request posts one and captures only after a 200
        // reply; otherwise the poster is captured directly.
        if (signCarding == 0) {
            // 生成海报或者分享了算打卡一次
            initPostCardingShare();
        } else {
            loadingGeneratePoster();
        }
    }

    /**
     * 生成海报或者分享了算打卡一次
     */
    private void initPostCardingShare() {
        // Posts an empty body to the share endpoint. On code 200 the data field is the new
        // consecutive-day count, shown through setConsecutiveDays before the capture. Any other
        // code, a network error or unparseable JSON ends without a poster.
        Map<String, Object> maps = new HashMap<>();
        Context mContext = this;
        Novate novate = new Novate.Builder(mContext)
                .addParameters(maps)//可以添加统一参数
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(true) //是否需要显示log
                .build();
        novate.post("/api/api/carding/share", maps, new MyBaseSubscriber<ResponseBody>(DailyHeartLanguageStyleTwoActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "---onError" + e);
            }

            @Override
            public void onNext(ResponseBody json) {
                try {
                    String jsonString = new String(json.bytes());
                    LogUtils.e("LIJIE", "生成海报或者分享算打卡一次---onNext" + jsonString);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // The count arrives as an int and is passed on as text, e.g. 7 becomes "7"
                        // in the three count views.
                        int consecutive_days = jsonObject.getInt("data");
                        setConsecutiveDays(consecutive_days + "");
                        loadingGeneratePoster();
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 生成海报
     */
    private void loadingGeneratePoster() {
        // bit 封面图
        switch (styleType) {
            // Only the root of the current style is drawn; a styleType outside 1 to 3 would leave
            // the previous bitmap in place.
            case 1:
                mPosterBit = createBitmapFromView(id_view_daily_st_poster_style_one);
                break;
            case 2:
                mPosterBit = createBitmapFromView(id_view_daily_st_poster_style_two);
                break;
            case 3:
                mPosterBit = createBitmapFromView(id_view_daily_st_poster_style_three);
                break;
            default:
                break;
        }

        if (mPosterBit != null) {
            // The dialog gets the captured bitmap while mPosterBit keeps the same reference for
            // savePoster.
            DailyGeneratePosterDialog mDialog = new DailyGeneratePosterDialog(DailyHeartLanguageStyleTwoActivity.this, mPosterBit);
            mDialog.builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true).show();

        }
    }

    /**
     * 相关推荐
     */
    public void initRelatedProducts() {
        // Jumps only when the check-in data supplied a non-empty skip key; the key, id and stored
        // mechanism name are passed to AppUtils.homeMenuIntent.
        if (!TextUtils.isEmpty(skipKeyCarding)) {
            AppUtils.homeMenuIntent(DailyHeartLanguageStyleTwoActivity.this, skipKeyCarding, skipAboutIdCarding,
                    SharedPreferencesUtil.getMechanismsName(DailyHeartLanguageStyleTwoActivity.this),
                    DailyHeartLanguageStyleTwoActivity.this, "");
        }
    }

    /**
     * 替换海报封面
     */
    private void replacePosterCover() {
        // A null or empty mImages, as before the first cover page arrives, shows an error toast
        // and leaves every cover untouched.
        if (TextUtils.isEmpty(mImages)) {
            ToastUtil.showCustomToast(DailyHeartLanguageStyleTwoActivity.this, "替换失败", getResources().getColor(R.color.toast_color_error));
            return;
        }
        // Only the cover of the current style is loaded, which is why each style switch calls this
        // again.
        switch (styleType) {
            case 1:
                // DiskCacheStrategy.NONE keeps Glide from writing the image to its disk cache, so
                // each load fetches the source again.
                Glide.with(DailyHeartLanguageStyleTwoActivity.this).load(mImages)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(id_iv_cover0_one_daily_st);
                break;
            case 2:
                Glide.with(DailyHeartLanguageStyleTwoActivity.this).load(mImages)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(id_iv_cover0_two_daily_st);
                break;
            case 3:
                Glide.with(DailyHeartLanguageStyleTwoActivity.this).load(mImages)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(id_iv_cover0_three_daily_st);
                break;
            default:
                break;
        }
    }

    /**
     * 生成二维码
     */
    private void generateQRCode() {
        // The file name carries the current time in milliseconds, so calls write separate files
        // instead of overwriting one.
        String fileName = AppUtils.getFileRoot(DailyHeartLanguageStyleTwoActivity.this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        // 生成二维码， 并保存
        String url = AppUtils.getShareHomePage(DailyHeartLanguageStyleTwoActivity.this, "center/task/carding?group_id=", "&share_uid=");
        Resources res = getResources();
        // The launcher icon is cast to BitmapDrawable and its bitmap passed as the QR logo, so the
        // icon resource has to be a bitmap.
        Bitmap logo = ((BitmapDrawable) res.getDrawable(R.mipmap.ic_launcher)).getBitmap();
        // Encoding and writing the QR file run off the main thread; only decoding it into an
        // ImageView is posted back to the UI thread.
        Thread thread = new Thread(() -> {
            final boolean succeed = QRCodeUtil.createQRImage(url,
                    (int) getResources().getDimension(R.dimen.widget_size_100), (int) getResources().getDimension(R.dimen.widget_size_100), logo, fileName);
            if (succeed) {
                runOnUiThread(() -> {
                    // styleType is read when this runnable runs, so the QR goes to the poster
                    // selected at that moment rather than when the call started.
                    switch (styleType) {
                        case 1:
                            id_iv_qr_code15_one_daily_st.setImageBitmap(BitmapFactory.decodeFile(fileName));
                            break;
                        case 2:
                            id_iv_qr_code11_two_daily_st.setImageBitmap(BitmapFactory.decodeFile(fileName));
                            break;
                        case 3:
                            id_iv_qr_code11_three_daily_st.setImageBitmap(BitmapFactory.decodeFile(fileName));
                            break;
                        default:
                            break;
                    }
                });
            }
        });
        thread.start();

    }

    /**
     * 生成随机数
     *
     * @param endNum 上限(不含)
     */
    private static int randomNum(int endNum) {
        // nextInt(0, endNum) returns 0 to endNum-1 and throws IllegalArgumentException when endNum
        // is 0 or less; the caller passes at least 1 because it needs two covers.
        return ThreadLocalRandom.current().nextInt(0, endNum);
    }

    /**
     * Receives the next-page button from the cover list. While pages remain it requests the next
     * one in append mode, else hides the button. With countPage 3: page 1 goes to 2, 2 goes to 3,
     * and a tap at 3 hides it.
     */
    public void initNextCoverDaily(FrameLayout id_fl_next_cover_daily_st) {
        if (countPage > page) {
            if (mAdapter != null) {
                page = page + 1;
                isRefresh = false;
                initHeartWordsPoster();
            }
        } else {
            id_fl_next_cover_daily_st.setVisibility(View.GONE);
        }
    }

    /**
     * 顶部标签
     */
    private void initMagicIndicator() {
        // Four tabs whose type field, not their index, picks the panel in the click switch; here
        // each type equals its index.
        List<DailyTitle> titleList = new ArrayList<>();
        DailyTitle dailyTitle = new DailyTitle();
        dailyTitle.setTitle("换背景");
        dailyTitle.setType(0);
        titleList.add(dailyTitle);

        DailyTitle dailyTitleOne = new DailyTitle();
        dailyTitleOne.setTitle("换金句");
        dailyTitleOne.setType(1);
        titleList.add(dailyTitleOne);

        DailyTitle dailyTitleTwo = new DailyTitle();
        dailyTitleTwo.setTitle("换样式");
        dailyTitleTwo.setType(2);
        titleList.add(dailyTitleTwo);

        DailyTitle dailyTitleThree = new DailyTitle();
        dailyTitleThree.setTitle("选贴纸");
        dailyTitleThree.setType(3);
        titleList.add(dailyTitleThree);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setRightPadding((int) getResources().getDimension(R.dimen.widget_size_5));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView clipPagerTitleView = new SimplePagerTitleView(context);

                clipPagerTitleView.setText(titleList.get(index).getTitle());
                // The dimension is already in pixels, so the size is set with COMPLEX_UNIT_PX to
                // avoid a second density scaling.
                clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_15));
                clipPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                clipPagerTitleView.setNormalColor(Color.parseColor("#999999"));
                clipPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                clipPagerTitleView.setOnClickListener(v -> {
                    LogUtils.e("LIJIE", "点击---" + index);
                    // Moves the indicator to the tapped tab; the helper is assigned after
                    // setNavigator below, before any tap can reach this listener.
                    mFragmentContainerHelper.handlePageSelected(index);
                    int type = titleList.get(index).getType();
                    // The chosen panel slides in over 500 ms while the other four jump to the
                    // screen-width offset; the font-color panel is always pushed out, so tab 1
                    // reopens the sentence panel rather than the colors.
                    switch (type) {
                        case 0:
                            ViewPropertyAnimator.animate(id_fl_change_background_daily_st).setDuration(500).translationX(0);
                            ViewPropertyAnimator.animate(id_ll_gold_sentence_daily_st).setDuration(0).translationX(translationX);
                            ViewPropertyAnimator.animate(id_ll_change_style_daily_st).setDuration(0).translationX(translationX);
                            ViewPropertyAnimator.animate(id_fl_sticker_view_daily_st).setDuration(0).translationX(translationX);
                            ViewPropertyAnimator.animate(id_fl_font_color_daily_st).setDuration(0).translationX(translationX);
                            break;
                        case 1:
                            ViewPropertyAnimator.animate(id_fl_change_background_daily_st).setDuration(0).translationX(translationX);
                            ViewPropertyAnimator.animate(id_ll_gold_sentence_daily_st).setDuration(500).translationX(0);
                            ViewPropertyAnimator.animate(id_ll_change_style_daily_st).setDuration(0).translationX(translationX);
                            ViewPropertyAnimator.animate(id_fl_sticker_view_daily_st).setDuration(0).translationX(translationX);
                            ViewPropertyAnimator.animate(id_fl_font_color_daily_st).setDuration(0).translationX(translationX);
                            break;
                        case 2:
                            ViewPropertyAnimator.animate(id_fl_change_background_daily_st).setDuration(0).translationX(translationX);
                            ViewPropertyAnimator.animate(id_ll_gold_sentence_daily_st).setDuration(0).translationX(translationX);
                            ViewPropertyAnimator.animate(id_ll_change_style_daily_st).setDuration(500).translationX(0);
                            ViewPropertyAnimator.animate(id_fl_sticker_view_daily_st).setDuration(0).translationX(translationX);
                            ViewPropertyAnimator.animate(id_fl_font_color_daily_st).setDuration(0).translationX(translationX);
                            break;
                        case 3:
                            ViewPropertyAnimator.animate(id_fl_change_background_daily_st).setDuration(0).translationX(translationX);
                            ViewPropertyAnimator.animate(id_ll_gold_sentence_daily_st).setDuration(0).translationX(translationX);
                            ViewPropertyAnimator.animate(id_ll_change_style_daily_st).setDuration(0).translationX(translationX);
                            ViewPropertyAnimator.animate(id_fl_sticker_view_daily_st).setDuration(500).translationX(0);
                            ViewPropertyAnimator.animate(id_fl_font_color_daily_st).setDuration(0).translationX(translationX);
                            break;
                        default:
                            break;
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FCE76C"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
    }

    /**
     * 打卡
     */
    private void initCarding() {
        // Loads today's check-in state. The data object is read before code is checked, so a reply
        // without it ends in the JSONException catch. On 200 it fills the fields above, sets the
        // button label and title, then by type: 0 shows the allowed windows, 1 and 2 offer the
        // makeup dialog and fill all three posters with morning or night texts.
        Map<String, Object> maps = new HashMap<>();
        Context mContext = this;
        Novate novate = new Novate.Builder(mContext)
                .addParameters(maps)//可以添加统一参数
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(true) //是否需要显示log
                .build();
        novate.get("/api/api/carding", maps, new MyBaseSubscriber<ResponseBody>(DailyHeartLanguageStyleTwoActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  每日心语首页接口 ---onError" + e);
            }

            @Override
            public void onNext(ResponseBody json) {
                try {
                    String jsonString = new String(json.bytes());
                    LogUtils.e("--  每日心语首页接口---onNext" + jsonString);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        int type = dataObject.getInt("type");
                        String title = dataObject.getString("title");
                        numCarding = dataObject.getString("num");
                        ratioCarding = dataObject.getString("ratio");
                        isModifyCarding = dataObject.getInt("is_modify");
                        isRewardCarding = dataObject.getInt("is_reward");
                        wordCarding = dataObject.getString("word");
                        skipKeyCarding = dataObject.getString("skip_key");
                        skipAboutIdCarding = dataObject.getString("skip_about_id");
                        signCarding = dataObject.getInt("sign");
                        // task_time and time are optional; when either is absent, its fields keep
                        // their earlier values.
                        JSONObject taskTimeObject = dataObject.optJSONObject("task_time");
                        if (taskTimeObject != null) {
                            morn_start_time = taskTimeObject.getString("morn_start_time");
                            morn_end_time = taskTimeObject.getString("morn_end_time");
                            night_start_time = taskTimeObject.getString("night_start_time");
                            night_end_time = taskTimeObject.getString("night_end_time");
                        }
                        JSONObject timeObject = dataObject.optJSONObject("time");
                        if (timeObject != null) {
                            yearCarding = timeObject.getString("year");
                            monthCarding = timeObject.getString("month");
                            dayCarding = timeObject.getString("day");

                            hourCarding = timeObject.getString("hour");
                            minuteCarding = timeObject.getString("minute");
                            weekCarding = timeObject.getInt("week");
                        }

                        if (signCarding == 0) {
                            id_tv_generate_images_daily_st.setText("立即打卡");
                        } else {
                            id_tv_generate_images_daily_st.setText("生成图片");
                        }
                        id_tv_title_daily_st.setText(title);

                        switch (type) {
                            case 0:
                                // Each window is joined as start-end, e.g. "06:00" and "08:00"
                                // become "06:00-08:00".
                                new DailyHeartLanguageNotTimeDialog(DailyHeartLanguageStyleTwoActivity.this,
                                        morn_start_time + "-" + morn_end_time, night_start_time + "-"
                                        + night_end_time).builder().show();
                                break;
                            case 1:
                                modificationDaysDialog(isModifyCarding, type, numCarding);
                                setStyleOneTemplateData(1);
                                setStyleTwoTemplateData(1);
                                setStyleThreeTemplateData(1);
                                break;
                            case 2:
                                modificationDaysDialog(isModifyCarding, type, numCarding);
                                setStyleOneTemplateData(2);
                                setStyleTwoTemplateData(2);
                                setStyleThreeTemplateData(2);
                                break;
                            default:
                                break;
                        }

                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 修改补签
     *
     * @param isModifyEvent 是否可修改(1 弹出修改对话框)
     * @param typeEvent     打卡类型
     * @param dayEvent      连续天数
     */
    public void modificationDaysDialog(int isModifyEvent, int typeEvent, String dayEvent) {
        // Only a flag of 1 opens the makeup dialog; any other value does nothing.
        if (isModifyEvent == 1) {
            new DailyHeartLanguageModificationDaysDialog(DailyHeartLanguageStyleTwoActivity.this,
                    typeEvent, dayEvent).builder().show();
        }
    }

    /**
     * 模板一设置数据
     *
     * @param templateType 1 早起 2 早睡
     */
    public void setStyleOneTemplateData(int templateType) {
        // Morning (1) and night (2) differ only in wording; any other value leaves the poster as
        // is. Values are joined as received, e.g. hour "6" and minute "05" give "6:05".
        if (templateType == 1) {
            id_tv_word7_one_daily_st.setText(wordCarding);
            id_tv_hint8_one_daily_st.setText("比" + ratioCarding + "%" + "的人起的早");
            id_tv_time9_one_daily_st.setText(hourCarding + ":" + minuteCarding);
            id_tv_hint10_one_daily_st.setText("今日早起");
            id_tv_time11_one_daily_st.setText(numCarding);
            id_tv_hint13_one_daily_st.setText("连续早起");
            // Avatar address from shared preferences; the default head picture shows while it
            // loads.
            Glide.with(DailyHeartLanguageStyleTwoActivity.this).load(SharedPreferencesUtil.getAvatar(DailyHeartLanguageStyleTwoActivity.this))
                    .apply(new RequestOptions().placeholder(R.mipmap.default_head_picture))
                    .into(id_riv_avatar14_one_daily_st);
            id_tv_hint16_one_daily_st.setText("扫码说早安");
            id_tv_time17_one_daily_st.setText(monthCarding);
            id_tv_time18_one_daily_st.setText(dayCarding);
            id_tv_time19_one_daily_st.setText(yearCarding);
            setEnglishWeek(id_tv_hint20_one_daily_st);
        }
        if (templateType == 2) {
            id_tv_word7_one_daily_st.setText(wordCarding);
            id_tv_hint8_one_daily_st.setText("比" + ratioCarding + "%" + "的人睡的早");
            id_tv_time9_one_daily_st.setText(hourCarding + ":" + minuteCarding);
            id_tv_hint10_one_daily_st.setText("今日入睡");
            id_tv_time11_one_daily_st.setText(numCarding);
            id_tv_hint13_one_daily_st.setText("连续早睡");
            Glide.with(DailyHeartLanguageStyleTwoActivity.this).load(SharedPreferencesUtil.getAvatar(DailyHeartLanguageStyleTwoActivity.this))
                    .apply(new RequestOptions().placeholder(R.mipmap.default_head_picture))
                    .into(id_riv_avatar14_one_daily_st);
            id_tv_hint16_one_daily_st.setText("扫码说晚安");
            id_tv_time17_one_daily_st.setText(monthCarding);
            id_tv_time18_one_daily_st.setText(dayCarding);
            id_tv_time19_one_daily_st.setText(yearCarding);
            setEnglishWeek(id_tv_hint20_one_daily_st);
        }
    }

    /**
     * 模板二设置数据
     *
     * @param templateType 1 早起 2 早睡
     */
    public void setStyleTwoTemplateData(int templateType) {
        // Poster two shows the date as month.day, e.g. "3" and "14" give "3.14", with the year in
        // its own view.
        if (templateType == 1) {
            id_tv_word6_two_daily_st.setText(wordCarding);
            id_tv_time7_two_daily_st.setText(yearCarding);
            id_tv_time8_two_daily_st.setText(monthCarding + "." + dayCarding);
            setEnglishWeek(id_tv_hint9_two_daily_st);
            Glide.with(DailyHeartLanguageStyleTwoActivity.this).load(SharedPreferencesUtil.getAvatar(DailyHeartLanguageStyleTwoActivity.this))
                    .apply(new RequestOptions().placeholder(R.mipmap.default_head_picture))
                    .into(id_riv_avatar10_two_daily_st);
            id_tv_hint12_two_daily_st.setText("扫码说早安");
            id_tv_time13_two_daily_st.setText(hourCarding + ":" + minuteCarding);
            id_tv_hint14_two_daily_st.setText("今日早起");
            id_tv_time15_two_daily_st.setText(numCarding);
            id_tv_hint16_two_daily_st.setText("连续早起");
        }
        if (templateType == 2) {
            id_tv_word6_two_daily_st.setText(wordCarding);
            id_tv_time7_two_daily_st.setText(yearCarding);
            id_tv_time8_two_daily_st.setText(monthCarding + "." + dayCarding);
            setEnglishWeek(id_tv_hint9_two_daily_st);
            Glide.with(DailyHeartLanguageStyleTwoActivity.this).load(SharedPreferencesUtil.getAvatar(DailyHeartLanguageStyleTwoActivity.this))
                    .apply(new RequestOptions().placeholder(R.mipmap.default_head_picture))
                    .into(id_riv_avatar10_two_daily_st);
            id_tv_hint12_two_daily_st.setText("扫码说晚安");
            id_tv_time13_two_daily_st.setText(hourCarding + ":" + minuteCarding);
            id_tv_hint14_two_daily_st.setText("今日入睡");
            id_tv_time15_two_daily_st.setText(numCarding);
            id_tv_hint16_two_daily_st.setText("连续早睡");
        }
    }

    /**
     * 模板三设置数据
     *
     * @param templateType 1 早起 2 早睡
     */
    public void setStyleThreeTemplateData(int templateType) {
        // Poster three also swaps its Morning/Night word and icon between the two variants.
        if (templateType == 1) {
            id_tv_time1_three_daily_st.setText(yearCarding);
            id_tv_time3_three_daily_st.setText(monthCarding + "." + dayCarding);
            setEnglishWeek(id_tv_hint4_three_daily_st);
            id_tv_hint5_three_daily_st.setText("Morning");
            id_iv_logo5_three_daily_st.setImageResource(R.mipmap.daily_st_three_morning_icon);
            id_tv_word8_three_daily_st.setText(wordCarding);
            Glide.with(DailyHeartLanguageStyleTwoActivity.this).load(SharedPreferencesUtil.getAvatar(DailyHeartLanguageStyleTwoActivity.this))
                    .apply(new RequestOptions().placeholder(R.mipmap.default_head_picture))
                    .into(id_riv_avatar10_three_daily_st);
            id_tv_hint12_three_daily_st.setText("扫码说早安");
            id_tv_time13_three_daily_st.setText(hourCarding + ":" + minuteCarding);
            id_tv_hint14_three_daily_st.setText("今日早起");
            id_tv_time15_three_daily_st.setText(numCarding);
            id_tv_hint17_three_daily_st.setText("连续早起");
        }
        if (templateType == 2) {
            id_tv_time1_three_daily_st.setText(yearCarding);
            id_tv_time3_three_daily_st.setText(monthCarding + "." + dayCarding);
            setEnglishWeek(id_tv_hint4_three_daily_st);
            id_tv_hint5_three_daily_st.setText("Night");
            id_iv_logo5_three_daily_st.setImageResource(R.mipmap.daily_st_three_night_icon);
            id_tv_word8_three_daily_st.setText(wordCarding);
            Glide.with(DailyHeartLanguageStyleTwoActivity.this).load(SharedPreferencesUtil.getAvatar(DailyHeartLanguageStyleTwoActivity.this))
                    .apply(new RequestOptions().placeholder(R.mipmap.default_head_picture))
                    .into(id_riv_avatar10_three_daily_st);
            id_tv_hint12_three_daily_st.setText("扫码说晚安");
            id_tv_time13_three_daily_st.setText(hourCarding + ":" + minuteCarding);
            id_tv_hint14_three_daily_st.setText("今日入睡");
            id_tv_time15_three_daily_st.setText(numCarding);
            id_tv_hint17_three_daily_st.setText("连续早睡");
        }
    }

    /**
     * Sunday-first mapping for 0 to 6; any other value leaves the view's previous text.
     */
    private void setEnglishWeek(TextView textView) {
        switch (weekCarding) {
            case 0:
                textView.setText("Sun.");
                break;
            case 1:
                textView.setText("Mon.");
                break;
            case 2:
                textView.setText("Tue.");
                break;
            case 3:
                textView.setText("Wed.");
                break;
            case 4:
                textView.setText("Thu.");
                break;
            case 5:
                textView.setText("Fri.");
                break;
            case 6:
                textView.setText("Sat.");
                break;
            default:
                break;
        }
    }


    /**
     * 设置海报文字颜色
     */
    @SuppressLint("NewApi")
    private void initSettingViewColor(int integer) {
        // 海报1
        id_tv_word7_one_daily_st.setTextColor(integer);
        // Applies one color to the texts of all three posters at once, so switching style keeps
        // it; poster two recolors only its sentence, date and week, leaving its other labels
        // unchanged.
        id_tv_hint8_one_daily_st.setTextColor(integer);
        id_tv_time9_one_daily_st.setTextColor(integer);
        id_tv_hint10_one_daily_st.setTextColor(integer);
        id_tv_time11_one_daily_st.setTextColor(integer);
        id_tv_hint12_one_daily_st.setTextColor(integer);
        id_tv_hint13_one_daily_st.setTextColor(integer);
        id_tv_hint16_one_daily_st.setTextColor(integer);
        id_tv_time17_one_daily_st.setTextColor(integer);
        id_tv_time18_one_daily_st.setTextColor(integer);
        id_tv_time19_one_daily_st.setTextColor(integer);
        id_tv_hint20_one_daily_st.setTextColor(integer);
        // setImageTintList needs API 21, which the NewApi suppression above covers.
        id_iv_line21_one_daily_st.setImageTintList(ColorStateList.valueOf(integer));

        // 海报2
        id_tv_word6_two_daily_st.setTextColor(integer);
        id_tv_time7_two_daily_st.setTextColor(integer);
        id_tv_time8_two_daily_st.setTextColor(integer);
        id_tv_hint9_two_daily_st.setTextColor(integer);

        // 海报3
        id_tv_time1_three_daily_st.setTextColor(integer);
        id_tv_hint2_three_daily_st.setTextColor(integer);
        id_tv_time3_three_daily_st.setTextColor(integer);
        id_tv_hint4_three_daily_st.setTextColor(integer);
        id_tv_hint5_three_daily_st.setTextColor(integer);
        id_tv_word8_three_daily_st.setTextColor(integer);
        id_view_line9_three_daily_st.setBackgroundColor(integer);
        id_tv_hint12_three_daily_st.setTextColor(integer);
        id_tv_time13_three_daily_st.setTextColor(integer);
        id_tv_hint14_three_daily_st.setTextColor(integer);
        id_tv_time15_three_daily_st.setTextColor(integer);
        id_tv_hint16_three_daily_st.setTextColor(integer);
        id_tv_hint17_three_daily_st.setTextColor(integer);
        id_iv_logo5_three_daily_st.setImageTintList(ColorStateList.valueOf(integer));

    }

    /**
     * 连续早起天数回调
     *
     * @param days 天数
     */
    public void setConsecutiveDays(String days) {
        // Stores the count so later template fills reuse it, and updates the count view of each
        // poster directly.
        numCarding = days;
        id_tv_time11_one_daily_st.setText(days);
        id_tv_time15_two_daily_st.setText(days);
        id_tv_time15_three_daily_st.setText(days);
    }

    /**
     * 修改补签成功
     */
    public void modificationDayChangeState() {
        // After a makeup succeeds, the next generate tap skips the share request and captures at
        // once.
        signCarding = 1;
        id_tv_generate_images_daily_st.setText("生成图片");
    }

    /**
     * 获取默认热语模板
     */
    private void initHeartWordsPoster() {
        // Requests one page of covers. data.page is the total page count and data.list an array
        // whose elements' string forms become TaskPoster images. An empty list leaves covers and
        // paging untouched. On the first load the list is replaced and its first image becomes the
        // cover; later pages append, then the adapter gets the whole list and both page numbers.
        Map<String, Object> maps = new HashMap<>();
        Context mContext = this;
        Novate novate = new Novate.Builder(mContext)
                .addParameters(maps)//可以添加统一参数
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(true) //是否需要显示log
                .build();
        // The page number goes into the query string; the parameter map stays empty.
        novate.get("/api/api/carding/img?page=" + page, maps, new BaseSubscriber<ResponseBody>(DailyHeartLanguageStyleTwoActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  每日心语的背景图 ---onError" + e);
            }

            @Override
            public void onNext(ResponseBody json) {
                try {
                    String jsonString = new String(json.bytes());
                    LogUtils.e("--  每日心语的背景图---onNext" + jsonString);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                    List<TaskPoster> posterList = new ArrayList<>();
                    countPage = dataJsonObject.getInt("page");
                    JSONArray jsonArray = JSONArray.fromObject(dataJsonObject.optString("list"));
                    Object[] listArray = jsonArray.toArray();
                    if (listArray.length > 0) {
                        for (Object object : listArray) {
                            TaskPoster taskPoster = new TaskPoster();
                            taskPoster.setImages(object.toString());
                            posterList.add(taskPoster);
                        }
                        if (isRefresh) {
                            mCoverData.clear();
                            mImages = posterList.get(0).getImages();
                            replacePosterCover();
                        }
                        mCoverData.addAll(posterList);
                        mAdapter.setData(mCoverData);
                        mAdapter.setPage(countPage, page);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initPosterClick() {
        // A thumbnail tap highlights it and makes its image the cover of the current style.
        mAdapter.setOnItemClickListener((view, position) -> {
            mAdapter.clearSelection(position);
            mAdapter.notifyDataSetChanged();
            mImages = mCoverData.get(position).getImages();
            replacePosterCover();
        });
    }

    /**
     * 获取贴纸
     */
    private void initDailyStickers() {
        // Loads sticker addresses from data[i].url; the adapter and its click listener are created
        // only for a non-empty array, so until then the sticker strip stays empty and deletion
        // callbacks skip the reset.
        Map<String, Object> maps = new HashMap<>();
        Context mContext = this;
        Novate novate = new Novate.Builder(mContext)
                .addParameters(maps)//可以添加统一参数
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(true) //是否需要显示log
                .build();
        novate.get("/api/api/carding/stickers", maps, new BaseSubscriber<ResponseBody>(DailyHeartLanguageStyleTwoActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  获取贴纸 ---onError" + e);
            }

            @Override
            public void onNext(ResponseBody json) {
                try {
                    String jsonString = new String(json.bytes());
                    LogUtils.e("--  获取贴纸---onNext" + jsonString);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    org.json.JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        List<String> mList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject stickerObject = jsonArray.getJSONObject(i);
                            mList.add(stickerObject.getString("url"));
                        }
                        mDailyStickersAdapter = new DailyStickersAdapter(DailyHeartLanguageStyleTwoActivity.this, mList);
                        mDailyStickersAdapter.notifyDataSetChanged();
                        id_rv_sticker_daily_st.setAdapter(mDailyStickersAdapter);
                        initStickersListener(mList);
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initStickersListener(List<String> mList) {
        // The tapped sticker goes onto the sticker view of the style selected at tap time.
        mDailyStickersAdapter.setOnItemClickListener((view, position) -> {
            mDailyStickersAdapter.clearSelection(position);
            mDailyStickersAdapter.notifyDataSetChanged();
            switch (styleType) {
                case 1:
                    initAddStickerImage(id_sv_sticker_view_one_daily_st, mList.get(position));
                    break;
                case 2:
                    initAddStickerImage(id_sv_sticker_view_two_daily_st, mList.get(position));
                    break;
                case 3:
                    initAddStickerImage(id_sv_sticker_view_three_daily_st, mList.get(position));
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Locks or unlocks only the sticker view of the current style; the other two keep their state.
     */
    public void stickersIsLocked(boolean isLocked) {
        switch (styleType) {
            case 1:
                id_sv_sticker_view_one_daily_st.setLocked(isLocked);
                break;
            case 2:
                id_sv_sticker_view_two_daily_st.setLocked(isLocked);
                break;
            case 3:
                id_sv_sticker_view_three_daily_st.setLocked(isLocked);
                break;
            default:
                break;
        }
    }

    /**
     * 获取热语优惠券
     */
    private void initHeartWordsCoupon() {
        // Loads coupons for the stored mechanism id from the SERVER_PATH base. The shop object is
        // read before the coupon array, so a reply without it yields no coupons. Each coupon
        // copies the shop name, logo and aliases. The list is created only for a non-empty array,
        // and only then does the benefits button slide in.
        Map<String, Object> maps = new HashMap<>();
        Context mContext = this;
        Novate novate = new Novate.Builder(mContext)
                .addParameters(maps)//可以添加统一参数
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(true) //是否需要显示log
                .build();
        novate.get("/v1/ucentor/heart-words/coupon/" + SharedPreferencesUtil.getMechanismId(DailyHeartLanguageStyleTwoActivity.this), maps, new BaseSubscriber<ResponseBody>(DailyHeartLanguageStyleTwoActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  每日心语的优惠劵 ---onError" + e);
            }

            @Override
            public void onNext(ResponseBody json) {
                try {
                    String jsonString = new String(json.bytes());
                    LogUtils.e("--  每日心语的优惠劵---onNext" + jsonString);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    JSONObject shopObject = dataObject.getJSONObject("shop");

                    org.json.JSONArray jsonArray = dataObject.getJSONArray("coupon");
                    if (jsonArray.length() > 0) {

                        mCouponData = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject couponObject = jsonArray.getJSONObject(i);
                            OwnCoupon ownCoupon = new OwnCoupon();
                            ownCoupon.setId(couponObject.getString("id"));
                            ownCoupon.setPrice(couponObject.getString("price"));
                            ownCoupon.setNum(couponObject.getString("num"));
                            ownCoupon.setApply_num(couponObject.getString("apply_num"));
                            ownCoupon.setStart_time(couponObject.getString("start_time"));
                            ownCoupon.setEnd_time(couponObject.getString("end_time"));
                            ownCoupon.setPrice_limit(couponObject.getString("price_limit"));
                            ownCoupon.setFull_price(couponObject.getString("full_price"));
                            ownCoupon.setType(couponObject.getString("type"));
                            ownCoupon.setGoods_id(couponObject.getString("goods_id"));
                            ownCoupon.setCoupon_status(couponObject.getInt("coupon_status"));

                            ownCoupon.setMechanism_name(shopObject.getString("shop_name"));
                            ownCoupon.setMechanism_logo(shopObject.getString("logo"));
                            ownCoupon.setLanmu_bag_alias(shopObject.getString("lanmu_bag_alias"));
                            ownCoupon.setVip_alias(shopObject.getString("vip_alias"));

                            ownCoupon.setValid_period(couponObject.getString("valid_period"));
                            ownCoupon.setValid_period_type(couponObject.getString("valid_period_type"));

                            mCouponData.add(ownCoupon);
                        }

                        if (mCouponData.size() > 0) {
                            ViewPropertyAnimator.animate(id_fl_receive_benefits_daily_st)
                                    .setDuration(500).translationX(0);
                        }

                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 优惠劵领取
     *
     * @param couponId       优惠券id
     * @param id_receive_hvc 领取按钮
     * @param couponBean     优惠券
     */
    public void initCouponsReceive(String couponId, TextView id_receive_hvc, OwnCoupon couponBean) {
        // This branch runs when isNotLoggedIn returns true, and it opens the login screen instead
        // of claiming the coupon.
        if (VerificationUtils.isNotLoggedIn(DailyHeartLanguageStyleTwoActivity.this)) {
            startActivity(new Intent(DailyHeartLanguageStyleTwoActivity.this, QuickLoginActivity.class));
        } else {
            // The label shows loading until the reply; an error restores the claim label, and
            // success turns the button into the use state and sets coupon status 1 on the passed
            // bean.
            id_receive_hvc.setText("加载中");
            Map<String, Object> maps = new HashMap<>();
            // The coupon id is sent as "cid".
            maps.put("cid", couponId);
            Context mContext = this;
            Novate novate = new Novate.Builder(mContext)
                    .addParameters(maps)//可以添加统一参数
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false) //是否需要显示log
                    .build();
            novate.post("/v1/ucentor/coupons/receive", maps, new BaseSubscriber<ResponseBody>(DailyHeartLanguageStyleTwoActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  领取优惠券---onError" + e);
                    id_receive_hvc.setText("领取");
                }

                @Override
                public void onNext(ResponseBody json) {
                    try {
                        String jsonString = new String(json.bytes());
                        LogUtils.e("领取优惠券-----" + jsonString);
                        JSONObject jsonObject = new JSONObject(jsonString);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // Any code other than 200 restores the unclaimed style and shows the
                        // server's message.
                        if (code == 200) {
                            couponBean.setCoupon_status(1);
                            id_receive_hvc.setText("去使用");
                            id_receive_hvc.setBackgroundResource(R.drawable.hvc_bg_selected_shape);
                            id_receive_hvc.setTextColor(getResources().getColor(R.color.red_EF4F4F));
                            ToastUtil.showCustomToast(DailyHeartLanguageStyleTwoActivity.this, "领取成功", getResources().getColor(R.color.toast_color_correct));
                        } else {
                            id_receive_hvc.setText("领取");
                            id_receive_hvc.setBackgroundResource(R.drawable.hvc_bg_unchecked_shape);
                            id_receive_hvc.setTextColor(getResources().getColor(R.color.white));
                            ToastUtil.showCustomToast(DailyHeartLanguageStyleTwoActivity.this, message, getResources().getColor(R.color.toast_color_correct));
                        }

                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 将布局转化为bitmap
     *
     * @param v 需要转换的布局
     * @return bitmap
     */
    public static Bitmap createBitmapFromView(View v) {
        // An ImageView holding a bitmap drawable returns that drawable's own bitmap instead of
        // drawing the view.
        if (v instanceof ImageView) {
            Drawable d = ((ImageView) v).getDrawable();
            if (d instanceof BitmapDrawable) {
                return ((BitmapDrawable) d).getBitmap();
            }
        }

        v.clearFocus();
        // Sized to the view's current layout at 4 bytes per pixel, e.g. 1035 by 1190 px takes
        // about 4.9 MB; a zero width or height makes createBitmap throw, so the view must be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            v.draw(canvas);
            // Detaches the canvas so it no longer draws into the returned bitmap.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    /**
     * 保存海报
     */
    public void savePoster() {
        // Writes mPosterBit on a background thread; success goes through handler because the toast
        // has to be shown on the main thread.
        Thread thread = new FileThread();
        thread.start();
    }

    public class FileThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // 保存图片
                boolean isSuccessful = AppUtils.saveBitmap(DailyHeartLanguageStyleTwoActivity.this, mPosterBit, "poster" + System.currentTimeMillis() + ".png");
                if (isSuccessful) {
                    // Message 1 is the only code the handler reacts to, with the saved toast.
                    DailyHeartLanguageStyleTwoActivity.this.handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 平滑显示recycleView
     */
    public static class SmoothScrollLayoutManager extends LinearLayoutManager {
        /**
         * Linear layout manager whose smooth scroll runs at a custom speed; the caller sets the
         * orientation.
         */
        SmoothScrollLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Milliseconds per pixel: at 480 dpi, 150 / 480 = 0.3125 ms, so a 960 px
                    // scroll lasts about 300 ms.
                    return 150f / displayMetrics.densityDpi;
                }
            };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Created during construction on the main thread, so the no-argument Handler binds to the main
     * looper and handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastUtil.showCustomToast(DailyHeartLanguageStyleTwoActivity.this, "保存成功", getResources().getColor(R.color.toast_color_correct));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share SDK first, before the OK check, so share callbacks still
        // arrive when this screen ignores the result.
        UMShareAPI.get(DailyHeartLanguageStyleTwoActivity.this).onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }
        // 1010 is the crop request code from cropImage; the first parsed path becomes the cover,
        // and the thumbnail highlight is cleared because the cover no longer comes from the list.
        if (requestCode == 1010) {
            LogUtils.e("LIJIE", "图片--" + Durban.parseResult(data));
            // 使用裁剪后的图片作为封面
            mImages = Durban.parseResult(data).get(0);
            replacePosterCover();
            if (mAdapter != null) {
                mAdapter.clearSelection(-1);
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK held for this activity after the base teardown.
        UMShareAPI.get(DailyHeartLanguageStyleTwoActivity.this).release();
    }

}
