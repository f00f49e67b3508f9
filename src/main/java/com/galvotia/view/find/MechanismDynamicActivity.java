/*
 * Shows a paged feed of dynamics for one mechanism, and lets the user like items, play their audio
 * clips and share the page. initView reads mechanisms_id from the intent, builds the share content
 * and sets up the list, and a post to the list triggers the first refresh. Refresh and load-more
 * both set page and isRefresh and then call initDynamics, whose response handler parses JSON into
 * Dynamic objects and either replaces or appends the adapter content. page, isRefresh and
 * countPage are shared between the list actions and that handler. Audio uses one lazily created
 * player and one animation shared across all items, and onPause and onDestroy stop both.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.multipicture.ImagePreviewActivity;
import com.galvotia.util.view.multipicture.interfaces.OnItemPictureClickListener;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.util.view.soundrecording.AudioPlayerUtil;
import com.galvotia.view.find.adapter.AllMechanismAdapter;
import com.galvotia.view.find.bean.Dynamic;
import com.galvotia.view.find.bean.DynamicComment;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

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
 * 机构动态
 */
public class MechanismDynamicActivity extends BaseActivity {

    @BindView(R.id.id_ib_back_md)
    ImageView id_ib_back_md;
    @BindView(R.id.id_tv_title_md)
    TextView id_tv_title_md;
    @BindView(R.id.id_ib_share_md)
    ImageView id_ib_share_md;

    /**
     * Empty-state layout, shown only when a refresh returns no items and hidden again whenever a
     * page with items arrives.
     */
    @BindView(R.id.id_ll_mechanism_dynamic_no_evaluation)
    LinearLayout id_ll_mechanism_dynamic_no_evaluation;
    @BindView(R.id.id_rrv_mechanism_dynamic)
    RefreshRecyclerView id_rrv_mechanism_dynamic;

    /**
     * The animation of the icon that is currently playing; it is shared across all items, so
     * starting a clip on another item replaces it, and the previous one can only be stopped
     * through this reference.
     */
    private AnimationDrawable animationDrawable;
    private Intent intent;

    /**
     * Created on the first onDynamicAudio call and reused afterwards; onPause and onDestroy check
     * for null because it may never be created.
     */
    private AudioPlayerUtil player;
    private AllMechanismAdapter mAdapter;
    /**
     * Rebuilt from scratch for each response and then copied into the adapter, so it holds only
     * the last page parsed.
     */
    private List<Dynamic> mDatas;

    /**
     * True for pull-to-refresh and the first load, false for load-more; the response handler reads
     * it to decide between replacing and appending the adapter content.
     */
    private boolean isRefresh;
    /**
     * One-based page number sent with each request; reset to 1 on refresh and recomputed from the
     * adapter size on load-more.
     */
    private int page = 1;
    /**
     * Set from the response's "last_page" and compared with page before loading more.
     */
    private int countPage;

