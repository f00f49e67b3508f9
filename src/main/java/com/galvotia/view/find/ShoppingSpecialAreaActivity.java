/*
 * Shows a two-column, paged list of goods for the product area picked by the "attr" intent extra,
 * with pull-to-refresh, load-more, a cart shortcut and sharing. initView reads the extra, sets the
 * title and configures the list, and the configuration posts the first page request once the list
 * view is attached. initShoppingList builds a GET request from the page, limit and attr fields.
 * Each refresh or load-more action sets isRefresh before calling it, and onNext uses that flag to
 * replace or append adapter items. The share button passes the "shop_special" key to
 * AppUtils.getAuthMember, and the observer registered in initView under that same key rebuilds the
 * share content and opens the dialog when an event arrives.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.ShoppingMallAdapter;
import com.galvotia.view.find.bean.ShoppingMall;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingSpecialAreaActivity extends BaseActivity {

    @BindView(R.id.id_tv_title_ssa)
    TextView id_tv_title_ssa;
    @BindView(R.id.id_rrl_shopping_special_area_ssa)
    RefreshRecyclerView id_rrl_shopping_special_area_ssa;
    @BindView(R.id.id_tv_cart_all_num_sm)
    TextView id_tv_cart_all_num_sm;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    /**
     * One-based page index sent in the query. A refresh resets it to 1, and load-more derives it
     * from the number of items already shown.
     */
    private int page = 1;
    /**
     * Page size sent as the limit parameter. It is also the divisor used to work out the next page
     * number.
     */
    private int limit = 20;
    /**
     * Set before every request: true makes onNext replace the list, false makes it append.
     */
    private boolean isRefresh;
    /**
     * last_page from the most recent successful response. Load-more only requests again while this
     * is greater than page.
     */
    private int countPage;
    private List<ShoppingMall> mShoppingMallData;
    private ShoppingMallAdapter mAdapter;
    /**
     * Share payload and the text-style share string, both rebuilt by setShareContent and handed to
     * ShareDialog.
     */
    private UMWeb web;
    private String siNaUrl;
    private String attr;

    @OnClick(R.id.ib_back_ssa)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_iv_share_ssa)
    public void initLinkShare() {
        AppUtils.getAuthMember(this, "shop_special");
    }

    @OnClick(R.id.id_fl_shopping_cart_ssa)
    public void initShoppingCart() {
        // With an empty token the user is sent to quick login instead of the cart.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            startActivity(new Intent(this, QuickLoginActivity.class));
        } else {
            startActivity(new Intent(this, ShoppingCartActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_special_area;
    }

    @Override
    public void initView() {
        initIntent();
        // Share content is rebuilt on each event so the dialog uses the current name, logo and
        // attr. The observer is tied to this activity's lifecycle.
        LiveEventBus.get("shop_special").observe(this, o -> {
            setShareContent();

            ShareDialog dialog = new ShareDialog(this, this, "default", web, siNaUrl, SharedPreferencesUtil.getMechanismsLogo(this));
            dialog.builder().show();
        });
    }

    private void initIntent() {
        //类型 1-促销专区 2-会员专区
        attr = getIntent().getStringExtra("attr");
        // If the extra is missing, the layout's default title stays. Any value other than "1" gets
        // the second title.
        if (!TextUtils.isEmpty(attr)) {
            if (attr.equals("1")) {
                id_tv_title_ssa.setText("促销专区");
            } else {
                id_tv_title_ssa.setText("会员专区");
            }
        }

        // The list is configured before the share content is built. Configuring also schedules the
        // first load.
        initConfigure();

        setShareContent();
    }

    private void initConfigure() {
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // No gap handling, so items are not moved between columns
        // automatically; the scroll listener below reassigns spans instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // A blank 20-pixel header gives spacing above the first row of the grid.
        View header = new View(this);
        header.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 20));

        mAdapter = new ShoppingMallAdapter(this);
        mAdapter.setHeader(header);

        // 设置下拉刷新的样式
        id_rrl_shopping_special_area_ssa.setSwipeRefreshColors(-34258, -34258, -34258);
        // 设置布局管理器
        id_rrl_shopping_special_area_ssa.setLayoutManager(layoutManager);
        // 设置adapter
        id_rrl_shopping_special_area_ssa.setAdapter(mAdapter);
        // 设置加载更多的样式（可选）
        id_rrl_shopping_special_area_ssa.initMoreView();
        // 下拉刷新回调
        id_rrl_shopping_special_area_ssa.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        //Status 0静止 1拖动 2惯性滑动
        id_rrl_shopping_special_area_ssa.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //滚动状态变化时重新计算列的分配
                layoutManager.invalidateSpanAssignments();
            }
        });
        // 上滑加载更多
        id_rrl_shopping_special_area_ssa.setLoadMoreAction(() -> {
            // Example: with 40 items loaded and limit 20, page becomes 40 / 20 + 1 = 3. Once page
            // reaches countPage, showNoMore is shown instead of a request.
            if (countPage > page) {
                if (null != mAdapter) {
                    page = (mAdapter.getItemCount() / limit) + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrl_shopping_special_area_ssa.showNoMore();
            }
        });

        // Posting waits until the view is attached, so the refresh spinner can show while the
        // first page loads.
        id_rrl_shopping_special_area_ssa.post(() -> {
            id_rrl_shopping_special_area_ssa.showSwipeRefresh();

            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initHttpData() {
        initShoppingList();
    }

    private void initShoppingList() {
        // When offline nothing is requested, and a spinner already showing is dismissed.
        if (NetStatusUtil.getStatus(this)) {
            HashMap<String, Object> map = new HashMap<>();
            Novate novate = new Novate.Builder(this)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // The mechanism id is part of the path. Group filters are fixed at 0, and attr, limit
            // and page are appended to the query as text.
            novate.get("/api/api/good/list/" + SharedPreferencesUtil.getMechanismId(this) + "?group_id=0&sub_group_id=0&attr=" + attr + "&limit=" + limit + "&page=" + page, map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "onError－－－" + e.getCode());
                    // The view field is checked because it is null once the binding has been
                    // cleared.
                    if (null != id_rrl_shopping_special_area_ssa) {
                        id_rrl_shopping_special_area_ssa.dismissSwipeRefresh();
                    }
                    // Only a 404 clears the list and stops paging. Other errors keep the current
                    // items.
                    if (e.getCode() == 404) {
                        mAdapter.clear();
                        if (null != id_rrl_shopping_special_area_ssa) {
                            id_rrl_shopping_special_area_ssa.noMore();
                        }
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The whole body is read into a string and parsed as one JSON object whose
                        // "data" object holds last_page and the item array.
                        String data = new String(responseBody.bytes());
                        LogUtils.e("LIJIE", " 商城列表－－－" + data);
                        JSONObject object = new JSONObject(data);
                        JSONObject data_object = object.getJSONObject("data");
                        // countPage is updated on every parsed response, before any items are
                        // read.
                        countPage = data_object.getInt("last_page");
                        mShoppingMallData = new ArrayList<>();
                        ShoppingMall item;
                        JSONArray good_list = data_object.optJSONArray("data");
                        // A missing or empty item array clears the list, shows no-more and shows
                        // the blank page, whether or not this was a refresh.
                        if (good_list != null && good_list.length() > 0) {
                            id_rrl_shopping_special_area_ssa.setVisibility(View.VISIBLE);
                            id_utils_blank_page.setVisibility(View.GONE);

                            // Each field is read with getString, so a missing key throws
                            // JSONException. It is caught below, and none of that page's items
                            // reach the adapter.
                            for (int i = 0; i < good_list.length(); i++) {
                                JSONObject goos_item = good_list.getJSONObject(i);
                                item = new ShoppingMall();
                                item.setId(goos_item.getString("id"));
                                item.setTitle(goos_item.getString("title"));
                                item.setCover(goos_item.getString("cover"));
                                item.setIs_sales(goos_item.getString("is_sales"));
                                item.setSales(goos_item.getString("sales"));
                                item.setVirtual_sales(goos_item.getString("virtual_sales"));
                                item.setStock(goos_item.getString("stock"));
                                item.setIs_postage(goos_item.getString("is_postage"));

                                item.setMin_price(goos_item.getString("min_price"));
                                item.setMax_price(goos_item.getString("max_price"));
                                item.setMin_vip_price(goos_item.getString("min_vip_price"));
                                item.setMax_vip_price(goos_item.getString("max_vip_price"));
                                item.setMin_activity_price(goos_item.getString("min_activity_price"));
                                item.setMax_activity_price(goos_item.getString("max_activity_price"));
                                item.setActivity_start_time(goos_item.getString("activity_start_time"));
                                item.setActivity_end_time(goos_item.getString("activity_end_time"));
                                item.setIs_activity(goos_item.getString("is_activity"));
                                item.setIs_vip(goos_item.getString("is_vip"));
                                item.setTag_list(goos_item.getString("tag_list"));
                                mShoppingMallData.add(item);
                            }
                            // A refresh replaces the items and dismisses the spinner. A load-more
                            // only appends.
                            if (isRefresh) {
                                mAdapter.clear();
                                mAdapter.addAll(mShoppingMallData);
                                id_rrl_shopping_special_area_ssa.dismissSwipeRefresh();
                            } else {
                                mAdapter.addAll(mShoppingMallData);
                            }
                        } else {
                            mAdapter.clear();
                            id_rrl_shopping_special_area_ssa.noMore();
                            id_rrl_shopping_special_area_ssa.dismissSwipeRefresh();
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // Offline, no request is made and the spinner is dismissed.
            id_rrl_shopping_special_area_ssa.dismissSwipeRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is refreshed on every resume, so changes made on the cart screen show
        // here on return.
        AppUtils.initCartAllNum(this, id_tv_cart_all_num_sm);
    }

    private void setShareContent() {
        // Both stay null when attr is empty, and are then used as-is in the URL and title below.
        String type = null;
        String title = null;
        if (!TextUtils.isEmpty(attr)) {
            if (attr.equals("1")) {
                type = "1";
                title = SharedPreferencesUtil.getMechanismsName(this) + " - 促销专区";
            } else {
                type = "2";
                title = SharedPreferencesUtil.getMechanismsName(this) + " - 会员专区";
            }
        }
        // The share page URL is assembled by AppUtils from the path, with type embedded and the
        // share id suffix.
        String content_url = AppUtils.getShareHomePage(this, "shopping/member?type=" + type + "&group_id=", "&share_id=");
        // Produces text of the form "#name#title url" for the text-style share target.
        siNaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "#" + title + " " + content_url;
        String description = SharedPreferencesUtil.getMechanismsIntroduction(this);
        web = new UMWeb(content_url);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(this, SharedPreferencesUtil.getMechanismsLogo(this)));  //缩略图
        web.setDescription(description);//描述
    }

    /**
     * 将结果转交给友盟分享处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the Umeng share SDK so it can finish its share and login
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Share SDK resources held for this activity are released.
        UMShareAPI.get(this).release();
    }
}
