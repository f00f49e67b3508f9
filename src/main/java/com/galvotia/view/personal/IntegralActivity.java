/*
 * Shows an integral home screen for the id returned by SharedPreferencesUtil.getMechanismId: the
 * current balance, a floating set of unclaimed awards, the sign-in label, an image from the
 * server, and two header views listing the ways to earn. Loading starts from a runnable posted on
 * the RecyclerView, which fires three Novate requests; when the header request parses, it chains
 * into the task-config request, which stores eleven IntegralBottomBean fields and rebuilds the
 * adapter with its headers. Claiming an award posts to the server, raises the shown balance
 * locally and reloads the header once nothing is left to claim. EventBus events trigger a header
 * reload or a claim, and the registration in initView is paired with the unregistration in
 * onDestroy. Tapping the image copies it to a bitmap and saves it on a worker thread, which
 * reports back through a main-thread Handler.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.IntegralEvent;
import com.galvotia.util.event.LoginPersonInfoEvent;
import com.galvotia.util.event.PerfectInfoEvent;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.SpendIntegralDialog;
import com.galvotia.util.widget.IntegralFlake;
import com.galvotia.view.find.AllTaskActivity;
import com.galvotia.view.find.MechanismLiveListingsActivity;
import com.galvotia.view.find.adapter.ModuleSettingAdapter;
import com.galvotia.view.personal.bean.IntegralBottomBean;
import com.galvotia.view.personal.bean.IntegralSignBean;
import com.galvotia.view.personal.bean.ViewData;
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
 * ButterKnife fills the annotated fields from the layout that getLayoutId names, and the annotated
 * methods below receive clicks on those views. The buttons inside the two separately inflated
 * header views are outside that layout, so initConfigure wires them by hand and routes their
 * clicks to onClick.
 */
