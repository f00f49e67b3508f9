/*
 * Shows all comments on one event in a refreshable, paged list, and lets the user like or unlike a
 * comment, preview its images and share the page. initView reads the event id and name, builds the
 * Novate client, sets up the list and posts the first load. Pull-to-refresh, load-more and that
 * first load each set page and isRefresh and then call initAllEventsComment, whose response either
 * replaces or extends the adapter data. Sharing takes two steps: initShare passes the key
 * "event_all" to AppUtils.getAuthMember, and the LiveEventBus observer on that key builds the
 * share content and opens ShareDialog.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.DensityUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.multipicture.ImagePreviewActivity1;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.EventsAllCommentAdapter;
import com.galvotia.view.find.bean.EventsComment;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动全部评论 VIEW
 */

public class EventsAllCommentActivity extends BaseActivity {
    @BindView(R.id.id_rrv_all_comment_aec)
    RefreshRecyclerView id_rrv_all_comment_aec;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    private EventsAllCommentAdapter mAdapter;
    private List<EventsComment> mDatas;
    private Novate novate;
    private Map<String, Object> parameters = new HashMap<>();

    /**
     * One-based page number put into the list URL. It is reset to 1 on refresh and worked out from
     * the adapter's item count on load-more.
     */
    private int page = 1;

    private String mActivityId;
    private String mActivityName;
    /**
     * Total page count from the last list response (data.pageCount). It is 0 until a response
     * arrives.
     */
    private int countPage;
    /**
     * Set by whichever action started the request. onNext reads it to decide between replacing and
     * appending.
     */
    private boolean isRefresh;

