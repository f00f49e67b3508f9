/*
 * Builds a dialog that lists the coupons of one live room and lets the viewer claim them.
 * builder() inflates the layout and binds the views. It then starts the coupon request, creates
 * the Dialog and sizes its window for portrait or landscape. The response moves the views between
 * three states: a loading spinner, the filled list with its count, or an empty label with a count
 * of 0. Claim clicks go to the host activity when it is LiveActivity or LiveLookBackActivity.
 * Product clicks open the product and close the dialog. builder() must run before any other public
 * method, because that is where the Dialog is created.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galvotia.view.personal.LiveLookBackActivity;
import com.galvotia.view.personal.adapter.LiveReceiveCouponAdapter;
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
 * 直播间领取优惠券对话框
 */
public class LiveReceiveCouponDialog implements View.OnClickListener {

    //沉浸式全屏，隐藏状态栏和虚拟导航栏
    private static final int IMMERSIVE_STICKY = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /**
     * Kept as an Activity because item clicks downcast it to the live or playback activity.
     */
    private Activity mContext;//上下文对象
    /**
     * Only the value 2 selects the landscape layout in builder(); every other value gets the
     * portrait layout.
     */
    private int mLiveOrientation;//横竖屏
    /**
     * Appended to the coupon request path; it is not sent as a query parameter.
     */
    private String mLiveId;//直播间id

    //控件
    private RecyclerView id_rv_receive_coupon_rc;//优惠券列表
    /**
     * Set to "优惠券" followed by the coupon count, for example "优惠券3", or "优惠券0" in the empty state.
     */
    private TextView id_tv_coupon_num_rc;//优惠券数量

    /**
     * Created only in builder(); onClick, show, dismiss, isShowing and both setters dereference
     * it.
     */
    private Dialog dialog;
    private TextView id_tv_no_data_rc;//暂无数据
    private SpinKitView id_skv_loading_rc;//正在加载

    /**
     * Replaced by a new adapter on each successful non-empty response; initListener() needs it to
     * be set first.
     */
    private LiveReceiveCouponAdapter mAdapter;//直播间优惠券列表adapter

    /**
     * Only stores the arguments; no views or Dialog exist until builder() is called.
     */
    public LiveReceiveCouponDialog(Activity context, int mLiveOrientation,String mLiveId) {
        this.mContext = context;
        this.mLiveOrientation = mLiveOrientation;
        this.mLiveId = mLiveId;
    }

    /**
     * Returns this so callers can chain setCancelable, setCanceledOnTouchOutside and show after
     * it.
     */
    public LiveReceiveCouponDialog builder() {

        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_receive_coupon_dialog, null);

        // Views used by the response callbacks are kept as fields; those used only here stay
        // local.
        id_tv_coupon_num_rc = view.findViewById(R.id.id_tv_coupon_num_rc);
        ImageView id_iv_close_rc = view.findViewById(R.id.id_iv_close_rc);
        LinearLayout id_ll_receive_coupon_rc = view.findViewById(R.id.id_ll_receive_coupon_rc);
        id_rv_receive_coupon_rc = view.findViewById(R.id.id_rv_receive_coupon_rc);
        id_tv_no_data_rc = view.findViewById(R.id.id_tv_no_data_rc);
        id_skv_loading_rc = view.findViewById(R.id.id_skv_loading_rc);

        // Only the close icon is routed to onClick().
        id_iv_close_rc.setOnClickListener(this);

        //直播间优惠券列表
        LinearLayoutManager rvManager = new LinearLayoutManager(mContext);
        rvManager.setOrientation(LinearLayoutManager.VERTICAL);
        id_rv_receive_coupon_rc.setLayoutManager(rvManager);

