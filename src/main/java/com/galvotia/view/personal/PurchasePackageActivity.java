/*
 * Lists the packages the user has bought, page by page, and shows a blank placeholder when a
 * refresh finds none. initConfigure wires pull-to-refresh, load-more and a posted first load; each
 * sets page and isRefresh and then calls initHttpData. initHttpData builds a fresh Novate client
 * for each request and sends it only when a token is stored. The response sets countPage, turns
 * each item into a Purchase with optional author info, and replaces or appends the adapter rows.
 * Only the response handler switches the visibility of the list and the placeholder.
 */
package com.galvotia.view.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.galvotia.view.personal.adapter.PurchasePackageAdapter;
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
 * <pre>
 *     desc   : 购买过的套餐
 * </pre>
 */
public class PurchasePackageActivity extends BaseActivity {

    @BindView(R.id.id_rrv_purchase_package)
    RefreshRecyclerView id_rrv_purchase_package;
    /**
     * Placeholder shown in place of the list when a refresh returns no items.
     */
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    /**
     * Replaced by a new list on each response, so it holds only the latest page's rows rather than
     * everything shown.
     */
    private List<Purchase> mDatas = new ArrayList<>();
    private PurchasePackageAdapter mAdapter;
    /**
     * Page number sent in the query string; reset to 1 on every refresh.
     */
    private int page = 1;
    /**
     * Total pages from the last response; load-more stops once this is not greater than page.
     */
    private int countPage;
    /**
     * Chooses whether the next response replaces the rows (true) or is appended to them (false).
     */
    private boolean isRefresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.id_ib_back_pp)
    public void initBack() {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_package;
    }

    @Override
    public void initView() {
        initConfigure();
    }

    // rv_recyclerView设置
    private void initConfigure() {
        mAdapter = new PurchasePackageAdapter(this);
        id_rrv_purchase_package.setSwipeRefreshColors(-34258, -34258, -34258);
        id_rrv_purchase_package.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_purchase_package.setAdapter(mAdapter);
        id_rrv_purchase_package.setRefreshAction(() -> {
            LogUtils.e("LIJIE", "setRefreshAction");
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        id_rrv_purchase_package.setLoadMoreAction(() -> {
            LogUtils.e("LIJIE", "setLoadMoreAction");
            // Compares against the page last requested, then derives the next one from the row
            // count at 20 rows per page, e.g. 20 rows loaded gives 20 / 20 + 1 = 2.
            if (countPage > page) {
                if (mAdapter != null) {
                    page = mAdapter.getItemCount() / 20 + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_purchase_package.showNoMore();
            }
        });
        // Runs after the view is attached; the null check covers bindings that were cleared before
        // the posted callback ran.
        id_rrv_purchase_package.post(() -> {
            LogUtils.e("LIJIE", "post");
            if (id_rrv_purchase_package != null) {
                id_rrv_purchase_package.showSwipeRefresh();
            }
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initHttpData() {
        // Without network a toast is shown and nothing else changes, so a spinner that is already
        // showing stays on.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this,
                    R.string.net_focus_err, getResources()
                            .getColor(R.color.toast_color_error));
            return;
        }

        Map<String, Object> parameters = new HashMap<>();
        // With no stored token no request is made and no feedback is given.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            // A new client is built on each call, so each request carries the header as it is at
            // that moment.
            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // Example: page 2 gives /v1/ucentor/orders/buy/1?page=2&group_id= followed by the
            // stored mechanism id.
            String url = "/v1/ucentor/orders/buy/"
                    + 1 + "?page=" + page + "&group_id=" + SharedPreferencesUtil.getMechanismId(this);
            novate.get(url, parameters, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  购买的套餐---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String json = new String(responseBody.bytes());
                        LogUtils.e("--  购买的套餐---onNext" + json);

                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject data = jsonObject.getJSONObject("data");

                        // getInt and getJSONObject throw when the key is missing; the catch only
                        // prints the trace, so the spinner is not dismissed.
                        countPage = data.getInt("pageCount");

                        // optJSONArray yields null for a missing or non-array item, and that case
                        // is handled the same as an empty page.
                        JSONArray item = data.optJSONArray("item");
                        if (item != null && item.length() > 0) {
                            id_utils_blank_page.setVisibility(View.GONE);
                            id_rrv_purchase_package.setVisibility(View.VISIBLE);

                            mDatas = new ArrayList<>();
                            for (int j = 0; j < item.length(); j++) {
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
                                JSONObject audithor = obj.optJSONObject("author");
                                if (audithor != null) {
                                    UserInfoEntity audithorInfo = new UserInfoEntity();
                                    audithorInfo.setUid(audithor.getString("id"));
                                    audithorInfo.setNickname(audithor.getString("nickname"));
                                    audithorInfo.setAvatar(audithor.getString("avatar"));
                                    entity.setUser(audithorInfo);
                                }
                                mDatas.add(entity);
                            }
                            // A refresh clears the old rows first and dismisses the spinner;
                            // load-more only appends.
                            if (isRefresh) {
                                mAdapter.clear();
                                mAdapter.addAll(mDatas);
                                id_rrv_purchase_package.dismissSwipeRefresh();
                            } else {
                                mAdapter.addAll(mDatas);
                            }
                        } else {
                            // An empty reply clears the list and swaps in the blank placeholder on
                            // refresh; on load-more the rows already shown stay.
                            if (isRefresh) {
                                mAdapter.clear();
                                id_rrv_purchase_package.setVisibility(View.GONE);
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                            // noMore and dismissSwipeRefresh run for both refresh and load-more
                            // whenever the page is empty.
                            id_rrv_purchase_package.noMore();
                            id_rrv_purchase_package.dismissSwipeRefresh();
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }
}
