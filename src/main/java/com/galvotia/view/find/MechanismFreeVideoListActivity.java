/*
 * Shows a paged, pull-to-refresh list of an organization's promotional videos from the
 * video_promotion endpoint, and lets the user share either the whole list or one video. Three
 * triggers start a load: pull-to-refresh, load-more, and the first post after setup. Each sets
 * page and isRefresh and then calls initHttpData. The response handler then either replaces or
 * appends the adapter rows, and stores last_page in countPage for the next load-more check.
 * Sharing passes "video_all" or "video_part" to AppUtils.getAuthMember, the same keys as the
 * LiveEventBus observers in initView. Playback is released when a playing row is detached (unless
 * fullscreen), paused in onPause and released in onDestroy.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.util.ToastUtil;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.video.jzvd.Jzvd;
import com.galvotia.util.video.jzvd.JzvdStd;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.MechanismFreeVideoAdapter;
import com.galvotia.view.find.bean.FreeVideo;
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
 * 机构 - 精华视频 -  列表
 */
public class MechanismFreeVideoListActivity extends BaseActivity {

    //***************************************** 属性设置 *****************************************

    // 获取实例
    public static MechanismFreeVideoListActivity instance = null;

    // 视频
    private List<FreeVideo> mDatas = null;
    /**
     * Holds every row on screen; its item count also sets the page number that load-more asks for.
     */
    private MechanismFreeVideoAdapter mAdapter = null;

    // 当前页下标
    private int page = 1;
    // 当前页面存储数据大小
    private int limit = 20;
    // 总页数
    private int countPage;
    // 是否是下拉刷新
    private boolean isRefresh;

    /**
     * Assigned by MechanismFreeVideoListActivity_ViewBinding through findRequiredViewAsType and
     * set back to null by its unbind.
     */
    @BindView(R.id.id_rrl_free_video_mfv)
    RefreshRecyclerView id_rrl_free_video_mfv;
    /**
     * Made visible on a 404 or an empty page, and hidden again as soon as a non-empty page
     * arrives.
     */
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    //video
    private String video_id;
    /**
     * These three fields hold the video chosen in initShare(String, String, String). Only the
     * "video_part" observer reads them, so they must be set before that event is handled.
     */
    private String video_title;
    private String share_logo;

    //***************************************** 代码块 *******************************************

