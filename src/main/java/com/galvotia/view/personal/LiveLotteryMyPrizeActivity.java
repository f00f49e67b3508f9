/*
 * Shows the signed-in user's lottery prizes for one live session in a pull-to-refresh list, and
 * lets the user claim a prize or fetch coupon and agent details. initView reads the live id from
 * the intent and wires up the list. The refresh, load-more and first-load actions each set the
 * page fields and isRefresh, then call initHttpData. Its response handler parses the data array
 * and either replaces or appends the adapter contents, depending on isRefresh. The claim, coupon
 * and agent requests each build their own Novate client with the shared base path and header, and
 * show the server's msg in a toast for codes they do not handle.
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
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.LiveFollowTheAnchorDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.LiveLotteryMyPrizeAdapter;
import com.galvotia.view.personal.bean.LiveLotteryMyPrize;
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

public class LiveLotteryMyPrizeActivity extends BaseActivity {

    @BindView(R.id.id_rrl_lottery_my_prize_lmp)
    RefreshRecyclerView id_rrl_lottery_my_prize_lmp;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    /**
     * Read once in initIntent and sent as the live_id query value of every prize-list request.
     */
    private String mLiveId;

    /**
     * Page count that the load-more action compares against page; every successfully parsed list
     * response sets it to 1.
     */
    private int countPage;
    /**
     * 1-based page number: set back to 1 on refresh, and recomputed from the adapter's item count
     * on load-more.
     */
    private int page = 1;
    /**
     * Page size, used here only to derive the next page number from how many items the adapter
     * already holds.
     */
    private int limit = 20;
    /**
     * Tells the list response handler whether to replace the adapter contents (true) or append to
     * them (false); each action sets it just before requesting.
     */
    private boolean isRefresh;
    private LiveLotteryMyPrizeAdapter mAdapter;
    /**
     * Rebuilt on every parsed response, so it holds only the items from that one response.
     */
    private List<LiveLotteryMyPrize> mDatas;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_lottery_my_prize;
    }

    @Override
    public void initView() {
        // The first request is posted from initConfigure and runs later, so mLiveId is already set
        // by the time it builds the URL.
        initIntent();
        initConfigure();
    }

    private void initIntent(){
        mLiveId = getIntent().getStringExtra("live_id");
    }
    
    @OnClick(R.id.id_ib_back_lmp)
    public void initBack() {
        onBackPressed();
    }

    private void initConfigure() {
        mAdapter = new LiveLotteryMyPrizeAdapter(this);
        id_rrl_lottery_my_prize_lmp.setSwipeRefreshColors(-34258, -34258, -34258);
        id_rrl_lottery_my_prize_lmp.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_lottery_my_prize_lmp.setAdapter(mAdapter);
        // A pull-to-refresh always reloads from page 1 and replaces the current rows.
        id_rrl_lottery_my_prize_lmp.setRefreshAction(
                () -> {
                    isRefresh = true;
                    page = 1;
                    initHttpData();
                }
        );
        id_rrl_lottery_my_prize_lmp.setLoadMoreAction(
                () -> {
                    // Another page is requested only while countPage exceeds page. Each response
                    // sets countPage to 1, and page only changes inside this branch or on refresh,
                    // so with page at 1 this goes to showNoMore.
                    if (countPage > page) {
                        if (mAdapter != null) {
                            // The next page is derived from the rows already shown, using integer
                            // division. For example, 40 items with limit 20 gives 40/20+1 = 3, and
                            // 25 items gives 25/20+1 = 2.
                            page = mAdapter.getItemCount() / limit + 1;
                            isRefresh = false;
                            initHttpData();
                        }
                    } else {
                        id_rrl_lottery_my_prize_lmp.showNoMore();
                    }
                }
        );
        // Queues the first load on the view's message queue, so it runs after setup finishes: the
        // spinner is shown and page 1 is loaded as a refresh.
        id_rrl_lottery_my_prize_lmp.post(
                () -> {
                    id_rrl_lottery_my_prize_lmp.showSwipeRefresh();
                    isRefresh = true;
                    page = 1;
                    initHttpData();
                }
        );
    }

    /**
     * Single entry point shared by the refresh, load-more and first-load actions.
     */
    private void initHttpData() {
        initMyGoodsLive();
    }

    /**
     * 获取用户中奖奖品列表
     */
    private void initMyGoodsLive() {
        // With no network the request is skipped and the refresh spinner started by the caller is
        // dismissed.
        if (!NetStatusUtil.getStatus(this)) {
            id_rrl_lottery_my_prize_lmp.dismissSwipeRefresh();
            return;
        }
        // The list is requested only when a stored token exists; with no token nothing is sent.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken( this,true))) {
            Map<String, Object> parameters = new HashMap<>();
            Novate novate = new Novate.Builder(this)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // The live id goes into the query string directly; the parameters map stays empty.
            novate.get("/api/api/lottery/user/list?" + "live_id=" + mLiveId, parameters, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("APPLOG", "onError－－－" + e.getCode());
                    id_rrl_lottery_my_prize_lmp.dismissSwipeRefresh();
                    // Only a 404 is treated as "no prizes" and gets the blank page. Other errors
                    // leave the list as it was.
                    if (e.getCode() == 404) {
                        mAdapter.clear();
                        id_rrl_lottery_my_prize_lmp.noMore();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The body bytes are turned into text with the platform's default charset
                        // before JSON parsing.
                        String ret = new String(responseBody.bytes());
                        LogUtils.e("APPLOG", " 用户中奖奖品列表－－－" + ret);
                        JSONObject mObject = new JSONObject(ret);
                        countPage = 1;
                        mDatas = new ArrayList<>();
                        // getJSONArray throws if data is missing or not an array; the catch below
                        // then only prints the stack trace.
                        JSONArray data = mObject.getJSONArray("data");
                        if (data.length() > 0) {
                            id_utils_blank_page.setVisibility(View.GONE);
                            id_rrl_lottery_my_prize_lmp.setVisibility(View.VISIBLE);
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject mObj = data.getJSONObject(i);
                                LiveLotteryMyPrize liveLotteryMyPrize = new LiveLotteryMyPrize();
                                // id, is_award and is_expire are required on every entry, so one
                                // missing key throws and none of the response is shown.
                                liveLotteryMyPrize.setId(mObj.getString("id"));
                                liveLotteryMyPrize.setIs_award(mObj.getInt("is_award"));
                                liveLotteryMyPrize.setIs_expire(mObj.getInt("is_expire"));

                                // award is optional; without it the item keeps only its id and
                                // flags. When it is present, all six of its fields are required.
                                JSONObject awardObj = mObj.optJSONObject("award");
                                if(awardObj  != null ){
                                    liveLotteryMyPrize.setName(awardObj.getString("name"));
                                    liveLotteryMyPrize.setType(awardObj.getInt("type"));
                                    liveLotteryMyPrize.setKey(awardObj.getString("key"));
                                    liveLotteryMyPrize.setAbout_id(awardObj.getString("about_id"));
                                    liveLotteryMyPrize.setEnd_time(awardObj.getString("end_time"));
                                    liveLotteryMyPrize.setRemark(awardObj.getString("remark"));
                                }
                                mDatas.add(liveLotteryMyPrize);
                            }
                            // Only the refresh path dismisses the spinner here; load-more results
                            // are appended after the existing rows.
                            if (isRefresh) {
                                mAdapter.clear();
                                mAdapter.addAll(mDatas);
                                id_rrl_lottery_my_prize_lmp.dismissSwipeRefresh();
                            } else {
                                mAdapter.addAll(mDatas);
                            }

                        } else {
                            // An empty array clears the list and shows the blank page, whether the
                            // request was a refresh or a load-more.
                            mAdapter.clear();
                            id_rrl_lottery_my_prize_lmp.noMore();
                            id_rrl_lottery_my_prize_lmp.dismissSwipeRefresh();
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException | IOException ex) {
                        ex.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * 用户领奖
     * @param liveLotteryMyPrize
     */
    public void initLotteryReceivePrize(LiveLotteryMyPrize liveLotteryMyPrize) {
        // A claim is sent only when a stored token exists.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken( this,true))) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("id", liveLotteryMyPrize.getId());
            parameters.put("source", "3");
            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/api/api/lottery/receive/prize", parameters, new MyBaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("APPLOG", "--  用户领奖---onError" + e.getCode());
                }

                @Override
                public void onNext( ResponseBody responseBody) {
                    try {
                        String ret = new String(responseBody.bytes());
                        LogUtils.e("--  用户领奖---onNext" + ret);
                        JSONObject jsonObject = new JSONObject(ret);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 200) {
                            //领奖成功
                            liveLotteryMyPrize.setIs_award(1);
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.showCustomToast(LiveLotteryMyPrizeActivity.this, "领取成功 快去使用吧", getResources().getColor(R.color.toast_color_correct));
                        }else if (code == 201) {
                            // On code 201 the data object must supply anchor_id, fid, avatar and
                            // nickname for the follow-anchor dialog, which can be closed with back
                            // or an outside touch.
                            JSONObject data = jsonObject.getJSONObject("data");
                            String fid = data.getString("fid");
                            String anchor_id = data.getString("anchor_id");
                            String nickname = data.getString("nickname");
                            String avatar = data.getString("avatar");
                            new LiveFollowTheAnchorDialog(LiveLotteryMyPrizeActivity.this, anchor_id, fid, avatar, nickname)
                                    .builder()
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .show();
                        }else{
                            // Any other code shows the server's msg as an error toast.
                            ToastUtil.showCustomToast(LiveLotteryMyPrizeActivity.this, msg, getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 获取优惠券类型
     * @param coupon_id
     */
    public void initLotteryCoupon(String coupon_id) {
        // Unlike the list and claim requests, this one is sent without checking for a stored
        // token.
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // The coupon id goes into the query string directly, and coupon_id is reused below when
        // handling the reply.
        novate.get("/api/api/lottery/coupon/type?" + "id=" + coupon_id, parameters, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("APPLOG", "--  获取优惠券类型---onError" + e.getCode());
            }

            @Override
            public void onNext( ResponseBody responseBody) {
                try {
                    String ret = new String(responseBody.bytes());
                    LogUtils.e("--  获取优惠券类型---onNext" + ret);
                    JSONObject jsonObject = new JSONObject(ret);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        // On 200, data is read as a string and passed with the coupon id to
                        // AppUtils.initCoupon; other codes show msg.
                        String data = jsonObject.getString("data");
                        AppUtils.initCoupon( data,LiveLotteryMyPrizeActivity.this,"", coupon_id);
                    }else{
                        ToastUtil.showCustomToast(LiveLotteryMyPrizeActivity.this, msg, getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 获取用户代理信息
     */
    public void initLotteryAgent() {
        // Also sent without a token check, and it carries no query values.
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/api/api/lottery/agent/info", parameters, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("APPLOG", "--  获取用户代理信息---onError" + e.getCode());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String ret = new String(responseBody.bytes());
                    LogUtils.e("--  获取用户代理信息---onNext" + ret);
                    JSONObject jsonObject = new JSONObject(ret);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        // On 200, data must hold both id and agent_config_id, or the parse throws
                        // and nothing is opened.
                        JSONObject jsonObj = jsonObject.getJSONObject("data");
                        String agent_config_id = jsonObj.getString("agent_config_id");
                        String id = jsonObj.getString("id");
                        AppUtils.initAgentEquity(LiveLotteryMyPrizeActivity.this, id, agent_config_id);
                    } else {
                        ToastUtil.showCustomToast(LiveLotteryMyPrizeActivity.this, msg, getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
