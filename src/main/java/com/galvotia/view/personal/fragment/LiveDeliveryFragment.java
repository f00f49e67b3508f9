/*
 * Shows the orders for one live sale in a paged, pull-to-refresh list, with a header of totals
 * above it. initView reads live_id from the fragment arguments and then sets up the list. Refresh,
 * load-more and the first posted load each set page and isRefresh and then call
 * getLiveDeliveryData. That method requests 10 rows per page, parses each row into an
 * InvitationList with an optional member, updates the header, and replaces or appends the rows.
 * Both response callbacks return early once the bound list field is null, which happens after the
 * view has been unbound.
 */
package com.galvotia.view.personal.fragment;

import android.graphics.Color;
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
import com.galvotia.view.personal.adapter.LiveDeliveryAdapter;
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

public class LiveDeliveryFragment extends BaseFragment {

    @BindView(R.id.id_rrv_live_delivery)
    RefreshRecyclerView id_rrv_live_delivery;
    @BindView(R.id.id_delivery_blank_page)
    View id_delivery_blank_page;
    @BindView(R.id.id_tv_delivery_in_number)
    TextView id_tv_delivery_in_number;
    @BindView(R.id.id_tv_total_charge_delivery)
    TextView id_tv_total_charge_delivery;
    @BindView(R.id.id_tv_my_profit_delivery)
    TextView id_tv_my_profit_delivery;
    @BindView(R.id.id_fl_delivery_lv)
    FrameLayout id_fl_delivery_lv;

    /**
     * Set in onCreateView and released in onDestroyView. Unbinding nulls the bound fields, and the
     * response callbacks check one of those fields before touching the views.
     */
    Unbinder unbinder;
    private LiveDeliveryAdapter liveDeliveryAdapter;

