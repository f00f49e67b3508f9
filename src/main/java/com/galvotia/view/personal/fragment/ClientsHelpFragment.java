/*
 * Shows a paged, pull-to-refresh list of help requests that can be filtered by a row of status
 * tabs, with the data loaded from the server. initView builds the tab strip first and then the
 * list. Four triggers fetch data: a tab click, a pull-down, load-more, and the first posted load.
 * Each one sets the shared fields page, isRefresh and (for tabs) status before calling
 * initHttpData, which reads those fields when it builds the request URL. The response is parsed
 * into GoldConsultantHelpList items that either replace or extend the adapter's rows, and
 * last_page, kept in countPage, decides whether load-more asks for another page.
 */
package com.galvotia.view.personal.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseFragment;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.WhatIsGoldConsultantDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.HelpReturnRecordActivity;
import com.galvotia.view.personal.adapter.ClientsHelpAdapter;
import com.galvotia.view.personal.bean.GoldConsultantHelpList;
import com.galvotia.view.personal.bean.GoldConsultantHelpListType;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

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

public class ClientsHelpFragment extends BaseFragment {

    @BindView(R.id.id_mi_magic_indicator_ch)
    MagicIndicator id_mi_magic_indicator_chl;
    @BindView(R.id.id_rrl_help_list_ch)
    RefreshRecyclerView id_rrl_help_list_ch;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    /**
     * Created at the end of initMagicIndicator. Title click handlers call it to move the
     * indicator, and a click can only arrive after it has been set.
     */
    private FragmentContainerHelper mFragmentContainerHelper;
    /**
     * Status value sent in the query. "0" matches the first tab, so the first load asks for that
     * tab. A tab click replaces it with that tab's status.
     */
    private String status = "0";
    /**
     * 1-based page number sent in the query. Every refresh path resets it to 1.
     */
    private int page = 1;
    /**
     * Page size sent as limit. Load-more also uses it to work out which page to ask for next.
     */
    private int limit = 20;
    /**
     * Read in onNext to choose between replacing the rows (true) and appending to them (false).
     * Each trigger sets it before the request starts.
     */
    private boolean isRefresh;
    /**
     * The last_page value from the latest response. It is 0 until a response arrives, so load-more
     * before then goes to showNoMore, because 0 > 1 is false.
     */
    private int countPage;
    /**
     * Rebuilt on each response, so it holds only the items parsed from that one page.
     */
    private List<GoldConsultantHelpList> mData;
    private ClientsHelpAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clients_help;
    }

    @Override
    protected void initView(View view) {
        // The tabs are built before the list is configured. The first load, posted from
        // initConfigure, sends the default status "0".
        initMagicIndicator();
        initConfigure();
    }

    //默认为: 全部
    private void initMagicIndicator() {
        // Each tab pairs a title with the status string sent to the server. A tab's position in
        // this list is its index in the navigator.
        final List<GoldConsultantHelpListType> goldConsultantHelpListTypes = new ArrayList<>();

        GoldConsultantHelpListType goldConsultantHelpListType0 = new GoldConsultantHelpListType();
        goldConsultantHelpListType0.setName("全部");
        goldConsultantHelpListType0.setStatus("0");
        goldConsultantHelpListTypes.add(goldConsultantHelpListType0);

        GoldConsultantHelpListType goldConsultantHelpListType1 = new GoldConsultantHelpListType();
        goldConsultantHelpListType1.setName("服务中");
        goldConsultantHelpListType1.setStatus("1");
        goldConsultantHelpListTypes.add(goldConsultantHelpListType1);

        GoldConsultantHelpListType goldConsultantHelpListType2 = new GoldConsultantHelpListType();
        goldConsultantHelpListType2.setName("已成交");
        goldConsultantHelpListType2.setStatus("2");
        goldConsultantHelpListTypes.add(goldConsultantHelpListType2);

        //tab导航
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return goldConsultantHelpListTypes.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(goldConsultantHelpListTypes.get(index).getName());
                simplePagerTitleView.setTextSize(13);//设置大小
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));//默认背景文字颜色
                simplePagerTitleView.setSelectedColor(Color.parseColor("#5593FF"));//选中背景文字颜色
                int selectorPaddingLeftOrRight = (int) getResources().getDimension(R.dimen.widget_size_19);//底部选中线条左右图片间距
                int selectorPaddingTopOrBottom = 0;//底部选中线条上下图片间距
                simplePagerTitleView.setPadding(selectorPaddingLeftOrRight, selectorPaddingTopOrBottom, selectorPaddingLeftOrRight, selectorPaddingTopOrBottom);
                // The click resets the list to page 1 in replace mode and shows the spinner.
                // handlePageSelected moves the indicator, because no pager drives it here.
                simplePagerTitleView.setOnClickListener(view -> {
                    page = 1;
                    isRefresh = true;
                    //默认可以直接刷新
                    id_rrl_help_list_ch.showSwipeRefresh();
                    mFragmentContainerHelper.handlePageSelected(index);
                    // The status must be set before initHttpData, because the request URL reads
                    // the field when it is built.
                    status = goldConsultantHelpListTypes.get(index).getStatus();
                    //刷新数据
                    initHttpData();
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below, not at the width
                // of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#5593FF")); //颜色
                return indicator;
            }
        });
        id_mi_magic_indicator_chl.setNavigator(commonNavigator);
        // The helper wraps the indicator whose navigator was just set, so later handlePageSelected
        // calls animate this tab strip.
        mFragmentContainerHelper = new FragmentContainerHelper(id_mi_magic_indicator_chl);
    }

    private void initConfigure() {
        // The header's text view opens an explanatory dialog. The dialog can be dismissed with the
        // back key or by touching outside it.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_clients_help_top, null);
        TextView id_tv_what_is_gold_consultant_ch = headerView.findViewById(R.id.id_tv_what_is_gold_consultant_ch);
        id_tv_what_is_gold_consultant_ch.setOnClickListener(view -> {
            new WhatIsGoldConsultantDialog(getActivity(), 2).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
        });

        mAdapter = new ClientsHelpAdapter(getActivity());
        mAdapter.setHeader(headerView);
        //下拉刷新颜色
        id_rrl_help_list_ch.setSwipeRefreshColors(Color.parseColor("#FFFF7A2E"), Color.parseColor("#FFFF7A2E"), Color.parseColor("#FFFF7A2E"));
        id_rrl_help_list_ch.setLayoutManager(new LinearLayoutManager(getActivity()));
        id_rrl_help_list_ch.setAdapter(mAdapter);
        //下拉刷新
        id_rrl_help_list_ch.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        //加载更多
        id_rrl_help_list_ch.setLoadMoreAction(() -> {
            if (countPage > page) {
                if (mAdapter != null) {
                    page = mAdapter.getItemCount() / limit + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrl_help_list_ch.showNoMore();
            }
        });

        //默认可以直接刷新
        id_rrl_help_list_ch.post(() -> {
            id_rrl_help_list_ch.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });

    }

    /**
     * Opens the return-record screen with source "agent", the same source value that the list
     * query sends.
     */
    @OnClick({R.id.id_tv_return_record_ch})
    public void initReturnRecord() {
        Intent intent = new Intent(getActivity(), HelpReturnRecordActivity.class);
        intent.putExtra("source", "agent");
        startActivity(intent);
    }

    private void initHttpData() {
        initHelperIndex();
    }

    private void initHelperIndex() {
        // Without a network connection this returns before any request is made, so the rows and
        // the blank page stay as they were.
        if (!NetStatusUtil.getStatus(getActivity())) {
            return;
        }
        // The map stays empty. Every query value goes into the URL string instead.
        HashMap parameters = new HashMap<>();
        Novate novate = new Novate.Builder(getActivity())
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(getActivity()))
                .addCache(false)
                .addLog(false)
                .build();
        LogUtils.e("LIJIE", "status----" + status);
        // For example, status "1" and page 2 give
        // ...?expire_day=0&status=1&source=agent&limit=20&page=2.
        String url = "/api/api/agent/helper/index" + "?expire_day=" + 0 + "&status=" + status + "&source=" + "agent" + "&limit=" + limit + "&page=" + page;
        novate.get(url, parameters, new BaseSubscriber<ResponseBody>(getActivity()) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError－－－");
                id_rrl_help_list_ch.dismissSwipeRefresh();
                // Only a 404 is treated as "no data": the list is cleared and the blank page is
                // shown. Other errors leave the list as it is and show a message.
                if (e.getCode() == 404) {
                    mAdapter.clear();
                    id_rrl_help_list_ch.noMore();
                    id_utils_blank_page.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showCustomToast(getActivity(), R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The whole body is read into memory and decoded with the platform's default
                    // charset.
                    String string = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 金牌客服 求助清单－－－" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // last_page is stored before the rows are checked, so load-more sees the
                    // latest page count even when this page is empty.
                    countPage = data.getInt("last_page");
                    mData = new ArrayList<>();
                    JSONArray dataArray = data.getJSONArray("data");
                    // A non-empty page hides the blank page and makes sure the list is visible
                    // again after an earlier empty result.
                    if (dataArray.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrl_help_list_ch.setVisibility(View.VISIBLE);
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject dataObject = dataArray.getJSONObject(i);
                            GoldConsultantHelpList goldConsultantHelpList = new GoldConsultantHelpList();
                            // getString and getInt throw JSONException when a key is missing. One
                            // such key in any row aborts the whole page in the catch below, and
                            // none of its items are added.
                            goldConsultantHelpList.setId(dataObject.getString("id"));//求助Id
                            goldConsultantHelpList.setUid(dataObject.getString("uid"));//客户id

                            goldConsultantHelpList.setMobile(dataObject.getString("mobile"));//客户的mobile
                            //昵称
                            goldConsultantHelpList.setNickname(dataObject.getString("nickname"));
                            //头像
                            goldConsultantHelpList.setAvatar(dataObject.getString("avatar"));//客户的头像
                            goldConsultantHelpList.setUser_tag(dataObject.getString("user_tag"));
                            goldConsultantHelpList.setReward_ratio(dataObject.getString("reward_ratio"));//金牌客服拿抽成
                            //客户的agent信息
                            JSONObject agentObject = dataObject.optJSONObject("agent");
                            if (null != agentObject) {
                                goldConsultantHelpList.setAgent_id(agentObject.getString("id"));//金牌客服的id
                                goldConsultantHelpList.setAgent_mobile(agentObject.getString("mobile"));//金牌客服的mobile
                                goldConsultantHelpList.setAgent_nickname(agentObject.getString("nickname"));//金牌客服的nickname
                            }

                            //金牌客服大头像
                            JSONObject getAgentHelperObject = dataObject.optJSONObject("getAgentHelper");
                            if (null != getAgentHelperObject) {
                                goldConsultantHelpList.setHelper_mobile(getAgentHelperObject.getString("mobile"));//金牌客服的mobile
                                goldConsultantHelpList.setHelper_nickname(getAgentHelperObject.getString("nickname"));//金牌客服的nickname
                                goldConsultantHelpList.setHelper_avatar(getAgentHelperObject.getString("avatar"));//金牌客服的头像
                            }
                            goldConsultantHelpList.setStartTime(dataObject.getString("startTime"));//求助开始时间
                            goldConsultantHelpList.setEndTime(dataObject.getString("endTime"));//求助结束时间
                            goldConsultantHelpList.setStatus(dataObject.getInt("status"));//当前求助状态
                            goldConsultantHelpList.setDay(dataObject.getString("day"));//最大服务天数
                            goldConsultantHelpList.setExpire_day(dataObject.getString("expire_day"));//剩余天数
                            goldConsultantHelpList.setRecord(dataObject.getString("record"));//服务记录（备注）
                            mData.add(goldConsultantHelpList);
                        }

                        // In refresh mode the old rows are cleared, the new ones are added and the
                        // spinner is dismissed. In load-more mode the page is appended.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mData);
                            id_rrl_help_list_ch.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mData);
                        }

                    } else {
                        // An empty data array clears every row, in both refresh and load-more
                        // mode. It also marks the list as having no more pages and shows the blank
                        // page.
                        mAdapter.clear();
                        id_rrl_help_list_ch.dismissSwipeRefresh();
                        id_rrl_help_list_ch.noMore();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException | IOException e) {
                    // A read or parse failure is only printed, and nothing is added to the
                    // adapter.
                    e.printStackTrace();
                }
            }
        });

    }
}
