/*
 * Lists the user's purchased videos in a RecyclerView that supports pull-to-refresh and load-more.
 * Each request fetches one page of orders for the stored mechanism id and maps every item, with
 * its optional author, into a Purchase. The shared isRefresh flag decides whether that page
 * replaces the adapter's content (refresh) or is appended to it (load more). The page and
 * countPage fields carry paging state between the list callbacks and the response handler. An
 * empty page swaps the list for the blank-page view.
 */
package com.galvotia.view.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.bean.UserInfoEntity;
import com.galvotia.view.personal.adapter.PurchaseVideoAdapter;
import com.galvotia.view.personal.bean.Purchase;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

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
 * 我的集训营, opened from the personal area's tile: the videos the user bought, page by page, with
 * their authors; a tapped one opens its detail (PurchaseVideoHolder).
 */
public class PurchaseVideoActivity extends BaseActivity {

    private RefreshRecyclerView id_rrv_purchase_video_pv;
    private View id_utils_blank_page;

    private PurchaseVideoAdapter mAdapter;
    /**
     * page is the 1-based page to request. countPage holds the pageCount of the latest response
     * and stays 0 until a response arrives, so a load-more before then only shows no more.
     */
    private int page = 1, countPage;
    /**
     * Set just before each request; the response handler reads it to choose between replacing and
     * appending.
     */
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_video;
    }

    @Override
    public void initView() {
        TextView id_tv_title_pv = findViewById(R.id.id_tv_title_pv);
        id_tv_title_pv.setText("我的集训营");
        findViewById(R.id.ib_back_pv).setOnClickListener(v -> onBackPressed());
        id_rrv_purchase_video_pv = findViewById(R.id.id_rrv_purchase_video_pv);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);

        mAdapter = new PurchaseVideoAdapter(this);
        id_rrv_purchase_video_pv.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_purchase_video_pv.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_purchase_video_pv.setAdapter(mAdapter);
        //下拉刷新
        id_rrv_purchase_video_pv.setRefreshAction(() -> {
            // A refresh always restarts from page 1 and replaces the list.
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        //加载更多
        id_rrv_purchase_video_pv.setLoadMoreAction(() -> {
            // The check uses the page requested last. Example: countPage 3, page 2, 40 items
            // loaded: the next page becomes 40 / 20 + 1 = 3. After that page arrives, 3 > 3 fails
            // and showNoMore runs. Because page is derived from the item count, a second trigger
            // before the response asks for the same page again rather than skipping one.
            if (countPage > page) {
                // 每页20条
                page = mAdapter.getItemCount() / 20 + 1;
                isRefresh = false;
                initHttpData();
            } else {
                id_rrv_purchase_video_pv.showNoMore();
            }
        });
        // post defers the first load until the view is attached and laid out, so the refresh
        // spinner can be shown. The load then runs exactly like a pull refresh.
        id_rrv_purchase_video_pv.post(() -> {
            if (id_rrv_purchase_video_pv != null) {
                id_rrv_purchase_video_pv.showSwipeRefresh();
            }
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * 购买的视频: the same orders as PurchasePackageActivity's (/v1/ucentor/orders/buy/1)
     */
    private void initHttpData() {
        // With no network or no stored token no request is made; only the offline case tells the
        // user.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // The page and the mechanism id (sent as group_id) travel in the query string; the
        // parameters map stays empty.
        String url = "/v1/ucentor/orders/buy/"
                + 1 + "?page=" + page + "&group_id=" + SharedPreferencesUtil.getMechanismId(this);
        novate.get(url, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  购买的视频---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Decodes the body with the platform charset, which is UTF-8 on Android.
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  购买的视频---onNext" + json);
                    JSONObject data = new JSONObject(json).getJSONObject("data");
                    // A missing data object or pageCount throws JSONException. The catch only
                    // prints it, so the list and countPage stay as they were.
                    countPage = data.getInt("pageCount");
                    JSONArray item = data.optJSONArray("item");
                    if (item != null && item.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrv_purchase_video_pv.setVisibility(View.VISIBLE);
                        List<Purchase> list = new ArrayList<>();
                        for (int j = 0; j < item.length(); j++) {
                            // Every key read with getString is required. A single missing key
                            // throws, and the whole page is dropped in the catch.
                            JSONObject obj = item.getJSONObject(j);
                            Purchase entity = new Purchase();
                            entity.setOrder_sn(obj.getString("order_sn"));
                            entity.setUid(obj.getString("uid"));
                            entity.setVideo_id(obj.getString("video_id"));
                            entity.setAuthor_id(obj.getString("author_id"));
                            entity.setTitle(obj.getString("title"));
                            entity.setCover(obj.getString("cover"));
                            entity.setPrice(obj.getString("price"));
                            entity.setStatus(obj.getString("status"));
                            entity.setReward_type(obj.getString("reward_type"));
                            entity.setCreate_time(obj.getString("create_time"));
                            // 作者信息
                            JSONObject author = obj.optJSONObject("author");
                            // author is optional; without it setUser is never called for this
                            // entry.
                            if (author != null) {
                                UserInfoEntity authorInfo = new UserInfoEntity();
                                // The author's "id" key is stored as the uid.
                                authorInfo.setUid(author.getString("id"));
                                authorInfo.setNickname(author.getString("nickname"));
                                authorInfo.setAvatar(author.getString("avatar"));
                                entity.setUser(authorInfo);
                            }
                            list.add(entity);
                        }
                        // A refresh replaces the content and stops the spinner; a load-more
                        // appends after the current items.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(list);
                            id_rrv_purchase_video_pv.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(list);
                        }
                    } else {
                        // An empty or absent item array clears the adapter, ends paging and shows
                        // the blank page instead of the list.
                        mAdapter.clear();
                        id_rrv_purchase_video_pv.noMore();
                        id_rrv_purchase_video_pv.dismissSwipeRefresh();
                        id_rrv_purchase_video_pv.setVisibility(View.GONE);
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
