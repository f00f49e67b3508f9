/*
 * Loads the posts of the user whose id comes in the fragment's "uid" argument, page by page, into
 * a pull-to-refresh list, and carries out like, delete, pin and comment actions that arrive as
 * EventBus events. initView reads the id, builds the HTTP client and configures the list, then
 * posts a first refresh. The fields isRefresh and page decide whether a response replaces or
 * extends the adapter's rows, and countPage from the latest response gates load-more. A pin
 * reloads page 1, a delete removes one row, a like edits the row's TextView in place, and a
 * comment edits the adapter's Dynamic objects and redraws the list.
 */
package com.galvotia.view.find.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.XlzApplication;
import com.galvotia.base.BaseFragment;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.DelDynamicEvent;
import com.galvotia.util.event.DynamicCommentEvent;
import com.galvotia.util.event.DynamicZanEvent;
import com.galvotia.util.event.SetTopDynamicEvent;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.multipicture.ImagePreviewActivity;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.ColumnDynamicAdapter;
import com.galvotia.view.find.bean.Dynamic;
import com.galvotia.view.find.bean.DynamicComment;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * 老师动态
 */

public class ColumnDynamicFragment extends BaseFragment {

    /**
     * Filled in by the ButterKnife binding class, which assigns these fields directly, so they
     * must stay non-private.
     */
    @BindView(R.id.id_rrv_dynamic)
    RefreshRecyclerView id_rrv_dynamic;
    @BindView(R.id.id_ll_dynamic_no_evaluation)
    LinearLayout id_ll_dynamic_no_evaluation;

