/*
 * Shows the user's shipping addresses in a paged, pull-to-refresh list loaded from the server, and
 * opens the add-address screen on request. initView registers for events, reads the launch mode
 * from the intent, then sets up the list, whose first load is posted to run once the view is
 * ready. A refresh, a load-more and an incoming ShoppingAddressEvent each set page and isRefresh
 * before calling initHttpData, and the response callback reads those same fields to decide whether
 * to replace or append adapter rows. In type 2 the preselected row is the one whose id matches the
 * passed address id; otherwise it is the default address.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.os.Bundle;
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
import com.galvotia.util.event.ShoppingAddressEvent;
import com.galvotia.util.event.ShoppingAddressEvent1;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.ShippingAddressAdapter;
import com.galvotia.view.personal.bean.ShoppingAddress;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingAddressActivity extends BaseActivity {

    @BindView(R.id.id_rrl_shipping_address_sa)
    RefreshRecyclerView id_rrl_shipping_address_sa;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    /**
     * Holds only the rows parsed from the most recent non-empty response, not every loaded page;
     * onBackPressed checks its size.
     */
    private List<ShoppingAddress> mData;
    private ShippingAddressAdapter mAdapter;
    /**
     * One-based page number sent with the next request.
     */
    private int page = 1;
    private int limit = 20;
    /**
     * Copied from last_page in each response; load-more only fetches while this exceeds page.
     */
    private int countPage;
    /**
     * True makes the next response replace the adapter contents; false makes it append.
     */
    private boolean isRefresh;

    /**
     * type 2: choosing an address; the current choice comes in as "address_id"
     */
    private int mType;
    private String mSelectAddressId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_address;
    }

    @Override
    public void initView() {
        // Paired with unregister in onDestroy; without it ShoppingAddressEvent would never trigger
        // a reload.
        EventBus.getDefault().register(this);
        
        // Must run before initConfigure because the adapter is built with mType.
        initIntent();
        initConfigure();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent; only the value 2 changes behaviour in this
        // class.
        mType = intent.getIntExtra("type", 0);
        if (mType == 2) {
            mSelectAddressId = intent.getStringExtra("address_id");
        }
    }

    @OnClick(R.id.id_ib_back_sa)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_tv_add_address_sa)
    public void initAddAddress() {
        Intent intent = new Intent(ShoppingAddressActivity.this, ShoppingAddressDetailsActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    private void initConfigure() {
        mAdapter = new ShippingAddressAdapter(ShoppingAddressActivity.this, mType);

        id_rrl_shipping_address_sa.setSwipeRefreshColors(-34258, -34258, -34258);
        id_rrl_shipping_address_sa.setLayoutManager(new LinearLayoutManager(ShoppingAddressActivity.this));
        id_rrl_shipping_address_sa.setAdapter(mAdapter);

        // Pull-to-refresh always restarts from the first page.
        id_rrl_shipping_address_sa.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        id_rrl_shipping_address_sa.setLoadMoreAction(() -> {
            if (countPage > page) {
                if (mAdapter != null) {
                    // The page is derived from the rows already shown: 40 rows with limit 20 gives
                    // page 3, and 25 rows gives page 2.
                    page = (mAdapter.getItemCount() / limit) + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrl_shipping_address_sa.showNoMore();
            }
        });

        // Posted so the spinner and first fetch happen after the list view has been laid out.
        id_rrl_shipping_address_sa.post(() -> {
            id_rrl_shipping_address_sa.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initHttpData() {
        initAddressList();
    }

    private void initAddressList() {
        // With no network nothing is requested and the spinner is dismissed.
        if (!NetStatusUtil.getStatus(ShoppingAddressActivity.this)) {
            id_rrl_shipping_address_sa.dismissSwipeRefresh();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // A new client is built on each call, with caching and logging off and headers taken from
        // AppUtils.
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(ShoppingAddressActivity.this))
                .addCache(false)
                .addLog(false)
                .build();
        // Paging is sent in the query string, so the parameter map stays empty.
        novate.get("/api/api/good/addr/list?limit=" + limit + "&page=" + page, map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "收货地址列表onError－－－");
                id_rrl_shipping_address_sa.dismissSwipeRefresh();
                // Only a 404 is treated as "no addresses"; other errors leave the list as it was.
                if (e.getCode() == 404) {
                    mAdapter.clear();
                    id_rrl_shipping_address_sa.noMore();
                    id_utils_blank_page.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String data = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 收货地址列表－－－" + data);
                    JSONObject object = new JSONObject(data).getJSONObject("data");
                    // Read before the rows so load-more sees the new page count even when the list
                    // is empty.
                    countPage = object.getInt("last_page");
                    mData = new ArrayList<>();
                    JSONArray array = object.getJSONArray("data");
                    if (array.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrl_shipping_address_sa.setVisibility(View.VISIBLE);

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            ShoppingAddress address = new ShoppingAddress();
                            address.setId(json.getString("id"));
                            address.setProv_id(json.getString("prov_id"));
                            address.setCity_id(json.getString("city_id"));
                            address.setArea_id(json.getString("area_id"));
                            address.setName(json.getString("name"));
                            address.setMobile(json.getString("mobile"));
                            address.setRemark(json.getString("remark"));
                            address.setIs_default(json.getInt("is_default"));

                            // In type 2 selection follows the passed address id; otherwise the row
                            // flagged is_default 1 is selected.
                            if (mType == 2) {
                                if (json.getString("id").equals(mSelectAddressId)) {
                                    address.setIs_select(true);
                                } else {
                                    address.setIs_select(false);
                                }
                            } else {
                                if (json.getInt("is_default") == 1) {
                                    address.setIs_select(true);
                                } else {
                                    address.setIs_select(false);
                                }
                            }

                            // Each row must carry prov, city and area objects with a name; if any
                            // is missing a JSONException ends the parse and no rows from this
                            // response reach the adapter.
                            address.setProv_name(json.getJSONObject("prov").getString("name"));
                            address.setCity_name(json.getJSONObject("city").getString("name"));
                            address.setArea_name(json.getJSONObject("area").getString("name"));
                            mData.add(address);
                        }

                        // The spinner is dismissed on the refresh path only; an appended page
                        // leaves it as is.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mData);
                            id_rrl_shipping_address_sa.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mData);
                        }
                    } else {
                        // An empty page during a refresh shows the blank page; an empty load-more
                        // page only marks the list as finished.
                        if (isRefresh) {
                            mAdapter.clear();
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        }
                        id_rrl_shipping_address_sa.noMore();
                        id_rrl_shipping_address_sa.dismissSwipeRefresh();
                    }

                } catch (JSONException | IOException e) {
                    // On a read or parse failure the adapter, blank page and spinner are left as
                    // they were.
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shoppingAddressEvent(ShoppingAddressEvent event) {
        int type = event.getType();
        // Types 0, 1 and 2 reload from page 1 with the spinner shown; any other type is ignored.
        if (type == 0 || type == 1|| type ==2) {
            id_rrl_shipping_address_sa.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mType == 2) {
            // Fires only in type 2 when the last response held no addresses; if no response has
            // arrived yet mData is null and nothing is posted.
            if (mData != null && mData.size() == 0) {
                EventBus.getDefault().post(new ShoppingAddressEvent1("0"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
