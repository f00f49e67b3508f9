/*
 * Displays an organization's subscription column page: a price or background header, a looping
 * banner with dot indicators, a vertical category list, and a subscription list filtered by the
 * chosen category. On first show and on each pull-to-refresh, three independent requests run:
 * column info, banner images and the subscription payload. The banner and subscription results
 * reach the handler, which builds the banner, the list and the category tabs. The raw subscription
 * JSON is kept so a category tap re-filters it locally without a new request. The selection state
 * in mPid and is_mechanism drives both the filter and the share link.
 */
package com.galvotia.view.find;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.XlzApplication;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.channelutils.LoopViewPager;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.subscribe.adapter.RecommendSubscribesAdapter;
import com.galvotia.view.subscribe.adapter.SubscribesNewClassificationAdapter;
import com.galvotia.view.subscribe.bean.Categories;
import com.galvotia.view.subscribe.bean.ChannelImageViewPagerEntity;
import com.galvotia.view.subscribe.bean.Subscribes;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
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

/**
 * 推荐订阅
 */
public class RecommendSubscribesActivity extends BaseActivity implements View.OnClickListener {


    /**
     * 标签列表recyclerView
     */
    @BindView(R.id.rv_classification)
    RecyclerView rv_classification;

    /**
     * 标签列表Adapter
     */
    private SubscribesNewClassificationAdapter subscribesClassificationAdapter;

    /**
     * 标签列表data
     */
    private List<Categories> mCategoriesData;

    /**
     * 幻灯片
     */
    private LoopViewPager id_lvp_subscribes_banner;

    /**
     * 标签
     */
    private String id;

    /**
     * 轮播图片
     */
    private List<ChannelImageViewPagerEntity> mImageList;

    /**
     * Lives inside the header view, not the activity layout. It is shown when offline, when the
     * subscription request fails, or when the filter keeps no items.
     */
    private View id_utils_blank_page;

    /**
     * Holds one dot ImageView per banner image. initSwitchView rebuilds it and setDots relies on
     * its child count matching the image count.
     */
    private LinearLayout ll_subscribes_dots;
    /**
     * Reload button in the header, made visible together with the blank page when offline or on a
     * request error.
     */
    private TextView id_btn_reload;


    /**
     * 用于数据缓存
     */
    private String mSubscribesJson;
    /**
     * Inflated without a parent and attached to mAdapter as its header only when a banner response
     * with at least one image arrives. Until then, the blank page and reload button inside it are
     * not attached to the list.
     */
    private View mSubTopView;

    /**
     * Price overlay, shown only when the column info has no guide_map background image.
     */
    @BindView(R.id.id_tv_column_price)
    TextView id_tv_column_price;

    @BindView(R.id.id_tv_column_title)
    TextView id_tv_column_title;

    @BindView(R.id.id_iv_column_class)
    ImageView id_iv_column_class;

    @BindView(R.id.id_iv_column_background)
    ImageView id_iv_column_background;

    /*
    轮播自动切换间隔
     */
    static long interval = 4 * 1000;
    /**
     * Banner page views. initSwitchView clears them before rebuilding, so a refresh replaces the
     * pages rather than appending duplicates.
     */
    private ArrayList<View> views = new ArrayList<>();


    /**
     * 是否按机构分类筛选
     */
    private int is_mechanism;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_subscribes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 当前筛选的分类id
     */
    private String mPid = "000";

    /**
     * Subscription list; the banner header is attached to its adapter, not placed in the activity
     * layout.
     */
    @BindView(R.id.rrv_subscribes)
    RefreshRecyclerView mSubscribesList;

    /**
     * 临时data作为列表的数据源
     */
    private List<Subscribes> mData;

    /**
     * Created in initSubscribesConfigure. A reload creates a new one, which starts without the
     * banner header.
     */
    private RecommendSubscribesAdapter mAdapter;

