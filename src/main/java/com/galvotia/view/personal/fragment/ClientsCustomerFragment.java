/*
 * Shows a paged list of the user's customers with pull-to-refresh, load-more, a filter popup and a
 * batch-help selection mode. initView registers for EventBus events, builds the list, posts the
 * first page load and requests the filter tags once. Every list load goes through
 * initMySelfCustomer, which sends the current order_type, target_status and user_tag filters;
 * isRefresh then decides whether the response replaces or extends the adapter rows. The filter
 * popup draws tag chips from the cached CustomerTag objects, whose checked flags hold the filter
 * state until confirm turns them into JSON id arrays. Selected customer uids are shared through
 * AppUtils.agentHelpUsersUid, and uids released elsewhere arrive through
 * AppUtils.agentDelHelpUsersUid when the fragment resumes.
 */
package com.galvotia.view.personal.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvotia.R;
import com.galvotia.base.BaseFragment;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.event.ClientsCustomerEvent;
import com.galvotia.util.view.FlowLayout;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.CustomerSearchActivity;
import com.galvotia.view.personal.MyClientsActivity;
import com.galvotia.view.personal.adapter.ClientsCustomerAdapter;
import com.galvotia.view.personal.bean.CustomerTag;
import com.galvotia.view.personal.bean.GoldConsultantHelpList;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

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
 * 我的客户列表
 */

public class ClientsCustomerFragment extends BaseFragment {

    @BindView(R.id.id_rrl_clients_customer_cc) RefreshRecyclerView id_rrl_clients_customer_cc;
    /**
     * Blank-page view, shown when the list request returns no rows or a 404 and hidden again when
     * rows arrive.
     */
    @BindView(R.id.id_utils_blank_page) View id_utils_blank_page;
    @BindView(R.id.id_ll_customer_screening_cc) LinearLayout id_ll_customer_screening_cc;
    /**
     * Container for the mechanism tag groups of the popup opened most recently; showScreenPopup
     * reassigns it on each opening, and initCustomerMtTag must run after that assignment because
     * it reads this field.
     */
    private LinearLayout id_ll_customer_label_scd;
    /**
     * Header button whose label text is the batch-help mode flag: the cancel label means
     * checkboxes are shown, and the refresh, event and filter handlers compare against it to leave
     * the mode.
     */
    private TextView id_tv_batch_help_ch;
    private ClientsCustomerAdapter mAdapter;
    /**
     * 1-based page to request next; reset to 1 for every full reload and recomputed from the
     * adapter size on load-more.
     */
    private int page = 1;
    private int limit = 20;
    /**
     * Value of last_page from the latest response; load-more continues only while it exceeds page.
     */
    private int countPage;
    /**
     * Target-status filter id sent as target_status; "0" is used when no status chip is selected.
     */
    private String target_status_id = "0";
    /**
     * order_type and user_tag hold Gson-encoded id arrays such as [2,5]; the empty array "[]"
     * sends no ids.
     */
    private String order_type = "[]";
    private String user_tag = "[]";
    /**
     * Null until the first response has been parsed, which isShowCheckBox checks before touching
     * any row.
     */
    private List<GoldConsultantHelpList> mData;
    /**
     * Chooses how onNext applies a response: true replaces the adapter contents, false appends to
     * them.
     */
    private boolean isRefresh;
    /**
     * Order-type and target-status groups from the tag request; each stays null if the request
     * fails or its array is missing or empty.
     */
    private CustomerTag customerOtTag, customerTsTag;
    /**
     * One CustomerTag per mechanism tag group, each titled with the group's tag_name.
     */
    private List<CustomerTag> customerTagMtList;
    /**
     * Raw body of the tag request, kept so showCustomerLabelDialog can pass it on; null until that
     * request returns.
     */
    private String tagIndexJson = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clients_customer;
    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroy, so onClientsCustomerEvent can be
        // delivered in between.
        EventBus.getDefault().register(this);
        initConfigure();

