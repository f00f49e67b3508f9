/*
 * Connects the back button of AnchorAssistantExplainActivity to initBack through a debounced click
 * listener, and binds no fields. unbind removes the listener and clears the stored view, and it
 * throws if called a second time.
 */
package com.galvotia.view.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class AnchorAssistantExplainActivity_ViewBinding implements Unbinder {
    private AnchorAssistantExplainActivity target;

    private View view7f09037b;

    public AnchorAssistantExplainActivity_ViewBinding(AnchorAssistantExplainActivity target) {
        // Lookups run against the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AnchorAssistantExplainActivity_ViewBinding(final AnchorAssistantExplainActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the back button id is not found in the view tree.
        view = Utils.findRequiredView(source, R.id.id_ib_back_aae, "method 'initBack'");
        view7f09037b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
    }

    @Override
    public void unbind() {
        AnchorAssistantExplainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f09037b.setOnClickListener(null);
        view7f09037b = null;
    }
}
