/*
 * Shows an agent's visitor records as a paged, pull-to-refresh list grouped by date, with a header
 * showing total and today's visitor counts and a popup that filters by time range and visitor
 * type. initView runs layout, data and configure setup in that order. Refresh, load-more, the
 * initial post and the popup's filter button all set isRefresh and page, then call initHttpData.
 * That sends a GET built from mechanisms_id, mTimeId, mTypeId and page, parses the JSON into date
 * groups of records, and feeds them to the adapter. Picking a filter option only changes mTimeId
 * or mTypeId; nothing reloads until the filter button is pressed.
 */
package com.galvotia.view.personal;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.AgentVisitorRecordAdapter;
import com.galvotia.view.personal.adapter.VisitorRecordScreenAdapter;
import com.galvotia.view.personal.bean.AgentVisitorRecord;
import com.galvotia.view.personal.bean.AgentVisitorRecordItem;
import com.galvotia.view.personal.bean.VisitorRecordScreen;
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
 * 代理商--访客记录
 */
public class AgentVisitorRecordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_ib_back_avr)
    ImageButton id_ib_back_avr;
    @BindView(R.id.id_rrv_visitor_record_avr)
    RefreshRecyclerView id_rrv_visitor_record_avr;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    /**
     * Page sent with the next request. Load-more derives it from how many records are already
     * held, not by incrementing it.
     */
    private int page = 1;                                                                               //页码
    /**
     * Total page count from the last successful response's pageCount. It is 0 until the first
     * response arrives, so load-more reports no more until then.
     */
    private int countPage;                                                                              //总页数
    /**
     * Set before each request so the response handler knows whether to replace the adapter
     * contents or append to them.
     */
    private boolean isRefresh;                                                                          //是否是下拉刷新
    /**
     * Date groups loaded so far. returnNum sums their records to work out the next page.
     */
    private List<AgentVisitorRecordItem> mData;
    private AgentVisitorRecordAdapter mAdapter;
    private View mVisitorRecordTopView;
    private TextView id_tv_total_number_avr;
    private TextView id_tv_visitors_today_avr;
    private TextView id_tv_visitor_record_screen;
    private TextView id_tv_visitors_today_hint_avr;
    private FrameLayout id_fl_top_avr;

    private List<VisitorRecordScreen> mTimeData;
    private VisitorRecordScreenAdapter mScreenAdapter;
    private List<VisitorRecordScreen> mTypeData;
    private VisitorRecordScreenAdapter mTypeScreenAdapter;

    private String mechanisms_id;
    /**
     * Sent as search_time. The default "1" matches the first time option built in initData.
     */
    private String mTimeId = "1";
    /**
     * Sent as search_level. The default "0" matches the first type option built in initData.
     */
    private String mTypeId = "0";

    /**
     * Built lazily by initPopupWindowView and reused while it is non-null.
     */
    private PopupWindow popupwindow;


    /**
     * Order matters: initLayout must inflate the header before initConfigure hands it to the
     * adapter.
     */
    @Override
    public void initView() {

        initLayout();

        initData();

        initConfigure();

    }


    /**
     * 初始化布局
     * 1/4
     */
    private void initLayout() {
        // Inflated with no parent because it becomes the adapter's header view. The header's child
        // views are looked up on it, not on the activity.
        mVisitorRecordTopView = LayoutInflater.from(this).inflate(R.layout.item_top_agent_visitor_record, null);
        LinearLayout id_ll_visitor_record_screen = (LinearLayout) mVisitorRecordTopView.findViewById(R.id.id_ll_visitor_record_screen);
        // The popup anchor. It comes from the activity layout, not from the header.
        id_fl_top_avr = (FrameLayout) this.findViewById(R.id.id_fl_top_avr);
        id_tv_total_number_avr = (TextView) mVisitorRecordTopView.findViewById(R.id.id_tv_total_number_avr);
        id_tv_visitors_today_avr = (TextView) mVisitorRecordTopView.findViewById(R.id.id_tv_visitors_today_avr);
        id_tv_visitor_record_screen = (TextView) mVisitorRecordTopView.findViewById(R.id.id_tv_visitor_record_screen);
        id_tv_visitors_today_hint_avr = (TextView) mVisitorRecordTopView.findViewById(R.id.id_tv_visitors_today_hint_avr);
        id_ib_back_avr.setOnClickListener(this);
        id_ll_visitor_record_screen.setOnClickListener(this);

    }


    /**
     * 初始化数据
     * 2/4
     */
    private void initData() {
        // Read once and concatenated into every request URL.
        mechanisms_id = getIntent().getStringExtra("mechanism_id");

        //时间筛选 数据
        mTimeData = new ArrayList<>();
        // Time-range options. Each id is what goes into search_time when that option is picked.
        VisitorRecordScreen mScreen = new VisitorRecordScreen();
        mScreen.setId("1");
        mScreen.setName("今日");
        mTimeData.add(mScreen);

        VisitorRecordScreen mScreen2 = new VisitorRecordScreen();
        mScreen2.setId("2");
        mScreen2.setName("昨日");
        mTimeData.add(mScreen2);

        VisitorRecordScreen mScreen3 = new VisitorRecordScreen();
        mScreen3.setId("3");
        mScreen3.setName("近七日");
        mTimeData.add(mScreen3);

        VisitorRecordScreen mScreen4 = new VisitorRecordScreen();
        mScreen4.setId("4");
        mScreen4.setName("近一月");
        mTimeData.add(mScreen4);

        VisitorRecordScreen mScreen5 = new VisitorRecordScreen();
        mScreen5.setId("5");
        mScreen5.setName("近三月");
        mTimeData.add(mScreen5);

        mTypeData = new ArrayList<>();
        // Visitor-type options. Each id is what goes into search_level when that option is picked.
        VisitorRecordScreen mTypeScreen = new VisitorRecordScreen();
        mTypeScreen.setId("0");
        mTypeScreen.setName("全部");
        mTypeData.add(mTypeScreen);

        VisitorRecordScreen mTypeScreen2 = new VisitorRecordScreen();
        mTypeScreen2.setId("1");
        mTypeScreen2.setName("未被保护");
        mTypeData.add(mTypeScreen2);

        VisitorRecordScreen mTypeScreen3 = new VisitorRecordScreen();
        mTypeScreen3.setId("2");
        mTypeScreen3.setName("我的客户");
        mTypeData.add(mTypeScreen3);

        VisitorRecordScreen mTypeScreen4 = new VisitorRecordScreen();
        mTypeScreen4.setId("3");
        mTypeScreen4.setName("他人用户");
        mTypeData.add(mTypeScreen4);

    }


    /**
     * 初始化配置
     * 3/4
     */
    private void initConfigure() {
        mData = new ArrayList<>();
        mAdapter = new AgentVisitorRecordAdapter(this);
        mAdapter.setHeader(mVisitorRecordTopView);
        // The same orange is used for all three spinner colors.
        id_rrv_visitor_record_avr.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        id_rrv_visitor_record_avr.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_visitor_record_avr.setAdapter(mAdapter);
        // Pull-to-refresh starts again from page 1 and empties mData. The adapter itself is
        // cleared only when the response or error arrives.
        id_rrv_visitor_record_avr.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            //清空数据
            mData.clear();
            initHttpData();
        });

        id_rrv_visitor_record_avr.setLoadMoreAction(() -> {
            // The next page is derived from the record count. For example, with 40 records held,
            // page = 40 / 20 + 1 = 3.
            if (countPage > page) {
                if (mAdapter != null) {
                    page = returnNum() / 20 + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_visitor_record_avr.showNoMore();
            }

        });


        // Posted so the first load and its spinner start after the list is attached.
        id_rrv_visitor_record_avr.post(() -> {
            id_rrv_visitor_record_avr.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            //清空数据
            mData.clear();
            initHttpData();
        });

    }

    /**
     * 返回集合里面的数量
     *
     * @return
     */
    private int returnNum() {
        // Counts individual visitor records across all date groups, not the groups themselves.
        int num = 0;
        for (int i = 0; i < mData.size(); i++) {
            num += mData.get(i).getData().size();
        }
        return num;
    }

    /**
     * 初始化网络请求数据
     * 4/4
     */
    private void initHttpData() {

        initRequestLogs();

    }


    /**
     * 初始化网络请求--访客记录  列表
     */
    private void initRequestLogs() {

        //判断网络
        boolean netStatus = NetStatusUtil.getStatus(this);
        // When offline, the spinner is closed and nothing else changes. No message is shown.
        if (!netStatus) {
            if (id_rrv_visitor_record_avr != null) {
                //关闭刷新
                id_rrv_visitor_record_avr.dismissSwipeRefresh();
            }

            return;
        }

        // Stays empty. Every query value travels in the URL string instead.
        HashMap<String, Object> parameters = new HashMap<>();

        // With no stored token, no request is made.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {

            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // Query values are read from the fields at call time, so the current filters and page
            // apply.
            novate.get("/api/api/request_log?mechanism_id=" + mechanisms_id + "&search_time=" + mTimeId + "&search_level=" + mTypeId + "&page=" + page, parameters, new BaseSubscriber<ResponseBody>(this) {

                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  访客记录 列表---onError" + e);

                    // On error load-more is turned off; only a failed refresh clears the list.
                    if (id_rrv_visitor_record_avr != null) {
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        // Stops further load-more attempts after any failure.
                        id_rrv_visitor_record_avr.noMore();
                        //关闭刷新
                        id_rrv_visitor_record_avr.dismissSwipeRefresh();
                    }

                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    String result;
                    try {
                        // The whole body is read into memory and decoded with the platform default
                        // charset.
                        result = new String(responseBody.bytes());
                        LogUtils.e("--  访客记录 列表---onNext" + result);

                        JSONObject jsonObject2 = new JSONObject(result);
                        // Only 200 counts as success.
                        int code = jsonObject2.getInt("code");
                        // Any other code leaves the list as it is, stops loading and shows the
                        // server's message.
                        if (code == 200) {

                            JSONObject mObj = jsonObject2.getJSONObject("data");
                            // A missing pageCount, countNum or visit_num makes getX throw
                            // JSONException, which is only printed below.
                            countPage = mObj.getInt("pageCount");
                            String countNum = mObj.getString("countNum");
                            String visit_num = mObj.getString("visit_num");

                            //今日访客
                            id_tv_visitors_today_avr.setText(visit_num);

                            //总人数
                            id_tv_total_number_avr.setText("总人数：" + countNum);

                            // optJSONArray returns null instead of throwing when "item" is absent.
                            JSONArray mArray = mObj.optJSONArray("item");
                            if (mArray != null && mArray.length() > 0) {
                                List<AgentVisitorRecordItem> mList = new ArrayList<>();
                                for (int i = 0; i < mArray.length(); i++) {
                                    JSONObject mObject = mArray.getJSONObject(i);
                                    AgentVisitorRecordItem visitorRecord = new AgentVisitorRecordItem();
                                    // Each outer element is one date group with its own nested
                                    // "item" array of visits.
                                    visitorRecord.setDate_time(mObject.getString("date_time"));

                                    List<AgentVisitorRecord> mRecordList = new ArrayList<>();
                                    JSONArray mArray2 = mObject.optJSONArray("item");
                                    if (mArray2 != null && mArray2.length() > 0) {
                                        for (int j = 0; j < mArray2.length(); j++) {
                                            JSONObject mObject2 = mArray2.getJSONObject(j);
                                            AgentVisitorRecord record = new AgentVisitorRecord();
                                            record.setUid(mObject2.getString("uid"));
                                            record.setId(mObject2.getString("id"));
                                            record.setRequested_at(mObject2.getString("requested_at"));
                                            record.setType(mObject2.getString("type"));
                                            // member is optional. When it is absent, nickname and
                                            // avatar stay unset; when a key inside it is missing,
                                            // optString yields an empty string.
                                            JSONObject member = mObject2.optJSONObject("member");
                                            if (member != null) {
                                                record.setMember_nickname(member.optString("nickname"));
                                                record.setMember_avatar(member.optString("avatar"));
                                            }
                                            mRecordList.add(record);
                                        }
                                        // A group's data list is set only when its nested array
                                        // has entries.
                                        visitorRecord.setData(mRecordList);
                                    }


                                    // Each group is added twice: to mData, the running total for
                                    // paging, and to mList, this page's batch for the adapter.
                                    mData.add(visitorRecord);
                                    mList.add(visitorRecord);
                                }

                                //刷新
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.addAll(mList);

                                    //关闭刷新
                                    id_rrv_visitor_record_avr.dismissSwipeRefresh();
                                } else {
                                    mAdapter.addAll(mList);
                                }

                            } else {
                                // An empty or absent item array clears the list even on load-more
                                // and ends paging.
                                mAdapter.clear();
                                id_rrv_visitor_record_avr.noMore();
                                //关闭刷新
                                id_rrv_visitor_record_avr.dismissSwipeRefresh();
                            }


                        } else {
                            id_rrv_visitor_record_avr.noMore();
                            id_rrv_visitor_record_avr.dismissSwipeRefresh();
                            ToastUtil.showCustomToast(AgentVisitorRecordActivity.this, jsonObject2.getString("msg"),
                                    getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException e) {
                        // Read and parse failures are only printed. The list and spinner state are
                        // left as they are.
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            });

        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ib_back_avr:
                //代理商--访客记录--返回
                onBackPressed();
                break;
            case R.id.id_ll_visitor_record_screen:
                //筛选 弹框
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    return;
                } else {
                    initPopupWindowView();

                    // A -2 y offset places the popup 2 pixels up over the anchor's bottom edge.
                    showAsDropDown(popupwindow, id_fl_top_avr, 0, -2);

                }
                break;

            default:
                break;
        }
    }


    /**
     * 筛选弹窗
     * PopupWindow
     */
    public void initPopupWindowView() {
        // Built only on the first call. Later calls with an existing popup just show it again.
        if (popupwindow == null) {
            // 获取自定义布局文件的视图
            View customView = getLayoutInflater().inflate(R.layout.pop_visitor_record_screen, null, false);
            // 创建PopupWindow实例，宽度铺满，高度自适应
            popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 设置进入和消失的动画
            popupwindow.setAnimationStyle(R.style.ActionSheetDialogStyle);
            // 背景染色，需设置PopupWindow的背景不为null,否则无法获取返回键和外部点击事件的监听
            //设置popupWindow背景半透明
            ColorDrawable dw = new ColorDrawable(0x32000000);
            popupwindow.setBackgroundDrawable(dw);


            LinearLayout id_ll_top_vrs = (LinearLayout) customView.findViewById(R.id.id_ll_top_vrs);
            RecyclerView id_rv_time_vrs = (RecyclerView) customView.findViewById(R.id.id_rv_time_vrs);
            RecyclerView id_rv_type_vrs = (RecyclerView) customView.findViewById(R.id.id_rv_type_vrs);
            Button id_btn_screen_vrs = (Button) customView.findViewById(R.id.id_btn_screen_vrs);

            //关闭
            id_ll_top_vrs.setOnClickListener(this);

            // Both option lists lay out three per row.
            id_rv_time_vrs.setLayoutManager(new GridLayoutManager(this, 3));
            id_rv_type_vrs.setLayoutManager(new GridLayoutManager(this, 3));

            //筛选
            id_btn_screen_vrs.setOnClickListener((View v) -> {
                //关闭弹框
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                }

                //刷新数据
                id_rrv_visitor_record_avr.showSwipeRefresh();
                isRefresh = true;
                page = 1;
                //清空数据
                mData.clear();
                initHttpData();

            });

            //时间
            mScreenAdapter = new VisitorRecordScreenAdapter(this, mTimeData);
            mScreenAdapter.notifyDataSetChanged();
            id_rv_time_vrs.setAdapter(mScreenAdapter);
            //时间 筛选事件
            initScreenEvent();


            //类型
            mTypeScreenAdapter = new VisitorRecordScreenAdapter(this, mTypeData);
            mTypeScreenAdapter.notifyDataSetChanged();
            id_rv_type_vrs.setAdapter(mTypeScreenAdapter);
            //类型 筛选事件
            initTypeScreenEvent();


            //1.用户点击的区域超出选择区域；
            customView.setOnTouchListener(new View.OnTouchListener() {
                // Returning false lets the touch continue to child views. Setting popupwindow to
                // null makes the next open rebuild everything.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (popupwindow != null && popupwindow.isShowing()) {
                        popupwindow.dismiss();
                        popupwindow = null;

                    }
                    return false;
                }
            });

        } else {
            showAsDropDown(popupwindow, id_fl_top_avr, 0, -2);
        }

    }

    /**
     * 筛选事件
     */
    private void initScreenEvent() {
        // Picking a time option only records its id and updates the header caption. The list
        // reloads when the filter button is pressed.
        mScreenAdapter.setOnItemClickLitener((view, position) -> {

            mScreenAdapter.clearSelection(position);
            mScreenAdapter.notifyDataSetChanged();

            mTimeId = mTimeData.get(position).getId();

            // The caption shows the chosen option's name. "全部" is swapped for the default "今日访客"
            // text.
            String name = mTimeData.get(position).getName();
            if (name.equals("全部")) {
                id_tv_visitors_today_hint_avr.setText("今日访客");
            } else {
                id_tv_visitors_today_hint_avr.setText(name);
            }


        });
    }

    /**
     * 类型筛选事件
     */
    private void initTypeScreenEvent() {
        // Picking a type option only records its id for the next request.
        mTypeScreenAdapter.setOnItemClickLitener((view, position) -> {

            mTypeScreenAdapter.clearSelection(position);
            mTypeScreenAdapter.notifyDataSetChanged();

            mTypeId = mTypeData.get(position).getId();

        });
    }


    /**
     * 解决：popupwindow弹出位置遮盖住title
     *
     * @param popupWindow
     * @param anchor
     * @param xOff
     * @param yOff
     */
    public void showAsDropDown(PopupWindow popupWindow, View anchor, int xOff, int yOff) {
        // From Android N on, the height is fixed to the space below the anchor so the tinted popup
        // fills the rest of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            //设置PopupWindow显示区域的高度为  屏幕高度-anchor底部距离顶部距离
            popupWindow.setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
            popupWindow.showAsDropDown(anchor, xOff, yOff);

        } else {
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
    }


    /**
     * 获取布局ID
     *
     * @return layoutID
     */
    @Override
    public int getLayoutId() {
        // Layout resource used for this screen.
        return R.layout.activity_agent_visitor_record;
    }


}