    /**
     * Read from the launching intent and concatenated into every feed request as mechanism_id.
     */
    private String mechanisms_id;
    /**
     * Share payload rebuilt by setShareContent; sinaUrl is the text passed alongside it to
     * ShareDialog.
     */
    private UMWeb web;
    private String shareUrl;
    private String sinaUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanism_dynamic;
    }

    @Override
    public void initView() {
        // initData runs first so that mechanisms_id is set before the request that initConfigure
        // schedules.
        initData();
        setShareContent();
        initConfigure();
        // The dialog opens only when an event arrives on the "mechanism_dynamic" channel, the same
        // key the share button passes to AppUtils.getAuthMember. The observer is tied to this
        // activity's lifecycle, and the share content is rebuilt first so it reflects the
        // currently stored mechanism data.
        LiveEventBus.get("mechanism_dynamic").observe(this, value -> {
            setShareContent();
            new ShareDialog(MechanismDynamicActivity.this, this, "default", web, sinaUrl, SharedPreferencesUtil.getMechanismsLogo(this)).builder().show();
        });
    }

    @OnClick(R.id.id_ib_back_md)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_ib_share_md)
    public void initShare() {
        //分享
        AppUtils.getAuthMember(MechanismDynamicActivity.this, "mechanism_dynamic");
    }

    private void initData() {
        intent = getIntent();
        mechanisms_id = intent.getStringExtra("mechanisms_id");
    }

    private void initConfigure() {
        // Clicking an image in an item opens the preview with the whole image list and both
        // positions, animating from the clicked view through its transition name.
        mAdapter = new AllMechanismAdapter(this, new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int position, int imagePosition, String url, List<String> list, ImageView iv_image) {
                Intent intent = new Intent(MechanismDynamicActivity.this, ImagePreviewActivity.class);
                // The cast requires the adapter to pass an ArrayList; any other List type would
                // throw ClassCastException here.
                intent.putStringArrayListExtra("imageList", (ArrayList<String>) list);
                intent.putExtra("start_item_position", position);
                intent.putExtra("start_item_image_position", imagePosition);

                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(MechanismDynamicActivity.this, iv_image, ViewCompat.getTransitionName(iv_image));
                startActivity(intent, options.toBundle());
            }
        });

        id_rrv_mechanism_dynamic.setSwipeRefreshColors(-34258, -34258, -34258);
        id_rrv_mechanism_dynamic.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_mechanism_dynamic.setAdapter(mAdapter);
        // Pull-to-refresh restarts from page 1 and marks the response as a replacement.
        id_rrv_mechanism_dynamic.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                LogUtils.e("LIJIE", "setRefreshAction");
                isRefresh = true;//刷新
                page = 1;

                initHttpData();
            }
        });
        id_rrv_mechanism_dynamic.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                LogUtils.e("LIJIE", "setLoadMoreAction");
                // Load-more sends a request only while the server's last page is above the current
                // page; otherwise the list shows its no-more footer.
                if (countPage > page) {
                    if (mAdapter != null) {
                        //改变状态
                        page = mAdapter.getItemCount() / 3 + 1;
                        isRefresh = false;
                        initHttpData();//请求网络
                    }
                } else {
                    id_rrv_mechanism_dynamic.showNoMore();
                }
            }
        });

        // Posting to the list's queue runs the first load after initView returns, with the refresh
        // spinner shown just as for a pull-to-refresh.
        id_rrv_mechanism_dynamic.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("LIJIE", "post");
                id_rrv_mechanism_dynamic.showSwipeRefresh();
                isRefresh = true;//刷新
                page = 1;
                initHttpData();
            }
        });
    }

    private void initHttpData() {
        initDynamics();
    }

    private void initDynamics() {
        // The map stays empty; the mechanism id, page and limit travel in the url instead.
        Map<String, Object> map = new HashMap<>();

        Novate novate;
        // Without a stored token the request is built without AppUtils.getHeader's headers; with
        // one, they are added. Both requests use the same base path.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addCache(false)
                    .addLog(false)
                    .build();
        } else {
            novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
        }

        // limit=3 must stay in step with the divisor in the load-more action, or the computed page
        // numbers skip or repeat items.
        String url = "/api/api/dynamics/shop?mechanism_id=" + mechanisms_id + "&page=" + page + "&limit=3";
        novate.get(url, map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Errors are logged and the spinner closed; the list is left as it was.
                LogUtils.e("-- " + " 机构动态" + "---onError" + e);
                id_rrv_mechanism_dynamic.dismissSwipeRefresh();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The whole body is read at once and decoded with the platform default
                    // charset.
                    String json = new String(responseBody.bytes());
                    LogUtils.e("-- " + " 机构动态" + "---onNext" + json);

                    JSONObject jsonObject = new JSONObject(json);
                    Dynamic dynamic;
                    mDatas = new ArrayList<>();
                    JSONObject data = jsonObject.getJSONObject("data");
                    // countPage becomes "last_page", or "current_page" when last_page is missing
                    // or not a number; with current_page 1 and no last_page, countPage is 1 and
                    // load-more shows no more.
                    countPage = data.optInt("last_page", data.getInt("current_page"));

                    JSONArray dynamics = data.getJSONArray("data");

                    // An empty first page hides the list's content and shows the empty-state
                    // layout; an empty later page only stops load-more.
                    if (dynamics != null && dynamics.length() > 0) {
                        // Any non-empty page hides the empty-state layout and shows the list,
                        // including pages fetched by load-more.
                        id_ll_mechanism_dynamic_no_evaluation.setVisibility(View.GONE);
                        id_rrv_mechanism_dynamic.setVisibility(View.VISIBLE);
                        for (int d = 0; d < dynamics.length(); d++) {
                            // getString and getJSONObject throw JSONException on a missing key,
                            // which aborts the whole page: the adapter is updated only after the
                            // loop, so nothing from that page is shown and the catch only prints
                            // the trace.
                            JSONObject jsonData = dynamics.getJSONObject(d);

                            dynamic = new Dynamic();

                            dynamic.setId(jsonData.getString("id"));
                            dynamic.setTitle(jsonData.getString("title"));
                            dynamic.setType(jsonData.getString("type"));
                            dynamic.setRes(jsonData.getString("res"));
                            dynamic.setAudio(jsonData.getString("audio"));
                            dynamic.setLove_num(jsonData.getString("love_num"));
                            dynamic.setCreate_time(jsonData.getString("create_time"));
                            dynamic.setDuration(jsonData.getString("duration"));

                            JSONObject teacher_info = jsonData.getJSONObject("teacher_info");
                            dynamic.setTeacher_id(teacher_info.getString("id"));
                            dynamic.setNickname(teacher_info.getString("nickname"));
                            dynamic.setAvatar(teacher_info.getString("avatar"));

                            // Only type "4" items read a "news" object, type "3" an "activity"
                            // object and type "5" a "video" object; other types leave those fields
                            // unset.
                            if (jsonData.getString("type").equals("4")) {
                                JSONObject news = jsonData.getJSONObject("news");
                                dynamic.setNews_ids(news.getString("id"));
                                dynamic.setNews_title(news.getString("title"));
                                dynamic.setNews_logo(news.getString("logo"));
                            }

                            if (jsonData.getString("type").equals("3")) {
                                JSONObject activity = jsonData.getJSONObject("activity");
                                dynamic.setActivity_id(activity.getString("id"));
                                dynamic.setActivity_title(activity.getString("title"));
                                dynamic.setActivity_thumb(activity.getString("thumb"));
                            }

                            if (jsonData.getString("type").equals("5")) {
                                JSONObject video = jsonData.getJSONObject("video");
                                dynamic.setVideo_cover(video.getString("cover"));
                                dynamic.setVideo_url(video.getString("video"));
                            }

                            dynamic.setIs_more_comment(jsonData.getString("is_more_comment"));
                            dynamic.setIs_mechanism(jsonData.getString("is_mechanism"));

                            JSONArray comments = jsonData.getJSONArray("comment");

                            // setData is called only when the comment array is non-empty.
                            if (comments != null && comments.length() > 0) {
                                List<DynamicComment> comment_list = new ArrayList<>();
                                for (int c = 0; c < comments.length(); c++) {
                                    DynamicComment dynamicComment = new DynamicComment();
                                    JSONObject jsonComment = comments.getJSONObject(c);
                                    dynamicComment.setComment_nickname(jsonComment.getString("nickname"));

                                    dynamicComment.setComment_avatar(jsonComment.getString("avatar"));
                                    dynamicComment.setComment_son_count(jsonComment.getString("son_count"));
                                    dynamicComment.setComment_user_id(jsonComment.getString("user_id"));
                                    dynamicComment.setComment_id(jsonComment.getString("id"));
                                    dynamicComment.setComment_content(jsonComment.getString("content"));
                                    dynamicComment.setComment_is_del(jsonComment.getString("is_del"));
                                    dynamicComment.setComment_last_user(jsonComment.getString("last_user"));

                                    // These three values are set locally for each parsed comment
                                    // and are not read from the response.
                                    dynamicComment.setComment_is_current_comment("0");
                                    dynamicComment.setComment_current_name("");
                                    dynamicComment.setComment_current_content("");
                                    comment_list.add(dynamicComment);
                                }
                                dynamic.setData(comment_list);
                            }
                            dynamic.setIs_del(jsonData.getString("is_del"));
                            dynamic.setIs_love(jsonData.getString("is_love"));
                            dynamic.setIs_top(jsonData.getString("is_top"));


                            mDatas.add(dynamic);
                        }
                        // Refresh clears the adapter before adding and dismisses the swipe
                        // spinner; load-more only appends.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mDatas);

                            id_rrv_mechanism_dynamic.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mDatas);
                        }
                    } else {
                        // On refresh clears everything shown; in all cases stops further
                        // load-more.
                        if (isRefresh) {
                            mAdapter.clear();
                            id_ll_mechanism_dynamic_no_evaluation.setVisibility(View.VISIBLE);
                        }
                        id_rrv_mechanism_dynamic.noMore();
                        id_rrv_mechanism_dynamic.dismissSwipeRefresh();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 动态点赞
     */
    public void initZanDynamic(String dynamic_id, TextView id_tv_zan_mdi) {
        // A user who is not logged in is sent to quick login, and no request is made.
        if (VerificationUtils.isNotLoggedIn(MechanismDynamicActivity.this)) {
            startActivity(new Intent(this, QuickLoginActivity.class));
        } else {
            ProgressDialog.getInstance().show(MechanismDynamicActivity.this, "正在请求");

            Map<String, Object> map = new HashMap<>();
            map.put("dynamic_id", dynamic_id);
            map.put("type", "3");

            Novate novate = new Novate.Builder(MechanismDynamicActivity.this)
                    .addParameters(map)
                    .addHeader(AppUtils.getHeader(this))
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCache(false)
                    .addLog(false)
                    .build();
            // The progress dialog opened above is closed on a network error, on a non-200 code
            // with the server's message, and on success.
            novate.post("/v1/ucentor/loves/fabulous", map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("-- " + " 动态点赞" + "---onError" + e);
                    ProgressDialog.getInstance().dismissError("请求失败");
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String json = new String(responseBody.bytes());
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");

                        // Only code 200 updates the passed TextView: its left drawable switches to
                        // the liked icon and its text to the server's love_num, so the count is
                        // never incremented locally.
                        if (code == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String love_num = data.getString("love_num");

                            ProgressDialog.getInstance().dismissSuccess(MechanismDynamicActivity.this, "点赞成功", 0);
                            // 使用代码设置drawableleft
                            Drawable drawable = getResources().getDrawable(R.mipmap.dynamic_yes_zan_icon);
                            // setCompoundDrawables draws only drawables that have bounds, so the
                            // bounds are set to the drawable's minimum size first.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            id_tv_zan_mdi.setCompoundDrawables(drawable, null, null, null);
                            id_tv_zan_mdi.setText(love_num);

                            ToastUtil.showCustomToast(MechanismDynamicActivity.this, "点赞成功", getResources().getColor(R.color.toast_color_correct));
                        } else {
                            ProgressDialog.getInstance().dismissError(message);
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 动态播放录音
     */
    public void onDynamicAudio(String url, ImageView imageView, int getType) {
        // The first call only creates the player and starts url, whatever getType is. After that,
        // getType 0 pauses a playing clip and otherwise stops and restarts url from the beginning,
        // while any other getType always stops and restarts.
        LogUtils.e("LIJIE", "动态播放音频----" + url);
        if (player == null) {
            //初始化播放类
            player = new AudioPlayerUtil();
            //开始播放录音
            initAudioStart(url, imageView);
        } else {
            if (getType == 0) {
                // A paused player reports not playing, so the next getType 0 call goes to the
                // stop-and-restart branch rather than resuming where it paused.
                if (player.isPlaying()) {
                    LogUtils.e("LIJIE", "isPlaying----0");
                    //播放状态，暂停
                    player.pause();

                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                } else {
                    LogUtils.e("LIJIE", "isPlaying----1");

                    player.stop();
                    //播放停止之后，再继续播放
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                    }
                    //开始播放录音
                    initAudioStart(url, imageView);
                }
            } else {
                LogUtils.e("LIJIE", "getType----1");

                player.stop();
                //播放停止之后，再继续播放
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
                //开始播放录音
                initAudioStart(url, imageView);
            }
        }
    }

    //分享 友盟
    private void setShareContent() {
        // The share link is built from stored mechanism data through AppUtils.getShareHomePage;
        // sinaUrl wraps the mechanism name in '#' marks, followed by "动态" and the link.
        shareUrl = AppUtils.getShareHomePage(MechanismDynamicActivity.this, "group/dynamic?group_id=", "&share=");//分享
        sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(MechanismDynamicActivity.this) + "#" + "动态" + " " + shareUrl;

        String shareTitle = SharedPreferencesUtil.getMechanismsName(MechanismDynamicActivity.this) + "-" + "动态";
        String shareDetail = SharedPreferencesUtil.getMechanismsIntroduction(this);

        web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setThumb(new UMImage(this, SharedPreferencesUtil.getMechanismsLogo(this)));  //缩略图
        web.setDescription(shareDetail);//描述
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the results of the activities it launches.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 开始播放
     */
    private void initAudioStart(String url, ImageView imageView) {
        //开始播放
        imageView.setImageResource(R.drawable.speech_button_play_animation);
        // The cast requires speech_button_play_animation to be an animation-list drawable; the
        // field keeps it so later calls and lifecycle methods can stop it.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        // When the clip finishes, the icon returns to the static speech image, and whichever
        // animation the field holds at that moment is stopped.
        player.start(url, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完成，恢复图标
                imageView.setImageResource(R.mipmap.speech_icon);

                animationDrawable.stop();
            }
        });
    }

    //暂停音频
    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Pausing when the activity leaves the foreground keeps audio from continuing in the
            // background; the animation is stopped only if it is running.
            player.pause();
        }

        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }

    //页面关闭时的处理
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity; the player is stopped here but is not
        // set to null.
        UMShareAPI.get(this).release();
        //停止播放
        if (player != null) {
            player.stop();
        }

        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }
}
