/*
 * Connects AgentWechatGroupRuleActivity to its layout. The constructor looks up the reward list
 * and the title view and stores them in the activity's fields. It also attaches a debounced click
 * listener to the back button, and that listener calls initBack. unbind undoes all of this once,
 * clearing the fields and removing the listener.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.MyListView;

public class AgentWechatGroupRuleActivity_ViewBinding implements Unbinder {
    private AgentWechatGroupRuleActivity target;

    private View view7f09037d;

    public AgentWechatGroupRuleActivity_ViewBinding(AgentWechatGroupRuleActivity target) {
        // With no source view given, lookups search the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AgentWechatGroupRuleActivity_ViewBinding(final AgentWechatGroupRuleActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type, and the message names the
        // field.
        target.id_rv_reward_aawgr = Utils.findRequiredViewAsType(source, R.id.id_rv_reward_aawgr, "field 'id_rv_reward_aawgr'", MyListView.class);
        target.id_tv_invitation_award_title_awgr = Utils.findRequiredViewAsType(source, R.id.id_tv_invitation_award_title_awgr, "field 'id_tv_invitation_award_title_awgr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_ib_back_aawgr, "method 'initBack'");
        view7f09037d = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
    }

    @Override
    public void unbind() {
        AgentWechatGroupRuleActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_rv_reward_aawgr = null;
        target.id_tv_invitation_award_title_awgr = null;

        view7f09037d.setOnClickListener(null);
        view7f09037d = null;
    }
}
