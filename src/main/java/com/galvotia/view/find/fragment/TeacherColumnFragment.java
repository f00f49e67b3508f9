/*
 * Shows a teacher's videos in one of two layouts chosen by a fragment argument: a paged
 * pull-to-refresh list, or an expandable list grouped by chapter. initView builds the Novate HTTP
 * client before initData reads the arguments, sets up the list and starts the first request, so
 * the client exists before any load. The paged path fetches one page per call, using the shared
 * page, countPage and isRefresh fields to pick the page and to choose between replacing and
 * appending items. The chapter path fetches everything in a single call and builds a new adapter
 * from the result.
 */
package com.galvotia.view.find.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.XlzApplication;
import com.galvotia.base.BaseFragment;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.NoScrollExpandableListview;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.ColumnExpandableListAdapter;
import com.galvotia.view.find.adapter.ColumnVideoListAdapter;
import com.galvotia.view.find.bean.ColumnVideoList;
import com.galvotia.view.find.bean.HomeFenLeiEntity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;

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

public class TeacherColumnFragment extends BaseFragment {
    @BindView(R.id.id_nlv_video_pc)
    RefreshRecyclerView id_nlv_video_pc;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.id_nea_video_pc)
    NoScrollExpandableListview id_nea_video_pc;
    /**
     * An empty map passed both to the client builder and to every get call; nothing in this class
     * adds entries to it.
     */
    private Map<String, Object> parameters = new HashMap<>();
    /**
     * Adapter for the paged list; it stays null when the fragment has no arguments.
     */
    private ColumnVideoListAdapter mAdapter;
    /**
     * The two show flags are read from the arguments and handed unchanged to both adapters; mUid
     * is the id appended to both request paths.
     */
    private String is_show_play_num, is_show_time, mUid;
    /**
     * page is 1-based and is the page the next paged request asks for; countPage is the pageCount
     * from the latest paged response and starts at 0, so load-more reports no more until a page
     * has arrived.
     */
    private int page = 1, countPage;
    /**
     * True when the next paged response must replace the list, false when it must be appended.
     */
    private boolean isRefresh;
    private ColumnExpandableListAdapter columnExpandableListAdapter;
    private List<ColumnVideoList> list;
    /**
     * initVideoList reuses this for each chapter's videos, so after parsing it holds the videos of
     * the last chapter that had any.
     */
    private List<HomeFenLeiEntity> dataDcList;
    private Novate novate;

    @Override
    protected void initView(View rootView) {
        // Must run first, because the chapter branch in initData calls initVideoList immediately
        // and that method uses novate.
        initNotate();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_column;
    }

    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUid = bundle.getString("uid");
            is_show_play_num = bundle.getString("is_show_play_num");
            is_show_time = bundle.getString("is_show_time");
            //是否有章节 0 否 1 是
            String have_chapter = bundle.getString("have_chapter");
            mAdapter = new ColumnVideoListAdapter(getContext(), is_show_play_num, is_show_time);
            // Sets the same color for all three colors of the swipe-refresh indicator.
            id_nlv_video_pc.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
            id_nlv_video_pc.setLayoutManager(new LinearLayoutManager(getActivity()));
            id_nlv_video_pc.setAdapter(mAdapter);
            // Nothing is loaded when have_chapter is missing or empty; "0" selects the paged list,
            // and any other value selects the chapter list.
            if (!TextUtils.isEmpty(have_chapter)) {
                if (have_chapter.equals("0")) {
                    // The first load is posted to the list's message queue instead of running now;
                    // the null check covers the field having been cleared by unbinding before the
                    // runnable runs.
                    id_nlv_video_pc.post(() -> {
                        if (id_nlv_video_pc != null) {
                            id_nlv_video_pc.showSwipeRefresh();
                        }
                        isRefresh = true;
                        page = 1;
                        initVideoPart(mUid);
                    });
                } else {
                    id_nea_video_pc.setVisibility(View.VISIBLE);
                    id_nlv_video_pc.setVisibility(View.GONE);
                    initVideoList(mUid);
                }
            }
        }
        // Registered even when no layout was chosen; a pull restarts at page 1 and sets isRefresh
        // so the response replaces the list.
        id_nlv_video_pc.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initVideoPart(mUid);
        });
        id_nlv_video_pc.setLoadMoreAction(() -> {
            // While the server's page count is larger than the last requested page, there are
            // pages left to fetch.
            if (countPage > page) {
                if (mAdapter != null) {
                    // The next page is derived from the number of items shown, assuming 20 items
                    // per page: 40 items gives 40/20+1 = 3, and 45 items also gives 3.
                    page = (mAdapter.getItemCount() / 20) + 1;
                    isRefresh = false;
                    initVideoPart(mUid);
                }
            } else {
                // At or past the last page, the footer switches to its no-more state instead of
                // sending a request.
                id_nlv_video_pc.showNoMore();
            }
        });
    }

    /**
     * 初始化Novate
     */
    private void initNotate() {
        // Whether a token is stored decides whether requests carry AppUtils' headers; otherwise
        // both branches build the same client, with caching and logging off.
        String token = SharedPreferencesUtil.getToken(XlzApplication.getInstance(), true);
        if (!TextUtils.isEmpty(token)) {
            novate = new Novate.Builder(getActivity())
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(getActivity()))
                    .addCache(false)
                    .addLog(false)
                    .build();
        } else {//token为空
            novate = new Novate.Builder(getActivity())
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCache(false)
                    .addLog(false)
                    .build();
        }
    }

    /**
     * 视频目录列表(有章节)
     */
    private void initVideoList(String uid) {
        // Without a network it returns silently, leaving the current view unchanged.
        if (!NetStatusUtil.getStatus(getActivity())) {//判断网络是否可用
            return;
        }
        LogUtils.e("LIJIE", "uid----" + uid);
        // The uid is appended to the path; the response's data is an array of chapters, each
        // holding a nested video array.
        Subscription events = novate.get("/v1/videos/list/" + uid, parameters, new BaseSubscriber<ResponseBody>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError－－－");
            }

            @Override
            public void onNext(ResponseBody t) {
                try {
                    // Reads the whole body and decodes it with the platform default charset.
                    String result = new String(t.bytes());
                    LogUtils.e("LIJIE", "目录视频有章节－－－" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // A new chapter list is created for each response, so the adapter built below
                    // shows only this response.
                    list = new ArrayList<>();
                    JSONArray optJSONArray = jsonObject.optJSONArray("data");
                    if (optJSONArray != null && optJSONArray.length() > 0) {
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            JSONObject jsonObject1 = optJSONArray.getJSONObject(i);
                            ColumnVideoList columnVideoList = new ColumnVideoList();
                            // getString throws JSONException when a key is missing; the catch
                            // below then abandons the whole response without setting an adapter.
                            columnVideoList.setId(jsonObject1.getString("id"));
                            columnVideoList.setTitle(jsonObject1.getString("title"));
                            columnVideoList.setList_order(jsonObject1.getString("list_order"));
                            columnVideoList.setTeacher_id(jsonObject1.getString("teacher_id"));

                            JSONArray optJSONArray1 = jsonObject1.optJSONArray("video");
                            // A chapter with no videos is still added to the list, with no video
                            // list set.
                            if (optJSONArray1 != null && optJSONArray1.length() > 0) {
                                dataDcList = new ArrayList<>();
                                for (int i1 = 0; i1 < optJSONArray1.length(); i1++) {
                                    JSONObject jsonObject2 = optJSONArray1.getJSONObject(i1);
                                    HomeFenLeiEntity eventsEntity = new HomeFenLeiEntity();
                                    eventsEntity.setId(jsonObject2.getString("id"));
                                    eventsEntity.setName(jsonObject2.getString("name"));
                                    String payment = jsonObject2.getString("payment");
                                    eventsEntity.setPayment(payment);
                                    eventsEntity.setIs_buy(jsonObject2.getString("is_buy"));
                                    eventsEntity.setDuration(jsonObject2.getString("duration"));
                                    eventsEntity.setIs_charge(jsonObject2.getString("is_charge"));
                                    eventsEntity.setType(jsonObject2.getString("type"));
                                    //播放次数
                                    eventsEntity.setPlay_num(jsonObject2.getString("play_num"));
                                    eventsEntity.setFree_time(jsonObject2.getString("free_time"));
                                    dataDcList.add(eventsEntity);
                                }
                                columnVideoList.setVideo(dataDcList);
                            }
                            list.add(columnVideoList);
                        }
                        // The blank page depends only on dataDcList, that is, on the last chapter
                        // with videos in this or an earlier response, not on the chapter count.
                        if (dataDcList != null && dataDcList.size() > 0) {
                            id_utils_blank_page.setVisibility(View.GONE);
                        } else {
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        }
                        LogUtils.e("LIJIE", "mData－－－" + list.size());
                        // A new adapter is built for every response instead of the old one being
                        // updated.
                        columnExpandableListAdapter = new ColumnExpandableListAdapter(getContext(), list, is_show_play_num, is_show_time);
                        columnExpandableListAdapter.notifyDataSetChanged();
                        id_nea_video_pc.setAdapter(columnExpandableListAdapter);
                    } else {
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // Keeps the subscription under the key "events", the same key that initVideoPart uses.
        RxApiManager.get().add("events", events);
    }

    /**
     * 视频目录列表(无章节)，按页加载
     */
    private void initVideoPart(String teacherId) {
        // Without a network the spinner is hidden, so a pull does not keep spinning.
        if (!NetStatusUtil.getStatus(getActivity())) {//判断网络是否可用
            id_nlv_video_pc.dismissSwipeRefresh();
            return;
        }
        // Requests one page in ascending order with is_limit=0; page is the value set by the
        // refresh or load-more action.
        Subscription events = novate.get("/v1/videos/video-part/" + teacherId + "?is_limit=" + 0 + "&sort=" + "asc" + "&page=" + page, parameters,
                new BaseSubscriber<ResponseBody>(getActivity()) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("LIJIE", "onError－－－");
                        id_nlv_video_pc.dismissSwipeRefresh();
                        // The blank page appears only when nothing is listed, so a failed
                        // load-more leaves earlier pages on screen.
                        if (mAdapter.getItemCount() == 0) {
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNext(ResponseBody t) {
                        try {
                            String result = new String(t.bytes());
                            LogUtils.e("LIJIE", " 视频－－－" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            // A local list that shadows the field and holds only this page.
                            List<HomeFenLeiEntity> dataDcList = new ArrayList<>();
                            // getJSONObject throws if data is missing, so such a response changes
                            // nothing; pageCount is stored before the videos are read, so
                            // load-more uses the latest count.
                            JSONObject data = jsonObject.getJSONObject("data");
                            countPage = data.getInt("pageCount");
                            JSONArray optJSONArray = data.optJSONArray("videos");
                            if (optJSONArray != null && optJSONArray.length() > 0) {
                                id_utils_blank_page.setVisibility(View.GONE);
                                id_nlv_video_pc.setVisibility(View.VISIBLE);
                                for (int i = 0; i < optJSONArray.length(); i++) {
                                    JSONObject jsonObject1 = optJSONArray.getJSONObject(i);
                                    HomeFenLeiEntity eventsEntity = new HomeFenLeiEntity();
                                    eventsEntity.setId(jsonObject1.getString("id"));
                                    eventsEntity.setName(jsonObject1.getString("name"));
                                    String payment = jsonObject1.getString("payment");
                                    eventsEntity.setPayment(payment);
                                    eventsEntity.setIs_buy(jsonObject1.getString("is_buy"));
                                    eventsEntity.setDuration(jsonObject1.getString("duration"));
                                    eventsEntity.setIs_charge(jsonObject1.getString("is_charge"));
                                    eventsEntity.setType(jsonObject1.getString("type"));
                                    eventsEntity.setPlay_num(jsonObject1.getString("play_num"));
                                    eventsEntity.setFree_time(jsonObject1.getString("free_time"));
                                    dataDcList.add(eventsEntity);
                                }
                                // A refresh replaces the list and stops the spinner; a load-more
                                // only appends.
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.addAll(dataDcList);
                                    id_nlv_video_pc.dismissSwipeRefresh();
                                } else {
                                    mAdapter.addAll(dataDcList);
                                }
                            } else {
                                // An empty page clears the list even during a load-more, marks the
                                // end of the data and shows the blank page.
                                mAdapter.clear();
                                id_nlv_video_pc.noMore();
                                id_nlv_video_pc.dismissSwipeRefresh();
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", events);
    }
}
