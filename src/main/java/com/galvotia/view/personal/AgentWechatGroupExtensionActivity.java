/*
 * Builds an agent screen from four separate Novate GET requests and fills the views bound below.
 * initView sets the call order: it reads the spread id from the launching intent, then requests
 * the reward stages with the invite count, the first page of invited members and the notice lines,
 * and starts a looping pulse on the poster view. Each request returns early when NetStatusUtil
 * reports no network, and each response handler parses JSON by hand and only prints parse or read
 * failures. The invite list is paged: initLoadMore and the invite response handler share page,
 * countPage, per_page and isRefresh, while mDatas collects the rows from every page for one
 * adapter.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.galvotia.util.view.MarqueeView;
import com.galvotia.util.view.MyListView;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.SpreadRewardsDialog;
import com.galvotia.view.personal.adapter.AgentSpreadRewardsAdapter;
import com.galvotia.view.personal.adapter.AgentWechatGroupExtensionAdapter;
import com.galvotia.view.personal.bean.SpreadRewards;
import com.galvotia.view.personal.bean.WechatGroupExtension;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONArray;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代理-微信拉群
 */
public class AgentWechatGroupExtensionActivity extends BaseActivity {
    // 邀请奖励
    @BindView(R.id.id_rv_invitation_award_awge)
    MyListView id_rv_invitation_award_awge;
    // 公告
    @BindView(R.id.id_ll_notice_content_awge)
    LinearLayout id_ll_notice_content_awge;
    /**
     * Scrolling notice lines; it is only seen while its parent layout id_ll_notice_content_awge is
     * made visible by the notice response.
     */
    @BindView(R.id.id_mv_notice_content_awge)
    MarqueeView id_mv_notice_content_awge;

    /**
     * List of invited members, filled by initWechatInvite; initIntent turns its focusability off.
     */
    @BindView(R.id.id_rv_wechat_extension_awge)
    MyListView id_rv_wechat_extension_awge;

    // 已邀请**人
    @BindView(R.id.id_tv_invite_num_awge)
    TextView id_tv_invite_num_awge;

    // 邀请海报
    @BindView(R.id.id_view_invitation_poster_awge)
    View id_view_invitation_poster_awge;


    /**
     * Placeholder shown in place of the invite list whenever an invite response carries no rows.
     */
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    // 加载更多
    @BindView(R.id.id_tv_load_more_awge)
    TextView id_tv_load_more_awge;

    /**
     * Adapter over mDatas, built only on a refresh load; later pages just notify it, which works
     * because it wraps the same list that keeps growing.
     */
    private AgentWechatGroupExtensionAdapter trainAdapter;
    /**
     * Page number sent as the page query parameter; it starts at 1 and initLoadMore derives it
     * again from the number of rows already loaded.
     */
    private int page = 1;
    /**
     * Value of last_page from the latest invite response; until a response arrives it is 0, so a
     * load-more click only shows the no-more toast.
     */
    private int countPage;
    /**
     * Rows per page, overwritten by per_page from each invite response and used by initLoadMore to
     * turn a row count into a page number.
     */
    private int per_page = 10;
    /**
     * True means the next invite response creates and attaches a new adapter; initLoadMore clears
     * it so later pages only notify the existing one.
     */
    private boolean isRefresh;

    private List<WechatGroupExtension> mDatas;
    private List<SpreadRewards> mSpreadRewardsDatas;
    /**
     * Spread id from the intent's "id" extra; it is sent as spread_id on every request and passed
     * on to the rule and poster screens.
     */
    private String mSpreadId;

