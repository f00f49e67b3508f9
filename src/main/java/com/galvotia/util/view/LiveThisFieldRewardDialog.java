/*
 * Shows the list of rewards for one live session in a dialog at the bottom of the screen, loaded
 * page by page into a pull-to-refresh list. builder() inflates the views, wires the close actions,
 * applies landscape handling when the orientation value is 2, and calls initConfigure().
 * initConfigure() sets up the adapter, the refresh and load-more actions and an initial posted
 * refresh. Each load runs through initHttpData() to initRewardData(), which requests one page.
 * onNext updates the totals, then replaces or appends list items according to the shared isRefresh
 * flag. countPage from the response decides when load-more stops. builder() must run before show()
 * or the other wrappers.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.LiveThisFieldRewardAdapter;
import com.galvotia.view.personal.bean.LiveThisFieldReward;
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

/**
 * @Describe 本场直播，打赏列表
 */
public class LiveThisFieldRewardDialog {

    private Context mContext;
    private Dialog dialog;
    /**
     * The value 2 is treated as a landscape room; it shows the close button and hides the
     * navigation bar.
     */
    private int mLiveOrientation;
    private String mLiveId;

    private TextView id_tv_total_revenue_tfr, id_tv_total_num_tfr, id_tv_hint_tfr;
    private RefreshRecyclerView id_rrv_this_field_reward_tfr;

    private LiveThisFieldRewardAdapter mAdapter;
    private List<LiveThisFieldReward> mData;

    /**
     * Set before every request so onNext knows whether to replace the list (true) or append to it
     * (false).
     */
    private boolean isRefresh;
    /**
     * page is 1-based. countPage is the server's last_page. limit is the page size sent with each
     * request.
     */
    private int page = 1, countPage, limit = 20;

    public LiveThisFieldRewardDialog(Context context, int mLiveOrientation, String mLiveId) {
        this.mContext = context;
        this.mLiveOrientation = mLiveOrientation;
        this.mLiveId = mLiveId;
    }