    /**
     * Runs on the looper of the thread that creates the activity, so the work below happens there
     * whichever thread posts. Codes: 0 means subscription JSON stored, 2 means category list
     * built, 3 means banner list built.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //原始数据data
                    initSubscribesData();
                    break;
                case 2:
                    //标签筛选数据data
                    subscribesClassificationAdapter =
                            new SubscribesNewClassificationAdapter(getBaseContext(), mCategoriesData);
                    rv_classification.setAdapter(subscribesClassificationAdapter);
                    initEventScreen();
                    break;
                case 3:
                    //轮播图
                    initSwitchView();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void initView() {
        // initGridView inflates the header views that the loading code writes to;
        // initSubscribesConfigure then schedules the first load.
        initGridView();
        initSubscribesConfigure();
        AppUtils.initRequestLog(this, "访问了订阅");

        //监听分享回调
        LiveEventBus.get("recommend").observe(this, o -> {
            setShareContent();
            new ShareDialog(this, this, "default", web, sinaUrl,
                    SharedPreferencesUtil.getMechanismsLogo(this)).builder().show();
        });
    }

    private void initGridView() {
        // Inflated with a null parent because it becomes a list header later, in initSwitchView.
        mSubTopView = LayoutInflater.from(this).inflate(R.layout.item_advertisement_sub, null);
        id_utils_blank_page = mSubTopView.findViewById(R.id.id_utils_blank_page);
        id_lvp_subscribes_banner = mSubTopView.findViewById(R.id.id_lvp_subscribes_banner);
        ll_subscribes_dots = mSubTopView.findViewById(R.id.ll_subscribes_dots);
        id_btn_reload = mSubTopView.findViewById(R.id.id_btn_reload);

        // The category list scrolls vertically.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_classification.setLayoutManager(manager);

        // Header reload and toolbar buttons all route to onClick below.
        id_btn_reload.setOnClickListener(this);
        id_iv_share_ars.setOnClickListener(this);
        ib_back_ars.setOnClickListener(this);
    }

    private void initSubscribesConfigure() {
        mAdapter = new RecommendSubscribesAdapter(this, 1);
        // The same colour is passed for all three spinner colours.
        mSubscribesList.setSwipeRefreshColors(0xffff7a2e,
                0xffff7a2e, 0xffff7a2e);
        mSubscribesList.setLayoutManager(new LinearLayoutManager(this));
        mSubscribesList.setAdapter(mAdapter);
        mSubscribesList.noMore();
        mSubscribesList.initNoStatus();
        // Pull-to-refresh switches the filter to the recommended tab ("111", is_mechanism 1), then
        // reruns all three requests. After a refresh, only items with is_recommend == 1 are
        // listed, whichever tab was selected before.
        mSubscribesList.setRefreshAction(() -> {
            mPid = "111";
            is_mechanism = 1;
            initHttpData();
        });
        // Posting defers the first load until the list's message queue runs it. The first load
        // uses the initial mPid "000", which keeps items with belong_mechanism == 1.
        mSubscribesList.post(() -> {
            if (mSubscribesList != null) {
                mSubscribesList.showSwipeRefresh();
            }
            initHttpData();
        });
    }

    /**
     * 加载网络数据
     */
    private void initHttpData() {
        // The three requests are not ordered relative to each other; column info updates views
        // directly, while the other two go through the handler.
        initColumnInfo();
        initBanner();
        initGetSubscribes();
    }

