/*
 * Binds the customer-service screen: five view fields plus the share button, and three click
 * routes (share, back and send) to initShare, initBack and initSend. unbind clears the fields and
 * then detaches all three listeners through the views kept here.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.galvotia.R;

/**
 * ButterKnife binding for MyCustomerServiceActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class MyCustomerServiceActivity_ViewBinding implements Unbinder {
    private MyCustomerServiceActivity target;

    /**
     * One kept view per click route; the back and send views have no field on the activity, so
     * these are the only references unbind can use to detach them.
     */
    private View viewid_iv_share_cs;

    private View viewbase_title_back_iv;

    private View viewid_tv_send_cs;

    public MyCustomerServiceActivity_ViewBinding(MyCustomerServiceActivity target) {
        // The decor view is the root, so this works only after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public MyCustomerServiceActivity_ViewBinding(final MyCustomerServiceActivity target, View source) {
        this.target = target;

        View view;
        target.id_ll_problem_classification_cs = Utils.findRequiredViewAsType(source, R.id.id_ll_problem_classification_cs, "field 'id_ll_problem_classification_cs'", LinearLayout.class);
        target.id_rv_problem_classification_cs = Utils.findRequiredViewAsType(source, R.id.id_rv_problem_classification_cs, "field 'id_rv_problem_classification_cs'", RecyclerView.class);
        target.id_ll_questions_aswers_cs = Utils.findRequiredViewAsType(source, R.id.id_ll_questions_aswers_cs, "field 'id_ll_questions_aswers_cs'", LinearLayout.class);
        target.id_rv_questions_aswers_cs = Utils.findRequiredViewAsType(source, R.id.id_rv_questions_aswers_cs, "field 'id_rv_questions_aswers_cs'", RecyclerView.class);
        // Required as EditText; ButterKnife throws at bind time if the view under this id is of
        // another class.
        target.id_iv_problem_key_word_mcs = Utils.findRequiredViewAsType(source, R.id.id_iv_problem_key_word_mcs, "field 'id_iv_problem_key_word_mcs'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_iv_share_cs, "field 'id_iv_share_cs' and method 'initShare'");
        target.id_iv_share_cs = Utils.castView(view, R.id.id_iv_share_cs, "field 'id_iv_share_cs'", ImageView.class);
        viewid_iv_share_cs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShare();
            }
        });
        // Only a method is bound here, so the message names no field and the view is not stored on
        // the activity.
        view = Utils.findRequiredView(source, R.id.base_title_back_iv, "method 'initBack'");
        viewbase_title_back_iv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_send_cs, "method 'initSend'");
        viewid_tv_send_cs = view;
        // Each route uses ButterKnife's debouncing listener, so a rapid second tap on send is
        // dropped instead of calling initSend twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initSend();
            }
        });
    }

    @Override
    public void unbind() {
        MyCustomerServiceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind throw IllegalStateException.
        this.target = null;

        target.id_ll_problem_classification_cs = null;
        target.id_rv_problem_classification_cs = null;
        target.id_ll_questions_aswers_cs = null;
        target.id_rv_questions_aswers_cs = null;
        target.id_iv_problem_key_word_mcs = null;
        target.id_iv_share_cs = null;

        // Listeners are removed after the fields are cleared; the kept views make this possible
        // for back and send, which the activity never held.
        viewid_iv_share_cs.setOnClickListener(null);
        viewid_iv_share_cs = null;
        viewbase_title_back_iv.setOnClickListener(null);
        viewbase_title_back_iv = null;
        viewid_tv_send_cs.setOnClickListener(null);
        viewid_tv_send_cs = null;
    }
}
