/*
 * Builds a bottom-anchored dialog with two tabs, muted users and administrators, for one live
 * session, and fills each tab's list from the server on demand. Callers construct it, call
 * builder() to inflate the layout, wire the clicks and size the window, and then call show().
 * builder() also fetches the muted list straight away, because that tab is the default. onClick
 * switches tabs and reloads the chosen list through initMutedAdministratorList, which shares one
 * loading spinner and one no-data text between both lists. The add-admin button closes the dialog
 * and hands control back to the hosting activity.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.galvotia.R;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.agora.activities.LiveActivity;
import com.galvotia.view.personal.LiveAnchorAssistantActivity;
import com.galvotia.view.personal.adapter.LivePersonnelManagementAdapter;
import com.galvotia.view.personal.bean.LiveMutedAdmin;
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
 * The dialog is its own click listener, so every clickable view in the layout goes through onClick
 * and is told apart by view id.
 */
public class LivePersonnelManagementDialog implements View.OnClickListener {

    private Context mContext;

    private Dialog dialog;

    //直播方向
    private int mLiveOrientation;
    //直播ID
    private String mLiveId;
    /**
     * The two tab labels, the add-admin button and the shared empty/error text are assigned in
     * builder() and used later by onClick and the request callbacks.
     */
    private TextView id_tv_muted_pmd, id_tv_admin_pmd, id_tv_add_admin_pmd, id_tv_no_data_pmd;
    /**
     * There is one list per tab, so each keeps its own adapter; onClick makes only one of them
     * visible at a time.
     */
    private RecyclerView id_rv_muted_pmd, id_rv_admin_pmd;
    private SpinKitView id_skv_loading_pmd;

    //禁言和普通管理员数据源
    private List<LiveMutedAdmin> mData;
    //管理列表类型（0时隐藏管理员入口）
    private int mType;

    /**
     * The constructor only stores its arguments. liveOrientation is compared against
     * Configuration.ORIENTATION_LANDSCAPE, and a type of 0 hides the administrator tab.
     */
    public LivePersonnelManagementDialog(Context context, int liveOrientation, String id, int type) {
        this.mContext = context;
        this.mLiveOrientation = liveOrientation;
        this.mLiveId = id;
        this.mType = type;
    }

