/*
 * Lists messages of one type for one mechanism in a refreshable RecyclerView, fetching them page
 * by page from the server. The intent supplies the mechanism id and a type code, and that code
 * picks both the adapter and the request path. The refresh action, the load-more action and a
 * posted first load all set the shared page and isRefresh fields before calling initHttpData. The
 * response handler then reads isRefresh to decide whether to replace or append the items.
 * countPage comes from each response and decides whether load-more fetches again or shows the
 * no-more footer.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.DensityUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.adapter.AdministratorsNewsAdapter;
import com.galvotia.view.find.adapter.OrderNewsAdapter;
import com.galvotia.view.find.adapter.ProfitNewsAdapter;
import com.galvotia.view.find.bean.MechanismMessages;
import com.galvotia.view.news.adapter.InteractiveNewsAdapter;
import com.galvotia.view.news.bean.InteractiveNews;
import com.google.gson.Gson;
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
 * Paged list of one type of messages (order by default) for one mechanism, with pull-to-refresh
 * and load-more.
 */
public class MechanismOrderNewsActivity extends BaseActivity{
    @BindView(R.id.ib_back_mon)
    ImageButton ib_back_mon;
    @BindView(R.id.id_rrv_messages_mon)
    RefreshRecyclerView id_rrv_messages_mon;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    private Intent intent;
    /**
     * True while the current request is a refresh of page 1 rather than a load-more; the response
     * handler reads it to replace items instead of appending them.
     */
    private boolean isRefresh;
    /**
     * page is the page to request next; countPage is the pageCount from the last response, and it
     * stays 0 until a response arrives.
     */
    private int page = 1, countPage;
    /**
     * Rebuilt on every response, so it holds only the most recent page.
     */
    private List<Object> mMessagesDatas;
    private RecyclerAdapter mAdapter;
    private String mMechanismId;
    private int mType; // 消息类型: 1 订单 2 收益 3 通知 5 互动

    @Override
    public int getLayoutId(){
        return R.layout.activity_mechanism_order_news;
    }

    @Override
    public void initView(){
        initIntent();
        initConfigure();
    }

    private void initIntent(){
        intent = getIntent();
        mMechanismId = intent.getStringExtra("mechanisms_id");
        // Defaults to 1 when the extra is absent, which selects the order adapter.
        mType = intent.getIntExtra("type", 1);
    }

    @OnClick({R.id.ib_back_mon})
    public void initBack(){
        onBackPressed();
    }

