/*
 * Shows a full-height panel at the top left listing whiteboard pages (a list of strings) under the
 * title fileName. Tapping a row posts a LiveLookPptEvent carrying that row's position on the
 * default EventBus, then closes the panel. The back image also closes it. builder() creates the
 * Dialog, so it must be called before show, dismiss, isShowing or either setter.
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
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.event.LiveLookPptEvent;
import com.galvotia.view.personal.adapter.LiveLookPptListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveLookPptDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;

    /**
     * Passed to the adapter together with lists; the dialog itself does not use it otherwise.
     */
    private int currentPosition;
    private String fileName;
    private List<String> lists;

    public LiveLookPptDialog(Context context, int currentPosition,String fileName,List<String> lists) {
        this.context = context;
        this.currentPosition = currentPosition;
        this.fileName = fileName;
        this.lists = lists;
    }

    public LiveLookPptDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_look_ppt, null);

        // 获取控件
        TextView id_tv_live_look_ppt_title = (TextView) view.findViewById(R.id.id_tv_live_look_ppt_title);
        ImageView id_iv_live_look_ppt_back = (ImageView) view.findViewById(R.id.id_iv_live_look_ppt_back);
        RecyclerView id_rv_live_look_list_ppt = (RecyclerView) view.findViewById(R.id.id_rv_live_look_list_ppt);

        //设置点击事件
        id_iv_live_look_ppt_back.setOnClickListener(this);

        // 设置标题
        id_tv_live_look_ppt_title.setText(fileName);

        // 初始化布局管理器、适配器
        LiveLookPptListAdapter mLiveListAdapter = new LiveLookPptListAdapter(context,lists,currentPosition);
        id_rv_live_look_list_ppt.setLayoutManager(new LinearLayoutManager(context));
        id_rv_live_look_list_ppt.setAdapter(mLiveListAdapter);
        mLiveListAdapter.setOnItemClickListener(new LiveLookPptListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Subscribers on the default EventBus receive the tapped index. The dialog is
                // dismissed right after posting.
                EventBus.getDefault().post(new LiveLookPptEvent("直播白板列表点击",position));
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionLiveDialogStyle);
        dialog.setContentView(view);
        // Back press and touches outside close this panel by default; the setters can change that
        // after builder().
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

            // Width is the widget_size_210 dimension converted to pixels, and height is the full
            // display height. setAttributes then applies the width, height and top-left gravity.
            lp.width = (int) context.getResources().getDimension(R.dimen.widget_size_210); // 宽度
            lp.height = d.getHeight(); // 高度
            dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);
            dialogWindow.setAttributes(lp); // 设置生效

            // The navigation bar is hidden at first, and the listener re-applies the immersive
            // flags whenever system UI visibility changes.
            dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            dialogWindow.getDecorView().setOnSystemUiVisibilityChangeListener(
                    (int i) -> dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));

        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so other ids fall through.
        switch (v.getId()) {
            case R.id.id_iv_live_look_ppt_back:
                dialog.dismiss();
                break;
        }
    }


    /**
     * 设置是否可以手动关闭Dialog
     *
     * @param cancelable 是否手动关闭
     */
    public LiveLookPptDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 设置点击Dialog外部任意区域关闭Dialog
     */
    public LiveLookPptDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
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

    public boolean isShowing(){
        return dialog.isShowing();
    }

}