public class IntegralActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_rl_integral_rank)
    RelativeLayout id_rl_integral_rank;
    @BindView(R.id.id_tv_current_integral)
    TextView id_tv_current_integral;
    @BindView(R.id.id_rl_integral_detail)
    RelativeLayout id_rl_integral_detail;
    @BindView(R.id.id_rl_integral_spend)
    RelativeLayout id_rl_integral_spend;
    @BindView(R.id.id_tv_integral_number)
    TextView id_tv_integral_number;
    @BindView(R.id.id_tv_sign_receive_integral)
    TextView id_tv_sign_receive_integral;
    @BindView(R.id.id_rv_integral_list)
    RecyclerView id_rv_integral_list;
    @BindView(R.id.id_srl_integral_home)
    SwipeRefreshLayout id_srl_integral_home;
    @BindView(R.id.view_load_anchor_home)
    View view_load_anchor_home;
    @BindView(R.id.id_tv_integral_detail_tip)
    TextView id_tv_integral_detail_tip;
    @BindView(R.id.id_tv_spend_integral_tip)
    TextView id_tv_spend_integral_tip;
    @BindView(R.id.id_tv_integral_title)
    TextView id_tv_integral_title;
    @BindView(R.id.iv_qrcode_fm)
    ImageView iv_qrcode_fm;
    @BindView(R.id.id_fl_follow_mechanism_back)
    FrameLayout id_fl_follow_mechanism_back;
    @BindView(R.id.id_rl_integral_oval)
    RelativeLayout id_rl_integral_oval;
    @BindView(R.id.id_if_integral_flake)
    IntegralFlake id_if_integral_flake;

    /**
     * Replaced with a new instance on every initIntegralData pass; the old instance is kept only
     * long enough to clear its header views before the new one is built.
     */
    private ModuleSettingAdapter mAdapter;
    /**
     * Inflated once in initConfigure with no parent and added again as an adapter header on every
     * rebuild; the fields that follow cache its child views and those of the other header.
     */
    private View mNewbieTaskTopView;
    /**
     * Holds the share, consumption and study panels. Every branch of initIntegralData adds it as a
     * header, at index 0 or 1 depending on the newbie-task state.
     */
    private View mOtherTaskTopView;
    private LinearLayout id_ll_perfect_newbie_task;
    private TextView id_tv_newbie_task_number;
    private TextView id_tv_perfect_newbie_task;
    private RelativeLayout id_rl_perfect_person_info;
    private View id_view_person_info;
    private RelativeLayout id_rl_official_account;
    private TextView id_tv_official_account_task;
    private TextView id_tv_official_account_number;
    private View id_view_official_account;
    private RelativeLayout id_rl_download_app;
    private TextView id_tv_download_app_number;
    private TextView id_tv_download_app_task;
    private LinearLayout id_ll_share_earn_integral;
    private RelativeLayout id_rl_overall_share;
    private View id_view_overall_share;
    private RelativeLayout id_rl_invitation_user;
    private TextView id_tv_overall_share_number;
    private TextView id_tv_invitation_user_number;
    private TextView id_tv_share_integral;
    private LinearLayout id_ll_consumption_earn_integral;
    private RelativeLayout id_rl_purchase_good;
    private View id_view_purchase_good;
    private TextView id_tv_purchase_good_number;
    private RelativeLayout id_rl_sellout_good;
    private TextView id_tv_overall_share_tips;
    private TextView id_tv_sellout_good_number;
    private TextView id_tv_purchase_integral;
    private LinearLayout id_ll_study_earn_points;
    private RelativeLayout id_rl_watch_live;
    private TextView id_tv_watch_live_time;
    private TextView id_tv_watch_live_number;
    private View id_view_watch_live;
    private RelativeLayout id_rl_punch_clock;
    private TextView id_tv_punch_clock_number;
    private TextView id_tv_punch_clock_tips;
    private View id_view_punch_clock;
    private RelativeLayout id_rl_learn_evaluate;
    private TextView id_tv_learn_evaluate_number;
    private View id_view_learn_evaluate;
    private RelativeLayout id_rl_headlines_article;
    private TextView id_tv_headlines_article_number;
    private TextView id_tv_watch_live;
    private TextView id_tv_punch_clock;
    private TextView id_tv_study_integral;
    /**
     * Read as strings from the sign_in block of the header response. Being fields, they keep their
     * values across loads, so a response without a sign_in block reuses the earlier ones.
     */
    private String is_sign;
    private String status;
    /**
     * One bean per task block of the config response. Each starts as an empty bean so
     * initIntegralData can read it before any config has arrived, and initIntegralBottom replaces
     * a bean only when its block is present and non-empty.
     */
    private IntegralBottomBean userInfoBean = new IntegralBottomBean();
    private IntegralBottomBean isFollowBean = new IntegralBottomBean();
    private IntegralBottomBean downAppBean = new IntegralBottomBean();
    private IntegralBottomBean globalShareBean = new IntegralBottomBean();
    private IntegralBottomBean inviteUserBean = new IntegralBottomBean();
    private IntegralBottomBean buyProductBean = new IntegralBottomBean();
    private IntegralBottomBean sellProductBean = new IntegralBottomBean();
    private IntegralBottomBean watchLiveBean = new IntegralBottomBean();
    private IntegralBottomBean taskBean = new IntegralBottomBean();
    private IntegralBottomBean writeReviewBean = new IntegralBottomBean();
    private IntegralBottomBean newsBean = new IntegralBottomBean();
    private boolean isRefresh = false;
    /**
     * Counts of newbie tasks shown and of those already done. initIntegralData increments both and
     * compares them to decide the header order; the refresh listener sets both back to 0 before a
     * reload.
     */
    private int whether_show = 0;
    private int whether_complete = 0;
    /**
     * Unclaimed awards from the latest header response. A new list is created for each response,
     * initData trims it to four, and getPointsData removes claimed entries by position.
     */
    private List<IntegralSignBean> mIntegral;
    /**
     * Spend settings copied from the config response by initSpendIntegral and handed unchanged to
     * SpendIntegralDialog; each stays null until that response has been parsed.
     */
    private String deduction;
    private String max_multiple;
    private String amount;
    private String use_max;
    private String name;
    private String unit;
    private String integral_name;
    private String integral_unit;
    /**
     * Built once in initNovate and used by every request; base URL, headers, cache and logging are
     * fixed when it is built.
     */
    private Novate novate;
    /**
     * Empty map given both as the client's default parameters and as the per-call parameters.
     * Nothing in this class adds entries, so each request carries its values in the path or the
     * query string.
     */
    private Map<String, Object> parameters = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    public void initView() {
        // The guard keeps a repeated initView from registering this subscriber twice, which
        // EventBus rejects by throwing an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initConfigure runs before initNovate but only posts the first load; the posted runnable
        // runs on the main thread after this method returns, so novate is already built when
        // initHttpData uses it.
        initConfigure();
        initNovate();
        // Tapping a floating award claims it as type 1. The flake's position is passed so the same
        // entry can be dropped from mIntegral on success; the size argument is not used for this
        // type.
        id_if_integral_flake.setOnWaterItemListener(new IntegralFlake.OnWaterItemListener() {
            @Override
            public void onItemClick(String integral, String id, View view, int position) {
                getPointsData(1, id, integral, view, position, 0);
            }
        });
    }

    private void initNovate() {
        // addCache(false) turns off the client's response cache and the shared map is attached as
        // default parameters. AppUtils.getHeader is called once here, so the header values are
        // those at build time.
        novate = new Novate.Builder(this).addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I).addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .addLog(true).build();
    }

    private void initConfigure() {
        // Inflated with a null parent because the adapter attaches it later. findViewById on the
        // inflated root returns null for an id not in that layout, so each lookup below must match
        // the item layout it reads from.
        mNewbieTaskTopView = LayoutInflater.from(this).inflate(R.layout.item_integral_newbie_task_top, null);
        id_ll_perfect_newbie_task = mNewbieTaskTopView.findViewById(R.id.id_ll_perfect_newbie_task);
        id_rl_perfect_person_info = mNewbieTaskTopView.findViewById(R.id.id_rl_perfect_person_info);
        id_tv_newbie_task_number = mNewbieTaskTopView.findViewById(R.id.id_tv_newbie_task_number);
        id_tv_perfect_newbie_task = mNewbieTaskTopView.findViewById(R.id.id_tv_perfect_newbie_task);
        id_view_person_info = mNewbieTaskTopView.findViewById(R.id.id_view_person_info);
        id_rl_official_account = mNewbieTaskTopView.findViewById(R.id.id_rl_official_account);
        id_tv_official_account_task = mNewbieTaskTopView.findViewById(R.id.id_tv_official_account_task);
        id_tv_official_account_number = mNewbieTaskTopView.findViewById(R.id.id_tv_official_account_number);
        id_view_official_account = mNewbieTaskTopView.findViewById(R.id.id_view_official_account);
        id_rl_download_app = mNewbieTaskTopView.findViewById(R.id.id_rl_download_app);
        id_tv_download_app_number = mNewbieTaskTopView.findViewById(R.id.id_tv_download_app_number);
        id_tv_download_app_task = mNewbieTaskTopView.findViewById(R.id.id_tv_download_app_task);
        mOtherTaskTopView = LayoutInflater.from(this).inflate(R.layout.item_integral_other_task_top, null);
        id_ll_share_earn_integral = mOtherTaskTopView.findViewById(R.id.id_ll_share_earn_integral);
        id_rl_overall_share = mOtherTaskTopView.findViewById(R.id.id_rl_overall_share);
        id_view_overall_share = mOtherTaskTopView.findViewById(R.id.id_view_overall_share);
        id_rl_invitation_user = mOtherTaskTopView.findViewById(R.id.id_rl_invitation_user);
        id_tv_overall_share_number = mOtherTaskTopView.findViewById(R.id.id_tv_overall_share_number);
        id_tv_invitation_user_number = mOtherTaskTopView.findViewById(R.id.id_tv_invitation_user_number);
        // These three buttons are needed only to attach listeners, so they stay local instead of
        // becoming fields.
        TextView id_tv_share_earn_integral = mOtherTaskTopView.findViewById(R.id.id_tv_share_earn_integral);
        TextView id_tv_stroll_goods = mOtherTaskTopView.findViewById(R.id.id_tv_stroll_goods);
        TextView id_tv_sellout_good = mOtherTaskTopView.findViewById(R.id.id_tv_sellout_good);
        id_tv_share_integral = mOtherTaskTopView.findViewById(R.id.id_tv_share_integral);
        id_ll_consumption_earn_integral = mOtherTaskTopView.findViewById(R.id.id_ll_consumption_earn_integral);
        id_rl_purchase_good = mOtherTaskTopView.findViewById(R.id.id_rl_purchase_good);
        id_view_purchase_good = mOtherTaskTopView.findViewById(R.id.id_view_purchase_good);
        id_tv_purchase_good_number = mOtherTaskTopView.findViewById(R.id.id_tv_purchase_good_number);
        id_rl_sellout_good = mOtherTaskTopView.findViewById(R.id.id_rl_sellout_good);
        id_tv_overall_share_tips = mOtherTaskTopView.findViewById(R.id.id_tv_overall_share_tips);
        id_tv_sellout_good_number = mOtherTaskTopView.findViewById(R.id.id_tv_sellout_good_number);
        id_tv_purchase_integral = mOtherTaskTopView.findViewById(R.id.id_tv_purchase_integral);
        id_ll_study_earn_points = mOtherTaskTopView.findViewById(R.id.id_ll_study_earn_points);
        id_rl_watch_live = mOtherTaskTopView.findViewById(R.id.id_rl_watch_live);
        id_tv_watch_live_time = mOtherTaskTopView.findViewById(R.id.id_tv_watch_live_time);
        id_tv_watch_live_number = mOtherTaskTopView.findViewById(R.id.id_tv_watch_live_number);
        id_view_watch_live = mOtherTaskTopView.findViewById(R.id.id_view_watch_live);
        id_rl_punch_clock = mOtherTaskTopView.findViewById(R.id.id_rl_punch_clock);
        id_tv_punch_clock_number = mOtherTaskTopView.findViewById(R.id.id_tv_punch_clock_number);
        id_tv_punch_clock_tips = mOtherTaskTopView.findViewById(R.id.id_tv_punch_clock_tips);
        id_view_punch_clock = mOtherTaskTopView.findViewById(R.id.id_view_punch_clock);
        id_rl_learn_evaluate = mOtherTaskTopView.findViewById(R.id.id_rl_learn_evaluate);
        id_tv_learn_evaluate_number = mOtherTaskTopView.findViewById(R.id.id_tv_learn_evaluate_number);
        id_view_learn_evaluate = mOtherTaskTopView.findViewById(R.id.id_view_learn_evaluate);
        id_rl_headlines_article = mOtherTaskTopView.findViewById(R.id.id_rl_headlines_article);
        id_tv_headlines_article_number = mOtherTaskTopView.findViewById(R.id.id_tv_headlines_article_number);
        id_tv_watch_live = mOtherTaskTopView.findViewById(R.id.id_tv_watch_live);
        id_tv_punch_clock = mOtherTaskTopView.findViewById(R.id.id_tv_punch_clock);
        id_tv_study_integral = mOtherTaskTopView.findViewById(R.id.id_tv_study_integral);
        // Seven buttons are routed to onClick here; the download-app button gets no listener in
        // this method.
        id_tv_perfect_newbie_task.setOnClickListener(this);
        id_tv_official_account_task.setOnClickListener(this);
        id_tv_share_earn_integral.setOnClickListener(this);
        id_tv_stroll_goods.setOnClickListener(this);
        id_tv_sellout_good.setOnClickListener(this);
        id_tv_watch_live.setOnClickListener(this);
        id_tv_punch_clock.setOnClickListener(this);
        id_srl_integral_home.setColorSchemeResources(R.color.yellowFF7A2E, R.color.yellowFF7A2E, R.color.yellowFF7A2E);
        id_rv_integral_list.setLayoutManager(new LinearLayoutManager(this));
        // The first load is posted to the list's queue instead of running inline. The null check
        // skips the load if the bound field is null by the time the runnable runs.
        id_rv_integral_list.post(() -> {
            if (null != id_rv_integral_list) {
                initHttpData();
            }
        });
        // A pull-to-refresh zeroes the newbie counters so the next initIntegralData pass counts
        // only its own rows, then repeats the full load. The spinner is stopped at the end of
        // initIntegralData.
        id_srl_integral_home.setOnRefreshListener(() -> {
            whether_show = 0;
            whether_complete = 0;
            isRefresh = true;
            initHttpData();
        });
    }

    private void initHttpData() {
        // The three requests are independent and may finish in any order. Only initIntegralTop
        // leads on to the list rebuild, through initIntegralBottom and then initIntegralData.
        initSpendIntegral();
        initIntegralTop();
        getAttentionInfo();
    }

    /**
     * Claims one award. type 1 comes from a flake tap and type 2 from an IntegralEvent; position
     * indexes the flake and, for type 1, mIntegral, while size is the event list length and is
     * read only for type 2. The award is added to the shown balance without re-reading it from the
     * server, so both texts must be integer strings: a balance of 120 and integral "5" show 125.
     */
    private void getPointsData(int type, String id, final String integral, final View view, final int position, final int size) {
        // The award id travels as a query parameter on a POST, and the mechanism id as a path
        // segment.
        novate.post("/api/api/integral/receive/" + SharedPreferencesUtil.getMechanismId(IntegralActivity.this) + "?id=" + id, parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // Any transport or server error only logs and shows a failure toast.
                        // Nothing local changes, so the award stays in the flake and can be tapped
                        // again.
                        LogUtils.e("--  积分领取---onError" + e);
                        ToastUtil.showCustomToast(context, "领取失败",
                                context.getResources().getColor(R.color.toast_color_error));
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // bytes() reads the whole body and consumes the stream, so the text is
                            // kept in this string for both the log and the parse; decoding uses
                            // the platform default charset.
                            String mechanisms = new String(responseBody.bytes());
                            LogUtils.e("--  积分领取---onNext" + mechanisms);
                            JSONObject json = new JSONObject(mechanisms);
                            // This looks for the text "code" anywhere in the body, not for a key.
                            // A body with a code other than 200 does nothing at all; only a body
                            // without that text falls through to the message toast.
                            if (mechanisms.contains("code")) {
                                if (json.getInt("code") == 200) {
                                    LogUtils.e("LIJIE", "领取成功");
                                    // The balance is updated before the animation and the flake
                                    // removal. A later header load overwrites this local sum with
                                    // the server's value.
                                    int v = Integer.parseInt(id_tv_integral_number.getText().toString()) + Integer.parseInt(integral);
                                    id_tv_integral_number.setText(v + "");
                                    id_if_integral_flake.collectAnimator(view);
                                    id_if_integral_flake.removeListData(position);
                                    // For a flake tap the entry is removed from mIntegral at the
                                    // same position, keeping it aligned with the flake's list.
                                    // When it becomes empty, the header is reloaded, which fetches
                                    // any further unclaimed awards and rebuilds the task list.
                                    if (type == 1) {
                                        mIntegral.remove(position);
                                        if (mIntegral.size() == 0) {
                                            initIntegralTop();
                                        }
                                    } else {
                                        // For an event claim, size is the length of the event's
                                        // list, so a size of 1 means its only entry was just
                                        // claimed and the header is reloaded.
                                        if (size == 1) {
                                            initIntegralTop();
                                        }
                                    }
                                }
                            } else {
                                // When no code is present the server's msg is shown as an error
                                // toast; a body without msg throws JSONException, which the catch
                                // below prints.
                                String msg = json.getString("msg");
                                ToastUtil.showCustomToast(context, msg,
                                        context.getResources().getColor(R.color.toast_color_error));
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches an image link for this id and loads it into iv_qrcode_fm, the view whose pixels
     * TaskThread later saves. Failures are only logged, so the view keeps whatever it already
     * shows.
     */
    private void getAttentionInfo() {
        novate.get("/api/api/integral/attention-wechat/" + SharedPreferencesUtil.getMechanismId(IntegralActivity.this), parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  公众号信息---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String mechanisms = new String(responseBody.bytes());
                            LogUtils.e("--  公众号信息---onNext" + mechanisms);
                            JSONObject json = new JSONObject(mechanisms);
                            // Unlike the header and bottom loads, this checks code before reading
                            // data; a body without a code key throws and is printed by the catch.
                            if (json.getInt("code") == 200) {
                                JSONObject data = json.optJSONObject("data");
                                if (data != null && data.length() > 0) {
                                    String link = data.getString("link");
                                    // DiskCacheStrategy.NONE skips Glide's disk cache, so a new
                                    // activity fetches the image again unless Glide's memory cache
                                    // still holds it; the placeholder shows while loading.
                                    Glide.with(IntegralActivity.this).load(link)
                                            .apply(new RequestOptions()
                                                    .placeholder(R.mipmap.placeholder)
                                                    .diskCacheStrategy(DiskCacheStrategy.NONE))
                                            .into(iv_qrcode_fm);
                                }
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the header: sign-in flags, unclaimed awards, the balance and the integral name and
     * unit. Once the body parses it always chains to initIntegralBottom, even when data is
     * missing. integral_name and integral_unit are set here before that chain runs, and every task
     * label built in initIntegralData uses them.
     */
    private void initIntegralTop() {
        novate.get("/api/api/integral/index-head/?mechanism_id=" + SharedPreferencesUtil.getMechanismId(IntegralActivity.this), parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  积分首页头部---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String mechanisms = new String(responseBody.bytes());
                            LogUtils.e("--  积分首页头部---onNext" + mechanisms);
                            // The list is replaced before parsing, so a response with no
                            // not_receive entries leaves it empty rather than keeping earlier
                            // awards.
                            mIntegral = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(mechanisms);
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null && data.length() > 0) {
                                JSONObject signIn = data.optJSONObject("sign_in");
                                if (signIn != null && signIn.length() > 0) {
                                    // Inside a non-empty sign_in object both keys are required; a
                                    // missing one throws, which ends this parse before the chained
                                    // bottom load.
                                    status = signIn.getString("status");
                                    is_sign = signIn.getString("is_sign");
                                }
                                JSONArray notReceive = data.optJSONArray("not_receive");
                                if (notReceive != null && notReceive.length() > 0) {
                                    // Each entry must carry id, detail_type and integral; a
                                    // missing key stops the whole parse, so no awards are shown
                                    // and the bottom load is skipped.
                                    for (int i = 0; i < notReceive.length(); i++) {
                                        JSONObject json = notReceive.getJSONObject(i);
                                        IntegralSignBean bean = new IntegralSignBean();
                                        bean.setId(json.getString("id"));
                                        bean.setDetail_type(json.getString("detail_type"));
                                        bean.setIntegral(json.getString("integral"));
                                        mIntegral.add(bean);
                                    }
                                    // Called only when at least one award exists; it posts the
                                    // work that trims the list and hands it to the flake.
                                    initData();
                                } else {
                                    // With no unclaimed awards the flake view is hidden.
                                    id_if_integral_flake.setVisibility(View.GONE);
                                }
                                JSONObject userInfo = data.optJSONObject("user_info");
                                if (userInfo != null && userInfo.length() > 0) {
                                    String integral = userInfo.getString("integral");
                                    integral_name = userInfo.getString("integral_name");
                                    integral_unit = userInfo.getString("integral_unit");
                                    // This text is also the base that getPointsData adds claimed
                                    // awards to.
                                    id_tv_integral_number.setText(integral);
                                    id_tv_current_integral.setText("当前" + integral_name);
                                    id_tv_spend_integral_tip.setText("花" + integral_name);
                                    id_tv_integral_detail_tip.setText(integral_name + "明细");
                                    id_tv_integral_title.setText(integral_name);
                                    id_tv_share_integral.setText("分享赚" + integral_name);
                                    id_tv_purchase_integral.setText("消费赚" + integral_name);
                                    id_tv_study_integral.setText("学习赚" + integral_name);
                                }
                                // The label shows only when status is "1"; then is_sign "0" offers
                                // sign-in and any other non-empty value shows the signed-today
                                // text. With status "1" and an empty is_sign the label keeps its
                                // earlier visibility and text.
                                if ("1".equals(status)) {
                                    if (!TextUtils.isEmpty(is_sign)) {
                                        id_tv_sign_receive_integral.setVisibility(View.VISIBLE);
                                        if (is_sign.equals("0")) {
                                            id_tv_sign_receive_integral.setText("签到领" + integral_name);
                                        } else {
                                            id_tv_sign_receive_integral.setText("今日已签到");
                                        }
                                    }
                                } else {
                                    id_tv_sign_receive_integral.setVisibility(View.GONE);
                                }
                            }
                            // Runs after the fields above are set, so the bottom pass can build
                            // labels from integral_name and integral_unit; it is skipped only when
                            // this parse throws.
                            initIntegralBottom();
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the per-task config blocks into the eleven beans, then rebuilds the list. Each present
     * block must carry id, type, status, integral, num, time and user_status; status and
     * user_status are read with getInt, so a missing or non-numeric value throws JSONException,
     * and the blocks after it and the rebuild are skipped while the list keeps its previous
     * adapter.
     */
    private void initIntegralBottom() {
        novate.get("/api/api/integral/index?mechanism_id=" + SharedPreferencesUtil.getMechanismId(IntegralActivity.this), parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  积分首页底部---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String mechanisms = new String(responseBody.bytes());
                            LogUtils.e("--  积分首页底部---onNext" + mechanisms);
                            JSONObject jsonObject = new JSONObject(mechanisms);
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null && data.length() > 0) {
                                JSONObject config = data.getJSONObject("config");
                                // config is read with getJSONObject. A data object that lacks
                                // "config" throws a JSONException, which the catch here
                                // handles.
                                JSONObject userInfo = config.optJSONObject("user_info");
                                if (userInfo != null && userInfo.length() > 0) {
                                    // A new bean replaces the old one rather than updating it, so
                                    // no field from an earlier load survives into this block's
                                    // values.
                                    userInfoBean = new IntegralBottomBean();
                                    userInfoBean.setId(userInfo.getString("id"));
                                    userInfoBean.setType(userInfo.getString("type"));
                                    userInfoBean.setStatus(userInfo.getInt("status"));
                                    userInfoBean.setIntegral(userInfo.getString("integral"));
                                    userInfoBean.setNum(userInfo.getString("num"));
                                    userInfoBean.setTime(userInfo.getString("time"));
                                    userInfoBean.setUser_status(userInfo.getInt("user_status"));
                                }
                                JSONObject isFollow = config.optJSONObject("is_follow");
                                if (isFollow != null && isFollow.length() > 0) {
                                    isFollowBean = new IntegralBottomBean();
                                    isFollowBean.setId(isFollow.getString("id"));
                                    isFollowBean.setType(isFollow.getString("type"));
                                    isFollowBean.setStatus(isFollow.getInt("status"));
                                    isFollowBean.setIntegral(isFollow.getString("integral"));
                                    isFollowBean.setNum(isFollow.getString("num"));
                                    isFollowBean.setTime(isFollow.getString("time"));
                                    isFollowBean.setUser_status(isFollow.getInt("user_status"));
                                }
                                JSONObject downApp = config.optJSONObject("down_app");
                                if (downApp != null && downApp.length() > 0) {
                                    downAppBean = new IntegralBottomBean();
                                    downAppBean.setId(downApp.getString("id"));
                                    downAppBean.setType(downApp.getString("type"));
                                    downAppBean.setStatus(downApp.getInt("status"));
                                    downAppBean.setIntegral(downApp.getString("integral"));
                                    downAppBean.setNum(downApp.getString("num"));
                                    downAppBean.setTime(downApp.getString("time"));
                                    downAppBean.setUser_status(downApp.getInt("user_status"));
                                }
                                JSONObject globalShare = config.optJSONObject("global_share");
                                if (globalShare != null && globalShare.length() > 0) {
                                    globalShareBean = new IntegralBottomBean();
                                    globalShareBean.setId(globalShare.getString("id"));
                                    globalShareBean.setType(globalShare.getString("type"));
                                    globalShareBean.setStatus(globalShare.getInt("status"));
                                    globalShareBean.setIntegral(globalShare.getString("integral"));
                                    globalShareBean.setNum(globalShare.getString("num"));
                                    globalShareBean.setTime(globalShare.getString("time"));
                                    globalShareBean.setUser_status(globalShare.getInt("user_status"));
                                }
                                JSONObject inviteUser = config.optJSONObject("invite_user");
                                if (inviteUser != null && inviteUser.length() > 0) {
                                    inviteUserBean = new IntegralBottomBean();
                                    inviteUserBean.setId(inviteUser.getString("id"));
                                    inviteUserBean.setType(inviteUser.getString("type"));
                                    inviteUserBean.setStatus(inviteUser.getInt("status"));
                                    inviteUserBean.setIntegral(inviteUser.getString("integral"));
                                    inviteUserBean.setNum(inviteUser.getString("num"));
                                    inviteUserBean.setTime(inviteUser.getString("time"));
                                    inviteUserBean.setUser_status(inviteUser.getInt("user_status"));
                                }
                                JSONObject buyProduct = config.optJSONObject("buy_product");
                                if (buyProduct != null && buyProduct.length() > 0) {
                                    buyProductBean = new IntegralBottomBean();
                                    buyProductBean.setId(buyProduct.getString("id"));
                                    buyProductBean.setType(buyProduct.getString("type"));
                                    buyProductBean.setStatus(buyProduct.getInt("status"));
                                    buyProductBean.setIntegral(buyProduct.getString("integral"));
                                    buyProductBean.setNum(buyProduct.getString("num"));
                                    buyProductBean.setTime(buyProduct.getString("time"));
                                    buyProductBean.setUser_status(buyProduct.getInt("user_status"));
                                }
                                JSONObject sellProduct = config.optJSONObject("sell_product");
                                if (sellProduct != null && sellProduct.length() > 0) {
                                    sellProductBean = new IntegralBottomBean();
                                    sellProductBean.setId(sellProduct.getString("id"));
                                    sellProductBean.setType(sellProduct.getString("type"));
                                    sellProductBean.setStatus(sellProduct.getInt("status"));
                                    sellProductBean.setIntegral(sellProduct.getString("integral"));
                                    sellProductBean.setNum(sellProduct.getString("num"));
                                    sellProductBean.setTime(sellProduct.getString("time"));
                                    sellProductBean.setUser_status(sellProduct.getInt("user_status"));
                                }
                                JSONObject watchLive = config.optJSONObject("watch_live");
                                if (watchLive != null && watchLive.length() > 0) {
                                    watchLiveBean = new IntegralBottomBean();
                                    watchLiveBean.setId(watchLive.getString("id"));
                                    watchLiveBean.setType(watchLive.getString("type"));
                                    watchLiveBean.setStatus(watchLive.getInt("status"));
                                    watchLiveBean.setIntegral(watchLive.getString("integral"));
                                    watchLiveBean.setNum(watchLive.getString("num"));
                                    watchLiveBean.setTime(watchLive.getString("time"));
                                    watchLiveBean.setUser_status(watchLive.getInt("user_status"));
                                }
                                JSONObject task = config.optJSONObject("task");
                                if (task != null && task.length() > 0) {
                                    taskBean = new IntegralBottomBean();
                                    taskBean.setId(task.getString("id"));
                                    taskBean.setType(task.getString("type"));
                                    taskBean.setStatus(task.getInt("status"));
                                    taskBean.setIntegral(task.getString("integral"));
                                    taskBean.setNum(task.getString("num"));
                                    taskBean.setTime(task.getString("time"));
                                    taskBean.setUser_status(task.getInt("user_status"));
                                }
                                JSONObject writeReview = config.optJSONObject("write_review");
                                if (writeReview != null && writeReview.length() > 0) {
                                    writeReviewBean = new IntegralBottomBean();
                                    writeReviewBean.setId(writeReview.getString("id"));
                                    writeReviewBean.setType(writeReview.getString("type"));
                                    writeReviewBean.setStatus(writeReview.getInt("status"));
                                    writeReviewBean.setIntegral(writeReview.getString("integral"));
                                    writeReviewBean.setNum(writeReview.getString("num"));
                                    writeReviewBean.setTime(writeReview.getString("time"));
                                    writeReviewBean.setUser_status(writeReview.getInt("user_status"));
                                }
                                JSONObject news = config.optJSONObject("news");
                                if (news != null && news.length() > 0) {
                                    newsBean = new IntegralBottomBean();
                                    newsBean.setId(news.getString("id"));
                                    newsBean.setType(news.getString("type"));
                                    newsBean.setStatus(news.getInt("status"));
                                    newsBean.setIntegral(news.getString("integral"));
                                    newsBean.setNum(news.getString("num"));
                                    newsBean.setTime(news.getString("time"));
                                    newsBean.setUser_status(news.getInt("user_status"));
                                }
                                // Reached only when data is present and every block parsed;
                                // without data the list keeps its previous adapter and the refresh
                                // spinner keeps its current state.
                                initIntegralData();
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a new adapter and fills the two header views from the eleven beans. A status of 0
     * hides a task row and its divider, and a panel is hidden when all its rows are off. For the
     * buttons that track progress, user_status 0 leaves the button enabled in the earn style; any
     * other value shows the done style and disables it.
     */
    private void initIntegralData() {
        // The same two header view instances are added again below, so the old adapter's headers
        // are cleared first.
        if (mAdapter != null) {
            mAdapter.removeAllHeaderView();
        }
        mAdapter = new ModuleSettingAdapter(R.layout.layout_item_menu_setting);
        // Every bean read below starts empty and is filled in by initIntegralBottom. A config
        // block that is missing leaves its bean as it was after the last successful load.
        int userInfoStatus = userInfoBean.getStatus();
        String userInfoIntegral = userInfoBean.getIntegral();
        int userInfoUserStatus = userInfoBean.getUser_status();
        int isFollowStatus = isFollowBean.getStatus();
        String isFollowIntegral = isFollowBean.getIntegral();
        int isFollowUserStatus = isFollowBean.getUser_status();
        int downAppStatus = downAppBean.getStatus();
        String downAppIntegral = downAppBean.getIntegral();
        int downAppUserStatus = downAppBean.getUser_status();
        // The newbie header is added to the adapter only inside the else branch below. When all
        // three newbie tasks are switched off, only the other task header is added to the list.
        if (userInfoStatus == 0 && isFollowStatus == 0 && downAppStatus == 0) {
            id_ll_perfect_newbie_task.setVisibility(View.GONE);
            mAdapter.addHeaderView(mOtherTaskTopView, 0);
        } else {
            id_ll_perfect_newbie_task.setVisibility(View.VISIBLE);
            if (userInfoStatus == 0) {
                id_rl_perfect_person_info.setVisibility(View.GONE);
                id_view_person_info.setVisibility(View.GONE);
            } else {
                id_rl_perfect_person_info.setVisibility(View.VISIBLE);
                id_view_person_info.setVisibility(View.VISIBLE);
                // Every reward label joins the award, unit and name: with integral "10", unit "U"
                // and name "N" this row reads 赚10UN.
                id_tv_newbie_task_number.setText("赚" + userInfoIntegral + integral_unit + integral_name);
                whether_show++;
                // user_status 0 keeps the button enabled, and its click reaches onClick, which
                // opens ModifyingDataActivity; any other value counts the task as complete for the
                // header ordering.
                if (userInfoUserStatus == 0) {
                    id_tv_perfect_newbie_task.setText("去完善");
                    id_tv_perfect_newbie_task.setTextColor(getResources().getColor(R.color.brown543600));
                    id_tv_perfect_newbie_task.setBackgroundResource(R.drawable.perfect_integral_shape);
                    id_tv_perfect_newbie_task.setEnabled(true);
                } else {
                    id_tv_perfect_newbie_task.setText("已完成");
                    id_tv_perfect_newbie_task.setTextColor(getResources().getColor(R.color.gray999999));
                    id_tv_perfect_newbie_task.setBackgroundResource(R.drawable.integral_complete_shape);
                    id_tv_perfect_newbie_task.setEnabled(false);
                    whether_complete++;
                }
            }
            if (isFollowStatus == 0) {
                id_rl_official_account.setVisibility(View.GONE);
                id_view_official_account.setVisibility(View.GONE);
            } else {
                id_rl_official_account.setVisibility(View.VISIBLE);
                id_view_official_account.setVisibility(View.VISIBLE);
                id_tv_official_account_number.setText("赚" + isFollowIntegral + integral_unit + integral_name);
                whether_show++;
                if (isFollowUserStatus == 0) {
                    id_tv_official_account_task.setText("去关注");
                    id_tv_official_account_task.setTextColor(getResources().getColor(R.color.brown543600));
                    id_tv_official_account_task.setBackgroundResource(R.drawable.perfect_integral_shape);
                    id_tv_official_account_task.setEnabled(true);
                } else {
                    id_tv_official_account_task.setText("已完成");
                    id_tv_official_account_task.setTextColor(getResources().getColor(R.color.gray999999));
                    id_tv_official_account_task.setBackgroundResource(R.drawable.integral_complete_shape);
                    id_tv_official_account_task.setEnabled(false);
                    whether_complete++;
                }
            }
            // Unlike the two rows above, the download row has no divider view to hide.
            if (downAppStatus == 0) {
                id_rl_download_app.setVisibility(View.GONE);
            } else {
                id_rl_download_app.setVisibility(View.VISIBLE);
                id_tv_download_app_number.setText("赚" + downAppIntegral + integral_unit + integral_name);
                whether_show++;
                if (downAppUserStatus == 0) {
                    id_tv_download_app_task.setText("去下载");
                    id_tv_download_app_task.setTextColor(getResources().getColor(R.color.brown543600));
                    id_tv_download_app_task.setBackgroundResource(R.drawable.perfect_integral_shape);
                    id_tv_download_app_task.setEnabled(true);
                } else {
                    id_tv_download_app_task.setText("已完成");
                    id_tv_download_app_task.setTextColor(getResources().getColor(R.color.gray999999));
                    id_tv_download_app_task.setBackgroundResource(R.drawable.integral_complete_shape);
                    id_tv_download_app_task.setEnabled(false);
                    whether_complete++;
                }
            }
            // Once every shown newbie task is done, move the newbie block below the other tasks
            if (whether_complete == whether_show) {
                // Worked case starting from zero after a refresh: info and follow on, download
                // off, both with user_status 1, gives whether_show 2 and whether_complete 2, so
                // the other-task header goes first; with one of them at user_status 0 the counts
                // are 1 and 2 and the newbie header goes first.
                mAdapter.addHeaderView(mOtherTaskTopView, 0);
                mAdapter.addHeaderView(mNewbieTaskTopView, 1);
            } else {
                mAdapter.addHeaderView(mNewbieTaskTopView, 0);
                mAdapter.addHeaderView(mOtherTaskTopView, 1);
            }
        }
        int globalShareStatus = globalShareBean.getStatus();
        String globalShareIntegral = globalShareBean.getIntegral();
        String globalShareNum = globalShareBean.getNum();
        int inviteUserStatus = inviteUserBean.getStatus();
        String inviteUserIntegral = inviteUserBean.getIntegral();
        if (globalShareStatus == 0 && inviteUserStatus == 0) {
            id_ll_share_earn_integral.setVisibility(View.GONE);
        } else {
            id_ll_share_earn_integral.setVisibility(View.VISIBLE);
            if (globalShareStatus == 0) {
                id_rl_overall_share.setVisibility(View.GONE);
                id_view_overall_share.setVisibility(View.GONE);
            } else {
                id_rl_overall_share.setVisibility(View.VISIBLE);
                id_view_overall_share.setVisibility(View.VISIBLE);
                // The daily cap from num is placed into the tip text: with num "3" it states at
                // most 3 rewarded shares per day.
                id_tv_overall_share_tips.setText("分享系统中任意连接给好友/朋友圈，每日最多" + globalShareNum + "次，当日超过次数不再奖励");
                id_tv_overall_share_number.setText("1次赚" + globalShareIntegral + integral_unit + integral_name);
            }
            if (inviteUserStatus == 0) {
                id_rl_invitation_user.setVisibility(View.GONE);
            } else {
                id_rl_invitation_user.setVisibility(View.VISIBLE);
                // The invitation row has no divider and no button state; it shows only the reward.
                id_tv_invitation_user_number.setText("赚" + inviteUserIntegral + integral_unit + integral_name);
            }
        }
        int buyProductStatus = buyProductBean.getStatus();
        String buyProductIntegral = buyProductBean.getIntegral();
        int sellProductStatus = sellProductBean.getStatus();
        String sellProductIntegral = sellProductBean.getIntegral();
        if (buyProductStatus == 0 && sellProductStatus == 0) {
            id_ll_consumption_earn_integral.setVisibility(View.GONE);
        } else {
            id_ll_consumption_earn_integral.setVisibility(View.VISIBLE);
            if (buyProductStatus == 0) {
                id_rl_purchase_good.setVisibility(View.GONE);
                id_view_purchase_good.setVisibility(View.GONE);
            } else {
                id_rl_purchase_good.setVisibility(View.VISIBLE);
                id_view_purchase_good.setVisibility(View.VISIBLE);
                // Consumption rows state a rate per unit of money: buy integral "2" renders as
                // 1元赚2 followed by the unit and the name.
                id_tv_purchase_good_number.setText("1元赚" + buyProductIntegral + integral_unit + integral_name);
            }
            if (sellProductStatus == 0) {
                id_rl_sellout_good.setVisibility(View.GONE);
            } else {
                id_rl_sellout_good.setVisibility(View.VISIBLE);
                id_tv_sellout_good_number.setText("1元赚" + sellProductIntegral + integral_unit + integral_name);
            }
        }
        int watchLiveStatus = watchLiveBean.getStatus();
        String watchLiveTime = watchLiveBean.getTime();
        String watchLiveIntegral = watchLiveBean.getIntegral();
        int watchLiveUserStatus = watchLiveBean.getUser_status();
        int taskStatus = taskBean.getStatus();
        String taskNum = taskBean.getNum();
        String taskIntegral = taskBean.getIntegral();
        int taskUserStatus = taskBean.getUser_status();
        int writeReviewStatus = writeReviewBean.getStatus();
        String writeReviewIntegral = writeReviewBean.getIntegral();
        int newsStatus = newsBean.getStatus();
        String newsIntegral = newsBean.getIntegral();
        if (watchLiveStatus == 0 && taskStatus == 0 && writeReviewStatus == 0 && newsStatus == 0) {
            id_ll_study_earn_points.setVisibility(View.GONE);
        } else {
            id_ll_study_earn_points.setVisibility(View.VISIBLE);
            // The live and clock-in buttons are styled from user_status before their rows'
            // visibility is set, so even a hidden row has its button updated.
            if (watchLiveUserStatus == 0) {
                id_tv_watch_live.setText("去观看");
                id_tv_watch_live.setTextColor(getResources().getColor(R.color.red_FC4527));
                id_tv_watch_live.setBackgroundResource(R.drawable.integral_earn_shape);
                id_tv_watch_live.setEnabled(true);
            } else {
                id_tv_watch_live.setText("今日完成");
                id_tv_watch_live.setTextColor(getResources().getColor(R.color.gray999999));
                id_tv_watch_live.setBackgroundResource(R.drawable.integral_complete_shape);
                id_tv_watch_live.setEnabled(false);
            }
            if (taskUserStatus == 0) {
                id_tv_punch_clock.setText("去打卡");
                id_tv_punch_clock.setTextColor(getResources().getColor(R.color.red_FC4527));
                id_tv_punch_clock.setBackgroundResource(R.drawable.integral_earn_shape);
                id_tv_punch_clock.setEnabled(true);
            } else {
                id_tv_punch_clock.setText("今日完成");
                id_tv_punch_clock.setTextColor(getResources().getColor(R.color.gray999999));
                id_tv_punch_clock.setBackgroundResource(R.drawable.integral_complete_shape);
                id_tv_punch_clock.setEnabled(false);
            }
            if (watchLiveStatus == 0) {
                id_rl_watch_live.setVisibility(View.GONE);
                id_view_watch_live.setVisibility(View.GONE);
            } else {
                id_rl_watch_live.setVisibility(View.VISIBLE);
                id_view_watch_live.setVisibility(View.VISIBLE);
                id_tv_watch_live_number.setText("赚" + watchLiveIntegral + integral_unit + integral_name);
                // time is shown as the minimum number of minutes of watching; in the clock-in tip
                // below, num is the daily count.
                id_tv_watch_live_time.setText("观看直播" + watchLiveTime + "分钟以上");
            }
            if (taskStatus == 0) {
                id_rl_punch_clock.setVisibility(View.GONE);
                id_view_punch_clock.setVisibility(View.GONE);
            } else {
                id_rl_punch_clock.setVisibility(View.VISIBLE);
                id_view_punch_clock.setVisibility(View.VISIBLE);
                id_tv_punch_clock_number.setText("1次赚" + taskIntegral + integral_unit + integral_name);
                id_tv_punch_clock_tips.setText("按规定交作业可获得积分，每日" + taskNum + "次");
            }
            if (writeReviewStatus == 0) {
                id_rl_learn_evaluate.setVisibility(View.GONE);
                id_view_learn_evaluate.setVisibility(View.GONE);
            } else {
                id_rl_learn_evaluate.setVisibility(View.VISIBLE);
                id_view_learn_evaluate.setVisibility(View.VISIBLE);
                id_tv_learn_evaluate_number.setText("赚" + writeReviewIntegral + integral_unit + integral_name);
            }
            if (newsStatus == 0) {
                id_rl_headlines_article.setVisibility(View.GONE);
            } else {
                id_rl_headlines_article.setVisibility(View.VISIBLE);
                id_tv_headlines_article_number.setText("赚" + newsIntegral + integral_unit + integral_name);
            }
        }
        // Attaching the adapter, stopping the refresh spinner and hiding the load anchor happen
        // only here, so they follow only a header load and a bottom load that both parsed.
        if (null != id_rv_integral_list) {
            id_rv_integral_list.setAdapter(mAdapter);
            id_srl_integral_home.setRefreshing(false);
            view_load_anchor_home.setVisibility(View.GONE);
        }
    }

    /**
     * Posted on the oval container, so the flake receives the list when that container's queued
     * work runs. More than four awards are cut to the first four: with six, indices 0 to 3 remain.
     * subList returns a view backed by the earlier list and mIntegral now points at it, so later
     * removals by position go through that view.
     */
    private void initData() {
        id_rl_integral_oval.post(new Runnable() {
            @Override
            public void run() {
                if (mIntegral.size() > 4) {
                    mIntegral = mIntegral.subList(0, 4);
                    id_if_integral_flake.setModelList(mIntegral, id_rl_integral_oval);
                } else {
                    id_if_integral_flake.setModelList(mIntegral, id_rl_integral_oval);
                }
            }
        });
    }

    /**
     * Created as the activity is constructed on the main thread, so handleMessage runs there even
     * though TaskThread sends from a worker. what 1 closes the progress dialog with success and
     * shows a toast; what 2 closes it with an error.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ProgressDialog.getInstance().dismissSuccess(IntegralActivity.this, "保存成功", 0);
                ToastUtil.showCustomToast(IntegralActivity.this, "保存成功", getResources().getColor(R.color.toast_color_correct));
            } else if (msg.what == 2) {
                ProgressDialog.getInstance().dismissError("保存失败");
            }
        }
    };

    /**
     * Fetches the spend settings into six fields that the spend dialog reads. Once data is
     * non-empty all six keys are required, and failures are only logged, so the dialog may open
     * with null or earlier values.
     */
    private void initSpendIntegral() {
        novate.get("/api/api/integral/config/" + SharedPreferencesUtil.getMechanismId(IntegralActivity.this), parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  花积分---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String mechanisms = new String(responseBody.bytes());
                            LogUtils.e("--  花积分---onNext" + mechanisms);
                            JSONObject jsonObject = new JSONObject(mechanisms);
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null && data.length() > 0) {
                                deduction = data.getString("deduction");
                                max_multiple = data.getString("max_multiple");
                                amount = data.getString("amount");
                                use_max = data.getString("use_max");
                                name = data.getString("name");
                                unit = data.getString("unit");
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.id_fl_follow_mechanism_back, R.id.id_rl_integral_detail, R.id.id_rl_integral_spend, R.id.iv_qrcode_fm, R.id.id_rl_integral_rank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_fl_follow_mechanism_back:
                // Hides the overlay that the official-account button in the newbie header makes
                // visible in onClick.
                id_fl_follow_mechanism_back.setVisibility(View.GONE);
                break;
            case R.id.id_rl_integral_detail:
                startActivity(new Intent(this, IntegralDetailActivity.class));
                break;
            case R.id.id_rl_integral_spend:
                // The dialog receives whatever initSpendIntegral last stored, or null values if
                // that response has not been parsed yet.
                new SpendIntegralDialog(IntegralActivity.this, deduction, max_multiple, amount, use_max, name, unit).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
                break;
            case R.id.id_rl_integral_rank:
                startActivity(new Intent(this, IntegralInvitationActivity.class));
                break;
            // Saving the QR image runs on a worker thread, and the progress dialog stays up until
            // the handler gets the success message, or the failure message if the save fails.
            case R.id.iv_qrcode_fm:
                // Each tap starts a new thread with its own time-based file name, so repeated taps
                // save separate copies.
                ProgressDialog.getInstance().show(this, "保存中");
                new TaskThread().start();
                break;
        }
    }

    /**
     * This reads the image view's drawing cache when constructed on the main thread, then writes
     * a PNG off the main thread whose name is made unique with the current millisecond time.
     */
    class TaskThread extends Thread {
        /**
         * saveViewBitmap hands back a separate copy, so recycling the view's cache inside it
         * leaves this bitmap usable; a null drawing cache leaves this field null.
         */
        private final Bitmap bitmap = saveViewBitmap(iv_qrcode_fm);

        @Override
        public void run() {
            // Thread.run does nothing for a thread built without a Runnable, so the save below is
            // this thread's only work.
            super.run();
            try {
                // A false return and any exception both report failure through what 2; only a true
                // return sends what 1.
                if (AppUtils.saveBitmap(IntegralActivity.this, bitmap, "poster" + System.currentTimeMillis() + ".png")) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Delegates a click on the view bound by this literal id to onBackPressed.
     */
    @OnClick(2131297242)
    public void initOnBack() {
        onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerfectInfoState(PerfectInfoEvent event) {
        LogUtils.e("LIJIE", "PerfectInfoEvent----" + event.getMessage());
        initIntegralTop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_perfect_newbie_task:
                startActivity(new Intent(IntegralActivity.this, ModifyingDataActivity.class));
                break;
            case R.id.id_tv_official_account_task:
                // Shows the overlay that a click handled in onViewClicked hides again.
                id_fl_follow_mechanism_back.setVisibility(View.VISIBLE);
                break;
            case R.id.id_tv_share_earn_integral:
                // The screen is left before the event is posted; the three cases differ only in
                // the code carried by the event.
                onBackPressed();
                EventBus.getDefault().post(new LoginPersonInfoEvent("跳到首页", 1));
                break;
            case R.id.id_tv_stroll_goods:
                onBackPressed();
                EventBus.getDefault().post(new LoginPersonInfoEvent("跳到首页", 2));
                break;
            case R.id.id_tv_sellout_good:
                onBackPressed();
                EventBus.getDefault().post(new LoginPersonInfoEvent("跳到首页", 3));
                break;
            case R.id.id_tv_watch_live:
                startActivity(new Intent(this, MechanismLiveListingsActivity.class));
                break;
            case R.id.id_tv_punch_clock:
                startActivity(new Intent(this, AllTaskActivity.class));
                break;
        }
    }

    @OnClick(R.id.id_rl_integral_oval)
    public void onIntegralOval() {
        id_if_integral_flake.removeListItem();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getIntegralEvent(IntegralEvent event) {
        List<ViewData> viewData = event.getViewData();
        String integral = viewData.get(0).getIntegral();
        getPointsData(2, viewData.get(0).getId(), integral, viewData.get(0).getView(), 0, viewData.size());
    }

    @SuppressWarnings("deprecation")
    private Bitmap saveViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = view.getDrawingCache(true);
        Bitmap bitmap1 = duplicateBitmap(bitmap);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        view.setDrawingCacheEnabled(false);
        return bitmap1;
    }

    public static Bitmap duplicateBitmap(Bitmap bmpSrc) {
        // A null source yields null, which saveViewBitmap passes on to its caller.
        if (null == bmpSrc) {
            return null;
        }
        int bmpSrcWidth = bmpSrc.getWidth();
        int bmpSrcHeight = bmpSrc.getHeight();
        // The copy always uses ARGB_8888 whatever the source's config: a 300 by 300 source gives a
        // 300 by 300 bitmap of 300 × 300 × 4 = 360,000 bytes.
        Bitmap bmpDest = Bitmap.createBitmap(bmpSrcWidth, bmpSrcHeight, Bitmap.Config.ARGB_8888);
        if (null != bmpDest) {
            Canvas canvas = new Canvas(bmpDest);
            Rect rect = new Rect(0, 0, bmpSrcWidth, bmpSrcHeight);
            // Equal source and destination rects copy the pixels one to one with no scaling; a
            // null paint draws with default settings.
            canvas.drawBitmap(bmpSrc, rect, rect, null);
        }
        return bmpDest;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber registered in initView, so the two @Subscribe methods stop
        // receiving events once the activity is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
