/*
 * Shows the anchor's product list for a live room in a dialog: a bottom sheet in portrait, or a
 * square panel at the bottom right in landscape. builder() inflates the layout, starts loading the
 * list, and then creates the Dialog with a style chosen by is_live. The refresh link repeats the
 * same load. Each load shows the spinner and fetches the room's products with a GET, then either
 * fills the RecyclerView with a new adapter or falls back to the no-data text. Tapping a product
 * passes it to LiveActivity for sending and closes the dialog.
 */
package com.galvotia.util.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.agora.activities.LiveActivity;
import com.galvotia.view.find.adapter.LiveGrantCommodityAdapter;
import com.galvotia.view.personal.bean.LiveProducts;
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
 * 主播发送商品列表弹窗
 */
public class LiveGrantCommodityDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog dialog;
    private RecyclerView id_rv_grant_commodity_gc;
    private TextView id_tv_no_data_gc;//无数据
    private SpinKitView id_skv_loading_gc;//数据加载中
    /**
     * Replaced with a new instance on every non-empty load; initListener must then run again so
     * the new adapter has a click handler.
     */
    private LiveGrantCommodityAdapter mAdapter;
    /**
     * Compared only against Configuration.ORIENTATION_LANDSCAPE; any other value gets the portrait
     * layout.
     */
    private int mLiveOrientation;//直播间方向
    /**
     * Sent as goods_live_id in the query string of each load.
     */
    private String mLiveId;//直播间id
    /**
     * Only 0 and 1 create a Dialog in builder(); the window setup and every dialog method need one
     * of them.
     */
    private int mIsLive;// 是否正在直播

    public LiveGrantCommodityDialog(Context context, int liveOrientation, String liveId, int is_live) {
        mContext = context;
        mLiveOrientation = liveOrientation;
        mLiveId = liveId;
        mIsLive = is_live;
    }

    /**
     * 构建dialog
     */
    @SuppressLint("InflateParams")
    public LiveGrantCommodityDialog builder() {

        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_grant_commodity_dialog, null);

        TextView id_tv_refresh_gc = view.findViewById(R.id.id_tv_refresh_gc);
        ImageView id_iv_close_gc = view.findViewById(R.id.id_iv_close_gc);
        id_rv_grant_commodity_gc = view.findViewById(R.id.id_rv_grant_commodity_gc);
        id_tv_no_data_gc = view.findViewById(R.id.id_tv_no_data_gc);
        id_skv_loading_gc = view.findViewById(R.id.id_skv_loading_gc);

        id_tv_refresh_gc.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//文本下划线

        id_tv_refresh_gc.setOnClickListener(this);
        id_iv_close_gc.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        id_rv_grant_commodity_gc.setLayoutManager(layoutManager);

        // The load starts before the Dialog is created; its callbacks touch only the views found
        // above, and they touch the dialog itself only when a product is tapped.
        initLiveProductsAnchor();

        // Only the style differs between 0 and 1; both branches also turn off cancelling by back
        // press.
        if (mIsLive == 0) {
            // 定义Dialog布局和参数
            dialog = new Dialog(mContext, R.style.LiveDialogStyle);
            dialog.setContentView(view);
            dialog.setCancelable(false);
        }

        if (mIsLive == 1) {
            // 定义Dialog布局和参数
            dialog = new Dialog(mContext, R.style.LiveDialogStyle1);
            dialog.setContentView(view);
            dialog.setCancelable(false);
        }

        Window window = dialog.getWindow();
        if (null != window) {
            Display d = window.getWindowManager().getDefaultDisplay();

            WindowManager.LayoutParams layoutParams = window.getAttributes();

            // In landscape the navigation bar is hidden, and the listener below hides it again
            // with sticky immersive flags whenever the system shows it.
            if (mLiveOrientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏

                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//隐藏导航栏

                //导航栏重新显示时，再以 SYSTEM_UI_FLAG_IMMERSIVE_STICKY 等标志隐藏
                View decorView = window.getDecorView();
                decorView.setOnSystemUiVisibilityChangeListener(visibility -> {

                    // 如果隐藏了导航栏，就再隐藏一次
                    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    // Applies the full immersive set, including fullscreen and stable layout,
                    // rather than only the single hide flag set above.
                    dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                });

                // A square panel sized by the display height: on a 2340 by 1080 landscape display
                // it is 1080 by 1080, pinned to the bottom right.
                layoutParams.width = d.getHeight();
                layoutParams.height = d.getHeight();
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;

            } else {
                // Portrait gives full width at the bottom; the height comes from the style and
                // layout.
                layoutParams.width = d.getWidth();
                layoutParams.gravity = Gravity.BOTTOM;
            }

            window.setAttributes(layoutParams);
        }

        return this;
    }

    @Override
    public void onClick(View view) {

        // Refresh reloads from the server and replaces the adapter; close only dismisses.
        switch (view.getId()) {
            case R.id.id_tv_refresh_gc:
                initLiveProductsAnchor();
                break;
            case R.id.id_iv_close_gc:

                dialog.dismiss();
                break;
        }
    }

    /**
     * 直播间商品列表
     */
    private void initLiveProductsAnchor() {

        // The parameter map stays empty; the room and mechanism ids travel in the URL query
        // instead.
        Map<String, Object> map = new HashMap<>();
        String token = SharedPreferencesUtil.getToken(mContext, true);

        // With no stored token nothing is requested, so the views keep their current state.
        if (!TextUtils.isEmpty(token)) {

            Novate novate = new Novate.Builder(mContext)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // Loading state: the spinner is shown, and the list and no-data text are hidden until
            // the response arrives.
            id_skv_loading_gc.setVisibility(View.VISIBLE);
            id_tv_no_data_gc.setVisibility(View.GONE);
            id_rv_grant_commodity_gc.setVisibility(View.GONE);

            // mechanism_id is read from shared preferences at call time, so each load uses the
            // current value.
            novate.get("/api/api/goods_live_info/get_products?goods_live_id=" + mLiveId + "&mechanism_id=" + SharedPreferencesUtil.getMechanismId(mContext), map, new BaseSubscriber<ResponseBody>(mContext) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "--  主播商品列表---onError" + e.getCode());

                    // A failed request shows the no-data text rather than leaving the spinner up.
                    showNoData();
                }

                @Override
                public void onNext(ResponseBody requestBody) {

                    String value = null;
                    try {
                        value = new String(requestBody.bytes());
                        LogUtils.e("--  主播商品列表---onNext" + value);
                        //解析 json
                        JSONObject jsonObject = new JSONObject(value);
                        int code = jsonObject.getInt("code");

                        // A code other than 200 shows the no-data text instead of the list.
                        if (code == 200) {//正常 JSON 数据请求成功
                            JSONArray data = jsonObject.getJSONArray("data");
                            List<LiveProducts> liveProductsList = new ArrayList<>();

                            // An empty array takes the same no-data path as a non-200 code.
                            if (data.length() > 0) {
                                if (id_tv_no_data_gc != null) {
                                    id_tv_no_data_gc.setVisibility(View.GONE);
                                    id_skv_loading_gc.setVisibility(View.GONE);
                                    id_rv_grant_commodity_gc.setVisibility(View.VISIBLE);
                                }

                                // A missing field makes getString or getInt throw, and the catch
                                // below only prints the trace, so the list stays visible with
                                // whatever adapter it had before.
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject info = data.getJSONObject(i);

                                    LiveProducts liveProducts = new LiveProducts();
                                    int type = info.getInt("type");

                                    liveProducts.setId(info.getString("id"));//id
                                    liveProducts.setType(type);//type
                                    liveProducts.setTitle(info.getString("title"));//title
                                    liveProducts.setThumb(info.getString("thumb"));//thumb
                                    liveProducts.setPrice(info.getString("price"));//price
                                    // task_type is read only for type 7; every other type stores
                                    // 0, so their entries need not carry the field.
                                    if (type == 7) {
                                        liveProducts.setTask_type(info.getInt("task_type"));//任务类型
                                    } else {
                                        liveProducts.setTask_type(0);
                                    }

                                    liveProductsList.add(liveProducts);
                                }

                                // Each load builds a fresh adapter over the new list and attaches
                                // it, replacing the previous one.
                                mAdapter = new LiveGrantCommodityAdapter(mContext, liveProductsList);
                                mAdapter.notifyDataSetChanged();
                                id_rv_grant_commodity_gc.setAdapter(mAdapter);

                                // Must follow the adapter creation, since the click handler is set
                                // on the new instance.
                                initListener();

                            } else {
                                showNoData();
                            }
                        } else {
                            showNoData();
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The empty state: the no-data text instead of the list and the spinner.
     */
    private void showNoData() {
        // The null check on the text view stands for all three views, which builder() finds
        // together.
        if (id_tv_no_data_gc != null) {
            id_tv_no_data_gc.setVisibility(View.VISIBLE);
            id_rv_grant_commodity_gc.setVisibility(View.GONE);
            id_skv_loading_gc.setVisibility(View.GONE);
        }
    }

    private void initListener() {

        // The tapped product goes to LiveActivity for sending and the dialog closes; from any
        // other context the tap does nothing.
        mAdapter.setOnItemClickListener((liveProducts, position) -> {

            if (mContext instanceof LiveActivity) {
                ((LiveActivity) mContext).initAnchorSendCommodity(liveProducts);
                dialog.dismiss();
            }
        });
    }

    /**
     * These are chainable setters; builder() has already made the dialog not cancelable, and
     * setCancelable(true) can undo that.
     */
    public LiveGrantCommodityDialog setCancelable(boolean cancelable) {

        dialog.setCancelable(cancelable);
        return this;
    }

    public LiveGrantCommodityDialog setCanceledOnTouchOutside(boolean cancel) {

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