    /**
     * 网络获取参数
     */
    private void initGetSubscribes() {
        // Offline: show the blank page and reload button, stop the spinner and skip the request.
        // Column info and banner do not check the network and still fire their own requests.
        if (!NetStatusUtil.isNetworkAvailable(this)) {
            id_utils_blank_page.setVisibility(View.VISIBLE);
            id_btn_reload.setVisibility(View.VISIBLE);
            // 隐藏刷新进度
            if (mSubscribesList != null) {
                mSubscribesList.dismissSwipeRefresh();
            }
            return;
        }
        id_utils_blank_page.setVisibility(View.GONE);
        id_btn_reload.setVisibility(View.GONE);

        // The organization id from preferences is the last path segment; the map stays empty, so
        // no query parameters are sent.
        String path = "/v2/mechanisms/subscribes/" + SharedPreferencesUtil.getMechanismId(this);
        Map<String, Object> map = new HashMap<>();

        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .build();

        novate.get(path, map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("-- " + " 机构订阅 订阅列表---onError" + e);
                id_utils_blank_page.setVisibility(View.VISIBLE);
                id_btn_reload.setVisibility(View.VISIBLE);
                // 隐藏刷新进度
                if (mSubscribesList != null) {
                    mSubscribesList.dismissSwipeRefresh();
                }
            }


            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // new String(byte[]) decodes with the platform default charset.
                    String json = new String(responseBody.bytes());
                    LogUtils.e("-- " + " 机构订阅 订阅列表---onNext" + json);

                    // The JSON is stored before the message is sent, so the handler parses this
                    // payload. It is also the cache that category taps re-filter.
                    mSubscribesJson = json;
                    handler.sendEmptyMessage(0);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 专栏信息
     */
    private void initColumnInfo() {
        // Unlike the other two requests, this one sends the header from AppUtils.getHeader.
        String path = "/v1/mechanisms/price/" + SharedPreferencesUtil.getMechanismId(this);
        Map<String, Object> map = new HashMap<>();

        Novate novate = new Novate.Builder(this)
                //拼接参数
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                //是否可以缓存
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                // 是否打开log
                .addLog(false)
                .build();

        novate.get(path, map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("-- " + " 专栏信息---onError" + e);
            }


            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("-- " + " 专栏信息---onNext" + json);

                    JSONObject obj = new JSONObject(json);
                    // optJSONObject yields null when "data" is missing or not an object; then
                    // nothing is updated.
                    JSONObject dataJo = obj.optJSONObject("data");

                    if (dataJo != null && dataJo.length() > 0) {

                        // All five fields are read before any view changes. A missing key throws
                        // JSONException, caught below, and leaves the header untouched.
                        String vip_alias = dataJo.getString("vip_alias"); // 别名
                        String promotion_price = dataJo.getString("promotion_price"); // 折扣价格
                        String price = dataJo.getString("price"); // 售价
                        String guide_map = dataJo.getString("guide_map"); // Banner背景图
                        String is_have_promotion = dataJo.getString("is_have_promotion");// 是否有促销

                        // No guide_map: show the default banner with price, title and class
                        // overlays. With guide_map: load that image and hide all three overlays.
                        if (TextUtils.isEmpty(guide_map)) {
                            id_iv_column_background.setImageResource(R.mipmap.column_package_banner);
                            // "1" selects promotion_price, anything else selects price. The value
                            // is truncated, not rounded: "99.90" parses to 99.9, casts to 99 and
                            // shows "￥99".
                            if (is_have_promotion.equals("1")) {
                                if (!TextUtils.isEmpty(promotion_price)) {
                                    double value = Double.parseDouble(promotion_price);
                                    int priceInt = (int) value;
                                    id_tv_column_price.setText("￥" + priceInt);
                                }
                            } else {
                                if (!TextUtils.isEmpty(price)) {
                                    double value = Double.parseDouble(price);
                                    int priceInt = (int) value;
                                    id_tv_column_price.setText("￥" + priceInt);
                                }
                            }
                            id_tv_column_title.setText(vip_alias);
                            id_tv_column_price.setVisibility(View.VISIBLE);
                            id_tv_column_title.setVisibility(View.VISIBLE);
                            id_iv_column_class.setVisibility(View.VISIBLE);
                        } else {
                            // DiskCacheStrategy.NONE makes every load skip Glide's disk cache, so
                            // a changed image at the same URL is fetched again.
                            Glide.with(RecommendSubscribesActivity.this)
                                    .load(guide_map)
                                    .apply(new RequestOptions()
                                            .placeholder(R.mipmap.column_gift_backgroup)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                                    .into(id_iv_column_background);
                            id_tv_column_price.setVisibility(View.GONE);
                            id_tv_column_title.setVisibility(View.GONE);
                            id_iv_column_class.setVisibility(View.GONE);
                        }
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 网络获取参数
     */
    private void initBanner() {
        // Reads the organization id through the application instance instead of the activity; the
        // path is built the same way as the others.
        String path = "/v1/mechanisms/banner/" + SharedPreferencesUtil.getMechanismId(XlzApplication.getInstance());
        Map<String, Object> map = new HashMap<>();

        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .build();

        novate.get(path, map, new BaseSubscriber<ResponseBody>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("-- " + " 机构banner---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("-- " + " 机构banner---onNext" + json);
                    JSONObject obj = new JSONObject(json);
                    // getJSONArray throws when "data" is missing. With an empty array, mImageList
                    // keeps its previous list and no message is sent, so the banner is not
                    // rebuilt.
                    JSONArray dataJa = obj.getJSONArray("data");

                    if (dataJa.length() > 0) {

                        // A new list per response, so a refresh replaces the images rather than
                        // appending them.
                        mImageList = new ArrayList<>();

                        for (int i = 0; i < dataJa.length(); i++) {
                            JSONObject item = dataJa.getJSONObject(i);
                            ChannelImageViewPagerEntity entity = new ChannelImageViewPagerEntity();
                            entity.setPic(item.getString("image"));
                            // teacher_id is stored in the url field. The click handler in
                            // initSwitchView treats values containing "http" as web links and
                            // anything else as a user id.
                            entity.setUrl(item.getString("teacher_id"));
                            mImageList.add(entity);
                        }

                        handler.sendEmptyMessage(3);
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void initEventScreen() {
        // Highlights the tapped tab, then copies its id and is_mechanism into the filter state and
        // re-filters the cached JSON. For the "000" and "111" tabs only mPid matters, because
        // those filter branches ignore the category id.
        subscribesClassificationAdapter.setOnItemClickListener((view, position) -> {
            //点击修改字体高亮
            subscribesClassificationAdapter.clearSelection(position);
            subscribesClassificationAdapter.notifyDataSetChanged();
            //判断是不是机构
            mPid = mCategoriesData.get(position).getId();
            is_mechanism = mCategoriesData.get(position).getIs_mechanism();
            initChooseSubscribes();
        });
    }

    /**
     * 加载全部标签订阅的历史数据
     */
    private void initSubscribesData() {
        // Without cached JSON, this fetches instead of parsing; the response posts message 0 back
        // here.
        if (TextUtils.isEmpty(mSubscribesJson)) {
            initGetSubscribes();
            return;
        }
        if (mSubscribesList == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(mSubscribesJson);
            JSONObject dataJo = obj.getJSONObject("data");
            JSONArray teacherJa = dataJo.getJSONArray("teacher");

            // With an empty teacher array, the list is cleared and the blank page shown. The
            // category tabs are not rebuilt, so the previous tab adapter stays.
            if (teacherJa.length() > 0) {
                id_utils_blank_page.setVisibility(View.GONE);
                mSubscribesList.setVisibility(View.VISIBLE);
                // Both lists are recreated for each payload; setSubscribesData appends into this
                // new mData.
                mData = new ArrayList<>();
                mCategoriesData = new ArrayList<>();

                for (int i = 0; i < teacherJa.length(); i++) {
                    JSONObject item = teacherJa.getJSONObject(i);
                    // The category key depends on the current tab: is_mechanism > 0 uses
                    // mechanism_category_id, otherwise category_id. It is compared only in the
                    // last filter branch.
                    if (is_mechanism > 0) {
                        id = item.getString("mechanism_category_id");
                    } else {
                        id = item.getString("category_id");
                    }
                    // Filter rules: "111" keeps is_recommend == 1, "000" keeps belong_mechanism ==
                    // 1, and any other mPid keeps items whose chosen key equals it. Example: with
                    // mPid "5" and is_mechanism 0, an item with category_id "5" is kept. An item
                    // with mechanism_category_id "5" but category_id "7" is dropped.
                    if (mPid.equals("111")) {
                        if (item.getInt("is_recommend") == 1) {
                            setSubscribesData(item);
                        }
                    } else if (mPid.equals("000")) {
                        if (item.getInt("belong_mechanism") == 1) {
                            setSubscribesData(item);
                        }
                    } else {
                        if (mPid.equals(id)) {
                            setSubscribesData(item);
                        }
                    }
                }

                // Tab order is "全部" (000) first, then "精品推荐" (111) only if some teacher is
                // recommended, then the server categories in array order. Example: two server
                // categories and one recommended teacher give four tabs.
                JSONArray categoryJa = dataJo.getJSONArray("category");
                if (categoryJa.length() > 0) {
                    Categories data1 = new Categories();
                    data1.setId("000");
                    data1.setTitle("全部");
                    mCategoriesData.add(data1);
                    // The count covers all teachers in the payload, not just those kept by the
                    // current filter.
                    if (countRecommended(dataJo) > 0) {
                        Categories data2 = new Categories();
                        data2.setId("111");
                        data2.setTitle("精品推荐");
                        mCategoriesData.add(data2);
                    }
                    for (int i = 0; i < categoryJa.length(); i++) {
                        JSONObject item = categoryJa.getJSONObject(i);
                        Categories data = new Categories();
                        data.setId(item.getString("category_id"));
                        data.setIs_mechanism(item.getInt("is_mechanism"));
                        data.setTitle(item.getString("name"));
                        mCategoriesData.add(data);
                    }
                    handler.sendEmptyMessage(2);
                } else {
                    //添加全部标签
                    Categories data1 = new Categories();
                    // With no server categories, only the "全部" tab is offered.
                    data1.setId("000");
                    data1.setTitle("全部");
                    mCategoriesData.add(data1);
                    handler.sendEmptyMessage(2);
                }

                // Clear-then-add replaces the list contents instead of merging them with the
                // previous payload.
                mAdapter.clear();
                mAdapter.addAll(mData);

                // 隐藏刷新进度
                mSubscribesList.dismissSwipeRefresh();

                // 显示没有更多数据
                mSubscribesList.showNoMore();

                // The teacher array was non-empty but the filter kept nothing; the blank page
                // appears while the list stays visible.
                if (mData.size() == 0)
                    id_utils_blank_page.setVisibility(View.VISIBLE);

            } else {
                mAdapter.clear();
                // 隐藏刷新进度
                mSubscribesList.dismissSwipeRefresh();
                // 显示空白页
                id_utils_blank_page.setVisibility(View.VISIBLE);
                // 显示没有更多数据
                mSubscribesList.noMore();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the data object and reads its teacher array, returning 0 when it is empty. An item
     * without is_recommend throws, which aborts the caller's whole parse.
     */
    private int countRecommended(JSONObject teacherJo) throws JSONException {
        int recommendNum = 0;
        JSONArray teacherJa = teacherJo.getJSONArray("teacher");
        for (int j = 0; j < teacherJa.length(); j++) {
            JSONObject item = teacherJa.getJSONObject(j);
            if (item.getInt("is_recommend") == 1) {
                recommendNum++;
            }
        }
        return recommendNum;
    }

    /**
     * Copies the fields as strings; org.json's getString also turns numeric values into text. A
     * missing key skips only this item, because the exception is caught here and nothing has been
     * added yet.
     */
    private void setSubscribesData(JSONObject item) {
        try {
            Subscribes data = new Subscribes();
            data.setUid(item.getString("uid"));
            data.setCategory_id(item.getString("category_id"));
            data.setNickname(item.getString("nickname"));
            data.setRank(item.getString("rank"));
            data.setSign(item.getString("sign"));
            data.setThumb(item.getString("thumb"));
            data.setAvatar(item.getString("avatar"));
            data.setLevel(item.getString("level"));
            data.setPrice(item.getString("price"));
            data.setDiscount_price(item.getString("discount_price"));
            data.setTotal_num(item.getString("total_num"));
            data.setVideo_num(item.getString("video_num"));
            data.setRecommend(item.getString("is_recommend"));
            data.setBelong_mechanism(item.getString("belong_mechanism"));
            data.setIs_have_promotion(item.getString("is_have_promotion"));
            mData.add(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载查询标签订阅的历史数据
     */
    private void initChooseSubscribes() {
        // Uses the same filter as initSubscribesData but leaves the category tabs alone, so the
        // tab adapter and its highlighted item stay as they are after a tap.
        if (TextUtils.isEmpty(mSubscribesJson)) {
            initGetSubscribes();
            return;
        }
        try {
            JSONObject obj = new JSONObject(mSubscribesJson);
            JSONObject dataJo = obj.getJSONObject("data");
            JSONArray teacherJa = dataJo.getJSONArray("teacher");

            if (teacherJa.length() > 0) {
                id_utils_blank_page.setVisibility(View.GONE);
                mSubscribesList.setVisibility(View.VISIBLE);
                mData = new ArrayList<>();
                for (int i = 0; i < teacherJa.length(); i++) {
                    JSONObject item = teacherJa.getJSONObject(i);
                    if (is_mechanism > 0) {
                        id = item.getString("mechanism_category_id");
                    } else {
                        id = item.getString("category_id");
                    }
                    if (mPid.equals("111")) {
                        if (item.getInt("is_recommend") == 1) {
                            setSubscribesData(item);
                        }
                    } else if (mPid.equals("000")) {
                        if (item.getInt("belong_mechanism") == 1) {
                            setSubscribesData(item);
                        }
                    } else {
                        if (mPid.equals(id)) {
                            setSubscribesData(item);
                        }
                    }
                }
                mAdapter.clear();
                mAdapter.addAll(mData);
                // 隐藏刷新进度
                mSubscribesList.dismissSwipeRefresh();
                // 显示没有更多数据
                mSubscribesList.showNoMore();
                if (mData.size() == 0)
                    id_utils_blank_page.setVisibility(View.VISIBLE);
            } else {
                mAdapter.clear();
                // 隐藏刷新进度
                mSubscribesList.dismissSwipeRefresh();
                // 显示空白页
                id_utils_blank_page.setVisibility(View.VISIBLE);
                // 显示没有更多数据
                mSubscribesList.noMore();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开专栏礼包
     */
    @OnClick(R.id.bt_column_gift)
    public void onColumnGift() {
        // Bound by Butterknife to the gift button in the activity layout.
        startActivity(new Intent(this, ColumnGiftPackageActivity.class));
    }

    private void initSwitchView() {
        // The header is attached once per adapter; later banner responses reuse it.
        if (mAdapter != null && mAdapter.getHeader() == null)
            mAdapter.setHeader(mSubTopView);
        // Dots and pages are cleared together so their counts stay equal to mImageList's size,
        // which setDots relies on.
        ll_subscribes_dots.removeAllViews();
        views.clear();
        for (int i = 0; i < mImageList.size(); i++) {
            //初始化view视图
            View view = View.inflate(this, R.layout.layout_item_subscribes_viewpager_pic, null);
            RoundImageView imageView = view.findViewById(R.id.riv_subscribes_pic);
            String url = mImageList.get(i).getPic();
            Glide.with(this)
                    .load(url)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.placeholder))
                    .into(imageView);
            views.add(view);
            imageView.setOnClickListener(v -> {
                // The target comes from the pager's current item, not from the loop index i. Every
                // page therefore opens the entry that is showing when it is tapped.
                int index = id_lvp_subscribes_banner.getItem();
                String url1 = mImageList.get(index).getUrl();
                if (!TextUtils.isEmpty(url1)) {
                    // A value containing "http" opens the web detail page; any other non-empty
                    // value is passed as a user id.
                    if (url1.contains("http")) {
                        Intent intent = new Intent(this, BannerDetailsActivity.class);
                        intent.putExtra("bannerUrl", url1);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, PersonalHomeActivity.class);
                        intent.putExtra("uid", url1);
                        startActivity(intent);
                    }
                }
            });
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            //给每个小圆点设置右侧间隔
            layoutParams.setMargins(0, 0, 20, 0);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(layoutParams);
            //第一个小圆点默认选中
            if (i == 0) {
                iv.setImageResource(R.mipmap.ic_dot_selected);
            } else {
                iv.setImageResource(R.mipmap.ic_dot_default);
            }
            //小圆点指示器加入布局中
            ll_subscribes_dots.addView(iv);
        }

        // Auto-advance uses interval, 4000 ms.
        id_lvp_subscribes_banner.setViewList(views);
        id_lvp_subscribes_banner.setAutoChange(true);
        id_lvp_subscribes_banner.setAutoChangeTime(interval);
        id_lvp_subscribes_banner.setOnItemSelectedListener((position, view) -> setDots(position));
    }

    /**
     * Highlights the dot at position and resets all others. A position outside the dot range
     * leaves every dot unselected.
     */
    private void setDots(int position) {
        for (int i = 0; i < ll_subscribes_dots.getChildCount(); i++) {
            if (i == position) {
                ((ImageView) ll_subscribes_dots.getChildAt(i)).setImageResource(R.mipmap.ic_dot_selected);
            } else {
                ((ImageView) ll_subscribes_dots.getChildAt(i)).setImageResource(R.mipmap.ic_dot_default);
            }
        }
    }

    @BindView(R.id.ib_back_ars)
    ImageView ib_back_ars;

    @BindView(R.id.id_iv_share_ars)
    ImageView id_iv_share_ars;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back_ars:
                onBackPressed();
                break;
            case R.id.id_iv_share_ars:
                // Passes the key "recommend", the same key the observer registered in initView
                // listens on to open the share dialog.
                AppUtils.getAuthMember(this, "recommend");
                break;
            case R.id.id_btn_reload:
                // Offline: a toast and nothing else. Online: initSubscribesConfigure builds a
                // fresh adapter, re-registers the refresh action and schedules a load. The header
                // is attached again only when the banner response arrives.
                if (!NetStatusUtil.isNetworkAvailable(this)) {
                    ToastUtil.showCustomToast(this,
                            R.string.net_focus_err,
                            getResources().getColor(R.color.toast_color_error));
                    return;
                }
                initSubscribesConfigure();
                break;
        }
    }

    /**
     * 分享
     */

    private UMWeb web;
    /**
     * Text built in setShareContent and passed to ShareDialog alongside web.
     */
    private String sinaUrl;

    /**
     * 设置分享内容
     */
    private void setShareContent() {
        // 推荐分类在分享链接中使用 push 标识
        String purchaseId = mPid.equals("111") ? "push" : mPid;
        // "111" becomes "push" in the link; every other id, "000" included, goes in as is, so the
        // "全部" tab shares purchaseId=000. The returned part serves as the UMWeb target and is
        // appended to sinaUrl.
        String part = AppUtils.getShareHomePart(this, "page/the-column/subscribe?purchaseId="
                + purchaseId, "&shareId=");
        sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "#我分享了"
                + SharedPreferencesUtil.getMechanismsName(this) + "的知识订阅专栏给你，快来看看吧～" + part;
        String title = "我分享了" + SharedPreferencesUtil.getMechanismsName(this) + "的线上专栏给你，快来看看吧～";

        // The Umeng share object takes its title from the organization name, its thumbnail from
        // the organization logo and its description from the organization introduction in
        // preferences.
        web = new UMWeb(part);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(this, SharedPreferencesUtil.getMechanismsLogo(this)));  //缩略图
        web.setDescription(SharedPreferencesUtil.getMechanismsIntroduction(this));//描述
    }

}
