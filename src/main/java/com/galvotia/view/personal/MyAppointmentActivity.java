/*
 * Shows the user's appointments in a paged pull-to-refresh list, with a user view and an expert
 * view. On start it asks the server whether the account is an expert. The answer sets mIsExpert,
 * shows or hides the two-tab bar, and then triggers the first list fetch. Refresh, load-more and
 * tab clicks each set isRefresh and page, then call initIdentityJudge, which picks the "user" or
 * "expert" endpoint from mIsExpert. Each list response replaces or appends adapter rows depending
 * on isRefresh, and countPage from the server bounds load-more.
 */
package com.galvotia.view.personal;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.MyAppointmentAdapter;
import com.galvotia.view.personal.bean.MyAppointment;
import com.galvotia.view.personal.bean.MyAppointmentTag;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * 我的约见
 */
public class MyAppointmentActivity extends BaseActivity {

    /**
     * Pull-to-refresh list holding the appointments; its refresh and load-more callbacks are wired
     * in initConfigure.
     */
    @BindView(R.id.id_rrv_my_appointment_ma)
    RefreshRecyclerView id_rrv_my_appointment_ma;
    @BindView(R.id.id_mi_appointment_tag_ma)
    MagicIndicator magicIndicator;
    /**
     * Made visible only when a refresh returns no rows, and hidden again once a page arrives with
     * rows.
     */
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;//占位页面
    /**
     * Shown and hidden together with the tab bar, following the expert flag from the identity
     * check.
     */
    @BindView(R.id.id_view_is_expert_ma)
    View id_view_is_expert_ma;

