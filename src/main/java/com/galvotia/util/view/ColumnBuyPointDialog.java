/*
 * Shows a bottom sheet that lists purchase-step strings through ColumnBuyPointAdapter, with a
 * completion button that closes it. builder() inflates the layout, attaches the adapter and
 * creates the dialog. The setters, show(), dismiss() and isShowing() use that dialog, so builder()
 * must be called first.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.adapter.ColumnBuyPointAdapter;

import java.util.List;

public class ColumnBuyPointDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    /**
     * Step texts passed unchanged to the adapter. An empty list produces an empty recycler but the
     * sheet still shows.
     */
    private List<String> lists;

    public ColumnBuyPointDialog(Context context, List<String> lists) {
        this.context = context;
        this.lists = lists;
    }

    public ColumnBuyPointDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_column_buy_point, null);

        // 获取控件
        TextView id_tv_complete_buy_point = view.findViewById(R.id.id_tv_complete_buy_point);
        RecyclerView id_rv_column_buy_point = view.findViewById(R.id.id_rv_column_buy_point);

        // 监听点击
        id_tv_complete_buy_point.setOnClickListener(this);

        // 设置专栏购买流程Adapter
        ColumnBuyPointAdapter adapter = new ColumnBuyPointAdapter(context, lists);
        // A vertical LinearLayoutManager gives one step per row, in list order.
        id_rv_column_buy_point.setLayoutManager(new LinearLayoutManager(context));
        id_rv_column_buy_point.setAdapter(adapter);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            // The window spans the whole display width and sits at the bottom edge, matching the
            // other action-sheet dialogs.
            lp.width = display.getWidth(); //设置宽度
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        // The completion button only dismisses the sheet and reports nothing back to the caller.
        if (v.getId() == R.id.id_tv_complete_buy_point) {
            dialog.dismiss();
        }
    }

    public ColumnBuyPointDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ColumnBuyPointDialog setCanceledOnTouchOutside(boolean cancel) {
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
