package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

/**
 * Binds the views and the two click handlers of InfoPathRecommendActivity; unbind must be called
 * only once.
 */
public class InfoPathRecommendActivity_ViewBinding implements Unbinder {
    private InfoPathRecommendActivity target;

    private View ibBackIprView;
    private View idTvCompleteUfrView;

    public InfoPathRecommendActivity_ViewBinding(InfoPathRecommendActivity target) {
        // Uses the whole window decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public InfoPathRecommendActivity_ViewBinding(InfoPathRecommendActivity target, View source) {
        this.target = target;

        target.id_ll_recommending_commodities_ufr = Utils.findRequiredViewAsType(source, R.id.id_ll_recommending_commodities_ufr, "field 'id_ll_recommending_commodities_ufr'", LinearLayout.class);
        View view;
        // A missing view throws here with the description naming both the field and the handler.
        view = Utils.findRequiredView(source, R.id.ib_back_ipr, "field 'ib_back_ipr' and method 'initOnBack'");
        target.ib_back_ipr = Utils.castView(view, R.id.ib_back_ipr, "field 'ib_back_ipr'", ImageButton.class);
        ibBackIprView = view;
        // DebouncingOnClickListener drops a second click posted before the first is handled, so a
        // double tap does not call onBackPressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initOnBack();
            }
        });
        target.id_tv_title_ipr = Utils.findRequiredViewAsType(source, R.id.id_tv_title_ipr, "field 'id_tv_title_ipr'", TextView.class);
        target.id_ib_share_ipr = Utils.findRequiredViewAsType(source, R.id.id_ib_share_ipr, "field 'id_ib_share_ipr'", ImageButton.class);
        target.id_tv_skip_form = Utils.findRequiredViewAsType(source, R.id.id_tv_skip_form, "field 'id_tv_skip_form'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_complete_ufr, "field 'id_tv_complete_ufr' and method 'initOnComplete'");
        target.id_tv_complete_ufr = Utils.castView(view, R.id.id_tv_complete_ufr, "field 'id_tv_complete_ufr'", TextView.class);
        idTvCompleteUfrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initOnComplete();
            }
        });
        target.id_view_blank_page = Utils.findRequiredView(source, R.id.id_view_blank_page, "field 'id_view_blank_page'");
    }

    @Override
    public void unbind() {
        InfoPathRecommendActivity target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_ll_recommending_commodities_ufr = null;
        target.ib_back_ipr = null;
        target.id_tv_title_ipr = null;
        target.id_ib_share_ipr = null;
        target.id_tv_skip_form = null;
        target.id_tv_complete_ufr = null;
        target.id_view_blank_page = null;

        // Clearing the listeners drops the anonymous classes' references to target, which were
        // kept through the captured fields.
        ibBackIprView.setOnClickListener(null);
        ibBackIprView = null;
        idTvCompleteUfrView.setOnClickListener(null);
        idTvCompleteUfrView = null;
    }
}
