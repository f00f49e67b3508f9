/*
 * Shows an organization's live sessions in a two-column staggered grid, fetched page by page from
 * the goods_live endpoint, with pull-to-refresh, load-more and a share of the whole list. Paging
 * works as in the free-video list: each trigger sets page and isRefresh and calls initHttpData.
 * The response then replaces or appends the adapter rows and stores last_page in countPage. This
 * request adds the AppUtils.getHeader headers and reads optional user and cover_size objects into
 * each item. Among errors it acts only on 404. Sharing passes "live_list" to
 * AppUtils.getAuthMember, matched by the LiveEventBus observer in initView.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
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
import com.galvotia.view.find.adapter.MechanismLiveListingsAdapter;
import com.galvotia.view.personal.bean.LiveBringGoods;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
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
 * 机构 - 直播 -  列表
 */
public class MechanismLiveListingsActivity extends BaseActivity {

    //***************************************** 属性设置 *****************************************

    // 直播
    private List<LiveBringGoods> mData = null;
    /**
     * Holds all rows on screen, and the spacer header set in initConfigure is attached to it.
     */
    private MechanismLiveListingsAdapter mAdapter = null;

    // 当前页下标
    private int page = 1;
    // 当前页面存储数据大小
    private int limit = 20;
    // 总页数
    private int countPage;
    // 是否是下拉刷新
    private boolean isRefresh;

    @BindView(R.id.id_rrl_live_listings_ll)
    RefreshRecyclerView id_rrl_live_listings_ll;
    /**
     * Made visible on a 404 or an empty page, and hidden once a non-empty page arrives.
     */
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    //***************************************** 代码块 *******************************************

