/*
 * Shows one paged list chosen by the "type" extra: "1" loads live sessions, "2" loads activities,
 * and any other value loads columns, each into its own adapter on one RefreshRecyclerView.
 * initView reads the intent extras, builds the Novate client and wires the list. The first load,
 * pull-to-refresh and load-more each set page and isRefresh and then call initHttpData, which
 * picks the request by type. Each response sets countPage from last_page and then replaces or
 * appends adapter rows. The share icon leads, through the "anchor_more" event key, to a share link
 * built for the same type and shown in a dialog.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.TeacherEventsAdapter;
import com.galvotia.view.find.bean.TeacherEvents;
import com.galvotia.view.personal.adapter.AnchorPreviousMoreAdapter;
import com.galvotia.view.personal.bean.AnchorListInfo;
import com.galvotia.view.subscribe.adapter.RecommendSubscribesAdapter;
import com.galvotia.view.subscribe.bean.Subscribes;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The BindView fields are assigned by AnchorHomeMoreActivity_ViewBinding, which looks each one up
 * by its resource id.
 */
public class AnchorHomeMoreActivity extends BaseActivity {

    @BindView(R.id.id_rrv_previous_live)
    RefreshRecyclerView id_rrv_previous_live;

    @BindView(R.id.ib_back_ac)
    ImageButton ib_back_ac;

    @BindView(R.id.id_tv_title_anchor)
    TextView id_tv_title_anchor;


    /**
     * Hidden once a response brings rows or an empty list; a failed or offline request leaves it
     * as it is.
     */
    @BindView(R.id.view_load_progress_pl)
    View view_load_progress_pl;

    /**
     * Shown only when the server's list is the exact text "[]", and the list view is hidden at the
     * same time.
     */
    @BindView(R.id.id_view_blank_page)
    View id_view_blank_page;

    @BindView(R.id.id_iv_anchor_share)
    ImageView id_iv_anchor_share;

    /**
     * Kept so initConfigure can read the "style" extra after initIntent has run.
     */
    private Intent intent;

    /**
     * Built once in initNovate; the three list requests and the status post all go through it.
     */
    private Novate novate;

    private AnchorPreviousMoreAdapter anchorPreviousMoreAdapter;

    /**
     * True makes the next list response clear the adapter, add the new rows and dismiss the
     * refresh spinner; false only appends the rows.
     */
    private boolean isRefresh = true;

    /**
     * page is the 1-based page number put in the query string. countPage is the last page reported
     * by the server and stays 0 until the first response, so load-more shows "no more" before
     * then.
     */
    private int page = 1,countPage;

    /**
     * The same map instance goes to the Novate builder and to every get and post call, and
     * initAnchorStatus writes "status" and "live_id" into it.
     */
    private Map<String, Object> parameters = new HashMap<>();

    /**
     * type selects the endpoint, the adapter and the share link. fid is appended to every list
     * path and to the share links for every type except "2".
     */
    private String type,fid;

    /**
     * Only the adapter that matches type is created; the other two stay null for the life of the
     * screen.
     */
    private TeacherEventsAdapter teacherEventsAdapter;
    private RecommendSubscribesAdapter recommendSubscribesAdapter;

    /**
     * Both are rebuilt by setShareContent each time the share dialog is about to open.
     */
    private UMWeb web;
    private String sinaUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_anchor_home_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * initIntent must run first because initConfigure and setShareContent read type, fid and
     * intent, and initNovate must run before the first request that initConfigure posts.
     */
    @Override
    public void initView() {
        initIntent();
        initNovate();
        initConfigure();

        // The observer is tied to this activity's lifecycle. Each event on "anchor_more" rebuilds
        // web and sinaUrl and then opens a ShareDialog with them and the stored logo.
        LiveEventBus.get("anchor_more").observe(this, o -> {
            setShareContent();
            new ShareDialog(this,this,"default",web,
                    sinaUrl, SharedPreferencesUtil.getMechanismsLogo(this))
                    .builder().show();
        });
    }

