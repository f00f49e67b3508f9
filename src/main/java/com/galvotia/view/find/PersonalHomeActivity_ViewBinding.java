/*
 * Binds a profile-style screen: a non-scrolling ViewPager switched by five radio tabs, VIP
 * purchase and share controls, a QR-code panel with download and close buttons, and an app bar
 * with a toolbar and title containers. The two-argument constructor looks up every view under the
 * given root, casts it to the field's type and stores it on the activity. Twelve of those views
 * also get debounced click listeners that call back into the activity. Each clickable view is kept
 * in its own field here so unbind can detach its listener later, and unbind must run exactly once.
 */
package com.galvotia.view.find;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.appcompat.widget.Toolbar;
import com.galvotia.util.view.NoScrollViewPager;
import com.galvotia.util.view.RoundImageView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.galvotia.R;

/**
 * ButterKnife binding for PersonalHomeActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class PersonalHomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null state to detect a second call.
     */
    private PersonalHomeActivity target;

    /**
     * Each viewid_ field holds one clicked view apart from the activity's field, so unbind can
     * still reach it after clearing the activity's references.
     */
    private View viewid_ib_back_others;

    /**
     * These fields are listed in a different order from the binding below; only the pairing of
     * each field with its id matters.
     */
    private View viewid_iv_share_ph2;

    private View viewid_tv_purchase_vip;

    private View viewid_tv_yes_purchase_vip;

    private View viewid_tv_share_material;

    private View viewid_iv_qrcode_close;

    private View viewid_tv_qrcode_download;

    private View viewid_rb_synopsis_pc;

    private View viewid_rb_introduce_pc;

    private View viewid_rb_events_pc;

    private View viewid_rb_dynamic_pc;

    private View viewid_rb_evaluate_pc;

    /**
     * Binds against the window decor view, which holds the content only after the layout has been
     * set; an id absent from it makes construction throw.
     */
    public PersonalHomeActivity_ViewBinding(PersonalHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it and call its handlers
     * later.
     */
    public PersonalHomeActivity_ViewBinding(final PersonalHomeActivity target, View source) {
        this.target = target;

        View view;
        // The layout id uc_viewpager differs from the field name; the R.id constant is what must
        // match the layout.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.uc_viewpager, "field 'mViewPager'", NoScrollViewPager.class);
        // findRequiredView throws IllegalStateException, quoting this description, when the id is
        // not in the layout; castView then throws if the found view is not a RadioButton.
        view = Utils.findRequiredView(source, R.id.id_rb_synopsis_pc, "field 'mRbSynopsis' and method 'onViewClicked'");
        target.mRbSynopsis = Utils.castView(view, R.id.id_rb_synopsis_pc, "field 'mRbSynopsis'", RadioButton.class);
        viewid_rb_synopsis_pc = view;
        // ButterKnife's debouncing listener ignores further taps on any debounced view until a
        // re-enable message posted to the view runs, so two tabs tapped in the same instant fire
        // only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so the single onViewClicked handler shared
                // by all five tabs receives which tab was tapped.
                target.onViewClicked(p0);
            }
        });
        // Same pattern for each tab: look up, cast, remember for unbind, and attach a listener
        // that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.id_rb_introduce_pc, "field 'mRbIntroduce' and method 'onViewClicked'");
        target.mRbIntroduce = Utils.castView(view, R.id.id_rb_introduce_pc, "field 'mRbIntroduce'", RadioButton.class);
        viewid_rb_introduce_pc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rb_events_pc, "field 'mRbEvents' and method 'onViewClicked'");
        target.mRbEvents = Utils.castView(view, R.id.id_rb_events_pc, "field 'mRbEvents'", RadioButton.class);
        viewid_rb_events_pc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rb_dynamic_pc, "field 'mRbDynamic' and method 'onViewClicked'");
        target.mRbDynamic = Utils.castView(view, R.id.id_rb_dynamic_pc, "field 'mRbDynamic'", RadioButton.class);
        viewid_rb_dynamic_pc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rb_evaluate_pc, "field 'mRbEvaluate' and method 'onViewClicked'");
        target.mRbEvaluate = Utils.castView(view, R.id.id_rb_evaluate_pc, "field 'mRbEvaluate'", RadioButton.class);
        viewid_rb_evaluate_pc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain lookups like this one add no listener and so need no viewid_ field.
        target.id_ll_vip = Utils.findRequiredViewAsType(source, R.id.id_ll_vip, "field 'id_ll_vip'", LinearLayout.class);
        // From here on the handlers take no arguments, so each clickable view gets its own method
        // rather than a shared dispatcher.
        view = Utils.findRequiredView(source, R.id.id_tv_purchase_vip, "field 'id_tv_purchase_vip' and method 'initPurchaseVip'");
        target.id_tv_purchase_vip = Utils.castView(view, R.id.id_tv_purchase_vip, "field 'id_tv_purchase_vip'", TextView.class);
        viewid_tv_purchase_vip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initPurchaseVip();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_yes_purchase_vip, "field 'id_tv_yes_purchase_vip' and method 'initYesPurchaseVip'");
        target.id_tv_yes_purchase_vip = Utils.castView(view, R.id.id_tv_yes_purchase_vip, "field 'id_tv_yes_purchase_vip'", TextView.class);
        viewid_tv_yes_purchase_vip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initYesPurchaseVip();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_share_material, "field 'id_tv_share_material' and method 'initShareMaterial'");
        target.id_tv_share_material = Utils.castView(view, R.id.id_tv_share_material, "field 'id_tv_share_material'", TextView.class);
        viewid_tv_share_material = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShareMaterial();
            }
        });
        target.id_fl_column_shelf = Utils.findRequiredViewAsType(source, R.id.id_fl_column_shelf, "field 'id_fl_column_shelf'", FrameLayout.class);
        // Bound as EditText, so the layout element for this id must be an EditText or a subclass,
        // or binding throws.
        target.id_tv_reply_comment_pc = Utils.findRequiredViewAsType(source, R.id.id_tv_reply_comment_pc, "field 'id_tv_reply_comment_pc'", EditText.class);
        // castView checks the found view against the class argument at runtime, so the layout
        // element for this id must be a FrameLayout or a subclass.
        target.id_ll_reply_comment_pc = Utils.findRequiredViewAsType(source, R.id.id_ll_reply_comment_pc, "field 'id_ll_reply_comment_pc'", FrameLayout.class);
        target.id_tv_have_free = Utils.findRequiredViewAsType(source, R.id.id_tv_have_free, "field 'id_tv_have_free'", TextView.class);
        // The back button is both stored on the activity and given a listener, so it appears both
        // in the field clearing and in the listener removal in unbind.
        view = Utils.findRequiredView(source, R.id.id_ib_back_others, "field 'id_ib_back_others' and method 'initBack'");
        target.id_ib_back_others = Utils.castView(view, R.id.id_ib_back_others, "field 'id_ib_back_others'", ImageButton.class);
        viewid_ib_back_others = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_iv_share_ph2, "field 'id_iv_share_ph2' and method 'initSharePh2'");
        target.id_iv_share_ph2 = Utils.castView(view, R.id.id_iv_share_ph2, "field 'id_iv_share_ph2'", ImageView.class);
        viewid_iv_share_ph2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initSharePh2();
            }
        });
        // View.class accepts any view type, so these two lookups fail only when the id is missing.
        target.id_view_personal_head_bg = Utils.findRequiredViewAsType(source, R.id.id_view_personal_head_bg, "field 'id_view_personal_head_bg'", View.class);
        target.id_view_personal_qrcode = Utils.findRequiredViewAsType(source, R.id.id_view_personal_qrcode, "field 'id_view_personal_qrcode'", View.class);
        target.id_head_title_pc = Utils.findRequiredViewAsType(source, R.id.id_head_title_pc, "field 'id_head_title_pc'", TextView.class);
        // RoundImageView is this project's own class; castView fails unless the layout uses it or
        // a subclass at this id.
        target.id_sdv_head_avatar_pc = Utils.findRequiredViewAsType(source, R.id.id_sdv_head_avatar_pc, "field 'id_sdv_head_avatar_pc'", RoundImageView.class);
        target.id_iv_general_graph = Utils.findRequiredViewAsType(source, R.id.id_iv_general_graph, "field 'id_iv_general_graph'", ImageView.class);
        target.id_sdv_avatar_pqr = Utils.findRequiredViewAsType(source, R.id.id_sdv_avatar_pqr, "field 'id_sdv_avatar_pqr'", RoundImageView.class);
        // The layout id iv_qrcode_pqr and the field name iv_qr_code_pqr are spelled differently;
        // the R.id constant is what must match the layout.
        target.iv_qr_code_pqr = Utils.findRequiredViewAsType(source, R.id.iv_qrcode_pqr, "field 'iv_qr_code_pqr'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_qrcode_download, "field 'id_tv_qrcode_download' and method 'initQrcodeDownload'");
        target.id_tv_qrcode_download = Utils.castView(view, R.id.id_tv_qrcode_download, "field 'id_tv_qrcode_download'", TextView.class);
        viewid_tv_qrcode_download = view;
        // The shared debounce keeps a quick double tap from calling initQrcodeDownload twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initQrcodeDownload();
            }
        });
        target.id_tv_nickname_pqr = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname_pqr, "field 'id_tv_nickname_pqr'", TextView.class);
        target.id_tv_rank_pqr = Utils.findRequiredViewAsType(source, R.id.id_tv_rank_pqr, "field 'id_tv_rank_pqr'", TextView.class);
        // SpinKitView comes from the SpinKit library, so that dependency must stay available for
        // this binding to compile.
        target.id_spin_circle = Utils.findRequiredViewAsType(source, R.id.id_spin_circle, "field 'id_spin_circle'", SpinKitView.class);
        target.id_rl_qr_code_pqr = Utils.findRequiredViewAsType(source, R.id.id_rl_qr_code_pqr, "field 'id_rl_qr_code_pqr'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.id_iv_qrcode_close, "field 'id_iv_qrcode_close' and method 'initQrcodeClose'");
        target.id_iv_qrcode_close = Utils.castView(view, R.id.id_iv_qrcode_close, "field 'id_iv_qrcode_close'", ImageView.class);
        viewid_iv_qrcode_close = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initQrcodeClose();
            }
        });
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        // Typing the title containers as ViewGroup lets the layout use any container class for
        // these two ids.
        target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleContainer'", ViewGroup.class);
        target.titleCenterLayout = Utils.findRequiredViewAsType(source, R.id.title_center_layout, "field 'titleCenterLayout'", ViewGroup.class);
    }

    /**
     * The anonymous listeners capture the activity, so removing them from the views drops the
     * views' hold on it. A second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        PersonalHomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the guard above catches a repeat call before any field is touched.
        this.target = null;

        // Every field assigned in the constructor is nulled here; a field added to the binding
        // must also be added to this list.
        target.mViewPager = null;
        target.mRbSynopsis = null;
        target.mRbIntroduce = null;
        target.mRbEvents = null;
        target.mRbDynamic = null;
        target.mRbEvaluate = null;
        target.id_ll_vip = null;
        target.id_tv_purchase_vip = null;
        target.id_tv_yes_purchase_vip = null;
        target.id_tv_share_material = null;
        target.id_fl_column_shelf = null;
        target.id_tv_reply_comment_pc = null;
        target.id_ll_reply_comment_pc = null;
        target.id_tv_have_free = null;
        target.id_ib_back_others = null;
        target.id_iv_share_ph2 = null;
        target.id_view_personal_head_bg = null;
        target.id_view_personal_qrcode = null;
        target.id_head_title_pc = null;
        target.id_sdv_head_avatar_pc = null;
        target.id_iv_general_graph = null;
        target.id_sdv_avatar_pqr = null;
        target.iv_qr_code_pqr = null;
        target.id_tv_qrcode_download = null;
        target.id_tv_nickname_pqr = null;
        target.id_tv_rank_pqr = null;
        target.id_spin_circle = null;
        target.id_rl_qr_code_pqr = null;
        target.id_iv_qrcode_close = null;
        target.mAppBarLayout = null;
        target.mToolBar = null;
        target.titleContainer = null;
        target.titleCenterLayout = null;

        // Listener removal uses the saved views rather than the activity fields, which are already
        // null by this point. The order among these pairs does not matter.
        viewid_ib_back_others.setOnClickListener(null);
        viewid_ib_back_others = null;
        viewid_iv_share_ph2.setOnClickListener(null);
        viewid_iv_share_ph2 = null;
        viewid_tv_purchase_vip.setOnClickListener(null);
        viewid_tv_purchase_vip = null;
        viewid_tv_yes_purchase_vip.setOnClickListener(null);
        viewid_tv_yes_purchase_vip = null;
        viewid_tv_share_material.setOnClickListener(null);
        viewid_tv_share_material = null;
        viewid_iv_qrcode_close.setOnClickListener(null);
        viewid_iv_qrcode_close = null;
        viewid_tv_qrcode_download.setOnClickListener(null);
        viewid_tv_qrcode_download = null;
        viewid_rb_synopsis_pc.setOnClickListener(null);
        viewid_rb_synopsis_pc = null;
        viewid_rb_introduce_pc.setOnClickListener(null);
        viewid_rb_introduce_pc = null;
        viewid_rb_events_pc.setOnClickListener(null);
        viewid_rb_events_pc = null;
        viewid_rb_dynamic_pc.setOnClickListener(null);
        viewid_rb_dynamic_pc = null;
        viewid_rb_evaluate_pc.setOnClickListener(null);
        viewid_rb_evaluate_pc = null;
    }
}