    //获取布局文件
    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanism_live_listings;
    }

    //初始化view
    @Override
    public void initView() {

        // 初始化配置
        initConfigure();

        // 分享直播列表
        LiveEventBus.get("live_list").observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {

                // The list link is built from the live view-list path and two query prefixes given
                // to AppUtils.getShareHomePage. Title, description and thumbnail come from the
                // stored organization data.
                String serverUrl = AppUtils.getShareHomePage(MechanismLiveListingsActivity.this, "live/view-list?group_id=", "&share_id=");
                String share_content = "#" + SharedPreferencesUtil.getMechanismsName(MechanismLiveListingsActivity.this) + "# " + serverUrl;
                String share_title = SharedPreferencesUtil.getMechanismsName(MechanismLiveListingsActivity.this) + " - 直播列表";
                String share_summary = SharedPreferencesUtil.getMechanismsIntroduction(MechanismLiveListingsActivity.this);

                UMWeb web = new UMWeb(serverUrl);                                               //连接地址
                web.setTitle(share_title);                                                      //标题
                web.setThumb(new UMImage(MechanismLiveListingsActivity.this, SharedPreferencesUtil.getMechanismsLogo(MechanismLiveListingsActivity.this)));     //缩略图
                web.setDescription(share_summary);                                              //描述
                new ShareDialog(MechanismLiveListingsActivity.this, MechanismLiveListingsActivity.this, "default", web, share_content, SharedPreferencesUtil.getMechanismsLogo(MechanismLiveListingsActivity.this)).builder().show();
            }
        });
    }

    @OnClick({R.id.id_ib_back_mll})
    public void initBack() {
        onBackPressed();
    }

    @OnClick({R.id.id_ib_share_mll})
    public void initShare() {
        // "live_list" is the key the observer in initView listens on.
        AppUtils.getAuthMember(this, "live_list");
    }

    //初始化配置
    private void initConfigure() {

        //区域1：初始化适配器
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the manager does not move items to close column gaps by itself;
        // the scroll listener below calls invalidateSpanAssignments instead.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        // The spacer is full width with the widget_size_10 dimension as its height, and is handed
        // to the adapter as its header.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.widget_size_10));

        View view = new View(this);
        view.setLayoutParams(layoutParams);

        mAdapter = new MechanismLiveListingsAdapter(this);
        mAdapter.setHeader(view);

        //区域2：设置RecyclerView
        id_rrl_live_listings_ll.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        id_rrl_live_listings_ll.setLayoutManager(gridLayoutManager);
        id_rrl_live_listings_ll.setAdapter(mAdapter);

        //设置加载更多的View
        id_rrl_live_listings_ll.initMoreView();

        //下拉刷新
        id_rrl_live_listings_ll.setRefreshAction(() -> {
            // Pull-to-refresh goes back to page 1 and flags the response to replace the rows.
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        //上拉加载更多
        id_rrl_live_listings_ll.setLoadMoreAction(() -> {
            // countPage is 0 until the first reply, so an early load-more ends the list. With
            // last_page 2 and page 2 no further request is made.
            if (countPage <= page) {
                id_rrl_live_listings_ll.showNoMore();
            } else {
                if (mAdapter == null) {
                    return;
                }
                //根据所有数据的大小，动态定义当前页的值
                page = (mAdapter.getItemCount() / limit) + 1;
                isRefresh = false;
                initHttpData();
            }
        });

        //滑动状态变化时重新分配瀑布流列
        id_rrl_live_listings_ll.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Runs on every scroll state change, so the grid recomputes which column each item
                // uses.
                gridLayoutManager.invalidateSpanAssignments();
            }
        });

        //首次进入刷新
        id_rrl_live_listings_ll.post(() -> {
            // The first load is posted to run on the UI thread after setup, with the spinner shown
            // and page 1 requested as a refresh.
            id_rrl_live_listings_ll.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    //***************************************** 初始化数据 *****************************************

    private void initHttpData() {
        //观看直播列表
        initMyGoodsLive();
    }

    //观看直播列表
    private void initMyGoodsLive() {
        //网络状态
        if (!NetStatusUtil.getStatus(this)) {
            // Without a network, no request is made and nothing else on screen changes.
            return;
        }

        // The map stays empty; mechanism_id, limit and page are all put into apiUrl.
        Map<String, Object> parameters = new HashMap<>();
        // A new client is built per request, carrying the AppUtils.getHeader headers, with cache
        // and logging off.
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // page and limit are read at call time, so callers set them first.
        String apiUrl = "/api/api/goods_live?mechanism_id=" + SharedPreferencesUtil.getMechanismId(MechanismLiveListingsActivity.this) + "&limit=" + limit + "&page=" + page;
        novate.get(apiUrl, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("DEVLOG", "onError－－－" + e.getCode());
                // Only 404 changes the screen: rows are cleared, the list is ended, the spinner is
                // closed and the blank page is shown. Any other code is only logged.
                if (e.getCode() == 404) {
                    //数据为空
                    mAdapter.clear();
                    if (id_rrl_live_listings_ll != null) {
                        id_rrl_live_listings_ll.noMore();
                        id_rrl_live_listings_ll.dismissSwipeRefresh();
                    }
                    id_utils_blank_page.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("DEVLOG", " 我的观看直播列表－－－" + json);
                    JSONObject response = new JSONObject(json);
                    // getJSONObject throws when "data" is missing; the catch below then leaves the
                    // rows and countPage untouched.
                    JSONObject data = response.getJSONObject("data");

                    //page
                    countPage = data.getInt("last_page");

                    //data
                    mData = new ArrayList<>();
                    // A missing or non-array "data" key gives null and takes the empty-page
                    // branch.
                    JSONArray dataArray = data.optJSONArray("data");
                    if (dataArray != null && dataArray.length() > 0) {
                        //数据不为空
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrl_live_listings_ll.setVisibility(View.VISIBLE);

                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject objData = dataArray.getJSONObject(i);
                            LiveBringGoods mItemBean = new LiveBringGoods();

                            // A missing key makes getString throw, which drops the whole page; the
                            // adapter keeps its rows because addAll has not run yet.
                            String id = objData.getString("id");
                            String channel_name = objData.getString("channel_name");
                            String title = objData.getString("title");
                            String cover = objData.getString("cover");
                            String start_time = objData.getString("start_time");
                            String status = objData.getString("status");
                            String price = objData.getString("price");
                            String created_at = objData.getString("created_at");
                            String updated_at = objData.getString("updated_at");

                            mItemBean.setId(id);
                            mItemBean.setChannel_name(channel_name);
                            mItemBean.setTitle(title);
                            mItemBean.setCover(cover);
                            mItemBean.setStart_time(start_time);
                            mItemBean.setStatus(status);
                            mItemBean.setPrice(price);
                            mItemBean.setCreated_at(created_at);
                            mItemBean.setUpdated_at(updated_at);

                            // user is optional. When it is absent, the user id, nickname, avatar
                            // and viewers are not set on the item. viewers is read from the item
                            // object, not from user, but only inside this branch.
                            JSONObject userObj = objData.optJSONObject("user");
                            if (userObj != null) {
                                String user_id = userObj.getString("id");
                                String user_nickname = userObj.getString("nickname");
                                String user_avatar = userObj.getString("avatar");
                                String viewers = objData.getString("viewers");

                                mItemBean.setUser_id(user_id);
                                mItemBean.setUser_nickname(user_nickname);
                                mItemBean.setUser_avatar(user_avatar);
                                mItemBean.setViewers(viewers);
                            }

                            // cover_size is optional; when it is absent, setWidth and setHeight
                            // are not called for this item.
                            JSONObject cover_size = objData.optJSONObject("cover_size");
                            if (cover_size != null) {
                                int width = cover_size.getInt("width");
                                int height = cover_size.getInt("height");

                                mItemBean.setWidth(width);
                                mItemBean.setHeight(height);
                            }

                            mData.add(mItemBean);
                        }

                        // A refresh swaps in the new batch and closes the spinner; load-more
                        // appends it.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mData);
                            id_rrl_live_listings_ll.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mData);
                        }

                    } else {
                        //数据为空
                        mAdapter.clear();
                        // An empty page clears all rows whatever isRefresh is, closes the spinner,
                        // ends the list and shows the blank page.
                        id_rrl_live_listings_ll.dismissSwipeRefresh();
                        id_rrl_live_listings_ll.noMore();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    //***************************************** 第三方方法 *****************************************

    //友盟分享结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI after the base class handles it, whatever the
        // request code.
        UMShareAPI.get(MechanismLiveListingsActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Only the share API is released here; this screen sets up no video player to release.
        super.onDestroy();
        //释放友盟分享
        UMShareAPI.get(MechanismLiveListingsActivity.this).release();
    }
}
