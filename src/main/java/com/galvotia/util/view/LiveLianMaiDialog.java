/*
 * Shows a bottom-anchored dialog with two tabs of connection entries for one live channel: an
 * apply list (type 2) and an in-progress list (type 3). builder() inflates the view, wires the
 * tabs and creates the Dialog, then starts loading the apply tab. initChannelAttributes reads the
 * RTM channel attribute "connection", parses it as JSON into LiveLianMai objects, and hands them
 * to initLianMaiList. initLianMaiList filters the entries by connection type and fills the
 * RecyclerView. Item taps and long-press deletes are forwarded to whichever host activity opened
 * the dialog. builder() must run before setCancelable, setCanceledOnTouchOutside, show, dismiss or
 * isShowing, because the Dialog only exists after it.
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
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.agora.activities.LiveActivity;
import com.galvotia.view.personal.LiveAnchorAssistantActivity;
import com.galvotia.view.personal.adapter.LiveLianMaiAdapter;
import com.galvotia.view.personal.bean.LiveLianMai;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmClient;

import java.util.ArrayList;
import java.util.List;

public class LiveLianMaiDialog implements View.OnClickListener {

    Activity mContext;
    private Dialog dialog;

    /**
     * Holds every entry parsed by the last successful query. mLianMaiData is the filtered subset
     * for the tab being loaded, and adapter positions index into it.
     */
    List<LiveLianMai> mData;
    private List<LiveLianMai> mLianMaiData;
    private RtmClient mRtmClient;
    private String mLiveId;
    /**
     * A value of 2 selects the landscape layout and immersive flags in builder(); any other value
     * takes the portrait branch.
     */
    private int mLiveOrientation;

    private TextView id_tv_apply_llm;
    private TextView id_tv_being_llm;
    private RecyclerView id_rv_apply_llm;
    private RecyclerView id_rv_being_llm;
    SpinKitView id_skv_loading_llm;
    TextView id_tv_no_data_llm;
    private View id_view_apply_xian_llm;
    private View id_view_being_xian_llm;

    /**
     * Only stores the arguments; no view, adapter or Dialog exists until builder() is called.
     */
    public LiveLianMaiDialog(Activity context, int liveOrientation, RtmClient rtmClient, String liveId) {
        this.mContext = context;
        this.mLiveOrientation = liveOrientation;
        this.mRtmClient = rtmClient;
        this.mLiveId = liveId;
    }

    public LiveLianMaiDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_lian_mai_dialog, null);

        //获取控件
        id_tv_apply_llm = (TextView) view.findViewById(R.id.id_tv_apply_llm);
        id_tv_being_llm = (TextView) view.findViewById(R.id.id_tv_being_llm);
        id_rv_apply_llm = (RecyclerView) view.findViewById(R.id.id_rv_apply_llm);
        id_rv_being_llm = (RecyclerView) view.findViewById(R.id.id_rv_being_llm);
        id_skv_loading_llm = (SpinKitView) view.findViewById(R.id.id_skv_loading_llm);
        id_tv_no_data_llm = (TextView) view.findViewById(R.id.id_tv_no_data_llm);
        id_view_apply_xian_llm = view.findViewById(R.id.id_view_apply_xian_llm);
        id_view_being_xian_llm = view.findViewById(R.id.id_view_being_xian_llm);
        ImageButton id_ib_close_llm = (ImageButton) view.findViewById(R.id.id_ib_close_llm);

        //设置点击事件
        id_tv_apply_llm.setOnClickListener(this);
        id_tv_being_llm.setOnClickListener(this);
        id_ib_close_llm.setOnClickListener(this);

        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(RecyclerView.VERTICAL);
        id_rv_apply_llm.setLayoutManager(manager1);

        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        manager2.setOrientation(RecyclerView.VERTICAL);
        id_rv_being_llm.setLayoutManager(manager2);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.LiveDialogStyle);
        dialog.setContentView(view);
        // The dialog starts non-cancelable, so only the close button or dismiss() closes it unless
        // setCancelable(true) is called later.
        dialog.setCancelable(false);

        // The dialog opens on the apply list (type 2). The query is asynchronous, so rows may
        // appear after show().
        initChannelAttributes(2, id_rv_apply_llm);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

            // 横屏直播
            if (mLiveOrientation == 2) {
                dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // Whenever system UI visibility changes, the full immersive flag set is
                // re-applied, so the navigation bar hides again after the user reveals it.
                dialogWindow.getDecorView().setOnSystemUiVisibilityChangeListener(
                        (int i) -> dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));

                lp.width = d.getHeight();
                lp.height = d.getHeight(); // 高度
                lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            } else {
                lp.width = d.getWidth(); // 宽度
                lp.gravity = Gravity.BOTTOM;
            }

        }
        return this;
    }

    // 查询频道属性
    private void initChannelAttributes(int type, RecyclerView mContent) {
        id_skv_loading_llm.setVisibility(View.VISIBLE);
        id_tv_no_data_llm.setVisibility(View.GONE);

        mRtmClient.getChannelAttributes(mLiveId, new ResultCallback<List<RtmChannelAttribute>>() {
            @Override
            public void onSuccess(List<RtmChannelAttribute> rtmChannelAttributes) {
                mContext.runOnUiThread(() -> {
                    // Skips the UI update when the spinner field is null.
                    if (id_skv_loading_llm == null) return;
                    id_skv_loading_llm.setVisibility(View.GONE);

                    // A null or empty value under "connection" clears the list, shows "暂无数据" and
                    // resets the title count to 0.
                    String data = AppUtils.initChannelMapValue(rtmChannelAttributes, "connection");
                    LogUtils.e("LLM_DEV", "connection--" + data);
                    if (TextUtils.isEmpty(data)) {
                        mContent.setAdapter(null);
                        id_tv_no_data_llm.setVisibility(View.VISIBLE);
                        id_tv_no_data_llm.setText("暂无数据");
                        titleHintNum(type, 0);
                        return;
                    }
                    // A null result from Gson takes the same empty path as a missing value.
                    mData = new Gson().fromJson(data, new TypeToken<List<LiveLianMai>>() {
                    }.getType());
                    if (mData != null) {
                        initLianMaiList(type, mContent);
                    } else {
                        mContent.setAdapter(null);
                        id_tv_no_data_llm.setVisibility(View.VISIBLE);
                        id_tv_no_data_llm.setText("暂无数据");
                        titleHintNum(type, 0);
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                mContext.runOnUiThread(() -> {
                    if (id_skv_loading_llm == null) return;
                    id_skv_loading_llm.setVisibility(View.GONE);
                    id_tv_no_data_llm.setVisibility(View.VISIBLE);
                    id_tv_no_data_llm.setText("加载失败 请重新尝试");
                });
            }
        });
    }


    /**
     * Keeps entries whose connection type string equals type; for example, type 2 keeps entries
     * with "2". mLianMaiData is rebuilt on each call, so earlier positions no longer apply after a
     * reload.
     */
    void initLianMaiList(int type, RecyclerView mContent) {
        if (mData == null) return;

        mLianMaiData = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getConnection_type().equals(type + "")) {
                mLianMaiData.add(mData.get(i));
            }
        }

        if (mLianMaiData.size() == 0) {
            mContent.setAdapter(null);
            id_tv_no_data_llm.setVisibility(View.VISIBLE);
            id_tv_no_data_llm.setText("暂无数据");
            titleHintNum(type, 0);
        } else {
            titleHintNum(type, mLianMaiData.size());
            id_tv_no_data_llm.setVisibility(View.GONE);

            // A new adapter replaces any previous one on every load.
            LiveLianMaiAdapter adapter = new LiveLianMaiAdapter(mContext, mLianMaiData, type);
            adapter.notifyDataSetChanged();
            mContent.setAdapter(adapter);
            adapter.setOnItemClickListener(new LiveLianMaiAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    if (mLianMaiData.size() == 0) return;

                    // Tapping your own entry shows an error toast and sends nothing.
                    if (SharedPreferencesUtil.getUserId(mContext).equals(mLianMaiData.get(position).getUser_id())) {
                        ToastUtil.showCustomToast(mContext, "自己不能操作自己", mContext.getResources().getColor(R.color.toast_color_error));
                        return;
                    }

                    // The action depends on the host class, and both instanceof checks run
                    // independently. In LiveActivity, type 2 sends an invitation; any other type
                    // sends peer message "2" with code 2. The row is then removed from the
                    // adapter.
                    if (mContext instanceof LiveActivity) {
                        LiveActivity activity = (LiveActivity) mContext;
                        if (type == 2) {
                            //同意连麦
                            activity.sendLocalInvitation(dialog, mLianMaiData.get(position).getUser_id(), "主播/管理员邀请观众连麦");
                        } else {
                            activity.sendPeerMessage(dialog, mLianMaiData.get(position).getUser_id(), "2", 2);
                        }

                        adapter.removeList(position);
                    }

                    // In LiveAnchorAssistantActivity, type 2 sends peer code 3 and any other type
                    // sends code 4, then the row is removed.
                    if (mContext instanceof LiveAnchorAssistantActivity) {
                        LiveAnchorAssistantActivity activity = (LiveAnchorAssistantActivity) mContext;
                        if (type == 2) {
                            //同意连麦
                            activity.sendPeerMessage(dialog, mLianMaiData.get(position).getUser_id(), 3);
                        } else {
                            activity.sendPeerMessage(dialog, mLianMaiData.get(position).getUser_id(), 4);
                        }

                        adapter.removeList(position);
                    }

                }

                @Override
                public void onItemLongClick(View itemView, int position) {
                    // The popup acts only on the delete item, and only when the host is
                    // LiveActivity. The user id goes through Integer.parseInt, which throws
                    // NumberFormatException on a non-numeric id.
                    PopupMenu popupMenu = new PopupMenu(mContext, itemView);
                    // 通过代码的方式把menu布局文件解析到popupMenu
                    popupMenu.getMenuInflater().inflate(R.menu.live_lian_mai_popup_menu, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(item -> {
                        if (item.getItemId() == R.id.id_delete_llm) {

                            if (mContext instanceof LiveActivity) {
                                LiveActivity activity = (LiveActivity) mContext;

                                activity.initConnectionList(Integer.parseInt(mLianMaiData.get(position).getUser_id()));
                                // Removes the entry from the backing list before
                                // notifyItemRemoved, so the adapter sees a size that matches the
                                // removal.
                                mLianMaiData.remove(position);
                                adapter.notifyItemRemoved(position);
                            }

                        }
                        // Returning false leaves the menu click unconsumed.
                        return false;
                    });
                    popupMenu.show();
                }
            });
        }
    }

    /**
     * Only type 2 updates a title (the apply tab); type 3 leaves both titles unchanged. A non-zero
     * size shows the filtered count; for example, three matching entries give "申请消息(3)".
     */
    void titleHintNum(int type, int size) {
        if (type == 2) {
            if (size == 0) {
                id_tv_apply_llm.setText("申请消息(0)");
            } else {
                id_tv_apply_llm.setText("申请消息(" + mLianMaiData.size() + ")");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab switch swaps the text colours, the list visibility and the underline views,
        // then reloads from the channel attributes. Switching tabs therefore always fetches fresh
        // data.
        switch (v.getId()) {
            case R.id.id_ib_close_llm:
                dialog.dismiss();
                break;
            case R.id.id_tv_apply_llm:
                id_tv_apply_llm.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                id_tv_being_llm.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_rv_apply_llm.setVisibility(View.VISIBLE);
                id_rv_being_llm.setVisibility(View.GONE);
                id_view_apply_xian_llm.setVisibility(View.VISIBLE);
                id_view_being_xian_llm.setVisibility(View.GONE);
                initChannelAttributes(2, id_rv_apply_llm);
                break;
            case R.id.id_tv_being_llm:
                id_tv_apply_llm.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                id_tv_being_llm.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                id_rv_apply_llm.setVisibility(View.GONE);
                id_rv_being_llm.setVisibility(View.VISIBLE);
                id_view_apply_xian_llm.setVisibility(View.GONE);
                id_view_being_xian_llm.setVisibility(View.VISIBLE);
                initChannelAttributes(3, id_rv_being_llm);
                break;
        }
    }


    /**
     * 设置是否可以手动关闭Dialog
     *
     * @param cancelable 是否手动关闭
     */
    public LiveLianMaiDialog setCancelable(boolean cancelable) {
        // Overrides the non-cancelable default set in builder().
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 设置点击Dialog外部任意区域关闭Dialog
     */
    public LiveLianMaiDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * 显示Dialog
     */
    public void show() {
        dialog.show();
    }

    /**
     * 关闭Dialog
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Reports the underlying Dialog's state and requires builder() to have run.
     */
    public boolean isShowing(){
        return dialog.isShowing();
    }

}
