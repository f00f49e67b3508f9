/*
 * Binds five fields of MechanismFreeVideoDetailsActivity to their views from a source view, then
 * attaches debounced click handlers for the three back controls, share and the product area. Views
 * used only for clicks are kept here so unbind can detach their listeners. Fields are bound first
 * and clicks second, and unbind clears both in the same order; it may run only once.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.video.jzvd.JzvdStd;

public class MechanismFreeVideoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already cleared.
     */
    private MechanismFreeVideoDetailsActivity target;

    /**
     * Each of these five views has no field on the activity and is reachable only through these
     * references.
     */
    private View idIbBackFvdView;
    private View idLlBackFvdView;
    private View idFlBackFvdView;
    private View idIbShareFvdView;
    private View idFlProductFvdView;

    public MechanismFreeVideoDetailsActivity_ViewBinding(MechanismFreeVideoDetailsActivity target) {
        // Uses the window's decor view as root, so the activity's layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public MechanismFreeVideoDetailsActivity_ViewBinding(final MechanismFreeVideoDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each typed lookup fails if the view is missing or is not of the given class.
        target.id_js_free_video_fvd = Utils.findRequiredViewAsType(source, R.id.id_js_free_video_fvd, "field 'id_js_free_video_fvd'", JzvdStd.class);
        target.id_tv_title_fvd = Utils.findRequiredViewAsType(source, R.id.id_tv_title_fvd, "field 'id_tv_title_fvd'", TextView.class);
        target.id_iv_product_thumb_fvd = Utils.findRequiredViewAsType(source, R.id.id_iv_product_thumb_fvd, "field 'id_iv_product_thumb_fvd'", ImageView.class);
        target.id_tv_product_title_fvd = Utils.findRequiredViewAsType(source, R.id.id_tv_product_title_fvd, "field 'id_tv_product_title_fvd'", TextView.class);
        target.id_tv_agent_fvd = Utils.findRequiredViewAsType(source, R.id.id_tv_agent_fvd, "field 'id_tv_agent_fvd'", TextView.class);
        // Found as a plain View with no cast, because the activity has no field for it; only its
        // click handler is bound.
        view = Utils.findRequiredView(source, R.id.id_ib_back_fvd, "method 'initBack1'");
        idIbBackFvdView = view;
        // The listener captures the target activity until unbind removes it; the debouncing
        // ignores rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack1();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ll_back_fvd, "method 'initBack2'");
        idLlBackFvdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack2();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_fl_back_fvd, "method 'initBack3'");
        idFlBackFvdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack3();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_ib_share_fvd, "method 'initShare'");
        idIbShareFvdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_fl_product_fvd, "method 'initProduct'");
        idFlProductFvdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initProduct();
            }
        });
    }

    @Override
    public void unbind() {
        MechanismFreeVideoDetailsActivity target = this.target;
        // Calling unbind a second time throws, because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_js_free_video_fvd = null;
        target.id_tv_title_fvd = null;
        target.id_iv_product_thumb_fvd = null;
        target.id_tv_product_title_fvd = null;
        target.id_tv_agent_fvd = null;

        // Removing each listener releases the activity reference held by the captured target.
        idIbBackFvdView.setOnClickListener(null);
        idIbBackFvdView = null;
        idLlBackFvdView.setOnClickListener(null);
        idLlBackFvdView = null;
        idFlBackFvdView.setOnClickListener(null);
        idFlBackFvdView = null;
        idIbShareFvdView.setOnClickListener(null);
        idIbShareFvdView = null;
        idFlProductFvdView.setOnClickListener(null);
        idFlProductFvdView = null;
    }
}
