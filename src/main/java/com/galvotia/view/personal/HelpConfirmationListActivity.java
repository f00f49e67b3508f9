/*
 * Shows the users picked for help, lets the operator set a reward ratio and a note for each row,
 * and submits them all as one transfer. On start, the admin id and base ratio are read from the
 * intent, the list is configured, and a first load is queued. Each load fetches user info for the
 * ids in the shared static list AppUtils.agentHelpUsersUid. initDelUser edits that same list and
 * the adapter together, and records each removed id in AppUtils.agentDelHelpUsersUid. The confirm
 * button turns each row into a TransferUser, serializes the rows with Gson and posts them; on
 * success it closes this screen and GoldAdvisorListActivity and posts a ClientsCustomerEvent.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.FinishActivityManager;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.ClientsCustomerEvent;
import com.galvotia.util.view.ExplanationBonusProportionDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.HelpConfirmationListAdapter;
import com.galvotia.view.personal.bean.GoldConsultantHelpList;
import com.galvotia.view.personal.bean.TransferUser;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpConfirmationListActivity extends BaseActivity {

    @BindView(R.id.id_rrl_help_confirmation_list)
    RefreshRecyclerView id_rrl_help_confirmation_list;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;// 空白页

    private HelpConfirmationListAdapter mAdapter;
    /**
     * Rebuilt from scratch on each successful load, then copied into the adapter; on confirm, rows
     * are read from the adapter, not from this list.
     */
    private List<GoldConsultantHelpList> mData;
    /**
     * Expert id from the intent. Every submitted row parses it with Integer.parseInt, so it must
     * be a numeric string; parseInt throws otherwise.
     */
    private String mAdminId;
    /**
     * Base reward ratio. It is the adapter's default, the lowest choice in the ratio picker, and
     * the value sent for rows that have no bound holder.
     */
    private int mRewardRatio;

    @OnClick(R.id.id_ib_back_hcl)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_tv_help_confirmation_hcl)
    public void initHelpConfirmation() {
        // Builds one TransferUser per adapter row, in adapter order.
        List<TransferUser> customers = new ArrayList<>();
        for(int i = 0; i<mAdapter.getData().size(); i++) {
            // Rows that have a bound view holder are read from their views; rows scrolled off
            // screen have no holder and are submitted with the base ratio and an empty note.
            HelpConfirmationListAdapter.HelpConfirmationListHolder holder = (HelpConfirmationListAdapter.HelpConfirmationListHolder) id_rrl_help_confirmation_list.mRecyclerView.findViewHolderForLayoutPosition(i);
            int rewardRatio = mRewardRatio;
            String record = "";
            if(holder != null) {
                EditText et_record_hcl = (EditText) holder.itemView.findViewById(R.id.id_et_record_hcl);
                TextView tv_adjust_scale_hcl = (TextView) holder.itemView.findViewById(R.id.id_tv_adjust_scale_hcl);
                // The ratio text must parse as an int. The picker only writes whole numbers from
                // mRewardRatio up to 90, for example 55.
                rewardRatio = Integer.parseInt(tv_adjust_scale_hcl.getText().toString());
                record = et_record_hcl.getText().toString();
            }

            TransferUser customer = new TransferUser();
            // Row ids arrive from the server as strings and must be numeric for parseInt.
            customer.setUid(Integer.parseInt(mAdapter.getData().get(i).getId())); // 用户id
            customer.setUser_name(mAdapter.getData().get(i).getNickname()); // 用户昵称
            customer.setAdmin_id(Integer.parseInt(mAdminId)); // 专家id
            customer.setReward_ratio(rewardRatio); // 分成比例
            customer.setRecord(record); // 备注
            customers.add(customer);
        }

        Gson gson = new Gson();
        // Serializes the list as a JSON array, which is sent as the single data form field.
        String data = gson.toJson(customers);
        LogUtils.e("LIJIE", "data---"+data);
        initCustomerTransfer(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_confirmation_list;
    }

    @Override
    public void initView() {
        // The intent must be read first, because initConfigure passes mRewardRatio to the adapter.
        initIntent();
        initConfigure();
    }

    private void initIntent() {
        Intent intent = getIntent();
        mAdminId = intent.getStringExtra("admin_id");//挑选的专家id
        // Defaults to 40 when the extra is absent.
        mRewardRatio = intent.getIntExtra("reward_ratio", 40);//分成比例
        LogUtils.e("LIJIE","mAdminId---"+mAdminId);

    }

    private void initConfigure() {
        mAdapter = new HelpConfirmationListAdapter(this, mRewardRatio);
        id_rrl_help_confirmation_list.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrl_help_confirmation_list.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_help_confirmation_list.setAdapter(mAdapter);

        // Pull-to-refresh reloads the whole list; this screen has no paging.
        id_rrl_help_confirmation_list.setRefreshAction(() -> {
            initHttpData();
        });

        // 重新加载
        id_rrl_help_confirmation_list.post(() -> {
            // Runs from post, so the spinner and the first request start only after initView has
            // returned and the view is attached.
            id_rrl_help_confirmation_list.showSwipeRefresh();
            initHttpData();
        });
    }

    private void initHttpData() {
        initHelperIndex();

    }

    // 求助用户信息列表
    private void initHelperIndex() {
        // With no network this returns quietly after dismissing the swipe spinner.
        if (!NetStatusUtil.getStatus(this)) {
            id_rrl_help_confirmation_list.dismissSwipeRefresh();
            return;
        }

        // This is a reference to the shared static list, the same one initDelUser edits, so
        // deletions are reflected in the next request.
        List<String> uids = AppUtils.agentHelpUsersUid;
        // The list's toString text is sent as a single uid query value, for example [12, 15] for a
        // standard List.
        String uid = uids.toString();
        LogUtils.e("LIJIE","uid--"+uid);

        Map<String, Object> parameter = new HashMap<>();
        parameter.put("uid", uid);


        // A new client is built for each request, with caching off and the header from
        // AppUtils.getHeader.
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        novate.get("/api/api/myself-customer/user-info", parameter, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE","onError－－－");
                id_rrl_help_confirmation_list.dismissSwipeRefresh();
                // A 404 is treated as an empty result, not as a failure. Other errors show a
                // toast.
                if(e.getCode() == 404) {
                    mAdapter.clear();
                    id_rrl_help_confirmation_list.noMore();
                    id_utils_blank_page.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showCustomToast(HelpConfirmationListActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body bytes are decoded with the platform default charset.
                    String data = new String(responseBody.bytes());
                    LogUtils.e("LIJIE"," 求助用户信息列表－－－" +data);
                    JSONObject obj = new JSONObject(data);
                    mData = new ArrayList<>();
                    // optJSONArray returns null when data is missing or is not an array, and that
                    // case falls into the empty branch.
                    JSONArray result = obj.optJSONArray("data");
                    //有数据解析数据
                    if (result != null && result.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrl_help_confirmation_list.setVisibility(View.VISIBLE);
                        //遍历
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject jsonObject = result.getJSONObject(i);
                            GoldConsultantHelpList goldConsultant = new GoldConsultantHelpList();

                            // getString throws on a missing key. The catch below only prints the
                            // error, so the dismiss and noMore calls after the loop are skipped.
                            goldConsultant.setId(jsonObject.getString("id")); // 用户
                            goldConsultant.setNickname(jsonObject.getString("nickname")); // 用户的昵称
                            goldConsultant.setAvatar(jsonObject.getString("avatar")); // 用户的头像
                            goldConsultant.setMobile(jsonObject.getString("mobile")); // 用户的手机号

                            mData.add(goldConsultant);
                        }

                        // Replaces the rows rather than appending, because each load returns the
                        // full set.
                        mAdapter.clear();
                        mAdapter.addAll(mData);

                    } else {
                        mAdapter.clear();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                    id_rrl_help_confirmation_list.dismissSwipeRefresh();
                    // Called after every parsed response, whether it had rows or not.
                    id_rrl_help_confirmation_list.noMore();

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    // 删除求助用户信息
    public void initDelUser(String uid) {
        // Edits the shared static list in place, so the next refresh sends the shorter id list.
        List<String> uids = AppUtils.agentHelpUsersUid;
        LogUtils.e("LIJIE","uid--"+uid);

        // At least one user must remain; when only one is left, nothing is removed and a toast is
        // shown.
        if(uids.size()==1){
            ToastUtil.showCustomToast(this, "单挑不可删除，您可以选择返回重新挑选", getResources().getColor(R.color.toast_color_correct));
        } else {
            // 移除数据
            for(int i = 0; i<uids.size(); i++) {
                String id = uids.get(i);
                if(id.equals(uid)) {
                    uids.remove(i);
                }
            }
            // 更新数据
            for(int i = 0; i < mAdapter.getData().size(); i++) {
                // The adapter row with the same id is removed as well, keeping the shown list in
                // step with the shared ids.
                String id = mAdapter.getData().get(i).getId();
                if(id.equals(uid)) {
                    mAdapter.remove(i);
                }
            }

            // The removed id is recorded in a second shared static list.
            AppUtils.agentDelHelpUsersUid.add(uid);
        }




    }

    // 提交转让数据
    private void initCustomerTransfer(String customers) {
        // Unlike the list load, a missing network here shows an error toast.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("data", customers);

        Novate.Builder novate_builder = new Novate.Builder(this);
        // The same map is given to both the builder and the post call.
        novate_builder.addParameters(parameter);
        novate_builder.baseUrl(RequestPath.SERVER_PATH_I);
        novate_builder.addHeader(AppUtils.getHeader(this));
        novate_builder.addCache(false);
        novate_builder.addLog(false);
        Novate novate = novate_builder.build();
        novate.post("/api/api/myself-customer/transfer", parameter, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  转让客服" + "---onError" + e);
            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String data = new String(response.bytes());
                    LogUtils.e("--  转让客服" + "---onNext" + data);
                    JSONObject obj = new JSONObject(data);
                    int code = obj.getInt("code");
                    // On code 200, this screen and GoldAdvisorListActivity are closed, then a
                    // ClientsCustomerEvent is posted so its subscribers can reload.
                    if (code == 200) {
                        onBackPressed();
                        FinishActivityManager.getManager().finishActivity(GoldAdvisorListActivity.class);
                        EventBus.getDefault().post(new ClientsCustomerEvent("求助成功刷新接口"));
                        ToastUtil.showCustomToast(HelpConfirmationListActivity.this, "求助成功", getResources().getColor(R.color.toast_color_correct));

                    } else {
                        // Any other code shows the server's message field. getString throws if
                        // that field is absent, and the catch only prints the error.
                        String msg = obj.getString("message");
                        ToastUtil.showCustomToast(HelpConfirmationListActivity.this, msg, getResources().getColor(R.color.toast_color_error));
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens a one-column picker of ratios from mRewardRatio through 90 and writes the chosen value
     * into the given TextView. For example, with a base of 40 the list holds 51 entries, 40 to 90,
     * and index 15 writes 55.
     */
    public void initRewardRatioDialog(TextView tv_adjust_scale_hcl) {
        // 分成比例
        List<String> numberList = new ArrayList<>();
        for (int i = mRewardRatio; i<91; i++) {
            numberList.add(i+"");
        }

        //条件选择器
        OptionsPickerView selectConditionView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // options1 indexes numberList; the other wheel indexes are not used with a single
            // column.
            LogUtils.e("LIJIE", "numberList---" + numberList.get(options1));

            tv_adjust_scale_hcl.setText(numberList.get(options1));

        }).setSelectOptions(2)
                .build();
        //收益下拉菜单
        selectConditionView.setPicker(numberList);
        // After the picker is shown, its selection is moved to index 0, which is the base ratio.
        selectConditionView.show();
        //设置默认选中第一个
        selectConditionView.setSelectOptions(0);
    }

    /**
     * Shows an explanation dialog built with the base ratio. It can be dismissed with back or by
     * tapping outside it.
     */
    public void initExplanationBonusProportion() {
        new ExplanationBonusProportionDialog(this, mRewardRatio).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

}
