/*
 * Binds MechanismMessagesDetailsActvity's back button, WebView, progress bar and title view from a
 * root view, and routes back-button clicks to initBack through a debouncing listener. The back
 * button is looked up once, cast into the activity's field, and also kept here so that unbind can
 * remove its listener. unbind nulls all four view fields on the activity and detaches that
 * listener. A second call throws.
 */
package com.galvotia.view.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

public class MechanismMessagesDetailsActvity_ViewBinding implements Unbinder{
    private MechanismMessagesDetailsActvity target;
    private View view2131296537;

    public MechanismMessagesDetailsActvity_ViewBinding(MechanismMessagesDetailsActvity actvity){
        // Takes the window's decor view as the root, so the activity's layout must already be
        // inflated.
        this(actvity, actvity.getWindow().getDecorView());
    }

    public MechanismMessagesDetailsActvity_ViewBinding(final MechanismMessagesDetailsActvity target, View source){
        this.target = target;

        View view;
        // One lookup serves both the field binding and the click binding, and the description
        // names both for the error message if the view is missing.
        view = Utils.findRequiredView(source, R.id.ib_back_banner, "field 'ib_back_banner' and method 'initBack'");
        // castView fails with a message naming the field if the found view is not an ImageButton.
        target.ib_back_banner = Utils.castView(view, R.id.ib_back_banner, "field 'ib_back_banner'", ImageButton.class);
        view2131296537 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.initBack();
            }
        });
        target.id_wb_banner = Utils.findRequiredViewAsType(source, R.id.id_wb_banner, "field 'id_wb_banner'", WebView.class);
        target.id_pb_progress = Utils.findRequiredViewAsType(source, R.id.id_pb_progress, "field 'id_pb_progress'", ProgressBar.class);
        target.id_tv_banner_title = Utils.findRequiredViewAsType(source, R.id.id_tv_banner_title, "field 'id_tv_banner_title'", TextView.class);
    }

    @Override
    public void unbind(){
        MechanismMessagesDetailsActvity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ib_back_banner = null;
        target.id_wb_banner = null;
        target.id_pb_progress = null;
        target.id_tv_banner_title = null;

        view2131296537.setOnClickListener(null);
        view2131296537 = null;
    }
}
