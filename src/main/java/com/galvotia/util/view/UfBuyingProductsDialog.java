/*
 * Shows a full-width, non-cancelable dialog pinned to the bottom of the screen that offers
 * purchasable items from a list of TaskAllow entries, and sends a tap to the screen that matches
 * the item's type. The constructor only stores its arguments. builder() is the only place the
 * Dialog is created, so it must run before show(), isShowing() or either setter. A single entry
 * gets a cover, a title and a pay button. Several entries fill a vertical RecyclerView. Adapter
 * item clicks and the pay button both end in initPay. Status 1 ties the dialog's cancel event to
 * finishing the form activity's static instance.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.view.find.AppointmentEventsDetailsActivity;
import com.galvotia.view.find.ColumnGiftPackageActivity;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.UfAllBuyingProductsActivity;
import com.galvotia.view.find.UniversalFormActivity;
import com.galvotia.view.find.adapter.UfBuyingProductsAdapter;
import com.galvotia.view.find.bean.TaskAllow;

import java.util.List;

public class UfBuyingProductsDialog implements View.OnClickListener {

    private Activity mActivity;
    private Dialog dialog;
    private List<TaskAllow> mAllowList;
    /**
     * This string is not parsed here; it is forwarded unchanged as the "allow" extra when the full
     * product list screen is opened.
     */
    private String mAllow;
    private int mBuyAdsStatus;// 1：取消时关闭表单页，2：显示跳过按钮

    /**
     * builder() calls size() on the list, so it must not be null. The list is read again by index
     * on every click, so it must stay the same while the dialog is in use.
     */
    public UfBuyingProductsDialog(Activity activity, List<TaskAllow> mAllowList, String mAllow, int mBuyAdsStatus) {
        this.mActivity = activity;
        this.mAllowList = mAllowList;
        this.mAllow = mAllow;
        this.mBuyAdsStatus = mBuyAdsStatus;
    }

    /**
     * Returns this so calls can be chained, as in new
     * UfBuyingProductsDialog(...).builder().show().
     */
    public UfBuyingProductsDialog builder() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_uf_buying_products, null);
        FrameLayout flAllProducts = view.findViewById(R.id.id_fl_all_products_bp);
        RecyclerView rvProducts = view.findViewById(R.id.id_rv_products_bp);
        View vSeeDetails = view.findViewById(R.id.id_view_see_details_bp);
        FrameLayout flOneProducts = view.findViewById(R.id.id_fl_one_products_bp);
        RoundImageView rivCover = view.findViewById(R.id.id_riv_cover_bp);
        TextView tvName = view.findViewById(R.id.id_tv_name_bp);
        TextView tvSkip = view.findViewById(R.id.id_tv_skip_bp);
        ImageView ivPay = view.findViewById(R.id.id_iv_pay_bp);
        LinearLayout llProducts = view.findViewById(R.id.id_ll_products_bp);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvProducts.setLayoutManager(layoutManager);

        // Both views share onClick, which picks its action from the clicked view's id.
        ivPay.setOnClickListener(this);
        vSeeDetails.setOnClickListener(this);

        // A status other than 1 or 2 leaves the skip button with its layout visibility and no
        // click listener.
        if (mBuyAdsStatus == 1) {
            tvSkip.setVisibility(View.INVISIBLE);
        }
        if (mBuyAdsStatus == 2) {
            tvSkip.setVisibility(View.VISIBLE);
            // The lambda reads the dialog field when it is tapped, and the field is assigned
            // further down in builder(). dismiss() does not fire the cancel listener, so skipping
            // never finishes the form activity.
            tvSkip.setOnClickListener(v -> dialog.dismiss());
        }
        int allowSize = mAllowList.size();
        // Exactly one item gets the single-product card. Any other size, including zero, takes the
        // list branch; an empty list shows an empty RecyclerView with a 330 container.
        if (allowSize == 1) {
            flAllProducts.setVisibility(View.GONE);
            flOneProducts.setVisibility(View.VISIBLE);
            String thumb = mAllowList.get(0).getThumb();
            String title = mAllowList.get(0).getTitle();
            // DiskCacheStrategy.NONE keeps Glide from writing the cover to its disk cache, so each
            // build fetches it again.
            Glide.with(mActivity).load(thumb).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(rivCover);
            tvName.setText(title);
        } else {
            flAllProducts.setVisibility(View.VISIBLE);
            flOneProducts.setVisibility(View.GONE);

            // With four or more items, the container grows to widget_size_405 and the see-details
            // view appears. With three items or fewer, it uses widget_size_330 and the view is
            // hidden. For example, 4 items give the taller box and 3 items give the shorter one.
            if (allowSize > 3) {
                vSeeDetails.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams allProductsLayoutParams = (FrameLayout.LayoutParams) flAllProducts.getLayoutParams();
                allProductsLayoutParams.height = (int) mActivity.getResources().getDimension(R.dimen.widget_size_405);
                flAllProducts.setLayoutParams(allProductsLayoutParams);

                FrameLayout.LayoutParams productsLayoutParams = (FrameLayout.LayoutParams) llProducts.getLayoutParams();
                // The bottom margin reserves room for the see-details view. The params object is
                // changed in place, and the change is picked up when the dialog is first laid out.
                productsLayoutParams.bottomMargin = (int) mActivity.getResources().getDimension(R.dimen.widget_size_70);
            } else {
                vSeeDetails.setVisibility(View.GONE);
                FrameLayout.LayoutParams allProductsLayoutParams = (FrameLayout.LayoutParams) flAllProducts.getLayoutParams();
                allProductsLayoutParams.height = (int) mActivity.getResources().getDimension(R.dimen.widget_size_330);
                flAllProducts.setLayoutParams(allProductsLayoutParams);

                FrameLayout.LayoutParams productsLayoutParams = (FrameLayout.LayoutParams) llProducts.getLayoutParams();
                productsLayoutParams.bottomMargin = 0;
            }

            // The adapter receives the same list instance, so a clicked position maps straight
            // back into mAllowList for its type and id.
            UfBuyingProductsAdapter adapter = new UfBuyingProductsAdapter(mActivity, mAllowList);
            adapter.notifyDataSetChanged();
            rvProducts.setAdapter(adapter);

            // 去购买
            adapter.setOnItemClickListener((view1, position) -> initPay(mAllowList.get(position).getType(), mAllowList.get(position).getId()));
        }

        // Back presses and outside taps do not close the dialog until setCancelable or
        // setCanceledOnTouchOutside re-enables them.
        dialog = new Dialog(mActivity, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full screen width, pinned to the bottom edge by the gravity.
            lp.width = display.getWidth();
            lp.gravity = Gravity.BOTTOM;//可以设置dialog的位置
            window.setAttributes(lp);
        }
        // This listener runs only on cancel, not on dismiss. That means the back key or an outside
        // tap once the setters allow them, or an explicit cancel. Status 1 then finishes the form
        // activity's static instance if one is set.
        dialog.setOnCancelListener(dialog -> {
            if (mBuyAdsStatus == 1) {
                if (UniversalFormActivity.instance != null) UniversalFormActivity.instance.finish();
            }
        });
        return this;
    }

    // 按产品类型跳转到对应页面
    private void initPay(int type, String id) {
        // Type 1 opens a personal home page with "uid", and type 2 hands off to
        // AppUtils.initPageEquity1. Type 3 passes "activityId" and type 4 passes "meets_id" to
        // their details screens. Type 6 opens the gift package screen without an id, and type 7
        // calls AppUtils.initTaskInfo. Type 5 and any unlisted type do nothing, and the dialog
        // stays open in every case.
        switch (type) {
            case 1:
                Intent intent = new Intent(mActivity, PersonalHomeActivity.class);
                intent.putExtra("uid", id);
                mActivity.startActivity(intent);
                break;

            case 2:
                AppUtils.initPageEquity1(mActivity, id);
                break;

            case 3:
                Intent intent3 = new Intent(mActivity, EventsHomeDetailsActivity.class);
                intent3.putExtra("activityId", id);
                mActivity.startActivity(intent3);
                break;

            case 4:
                Intent intent4 = new Intent(mActivity, AppointmentEventsDetailsActivity.class);
                intent4.putExtra("meets_id", id);
                mActivity.startActivity(intent4);
                break;

            case 6:
                Intent intent6 = new Intent(mActivity, ColumnGiftPackageActivity.class);
                mActivity.startActivity(intent6);
                break;

            case 7:
                AppUtils.initTaskInfo(mActivity, id);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_pay_bp:
                // The pay button always buys the first item, which fits the single-product card
                // where only one item exists.
                initPay(mAllowList.get(0).getType(), mAllowList.get(0).getId());
                break;
            case R.id.id_view_see_details_bp:
                Intent intent = new Intent(mActivity, UfAllBuyingProductsActivity.class);
                intent.putExtra("allow", mAllow);
                mActivity.startActivity(intent);
                break;
        }
    }

    /**
     * This works on the Dialog created by builder(), so it must be chained after it. For example,
     * builder().setCancelable(true) lets the back key cancel the dialog and so fire the status-1
     * finish.
     */
    public UfBuyingProductsDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public UfBuyingProductsDialog setCanceledOnTouchOutside(boolean isCanceled) {
        dialog.setCanceledOnTouchOutside(isCanceled);
        return this;
    }

    /**
     * 显示对话框
     */
    public void show() {
        // builder() must already have run, because dialog is null until then.
        dialog.show();
    }

    /**
     * 判断弹框是否显示
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }
}
