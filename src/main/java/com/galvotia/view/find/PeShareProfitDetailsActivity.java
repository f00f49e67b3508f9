/*
 * Shows the share-profit details of one agent configuration, choosing both the request and the
 * layout by the "type" extra. initView sets the layout managers and then reads the extras. For
 * type "4" it builds a pull-to-refresh, paged list of appointments whose first load is posted to
 * run later. Any other type makes a single request and fills either the two-column grid (types "1"
 * and "2") or the vertical list (type "3"). The adapters call back into initSPEvents and
 * initSPAgent, which open detail screens for the tapped item.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.PeShareProfitAgentDetailsAdapter;
import com.galvotia.view.find.adapter.PeShareProfitTeacherDetailsAdapter;
import com.galvotia.view.find.bean.PromotionalShareInfo;
import com.galvotia.view.personal.adapter.AgentAllAppointmentAdapter;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeShareProfitDetailsActivity extends BaseActivity {

    @BindView(R.id.id_tv_share_profit_title)
    TextView id_tv_share_profit_title;

    @BindView(R.id.id_rv_share_profit_psp)
    RecyclerView id_rv_share_profit_psp;

    @BindView(R.id.id_rv_share_profit_agent_psp)
    RecyclerView id_rv_share_profit_agent_psp;

    @BindView(R.id.id_rrl_share_appoint_psp)
    RefreshRecyclerView id_rrl_share_appoint_psp;

    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;


    /**
     * Value of last_page from the latest appointment response; load-more compares it with page to
     * decide whether another page exists.
     */
    private int countPage;
    /**
     * True for a pull-to-refresh or the first load, false for load-more; the response handler uses
     * it to choose between replacing the list and appending to it.
     */
    private boolean isRefresh;
    /**
     * One-based page number that is sent as the "page" query parameter of the appointment request.
     */
    private int page = 1;
    private String is_pay;
    /**
     * Holds "1" to "4". It selects the title, the endpoint and the layout, and for types other
     * than "4" it is also sent as a path segment.
     */
    private String type;
    private String agent_config_id;

    /**
     * Each of these lists is replaced by a new one on every response, so it only ever holds the
     * items of the latest reply.
     */
    private List<PromotionalShareInfo> mDatas ;
    private List<PromotionalShareInfo> mTeacherData ;
    private List<PromotionalShareInfo> mActivityData ;
    private List<PromotionalShareInfo> mAgentData ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pe_share_profit;
    }

    @Override
    public void initView() {
        // This two-column grid shows the column and activity items (types "1" and "2").
        id_rv_share_profit_psp.setLayoutManager(new GridLayoutManager(this , 2));

        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);//设置RecyclerView的方向
        // This vertical list shows the partner items of type "3".
        id_rv_share_profit_agent_psp.setLayoutManager(mManager);

        // The extras are read only after both managers are set, so a response that attaches an
        // adapter always finds a layout manager in place.
        initIntent();

    }

    /**
     * Created only for type "4". It stays null for the other types, which is why load-more checks
     * it first.
     */
    private AgentAllAppointmentAdapter mAdapter;

    private void initIntent() {


        Intent intent = getIntent();
        is_pay = intent.getStringExtra("is_pay");
        agent_config_id = intent.getStringExtra("agent_config_id");
        type = intent.getStringExtra("type");

        // The "type" extra must be present, because a null type throws NullPointerException at
        // this equals call.
        if(type.equals("4")){
            id_tv_share_profit_title.setText("约见分享收益");
            initConfigure();
        }else {
            // The request is started before the title is chosen. For a type outside "1" to "3" the
            // title keeps its layout default, and no branch of the response handler fills a list.
            initShareProfitMore();



            if (type.equals("1") ){
                id_tv_share_profit_title.setText("线上专栏分享收益");

            }

            if (type.equals("2") ){
                id_tv_share_profit_title.setText("线下活动分享收益");

            }

            if (type.equals("3") ){
                id_tv_share_profit_title.setText("邀请合伙人分享收益");
            }


        }
    }

    private void initConfigure() {

        // The refreshable appointment list is shown only for type "4".
        id_rrl_share_appoint_psp.setVisibility(View.VISIBLE);
        mAdapter = new AgentAllAppointmentAdapter(PeShareProfitDetailsActivity.this );

        // The same color is passed for all three refresh indicator colors.
        id_rrl_share_appoint_psp.setSwipeRefreshColors(0xffff7a2e,0xffff7a2e,0xffff7a2e);
        id_rrl_share_appoint_psp.setLayoutManager(new GridLayoutManager(PeShareProfitDetailsActivity.this, 2));
        id_rrl_share_appoint_psp.setAdapter(mAdapter);

        //下拉刷新
        id_rrl_share_appoint_psp.setRefreshAction(new com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action() {
            @Override
            public void onAction() {
                // A pull-to-refresh always restarts at page 1 and replaces the current items with
                // the response.
                isRefresh = true;
                page = 1;
                initShareAppointMore();
            }
        });
        //加载
        id_rrl_share_appoint_psp.setLoadMoreAction(new com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action() {
            @Override
            public void onAction() {

                // Loads more only while the server reports pages beyond the current one. For
                // example, page 1 with last_page 3 loads again, while page 3 with last_page 3
                // shows the no-more footer.
                if (countPage > page){
                    if (mAdapter != null) {
                        // The next page comes from the item count, assuming 20 items per page. For
                        // example, 20 items give page 2 and 40 items give page 3.
                        page = (mAdapter.getItemCount() / 20) + 1;
                        isRefresh = false;
                        initShareAppointMore();
                    }
                }else {
                    id_rrl_share_appoint_psp.showNoMore();
                    //没有数据

                }

            }
        });

        // The first load is queued on the main thread to run after initView returns, so the
        // swipe-refresh spinner is started on a view that is already attached.
        id_rrl_share_appoint_psp.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("LIJIE", "post");

                id_rrl_share_appoint_psp.showSwipeRefresh();
                isRefresh = true;
                page = 1;
                initShareAppointMore();

            }
        });


    }
    private void initShareAppointMore() {


        // Without a network nothing is requested and the list is left exactly as it was.
        if (!NetStatusUtil.getStatus(PeShareProfitDetailsActivity.this )) {
            return;
        }
        // The parameter map is empty; page and agent_id go into the query string instead.
        final Map<String, String> parameters = new HashMap();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addLog(false)
                .addHeader(AppUtils.getHeader(PeShareProfitDetailsActivity.this))
                .build();

        // The appointment endpoint uses the SERVER_PATH_I base URL. agent_config_id is sent here
        // as agent_id.
        novate.get("/api/api/appoint/agent/share" + "?page=" + page + "&agent_id=" + agent_config_id, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {

                // Request failures are only logged, and the list and spinner are left unchanged.
                LogUtils.e("--  约见代理分享" + "---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {

                    // The body is decoded with the platform default charset.
                    String result = new String(responseBody.bytes());

                    LogUtils.e("--  约见代理分享" + "---onNext" + result);

                    JSONObject jsonObject = new JSONObject(result);

                    mDatas = new ArrayList<>();
                    JSONObject data = jsonObject.getJSONObject("data");

                    // The paging count is read before the items. A missing last_page throws
                    // JSONException, which is caught below, so the whole page is dropped.
                    countPage = data.getInt("last_page");
                    // optJSONArray returns null when "data" is missing or is not an array, and
                    // that case is handled the same as an empty page.
                    JSONArray mJsonArray = data.optJSONArray("data");


                    if (mJsonArray != null && mJsonArray.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrl_share_appoint_psp.setVisibility(View.VISIBLE);
                        for (int i = 0; i < mJsonArray.length(); i++) {
                            JSONObject jo = mJsonArray.getJSONObject(i);
                            PromotionalShareInfo apbean = new PromotionalShareInfo();
                            // getString throws if any key is missing. Because items reach the
                            // adapter only after the loop, one bad item discards the whole page.
                            apbean.setId(jo.getString("id"));
                            apbean.setAvatar(jo.getString("cover"));
                            apbean.setNickname(jo.getString("name"));

                            // For appointments, first_price is stored as get_price and
                            // second_price as share_price.
                            apbean.setGet_price(jo.getString("first_price"));
                            apbean.setShare_price(jo.getString("second_price"));


                            mDatas.add(apbean);
                        }

                        // A refresh replaces the items and stops the spinner; a load-more appends
                        // to them.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mDatas);
                            id_rrl_share_appoint_psp.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mDatas);
                        }


                    } else {

                        // An empty page, on refresh or load-more alike, clears every item, marks
                        // the list as finished and shows the blank page.
                        mAdapter.clear();
                        id_rrl_share_appoint_psp.noMore();
                        id_rrl_share_appoint_psp.dismissSwipeRefresh();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }


                } catch (IOException | JSONException e) {
                    // Read or parse failures are only printed to the log.
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Loads every item of types "1" to "3" in a single request, with no paging, from the
     * SERVER_PATH base URL.
     */
    private void initShareProfitMore() {


        if (!NetStatusUtil.getStatus(this)) {
            return;
        }
        final Map<String, String> parameters = new HashMap();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addHeader(AppUtils.getHeader(PeShareProfitDetailsActivity.this))
                .build();

        // Both agent_config_id and type are placed directly into the path.
        novate.get("/v1/agent-configs/share-more/" + agent_config_id + "/type/" + type, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {

                LogUtils.e("-- " + " 分享收益" + "---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {

                    String result = new String(responseBody.bytes());

                    LogUtils.e("-- " + " 分享收益" + "---onNext" + result);


                    JSONObject jsonObject = new JSONObject(result);

                    // getJSONArray throws when "data" is absent, so the null checks below can only
                    // ever see an array.
                    JSONArray data = jsonObject.getJSONArray("data");


                    // The three type branches are independent ifs. Because type holds a single
                    // value, at most one of them runs.
                    if (type.equals("1") ) {
                        PeShareProfitTeacherDetailsAdapter mTeacherAdapter;
                        JSONObject dataJsonObject;
                        JSONObject price_jo;
                        mTeacherData = new ArrayList<>();

                        if (data != null && data.length() > 0) {
                            id_rv_share_profit_agent_psp.setVisibility(View.GONE);
                            id_rv_share_profit_psp.setVisibility(View.VISIBLE);
                            id_utils_blank_page.setVisibility(View.GONE);
                            for (int i = 0; i < data.length(); i++) {
                                dataJsonObject = data.getJSONObject(i);

                                PromotionalShareInfo info = new PromotionalShareInfo();

                                // Column items are keyed by teacher_id. Price and first_price are
                                // read from the nested share_price object, which must exist.
                                info.setId(dataJsonObject.getString("teacher_id"));
                                info.setAvatar(dataJsonObject.getString("avatar"));
                                info.setNickname(dataJsonObject.getString("nickname"));
                                price_jo = dataJsonObject.getJSONObject("share_price");
                                info.setPrice(price_jo.getString("price"));
                                info.setFirst_price(price_jo.getString("first_price"));

                                mTeacherData.add(info);
                            }

                            // A new adapter is built on every response. Mode 0 makes its taps open
                            // a column screen through initSPEvents.
                            mTeacherAdapter = new PeShareProfitTeacherDetailsAdapter(PeShareProfitDetailsActivity.this,mTeacherData, 0);
                            mTeacherAdapter.notifyDataSetChanged();
                            id_rv_share_profit_psp.setAdapter(mTeacherAdapter);
                        } else {
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        }
                    }

                    if (type.equals("2") ) {
                        PeShareProfitTeacherDetailsAdapter mTeacherAdapter;
                        JSONObject dataJsonObject;
                        JSONObject price_jo;
                        mActivityData = new ArrayList<>();

                        if (data != null && data.length() > 0) {
                            id_rv_share_profit_agent_psp.setVisibility(View.GONE);
                            id_rv_share_profit_psp.setVisibility(View.VISIBLE);
                            id_utils_blank_page.setVisibility(View.GONE);
                            for (int i = 0; i < data.length(); i++) {
                                dataJsonObject = data.getJSONObject(i);

                                PromotionalShareInfo info = new PromotionalShareInfo();

                                info.setId(dataJsonObject.getString("activity_id"));
                                info.setAvatar(dataJsonObject.getString("thumb"));
                                info.setNickname(dataJsonObject.getString("title"));
                                // activity_type is kept so that initSPEvents can choose between
                                // the events screen and the appointment screen.
                                info.setActivity_type(dataJsonObject.getString("activity_type"));

                                price_jo = dataJsonObject.getJSONObject("share_price");

                                info.setPrice(price_jo.getString("price"));
                                info.setFirst_price(price_jo.getString("first_price"));

                                mActivityData.add(info);
                            }

                            // Mode 1 sends taps on activity items to the activity branch of
                            // initSPEvents.
                            mTeacherAdapter = new PeShareProfitTeacherDetailsAdapter(PeShareProfitDetailsActivity.this,mActivityData, 1);
                            mTeacherAdapter.notifyDataSetChanged();
                            id_rv_share_profit_psp.setAdapter(mTeacherAdapter);
                        } else {
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        }
                    }

                    // Partner items use the vertical list, so the grid is hidden in this branch.
                    if (type.equals("3") ) {
                        PeShareProfitAgentDetailsAdapter mAgentAdapter;
                        JSONObject dataJsonObject;
                        JSONObject price_jo;
                        mAgentData = new ArrayList<>();

                        if (data != null && data.length() > 0) {
                            id_utils_blank_page.setVisibility(View.GONE);

                            id_rv_share_profit_agent_psp.setVisibility(View.VISIBLE);
                            id_rv_share_profit_psp.setVisibility(View.GONE);
                            for (int i = 0; i < data.length(); i++) {
                                dataJsonObject = data.getJSONObject(i);

                                PromotionalShareInfo info = new PromotionalShareInfo();

                                // agent_config_id becomes the item id, and initSPAgent later sends
                                // it as "ac_id".
                                info.setId(dataJsonObject.getString("agent_config_id"));
                                info.setNickname(dataJsonObject.getString("agent_name"));

                                price_jo = dataJsonObject.getJSONObject("share_price");

                                info.setPrice(price_jo.getString("price"));
                                info.setFirst_price(price_jo.getString("first_price"));

                                mAgentData.add(info);
                            }

                            mAgentAdapter = new PeShareProfitAgentDetailsAdapter(PeShareProfitDetailsActivity.this,mAgentData);
                            mAgentAdapter.notifyDataSetChanged();
                            id_rv_share_profit_agent_psp.setAdapter(mAgentAdapter);
                        } else {
                            // For an empty result only the blank page is shown, and both lists
                            // keep their current visibility.
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        }
                    }


                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Click handler called from the adapters. mode is the adapter mode: 0 is columns, 1 is
     * activities, and any other value opens appointment details.
     */
    public void initSPEvents(PromotionalShareInfo data , int mode) {
        String id = data.getId();

        // In column mode an id of "0" opens the gift-package screen, and any other id opens that
        // user's home page under "uid".
        if (mode == 0 ){
            //专栏

            if (id.equals("0")){

                Intent intent = new Intent(this, ColumnGiftPackageActivity.class);
                startActivity(intent);

            }else {

                Intent intent = new Intent(this, PersonalHomeActivity.class);
                intent.putExtra("uid", id);
                startActivity(intent);


            }


        }else if (mode == 1){
            //活动

            String activity_type = data.getActivity_type();

            // The switch on a String throws NullPointerException if activity_type is null. Values
            // "1" to "3" open event details under "activityId", "4" opens appointment details
            // under "meets_id", and any other value does nothing.
            switch (activity_type) {
                case "1":
                case "2":
                case "3":
                    //活动
                    Intent mEventsIntent = new Intent(this, EventsHomeDetailsActivity.class);
                    mEventsIntent.putExtra("activityId", id);
                    startActivity(mEventsIntent);
                    break;
                case "4":
                    //约见
                    Intent mAppointmentIntent = new Intent(this, AppointmentEventsDetailsActivity.class);
                    mAppointmentIntent.putExtra("meets_id", id);
                    startActivity(mAppointmentIntent);
                    break;
                default:
                    break;
            }

        }else {
            //约见分享

            Intent intent = new Intent(this, AppointmentDetailsActivity.class);
            intent.putExtra("meets_id", id);
            startActivity(intent);

        }
    }

    /**
     * Opens the promotional edition screen in "agent" mode for a tapped partner item, passing its
     * id (the agent_config_id for type "3" items) as "ac_id".
     */
    public void initSPAgent(PromotionalShareInfo data) {
        //合伙人

        Intent intent = new Intent(this, MechanismPromotionalEdition2Activity.class);

        intent.putExtra("intent_type" , "agent" );

        intent.putExtra("ac_id" , data.getId() );

        startActivity(intent);



    }


    @OnClick(R.id.id_ib_back_spe)
    public void initBack() {
        // The header back button behaves exactly like the system back key.
        onBackPressed();
    }
}
