/*
 * Shows an organisation's library as a paged list with pull-to-refresh and load-more, and lets the
 * user share it. Both gestures, the first automatic load and each MechanismDataBaseEvent all lead
 * to initRepositories. It requests the page held in page, and the response callback reads
 * isRefresh to decide whether to replace the adapter's items or append to them. countPage, taken
 * from each response, decides whether load-more asks for another page. Sharing runs in two steps:
 * the share button calls AppUtils.getAuthMember with the key "data_base", and the "data_base"
 * LiveEventBus observer rebuilds the share content and opens a ShareDialog.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.galvotia.util.event.MechanismDataBaseEvent;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.MechanismDataBaseAdapter;
import com.galvotia.view.find.bean.MechanismDataBase;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构资料库
 */
public class MechanismDataBaseActivity extends BaseActivity {
    /**
     * page is 1-based and is sent as the query value; countPage holds the server's pageCount from
     * the latest response.
     */
    private int page = 1, countPage;
    private MechanismDataBaseAdapter mAdapter;
    /**
     * Rebuilt for each response and holds only that page's items, not the full list.
     */
    private List<MechanismDataBase> mData;
    private String siNaUrl;
    /**
     * Built by setShareContent; the share observer rebuilds it before each dialog so the title and
     * logo are current.
     */
    private UMWeb web;

