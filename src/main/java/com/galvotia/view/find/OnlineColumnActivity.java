/*
 * Shows an organization's online column screen: a row of category labels, a looping banner pager
 * and a list of teachers, each filled from its own GET request keyed by the selected category_id.
 * initView starts the category, banner and teacher requests together, and their responses may
 * arrive in any order. Tapping a category label updates category_id and category_title, redraws
 * the labels and reissues the banner and teacher requests. Banner auto-scroll is a self-reposting
 * Runnable on mHandler, guarded by isLooping. Sharing waits for an event on the "online_column"
 * LiveEventBus channel, whose observer builds the share content from the current category and
 * opens ShareDialog; every request subscription is registered under the "events" tag, which
 * onBackPressed cancels.
 */
package com.galvotia.view.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.FlowLayout;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.view.find.adapter.OnlineColumnAdapter;
import com.galvotia.view.find.bean.MechanismCategory;
import com.galvotia.view.find.bean.OnlineBanner;
import com.galvotia.view.find.bean.TeacherClassify;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class OnlineColumnActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Made visible in place of the category labels when the category request returns a missing or
     * empty data array.
     */
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.id_ib_back_oc)
    ImageButton id_ib_back_oc;
    @BindView(R.id.id_tv_online_column_title)
    TextView id_tv_online_column_title;
    @BindView(R.id.id_ib_share_oc)
    ImageButton id_ib_share_oc;
    /**
     * Holds one TextView label per entry of the list last passed to initOnlineColumnLabel; it is
     * emptied and rebuilt on every selection, expand and collapse.
     */
    @BindView(R.id.id_fl_column_label)
    FlowLayout id_fl_column_label;
    /**
     * Container for the banner pager and its dots; it is hidden when the banner response has no
     * data object or yields no banner entries.
     */
    @BindView(R.id.id_rl_column_banner)
    RelativeLayout id_rl_column_banner;
    @BindView(R.id.id_vp_column_banner)
    ViewPager id_vp_column_banner;
    /**
     * One dot per banner, built by initDoc only when there are at least two banners.
     */
    @BindView(R.id.id_ll_column_dots)
    LinearLayout id_ll_column_dots;
    @BindView(R.id.id_rv_online_column)
    RecyclerView id_rv_online_column;
    /**
     * Full category list from the server. With more than seven categories, it also holds the extra
     * expand or collapse entry, because entries added through a subList view are written into this
     * backing list.
     */
    private List<MechanismCategory> categoryData;
    /**
     * Read when a request URL is built, when the purchase banner is tapped and when the share link
     * is built, so each of these uses whichever category is selected at that moment.
     */
    private String category_id = "0";//机构分类的ID
    private String category_title = "全部";//分类的标题
    /**
     * web and sinaUrl are filled in by setShareContent just before each ShareDialog is created.
     */
    private UMWeb web;
    private String sinaUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_column;
    }

    /**
     * The three requests are independent: categories fill the label row, while banner and teacher
     * use the initial category_id "0". initListener runs first so the title and the RecyclerView
     * layout manager are set before any response arrives.
     */
    @Override
    public void initView() {
        initListener();
        initMechanismCategory();//初始化机构所有的分类
        initBannerCategory();//根据机构的分类获取banner
        initTeacherCategory();//进入机构线上专栏，也就是获取机构下所有老师
        // observe(this, ...) binds the observer to this activity's lifecycle, so no dialog is
        // built after the activity is destroyed.
        Observer<Object> observer = new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                setShareContent();
                new ShareDialog(OnlineColumnActivity.this, OnlineColumnActivity.this, "default", web, sinaUrl, SharedPreferencesUtil.getMechanismsLogo(OnlineColumnActivity.this)).builder().show();
            }
        };
        // The same "online_column" key is passed to AppUtils.getAuthMember when the share button
        // is tapped.
        LiveEventBus.get("online_column").observe(this, observer);
        // This runs before the banner response arrives, so isLooping is already true when
        // setOnlineBanner later calls startLoop, and that call posts nothing.
        startBannerThread();
    }

    /**
     * True from the moment a scroll Runnable is posted until stopLoop removes it.
     */
    private boolean isLooping = false;
    /**
     * Delay in milliseconds between automatic page advances.
     */
    private final long time = 4000;

    /**
     * isLooping is true while a scroll task is posted. The check stops a second post, which would
     * otherwise double the scroll speed.
     */
    private void startBannerThread() {
        // Posting only when isLooping is false keeps a single Runnable chain alive.
        if (!isLooping && id_vp_column_banner != null) {
            mHandler.postDelayed(mRunnable, time);
            isLooping = true;
        }
    }

    /**
     * The Handler is created on the main thread during construction, so mRunnable runs on the UI
     * thread and may touch the pager directly.
     */
    Handler mHandler = new Handler();
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The next run is posted before the page changes, so steps stay 4000 ms apart. When
            // the pager has one child or none, nothing is posted and the chain ends.
            if (id_vp_column_banner.getChildCount() > 1) {
                mHandler.postDelayed(mRunnable, time);
                // The adapter reports Integer.MAX_VALUE pages, so stepping forward by one never
                // reaches an end in practice. LunBoAdapter maps each position back to a banner by
                // modulo.
                int current = id_vp_column_banner.getCurrentItem() + 1;
                id_vp_column_banner.setCurrentItem(current);
            }

        }
    };

    /**
     * Same guard as startBannerThread: it posts only when no chain is already running.
     */
    private void startLoop() {
        if (!isLooping && id_vp_column_banner != null) {
            mHandler.postDelayed(mRunnable, time);
            isLooping = true;
        }
    }

    /**
     * removeCallbacks drops the pending run, and clearing isLooping lets a later startLoop begin a
     * fresh chain.
     */
    private void stopLoop() {
        if (isLooping && id_vp_column_banner != null) {
            mHandler.removeCallbacks(mRunnable);
            isLooping = false;
        }
    }

    /**
     * Sends GET /api/api/mechanism/category/teacher/{category_id} with an empty parameter map.
     * Only a response whose code is 200 changes the list; any other code, or a network error,
     * leaves the current adapter in place.
     */
    private void initTeacherCategory() {
        Map<String, Object> map = new HashMap<>();
        Subscription subscription = new Novate.Builder(OnlineColumnActivity.this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(OnlineColumnActivity.this))
                .addCache(false) //设置为true Novate会缓存请求的数据
                .addLog(false) //是否是debug
                .build().get("/api/api/mechanism/category/teacher/" + category_id, map, new MyBaseSubscriber<ResponseBody>(OnlineColumnActivity.this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("DEVTAG", "--  分类下所有老师---onError" + e.getCode());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The whole body is read into memory and parsed as a single JSON
                            // object.
                            String responseBody1 = new String(responseBody.bytes());
                            LogUtils.e("--  分类下所有老师---onNext" + responseBody1);
                            JSONObject jsonObject = new JSONObject(responseBody1);
                            if (jsonObject.getInt("code") == 200) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                // An empty teacher list clears the previous adapter, so the
                                // teachers of the last category leave the screen.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    List<TeacherClassify> list = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        TeacherClassify teacherClassify = new TeacherClassify();
                                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                        // getString throws JSONException when a key is absent. The
                                        // catch below then abandons the whole list, so one
                                        // incomplete teacher keeps the previous adapter on screen.
                                        teacherClassify.setThumb(jsonObject1.getString("thumb"));
                                        teacherClassify.setYear(jsonObject1.getString("year"));
                                        teacherClassify.setCover(jsonObject1.getString("cover"));
                                        teacherClassify.setTeacher_id(jsonObject1.getString("teacher_id"));
                                        teacherClassify.setDiscount_price(jsonObject1.getString("discount_price"));
                                        teacherClassify.setIs_have_promotion(jsonObject1.getString("is_have_promotion"));
                                        teacherClassify.setVideo_sum(jsonObject1.getString("video_sum"));
                                        // The nested member object is optional. Without it,
                                        // nickname, true_name, sign, rank and avatar stay unset on
                                        // that teacher.
                                        JSONObject memberObject = jsonObject1.optJSONObject("member");
                                        if (memberObject != null && memberObject.length() > 0) {
                                            teacherClassify.setNickname(memberObject.getString("nickname"));
                                            teacherClassify.setTrue_name(memberObject.getString("true_name"));
                                            teacherClassify.setSign(memberObject.getString("sign"));
                                            teacherClassify.setRank(memberObject.getString("rank"));
                                            teacherClassify.setAvatar(memberObject.getString("avatar"));
                                        }
                                        list.add(teacherClassify);
                                    }
                                    // A new adapter is built for every response instead of
                                    // updating the old one.
                                    OnlineColumnAdapter adapter = new OnlineColumnAdapter(OnlineColumnActivity.this, list);
                                    id_rv_online_column.setAdapter(adapter);
                                } else {
                                    id_rv_online_column.setAdapter(null);
                                }
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Tagged "events" so that onBackPressed can cancel it together with the other requests.
        RxApiManager.get().add("events", subscription);
    }

    /**
     * Sends GET /api/api/mechanism/category/ads/{category_id}. The data object may contain a
     * pay_ads object and an ads array, and both are merged into one banner list.
     */
    private void initBannerCategory() {
        Map<String, Object> map = new HashMap<>();
        Subscription subscription = new Novate.Builder(OnlineColumnActivity.this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(OnlineColumnActivity.this))
                .addCache(false) //设置为true Novate会缓存请求的数据
                .addLog(false) //是否是debug
                .build().get("/api/api/mechanism/category/ads/" + category_id, map, new MyBaseSubscriber<ResponseBody>(OnlineColumnActivity.this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("DEVTAG", "--  分类的banner---onError" + e.getCode());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseBody1 = new String(responseBody.bytes());
                            LogUtils.e("--  分类的banner---onNext" + responseBody1);
                            JSONObject jsonObject = new JSONObject(responseBody1);
                            if (jsonObject.getInt("code") == 200) {
                                // A missing or empty data object hides the banner container.
                                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                                if (jsonObject1 != null && jsonObject1.length() > 0) {
                                    ArrayList<OnlineBanner> arrayList = new ArrayList<>();
                                    // The purchase banner, if present, always goes first and is
                                    // marked type 1, which makes its page a purchase card and its
                                    // tap open the category detail.
                                    JSONObject payObject = jsonObject1.optJSONObject("pay_ads");//购买的订阅专栏
                                    if (payObject != null && payObject.length() > 0) {
                                        OnlineBanner onlineBanner = new OnlineBanner();
                                        onlineBanner.setTitle(payObject.getString("title"));
                                        onlineBanner.setCover_default(payObject.getString("cover_default"));
                                        onlineBanner.setReduce_price(payObject.getString("reduce_price"));
                                        onlineBanner.setDesc(payObject.getString("desc"));
                                        onlineBanner.setCover(payObject.getString("cover"));
                                        onlineBanner.setType(1);
                                        arrayList.add(onlineBanner);
                                    }
                                    // Each ads entry is marked type 2, so a tap on it goes to
                                    // AppUtils.initColumnIntent with its good_type and good_id.
                                    JSONArray adsArray = jsonObject1.optJSONArray("ads");//正常的分类banner
                                    if (adsArray != null && adsArray.length() > 0) {
                                        for (int i = 0; i < adsArray.length(); i++) {
                                            OnlineBanner onlineBanner = new OnlineBanner();
                                            JSONObject adsObject = adsArray.optJSONObject(i);
                                            // A null or empty entry is still added to the list, as
                                            // a banner with no fields set.
                                            if (adsObject != null && adsObject.length() > 0) {
                                                onlineBanner.setId(adsObject.getString("id"));
                                                onlineBanner.setGood_type(adsObject.getString("good_type"));
                                                onlineBanner.setGood_id(adsObject.getString("good_id"));
                                                JSONObject coverObject = adsObject.optJSONObject("ads_default_image");
                                                if (coverObject != null && coverObject.length() > 0) {
                                                    onlineBanner.setCover(coverObject.getString("cover"));
                                                }
                                                onlineBanner.setType(2);
                                            }
                                            arrayList.add(onlineBanner);
                                        }
                                    }
                                    // The list can be empty here if data had neither usable key;
                                    // setOnlineBanner then hides the container.
                                    setOnlineBanner(arrayList);
                                } else {
                                    id_rl_column_banner.setVisibility(View.GONE);
                                }
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /**
     * One banner shows a static page, two or more start auto-scroll and draw dots, and zero hides
     * the container. Example: pay_ads plus two ads gives three pages and three dots.
     */
    private void setOnlineBanner(ArrayList<OnlineBanner> arrayList) {
        if (arrayList.size() > 0) {
            // Old dots are cleared first, so a single-banner category leaves no dots behind from
            // the previous category.
            id_ll_column_dots.removeAllViews();
            id_rl_column_banner.setVisibility(View.VISIBLE);
            LunBoAdapter adapter = new LunBoAdapter(OnlineColumnActivity.this, OnlineColumnActivity.this,arrayList);
            id_vp_column_banner.setAdapter(adapter);
            if (arrayList.size() > 1) {
                startLoop();//自动轮播
                initDoc(arrayList);
            } else {
                stopLoop();
            }
        } else {
            stopLoop();
            id_rl_column_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one dot per banner and selects the first dot to match page 0. The page-change
     * listener added below maps the pager position back to a dot with modulo. Example: three
     * banners at position 7 give 7 % 3 = 1, so the second dot is selected.
     */
    private void initDoc(List<OnlineBanner> bannerAdapters) {
        final List<ImageView> listDoc = new ArrayList<>();
        id_ll_column_dots.removeAllViews();
        for (int i = 0; i < bannerAdapters.size(); i++) {
            ImageView imageView = new ImageView(OnlineColumnActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 10 px of right margin spaces the dots horizontally.
            layoutParams.setMargins(0, 0, 10, 0);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(layoutParams);
            if (i == 0) {
                imageView.setImageResource(R.drawable.column_dot_selected);
            } else {
                imageView.setImageResource(R.drawable.column_dot_default);
            }
            listDoc.add(imageView);
            id_ll_column_dots.addView(imageView);
        }

        id_vp_column_banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < listDoc.size(); i++) {
                    // The null check keeps the loop within the dots that currently exist in
                    // id_ll_column_dots.
                    if (id_ll_column_dots.getChildAt(i) != null) {
                        if (position % listDoc.size() == i) {
                            ((ImageView) id_ll_column_dots.getChildAt(i)).setImageResource(R.drawable.column_dot_selected);
                        } else {
                            ((ImageView) id_ll_column_dots.getChildAt(i)).setImageResource(R.drawable.column_dot_default);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Pages are created by position modulo the banner count, which gives an endless loop over a
     * finite list.
     */
    private class LunBoAdapter extends PagerAdapter {
        private ArrayList<OnlineBanner> bannerInfo;
        private Context context;
        private Activity mActivity;

        public LunBoAdapter(Context context, Activity mActivity, ArrayList<OnlineBanner> bannerInfo) {
            this.context = context;
            this.bannerInfo = bannerInfo;
            this.mActivity = mActivity;
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE lets the pager move forward indefinitely. instantiateItem folds
            // each position back into the list range.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Example: with three banners, position 7 maps to index 7 % 3 = 1.
            final int index = position % bannerInfo.size();
            View view = View.inflate(context, R.layout.layout_column_viewpager_pic, null);
            ImageView imageView = view.findViewById(R.id.id_iv_column_pic);
            TextView mTvColumnName = view.findViewById(R.id.id_tv_column_name);
            TextView mTvColumnContent = view.findViewById(R.id.id_tv_column_content);
            TextView mTvColumnPrice = view.findViewById(R.id.id_tv_provincial_corner_price);
            LinearLayout mLlPurchase = view.findViewById(R.id.id_ll_click_purchase);
            String coverUrl = bannerInfo.get(index).getCover();
            // Only a type 1 banner whose cover_default is "1" shows the title, description,
            // saved-price text and purchase layout over the bundled background image. Every other
            // banner shows just its cover URL.
            if (bannerInfo.get(index).getType() == 1) {
                if (bannerInfo.get(index).getCover_default().equals("1")) {
                    mTvColumnName.setText(bannerInfo.get(index).getTitle());
                    mTvColumnContent.setText(bannerInfo.get(index).getDesc());
                    String reduce_price = bannerInfo.get(index).getReduce_price();
                    // An empty or null reduce_price hides the price text instead of showing the
                    // label with no amount.
                    if (!TextUtils.isEmpty(reduce_price)) {
                        mTvColumnPrice.setVisibility(View.VISIBLE);
                        mTvColumnPrice.setText("立省¥" + reduce_price);
                    } else {
                        mTvColumnPrice.setVisibility(View.GONE);
                    }
                    mLlPurchase.setVisibility(View.VISIBLE);
                    // DiskCacheStrategy.NONE keeps these images out of Glide's disk cache, and the
                    // placeholder shows while the image loads.
                    Glide.with(context).load(R.mipmap.column_purchase_background).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(imageView);
                } else {
                    Glide.with(context).load(coverUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(imageView);
                }
            } else {
                Glide.with(context).load(coverUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(imageView);
            }
            // index is captured at creation, so the tap acts on the banner this page was built
            // for.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // category_title and category_id are read from the activity at tap time, not
                    // copied when the page was built.
                    if (bannerInfo.get(index).getType() == 1) {//购买的订阅
                        if (VerificationUtils.isNotLoggedIn(context)) {
                            startActivity(new Intent(context, QuickLoginActivity.class));
                        } else {
                            Intent intent = new Intent(context, ColumnClassifyDetailActivity.class);
                            intent.putExtra("category_title", category_title);
                            intent.putExtra("category_id", category_id);
                            startActivity(intent);
                        }
                    } else {
                        String good_type = bannerInfo.get(index).getGood_type();
                        String good_id = bannerInfo.get(index).getGood_id();
                        // Banners that are not type 1 pass their good_type and good_id to
                        // AppUtils.initColumnIntent, which picks the destination.
                        AppUtils.initColumnIntent(mActivity, context, good_type, good_id);
                    }
                }
            });
            // The inflated view itself is returned as the page key, which is why isViewFromObject
            // compares view == object and destroyItem removes the same object.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Sends GET /api/api/mechanism/category/index and builds the label row. An empty data array
     * shows the blank page and hides the labels.
     */
    private void initMechanismCategory() {
        Map<String, Object> map = new HashMap<>();
        Subscription subscription = new Novate.Builder(OnlineColumnActivity.this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(OnlineColumnActivity.this))
                .addCache(false) //设置为true Novate会缓存请求的数据
                .addLog(false) //是否是debug
                .build().get("/api/api/mechanism/category/index", map, new BaseSubscriber<ResponseBody>(OnlineColumnActivity.this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("DEVTAG", "--  机构所有的分类---onError" + e.getCode());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseBody1 = new String(responseBody.bytes());
                            LogUtils.e("--  机构所有的分类---onNext" + responseBody1);
                            JSONObject jsonObject = new JSONObject(responseBody1);
                            if (jsonObject.getInt("code") == 200) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    id_utils_blank_page.setVisibility(View.GONE);
                                    id_fl_column_label.setVisibility(View.VISIBLE);
                                    categoryData = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        MechanismCategory mechanismCategory = new MechanismCategory();
                                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                        // getString and getInt throw when a key is absent. The
                                        // catch below then drops the whole category list, and the
                                        // label row is left as it was.
                                        mechanismCategory.setId(jsonObject1.getString("id"));
                                        mechanismCategory.setTitle(jsonObject1.getString("title"));
                                        mechanismCategory.setTeacher_total(jsonObject1.getString("teacher_total"));
                                        mechanismCategory.setSort(jsonObject1.getInt("sort"));
                                        // Label types: 1 is an unselected category, 2 is the
                                        // selected one, 3 is the expand entry and 4 is the
                                        // collapse entry. The category with id "0" starts as
                                        // selected because category_id starts as "0".
                                        if (jsonObject1.getString("id").equals("0")) {//默认选中全部
                                            mechanismCategory.setType(2);
                                        } else {
                                            mechanismCategory.setType(1);
                                        }
                                        categoryData.add(mechanismCategory);
                                    }
                                    // Up to seven categories are shown in full, with no expand
                                    // entry.
                                    if (categoryData.size() <= 7) {
                                        initOnlineColumnLabel(categoryData);
                                    } else {
                                        // subList(0, 7).add inserts the expand entry into
                                        // categoryData at index 7. Example: 10 categories become
                                        // 11 entries, and the label row shows the first 8, which
                                        // are seven categories plus "expand".
                                        List list = categoryData.subList(0, 7);
                                        MechanismCategory mechanismCategory = new MechanismCategory();
                                        mechanismCategory.setTitle("展开全部分类");
                                        mechanismCategory.setType(3);
                                        list.add(mechanismCategory);
                                        initOnlineColumnLabel(list);
                                    }
                                } else {
                                    id_utils_blank_page.setVisibility(View.VISIBLE);
                                    id_fl_column_label.setVisibility(View.GONE);
                                }
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /**
     * Each label's click handler reads from the list passed in, which may be a subList view of
     * categoryData. The handler uses the label's position in that list.
     */
    private void initOnlineColumnLabel(List<MechanismCategory> categoryData) {
        id_fl_column_label.removeAllViews();
        for (int i = 0; i < categoryData.size(); i++) {
            TextView onlineColumnLabel = (TextView) LayoutInflater.from(this).inflate(R.layout.online_column_label, id_fl_column_label, false);
            final int position = i;
            switch (categoryData.get(i).getType()) {
                case 1:
                    // Category labels show the title followed by the teacher count in parentheses.
                    onlineColumnLabel.setText(categoryData.get(i).getTitle() + "(" + categoryData.get(i).getTeacher_total() + ")");
                    onlineColumnLabel.setTextColor(getResources().getColorStateList(R.color.color_666666));
                    onlineColumnLabel.setBackgroundResource(R.drawable.column_video_list_all_bg);
                    break;
                case 2:
                    onlineColumnLabel.setText(categoryData.get(i).getTitle() + "(" + categoryData.get(i).getTeacher_total() + ")");
                    onlineColumnLabel.setTextColor(getResources().getColorStateList(R.color.yellowFF7A2E));
                    onlineColumnLabel.setBackgroundResource(R.drawable.identity_label_shape);
                    break;
                case 3:
                    onlineColumnLabel.setText(categoryData.get(i).getTitle());
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so the
                    // bounds are set to the icon's own minimum size.
                    Drawable position_1 = getResources().getDrawable(R.mipmap.put_away_icon);
                    position_1.setBounds(0, 0, position_1.getMinimumWidth(), position_1.getMinimumHeight());
                    onlineColumnLabel.setCompoundDrawables(null, null, position_1, null);
                    onlineColumnLabel.setTextColor(getResources().getColorStateList(R.color.color_666666));
                    onlineColumnLabel.setBackgroundResource(R.drawable.column_video_list_all_bg);
                    break;
                case 4:
                    onlineColumnLabel.setText(categoryData.get(i).getTitle());
                    Drawable position_2 = getResources().getDrawable(R.mipmap.open_it_icon);
                    position_2.setBounds(0, 0, position_2.getMinimumWidth(), position_2.getMinimumHeight());
                    onlineColumnLabel.setCompoundDrawables(null, null, position_2, null);
                    onlineColumnLabel.setTextColor(getResources().getColorStateList(R.color.color_666666));
                    onlineColumnLabel.setBackgroundResource(R.drawable.column_video_list_all_bg);
                    break;
            }
            onlineColumnLabel.setOnClickListener(v -> {
                // There is no case 2, so tapping the already selected label does nothing.
                switch (categoryData.get(position).getType()) {
                    case 1:
                        category_id = categoryData.get(position).getId();
                        category_title = categoryData.get(position).getTitle();
                        // For id "0", the title shows the organization's stored name instead of
                        // the category title.
                        if (category_id.equals("0")) {
                            id_tv_online_column_title.setText(SharedPreferencesUtil.getMechanismsName(OnlineColumnActivity.this));
                        } else {
                            id_tv_online_column_title.setText(category_title);
                        }
                        // The old selection is cleared before the tapped label is marked type 2,
                        // so only one label renders as selected. The redraw then uses the same
                        // list.
                        initSetType(categoryData);
                        categoryData.get(position).setType(2);
                        initOnlineColumnLabel(categoryData);//每次刷新所有的数据
                        // The banner and teacher lists are both reloaded for the new category_id.
                        initBannerCategory();//根据机构的分类获取banner
                        initTeacherCategory();//进入机构线上专栏，也就是获取机构下所有老师
                        break;
                    case 3:
                        // Expand: index 7 of the backing list is the expand entry inserted
                        // earlier, so it is removed and a collapse entry is appended. Example: 11
                        // entries become 10 categories plus "collapse", and all 11 labels are
                        // drawn.
                        OnlineColumnActivity.this.categoryData.remove(7);
                        MechanismCategory mechanismCategory = new MechanismCategory();
                        mechanismCategory.setType(4);
                        mechanismCategory.setTitle("收起");
                        OnlineColumnActivity.this.categoryData.add(mechanismCategory);
                        initOnlineColumnLabel(OnlineColumnActivity.this.categoryData);
                        break;
                    case 4:
                        // Collapse: the trailing collapse entry is removed, and the expand entry
                        // is inserted back at index 7 through the subList view. The row shows 8
                        // labels again.
                        OnlineColumnActivity.this.categoryData.remove(OnlineColumnActivity.this.categoryData.size() - 1);
                        List list = OnlineColumnActivity.this.categoryData.subList(0, 7);
                        MechanismCategory mechanismCategory2 = new MechanismCategory();
                        mechanismCategory2.setTitle("展开全部分类");
                        mechanismCategory2.setType(3);
                        list.add(mechanismCategory2);
                        initOnlineColumnLabel(list);
                        break;
                }
            });
            id_fl_column_label.addView(onlineColumnLabel);
        }
    }

    /**
     * Changes type 2 back to 1 in place for every entry of the given list. When that list is a
     * subList view, only its range of the backing list is touched.
     */
    private void initSetType(List<MechanismCategory> categoryData) {
        for (int i = 0; i < categoryData.size(); i++) {
            if (categoryData.get(i).getType() == 2) {
                categoryData.get(i).setType(1);
            }
        }
    }

    /**
     * A RecyclerView needs a layout manager before it can lay out the adapter that the teacher
     * response sets later.
     */
    private void initListener() {
        id_tv_online_column_title.setText(SharedPreferencesUtil.getMechanismsName(this));
        id_rv_online_column.setLayoutManager(new LinearLayoutManager(this));
        id_ib_back_oc.setOnClickListener(this);
        id_ib_share_oc.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Removes any pending scroll Runnable so the pager is not moved after the activity is
        // destroyed.
        stopLoop();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ib_back_oc://返回上一级
                onBackPressed();
                break;
            case R.id.id_ib_share_oc://点击分享
                // The dialog does not open here; it opens from the "online_column" observer
                // registered in initView.
                AppUtils.getAuthMember(OnlineColumnActivity.this, "online_column");//登录认证
                break;
        }
    }

    private void setShareContent() {
        // The shared link carries the current category_id as purchaseId, so it follows whichever
        // category is selected when sharing.
        String tempPath = AppUtils.getShareHomePart(this, "page/the-column/subscribe?purchaseId=" + category_id, "&shareId");
        // sinaUrl is plain text with the organization name between # signs, followed by a message
        // and the link.
        sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "#" + "我分享了" + SharedPreferencesUtil.getMechanismsName(this) + "的知识订阅专栏给你，快来看看吧～" + tempPath;
        String title = "我分享了" + SharedPreferencesUtil.getMechanismsName(this) + "的线上专栏给你，快来看看吧～";
        web = new UMWeb(tempPath);
        web.setTitle(title);//标题
        // The thumbnail comes from the stored organization logo, and the description from the
        // stored organization introduction.
        web.setThumb(new UMImage(this, SharedPreferencesUtil.getMechanismsLogo(this)));  //缩略图
        web.setDescription(SharedPreferencesUtil.getMechanismsIntroduction(this));//描述
    }

    @Override
    public void onBackPressed() {
        // All requests tagged "events" are cancelled before leaving, but only when going back.
        // onDestroy does not cancel them.
        RxApiManager.get().cancel("events");
        super.onBackPressed();
    }
}