    /**
     * Empty map shared by the default client's builder and by the list, delete and pin requests;
     * nothing in this class puts entries into it.
     */
    private Map<String, Object> parameters = new HashMap<String, Object>();
    private Novate novate;
    private ColumnDynamicAdapter mAdapter;
    /**
     * True when the next list response must replace the adapter's rows; false makes it append
     * them.
     */
    private boolean isRefresh;
    /**
     * One-based page last requested: reset to 1 by refresh, first load and pin, raised by one on
     * load-more.
     */
    private int page = 1;
    /**
     * Total pages from the latest response's data.pageCount; it stays 0 until a response arrives,
     * so a load-more before then sees 0 > 1 fail and shows no more.
     */
    private int countPage;
    /**
     * Stays null when the fragment has no arguments; string concatenation then puts "null" into
     * the request path.
     */
    private String uid;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_column_dynamic;
    }

    @Override
    protected void initView(View view) {
        // Order matters: initConfigure posts the first request, which needs uid from initData and
        // the client from initNovate.
        initData();
        initNovate();
        initConfigure();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The rows' delete, pin and like taps and the column's comments reach the list through
        // EventBus; only the column in front takes them, not one under it in the back stack.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register in onStart; events posted while the fragment is stopped are not
        // delivered here.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            uid = arguments.getString("uid");
        }
    }

    private void initNovate() {
        // With a stored token the list client sends the AppUtils headers; without one it sends
        // none, while the like, delete and pin clients below always send them.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(XlzApplication.getInstance(), true))) {
            novate = new Novate.Builder(getActivity())
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(getActivity()))
                    .addCache(false)
                    .addLog(false)
                    .build();
        } else {
            novate = new Novate.Builder(getActivity())
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCache(false)
                    .addLog(false)
                    .build();
        }
    }

    private void initConfigure() {
        // The adapter's picture-tap callback opens ImagePreviewActivity with the whole image list
        // and both positions, animating from the tapped view.
        mAdapter = new ColumnDynamicAdapter(getActivity(),
                (position, t, pictureurl, pictureurllist, view1) -> {
                    // No Activity means the fragment is detached, so there is no context for the
                    // Intent or the transition.
                    if (getActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                    // Raw cast: pictureurllist must really be an ArrayList at runtime, or a
                    // ClassCastException is thrown.
                    intent.putStringArrayListExtra("imageList", (ArrayList) pictureurllist);
                    intent.putExtra("start_item_position", position);
                    intent.putExtra("start_item_image_position", t);
                    // requireNonNull throws if the tapped view has no transition name, so every
                    // image view the adapter passes here needs one.
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                            getActivity(), view1, Objects.requireNonNull(ViewCompat.getTransitionName(view1))).toBundle());
                });

        // The three spinner colours are the same opaque orange ARGB value.
        id_rrv_dynamic.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        id_rrv_dynamic.setLayoutManager(new LinearLayoutManager(getActivity()));
        id_rrv_dynamic.setAdapter(mAdapter);
        //  设置下拉刷新事件
        id_rrv_dynamic.setRefreshAction(() -> {
            LogUtils.e("LIJIE", "setRefreshAction");
            // Setting isRefresh and page 1 makes the response clear the list instead of appending
            // to it.
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        //  设置加载更多事件
        id_rrv_dynamic.setLoadMoreAction(() -> {
            LogUtils.e("LIJIE", "setLoadMoreAction");
            // Example: with countPage 3, page 2 fetches page 3, while at page 3 the footer shows
            // no more.
            if (countPage > page) {
                if (mAdapter != null) {
                    // Next page follows the page last requested, so deleted rows do not cause
                    // an earlier page to be fetched again.
                    page = page + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_dynamic.showNoMore();
            }
        });
        // Posting defers the first load until the view has been attached, so the spinner can show;
        // it then loads exactly as a pull-to-refresh does.
        id_rrv_dynamic.post(() -> {
            LogUtils.e("LIJIE", "post");
            // The binding's unbind sets this field to null, and the runnable may run after that.
            if (id_rrv_dynamic != null) {
                id_rrv_dynamic.showSwipeRefresh();
            }
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * Every list load goes through here with the stored uid, whether refresh, load-more or first
     * load.
     */
    private void initHttpData() {
        initDynamics(uid);
    }

    private void initDynamics(String id) {
        LogUtils.e("LIJIE", "uid----" + id);
        // Example: uid "12" and page 2 request "/v1/dynamics/list/12?page=2"; page is read when
        // the call is built, so it must be set before calling.
        Subscription subscribe = novate.get("/v1/dynamics/list/" + id + "?page=" + page, parameters, new BaseSubscriber<ResponseBody>(getActivity()) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Network errors are logged and the refresh spinner is dismissed.
                LogUtils.e("LIJIE", "onError－－－");
                // page keeps the value it was set to before the request, and isRefresh is left
                // unchanged.
                id_rrv_dynamic.dismissSwipeRefresh();
            }

            @Override
            public void onNext(ResponseBody body) {

                try {
                    // Built with the platform default charset, which is UTF-8 on Android.
                    String json = new String(body.bytes());
                    LogUtils.e("LIJIE", "老师动态－－" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing "data" object throws JSONException, which the catch below handles,
                    // leaving the adapter untouched.
                    JSONObject data = jsonObject.getJSONObject("data");
                    // dynamicList holds only this response's page; comment events index the
                    // adapter's list, which holds every page shown.
                    List<Dynamic> dynamicList = new ArrayList<>();
                    // Read before the item check, so an empty page still updates the page count
                    // used by load-more.
                    countPage = data.getInt("pageCount");
                    JSONArray item = data.optJSONArray("item");
                    // optJSONArray returns null when "item" is missing or is not an array, so both
                    // cases take the empty branch.
                    if (item != null && item.length() > 0) {
                        id_ll_dynamic_no_evaluation.setVisibility(View.GONE);
                        id_rrv_dynamic.setVisibility(View.VISIBLE);
                        for (int i = 0; i < item.length(); i++) {
                            JSONObject jsonObject1 = item.getJSONObject(i);
                            Dynamic dynamic = new Dynamic();
                            // getString throws if a key is missing; rows are only added to the
                            // adapter after the loop, so one bad row drops the whole page.
                            dynamic.setId(jsonObject1.getString("id"));
                            dynamic.setTitle(jsonObject1.getString("title"));
                            dynamic.setType(jsonObject1.getString("type"));
                            dynamic.setRes(jsonObject1.getString("res"));
                            dynamic.setAudio(jsonObject1.getString("audio"));
                            dynamic.setLove_num(jsonObject1.getString("love_num"));
                            dynamic.setCreate_time(jsonObject1.getString("create_time"));
                            dynamic.setDuration(jsonObject1.getString("duration"));

                            // teacher_info is optional; without it the teacher fields are simply
                            // not set.
                            JSONObject teacher_info = jsonObject1.optJSONObject("teacher_info");
                            if (teacher_info != null) {
                                dynamic.setTeacher_id(teacher_info.getString("id"));
                                dynamic.setNickname(teacher_info.getString("nickname"));
                                dynamic.setAvatar(teacher_info.getString("avatar"));
                            }

                            // The type string picks which nested object is required: "4" needs
                            // news, "3" needs activity, "5" needs video, and any other type reads
                            // none of them.
                            if (jsonObject1.getString("type").equals("4")) {
                                JSONObject news = jsonObject1.getJSONObject("news");
                                dynamic.setNews_ids(news.getString("id"));
                                dynamic.setNews_title(news.getString("title"));
                                dynamic.setNews_logo(news.getString("logo"));
                            }
                            if (jsonObject1.getString("type").equals("3")) {
                                JSONObject activity = jsonObject1.getJSONObject("activity");
                                dynamic.setActivity_id(activity.getString("id"));
                                dynamic.setActivity_title(activity.getString("title"));
                                dynamic.setActivity_thumb(activity.getString("thumb"));
                            }
                            if (jsonObject1.getString("type").equals("5")) {
                                JSONObject video = jsonObject1.getJSONObject("video");
                                dynamic.setVideo_cover(video.getString("cover"));
                                dynamic.setVideo_url(video.getString("video"));
                            }

                            dynamic.setIs_more_comment(jsonObject1.getString("is_more_comment"));
                            dynamic.setIs_mechanism(jsonObject1.getString("is_mechanism"));

                            // Comments are optional; when absent or empty, setData is skipped for
                            // this row.
                            JSONArray jsonArray2 = jsonObject1.optJSONArray("comment");
                            if (jsonArray2 != null && jsonArray2.length() > 0) {
                                List<DynamicComment> dynamicCommentList = new ArrayList<>();
                                for (int k = 0; k < jsonArray2.length(); k++) {
                                    DynamicComment dynamicComment = new DynamicComment();
                                    JSONObject jsonObject2 = jsonArray2.getJSONObject(k);
                                    dynamicComment.setComment_nickname(jsonObject2.getString("nickname"));
                                    dynamicComment.setComment_avatar(jsonObject2.getString("avatar"));
                                    dynamicComment.setComment_son_count(jsonObject2.getString("son_count"));
                                    dynamicComment.setComment_user_id(jsonObject2.getString("user_id"));
                                    dynamicComment.setComment_id(jsonObject2.getString("id"));
                                    dynamicComment.setComment_content(jsonObject2.getString("content"));
                                    dynamicComment.setComment_is_del(jsonObject2.getString("is_del"));
                                    dynamicComment.setComment_last_user(jsonObject2.getString("last_user"));
                                    // These start cleared; onDynamicCommentState sets them to "1"
                                    // and the local user's name and text after a reply.
                                    dynamicComment.setComment_is_current_comment("0");
                                    dynamicComment.setComment_current_name("");
                                    dynamicComment.setComment_current_content("");
                                    dynamicCommentList.add(dynamicComment);
                                }
                                dynamic.setData(dynamicCommentList);
                            }

                            dynamic.setIs_del(jsonObject1.getString("is_del"));
                            dynamic.setIs_love(jsonObject1.getString("is_love"));
                            dynamic.setIs_top(jsonObject1.getString("is_top"));

                            dynamicList.add(dynamic);
                        }

                        if (isRefresh) {
                            // A refresh clears the old rows before adding the new page and stops
                            // the spinner; a load-more only appends.
                            mAdapter.clear();
                            mAdapter.addAll(dynamicList);
                            id_rrv_dynamic.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(dynamicList);
                        }
                    } else {
                        // An empty item array clears the list and shows the empty-state layout
                        // only on a refresh, so a load-more page keeps the rows; either way it
                        // stops further loading.
                        if (isRefresh) {
                            mAdapter.clear();
                            id_ll_dynamic_no_evaluation.setVisibility(View.VISIBLE);
                        }
                        id_rrv_dynamic.noMore();
                        id_rrv_dynamic.dismissSwipeRefresh();
                    }
                } catch (JSONException | IOException e) {
                    // On a parse or read failure the adapter keeps its rows and only the spinner
                    // is stopped.
                    e.printStackTrace();
                    id_rrv_dynamic.dismissSwipeRefresh();
                }
            }
        });
        // Each request's Subscription is registered with RxApiManager under the shared key
        // "events".
        RxApiManager.get().add("events", subscribe);
    }

    /*
     * 置顶动态
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetTopDynamicState(SetTopDynamicEvent setTopDynamicEvent) {
        // Only the id is used; the list is reloaded on success instead of being edited in place.
        initSetTopDynamic(setTopDynamicEvent.getDynamic_id());
    }

    /*
     * 删除动态
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelDynamicState(DelDynamicEvent delDynamicEvent) {
        // pos is the adapter index sent with the event and is used as-is once the delete succeeds.
        initDelDynamic(delDynamicEvent.getDynamic_id(), delDynamicEvent.getPos());
    }

    /*
     * 赞动态
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicZanState(DynamicZanEvent dynamicZanEvent) {
        // The row's TextView comes with the event, so a successful like updates that view directly
        // without notifying the adapter.
        initZanDynamic(dynamicZanEvent.getDynamic_id(), dynamicZanEvent.getTextView(), dynamicZanEvent.getZan_pos());
    }

    /*
     * 评论动态
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicCommentState(DynamicCommentEvent dynamicCommentEvent) {
        LogUtils.e("LIJIE", "onDynamicCommentState-----" + dynamicCommentEvent.getType());
        // Type "0" is a new comment on row pos: a row without a comment list takes the event's
        // whole list, otherwise only its first element is appended.
        if (dynamicCommentEvent.getType().equals("0")){
            if (mAdapter.getData().get(dynamicCommentEvent.getPos()).getData() == null){
                mAdapter.getData().get(dynamicCommentEvent.getPos()).setData(dynamicCommentEvent.getDynamicCommentList());
            }else {
                mAdapter.getData().get(dynamicCommentEvent.getPos()).getData().add(dynamicCommentEvent.getDynamicCommentList().get(0));
            }
        }
        // Type "1" updates the comment at pos2 in row pos with the new son count and marks it as
        // replied to by the local user; pos2 of -1 leaves everything unchanged.
        if (dynamicCommentEvent.getType().equals("1")){
            if (dynamicCommentEvent.getPos2() != -1){
                mAdapter.getData().get(dynamicCommentEvent.getPos()).
                        getData().get(dynamicCommentEvent.getPos2()).setComment_son_count(String.valueOf(dynamicCommentEvent.getSonCount()));
                mAdapter.getData().get(dynamicCommentEvent.getPos()).
                        getData().get(dynamicCommentEvent.getPos2()).setComment_is_current_comment("1");
                mAdapter.getData().get(dynamicCommentEvent.getPos()).
                        getData().get(dynamicCommentEvent.getPos2()).setComment_current_name(SharedPreferencesUtil.getNickname(XlzApplication.getInstance()));
                mAdapter.getData().get(dynamicCommentEvent.getPos()).
                        getData().get(dynamicCommentEvent.getPos2()).setComment_current_content(dynamicCommentEvent.getCurrent_content());
                mAdapter.getData().get(dynamicCommentEvent.getPos()).
                        getData().get(dynamicCommentEvent.getPos2()).setComment_last_user(SharedPreferencesUtil.getNickname(XlzApplication.getInstance()));

            }
        }
        // Runs for every event, including types other than "0" and "1", and redraws the whole
        // list.
        mAdapter.notifyDataSetChanged();
    }

    /*
     * 赞动态
     * */
    public void initZanDynamic(String Dynamic_id, TextView textView, int zan_pos) {
        // Every path below dismisses this dialog: network error, code 200, any other code with the
        // server message, and a parse failure.
        ProgressDialog.getInstance().show(getActivity(), "正在请求");
        Map<String, Object> map = new HashMap<>();
        // The same map goes both to the builder's parameters and to the post body.
        map.put("dynamic_id", Dynamic_id);
        map.put("type", "3");
        // Built per call with headers always set, independent of the token check in initNovate.
        Novate novate = new Novate.Builder(getActivity())
                .addParameters(map)
                .addHeader(AppUtils.getHeader(getActivity()))
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .build();
        Subscription subscribe = novate.post("/v1/ucentor/loves/fabulous", map, new BaseSubscriber<ResponseBody>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  动态点赞---onError" + e);
                ProgressDialog.getInstance().dismissError("点赞失败");
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String json = new String(body.bytes());
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("message");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String love_num = data.getString("love_num");
                        ProgressDialog.getInstance().dismissSuccess(getActivity(), "点赞成功", 0);
                        // setCompoundDrawables draws a drawable at its own bounds, so the bounds
                        // must be set to its size first or it may not show.
                        Drawable drawable = getResources().getDrawable(R.mipmap.dynamic_yes_zan_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        textView.setCompoundDrawables(drawable, null, null, null);
                        // The count shown is the server's love_num, not a local increment.
                        textView.setText(love_num);
                        ToastUtil.showCustomToast(getActivity(), "点赞成功", getResources().getColor(R.color.toast_color_correct));

                    } else {
                        ProgressDialog.getInstance().dismissError(msg);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    ProgressDialog.getInstance().dismissError("点赞失败");
                }
            }
        });
        RxApiManager.get().add("events", subscribe);
    }

    /*
     * 删除动态
     * */
    public void initDelDynamic(String Dynamic_id, int pos) {
        // No progress dialog is shown, and failures are only logged.
        Novate novate = new Novate.Builder(getActivity())
                .addHeader(AppUtils.getHeader(getActivity()))
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .build();
        Subscription subscribe = novate.get("/v1/ucentor/dynamics/del/" + Dynamic_id, parameters, new BaseSubscriber<ResponseBody>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  删除动态---onError" + e);
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String json = new String(body.bytes());
                    LogUtils.e("删除动态-----" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // Only code 200 removes the row; pos must still be that row's index when the
                    // response arrives, since rows are not looked up by id.
                    if (code == 200) {
                        mAdapter.remove(pos);
                        ToastUtil.showCustomToast(getActivity(), "删除成功", getResources().getColor(R.color.toast_color_correct));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
        RxApiManager.get().add("events", subscribe);
    }

    /*
     * 置顶动态
     * */
    public void initSetTopDynamic(String Dynamic_id) {
        // Same header-bearing client as delete; the pin request is a POST with the shared
        // parameters map.
        Novate novate = new Novate.Builder(getActivity())
                .addHeader(AppUtils.getHeader(getActivity()))
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .build();
        Subscription subscribe = novate.post("/v1/ucentor/dynamics/top/" + Dynamic_id, parameters, new BaseSubscriber<ResponseBody>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  置顶动态---onError" + e);
            }
            @Override
            public void onNext(ResponseBody body) {
                try {
                    String json = new String(body.bytes());
                    LogUtils.e("置顶动态-----" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    String message = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // Reloads from page 1 as a refresh, so the pinned item's new order
                        // appears.
                        isRefresh = true;
                        page = 1;
                        // Calls initDynamics directly with the stored uid, which is what
                        // initHttpData does too.
                        initDynamics(uid);
                        ToastUtil.showCustomToast(getActivity(), "置顶成功", getResources().getColor(R.color.toast_color_correct));
                    } else {
                        // A non-200 code shows the server's message in a toast.
                        ToastUtil.showCustomToast(getActivity(), message, getResources().getColor(R.color.toast_color_correct));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
        RxApiManager.get().add("events", subscribe);
    }


}