    /*
     * 配置刷新
     * */
    private void initConfigure(){
        // A 15dp strip in the background color, used as the list header to leave a gap above the
        // first item.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 15));
        final LinearLayout mLlHeader = new LinearLayout(this);
        mLlHeader.setLayoutParams(layoutParams);
        mLlHeader.setBackgroundColor(getResources().getColor(R.color.background_new));

        // Type 2 uses the profit adapter, 3 the administrators adapter and 5 the interactive
        // adapter; any other value, including the default 1, uses the order adapter. Parsing in
        // initMessages must match this choice, because only type 5 items become InteractiveNews.
        mAdapter = mType == 2 ? new ProfitNewsAdapter(this) : mType == 3 ? new AdministratorsNewsAdapter(this)
                : mType == 5 ? new InteractiveNewsAdapter(this) : new OrderNewsAdapter(this);
        mAdapter.setHeader(mLlHeader);
        id_rrv_messages_mon.setSwipeRefreshColors(Color.parseColor("#ff7a2e"), Color.parseColor("#ff7a2e"), Color.parseColor("#ff7a2e"));
        id_rrv_messages_mon.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_messages_mon.setAdapter(mAdapter);
        id_rrv_messages_mon.setRefreshAction(new Action(){
            @Override
            public void onAction(){
                LogUtils.e("LIJIE", "setRefreshAction");
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
        id_rrv_messages_mon.setLoadMoreAction(new Action(){
            @Override
            public void onAction(){
                LogUtils.e("LIJIE", "setLoadMoreAction");
                // Fetches only while the server reported more pages than the current one; while
                // countPage is still 0 it goes straight to the no-more footer.
                if (countPage > page) {
                    if (mAdapter != null) {
                        // Derives the next page from the item count, assuming 20 items per page.
                        // For example, a count of 40 gives 40 / 20 + 1 = 3, and any count from 40
                        // to 59 gives the same result.
                        page = mAdapter.getItemCount() / 20 + 1;
                        isRefresh = false;
                        initHttpData();
                    }
                } else {
                    id_rrv_messages_mon.showNoMore();
                }
            }
        });
        // Starts the first load from the view's message queue, not inline, and shows the spinner
        // as if the user had pulled to refresh.
        id_rrv_messages_mon.post(new Runnable(){
            @Override
            public void run(){
                LogUtils.e("LIJIE", "post");
                id_rrv_messages_mon.showSwipeRefresh();
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
    }

    /*
     * 请求数据
     * */
    private void initHttpData(){
        initMessages();
    }

    /*
     * 消息
     * */
    private void initMessages(){
        HashMap<String, Object> paramsMap = new HashMap<>();
        // GET /v1/messages/list/{mechanism}/type/{type}?page={page}; the page travels in the query
        // string and the parameter map stays empty.
        new Novate.Builder(this).addParameters(paramsMap).baseUrl(RequestPath.SERVER_PATH).addHeader(AppUtils.getHeader(this)).addCache(false).addLog(false).build().get("/v1/messages/list/" + mMechanismId + "/type/" + mType + "?page=" + page, paramsMap, new BaseSubscriber<ResponseBody>(this){
            @Override
            public void onError(com.tamic.novate.Throwable e){
                LogUtils.e("--  订购消息---onError" + e);
                ToastUtil.showCustomToast(MechanismOrderNewsActivity.this, e.getMessage(), getResources().getColor(R.color.toast_color_error));
                id_rrv_messages_mon.dismissSwipeRefresh();
                // A failed load-more shows the no-more footer, while a failed refresh only stops
                // the spinner and keeps the current list.
                if (!isRefresh) {
                    id_rrv_messages_mon.showNoMore();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody){
                try {
                    String jsonStr = new String(responseBody.bytes());
                    LogUtils.e("--  订购消息---onNext" + jsonStr);
                    JSONObject dataObj = new JSONObject(jsonStr);
                    mMessagesDatas = new ArrayList<>();
                    JSONObject data = dataObj.getJSONObject("data");
                    // getInt throws if pageCount is missing, so the adapter is left unchanged.
                    countPage = data.getInt("pageCount");
                    JSONArray jsonArrayList = data.optJSONArray("item");
                    if (jsonArrayList != null && jsonArrayList.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrv_messages_mon.setVisibility(View.VISIBLE);
                        for (int i = 0; i < jsonArrayList.length(); i++) {
                            JSONObject jsonObject = jsonArrayList.getJSONObject(i);
                            // Type 5 items are mapped whole by Gson. Other types copy four fields:
                            // information_id and price are required, and content and created_at
                            // fall back to empty strings.
                            if (mType == 5) { // 互动消息
                                mMessagesDatas.add(new Gson().fromJson(jsonObject.toString(), InteractiveNews.class));
                                continue;
                            }
                            MechanismMessages messages = new MechanismMessages();
                            messages.setInformation_id(jsonObject.getString("information_id"));
                            messages.setPrice(jsonObject.getString("price"));
                            messages.setContent(jsonObject.optString("content"));
                            messages.setCreated_at(jsonObject.optString("created_at"));
                            mMessagesDatas.add(messages);
                        }
                        // A refresh replaces the list and stops the spinner; a load-more appends
                        // the new page after the existing items.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mMessagesDatas);
                            id_rrv_messages_mon.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mMessagesDatas);
                        }
                    } else {
                        // An empty page clears the list and shows the blank page on refresh; on
                        // load-more the existing items stay.
                        if (isRefresh) {
                            mAdapter.clear();
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        }
                        // Marks the end of paging after an empty page, whether a refresh or a
                        // load-more fetched it.
                        id_rrv_messages_mon.noMore();
                        id_rrv_messages_mon.dismissSwipeRefresh();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
