/*
 * Shows participation figures for one live broadcast: three header texts with participant count,
 * total charge and the user's own revenue, and a paged pull-to-refresh list of participants.
 * initView reads the live ID from the arguments, sets up the list with its refresh and load-more
 * actions, and posts a first refresh. Every fetch goes through getLiveParticipateData. It reads
 * the shared fields page and isRefresh to build the URL and to choose between replacing and
 * extending the adapter's rows, and it writes countPage for the next load-more check.
 */
package com.galvotia.view.personal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvotia.R;
import com.galvotia.base.BaseFragment;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.view.find.bean.InvitationList;
import com.galvotia.view.find.bean.UserInfoEntity;
import com.galvotia.view.personal.adapter.LiveParticipateRewardAdapter;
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
 * 描述：直播参与数据
 */
public class LiveParticipateFragment extends BaseFragment {

    @BindView(R.id.id_tv_participate_in_number)
    TextView id_tv_participate_in_number;
    @BindView(R.id.id_tv_total_charge_lv)
    TextView id_tv_total_charge_lv;
    @BindView(R.id.id_tv_my_profit_lv)
    TextView id_tv_my_profit_lv;
    @BindView(R.id.id_fl_participate_lv)
    FrameLayout id_fl_participate_lv;
    /**
     * onDestroyView nulls this field, and both reply handlers test it for null before touching any
     * view.
     */
    @BindView(R.id.id_rrv_live_participate)
    RefreshRecyclerView id_rrv_live_participate;
    @BindView(R.id.id_participate_blank_page)
    View id_participate_blank_page;

    /**
     * Set in onCreateView and used once in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Built in initHttpData; this screen passes type 1 to it unchanged.
     */
    private LiveParticipateRewardAdapter liveParticipateAdapter;
    /**
     * One-based page number for the next request. Refresh resets it to 1, and load more recomputes
     * it from the rows already held.
     */
    private int page = 1;
    /**
     * The last page number reported by the server. It stays 0 until the first successful reply, so
     * a load more before then shows the end marker.
     */
    private int countPage;
    /**
     * Set just before each request; the reply handler reads it to decide whether to replace rows
     * or append them.
     */
    private boolean isRefresh;
    /**
     * Read from the "live_id" argument and concatenated into the request path as it stands.
     */
    private String live_id;
    private int type = 1;

