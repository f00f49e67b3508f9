/*
 * Connects an EventsHomeDetailsActivity to its layout. The constructor looks up each view by id
 * and stores it in the activity's fields, and five views get click listeners that call activity
 * methods. One of these, id_ll_more_eh, is both a field and a click source. The other four are
 * found only to attach listeners and are kept in this object's own fields. unbind refuses a second
 * call, nulls every activity field, and then detaches the five listeners and drops the views held
 * here.
 */
package com.galvotia.view.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.SuspensionDockingScrollView;
import com.galvotia.util.view.multipicture.NineGridTestLayout1;
import com.galvotia.util.view.shadowlib.MyShadowLayout;
import com.galvotia.R;

/**
 * ButterKnife binding for EventsHomeDetailsActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class EventsHomeDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set once by the constructor and cleared by unbind, so a null value
     * marks a binding already released.
     */
    private EventsHomeDetailsActivity target;

    /**
     * Views that receive clicks are held here rather than in the activity, so unbind can remove
     * their listeners even though four of them have no activity field.
     */
    private View viewid_ll_more_eh;

    private View viewid_ll_all_comment_ec;

    private View viewid_ll_introduce_tag_etv;

    private View viewid_ll_delivery_tag_etv;

    private View viewid_fl_deliver_ec;

    public EventsHomeDetailsActivity_ViewBinding(EventsHomeDetailsActivity target) {
        // Binds against the window's decor view, the root of everything set as content. The layout
        // must already be in place, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can call back into the activity. Each
     * listener keeps the activity reachable through its view until unbind detaches it.
     */
    public EventsHomeDetailsActivity_ViewBinding(final EventsHomeDetailsActivity target, View source) {
        this.target = target;

        // view is reused for each click source: it is found as a plain View, then cast or stored,
        // then given its listener.
        View view;
        target.id_sl_activity_poster = Utils.findRequiredViewAsType(source, R.id.id_sl_activity_poster, "field 'id_sl_activity_poster'", MyShadowLayout.class);
        // The quoted text names both the field and the method, and it appears in the error thrown
        // when the id is missing, so the message says which bindings failed.
        view = Utils.findRequiredView(source, R.id.id_ll_more_eh, "field 'id_ll_more_eh' and method 'initAllComment'");
        // castView checks the found view against LinearLayout and throws on a mismatch, so the
        // field's class and the layout's view must agree.
        target.id_ll_more_eh = Utils.castView(view, R.id.id_ll_more_eh, "field 'id_ll_more_eh'", LinearLayout.class);
        viewid_ll_more_eh = view;
        // ButterKnife's debouncing listener drops clicks until the main thread next runs its
        // queue, and that flag is shared by all such listeners. A quick double tap therefore runs
        // initAllComment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initAllComment();
            }
        });
        // Each findRequiredViewAsType throws if the id is missing or the view is not of the named
        // class. One failure stops the constructor and leaves the later fields unset.
        target.view_load_events = Utils.findRequiredViewAsType(source, R.id.view_load_events, "field 'view_load_events'", View.class);
        target.ib_back_ehd = Utils.findRequiredViewAsType(source, R.id.ib_back_ehd, "field 'ib_back_ehd'", ImageView.class);
        // Several fields are named apart from their ids: expandView takes expand_view_ehd, and
        // mTopTabViewLayout and mTopView below take id_ll_tab_top_view_eh and id_ll_top_view_ect.
        target.expandView = Utils.findRequiredViewAsType(source, R.id.expand_view_ehd, "field 'expandView'", ImageView.class);
        target.expand_class_view_ehd = Utils.findRequiredViewAsType(source, R.id.expand_class_view_ehd, "field 'expand_class_view_ehd'", ImageView.class);
        target.id_tv_expand_ehd = Utils.findRequiredViewAsType(source, R.id.id_tv_expand_ehd, "field 'id_tv_expand_ehd'", TextView.class);
        target.id_tv_class_expand_ehd = Utils.findRequiredViewAsType(source, R.id.id_tv_class_expand_ehd, "field 'id_tv_class_expand_ehd'", TextView.class);
        // id_rv_all_time and, below, id_rv_all_class are bound only as RecyclerView; nothing here
        // gives them a layout manager or an adapter.
        target.id_rv_all_time = Utils.findRequiredViewAsType(source, R.id.id_rv_all_time, "field 'id_rv_all_time'", RecyclerView.class);
        // The cast names SuspensionDockingScrollView, so the layout must declare that class or a
        // subclass for this id.
        target.id_sd_scroll_view_eh = Utils.findRequiredViewAsType(source, R.id.id_sd_scroll_view_eh, "field 'id_sd_scroll_view_eh'", SuspensionDockingScrollView.class);
        target.id_rv_all_class = Utils.findRequiredViewAsType(source, R.id.id_rv_all_class, "field 'id_rv_all_class'", RecyclerView.class);
        target.mTopTabViewLayout = Utils.findRequiredViewAsType(source, R.id.id_ll_tab_top_view_eh, "field 'mTopTabViewLayout'", LinearLayout.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.id_ll_top_view_ect, "field 'mTopView'", LinearLayout.class);
        target.id_ll_time_ehd = Utils.findRequiredViewAsType(source, R.id.id_ll_time_ehd, "field 'id_ll_time_ehd'", LinearLayout.class);
        target.id_ll_class_details_ehd = Utils.findRequiredViewAsType(source, R.id.id_ll_class_details_ehd, "field 'id_ll_class_details_ehd'", LinearLayout.class);
        target.id_tv_class_ehd = Utils.findRequiredViewAsType(source, R.id.id_tv_class_ehd, "field 'id_tv_class_ehd'", TextView.class);
        // id_ll_no_tag_line_ec is bound only as View, so any view class in the layout satisfies
        // it.
        target.id_ll_no_tag_line_ec = Utils.findRequiredViewAsType(source, R.id.id_ll_no_tag_line_ec, "field 'id_ll_no_tag_line_ec'", View.class);
        target.id_iv_event_cover_ehd = Utils.findRequiredViewAsType(source, R.id.id_iv_event_cover_ehd, "field 'id_iv_event_cover_ehd'", ImageView.class);
        target.id_iv_share_ehd = Utils.findRequiredViewAsType(source, R.id.id_iv_share_ehd, "field 'id_iv_share_ehd'", ImageView.class);
        target.id_tv_title_ehd = Utils.findRequiredViewAsType(source, R.id.id_tv_title_ehd, "field 'id_tv_title_ehd'", TextView.class);
        target.id_tv_course_tips_ehd = Utils.findRequiredViewAsType(source, R.id.id_tv_course_tips_ehd, "field 'id_tv_course_tips_ehd'", TextView.class);
        target.id_fl_fragment_container_ec = Utils.findRequiredViewAsType(source, R.id.id_fl_fragment_container_ec, "field 'id_fl_fragment_container_ec'", FrameLayout.class);
        target.id_tv_content_ehd = Utils.findRequiredViewAsType(source, R.id.id_tv_content_ehd, "field 'id_tv_content_ehd'", TextView.class);
        target.id_tv_expire = Utils.findRequiredViewAsType(source, R.id.id_tv_expire, "field 'id_tv_expire'", TextView.class);
        target.id_tv_quota_ehd = Utils.findRequiredViewAsType(source, R.id.id_tv_quota_ehd, "field 'id_tv_quota_ehd'", TextView.class);
        target.id_tv_time_title = Utils.findRequiredViewAsType(source, R.id.id_tv_time_title, "field 'id_tv_time_title'", TextView.class);
        target.id_tv_class_title = Utils.findRequiredViewAsType(source, R.id.id_tv_class_title, "field 'id_tv_class_title'", TextView.class);
        target.id_view_events_tag_ec = Utils.findRequiredViewAsType(source, R.id.id_view_events_tag_ec, "field 'id_view_events_tag_ec'", LinearLayout.class);
        target.id_tv_introduce_tag_title_etv = Utils.findRequiredViewAsType(source, R.id.id_tv_introduce_tag_title_etv, "field 'id_tv_introduce_tag_title_etv'", TextView.class);
        target.id_tv_delivery_tag_title_etv = Utils.findRequiredViewAsType(source, R.id.id_tv_delivery_tag_title_etv, "field 'id_tv_delivery_tag_title_etv'", TextView.class);
        target.id_view_introduce_tag_line_etv = Utils.findRequiredViewAsType(source, R.id.id_view_introduce_tag_line_etv, "field 'id_view_introduce_tag_line_etv'", View.class);
        target.id_view_delivery_tag_line_etv = Utils.findRequiredViewAsType(source, R.id.id_view_delivery_tag_line_etv, "field 'id_view_delivery_tag_line_etv'", View.class);
        // The two WebViews and their containers pair up by style number. The containers are typed
        // differently: id_view_events_context_style1 is a View and id_view_events_context_style2
        // is a FrameLayout, so only the second's layout view must be a FrameLayout.
        target.id_wv_events_context_style1 = Utils.findRequiredViewAsType(source, R.id.id_wv_events_context_style1, "field 'id_wv_events_context_style1'", WebView.class);
        target.id_wv_events_context_style2 = Utils.findRequiredViewAsType(source, R.id.id_wv_events_context_style2, "field 'id_wv_events_context_style2'", WebView.class);
        target.id_view_events_context_style1 = Utils.findRequiredViewAsType(source, R.id.id_view_events_context_style1, "field 'id_view_events_context_style1'", View.class);
        target.id_view_events_context_style2 = Utils.findRequiredViewAsType(source, R.id.id_view_events_context_style2, "field 'id_view_events_context_style2'", FrameLayout.class);
        target.id_fl_bottom_button_eh = Utils.findRequiredViewAsType(source, R.id.id_fl_bottom_button_eh, "field 'id_fl_bottom_button_eh'", FrameLayout.class);
        target.id_tv_participate = Utils.findRequiredViewAsType(source, R.id.id_tv_participate, "field 'id_tv_participate'", TextView.class);
        target.id_tv_see_details = Utils.findRequiredViewAsType(source, R.id.id_tv_see_details, "field 'id_tv_see_details'", TextView.class);
        target.id_tv_sign_people = Utils.findRequiredViewAsType(source, R.id.id_tv_sign_people, "field 'id_tv_sign_people'", TextView.class);
        target.id_ll_course_ware_free_ehd = Utils.findRequiredViewAsType(source, R.id.id_ll_course_ware_free_ehd, "field 'id_ll_course_ware_free_ehd'", LinearLayout.class);
        target.id_tv_course_ware_ehd = Utils.findRequiredViewAsType(source, R.id.id_tv_course_ware_ehd, "field 'id_tv_course_ware_ehd'", TextView.class);
        target.id_fl_course_ware_and_sign_people = Utils.findRequiredViewAsType(source, R.id.id_fl_course_ware_and_sign_people, "field 'id_fl_course_ware_and_sign_people'", FrameLayout.class);
        target.id_fl_courseware_style_two = Utils.findRequiredViewAsType(source, R.id.id_fl_courseware_style_two, "field 'id_fl_courseware_style_two'", FrameLayout.class);
        target.id_tv_courseware_hint_style_two = Utils.findRequiredViewAsType(source, R.id.id_tv_courseware_hint_style_two, "field 'id_tv_courseware_hint_style_two'", TextView.class);
        target.id_fl_deliver_style_two = Utils.findRequiredViewAsType(source, R.id.id_fl_deliver_style_two, "field 'id_fl_deliver_style_two'", FrameLayout.class);
        // Partial-payment views come in two sets, one plain and one with the _ehd suffix, and each
        // is bound to its own id.
        target.id_rl_partial_payment = Utils.findRequiredViewAsType(source, R.id.id_rl_partial_payment, "field 'id_rl_partial_payment'", RelativeLayout.class);
        target.id_rl_partial_payment_ehd = Utils.findRequiredViewAsType(source, R.id.id_rl_partial_payment_ehd, "field 'id_rl_partial_payment_ehd'", RelativeLayout.class);
        target.id_tv_partial_number = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_number, "field 'id_tv_partial_number'", TextView.class);
        target.id_tv_partial_time = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_time, "field 'id_tv_partial_time'", TextView.class);
        target.id_tv_partial_number_ehd = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_number_ehd, "field 'id_tv_partial_number_ehd'", TextView.class);
        target.id_tv_partial_time_ehd = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_time_ehd, "field 'id_tv_partial_time_ehd'", TextView.class);
        target.id_tv_partial_detail = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_detail, "field 'id_tv_partial_detail'", TextView.class);
        target.id_tv_partial_detail_ehd = Utils.findRequiredViewAsType(source, R.id.id_tv_partial_detail_ehd, "field 'id_tv_partial_detail_ehd'", TextView.class);
        target.id_tv_deliver_hint_style_two = Utils.findRequiredViewAsType(source, R.id.id_tv_deliver_hint_style_two, "field 'id_tv_deliver_hint_style_two'", TextView.class);
        // RoundImageView, like the other app view classes here, must match the layout's declared
        // class for the cast to pass.
        target.id_riv_avatar_ec = Utils.findRequiredViewAsType(source, R.id.id_riv_avatar_ec, "field 'id_riv_avatar_ec'", RoundImageView.class);
        target.id_ll_comment_ehd = Utils.findRequiredViewAsType(source, R.id.id_ll_comment_ehd, "field 'id_ll_comment_ehd'", LinearLayout.class);
        target.id_tv_nickname_ec = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname_ec, "field 'id_tv_nickname_ec'", TextView.class);
        target.id_tv_title_ec = Utils.findRequiredViewAsType(source, R.id.id_tv_title_ec, "field 'id_tv_title_ec'", TextView.class);
        target.id_tv_create_time_ec = Utils.findRequiredViewAsType(source, R.id.id_tv_create_time_ec, "field 'id_tv_create_time_ec'", TextView.class);
        target.id_view_events_style_one_introduce_ec = Utils.findRequiredViewAsType(source, R.id.id_view_events_style_one_introduce_ec, "field 'id_view_events_style_one_introduce_ec'", View.class);
        // The cast requires the layout to declare NineGridTestLayout1 or a subclass for
        // id_ngtl_picture_eh.
        target.id_ngtl_picture_eh = Utils.findRequiredViewAsType(source, R.id.id_ngtl_picture_eh, "field 'id_ngtl_picture_eh'", NineGridTestLayout1.class);
        target.id_ll_id_rv_enroll = Utils.findRequiredViewAsType(source, R.id.id_ll_id_rv_enroll, "field 'id_ll_id_rv_enroll'", LinearLayout.class);
        target.id_enroll_num = Utils.findRequiredViewAsType(source, R.id.id_enroll_num, "field 'id_enroll_num'", TextView.class);
        target.id_buy_already_tip = Utils.findRequiredViewAsType(source, R.id.id_buy_already_tip, "field 'id_buy_already_tip'", TextView.class);
        target.id_rv_enroll = Utils.findRequiredViewAsType(source, R.id.id_rv_enroll, "field 'id_rv_enroll'", RecyclerView.class);
        // From here on, views are found only for their clicks. The description names just the
        // method because no activity field receives them.
        view = Utils.findRequiredView(source, R.id.id_ll_all_comment_ec, "method 'initAllComment1'");
        viewid_ll_all_comment_ec = view;
        // This area calls initAllComment1, while id_ll_more_eh above calls initAllComment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initAllComment1();
            }
        });
        // The two tab headers call initIntroduceTag and initDeliveryTag. Their titles and
        // underline views were bound above as separate fields.
        view = Utils.findRequiredView(source, R.id.id_ll_introduce_tag_etv, "method 'initIntroduceTag'");
        viewid_ll_introduce_tag_etv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initIntroduceTag();
            }
        });
        // Each click-only view is stored before its listener is set, so unbind can always find it.
        view = Utils.findRequiredView(source, R.id.id_ll_delivery_tag_etv, "method 'initDeliveryTag'");
        viewid_ll_delivery_tag_etv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initDeliveryTag();
            }
        });
        // id_fl_deliver_ec calls initDeliveryArea.
        view = Utils.findRequiredView(source, R.id.id_fl_deliver_ec, "method 'initDeliveryArea'");
        viewid_fl_deliver_ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initDeliveryArea();
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local so the fields below can still be cleared after target itself is
        // nulled.
        EventsHomeDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw at the check above rather than run
        // again.
        this.target = null;

        // Fields are cleared in the order they were bound. A new field in the constructor needs
        // its own null line here, or its view stays held after unbind.
        target.id_sl_activity_poster = null;
        target.id_ll_more_eh = null;
        target.view_load_events = null;
        target.ib_back_ehd = null;
        target.expandView = null;
        target.expand_class_view_ehd = null;
        target.id_tv_expand_ehd = null;
        target.id_tv_class_expand_ehd = null;
        target.id_rv_all_time = null;
        target.id_sd_scroll_view_eh = null;
        target.id_rv_all_class = null;
        target.mTopTabViewLayout = null;
        target.mTopView = null;
        target.id_ll_time_ehd = null;
        target.id_ll_class_details_ehd = null;
        target.id_tv_class_ehd = null;
        target.id_ll_no_tag_line_ec = null;
        target.id_iv_event_cover_ehd = null;
        target.id_iv_share_ehd = null;
        target.id_tv_title_ehd = null;
        target.id_tv_course_tips_ehd = null;
        target.id_fl_fragment_container_ec = null;
        target.id_tv_content_ehd = null;
        target.id_tv_expire = null;
        target.id_tv_quota_ehd = null;
        target.id_tv_time_title = null;
        target.id_tv_class_title = null;
        target.id_view_events_tag_ec = null;
        target.id_tv_introduce_tag_title_etv = null;
        target.id_tv_delivery_tag_title_etv = null;
        target.id_view_introduce_tag_line_etv = null;
        target.id_view_delivery_tag_line_etv = null;
        target.id_wv_events_context_style1 = null;
        target.id_wv_events_context_style2 = null;
        target.id_view_events_context_style1 = null;
        target.id_view_events_context_style2 = null;
        target.id_fl_bottom_button_eh = null;
        target.id_tv_participate = null;
        target.id_tv_see_details = null;
        target.id_tv_sign_people = null;
        target.id_ll_course_ware_free_ehd = null;
        target.id_tv_course_ware_ehd = null;
        target.id_fl_course_ware_and_sign_people = null;
        target.id_fl_courseware_style_two = null;
        target.id_tv_courseware_hint_style_two = null;
        target.id_fl_deliver_style_two = null;
        target.id_rl_partial_payment = null;
        target.id_rl_partial_payment_ehd = null;
        target.id_tv_partial_number = null;
        target.id_tv_partial_time = null;
        target.id_tv_partial_number_ehd = null;
        target.id_tv_partial_time_ehd = null;
        target.id_tv_partial_detail = null;
        target.id_tv_partial_detail_ehd = null;
        target.id_tv_deliver_hint_style_two = null;
        target.id_riv_avatar_ec = null;
        target.id_ll_comment_ehd = null;
        target.id_tv_nickname_ec = null;
        target.id_tv_title_ec = null;
        target.id_tv_create_time_ec = null;
        target.id_view_events_style_one_introduce_ec = null;
        target.id_ngtl_picture_eh = null;
        target.id_ll_id_rv_enroll = null;
        target.id_enroll_num = null;
        target.id_buy_already_tip = null;
        target.id_rv_enroll = null;

        // Listeners are removed before the views are dropped, so the views no longer hold
        // listeners that reach the activity. These fields are never null here because the
        // constructor sets all of them before it can return.
        viewid_ll_more_eh.setOnClickListener(null);
        viewid_ll_more_eh = null;
        viewid_ll_all_comment_ec.setOnClickListener(null);
        viewid_ll_all_comment_ec = null;
        viewid_ll_introduce_tag_etv.setOnClickListener(null);
        viewid_ll_introduce_tag_etv = null;
        viewid_ll_delivery_tag_etv.setOnClickListener(null);
        viewid_ll_delivery_tag_etv = null;
        viewid_fl_deliver_ec.setOnClickListener(null);
        viewid_fl_deliver_ec = null;
    }
}
