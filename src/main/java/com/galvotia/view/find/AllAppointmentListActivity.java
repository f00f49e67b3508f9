/*
 * Shows a paged, filterable list of appointments from the server, with category tabs across the
 * top and a right-hand drawer of way, price and city filters. Three GET requests feed it: one
 * builds the category tabs, one builds the filter grids, and one fetches each list page from the
 * shared fields category_id, page, way, price and city. Several events reset page to 1 and set
 * isRefresh so the next response replaces the list: a tab click, closing the drawer,
 * pull-to-refresh and the first posted load. Load-more clears isRefresh so the next response
 * appends instead. Sharing runs in two steps: the share button hands the key "appoint_list" to
 * AppUtils.getAuthMember, and an event-bus observer on that same key builds the share link and
 * opens the dialog.
 */
package com.galvotia.view.find;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.galvotia.view.find.adapter.AllAppointmentListAdapter;
import com.galvotia.view.find.adapter.AppointmentModeAdapter;
import com.galvotia.view.find.adapter.AppointmentSelectAdapter;
import com.galvotia.view.find.bean.AllAppointment;
import com.galvotia.view.find.bean.MeetsClass;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * The layout comes from getLayoutId, and all setup work is done in initView rather than onCreate.
 */
public class AllAppointmentListActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife from the activity_all_appointment_list layout; they are only
     * non-null once binding has run.
     */
    @BindView(R.id.id_ll_appoint_content)
    LinearLayout id_ll_appoint_content;
    @BindView(R.id.id_tv_screen_content)
    TextView id_tv_screen_content;
    @BindView(R.id.id_tv_appoint_city)
    TextView id_tv_appoint_city;
    @BindView(R.id.id_ib_share_aed)
    ImageButton id_ib_share_aed;
    @BindView(R.id.id_mi_magic_indicator_aal)
    MagicIndicator id_mi_magic_indicator_aal;
    @BindView(R.id.id_tv_screen_hint)
    TextView id_tv_screen_hint;
    @BindView(R.id.id_dl_appointment_drawer_aa)
    DrawerLayout id_dl_appointment_drawer_aa;
    @BindView(R.id.id_rv_appoint_price)
    RecyclerView id_rv_appoint_price;
    @BindView(R.id.id_rv_appoint_city)
    RecyclerView id_rv_appoint_city;
    @BindView(R.id.id_rv_appoint_mode)
    RecyclerView id_rv_appoint_mode;
    @BindView(R.id.id_tv_price_tip)
    TextView id_tv_price_tip;
    @BindView(R.id.id_tv_city_tip)
    TextView id_tv_city_tip;
    @BindView(R.id.id_tv_mode_tip)
    TextView id_tv_mode_tip;
    @BindView(R.id.id_tv_appoint_mode)
    TextView id_tv_appoint_mode;
    @BindView(R.id.id_tv_appoint_price)
    TextView id_tv_appoint_price;
    @BindView(R.id.id_tv_appoint_yuan)
    TextView id_tv_appoint_yuan;
    @BindView(R.id.id_ll_appoint_classify)
    LinearLayout id_ll_appoint_classify;
    @BindView(R.id.id_rrv_all_appointment_aa)
    RefreshRecyclerView id_rrv_all_appointment_aa;
    @BindView(R.id.id_fl_screen_look_content)
    FrameLayout id_fl_screen_look_content;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    /**
     * Assigned at the end of initEventScreen, right after the navigator is attached; tab clicks
     * use it to move the indicator to the clicked tab.
     */
    private FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Replaced with a fresh list on each category response; index 0 is always the synthetic entry
     * whose cid is "all", followed by the server categories in order.
     */
    private List<MeetsClass> mMeetsClassDatas;
    private AllAppointmentListAdapter mAdapter;
    /**
     * Never filled in this class; it is passed to both the builder and the GET calls, so the list
     * filters travel only in the hand-built URL string.
     */
    private Map<String, Object> parameters = new HashMap<>();
    /**
     * 1-based number of the page requested next; refresh paths set it to 1, and load-more
     * recomputes it from the adapter size.
     */
    private int page = 1;
    /**
     * Chooses, when a list response arrives, whether to replace the current items (true) or append
     * to them (false).
     */
    private boolean isRefresh;
    /**
     * last_page from the latest list response; it stays 0 until the first response, so a load-more
     * before then goes straight to showNoMore.
     */
    private int countPage;
    /**
     * Starts as "all", the same cid given to the first tab, so the initial load and the first tab
     * ask for the same data.
     */
    private String category_id = "all";
    private AppointmentModeAdapter appointmentModeAdapter;
    private AppointmentSelectAdapter appointmentPriceAdapter;
    private AppointmentSelectAdapter appointmentCityAdapter;
    /**
     * An empty way, price or city means no filter on that field, but the URL still carries the key
     * with an empty value.
     */
    private String way = "";
    private String price = "";
    private String city = "";
    /**
     * Display name of the chosen way; the summary shows it, while way holds the key that goes into
     * the request.
     */
    private String modeName = "";
    /**
     * Rebuilt by every setShareContent call, together with sinaUrl, just before a share dialog is
     * shown.
     */
    private UMWeb web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Order matters only for the last step: the grids and drawer listener must exist before
        // initConfigure posts the first list load. The category and filter requests run
        // asynchronously and fill their views whenever they answer.
        initSetting();
        initMeetsClass();
        initAppointSearch();
        initConfigure();

        // Observing with this activity as owner ties the subscription to its lifecycle.
        // setShareContent must run first because the dialog reads the web and sinaUrl fields it
        // fills.
        LiveEventBus.get("appoint_list").observe(this, o -> {
            setShareContent();
            new ShareDialog(AllAppointmentListActivity.this, AllAppointmentListActivity.this, "default", web, sinaUrl, SharedPreferencesUtil.getMechanismsLogo(AllAppointmentListActivity.this)).builder().show();
        });
    }

    private void initSetting() {
        id_mi_magic_indicator_aal.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Price and city options use three columns and the way options use two.
        GridLayoutManager priceGridLayoutManager = new GridLayoutManager(this, 3);
        id_rv_appoint_price.setLayoutManager(priceGridLayoutManager);
        GridLayoutManager cityGridLayoutManager = new GridLayoutManager(this, 3);
        id_rv_appoint_city.setLayoutManager(cityGridLayoutManager);
        GridLayoutManager modeGridLayoutManager = new GridLayoutManager(this, 2);
        id_rv_appoint_mode.setLayoutManager(modeGridLayoutManager);

        // Closing the drawer is the only step that applies filter changes: the adapter callbacks
        // only update the fields, and this listener turns them into the summary row and a reload.
        id_dl_appointment_drawer_aa.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // If nothing is chosen, the placeholder text replaces the summary row. Otherwise
                // each chosen filter is shown and each empty one hidden and blanked, so
                // onViewClicked can later read the summary texts back as the current selection.
                if (TextUtils.isEmpty(modeName) && TextUtils.isEmpty(price) && TextUtils.isEmpty(city)) {
                    id_ll_appoint_content.setVisibility(View.GONE);
                    id_tv_screen_content.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.isEmpty(modeName)) {
                        id_tv_appoint_mode.setVisibility(View.VISIBLE);
                        id_tv_appoint_mode.setText(modeName);
                    } else {
                        id_tv_appoint_mode.setVisibility(View.GONE);
                        id_tv_appoint_mode.setText("");
                    }
                    if (!TextUtils.isEmpty(price)) {
                        id_tv_appoint_price.setVisibility(View.VISIBLE);
                        // The unit label after the price is shown and hidden together with the
                        // price itself.
                        id_tv_appoint_yuan.setVisibility(View.VISIBLE);
                        id_tv_appoint_price.setText(price);
                    } else {
                        id_tv_appoint_price.setVisibility(View.GONE);
                        id_tv_appoint_yuan.setVisibility(View.GONE);
                        id_tv_appoint_price.setText("");
                    }
                    if (!TextUtils.isEmpty(city)) {
                        id_tv_appoint_city.setVisibility(View.VISIBLE);
                        id_tv_appoint_city.setText(city);
                    } else {
                        id_tv_appoint_city.setVisibility(View.GONE);
                        id_tv_appoint_city.setText("");
                    }
                    id_ll_appoint_content.setVisibility(View.VISIBLE);
                    id_tv_screen_content.setVisibility(View.GONE);
                }
                // Every close reloads page 1, even when no filter changed, and it calls
                // initAllMeets directly rather than going through initHttpData.
                id_rrv_all_appointment_aa.showSwipeRefresh();
                isRefresh = true;
                page = 1;
                initAllMeets();
            }
        });
    }

    @OnClick(R.id.id_ib_back_aa)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_ib_share_aed)
    public void onShareAppoint() {
        // Passes the same "appoint_list" key that the observer in initView listens on; the dialog
        // appears only when an event arrives under that key.
        AppUtils.getAuthMember(AllAppointmentListActivity.this, "appoint_list");
    }

    private String sinaUrl;
    private void setShareContent() {
        // The share link carries only the current category_id; the way, price and city filters are
        // not part of it.
        String url = AppUtils.getShareHomePage(this, "meet/meet-list?category_id="+category_id+"&group_id=", "&share_id=");
        // The text for the Sina target is the institution name wrapped in '#' marks, a space, then
        // the link: for a name X it reads "#X# <link>".
        sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "# " + url ;
        String title = SharedPreferencesUtil.getMechanismsName(this);
        String description = SharedPreferencesUtil.getMechanismsIntroduction(this);
        web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(this, SharedPreferencesUtil.getMechanismsLogo(this)));
        web.setDescription(description);
    }

    private void initAppointSearch() {
        // This request sends no parameters; the server answers with every filter option at once.
        Map<String, Object> paramMap = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(paramMap)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)//get缓存
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build();

        novate.get("/api/api/appoint/search", paramMap, new BaseSubscriber<ResponseBody>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  约见搜索条件---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  约见搜索条件---onNext" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");

                    // The filter grids are only built when code is 200; for any other code the
                    // drawer sections keep their layout defaults.
                    if (code == 200) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        if (dataObject != null && dataObject.length() > 0) {
                            //接见方式
                            JSONArray wayArray = dataObject.optJSONArray("way");
                            if (wayArray != null && wayArray.length() > 0) {
                                id_tv_mode_tip.setVisibility(View.VISIBLE);
                                List<AllAppointment> wayList = new ArrayList<>();
                                for (int i = 0; i < wayArray.length(); i++) {
                                    JSONObject object = wayArray.optJSONObject(i);
                                    AllAppointment allAppointment = new AllAppointment();
                                    // getString throws JSONException when a key is missing, and
                                    // because all three sections share one try block, a bad way
                                    // entry also skips the price and city sections.
                                    allAppointment.setKey(object.getString("key"));
                                    allAppointment.setName(object.getString("name"));
                                    wayList.add(allAppointment);
                                }
                                appointmentModeAdapter = new AppointmentModeAdapter(AllAppointmentListActivity.this, wayList);
                                id_rv_appoint_mode.setAdapter(appointmentModeAdapter);
                                // Each tap on a way cell reports its new state. Selecting stores
                                // both the key and the display name, and deselecting empties both
                                // so that the next drawer close applies no way filter.
                                appointmentModeAdapter.setOnItemClickListener((view, position, key, name, isSelect) -> {
                                    if(isSelect){
                                        // clearSelection gets the selected position just before
                                        // the key and name are stored.
                                        appointmentModeAdapter.clearSelection(position);
                                        way = key;
                                        modeName = name;
                                    }else{
                                        way = "";
                                        modeName = "";
                                    }
                                });
                            }else {
                                id_tv_mode_tip.setVisibility(View.GONE);
                            }

                            //价格
                            JSONArray priceArray = dataObject.optJSONArray("condition_price");
                            if (priceArray != null && priceArray.length() > 0) {
                                id_tv_price_tip.setVisibility(View.VISIBLE);
                                List<String> priceList = new ArrayList<>();
                                for (int i = 0; i < priceArray.length(); i++) {
                                    JSONObject object = priceArray.optJSONObject(i);
                                    // Each price option is the range text "start-end"; for
                                    // example, start_price "100" and end_price "500" give
                                    // "100-500". That same text later goes into the price URL
                                    // parameter and into the summary. This local shadows the price
                                    // field only inside the loop.
                                    String price = object.getString("start_price") + "-" + object.getString("end_price");
                                    priceList.add(price);
                                }
                                appointmentPriceAdapter = new AppointmentSelectAdapter(AllAppointmentListActivity.this, priceList);
                                id_rv_appoint_price.setAdapter(appointmentPriceAdapter);
                                appointmentPriceAdapter.setOnItemClickListener((view, position, selectPrice, isSelect) -> {
                                    if(isSelect){
                                        appointmentPriceAdapter.clearSelection(position);
                                        // The loop variable is out of scope here, so this assigns
                                        // the price field that initAllMeets reads.
                                        price = selectPrice;
                                    }else{
                                        price = "";
                                    }
                                });
                            }else {
                                id_tv_price_tip.setVisibility(View.GONE);
                            }

                            //城市
                            JSONArray cityArray = dataObject.optJSONArray("city");
                            if (cityArray != null && cityArray.length() > 0) {
                                id_tv_city_tip.setVisibility(View.VISIBLE);
                                List<String> citList = new ArrayList<>();
                                for (int i = 0; i < cityArray.length(); i++) {
                                    // Cities arrive as a plain string array, so each entry serves
                                    // both as the grid label and as the city value sent to the
                                    // server.
                                    citList.add(cityArray.optString(i));
                                }
                                appointmentCityAdapter = new AppointmentSelectAdapter(AllAppointmentListActivity.this, citList);
                                id_rv_appoint_city.setAdapter(appointmentCityAdapter);
                                appointmentCityAdapter.setOnItemClickListener((view, position, selectCity, isSelect) -> {
                                    if(isSelect){
                                        appointmentCityAdapter.clearSelection(position);
                                        city = selectCity;
                                    }else{
                                        city = "";
                                    }
                                });
                            }else {
                                id_tv_city_tip.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initConfigure() {
        // Also called on every tab click. Each call installs a fresh adapter, which drops the
        // items already shown, registers both actions again and posts a new page-1 load.
        mAdapter = new AllAppointmentListAdapter(this);
        // The same color is given for all three refresh spinner colors.
        id_rrv_all_appointment_aa.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_all_appointment_aa.setLayoutManager(new LinearLayoutManager(AllAppointmentListActivity.this));
        id_rrv_all_appointment_aa.setAdapter(mAdapter);
        id_rrv_all_appointment_aa.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        id_rrv_all_appointment_aa.setLoadMoreAction(() -> {
            // The comparison uses the page from the last request, before it is recomputed. With
            // last_page 3 and page 2 it loads more; with page 3 it shows no more.
            if (countPage > page) {
                if (mAdapter != null) {
                    // The next page is derived from the items held, assuming 20 per page. For
                    // example, 40 items give 40 / 20 + 1 = 3, and 45 items also give 3 because of
                    // integer division.
                    page = mAdapter.getItemCount() / 20 + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_all_appointment_aa.showNoMore();
            }
        });

        // Posting waits until the list view is attached, so the spinner can show before the first
        // request is sent.
        id_rrv_all_appointment_aa.post(() -> {
            id_rrv_all_appointment_aa.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * Pull-to-refresh, load-more and the first load go through here; the drawer close calls
     * initAllMeets directly.
     */
    private void initHttpData() {
        initAllMeets();
    }

    private void initMeetsClass() {
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)//get缓存
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build();

        // The response code is not checked here; any body with a non-empty data array builds the
        // tabs.
        novate.get("/api/api/appoint/category", parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  约见分类---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  约见分类---onNext" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // The synthetic first entry is added only when the server returns categories,
                    // so the list is either empty or has at least two entries.
                    mMeetsClassDatas = new ArrayList<>();
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    // With no categories, the tab bar is hidden and initEventScreen never runs, so
                    // category_id stays "all" for the whole session.
                    if (dataArray != null && dataArray.length() > 0) {
                        id_ll_appoint_classify.setVisibility(View.VISIBLE);
                        MeetsClass meetsClass = new MeetsClass();
                        meetsClass.setCid("all");
                        meetsClass.setName("全部");
                        mMeetsClassDatas.add(meetsClass);
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject object = dataArray.getJSONObject(i);
                            MeetsClass meetsClass1 = new MeetsClass();
                            meetsClass1.setCid(object.getString("id"));
                            meetsClass1.setName(object.getString("name"));
                            mMeetsClassDatas.add(meetsClass1);
                        }
                        initEventScreen();
                    } else {
                        id_ll_appoint_classify.setVisibility(View.GONE);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initEventScreen() {
        // The placeholder text is set here, so it is only replaced when categories exist.
        id_tv_screen_content.setText("请筛选你想看的内容");
        id_tv_screen_hint.setVisibility(View.VISIBLE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Sets where the navigator keeps the selected tab while scrolling: 0.65 of its width
        // rather than the center.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the field at call time, so the count always matches the list that was
                // current when the navigator asked.
                return mMeetsClassDatas.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mMeetsClassDatas.get(index).getName());
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setPadding((int) getResources().getDimension(R.dimen.widget_size_15), 0, (int) getResources().getDimension(R.dimen.widget_size_15), 0);
                // page is reset and category_id updated before initConfigure, because the load it
                // posts reads both fields. initConfigure then shows the spinner and resets page
                // again on its own.
                simplePagerTitleView.setOnClickListener(view -> {
                    page = 1;
                    isRefresh = true;
                    id_rrv_all_appointment_aa.showSwipeRefresh();
                    // Moves the indicator by hand, since no ViewPager drives this navigator.
                    mFragmentContainerHelper.handlePageSelected(index);
                    category_id = mMeetsClassDatas.get(index).getCid();
                    initConfigure();
                });

                return simplePagerTitleView;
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

        id_mi_magic_indicator_aal.setNavigator(commonNavigator);
        mFragmentContainerHelper = new FragmentContainerHelper(id_mi_magic_indicator_aal);
    }

    private void initAllMeets() {
        // When offline this returns without sending a request or changing any state, and the
        // spinner shown by the caller is not dismissed here.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }

        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)//get缓存
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build();

        // Filters are joined into the path as they are. For example, category "all", page 2 and no
        // filters give "/api/api/appoint?category_id=all&page=2&way=&price=&city=".
        novate.get("/api/api/appoint?category_id=" + category_id + "&page=" + page
                + "&way=" + way + "&price=" + price + "&city=" + city, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError约见列表－－－");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", "onNext约见列表－－－" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    List<AllAppointment> resultList = new ArrayList<>();

                    // data and last_page are required; if either is missing, the exception skips
                    // the whole update and the list keeps its previous contents.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    // Stored before the items are parsed, so load-more sees the new page count
                    // even when parsing of the items fails later.
                    countPage = dataObject.getInt("last_page");
                    JSONArray dataArray = dataObject.optJSONArray("data");
                    if (dataArray != null && dataArray.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrv_all_appointment_aa.setVisibility(View.VISIBLE);
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject object = dataArray.getJSONObject(i);
                            AllAppointment allAppointment = new AllAppointment();
                            allAppointment.setId(object.getString("id"));
                            allAppointment.setCover(object.getString("cover"));
                            allAppointment.setName(object.getString("name"));
                            allAppointment.setDesc(object.getString("desc"));
                            allAppointment.setCity(object.getString("city"));
                            allAppointment.setPeople(object.getString("people"));
                            allAppointment.setScore_type(object.getString("score_type"));
                            allAppointment.setScore(object.getString("score"));
                            allAppointment.setPrice(object.getString("price"));
                            allAppointment.setUser_id(object.getString("user_id"));
                            // Topics are optional. Each one becomes an AllAppointment that carries
                            // only the topic id, taken from appoint_id, and a title.
                            JSONArray topicArray = object.optJSONArray("topic");
                            if (topicArray != null && topicArray.length() > 0) {
                                List<AllAppointment> allAppointmentTopicList = new ArrayList<>();
                                for (int j = 0; j < topicArray.length(); j++) {
                                    JSONObject jsonObject1 = topicArray.optJSONObject(j);
                                    AllAppointment allAppointmentTopic = new AllAppointment();
                                    allAppointmentTopic.setTopic_id(jsonObject1.getString("appoint_id"));
                                    allAppointmentTopic.setTitle(jsonObject1.getString("title"));
                                    allAppointmentTopicList.add(allAppointmentTopic);
                                }
                                allAppointment.setTopic(allAppointmentTopicList);
                            }
                            resultList.add(allAppointment);
                        }
                        // The spinner is only dismissed on refresh, since load-more does not show
                        // it.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(resultList);
                            id_rrv_all_appointment_aa.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(resultList);
                        }
                    } else {
                        // An empty page empties the list even when it answers a load-more, marks
                        // the end of the data and shows the blank page. The blank page is hidden
                        // again by the next response that has items.
                        mAdapter.clear();
                        id_rrv_all_appointment_aa.noMore();
                        id_rrv_all_appointment_aa.dismissSwipeRefresh();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The screen area opens the drawer and the complete button closes it, and closing triggers the
     * drawer listener, which applies the filters.
     */
    @OnClick({R.id.id_fl_screen_look_content, R.id.id_tv_appoint_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_fl_screen_look_content:
                //打开侧滑抽屉
                id_dl_appointment_drawer_aa.openDrawer(Gravity.END);
                // Selections are restored only while the summary row is visible, that is, after a
                // close with at least one filter chosen. The summary texts are handed back to the
                // adapters as the values to mark selected.
                if (id_ll_appoint_content.getVisibility() == View.VISIBLE) {
                    String city = id_tv_appoint_city.getText().toString();
                    String price = id_tv_appoint_price.getText().toString();
                    String mode = id_tv_appoint_mode.getText().toString();
                    // Each adapter exists only after its filter request returned options, hence
                    // the null checks.
                    if(appointmentPriceAdapter != null) {
                        appointmentPriceAdapter.setValue(price, true);
                    }
                    if(appointmentCityAdapter != null) {
                        appointmentCityAdapter.setValue(city, true);
                    }
                    if(appointmentModeAdapter != null) {
                        appointmentModeAdapter.setValue(mode, true);
                    }
                }
                break;
            case R.id.id_tv_appoint_complete:
                //关闭侧滑抽屉
                id_dl_appointment_drawer_aa.closeDrawer(Gravity.END);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout whose views fill the ButterKnife-bound fields above.
        return R.layout.activity_all_appointment_list;
    }
}