        // The tag request runs independently of the list request; if the popup opens before it
        // finishes, the tag sections are left empty.
        initCustomerTag();
    }

    @OnClick(R.id.id_iv_del_sci)
    public void initSearch() {
        // Opens the customer search screen; no result is read back here.
        startActivity(new Intent(getActivity(), CustomerSearchActivity.class));
    }

    @OnClick(R.id.id_ll_customer_screening_cc)
    public void initCustomerScreening() {
        // The popup drops down from the screening bar itself.
        showScreenPopup(id_ll_customer_screening_cc);
    }

    private void initConfigure() {
        // The header is inflated without a parent and attached through setHeader, so its button is
        // wired here by hand instead of through BindView.
        View itemTop = View.inflate(getActivity(), R.layout.item_clients_customer_top,null);
        id_tv_batch_help_ch = itemTop.findViewById(R.id.id_tv_batch_help_ch);
        // Toggles batch-help mode: entering greys the label, shows every row's checkbox and calls
        // showBatchHelp(true) on the host; leaving reverses each step. The host call is skipped
        // when the fragment sits in another activity.
        id_tv_batch_help_ch.setOnClickListener(clickView -> {
            if (id_tv_batch_help_ch.getText().toString().equals("批量求助")) {
                id_tv_batch_help_ch.setText("取消求助");
                id_tv_batch_help_ch.setTextColor(getResources().getColor(R.color.gray999999));
                isShowCheckBox(true);
                if (getActivity() instanceof MyClientsActivity) {
                    MyClientsActivity myClientsActivity = (MyClientsActivity) getActivity();
                    myClientsActivity.showBatchHelp(true);
                }
            } else {
                id_tv_batch_help_ch.setText("批量求助");
                id_tv_batch_help_ch.setTextColor(getResources().getColor(R.color.blue5593FF));
                isShowCheckBox(false);
                if (getActivity() instanceof MyClientsActivity) {
                    MyClientsActivity myClientsActivity = (MyClientsActivity) getActivity();
                    myClientsActivity.showBatchHelp(false);
                }
            }
        });

        mAdapter = new ClientsCustomerAdapter(getActivity(), this);
        mAdapter.setHeader(itemTop);
        // The same colour is used for all three refresh spinner colours.
        id_rrl_clients_customer_cc.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        id_rrl_clients_customer_cc.setLayoutManager(new LinearLayoutManager(getActivity()));
        id_rrl_clients_customer_cc.setAdapter(mAdapter);

        /** 下拉刷新事件 */
        id_rrl_clients_customer_cc.setRefreshAction(() -> {
            LogUtils.e("LIJIE", "setRefreshAction");
            isRefresh = true;
            page = 1;
            // A full reload drops every selected uid, since the rows they referred to are about to
            // be replaced.
            AppUtils.agentHelpUsersUid.clear();
            // Batch mode is left so the reloaded rows, which arrive with show set to false, match
            // the button label.
            if (id_tv_batch_help_ch.getText().toString().equals("取消求助")) {
                id_tv_batch_help_ch.setText("批量求助");
                id_tv_batch_help_ch.setTextColor(getResources().getColor(R.color.blue5593FF));
                isShowCheckBox(false);
                if (getActivity() instanceof MyClientsActivity) {
                    MyClientsActivity myClientsActivity = (MyClientsActivity) getActivity();
                    myClientsActivity.showBatchHelp(false);
                }
            }
            initHttpData();
        });

        /**底部加载更多*/
        id_rrl_clients_customer_cc.setLoadMoreAction(() -> {
            // Another page is requested only while the server's last_page is greater than page;
            // otherwise the footer shows that nothing more exists.
            if (countPage > page) {
                if (null != mAdapter) {
                    // The next page comes from what is loaded instead of incrementing: with limit
                    // 20 and an item count of 40 this gives 40 / 20 + 1 = 3.
                    page = mAdapter.getItemCount() / limit + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrl_clients_customer_cc.showNoMore();
            }
        });

        // Posted, so the first load runs from the view's message queue after this setup has
        // finished and the spinner can be shown.
        id_rrl_clients_customer_cc.post(() -> {
            AppUtils.agentHelpUsersUid.clear();
            //显示下拉加载框
            id_rrl_clients_customer_cc.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * Single entry point for list loads, used by the first load, refresh, load-more, events and
     * filter confirm.
     */
    private void initHttpData() {
        initMySelfCustomer();
    }
    
    /** 控制CheckBox */
    private void isShowCheckBox(boolean b) {
        // The loop walks the adapter's rows, but the null check on mData keeps it from running
        // before any response has been parsed.
        if (mData == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            mAdapter.getData().get(i).setShow(b);
        }
        mAdapter.notifyDataSetChanged();
    }

    /** 全选/全不选 CheckBox */
    public void isSelectCheckBox(boolean b) {
        // Rows with is_helper other than 0 are never checked and are forced off, so rows with
        // is_helper 0, 1, 0 check two rows and collect two uids.
        List<String> id_data = new ArrayList<>();
        // The adapter's data is walked, so rows from every loaded page are included in the
        // selection.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getIs_helper() == 0) {
                mAdapter.getData().get(i).setChecked(b);
                id_data.add(mAdapter.getData().get(i).getUid());
            } else {
                mAdapter.getData().get(i).setChecked(false);
            }
        }

        if (b) {
            // The shared list is replaced, not merged, so after select-all it holds exactly the
            // uids of checkable rows.
            AppUtils.agentHelpUsersUid = id_data;
        } else {
            // Clearing empties whichever list object AppUtils currently holds, including one
            // assigned by an earlier select-all.
            AppUtils.agentHelpUsersUid.clear();
        }

        mAdapter.notifyDataSetChanged();
    }

    /** [我的]-我的客户 */
    private void initMySelfCustomer() {

        // Without a connection the request is skipped with no message, leaving the list and any
        // spinner as they are.
        if (!NetStatusUtil.getStatus(getActivity())) {
            return;
        }

        // The three filter values go in the request map while limit and page are built into the
        // URL.
        Map<String, Object> map = new HashMap<>();
        map.put("order_type", order_type);
        map.put("target_status", target_status_id);
        map.put("user_tag", user_tag);
        LogUtils.e("LIJIE", "order_type--" + order_type);
        LogUtils.e("LIJIE", "target_status--" + target_status_id);
        LogUtils.e("LIJIE", "user_tag--" + user_tag);

        String url = "/api/api/myself-customer/index?limit=" + limit + "&page=" + page;
        new Novate.Builder(getActivity())
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(getActivity()))
                .addCache(false)
                .addLog(false)
                .build()
                .get(url, map, new BaseSubscriber<ResponseBody>(getActivity()) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("LIJIE", "onError－－－");
                        // Only a 404 changes the UI: the list is emptied, paging stops and the
                        // blank page appears; other error codes are only logged.
                        if (e.getCode() == 404) {

                            mAdapter.clear();
                            id_rrl_clients_customer_cc.noMore();
                            id_rrl_clients_customer_cc.dismissSwipeRefresh();
                            id_utils_blank_page.setVisibility(View.VISIBLE);

                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // bytes() reads the whole body; an IOException here or a missing key
                            // below is caught at the end and the response is dropped without
                            // touching the UI.
                            String json = new String(responseBody.bytes());
                            LogUtils.e("LIJIE", " 我的-我的客户－－－" + json);
                            JSONObject recordObj = new JSONObject(json).getJSONObject("data");

                            // getInt throws when last_page is missing, which skips the rest of
                            // this response.
                            countPage = recordObj.getInt("last_page");
                            // mData is replaced with only this response's rows, not appended to;
                            // the adapter's data holds every loaded page.
                            mData = new ArrayList<>();

                            JSONArray jsonArray = recordObj.getJSONArray("data");
                            // An empty data array clears the adapter and shows the blank page
                            // whether this was a refresh or a load-more.
                            if (jsonArray.length() > 0) {
                                id_utils_blank_page.setVisibility(View.GONE);
                                id_rrl_clients_customer_cc.setVisibility(View.VISIBLE);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataObj = jsonArray.getJSONObject(i);
                                    GoldConsultantHelpList dataBean = new GoldConsultantHelpList();

                                    dataBean.setUid(dataObj.getString("uid"));
                                    dataBean.setCreated_at(dataObj.getString("created_at"));
                                    dataBean.setNickname(dataObj.getString("nickname"));
                                    dataBean.setMobile(dataObj.getString("mobile"));
                                    dataBean.setAvatar(dataObj.getString("avatar"));
                                    dataBean.setUser_tag(dataObj.getString("user_tag"));
                                    dataBean.setIs_helper(dataObj.getInt("is_helper"));
                                    // New rows start hidden and unchecked; batch-mode display and
                                    // selection are applied by other calls.
                                    dataBean.setShow(false);
                                    dataBean.setChecked(false);
                                    mData.add(dataBean);
                                }

                                // Refresh replaces everything loaded so far and closes the
                                // spinner; load-more appends after the existing rows.
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.addAll(mData);
                                    id_rrl_clients_customer_cc.dismissSwipeRefresh();
                                } else {
                                    mAdapter.addAll(mData);
                                }
                            } else {
                                mAdapter.clear();
                                id_rrl_clients_customer_cc.dismissSwipeRefresh();
                                id_rrl_clients_customer_cc.noMore();
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 求助选中
     */
    public void initAdapterClick(int postion) {

        // The incoming position is shifted down by one before indexing the data list, so position
        // 1 maps to data index 0.
        int pos = postion - 1;
        GoldConsultantHelpList data = mAdapter.getData().get(pos);
        boolean isChecked_data = data.isChecked();
        if (isChecked_data) {
            data.setChecked(false);
        } else {
            data.setChecked(true);
        }
        mAdapter.notifyDataSetChanged();

        // The shared uid list is rebuilt from every checked row rather than edited, so it follows
        // the flags after any number of taps.
        List<String> id_data = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            boolean isChecked = mAdapter.getData().get(i).isChecked();
            if (isChecked) {
                id_data.add(mAdapter.getData().get(i).getUid());
            }
        }

        AppUtils.agentHelpUsersUid = id_data;
        LogUtils.e("LIJIE", "id_data--" + AppUtils.agentHelpUsersUid.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("LIJIE", "onResume");
        // Reapplies uids released while another screen was in front.
        updateSelectedStatus();
    }

    public void updateSelectedStatus() {
        // Guards against a call before initConfigure has created the header button.
        if (id_tv_batch_help_ch == null) {
            return;
        }
        String btnText = id_tv_batch_help_ch.getText().toString();
        // Outside batch mode there is nothing to uncheck, and the pending uid list is left
        // untouched for a later call.
        if (btnText.equals("批量求助")) {
            return;
        }

        // This is the shared list object itself, so the clear at the end empties it for every
        // reader and each released uid is applied once.
        List<String> mList_id = AppUtils.agentDelHelpUsersUid;
        int size = mList_id.size();
        if (size == 0) {
            return;
        }
        for (int i = 0; i < mList_id.size(); i++) {
            String uidKey = mList_id.get(i);
            initContrastKey(uidKey);
        }
        mAdapter.notifyDataSetChanged();
        mList_id.clear();
    }

    /**
     * 解除求助
     */
    private void initContrastKey(String uidKey) {
        // Each call walks every row: a non-helper row with the matching uid is unchecked, and
        // every helper row is unchecked whatever its uid.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getIs_helper() == 0) {
                if (uidKey.equals(mAdapter.getData().get(i).getUid())) {
                    mAdapter.getData().get(i).setChecked(false);
                }
            } else {
                mAdapter.getData().get(i).setChecked(false);
            }
        }
    }

    /**
     * 事件刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClientsCustomerEvent(ClientsCustomerEvent event) {
        LogUtils.e("LIJIE", "ClientsCustomerEvent----" + event.getMessage());
        // Delivered on the main thread, so views are touched directly; the reset matches the
        // pull-to-refresh action except that the spinner is not shown here.
        isRefresh = true;
        page = 1;
        AppUtils.agentHelpUsersUid.clear();
        if (id_tv_batch_help_ch.getText().toString().equals("取消求助")) {
            id_tv_batch_help_ch.setText("批量求助");
            id_tv_batch_help_ch.setTextColor(getResources().getColor(R.color.blue5593FF));
            isShowCheckBox(false);
            if (getActivity() instanceof MyClientsActivity) {
                MyClientsActivity myClientsActivity = (MyClientsActivity) getActivity();
                myClientsActivity.showBatchHelp(false);
            }
        }
        initHttpData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; events keep arriving until the fragment itself is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /** ========================  获取筛选标签  ======================== **/
    private void initCustomerTag() {

        // 没网
        if (!NetStatusUtil.getStatus(getActivity())) {
            return;
        }

        // The tag request sends no parameters, only the headers from AppUtils.
        HashMap<String, Object> map = new HashMap<>();

        String url = "/api/api/mechanism/tag/index";
        new Novate.Builder(getActivity())
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(getActivity()))
                .addCache(false)
                .addLog(false)
                .build()
                .get(url, map, new BaseSubscriber<ResponseBody>(getActivity()) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("LIJIE", "onError－－－" + e.getCode());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Stored before parsing, so the raw text is kept even when parsing
                            // fails later.
                            tagIndexJson = new String(responseBody.bytes());
                            LogUtils.e("LIJIE", " 机构筛选标签－－－" + tagIndexJson);
                            JSONObject dataObj = new JSONObject(tagIndexJson).getJSONObject("data");

                            // optJSONArray returns null for a missing or non-array key, so each
                            // group is built only when present and non-empty and otherwise its
                            // field stays null.
                            JSONArray otArray = dataObj.optJSONArray("order_type");
                            JSONArray tsArray = dataObj.optJSONArray("target_status");
                            JSONArray mtArray = dataObj.optJSONArray("mechanism_tag");

                            if (otArray != null && otArray.length() > 0) {
                                customerOtTag = new CustomerTag();
                                List<CustomerTag.TagInfo> otDataList = new ArrayList<>();
                                for (int i = 0; i < otArray.length(); i++) {
                                    JSONObject tagObj = otArray.getJSONObject(i);
                                    CustomerTag.TagInfo tagInfo = new CustomerTag.TagInfo();

                                    tagInfo.setId(tagObj.getString("id"));
                                    tagInfo.setTag_name(tagObj.getString("name"));
                                    // The id-0 entry starts checked; the chip handlers keep it
                                    // exclusive with the other order types and confirm leaves it
                                    // out of order_type.
                                    if (tagObj.getInt("id") == 0) {
                                        tagInfo.setChecked(true);
                                    } else {
                                        tagInfo.setChecked(false);
                                    }
                                    otDataList.add(tagInfo);
                                }
                                customerOtTag.setTag_title("订单类型");
                                customerOtTag.setData(otDataList);
                            }

                            if (tsArray != null && tsArray.length() > 0) {
                                customerTsTag = new CustomerTag();
                                List<CustomerTag.TagInfo> tsDataList = new ArrayList<>();
                                for (int i = 0; i < tsArray.length(); i++) {
                                    JSONObject tagObj = tsArray.getJSONObject(i);
                                    CustomerTag.TagInfo tagInfo = new CustomerTag.TagInfo();

                                    tagInfo.setId(tagObj.getString("id"));
                                    tagInfo.setTag_name(tagObj.getString("name"));
                                    // Target-status entries get no explicit checked flag here,
                                    // unlike the order-type ones.
                                    tsDataList.add(tagInfo);
                                }
                                customerTsTag.setTag_title("用户状态");
                                customerTsTag.setData(tsDataList);
                            }

                            if (mtArray != null && mtArray.length() > 0) {
                                customerTagMtList = new ArrayList<>();
                                for (int j = 0; j < mtArray.length(); j++) {
                                    JSONObject tagObj = mtArray.getJSONObject(j);
                                    CustomerTag customerTagMt = new CustomerTag();
                                    // A group without tag_subset still gets a title but no data
                                    // list.
                                    JSONArray tagSubset = tagObj.optJSONArray("tag_subset");
                                    if (tagSubset != null && tagSubset.length() > 0) {
                                        List<CustomerTag.TagInfo> mtDataList = new ArrayList<>();
                                        for (int i = 0; i < tagSubset.length(); i++) {
                                            JSONObject mtDataObj = tagSubset.getJSONObject(i);
                                            CustomerTag.TagInfo tagInfo = new CustomerTag.TagInfo();

                                            tagInfo.setId(mtDataObj.getString("id"));
                                            tagInfo.setTag_name(mtDataObj.getString("tag_name"));
                                            tagInfo.setChecked(false);
                                            mtDataList.add(tagInfo);
                                        }
                                        customerTagMt.setData(mtDataList);
                                    }
                                    customerTagMt.setTag_title(tagObj.getString("tag_name"));
                                    customerTagMtList.add(customerTagMt);
                                }
                            }

                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 显示标签布局
     *
     * @param from_title    标题
     * @param tag_arr       标签
     * @param from_position 位置
     */
    public void showCustomerLabelDialog(String from_title, String tag_arr, int from_position) {
        // tagIndexJson is passed through as is, including while it is still null.
        AppUtils.initShowCustomerLabel(this, tagIndexJson, from_title, tag_arr, from_position);
    }

    /**
     * 修改item标签
     */
    public void refreshAdapterItemTag(int from_position1, String tag_name) {
        //给标签赋值
        GoldConsultantHelpList data = mAdapter.getData().get(from_position1);
        // The position indexes the adapter data directly, without the one-step shift
        // initAdapterClick applies; the whole list is redrawn afterwards.
        data.setUser_tag(tag_name);
        mAdapter.notifyDataSetChanged();
    }
    
    /**
     * 显示筛选界面
     */
    private void showScreenPopup(View parentView) {
        // The host activity shows its shadow while the popup is open; the dismiss listener below
        // hides it again.
        if (getActivity() instanceof MyClientsActivity) {
            MyClientsActivity myGradeActivity = (MyClientsActivity) getActivity();
            myGradeActivity.showShadow(true);
        }

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.screen_customer_dialog, null);
        // Focusable popup as wide as its anchor's parent allows and as tall as its content.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Kept in a field because initCustomerMtTag fills it without taking it as a parameter.
        id_ll_customer_label_scd = contentView.findViewById(R.id.id_ll_customer_label_scd);
        FrameLayout id_fl_close_scd = contentView.findViewById(R.id.id_fl_close_scd);
        TextView id_tv_determine_scd = contentView.findViewById(R.id.id_tv_determine_scd);

        LinearLayout id_ll_customer_tag_ot_scd = contentView.findViewById(R.id.id_ll_customer_tag_ot_scd);
        TextView id_tv_title_ot_scd = contentView.findViewById(R.id.id_tv_title_ot_scd);
        FlowLayout id_fl_tag_ot_scd = contentView.findViewById(R.id.id_fl_tag_ot_scd);

        LinearLayout id_ll_customer_tag_ts_scd = contentView.findViewById(R.id.id_ll_customer_tag_ts_scd);
        TextView id_tv_title_ts_scd = contentView.findViewById(R.id.id_tv_title_ts_scd);
        FlowLayout id_fl_tag_ts_scd = contentView.findViewById(R.id.id_fl_tag_ts_scd);

        // Closing keeps chip clicks: checked flags and target_status_id have already changed, but
        // order_type and user_tag change only on confirm.
        id_fl_close_scd.setOnClickListener(view -> popupWindow.dismiss());
        id_tv_determine_scd.setOnClickListener(view -> {
            List<Integer> tagMt = new ArrayList<>();
            List<Integer> tagOt = new ArrayList<>();
            // customerOtTag and customerTagMtList are only set after the tag request succeeds with
            // data. This handler treats them as empty while they are unset.
            List<CustomerTag.TagInfo> tagOtList = customerOtTag != null ? customerOtTag.getData() : new ArrayList<>();
            for (int i = 0; i < tagOtList.size(); i++) {
                if (tagOtList.get(i).isChecked()) {
                    // Id 0 is left out, so only the id-0 chip checked encodes as [] like the
                    // default; checked ids 2 and 5 give order_type [2,5].
                    int id = Integer.parseInt(tagOtList.get(i).getId());
                    if (id != 0) {
                        tagOt.add(id);
                    }
                }
            }

            for (int i = 0; customerTagMtList != null && i < customerTagMtList.size(); i++) {
                List<CustomerTag.TagInfo> tagMtList = customerTagMtList.get(i).getData();
                for (int j = 0; j < tagMtList.size(); j++) {
                    if (tagMtList.get(j).isChecked()) {
                        int id = Integer.parseInt(tagMtList.get(j).getId());
                        tagMt.add(id);
                    }
                }
            }

            // Gson writes the Integer lists as JSON arrays such as [] or [7,9].
            user_tag = new Gson().toJson(tagMt);
            order_type = new Gson().toJson(tagOt);

            // Same reset as pull-to-refresh; the request is sent first and batch mode is left
            // afterwards, while the response is handled later by the subscriber.
            page = 1;
            isRefresh = true;
            AppUtils.agentHelpUsersUid.clear();
            popupWindow.dismiss();
            id_rrl_clients_customer_cc.showSwipeRefresh();
            initHttpData();

            if (id_tv_batch_help_ch.getText().toString().equals("取消求助")) {
                id_tv_batch_help_ch.setText("批量求助");
                id_tv_batch_help_ch.setTextColor(getResources().getColor(R.color.blue5593FF));
                isShowCheckBox(false);
                if (getActivity() instanceof MyClientsActivity) {
                    MyClientsActivity myClientsActivity = (MyClientsActivity) getActivity();
                    myClientsActivity.showBatchHelp(false);
                }
            }
        });

        // Order-type and target-status chips go into fixed sections of the popup, mechanism groups
        // into the container saved above.
        initCustomerOtTag(id_ll_customer_tag_ot_scd, id_tv_title_ot_scd, id_fl_tag_ot_scd);
        initCustomerTsTag(id_ll_customer_tag_ts_scd, id_tv_title_ts_scd, id_fl_tag_ts_scd);

        initCustomerMtTag();

        // Shown only after all sections are filled, anchored below the screening bar.
        popupWindow.showAsDropDown(parentView);
        popupWindow.setOnDismissListener(() -> {
            if (getActivity() instanceof MyClientsActivity) {
                MyClientsActivity myGradeActivity = (MyClientsActivity) getActivity();
                myGradeActivity.showShadow(false);
            }
        });
    }

    /**
     * 订单类型标签
     */
    private void initCustomerOtTag(LinearLayout id_ll_label_ot_scd, TextView id_tv_label_title_ot_scd, FlowLayout id_fl_label_tag_ot_scd) {

        // Like the target_status builder, nothing is drawn while customerOtTag is unset.
        if (customerOtTag == null) {
            return;
        }

        // The outer and inner size checks test the same list.
        if (customerOtTag.getData().size() > 0) {
            id_tv_label_title_ot_scd.setText(customerOtTag.getTag_title());
            List<CustomerTag.TagInfo> otDataList = customerOtTag.getData();
            if (otDataList.size() > 0) {
                id_ll_label_ot_scd.setVisibility(View.VISIBLE);
                // Cleared first because this method also redraws the section after a click, and
                // old chips would otherwise remain beside the new ones.
                id_fl_label_tag_ot_scd.removeAllViews();

                for (int j = 0; j < customerOtTag.getData().size(); j++) {
                    int finalJ = j;
                    // Each chip has two text views; which one is visible is the on-screen checked
                    // state, and the click handlers read that visibility rather than the TagInfo
                    // flag.
                    final View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.screen_customer_label_tv_view, id_fl_label_tag_ot_scd, false);

                    FrameLayout id_fl_label_name_scl = itemView.findViewById(R.id.id_fl_label_name_scl);
                    TextView id_tv_label_name_unchecked_scl = itemView.findViewById(R.id.id_tv_label_name_unchecked_scl);
                    TextView id_tv_label_name_selected_scl = itemView.findViewById(R.id.id_tv_label_name_selected_scl);
                    id_tv_label_name_unchecked_scl.setText(otDataList.get(j).getTag_name());
                    id_tv_label_name_selected_scl.setText(otDataList.get(j).getTag_name());

                    boolean mIsChecked = otDataList.get(j).isChecked();
                    if (mIsChecked) {
                        id_tv_label_name_selected_scl.setVisibility(View.VISIBLE);
                        id_tv_label_name_unchecked_scl.setVisibility(View.GONE);
                    } else {
                        id_tv_label_name_selected_scl.setVisibility(View.GONE);
                        id_tv_label_name_unchecked_scl.setVisibility(View.VISIBLE);
                    }

                    // The listener carries the section views so a click can reach onOtTagClick and
                    // redraw the whole section.
                    id_fl_label_name_scl.setOnClickListener(new ClientsCustomerOtTagListener(this, id_tv_label_name_selected_scl, otDataList,
                            finalJ, id_tv_label_name_unchecked_scl, id_ll_label_ot_scd, id_tv_label_title_ot_scd, id_fl_label_tag_ot_scd));
                    id_fl_label_tag_ot_scd.addView(itemView);
                }
            } else {
                id_ll_label_ot_scd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 用户状态标签
     */
    private void initCustomerTsTag(LinearLayout id_ll_label_ot_scd, TextView id_tv_label_title_ot_scd, FlowLayout id_fl_label_tag_ot_scd) {

        // Nothing is drawn while customerTsTag is unset.
        if (customerTsTag == null) {
            return;
        }

        if (customerTsTag.getData().size() > 0) {
            id_tv_label_title_ot_scd.setText(customerTsTag.getTag_title());
            List<CustomerTag.TagInfo> tsDataList = customerTsTag.getData();
            if (tsDataList.size() > 0) {
                id_ll_label_ot_scd.setVisibility(View.VISIBLE);
                id_fl_label_tag_ot_scd.removeAllViews();

                for (int j = 0; j < customerTsTag.getData().size(); j++) {
                    int finalJ = j;
                    final View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.screen_customer_label_tv_view, id_fl_label_tag_ot_scd, false);

                    FrameLayout id_fl_label_name_scl = itemView.findViewById(R.id.id_fl_label_name_scl);
                    TextView id_tv_label_name_unchecked_scl = itemView.findViewById(R.id.id_tv_label_name_unchecked_scl);
                    TextView id_tv_label_name_selected_scl = itemView.findViewById(R.id.id_tv_label_name_selected_scl);
                    id_tv_label_name_unchecked_scl.setText(tsDataList.get(j).getTag_name());
                    id_tv_label_name_selected_scl.setText(tsDataList.get(j).getTag_name());

                    boolean mIsChecked = tsDataList.get(j).isChecked();
                    if (mIsChecked) {
                        id_tv_label_name_selected_scl.setVisibility(View.VISIBLE);
                        id_tv_label_name_unchecked_scl.setVisibility(View.GONE);
                        // Drawing also writes the checked status id into target_status_id, so
                        // opening the popup sets the filter to whichever chip is checked.
                        target_status_id = tsDataList.get(j).getId();
                    } else {
                        id_tv_label_name_selected_scl.setVisibility(View.GONE);
                        id_tv_label_name_unchecked_scl.setVisibility(View.VISIBLE);
                    }

                    id_fl_label_name_scl.setOnClickListener(new ClientsCustomerTsTagListener(this, id_tv_label_name_selected_scl,
                            id_tv_label_name_unchecked_scl, tsDataList, finalJ, id_ll_label_ot_scd, id_tv_label_title_ot_scd, id_fl_label_tag_ot_scd));
                    id_fl_label_tag_ot_scd.addView(itemView);
                }
            } else {
                id_ll_label_ot_scd.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 订单类型标签的点击, 由 ClientsCustomerOtTagListener 转来
     */
    void onOtTagClick(TextView id_tv_label_name_selected_scl, List otDataList, int finalJ,
            TextView id_tv_label_name_unchecked_scl, LinearLayout id_ll_label_ot_scd, TextView id_tv_label_title_ot_scd,
            FlowLayout id_fl_label_tag_ot_scd, View v) {
        // On a selected chip: any chip but id 0 is unchecked, and if that leaves none checked the
        // id-0 chip is checked again. Tapping the selected id-0 chip does nothing.
        int visibility = id_tv_label_name_selected_scl.getVisibility();
        if (visibility == View.VISIBLE) {
            boolean isAllTag = Integer.parseInt(((CustomerTag.TagInfo) otDataList.get(finalJ)).getId()) == 0;
            if (!isAllTag) {
                id_tv_label_name_selected_scl.setVisibility(View.GONE);
                id_tv_label_name_unchecked_scl.setVisibility(View.VISIBLE);
                ((CustomerTag.TagInfo) otDataList.get(finalJ)).setChecked(false);

                initIsAllUncheckedTagOt(id_ll_label_ot_scd, id_tv_label_title_ot_scd, id_fl_label_tag_ot_scd);
            }
        } else {
            // Selecting id 0 unchecks every other type; selecting another type unchecks only id 0.
            // With ids 0, 1, 2 and 0 checked, tapping 1 leaves only 1 checked, and tapping 2 then
            // leaves 1 and 2.
            id_tv_label_name_selected_scl.setVisibility(View.VISIBLE);
            id_tv_label_name_unchecked_scl.setVisibility(View.GONE);
            boolean isAllTag = Integer.parseInt(((CustomerTag.TagInfo) otDataList.get(finalJ)).getId()) == 0;
            if (isAllTag) {
                initInitializationCustomerTagOt(true, finalJ, id_ll_label_ot_scd, id_tv_label_title_ot_scd, id_fl_label_tag_ot_scd);
            } else {
                initInitializationCustomerTagOt(false, finalJ, id_ll_label_ot_scd, id_tv_label_title_ot_scd, id_fl_label_tag_ot_scd);
            }
        }
    }

    /**
     * 用户状态标签的点击, 由 ClientsCustomerTsTagListener 转来
     */
    void onTsTagClick(TextView id_tv_label_name_selected_scl, TextView id_tv_label_name_unchecked_scl,
            List tsDataList, int finalJ, LinearLayout id_ll_label_ot_scd, TextView id_tv_label_title_ot_scd,
            FlowLayout id_fl_label_tag_ot_scd, View v) {
        // Target status is single-choice: tapping the selected chip clears it and resets
        // target_status_id to "0" without a redraw, while tapping another chip selects only that
        // one.
        int visibility = id_tv_label_name_selected_scl.getVisibility();
        if (visibility == View.VISIBLE) {
            id_tv_label_name_selected_scl.setVisibility(View.GONE);
            id_tv_label_name_unchecked_scl.setVisibility(View.VISIBLE);
            ((CustomerTag.TagInfo) tsDataList.get(finalJ)).setChecked(false);
            target_status_id = "0";
        } else {
            id_tv_label_name_selected_scl.setVisibility(View.VISIBLE);
            id_tv_label_name_unchecked_scl.setVisibility(View.GONE);

            initInitializationCustomerTagTs(finalJ, id_ll_label_ot_scd, id_tv_label_title_ot_scd, id_fl_label_tag_ot_scd);
        }
    }

    private void initCustomerMtTag() {

        // Returns while the tag request has not filled any groups.
        if (customerTagMtList == null || customerTagMtList.size() <= 0) {
            return;
        }
        // Cleared first so reopening the popup does not stack old groups.
        id_ll_customer_label_scd.removeAllViews();
        for (int i = 0; i < customerTagMtList.size(); i++) {
            // Groups whose data list is empty are built but never added to the container.
            final View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_screen_customer_label, null);

            TextView id_tv_title_scl = itemView.findViewById(R.id.id_tv_title_scl);
            FlowLayout id_fl_tag_scl = itemView.findViewById(R.id.id_fl_tag_scl);
            id_tv_title_scl.setText(customerTagMtList.get(i).getTag_title());

            List<CustomerTag.TagInfo> mtDataList = customerTagMtList.get(i).getData();
            if (mtDataList.size() > 0) {
                id_fl_tag_scl.removeAllViews();

                for (int j = 0; j < customerTagMtList.get(i).getData().size(); j++) {
                    int finalJ = j;
                    final View itemView2 = LayoutInflater.from(getActivity()).inflate(R.layout.screen_customer_label_tv_view, id_fl_tag_scl, false);

                    FrameLayout id_fl_label_name_scl = itemView2.findViewById(R.id.id_fl_label_name_scl);
                    TextView id_tv_label_name_unchecked_scl = itemView2.findViewById(R.id.id_tv_label_name_unchecked_scl);
                    TextView id_tv_label_name_selected_scl = itemView2.findViewById(R.id.id_tv_label_name_selected_scl);
                    id_tv_label_name_unchecked_scl.setText(mtDataList.get(j).getTag_name());
                    id_tv_label_name_selected_scl.setText(mtDataList.get(j).getTag_name());

                    boolean mIsChecked = mtDataList.get(j).isChecked();
                    if (mIsChecked) {
                        id_tv_label_name_selected_scl.setVisibility(View.VISIBLE);
                        id_tv_label_name_unchecked_scl.setVisibility(View.GONE);
                    } else {
                        id_tv_label_name_selected_scl.setVisibility(View.GONE);
                        id_tv_label_name_unchecked_scl.setVisibility(View.VISIBLE);
                    }

                    // Mechanism tags are multi-choice: a click flips only this chip's views and
                    // flag, so no redraw is needed because no other chip changes.
                    id_fl_label_name_scl.setOnClickListener(v -> {
                        int visibility = id_tv_label_name_selected_scl.getVisibility();
                        if (visibility == View.VISIBLE) {
                            id_tv_label_name_selected_scl.setVisibility(View.GONE);
                            id_tv_label_name_unchecked_scl.setVisibility(View.VISIBLE);
                            mtDataList.get(finalJ).setChecked(false);
                        } else {
                            id_tv_label_name_selected_scl.setVisibility(View.VISIBLE);
                            id_tv_label_name_unchecked_scl.setVisibility(View.GONE);
                            mtDataList.get(finalJ).setChecked(true);
                        }
                    });
                    id_fl_tag_scl.addView(itemView2);
                }
                id_ll_customer_label_scd.addView(itemView);
            }
        }
    }

    private void initInitializationCustomerTagTs(int pos, LinearLayout id_ll_label_ot_scd, TextView id_tv_label_title_ot_scd, FlowLayout id_fl_label_tag_ot_scd) {
        // Unchecks every status before checking pos, keeping at most one checked, then redraws;
        // the redraw writes the same id into target_status_id again.
        for (int j = 0; j < customerTsTag.getData().size(); j++) {
            customerTsTag.getData().get(j).setChecked(false);
        }
        customerTsTag.getData().get(pos).setChecked(true);
        target_status_id = customerTsTag.getData().get(pos).getId();

        initCustomerTsTag(id_ll_label_ot_scd, id_tv_label_title_ot_scd, id_fl_label_tag_ot_scd);
    }

    private void initInitializationCustomerTagOt(boolean allTagClicked, int pos, LinearLayout id_ll_label_ot_scd, TextView id_tv_label_title_ot_scd, FlowLayout id_fl_label_tag_ot_scd) {
        // allTagClicked true clears every entry before pos is checked; false clears only the id-0
        // entries and keeps other picks.
        if (allTagClicked) {
            for (int j = 0; j < customerOtTag.getData().size(); j++) {
                customerOtTag.getData().get(j).setChecked(false);
            }
        } else {
            for (int j = 0; j < customerOtTag.getData().size(); j++) {
                boolean isAllTag = Integer.parseInt(customerOtTag.getData().get(j).getId()) == 0;
                if (isAllTag) {
                    customerOtTag.getData().get(j).setChecked(false);
                }
            }
        }

        // pos is checked after the clearing loops, so it ends up checked even when it is the id-0
        // entry.
        customerOtTag.getData().get(pos).setChecked(true);
        initCustomerOtTag(id_ll_label_ot_scd, id_tv_label_title_ot_scd, id_fl_label_tag_ot_scd);
    }

    private void initIsAllUncheckedTagOt(LinearLayout id_ll_label_ot_scd, TextView id_tv_label_title_ot_scd, FlowLayout id_fl_label_tag_ot_scd) {
        // Runs after one order-type chip other than id 0 has been unchecked.
        boolean anyChecked = false;
        for (int j = 0; j < customerOtTag.getData().size(); j++) {
            boolean isChecked = customerOtTag.getData().get(j).isChecked();
            if (isChecked) {
                anyChecked = true;
            }
        }

        // With nothing checked the id-0 entry is checked again and the section redrawn; otherwise
        // the caller has already flipped the tapped chip's views, so no redraw is needed.
        if (!anyChecked) {
            for (int j = 0; j < customerOtTag.getData().size(); j++) {
                boolean isAllTag = Integer.parseInt(customerOtTag.getData().get(j).getId()) == 0;
                if (isAllTag) {
                    customerOtTag.getData().get(j).setChecked(true);
                }
            }
            initCustomerOtTag(id_ll_label_ot_scd, id_tv_label_title_ot_scd, id_fl_label_tag_ot_scd);
        }
    }
}
