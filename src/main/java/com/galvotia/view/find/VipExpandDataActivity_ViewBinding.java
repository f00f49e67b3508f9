/*
 * Binds VipExpandDataActivity's views to its fields and wires its click handlers. The constructor
 * finds each required view by id under a root view, casts it into the activity's field, and
 * attaches debounced click listeners to the back and share buttons. unbind() later clears those
 * fields and listeners. Create it once per activity instance and unbind it once; a second unbind
 * throws.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class VipExpandDataActivity_ViewBinding implements Unbinder {
    private VipExpandDataActivity target;

    /**
     * Kept so unbind can remove the click listener after the target reference is cleared.
     */
    private View backView;//返回
    private View shareView;//分享

    /**
     * Searches the window's decor view, so every bound id must exist somewhere in the activity's
     * window.
     */
    public VipExpandDataActivity_ViewBinding(VipExpandDataActivity target ) {
        this(target, target.getWindow().getDecorView());
    }

    public VipExpandDataActivity_ViewBinding(final VipExpandDataActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing; the description text only feeds that error message.
        view = Utils.findRequiredView(source, R.id.ib_back_ved, "field 'ib_back_ved' and method 'initOnBack'");
        target.ib_back_ved = Utils.castView(view, R.id.ib_back_ved, "field 'ib_back_ved'", ImageButton.class);
        backView = view;
        // Debounced so rapid repeat taps do not call initOnBack more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initOnBack();
            }
        });
        target.id_tv_title_ved = Utils.findRequiredViewAsType(source, R.id.id_tv_title_ved, "field 'id_tv_title_ved'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_ib_share_ved, "field 'id_ib_share_ved' and method 'initShareData'");
        target.id_ib_share_ved = Utils.castView(view, R.id.id_ib_share_ved, "field 'id_ib_share_ved'", ImageButton.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShareData();
            }
        });
        target.id_rrv_vip_expend_data = Utils.findRequiredViewAsType(source, R.id.id_rrv_vip_expend_data, "field 'id_rrv_vip_expend_data'", RefreshRecyclerView.class);
        target.id_rv_online_activity = Utils.findRequiredViewAsType(source, R.id.id_rv_online_activity, "field 'id_rv_online_activity'", RecyclerView.class);
        // Bound as a plain View with no cast, unlike the other fields.
        target.id_utils_blank_page  = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
    }

    @Override
    public void unbind() {
        VipExpandDataActivity target = this.target;
        // Clearing target first makes unbind one-shot: a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ib_back_ved = null;
        target.id_tv_title_ved = null;
        target.id_ib_share_ved = null;
        target.id_rrv_vip_expend_data = null;
        target.id_rv_online_activity = null;
        target.id_utils_blank_page = null;

        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
