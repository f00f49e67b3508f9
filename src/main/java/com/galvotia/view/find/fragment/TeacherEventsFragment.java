/*
 * Shows the list of activities for the teacher whose id arrives in the "uid" argument, after first
 * asking the server for that teacher's VIP status. initView sets the blank-page hint and then
 * starts the VIP request, and only that request's success path builds the adapter and the list
 * callbacks. Building them posts an initial refresh that runs initHttpData and then
 * initAsksChannel. That call parses the response into TeacherEvents items and either replaces or
 * appends the adapter contents, depending on isRefresh. Both requests register their subscriptions
 * with RxApiManager under the same "events" key.
 */
package com.galvotia.view.find.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.XlzApplication;
import com.galvotia.base.BaseFragment;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.DensityUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.TeacherEventsAdapter;
import com.galvotia.view.find.bean.TeacherEvents;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class TeacherEventsFragment extends BaseFragment {

    @BindView(R.id.id_utils_blank_page_pc)
    LinearLayout id_utils_blank_page_pc;
    @BindView(R.id.id_hint_pc_ubp)
    TextView id_hint_pc_ubp;
    @BindView(R.id.id_set_community)
    TextView id_set_community;

    @BindView(R.id.rrv_personal_circle)
    RefreshRecyclerView rrv_personal_circle;

    private TeacherEventsAdapter mAdapter;

    /**
     * Read from the "uid" argument; it is used in both request paths and compared with the
     * logged-in user's id to pick the blank-page text.
     */
    private String mUid;
    /**
     * True means the next successful response replaces the adapter contents; false means it is
     * appended.
     */
    private boolean isRefresh;
    private int page = 1;
    private int countPage;

    /**
     * Scratch holder for the parse loop: each iteration assigns a new object here before adding it
     * to mData.
     */
    private TeacherEvents teacherEvents;
    /**
     * Rebuilt for every response, so addAll only receives the items of that response.
     */
    private List<TeacherEvents> mData;

    /**
     * Read once, when initQuestionConfigure constructs the adapter, so it must be set before that
     * call.
     */
    private int isVip ; //vip状态：接口返回"0"时为0，其余为1

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_circle;
    }

    @Override
    protected void initView(View mRootView) {
        // initData runs first because it fills mUid, which initvipRemain puts in its request path.
        initData();
        initvipRemain();
    }

    /**
     * Picks the empty-state text and the button visibility from three cases: not logged in, logged
     * in as this teacher, or logged in as someone else.
     */
    private void initData() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mUid = bundle.getString("uid");
        }


        if (TextUtils.isEmpty(SharedPreferencesUtil.getUserId(XlzApplication.getInstance()))) {//未登录
            id_hint_pc_ubp.setText("该老师还没有添加活动");
            id_set_community.setVisibility(View.GONE);
        } else {
            // Logged in but no uid argument: returns, leaving the hint and button as the layout
            // defines them.
            if (TextUtils.isEmpty(mUid)) return;
            if (mUid.equals(SharedPreferencesUtil.getUserId(XlzApplication.getInstance()))) {//已登录&自己
                id_hint_pc_ubp.setText("您还没有添加活动");
                id_set_community.setVisibility(View.VISIBLE);
            } else {//已登录&别人
                id_hint_pc_ubp.setText("该老师还没有添加活动");
                id_set_community.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With no network, it only stops the refresh spinner and sends nothing. Otherwise it GETs the
     * teacher's activity list with an empty parameter map.
     */
    private void initAsksChannel() {
        if (!NetStatusUtil.getStatus(getActivity())) {
            rrv_personal_circle.dismissSwipeRefresh();
            return;
        }
        Map<String, Object> map = new HashMap<>();


        // A new Novate client is built on each call, with the app headers and with cache and
        // logging turned off.
        Subscription sub = new Novate.Builder(getActivity())
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(getActivity()))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/v1/users/activity/" + mUid, map, new BaseSubscriber<ResponseBody>(getActivity()) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  活动列表接口---onError" + e);
                        rrv_personal_circle.dismissSwipeRefresh();
                    }

                    @Override
                    public void onNext(ResponseBody requestBody) {
                        try {
                            // The whole body is read into memory and decoded with the platform
                            // default charset.
                            String string = new String(requestBody.bytes());
                            LogUtils.e("--  活动列表接口---onNext" + string);
                            JSONObject jsonObject = new JSONObject(string);

                            mData = new ArrayList<>();
                            JSONArray jsonarray = jsonObject.optJSONArray("data");

                            // A non-empty "data" array hides the placeholder. A missing or empty
                            // array falls through to the empty state below.
                            if (jsonarray != null && jsonarray.length() > 0) {
                                id_utils_blank_page_pc.setVisibility(View.GONE);//不显示占位符
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jo = jsonarray.getJSONObject(i);
                                    teacherEvents = new TeacherEvents();
                                    // getString throws JSONException when a key is absent, which
                                    // aborts the whole parse. start_time and end_time use
                                    // optString and become empty strings instead. The teacher id
                                    // is taken from mUid, not from the response.
                                    teacherEvents.setId(jo.getString("id"));
                                    teacherEvents.setTitle(jo.getString("title"));
                                    teacherEvents.setTeacher_id(mUid);
                                    teacherEvents.setThumb(jo.getString("thumb"));
                                    teacherEvents.setContent(jo.getString("content"));
                                    teacherEvents.setNormal_price(jo.getString("normal_price"));
                                    teacherEvents.setVip_price(jo.getString("vip_price"));
                                    teacherEvents.setPhone(jo.getString("phone"));
                                    teacherEvents.setIs_charge(jo.getString("is_charge"));
                                    teacherEvents.setShare_url(jo.getString("share_url"));
                                    teacherEvents.setStart_time(jo.optString("start_time"));
                                    teacherEvents.setEnd_time(jo.optString("end_time"));
                                    teacherEvents.setShow_price(jo.getString("show_price"));
                                    teacherEvents.setActivity_type(jo.getString("activity_type"));
                                    mData.add(teacherEvents);
                                }

                                // A refresh clears the adapter before adding and stops the
                                // spinner. A load-more only appends.
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.addAll(mData);
                                    rrv_personal_circle.dismissSwipeRefresh();
                                } else {
                                    mAdapter.addAll(mData);
                                }
                                // No-more is shown after every non-empty response.
                                rrv_personal_circle.showNoMore();
                            } else {
                                // An empty response clears the adapter whether it came from a
                                // refresh or a load-more.
                                mAdapter.clear();
                                rrv_personal_circle.dismissSwipeRefresh();
                                id_utils_blank_page_pc.setVisibility(View.VISIBLE);//显示占位符
                                rrv_personal_circle.noMore();
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Uses the same "events" key as the VIP request in initvipRemain.
        RxApiManager.get().add("events", sub);
    }

    /**
     * Called only from the VIP request's onNext, so the adapter is always built with the VIP
     * status already known.
     */
    private void initQuestionConfigure() {


        // A white strip 10dp tall, set as the adapter header so the list starts with a gap.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(XlzApplication.getInstance(), 10));
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(params);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.white));

        mAdapter = new TeacherEventsAdapter(getActivity(),isVip);
        mAdapter.setHeader(linearLayout);
        rrv_personal_circle.setSwipeRefreshColors(
                0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        rrv_personal_circle.setLayoutManager(new LinearLayoutManager(getActivity()));
        rrv_personal_circle.setAdapter(mAdapter);
        // Starts in the no-more state until a response arrives.
        rrv_personal_circle.noMore();

        rrv_personal_circle.setRefreshAction(() -> {
            /**设置刷新*/
            LogUtils.e("LIJIE", "setRefreshAction");
            // Resetting page and setting isRefresh makes the response replace the current items.
            isRefresh = true;
            page = 1;
            initHttpData();

        });

        rrv_personal_circle.setLoadMoreAction(() -> {
            /**设置加载更多*/
            LogUtils.e("LIJIE", "setLoadMoreAction");
            if (countPage > page) {
                if (mAdapter != null) {
                    // Derives the next page from the adapter count with integer division by 20.
                    // For example, 40 items gives 40/20+1 = 3, and 45 items also gives 3.
                    page = mAdapter.getItemCount() / 20 + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                rrv_personal_circle.showNoMore();
            }
        });
        // Posting defers the first load until the view has been processed by the message queue.
        // The spinner is shown, then the same steps as a pull-to-refresh run.
        rrv_personal_circle.post(() -> {
            LogUtils.e("LIJIE", "post");
            rrv_personal_circle.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();

        });
    }

    private void initHttpData() {
        initAsksChannel();
    }

    //判断是否是vip
    private void initvipRemain() {
        if (!NetStatusUtil.getStatus(getActivity())) {
            ToastUtil.showCustomToast(getActivity(), R.string.net_focus_err, getActivity().getResources().getColor(R.color.toast_color_error));
            return;
        }
        Map<String, Object> map = new HashMap<>();

        Novate novate;
        // The auth header is added only when a stored token exists. Otherwise the request goes out
        // without headers.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(getActivity(), true)))
            novate = new Novate.Builder(getActivity()).addParameters(map).baseUrl(RequestPath.SERVER_PATH).addHeader(AppUtils.getHeader(getActivity())).addCache(false).addLog(false).build();
        else
            novate = new Novate.Builder(getActivity()).addParameters(map).baseUrl(RequestPath.SERVER_PATH).addCache(false).addLog(false).build();

        Subscription sub = novate.get("/v1/ucentor/users/vip-remain/" + mUid, map, new BaseSubscriber<ResponseBody>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Only logs the failure, so initQuestionConfigure is not reached on this path.
                LogUtils.e("--  判断是否是vip---onError" + e);
            }

            @Override
            public void onNext(ResponseBody requestBody) {
                try {
                    String string = new String(requestBody.bytes());
                    LogUtils.e("--  判断是否是vip---onNext" + string);
                    JSONObject jo = new JSONObject(string);
                    String data = jo.getString("data");

                    // Maps "data" to a flag: "0" gives 0, and every other value, "-1" included,
                    // gives 1. For example, "5" gives 1.
                    if (data.equals("0")) {
                        isVip = 0;
                    }

                    if (data.equals("-1")) {
                        isVip = 1;
                    }
                    if (!data.equals("0") && !data.equals("-1")) {
                        isVip = 1;
                    }
                    // Runs after isVip is assigned, so the adapter receives the value from this
                    // response.
                    initQuestionConfigure();

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        RxApiManager.get().add("events", sub);
    }
    /**
     * Invoked by the debounced click listener that TeacherEventsFragment_ViewBinding attaches to
     * id_set_community.
     */
    @OnClick(R.id.id_set_community)
    public void initCommunity() {
    }

}
