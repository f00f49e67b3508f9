/*
 * Binds four views of LiveBringGoodsActivity's layout into its fields and routes the back button
 * to initBack; unbind undoes both. The one-argument constructor binds against the window's decor
 * view, so the content view must already be set. unbind may run only once.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.util.view.refreshrecyclerviewutils.SlideRefreshRecyclerView;
import com.galvotia.R;

/**
 * ButterKnife binding for LiveBringGoodsActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class LiveBringGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what marks the binding as cleared.
     */
    private LiveBringGoodsActivity target;

    /**
     * Held only so unbind can detach the back button's listener.
     */
    private View viewid_ib_back;

    public LiveBringGoodsActivity_ViewBinding(LiveBringGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LiveBringGoodsActivity_ViewBinding(final LiveBringGoodsActivity target, View source) {
        this.target = target;

        View view;
        // Fails when the view is missing from the layout or is not of the stated type; the quoted
        // text names the field in that error.
        target.id_rrl_live_bring_goods_lbg = Utils.findRequiredViewAsType(source, R.id.id_rrl_live_bring_goods_lbg, "field 'id_rrl_live_bring_goods_lbg'", SlideRefreshRecyclerView.class);
        target.id_utils_blank_page = Utils.findRequiredViewAsType(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'", View.class);
        target.id_fl_ppt_download_speed = Utils.findRequiredViewAsType(source, R.id.id_fl_ppt_download_speed, "field 'id_fl_ppt_download_speed'", FrameLayout.class);
        target.id_tv_download_ppt_speed_progress = Utils.findRequiredViewAsType(source, R.id.id_tv_download_ppt_speed_progress, "field 'id_tv_download_ppt_speed_progress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_ib_back, "method 'initBack'");
        viewid_ib_back = view;
        // The debouncing listener ignores further clicks until the current one is handled, so a
        // fast double tap calls initBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
    }

    @Override
    public void unbind() {
        LiveBringGoodsActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.id_rrl_live_bring_goods_lbg = null;
        target.id_utils_blank_page = null;
        target.id_fl_ppt_download_speed = null;
        target.id_tv_download_ppt_speed_progress = null;

        // Removing the listener drops the view's reference to the activity through the click
        // callback.
        viewid_ib_back.setOnClickListener(null);
        viewid_ib_back = null;
    }
}