    public LiveThisFieldRewardDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_this_field_reward_dialog, null);

        // 获取自定义Dialog布局中的控件
        id_tv_total_revenue_tfr = view.findViewById(R.id.id_tv_total_revenue_tfr);
        id_tv_total_num_tfr = view.findViewById(R.id.id_tv_total_num_tfr);
        id_rrv_this_field_reward_tfr = view.findViewById(R.id.id_rrv_this_field_reward_tfr);
        id_tv_hint_tfr = view.findViewById(R.id.id_tv_hint_tfr);
        TextView id_tv_close_tfr = view.findViewById(R.id.id_tv_close_tfr);
        View id_view_bottom_tfr = view.findViewById(R.id.id_view_bottom_tfr);

        // 添加监听
        id_tv_close_tfr.setOnClickListener(v -> dialog.dismiss());
        id_view_bottom_tfr.setOnClickListener(v -> dialog.dismiss());

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.LiveDialogStyle);
        dialog.setContentView(view);
        // The back key cannot close it; only the close views or dismiss() do, unless
        // setCancelable() changes this.
        dialog.setCancelable(false);

        // 如果是横屏直播间
        if (mLiveOrientation == 2) {
            id_tv_close_tfr.setVisibility(View.VISIBLE);
        } else {
            id_tv_close_tfr.setVisibility(View.GONE);
        }

        // 配置
        initConfigure();

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager manager = dialogWindow.getWindowManager();
            Display display = manager.getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 95% of the display width, for example 1080 px gives 1026 px, with the dialog pinned
            // to the bottom.
            lp.width = (int) (display.getWidth() * 0.95);
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
            if (mLiveOrientation == 2) {
                // In landscape, the navigation bar is hidden when the dialog is built.
                dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // Runs on every system UI visibility change and reapplies the full set of
                // immersive flags, so bars brought back by a swipe are hidden again.
                dialogWindow.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                    // 系统栏重新出现时再次隐藏
                    int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                });
            }
        }

        return this;
    }

    private void initConfigure() {

        // 配置适配器
        mAdapter = new LiveThisFieldRewardAdapter(mContext);

        // 配置RecyclerView
        id_rrv_this_field_reward_tfr.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_this_field_reward_tfr.setLayoutManager(new LinearLayoutManager(mContext));
        id_rrv_this_field_reward_tfr.setAdapter(mAdapter);

        // 设置监听
        id_rrv_this_field_reward_tfr.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        id_rrv_this_field_reward_tfr.setLoadMoreAction(() -> {
            // Load-more requests a page only while the last page reported by the server is above
            // the current page; otherwise the list shows its no-more footer.
            if (countPage > page) {
                if (mAdapter != null) {
                    // The next page is derived from how many items are shown. For example, 40
                    // items with limit 20 gives page 3.
                    page = mAdapter.getItemCount() / limit + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_this_field_reward_tfr.showNoMore();
            }
        });

        // 刷新数据
        id_rrv_this_field_reward_tfr.post(() -> {
            id_rrv_this_field_reward_tfr.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initHttpData() {
        initRewardData();
    }

    private void initRewardData() {
        // With no network or no token the method returns without a request, and only the refresh
        // spinner is dismissed.
        if(!NetStatusUtil.getStatus(mContext)){
            id_rrv_this_field_reward_tfr.dismissSwipeRefresh();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();

        String token = SharedPreferencesUtil.getToken(mContext, true);
        if (TextUtils.isEmpty(token)) {
            id_rrv_this_field_reward_tfr.dismissSwipeRefresh();
            return;
        }
        // A new Novate client with caching and logging off is built for each request, using the
        // app's headers.
        Novate novate = new Novate.Builder(mContext)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(mContext))
                .addCache(false)
                .addLog(false)
                .build();
        // The live id, page size, fixed type "anchor" and page number all travel in the URL; the
        // params map is sent empty.
        novate.get("/api/api/goods_live_info/reward_data/" + mLiveId + "?limit=" + limit + "&type="
                + "anchor" + "&page=" + page, params, new BaseSubscriber<ResponseBody>(mContext) {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                LogUtils.e("DEV_TAG", "onError－－－");
                int code = throwable.getCode();
                id_rrv_this_field_reward_tfr.dismissSwipeRefresh();
                // A 404 is treated as an empty list. Other error codes leave the list as it was.
                if (code == 404) {
                    mAdapter.clear();
                    id_rrv_this_field_reward_tfr.noMore();
                    id_tv_hint_tfr.setText("暂无数据");
                    id_tv_hint_tfr.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read once and fully into a string before parsing.
                    String string = new String(responseBody.bytes());
                    LogUtils.e("DEV_TAG", " 本场直播打赏－－－" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // last_page is stored for the load-more check, and total and total_revenue
                    // fill the two header texts.
                    countPage = data.getInt("last_page");
                    String total = data.getString("total");
                    String total_revenue = data.getString("total_revenue");

                    id_tv_total_revenue_tfr.setText("本场总计收益：￥" + total_revenue);
                    id_tv_total_num_tfr.setText("打赏人数：" + total);

                    mData = new ArrayList<>();
                    JSONArray jsonArray = data.optJSONArray("data");
                    // A missing or empty "data" array, on any page including a load-more page,
                    // clears the adapter and shows the no-data hint.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        id_tv_hint_tfr.setVisibility(View.GONE);
                        id_rrv_this_field_reward_tfr.setVisibility(View.VISIBLE);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataInfo = jsonArray.getJSONObject(i);
                            LiveThisFieldReward model = new LiveThisFieldReward();
                            // Each reward keeps its price and the nested user_info nickname and
                            // avatar; a missing key throws JSONException and aborts the whole
                            // page.
                            model.setRecipient_price(dataInfo.getString("recipient_price"));

                            JSONObject user_info = dataInfo.getJSONObject("user_info");
                            model.setNickname(user_info.getString("nickname"));
                            model.setAvatar(user_info.getString("avatar"));
                            mData.add(model);
                        }

                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mData);
                            // The spinner is dismissed only on the refresh branch; an appended
                            // page does not touch it.
                            id_rrv_this_field_reward_tfr.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mData);
                        }
                    } else {
                        mAdapter.clear();
                        id_rrv_this_field_reward_tfr.noMore();
                        id_rrv_this_field_reward_tfr.dismissSwipeRefresh();
                        id_tv_hint_tfr.setText("暂无数据");
                        id_tv_hint_tfr.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    id_rrv_this_field_reward_tfr.dismissSwipeRefresh();
                }
            }
        });
    }

    /**
     * 设置是否可取消
     */
    public LiveThisFieldRewardDialog setCancelable(boolean flag) {
        dialog.setCancelable(flag);
        return this;
    }

    /**
     * 设置在点击Dialog外是否取消Dialog
     */
    public LiveThisFieldRewardDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 显示
     */
    public void show() {
        dialog.show();
    }

    /**
     * 取消
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 是否显示
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }
}
