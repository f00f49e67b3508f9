/*
 * Connects PurchaseVIPActivity's fields to its views through ButterKnife and sends taps on four of
 * them to the matching handler methods. The constructor looks up each view by id under a root
 * view, casts it where the field needs a subtype and stores it on the activity. For the four
 * clickable views it also keeps its own reference, so that unbind can remove their listeners and
 * clear every field. unbind works only once.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class PurchaseVIPActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private PurchaseVIPActivity target;

    /**
     * The four clickable views are held here only so unbind can remove their listeners.
     */
    private View view7f0903c9;
    private View view7f090c5f;
    private View view7f09128c;
    private View view7f091471;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set or
     * the lookups fail.
     */
    public PurchaseVIPActivity_ViewBinding(PurchaseVIPActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PurchaseVIPActivity_ViewBinding(final PurchaseVIPActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found; the message names the field and the
        // method that need it.
        view = Utils.findRequiredView(source, R.id.id_ib_back_pu, "field 'id_ib_back_pu' and method 'initBack'");
        target.id_ib_back_pu = Utils.castView(view, R.id.id_ib_back_pu, "field 'id_ib_back_pu'", ImageButton.class);
        view7f0903c9 = view;
        // DebouncingOnClickListener drops repeat taps that arrive in quick succession, then calls
        // the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        target.id_tv_title_pu = Utils.findRequiredViewAsType(source, R.id.id_tv_title_pu, "field 'id_tv_title_pu'", TextView.class);
        target.id_rrv_purchase = Utils.findRequiredViewAsType(source, R.id.id_rrv_purchase, "field 'id_rrv_purchase'", RefreshRecyclerView.class);
        // The blank page needs no cast because the field is typed as a plain View.
        target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
        target.id_ll_column_list = Utils.findRequiredViewAsType(source, R.id.id_ll_column_list, "field 'id_ll_column_list'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.id_tv_column_customer, "field 'id_tv_column_customer' and method 'initColumnCustomer'");
        target.id_tv_column_customer = Utils.castView(view, R.id.id_tv_column_customer, "field 'id_tv_column_customer'", TextView.class);
        view7f090c5f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initColumnCustomer();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_student_group, "field 'id_tv_student_group' and method 'initStudentGroup'");
        target.id_tv_student_group = Utils.castView(view, R.id.id_tv_student_group, "field 'id_tv_student_group'", TextView.class);
        view7f09128c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initStudentGroup();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_wechat_people, "field 'id_tv_wechat_people' and method 'initWechatPeople'");
        target.id_tv_wechat_people = Utils.castView(view, R.id.id_tv_wechat_people, "field 'id_tv_wechat_people'", TextView.class);
        view7f091471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initWechatPeople();
            }
        });
    }

    @Override
    public void unbind() {
        PurchaseVIPActivity target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.id_ib_back_pu = null;
        target.id_tv_title_pu = null;
        target.id_rrv_purchase = null;
        target.id_utils_blank_page = null;
        target.id_ll_column_list = null;
        target.id_tv_column_customer = null;
        target.id_tv_student_group = null;
        target.id_tv_wechat_people = null;

        // Listeners are removed before the references are cleared, so the views no longer call
        // back into the activity.
        view7f0903c9.setOnClickListener(null);
        view7f0903c9 = null;
        view7f090c5f.setOnClickListener(null);
        view7f090c5f = null;
        view7f09128c.setOnClickListener(null);
        view7f09128c = null;
        view7f091471.setOnClickListener(null);
        view7f091471 = null;
    }

}