    /**
     * web and sinaUrl are built by setShareContent just before each ShareDialog opens, and stay
     * null until the first share.
     */
    private UMWeb web;
    private String sinaUrl;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_events_comment;
    }

    /**
     * initData must run before initConfigure because the adapter is built with mActivityId.
     * initNovate must run before the first request, which initConfigure posts.
     */
    @Override
    public void initView() {
        initData();
        initNovate();
        initConfigure();

        // Observing with this activity as owner ties the subscription to its lifecycle. The dialog
        // opens only when something posts to "event_all", the key that initShare hands to
        // AppUtils.getAuthMember.
        LiveEventBus.get("event_all").observe(this, s -> {
            // 设置分享的内容
            setShareContent();
            new ShareDialog(EventsAllCommentActivity.this, EventsAllCommentActivity.this, "default", web, sinaUrl, SharedPreferencesUtil.getMechanismsLogo(EventsAllCommentActivity.this)).builder().show();
        });
    }

    /**
     * If either extra is missing, the field is null, and string concatenation then puts "null"
     * into the request URL, the share link or the title.
     */
    private void initData() {
        Intent intent = getIntent();
        mActivityId = intent.getStringExtra("activity_id");
        mActivityName = intent.getStringExtra("activity_name");
    }

    @OnClick(R.id.id_ib_back_aec)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_iv_share_aec)
    public void initShare() {
        // 验证用户，获取分享链接
        AppUtils.getAuthMember(EventsAllCommentActivity.this, "event_all");
    }

    /**
     * The share link comes from AppUtils.getShareHomePage with the event id in its path. The title
     * is the event name followed by a fixed suffix. sinaUrl is "#", the organisation name, "#",
     * the title and the link in that order. For example, name A, title T and link L give "#A#TL".
     */
    private void setShareContent() {
        String page_url = AppUtils.getShareHomePage(EventsAllCommentActivity.this, "activity/comment-list?activity_id=" + mActivityId + "&shop_id=0&group_id=", "&share_id=");
        String title = mActivityName + "的评论";
        sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(EventsAllCommentActivity.this) + "#" + title + page_url;
        web = new UMWeb(page_url);
        web.setTitle(title);
        web.setThumb(new UMImage(EventsAllCommentActivity.this, SharedPreferencesUtil.getMechanismsLogo(EventsAllCommentActivity.this)));
        web.setDescription(SharedPreferencesUtil.getMechanismsIntroduction(EventsAllCommentActivity.this));
    }

    /**
     * The auth header is added only when a token is stored, so the list can still be fetched
     * without one. This client is kept in the field and reused for every page request.
     */
    private void initNovate() {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this,true))) {
            novate = new Novate.Builder(this)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
        } else {
            novate = new Novate.Builder(this)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCache(false)
                    .addLog(false)
                    .build();
        }
    }

    /**
     * An empty LinearLayout 20dp high becomes the adapter's header, which leaves a gap above the
     * first comment.
     */
    private void initConfigure() {
        // 加入header
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(EventsAllCommentActivity.this, 20.0f));
        LinearLayout ll1 = new LinearLayout(EventsAllCommentActivity.this);
        ll1.setLayoutParams(layoutParams1);
        // Tapping an image opens ImagePreviewActivity1 with the comment's image list and the
        // tapped comment and image positions. It uses a shared-element transition on the tapped
        // view, and requireNonNull throws if that view has no transition name.
        mAdapter = new EventsAllCommentAdapter(this, (item_position, image_position, type, imgList, view) -> {
            Intent intent = new Intent(EventsAllCommentActivity.this, ImagePreviewActivity1.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("imageList", (Serializable) imgList);
            intent.putExtra("BUNDLE", bundle);
            intent.putExtra("start_item_position", item_position);
            intent.putExtra("start_item_image_position", image_position);
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(EventsAllCommentActivity.this, view, Objects.requireNonNull(ViewCompat.getTransitionName(view))).toBundle()); //转场动画
        }, mActivityId);
        mAdapter.setHeader(ll1);
        id_rrv_all_comment_aec.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_all_comment_aec.setLayoutManager(new LinearLayoutManager(EventsAllCommentActivity.this));
        id_rrv_all_comment_aec.setAdapter(mAdapter);

        //下拉刷新
        id_rrv_all_comment_aec.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        //加载更多
        id_rrv_all_comment_aec.setLoadMoreAction(() -> {
            // More is requested only while the server's page count exceeds the current page. Since
            // countPage starts at 0, nothing loads before the first response. The next page is the
            // item count divided by 20, plus 1, which treats pages as 20 items. For example, 40
            // items gives 40/20 + 1 = 3.
            if (countPage > page) {
                if (mAdapter != null) {
                    page = (mAdapter.getItemCount() / 20) + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_all_comment_aec.showNoMore();
            }

        });

        // Posted so that the spinner and the first load run after the list is attached. This first
        // load behaves like a pull-to-refresh.
        id_rrv_all_comment_aec.post(() -> {
            id_rrv_all_comment_aec.showSwipeRefresh();
            //刷新
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initHttpData() {
        initAllEventsComment();
    }

    /**
     * 活动全部评论
     */
    private void initAllEventsComment() {
        // Nothing is requested when offline. The spinner is dismissed on this path so it does
        // not keep spinning.
        if (!NetStatusUtil.getStatus(EventsAllCommentActivity.this)) {
            id_rrv_all_comment_aec.dismissSwipeRefresh();
            return;
        }
        // The event id goes in the path and the page in the query. For example, event 7 and page 2
        // give /v1/activity-comments/list/7?is_limit=0&page=2.
        String url = "/v1/activity-comments/list/" + mActivityId + "?is_limit=0&page=" + page;
        novate.get(url, parameters, new BaseSubscriber<ResponseBody>(EventsAllCommentActivity.this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // On failure the error is logged and the spinner is dismissed. Page and list stay
                // as they were.
                LogUtils.e("DEV_LOG", "活动全部评论－－－");
                id_rrv_all_comment_aec.dismissSwipeRefresh();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The bytes are decoded with the platform's default charset.
                    String json = new String(responseBody.bytes());
                    LogUtils.e("DEV_LOG", " 活动全部评论－－－" + json);
                    JSONObject jsonObject = new JSONObject(json);

                    // mDatas holds only the latest page. initZanEventsComment indexes the
                    // adapter's data, which holds every loaded page in list order.
                    mDatas = new ArrayList<>();

                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    // A missing data object or pageCount throws JSONException. The catch below
                    // only prints the stack trace, so nothing on screen changes for that response.
                    countPage = dataObject.getInt("pageCount");
                    JSONArray jsonArray = dataObject.optJSONArray("item");

                    if (jsonArray != null && jsonArray.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrv_all_comment_aec.setVisibility(View.VISIBLE);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject MData = jsonArray.getJSONObject(i);
                            EventsComment eventsComment = new EventsComment();
                            // Fields read with getString are required, so one missing field in any
                            // item ends parsing of the whole page. image and comment_num use
                            // optString and become an empty string when absent.
                            eventsComment.setFrom_uid(MData.getString("from_uid"));
                            eventsComment.setContent(MData.getString("content"));
                            eventsComment.setImage(MData.optString("image"));
                            eventsComment.setComment_id(MData.getString("comment_id"));
                            eventsComment.setIs_love(MData.getString("is_love"));
                            eventsComment.setCreated_at(MData.getString("created_at"));
                            eventsComment.setComment_num(MData.optString("comment_num"));
                            eventsComment.setLove_num(MData.getString("love_num"));

                            // member is optional; without it, nickname and avatar stay unset on
                            // the bean.
                            JSONObject member = MData.optJSONObject("member");

                            if (member != null) {
                                eventsComment.setMember_nickname(member.getString("nickname"));
                                eventsComment.setMember_avatar(member.getString("avatar"));
                            }

                            mDatas.add(eventsComment);
                        }

                        // A refresh swaps the whole adapter list and stops the spinner. A
                        // load-more only appends the new page after the existing items.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mDatas);
                            id_rrv_all_comment_aec.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mDatas);
                        }
                    } else {
                        // 没有更多数据
                        if (isRefresh) {
                            // Only a refresh that returns no items empties the list and shows the
                            // blank page. An empty load-more keeps what is already loaded, and
                            // both cases mark the end of the list.
                            mAdapter.clear();
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        }
                        id_rrv_all_comment_aec.noMore();
                        id_rrv_all_comment_aec.dismissSwipeRefresh();
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 活动评价点赞
     */
    public void initZanEventsComment(String activity_comment_id, int status, int pos) {
        ProgressDialog.getInstance().show(EventsAllCommentActivity.this, "正在请求");
        Map<String, Object> map = new HashMap<>();
        map.put("activity_comment_id", activity_comment_id);
        map.put("mechanism_id", SharedPreferencesUtil.getMechanismId(EventsAllCommentActivity.this));
        map.put("status", status + "");


        // A new client is built on every call with the current auth header. The same map is set as
        // the client's parameters and also sent as the POST body.
        Novate novate = new Novate.Builder(EventsAllCommentActivity.this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addParameters(map)
                .addHeader(AppUtils.getHeader(EventsAllCommentActivity.this))
                .build();

        String url = "/v1/ucentor/loves/activity-comment";
        novate.post(url, map, new BaseSubscriber<ResponseBody>(EventsAllCommentActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("-- 活动评价点赞---onError" + e);
                ProgressDialog.getInstance().dismissError("请求失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  活动评价点赞---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);

                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");

                    if (code == 200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // The count from the server replaces the local one instead of being
                        // incremented, so the shown number matches the server's.
                        String love_num = dataObject.getString("love_num");
                        // pos indexes the adapter's data, every loaded page. The bean is updated
                        // in place.
                        EventsComment eventsComment = mAdapter.getData().get(pos);
                        // Both branches update is_love and love_num on the same bean, redraw the
                        // whole list, and show a success dialog and a toast.
                        if (status == 1) {
                            eventsComment.setIs_love("1");
                            eventsComment.setLove_num(love_num);
                            mAdapter.notifyDataSetChanged();

                            ProgressDialog.getInstance().dismissSuccess(EventsAllCommentActivity.this, "点赞成功", 0);
                            ToastUtil.showCustomToast(EventsAllCommentActivity.this, "点赞成功", EventsAllCommentActivity.this.getResources().getColor(R.color.toast_color_correct));

                        } else {
                            eventsComment.setIs_love("0");
                            eventsComment.setLove_num(love_num);
                            mAdapter.notifyDataSetChanged();

                            ProgressDialog.getInstance().dismissSuccess(EventsAllCommentActivity.this, "取消成功", 0);
                            ToastUtil.showCustomToast(EventsAllCommentActivity.this, "取消成功", EventsAllCommentActivity.this.getResources().getColor(R.color.toast_color_correct));
                        }
                    } else {
                        // On any code other than 200 the server's message is shown in the progress
                        // dialog's error state. On a parse exception the dialog shows its error
                        // state as well.
                        ProgressDialog.getInstance().dismissError(message);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    ProgressDialog.getInstance().dismissError("请求失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share SDK so that a share started from
        // ShareDialog can report its outcome.
        UMShareAPI.get(EventsAllCommentActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMeng share resources tied to this activity once it is destroyed.
        UMShareAPI.get(EventsAllCommentActivity.this).release();
    }
}
