/*
 * Shows a paged, pull-to-refresh list of gift records for one screen, loaded from one of two
 * server endpoints. intentData reads activity_id, type and title from the launching Intent.
 * initConfigure then sets up the list and posts a first load. Refresh and load-more both go
 * through initHttpData, which picks the endpoint by title. The callbacks parse the JSON into
 * IAmAgent beans and either replace or append the adapter contents depending on isRefresh. The
 * fields page, countPage and isRefresh are shared between the list actions and the network
 * callbacks, which read and write them without any locking.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.view.personal.adapter.PartnerGiftDetailAdapter;
import com.galvotia.view.personal.bean.IAmAgent;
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

public class PartnerGiftDetailActivity extends BaseActivity {

    @BindView(R.id.id_rrv_partner_gift_detail) RefreshRecyclerView id_rrv_partner_gift_detail;
    @BindView(R.id.id_ib_back_pgd) ImageButton id_ib_back_pgd;
    @BindView(R.id.id_utils_blank_page) View id_utils_blank_page;
    @BindView(R.id.id_tv_detail_title) TextView id_tv_detail_title;

    /**
     * Holds every loaded row; its item count is also used to work out the next page number on
     * load-more.
     */
    private PartnerGiftDetailAdapter mAdapter;
    /**
     * 1-based page to request next; reset to 1 on each pull-down refresh and on the first load.
     */
    private int page = 1;
    /**
     * Last page number reported by the server in data.last_page; load-more fetches only while it
     * is greater than page. It stays 0 until the first response arrives, so a load-more before
     * then shows no-more.
     */
    private int countPage;
    /**
     * True for a refresh or the first load, so the response replaces the list; false for
     * load-more, so the response is appended.
     */
    private boolean isRefresh;

    /**
     * Filled from the Intent extras; title also selects the endpoint, type goes into both request
     * paths, and activity_id goes only into the sell-detail path.
     */
    private String activity_id,type,title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner_gift_detail;
    }

    @Override
    public void initView() {
        // Intent data has to be read first, because the load that initConfigure posts uses title,
        // type and activity_id.
        intentData();
        initConfigure();
    }

    private void initConfigure() {
        mAdapter = new PartnerGiftDetailAdapter(this);

        int mainBodyColor = 0xFFFF7A2E;
        // 设置下拉刷新文字和loading球的颜色
        id_rrv_partner_gift_detail.setSwipeRefreshColors(mainBodyColor,mainBodyColor,mainBodyColor);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        id_rrv_partner_gift_detail.setLayoutManager(manager);
        id_rrv_partner_gift_detail.setAdapter(mAdapter);

        // 刷新监听
        id_rrv_partner_gift_detail.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                LogUtils.e("LIJIE","setRefreshAction");
                // A pull-down always restarts from page 1 and marks the result to replace the
                // current rows.
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
        // 加载更多监听
        id_rrv_partner_gift_detail.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                LogUtils.e("LIJIE","setLoadMoreAction");
                // Fetch only while pages remain: last_page 3 with page 2 loads again, but
                // last_page 3 with page 3 shows no-more.
                if (countPage > page) {
                    if (mAdapter != null) {
                        // 一页显示20条
                        page = mAdapter.getItemCount() / 20 + 1;
                        isRefresh = false;
                        initHttpData();
                    }
                } else {
                    id_rrv_partner_gift_detail.showNoMore();
                }
            }
        });

        // Posting to the view moves the first load to a later turn of the UI thread; it then shows
        // the spinner and runs the same steps as a pull-down refresh.
        id_rrv_partner_gift_detail.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("LIJIE","post");
                id_rrv_partner_gift_detail.showSwipeRefresh();
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
    }

    private void initHttpData() {
        // A title equal to this literal selects the sell-detail endpoint; any other title selects
        // the give-detail endpoint.
        if(title.equals("使用明细")){
            initSellProductDetail();
        }else {
            initGiveProductDetail();
        }
    }

    // 获取赠送记录
    private void initGiveProductDetail() {
        // 判断是否有网络
        if (!NetStatusUtil.getStatus(this)) {
            // With no network, no request is made; the spinner is hidden, but the current rows and
            // page are left as they were.
            ToastUtil.showCustomToast(this, R.string.net_focus_err,getResources().getColor(R.color.toast_color_error));
            if (id_rrv_partner_gift_detail != null) {
                id_rrv_partner_gift_detail.dismissSwipeRefresh();
            }
            return;
        }

        // The parameters map stays empty; page and type travel in the query string of path
        // instead.
        HashMap parameters = new HashMap();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        // page and type are appended to the query string as they are, without encoding.
        String path = "/api/api/agent_give_product/give_product_detail_list?page="+page+"&type="+type;

        novate.get(path, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  获取赠送详情---onError" + e);
                // Any failure, including one during load-more, empties the list, stops further
                // load-more and shows the blank page.
                mAdapter.clear();
                if (id_rrv_partner_gift_detail != null) {
                    id_rrv_partner_gift_detail.noMore();
                    id_rrv_partner_gift_detail.dismissSwipeRefresh();
                }
                id_utils_blank_page.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The whole body is read at once and decoded with the platform default
                    // charset.
                    String stringT = new String(responseBody.bytes());
                    LogUtils.e("--  获取赠送详情---onNext" + stringT);
                    JSONObject boj = new JSONObject(stringT);
                    JSONObject data = boj.optJSONObject("data");
                    // If last_page is missing, getInt throws JSONException; the catch below only
                    // prints it, so the list is left unchanged.
                    countPage = data.getInt("last_page");

                    // Rows sit in data.data; optJSONArray gives null when that key is absent, and
                    // the empty branch below handles that case.
                    JSONArray dataJson = data.optJSONArray("data");

                    if (dataJson != null && dataJson.length() > 0) { // 判断是否为空
                        id_utils_blank_page.setVisibility(View.GONE);

                        List<IAmAgent> beans = new ArrayList<>();
                        for (int i = 0; i < dataJson.length(); i++) {
                            JSONObject parseKey = dataJson.getJSONObject(i);
                            IAmAgent bean = new IAmAgent();
                            bean.setId(parseKey.getString("id"));
                            bean.setCreated_at(parseKey.getString("created_at")); // 时间

                            // 获取用户数据
                            JSONObject get_receive_user = parseKey.optJSONObject("get_receive_user");
                            // Receiver fields are set only when get_receive_user is a non-empty
                            // object; otherwise those setters are not called for that row.
                            if (get_receive_user != null && get_receive_user.length() > 0) {
                                bean.setNick_name(get_receive_user.getString("nickname"));
                                bean.setMobile(get_receive_user.getString("mobile"));
                                bean.setAvatar(get_receive_user.getString("avatar"));
                            }
                            beans.add(bean);
                        }

                        // A refresh replaces the rows and hides the spinner; a load-more only
                        // appends the new rows.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(beans);
                            id_rrv_partner_gift_detail.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(beans);
                        }

                    } else { // 为空
                        // An empty or missing array clears the list even during load-more and
                        // blocks further load-more.
                        mAdapter.clear();
                        id_rrv_partner_gift_detail.dismissSwipeRefresh();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                        id_rrv_partner_gift_detail.noMore();
                    }

                } catch (IOException | JSONException e) {
                    // Read or parse failures are only printed; the spinner, blank page and list
                    // are left in their current state.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Follows the same flow as initGiveProductDetail, with a different endpoint and log tag; its
     * path also carries activity_id.
     */
    private void initSellProductDetail() {
        // 判断是否有网络
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err,getResources().getColor(R.color.toast_color_error));
            if (id_rrv_partner_gift_detail != null) {
                id_rrv_partner_gift_detail.dismissSwipeRefresh();
            }
            return;
        }

        HashMap parameters = new HashMap();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        String path = "/api/api/agent_give_product/sell_product_detail_list?page="+page+"&type="+type+"&activity_id="+activity_id;

        novate.get(path, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  获取分销详情---onError" + e);
                mAdapter.clear();
                if (id_rrv_partner_gift_detail != null) {
                    id_rrv_partner_gift_detail.noMore();
                    id_rrv_partner_gift_detail.dismissSwipeRefresh();
                }
                id_utils_blank_page.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String stringT = new String(responseBody.bytes());
                    LogUtils.e("--  获取分销详情---onNext" + stringT);
                    JSONObject boj = new JSONObject(stringT);
                    JSONObject data = boj.optJSONObject("data");
                    countPage = data.getInt("last_page");

                    JSONArray dataJson = data.optJSONArray("data");

                    if (dataJson != null && dataJson.length() > 0) { // 判断是否为空
                        id_utils_blank_page.setVisibility(View.GONE);

                        List<IAmAgent> beans = new ArrayList<>();
                        for (int i = 0; i < dataJson.length(); i++) {
                            JSONObject parseKey = dataJson.getJSONObject(i);
                            IAmAgent bean = new IAmAgent();
                            bean.setId(parseKey.getString("id"));
                            bean.setCreated_at(parseKey.getString("created_at")); // 时间

                            // 获取用户数据
                            JSONObject get_receive_user = parseKey.optJSONObject("get_receive_user");
                            if (get_receive_user != null && get_receive_user.length() > 0) {
                                bean.setNick_name(get_receive_user.getString("nickname"));
                                bean.setMobile(get_receive_user.getString("mobile"));
                                bean.setAvatar(get_receive_user.getString("avatar"));
                            }
                            beans.add(bean);
                        }

                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(beans);
                            id_rrv_partner_gift_detail.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(beans);
                        }

                    } else { // 为空
                        mAdapter.clear();
                        id_rrv_partner_gift_detail.dismissSwipeRefresh();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                        id_rrv_partner_gift_detail.noMore();
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void intentData(){
        Intent intent = getIntent();
        // getStringExtra gives null for an extra that was not supplied.
        activity_id = intent.getStringExtra("activity_id");
        type = intent.getStringExtra("type");
        title = intent.getStringExtra("title");
        // The title extra becomes the screen heading and is later reused to choose the endpoint.
        id_tv_detail_title.setText(title);
    }

    @OnClick(R.id.id_ib_back_pgd)
    public void initOnBack() {
        // The back button behaves the same as the system back key.
        onBackPressed();
    }
}
