/*
 * Lists the agents with an opened white list for the stored mechanism. The list uses a
 * pull-to-refresh recycler view, and a blank page appears when the server returns no entries.
 * Pull-down refresh, load-more and the automatic refresh on entry each set isRefresh and page,
 * then call initHttpData, which forwards to initPostersEvents for the GET request. The response
 * callback reads the shared isRefresh flag to decide whether to replace the adapter's contents or
 * append to them. Each element of data becomes an AlreadyOpenWhiteList holding nickname, avatar
 * and mobile.
 */
package com.galvotia.view.personal;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.view.personal.adapter.AlreadyOpenWhiteListAdapter;
import com.galvotia.view.personal.bean.AlreadyOpenWhiteList;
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

/**
 * @类描述: 已开通白名单
 */
public class AlreadyOpenWhiteListActivity extends BaseActivity {

    @BindView(R.id.id_rrv_all_name_listF_aowl) RefreshRecyclerView id_rrv_all_name_listF_aowl;
    @BindView(R.id.id_utils_blank_page) View id_utils_blank_page;

    private AlreadyOpenWhiteListAdapter mAdapter; // 已开通白名单
    /**
     * Holds only the rows parsed from the latest response and is replaced before being handed to
     * the adapter.
     */
    private  List<AlreadyOpenWhiteList> mDatas;
    /**
     * True for a pull-down or initial refresh and false for load-more; it is read when the
     * response arrives to choose between replace and append.
     */
    private boolean isRefresh;
    private int page = 1;
    /**
     * Compared with page to decide whether load-more fetches at all; it starts at 0.
     */
    private int countPage;

    @Override
    public int getLayoutId() { return R.layout.activity_already_open_white_list; }

    @Override
    public void initView() {
        initConfigure();
    }

    @OnClick({R.id.id_ib_back_aowl})
    public void onClick(View v) { onBackPressed(); }

    private void initConfigure() {
        mAdapter = new AlreadyOpenWhiteListAdapter(this);
        // The same color is passed for all three spinner colors.
        id_rrv_all_name_listF_aowl.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        id_rrv_all_name_listF_aowl.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_all_name_listF_aowl.setAdapter(mAdapter);
        // 设置下拉刷新监听器
        id_rrv_all_name_listF_aowl.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                isRefresh = true;
                // A refresh always starts again from the first page.
                page = 1;
                initHttpData();
            }
        });
        // 设置上拉加载监听器
        id_rrv_all_name_listF_aowl.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // More rows are fetched only while countPage exceeds page; otherwise the list
                // shows its no-more state.
                if (countPage > page) {
                    if (mAdapter != null) {
                        // The next page comes from the rows already shown at 20 per page. For
                        // example, 40 rows give 40/20+1 = 3, and 45 rows also give 3 because
                        // integer division drops the remainder.
                        page = mAdapter.getItemCount() / 20 + 1;
                        isRefresh = false;
                        initHttpData(); // 网络请求
                    }
                } else {
                    id_rrv_all_name_listF_aowl.showNoMore();
                }
            }
        });
        // 进入页面时自动刷新
        id_rrv_all_name_listF_aowl.post(new Runnable() {
            @Override
            public void run() {
                id_rrv_all_name_listF_aowl.showSwipeRefresh();
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
    }

    private void initHttpData() {
        initPostersEvents();
    }

    private void initPostersEvents() {
        // When offline the spinner is dismissed and no request is sent; the null check covers a
        // call made after unbind has cleared the field.
        if (!NetStatusUtil.getStatus(this)) { // 判断是否联网
            if (id_rrv_all_name_listF_aowl != null) {
                id_rrv_all_name_listF_aowl.dismissSwipeRefresh();
            }
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // A request is sent only when a stored token exists, and an empty token ends the method
        // without one.
        String token = SharedPreferencesUtil.getToken(this, true);
        if (!TextUtils.isEmpty(token)) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(params)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // The query string carries only the mechanism id.
            novate.get("/v1/ucentor/agents/open-list?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this), params, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // Errors are logged and the spinner is dismissed.
                    LogUtils.e("--  已开通白名单列表---onError" + e);
                    id_rrv_all_name_listF_aowl.dismissSwipeRefresh();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        LogUtils.e("--  已开通白名单列表---onNext" + result);
                        JSONObject ob = new JSONObject(result);
                        mDatas = new ArrayList<>();
                        JSONArray jsonArray = ob.getJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            id_utils_blank_page.setVisibility(View.GONE);//空白页隐藏
                            id_rrv_all_name_listF_aowl.setVisibility(View.VISIBLE);//recyclerview显示
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                AlreadyOpenWhiteList alreadyOpenWhiteList = new AlreadyOpenWhiteList();
                                alreadyOpenWhiteList.setNickname(jsonObject.getString("nickname"));
                                alreadyOpenWhiteList.setAvatar(jsonObject.getString("avatar"));
                                alreadyOpenWhiteList.setMobile(jsonObject.getString("mobile"));
                                mDatas.add(alreadyOpenWhiteList);
                            }
                            // A refresh clears the old rows, adds the new ones and stops the
                            // spinner, while load-more only appends.
                            if (isRefresh) {
                                mAdapter.clear();
                                mAdapter.addAll(mDatas);
                                id_rrv_all_name_listF_aowl.dismissSwipeRefresh();
                            } else {
                                mAdapter.addAll(mDatas);
                            }
                        } else {
                            // An empty array clears the adapter, marks the list as having no more
                            // rows, dismisses the spinner and shows the blank page, whichever
                            // action started the call.
                            mAdapter.clear();
                            id_rrv_all_name_listF_aowl.noMore();
                            id_rrv_all_name_listF_aowl.dismissSwipeRefresh();
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        }
                    } catch (IOException | JSONException e) {
                        // Read and parse failures are only printed.
                        e.printStackTrace();
                    }

                }
            });
        }
    }
}
