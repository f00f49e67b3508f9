/*
 * Evaluation screen with a back button and a delete action that opens a full-screen confirmation
 * popup. The layout id comes from getLayoutId, and the two view fields are filled by the generated
 * binding class. initView makes this activity the click listener for both views, and onClick
 * routes by view id. Each tap on delete builds a new popup through initDeleteEvaluation and shows
 * it centred on the window. Both popup buttons only dismiss it.
 */
package com.galvotia.view.personal;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 评价页面
 */
public class EvaluationPageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_ib_back_pp)
    ImageButton id_ib_back_pp;
    @BindView(R.id.id_tv_delete_evaluation)
    TextView id_tv_delete_evaluation;
    /**
     * Replaced on every delete tap, so it holds only the most recent popup; it is null until the
     * first tap.
     */
    private PopupWindow deleteEvaluation;//删除评价弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Both fields must already be bound here, since this dereferences them directly.
        id_tv_delete_evaluation.setOnClickListener(this);
        id_ib_back_pp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ib_back_pp:
                onBackPressed();
                break;
            case R.id.id_tv_delete_evaluation:
                // initDeleteEvaluation replaces deleteEvaluation before the check, so the check
                // and the show below act on the newly built popup.
                initDeleteEvaluation();
                if(!deleteEvaluation.isShowing()){
                    // Gravity.CENTER with zero offsets places the popup at the window centre; with
                    // MATCH_PARENT width and height it covers the whole window.
                    deleteEvaluation.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluation_page;
    }

    /**
     * 创建确认删除弹窗
     */
    private void initDeleteEvaluation(){
        View popupView = getLayoutInflater().inflate(R.layout.pop_delete_evaluate_remind, null);
        TextView cancel_remind=popupView.findViewById(R.id.id_tv_cancel_remind);
        TextView sure_remind=popupView.findViewById(R.id.id_tv_sure_cancel);
        cancel_remind.setOnClickListener(v -> {
            // The null and isShowing guard makes a repeat tap while the popup is closing do
            // nothing.
            if (deleteEvaluation != null && deleteEvaluation.isShowing()) {
                deleteEvaluation.dismiss();
            }
        });
        // The confirm button runs the same dismiss as cancel.
        sure_remind.setOnClickListener(v -> {
            if (deleteEvaluation != null && deleteEvaluation.isShowing()) {
                deleteEvaluation.dismiss();
            }
        });
        // The final true makes the popup focusable, so it receives key events such as back while
        // shown.
        deleteEvaluation = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,true);
        deleteEvaluation.setBackgroundDrawable(new BitmapDrawable());
        deleteEvaluation.setOutsideTouchable(true);
        deleteEvaluation.setFocusable(true);
        deleteEvaluation.setAnimationStyle(R.style.ActionSheetDialogStyle);
        ColorDrawable dw = new ColorDrawable(0x32000000);
        // The last background set wins, so this colour replaces the BitmapDrawable set above.
        deleteEvaluation.setBackgroundDrawable(dw);
    }
}