    //onCreate()
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    //获取布局文件
    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanism_free_video;
    }

    //初始化view
    @Override
    public void initView() {
        // Published through the public static field so code outside this class can reach the
        // running instance.
        instance = this;

        // 初始化配置
        initConfigure();

        // 全部视频
        LiveEventBus.get("video_all").observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {

                // The list link is built from the free-video index path and two query prefixes
                // given to AppUtils.getShareHomePage. Title, description and thumbnail all come
                // from the organization data in SharedPreferencesUtil.
                String serverUrl = AppUtils.getShareHomePage(MechanismFreeVideoListActivity.this, "free-video/index?group_id=", "&share_id=");
                String share_content = "#" + SharedPreferencesUtil.getMechanismsName(MechanismFreeVideoListActivity.this) + "# " + serverUrl;
                String share_title = SharedPreferencesUtil.getMechanismsName(MechanismFreeVideoListActivity.this) + " - 精华视频";
                String share_summary = SharedPreferencesUtil.getMechanismsIntroduction(MechanismFreeVideoListActivity.this);

                UMWeb web = new UMWeb(serverUrl);                                               //连接地址
                web.setTitle(share_title);                                                      //标题
                web.setThumb(new UMImage(MechanismFreeVideoListActivity.this, SharedPreferencesUtil.getMechanismsLogo(MechanismFreeVideoListActivity.this)));     //缩略图
                web.setDescription(share_summary);                                              //描述
                // The dialog gets the prepared UMWeb card, the plain share_content text and the
                // organization logo, and is built and shown at once.
                new ShareDialog(MechanismFreeVideoListActivity.this, MechanismFreeVideoListActivity.this, "default", web, share_content, SharedPreferencesUtil.getMechanismsLogo(MechanismFreeVideoListActivity.this)).builder().show();
            }
        });

        // 单个视频
        LiveEventBus.get("video_part").observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {

                // The stored video_id goes into the details path ahead of the group_id prefix.
                // Because the values are read from fields, they reflect the latest
                // initShare(String, String, String) call.
                String serverUrl = AppUtils.getShareHomePage(MechanismFreeVideoListActivity.this, "free-video/details?id=" + video_id + "&group_id=", "&share_id=");
                // Name, title, introduction and link are joined with no separator between title,
                // introduction and link.
                String share_content = "#" + SharedPreferencesUtil.getMechanismsName(MechanismFreeVideoListActivity.this) + "#" + video_title + SharedPreferencesUtil.getMechanismsIntroduction(MechanismFreeVideoListActivity.this) + serverUrl;
                String share_title = video_title;
                String share_summary = SharedPreferencesUtil.getMechanismsName(MechanismFreeVideoListActivity.this) + " - " + SharedPreferencesUtil.getMechanismsIntroduction(MechanismFreeVideoListActivity.this);

                UMWeb web = new UMWeb(serverUrl);                                               //连接地址
                web.setTitle(share_title);                                                      //标题
                // The thumbnail is the chosen video's share_logo, while the dialog's last argument
                // still passes the organization logo.
                web.setThumb(new UMImage(MechanismFreeVideoListActivity.this, share_logo));     //缩略图
                web.setDescription(share_summary);                                              //描述
                new ShareDialog(MechanismFreeVideoListActivity.this, MechanismFreeVideoListActivity.this, "default", web, share_content, SharedPreferencesUtil.getMechanismsLogo(MechanismFreeVideoListActivity.this)).builder().show();
            }
        });
    }

    @OnClick({R.id.id_ib_back_mfv})
    public void initBack() {
        onBackPressed();
    }

    @OnClick({R.id.id_ib_share_mfv})
    public void initShare() {
        // Passes "video_all", the key the first observer in initView listens on to build the
        // whole-list share.
        AppUtils.getAuthMember(this, "video_all");
    }

    //初始化配置
    private void initConfigure() {

        mAdapter = new MechanismFreeVideoAdapter(this);
        id_rrl_free_video_mfv.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        id_rrl_free_video_mfv.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_free_video_mfv.setAdapter(mAdapter);

        //下拉刷新
        id_rrl_free_video_mfv.setRefreshAction(() -> {
            // Pull-to-refresh goes back to page 1 and flags the response to replace the rows
            // rather than append them.
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        //上拉加载更多
        id_rrl_free_video_mfv.setLoadMoreAction(() -> {
            // countPage is last_page from the latest response and is 0 before any reply, so a
            // load-more before the first reply shows no more. With last_page 3 and page 3 the list
            // ends here; with page 2 the next page is fetched.
            if (countPage <= page) {
                id_rrl_free_video_mfv.showNoMore();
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

        // Posted to the view so the first load runs on the UI thread after initConfigure returns,
        // with the spinner shown as for a manual refresh.
        id_rrl_free_video_mfv.post(() -> {
            id_rrl_free_video_mfv.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        //条目移出屏幕时释放正在播放的视频
        id_rrl_free_video_mfv.mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A detached row with no player view yields null and is ignored. A player row only
                // counts when its data source contains the URL of the global current player.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {          //是否当前播放
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1){          //全屏时不停止播放
                        // releaseAllVideos is static and acts on the global player state, not only
                        // on this row.
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

    }

    //***************************************** 初始化数据 *****************************************

    private void initHttpData() {
        //精华视频数据
        initVideoPromotion();
    }

    //精华视频数据
    private void initVideoPromotion() {
        //网络状态
        if (!NetStatusUtil.getStatus(this)) {
            // Without a network, nothing is requested and a started refresh spinner is
            // dismissed.
            id_rrl_free_video_mfv.dismissSwipeRefresh();
            return;
        }

        // The map stays empty; mechanism_id, limit and page are all put into apiUrl instead.
        Map<String, Object> parameters = new HashMap<>();
        // A new Novate client is built for each request, with cache and logging off and no extra
        // header.
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addLog(false)
                .build();
        // page and limit are read when the request is built, so callers must set page and
        // isRefresh before calling initHttpData.
        String apiUrl = "/api/api/video_promotion?mechanism_id=" + SharedPreferencesUtil.getMechanismId(MechanismFreeVideoListActivity.this) + "&limit=" + limit + "&page=" + page;
        novate.get(apiUrl, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("DEVLOG", "onError－－－" + e.getCode());
                // The spinner is dismissed for every error code before the 404 check.
                id_rrl_free_video_mfv.dismissSwipeRefresh();
                // Only 404 is treated as an empty list. Other errors keep the list and show a
                // message.
                if (e.getCode() == 404) {
                    //数据为空
                    mAdapter.clear();
                    id_rrl_free_video_mfv.noMore();
                    id_utils_blank_page.setVisibility(View.VISIBLE);
                } else {
                    // During load-more the footer switches to its no-more state; during a refresh
                    // only the toast is shown.
                    if (!isRefresh) {
                        id_rrl_free_video_mfv.showNoMore();
                    }
                    ToastUtil.showCustomToast(MechanismFreeVideoListActivity.this, "网络请求失败", getResources().getColor(R.color.toast_color_error));
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // new String(byte[]) decodes the body with the platform default charset.
                    String json = new String(responseBody.bytes());
                    LogUtils.e("DEVLOG", " 免费视频 列表－－－" + json);
                    JSONObject response = new JSONObject(json);
                    JSONObject data = response.getJSONObject("data");

                    //page
                    countPage = data.getInt("last_page");

                    //data
                    mDatas = new ArrayList<>();
                    // optJSONArray returns null when the key is missing or is not an array, and
                    // that case takes the same branch as an empty array.
                    JSONArray dataArray = data.optJSONArray("data");
                    if (dataArray != null && dataArray.length() > 0) {
                        //数据不为空
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrl_free_video_mfv.setVisibility(View.VISIBLE);

                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject objData = dataArray.getJSONObject(i);
                            FreeVideo mItemBean = new FreeVideo();

                            // getString throws JSONException for a missing key, which ends the
                            // loop. The catch below prints the trace, and the adapter keeps its
                            // previous rows because addAll has not run yet.
                            String id = objData.getString("id");
                            String title = objData.getString("title");
                            String video = objData.getString("video");
                            String cover = objData.getString("cover");
                            String type = objData.getString("type");
                            String share_image = objData.getString("share_image");
                            String other_id = objData.getString("other_id");
                            String product_title = objData.getString("product_title");
                            String product_thumb = objData.getString("product_thumb");

                            mItemBean.setId(id);
                            mItemBean.setTitle(title);
                            mItemBean.setVideo(video);
                            mItemBean.setCover(cover);
                            mItemBean.setType(type);
                            mItemBean.setShare_image(share_image);
                            mItemBean.setOther_id(other_id);
                            mItemBean.setProduct_title(product_title);
                            mItemBean.setProduct_thumb(product_thumb);

                            mDatas.add(mItemBean);
                        }

                        // A refresh swaps in the new batch and closes the spinner; load-more
                        // appends the batch at the end.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mDatas);
                            id_rrl_free_video_mfv.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mDatas);
                        }

                    } else {
                        //数据为空
                        mAdapter.clear();
                        // An empty page clears all shown rows whether or not isRefresh is set, and
                        // marks the list as ended.
                        id_rrl_free_video_mfv.noMore();
                        id_rrl_free_video_mfv.dismissSwipeRefresh();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    //***************************************** 回调函数 *******************************************

    //页面暂停时暂停播放
    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
    }

    //如果视屏横屏播放,按返回则退出全屏播放,竖屏则退出
    @Override
    public void onBackPressed() {
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    //***************************************** 事件实现 *******************************************

    public void initShare(String video_id, String video_title, String share_logo) {
        // The fields are set before getAuthMember because the "video_part" observer reads them
        // instead of receiving values with the event.
        this.video_id = video_id;
        this.video_title = video_title;
        this.share_logo = share_logo;

        AppUtils.getAuthMember(this, "video_part");
    }

    //***************************************** 第三方方法 *****************************************

    //友盟分享结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI after the base class handles it, whatever the
        // request code.
        UMShareAPI.get(MechanismFreeVideoListActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放友盟分享
        UMShareAPI.get(MechanismFreeVideoListActivity.this).release();

        //销毁播放Jzvd
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
