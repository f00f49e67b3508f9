/*
 * Shows the signed-in user's batch payment records in a paged pull-to-refresh list, with a blank
 * page when the server returns none. initView wires the back button and calls initConfigure, which
 * builds the adapter, the refresh and load-more actions, and a first refresh posted to the list.
 * Every load goes through initMyBatch, which GETs one page and, in onNext, turns its JSON objects
 * into MyBatchBean items that either replace the list or are appended to it. The fields isRefresh,
 * page and countPage carry state from the actions to the response callbacks, so each action sets
 * them before it starts a request.
 */
package com.galvotia.view.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.view.personal.adapter.MyBatchListAdapter;
import com.galvotia.view.personal.bean.MyBatchBean;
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
 * 我的分批列表
 */

public class MyBatchListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_iv_back_mbl)
    ImageView id_iv_back_mbl;
    @BindView(R.id.id_rrv_my_batch)
    RefreshRecyclerView id_rrv_my_batch;     // 我的分批列表
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;           // 空白页面

    /**
     * True when the pending response should replace the list, false when it should be appended;
     * read by both callbacks.
     */
    private boolean isRefresh;
    private MyBatchListAdapter mAdapter;
    /**
     * One-based page number sent in the request path.
     */
    private int page = 1;
    /**
     * The server's last_page from the latest successful response; it stays 0 until one arrives, so
     * load-more shows no more before that.
     */
    private int countPage;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_batch_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // 返回键
        id_iv_back_mbl.setOnClickListener(this);
        initConfigure();
    }

    private void initConfigure() {
        mAdapter = new MyBatchListAdapter(MyBatchListActivity.this);
        // The same colour is used for all three spinner colours.
        id_rrv_my_batch.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_my_batch.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_my_batch.setAdapter(mAdapter);
        //刷新方法
        id_rrv_my_batch.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
        //加载更多
        id_rrv_my_batch.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // With countPage 3, page 2 requests another page; at page 3 the list shows it has
                // no more.
                if (countPage > page) {
                    if (mAdapter != null) {
                        // The next page comes from the loaded item count: 40 items give 40 / 20 +
                        // 1 = 3, so 20 must match the rows the server sends per page.
                        page = (mAdapter.getItemCount() / 20) + 1;  //根据页面进行设置每页展示条数
                        isRefresh = false;
                        initHttpData();
                    }
                }else {
                    id_rrv_my_batch.showNoMore();
                }

            }
        });
        // Posting runs the first load on the UI thread after initView returns, with the spinner
        // shown as for a manual refresh.
        id_rrv_my_batch.post(new Runnable() {
            @Override
            public void run() {
                id_rrv_my_batch.showSwipeRefresh();
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });

    }


    /**
     * Single entry point used by refresh, load-more and the first load.
     */
    private void initHttpData() {
        initMyBatch();
    }

    // 我的分批列表
    private void initMyBatch() {
        // 检查网络
        if (!NetStatusUtil.getStatus(this)) {
            // The bound field is cleared on unbind, so it is checked before use.
            if (id_rrv_my_batch != null) {
                id_rrv_my_batch.dismissSwipeRefresh();
            }
            return;
        }
        HashMap<String, Object> parameters = new HashMap<>();
        // Without a stored token no request is sent and the list is left as it is.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/api/api/payment/batch/loggor?page=" + page, parameters, new BaseSubscriber<ResponseBody>(this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  我的分批列表---onError" + e);
                            if (id_rrv_my_batch != null) {
                                // A failed request turns off load-more; only a failed refresh
                                // empties the list.
                                if (isRefresh) {
                                    mAdapter.clear();
                                }
                                id_rrv_my_batch.noMore();
                                id_rrv_my_batch.dismissSwipeRefresh();
                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // Reads the whole body into a string with the platform default
                                // charset.
                                String rspuson = new String(responseBody.bytes());
                                LogUtils.e("--  我的分批列表---onNext" + rspuson);
                                JSONObject json = new JSONObject(rspuson);
                                // Any code other than 200 ends the load as a failed request
                                // does.
                                if (json.getInt("code") == 200) {
                                    JSONObject dataJson = json.getJSONObject("data");
                                    // A missing data object or last_page throws JSONException,
                                    // caught below, so the list is not touched for that response.
                                    countPage = dataJson.getInt("last_page");
                                    JSONArray mArray = dataJson.optJSONArray("data");
                                    // A missing or non-array data field gives null, handled the
                                    // same as an empty page.
                                    if (mArray != null && mArray.length() > 0) {

                                        id_utils_blank_page.setVisibility(View.GONE);
                                        id_rrv_my_batch.setVisibility(View.VISIBLE);

                                        List<MyBatchBean> mDatas = new ArrayList<>();
                                        MyBatchBean batch;
                                        for (int i = 0; i < mArray.length(); i++) {
                                            JSONObject object = mArray.getJSONObject(i);
                                            batch = new MyBatchBean();
                                            // Each key here is read with getString, so one missing
                                            // key stops parsing the whole page through the catch
                                            // below.
                                            batch.setOrder_sn(object.getString("order_sn"));
                                            batch.setType(object.getString("type"));
                                            batch.setProduct_id(object.getString("product_id"));
                                            batch.setPrice(object.getString("price"));
                                            batch.setTitle(object.getString("title"));
                                            batch.setCreated_at(object.getString("created_at"));
                                            batch.setBatch_at(object.getString("batch_at"));
                                            batch.setStatus(object.getString("status"));
                                            batch.setSpare_price(object.getString("spare_price"));
                                            batch.setFinally_day(object.getString("finally_day"));
                                            batch.setProduct_type(object.getString("product_type"));
                                            batch.setIsset_batch_at(object.getString("isset_batch_at"));

                                            // config is optional; when absent or empty the two
                                            // service fields stay unset.
                                            JSONObject objectConfig = object.optJSONObject("config");
                                            if (objectConfig != null && objectConfig.length() > 0) {
                                                batch.setService_wechat(objectConfig.getString("service_wechat"));
                                                batch.setService_mobile(objectConfig.getString("service_mobile"));
                                            }

                                            mDatas.add(batch);
                                        }
                                        // A refresh replaces the list and stops the spinner; a
                                        // load-more only appends.
                                        if (isRefresh) {
                                            mAdapter.clear();
                                            mAdapter.addAll(mDatas);
                                            id_rrv_my_batch.dismissSwipeRefresh();
                                        } else {
                                            mAdapter.addAll(mDatas);
                                        }

                                    } else {
                                        // An empty page clears the list and shows the blank page,
                                        // for a refresh and a load-more alike.
                                        mAdapter.clear();
                                        id_rrv_my_batch.noMore();
                                        id_rrv_my_batch.dismissSwipeRefresh();
                                        id_rrv_my_batch.setVisibility(View.GONE);
                                        id_utils_blank_page.setVisibility(View.VISIBLE);
                                    }


                                } else {
                                    if (isRefresh) {
                                        mAdapter.clear();
                                    }
                                    id_rrv_my_batch.noMore();
                                    id_rrv_my_batch.dismissSwipeRefresh();
                                }


                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener.
        switch (view.getId()) {
            case R.id.id_iv_back_mbl:
                onBackPressed();
                break;
            default:
                break;
        }

    }
}
