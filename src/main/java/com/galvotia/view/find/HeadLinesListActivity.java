/*
 * Shows an organisation's headline list, filtered by a two-level tag bar, with pull-to-refresh,
 * paging and sharing. initView first configures the lists, whose posted callback starts the first
 * page load, then fetches the tags; once tags arrive, initHeadTagItem wires tag clicks that set
 * mTagId, reset page to 1 and reload. Every load goes through initHeadlineList, which reads the
 * shared fields mTagId, page and isRefresh to build the request and to decide whether the returned
 * items replace or extend the adapter. The share button passes the "head_line" key to
 * AppUtils.getAuthMember, and the observer registered in initView on that same key builds the
 * share content and shows the dialog.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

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
import com.galvotia.view.find.adapter.AllHeadTagAdapter;
import com.galvotia.view.find.adapter.HeadLinesListAdapter;
import com.galvotia.view.find.adapter.HeadTagAdapter;
import com.galvotia.view.find.bean.AllTasksTag;
import com.galvotia.view.find.bean.HeadLinesList;
import com.galvotia.view.find.bean.TasksTag;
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

public class HeadLinesListActivity extends BaseActivity {

    @BindView(R.id.rl_headlines_list) RefreshRecyclerView rl_headlines_list; //刷新列表
    @BindView(R.id.id_rv_head_tag_hl) RecyclerView id_rv_head_tag_hl; //头部标签RecyclerView
    @BindView(R.id.id_rv_head_tag_rl) RecyclerView id_rv_head_tag_rl; //子标签RecyclerView
    @BindView(R.id.id_utils_blank_page_hll) View id_utils_blank_page_hll; //空白页
    @BindView(R.id.id_fl_head_line) FrameLayout id_fl_head_line; //列表容器

    private UMWeb web; //分享内容
    private String sinaUrl; //微博分享

    private List<AllTasksTag> mTasksTagDatas; //头部标签数据源
    private AllHeadTagAdapter allHeadTagAdapter; //头部标签
    /**
     * Empty string means no tag filter: it is sent as an empty tag_id value.
     */
    String mTagId; //标签id

    HeadTagAdapter headTagAdapter;

    /**
     * True makes the next successful load replace the adapter contents; false makes it append.
     */
    private boolean isRefresh;//判断是否刷新
    private List<HeadLinesList> mDatas; // 数据源
    private HeadLinesListAdapter mAdapter; //适配器
    private String mHeadStyle; // 列表样式
    /**
     * One-based page number that is sent with each request.
     */
    private int page = 1; //开始请求（当前）页
    /**
     * Overwritten from pageCount on each successful load; load-more only asks for another page
     * while this exceeds page.
     */
    private int countPage;//总页数

    @Override
    public int getLayoutId() {
        return R.layout.activity_head_lines_list;
    }

    @Override
    public void initView() {
        // Must be set before any load, because initHeadlineList concatenates it into the URL and a
        // null would be sent as the text "null".
        mTagId = "";
        // Layout managers and the list adapter are set up before the tag request, so the tag
        // callback can attach its adapter to a ready RecyclerView.
        initConfigure();
        initHeadTag();

        //分享
        LiveEventBus.get("head_line").observe(this, o -> {
            // The share content is rebuilt on each event, so the dialog always uses the current
            // organisation name and logo.
            setShareContent();
            new ShareDialog(
                    this, this, "default",
                    web, sinaUrl, SharedPreferencesUtil.getMechanismsLogo(HeadLinesListActivity.this))
                    .builder().show();
        });
    }

    //返回
    @OnClick(R.id.id_ib_back_hll)
    public void initBack() {
        onBackPressed();
    }

    //分享
    @OnClick(R.id.id_ib_share_hl)
    public void initShare() {
        AppUtils.getAuthMember(this, "head_line");
    }

    //分享内容
    private void setShareContent() {
        // The Weibo text has the form "#<organisation name>#头条列表<url>", while other platforms get
        // the UMWeb card built below.
        String url = AppUtils.getShareHomePage(this, "group/news-list?group_id=", "&share=");
        sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "#头条列表" + url;
        web = new UMWeb(url);
        web.setTitle("头条列表"); //标题
        UMImage thumb =  new UMImage(this, SharedPreferencesUtil.getMechanismsLogo(this));
        web.setThumb(thumb);  //缩略图
        web.setDescription("邀您订阅");//描述
    }

    //获取头部标签
    private void initHeadTag() {
        Map<String, Object> paramsMap = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(paramsMap)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // The tag request is keyed by the stored mechanism id.
        String url = "/v1/tasks/tag/" + SharedPreferencesUtil.getMechanismId(this) + "?type=2";
        novate.get(url, paramsMap, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("-- " + " 获取头条标签" + "---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("-- " + " 获取头条标签" + "---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray array = jsonObject.optJSONArray("data");
                    // The list is rebuilt on each response and always starts with a synthetic "全部"
                    // entry whose id is "all", so that position clears the filter.
                    mTasksTagDatas = new ArrayList<>();
                    AllTasksTag allTasksTag0 = new AllTasksTag();
                    allTasksTag0.setId("all"); //头部标签id
                    allTasksTag0.setName("全部"); //头部标签名
                    mTasksTagDatas.add(allTasksTag0);
                    if (null != array && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            AllTasksTag allTasksTag = new AllTasksTag();
                            allTasksTag.setId(object.getString("id")); //头部标签id
                            allTasksTag.setName(object.getString("name")); //头部标签名
                            List<TasksTag> tasksTagInItem = new ArrayList<>();
                            JSONArray arrayInItem = object.optJSONArray("childTag");
                            // Only parents that have child tags get a sub-list, and its first "全部"
                            // entry carries the parent's own id, so choosing it filters by the
                            // parent tag.
                            if (null != arrayInItem && arrayInItem.length() > 0) {
                                TasksTag tasksTag = new TasksTag();
                                tasksTag.setId(object.getString("id")); //子标签id
                                tasksTag.setName("全部"); //子标签名
                                tasksTagInItem.add(tasksTag);
                                for (int j = 0; j < arrayInItem.length(); j++) {
                                    TasksTag tasksTagInItem2 = new TasksTag();
                                    JSONObject objectInItem = arrayInItem.getJSONObject(j);
                                    tasksTagInItem2.setId(objectInItem.getString("id")); //子标签id
                                    tasksTagInItem2.setName(objectInItem.getString("name")); //子标签名
                                    tasksTagInItem.add(tasksTagInItem2);
                                }
                                allTasksTag.setData(tasksTagInItem);
                            }
                            // Parents without children are added with no data set, which
                            // initHeadTagItem treats as having no sub-row.
                            mTasksTagDatas.add(allTasksTag);
                        }
                    }
                    allHeadTagAdapter = new AllHeadTagAdapter(HeadLinesListActivity.this, mTasksTagDatas);
                    id_rv_head_tag_hl.setAdapter(allHeadTagAdapter);
                    // The click handler is attached only here, because it needs allHeadTagAdapter
                    // and mTasksTagDatas to exist.
                    initHeadTagItem();
                } catch (IOException | JSONException ie) {
                    ie.printStackTrace();
                }
            }
        });

    }

    //获取头部标签数据后 对TagItem进行操作
    private void initHeadTagItem() {
        allHeadTagAdapter.setOnItemClickListener((view1, position) -> {
            allHeadTagAdapter.clearSelection(position);
            allHeadTagAdapter.notifyDataSetChanged();

            // The match is by name, so any parent named "全部" clears the filter; for example, the
            // synthetic first entry sets mTagId to "" instead of "all".
            if (mTasksTagDatas.get(position).getName().equals("全部")) {
                mTagId = "";
            } else {
                mTagId = mTasksTagDatas.get(position).getId();
            }
            // Any parent with child tags shows the sub-tag row and pads the list container by
            // widget_size_127; otherwise the row is hidden and the padding is widget_size_80.
            List<TasksTag> data = mTasksTagDatas.get(position).getData();
            if(data != null && data.size() > 0) {
                id_fl_head_line.setPadding(0, (int) getResources().getDimension(R.dimen.widget_size_127), 0, 0);
                id_rv_head_tag_rl.setVisibility(View.VISIBLE);
                // A new sub-tag adapter is created on each parent click, so a sub-tag selection
                // does not carry over to another parent.
                headTagAdapter = new HeadTagAdapter(this, data);
                id_rv_head_tag_rl.setAdapter(headTagAdapter);
                headTagAdapter.setOnItemClickListener(new HeadTagAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        headTagAdapter.clearSelection(i);
                        headTagAdapter.notifyDataSetChanged();
                        // For the leading "全部" sub-entry this is the parent's id, so the list
                        // returns to the parent-level filter.
                        mTagId = data.get(i).getId();
                        // 切换标签后从第一页重新加载
                        isRefresh = true;
                        page = 1;
                        initHeadlineList();
                    }
                });
            } else {
                id_fl_head_line.setPadding(0, (int) getResources().getDimension(R.dimen.widget_size_80), 0, 0);
                id_rv_head_tag_rl.setVisibility(View.GONE);
            }
            // A parent click always shows the spinner and reloads page 1, even when the same tag
            // is clicked again.
            rl_headlines_list.showSwipeRefresh();
            // 切换标签后从第一页重新加载
            isRefresh = true;
            page = 1;
            initHeadlineList();
        });
    }

    //Configure
    private void initConfigure() {
        //头条标签item标签
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_rv_head_tag_hl.setLayoutManager(linearLayoutManager);

        //子标签item标签
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_rv_head_tag_rl.setLayoutManager(linearLayoutManager2);

        mAdapter = new HeadLinesListAdapter(this);
        rl_headlines_list.setSwipeRefreshColors(-34258, -34258, -34258);
        rl_headlines_list.setLayoutManager(new LinearLayoutManager(this));
        rl_headlines_list.setAdapter(mAdapter);
        // Pull-to-refresh restarts from page 1 and replaces the list.
        rl_headlines_list.setRefreshAction(() -> {
            LogUtils.e("LIJIE", "setRefreshAction");
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        rl_headlines_list.setLoadMoreAction(() -> {
            LogUtils.e("LIJIE", "setLoadMoreAction");
            // The next page number comes from the item count, assuming 20 items per page; for
            // example, 45 loaded items give 45 / 20 + 1 = 3.
            if (countPage > page) {
                if (mAdapter != null) {
                    page = (mAdapter.getItemCount() / 20) + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                rl_headlines_list.showNoMore();
            }
        });
        // The posted runnable runs on the UI thread once the view is attached, so the spinner can
        // show before the first load.
        rl_headlines_list.post(() -> {
            LogUtils.e("LIJIE", "post");
            rl_headlines_list.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    //执行HTTP请求
    private void initHttpData() {
        initHeadlineList();
    }

    //机构头条列表
    final void initHeadlineList() {
        // When offline, the spinner is dismissed and no request is made, so nothing on screen
        // changes.
        if (!NetStatusUtil.getStatus(this)) {
            if (rl_headlines_list != null) {
                rl_headlines_list.dismissSwipeRefresh();
            }
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(paramsMap)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .build();
        // Tag and page travel in the query string; paramsMap stays empty.
        String path = "/v2/mechanisms/headline-list/" + SharedPreferencesUtil.getMechanismId(this) + "?tag_id=" + mTagId + "&page=" + page;

        novate.get(path, paramsMap, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("-- " + " 机构头条列表" + "---onError" + e);
                if (rl_headlines_list != null) {
                    rl_headlines_list.dismissSwipeRefresh();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("-- " + " 机构头条列表" + "---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject jsonObject_L = jsonObject.getJSONObject("data");
                    // Both values are overwritten on every response, and the style is copied into
                    // each item so that every row carries the list style.
                    countPage = jsonObject_L.getInt("pageCount");
                    mHeadStyle = jsonObject_L.getString("list_style");

                    JSONArray jsonArray = jsonObject_L.getJSONArray("item");
                    if (null != jsonArray && jsonArray.length() > 0) {
                        mDatas = new ArrayList<>();
                        id_utils_blank_page_hll.setVisibility(View.GONE);
                        rl_headlines_list.setVisibility(View.VISIBLE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            HeadLinesList headLines = new HeadLinesList();
                            headLines.setId(jsonObject1.getString("id")); //id
                            headLines.setTitle(jsonObject1.getString("title")); //标题
                            headLines.setLogo(jsonObject1.getString("logo")); //图片
                            headLines.setType(jsonObject1.getString("type")); //类型
                            headLines.setUnifie_id(jsonObject1.getString("unifie_id")); //关联id
                            headLines.setCreate_time(jsonObject1.getString("create_time")); //时间
                            headLines.setHead_style(mHeadStyle); //列表头条样式
                            mDatas.add(headLines);
                        }
                        // A refresh clears the adapter, then adds the items and ends the spinner;
                        // load-more only appends.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mDatas);
                            rl_headlines_list.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mDatas);
                        }
                    } else {
                        // An empty item array clears the adapter, marks the end of data and shows
                        // the blank page.
                        mAdapter.clear();
                        rl_headlines_list.noMore();
                        rl_headlines_list.dismissSwipeRefresh();
                        id_utils_blank_page_hll.setVisibility(View.VISIBLE);
                    }
                } catch (IOException | JSONException ie) {
                    ie.printStackTrace();
                }
            }
        });
    }

    /**分享*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the result of the platform screen it opened to finish its share
        // callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the share SDK drop what it holds for this activity once the activity is destroyed.
        UMShareAPI.get(this).release();
    }

}
