package com.galvotia.view.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

/**
 * Binds the three views and the back and share handlers of LiveInvitationListActivity; the share
 * and back buttons are not kept as fields.
 */
public class LiveInvitationListActivity_ViewBinding implements Unbinder {
    private LiveInvitationListActivity target;

    private View ibBackLilView;
    private View idIvShareLilView;

    public LiveInvitationListActivity_ViewBinding(LiveInvitationListActivity target) {
        // The decor view is searched, so setContentView must run before binding.
        this(target, target.getWindow().getDecorView());
    }

    public LiveInvitationListActivity_ViewBinding(LiveInvitationListActivity target, View source) {
        this.target = target;

        target.id_rrv_live_inv_list = Utils.findRequiredViewAsType(source, R.id.id_rrv_live_inv_list, "field 'id_rrv_live_inv_list'", RefreshRecyclerView.class);
        target.view_load_progress_live = Utils.findRequiredView(source, R.id.view_load_progress_live, "field 'view_load_progress_live'");
        target.id_inv_blank_page = Utils.findRequiredView(source, R.id.id_inv_blank_page, "field 'id_inv_blank_page'");
        View view;
        // Only the handler is named in the error text because this view has no field.
        view = Utils.findRequiredView(source, R.id.ib_back_lil, "method 'initBack'");
        ibBackLilView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_iv_share_lil, "method 'initShare'");
        idIvShareLilView = view;
        // Debouncing keeps a fast double tap from calling getAuthMember twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShare();
            }
        });
    }

    @Override
    public void unbind() {
        LiveInvitationListActivity target = this.target;
        // Guards against a second unbind; calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_rrv_live_inv_list = null;
        target.view_load_progress_live = null;
        target.id_inv_blank_page = null;

        // Removing the listeners breaks their references back to the activity after unbind.
        ibBackLilView.setOnClickListener(null);
        ibBackLilView = null;
        idIvShareLilView.setOnClickListener(null);
        idIvShareLilView = null;
    }
}
