/*
 * Shows a dialog that lists the coupons of one live room so that the anchor, or the assistant
 * page, can pick one to hand out. builder() inflates the layout, wires the refresh and close
 * buttons, starts the first load and sizes the window for the orientation. It must run before
 * setCancelable, setCanceledOnTouchOutside or show, because those use the Dialog it creates.
 * initLiveCouponAnchor fetches the list over HTTP and moves the views between three states:
 * loading, empty and list. A tapped coupon goes to the hosting LiveActivity or
 * LiveAnchorAssistantActivity, and the dialog then closes.
 */
package com.galvotia.util.view;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.agora.activities.LiveActivity;
import com.galvotia.view.personal.LiveAnchorAssistantActivity;
import com.galvotia.view.personal.adapter.LiveGrantCouponAdapter;
import com.galvotia.view.personal.bean.LiveGrantCoupon;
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
 * 主播（或助手）发放优惠券列表弹窗：点击某张券的“发放”交给所在页面推送给观众。
 */
public class LiveGrantCouponDialog implements View.OnClickListener {

    private final Context mContext;
    /**
     * Created in builder(); the close button, setCancelable, setCanceledOnTouchOutside and show
     * all dereference it, so builder() has to come first.
     */
    private Dialog dialog;
    private RecyclerView id_rv_grant_coupon_lgcd;
    private TextView id_tv_no_data_lgcd;//无数据
    private ProgressBar id_pb_loading_lgcd;//数据加载中
    /**
     * Compared with Configuration.ORIENTATION_LANDSCAPE in builder(); any other value gets the
     * bottom-sheet portrait layout.
     */
    private final int mLiveOrientation;//直播间方向
    private final String mLiveId;//直播间id
    /**
     * Also picks the dialog style in builder(): 1 selects LiveDialogStyle1, and any other value
     * selects LiveDialogStyle.
     */
    private final int mIsLive;// 0：直播间  1：助手页（半透明窗口）

    public LiveGrantCouponDialog(Context context, int liveOrientation, String liveId, int isLive) {
        this.mContext = context;
        this.mLiveOrientation = liveOrientation;
        this.mLiveId = liveId;
        this.mIsLive = isLive;
    }

