/*
 * Binds the activity's annotated fields and click handlers to views found under a root view, and
 * undoes this in unbind. The one-argument constructor uses the window's decor view as the root.
 * Required lookups fail when an id is missing from the layout. The four clickable views are kept
 * in fields only so that unbind can remove their DebouncingOnClickListener, which ignores rapid
 * repeat clicks.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.MarqueeView;
import com.galvotia.util.view.MyListView;

/**
 * Agent wechat group extension activity view binding
 */
public class AgentWechatGroupExtensionActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private AgentWechatGroupExtensionActivity target;

    /**
     * Clickable views, kept only so that unbind can remove their listeners.
     */
    private View view2131300154;
    private View view2131297167;
    private View view2131300840;
    private View view2131301600;

    public AgentWechatGroupExtensionActivity_ViewBinding(AgentWechatGroupExtensionActivity target) {
        // Uses the decor view as the root, so every id in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public AgentWechatGroupExtensionActivity_ViewBinding(final AgentWechatGroupExtensionActivity target, View source) {
        this.target = target;

        View view;
        target.id_rv_wechat_extension_awge = Utils.findRequiredViewAsType(source, R.id.id_rv_wechat_extension_awge, "field 'id_rv_wechat_extension_awge'", MyListView.class);
        target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
        target.id_rv_invitation_award_awge = Utils.findRequiredViewAsType(source, R.id.id_rv_invitation_award_awge, "field 'id_rv_invitation_award_awge'", MyListView.class);
        target.id_ll_notice_content_awge = Utils.findRequiredViewAsType(source, R.id.id_ll_notice_content_awge, "field 'id_ll_notice_content_awge'", LinearLayout.class);
        target.id_mv_notice_content_awge = Utils.findRequiredViewAsType(source, R.id.id_mv_notice_content_awge, "field 'id_mv_notice_content_awge'", MarqueeView.class);
        target.id_tv_invite_num_awge = Utils.findRequiredViewAsType(source, R.id.id_tv_invite_num_awge, "field 'id_tv_invite_num_awge'", TextView.class);
        // The poster view is stored in a field and also handles clicks, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.id_view_invitation_poster_awge, "field 'id_view_invitation_poster_awge' and method 'initPoster'");
        target.id_view_invitation_poster_awge = view;
        view2131301600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initPoster();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_load_more_awge, "field 'id_tv_load_more_awge' and method 'initLoadMore'");
        // castView checks that the load-more view really is a TextView before it is stored.
        target.id_tv_load_more_awge = Utils.castView(view, R.id.id_tv_load_more_awge, "field 'id_tv_load_more_awge'", TextView.class);
        view2131300154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initLoadMore();
            }
        });
        // The back and rule views get listeners only; the activity has no fields for them.
        view = Utils.findRequiredView(source, R.id.id_ib_back_awge, "method 'initBack'");
        view2131297167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_rule_awge, "method 'initRule'");
        view2131300840 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initRule();
            }
        });
    }

    @Override
    public void unbind() {
        AgentWechatGroupExtensionActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fields are set to null so the activity no longer holds references to the views.
        target.id_rv_wechat_extension_awge = null;
        target.id_utils_blank_page = null;
        target.id_rv_invitation_award_awge = null;
        target.id_ll_notice_content_awge = null;
        target.id_mv_notice_content_awge = null;
        target.id_tv_invite_num_awge = null;
        target.id_view_invitation_poster_awge = null;
        target.id_tv_load_more_awge = null;

        // Removing each listener drops its reference to the activity before the view field itself
        // is cleared.
        view2131301600.setOnClickListener(null);
        view2131301600 = null;
        view2131300154.setOnClickListener(null);
        view2131300154 = null;
        view2131297167.setOnClickListener(null);
        view2131297167 = null;
        view2131300840.setOnClickListener(null);
        view2131300840 = null;
    }
}
