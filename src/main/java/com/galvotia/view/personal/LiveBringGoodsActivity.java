/*
 * Shows the anchor's live-selling sessions in a paged pull-to-refresh list, with a header that
 * opens the music library and the anchor-assistant screens. initView registers for EventBus and
 * inflates the header, and initConfigure wires the adapter and starts the first load. Each load
 * fires a real-name check and the list request, which share page, isRefresh and countPage with the
 * refresh and load-more callbacks. Going live runs checkPermission, then
 * onRequestPermissionsResult when needed, then gotoLiveActivity, which uses the stored real-name
 * flag to pick a screen. Deleting, sharing and the refresh event act on the same adapter.
 */
package com.galvotia.view.personal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.XlzApplication;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.RefreshLiveListEvent;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.SlideRefreshRecyclerView;
import com.galvotia.view.personal.adapter.LiveBringGoodsAdapter;
import com.galvotia.view.personal.bean.LiveBringGoods;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 直播带货
 */
public class LiveBringGoodsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_rrl_live_bring_goods_lbg)
    SlideRefreshRecyclerView id_rrl_live_bring_goods_lbg;//直播带货列表
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;//空页面
    @BindView(R.id.id_fl_ppt_download_speed)
    FrameLayout id_fl_ppt_download_speed;//PPT下载进度
    @BindView(R.id.id_tv_download_ppt_speed_progress)
    TextView id_tv_download_ppt_speed_progress;//PPT下载的百分比
    /**
     * Inflated once in initView and handed to the adapter as the list header; its two frames send
     * their clicks to onClick.
     */
    private View mLiveBringTopView;
    private LiveBringGoodsAdapter mAdapter;
    private List<LiveBringGoods> mData;
    /**
     * page is the 1-based page last requested and limit is the number of rows per request.
     * countPage holds last_page from the latest response and stays 0 until one parses, so
     * load-more before then only shows "no more".
     */
    private int page = 1, limit = 20, countPage;
    /**
     * True makes the next successful response replace the adapter rows and dismiss the refresh
     * indicator; false makes it append them.
     */
    private boolean isRefresh;
    /**
     * Stored by checkPermission so the id outlives the permission dialog and can be read in
     * gotoLiveActivity.
     */
    private String live_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_bring_goods;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @OnClick(R.id.id_ib_back)
    public void initBack() {
        // 返回
        onBackPressed();
    }

    @Override
    public void initView() {
        // Needed for initRefreshLiveListEvent to receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        AppUtils.getAuthMember(LiveBringGoodsActivity.this, "share_url");
        mLiveBringTopView = LayoutInflater.from(this).inflate(R.layout.item_live_bring_goods_top, null);
        FrameLayout id_fl_live_music_library = mLiveBringTopView.findViewById(R.id.id_fl_live_music_library);//直播音乐库
        FrameLayout id_fl_live_anchor_assistant = mLiveBringTopView.findViewById(R.id.id_fl_live_anchor_assistant);//直播主播助手

        // Both frames share this activity as their listener, so onClick tells them apart by view
        // id.
        id_fl_live_music_library.setOnClickListener(this);
        id_fl_live_anchor_assistant.setOnClickListener(this);

        // Must run after the header is inflated, because initConfigure passes mLiveBringTopView to
        // the adapter.
        initConfigure();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_fl_live_music_library: // 直播音乐库
                startActivity(new Intent(LiveBringGoodsActivity.this, LiveLocalMusicLibraryActivity.class));
                break;

            case R.id.id_fl_live_anchor_assistant: // 直播主播助手
                startActivity(new Intent(LiveBringGoodsActivity.this, AnchorAssistantExplainActivity.class));
                break;

            default:
                break;
        }
    }

    private void initConfigure() {
        mAdapter = new LiveBringGoodsAdapter(this);
        mAdapter.setHeader(mLiveBringTopView);
        // The same colour value is passed for all three refresh-indicator colours.
        id_rrl_live_bring_goods_lbg.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrl_live_bring_goods_lbg.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_live_bring_goods_lbg.setAdapter(mAdapter);
        // 刷新列表
        id_rrl_live_bring_goods_lbg.setRefreshAction(() -> {
            // A refresh always restarts from page 1 and marks the result as a replacement for the
            // current rows.
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        // 加载更多
        id_rrl_live_bring_goods_lbg.setLoadMoreAction(() -> {
            // Example: with last_page 3, after page 1 this asks for page 2, then page 3; once page
            // is 3, 3 > 3 is false and showNoMore is called.
            if (countPage > page) {
                if (mAdapter != null) {
                    // The next page follows the page last requested, so rows removed from the
                    // list do not cause an earlier page to be fetched again.
                    page = page + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrl_live_bring_goods_lbg.showNoMore();
            }
        });
        // post runs the first load later on the main thread queue, after the list view is set up,
        // so the refresh indicator can be shown while it loads.
        id_rrl_live_bring_goods_lbg.post(() -> {
            id_rrl_live_bring_goods_lbg.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initHttpData() {
        // Both requests are asynchronous and independent, so their responses can come back in
        // either order.
        initIsCertification();
        initVideoPromotion();
    }

    private void initVideoPromotion() {
        // With no network or no token nothing is sent, and page, isRefresh and the adapter keep
        // their current state.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        String token = SharedPreferencesUtil.getToken(this, true);
        if (!TextUtils.isEmpty(token)) {
            // All paging arguments go in the query string, so the empty map adds no parameters.
            new Novate.Builder(this)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/api/api/anchor/goods_live?" +
                            "mechanism_id=" + SharedPreferencesUtil.getMechanismId(this) +
                            "&limit=" + limit +
                            "&type=anchor" +
                            "&page=" + page, map, new BaseSubscriber<ResponseBody>(this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("LIJIE", "onError－－－");
                            // Only 404 is taken to mean the anchor has no sessions: the list is
                            // cleared and the blank page shown. Any other error is only logged.
                            if (e.getCode() == 404) {
                                mAdapter.clear();
                                id_rrl_live_bring_goods_lbg.noMore();
                                id_rrl_live_bring_goods_lbg.dismissSwipeRefresh();
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String json = new String(responseBody.bytes());
                                LogUtils.e("LIJIE", " 直播列表－－－" + json);
                                // Expects an object whose "data" holds "last_page" and an inner
                                // "data" array; a missing key throws JSONException, which the
                                // catch below takes, leaving the list unchanged.
                                JSONObject dataObj = new JSONObject(json).getJSONObject("data");

                                // 总页数
                                countPage = dataObj.getInt("last_page");

                                // Holds only the rows of this response; the adapter keeps the rows
                                // that are shown.
                                mData = new ArrayList<>();
                                JSONArray goodsArray = dataObj.getJSONArray("data");
                                if (goodsArray.length() > 0) {
                                    id_utils_blank_page.setVisibility(View.GONE);
                                    id_rrl_live_bring_goods_lbg.setVisibility(View.VISIBLE);
                                    // Each field is read with getString or getInt, which throw on
                                    // a missing key; since addAll runs after the loop, one bad row
                                    // drops the whole page.
                                    for (int k = 0; k < goodsArray.length(); k++) {
                                        JSONObject liveBringGoodsObj = goodsArray.getJSONObject(k);
                                        LiveBringGoods liveBringGoods = new LiveBringGoods();
                                        liveBringGoods.setId(liveBringGoodsObj.getString("id"));//直播id
                                        liveBringGoods.setChannel_name(liveBringGoodsObj.getString("channel_name"));//直播房间号
                                        liveBringGoods.setTitle(liveBringGoodsObj.getString("title"));//直播标题
                                        liveBringGoods.setCover(liveBringGoodsObj.getString("cover"));//直播封面
                                        liveBringGoods.setStart_time(liveBringGoodsObj.getString("start_time"));//直播时间
                                        liveBringGoods.setStatus(liveBringGoodsObj.getString("status"));//直播状态
                                        liveBringGoods.setPrice(liveBringGoodsObj.getString("price"));//直播金额
                                        liveBringGoods.setCreated_at(liveBringGoodsObj.getString("created_at"));
                                        liveBringGoods.setUpdated_at(liveBringGoodsObj.getString("updated_at"));
                                        liveBringGoods.setPpt_conversion_status(liveBringGoodsObj.getInt("ppt_conversion_status"));//PPT转换状态
                                        liveBringGoods.setPpt_image_files(liveBringGoodsObj.getString("ppt_image_files"));//ppt 转换图片地址

                                        // Author details come from a nested "user" object on each
                                        // row.
                                        JSONObject user = liveBringGoodsObj.getJSONObject("user");
                                        liveBringGoods.setUser_id(user.getString("id"));//用户ID
                                        liveBringGoods.setUser_nickname(user.getString("nickname"));//昵称
                                        liveBringGoods.setUser_avatar(user.getString("avatar"));//头像

                                        liveBringGoods.setViewers(liveBringGoodsObj.getString("viewers"));//观看人数
                                        liveBringGoods.setRevenue(liveBringGoodsObj.getString("revenue"));//收益
                                        mData.add(liveBringGoods);
                                    }

                                    // A refresh swaps in this page and closes the indicator;
                                    // load-more only appends.
                                    if (isRefresh) {
                                        mAdapter.clear();
                                        mAdapter.addAll(mData);
                                        id_rrl_live_bring_goods_lbg.dismissSwipeRefresh();
                                    } else {
                                        mAdapter.addAll(mData);
                                    }
                                } else {
                                    // An empty page clears every row and shows the blank page.
                                    mAdapter.clear();
                                    id_rrl_live_bring_goods_lbg.noMore();
                                    id_rrl_live_bring_goods_lbg.dismissSwipeRefresh();
                                    id_utils_blank_page.setVisibility(View.VISIBLE);
                                }

                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Skips the request once the stored flag is 1; otherwise it asks the server and stores 1 for
     * code 200 and 0 for any other code. gotoLiveActivity later reads this flag.
     */
    public void initIsCertification() {
        if (SharedPreferencesUtil.getIsAuthentication(XlzApplication.getInstance()) == 1) {
            // 已认证
            return;
        }

        String token = SharedPreferencesUtil.getToken(this, true);
        if (!TextUtils.isEmpty(token)) {
            Map<String, Object> map = new HashMap<>();
            new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/v1/ucentor/banks/real-name", map, new BaseSubscriber<ResponseBody>(this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            // On error nothing is written, so the previously stored flag stays.
                            LogUtils.e("LIJIE", "--  获取用户认证的真实姓名---onError" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String json = new String(responseBody.bytes());
                                LogUtils.e("--  获取用户认证的真实姓名---onNext" + json);
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code"); // 200:已认证
                                if (code == 200) {
                                    SharedPreferencesUtil.setIsAuthentication(LiveBringGoodsActivity.this, 1);
                                } else {
                                    SharedPreferencesUtil.setIsAuthentication(LiveBringGoodsActivity.this, 0);
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    private final static int PERMISSION_REQ_CODE = 0x10;
    /**
     * All three must be granted before a live session is started.
     */
    private String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Saves live_id, then goes straight on if every permission is already held; otherwise it asks,
     * and the result comes back through onRequestPermissionsResult.
     */
    public void checkPermission(String live_id) {
        this.live_id = live_id;
        boolean granted = true;
        for (String per : PERMISSIONS) {
            // One missing permission is enough to ask for the whole set.
            if (!permissionGranted(per)) {
                granted = false;
                break;
            }
        }

        if (granted) {
            resetLayoutAndForward();
        } else {
            requestPermissions();
        }
    }

    private boolean permissionGranted(String permission) {
        int checkSelfPermission = ContextCompat.checkSelfPermission(LiveBringGoodsActivity.this, permission);
        return checkSelfPermission == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(LiveBringGoodsActivity.this, PERMISSIONS, PERMISSION_REQ_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored here.
        if (requestCode == PERMISSION_REQ_CODE) {
            boolean granted = grantResults.length > 0;
            // Stops at the first denial. An empty grantResults, which happens when the request is
            // cancelled, counts as not granted here.
            for (int result : grantResults) {
                granted = (result == PackageManager.PERMISSION_GRANTED);
                if (!granted)
                    break;
            }

            if (granted) {
                resetLayoutAndForward();
            } else {
                toastNeedPermissions();
            }
        }
    }

    private void resetLayoutAndForward() {
        gotoLiveActivity();
    }

    private void gotoLiveActivity() {
        // TextUtils.isEmpty covers both null and "", so nothing happens if no id was saved.
        if (TextUtils.isEmpty(live_id)) {
            return;
        }

        // A stored flag of 0 opens the real-name screen with intent_activity "live" and is_auth 0;
        // any other value starts the live session through AppUtils.initGoodLive.
        if (SharedPreferencesUtil.getIsAuthentication(this) == 0) {
            // 未认证
            Intent intent = new Intent(LiveBringGoodsActivity.this, RealAuthActivity.class);
            intent.putExtra("intent_activity", "live"); // 意图页面：live
            intent.putExtra("is_auth", 0);
            startActivity(intent);
        } else {
            AppUtils.initGoodLive(LiveBringGoodsActivity.this, live_id, 1, 1);
        }
    }

    private void toastNeedPermissions() {
        ToastUtil.showCustomToast(this, R.string.need_necessary_permissions, getResources().getColor(R.color.toast_color_error));
    }

    /**
     * Asks the server to delete the session and removes the row at position from the adapter only
     * after the reply carries code 200.
     */
    public void initDelLive(String live_id, int position) {
        // 主播删除我的直播
        Map<String, Object> map = new HashMap<>();
        String token = SharedPreferencesUtil.getToken(this, true);
        if (!TextUtils.isEmpty(token)) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            LogUtils.e("LIJIE", "live_id" + live_id);
            // Sent as an HTTP DELETE whose path ends with live_id; the map adds no parameters.
            novate.delete("/api/api/goods_live/" + live_id, map, new MyBaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "--  主播删除我的直播---onError" + e.getCode());
                    // 403 and 404 are shown to the user as toasts; other error codes are only
                    // logged.
                    switch (e.getCode()) {
                        case 403:
                            ToastUtil.showCustomToast(LiveBringGoodsActivity.this, "已产生订单数据，不能删除", getResources().getColor(R.color.toast_color_error));
                            break;

                        case 404:
                            ToastUtil.showCustomToast(LiveBringGoodsActivity.this, "未找到该直播", getResources().getColor(R.color.toast_color_error));
                            break;

                        default:
                            break;
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String json = new String(responseBody.bytes());
                        LogUtils.e("--  主播删除我的直播---onNext" + json);
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        // A reply with any other code leaves the list untouched and shows no
                        // message.
                        if (code == 200) {
                            mAdapter.remove(position);
                            ToastUtil.showCustomToast(LiveBringGoodsActivity.this, "删除成功", getResources().getColor(R.color.toast_color_correct));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds one share link and uses it for both the share card and the text share. Example:
     * mechanism name "A" and title "B" give the text "#A#B" followed by the link. The link's path
     * carries room_id and share_user.
     */
    public void initShareLive(String live_id, String live_title, String image_url) {
        String mechanisms_id = "&share_user=" + SharedPreferencesUtil.getUserId(LiveBringGoodsActivity.this) + "&group_id=";
        String f_str = AppUtils.getShareHomePage(LiveBringGoodsActivity.this, "live/index?room_id=" + live_id + mechanisms_id, "&share_id=");
        StringBuilder sb = new StringBuilder();
        sb.append("#").append(SharedPreferencesUtil.getMechanismsName(LiveBringGoodsActivity.this))
                .append("#").append(live_title).append(f_str);
        String share_str = sb.toString();
        // The card shows "[直播]" plus the title, the cover image and the mechanism introduction.
        UMWeb web = new UMWeb(f_str);
        web.setTitle("[直播]" + live_title);
        web.setThumb(new UMImage(LiveBringGoodsActivity.this, image_url));
        web.setDescription(SharedPreferencesUtil.getMechanismsIntroduction(LiveBringGoodsActivity.this));
        new ShareDialog(LiveBringGoodsActivity.this, LiveBringGoodsActivity.this, "default", web, share_str, image_url).builder().show();
    }

    /**
     * Delivered on the main thread because it updates the list views; it reloads page 1 the same
     * way a pull-to-refresh does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initRefreshLiveListEvent(RefreshLiveListEvent event) {
        LogUtils.e("LIJIE", "刷新直播列表" + event.getMessage());
        id_rrl_live_bring_goods_lbg.showSwipeRefresh();
        isRefresh = true;
        page = 1;
        initHttpData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share library, which needs it to finish the share flows it
        // started from this activity.
        UMShareAPI.get(LiveBringGoodsActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share library for this activity and ends the EventBus registration made in
        // initView.
        UMShareAPI.get(LiveBringGoodsActivity.this).release();
        EventBus.getDefault().unregister(this);
    }
}
