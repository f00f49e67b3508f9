/*
 * Shows a fixed list of recommended live products in a dialog, with a header that gives how many
 * there are. The list passed to the constructor goes straight into the adapter in builder(), and
 * nothing is fetched. builder() also sizes and styles the window according to the live
 * orientation. It must run before show() and the other wrappers, since it creates the dialog they
 * call.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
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

import com.galvotia.R;
import com.galvotia.view.personal.adapter.PopularRecommendationAdapter;
import com.galvotia.view.personal.bean.LiveProducts;

import java.util.List;

public class LivePopularRecommendationDialog implements View.OnClickListener {

    private Context mContext;

    private Dialog dialog;

    //直播方向
    private int mLiveOrientation;

    //数据源
    private List<LiveProducts> mData;

    /**
     * mData must not be null, because builder() hands it to the adapter and reads its size for the
     * header.
     */
    public LivePopularRecommendationDialog(Context context, int liveOrientation, List<LiveProducts> mData) {
        this.mContext = context;
        this.mLiveOrientation = liveOrientation;
        this.mData = mData;
    }

    public LivePopularRecommendationDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_popular_recommendation_dialog, null);
        // 获取自定义Dialog布局中的控件
        TextView id_tv_all_recommendation_num_prd = view.findViewById(R.id.id_tv_all_recommendation_num_prd);
        ImageView id_iv_close_prd = view.findViewById(R.id.id_iv_close_prd);
        RecyclerView id_rv_popular_prd = view.findViewById(R.id.id_rv_popular_prd);
        LinearLayout id_ll_popular_recommendation_prd = view.findViewById(R.id.id_ll_popular_recommendation_prd);

        //监听关闭
        id_iv_close_prd.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        id_rv_popular_prd.setLayoutManager(layoutManager);

        PopularRecommendationAdapter adapter = new PopularRecommendationAdapter(mContext, mData);
        adapter.notifyDataSetChanged();
        id_rv_popular_prd.setAdapter(adapter);

        // The header joins a fixed label with the item count; e.g. three products give 全部推荐3.
        id_tv_all_recommendation_num_prd.setText("全部推荐" + mData.size());

        dialog = new Dialog(mContext, R.style.LiveDialogStyle);
        //将布局设置给Dialog
        dialog.setContentView(view);
        // A back press does not close the dialog; the close icon closes it through onClick.
        dialog.setCancelable(false);

        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            //设置Dialog从窗体底部弹出
            Display windowManager = dialogWindow.getWindowManager().getDefaultDisplay();

            //获得窗体的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // In landscape the window is a square whose side is the display height, at the bottom
            // right, with a plain white background, and the immersive flags are applied again on
            // each system UI change. In portrait it is 95% of the display width at the bottom,
            // with the shape drawable as its background.
            if (mLiveOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏隐藏底部按钮
                dialogWindow.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                dialogWindow.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                    int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                });

                lp.width = windowManager.getHeight();
                lp.height = windowManager.getHeight();
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;//右下
                id_ll_popular_recommendation_prd.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                lp.width = (int) (windowManager.getWidth() * 0.95);
                lp.gravity = Gravity.BOTTOM;//底部
                id_ll_popular_recommendation_prd.setBackgroundResource(R.drawable.popular_recommendation_bg_shape);
            }

            //将属性设置给窗体
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so any other id falls through to
        // default.
        switch (v.getId()) {
            case R.id.id_iv_close_prd:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    public LivePopularRecommendationDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LivePopularRecommendationDialog setCanceledOnTouchOutside(boolean cancel) {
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
