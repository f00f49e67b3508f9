/*
 * Loads and shows one anchor's home page, and lets the user follow or unfollow, edit their own
 * name and sign, switch a past live's status, share the page and open "more" lists. initView reads
 * whose page to load from the intent, sets up the lists and calls initLiveAnchorHome. That method
 * parses the response into a fresh AnchorHomePage, shows or hides each section, then calls
 * initAnchorHomePage to bind the adapters. The load fills the fields that the click handlers,
 * share builder and write requests read, so those paths have data only after one successful load.
 * Pull-to-refresh and an AnchorHomeRefreshEvent both rerun the load.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.AnchorHomeRefreshEvent;
import com.galvotia.util.view.ActionSheetDialog;
import com.galvotia.util.view.NowLiveListAdapter;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.view.find.ShoppingHomeActivity;
import com.galvotia.view.find.bean.FollowAnchor;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.adapter.AnchorAppointmentAdapter;
import com.galvotia.view.personal.adapter.AnchorMakeAppointAdapter;
import com.galvotia.view.personal.adapter.AnchorOnlineActivityAdapter;
import com.galvotia.view.personal.adapter.AnchorPreviousLiveAdapter;
import com.galvotia.view.personal.adapter.AnchorShopMallAdapter;
import com.galvotia.view.personal.adapter.AnchorVideoLessonsAdapter;
import com.galvotia.view.personal.bean.AnchorHomePage;
import com.galvotia.view.personal.bean.AnchorListInfo;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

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

public class AnchorHomePageActivity extends BaseActivity {
    @BindView(R.id.id_ib_back_ah)
    ImageButton id_ib_back_ah;
    @BindView(R.id.id_tv_anchor_home)
    TextView id_tv_anchor_home;
    @BindView(R.id.id_iv_anchor_share)
    ImageView id_iv_anchor_share;
    @BindView(R.id.id_riv_anchor_avatar)
    RoundImageView id_riv_anchor_avatar;
    @BindView(R.id.id_et_anchor_name)
    EditText id_et_anchor_name;
    @BindView(R.id.id_tv_anchor_complete)
    TextView id_tv_anchor_complete;
    @BindView(R.id.id_et_anchor_detail)
    EditText id_et_anchor_detail;
    @BindView(R.id.id_tv_anchor_give_thumbs)
    TextView id_tv_anchor_give_thumbs;
    @BindView(R.id.id_tv_anchor_popularity)
    TextView id_tv_anchor_popularity;
    @BindView(R.id.id_tv_anchor_follow_number)
    TextView id_tv_anchor_follow_number;
    @BindView(R.id.id_tv_live_anchor)
    TextView id_tv_live_anchor;
    @BindView(R.id.id_tv_edit_means)
    TextView id_tv_edit_means;
    /**
     * Pull-to-refresh container. Its spinner is stopped only at the end of a load whose response
     * parsed without error.
     */
    @BindView(R.id.id_srl_anchor_home)
    SwipeRefreshLayout id_srl_anchor_home;
    @BindView(R.id.id_rl_previous_anchor)
    RecyclerView id_rl_previous_anchor;
    @BindView(R.id.id_rl_offline_activity)
    RecyclerView id_rl_offline_activity;
    @BindView(R.id.id_rl_shopping_mall)
    RecyclerView id_rl_shopping_mall;
    @BindView(R.id.id_rl_previous_live)
    RelativeLayout id_rl_previous_live;
    @BindView(R.id.id_rl_online_activity)
    RelativeLayout id_rl_online_activity;
    @BindView(R.id.id_rl_shop_store)
    RelativeLayout id_rl_shop_store;
    /**
     * Loading cover over the page. It is hidden only at the end of a load whose response parsed
     * without error.
     */
    @BindView(R.id.view_load_anchor_home)
    View view_load_anchor_home;
    @BindView(R.id.id_tv_previous_more)
    TextView id_tv_previous_more;
    @BindView(R.id.id_tv_online_activity_more)
    TextView id_tv_online_activity_more;
    @BindView(R.id.id_tv_shopping_mall_more)
    TextView id_tv_shopping_mall_more;
    @BindView(R.id.id_rl_video_course)
    RelativeLayout id_rl_video_course;
    @BindView(R.id.id_rl_video_lessons)
    RecyclerView id_rl_video_lessons;
    @BindView(R.id.id_tv_video_lessons_more)
    TextView id_tv_video_lessons_more;
    @BindView(R.id.id_rl_make_appointment)
    RecyclerView id_rl_make_appointment;
    @BindView(R.id.id_ll_anchor_live)
    LinearLayout id_ll_anchor_live;
    @BindView(R.id.id_rl_anchor_live_list)
    RecyclerView id_rl_anchor_live_list;
    /**
     * A SeekBar used as a scroll indicator for the horizontal now-live list rather than as an
     * input. Its thumb width is the bar width divided by the number of live items, and its
     * progress follows the list's scroll offset.
     */
    @BindView(R.id.slide_indicator_point)
    SeekBar slide_indicator_point;
    @BindView(R.id.id_ll_appointment_live)
    LinearLayout id_ll_appointment_live;
    @BindView(R.id.id_rl_anchor_appoint)
    RelativeLayout id_rl_anchor_appoint;
    @BindView(R.id.id_rv_anchor_appoint)
    RecyclerView id_rv_anchor_appoint;
    /**
     * The follow and cancel-follow buttons work as a pair: each code path that sets their
     * visibility shows exactly one of the two and hides the other.
     */
    @BindView(R.id.id_tv_anchor_follow)
    TextView id_tv_anchor_follow;
    @BindView(R.id.id_tv_anchor_cancel_follow)
    TextView id_tv_anchor_cancel_follow;

    /**
     * Decides whose page is loaded. It is either the "fid" intent extra or the stored user id, it
     * forms the last path segment of the home request, and it is sent with follow requests.
     */
    private String fid;
    /**
     * Anchor record id taken from the "anchor" object of the last load and sent as "id" in follow
     * requests. It stays null until a response carrying that object has been parsed.
     */
    private String id;
    /**
     * Id of the anchor's current live, from anchor.live. Tapping the avatar opens it, but only
     * while the live badge is shown.
     */
    private String live_id;
    /**
     * Replaced by a new instance on every successful load and null before the first one. The share
     * observer checks for null, and the "more" handlers read getUid from it.
     */
    private AnchorHomePage anchorHomePage;
    /**
     * avatar, sign and nickname are copied here by initAnchorHomePage. The edit flow compares
     * against sign and nickname and restores them after a failed update. siNaUrl is built by
     * setShareContent for the share dialog.
     */
    private String avatar, sign, nickname, siNaUrl;
    /**
     * is_anchor comes from the response: 0 shows the follow buttons, and any other value shows the
     * edit button and is passed on to the previous-live adapter and the "more" page. anchor_id is
     * set by the click handlers to choose which success UI initFollowStatus applies (0 follow, 1
     * unfollow). The local of the same name in initAnchorHomePage is a separate variable.
     */
    private int is_anchor, anchor_id;
    private UMWeb web;
    /**
     * Kept as a field so that a successful status change can update a single row in place.
     */
    private AnchorPreviousLiveAdapter anchorPreviousLiveAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_home_page;
    }

    @Override
    public void initView() {
        // Registration lets onLoginRefresh receive events. onDestroy undoes it, and the two calls
        // must stay paired.
        EventBus.getDefault().register(this);
        // Has to run before initInflater, because initInflater starts the load and the request
        // path uses fid.
        initIntent();
        initInflater();
        // The observer is tied to this activity's lifecycle. The posted value is ignored: any post
        // on the "anchor_page" channel opens the share dialog.
        LiveEventBus.get("anchor_page").observe(this, s -> {
            // Before the first successful load there is no name, avatar or uid to share, so the
            // event is dropped.
            if (anchorHomePage == null) {
                return;
            }
            // Rebuilt on every share so the dialog uses the nickname, sign and avatar from the
            // latest load.
            setShareContent();
            new ShareDialog(this, this, "default", web,
                    siNaUrl, SharedPreferencesUtil.getMechanismsLogo(this)).builder().show();
        });
    }

    /**
     * 初始化列表并加载数据
     */
    private void initInflater() {
        // Each list gets its layout manager here, before any adapter is attached by
        // initAnchorHomePage.
        id_rl_previous_anchor.setLayoutManager(new LinearLayoutManager(this));
        // Offline activities are laid out in a two-column grid, and the shopping list below uses
        // the same layout.
        id_rl_offline_activity.setLayoutManager(new GridLayoutManager(this, 2));
        id_rl_video_lessons.setLayoutManager(new LinearLayoutManager(this));
        id_rl_shopping_mall.setLayoutManager(new GridLayoutManager(this, 2));
        id_rl_make_appointment.setLayoutManager(new LinearLayoutManager(this));
        // 直播列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so that the scroll listener's horizontal range, extent and offset values
        // drive the indicator SeekBar.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_rl_anchor_live_list.setLayoutManager(layoutManager);
        // 预约直播
        id_rv_anchor_appoint.setLayoutManager(new LinearLayoutManager(this));
        // The same color is given three times, so the spinner does not cycle through different
        // colors.
        id_srl_anchor_home.setColorSchemeResources(R.color.yellowFF7A2E, R.color.yellowFF7A2E, R.color.yellowFF7A2E);

        // The first load starts before the refresh listener is attached. Both go through
        // initHttpData.
        initHttpData();
        // 刷新监听
        id_srl_anchor_home.setOnRefreshListener(() -> {
            // When a refresh happens during edit mode, edit mode ends without saving: the fields
            // are locked and lose their edit background. Their text is replaced only where the new
            // load returns a non-empty nickname or sign.
            if (id_tv_anchor_complete.getVisibility() == View.VISIBLE) {
                id_tv_anchor_complete.setVisibility(View.GONE);
                id_et_anchor_name.setBackgroundResource(0);
                id_et_anchor_name.setEnabled(false);
                id_et_anchor_detail.setBackgroundResource(0);
                id_et_anchor_detail.setEnabled(false);
            }
            initHttpData();
        });
    }

    /**
     * 获取传过来的数据
     */
    private void initIntent() {
        // The "type" extra defaults to 1 when missing. For example, type 1 with fid "42" loads
        // that anchor's page, while type 2 loads the current user's own page and shows the edit
        // button at once.
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 1);

        // The header title always shows the stored mechanism name, whichever anchor is shown.
        id_tv_anchor_home.setText(SharedPreferencesUtil.getMechanismsName(this));
        if (type == 1) {
            fid = intent.getStringExtra("fid");
        } else {
            // Any type other than 1 means the user's own page, so the stored user id becomes the
            // target.
            fid = SharedPreferencesUtil.getUserId(this);
            id_tv_edit_means.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 实时请求
     */
    private void initHttpData() {
        // Shared entry point for the first load and for pull-to-refresh.
        initLiveAnchorHome();
    }

    /**
     * 关注主播
     */
    private void initFollowStatus(int status) {
        // When isNotLoggedIn reports true, the login screen opens instead and no request is sent.
        // The same check guards every write request here.
        if (VerificationUtils.isNotLoggedIn(this)) {
            Intent intent = new Intent(this, QuickLoginActivity.class);
            intent.putExtra("FromActivity", getClass().getSimpleName());
            startActivity(intent);
            return;
        }
        // Posts a follow (status 1) or unfollow (status 0) for the anchor loaded last. The success
        // branch picks its UI from the anchor_id field, which the click handler set before this
        // call.
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // id is taken from the last load. The follow button only becomes visible after a load, so
        // normally it is already set.
        parameters.put("id", id);
        parameters.put("fid", fid);
        // Sent as a string: "1" from the follow button and "0" from the confirmed unfollow dialog.
        parameters.put("status", status + "");
        // The follow endpoint is scoped by the stored mechanism id.
        String editToken = "/api/api/live/anchor/follow/" + SharedPreferencesUtil.getMechanismId(this);
        novate.post(editToken, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A network failure is only logged: the buttons and the toast stay unchanged.
                LogUtils.e("--  关注主播---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = new String(responseBody.bytes());
                    LogUtils.e("--  关注主播---onNext" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 200) {
                        // The branch is chosen by anchor_id, not by the status that was sent.
                        // Tapping follow sets anchor_id to 0, so this shows the cancel button and
                        // posts FollowAnchor(1). Tapping cancel sets it to 1, which leads to
                        // FollowAnchor(2).
                        if (anchor_id == 0) {
                            id_tv_anchor_follow.setVisibility(View.GONE);
                            id_tv_anchor_cancel_follow.setVisibility(View.VISIBLE);
                            // 修改关注状态
                            EventBus.getDefault().post(new FollowAnchor(1, "主播关注"));
                            ToastUtil.showCustomToast(AnchorHomePageActivity.this, "关注成功",
                                    getResources().getColor(R.color.toast_color_correct));
                        } else {
                            id_tv_anchor_follow.setVisibility(View.VISIBLE);
                            id_tv_anchor_cancel_follow.setVisibility(View.GONE);
                            // 修改关注状态
                            EventBus.getDefault().post(new FollowAnchor(2, "主播关注"));
                            ToastUtil.showCustomToast(AnchorHomePageActivity.this, "取消成功",
                                    getResources().getColor(R.color.toast_color_correct));
                        }
                    } else {
                        // For any code other than 200 the server's msg is shown and the buttons
                        // stay as they were.
                        ToastUtil.showCustomToast(AnchorHomePageActivity.this, msg,
                                getResources().getColor(R.color.toast_color_correct));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 主播主页
     */
    private void initLiveAnchorHome() {
        // When the network is off the request is skipped after a toast. The spinner and the
        // loading cover are not touched on this path.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err,
                    this.getResources().getColor(R.color.toast_color_error));
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // The path is home/<mechanism id>/<fid>, so the page depends on both the stored mechanism
        // and the target user.
        String editToken = "/api/api/live/anchor/home/" + SharedPreferencesUtil.getMechanismId(this) + "/" + fid;
        // A GET with an empty parameter map: everything the request needs is in the path.
        novate.get(editToken, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Network errors are only logged, so the spinner and the loading cover stay as
                // they were.
                LogUtils.e("--  主播主页---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = new String(responseBody.bytes());
                    LogUtils.e("--  主播主页---onNext" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    // Every getString and getInt below marks a required key. A single missing key
                    // in any item throws JSONException, which skips the rest of this block, the
                    // binding and the spinner reset.
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // is_anchor decides between visitor controls (0) and owner controls
                        // (non-zero) in initAnchorHomePage.
                        is_anchor = data.getInt("is_anchor");
                        // A fresh object is built for each load, so a section missing from the new
                        // response is not carried over from the previous one.
                        anchorHomePage = new AnchorHomePage();

                        // optJSONObject gives null when the key is missing or not an object. An
                        // empty object is skipped as well, so the header fields stay unset.
                        JSONObject anchor = data.optJSONObject("anchor");
                        if (anchor != null && anchor.length() > 0) {
                            anchorHomePage.setId(anchor.getString("id"));
                            // Copied to the field because follow requests send this id.
                            id = anchorHomePage.getId();
                            anchorHomePage.setUid(anchor.getString("uid"));
                            anchorHomePage.setSign(anchor.getString("sign"));
                            anchorHomePage.setNickname(anchor.getString("nickname"));
                            anchorHomePage.setLike_num(anchor.getInt("like_num"));
                            anchorHomePage.setMood_num(anchor.getInt("mood_num"));
                            anchorHomePage.setFollow_num(anchor.getInt("follow_num"));

                            JSONObject user = anchor.optJSONObject("user");
                            // Avatar and mobile sit in a nested user object. If it is absent the
                            // avatar stays unset and Glide shows the placeholder.
                            if (user != null && user.length() > 0) {
                                anchorHomePage.setAvatar(user.getString("avatar"));
                                anchorHomePage.setMobile(user.getString("mobile"));
                            }
                            JSONObject live = anchor.optJSONObject("live");
                            // A non-empty live object means the anchor has a current live: the
                            // badge is shown and live_id is kept so that the avatar tap can open
                            // it.
                            if (live != null && live.length() > 0) {
                                id_tv_live_anchor.setVisibility(View.VISIBLE);
                                anchorHomePage.setLive_id(live.getString("id"));
                                anchorHomePage.setUser_id(live.getInt("user_id"));
                                anchorHomePage.setStatus(live.getInt("status"));
                                anchorHomePage.setTitle(live.getString("title"));
                                live_id = anchorHomePage.getLive_id();
                            } else {
                                id_tv_live_anchor.setVisibility(View.GONE);
                            }
                            JSONObject is_follow = anchor.optJSONObject("is_follow");
                            // is_follow.anchor_id is read as the follow state. When the object is
                            // missing or empty, nothing is set here.
                            if (is_follow != null && is_follow.length() > 0) {
                                anchorHomePage.setAnchor_id(is_follow.getInt("anchor_id"));
                            }
                        }
                        JSONArray now_live = data.optJSONArray("now_live");
                        // The now-live row is shown only when there is at least one item.
                        // Otherwise the whole block is hidden.
                        if (now_live != null && now_live.length() > 0) {
                            id_ll_anchor_live.setVisibility(View.VISIBLE);
                            List<AnchorListInfo> anchorNowLiveList = new ArrayList<>();
                            for (int i = 0; i < now_live.length(); i++) {
                                AnchorListInfo anchorListInfo = new AnchorListInfo();
                                JSONObject iObj = now_live.getJSONObject(i);
                                anchorListInfo.setId(iObj.getString("id"));
                                anchorListInfo.setChannel_name(iObj.getString("channel_name"));
                                anchorListInfo.setTitle(iObj.getString("title"));
                                anchorListInfo.setCover(iObj.getString("cover"));
                                anchorListInfo.setStart_time(iObj.getString("start_time"));
                                anchorListInfo.setStatus(iObj.getInt("status"));
                                anchorListInfo.setLike(iObj.getString("like"));
                                anchorListInfo.setSwitch_number(iObj.getString("switch_number"));
                                // The server key "viewers" is stored as real_number.
                                anchorListInfo.setReal_number(iObj.getString("viewers"));
                                anchorNowLiveList.add(anchorListInfo);
                            }
                            anchorHomePage.setNow_live(anchorNowLiveList);
                        } else {
                            id_ll_anchor_live.setVisibility(View.GONE);
                        }
                        JSONArray live_array = data.optJSONArray("live");
                        // Past lives also carry anchor_status, which the row click reads and flips
                        // through initAnchorStatus.
                        if (live_array != null && live_array.length() > 0) {
                            id_rl_previous_live.setVisibility(View.VISIBLE);
                            List<AnchorListInfo> anchorPreviousLiveList = new ArrayList<>();
                            for (int i = 0; i < live_array.length(); i++) {
                                AnchorListInfo anchorListInfo = new AnchorListInfo();
                                JSONObject iObj = live_array.getJSONObject(i);
                                anchorListInfo.setId(iObj.getString("id"));
                                anchorListInfo.setChannel_name(iObj.getString("channel_name"));
                                anchorListInfo.setTitle(iObj.getString("title"));
                                anchorListInfo.setCover(iObj.getString("cover"));
                                anchorListInfo.setAnchor_status(iObj.getInt("anchor_status"));
                                anchorListInfo.setStart_time(iObj.getString("start_time"));
                                anchorListInfo.setStatus(iObj.getInt("status"));
                                anchorListInfo.setLike(iObj.getString("like"));
                                anchorListInfo.setSwitch_number(iObj.getString("switch_number"));
                                anchorListInfo.setReal_number(iObj.getString("viewers"));
                                anchorPreviousLiveList.add(anchorListInfo);
                            }
                            anchorHomePage.setLive(anchorPreviousLiveList);
                        } else {
                            id_rl_previous_live.setVisibility(View.GONE);
                        }
                        JSONArray activity = data.optJSONArray("activity");
                        // Offline activities go to the two-column grid. The section is shown when
                        // the array has items.
                        if (activity != null && activity.length() > 0) {
                            id_rl_online_activity.setVisibility(View.VISIBLE);
                            List<AnchorListInfo> anchorOnlineActivityList = new ArrayList<>();
                            for (int i = 0; i < activity.length(); i++) {
                                AnchorListInfo anchorListInfo = new AnchorListInfo();
                                JSONObject iObj = activity.getJSONObject(i);
                                anchorListInfo.setId(iObj.getString("id"));
                                anchorListInfo.setTeacher_id(iObj.getString("teacher_id"));
                                anchorListInfo.setMechanism_id(iObj.getInt("mechanism_id"));
                                anchorListInfo.setTitle(iObj.getString("title"));
                                anchorListInfo.setDesc(iObj.getString("desc"));
                                anchorListInfo.setThumb(iObj.getString("thumb"));
                                anchorListInfo.setActivity_type(iObj.getInt("activity_type"));
                                anchorListInfo.setVer_thumb(iObj.getString("ver_thumb"));
                                anchorListInfo.setStart_time(iObj.getString("start_time"));
                                anchorListInfo.setEnd_time(iObj.getString("end_time"));
                                anchorListInfo.setTime_limit(iObj.getInt("time_limit"));
                                anchorListInfo.setShow_price(iObj.getString("show_price"));
                                anchorOnlineActivityList.add(anchorListInfo);
                            }
                            anchorHomePage.setActivity(anchorOnlineActivityList);
                        }
                        JSONArray lanmu = data.optJSONArray("lanmu");
                        // "lanmu" items fill the video-lessons section. Each item has seventeen
                        // required keys, and one missing key aborts the whole load.
                        if (lanmu != null && lanmu.length() > 0) {
                            id_rl_video_course.setVisibility(View.VISIBLE);
                            List<AnchorListInfo> anchorVideoLessonsList = new ArrayList<>();
                            for (int i = 0; i < lanmu.length(); i++) {
                                AnchorListInfo anchorListInfo = new AnchorListInfo();
                                JSONObject iObj = lanmu.getJSONObject(i);
                                anchorListInfo.setId(iObj.getString("id"));
                                anchorListInfo.setTeacher_id(iObj.getString("teacher_id"));
                                anchorListInfo.setNickname(iObj.getString("nickname"));
                                anchorListInfo.setTrue_name(iObj.getString("true_name"));
                                anchorListInfo.setMobile(iObj.getString("mobile"));
                                anchorListInfo.setThumb(iObj.getString("thumb"));
                                anchorListInfo.setAvatar(iObj.getString("avatar"));
                                anchorListInfo.setSign(iObj.getString("sign"));
                                anchorListInfo.setStatus(iObj.getInt("status"));
                                anchorListInfo.setTeacher_config_id(iObj.getInt("teacher_config_id"));
                                anchorListInfo.setYear(iObj.getString("year"));
                                anchorListInfo.setDiscount_price(iObj.getString("discount_price"));
                                anchorListInfo.setVideo_sum(iObj.getInt("video_sum"));
                                anchorListInfo.setReal_sales_num(iObj.getInt("real_sales_num"));
                                anchorListInfo.setType(iObj.getString("type"));
                                anchorListInfo.setIs_free(iObj.getInt("is_free"));
                                anchorListInfo.setIs_have_promotion(iObj.getString("is_have_promotion"));
                                anchorVideoLessonsList.add(anchorListInfo);
                            }
                            anchorHomePage.setLanmu(anchorVideoLessonsList);
                        }
                        JSONArray meet = data.optJSONArray("meet");
                        // "meet" items fill the appointment-live block.
                        if (meet != null && meet.length() > 0) {
                            id_ll_appointment_live.setVisibility(View.VISIBLE);
                            List<AnchorListInfo> anchorMakeAppointList = new ArrayList<>();
                            for (int i = 0; i < meet.length(); i++) {
                                AnchorListInfo anchorListInfo = new AnchorListInfo();
                                JSONObject iObj = meet.getJSONObject(i);
                                anchorListInfo.setId(iObj.getString("id"));
                                anchorListInfo.setTeacher_id(iObj.getString("teacher_id"));
                                anchorListInfo.setMechanism_id(iObj.getInt("mechanism_id"));
                                anchorListInfo.setTitle(iObj.getString("title"));
                                anchorListInfo.setThumb(iObj.getString("thumb"));
                                anchorListInfo.setActivity_type(iObj.getInt("activity_type"));
                                anchorListInfo.setVer_thumb(iObj.getString("ver_thumb"));
                                anchorListInfo.setTeacher_avatar(iObj.getString("teacher_avatar"));
                                anchorListInfo.setDepict(iObj.getString("depict"));
                                anchorListInfo.setTag(iObj.getString("tag"));
                                anchorListInfo.setCity(iObj.getString("city"));
                                anchorMakeAppointList.add(anchorListInfo);
                            }
                            anchorHomePage.setMeet(anchorMakeAppointList);
                        }
                        JSONArray good = data.optJSONArray("good");
                        // "good" items fill the two-column shop section. Prices and flags are kept
                        // as strings.
                        if (good != null && good.length() > 0) {
                            id_rl_shop_store.setVisibility(View.VISIBLE);
                            List<AnchorListInfo> shopStoreList = new ArrayList<>();
                            for (int i = 0; i < good.length(); i++) {
                                AnchorListInfo anchorListInfo = new AnchorListInfo();
                                JSONObject iObj = good.getJSONObject(i);
                                anchorListInfo.setId(iObj.getString("id"));
                                anchorListInfo.setCover(iObj.getString("cover"));
                                anchorListInfo.setTitle(iObj.getString("title"));
                                anchorListInfo.setStock(iObj.getString("stock"));
                                anchorListInfo.setMin_price(iObj.getString("min_price"));
                                anchorListInfo.setMin_vip_price(iObj.getString("min_vip_price"));
                                anchorListInfo.setMin_activity_price(iObj.getString("min_activity_price"));
                                anchorListInfo.setActivity_start_time(iObj.getString("activity_start_time"));
                                anchorListInfo.setActivity_end_time(iObj.getString("activity_end_time"));
                                anchorListInfo.setIs_activity(iObj.getString("is_activity"));
                                anchorListInfo.setIs_vip(iObj.getString("is_vip"));
                                anchorListInfo.setTag_list(iObj.getString("tag_list"));
                                shopStoreList.add(anchorListInfo);
                            }
                            anchorHomePage.setGood(shopStoreList);
                        }
                        JSONArray appoint = data.optJSONArray("appoint");
                        if (appoint != null && appoint.length() > 0) {
                            id_rl_anchor_appoint.setVisibility(View.VISIBLE);
                            List<AnchorListInfo> appointList = new ArrayList<>();
                            for (int i = 0; i < appoint.length(); i++) {
                                AnchorListInfo anchorListInfo = new AnchorListInfo();
                                JSONObject iObj = appoint.getJSONObject(i);
                                anchorListInfo.setId(iObj.getString("id"));
                                anchorListInfo.setCover(iObj.getString("cover"));
                                anchorListInfo.setCity(iObj.getString("city"));
                                // The server key "name" is stored as nickname for the appointment
                                // adapter.
                                anchorListInfo.setNickname(iObj.getString("name"));
                                anchorListInfo.setPrice(iObj.getString("price"));
                                anchorListInfo.setDesc(iObj.getString("desc"));
                                appointList.add(anchorListInfo);
                            }
                            anchorHomePage.setAppoint(appointList);
                        } else {
                            id_rl_anchor_appoint.setVisibility(View.GONE);
                        }
                        // Reached only after every section above parsed. The spinner and the
                        // loading cover are cleared before binding.
                        id_srl_anchor_home.setRefreshing(false);
                        view_load_anchor_home.setVisibility(View.GONE);
                        // Binding runs only on this success path, so the adapters never see a
                        // partly built AnchorHomePage.
                        initAnchorHomePage();
                    } else {
                        // For any non-200 code the server's msg is shown in a toast.
                        ToastUtil.showCustomToast(context, msg, context.getResources().getColor(R.color.toast_color_error));
                        // Code 10003 also leaves the page through onBackPressed.
                        if (code == 10003) {
                            onBackPressed();
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 主播主页
     */
    private void initAnchorHomePage() {
        // Copies the loaded values into the fields, then fills the header, the follow or edit
        // controls and every list adapter. It runs only after a load whose response parsed without
        // error.
        avatar = anchorHomePage.getAvatar();
        nickname = anchorHomePage.getNickname();
        int likeNum = anchorHomePage.getLike_num();
        int moodNum = anchorHomePage.getMood_num();
        int followNum = anchorHomePage.getFollow_num();
        sign = anchorHomePage.getSign();
        // An empty sign hides the detail field instead of showing an empty box. onEditMeans makes
        // it visible again.
        if (TextUtils.isEmpty(sign)) {
            id_et_anchor_detail.setVisibility(View.GONE);
        } else {
            id_et_anchor_detail.setText(sign);
        }
        if (TextUtils.isEmpty(nickname)) {
            id_et_anchor_name.setVisibility(View.GONE);
        } else {
            id_et_anchor_name.setText(nickname);
        }
        // A local read from is_follow, with 0 meaning the viewer does not follow yet. It does not
        // touch the anchor_id field used by initFollowStatus.
        int anchor_id = anchorHomePage.getAnchor_id();
        // Visitors (is_anchor 0) see follow or cancel, depending on that state. Owners see the
        // edit button instead.
        if (is_anchor == 0) {
            if (anchor_id == 0) {
                id_tv_anchor_follow.setVisibility(View.VISIBLE);
                id_tv_anchor_cancel_follow.setVisibility(View.GONE);
            } else {
                id_tv_anchor_follow.setVisibility(View.GONE);
                id_tv_anchor_cancel_follow.setVisibility(View.VISIBLE);
            }
        } else {
            id_tv_edit_means.setVisibility(View.VISIBLE);
        }
        // The image is resized to 340x194 and shows the placeholder while loading or when the
        // avatar is missing. Disk caching is off, so each load fetches the image again.
        Glide.with(this).load(avatar)
                .apply(new RequestOptions().override(340, 194)
                        .placeholder(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(id_riv_anchor_avatar);
        id_tv_anchor_give_thumbs.setText(likeNum + "");
        id_tv_anchor_popularity.setText(moodNum + "");
        id_tv_anchor_follow_number.setText(followNum + "");

        List<AnchorListInfo> previousLiveList = anchorHomePage.getLive();
        if (previousLiveList != null && previousLiveList.size() > 0) {
            // is_anchor is passed to the adapter together with the list. A row click flips that
            // row's status through initAnchorStatus.
            anchorPreviousLiveAdapter = new AnchorPreviousLiveAdapter(this, previousLiveList, is_anchor);
            id_rl_previous_anchor.setAdapter(anchorPreviousLiveAdapter);
            // The row's id and anchor_status are read from anchorHomePage at click time. Each load
            // replaces both the model and this adapter, so the two stay in step.
            anchorPreviousLiveAdapter.setOnItemClickLitener((view, position) -> initAnchorStatus(anchorHomePage.getLive().get(position).getId(),
                    anchorHomePage.getLive().get(position).getAnchor_status(), position));
        } else {
            // The section is hidden here as well, matching the parse step when the list is empty
            // or missing.
            id_rl_previous_live.setVisibility(View.GONE);
        }
        List<AnchorListInfo> anchorOnlineActivityList = anchorHomePage.getActivity();
        AnchorOnlineActivityAdapter anchorOnlineActivityAdapter = new AnchorOnlineActivityAdapter(this, anchorOnlineActivityList);
        id_rl_offline_activity.setAdapter(anchorOnlineActivityAdapter);
        List<AnchorListInfo> anchorVideoLessonsList = anchorHomePage.getLanmu();
        AnchorVideoLessonsAdapter anchorVideoLessonsAdapter = new AnchorVideoLessonsAdapter(this, anchorVideoLessonsList);
        id_rl_video_lessons.setAdapter(anchorVideoLessonsAdapter);
        List<AnchorListInfo> anchorMakeAppointmentList = anchorHomePage.getMeet();
        AnchorMakeAppointAdapter anchorMakeAppointAdapter = new AnchorMakeAppointAdapter(this, anchorMakeAppointmentList);
        id_rl_make_appointment.setAdapter(anchorMakeAppointAdapter);
        List<AnchorListInfo> anchorNowLiveList = anchorHomePage.getNow_live();
        // With no live list the indicator is hidden and no scroll listener is added.
        if (anchorNowLiveList == null) {
            slide_indicator_point.setVisibility(View.GONE);
        } else {
            slide_indicator_point.setVisibility(View.VISIBLE);
            // 按直播数量设置滑块宽度
            GradientDrawable thumb = (GradientDrawable) slide_indicator_point.getThumb();
            // Thumb width is the bar width divided by the item count, with a height of 5. For
            // example, a 600 px bar with 3 lives gives a 200 px thumb.
            thumb.setSize((slide_indicator_point.getWidth() / anchorNowLiveList.size()), 5);
            // Adds a listener that keeps the indicator in step with the list's scroll offset.
            initScrollRecycleView(anchorNowLiveList.size());
        }
        NowLiveListAdapter nowLiveListAdapter = new NowLiveListAdapter(AnchorHomePageActivity.this, anchorNowLiveList);
        id_rl_anchor_live_list.setAdapter(nowLiveListAdapter);

        List<AnchorListInfo> anchorShopMallList = anchorHomePage.getGood();
        AnchorShopMallAdapter anchorShopMallAdapter = new AnchorShopMallAdapter(this, anchorShopMallList);
        id_rl_shopping_mall.setAdapter(anchorShopMallAdapter);
        List<AnchorListInfo> appointList = anchorHomePage.getAppoint();
        if (appointList != null && appointList.size() > 0) {
            AnchorAppointmentAdapter anchorAppointAdapter = new AnchorAppointmentAdapter(this, appointList);
            // The appointment adapter is attached only when the list has items. Otherwise the list
            // keeps whatever adapter it had.
            id_rv_anchor_appoint.setAdapter(anchorAppointAdapter);
        }
    }

    private void setShareContent() {
        // The title embeds the loaded nickname.
        String srt_title = "快来逛逛" + nickname + "的主页  点击查看更多精彩~";
        String str_desc;
        // The anchor's sign is used as the description, with the stored mechanism introduction as
        // the fallback when the sign is empty.
        if (!TextUtils.isEmpty(sign)) {
            str_desc = sign;
        } else {
            str_desc = SharedPreferencesUtil.getMechanismsIntroduction(this);
        }
        // The shared link is built from a path containing the anchor's uid.
        // AppUtils.getShareHomePage puts the pieces together.
        String siMinProgram = AppUtils.getShareHomePage(this, "/anchor/live-anchor?id=" + anchorHomePage.getUid()
                + "&group_id=", "&share_id=");

        // Text for hashtag-style shares: the mechanism name between '#' characters, followed by
        // the link.
        siNaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "# " + siMinProgram;
        // The share payload carries the link, the title, the avatar as thumbnail and the
        // description. ShareDialog receives it from the observer in initView.
        web = new UMWeb(siMinProgram);
        web.setTitle(srt_title);
        web.setThumb(new UMImage(this, avatar));  //缩略图
        web.setDescription(str_desc);//描述
    }

    @OnClick(R.id.id_iv_anchor_share)
    public void initShare() {
        // Passes the same "anchor_page" key that initView observes. The share dialog is opened
        // only by that observer, and only after a load.
        AppUtils.getAuthMember(this, "anchor_page");
    }

    /**
     * 直播列表
     */
    private void initScrollRecycleView(final int itemNum) {
        // Keeps the indicator SeekBar in step with the horizontal live list. itemNum is fixed when
        // the listener is added and sets the thumb width on each scroll.
        id_rl_anchor_live_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Range is the full content width, extent is the visible width, and offset is how
                // far the list has scrolled.
                int recyclerViewWidth = recyclerView.computeHorizontalScrollRange();
                int recyclerViewVisibleWidth = recyclerView.computeHorizontalScrollExtent();
                int recyclerViewScrollWidth = recyclerView.computeHorizontalScrollOffset();
                // Zero padding and thumb offset let the thumb travel the whole width of the bar.
                slide_indicator_point.setPadding(0, 0, 0, 0);
                slide_indicator_point.setThumbOffset(0);
                // When all items fit on screen there is nothing to scroll, so the indicator is
                // hidden.
                if (recyclerViewVisibleWidth >= recyclerViewWidth) {
                    slide_indicator_point.setVisibility(View.GONE);
                } else {
                    Log.i("dx------", recyclerViewWidth + "****" + recyclerViewVisibleWidth + "****" + recyclerViewScrollWidth);
                    final GradientDrawable thumb1 = (GradientDrawable) slide_indicator_point.getThumb();
                    thumb1.setSize((slide_indicator_point.getWidth() / itemNum), 5);
                    // Max is the scrollable distance, so progress equals the pixel offset. For
                    // example, range 1500 and extent 600 give max 900, and an offset of 450 puts
                    // the thumb halfway.
                    slide_indicator_point.setMax(recyclerViewWidth - recyclerViewVisibleWidth);
                    // A dx of 0 comes from a layout pass rather than a user scroll, so progress is
                    // reset to 0. Both non-zero directions set progress to the current offset.
                    if (dx == 0) {
                        //如果dx=0，说明在加载时，获取的是初始值
                        slide_indicator_point.setProgress(0);
                    } else if (dx > 0) {
                        //当dx不等于0的时候就能获取真实的值
                        slide_indicator_point.setProgress(recyclerViewScrollWidth);
                    } else if (dx < 0) {
                        slide_indicator_point.setProgress(recyclerViewScrollWidth);
                    }
                }
            }
        });
    }

    @OnClick(R.id.id_riv_anchor_avatar)
    public void onAnchorAvatar() {
        // The avatar opens the current live only while the live badge is shown, meaning the last
        // load returned a live object.
        if (id_tv_live_anchor.getVisibility() == View.VISIBLE) {
            AppUtils.initGoodLive(this, live_id, 2, 1);
        }
    }

    @OnClick(R.id.id_tv_video_lessons_more)
    public void onVideoLessons() {
        // Opens the full video-lessons list (type "3") for this anchor's uid, so anchorHomePage
        // must already be loaded. onViewClicked's switch has no case for this id.
        Intent intent = new Intent(this, AnchorHomeMoreActivity.class);
        intent.putExtra("title", "音视频课");
        intent.putExtra("type", "3");
        intent.putExtra("fid", anchorHomePage.getUid());
        startActivity(intent);
    }

    /**
     * 编辑按钮
     */
    @OnClick(R.id.id_tv_edit_means)
    public void onEditMeans() {
        // Enters edit mode: both fields become visible, even if they were hidden because they were
        // empty, and the complete button replaces edit.
        id_tv_edit_means.setVisibility(View.GONE);
        id_tv_anchor_complete.setVisibility(View.VISIBLE);
        id_et_anchor_detail.setVisibility(View.VISIBLE);
        id_et_anchor_name.setVisibility(View.VISIBLE);
        // The name becomes editable only when a nickname exists. The detail field is always made
        // editable.
        if (!TextUtils.isEmpty(nickname)) {
            id_et_anchor_name.setBackgroundResource(R.drawable.live_home_page_edit);
            id_et_anchor_name.setEnabled(true);
        }
        id_et_anchor_detail.setBackgroundResource(R.drawable.live_home_page_edit);
        id_et_anchor_detail.setEnabled(true);
    }

    /**
     * 编辑完成按钮
     */
    @OnClick(R.id.id_tv_anchor_complete)
    public void onAnchorComplete() {
        // Values are trimmed before the comparison. If both match the cached values, edit mode
        // ends locally and no request is sent. A null cached value never equals the text, so that
        // case always sends the request.
        String string_anchor_name = id_et_anchor_name.getText().toString().trim();
        String string_anchor_detail = id_et_anchor_detail.getText().toString().trim();
        if (string_anchor_name.equals(nickname) && string_anchor_detail.equals(sign)) {
            id_et_anchor_name.setBackgroundResource(0);
            id_et_anchor_name.setEnabled(false);
            id_et_anchor_detail.setBackgroundResource(0);
            id_et_anchor_detail.setEnabled(false);
            id_tv_anchor_complete.setVisibility(View.GONE);
            id_tv_edit_means.setVisibility(View.VISIBLE);
        } else {
            initAnchorUpdateInfo(string_anchor_name, string_anchor_detail);
        }
    }

    /**
     * 修改直播状态
     */
    private void initAnchorStatus(String live_id, int status, int anchor_position) {
        // Flips one past live's status. The status argument is the row's current anchor_status,
        // and the opposite value is sent.
        if (VerificationUtils.isNotLoggedIn(this)) {
            Intent intent = new Intent(this, QuickLoginActivity.class);
            intent.putExtra("FromActivity", getClass().getSimpleName());
            startActivity(intent);
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // Status 0 sends "1", and any other value sends "0". For example, a row with status 0
        // becomes 1 on success.
        if (status == 0) {
            parameters.put("status", "1");
        } else {
            parameters.put("status", "0");
        }
        parameters.put("live_id", live_id);
        String editToken = "/api/api/live/anchor/status";
        novate.post(editToken, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  修改直播状态---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = new String(responseBody.bytes());
                    LogUtils.e("--  修改直播状态---onNext" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        ToastUtil.showCustomToast(AnchorHomePageActivity.this, "修改成功",
                                getResources().getColor(R.color.toast_color_correct));
                        if (status == 0) {
                            // On success only the clicked row is updated, to the value that was
                            // sent. A failure leaves the row unchanged.
                            anchorPreviousLiveAdapter.setHideStatus(anchor_position, 1);
                        } else {
                            anchorPreviousLiveAdapter.setHideStatus(anchor_position, 0);
                        }
                    } else {
                        // A non-200 code shows a generic failure toast instead of the server
                        // message.
                        ToastUtil.showCustomToast(AnchorHomePageActivity.this, "修改失败",
                                getResources().getColor(R.color.toast_color_correct));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 修改主播信息
     */
    private void initAnchorUpdateInfo(String anchor_name, String anchor_detail) {
        // Sends the trimmed name and sign and then leaves edit mode. The cached nickname and sign
        // keep their last loaded values until the page is reloaded.
        if (VerificationUtils.isNotLoggedIn(this)) {
            Intent intent = new Intent(this, QuickLoginActivity.class);
            intent.putExtra("FromActivity", getClass().getSimpleName());
            startActivity(intent);
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        parameters.put("nickname", anchor_name);
        parameters.put("sign", anchor_detail);
        // The update endpoint is scoped by the stored mechanism id, like the follow endpoint.
        String editToken = "/api/api/live/anchor/update/info/" + SharedPreferencesUtil.getMechanismId(this);
        novate.post(editToken, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  主播修改信息---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String response = new String(responseBody.bytes());
                    LogUtils.e("--  主播修改信息---onNext" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    // The edit controls are reset whatever the code, once the body has parsed. A
                    // parse failure leaves edit mode as it is.
                    id_tv_edit_means.setVisibility(View.VISIBLE);
                    id_tv_anchor_complete.setVisibility(View.GONE);
                    if (code == 200) {
                        ToastUtil.showCustomToast(AnchorHomePageActivity.this, "修改成功",
                                getResources().getColor(R.color.toast_color_correct));
                        id_et_anchor_name.setBackgroundResource(0);
                        id_et_anchor_name.setEnabled(false);
                        id_et_anchor_detail.setBackgroundResource(0);
                        id_et_anchor_detail.setEnabled(false);
                        // Emptied fields are hidden after a successful save, just as the load
                        // hides empty values.
                        if (TextUtils.isEmpty(anchor_name)) {
                            id_et_anchor_name.setVisibility(View.GONE);
                        }
                        if (TextUtils.isEmpty(anchor_detail)) {
                            id_et_anchor_detail.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.showCustomToast(AnchorHomePageActivity.this, "修改失败",
                                getResources().getColor(R.color.toast_color_correct));
                        // On failure the fields get the cached values back and are locked, so the
                        // screen shows the server's last known data.
                        id_et_anchor_name.setBackgroundResource(0);
                        id_et_anchor_detail.setBackgroundResource(0);
                        id_et_anchor_name.setText(nickname);
                        id_et_anchor_name.setEnabled(false);
                        id_et_anchor_detail.setText(sign);
                        id_et_anchor_detail.setEnabled(false);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.id_ib_back_ah, R.id.id_tv_anchor_follow, R.id.id_tv_previous_more, R.id.id_tv_online_activity_more,
            R.id.id_tv_video_lessons_more, R.id.id_tv_shopping_mall_more, R.id.id_tv_anchor_cancel_follow})
    public void onViewClicked(View view) {
        // The "more" cases read anchorHomePage.getUid(), so they need a completed load.
        switch (view.getId()) {
            case R.id.id_ib_back_ah:
                onBackPressed();
                break;
            case R.id.id_tv_anchor_follow:
                // anchor_id has to be set before the request, because initFollowStatus picks its
                // success UI from it.
                anchor_id = 0;
                initFollowStatus(1);
                break;
            case R.id.id_tv_anchor_cancel_follow:
                // Unfollowing waits for confirmation: the request is sent only when the confirm
                // item of the dialog is tapped.
                anchor_id = 1;
                cancelLoginDialog();
                break;
            case R.id.id_tv_previous_more:
                Intent intent = new Intent(this, AnchorHomeMoreActivity.class);
                intent.putExtra("title", "往期直播");
                intent.putExtra("type", "1");
                // Past lives open with type "1" and pass is_anchor as "style", which tells the
                // list whether the viewer is the owner.
                intent.putExtra("style", is_anchor);
                intent.putExtra("fid", anchorHomePage.getUid());
                startActivity(intent);
                break;
            case R.id.id_tv_online_activity_more:
                Intent intent2 = new Intent(this, AnchorHomeMoreActivity.class);
                intent2.putExtra("title", "线下活动");
                intent2.putExtra("type", "2");
                intent2.putExtra("fid", anchorHomePage.getUid());
                startActivity(intent2);
                break;
            case R.id.id_tv_shopping_mall_more:
                // The shop link opens the general shopping home without any anchor-specific
                // extras.
                startActivity(new Intent(this, ShoppingHomeActivity.class));
                break;
        }
    }

    /**
     * 取消关注
     */
    public void cancelLoginDialog() {
        // The grey first item is only a prompt, and its handler does nothing. The red confirm item
        // sends the unfollow with status 0. The dialog can be dismissed by tapping outside.
        new ActionSheetDialog(this).builder().setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("确定要取消关注吗", ActionSheetDialog.SheetItemColor.Grey,
                        13, which -> {
                })
                .addSheetItem("确定", ActionSheetDialog.SheetItemColor.Red,
                        20, which -> initFollowStatus(0)).show();
    }

    /**
     * Delivered on the main thread, so the load can touch views. Any AnchorHomeRefreshEvent
     * reloads the whole page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginRefresh(AnchorHomeRefreshEvent anchorHomeRefreshEvent) {
        LogUtils.e("DEV_TAG", "----" + anchorHomeRefreshEvent.getMessage());
        initLiveAnchorHome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the EventBus registration made in initView, so that no events reach the
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
