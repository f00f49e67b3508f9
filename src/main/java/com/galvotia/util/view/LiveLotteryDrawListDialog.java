/*
 * Fetches the lottery list for one live stream and shows it in a dialog docked to the bottom of
 * the screen, and lets the host start a draw or open its winners. builder() inflates the views,
 * creates the Dialog, starts the list request and sizes the window, so it must run before
 * setCancelable, setCanceledOnTouchOutside, show, dismiss or isShowing. initLotteryList swaps the
 * spinner, the empty text and the RecyclerView as the request moves on. Each successful load
 * installs a new adapter and re-attaches the item handler, which routes clicks by item type to a
 * toast, a start request or the winners dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.find.adapter.LiveLotteryDrawListAdapter;
import com.galvotia.view.find.bean.LiveLotteryDraw;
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
 * 详情-（直播）抽奖列表
 */
public class LiveLotteryDrawListDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog dialog;

    /**
     * Sent unchanged as the type query parameter of the list request.
     */
    private int mType;
    private String mLiveId;                                         // 直播ID
    /**
     * Only Configuration.ORIENTATION_LANDSCAPE picks the landscape layout; any other value gets
     * the portrait layout.
     */
    private int mLiveOrientation;                                   // 直播屏幕方向
    private RecyclerView id_rv_live_lottery_draw_list_ldl;          // 奖池列表
    private LiveLotteryDrawListAdapter mAdapter;                    // 奖池列表adapter
    private TextView id_tv_no_data_ldl;
    private SpinKitView id_skv_loading_ldl;

    public LiveLotteryDrawListDialog(Context context, int live_orientation, String live_id, int type) {
        this.mContext = context;
        this.mLiveOrientation = live_orientation;
        this.mLiveId = live_id;
        this.mType = type;
    }

    /**
     * Builds every view and the Dialog in one pass and starts the first list load, which returns
     * asynchronously and may arrive before or after show().
     */
    public LiveLotteryDrawListDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_lottery_draw_list_dialog, null);
        LinearLayout id_ll_lottery_draw_ldl = (LinearLayout) view.findViewById(R.id.id_ll_lottery_draw_ldl);
        TextView id_tv_refresh = (TextView) view.findViewById(R.id.id_tv_refresh_ldl);
        ImageView id_iv_close = (ImageView) view.findViewById(R.id.id_iv_close_ldl);
        id_rv_live_lottery_draw_list_ldl = (RecyclerView) view.findViewById(R.id.id_rv_live_lottery_draw_list_ldl);
        id_tv_no_data_ldl = (TextView) view.findViewById(R.id.id_tv_no_data_ldl);
        id_skv_loading_ldl = (SpinKitView) view.findViewById(R.id.id_skv_loading_ldl);

        // 下划线
        id_tv_refresh.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // listener
        id_tv_refresh.setOnClickListener(this);
        id_iv_close.setOnClickListener(this);

        // 奖池列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        id_rv_live_lottery_draw_list_ldl.setLayoutManager(linearLayoutManager);

        // Not cancelable here, so back does nothing unless setCancelable(true) is called after
        // builder().
        dialog = new Dialog(mContext, R.style.LiveDialogStyle1);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        // 奖池列表list
        initLotteryList();

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            if (mLiveOrientation == Configuration.ORIENTATION_LANDSCAPE) {        // 横屏
                dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // Whenever the system bars reappear, the immersive sticky flags are set again, so
                // the navigation bar hides itself once more while the dialog is up.
                dialogWindow.getDecorView().setOnSystemUiVisibilityChangeListener(i -> dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN));

                // In landscape the display height is used for both sides, giving a square panel in
                // the bottom-right corner. For example, on a 2340x1080 landscape display the panel
                // is 1080x1080.
                p.width = d.getHeight();     //宽度与屏幕高度相同
                p.height = d.getHeight();
                p.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                id_ll_lottery_draw_ldl.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {                                                                    // 竖屏
                // In portrait only the width is set, to the full display width; the height keeps
                // the window's existing value.
                p.width = d.getWidth();     //宽度与屏幕宽度相同
                p.gravity = Gravity.BOTTOM;
                id_ll_lottery_draw_ldl.setBackgroundResource(R.drawable.popular_recommendation_bg_shape);
            }

            dialogWindow.setAttributes(p);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        // Refresh reloads the whole list and replaces the adapter. Close only dismisses the
        // dialog, which has no other dismiss path unless it was made cancelable.
        switch (v.getId()) {
            case R.id.id_tv_refresh_ldl:
                // 奖池列表list
                initLotteryList();
                break;
            case R.id.id_iv_close_ldl:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Sends a GET with live_id and type written straight into the path string. The parameters map
     * stays empty.
     */
    private void initLotteryList() {
        Map<String, Object> parameters = new HashMap<>();

        // With no token the method returns before the spinner is shown, so the views keep whatever
        // state they had.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {    // 是否登录
            return;
        }

        Novate novate = new Novate.Builder(mContext)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(false)
                .build();

        // Loading state: only the spinner is visible until onNext or onError changes it.
        id_skv_loading_ldl.setVisibility(View.VISIBLE);
        id_tv_no_data_ldl.setVisibility(View.GONE);
        id_rv_live_lottery_draw_list_ldl.setVisibility(View.GONE);

        novate.get("/api/api/lottery/list?live_id=" + mLiveId + "&type=" + mType, parameters, new BaseSubscriber<ResponseBody>(mContext) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LOTTERY", "--  抽奖列表---onError" + e.getCode());
                showNoData();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String responseStr = new String(responseBody.bytes());
                    LogUtils.e("--  抽奖列表---onNext" + responseStr);
                    JSONObject result = new JSONObject(responseStr);
                    // Any code other than 200 shows the empty-text view. A parse exception leaves
                    // the spinner visible and changes no other view.
                    if (result.getInt("code") == 200) {                     // 判断返回code是否等于成功的code
                        JSONArray jsonArray = result.getJSONArray("data");     // 数组

                        // The list is rebuilt from scratch on every response, so a refresh never
                        // mixes old and new items.
                        List<LiveLotteryDraw> liveLotteryDrawList = new ArrayList<>();
                        if (jsonArray.length() > 0) {
                            if (id_tv_no_data_ldl != null) {
                                id_tv_no_data_ldl.setVisibility(View.GONE);
                                id_skv_loading_ldl.setVisibility(View.GONE);
                                id_rv_live_lottery_draw_list_ldl.setVisibility(View.VISIBLE);
                            }
                            // getString and getInt throw on any missing key, which jumps to the
                            // catch and drops the whole list.
                            for (int i = 0; i < jsonArray.length(); i++) {        // 遍历JSONArray

                                JSONObject customerObj = jsonArray.getJSONObject(i);    // 获取对象

                                LiveLotteryDraw liveLotteryDraw = new LiveLotteryDraw();
                                liveLotteryDraw.setId(customerObj.getString("id"));                      // id
                                liveLotteryDraw.setName(customerObj.getString("name"));                  // 抽奖名称
                                liveLotteryDraw.setAward_num(customerObj.getInt("award_num"));           // 中奖人数
                                liveLotteryDraw.setTime(customerObj.getInt("time"));                     // 每次抽奖预计时间

                                liveLotteryDraw.setType(customerObj.getInt("type"));                     // 类型 -1：未开奖 0：可开奖 1：抽奖中 2：抽奖结束

                                liveLotteryDrawList.add(liveLotteryDraw);
                            }
                            // A new adapter is created on every load, so the click handler has to
                            // be attached again below. Without initListener, items from a refresh
                            // would not respond to taps.
                            mAdapter = new LiveLotteryDrawListAdapter(mContext, liveLotteryDrawList);
                            mAdapter.notifyDataSetChanged();
                            id_rv_live_lottery_draw_list_ldl.setAdapter(mAdapter);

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

    /**
     * The empty state: the no-data text instead of the list and the spinner.
     */
    private void showNoData() {
        // The null check covers only the empty-text view; the other two views are set in the same
        // builder() pass.
        if (id_tv_no_data_ldl != null) {
            id_tv_no_data_ldl.setVisibility(View.VISIBLE);
            id_rv_live_lottery_draw_list_ldl.setVisibility(View.GONE);
            id_skv_loading_ldl.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after mAdapter is assigned, since it sets the handler on that exact adapter
     * instance.
     */
    private void initListener() {
        mAdapter.setOnItemClickListener((view, liveLotteryDraw, position) -> {
            // Any type outside -1 to 2 falls through the switch and the tap does nothing.
            switch (liveLotteryDraw.getType()) {
                case -1:    // 未开奖
                    ToastUtil.showCustomToast(mContext, "本轮抽奖未结束 不能开启下一轮", mContext.getResources().getColor(R.color.toast_color_correct));
                    break;
                case 0:     // 可开奖
                    initLotteryStart(view, liveLotteryDraw);
                    break;
                case 1:     // 抽奖发起 抽奖中
                    ToastUtil.showCustomToast(mContext, "抽奖还未结束", mContext.getResources().getColor(R.color.toast_color_correct));
                    break;
                case 2:     // 抽奖结束 中奖数据
                    // 中奖名单 dialog
                    LiveLotteryWinningListDialog liveLotteryWinningListDialog = new LiveLotteryWinningListDialog(mContext, mLiveOrientation, liveLotteryDraw.getId());
                    liveLotteryWinningListDialog.builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .show();
                    break;
            }
        });
    }

    /**
     * Posts lottery_id and live_id to start the chosen draw. On code 200 it closes the list and
     * restyles the tapped view to the ended look. Other codes and network errors only log.
     */
    private void initLotteryStart(TextView textView, LiveLotteryDraw liveLotteryDraw) {
        LogUtils.e("LOTTERY", "lottery----" + liveLotteryDraw.getId());

        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {    // 是否登录
            return;
        }

        Map<String, Object> parameters = new HashMap<>();
        // The same map is given to both the builder and post(), so both ids travel with the
        // request.
        parameters.put("lottery_id", liveLotteryDraw.getId());
        parameters.put("live_id", mLiveId);

        Novate novate = new Novate.Builder(mContext)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(false)
                .build();

        novate.post("/api/api/lottery/start", parameters, new MyBaseSubscriber<ResponseBody>(mContext) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LOTTERY", "--  开始抽奖---onError" + e.getCode());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String responseStr = new String(responseBody.bytes());
                    LogUtils.e("--  开始抽奖---onNext" + responseStr);
                    JSONObject result = new JSONObject(responseStr);
                    if (result.getInt("code") == 200) {                     // 判断返回code是否等于成功的code
                        // Only the tapped view changes; the item's type stays 0 in the adapter,
                        // and the next builder() call fetches fresh states.
                        dialog.dismiss();
                        textView.setText("中奖数据");
                        textView.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                        textView.setBackgroundResource(R.drawable.gray_fillet_frame_2dp_shape);

                        ToastUtil.showCustomToast(mContext, "抽奖发起成功", mContext.getResources().getColor(R.color.toast_color_correct));
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * dialog exists only after builder(), so calling this first throws a NullPointerException.
     */
    public LiveLotteryDrawListDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LiveLotteryDrawListDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Shows the dialog as configured by builder() and any later setCancelable calls.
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
