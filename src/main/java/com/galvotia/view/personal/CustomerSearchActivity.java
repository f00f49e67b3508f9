/*
 * Searches the user's own customers by a typed keyword and lists them page by page, and lets a
 * row's tags be edited. The search button stores the trimmed keyword and starts a refresh; refresh
 * and load-more both call initSearchCustomer, which sends the keyword with the page and limit and
 * replaces or appends rows by isRefresh. showCustomerLabelDialog fetches the mechanism's tag
 * groups, ticks those already on the customer and opens CustomerLabelDialog with the customer's
 * uid and row position. The dialog later calls refreshAdapterItemTag with that position to write
 * the new tags into the row.
 */
package com.galvotia.view.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.CustomerLabelDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.CustomerSearchAdapter;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户搜索, opened from the client list: my customers found by phone or nickname, page by page
 * through CustomerSearchAdapter. A row's 贴标签 opens CustomerLabelDialog with the
 * mechanism's tags (the row's own tags ticked); the dialog hands the new tags back through
 * refreshAdapterItemTag.
 */
public class CustomerSearchActivity extends BaseActivity {

    private EditText id_et_search_csa;
    private RefreshRecyclerView id_rrv_customer_csa;
    private View id_utils_blank_page;

    private CustomerSearchAdapter mAdapter;
    /**
     * Empty until the first search; later refreshes and load-mores reuse the last searched
     * keyword, not what is currently typed.
     */
    private String keywords = "";
    private int page = 1, countPage;
    /**
     * One value serves both the page size sent to the server and the load-more arithmetic.
     */
    private int limit = 20;
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_search;
    }

    @Override
    public void initView() {
        findViewById(R.id.ib_back_csa).setOnClickListener(v -> finish());
        id_et_search_csa = findViewById(R.id.id_et_search_csa);
        id_rrv_customer_csa = findViewById(R.id.id_rrv_customer_csa);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);
        mAdapter = new CustomerSearchAdapter(this);
        id_rrv_customer_csa.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        id_rrv_customer_csa.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_customer_csa.setAdapter(mAdapter);
        id_rrv_customer_csa.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initSearchCustomer();
        });
        id_rrv_customer_csa.setLoadMoreAction(() -> {
            if (countPage > page) {
                // The next page comes from the rows held: 40 rows with limit 20 give 40 / 20 + 1 =
                // 3.
                page = mAdapter.getItemCount() / limit + 1;
                isRefresh = false;
                initSearchCustomer();
            } else {
                id_rrv_customer_csa.showNoMore();
            }
        });
        // 搜索
        findViewById(R.id.id_tv_search_csa).setOnClickListener(v -> {
            // The keyword is trimmed and sent even when empty; nothing stops a blank search.
            keywords = id_et_search_csa.getText().toString().trim();
            // The spinner is shown by hand because a button tap, unlike a pull, does not start it.
            id_rrv_customer_csa.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initSearchCustomer();
        });
    }

    /**
     * 搜索我的客户
     */
    private void initSearchCustomer() {
        if (!NetStatusUtil.getStatus(this)) {
            id_rrv_customer_csa.dismissSwipeRefresh();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // inferred: the keyword beside the client list's filters of the same request
        map.put("keywords", keywords);
        new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/myself-customer/index?limit=" + limit + "&page=" + page, map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("LIJIE", "客户搜索onError－－－");
                        id_rrv_customer_csa.dismissSwipeRefresh();
                        // A 404 is read as no matching customers: rows cleared, no more loading,
                        // blank page shown; any other error shows a network toast and keeps the
                        // rows.
                        if (e.getCode() == 404) {
                            mAdapter.clear();
                            id_rrv_customer_csa.noMore();
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.showCustomToast(CustomerSearchActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("LIJIE", " 客户搜索－－－" + json);
                            JSONObject recordObj = new JSONObject(json).getJSONObject("data");
                            // This endpoint reports its page count as last_page, and its rows sit
                            // in a nested data array.
                            countPage = recordObj.getInt("last_page");
                            JSONArray jsonArray = recordObj.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                id_utils_blank_page.setVisibility(View.GONE);
                                List<GoldConsultantHelpList> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataObj = jsonArray.getJSONObject(i);
                                    // Built field by field; a missing key in any row throws a
                                    // JSONException and the whole page is dropped without touching
                                    // the list.
                                    GoldConsultantHelpList dataBean = new GoldConsultantHelpList();
                                    dataBean.setUid(dataObj.getString("uid"));
                                    dataBean.setCreated_at(dataObj.getString("created_at"));
                                    dataBean.setNickname(dataObj.getString("nickname"));
                                    dataBean.setMobile(dataObj.getString("mobile"));
                                    dataBean.setAvatar(dataObj.getString("avatar"));
                                    dataBean.setUser_tag(dataObj.getString("user_tag"));
                                    dataBean.setIs_helper(dataObj.getInt("is_helper"));
                                    list.add(dataBean);
                                }
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.addAll(list);
                                    id_rrv_customer_csa.dismissSwipeRefresh();
                                } else {
                                    mAdapter.addAll(list);
                                }
                            } else {
                                // An empty data array clears all rows, even on a load-more, stops
                                // further loading and shows the blank page.
                                mAdapter.clear();
                                id_rrv_customer_csa.dismissSwipeRefresh();
                                id_rrv_customer_csa.noMore();
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 显示标签弹窗
     *
     * @param user_tag 该客户已有的标签 (JSON array of {type, id})
     * @param uid      客户id
     * @param position 列表位置
     */
    public void showCustomerLabelDialog(String user_tag, String uid, int position) {
        // The tag list is fetched each time the dialog is asked for; on error it is only logged
        // and no dialog opens.
        new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/api/api/mechanism/tag/index", new HashMap<>(), new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("DEBUG", "机构标签onError－－－" + e.getCode());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // 已有的标签
                            List<String> checked = new ArrayList<>();
                            // Each existing tag becomes a type:id key; for example
                            // {"type":"mechanism_tag","id":"7"} gives "mechanism_tag:7", which
                            // ticks id 7 among mechanism tags but not a target_status tag with the
                            // same id.
                            if (!TextUtils.isEmpty(user_tag)) {
                                JSONArray tags = new JSONArray(user_tag);
                                for (int i = 0; i < tags.length(); i++) {
                                    JSONObject tag = tags.getJSONObject(i);
                                    checked.add(tag.optString("type") + ":" + tag.optString("id"));
                                }
                            }
                            JSONObject data = new JSONObject(new String(responseBody.bytes())).getJSONObject("data");
                            // 用户状态
                            CustomerTag tsTag = new CustomerTag();
                            tsTag.setTag_title("用户状态");
                            // Status tags carry their label under name, while mechanism tags use
                            // tag_name, so the key is passed in.
                            tsTag.setData(initTagInfos(data.optJSONArray("target_status"), "name", "target_status", checked));
                            // 机构标签
                            List<CustomerTag> mtTags = new ArrayList<>();
                            JSONArray mtArray = data.optJSONArray("mechanism_tag");
                            // The null check in the loop condition makes a missing mechanism_tag
                            // array yield no groups instead of throwing.
                            for (int i = 0; mtArray != null && i < mtArray.length(); i++) {
                                JSONObject group = mtArray.getJSONObject(i);
                                CustomerTag mtTag = new CustomerTag();
                                mtTag.setTag_title(group.getString("tag_name"));
                                mtTag.setData(initTagInfos(group.optJSONArray("tag_subset"), "tag_name", "mechanism_tag", checked));
                                mtTags.add(mtTag);
                            }
                            // uid and position travel into the dialog so its result can be sent
                            // for this customer and written back to this row.
                            new CustomerLabelDialog(CustomerSearchActivity.this, null, tsTag, mtTags, uid, position)
                                    .builder()
                                    .show();
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Turns a JSON array of tags into TagInfo entries with id and the label read under nameKey,
     * ticking each whose type:id key is in checked; a null array gives an empty list, and a
     * missing id or label throws.
     */
    private List<CustomerTag.TagInfo> initTagInfos(JSONArray array, String nameKey, String type, List<String> checked)
            throws JSONException {
        List<CustomerTag.TagInfo> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            CustomerTag.TagInfo info = new CustomerTag.TagInfo();
            info.setId(obj.getString("id"));
            info.setTag_name(obj.getString(nameKey));
            // Matching uses the same type:id form built from user_tag, so the type argument must
            // equal the type strings found there.
            info.setChecked(checked.contains(type + ":" + info.getId()));
            list.add(info);
        }
        return list;
    }

    /**
     * 修改item标签
     */
    public void refreshAdapterItemTag(int position, String user_tag) {
        // position is the row index handed to the dialog when it opened; the row's user_tag is
        // replaced by the new text.
        GoldConsultantHelpList data = mAdapter.getData().get(position);
        data.setUser_tag(user_tag);
        // Redraws every row, not only the changed one.
        mAdapter.notifyDataSetChanged();
    }
}
