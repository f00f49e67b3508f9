/*
 * Shows a paged, pull-to-refresh list of live videos in a dialog, laid out as a bottom sheet in
 * portrait and as a square panel in landscape. builder() inflates the layout, sets up the list
 * through initConfigure and sizes the window. initConfigure wires refresh, load-more and
 * first-load actions; each sets page and isRefresh before calling initHttpData, and the response
 * callback reads isRefresh to decide whether to replace or append the rows. The first page is
 * requested automatically through a post on the list view. builder() must run before show() and
 * the setters, which use the dialog it creates.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.bean.LiveVideo;
import com.galvotia.view.personal.adapter.LivePlayVideoAdapter;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivePlayVideoDialog {

    private Context mContext;

    private Dialog dialog;

    private RefreshRecyclerView id_rrv_video_list_pv;
    private LivePlayVideoAdapter mAdapter;
    private TextView id_tv_hint_pv;

    /**
     * mData holds only the rows parsed from the latest response; the adapter keeps the full list
     * shown on screen.
     */
    private List<LiveVideo> mData;
    /**
     * page is the page to request, limit is the page size sent to the server, countPage is
     * last_page from the latest response, and isRefresh says whether the next response replaces
     * the rows or is appended to them.
     */
    private int page = 1;
    private int limit = 20;
    private int countPage;
    private boolean isRefresh;
    //屏幕样式:（0:竖屏;1:横屏）
    public int mScreenStyle;
    private String mPlayId;
    private String mToken;

    /**
     * A screenStyle of 1 selects the landscape layout; any other value gets the portrait layout.
     */
    public LivePlayVideoDialog(Context context, int screenStyle, String playId, String token) {
        this.mContext = context;
        this.mScreenStyle = screenStyle;
        this.mPlayId = playId;
        this.mToken = token;
    }

    public LivePlayVideoDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_play_video_dialog, null);
        // 获取自定义Dialog布局中的控件
        ImageView id_iv_close_pv = view.findViewById(R.id.id_iv_close_pv);
        id_rrv_video_list_pv = view.findViewById(R.id.id_rrv_video_list_pv);
        id_tv_hint_pv = view.findViewById(R.id.id_tv_hint_pv);

        dialog = new Dialog(mContext, R.style.LiveDialogStyle);
        //将布局设置给Dialog
        dialog.setContentView(view);
        // A back press does not close the dialog; the close icon dismisses it.
        dialog.setCancelable(false);

        id_iv_close_pv.setOnClickListener(v -> dialog.dismiss());

        //初始化配置
        initConfigure();

        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            //设置Dialog从窗体底部弹出
            Display windowManager = dialogWindow.getWindowManager().getDefaultDisplay();

            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // In landscape the window is a square whose side is the display height, pinned to the
            // bottom-right corner; e.g. a display 1080 pixels high gives a 1080 by 1080 window. In
            // portrait it takes the full display width at the bottom.
            if (mScreenStyle == 1) {
                //横屏隐藏底部按钮和状态栏
                dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // Each time system UI visibility changes, the immersive flags are applied again so
                // the bars stay hidden in landscape.
                dialogWindow.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                    int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                });
                lp.width = windowManager.getHeight();
                lp.height = windowManager.getHeight();
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;//右下角
            } else {
                lp.width = windowManager.getWidth();
                lp.gravity = Gravity.BOTTOM;//底部
            }


            //将属性设置给窗体
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    /**
     * This must run after id_rrv_video_list_pv is found in builder(), because it configures that
     * view. The adapter is given the screen style, the play id and this dialog.
     */
    private void initConfigure() {
        // 创建适配器
        mAdapter = new LivePlayVideoAdapter(mContext, mScreenStyle, mPlayId, this);

        //设置刷新样式颜色
        id_rrv_video_list_pv.setSwipeRefreshColors(
                0xFFFF7A2E,
                0xFFFF7A2E,
                0xFFFF7A2E);

        // 创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // 设置布局管理器
        id_rrv_video_list_pv.setLayoutManager(layoutManager);
        id_rrv_video_list_pv.setAdapter(mAdapter);

        // 刷新
        id_rrv_video_list_pv.setRefreshAction(() -> {
            // A refresh starts again from page 1 and marks the response as a replacement for the
            // current rows.
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        // 加载
        id_rrv_video_list_pv.setLoadMoreAction(() -> {
            // More is loaded only while the last known page count is greater than the current
            // page; otherwise the list shows its no-more state. The next page is worked out from
            // the number of rows shown: with 40 rows and a limit of 20, page becomes 40 / 20 + 1 =
            // 3.
            if (countPage > page) {
                if (mAdapter != null) {
                    page = mAdapter.getItemCount() / limit + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_video_list_pv.showNoMore();
            }
        });

        // 首次加载
        id_rrv_video_list_pv.post(() -> {
            // This is posted to the list view, so the first load runs from the UI message queue
            // after builder() returns; it shows the refresh spinner and requests page 1 as a
            // refresh.
            id_rrv_video_list_pv.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initHttpData() {//获取数据

        initListVideoList();

    }

    /**
     * 加载视频列表
     */
    private void initListVideoList() {
        //是否有网络
        if (!NetStatusUtil.getStatus(mContext)) {
            //暂无网络
            id_rrv_video_list_pv.dismissSwipeRefresh();
            // When offline, the spinner stops and a hint is shown instead of sending a request;
            // the rows already in the list stay.
            id_tv_hint_pv.setText("暂无网络");
            id_tv_hint_pv.setVisibility(View.VISIBLE);
            return;
        }

        HashMap map = new HashMap<>();

        Novate mNovate = new Novate.Builder(mContext)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(false)
                .build();
        // The request sends no login check; the mechanism id from preferences, page and limit all
        // go in the query string.
        mNovate.get("/api/api/goods_live_info/goods_live_video?limit=" + limit + "&mechanism_id="
                + SharedPreferencesUtil.getMechanismId(mContext) + "&page=" + page, map, new BaseSubscriber<ResponseBody>(mContext) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError－－－");
                // A 404 means there is no data, so the list is emptied and marked as finished. Any
                // other error only stops the spinner and leaves the earlier rows in place.
                if (e.getCode() == 404) {
                    //暂无数据
                    mAdapter.clear();
                    id_rrv_video_list_pv.noMore();
                    id_rrv_video_list_pv.dismissSwipeRefresh();
                    id_tv_hint_pv.setText("暂无数据");
                    id_tv_hint_pv.setVisibility(View.VISIBLE);

                } else {
                    id_rrv_video_list_pv.dismissSwipeRefresh();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", " 直播视频－－－" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    //获取分页数据
                    JSONObject data = jsonObject.getJSONObject("data");
                    //数据总页数
                    countPage = data.getInt("last_page");
                    mData = new ArrayList<>();
                    JSONArray dataArray = data.optJSONArray("data");
                    // A missing or empty inner array clears the list, even when the call came from
                    // load-more.
                    if (dataArray == null || dataArray.length() <= 0) {
                        mAdapter.clear();
                        id_rrv_video_list_pv.noMore();
                        id_rrv_video_list_pv.dismissSwipeRefresh();

                        //暂无内容
                        id_tv_hint_pv.setText("暂无数据");
                        id_tv_hint_pv.setVisibility(View.VISIBLE);
                    } else {
                        id_tv_hint_pv.setVisibility(View.GONE);
                        id_rrv_video_list_pv.setVisibility(View.VISIBLE);
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject object = dataArray.getJSONObject(i);
                            //直播背景视频
                            LiveVideo liveVideo = new LiveVideo();
                            liveVideo.setId(object.getString("id"));
                            liveVideo.setFile_url(object.getString("file_url"));
                            liveVideo.setFile_name(object.getString("file_name"));
                            liveVideo.setCover(object.getString("cover"));
                            liveVideo.setHorizontal_screen_file_url(object.getString("horizontal_screen_file_url"));
                            liveVideo.setHorizontal_screen_cover(object.getString("horizontal_screen_cover"));
                            mData.add(liveVideo);
                        }
                        // A refresh replaces the rows and stops the spinner; load-more appends the
                        // new rows after the existing ones.
                        if (isRefresh) {//刷新
                            mAdapter.clear();
                            mAdapter.addAll(mData);

                            id_rrv_video_list_pv.dismissSwipeRefresh();
                        } else {//加载更多
                            mAdapter.addAll(mData);
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public LivePlayVideoDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LivePlayVideoDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

}
