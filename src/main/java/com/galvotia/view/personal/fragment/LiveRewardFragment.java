/*
 * Shows reward figures for one live broadcast: three header texts with reward giver count, total
 * rewards and the user's own revenue, and a paged pull-to-refresh list of reward rows. initView
 * reads the live ID from the arguments, then sets up the list, its refresh and load-more actions,
 * and a posted first refresh. Each fetch runs through getLiveRewardData. It uses the shared fields
 * page and isRefresh to build the URL and to decide whether the reply replaces or extends the
 * adapter's rows, and it stores countPage for the next load-more check.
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
 * 描述：直播打赏数据
 */
public class LiveRewardFragment extends BaseFragment {

    @BindView(R.id.id_tv_reward_in_number)
    TextView id_tv_reward_in_number;
    @BindView(R.id.id_tv_total_charge_reward)
    TextView id_tv_total_charge_reward;
    @BindView(R.id.id_tv_my_profit_reward)
    TextView id_tv_my_profit_reward;
    @BindView(R.id.id_fl_reward_lv)
    FrameLayout id_fl_reward_lv;
    /**
     * Nulled by onDestroyView; both reply handlers check it before touching any view.
     */
    @BindView(R.id.id_rrv_live_reward)
    RefreshRecyclerView id_rrv_live_reward;
    @BindView(R.id.id_reward_blank_page)
    View id_reward_blank_page;

    Unbinder unbinder;

    /**
     * This screen builds the shared adapter with type 2.
     */
    private LiveParticipateRewardAdapter liveParticipateAdapter;
    /**
     * One-based page for the next request: reset to 1 on refresh, and derived from the row count
     * on load more.
     */
    private int page = 1;
    /**
     * The server's last page number, 0 until a reply has been parsed, so an early load more shows
     * the end marker.
     */
    private int countPage;
    /**
     * Written before every request and read by onNext to choose between replace and append.
     */
    private boolean isRefresh;
    private String live_id;
    private int type = 2;

    @Override
    protected void initView(View view) {
        // live_id must be read before initHttpData queues the first request.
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
        liveParticipateAdapter = new LiveParticipateRewardAdapter(getContext(), type);
        id_rrv_live_reward.setAdapter(liveParticipateAdapter);
        id_rrv_live_reward.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_live_reward.setLayoutManager(new LinearLayoutManager(getContext()));
        // A refresh always asks for page 1 and replaces the list.
        id_rrv_live_reward.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                isRefresh = true;
                page = 1;

                getLiveRewardData();
            }
        });

        id_rrv_live_reward.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // More rows are requested only while the last requested page is below the last
                // page the server reported.
                if (countPage > page) {
                    if (liveParticipateAdapter != null) {
                        // 10 rows per page, as in the URL's limit. For example, 30 rows held gives
                        // 30/10+1 = 4.
                        page = (liveParticipateAdapter.getItemCount() / 10) + 1;
                        isRefresh = false;
                        getLiveRewardData();
                    }
                } else {
                    id_rrv_live_reward.showNoMore();
                }
            }
        });

        // Posting defers the first load until after initView returns; it then runs like a
        // pull-to-refresh.
        id_rrv_live_reward.post(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                page = 1;
                getLiveRewardData();
            }
        });
    }

    /**
     * 获取直播打赏数据
     */
    private void getLiveRewardData() {
        // Empty: the query values are written into the path string instead.
        HashMap map = new HashMap<>();
        new Novate.Builder(getContext())
                .addHeader(AppUtils.getHeader(getContext()))
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/goods_live_info/reward_data/" + live_id + "?page=" + page + "&limit=10", map, new BaseSubscriber<ResponseBody>(getContext()) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- 直播打赏数据---onError" + e);
                        if (id_rrv_live_reward == null) {
                            return;
                        }
                        id_rrv_live_reward.setVisibility(View.GONE);
                        id_reward_blank_page.setVisibility(View.VISIBLE);
                        id_fl_reward_lv.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (id_rrv_live_reward == null) {
                            return;
                        }
                        try {
                            // The full body is read as bytes and decoded with the platform default
                            // charset.
                            String resultJson = new String(responseBody.bytes());
                            LogUtils.e("--  直播打赏数据---" + resultJson);
                            JSONObject resJson = new JSONObject(resultJson);
                            JSONObject dataJson = resJson.getJSONObject("data");
                            // Saved before the row check, so even an empty page updates the
                            // load-more limit.
                            countPage = dataJson.getInt("last_page");  //  总页数
                            JSONArray joins = dataJson.getJSONArray("data");
                            // No rows means the blank page, on a refresh or a load more alike.
                            if (joins != null && joins.length() > 0) {
                                List<InvitationList> invitationLists = new ArrayList<>();
                                for (int i = 0; i < joins.length(); i++) {
                                    JSONObject object = joins.getJSONObject(i);
                                    InvitationList invitationList = new InvitationList();
                                    // recipient_price is required on every row; a missing one
                                    // throws and the whole page is discarded in the catch.
                                    invitationList.setRecipient_price(object.getString("recipient_price"));
                                    // A row without user_info keeps no user; when it is present,
                                    // id, nickname, avatar and mobile must all be there.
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
                                // The header totals are re-read on every non-empty page, load more
                                // included.
                                String total = dataJson.getString("total");  //  打赏人
                                String total_revenue = dataJson.getString("total_revenue");  //  总计打赏
                                String my_revenue = dataJson.getString("my_revenue");  //  我的收益
                                setRewardTop(total, total_revenue, my_revenue);

                                // Refresh clears the adapter and stops the spinner; load more
                                // appends to it.
                                if (isRefresh) {
                                    liveParticipateAdapter.clear();
                                    liveParticipateAdapter.addAll(invitationLists);
                                    id_rrv_live_reward.dismissSwipeRefresh();
                                } else {
                                    liveParticipateAdapter.addAll(invitationLists);
                                }
                            } else {
                                id_rrv_live_reward.setVisibility(View.GONE);
                                id_reward_blank_page.setVisibility(View.VISIBLE);
                                id_fl_reward_lv.setVisibility(View.GONE);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置打赏信息
     */
    private void setRewardTop(String total, String total_revenue, String my_revenue) {
        // Each value follows a fixed label unchanged; the two money texts carry the ￥ sign.
        id_tv_reward_in_number.setText("打赏人" + total);
        id_tv_total_charge_reward.setText("总计打赏￥" + total_revenue);
        id_tv_my_profit_reward.setText("我的收益￥" + my_revenue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class returns its view; the unbinder is kept for onDestroyView.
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
        // This layout must contain all six IDs bound in this fragment.
        return R.layout.fragment_live_reward;
    }

}
