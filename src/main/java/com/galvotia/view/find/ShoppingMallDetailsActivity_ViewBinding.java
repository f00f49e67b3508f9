/*
 * Connects ShoppingMallDetailsActivity's view fields and click methods to its layout. The
 * constructor looks up each id under the given root and writes the typed view straight into the
 * activity's field. It also attaches listeners that forward clicks to the activity's methods.
 * Views that only carry a click are remembered here so unbind can later detach their listeners.
 * unbind runs once: it drops the target, then nulls every field it filled and removes every
 * listener it set, and a second call throws. Because this class assigns the activity's fields and
 * calls its methods directly, those fields and methods cannot be private.
 */
package com.galvotia.view.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.util.view.ShoppingTagTextView;
import com.galvotia.util.view.channelutils.LoopViewPager;
import com.galvotia.R;

/**
 * ButterKnife binding for ShoppingMallDetailsActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class ShoppingMallDetailsActivity_ViewBinding implements Unbinder {
    /**
     * target is non-null from construction until unbind, and unbind also uses it to detect a
     * second call.
     */
    private ShoppingMallDetailsActivity target;

    /**
     * This reference exists only so unbind can remove the back listener; the activity has no field
     * for this view.
     */
    private View viewid_iv_back_smd;

    /**
     * Like the back view, the link-share, poster-share, customer-service, cart, add-all and
     * buy-now views are held only so their listeners can be removed.
     */
    private View viewid_rl_link_share_smd;

    private View viewid_rl_poster_share_smd;

    private View viewid_rl_customer_service_smd;

    private View viewid_rl_shopping_cart_smd;

    private View viewid_tv_all_shopping_cart_smd;

    private View viewid_tv_buy_now_smd;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole window, and
     * the content view must already be set.
     */
    public ShoppingMallDetailsActivity_ViewBinding(ShoppingMallDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is missing under source or the view has another type, and the
     * message names the field or method. A layout change therefore fails at bind time instead of
     * leaving a null field.
     */
    public ShoppingMallDetailsActivity_ViewBinding(final ShoppingMallDetailsActivity target, View source) {
        this.target = target;

        // This one local is reused for each click-only view: the view is found, stored in its
        // field here, then given its listener.
        View view;
        target.id_tv_title_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_title_smd, "field 'id_tv_title_smd'", TextView.class);
        target.id_lvp_banner_smd = Utils.findRequiredViewAsType(source, R.id.id_lvp_banner_smd, "field 'id_lvp_banner_smd'", LoopViewPager.class);
        target.id_tv_goods_shelf = Utils.findRequiredViewAsType(source, R.id.id_tv_goods_shelf, "field 'id_tv_goods_shelf'", TextView.class);
        target.id_tv_min_activity_price_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_min_activity_price_smd, "field 'id_tv_min_activity_price_smd'", TextView.class);
        target.id_tv_max_activity_price_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_max_activity_price_smd, "field 'id_tv_max_activity_price_smd'", TextView.class);
        target.id_tv_activity_line_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_line_smd, "field 'id_tv_activity_line_smd'", TextView.class);
        target.id_tv_vip_price_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_price_smd, "field 'id_tv_vip_price_smd'", TextView.class);
        target.id_tv_min_price_one_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_min_price_one_smd, "field 'id_tv_min_price_one_smd'", TextView.class);
        target.id_tv_max_price_one_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_max_price_one_smd, "field 'id_tv_max_price_one_smd'", TextView.class);
        target.id_tv_original_line_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_original_line_smd, "field 'id_tv_original_line_smd'", TextView.class);
        target.id_tv_min_price_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_min_price_smd, "field 'id_tv_min_price_smd'", TextView.class);
        target.id_tv_is_postage_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_is_postage_smd, "field 'id_tv_is_postage_smd'", TextView.class);
        target.id_tv_is_postage_one_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_is_postage_one_smd, "field 'id_tv_is_postage_one_smd'", TextView.class);
        target.id_fl_activity_style_smd = Utils.findRequiredViewAsType(source, R.id.id_fl_activity_style_smd, "field 'id_fl_activity_style_smd'", FrameLayout.class);
        target.id_fl_vip_style_smd = Utils.findRequiredViewAsType(source, R.id.id_fl_vip_style_smd, "field 'id_fl_vip_style_smd'", FrameLayout.class);
        target.id_fl_original_price_style_smd = Utils.findRequiredViewAsType(source, R.id.id_fl_original_price_style_smd, "field 'id_fl_original_price_style_smd'", FrameLayout.class);
        target.id_tv_activity_end_time_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_end_time_smd, "field 'id_tv_activity_end_time_smd'", TextView.class);
        target.id_tv_sales_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_sales_smd, "field 'id_tv_sales_smd'", TextView.class);
        // The title content is bound as the custom ShoppingTagTextView, so the layout element must
        // be that class or a subclass of it.
        target.id_tv_title_content_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_title_content_smd, "field 'id_tv_title_content_smd'", ShoppingTagTextView.class);
        target.id_tv_vip_alias_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_vip_alias_smd, "field 'id_tv_vip_alias_smd'", TextView.class);
        target.id_tv_desc_content_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_desc_content_smd, "field 'id_tv_desc_content_smd'", TextView.class);
        // The detail content is a WebView, which the binding only stores without setting anything
        // on it.
        target.id_wv_shopping_context = Utils.findRequiredViewAsType(source, R.id.id_wv_shopping_context, "field 'id_wv_shopping_context'", WebView.class);
        target.id_ll_tag_name_smd = Utils.findRequiredViewAsType(source, R.id.id_ll_tag_name_smd, "field 'id_ll_tag_name_smd'", LinearLayout.class);
        target.id_tv_tag_name1_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_tag_name1_smd, "field 'id_tv_tag_name1_smd'", TextView.class);
        target.id_tv_tag_name2_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_tag_name2_smd, "field 'id_tv_tag_name2_smd'", TextView.class);
        target.id_tv_shopping_cart_num_smd = Utils.findRequiredViewAsType(source, R.id.id_tv_shopping_cart_num_smd, "field 'id_tv_shopping_cart_num_smd'", TextView.class);
        target.ll_discover_dots_smd = Utils.findRequiredViewAsType(source, R.id.ll_discover_dots_smd, "field 'll_discover_dots_smd'", LinearLayout.class);
        // The description names the method rather than a field, so a missing back view reports
        // which click handler could not be wired.
        view = Utils.findRequiredView(source, R.id.id_iv_back_smd, "method 'initBack'");
        viewid_iv_back_smd = view;
        // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
        // fast double tap calls initBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_link_share_smd, "method 'initLinkShare'");
        viewid_rl_link_share_smd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initLinkShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_poster_share_smd, "method 'initPosterShare'");
        viewid_rl_poster_share_smd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initPosterShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_rl_customer_service_smd, "method 'initCustomerService'");
        viewid_rl_customer_service_smd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initCustomerService();
            }
        });
        // Cart and add-all are separate views with separate handlers. Both forward with no
        // arguments, so each handler has to read anything it needs from the activity's own fields.
        view = Utils.findRequiredView(source, R.id.id_rl_shopping_cart_smd, "method 'initShoppingCart'");
        viewid_rl_shopping_cart_smd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShoppingCart();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_all_shopping_cart_smd, "method 'initAllToCart'");
        viewid_tv_all_shopping_cart_smd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initAllToCart();
            }
        });
        // This is the last click binding, and the binding order only decides which missing id is
        // reported first.
        view = Utils.findRequiredView(source, R.id.id_tv_buy_now_smd, "method 'initBuyNow'");
        viewid_tv_buy_now_smd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBuyNow();
            }
        });
    }

    /**
     * this.target is nulled before anything else is cleared, so a repeated call hits the
     * IllegalStateException rather than clearing twice.
     */
    @Override
    public void unbind() {
        ShoppingMallDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments the activity holds no references into its layout, and any
        // activity code that reads these fields afterwards gets null.
        target.id_tv_title_smd = null;
        target.id_lvp_banner_smd = null;
        target.id_tv_goods_shelf = null;
        target.id_tv_min_activity_price_smd = null;
        target.id_tv_max_activity_price_smd = null;
        target.id_tv_activity_line_smd = null;
        target.id_tv_vip_price_smd = null;
        target.id_tv_min_price_one_smd = null;
        target.id_tv_max_price_one_smd = null;
        target.id_tv_original_line_smd = null;
        target.id_tv_min_price_smd = null;
        target.id_tv_is_postage_smd = null;
        target.id_tv_is_postage_one_smd = null;
        target.id_fl_activity_style_smd = null;
        target.id_fl_vip_style_smd = null;
        target.id_fl_original_price_style_smd = null;
        target.id_tv_activity_end_time_smd = null;
        target.id_tv_sales_smd = null;
        target.id_tv_title_content_smd = null;
        target.id_tv_vip_alias_smd = null;
        target.id_tv_desc_content_smd = null;
        target.id_wv_shopping_context = null;
        target.id_ll_tag_name_smd = null;
        target.id_tv_tag_name1_smd = null;
        target.id_tv_tag_name2_smd = null;
        target.id_tv_shopping_cart_num_smd = null;
        target.ll_discover_dots_smd = null;

        // Each listener is removed before the reference to its view is dropped. The listener holds
        // the activity, so a listener left attached would keep the activity reachable from the
        // view.
        viewid_iv_back_smd.setOnClickListener(null);
        viewid_iv_back_smd = null;
        viewid_rl_link_share_smd.setOnClickListener(null);
        viewid_rl_link_share_smd = null;
        viewid_rl_poster_share_smd.setOnClickListener(null);
        viewid_rl_poster_share_smd = null;
        viewid_rl_customer_service_smd.setOnClickListener(null);
        viewid_rl_customer_service_smd = null;
        viewid_rl_shopping_cart_smd.setOnClickListener(null);
        viewid_rl_shopping_cart_smd = null;
        viewid_tv_all_shopping_cart_smd.setOnClickListener(null);
        viewid_tv_all_shopping_cart_smd = null;
        viewid_tv_buy_now_smd.setOnClickListener(null);
        viewid_tv_buy_now_smd = null;
    }
}