    /**
     * Opens nothing by itself: it passes AppUtils.getAuthMember the same "anchor_more" key the
     * observer in initView listens on, so the dialog appears only when an event arrives on that
     * key.
     */
    @OnClick(R.id.id_iv_anchor_share)
    public void initShare() {
        AppUtils.getAuthMember(this,"anchor_more");
    }

    /**
     * Uses the same three-way split on type as initConfigure. Type "2" builds the link from the
     * stored mechanism id rather than fid and uses "&share=" as its second suffix, while the
     * others use fid and "&share_id=". sinaUrl is the mechanism name between two '#' signs
     * followed by the link, with a space after the second '#' only for type "2".
     */
    private void setShareContent(){
        String title, url;

        // 往期直播
        if (type.equals("1")) {
            title = SharedPreferencesUtil.getMechanismsName(this) + "-往期直播";
            url = AppUtils.getShareHomePage(this, "/anchor/live-playback?id="+ fid + "&group_id=", "&share_id=");
            sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this)
                    + "#" + url;
        }
        // 主播活动传机构id
        else if (type.equals("2")) {
            url = AppUtils.getShareHomePage(this, "group/activity-list?shop_id="
                    + SharedPreferencesUtil.getMechanismId(this)+ "&group_id=", "&share=");
            sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this)
                    + "# " + url;
            title = SharedPreferencesUtil.getMechanismsName(this) + "的活动";
        }
        // 音视频课
        else {
            title = SharedPreferencesUtil.getMechanismsName(this)+ "-音视频课";
            url = AppUtils.getShareHomePage(this, "/anchor/audiovisual-list?id="+ fid + "&group_id=", "&share_id=");
            sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this)
                    + "#" + url;
        }

        // The share object carries the link, the title, the mechanism logo as thumbnail and the
        // mechanism introduction as description.
        web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(this, SharedPreferencesUtil.getMechanismsLogo(this)));
        web.setDescription(SharedPreferencesUtil.getMechanismsIntroduction(this));
    }

    /**
     * Every request uses RequestPath.SERVER_PATH_I as base URL, the headers from
     * AppUtils.getHeader and the shared parameters map, with caching and logging turned off.
     */
    private void initNovate() {
        novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
    }

    /**
     * Attaches the adapter that matches type, then sets the layout manager, the refresh and
     * load-more actions, and posts the first load.
     */
    private void initConfigure() {
        if (type.equals("1")) {
            // Falls back to style 1 when the launching Intent carries no "style" extra.
            int style = intent.getIntExtra("style",1);
            anchorPreviousMoreAdapter = new AnchorPreviousMoreAdapter(this,style);
            id_rrv_previous_live.setAdapter(anchorPreviousMoreAdapter);
            // The position indexes the adapter's own list, which holds every loaded page.
            anchorPreviousMoreAdapter.setOnItemClickLitener((view, position) -> {
                initAnchorStatus(anchorPreviousMoreAdapter.getData().get(position).getId(),
                        anchorPreviousMoreAdapter.getData().get(position).getAnchor_status(),
                        position);
            });
        } else if (type.equals("2")) {
            teacherEventsAdapter = new TeacherEventsAdapter(this,0);
            id_rrv_previous_live.setAdapter(teacherEventsAdapter);
        } else {
            recommendSubscribesAdapter = new RecommendSubscribesAdapter(this,2);
            id_rrv_previous_live.setAdapter(recommendSubscribesAdapter);
        }

        //设置下拉刷新颜色
        id_rrv_previous_live.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_previous_live.setLayoutManager(new LinearLayoutManager(this));
        //刷新监听
        id_rrv_previous_live.setRefreshAction(() -> {
            // Going back to page 1 with isRefresh set makes the response replace every row shown
            // so far.
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        //加载更多监听
        id_rrv_previous_live.setLoadMoreAction(() -> {
            // Loads more only while the server's last page is beyond the current one. For example,
            // with last_page 3 and page 2 the next page is fetched, and with page 3 the list shows
            // no more.
            if (countPage > page) {
                if (type.equals("1")) {
                    if (anchorPreviousMoreAdapter != null) {
                        // Derives the next page from the rows already held, taking 20 rows per
                        // page: 40 rows give 40/20 + 1 = 3.
                        page = (anchorPreviousMoreAdapter.getItemCount()/20) + 1;
                        isRefresh = false;
                        initHttpData();
                    }
                } else if (type.equals("2")) {
                    if (teacherEventsAdapter != null) {
                        page = (teacherEventsAdapter.getItemCount()/20) + 1;
                        isRefresh = false;
                        initHttpData();
                    }
                } else {
                    if (recommendSubscribesAdapter != null) {
                        page = (recommendSubscribesAdapter.getItemCount()/20) + 1;
                        isRefresh = false;
                        initHttpData();
                    }
                }
            } else {
                // Also reached before the first response arrives, because countPage starts at 0.
                id_rrv_previous_live.showNoMore();
            }
        });
        //首次进入界面自动刷新
        id_rrv_previous_live.post(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * Dispatches on the same type values as initConfigure, so each request fills the adapter that
     * exists.
     */
    private void initHttpData() {
        if (type.equals("1")) {
            initAnchorLive();
        } else if (type.equals("2")) {
            initAnchorActivity();
        } else {
            initAnchorColumn();
        }
    }

    /**
     * Loads one page of columns for the stored mechanism id and fid, maps each item to a
     * Subscribes and hands the page to recommendSubscribesAdapter.
     */
    private void initAnchorColumn() {
        // With no network, the screen shows a toast and stops any pull-to-refresh spinner; the
        // progress view stays as it is.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            id_rrv_previous_live.dismissSwipeRefresh();
            return;
        }

        // For mechanism id M, fid F and page 2 the path is
        // "/api/api/live/anchor/column/M/F?page=2", resolved against the base URL.
        novate.get("/api/api/live/anchor/column/" + SharedPreferencesUtil.getMechanismId(this) + "/" + fid + "?page=" + page, parameters
                , new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // Errors are logged and the refresh spinner is dismissed; the progress
                        // view stays visible.
                        LogUtils.e("--  获取专栏列表---onError" + e);
                        id_rrv_previous_live.dismissSwipeRefresh();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Reads the whole body and decodes it with the platform's default
                            // charset.
                            String string = new String(responseBody.bytes());
                            LogUtils.e("--  获取专栏列表---onNext" + string);

                            JSONObject jsonObject = new JSONObject(string);
                            JSONObject data = jsonObject.getJSONObject("data");
                            // countPage is stored before the emptiness check, so later load-more
                            // calls compare against it even when this page is empty.
                            countPage = data.getInt("last_page");

                            // The nested "data" is compared as text: only exactly "[]" shows the
                            // blank page. Any value that is not a JSON array makes optJSONArray
                            // return null, and the screen stays unchanged.
                            if (!data.getString("data").equals("[]")) {
                                JSONArray jsonArray = data.optJSONArray("data");
                                List<Subscribes> teacherList = new ArrayList<>();

                                if (jsonArray != null && jsonArray.length() > 0) {
                                    view_load_progress_pl.setVisibility(View.GONE);
                                    id_view_blank_page.setVisibility(View.GONE);

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Subscribes subscribes = new Subscribes();
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        subscribes.setUid(jsonObject1.getString("teacher_id"));
                                        subscribes.setNickname(jsonObject1.getString("nickname"));
                                        subscribes.setMobile(jsonObject1.getString("mobile"));
                                        subscribes.setThumb(jsonObject1.getString("thumb"));
                                        subscribes.setAvatar(jsonObject1.getString("avatar"));
                                        subscribes.setSign(jsonObject1.getString("sign"));
                                        // setPrice gets the "year" field and setVideo_num gets
                                        // "video_sum". getString throws JSONException if any
                                        // listed key is absent, which drops the whole page into
                                        // the catch below.
                                        subscribes.setPrice(jsonObject1.getString("year"));
                                        subscribes.setDiscount_price(jsonObject1.getString("discount_price"));
                                        subscribes.setVideo_num(jsonObject1.getString("video_sum"));
                                        subscribes.setReal_sales_num(jsonObject1.getString("real_sales_num"));
                                        subscribes.setIs_have_promotion(jsonObject1.getString("is_have_promotion"));
                                        teacherList.add(subscribes);
                                    }

                                    // Clearing before adding keeps a refresh from stacking a
                                    // second copy of page 1 on top of rows already shown.
                                    if (isRefresh) {
                                        recommendSubscribesAdapter.clear();
                                        recommendSubscribesAdapter.addAll(teacherList);
                                        id_rrv_previous_live.dismissSwipeRefresh();
                                    } else {
                                        recommendSubscribesAdapter.addAll(teacherList);
                                    }
                                }
                            } else {
                                view_load_progress_pl.setVisibility(View.GONE);
                                id_rrv_previous_live.setVisibility(View.GONE);
                                id_view_blank_page.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException e) {
                            // A failed read or parse is only printed: no rows change and the
                            // refresh spinner is not dismissed here.
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow as initAnchorColumn, against the activity path, mapping each item to a
     * TeacherEvents for teacherEventsAdapter.
     */
    private void initAnchorActivity() {
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            id_rrv_previous_live.dismissSwipeRefresh();
            return;
        }

        novate.get("/api/api/live/anchor/activity/" + SharedPreferencesUtil.getMechanismId(this) + "/" + fid + "?page=" + page, parameters
                , new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  主播活动列表---onError" + e);
                        id_rrv_previous_live.dismissSwipeRefresh();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = new String(responseBody.bytes());
                            LogUtils.e("--  主播活动列表---onNext" + string);

                            JSONObject jsonObject = new JSONObject(string);
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Set before the empty check, just as in initAnchorColumn.
                            countPage = data.getInt("last_page");

                            if (!data.getString("data").equals("[]")) {
                                JSONArray jsonArray = data.optJSONArray("data");
                                List<TeacherEvents> eventsList = new ArrayList<>();

                                if (jsonArray != null && jsonArray.length() > 0) {
                                    view_load_progress_pl.setVisibility(View.GONE);
                                    id_view_blank_page.setVisibility(View.GONE);

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        TeacherEvents events = new TeacherEvents();
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        // All seven fields are read with getString, so a single
                                        // missing key ends the loop and the JSONException catch
                                        // discards this page.
                                        events.setId(jsonObject1.getString("id"));
                                        events.setTeacher_id(jsonObject1.getString("teacher_id"));
                                        events.setMechanism_id(jsonObject1.getString("mechanism_id"));
                                        events.setTitle(jsonObject1.getString("title"));
                                        events.setThumb(jsonObject1.getString("thumb"));
                                        events.setActivity_type(jsonObject1.getString("activity_type"));
                                        events.setShow_price(jsonObject1.getString("show_price"));
                                        eventsList.add(events);
                                    }

                                    if (isRefresh) {
                                        teacherEventsAdapter.clear();
                                        teacherEventsAdapter.addAll(eventsList);
                                        id_rrv_previous_live.dismissSwipeRefresh();
                                    } else {
                                        teacherEventsAdapter.addAll(eventsList);
                                    }
                                }
                            } else {
                                view_load_progress_pl.setVisibility(View.GONE);
                                id_rrv_previous_live.setVisibility(View.GONE);
                                id_view_blank_page.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same paging and blank-page rules as initAnchorColumn.
     */
    private void initAnchorLive() {
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            id_rrv_previous_live.dismissSwipeRefresh();
            return;
        }

        // For mechanism id M, fid F and page 1 the path is "/api/api/live/anchor/live/M/F?page=1".
        novate.get("/api/api/live/anchor/live/" + SharedPreferencesUtil.getMechanismId(this) + "/" + fid + "?page=" + page, parameters
                , new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  往期直播列表---onError" + e);
                        id_rrv_previous_live.dismissSwipeRefresh();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = new String(responseBody.bytes());
                            LogUtils.e("--  往期直播列表---onNext" + string);

                            JSONObject jsonObject = new JSONObject(string);
                            JSONObject data = jsonObject.getJSONObject("data");
                            countPage = data.getInt("last_page");

                            if (!data.getString("data").equals("[]")) {
                                JSONArray jsonArray = data.optJSONArray("data");
                                // anchorList holds only this response's page; item clicks index
                                // the adapter's list, which holds every page shown.
                                List<AnchorListInfo> anchorList = new ArrayList<>();

                                if (jsonArray != null && jsonArray.length() > 0) {
                                    view_load_progress_pl.setVisibility(View.GONE);
                                    id_view_blank_page.setVisibility(View.GONE);

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        AnchorListInfo anchorInfo = new AnchorListInfo();
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        anchorInfo.setId(jsonObject1.getString("id"));
                                        anchorInfo.setChannel_name(jsonObject1.getString("channel_name"));
                                        anchorInfo.setTitle(jsonObject1.getString("title"));
                                        anchorInfo.setCover(jsonObject1.getString("cover"));
                                        anchorInfo.setStart_time(jsonObject1.getString("start_time"));
                                        // status and anchor_status are read as ints. anchor_status
                                        // is the value an item click later passes to
                                        // initAnchorStatus.
                                        anchorInfo.setStatus(jsonObject1.getInt("status"));
                                        anchorInfo.setAnchor_status(jsonObject1.getInt("anchor_status"));
                                        anchorInfo.setLike(jsonObject1.getString("like"));
                                        anchorInfo.setSwitch_number(jsonObject1.getString("switch_number"));
                                        // The viewer count comes from the "viewers" key but is
                                        // stored with setReal_number.
                                        anchorInfo.setReal_number(jsonObject1.getString("viewers"));
                                        anchorList.add(anchorInfo);
                                    }

                                    if (isRefresh) {
                                        // A refresh replaces the adapter's list, so positions
                                        // captured by earlier clicks may now point at different
                                        // rows.
                                        anchorPreviousMoreAdapter.clear();
                                        anchorPreviousMoreAdapter.addAll(anchorList);
                                        id_rrv_previous_live.dismissSwipeRefresh();
                                    } else {
                                        anchorPreviousMoreAdapter.addAll(anchorList);
                                    }
                                }
                            } else {
                                view_load_progress_pl.setVisibility(View.GONE);
                                id_rrv_previous_live.setVisibility(View.GONE);
                                id_view_blank_page.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Flips the given anchor_status, so 0 sends "1" and any other value sends "0". On code 200 it
     * mirrors the new value into the adapter's row and redraws.
     */
    private void initAnchorStatus(String id, int status, int position) {
        if (status == 0) {
            parameters.put("status", "1");
        } else {
            parameters.put("status", "0");
        }
        // The live id goes into the same shared map that the list requests also send.
        parameters.put("live_id", id);

        // The post sends every entry in the shared parameters map, not only the two just written.
        novate.post("/api/api/live/anchor/status", parameters
                , new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // A failed post is only logged: no toast appears and the row keeps its old
                        // status.
                        LogUtils.e("--  修改直播状态---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = new String(responseBody.bytes());
                            LogUtils.e("--  修改直播状态---onNext" + string);

                            JSONObject jsonObject = new JSONObject(string);
                            // A body without an integer "code" throws JSONException and is only
                            // printed.
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                ToastUtil.showCustomToast(AnchorHomeMoreActivity.this, "修改成功", getResources().getColor(R.color.toast_color_correct));
                                if (status == 0) {
                                    // The position was captured at click time and indexes the
                                    // adapter's list. If the list was reloaded meanwhile, this may
                                    // update another row or go out of bounds.
                                    anchorPreviousMoreAdapter.getData().get(position).setAnchor_status(1);
                                    anchorPreviousMoreAdapter.notifyDataSetChanged();
                                } else {
                                    anchorPreviousMoreAdapter.getData().get(position).setAnchor_status(0);
                                    anchorPreviousMoreAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Any code other than 200 leaves the row's status as it was.
                                ToastUtil.showCustomToast(AnchorHomeMoreActivity.this, "修改失败", getResources().getColor(R.color.toast_color_correct));
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Fills intent, type and fid from the launching Intent and puts the "title" extra into the
     * header TextView.
     */
    private void initIntent() {
        intent = getIntent();
        String title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        fid = intent.getStringExtra("fid");
        id_tv_title_anchor.setText(title);
    }

    @OnClick(R.id.ib_back_ac)
    public void initOnBack() {
        // Delegates to onBackPressed, so the button acts the same as the system back action.
        onBackPressed();
    }
}
