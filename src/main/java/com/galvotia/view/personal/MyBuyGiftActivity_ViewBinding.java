/*
 * Binds the bought-gifts screen's views and routes the back button's clicks to initBack, and
 * undoes both in unbind.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.R;

/**
 * ButterKnife binding for MyBuyGiftActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class MyBuyGiftActivity_ViewBinding implements Unbinder {
    private MyBuyGiftActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's field has been nulled.
     */
    private View viewib_back_pe;

    public MyBuyGiftActivity_ViewBinding(MyBuyGiftActivity target) {
        // Roots the lookups at the decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public MyBuyGiftActivity_ViewBinding(final MyBuyGiftActivity target, View source) {
        this.target = target;

        View view;
        // The back button is both a field and a click target, and the message names both uses so a
        // missing-view error points at either one.
        view = Utils.findRequiredView(source, R.id.ib_back_pe, "field 'ib_back_pe' and method 'initBack'");
        target.ib_back_pe = Utils.castView(view, R.id.ib_back_pe, "field 'ib_back_pe'", ImageButton.class);
        viewib_back_pe = view;
        // ButterKnife's debouncing listener ignores further clicks until the re-enable it posts to
        // the main thread has run, so a fast double tap calls initBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        target.id_rrv_buy_gift = Utils.findRequiredViewAsType(source, R.id.id_rrv_buy_gift, "field 'id_rrv_buy_gift'", RefreshRecyclerView.class);
        target.id_mbg_blank_page = Utils.findRequiredViewAsType(source, R.id.id_mbg_blank_page, "field 'id_mbg_blank_page'", View.class);
        target.id_btn_reload = Utils.findRequiredViewAsType(source, R.id.id_btn_reload, "field 'id_btn_reload'", TextView.class);
        target.id_tv_blank_page_hint = Utils.findRequiredViewAsType(source, R.id.id_tv_blank_page_hint, "field 'id_tv_blank_page_hint'", TextView.class);
        target.view_load_progress_lil = Utils.findRequiredViewAsType(source, R.id.view_load_progress_lil, "field 'view_load_progress_lil'", View.class);
    }

    @Override
    public void unbind() {
        MyBuyGiftActivity target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ib_back_pe = null;
        target.id_rrv_buy_gift = null;
        target.id_mbg_blank_page = null;
        target.id_btn_reload = null;
        target.id_tv_blank_page_hint = null;
        target.view_load_progress_lil = null;

        // Detaching the listener removes the anonymous class's hold on target, so the view no
        // longer keeps the activity reachable.
        viewib_back_pe.setOnClickListener(null);
        viewib_back_pe = null;
    }
}
