/*
 * Binds the views of EstablishLiveActivity's layout to its fields and hooks seven clickable views
 * to its handler methods, then undoes all of it in unbind. The constructor looks up each required
 * view under a root view, which is the activity's decor view when only the activity is given. It
 * stores typed views in the target's fields and installs debouncing click listeners that call back
 * into the target. Private fields here keep every view that got a listener so unbind can detach
 * them. Unbind works once: it clears the target's view fields and leaves this binding empty.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class EstablishLiveActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared, which unbind checks.
     */
    private EstablishLiveActivity target;

    /**
     * These fields keep each view that got a click listener, only so unbind can remove that
     * listener later; the target never sees them.
     */
    private View view7f090124;
    private View view7f0906ef;
    private View view7f0911ef;
    private View view7f09030d;
    private View view7f090c1e;
    private View view7f09074e;
    private View view7f091216;

    public EstablishLiveActivity_ViewBinding(EstablishLiveActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public EstablishLiveActivity_ViewBinding(final EstablishLiveActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the root or the view has the
        // wrong type; the quoted description names the field in that error.
        target.id_iv_cover_el = Utils.findRequiredViewAsType(source, R.id.id_iv_cover_el, "field 'id_iv_cover_el'", ImageView.class);
        target.id_iv_cover_hint_el = Utils.findRequiredViewAsType(source, R.id.id_iv_cover_hint_el, "field 'id_iv_cover_hint_el'", ImageView.class);
        // This view is both a field and a click target, so it is found untyped first, cast for the
        // field, and the same instance is kept for unbinding.
        view = Utils.findRequiredView(source, R.id.id_tv_selection_time_el, "field 'id_tv_selection_time_el' and method 'initSelectionTime'");
        target.id_tv_selection_time_el = Utils.castView(view, R.id.id_tv_selection_time_el, "field 'id_tv_selection_time_el'", TextView.class);
        view7f091216 = view;
        // The clicked view passed to doClick is ignored because initSelectionTime takes no
        // arguments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initSelectionTime();
            }
        });
        target.id_tv_products_hint_el = Utils.findRequiredViewAsType(source, R.id.id_tv_products_hint_el, "field 'id_tv_products_hint_el'", TextView.class);
        target.id_et_title_el = Utils.findRequiredViewAsType(source, R.id.id_et_title_el, "field 'id_et_title_el'", EditText.class);
        target.id_et_price_el = Utils.findRequiredViewAsType(source, R.id.id_et_price_el, "field 'id_et_price_el'", EditText.class);
        target.id_iv_portrait_el = Utils.findRequiredViewAsType(source, R.id.id_iv_portrait_el, "field 'id_iv_portrait_el'", ImageView.class);
        target.id_iv_landscape_el = Utils.findRequiredViewAsType(source, R.id.id_iv_landscape_el, "field 'id_iv_landscape_el'", ImageView.class);
        // The remaining six views are click targets only, so the target gets no field for them and
        // the description names just the method.
        view = Utils.findRequiredView(source, R.id.ib_back_el, "method 'initBack'");
        view7f090124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_save_el, "method 'initSave'");
        view7f0911ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initSave();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_fl_select_promotion_products_el, "method 'initSelectPromotionProduct'");
        view7f09030d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initSelectPromotionProduct();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_choose_cover_el, "method 'initChooseCover'");
        view7f090c1e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initChooseCover();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_portrait_el, "method 'initPortrait'");
        view7f09074e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initPortrait();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_landscape_el, "method 'initLandscape'");
        view7f0906ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initLandscape();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing it, so a second unbind sees null and throws
        // instead of nulling fields twice.
        EstablishLiveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references stops the activity from holding on to views after unbinding.
        target.id_iv_cover_el = null;
        target.id_iv_cover_hint_el = null;
        target.id_tv_selection_time_el = null;
        target.id_tv_products_hint_el = null;
        target.id_et_title_el = null;
        target.id_et_price_el = null;
        target.id_iv_portrait_el = null;
        target.id_iv_landscape_el = null;

        // Each anonymous listener captures the target, so removing it breaks the view-to-activity
        // reference before the kept view field is cleared.
        view7f091216.setOnClickListener(null);
        view7f091216 = null;
        view7f090124.setOnClickListener(null);
        view7f090124 = null;
        view7f0911ef.setOnClickListener(null);
        view7f0911ef = null;
        view7f09030d.setOnClickListener(null);
        view7f09030d = null;
        view7f090c1e.setOnClickListener(null);
        view7f090c1e = null;
        view7f09074e.setOnClickListener(null);
        view7f09074e = null;
        view7f0906ef.setOnClickListener(null);
        view7f0906ef = null;
    }
}