    /**
     * Set in initView to the running activity, so that activity can be reached through the class.
     */
    public static MyAppointmentActivity instance;
    /**
     * 1 selects the expert endpoint and 0 the user endpoint; any other value makes
     * initIdentityJudge send no request. Starts at 0 and is overwritten by the identity check and
     * by tab clicks.
     */
    private int mIsExpert = 0;
    /**
     * True for refresh and tab switch, where rows are replaced, and false for load-more, where
     * rows are appended. It is read when the response arrives, so it must be set before each
     * request.
     */
    private boolean isRefresh; //是否刷新
    /**
     * Taken from last_page of each list response; load-more runs only while it exceeds page.
     */
    private int countPage; //总页数
    /**
     * 1-based page number sent as the page query parameter of the list request.
     */
    private int page = 1;
    /**
     * Rebuilt for every response and holds only that response's rows before they are handed to the
     * adapter.
     */
    private List<MyAppointment> mDatas;
    private MyAppointmentAdapter mAdapter;
    private FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Item set by initEvaluateItemData and updated in place by the two evaluation refresh methods.
     */
    private MyAppointment mMyAppointment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_appointment;
    }

    @OnClick(R.id.id_ib_back_ma)
    public void initBack() {
        onBackPressed();
    }

    /**
     * Records the running instance and then sets up the list.
     */
    @Override
    public void initView() {
        instance = this;

        initConfigure();
    }

    private void initConfigure() {
        mAdapter = new MyAppointmentAdapter(this);
        id_rrv_my_appointment_ma.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_my_appointment_ma.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_my_appointment_ma.setAdapter(mAdapter);
        // Pull to refresh restarts from page 1 with the current identity, so it refetches the same
        // tab without repeating the identity check.
        id_rrv_my_appointment_ma.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initIdentityJudge();
        });
        id_rrv_my_appointment_ma.setLoadMoreAction(() -> {
            // Loads more while the server reports more pages than the last one requested;
            // otherwise the list shows its no-more footer.
            if (countPage > page) {
                if (mAdapter != null) {
                    // The next page is derived from the rows held, counting 20 rows per page. For
                    // example, 40 rows gives 40 / 20 + 1 = 3, and 45 rows also gives 3, because
                    // integer division drops the remainder.
                    page = mAdapter.getItemCount() / 20 + 1;
                    isRefresh = false;
                    initIdentityJudge();
                }
            } else {
                id_rrv_my_appointment_ma.showNoMore();
            }
        });

        // Posted to the list's message queue so the spinner is shown once the view is attached.
        // The first load goes through the identity check, not straight to the list.
        id_rrv_my_appointment_ma.post(() -> {
            id_rrv_my_appointment_ma.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initAppointExpertAuth();
        });
    }

    /**
     * Redraws every row from the adapter's current data without refetching.
     */
    public void adapterNotifyDataSet() {
        mAdapter.notifyDataSetChanged();
    }

    //验证是否是专家身份
    public void initAppointExpertAuth() {
        HashMap<String, Object> map = new HashMap<>();
        // The subscription is kept so onBackPressed can cancel it through the "events" key. The
        // map is empty, so no parameters are sent.
        Subscription subscription = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/appoint/expert/auth", map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("APPLOG", "----验证专家身份---" + e.getCode());
                        // A failed check dismisses the spinner and leaves the list unloaded.
                        id_rrv_my_appointment_ma.dismissSwipeRefresh();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = new String(responseBody.bytes());
                            LogUtils.e("APPLOG", "----验证专家身份---" + data);
                            JSONObject jsonObject = new JSONObject(data);

                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                JSONObject data_object = jsonObject.getJSONObject("data");
                                // getInt throws if is_expert is missing or not numeric; the
                                // JSONException catch below then swallows it and no list is
                                // fetched.
                                mIsExpert = data_object.getInt("is_expert");
                                // A non-expert sees no tabs and gets the user list. Any nonzero
                                // value shows the tabs, though only 1 leads to a request in
                                // initIdentityJudge.
                                if (mIsExpert == 0) {
                                    magicIndicator.setVisibility(View.GONE);
                                    id_view_is_expert_ma.setVisibility(View.GONE);
                                } else {
                                    magicIndicator.setVisibility(View.VISIBLE);
                                    id_view_is_expert_ma.setVisibility(View.VISIBLE);
                                    // Rebuilt on every successful expert check, so each call
                                    // replaces the navigator and its helper.
                                    initMagicIndicator(); //初始化顶部预约分类栏
                                }

                                // The list is fetched only when the check returns code 200; any
                                // other code leaves the spinner showing and the list empty.
                                initIdentityJudge();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    //初始化约见类型
    private void initMagicIndicator() {
        // Two fixed tabs: index 0 carries is_expert 1 and index 1 carries is_expert 0, so tab
        // position maps to the expert and user endpoints.
        final List<MyAppointmentTag> appointmentTagList = new ArrayList<>();
        MyAppointmentTag p1 = new MyAppointmentTag();
        p1.setTitle("  我是专家  ");
        p1.setIs_expert(1);
        appointmentTagList.add(p1);

        MyAppointmentTag p2 = new MyAppointmentTag();
        p2.setTitle("  我是学员  ");
        p2.setIs_expert(0);
        appointmentTagList.add(p2);


        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // The int cast truncates any fractional pixel of the dimension resource.
        commonNavigator.setRightPadding((int) getResources().getDimension(R.dimen.widget_size_15));
        commonNavigator.setLeftPadding((int) getResources().getDimension(R.dimen.widget_size_15));

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return appointmentTagList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(appointmentTagList.get(index).getTitle());
                // The size is given in raw pixels, so the dimension resource is applied without
                // being scaled by density a second time.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_15));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                // A tab click moves the indicator, switches identity to the tab's flag and reloads
                // that list from page 1 as a refresh.
                simplePagerTitleView.setOnClickListener(v -> {
                    // mFragmentContainerHelper is assigned at the end of initMagicIndicator, which
                    // finishes before any title can be clicked.
                    mFragmentContainerHelper.handlePageSelected(index);
                    mIsExpert = appointmentTagList.get(index).getIs_expert();

                    id_rrv_my_appointment_ma.showSwipeRefresh();
                    isRefresh = true;
                    page = 1;
                    initIdentityJudge();
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width under the selected title
                // instead of matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FCE76C"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Helper that moves the indicator's selection and scroll when handlePageSelected is
        // called.
        mFragmentContainerHelper = new FragmentContainerHelper(magicIndicator);

    }

    //身份判断
    private void initIdentityJudge() {
        // At most one branch runs per call. Values other than 0 or 1 send nothing and leave any
        // shown spinner running.
        if (mIsExpert == 0) {
            initAppointMeets("user", mIsExpert); //获取约见列表
        }

        if (mIsExpert == 1) {
            initAppointMeets("expert", mIsExpert); //获取约见列表
        }
    }

    //网络请求---获取约见列表
    private void initAppointMeets(String identity, int isExpert) {
        // With no network the request is skipped and a spinner shown by the caller is dismissed.
        if (!NetStatusUtil.getStatus(this)) {
            id_rrv_my_appointment_ma.dismissSwipeRefresh();
            return;
        }
        // The page goes in the URL query string, so the parameter map stays empty.
        HashMap<String, Object> map = new HashMap<>();
        new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/appoint/" + identity + "/loggor?page=" + page, map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("APPLOG", "约见列表－－－" + e.getCode());
                        id_rrv_my_appointment_ma.dismissSwipeRefresh();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = new String(responseBody.bytes());
                            LogUtils.e("APPLOG", "约见列表－－－" + data);
                            JSONObject jsonObject = new JSONObject(data);

                            mDatas = new ArrayList<>();

                            JSONObject data_object = jsonObject.getJSONObject("data");

                            // getJSONObject and getInt throw if data or last_page is missing; the
                            // handler then ends in the catch with the spinner still showing.
                            countPage = data_object.getInt("last_page");

                            // optJSONArray returns null instead of throwing when the inner data
                            // array is missing or not an array.
                            JSONArray data_items = data_object.optJSONArray("data");
                            // An empty page clears the adapter and shows the placeholder page
                            // only on refresh; on load-more the rows already shown stay.
                            if (data_items == null || data_items.length() <= 0) {
                                if (isRefresh) {
                                    mAdapter.clear();
                                    id_utils_blank_page.setVisibility(View.VISIBLE);
                                }
                                // With or without a refresh, an empty page marks the list as
                                // having no more pages.
                                id_rrv_my_appointment_ma.noMore();
                                id_rrv_my_appointment_ma.dismissSwipeRefresh();
                                return;
                            }
                            id_utils_blank_page.setVisibility(View.GONE);
                            id_rrv_my_appointment_ma.setVisibility(View.VISIBLE);

                            for (int i = 0; i < data_items.length(); i++) {
                                JSONObject item_object = data_items.getJSONObject(i);

                                MyAppointment myAppointment = new MyAppointment();
                                // Each row records the view it was fetched under, taken from the
                                // argument captured at request time rather than from mIsExpert at
                                // response time.
                                myAppointment.setIs_expert(isExpert);
                                // Every key read here is required. A missing one throws, the catch
                                // below prints it, and none of this page's rows reach the adapter.
                                myAppointment.setAppoint_id(item_object.getString("appoint_id"));
                                myAppointment.setTelphone(item_object.getString("telphone"));
                                myAppointment.setService_wechat(item_object.getString("service_wechat"));
                                myAppointment.setService_telphone(item_object.getString("service_telphone"));

                                myAppointment.setLoggor_id(item_object.getString("loggor_id"));
                                myAppointment.setTopic_id(item_object.getString("topic_id"));
                                myAppointment.setTitle(item_object.getString("title"));
                                myAppointment.setTime(item_object.getString("time"));
                                myAppointment.setPrice(item_object.getString("price"));
                                myAppointment.setTopic_way(item_object.getString("topic_way"));
                                myAppointment.setStarted_at(item_object.getString("started_at"));
                                myAppointment.setCreated_at(item_object.getString("created_at"));
                                myAppointment.setStatus(item_object.getInt("status"));

                                myAppointment.setNick_name(item_object.getString("nick_name"));
                                myAppointment.setPortrait(item_object.getString("portrait"));
                                myAppointment.setAppraise_status(item_object.getInt("appraise_status"));
                                myAppointment.setDescribe_status(item_object.getInt("describe_status"));

                                // wechat is read only for user rows and reply_appraise_status only
                                // for expert rows, so each endpoint is parsed with its own extra
                                // key.
                                if (isExpert == 0) {
                                    myAppointment.setWechat(item_object.getString("wechat"));
                                }

                                if (isExpert == 1) {
                                    myAppointment.setReply_appraise_status(item_object.getInt("reply_appraise_status"));
                                }

                                mDatas.add(myAppointment);
                            }

                            // A refresh replaces all rows and hides the spinner; load-more appends
                            // and leaves the spinner as it is.
                            if (isRefresh) {
                                mAdapter.clear();
                                mAdapter.addAll(mDatas);
                                id_rrv_my_appointment_ma.dismissSwipeRefresh();
                            } else {
                                mAdapter.addAll(mDatas);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Stores the item that the next evaluation refresh call will mark. It must run before either
     * refresh method, or mMyAppointment is null there.
     */
    public void initEvaluateItemData(MyAppointment myAppointment) {
        mMyAppointment = myAppointment;
    }

    /**
     * Marks the stored item as appraised in place and redraws every row rather than refetching.
     */
    public void initEvaluateAppointmentRefresh() {
        mMyAppointment.setAppraise_status(1);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Marks the stored item's reply evaluation as done in place and redraws every row.
     */
    public void initExpertEvaluateAppointmentRefresh() {
        mMyAppointment.setReply_appraise_status(1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Cancels the request registered under "events", which in this class is the identity
        // check, before the activity leaves.
        RxApiManager.get().cancel("events");
        super.onBackPressed();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
