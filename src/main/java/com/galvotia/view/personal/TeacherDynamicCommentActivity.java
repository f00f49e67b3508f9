/*
 * Shows a paged list of comments received on the teacher's dynamics, using a RefreshRecyclerView
 * with pull-to-refresh and load-more. initConfigure wires up the adapter and two actions, then
 * posts an initial refresh. Each action sets the shared page and isRefresh fields before calling
 * initHttpData, which sends a GET for that page. The response handler reads the same fields to
 * decide whether to replace or append adapter rows. It also stores the server's pageCount in
 * countPage for later load-more checks and toggles the blank placeholder view. So page and
 * isRefresh must be set before each request starts.
 */
package com.galvotia.view.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.view.find.bean.Dynamic;
import com.galvotia.view.personal.adapter.TeacherDynamicCommentAdapter;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：-- 导师端动态评论页面
 */
public class TeacherDynamicCommentActivity extends BaseActivity {

    /* 控件注册 */
    @BindView(R.id.ib_back_tdc)
    ImageButton ib_back_tdc;
    @BindView(R.id.id_rrv_dynamic_tdc)
    RefreshRecyclerView id_rrv_dynamic_tdc;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    /* 参数设置 */
    private TeacherDynamicCommentAdapter mAdapter;  //适配器
    /**
     * Rebuilt as a new list on every successful response, so it holds only that page's rows before
     * they are handed to the adapter.
     */
    private List<Dynamic> mCommentsDatas;   //评论数据
    /**
     * One-based page number appended to the request URL; reset to 1 on refresh and recomputed from
     * the adapter size on load-more.
     */
    private int page = 1;  //请求页码
    /**
     * Total page count from the last response's pageCount; it stays 0 until a response arrives, so
     * a load-more before then goes straight to showNoMore.
     */
    private int countPage;  //总页码
    /**
     * True makes onNext clear the adapter before adding rows, false makes it append. It is read
     * when the response arrives, so it reflects whichever action ran last.
     */
    private boolean isRefresh;  //刷新与加载更多 标识

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_dynamic_comment;
    }

    @Override
    public void initView() {
        initConfigure();
    }

    /**
     * -- 返回按键 点击事件
     */
    @OnClick(R.id.ib_back_tdc)
    public void initBack() {
        onBackPressed();
    }

    //--------------------//

    /**
     * -- 初始化设置
     */
    private void initConfigure() {
        // 适配器
        this.mAdapter = new TeacherDynamicCommentAdapter(this);
        // 设置刷新小图标的颜色
        id_rrv_dynamic_tdc.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        // 设置RecyclerView的布局样式
        id_rrv_dynamic_tdc.setLayoutManager(new LinearLayoutManager(this));
        // 将adapter设置给RecyclerView
        id_rrv_dynamic_tdc.setAdapter(mAdapter);
        // 网络数据加载
        id_rrv_dynamic_tdc.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                LogUtils.e("LIJIE", "setRefreshAction");
                //需要做的网络请求
                isRefresh = true;
                // Refresh always restarts from the first page.
                page = 1;
                initHttpData();
            }
        });
        // 加载更多
        id_rrv_dynamic_tdc.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                LogUtils.e("LIJIE", "setLoadMoreAction");
                // Requests only while the server reported more pages than the current one, e.g.
                // countPage 3 with page 3 shows no more.
                if (countPage > page) {
                    if (mAdapter != null) {
                        // 页码
                        int count = mAdapter.getItemCount();
                        // Derives the next page from the rows already shown, at 20 rows per page:
                        // 40 rows gives 40 / 20 = 2, so page 3 is requested.
                        int onePage = count / 20;
                        page = onePage + 1;
                        //需要做的网络请求
                        isRefresh = false;
                        initHttpData();
                    }
                } else {
                    id_rrv_dynamic_tdc.showNoMore();
                }
            }
        });
        // 下拉刷新
        id_rrv_dynamic_tdc.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("LIJIE", "post");
                // 网络数据加载
                id_rrv_dynamic_tdc.showSwipeRefresh();
                //需要做的网络请求
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
    }

    //--------------------//

    /**
     * -- 请求网络数据
     */
    private void initHttpData() {
        //需要网络请求填充的数据
        initTeachersAssessed();
    }

    /**
     * -- 获取收到的动态评论
     */
    private void initTeachersAssessed() {
        // Empty parameter map; the page number travels in the URL query string instead.
        HashMap map = new HashMap();
        Novate novate;
        String token = SharedPreferencesUtil.getToken(TeacherDynamicCommentActivity.this, true);
        // With a stored token the client also sends the headers from AppUtils.getHeader; without
        // one the request goes out without them.
        if (!TextUtils.isEmpty(token)) {
            novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(TeacherDynamicCommentActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build();
        } else {
            novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCache(false)
                    .addLog(false)
                    .build();
        }
        // Relative path resolved against RequestPath.SERVER_PATH; both callbacks update this
        // activity's views directly.
        novate.get("/v1/ucentor/messages/received?page=" + page, map, new BaseSubscriber<ResponseBody>(TeacherDynamicCommentActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Network errors are logged, the spinner is dismissed and an empty list shows the
                // blank page.
                LogUtils.e("--  动态评论---onError" + e);
                id_rrv_dynamic_tdc.dismissSwipeRefresh();
                if (mAdapter.getData().isEmpty()) {
                    id_utils_blank_page.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Decodes the body with the platform default charset; the expected shape is an
                    // object with data.pageCount and data.item.
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  动态评论---onNext" + result);
                    JSONObject jsonAll = new JSONObject(result);
                    JSONObject jsonData = jsonAll.getJSONObject("data");

                    // 总页码
                    countPage = jsonData.getInt("pageCount");
                    // 评论列表
                    JSONArray jsonItemData = jsonData.optJSONArray("item");
                    // 动态集合
                    mCommentsDatas = new ArrayList<>();

                    if (jsonItemData != null && jsonItemData.length() > 0) {
                        // 空白占位页
                        id_utils_blank_page.setVisibility(View.GONE);
                        // The placeholder is hidden whenever a page has rows, on load-more as well
                        // as refresh.
                        id_rrv_dynamic_tdc.setVisibility(View.VISIBLE);
                        for (int i = 0; i < jsonItemData.length(); i++) {
                            JSONObject jsonItem = jsonItemData.getJSONObject(i);
                            Dynamic dynamic = new Dynamic();

                            // 评论
                            dynamic.setContent(jsonItem.getString("content"));
                            // 评论时间
                            dynamic.setAdd_time(jsonItem.getString("add_time"));
                            // 评论人
                            dynamic.setUid(jsonItem.getString("uid"));
                            // 评论人信息
                            JSONObject jsonUser = jsonItem.getJSONObject("user");
                            // 评论人昵称
                            dynamic.setNickname(jsonUser.getString("nickname"));
                            dynamic.setAvatar(jsonUser.getString("avatar"));

                            // 动态信息
                            JSONObject jsonDynamicInfo = jsonItem.getJSONObject("dynamic_info");
                            // 动态ID
                            dynamic.setId(jsonDynamicInfo.getString("id"));
                            // 动态标题
                            dynamic.setTitle(jsonDynamicInfo.getString("title"));
                            // 动态类型
                            dynamic.setType(jsonDynamicInfo.getString("type"));
                            dynamic.setRes(jsonDynamicInfo.getString("res"));
                            dynamic.setAudio(jsonDynamicInfo.getString("audio"));
                            dynamic.setLove_num(jsonDynamicInfo.getString("love_num"));
                            dynamic.setCreate_time(jsonDynamicInfo.getString("create_time"));
                            dynamic.setDuration(jsonDynamicInfo.getString("duration"));
                            dynamic.setIs_del(jsonDynamicInfo.getString("is_del"));
                            dynamic.setIs_love(jsonDynamicInfo.getString("is_love"));
                            // dynamic_type=4 资讯动态
                            if (jsonDynamicInfo.getString("type").equals("4")) {
                                JSONObject jsonNews = jsonDynamicInfo.getJSONObject("news");
                                dynamic.setNews_ids(jsonNews.getString("id"));
                                dynamic.setNews_title(jsonNews.getString("title"));
                                dynamic.setNews_logo(jsonNews.getString("logo"));
                            }
                            // dynamic_type=3 活动动态
                            if (jsonDynamicInfo.getString("type").equals("3")) {
                                JSONObject jsonActivity = jsonDynamicInfo.getJSONObject("activity");
                                dynamic.setActivity_id(jsonActivity.getString("id"));
                                dynamic.setActivity_title(jsonActivity.getString("title"));
                                dynamic.setActivity_thumb(jsonActivity.getString("thumb"));
                            }
                            // dynamic_type=5 视频动态
                            if (jsonDynamicInfo.getString("type").equals("5")) {
                                JSONObject jsonVideo = jsonDynamicInfo.getJSONObject("video");
                                dynamic.setVideo_cover(jsonVideo.getString("cover"));
                                dynamic.setVideo_url(jsonVideo.getString("video"));
                            }
                            mCommentsDatas.add(dynamic);
                        }
                        // 判断刷新还是加载
                        if (isRefresh) {
                            // Clearing before adding makes a refresh replace the list instead of
                            // appending the first page to stale rows.
                            mAdapter.clear();
                            mAdapter.addAll(mCommentsDatas);
                            id_rrv_dynamic_tdc.dismissSwipeRefresh();
                        } else {
                            // On load-more the new rows go after the existing ones.
                            mAdapter.addAll(mCommentsDatas);
                        }
                    } else {
                        // An empty page clears the adapter and shows the blank page only on
                        // refresh; on load-more the earlier rows stay.
                        if (isRefresh) {
                            mAdapter.clear();
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        }
                        // Reached on an empty page in both modes, so load-more ends here too when
                        // the server returns no items.
                        id_rrv_dynamic_tdc.noMore();
                        id_rrv_dynamic_tdc.dismissSwipeRefresh();
                    }
                } catch (IOException | JSONException e) {
                    // Covers both reading the body and parsing it; unlike onError, the placeholder
                    // is shown even when the adapter still holds rows.
                    e.printStackTrace();
                    id_rrv_dynamic_tdc.dismissSwipeRefresh();
                    id_utils_blank_page.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
