/*
 * Shows an activity's delivery area: tabbed video categories with an embedded player and a
 * horizontal episode list, plus rows of linked tasks, people and goods. initView registers with
 * EventBus and, when mActivity_id is set, fetches the area once; the response fills
 * mEventMediaCategoryList, builds the task rows and picks which panels are visible.
 * initMagicIndicator turns the categories into tabs and loads the first category's first item. Tab
 * clicks, episode clicks and NextVideoEvent all move mPosition and reach initPlaySet, which uses
 * the saved play setting and the network type to decide whether initPlayType starts playback.
 * mPosition, mProductId, mFloat and mEventMediaResourceList are the state these paths share.
 */
package com.galvotia.view.find.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.NextVideoEvent;
import com.galvotia.util.video.jzvd.Jzvd;
import com.galvotia.util.video.jzvd.JzvdStd;
import com.galvotia.util.video.system.JZMediaExo;
import com.galvotia.util.view.AssociationTagTextView;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.adapter.EventMoreVideoAdapter;
import com.galvotia.view.find.bean.EventMediaResourceCategory;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventAssociationListFragment extends BaseFragment {

    /**
     * Activity whose delivery area is loaded; it must be assigned before initView runs, and null
     * or empty means no request is sent and the panels keep their layout defaults.
     */
    public String mActivity_id;

    @BindView(R.id.id_tv_video_speed_ea)
    TextView id_tv_video_speed_ea;

    @BindView(R.id.id_js_video_ea)
    public JzvdStd mVideoView;//系统播放

    @BindView(R.id.id_ll_no_display_ea)
    LinearLayout id_ll_no_display_ea;

    @BindView(R.id.id_ll_video_info_ea)
    LinearLayout id_ll_video_info_ea;
    @BindView(R.id.id_mi_magic_indicator_ea)
    MagicIndicator magicIndicator;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.id_tv_all_video_num_ea)
    TextView id_tv_all_video_num_ea;
    @BindView(R.id.id_rv_related_video_ea)
    RecyclerView id_rv_related_video_ea;

    private EventMoreVideoAdapter eventMoreVideoAdapter;

    /**
     * Categories parsed from the last successful response, in response order; tab index i shows
     * entry i.
     */
    private List<EventMediaResourceCategory> mEventMediaCategoryList;
    /**
     * Items of the selected category that the player, the episode list and the next-video handler
     * work on; it stays null until a category with a non-empty list is shown.
     */
    private List<EventMediaResourceCategory.EventMediaResource> mEventMediaResourceList;
    private FragmentContainerHelper mFragmentContainerHelper;

    /**
     * Index of the current item in mEventMediaResourceList; while it is 0, initPlayType sets up
     * the player but never starts it.
     */
    public int mPosition = 0;
    /**
     * Speed handed to the player; refreshData re-applies it after a switch only when it is above
     * 1.
     */
    public float mFloat = 1;//加速参数
    /**
     * Product id of the current item, compared against the clicked or next item so that choosing
     * the item already playing does nothing.
     */
    private String mProductId;

    @BindView(R.id.id_ll_event_association_ea)
    LinearLayout id_ll_event_association_ea;

    private Context mContext;

    @Override
    protected void initView(View view) {
        // The hosting activity serves as the context for inflation, requests, image loads and
        // preferences.
        mContext = getActivity();
        //注册事件订阅器
        EventBus.getDefault().register(EventAssociationListFragment.this);
        //线性管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // The episode list scrolls sideways, and smoothToPosition relies on this manager to bring
        // the current episode into view.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_rv_related_video_ea.setLayoutManager(linearLayoutManager);
        id_rv_related_video_ea.setHasFixedSize(true);
        id_rv_related_video_ea.setFocusable(false);
        // The full-screen button is hidden, so playback stays in the embedded player.
        mVideoView.fullscreenButton.setVisibility(View.GONE);

        initIntent();
    }

    private void initIntent() {
        // The request is skipped for a null or empty id, so nothing is fetched and no tabs are
        // built.
        if (!TextUtils.isEmpty(mActivity_id)) {
            initDeliveryArea(mActivity_id);
        }
    }

    @OnClick(R.id.id_tv_video_speed_ea)
    public void videoSpeed() {
        // The label and mFloat both take the value resolveTypeUI derives from the current mFloat;
        // the label is set first because the second call would otherwise read the already updated
        // speed.
        id_tv_video_speed_ea.setText(JzvdStd.resolveTypeUI(mFloat) + "X");
        mFloat = JzvdStd.resolveTypeUI(mFloat);
        // The new speed is applied at once; after a video switch refreshData applies it again.
        mVideoView.setSpeeding(mFloat);
    }

    //*****************************************************************************************************************************************
    //活动交付区
    private void initDeliveryArea(String activity_id) {
        // params stays empty; activity_id travels only in the query string built below, inserted
        // as given.
        HashMap<String, Object> params = new HashMap<>();
        Map<String, String> header = AppUtils.getHeader(mContext);
        // This accept header asks the server for the v2 form of the response that onNext parses.
        header.put("accept", "application/vnd.iapi.v2+json");
        Novate novate = new Novate.Builder(mContext)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(header)
                .addCache(false)
                .addLog(false)
                .build();

        // Callbacks arrive through the subscriber; onError reacts to HTTP failures and onNext to
        // the JSON body's own code field.
        novate.get("/api/api/teacher/activity/student/delivery_area?activity_id=" + activity_id, params, new BaseSubscriber<ResponseBody>(mContext) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  活动交付区---onError" + e.getCode());

                // 403 shows the no-display panel and hides the rest; 500 shows the blank page
                // instead; any other code leaves every panel as it was.
                if (e.getCode() == 403) {
                    id_ll_no_display_ea.setVisibility(View.VISIBLE);
                    id_utils_blank_page.setVisibility(View.GONE);
                    id_ll_video_info_ea.setVisibility(View.GONE);
                    id_ll_event_association_ea.setVisibility(View.GONE);
                }

                if (e.getCode() == 500) {
                    id_utils_blank_page.setVisibility(View.VISIBLE);
                    id_ll_no_display_ea.setVisibility(View.GONE);
                    id_ll_video_info_ea.setVisibility(View.GONE);
                    id_ll_event_association_ea.setVisibility(View.GONE);

                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The whole body is read into one string, then parsed as a JSON object with an
                    // integer code.
                    String string = new String(responseBody.bytes());
                    LogUtils.e("--  活动交付区---onNext" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    // A 403 inside the body is handled like the HTTP 403 in onError; codes other
                    // than 403 and 200 change nothing.
                    if (code == 403) {
                        id_ll_no_display_ea.setVisibility(View.VISIBLE);
                        id_utils_blank_page.setVisibility(View.GONE);

                        id_ll_video_info_ea.setVisibility(View.GONE);
                        id_ll_event_association_ea.setVisibility(View.GONE);
                    }

                    if (code == 200) {
                        id_ll_no_display_ea.setVisibility(View.GONE);
                        // A missing or non-object data field falls to the else branch below, which
                        // shows only the blank page.
                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        if (jsonData != null) {
                            JSONArray media_resource = jsonData.optJSONArray("media_resource");
                            // For example two categories, the first with three entries, give two
                            // tabs and the label (共3集); an empty or missing array hides the video
                            // panel.
                            if (media_resource != null && media_resource.length() > 0) {
                                id_ll_video_info_ea.setVisibility(View.VISIBLE);
                                //课程安排
                                mEventMediaCategoryList = new ArrayList<>();
                                for (int i = 0; i < media_resource.length(); i++) {
                                    JSONObject jsonObject1 = media_resource.getJSONObject(i);
                                    EventMediaResourceCategory eventMediaResourceCategory = new EventMediaResourceCategory();
                                    // getString throws JSONException when a key is absent, which
                                    // jumps to the catch and stops parsing, leaving the panels
                                    // changed so far as they are.
                                    eventMediaResourceCategory.setCategory_name(jsonObject1.getString("category_name"));

                                    JSONArray list = jsonObject1.optJSONArray("list");
                                    // A category with a missing or empty list gets no list set, so
                                    // its tab shows but a click on it does nothing.
                                    if (list != null && list.length() > 0) {
                                        List<EventMediaResourceCategory.EventMediaResource> eventMediaResourceList = new ArrayList<>();
                                        for (int j = 0; j < list.length(); j++) {
                                            JSONObject jsonObject2 = list.getJSONObject(j);
                                            EventMediaResourceCategory.EventMediaResource eventMediaResource = new EventMediaResourceCategory.EventMediaResource();
                                            eventMediaResource.setProduct_id(jsonObject2.getString("product_id"));
                                            eventMediaResource.setTitle(jsonObject2.getString("title"));
                                            eventMediaResource.setCover(jsonObject2.getString("cover"));

                                            // The parameter object is optional here; without it
                                            // the item keeps no type or other value, and other is
                                            // what initPlaySet receives as the video url.
                                            JSONObject parameter = jsonObject2.optJSONObject("parameter");
                                            if (parameter != null) {
                                                eventMediaResource.setParameter_type(parameter.getString("type"));
                                                eventMediaResource.setParameter_other(parameter.getString("other"));
                                            }
                                            eventMediaResourceList.add(eventMediaResource);
                                        }
                                        eventMediaResourceCategory.setList(eventMediaResourceList);
                                    }
                                    mEventMediaCategoryList.add(eventMediaResourceCategory);
                                }
                                // Tabs are only built when at least one category was parsed, which
                                // the existing initMagicIndicator note depends on.
                                initMagicIndicator();
                            } else {
                                id_ll_video_info_ea.setVisibility(View.GONE);
                            }

                            JSONArray task = jsonData.optJSONArray("task");
                            if (task != null && task.length() > 0) {
                                id_ll_event_association_ea.setVisibility(View.VISIBLE);
                                // Old rows are cleared first so a repeated response replaces the
                                // task rows instead of adding to them.
                                id_ll_event_association_ea.removeAllViews();
                                for (int i = 0; i < task.length(); i++) {
                                    JSONObject jsonObject1 = task.getJSONObject(i);
                                    int type = jsonObject1.getInt("type");
                                    String id = jsonObject1.getString("id");
                                    String title = jsonObject1.getString("title");
                                    String cover = jsonObject1.getString("cover");

                                    // Unlike media items, every task must carry a parameter object
                                    // with type and other, or JSONException ends parsing.
                                    JSONObject parameter = jsonObject1.getJSONObject("parameter");
                                    int parameter_type = parameter.getInt("type");
                                    String other = parameter.getString("other");

                                    // One row per task is inflated with no parent and added to the
                                    // container in response order.
                                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_event_association, null);
                                    RoundImageView id_riv_cover_ea = view.findViewById(R.id.id_riv_cover_ea);
                                    AssociationTagTextView id_tv_title_ea = view.findViewById(R.id.id_tv_title_ea);
                                    TextView id_tv_other_ea = view.findViewById(R.id.id_tv_other_ea);

                                    // Covers are not kept in the disk cache, so each row load
                                    // fetches the image again; the request follows this fragment's
                                    // lifecycle.
                                    Glide.with(EventAssociationListFragment.this)
                                            .load(cover)
                                            .apply(new RequestOptions()
                                                    .placeholder(R.mipmap.placeholder)
                                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            )
                                            .into(id_riv_cover_ea);

                                    id_tv_title_ea.setText(title);
                                    // For example type 1 with other "5" reads 日期打卡 ·5期 and type 2
                                    // reads 闯关打卡 ·5关; other types leave the text as inflated.
                                    switch (parameter_type) {
                                        case 1:
                                            id_tv_other_ea.setText("日期打卡 ·" + other + "期");
                                            break;
                                        case 2:
                                            id_tv_other_ea.setText("闯关打卡 ·" + other + "关");
                                            break;
                                    }

                                    // The lambda captures this row's type and id; 1 opens task
                                    // info, 2 opens PersonalHomeActivity with the id as uid, 3
                                    // opens the goods page, and any other type ignores the click.
                                    view.setOnClickListener(v -> {
                                        switch (type) {
                                            case 1:
                                                //任务打卡
                                                AppUtils.initTaskInfo(mContext, id);
                                                break;
                                            case 2:
                                                //人物推荐
                                                Intent homeActivity = new Intent(mContext, PersonalHomeActivity.class);
                                                homeActivity.putExtra("uid", id);
                                                startActivity(homeActivity);
                                                break;
                                            case 3:
                                                //商品推荐
                                                AppUtils.initGoodLive(getActivity(), id, 2, 1);
                                                break;
                                        }
                                    });
                                    id_ll_event_association_ea.addView(view);
                                }
                            } else {
                                id_ll_event_association_ea.setVisibility(View.GONE);
                            }

                            // The blank page appears only when neither section had content; this
                            // branch never hides it.
                            if (id_ll_video_info_ea.getVisibility() == View.GONE && id_ll_event_association_ea.getVisibility() == View.GONE) {
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                        } else {
                            id_ll_video_info_ea.setVisibility(View.GONE);
                            id_ll_event_association_ea.setVisibility(View.GONE);
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (IOException | JSONException e) {
                    // A read or parse failure is only printed, so the screen keeps whatever state
                    // was set before the failure.
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * This requires mEventMediaCategoryList to be filled. When category 0 has no entries, only the
     * tabs are set up. It is only called after parsing a non-empty media_resource array.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // The pivot sets how far along the bar a selected tab is scrolled to.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setLeftPadding((int) this.getResources().getDimension(R.dimen.widget_size_5));
        commonNavigator.setRightPadding((int) this.getResources().getDimension(R.dimen.widget_size_30));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null category list yields no tabs instead of an exception.
                return mEventMediaCategoryList == null ? 0 : mEventMediaCategoryList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mEventMediaCategoryList.get(index).getCategory_name());
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF7A2E"));
                simplePagerTitleView.setOnClickListener(view -> {
                    LogUtils.e("LIJIE", "点击---" + index);
                    // The helper moves the indicator line to the clicked tab; no pager is
                    // involved.
                    mFragmentContainerHelper.handlePageSelected(index);

                    // A category whose "list" was missing or empty in the response keeps no list
                    // set, so this may be null or empty. Only a non-empty list replaces the shown
                    // list and rebuilds the player and the adapter.
                    List<EventMediaResourceCategory.EventMediaResource> list = mEventMediaCategoryList.get(index).getList();

                    if (list != null && list.size() > 0) {
                        mEventMediaResourceList = list;
                        for (int i = 0; i < mEventMediaResourceList.size(); i++) {
                            mEventMediaResourceList.get(i).setPlaying(0);
                        }
                        mEventMediaResourceList.get(0).setPlaying(1);

                        // Resetting to the first item also means initPlayType will load it without
                        // starting it, whatever the play setting.
                        mPosition = 0;

                        mEventMediaResourceList.get(mPosition).setPlaying(1);
                        mProductId = mEventMediaResourceList.get(mPosition).getProduct_id();
                        String cover = mEventMediaResourceList.get(mPosition).getCover();
                        String parameter_other = mEventMediaResourceList.get(mPosition).getParameter_other();
                        initPlaySet(cover, parameter_other);

                        id_tv_all_video_num_ea.setText("(共" + mEventMediaResourceList.size() + "集)");

                        // A new adapter gets a new click listener from initRelatedVideoEvent,
                        // since the listener is attached to the adapter.
                        eventMoreVideoAdapter = new EventMoreVideoAdapter(mEventMediaResourceList, mContext);
                        eventMoreVideoAdapter.notifyDataSetChanged();
                        id_rv_related_video_ea.setAdapter(eventMoreVideoAdapter);
                        initRelatedVideoEvent();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(0.8f));
                indicator.setColors(Color.parseColor("#FF7A2E"));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // The helper is created after the navigator is set and before any tab click can read it.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);

        // The first category's list is shown at start; an empty one returns here with tabs only
        // and no player setup.
        mEventMediaResourceList = mEventMediaCategoryList.get(0).getList();
        if (mEventMediaResourceList == null || mEventMediaResourceList.isEmpty()) {
            return;
        }
        // mPosition is 0 on first load, so the first item is marked playing and loaded without
        // autoplay.
        mEventMediaResourceList.get(mPosition).setPlaying(1);
        mProductId = mEventMediaResourceList.get(mPosition).getProduct_id();
        initPlaySet(mEventMediaResourceList.get(mPosition).getCover(), mEventMediaResourceList.get(mPosition).getParameter_other());

        id_tv_all_video_num_ea.setText("(共" + mEventMediaResourceList.size() + "集)");

        eventMoreVideoAdapter = new EventMoreVideoAdapter(mEventMediaResourceList, mContext);
        eventMoreVideoAdapter.notifyDataSetChanged();
        id_rv_related_video_ea.setAdapter(eventMoreVideoAdapter);

        initRelatedVideoEvent();
    }

    //相关视频
    private void initRelatedVideoEvent() {
        eventMoreVideoAdapter.setOnItemClickListener((view, position) -> {
            // Only an item with another product id switches; tapping the current one is ignored.
            if (!mProductId.equals(mEventMediaResourceList.get(position).getProduct_id())) {
                mProductId = mEventMediaResourceList.get(position).getProduct_id();
                JzvdStd.goOnPlayOnPause();

                ToastUtil.showCustomToast(mContext, "正在切换下个视频", getResources().getColor(R.color.toast_color_correct));

                // mPosition is set before refreshData because refreshData reads the item to play
                // from mPosition.
                mPosition = position;
                refreshData(position);
            }
        });
    }

    //item
    private void refreshData(int position) {
        // Exactly one item ends up flagged as playing, and the adapter is redrawn to show it.
        for (int i = 0; i < mEventMediaResourceList.size(); i++) {
            mEventMediaResourceList.get(i).setPlaying(0);
        }

        mEventMediaResourceList.get(position).setPlaying(1);
        eventMoreVideoAdapter.notifyDataSetChanged();

        // The item comes from mPosition, which both callers set equal to position beforehand.
        mProductId = mEventMediaResourceList.get(mPosition).getProduct_id();
        initPlaySet(mEventMediaResourceList.get(mPosition).getCover(), mEventMediaResourceList.get(mPosition).getParameter_other());

        Handler handler = new Handler();
        // After half a second the list scrolls to the new item and a speed above 1 is re-applied
        // to the player set up just before.
        handler.postDelayed(() -> {
            LogUtils.e("LIJIE", "smoothToPosition-----" + mPosition);
            smoothToPosition(mPosition);
            if (mFloat > 1) {
                mVideoView.setSpeeding(mFloat);
            }
        }, 500);
    }

    public void smoothToPosition(int position) {
        id_rv_related_video_ea.smoothScrollToPosition(position);
    }

    //播放设置选择（记录）
    private void initPlaySet(String cover, String url) {
        Glide.with(mContext)
                .load(cover)
                .into(mVideoView.thumbImageView);

        // The saved setting is one of three keys; a value matching none of them leaves the player
        // without a new source, showing only the new cover.
        if (SharedPreferencesUtil.getPlaySet(mContext).equals("iv_WIFI_play")) {
            //wifi下 1  自动播放  0不自动播放
            if (NetStatusUtil.isWifi(mContext)) {
                initPlayType(url, 1);
            } else {
                initPlayType(url, 0);
            }
        }
        if (SharedPreferencesUtil.getPlaySet(mContext).equals("iv_No_play")) {
            //不自动播放 0
            initPlayType(url, 0);
        }
        if (SharedPreferencesUtil.getPlaySet(mContext).equals("iv_Always_play")) {
            //始终自动播放 1
            initPlayType(url, 1);
        }
    }

    //播放类型
    private void initPlayType(String url, int type) {
        // The url here is the item's parameter other value; setUp always runs, while starting
        // depends on type and mPosition.
        mVideoView.setUp(url, "", Jzvd.SCREEN_NORMAL, JZMediaExo.class);
        // The static flag is cleared so the player does not keep or resume a saved progress
        // position.
        JzvdStd.SAVE_PROGRESS = false;
        if (type == 1) {
            //第一个视频不自动播放
            if (mPosition == 0) {
                return;
            }
            // Both the start button click and startVideo are used to begin playback of the newly
            // set source.
            mVideoView.startButton.performClick();
            mVideoView.startVideo();
        }

    }

    //监听播放完成 自动切换下一个视频
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostSpeed(NextVideoEvent nextVideoEvent) {
        // Advances to the next item of the shown category; with three items and mPosition 2,
        // position 3 is past the end and nothing happens.
        int position = mPosition + 1;
        //判断是否是最后一个
        if (position >= mEventMediaResourceList.size()) {
            return;
        }
        // The handler runs on the thread that posted the event, and switches only when the next
        // item has another product id.
        if (!mProductId.equals(mEventMediaResourceList.get(position).getProduct_id())) {
            mProductId = mEventMediaResourceList.get(position).getProduct_id();
            JzvdStd.goOnPlayOnPause();

            ToastUtil.showCustomToast(mContext, "正在切换下个视频", getResources().getColor(R.color.toast_color_correct));

            mPosition = position;
            refreshData(position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_association;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the subscription begun in initView, so later NextVideoEvent
        // posts no longer reach this fragment.
        EventBus.getDefault().unregister(this);
    }
}