    /**
     * builder() must run before show() or any setter, because it creates the Dialog they delegate
     * to; until then dialog is null. It returns this for chaining, e.g. new
     * LivePersonnelManagementDialog(ctx, orientation, id, 1).builder().show(). Near its end it
     * requests the muted list, so data starts loading before the dialog is shown.
     */
    public LivePersonnelManagementDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_personnel_management_dialog, null);
        // 获取自定义Dialog布局中的控件
        id_tv_muted_pmd = view.findViewById(R.id.id_tv_muted_pmd);
        id_tv_admin_pmd = view.findViewById(R.id.id_tv_admin_pmd);
        id_rv_muted_pmd = view.findViewById(R.id.id_rv_muted_pmd);
        id_rv_admin_pmd = view.findViewById(R.id.id_rv_admin_pmd);
        id_tv_add_admin_pmd = view.findViewById(R.id.id_tv_add_admin_pmd);
        id_skv_loading_pmd = view.findViewById(R.id.id_skv_loading_pmd);
        id_tv_no_data_pmd = view.findViewById(R.id.id_tv_no_data_pmd);
        TextView id_tv_close_pmd = view.findViewById(R.id.id_tv_close_pmd);
        View id_view_bottom_pmd = view.findViewById(R.id.id_view_bottom_pmd);

        id_tv_muted_pmd.setOnClickListener(this);
        id_tv_admin_pmd.setOnClickListener(this);
        id_tv_add_admin_pmd.setOnClickListener(this);
        id_tv_close_pmd.setOnClickListener(this);
        id_view_bottom_pmd.setOnClickListener(this);

        LinearLayoutManager muted_layoutManager = new LinearLayoutManager(mContext);
        muted_layoutManager.setOrientation(RecyclerView.VERTICAL);
        id_rv_muted_pmd.setLayoutManager(muted_layoutManager);

        LinearLayoutManager admin_layoutManager = new LinearLayoutManager(mContext);
        admin_layoutManager.setOrientation(RecyclerView.VERTICAL);
        id_rv_admin_pmd.setLayoutManager(admin_layoutManager);

        dialog = new Dialog(mContext, R.style.LiveDialogStyle);
        //将布局设置给Dialog
        dialog.setContentView(view);
        // The dialog is not cancelable by default, so a back press does not close it. The close
        // label and the bottom view close it unless setCancelable(true) is called after builder().
        dialog.setCancelable(false);

        // The close label appears only in landscape; in portrait the clickable bottom view still
        // dismisses the dialog.
        if (mLiveOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            id_tv_close_pmd.setVisibility(View.VISIBLE);
        } else {
            id_tv_close_pmd.setVisibility(View.GONE);
        }

        //根据管理显示或隐藏管理员
        if (mType == 0) {
            id_tv_admin_pmd.setVisibility(View.GONE);
        } else {
            id_tv_admin_pmd.setVisibility(View.VISIBLE);
        }

        //初始化禁言列表
        initMutedAdministratorList("1", id_rv_muted_pmd);

        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            //设置Dialog从窗体底部弹出
            Display windowManager = dialogWindow.getWindowManager().getDefaultDisplay();

            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The window width is 95% of the display width, truncated to an int; e.g. a display
            // 1080 pixels wide gives 1026. The window's height attribute is left as it was.
            lp.width = (int) (windowManager.getWidth() * 0.95);
            lp.gravity = Gravity.BOTTOM;//底部

            //将属性设置给窗体
            dialogWindow.setAttributes(lp);
            //横屏隐藏底部按钮
            if (mLiveOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape the navigation bar is hidden as soon as the window is set up.
                dialogWindow.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // Each time system UI visibility changes, e.g. the user swipes the navigation bar
                // back in, the full immersive-sticky flag set is applied again so the bars hide
                // once more.
                dialogWindow.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                    int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                });
            }
        }

        return this;
    }

    /**
     * 禁言和管理员列表
     */
    private void initMutedAdministratorList(String type, RecyclerView recyclerView) {
        //是否有网络
        if (!NetStatusUtil.getStatus(mContext)) {
            //暂无网络
            return;
        }

        // The spinner is shown here and hidden on success or on any request error.
        id_skv_loading_pmd.setVisibility(View.VISIBLE);
        // If there is no network, the method has already returned before this point without
        // touching any view. Otherwise the empty text is cleared here so a message left from the
        // other tab does not stay on screen while this request runs.
        id_tv_no_data_pmd.setVisibility(View.GONE);

        // The live id and the list type go in the query string ("1" for muted and "2" for
        // administrators, as onClick passes them), so this parameter map is sent empty.
        HashMap map = new HashMap<>();
        //判断是否登录
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            // A request is built and sent only when a login token is stored. Headers come from
            // AppUtils.getHeader, and caching is off, so every tab switch fetches fresh data.
            Novate mNovate = new Novate.Builder(mContext)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build();
            mNovate.get("/api/api/goods_live_info/muted_administrator_list/" + mLiveId + "?type=" + type, map, new BaseSubscriber<ResponseBody>(mContext) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "onError－－－");
                    // Only 404 is treated as "no data"; other errors show a load-failed message.
                    id_skv_loading_pmd.setVisibility(View.GONE);
                    id_tv_no_data_pmd.setVisibility(View.VISIBLE);
                    if (e.getCode() == 404) {
                        //暂无数据
                        id_tv_no_data_pmd.setText("暂无数据");
                    } else {
                        id_tv_no_data_pmd.setText("加载失败 请重新尝试");
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // The whole body is read as a string in the platform default charset. The
                        // code expects a top-level "data" array whose objects each have id,
                        // nickname and avatar; a missing key throws JSONException, which is only
                        // printed.
                        String json = new String(responseBody.bytes());
                        LogUtils.e("LIJIE", " 获取管理员和禁言列表－－－" + json);
                        JSONObject jsonObject = new JSONObject(json);
                        mData = new ArrayList<>();

                        JSONArray data = jsonObject.getJSONArray("data");
                        // If the array is non-empty, both indicators are hidden and a new adapter
                        // is built for the RecyclerView that was passed in, so the rows land in
                        // the list of the tab that started the request. If it is empty, the
                        // no-data text is shown instead.
                        if (data.length() > 0) {
                            id_tv_no_data_pmd.setVisibility(View.GONE);
                            id_skv_loading_pmd.setVisibility(View.GONE);
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject object = data.getJSONObject(i);
                                LiveMutedAdmin admin = new LiveMutedAdmin();
                                admin.setId(object.getString("id"));
                                admin.setNickname(object.getString("nickname"));
                                admin.setAvatar(object.getString("avatar"));
                                mData.add(admin);
                            }
                            // A new adapter is made for every response and replaces the previous
                            // one rather than updating it; it is also given the list type string.
                            LivePersonnelManagementAdapter adapter = new LivePersonnelManagementAdapter(mContext, mData, type);
                            adapter.notifyDataSetChanged();
                            recyclerView.setAdapter(adapter);
                        } else {
                            id_skv_loading_pmd.setVisibility(View.GONE);
                            id_tv_no_data_pmd.setVisibility(View.VISIBLE);
                            id_tv_no_data_pmd.setText("暂无数据");
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab click recolours both labels, swaps which list is visible and fetches that list
        // again, so the data reloads every time a tab is chosen, even the tab already showing.
        switch (v.getId()) {
            //禁言
            case R.id.id_tv_muted_pmd:
                id_tv_muted_pmd.setTextColor(mContext.getResources().getColor(R.color.white));
                id_tv_admin_pmd.setTextColor(mContext.getResources().getColor(R.color.gray999999));

                id_rv_muted_pmd.setVisibility(View.VISIBLE);
                id_rv_admin_pmd.setVisibility(View.GONE);
                id_tv_add_admin_pmd.setVisibility(View.GONE);
                initMutedAdministratorList("1", id_rv_muted_pmd);
                break;
            //管理员
            case R.id.id_tv_admin_pmd:
                id_tv_muted_pmd.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_tv_admin_pmd.setTextColor(mContext.getResources().getColor(R.color.white));

                id_rv_muted_pmd.setVisibility(View.GONE);
                id_rv_admin_pmd.setVisibility(View.VISIBLE);
                // The add-admin button is visible only while the administrator tab is active.
                id_tv_add_admin_pmd.setVisibility(View.VISIBLE);
                initMutedAdministratorList("2", id_rv_admin_pmd);
                break;
            //添加管理员
            case R.id.id_tv_add_admin_pmd:
                // The dialog closes first, then initAddAdminHint is called on the host if it is a
                // LiveActivity or a LiveAnchorAssistantActivity; with any other context the button
                // only closes the dialog.
                dialog.dismiss();
                if (mContext instanceof LiveActivity) {
                    ((LiveActivity) mContext).initAddAdminHint();
                }
                if (mContext instanceof LiveAnchorAssistantActivity) {
                    ((LiveAnchorAssistantActivity) mContext).initAddAdminHint();
                }
                break;
            // The close label and the bottom view both just dismiss the dialog.
            case R.id.id_tv_close_pmd:
            case R.id.id_view_bottom_pmd:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * These are chainable wrappers over the Dialog; like show(), dismiss() and isShowing(), they
     * need builder() to have run first.
     */
    public LivePersonnelManagementDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LivePersonnelManagementDialog setCanceledOnTouchOutside(boolean cancel) {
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
