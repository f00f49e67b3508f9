/*
 * Copies the views that RecommendSubscribesActivity needs from a root view into the activity's
 * fields. It also gives the column background image a debounced click handler that calls
 * onColumnGift. unbind undoes this: it clears every field, detaches the click listener, and works
 * only once per binding. The one-argument constructor uses the window's decor view as the root, so
 * the activity's content view must already be set.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class RecommendSubscribesActivity_ViewBinding implements Unbinder {
    private RecommendSubscribesActivity target;

    /**
     * Keeps its own reference to the clickable background view so unbind can still remove the
     * listener after the target's field has been set to null.
     */
    private View columnBackgroundView;

    @UiThread
    public RecommendSubscribesActivity_ViewBinding(RecommendSubscribesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendSubscribesActivity_ViewBinding(final RecommendSubscribesActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and used twice: as the field, cast to ImageView, and as the
        // click source. The message names both uses so that a missing id reports both.
        target.id_iv_column_background = Utils.castView(view = Utils.findRequiredView(source, R.id.id_iv_column_background, "field 'id_iv_column_background' and method 'onColumnGift'"), R.id.id_iv_column_background, "field 'id_iv_column_background'", ImageView.class);
        columnBackgroundView = view;
        // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a
        // quick double tap calls onColumnGift once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onColumnGift();
            }
        });
        target.rv_classification = Utils.findRequiredViewAsType(source, R.id.rv_classification, "field 'rv_classification'", RecyclerView.class);
        target.mSubscribesList = Utils.findRequiredViewAsType(source, R.id.rrv_subscribes, "field 'mSubscribesList'", RefreshRecyclerView.class);
        target.ib_back_ars = Utils.findRequiredViewAsType(source, R.id.ib_back_ars, "field 'ib_back_ars'", ImageView.class);
        target.id_iv_share_ars = Utils.findRequiredViewAsType(source, R.id.id_iv_share_ars, "field 'id_iv_share_ars'", ImageView.class);
        target.id_tv_column_price = Utils.findRequiredViewAsType(source, R.id.id_tv_column_price, "field 'id_tv_column_price'", TextView.class);
        target.id_tv_column_title = Utils.findRequiredViewAsType(source, R.id.id_tv_column_title, "field 'id_tv_column_title'", TextView.class);
        target.id_iv_column_class = Utils.findRequiredViewAsType(source, R.id.id_iv_column_class, "field 'id_iv_column_class'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendSubscribesActivity target = this.target;
        // The target is nulled right after this check, so a second call always reaches the
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_iv_column_background = null;
        target.rv_classification = null;
        target.mSubscribesList = null;
        target.ib_back_ars = null;
        target.id_iv_share_ars = null;
        target.id_tv_column_price = null;
        target.id_tv_column_title = null;
        target.id_iv_column_class = null;

        // Removing the listener drops the anonymous class's hold on the activity before the
        // binding lets go of the view.
        columnBackgroundView.setOnClickListener(null);
        columnBackgroundView = null;
    }
}