    @BindView(R.id.id_ib_back_md)
    ImageButton id_ib_back_md;
    @BindView(R.id.id_ib_share_md)
    ImageButton id_ib_share_md;
    @BindView(R.id.id_rrl_database_md)
    RefreshRecyclerView id_rrl_database_md;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    //是否刷新
    private boolean isRefresh;
    private String mMechanismId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanism_database;
    }

    @Override
    public void initView() {
        // Must run before initConfigure, since the adapter is built with mMechanismId.
        initIntent();

        setShareContent();
        initConfigure();

        // The observer is bound to this activity's lifecycle, so it stops when the activity is
        // destroyed.
        LiveEventBus.get("data_base").observe(this, o -> {
            setShareContent();
            new ShareDialog(MechanismDataBaseActivity.this, this, "default", web, siNaUrl, SharedPreferencesUtil.getMechanismsLogo(MechanismDataBaseActivity.this)).builder().show();
        });
    }

    /**
     * 获取intent值
     */
    private void initIntent() {
        EventBus.getDefault().register(this);

        mMechanismId = getIntent().getStringExtra("mechanisms_id");
    }

    @OnClick(R.id.id_ib_back_md)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_ib_share_md)
    public void initShare() {
        AppUtils.getAuthMember(this, "data_base");
    }

    /**
     * 初始化数据
     */
    private void initConfigure() {
        mAdapter = new MechanismDataBaseAdapter(this, mMechanismId);

        // Only one colour is set, so the refresh spinner does not change colour as it turns.
        id_rrl_database_md.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        id_rrl_database_md.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_database_md.setAdapter(mAdapter);
        id_rrl_database_md.setRefreshAction(() -> {
            LogUtils.e("LIJIE", "setRefreshAction");
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        id_rrl_database_md.setLoadMoreAction(() -> {
            LogUtils.e("LIJIE", "setLoadMoreAction");
            // Another page is requested only while the server reports more pages than the current
            // page number.
            if (countPage > page) {
                if (mAdapter != null) {
                    // The next page is worked out from the rows already loaded at 20 per page:
                    // with 40 rows, 40 / 20 + 1 = 3.
                    page = mAdapter.getItemCount() / 20 + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrl_database_md.showNoMore();
            }
        });

        // Posting waits until the view is attached, so the spinner can show while the first page
        // loads.
        id_rrl_database_md.post(() -> {
            LogUtils.e("LIJIE", "post");
            id_rrl_database_md.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * 初始化资料库网络请求
     */
    private void initHttpData() {
        initRepositories(mMechanismId);
    }

    /**
     * 资料库数据请求
     *
     * @param mId 机构ID
     */
    private void initRepositories(String mId) {
        // With no network the spinner is stopped and no request is made, so the list keeps what it
        // already shows.
        boolean status = NetStatusUtil.getStatus(this);
        if (!status) {
            if (id_rrl_database_md != null)
                id_rrl_database_md.dismissSwipeRefresh();

            return;
        }
        Map<String, Object> map = new HashMap<>();
        String t = SharedPreferencesUtil.getToken(this, true);
        // No request is sent when the stored token is empty.
        if (!TextUtils.isEmpty(t)) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // The organisation id goes in the path and the page in the query string, so for page 2
            // the path ends in "/list/{id}?page=2".
            novate.get("/v1/repositories/list/" + mId + "?page=" + page, map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  资料列表---onError" + e);

                    if (id_rrl_database_md != null) {
                        id_rrl_database_md.dismissSwipeRefresh();
                    }
                    // A 404 is treated as an empty library. Other errors are only logged.
                    if (e.getCode() == 404) {
                        mAdapter.clear();
                        if (id_rrl_database_md != null) {
                            id_rrl_database_md.noMore();
                        }
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String jsonString = new String(responseBody.bytes());
                        LogUtils.e("--  资料列表---onNext" + jsonString);

                        JSONObject jsonObject = new JSONObject(jsonString);
                        mData = new ArrayList<>();
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // pageCount is required; if it is missing, getInt throws, the catch logs
                        // it and the list is left unchanged.
                        countPage = dataObject.getInt("pageCount");
                        JSONArray itemArray = dataObject.optJSONArray("item");
                        if (itemArray != null && itemArray.length() > 0) {
                            id_utils_blank_page.setVisibility(View.GONE);
                            id_rrl_database_md.setVisibility(View.VISIBLE);

                            for (int i = 0; i < itemArray.length(); i++) {
                                JSONObject item = itemArray.getJSONObject(i);
                                MechanismDataBase database = new MechanismDataBase();
                                // Each of these fields is read with getString, so one item missing
                                // any of them throws and the whole page is dropped.
                                database.setUid(item.getString("uid"));
                                database.setId(item.getString("id"));
                                database.setLink(item.getString("link"));
                                database.setTitle(item.getString("title"));
                                database.setPrice(item.getString("price"));
                                database.setSize(item.getString("show_size"));
                                database.setNum(item.getString("num"));
                                database.setIs_vip(item.getString("is_vip"));
                                database.setMechanism_power(item.getString("mechanism_power"));
                                database.setIdentity(item.getString("identity"));
                                mData.add(database);
                            }
                            // On refresh the old rows are replaced and the spinner is stopped; on
                            // load-more the page is appended to the rows already shown.
                            if (isRefresh) {
                                mAdapter.clear();
                                mAdapter.addAll(mData);
                                id_rrl_database_md.dismissSwipeRefresh();
                            } else {
                                mAdapter.addAll(mData);
                            }
                        } else {
                            // An empty page clears everything and shows the blank page on
                            // refresh; on load-more the rows already shown stay.
                            if (isRefresh) {
                                mAdapter.clear();
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                            // Any empty page, from a refresh or a load-more, marks the list as
                            // having no more items.
                            id_rrl_database_md.noMore();
                            id_rrl_database_md.dismissSwipeRefresh();
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 刷新资料库列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicAudioState(MechanismDataBaseEvent message) {
        LogUtils.e("LIJIE", "刷新资料库列表----" + message.getMessage());
        id_rrl_database_md.showSwipeRefresh();
        // Reloads from the first page in refresh mode.
        isRefresh = true;
        page = 1;
        initRepositories(mMechanismId);
    }

    /**
     * 设置分享内容
     */
    private void setShareContent() {
        // The share link is built from the group data path with a share-id parameter added by
        // AppUtils.getShareHomePage.
        String url = AppUtils.getShareHomePage(MechanismDataBaseActivity.this,
                "group/data?group_id=", "&share_id=");

        // Produces text of the form "#name#资料库 url" for the text-only share target, and the
        // ShareDialog receives it as siNaUrl.
        siNaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this)
                + "#" + "资料库 "
                + url;

        String mName = SharedPreferencesUtil.getMechanismsName(this);
        String title = mName + "-资料库";
        web = new UMWeb(url);
        web.setTitle(title);
        // The thumbnail comes from the stored organisation logo.
        web.setThumb(new UMImage(this, SharedPreferencesUtil.getMechanismsLogo(this)));
        web.setDescription("邀您订阅");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK, which needs them to finish a share that went
        // through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity, and unregisters from EventBus to match
        // the register call in initIntent.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }
}
