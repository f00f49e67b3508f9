/*
 * Shows a sideways-scrolling row of meeting classes and a paged, pull-to-refresh list of
 * appointments for the mechanism whose id is kept in SharedPreferences. initView sets the title,
 * builds the request client, requests the class list, then configures the list, which posts an
 * initial refresh that loads page 1. Refresh and load-more set page and isRefresh before calling
 * initAllMeets, and its callback either replaces or appends adapter items according to isRefresh.
 * Tapping a class sets meet_class_id and reconfigures the list. The share button passes the
 * "appoint_all" key to AppUtils.getAuthMember, and an event on that LiveEventBus key builds the
 * share content and opens a ShareDialog.
 */
package com.galvotia.view.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.AllAppointmentAdapter;
import com.galvotia.view.find.bean.AllAppointment;
import com.galvotia.view.find.bean.MeetsClass;
import com.galvotia.view.subscribe.adapter.MeetsClassAdapter;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.Throwable;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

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
 * 所有预约
 */
public class AllAppointmentActivity extends BaseActivity {

    /**
     * Client for the appointment list requests, built by initNovate; it carries the auth header
     * only when a token is stored.
     */
    private Novate novate;
    private List<AllAppointment> mData;
    private AllAppointmentAdapter mAdapter;
    /**
     * pageCount from the latest list response; load-more fetches another page only while this
     * exceeds page.
     */
    private int countPage;
    /**
     * Read in the response callback to choose between replacing and appending items, so it must be
     * set before each request is sent.
     */
    private boolean isRefresh;
    /**
     * 1-based page number sent as the page query parameter.
     */
    private int page = 1;
    /**
     * Passed as the parameter map to both requests; the class and page values are written into the
     * URL itself.
     */
    private Map<String, Object> parameters = new HashMap<>();
    /**
     * Sent as meet_class; stays "0" until a class is tapped, then holds that class's cid.
     */
    private String meet_class_id = "0";
    /**
     * Share text and link, rebuilt by setShareContent just before each dialog opens.
     */
    private String sinaUrl ;
    private UMWeb web;
    /**
     * Position of the last tapped class, written into the share URL.
     */
    private int share_Type = 0;