    /**
     * 1-based page number sent in the query. Every refresh path resets it to 1.
     */
    private int page = 1;
    private boolean isRefresh;
    /**
     * The last_page value from the latest response. It is 0 until a response arrives, which keeps
     * load-more on the no-more path until then.
     */
    private int countPage;
    /**
     * Stays null when there are no arguments or no "live_id" key. String concatenation then puts
     * the text null into the URL.
     */
    private String live_id;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_delivery;
    }

    @Override
    protected void initView(View view) {
        // initData must run first, because every request reads live_id.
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
        // The adapter is created here, before any of the actions that read it are registered.
        liveDeliveryAdapter = new LiveDeliveryAdapter(getContext());
        id_rrv_live_delivery.setAdapter(liveDeliveryAdapter);
        id_rrv_live_delivery.setSwipeRefreshColors(Color.parseColor("#FFFF7A2E"), Color.parseColor("#FFFF7A2E"), Color.parseColor("#FFFF7A2E"));
        id_rrv_live_delivery.setLayoutManager(new LinearLayoutManager(getContext()));
        id_rrv_live_delivery.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                isRefresh = true;
                page = 1;
                getLiveDeliveryData();
            }
        });

        id_rrv_live_delivery.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Load-more only requests a page while countPage is above the current page.
                // Otherwise the list shows its no-more footer.
                if (countPage > page) {
                    if (liveDeliveryAdapter != null) {
                        // The page is derived from the rows already shown at the request's
                        // limit of 10 per page. For example, 10 rows gives 10/10+1 = 2.
                        page = liveDeliveryAdapter.getItemCount() / 10 + 1;
                        isRefresh = false;
                        getLiveDeliveryData();
                    }

                } else {
                    id_rrv_live_delivery.showNoMore();
                }

            }
        });

        // The first load is posted, so it runs after the list has been attached, always in replace
        // mode from page 1.
        id_rrv_live_delivery.post(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                page = 1;
                getLiveDeliveryData();
            }
        });
    }

    private void getLiveDeliveryData() {
        // The map stays empty. The sale id, page and limit all go into the URL string.
        HashMap parameters = new HashMap<>();
        Novate novate = new Novate.Builder(getContext())
                .addHeader(AppUtils.getHeader(getContext()))
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addLog(false)
                .build();
        // For example, live_id "7" and page 2 give goods_live_id=7&page=2&limit=10.
        novate.get("/api/api/goods-live/goods-info?goods_live_id=" + live_id + "&page="+page+"&limit=10", parameters, new BaseSubscriber<ResponseBody>(getContext()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("-- 直播带货详情---" + "onError" + e);
                // The field is null once onDestroyView has unbound the views, so a response that
                // arrives late is ignored.
                if (id_rrv_live_delivery == null) {
                    return;
                }
                // The refresh spinner is dismissed. Rows already shown stay; only a list with no
                // rows yet gives way to the blank page.
                id_rrv_live_delivery.dismissSwipeRefresh();
                if (!liveDeliveryAdapter.getData().isEmpty()) {
                    return;
                }
                id_rrv_live_delivery.setVisibility(View.GONE);
                id_delivery_blank_page.setVisibility(View.VISIBLE);
                id_fl_delivery_lv.setVisibility(View.GONE);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                if (id_rrv_live_delivery == null) {
                    return;
                }
                try {
                    String string = new String(responseBody.bytes());
                    LogUtils.e("--  直播带货详情---" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    // last_page is stored before the rows are checked, so load-more sees the
                    // latest page count.
                    countPage = dataObject.getInt("last_page");
                    JSONArray jsonArray = dataObject.getJSONArray("data");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<InvitationList> invitationLists = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            InvitationList invitationList = new InvitationList();
                            // getString throws JSONException when a key is missing. One such key
                            // in any row aborts the whole page in the catch below, and no rows are
                            // added.
                            invitationList.setTrue_price(object.getString("true_price"));
                            invitationList.setGoods_name(object.getString("goods_name"));

                            // optJSONObject returns null when "member" is missing. The row is then
                            // added without a user.
                            JSONObject object1 = object.optJSONObject("member");
                            if (object1 != null) {
                                UserInfoEntity userInfoEntity = new UserInfoEntity();
                                userInfoEntity.setId(object1.getString("id"));
                                userInfoEntity.setNickname(object1.getString("nickname"));
                                userInfoEntity.setAvatar(object1.getString("avatar"));
                                userInfoEntity.setMobile(object1.getString("mobile"));
                                invitationList.setUser(userInfoEntity);
                            }
                            invitationLists.add(invitationList);
                        }

                        String total_orders = dataObject.getString("total");
                        // optJSONObject returns null when income is missing; then the header texts
                        // stay unchanged and the rows are still shown.
                        JSONObject incomeObject = dataObject.optJSONObject("income");
                        if (incomeObject != null) {
                            String total_income = incomeObject.getString("total_income");
                            String share_fee = incomeObject.getString("share_fee");
                            setDeliveryTop(total_orders, total_income, share_fee);
                        }
                        // In refresh mode the old rows are replaced and the spinner is dismissed.
                        // In load-more mode the page is appended.
                        if (isRefresh) {
                            liveDeliveryAdapter.clear();
                            liveDeliveryAdapter.addAll(invitationLists);
                            id_rrv_live_delivery.dismissSwipeRefresh();
                        } else {
                            liveDeliveryAdapter.addAll(invitationLists);
                        }

                    } else {
                        // An empty page hides the list and the header frame and shows the blank
                        // page, in both refresh and load-more mode.
                        id_rrv_live_delivery.setVisibility(View.GONE);
                        id_delivery_blank_page.setVisibility(View.VISIBLE);
                        id_fl_delivery_lv.setVisibility(View.GONE);
                    }
                } catch (JSONException | IOException e) {
                    // A read or parse failure is only printed, and the rows and header stay as
                    // they were.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Puts a label in front of each raw server string, and a ￥ sign in front of the two amounts.
     * The strings are not formatted.
     */
    private void setDeliveryTop(String total_orders, String total_income, String share_fee) {
        id_tv_delivery_in_number.setText("订单数量" + total_orders);
        id_tv_total_charge_delivery.setText("总计分销￥" + total_income);
        id_tv_my_profit_delivery.setText("我的收益￥" + share_fee);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view comes from the base class and is bound here, so the @BindView fields are only
        // usable after this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields. That is the null state the response callbacks check
        // before touching the list.
        unbinder.unbind();
    }
}