    @Override
    protected void initView(View view) {
        // initData runs first so that live_id is set before any request is built.
        initData();
        initHttpData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            live_id = bundle.getString("live_id");
        }
    }

    private void initHttpData() {
        liveParticipateAdapter = new LiveParticipateRewardAdapter(getContext(),type);
        id_rrv_live_participate.setAdapter(liveParticipateAdapter);
        id_rrv_live_participate.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_live_participate.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh starts again from page 1 and marks the reply as a replacement.
        id_rrv_live_participate.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                isRefresh = true;
                page = 1;

                getLiveParticipateData();
            }
        });

        id_rrv_live_participate.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Fetches only while the last requested page is below the server's last page;
                // otherwise the list shows its end marker.
                if (countPage > page) {
                    if (liveParticipateAdapter != null) {
                        // The next page comes from the row count at 10 rows per page, matching
                        // limit=10 in the URL. For example, 20 rows held gives 20/10+1 = 3.
                        page = (liveParticipateAdapter.getItemCount() / 10) + 1;
                        isRefresh = false;
                        getLiveParticipateData();
                    }
                } else {
                    id_rrv_live_participate.showNoMore();
                }
            }
        });

        // Posted to the list's message queue, so the first load starts after initView has
        // returned, and it acts like a pull-to-refresh.
        id_rrv_live_participate.post(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                page = 1;
                getLiveParticipateData();
            }
        });
    }

    /**
     * 获取直播参与数据
     */
    private void getLiveParticipateData() {
        // The map stays empty; page, limit and live ID travel in the path string instead.
        HashMap map = new HashMap<>();
        // A new client is built for each request, with the app header, the cache off and logging
        // off.
        new Novate.Builder(getContext())
                .addHeader(AppUtils.getHeader(getContext()))
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/goods_live_info/participant_data/" + live_id + "?page=" + page + "&limit=10", map, new BaseSubscriber<ResponseBody>(getContext()) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- 直播参与数据---onError" + e);
                        if (id_rrv_live_participate == null) {
                            return;
                        }
                        id_rrv_live_participate.setVisibility(View.GONE);
                        id_participate_blank_page.setVisibility(View.VISIBLE);
                        id_fl_participate_lv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (id_rrv_live_participate == null) {
                            return;
                        }
                        try {
                            // Reads the whole body and decodes it with the platform default
                            // charset.
                            String resultJson = new String(responseBody.bytes());
                            LogUtils.e("--  直播参与数据---" + resultJson);
                            JSONObject resJson = new JSONObject(resultJson);
                            JSONObject dataJson = resJson.getJSONObject("data");
                            // Stored before the rows are checked, so the next load-more test uses
                            // the latest value.
                            countPage = dataJson.getInt("last_page");  //  总页数
                            JSONArray joins = dataJson.getJSONArray("data");
                            // A page with no rows switches to the blank page, even when it comes
                            // from a load more.
                            if (joins != null && joins.length() > 0) {
                                List<InvitationList> invitationLists = new ArrayList<>();
                                for (int i = 0; i < joins.length(); i++) {
                                    JSONObject object = joins.getJSONObject(i);
                                    InvitationList invitationList = new InvitationList();
                                    // The order is tested by its text: an empty JSON array prints
                                    // as "[]" and leaves true_price unset; anything else is read
                                    // as an object.
                                    if (!object.getString("get_live_order").equals("[]")) {
                                        JSONObject order_join = object.optJSONObject("get_live_order");
                                        invitationList.setTrue_price(order_join.getString("true_price"));
                                    }
                                    // user_info is optional, and a row without it gets no user.
                                    // Once it is present, all four fields are required, and a
                                    // missing one throws into the catch below, which drops the
                                    // whole page.
                                    JSONObject user_join = object.optJSONObject("user_info");
                                    if (user_join != null) {
                                        UserInfoEntity userInfoEntity = new UserInfoEntity();
                                        userInfoEntity.setId(user_join.getString("id"));
                                        userInfoEntity.setNickname(user_join.getString("nickname"));
                                        userInfoEntity.setAvatar(user_join.getString("avatar"));
                                        userInfoEntity.setMobile(user_join.getString("mobile"));
                                        invitationList.setUser(userInfoEntity);
                                    }
                                    invitationLists.add(invitationList);
                                }
                                // The header is updated only when the page has rows, and it is
                                // updated again on every load-more page.
                                String total = dataJson.getString("total");  //  参与人
                                String total_revenue = dataJson.getString("total_revenue");  //  总计收费
                                String my_revenue = dataJson.getString("my_revenue");  //  我的收益
                                setParticipateTop(total, total_revenue, my_revenue);

                                // Refresh replaces the rows and stops the spinner; load more only
                                // appends.
                                if (isRefresh) {
                                    liveParticipateAdapter.clear();
                                    liveParticipateAdapter.addAll(invitationLists);
                                    id_rrv_live_participate.dismissSwipeRefresh();
                                } else {
                                    liveParticipateAdapter.addAll(invitationLists);
                                }
                            } else {
                                id_rrv_live_participate.setVisibility(View.GONE);
                                id_participate_blank_page.setVisibility(View.VISIBLE);
                                id_fl_participate_lv.setVisibility(View.GONE);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置参与信息
     */
    private void setParticipateTop(String total, String total_revenue, String my_revenue) {
        // Each text is a fixed label followed by the server's string, with no number formatting;
        // both money values follow the ￥ sign.
        id_tv_participate_in_number.setText("参与人" + total);
        id_tv_total_charge_lv.setText("总计收费￥" + total_revenue);
        id_tv_my_profit_lv.setText("我的收益￥" + my_revenue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view returned by the base class, and keeps the unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fields are nulled here; a reply arriving after this point finds them null and is dropped.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold every ID bound above, or binding throws.
        return R.layout.fragment_live_participate;
    }

}
