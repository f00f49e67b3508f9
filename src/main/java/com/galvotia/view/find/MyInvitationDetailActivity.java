/*
 * Shows one live session's invitation list as a paged, pull-to-refresh list, loading rows from the
 * server for the live ID passed in the intent and the current user's ID. Setup reads the intent,
 * wires the adapter and the refresh and load-more actions, then posts the first load. Every load
 * goes through initInvitationListDetail, which parses the JSON reply and either replaces or
 * appends adapter rows depending on isRefresh. The page, isRefresh and countPage fields are shared
 * between the list callbacks and the request callbacks. The request is tagged "events" so that
 * leaving through onBackPressed cancels it.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.os.Bundle;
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
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.MyInvitationDetailAdapter;
import com.galvotia.view.find.bean.InvitationList;
import com.galvotia.view.find.bean.UserInfoEntity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * 我的邀请  平台直播邀请榜具体内容
 */
public class MyInvitationDetailActivity extends BaseActivity {

    /**
     * One-based page number sent as the page query parameter; it is reset to 1 on every refresh
     * and recomputed from the adapter size on load-more.
     */
    private int page = 1;
    /**
     * Rows requested per page; load-more divides the adapter count by it to pick the next page.
     */
    private int limit = 20;
    /**
     * Last page number reported by the server in data.last_page; load-more only sends a request
     * while this exceeds page.
     */
    private int countPage;
    /**
     * Live ID taken from the "live_id" intent extra and placed in the request path; it stays null
     * if the extra is absent.
     */
    private String live_id;
    /**
     * True when the pending reply should replace the list and false when it should be appended; it
     * also decides whether an error hides the list.
     */
    private boolean isRefresh;
    private MyInvitationDetailAdapter myInvitationDetailAdapter;

    @BindView(R.id.id_ib_back_inv)
    ImageButton id_ib_back_inv;
    @BindView(R.id.id_rrv_live_inv_detail)
    RefreshRecyclerView id_rrv_live_inv_detail;
    @BindView(R.id.id_inv_detail_blank_page)
    View id_inv_detail_blank_page;
    @BindView(R.id.view_load_progress_inv)
    View view_load_progress_inv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_invitation_detail;
    }

    @Override
    public void initView() {
        // The live ID must be read before initConfigure, because the first load that initConfigure
        // posts builds the request path from it.
        initIntent();
        initConfigure();
    }

    private void initIntent() {
        Intent intent = getIntent();
        live_id = intent.getStringExtra("live_id");
    }

    @OnClick({R.id.id_ib_back_inv})
    public void initBack() { onBackPressed(); }

    private void initConfigure() {
        myInvitationDetailAdapter = new MyInvitationDetailAdapter(this);
        id_rrv_live_inv_detail.setAdapter(myInvitationDetailAdapter);
        // The swipe spinner is given three colour values, all the same here.
        id_rrv_live_inv_detail.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        id_rrv_live_inv_detail.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_live_inv_detail.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        id_rrv_live_inv_detail.setLoadMoreAction(() -> {
            // Compares against the page of the previous request: with last_page 3 and page 2
            // another page is loaded, and with page 3 the list shows no-more instead.
            if (countPage > page) {
                if (myInvitationDetailAdapter != null) {
                    // The next page follows from the rows already shown, for example 40 rows with
                    // limit 20 give 40 / 20 + 1 = 3, and a short last page of 45 rows also gives
                    // 3.
                    page = myInvitationDetailAdapter.getItemCount() / limit + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else { id_rrv_live_inv_detail.showNoMore(); }
        });
        // The first load is posted to the view's queue so it runs after this setup returns; it
        // shows the progress view and loads page 1 as a refresh.
        id_rrv_live_inv_detail.post(() -> {
            view_load_progress_inv.setVisibility(View.VISIBLE);
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initHttpData() {
        initInvitationListDetail();
    }

    private void initInvitationListDetail() {
        // With no network a toast is shown and nothing is requested, so the list and progress view
        // stay as they were.
        if (!NetStatusUtil.getStatus(MyInvitationDetailActivity.this)) {
            ToastUtil.showCustomToast(MyInvitationDetailActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        // The parameter map stays empty; live ID, user ID, page and limit are all carried in the
        // URL path and query string.
        HashMap<String, Object> hashMap = new HashMap();
        // Without a stored token no request is sent at all.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Subscription subscription = new Novate.Builder(this)
                    .addParameters(hashMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/api/api/goods_live_info/invitation_list/" + live_id + "?invite_uid=" + SharedPreferencesUtil.getUserId(this) + "&page=" + page + "&limit=" + limit, hashMap, new BaseSubscriber<ResponseBody>(this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  邀请榜详情---onError" + e);
                            // A failure swaps the list for the blank page, except on a load-more
                            // when rows are already shown, which keeps those rows visible.
                            view_load_progress_inv.setVisibility(View.GONE);
                            if (isRefresh || myInvitationDetailAdapter.getItemCount() == 0) {
                                id_rrv_live_inv_detail.setVisibility(View.GONE);
                                id_inv_detail_blank_page.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String string = new String(responseBody.bytes());
                                LogUtils.e("--  邀请榜详情---onNext" + string);

                                view_load_progress_inv.setVisibility(View.GONE);
                                // The reply must be an object whose data member holds last_page
                                // and a data array of rows; a missing data object or last_page
                                // throws JSONException, which the catch below handles.
                                JSONObject jsonObject = new JSONObject(string).getJSONObject("data");
                                countPage = jsonObject.getInt("last_page");
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    List<InvitationList> invitationLists = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        InvitationList invitationList = new InvitationList();
                                        // Each row needs invite_uid, and this_user_info, when
                                        // present, needs id, nickname, avatar and mobile; any
                                        // missing key throws and the whole page is dropped, not
                                        // just that row.
                                        invitationList.setInvite_uid(object.getString("invite_uid"));
                                        JSONObject this_user_info = object.optJSONObject("this_user_info");
                                        if (this_user_info != null) {
                                            UserInfoEntity userInfoEntity = new UserInfoEntity();
                                            userInfoEntity.setId(this_user_info.getString("id"));
                                            userInfoEntity.setNickname(this_user_info.getString("nickname"));
                                            userInfoEntity.setAvatar(this_user_info.getString("avatar"));
                                            userInfoEntity.setMobile(this_user_info.getString("mobile"));
                                            invitationList.setUser(userInfoEntity);
                                        }
                                        invitationLists.add(invitationList);
                                    }
                                    // A refresh clears the old rows before adding the new page and
                                    // stops the swipe spinner, while a load-more only appends.
                                    if (isRefresh) {
                                        myInvitationDetailAdapter.clear();
                                        myInvitationDetailAdapter.addAll(invitationLists);
                                        id_rrv_live_inv_detail.dismissSwipeRefresh();
                                    } else {
                                        myInvitationDetailAdapter.addAll(invitationLists);
                                    }
                                } else {
                                    // An empty or absent array hides the list and shows the blank
                                    // page, on load-more as well as on refresh.
                                    view_load_progress_inv.setVisibility(View.GONE);
                                    id_rrv_live_inv_detail.setVisibility(View.GONE);
                                    id_inv_detail_blank_page.setVisibility(View.VISIBLE);
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // Registering under the "events" tag lets onBackPressed cancel this request.
            RxApiManager.get().add("events", subscription);
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels the requests registered under "events" before the activity closes.
        RxApiManager.get().cancel("events");
        super.onBackPressed();
    }
}