    @BindView(R.id.id_utils_blank_page)//空白页面
            View id_utils_blank_page;
    @BindView(R.id.id_rrv_all_appointment_aa)//全部预约
            RefreshRecyclerView id_rrv_all_appointment_aa;
    @BindView(R.id.id_rv_meets_class_aa)//分类
            RecyclerView id_rv_meets_class_aa;
    @BindView(R.id.id_tv_meet_title)//机构名称
            TextView id_tv_meet_title;
    @BindView(R.id.id_ib_share_aed)//分享
            ImageButton id_ib_share_aed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initView() {
        id_tv_meet_title.setText(SharedPreferencesUtil.getMechanismsName(AllAppointmentActivity.this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the class row scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_rv_meets_class_aa.setLayoutManager(layoutManager);
        // Must run before initConfigure, whose posted refresh reaches initAllMeets and uses
        // novate.
        initNovate();//联网前的准备工作
        // The request is asynchronous, so the class adapter and its click handler exist only after
        // the response arrives.
        initMeetsClass();//初始化 约见的分类
        initConfigure();//初始化 数据
        //设置分享内容

        LiveEventBus.get("appoint_all").observe(this, new Observer<Object>() {
            // The observer is tied to this activity's lifecycle; each event rebuilds the share
            // content so it reflects the current share_Type and stored mechanism details.
            @Override
            public void onChanged(@Nullable Object o) {
                setShareContent();
                new ShareDialog(
                        AllAppointmentActivity.this,
                        AllAppointmentActivity.this,
                        "default",
                        web,
                        sinaUrl,
                        SharedPreferencesUtil.getMechanismsLogo(AllAppointmentActivity.this)
                ).builder().show();
            }
        });
    }

    //分享
    @OnClick(R.id.id_ib_share_aed)
    public void onViewClicked() {
        // Passes "appoint_all", the same key the observer in initView listens on.
        AppUtils.getAuthMember(AllAppointmentActivity.this,"appoint_all");
    }

    //设置分享内容
    private void setShareContent() {
        // After tapping the third class, share_Type is 2 and the path given is
        // "meet/list?share_Type=2&group_id="; the rest of the URL comes from
        // AppUtils.getShareHomePage.
        String url = AppUtils.getShareHomePage(AllAppointmentActivity.this, "meet/list?share_Type=" + share_Type + "&group_id=", "&share_id=");
        // With a mechanism name of X this yields "#X# " followed by the URL.
        sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(AllAppointmentActivity.this) + "# " + url;
        String name = SharedPreferencesUtil.getMechanismsName(AllAppointmentActivity.this);
        String introduction = SharedPreferencesUtil.getMechanismsIntroduction(AllAppointmentActivity.this);
        web = new UMWeb(url);
        web.setTitle(name);//标题
        web.setThumb(new UMImage(this, SharedPreferencesUtil.getMechanismsLogo(AllAppointmentActivity.this)));  //缩略图
        web.setDescription(introduction);//描述

    }


    //联网的基本配置
    private void initNovate() {
        // The auth header is added only when a token is stored; otherwise the client sends
        // requests without it.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            novate = new Novate.Builder(this)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
        } else {
            novate = new Novate.Builder(this)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCache(false)
                    .addLog(false)
                    .build();
        }
    }

    //全部预约列表 的基本配置
    private void initConfigure() {
        // A new adapter on every call, so running this again after a class tap discards the old
        // items.
        mAdapter = new AllAppointmentAdapter(this);//实例化 全部预约 的适配器
        id_rrv_all_appointment_aa.setSwipeRefreshColors(0xFFFF785E, 0xFFFF785E, 0xFFFF785E);//刷新旋转的三种颜色
        id_rrv_all_appointment_aa.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_all_appointment_aa.setAdapter(mAdapter);//设置适配器
        //下拉刷新
        id_rrv_all_appointment_aa.setRefreshAction(() -> {
            // Page 1 with isRefresh set makes the callback clear old items before adding the new
            // ones.
            isRefresh = true;
            page = 1;
            initHttpData();//获取数据
        });
        //加载更多
        id_rrv_all_appointment_aa.setLoadMoreAction(() -> {

            // Compares against the page of the previous request: with countPage 3 and page 3, no
            // request is made and no-more is shown.
            if (countPage > page) {
                if (mAdapter != null) {
                    // The next page is derived from the items held at 20 per page: 40 items give
                    // page 3, and 45 items also give page 3.
                    page = (mAdapter.getItemCount() / 20) + 1;
                    isRefresh = false;
                    initHttpData();//获取数据
                }
            } else {
                id_rrv_all_appointment_aa.showNoMore();
            }
        });

        //刚进来的时候下拉刷新 显示一次 下拉的样子
        id_rrv_all_appointment_aa.post(() -> {
            // Posting defers this until the view is attached, so the spinner can show before page
            // 1 is requested as a refresh.
            id_rrv_all_appointment_aa.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();//获取数据
        });
    }
    //获取网络数据
    private void initHttpData() {
        initAllMeets();
    }

    private List<MeetsClass> mMeetsClassDatas;
    private MeetsClassAdapter meetsClassAdapter;
    //约见分类
    private void initMeetsClass() {
        // Separate client built on each call that always adds the header, unlike novate, which
        // adds it only when a token exists.
        Novate classNovate = new Novate.Builder(AllAppointmentActivity.this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addHeader(AppUtils.getHeader(AllAppointmentActivity.this))
                .addLog(false)
                .build();

        classNovate.get("/v1/meets/class/" + SharedPreferencesUtil.getMechanismId(this), parameters, new BaseSubscriber<ResponseBody>(this) {

            @Override
            public void onError(Throwable e) {
                LogUtils.e("--  约见分类" + "---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  约见分类" + "---onNext" + result);
                    JSONObject jo = new JSONObject(result);

                    // Rebuilt per response; initEventScreen reads cid by position from this list,
                    // so it must stay in step with the adapter's data.
                    mMeetsClassDatas = new ArrayList<>();
                    JSONArray jsonArray =jo.optJSONArray("data");

                    // With a null or empty data array, the class row gets no adapter and no click
                    // handler.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            MeetsClass class1 = new MeetsClass();
                            // getString throws if cid or name is missing, and the catch below then
                            // drops the whole response.
                            class1.setCid(jsonObject.getString("cid"));
                            class1.setName(jsonObject.getString("name"));
                            mMeetsClassDatas.add(class1);
                        }
                        meetsClassAdapter = new MeetsClassAdapter(AllAppointmentActivity.this, mMeetsClassDatas);
                        id_rv_meets_class_aa.setAdapter(meetsClassAdapter);
                        //初始化 事件分类点击
                        initEventScreen();
                        }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });




    }

    //事件分类点击
    private void initEventScreen() {
        meetsClassAdapter.setOnItemClickLitener((view, position) -> {
            // The position also goes into the share URL built by setShareContent.
            share_Type = position;
            // notifyDataSetChanged redraws every item after the selection changes.
            meetsClassAdapter.clearSelection(position);
            meetsClassAdapter.notifyDataSetChanged();
            // initConfigure then rebuilds the adapter and posts a fresh page-1 refresh filtered by
            // this class.
            meet_class_id =  mMeetsClassDatas.get(position).getCid();
            initConfigure();
        });
    }

    private void initAllMeets() {
        // With no network the call returns at once, and a pending refresh spinner is dismissed.
        if (!NetStatusUtil.getStatus(this)) {
            id_rrv_all_appointment_aa.dismissSwipeRefresh();
            return;
        }

        // For mechanism id 5 on the first page this requests
        // "/v1/meets/list/5?is_limit=0&meet_class=0&page=1".
        novate.get("/v1/meets/list/" + SharedPreferencesUtil.getMechanismId(this) + "?is_limit=0&meet_class=" + meet_class_id+"&page=" + page, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(Throwable e) {
                LogUtils.e("LIJIE", "onError－－－");
                // On error only the spinner is dismissed; the items, page and countPage keep their
                // values.
                id_rrv_all_appointment_aa.dismissSwipeRefresh();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 约见列表－－－" + result);
                    JSONObject jo = new JSONObject(result);
                    mData = new ArrayList<>();

                    // getJSONObject throws if "data" is missing, and the catch below then only
                    // prints the stack trace.
                    JSONObject jdata = jo.getJSONObject("data");
                    // countPage is updated before the items are checked, so the load-more bound
                    // follows the latest response.
                    countPage = jdata.getInt("pageCount");
                    JSONArray arrData = jdata.optJSONArray("item");
                    if (arrData != null && arrData.length() > 0) {
                        //显示   全部预约
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrv_all_appointment_aa.setVisibility(View.VISIBLE);
                        for (int i = 0; i < arrData.length(); i++) {
                            JSONObject joMeetItem = arrData.getJSONObject(i);
                            AllAppointment meetItem = new AllAppointment();
                            meetItem.setId(joMeetItem.getString("id"));
                            meetItem.setTitle(joMeetItem.getString("title"));
                            meetItem.setThumb(joMeetItem.getString("thumb"));
                            meetItem.setCity(joMeetItem.getString("city"));
                            meetItem.setTeacher_name(joMeetItem.getString("teacher_name"));
                            meetItem.setTag(joMeetItem.getString("tag"));
                            meetItem.setPrice(joMeetItem.getString("price"));
                            mData.add(meetItem);
                        }
                        // A refresh replaces the items and dismisses the spinner; a load-more
                        // appends the items without touching the spinner.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mData);
                            id_rrv_all_appointment_aa.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mData);
                        }
                    } else {
                        // On any page, an empty item array clears the adapter, marks no more,
                        // dismisses the spinner and shows the blank page, while the list itself
                        // stays visible.
                        mAdapter.clear();
                        id_rrv_all_appointment_aa.noMore();
                        id_rrv_all_appointment_aa.dismissSwipeRefresh();
                        //显示   空白页面
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //返回键
    @OnClick(R.id.id_ib_back_aa)
    public void initBack() {
        onBackPressed();
    }
    @Override
    public int getLayoutId() {
        // Layout id used by BaseActivity for this screen.
        return R.layout.activity_all_appointment;
    }
}
