/*
 * Shows a bottom sheet listing products already picked, with a count label that starts at the list
 * size and is also handed to the adapter. Its close and confirm buttons dismiss the sheet and call
 * back into LiveSelectPromotionProductsActivity; confirm first calls initListTurnJson. builder()
 * must run before show, dismiss or the setters, because it creates the Dialog.
 */
package com.galvotia.util.view;

import android.annotation.SuppressLint;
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
import com.galvotia.view.personal.LiveSelectPromotionProductsActivity;
import com.galvotia.view.personal.adapter.LiveSelectedProductsAdapter;
import com.galvotia.view.personal.bean.LiveProducts;

import java.util.List;

public class LiveSelectedProductsDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog dialog;
    private List<LiveProducts> mData;
    /**
     * Taken from the window service in the constructor and used only to give the content view a
     * minimum width equal to the display width.
     */
    private Display display;

    public LiveSelectedProductsDialog(Context context, List<LiveProducts> data) {
        mContext = context;
        mData = data;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    @SuppressLint("SetTextI18n")
    public LiveSelectedProductsDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_selected_products_dialog, null);

        // 获取自定义Dialog布局中的控件
        ImageView id_iv_close_sp = view.findViewById(R.id.id_iv_close_sp);
        TextView id_tv_determine_sp = view.findViewById(R.id.id_tv_determine_sp);
        TextView id_tv_selected_num_sp = view.findViewById(R.id.id_tv_selected_num_sp);
        RecyclerView id_rv_popular_sp = view.findViewById(R.id.id_rv_popular_sp);
        // The initial count comes from the list size; the adapter receives the same TextView and
        // the same list instance as mData.
        id_tv_selected_num_sp.setText("" + mData.size());

        //设置点击事件
        id_iv_close_sp.setOnClickListener(this);
        id_tv_determine_sp.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        id_rv_popular_sp.setLayoutManager(layoutManager);
        LiveSelectedProductsAdapter adapter = new LiveSelectedProductsAdapter(mContext, mData, id_tv_selected_num_sp);
        adapter.notifyDataSetChanged();
        id_rv_popular_sp.setAdapter(adapter);

        // 定义Dialog布局和参数
        view.setMinimumWidth(display.getWidth());

        //Dialog背景效果配置
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // The back key does not close the sheet unless setCancelable changes it later.
        dialog.setCancelable(false);

        //Dialog显示位置
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing unless the context is LiveSelectPromotionProductsActivity. Both
        // buttons dismiss first and then call initSelectChangeListener; only confirm calls
        // initListTurnJson before it.
        if (mContext instanceof LiveSelectPromotionProductsActivity) {
            LiveSelectPromotionProductsActivity activity = (LiveSelectPromotionProductsActivity) mContext;
            switch (v.getId()) {
                case R.id.id_iv_close_sp:
                    dialog.dismiss();
                    activity.initSelectChangeListener();
                    break;
                case R.id.id_tv_determine_sp:
                    dialog.dismiss();
                    activity.initListTurnJson();
                    activity.initSelectChangeListener();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * This setter and the methods below use the Dialog from builder(), so builder() must be called
     * first.
     */
    public LiveSelectedProductsDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LiveSelectedProductsDialog setCanceledOnTouchOutside(boolean cancel) {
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