    @OnClick(R.id.id_ib_back_awge)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_tv_load_more_awge)
    public void initLoadMore() {
        // A new page is requested only while the last known page count is above the current page;
        // otherwise the user gets a toast and the button is hidden.
        if (countPage > page) {
            id_tv_load_more_awge.setVisibility(View.VISIBLE);
            if (trainAdapter != null) {
                // The next page comes from the rows already loaded, using integer division: 20
                // rows with per_page 10 gives 20/10+1 = 3, and 25 rows also gives 3.
                page = (trainAdapter.getCount() / per_page) + 1;
                isRefresh = false;
                // The dialog is closed by initWechatInvite, either in its offline early return, in
                // onError or when onNext starts.
                ProgressDialog.getInstance().show(this, "加载中");
                initWechatInvite();
            }
        } else {
            ToastUtil.showCustomToast(AgentWechatGroupExtensionActivity.this, "没有更多内容",
                    getResources().getColor(R.color.toast_color_error));
            id_tv_load_more_awge.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.id_tv_rule_awge)
    public void initRule() {
        Intent i = new Intent(this, AgentWechatGroupRuleActivity.class);
        i.putExtra("id", mSpreadId);
        startActivity(i);
    }

    @OnClick(R.id.id_view_invitation_poster_awge)
    public void initPoster() {
        Intent i = new Intent(this, AgentWechatGroupPosterActivity.class);
        i.putExtra("id", mSpreadId);
        startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_wechat_group_extension;
    }

    @Override
    public void initView() {
        // initIntent must run first, because every request reads mSpreadId and the invite handler
        // appends to the mDatas list that it creates.
        initIntent();
        initSpreadRewards();
        initWechatInvite();
        initSpreadRewardsNotice();
        setAnim();
    }

    private void initIntent() {
        mSpreadId = getIntent().getStringExtra("id");
        isRefresh = true;
        mDatas = new ArrayList<>();
        id_rv_wechat_extension_awge.setFocusable(false);
    }

    private void setAnim() {
        AnimationSet animationSet = new AnimationSet(true);
        //实例化缩放动画对象。
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.03f, 1.0f, 1.03f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The view grows to 103% about its centre in 350 ms; with infinite repeats and the default
        // restart mode, each cycle starts again from full size.
        scaleAnimation.setDuration(350);
        //动画重复执行的次数
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.setDuration(350);
        animationSet.addAnimation(scaleAnimation);
        id_view_invitation_poster_awge.startAnimation(animationSet);//view为要开启动画的控件。
    }

    private void initSpreadRewardsNotice() {
        // Offline, the method returns without a request, and the notice layout keeps whatever
        // visibility the layout file gives it.
        if (!NetStatusUtil.getStatus(AgentWechatGroupExtensionActivity.this)) {
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();

        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(AgentWechatGroupExtensionActivity.this))
                .addParameters(hashMap)
                .addCache(false)
                .addLog(false)
                .build();
        // The mechanism id is a path segment and the spread id a query parameter; the parameter
        // map is empty, so the URL carries all the inputs.
        novate.get("/v1/ucentor/spread-rewards/news/" + SharedPreferencesUtil.getMechanismId(this) + "?spread_id=" + mSpreadId, hashMap, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError－－－");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String s = null;
                try {
                    s = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 获奖励的消息－－－" + s);
                    JSONObject json1 = new JSONObject(s);

                    // An empty array is detected by comparing the raw "data" text with "[]";
                    // anything else is parsed with json-lib, and each element's toString becomes
                    // one marquee line.
                    if (!json1.getString("data").equals("[]")) {
                        id_ll_notice_content_awge.setVisibility(View.VISIBLE);
                        List<String> l = new ArrayList<>();
                        Object[] o = JSONArray.fromObject(json1.getString("data")).toArray();
                        for (Object all : o) {
                            l.add(all.toString());
                        }
                        id_mv_notice_content_awge.startWithList(l);
                    } else {
                        // INVISIBLE rather than GONE, so the notice area keeps its space in the
                        // layout.
                        id_ll_notice_content_awge.setVisibility(View.INVISIBLE);
                    }

                } catch (JSONException | IOException e) {
                    // The error is only printed, so the notice views stay as they were before the
                    // response.
                    e.printStackTrace();
                }
            }
        });
    }

    private void initSpreadRewards() {
        if (!NetStatusUtil.getStatus(AgentWechatGroupExtensionActivity.this)) {
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();

        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(AgentWechatGroupExtensionActivity.this))
                .addParameters(hashMap)
                .addCache(false)
                .addLog(false)
                .build();
        // The response is expected to hold a data object with invite_num and a spread_reward
        // array; each reply replaces the reward list.
        novate.get("/v1/ucentor/spread-rewards/details/" + SharedPreferencesUtil.getMechanismId(this) + "?spread_id=" + mSpreadId, hashMap, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError－－－");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String s = null;
                try {
                    s = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 奖励列表－－－" + s);
                    JSONObject json1 = new JSONObject(s);
                    mSpreadRewardsDatas = new ArrayList<>();
                    JSONObject json = json1.getJSONObject("data");
                    String invite_num = json.getString("invite_num");
                    // For example, an invite_num of "5" shows as 已邀请5人.
                    id_tv_invite_num_awge.setText("已邀请" + invite_num + "人");
                    org.json.JSONArray aArray = json.getJSONArray("spread_reward");
                    // A missing spread_reward key makes org.json throw JSONException, which lands
                    // in the catch below; an empty array hides the reward list.
                    if (aArray != null && aArray.length() > 0) {
                        id_rv_invitation_award_awge.setVisibility(View.VISIBLE);
                        for (int i = 0; i < aArray.length(); i++) {
                            JSONObject bean = aArray.getJSONObject(i);
                            SpreadRewards spreadRewards = new SpreadRewards();
                            spreadRewards.setStage(bean.getString("stage"));
                            spreadRewards.setOther(bean.getString("other"));
                            // The overall invite count is copied onto every stage row, so each row
                            // can show it next to that stage's data.
                            spreadRewards.setInvite_num(invite_num);
                            mSpreadRewardsDatas.add(spreadRewards);
                        }
                        // A new adapter is built for each response, so a repeated call replaces
                        // the list instead of adding to it.
                        AgentSpreadRewardsAdapter spreadRewardsAdapter = new AgentSpreadRewardsAdapter(mSpreadRewardsDatas, AgentWechatGroupExtensionActivity.this);
                        spreadRewardsAdapter.notifyDataSetChanged();
                        id_rv_invitation_award_awge.setAdapter(spreadRewardsAdapter);
                    } else {
                        id_rv_invitation_award_awge.setVisibility(View.GONE);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Public so that other code can request the reward detail of one stage; the stage text goes
     * into the URL path, the dialog title and the toast.
     */
    public void initRewardList(final String stage) {
        if (!NetStatusUtil.getStatus(AgentWechatGroupExtensionActivity.this)) {
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();

        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(AgentWechatGroupExtensionActivity.this))
                .addParameters(hashMap)
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/v1/ucentor/spread-rewards/detail/" + SharedPreferencesUtil.getMechanismId(this) + "/" + stage + "?spread_id=" + mSpreadId, hashMap, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError－－－");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String s = null;
                try {
                    s = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 某阶奖励的详情－－－" + s);
                    JSONObject json1 = new JSONObject(s);
                    JSONObject json = json1.getJSONObject("data");
                    String reward = json.getString("reward");
                    // When reward is not the literal "[]", each element is put on its own line, so
                    // a two-element array gives "a\nb\n" as the dialog body.
                    if (!reward.equals("[]")) {
                        StringBuilder s1 = new StringBuilder();
                        Object[] o = JSONArray.fromObject(reward).toArray();
                        for (Object each : o) {
                            s1.append(each.toString()).append("\n");
                        }
                        // The dialog title is the stage followed by 阶奖.
                        new SpreadRewardsDialog(AgentWechatGroupExtensionActivity.this, AgentWechatGroupExtensionActivity.this, stage + "阶奖", s1.toString()).builder().show();
                    } else {
                        ToastUtil.showCustomToast(AgentWechatGroupExtensionActivity.this, stage + "阶段没有奖励",
                                getResources().getColor(R.color.toast_color_error));
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the invite page named by page; the offline branch also closes the progress dialog, so
     * a load-more click does not leave it open.
     */
    private void initWechatInvite() {
        if (!NetStatusUtil.getStatus(AgentWechatGroupExtensionActivity.this)) {
            ProgressDialog.getInstance().initDismissSuccess1();
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();

        // This request uses SERVER_PATH_I, a different base URL from the other three requests.
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(AgentWechatGroupExtensionActivity.this))
                .addParameters(hashMap)
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/api/api/spread/invite/list?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this)
                + "&spread_id=" + mSpreadId + "&page=" + page, hashMap, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError－－－");
                ProgressDialog.getInstance().initDismissSuccess1();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The loading dialog is dismissed when a response arrives. onError also
                // dismisses it.
                if (ProgressDialog.getInstance().isDialogShowing()) {
                    ProgressDialog.getInstance().initDismissSuccess1();
                }
                String s = null;
                try {
                    s = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 已邀请好友－－－" + s);
                    JSONObject json1 = new JSONObject(s);
                    JSONObject json = json1.getJSONObject("data");
                    // 数据总页数
                    countPage = json.getInt("last_page");
                    // 数据每页显示的条数
                    per_page = json.getInt("per_page");

                    // For example, with last_page 3 the button stays visible on page 1 or 2 and is
                    // hidden on page 3.
                    if (countPage > page) {
                        id_tv_load_more_awge.setVisibility(View.VISIBLE);
                    } else {
                        id_tv_load_more_awge.setVisibility(View.GONE);
                    }

                    org.json.JSONArray aArray = json.getJSONArray("data");
                    if (aArray != null && aArray.length() > 0) {
                        List<WechatGroupExtension> mNewsList = new ArrayList<>();
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rv_wechat_extension_awge.setVisibility(View.VISIBLE);
                        for (int i = 0; i < aArray.length(); i++) {
                            JSONObject bean = aArray.getJSONObject(i);
                            WechatGroupExtension wechatGroupInvitation = new WechatGroupExtension();
                            JSONObject member = bean.optJSONObject("member");
                            wechatGroupInvitation.setName(member.getString("nickname"));
                            wechatGroupInvitation.setAvatar(member.getString("avatar"));
                            wechatGroupInvitation.setMobile(member.getString("mobile"));
                            wechatGroupInvitation.setCreated_at(bean.getString("created_at"));
                            wechatGroupInvitation.setType(bean.getString("type"));
                            mNewsList.add(wechatGroupInvitation);
                        }
                        // New rows are appended to the shared list; on a refresh the adapter is
                        // created over it, and otherwise notifying the existing adapter is enough.
                        mDatas.addAll(mNewsList);
                        if (isRefresh) {
                            trainAdapter = new AgentWechatGroupExtensionAdapter(mDatas, AgentWechatGroupExtensionActivity.this);
                            trainAdapter.notifyDataSetChanged();
                            id_rv_wechat_extension_awge.setAdapter(trainAdapter);
                        } else {
                            if (trainAdapter != null) {
                                trainAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Any response with no rows, on the first page or a later one, shows the
                        // blank page and hides the list.
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                        id_rv_wechat_extension_awge.setVisibility(View.GONE);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();

                    // After a read or parse failure the load-more button is hidden, so the user
                    // cannot request more pages from this screen.
                    id_tv_load_more_awge.setVisibility(View.GONE);
                }

            }
        });
    }
}
