/*
 * Binds MechanismOrderNewsActivity's back button, refreshable message list and blank-page view
 * from a root view, and routes back-button clicks to initBack through a debouncing listener. The
 * back button is found once, cast into the activity's field, and kept here so that unbind can
 * remove its listener. unbind nulls the three view fields on the activity and detaches that
 * listener. A second call throws.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class MechanismOrderNewsActivity_ViewBinding implements Unbinder{
    private MechanismOrderNewsActivity target;
    private View view2131296568;

    public MechanismOrderNewsActivity_ViewBinding(MechanismOrderNewsActivity activity){
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(activity, activity.getWindow().getDecorView());
    }

    public MechanismOrderNewsActivity_ViewBinding(final MechanismOrderNewsActivity target, View source){
        this.target = target;

        View view;
        // A single lookup feeds both the typed field and the click binding.
        view = Utils.findRequiredView(source, R.id.ib_back_mon, "field 'ib_back_mon' and method 'initBack'");
        target.ib_back_mon = Utils.castView(view, R.id.ib_back_mon, "field 'ib_back_mon'", ImageButton.class);
        view2131296568 = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.initBack();
            }
        });
        target.id_rrv_messages_mon = Utils.findRequiredViewAsType(source, R.id.id_rrv_messages_mon, "field 'id_rrv_messages_mon'", RefreshRecyclerView.class);
        target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    }

    @Override
    public void unbind(){
        MechanismOrderNewsActivity target = this.target;
        // Clearing the target first makes any later unbind call fail here instead of acting on
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ib_back_mon = null;
        target.id_rrv_messages_mon = null;
        target.id_utils_blank_page = null;

        view2131296568.setOnClickListener(null);
        view2131296568 = null;
    }
}