        // The request is issued before the Dialog is created; its callbacks use only the views
        // bound above.
        initLiveCouponAnchor();

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.LiveDialogStyle);
        dialog.setContentView(view);
        // The back key does not dismiss the dialog unless setCancelable(true) is called
        // afterwards.
        dialog.setCancelable(false);

        // 获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();

        // 横竖屏判断
        if (dialogWindow != null) {
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Portrait: the width is 95% of the display width, for example 1080 px becomes 1026
            // px, and the dialog is anchored to the bottom.
            if (mLiveOrientation != 2) {//竖屏
                lp.width = (int) (display.getWidth() * 0.95); // 设置宽度
                lp.gravity = Gravity.BOTTOM;
                id_ll_receive_coupon_rc.setBackgroundResource(R.drawable.popular_recommendation_bg_shape);
            } else {//横屏
                // Hides the navigation bar when the landscape dialog first appears.
                dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//隐藏底部虚拟导航栏
                // On any system UI visibility change, reapplies the full immersive flags so the
                // bars hide again.
                dialogWindow.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> dialog.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE_STICKY));//当用户唤出虚拟功能键时隐藏
                // Landscape: a square panel whose side is the display height, for example 1080 x
                // 1080 on a 1920 x 1080 display, placed at the bottom right.
                lp.width = display.getHeight(); // 设置宽度
                lp.height = display.getHeight(); // 设置高度
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                id_ll_receive_coupon_rc.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            // The edited attributes take effect only once they are written back to the window.
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_iv_close_rc) {
            dialog.dismiss();
        }
    }

    /**
     * 获取直播间优惠券list
     */
    private void initLiveCouponAnchor() {
        // An empty map is passed to both the builder and get(); the live id travels in the path.
        Map<String, Object> parameter = new HashMap<>();

        // With no stored token, no request is made and the views keep the visibility they were
        // inflated with.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            Novate novate = new Novate.Builder(mContext)
                    .addParameters(parameter)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))//请求头部信息
                    .addCache(false)//不使用缓存
                    .addLog(false)//不打印请求日志
                    .build();

            // Loading state: only the spinner shows until one of the callbacks switches the views.
            id_skv_loading_rc.setVisibility(View.VISIBLE);
            id_tv_no_data_rc.setVisibility(View.GONE);
            id_rv_receive_coupon_rc.setVisibility(View.GONE);
            novate.get("/api/api/goods_live_info/coupon/audience/" + mLiveId, parameter, new BaseSubscriber<ResponseBody>(mContext) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // Any request error ends in the empty state.
                    LogUtils.e("LIJIE", "--  优惠券列表---onError" + e.getCode());
                    showNoCoupons();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The body is decoded with the platform default charset.
                        String string = new String(responseBody.bytes());
                        LogUtils.e("--  优惠券列表---onNext" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        // A body with any code other than 200 switches to the empty state, just
                        // as a network error or an empty array does.
                        if (jsonObject.getInt("code") == 200) {
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            List<LiveGrantCoupon> mData = new ArrayList<>();
                            // A non-empty array shows the list and the count; an empty array goes
                            // to the empty state.
                            if (dataArray.length() > 0) {
                                if (id_tv_no_data_rc != null) {
                                    id_tv_no_data_rc.setVisibility(View.GONE);
                                    id_skv_loading_rc.setVisibility(View.GONE);
                                    id_rv_receive_coupon_rc.setVisibility(View.VISIBLE);
                                    id_tv_coupon_num_rc.setText("优惠券" + dataArray.length());
                                }
                                // Every listed key must be present; a missing one throws
                                // JSONException, caught below, after the list has already been
                                // made visible but before any adapter is set.
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject o = dataArray.getJSONObject(i);

                                    LiveGrantCoupon mLiveCouponInfo = new LiveGrantCoupon();
                                    mLiveCouponInfo.setId(o.getString("id"));
                                    mLiveCouponInfo.setName(o.getString("name"));
                                    mLiveCouponInfo.setPrice(o.getString("price"));
                                    mLiveCouponInfo.setRemaining_num(o.getString("remaining_num"));
                                    mLiveCouponInfo.setType(o.getString("type"));
                                    mLiveCouponInfo.setFull_price(o.getString("full_price"));
                                    mLiveCouponInfo.setStart_time(o.getString("start_time"));
                                    mLiveCouponInfo.setEnd_time(o.getString("end_time"));
                                    mLiveCouponInfo.setForeign_id(o.getString("foreign_id"));
                                    mLiveCouponInfo.setProduct_type(o.getString("product_type"));
                                    mLiveCouponInfo.setSort(o.getInt("sort"));
                                    mLiveCouponInfo.setProduct_name(o.getString("product_name"));
                                    mLiveCouponInfo.setValid_period_type(o.getString("valid_period_type"));
                                    mLiveCouponInfo.setValid_period(o.getString("valid_period"));
                                    mData.add(mLiveCouponInfo);
                                }
                                // The adapter is built from this response's list alone.
                                mAdapter = new LiveReceiveCouponAdapter(mContext, mData);
                                mAdapter.notifyDataSetChanged();
                                id_rv_receive_coupon_rc.setAdapter(mAdapter);
                                // The click listener is attached only once the adapter exists.
                                initListener();
                            } else {
                                showNoCoupons();
                            }
                        } else {
                            showNoCoupons();
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The empty state: no list, no spinner, the no-data label and a count of 0. The views are
     * assigned in builder() before the request starts, so the check passes once builder() has run.
     */
    private void showNoCoupons() {
        if (id_tv_no_data_rc != null) {
            id_tv_no_data_rc.setVisibility(View.VISIBLE);
            id_rv_receive_coupon_rc.setVisibility(View.GONE);
            id_skv_loading_rc.setVisibility(View.GONE);
            id_tv_coupon_num_rc.setText("优惠券0");
        }
    }

    /**
     * 优惠券列表点击事件
     */
    private void initListener() {
        // The adapter reports two kinds of click: claiming a coupon and opening its product.
        mAdapter.setOnItemClickListener(new LiveReceiveCouponAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<LiveGrantCoupon> mData, LiveGrantCoupon mOrarCouponInfo, int viewId) {
                // The claim is passed to the host together with the adapter and list; a host that
                // is neither activity type ignores the click.
                if (mContext instanceof LiveActivity) {//直播
                    ((LiveActivity) mContext).initUserReceiveCoupon(mAdapter, mData,mOrarCouponInfo.getId(),viewId);
                }
                if (mContext instanceof LiveLookBackActivity) {//回放
                    ((LiveLookBackActivity) mContext).initUserReceiveCoupon(mAdapter, mData,mOrarCouponInfo.getId(),viewId);
                }
            }

            @Override
            public void onItemProductClick(String product_type, String product_name, String foreign_id, String price) {
                // Opens the coupon's product using its type, id and name, then closes the dialog.
                AppUtils.initCoupon(product_type, mContext, foreign_id, product_name);
                dialog.dismiss();
            }
        });
    }

    /**
     * Both setters override the defaults set in builder() and must be called after it.
     */
    public LiveReceiveCouponDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    public LiveReceiveCouponDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    /**
     * Shows the Dialog created in builder().
     */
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