    public LiveGrantCouponDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_grant_coupon_dialog, null);
        TextView id_tv_refresh_lgcd = view.findViewById(R.id.id_tv_refresh_lgcd);
        ImageView id_iv_close_lgcd = view.findViewById(R.id.id_iv_close_lgcd);
        id_rv_grant_coupon_lgcd = view.findViewById(R.id.id_rv_grant_coupon_lgcd);
        id_tv_no_data_lgcd = view.findViewById(R.id.id_tv_no_data_lgcd);
        id_pb_loading_lgcd = view.findViewById(R.id.id_pb_loading_lgcd);

        id_tv_refresh_lgcd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//文本下划线
        id_tv_refresh_lgcd.setOnClickListener(this);
        id_iv_close_lgcd.setOnClickListener(this);

        // A plain vertical list; the adapter is attached only after a successful load.
        id_rv_grant_coupon_lgcd.setLayoutManager(new LinearLayoutManager(mContext));

        // 加载优惠券列表
        initLiveCouponAnchor();

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, mIsLive == 1 ? R.style.LiveDialogStyle1 : R.style.LiveDialogStyle);
        dialog.setContentView(view);
        // Back key and outside taps do not close it by default, so only the close icon or a
        // granted coupon dismisses it unless setCancelable is called later.
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Landscape uses a square whose side is the display height, e.g. on a 2340x1080
            // display the window is 1080x1080, pinned to the bottom-right corner.
            if (mLiveOrientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                // 横屏时为右下角的正方形，边长为屏幕高度，并保持沉浸式
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // Whenever the system bars change visibility, the immersive sticky fullscreen
                // flags are applied again so the bars hide once more while the dialog is up.
                window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility ->
                        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
                layoutParams.width = d.getHeight();
                layoutParams.height = d.getHeight();
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            } else {
                // 竖屏时从底部弹出，宽为屏宽
                layoutParams.width = d.getWidth();
                // Height keeps the style's value; only the width is forced to the full screen
                // width.
                layoutParams.gravity = Gravity.BOTTOM;
            }
            // The edited attributes take effect only once they are written back to the window.
            window.setAttributes(layoutParams);
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        // Only the refresh label and the close icon register this listener, in builder().
        int id = view.getId();
        if (id == R.id.id_tv_refresh_lgcd) {
            // Refresh runs the whole request again, which first puts the views back into the
            // loading state.
            initLiveCouponAnchor();
        } else if (id == R.id.id_iv_close_lgcd) {
            dialog.dismiss();
        }
    }

    /**
     * 主播的直播间优惠券列表
     */
    private void initLiveCouponAnchor() {
        // Empty map, so the request carries no extra query parameters.
        Map<String, Object> map = new HashMap<>();
        // With no stored token nothing is requested and the views keep whatever state they already
        // had.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            return;
        }
        // A new client is built for every call with caching off, so each refresh goes to the
        // server.
        Novate novate = new Novate.Builder(mContext)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(false)
                .build();

        // 加载中
        id_pb_loading_lgcd.setVisibility(View.VISIBLE);
        // Loading state: spinner only, with the empty text and the list hidden until a callback
        // decides.
        id_tv_no_data_lgcd.setVisibility(View.GONE);
        id_rv_grant_coupon_lgcd.setVisibility(View.GONE);

        // The live id is the last path segment; the body is read as an object with code and a data
        // array.
        novate.get("/api/api/goods_live_info/coupon/anchor/" + mLiveId, map, new BaseSubscriber<ResponseBody>(mContext) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Any transport or server error ends in the empty state.
                LogUtils.e("LIJIE", "--  主播优惠券列表---onError" + e.getCode());
                showNoData();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // new String(bytes) decodes with the platform default charset.
                    String value = new String(responseBody.bytes());
                    LogUtils.e("--  主播优惠券列表---onNext" + value);
                    JSONObject jsonObject = new JSONObject(value);
                    // A code other than 200 in the body counts as no data, even when the HTTP call
                    // itself succeeded.
                    if (jsonObject.getInt("code") != 200) {
                        showNoData();
                        return;
                    }
                    // getJSONArray throws when data is missing or not an array, which lands in the
                    // catch below.
                    JSONArray data = jsonObject.getJSONArray("data");
                    if (data.length() == 0) {
                        showNoData();
                        return;
                    }
                    List<LiveGrantCoupon> couponList = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject o = data.getJSONObject(i);
                        LiveGrantCoupon coupon = new LiveGrantCoupon();
                        // id, price and type use getString, so a missing one throws and drops the
                        // whole list; the other text fields fall back to an empty string through
                        // optString, and sort falls back to 1.
                        coupon.setId(o.getString("id"));
                        coupon.setName(o.optString("name"));
                        coupon.setPrice(o.getString("price"));
                        coupon.setRemaining_num(o.optString("remaining_num"));
                        coupon.setType(o.getString("type"));
                        coupon.setFull_price(o.optString("full_price"));
                        coupon.setStart_time(o.optString("start_time"));
                        coupon.setEnd_time(o.optString("end_time"));
                        coupon.setForeign_id(o.optString("foreign_id"));
                        coupon.setProduct_type(o.optString("product_type"));
                        coupon.setSort(o.optInt("sort", 1));
                        coupon.setProduct_name(o.optString("product_name"));
                        coupon.setValid_period_type(o.optString("valid_period_type"));
                        coupon.setValid_period(o.optString("valid_period"));
                        couponList.add(coupon);
                    }
                    // List state is shown only after every item has parsed.
                    id_pb_loading_lgcd.setVisibility(View.GONE);
                    id_tv_no_data_lgcd.setVisibility(View.GONE);
                    id_rv_grant_coupon_lgcd.setVisibility(View.VISIBLE);

                    // A fresh adapter replaces the previous one on each load, so a refresh never
                    // appends to old items.
                    LiveGrantCouponAdapter adapter = new LiveGrantCouponAdapter(mContext, couponList);
                    // 发放：交给所在页面推送
                    adapter.setOnItemClickListener((itemView, coupon, position) -> {
                        // Only these two hosts can send the coupon; with any other Context the tap
                        // does nothing and the dialog stays open.
                        if (mContext instanceof LiveActivity) {
                            ((LiveActivity) mContext).initAnchorSendCoupon(coupon);
                            dialog.dismiss();
                        }
                        if (mContext instanceof LiveAnchorAssistantActivity) {
                            ((LiveAnchorAssistantActivity) mContext).initAnchorSendCoupon(coupon);
                            dialog.dismiss();
                        }
                    });
                    id_rv_grant_coupon_lgcd.setAdapter(adapter);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 显示“暂无优惠券”
    private void showNoData() {
        // Shared by onError, a code other than 200 and an empty array.
        id_pb_loading_lgcd.setVisibility(View.GONE);
        id_rv_grant_coupon_lgcd.setVisibility(View.GONE);
        id_tv_no_data_lgcd.setVisibility(View.VISIBLE);
    }

    /**
     * Overrides the false set in builder(), so it must be called after builder().
     */
    public LiveGrantCouponDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public LiveGrantCouponDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
