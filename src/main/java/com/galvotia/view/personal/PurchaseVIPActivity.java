/*
 * Shows a paged, pull-to-refresh list of the VIP memberships a user bought, each row built from a
 * teacher record, plus up to three contact buttons the server switches on or off. initView sets
 * the title from the Intent and then wires the list, whose refresh, load-more and first posted
 * load all end in initOrdersBuy. That method sends a GET only when the network is up and a token
 * exists, and its onNext parses the JSON into PurchaseVipTeacher beans and contact data. State
 * shared across these calls is page, countPage, isRefresh and mContactPerson, which the click
 * handlers read.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.UnifiedConnectionDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.bean.ContactPerson;
import com.galvotia.view.personal.adapter.PurchaseVIPAdapter;
import com.galvotia.view.personal.bean.PurchaseVipTeacher;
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
 * Description: 我购买的vip会员
 */
public class PurchaseVIPActivity extends BaseActivity {

    /**
     * Views below are assigned by PurchaseVIPActivity_ViewBinding; they stay null until it runs
     * and are nulled again on unbind.
     */
    @BindView(R.id.id_ib_back_pu)
    ImageButton id_ib_back_pu;
    @BindView(R.id.id_tv_title_pu)
    TextView id_tv_title_pu;
    @BindView(R.id.id_rrv_purchase)
    RefreshRecyclerView id_rrv_purchase;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.id_ll_column_list)
    LinearLayout id_ll_column_list;
    @BindView(R.id.id_tv_column_customer)
    TextView id_tv_column_customer;
    @BindView(R.id.id_tv_student_group)
    TextView id_tv_student_group;
    @BindView(R.id.id_tv_wechat_people)
    TextView id_tv_wechat_people;

    private boolean isRefresh;// 判断是否刷新
    private int countPage;// 总页数
    /**
     * One-based page sent to the server: set back to 1 on every refresh and recomputed from the
     * adapter size on load more.
     */
    private int page = 1;
    private PurchaseVIPAdapter purchaseVIPAdapter;// 适配器


    /**
     * Rebuilt for each response with a non-empty item array, so it holds only that response's
     * rows, never the whole list.
     */
    private List<PurchaseVipTeacher> mDatas;
    /**
     * Stays null until a response carries contact_person, and each such response replaces it;
     * every contact click handler returns early while it is null.
     */
    private ContactPerson mContactPerson;

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase;
    }

    /**
     * The title is set before the list is wired; initConfigure posts the first load, so data
     * arrives after this returns.
     */
    @Override
    public void initView() {
        initIntent();
        initConfigure();
    }

    /**
     * 获取Intent数据
     */
    private void initIntent() {
        Intent intent = getIntent();
        // An absent or empty "name" extra falls back to the fixed title.
        String name = intent.getStringExtra("name");

        if (TextUtils.isEmpty(name)) {
            id_tv_title_pu.setText("购买的专栏");
        } else {
            id_tv_title_pu.setText(name);
        }
    }

    @OnClick(R.id.id_ib_back_pu)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_tv_column_customer)
    public void initColumnCustomer() {
        // A tap before the first response with contact data does nothing.
        if (mContactPerson == null) {
            return;
        }
        // The dialog is given type code 1 and the shared contact record; the other two handlers
        // differ only in the code they pass.
        UnifiedConnectionDialog dialog =
                new UnifiedConnectionDialog(PurchaseVIPActivity.this,
                        1, mContactPerson);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    @OnClick(R.id.id_tv_student_group)
    public void initStudentGroup() {
        if (mContactPerson == null) {
            return;
        }
        UnifiedConnectionDialog dialog =
                new UnifiedConnectionDialog(PurchaseVIPActivity.this,
                        3,mContactPerson);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    @OnClick(R.id.id_tv_wechat_people)
    public void initWechatPeople() {
        if (mContactPerson == null) {
            return;
        }
        UnifiedConnectionDialog dialog =
                new UnifiedConnectionDialog(PurchaseVIPActivity.this,
                        2, mContactPerson);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }


    /**
     * 配置
     */
    private void initConfigure() {
        // Created before the refresh and load-more lambdas, which read it on later callbacks.
        purchaseVIPAdapter = new PurchaseVIPAdapter(this);

        id_rrv_purchase.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_purchase.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_purchase.setAdapter(purchaseVIPAdapter);
        //下拉刷新
        id_rrv_purchase.setRefreshAction(() -> {
            // isRefresh true makes onNext replace the adapter contents instead of appending.
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        //加载更多
        id_rrv_purchase.setLoadMoreAction(() -> {
            // countPage comes from the last response; with countPage 3 and page 3 the list shows
            // no more instead of requesting.
            if (countPage > page) {
                if (purchaseVIPAdapter != null) {
                    // Next page assumes 20 rows per page: with 40 rows loaded, 40 / 20 + 1 gives
                    // page 3.
                    page = purchaseVIPAdapter.getItemCount() / 20 + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_purchase.showNoMore();
            }
        });
        // Posting delays the first load until the view is attached, so the spinner can show; it is
        // treated as a refresh with page 1.
        id_rrv_purchase.post(() -> {
            id_rrv_purchase.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * 请求数据
     */
    private void initHttpData() {
        // 我购买的vip会员
        initOrdersBuy();
    }

    /*
    我购买的vip会员
     */
    private void initOrdersBuy() {
        // Without a network only a toast is shown and no request is sent.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        String token = SharedPreferencesUtil.getToken(this, true);
        // With an empty token no request is made and the list stays as it was.
        if (!TextUtils.isEmpty(token)) {
            // The params map is empty; the page and group id travel in the query string, with
            // headers from AppUtils and caching and logging turned off.
            Novate novate = new Novate.Builder(this)
                    .addParameters(params)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.get("/v1/ucentor/vips/buy?page=" + page + "&group_id=" +
                            SharedPreferencesUtil.getMechanismId(this), params,
                    new BaseSubscriber<ResponseBody>(this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  我购买的vip会员" + "---onError" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // Reads the whole body and decodes it with the platform default
                                // charset.
                                String result = new String(responseBody.bytes());
                                LogUtils.e("--  我购买的vip会员" + "---onNext" + result);
                                JSONObject obj = new JSONObject(result);
                                // data and pageCount are required: if either is missing a
                                // JSONException skips all of the updates below.
                                JSONObject data = obj.getJSONObject("data");
                                countPage = data.getInt("pageCount");

                                JSONArray item = data.optJSONArray("item");
                                // optJSONObject gives null when contact_person is absent, so the
                                // buttons keep whatever visibility they had.
                                JSONObject contactObj = data.optJSONObject("contact_person");

                                if (contactObj != null) {
                                    mContactPerson = new ContactPerson();
                                    // The getInt and getString keys are required and throw if
                                    // missing; the two optString keys default to an empty string.
                                    mContactPerson.setMechanism_status(contactObj.getInt("mechanism_status"));
                                    mContactPerson.setShare_status(contactObj.getInt("share_status"));
                                    mContactPerson.setWechat_group_status(contactObj.getInt("wechat_group_status"));
                                    mContactPerson.setMechanism_wechat_number(contactObj.getString("mechanism_wechat_number"));
                                    mContactPerson.setMechanism_mobile(contactObj.getString("mechanism_mobile"));
                                    mContactPerson.setMechanism_qrcode(contactObj.getString("mechanism_qrcode"));
                                    mContactPerson.setWechat_group_name(contactObj.getString("wechat_group_name"));
                                    mContactPerson.setWechat_group_qrcode(contactObj.getString("wechat_group_qrcode"));
                                    mContactPerson.setShare_wechat_number(contactObj.optString("share_wechat_number"));
                                    mContactPerson.setShare_wechat_qrcode(contactObj.optString("share_wechat_qrcode"));

                                    // mechanism_status drives the column customer button,
                                    // share_status the wechat people button and
                                    // wechat_group_status the student group button.
                                    int columnStatus = mContactPerson.getMechanism_status();
                                    int wechatStatus = mContactPerson.getShare_status();
                                    int studentGroupStatus = mContactPerson.getWechat_group_status();

                                    // Only the value 1 shows a button; any other value hides it.
                                    if (columnStatus == 1) {
                                        id_tv_column_customer.setVisibility(View.VISIBLE);
                                    } else {
                                        id_tv_column_customer.setVisibility(View.GONE);
                                    }
                                    if (studentGroupStatus == 1) {
                                        id_tv_student_group.setVisibility(View.VISIBLE);
                                    } else {
                                        id_tv_student_group.setVisibility(View.GONE);
                                    }
                                    if (wechatStatus == 1) {
                                        id_tv_wechat_people.setVisibility(View.VISIBLE);
                                    } else {
                                        id_tv_wechat_people.setVisibility(View.GONE);
                                    }

                                    // The container is hidden when all three buttons are gone, so
                                    // no empty row remains.
                                    if (id_tv_column_customer.getVisibility() == View.GONE &&
                                        id_tv_student_group.getVisibility() == View.GONE &&
                                        id_tv_wechat_people.getVisibility() == View.GONE) {

                                        id_ll_column_list.setVisibility(View.GONE);
                                    } else {
                                        id_ll_column_list.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (item != null && item.length() > 0) {
                                    id_utils_blank_page.setVisibility(View.GONE);
                                    id_rrv_purchase.setVisibility(View.VISIBLE);
                                    // Each row is parsed fully before being added, so one bad row
                                    // throws and none of this response's rows reach the adapter.
                                    mDatas = new ArrayList<>();
                                    for (int i = 0; i < item.length(); i++) {
                                        JSONObject jsonObject = item.getJSONObject(i);
                                        PurchaseVipTeacher bean = new PurchaseVipTeacher();

                                        // 课程有效时间
                                        String online_class_expire = jsonObject.getString("online_class_expire");

                                        bean.setOnline_class_expire(online_class_expire);
                                        // 导师
                                        JSONObject teacher = jsonObject.getJSONObject("teacher");
                                        String teacher_id = teacher.getString("uid");
                                        String nickname = teacher.getString("nickname");
                                        String avatar = teacher.getString("avatar");
                                        bean.setTeacher_id(teacher_id);
                                        bean.setNickname(nickname);
                                        bean.setAvatar(avatar);
                                        // 导师配置
                                        JSONObject teacherConfig = jsonObject.getJSONObject("teacherConfig");
                                        String status = teacherConfig.optString("status");
                                        String video_sum = teacherConfig.optString("video_sum");
                                        String category_name = teacherConfig.optString("category_name");
                                        bean.setStatus(status);
                                        bean.setVideo_sum(video_sum);
                                        bean.setCategory_name(category_name);
                                        // 导师讲义
                                        JSONObject material = jsonObject.optJSONObject("material");

                                        // material is optional; when it is missing or empty the
                                        // bean's title and type stay unset.
                                        if (material != null && material.length() > 0) {
                                            String title = material.getString("title");// 标题
                                            String type = material.getString("type");// 讲义类型
                                            bean.setMaterial_title(title);
                                            bean.setMaterial_type(type);
                                        }
                                        mDatas.add(bean);
                                    }

                                    // A refresh swaps in the new rows and stops the spinner; load
                                    // more appends them to the end.
                                    if (isRefresh) {
                                        purchaseVIPAdapter.clear();
                                        purchaseVIPAdapter.addAll(mDatas);
                                        id_rrv_purchase.dismissSwipeRefresh();
                                    } else {
                                        purchaseVIPAdapter.addAll(mDatas);
                                    }
                                } else {
                                    // An absent or empty item array empties the adapter, ends
                                    // paging and shows the blank page in place of the list.
                                    purchaseVIPAdapter.clear();
                                    id_rrv_purchase.noMore();
                                    id_rrv_purchase.dismissSwipeRefresh();
                                    id_rrv_purchase.setVisibility(View.GONE);
                                    id_utils_blank_page.setVisibility(View.VISIBLE);
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

}
