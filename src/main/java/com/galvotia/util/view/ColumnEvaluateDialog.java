/*
 * Shows a bottom-left anchored evaluation dialog containing a two-column grid of ColumnEvaluate
 * tags, a title stating the gold reward, a content text and a close button. The constructor stores
 * the inputs and reads the display; builder() inflates and fills the views and creates the dialog;
 * show() then displays it. The close button, the back press or a touch outside the dialog are what
 * close it.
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
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.adapter.EvaluateTagsDialogAdapter;
import com.galvotia.view.find.bean.ColumnEvaluate;

import java.util.List;

public class ColumnEvaluateDialog {

    private Context context;
    private Dialog dialog;
    private Display display;

    private ImageButton id_ib_close_etd;
    private TextView id_tv_dialog_title_etd;
    private RecyclerView id_rv_dialog_tags_etd;
    private EvaluateTagsDialogAdapter mAdapter;
    private List<ColumnEvaluate> mColumnEvaluateList;
    private String mGold;
    private TextView id_tv_dialog_content_etd;
    private String mContent;

    public ColumnEvaluateDialog(Context context, List<ColumnEvaluate> columnEvaluateList,
                                String gold, String content) {
        this.context = context;
        this.mColumnEvaluateList = columnEvaluateList;
        this.mGold = gold;
        this.mContent = content;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display read once here so builder() can set the view's minimum width to the screen
        // width, making the sheet full width.
        display = windowManager.getDefaultDisplay();
    }

    public ColumnEvaluateDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.evaluate_teacher_dialog, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
        id_ib_close_etd = view.findViewById(R.id.id_ib_close_etd);
        id_tv_dialog_title_etd = view.findViewById(R.id.id_tv_dialog_title_etd);
        id_rv_dialog_tags_etd = view.findViewById(R.id.id_rv_dialog_tags_etd);
        id_tv_dialog_content_etd = view.findViewById(R.id.id_tv_dialog_content_etd);

        // The grid layout manager is set even when the list is null, in which case no adapter is
        // attached and the grid stays empty.
        id_rv_dialog_tags_etd.setLayoutManager(new GridLayoutManager(context, 2));
        if (mColumnEvaluateList != null) {
            mAdapter = new EvaluateTagsDialogAdapter(mColumnEvaluateList, context);
            mAdapter.notifyDataSetChanged();
            id_rv_dialog_tags_etd.setAdapter(mAdapter);
        }

        // The gold value is concatenated as-is, so a null gold shows the literal text null inside
        // the title.
        id_tv_dialog_title_etd.setText("点评奖" + mGold + "金币");
        id_tv_dialog_content_etd.setText(mContent);

        // 取消评价
        id_ib_close_etd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is assigned later in builder(), but this only runs on a tap,
                // which can happen only after show().
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero x/y offsets puts the window flush against the bottom-left
        // corner. Its width comes from the view's full-screen minimum width.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    public void show() {
        dialog.show();
    }

}
