/*
 * Builds a shop screen with a tab strip of top-level categories, an optional row of second-level
 * categories, a banner carousel, up to two promotion tiles and a two-column product grid that
 * pages as it scrolls. initView reads any preselected category from ShoppingHomeActivity and then
 * issues the category, shop-config and banner requests, each of which fills part of the header
 * asynchronously. The fields group_id, sub_group_id, page and isRefresh are shared state: tab
 * clicks, sub-category clicks, pull-to-refresh and load-more set them, then call initShoppingList,
 * which reads them to build the query and to decide whether to replace or append rows. The header
 * views used by these callbacks are only assigned in initConfigure, which runs after the requests
 * are issued, so the callbacks rely on being delivered after initView returns.
 */
package com.galvotia.view.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseFragment;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.channelutils.LoopViewPager;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.ShoppingMallAdapter;
import com.galvotia.view.find.adapter.ShoppingTwoClassificationAdapter;
import com.galvotia.view.find.bean.ShoppingClassification;
import com.galvotia.view.find.bean.ShoppingMall;
import com.galvotia.view.subscribe.bean.ChannelImageViewPagerEntity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城
 */
public class ShoppingMallFragment extends BaseFragment {
    /**
     * Pull-to-refresh list that hosts the inflated header as its first item and the product grid
     * below it; its refresh and load-more actions are set in initConfigure.
     */
    @BindView(R.id.id_rrl_shopping_mall_sm)
    RefreshRecyclerView id_rrl_shopping_mall_sm;
    /**
     * Tab strip for top-level categories; it is only given a navigator once the category request
     * succeeds.
     */
    @BindView(R.id.id_mi_magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Header views are looked up from item_shopping_mall_top in initConfigure rather than bound by
     * ButterKnife, because that layout is inflated by hand and handed to the adapter as its
     * header.
     */
    private LinearLayout ll_discover_dots_sm, id_ll_two_classification_sm, id_ll_recommended_for_you_smt, id_ll_function_smt;
    private RelativeLayout id_rl_banner_sm;
    private LoopViewPager id_lvp_banner_sm;
    private RecyclerView id_rv_two_classification_sm;
    private View id_utils_blank_page; // 空白页
    private FrameLayout id_fl_function1_smt, id_fl_function2_smt;
    private TextView id_tv_function_title1_smt, id_tv_function_hint1_smt, id_tv_function_title2_smt, id_tv_function_hint2_smt;
    private ImageView id_iv_function_img1_smt, id_iv_function_cover1_smt, id_iv_function_img2_smt, id_iv_function_cover2_smt;

    /**
     * Set to getActivity() in initView and used as the context for every request, inflation and
     * Glide call.
     */
    private Context mContext;
    /**
     * Tab titles, kept index-parallel with mClassificationDetailedData so that tab index i and
     * detail entry i describe the same category; index 0 is the synthetic featured tab with id
     * "0". Both lists are only ever appended to.
     */
    private List<String> mClassificationData = new ArrayList<>();
    private List<ShoppingClassification> mClassificationDetailedData = new ArrayList<>();
    private ShoppingMallAdapter mAdapter;
    /**
     * Rows parsed from the latest list response; replaced with a new list on each successful
     * response before being passed to the adapter.
     */
    private List<ShoppingMall> mShoppingMallData;
    /**
     * Banner entries in pager order; the banner click handler indexes this list by the pager's
     * current item.
     */
    private List<ChannelImageViewPagerEntity> mImageList;
    private FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Page views for the banner pager; cleared and rebuilt each time initSwitchView runs.
     */
    private ArrayList<View> views;
    /**
     * True means the next non-empty list response replaces the adapter contents and dismisses the
     * spinner; false means it appends. Tab, sub-category, refresh and initial loads set it true,
     * and only load-more sets it false.
     */
    private boolean isRefresh;
    /**
     * One-based page requested next; together with limit it sets the window sent to the server,
     * e.g. page 2 with limit 20 asks for the second block of 20 items.
     */
    private int page = 1;
    private int limit = 20;
    /**
     * Taken from last_page on every successful list response; load-more keeps asking only while
     * this exceeds page.
     */
    private int countPage; // 总页数
    /**
     * Set to 1 by initShopInfo when either promotion area is on; a later click on the featured tab
     * re-shows the promotion row only when this is 1.
     */
    private int isShowActivityModular = 0; // 活动模块是否显示  1：是  0：否
    /**
     * Current top-level category id sent as group_id; "0" selects the featured tab, which hides
     * the sub-category row.
     */
    private String group_id = "0";
    /**
     * Current second-level id; "0" is the "全部" entry and means no sub-filter. Every top-level tab
     * change resets it to "0".
     */
    private String sub_group_id = "0";
    /**
     * Non-null only when the hosting activity supplied a category. It suppresses the initial list
     * load posted in initConfigure and instead lets initMagicIndicator select the matching tab and
     * load its list.
     */
    private String intent_id = null;

    /**
     * Only the banner view list is created here; everything tied to a Context waits for initView.
     */
    public ShoppingMallFragment() {
        views = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_mall;
    }

    /**
     * The category, config and banner requests start before initConfigure binds the header views,
     * so their callbacks must not run before this method returns.
     */
    @Override
    protected void initView(View view) {
        // 上下文
        mContext = getActivity();

        // 首页点击具体分类图标跳转
        if (mContext instanceof ShoppingHomeActivity) {
            // A non-empty mClassificationId sets both intent_id and group_id, so the first list
            // request already filters by that category while sub_group_id stays "0".
            ShoppingHomeActivity activity = (ShoppingHomeActivity) mContext;
            if (!TextUtils.isEmpty(activity.mClassificationId)) {
                intent_id = activity.mClassificationId;
                group_id = activity.mClassificationId;
            }
        }

        // 获取分类
        initShopClassification();

        // 获取配置详情
        initShopInfo();

        // 初始化布局组件
        initConfigure();

        // 获取广告位-Banner
        initShopBanner();
    }

    /**
     * 商品一级分类列表
     */
    private void initShopClassification() {
        // 判断网络是否可用
        if (!NetStatusUtil.isNetworkAvailable(mContext)) {
            // With no network the method returns without building tabs, so initMagicIndicator
            // never runs and mFragmentContainerHelper stays null.
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        Novate novate = new Novate.Builder(mContext)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH_I)   // 域名
                .addCache(false)
                .addHeader(AppUtils.getHeader(mContext))
                .addLog(false)
                .build();
        // fid=0 asks for top-level categories of the stored mechanism id; the same endpoint with a
        // parent id returns second-level ones.
        novate.get("/api/api/good/group/list/" + SharedPreferencesUtil.getMechanismId(mContext) + "?fid=0", params, new BaseSubscriber<ResponseBody>(mContext) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("-- 商品分类列表---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read once as a string and parsed as JSON; a read or parse
                    // failure is only printed and leaves the tab strip without a navigator.
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  商品分类列表---onNext" + result);
                    JSONObject object = new JSONObject(result);
                    JSONArray data = object.getJSONArray("data");
                    // The synthetic "精选好物" entry with id "0" is prepended only when the server
                    // returns at least one category, giving tabs such as [精选好物, A, B]; an empty
                    // array still builds the navigator, with zero tabs.
                    if (data.length() > 0) {
                        // 精选好物
                        ShoppingClassification item0 = new ShoppingClassification();
                        item0.setId("0");
                        item0.setName("精选好物");
                        item0.setFid("0");
                        item0.setSort("0");
                        mClassificationData.add("精选好物");
                        mClassificationDetailedData.add(item0);

                        // Each category must carry id, name, fid and sort; a missing key throws,
                        // ends the loop with the lists partly filled and skips initMagicIndicator.
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object1 = data.getJSONObject(i);
                            ShoppingClassification item = new ShoppingClassification();
                            item.setId(object1.getString("id"));
                            item.setName(object1.getString("name"));
                            item.setFid(object1.getString("fid"));
                            item.setSort(object1.getString("sort"));
                            mClassificationData.add(object1.getString("name"));
                            mClassificationDetailedData.add(item);
                        }
                    }
                    // 初始化分类导航
                    initMagicIndicator();
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化分类导航
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Sets the horizontal point the selected title is scrolled toward when the strip is wider
        // than the screen.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the title list, so titles must be added before the
                // navigator is set.
                return mClassificationData == null ? 0 : mClassificationData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView commonPagerTitleView = new SimplePagerTitleView(context);
                commonPagerTitleView.setText(mClassificationData.get(index));
                commonPagerTitleView.setTextSize(15);
                commonPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#F75858"));
                // A tab click resets paging to page 1 in replace mode, shows the spinner and moves
                // the indicator before any request is made.
                commonPagerTitleView.setOnClickListener(v -> {
                    page = 1;
                    isRefresh = true;
                    id_rrl_shopping_mall_sm.showSwipeRefresh();
                    mFragmentContainerHelper.handlePageSelected(index);

                    // 一级分类ID
                    group_id = getSubId(commonPagerTitleView.getText().toString());
                    // The id is found by matching the tab's title text against category names, so
                    // two categories with the same name resolve to the first. An unmatched name
                    // yields "", which still overwrites group_id but loads nothing.
                    if (!TextUtils.isEmpty(group_id)) {
                        sub_group_id = "0";
                        // E.g. tapping 精选好物 gives "0": the sub-category row is hidden and the
                        // promotion row comes back only if the shop config enabled it.
                        if (group_id.equals("0")) {
                            id_ll_two_classification_sm.setVisibility(View.GONE);
                            if (isShowActivityModular == 1) {
                                id_ll_function_smt.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // For a real category the promotion row is hidden; the sub-category
                            // row's visibility is then decided by the second-level response.
                            id_ll_function_smt.setVisibility(View.GONE);
                            // 获取二级分类列表
                            initShopTwoClassification(group_id);
                        }

                        // 获取商城商品列表
                        initShoppingList();
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed 16dp by 3dp rounded line, with accelerate and decelerate interpolators,
                // slides between titles instead of stretching to the title width.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#F75858"));
                return indicator;
            }

        });

        magicIndicator.setNavigator(commonNavigator);

        // Created after the navigator is attached; the tab click handlers call it, so clicks only
        // work once this assignment has run.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        if (!TextUtils.isEmpty(intent_id)) {
            // When launched with a category, the tab whose id equals intent_id is selected and its
            // list loaded; e.g. intent_id "12" at index 3 selects tab 3 and fetches group 12. If
            // no id matches, no list is loaded at all, because the initial load in initConfigure
            // was skipped.
            for (int j = 0; j < mClassificationDetailedData.size(); j++) {
                if (mClassificationDetailedData.get(j).getId().equals(intent_id)) {
                    mFragmentContainerHelper.handlePageSelected(j);

                    // 获取商城商品列表
                    initShoppingList();
                }
            }
        }
    }

    /**
     * 商品二级分类列表
     */
    private void initShopTwoClassification(String fid) {
        // 判断网络是否可用
        if (!NetStatusUtil.isNetworkAvailable(mContext)) {
            // Without network the sub-category row keeps whatever visibility and adapter it
            // already had.
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        Novate novate = new Novate.Builder(mContext)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH_I)   // 域名
                .addCache(false)
                .addHeader(AppUtils.getHeader(mContext))
                .addLog(false)
                .build();
        // fid is the parent top-level id, so the response lists that category's children.
        novate.get("/api/api/good/group/list/" + SharedPreferencesUtil.getMechanismId(mContext) + "?fid=" + fid, params, new BaseSubscriber<ResponseBody>(mContext) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // On error the row is still shown, holding whatever adapter a previous response
                // left in it.
                LogUtils.e("-- 商品二级分类---onError" + e);
                if (id_ll_two_classification_sm != null)
                    id_ll_two_classification_sm.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  商品二级分类---onNext" + result);
                    JSONObject object = new JSONObject(result);
                    JSONArray data = object.getJSONArray("data");
                    // An empty result hides the row. The tab click path does not hide it for
                    // non-zero groups.
                    if (data.length() > 0) {
                        if (id_ll_two_classification_sm != null) {
                            id_ll_two_classification_sm.setVisibility(View.VISIBLE);
                        }

                        // Built fresh per response with "全部" (id "0") first; the click lambda
                        // captures this list, and the new adapter replaces the previous one, so
                        // earlier sub-category selections are not kept.
                        List<ShoppingClassification> list = new ArrayList<>();
                        ShoppingClassification item0 = new ShoppingClassification();
                        item0.setId("0");
                        item0.setName("全部");
                        item0.setFid("0");
                        item0.setSort("0");
                        list.add(item0);
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object1 = data.getJSONObject(i);
                            ShoppingClassification item = new ShoppingClassification();
                            item.setId(object1.getString("id"));
                            item.setName(object1.getString("name"));
                            item.setFid(object1.getString("fid"));
                            item.setSort(object1.getString("sort"));
                            list.add(item);
                        }
                        ShoppingTwoClassificationAdapter adapter;
                        adapter = new ShoppingTwoClassificationAdapter(mContext, list);
                        adapter.notifyDataSetChanged();
                        id_rv_two_classification_sm.setAdapter(adapter);
                        // A sub-category click keeps group_id, resets paging to page 1 in replace
                        // mode and reloads; position 0 maps to id "0", which removes the
                        // sub-filter.
                        adapter.setOnItemClickListener((view, position) -> {
                            page = 1;
                            isRefresh = true;
                            id_rrl_shopping_mall_sm.showSwipeRefresh();

                            // 获取二级分类id
                            sub_group_id = list.get(position).getId();

                            // 设置选中条被选中
                            adapter.clearSelection(position);

                            // 更新数据
                            adapter.notifyDataSetChanged();
                            // 获取商城商品列表
                            initShoppingList();
                        });
                    } else if (id_ll_two_classification_sm != null) {
                        id_ll_two_classification_sm.setVisibility(View.GONE);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化布局组件
     */
    private void initConfigure() {
        // Inflated without a parent and handed to the adapter as its header, so every view found
        // below lives inside the list's first item rather than in the fragment layout.
        View paramsView = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_mall_top, null);
        id_rv_two_classification_sm = paramsView.findViewById(R.id.id_rv_two_classification_sm);
        id_rl_banner_sm = paramsView.findViewById(R.id.id_rl_banner_sm);
        id_lvp_banner_sm = paramsView.findViewById(R.id.id_lvp_banner_sm);
        ll_discover_dots_sm = paramsView.findViewById(R.id.ll_discover_dots_sm);
        id_ll_two_classification_sm = paramsView.findViewById(R.id.id_ll_two_classification_sm);

        // 推荐给你
        id_ll_recommended_for_you_smt = paramsView.findViewById(R.id.id_ll_recommended_for_you_smt);
        // 活动
        id_ll_function_smt = paramsView.findViewById(R.id.id_ll_function_smt);
        id_fl_function1_smt = paramsView.findViewById(R.id.id_fl_function1_smt);
        id_tv_function_title1_smt = paramsView.findViewById(R.id.id_tv_function_title1_smt);
        id_tv_function_hint1_smt = paramsView.findViewById(R.id.id_tv_function_hint1_smt);
        id_iv_function_img1_smt = paramsView.findViewById(R.id.id_iv_function_img1_smt);
        id_iv_function_cover1_smt = paramsView.findViewById(R.id.id_iv_function_cover1_smt);
        id_fl_function2_smt = paramsView.findViewById(R.id.id_fl_function2_smt);
        id_tv_function_title2_smt = paramsView.findViewById(R.id.id_tv_function_title2_smt);
        id_tv_function_hint2_smt = paramsView.findViewById(R.id.id_tv_function_hint2_smt);
        id_iv_function_img2_smt = paramsView.findViewById(R.id.id_iv_function_img2_smt);
        id_iv_function_cover2_smt = paramsView.findViewById(R.id.id_iv_function_cover2_smt);

        // 空白页
        id_utils_blank_page = paramsView.findViewById(R.id.id_utils_blank_page);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Second-level categories scroll horizontally in one row.
        id_rv_two_classification_sm.setLayoutManager(linearLayoutManager);
        // Products are laid out in two staggered vertical columns.
        StaggeredGridLayoutManager mLayoutMgr = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        mAdapter = new ShoppingMallAdapter(getActivity());
        mAdapter.setHeader(paramsView);

        // The same colour is passed for every spinner colour slot, so the refresh spinner does not
        // cycle.
        id_rrl_shopping_mall_sm.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrl_shopping_mall_sm.setLayoutManager(mLayoutMgr);
        id_rrl_shopping_mall_sm.setAdapter(mAdapter);
        id_rrl_shopping_mall_sm.initMoreView(); // 初始化加载更多View

        // Pull-to-refresh keeps the current group_id and sub_group_id and reloads page 1 in
        // replace mode.
        id_rrl_shopping_mall_sm.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;

            // 平台商品列表
            initShoppingList();
        });

        id_rrl_shopping_mall_sm.setLoadMoreAction(() -> {
            // The check uses the page last requested, and the next page is then derived from the
            // adapter size. E.g. countPage 3, 20 rows loaded: 20/20+1 = 2 is requested; with 40
            // rows page 3 is requested; the next attempt sees 3 > 3 fail and shows the no-more
            // footer.
            if (countPage > page) {
                if (mAdapter != null) {
                    page = mAdapter.getItemCount() / limit + 1;
                    isRefresh = false;
                    initShoppingList();
                }
            } else {
                id_rrl_shopping_mall_sm.showNoMore();
            }
        });
        // Posted to the list's message queue so the spinner is shown once the view is attached.
        // The default list is loaded here only when no category was preselected; otherwise
        // initMagicIndicator does it after tab selection.
        id_rrl_shopping_mall_sm.post(() -> {
            id_rrl_shopping_mall_sm.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            if (TextUtils.isEmpty(intent_id))
                initShoppingList();
        });
    }

    /**
     * 获取当前选中的id
     */
    private String getSubId(String s) {
        // Returns "" when no category has exactly this name; callers treat "" as "do nothing".
        String currentId = "";
        for (int i = 0; i < mClassificationDetailedData.size(); i++) {
            if (mClassificationDetailedData.get(i).getName().equals(s)) {
                currentId = mClassificationDetailedData.get(i).getId();
                break;
            }
        }
        return currentId;
    }

    /**
     * 商城列表
     */
    private void initShoppingList() {
        // 判断网络是否可用
        if (!NetStatusUtil.getStatus(mContext)) {
            // With no network nothing is requested, so a spinner shown by the caller stays
            // visible.
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        Novate novate = new Novate.Builder(mContext)
                .baseUrl(RequestPath.SERVER_PATH_I)   // 域名
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(false)
                .build();
        // E.g. group_id "5", sub_group_id "0", page 2 gives
        // ...?group_id=5&sub_group_id=0&attr=0&limit=20&page=2 appended to the mechanism-specific
        // path.
        novate.get("/api/api/good/list/" + SharedPreferencesUtil.getMechanismId(mContext) + "?group_id=" + group_id + "&sub_group_id=" + sub_group_id
                + "&attr=0&limit=" + limit + "&page=" + page, params, new BaseSubscriber<ResponseBody>(mContext) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError－－－" + e.getCode());
                // Only a 404 clears the grid, ends paging, hides the spinner and shows the blank
                // page; other error codes are just logged and leave the list and spinner as they
                // were.
                if (e.getCode() == 404) {
                    // 清空列表
                    mAdapter.clear();
                    if (id_rrl_shopping_mall_sm != null) {
                        id_rrl_shopping_mall_sm.noMore();
                        id_rrl_shopping_mall_sm.dismissSwipeRefresh();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 商城列表－－－" + result);
                    JSONObject object = new JSONObject(result);
                    JSONObject data = object.getJSONObject("data");
                    // Refreshed on every successful response, so the load-more limit follows the
                    // current category.
                    countPage = data.getInt("last_page"); // 总页数
                    mShoppingMallData = new ArrayList<>();
                    // optJSONArray returns null when the inner data key is missing or not an
                    // array; that case takes the same path as an empty page.
                    JSONArray array = data.optJSONArray("data");
                    if (array != null && array.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrl_shopping_mall_sm.setVisibility(View.VISIBLE);
                        id_ll_recommended_for_you_smt.setVisibility(View.VISIBLE);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object1 = array.getJSONObject(i);
                            ShoppingMall item = new ShoppingMall();
                            // Every product field is read with getString; one missing key throws,
                            // and the whole page is dropped with no change to the adapter.
                            item.setId(object1.getString("id"));
                            item.setTitle(object1.getString("title"));
                            item.setCover(object1.getString("cover"));
                            item.setIs_sales(object1.getString("is_sales"));
                            item.setSales(object1.getString("sales"));
                            item.setVirtual_sales(object1.getString("virtual_sales"));
                            item.setStock(object1.getString("stock"));
                            item.setIs_postage(object1.getString("is_postage"));
                            item.setMin_price(object1.getString("min_price"));
                            item.setMax_price(object1.getString("max_price"));
                            item.setMin_vip_price(object1.getString("min_vip_price"));
                            item.setMax_vip_price(object1.getString("max_vip_price"));
                            item.setMin_activity_price(object1.getString("min_activity_price"));
                            item.setMax_activity_price(object1.getString("max_activity_price"));
                            item.setActivity_start_time(object1.getString("activity_start_time"));
                            item.setActivity_end_time(object1.getString("activity_end_time"));
                            item.setIs_activity(object1.getString("is_activity"));
                            item.setIs_vip(object1.getString("is_vip"));
                            item.setTag_list(object1.getString("tag_list"));
                            mShoppingMallData.add(item);
                        }

                        // Replace mode clears the grid before adding and dismisses the spinner;
                        // append mode only adds and does not touch the spinner.
                        if (isRefresh) {
                            // 清空列表
                            mAdapter.clear();
                            // 添加数据列表
                            mAdapter.addAll(mShoppingMallData);
                            id_rrl_shopping_mall_sm.dismissSwipeRefresh();
                        } else {
                            // 添加数据列表
                            mAdapter.addAll(mShoppingMallData);
                        }
                    } else {
                        // 清空列表
                        mAdapter.clear();
                        // An empty page clears the grid and shows the blank page in both replace
                        // and append mode, and ends paging.
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                        id_ll_recommended_for_you_smt.setVisibility(View.GONE);
                        id_rrl_shopping_mall_sm.noMore();
                        id_rrl_shopping_mall_sm.dismissSwipeRefresh();
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取广告位-Banner
     */
    private void initShopBanner() {
        // 判断网络是否可用
        if (!NetStatusUtil.isNetworkAvailable(mContext)) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        Novate novate = new Novate.Builder(mContext)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH_I)   // 域名
                .addCache(false)
                .addHeader(AppUtils.getHeader(mContext))
                .addLog(false)
                .build();
        // Banners are fetched per mechanism id; the header's banner area stays as laid out until a
        // response arrives.
        novate.get("/api/api/good/shop/banner/" + SharedPreferencesUtil.getMechanismId(mContext), params, new BaseSubscriber<ResponseBody>(mContext) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("-- 广告位-Banner---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  广告位-Banner---onNext" + result);
                    JSONObject object = new JSONObject(result);
                    JSONArray data = object.getJSONArray("data");
                    // A non-empty array shows the banner area and rebuilds the carousel; an empty
                    // one hides it.
                    if (data.length() > 0) {
                        id_rl_banner_sm.setVisibility(View.VISIBLE);
                        mImageList = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object1 = data.getJSONObject(i);
                            ChannelImageViewPagerEntity entity = new ChannelImageViewPagerEntity();
                            // Each entry needs img, link_url and type; a missing key aborts
                            // parsing before initSwitchView runs.
                            entity.setPic(object1.getString("img"));
                            entity.setUrl(object1.getString("link_url"));
                            entity.setType(object1.getString("type"));
                            mImageList.add(entity);
                        }
                        AppUtils.getAuthMember(mContext, "share_url");

                        // 开启轮播
                        initSwitchView();
                    } else {
                        id_rl_banner_sm.setVisibility(View.GONE);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 开启轮播
     */
    private void initSwitchView() {
        // 清空小圆点和轮播视图
        ll_discover_dots_sm.removeAllViews();
        // Clearing first means a repeated banner response replaces the pages and dots instead of
        // stacking new ones after the old.
        views.clear();

        // Each banner yields one pager page and one dot, so dot index i matches page i and setDots
        // can select by position.
        for (int i = 0; i < mImageList.size(); i++) {
            View v = View.inflate(mContext, R.layout.layout_item_shopping_mall_pic, null);
            ImageView iv = v.findViewById(R.id.id_riv_shopping_mall_pic);

            String pic = mImageList.get(i).getPic();
            // 加载网络图片
            Glide.with(this).load(pic).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.placeholder)).into(iv);
            views.add(v);

            // The handler reads the pager's current item, not the loop index, to choose the entry.
            // A URL containing "http" anywhere opens BannerDetailsActivity; any other non-empty
            // URL goes to AppUtils.bannerIntent with its type; an empty URL does nothing.
            iv.setOnClickListener(v1 -> {
                int currentItem = id_lvp_banner_sm.getItem();
                String banner_url = mImageList.get(currentItem).getUrl();
                String type = mImageList.get(currentItem).getType();
                if (!TextUtils.isEmpty(banner_url)) {
                    if (banner_url.contains("http")) {
                        Intent intent = new Intent(mContext, BannerDetailsActivity.class);
                        intent.putExtra("bannerUrl", banner_url);
                        startActivity(intent);
                    } else {
                        AppUtils.bannerIntent(Objects.requireNonNull(getActivity()), type, banner_url);
                    }
                }
            });
            //初始化底部小圆点
            ImageView dotsItem = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 20 is in pixels, not dp, so the dot spacing varies with screen density.
            params.setMargins(0, 0, 20, 0);
            dotsItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
            dotsItem.setLayoutParams(params);

            // Only the first dot starts selected, matching the pager's initial page.
            if (i == 0) {
                dotsItem.setImageResource(R.mipmap.ic_dot_selected);
            } else {
                dotsItem.setImageResource(R.mipmap.ic_dot_default);
            }
            //添加子view
            ll_discover_dots_sm.addView(dotsItem);
        }
        // Pages change only by swipe since auto-switching is off; each selection repaints the dots
        // through setDots.
        id_lvp_banner_sm.setViewList(views);
        id_lvp_banner_sm.setAutoChange(false); // 关闭自动切换
        id_lvp_banner_sm.setOnItemSelectedListener((i, view1) -> setDots(i));
    }

    /**
     * Marks exactly the dot at position as selected and all others default; a position outside the
     * child range leaves every dot default.
     */
    private void setDots(int position) {
        for (int i = 0; i < ll_discover_dots_sm.getChildCount(); i++) {
            if (i == position) {
                ((ImageView) ll_discover_dots_sm.getChildAt(i)).setImageResource(R.mipmap.ic_dot_selected);
            } else {
                ((ImageView) ll_discover_dots_sm.getChildAt(i)).setImageResource(R.mipmap.ic_dot_default);
            }
        }
    }

    /**
     * 获取配置详情
     */
    private void initShopInfo() {
        // 判断网络是否可用
        if (!NetStatusUtil.isNetworkAvailable(mContext)) {
            // Without network the promotion row keeps its layout defaults and
            // isShowActivityModular stays 0.
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        Novate novate = new Novate.Builder(mContext)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH_I)   // 域名
                .addCache(false)
                .addHeader(AppUtils.getHeader(mContext))
                .addLog(false)
                .build();
        novate.get("/api/api/good/shop/info/" + SharedPreferencesUtil.getMechanismId(mContext), params, new BaseSubscriber<ResponseBody>(mContext) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("-- 获取配置详情---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  获取配置详情---onNext" + result);
                    JSONObject object = new JSONObject(result);
                    JSONObject data = object.getJSONObject("data");
                    // All six keys are required; a missing one throws before any view changes, so
                    // the promotion row is left as laid out.
                    String vip_name = data.getString("vip_name"); // 会员专区名称
                    String activity_name = data.getString("activity_name"); // 活动专区名称
                    String vip_img = data.getString("vip_img"); //  会员专区封面
                    String activity_img = data.getString("activity_img"); // 活动专区封面
                    int is_vip = data.getInt("is_vip"); // 会员专区开关：0=关闭，1=开启
                    int is_activity = data.getInt("is_activity"); // 活动专区开关：0=关闭，1=开启

                    // Four cases: both off hides the row; activity only puts it in tile 1 (attr
                    // 1); VIP only puts it in tile 1 (attr 2); both on puts activity in tile 1 and
                    // VIP in tile 2. Any non-zero switch counts as on.
                    if (is_vip == 0) { // 会员专区关闭
                        if (is_activity == 0) { // 活动专区关闭
                            isShowActivityModular = 0;
                            id_ll_function_smt.setVisibility(View.GONE);
                        } else { // 活动专区开启
                            isShowActivityModular = 1;
                            id_ll_function_smt.setVisibility(View.VISIBLE);
                            id_fl_function1_smt.setVisibility(View.VISIBLE);
                            id_fl_function1_smt.setBackgroundResource(R.drawable.special_area_bg1_shape);
                            id_tv_function_title1_smt.setText(activity_name);
                            id_tv_function_hint1_smt.setText("数量有限");
                            id_iv_function_img1_smt.setImageResource(R.mipmap.special_area_y_sm_icon);
                            // A non-empty cover URL is loaded with Glide; otherwise a bundled icon
                            // is used.
                            if (!TextUtils.isEmpty(activity_img))
                                Glide.with(mContext).load(activity_img).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(id_iv_function_cover1_smt);
                            else id_iv_function_cover1_smt.setImageResource(R.mipmap.shopping_promotion_zone_icon);
                            // INVISIBLE rather than GONE keeps the second tile's space, so the
                            // single tile keeps the width it has in the two-tile layout.
                            id_fl_function2_smt.setVisibility(View.INVISIBLE);
                            id_fl_function1_smt.setOnClickListener(view -> {
                                Intent intent = new Intent(mContext, ShoppingSpecialAreaActivity.class);
                                intent.putExtra("attr", "1"); // attr: 类型　1=活动商品 2=会员商品
                                startActivity(intent);
                            });
                        }
                    } else { // 会员专区开启
                        isShowActivityModular = 1;
                        id_ll_function_smt.setVisibility(View.VISIBLE);
                        id_fl_function1_smt.setVisibility(View.VISIBLE);
                        if (is_activity == 0) { // 活动专区关闭
                            id_fl_function1_smt.setBackgroundResource(R.drawable.special_area_bg2_shape);
                            id_tv_function_title1_smt.setText(vip_name);
                            id_tv_function_hint1_smt.setText("超值低价");
                            id_iv_function_img1_smt.setImageResource(R.mipmap.special_area_b_sm_icon);
                            if (!TextUtils.isEmpty(vip_img))
                                Glide.with(mContext).load(vip_img).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(id_iv_function_cover1_smt);
                            else id_iv_function_cover1_smt.setImageResource(R.mipmap.shopping_member_zone_icon);
                            id_fl_function2_smt.setVisibility(View.INVISIBLE);
                            id_fl_function1_smt.setOnClickListener(view -> {
                                Intent intent = new Intent(mContext, ShoppingSpecialAreaActivity.class);
                                intent.putExtra("attr", "2"); // attr: 类型　1=活动商品 2=会员商品
                                startActivity(intent);
                            });
                        } else { // 活动专区开启
                            id_fl_function1_smt.setBackgroundResource(R.drawable.special_area_bg1_shape);
                            id_tv_function_title1_smt.setText(activity_name);
                            id_tv_function_hint1_smt.setText("数量有限");
                            id_iv_function_img1_smt.setImageResource(R.mipmap.special_area_y_sm_icon);
                            id_fl_function2_smt.setVisibility(View.VISIBLE);
                            id_fl_function2_smt.setBackgroundResource(R.drawable.special_area_bg2_shape);
                            id_tv_function_title2_smt.setText(vip_name);
                            id_tv_function_hint2_smt.setText("超值低价");
                            id_iv_function_img2_smt.setImageResource(R.mipmap.special_area_b_sm_icon);
                            if (!TextUtils.isEmpty(activity_img))
                                Glide.with(mContext).load(activity_img).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(id_iv_function_cover1_smt);
                            else
                                id_iv_function_cover1_smt.setImageResource(R.mipmap.shopping_promotion_zone_icon);
                            if (!TextUtils.isEmpty(vip_img))
                                Glide.with(mContext).load(vip_img).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(id_iv_function_cover2_smt);
                            else
                                id_iv_function_cover2_smt.setImageResource(R.mipmap.shopping_member_zone_icon);
                            id_fl_function1_smt.setOnClickListener(view -> {
                                Intent intent = new Intent(mContext, ShoppingSpecialAreaActivity.class);
                                intent.putExtra("attr", "1"); // attr: 类型　1=活动商品 2=会员商品
                                startActivity(intent);
                            });
                            id_fl_function2_smt.setOnClickListener(view -> {
                                Intent intent = new Intent(mContext, ShoppingSpecialAreaActivity.class);
                                intent.putExtra("attr", "2"); // attr: 类型　1=活动商品 2=会员商品
                                startActivity(intent);
                            });
                        }
                    }

                    // This runs after the visibility switch above, so for a preselected category
                    // it overrides the row visibility the config just set. A non-zero group hides
                    // the promotion row and loads sub-categories; group "0" shows the row without
                    // checking isShowActivityModular.
                    if (!TextUtils.isEmpty(intent_id)) {
                        if (group_id.equals("0")) {
                            id_ll_two_classification_sm.setVisibility(View.GONE);
                            id_ll_function_smt.setVisibility(View.VISIBLE);
                        } else {
                            id_ll_function_smt.setVisibility(View.GONE);
                            // 获取二级分类列表
                            initShopTwoClassification(group_id);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
