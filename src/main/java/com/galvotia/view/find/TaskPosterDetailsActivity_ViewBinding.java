/*
 * Binds TaskPosterDetailsActivity's views: a set whose names end in _nd, a larger set ending in
 * _tpd, and three views that only carry click handlers. The back, download and share views are not
 * stored in the activity. Each is found, given a listener that calls initBack, initPostersDpwnload
 * or initShare, and kept in a viewid_ field here so that unbind can remove its listener. Every
 * lookup is required, so a layout lacking any of these ids fails while binding. unbind nulls all
 * the activity fields, then detaches and drops the three listeners, and may run only once.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.util.view.RoundImageView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.galvotia.R;

/**
 * ButterKnife binding for TaskPosterDetailsActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class TaskPosterDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a second unbind sees null and throws.
     */
    private TaskPosterDetailsActivity target;

    /**
     * The click-only views have no field in the activity, so these three fields are the only
     * references kept for clearing their listeners.
     */
    private View viewid_tv_back;

    private View viewid_iv_download_poster_pd;

    private View viewid_tv_share;

    public TaskPosterDetailsActivity_ViewBinding(TaskPosterDetailsActivity target) {
        // The root is the window's decor view, which holds these ids only once the activity's
        // content has been set.
        this(target, target.getWindow().getDecorView());
    }

    public TaskPosterDetailsActivity_ViewBinding(final TaskPosterDetailsActivity target, View source) {
        this.target = target;

        // Declared here but assigned only by the click-view lookups at the end.
        View view;
        // The fields from here on are typed lookups with no listener. A wrong view class at any id
        // fails with the quoted field name.
        target.id_fl_poster_nd = Utils.findRequiredViewAsType(source, R.id.id_fl_poster_nd, "field 'id_fl_poster_nd'", FrameLayout.class);
        // RoundImageView is the app's own class, so these ids must use that class in the layout.
        target.id_riv_mechanism_logo_nd = Utils.findRequiredViewAsType(source, R.id.id_riv_mechanism_logo_nd, "field 'id_riv_mechanism_logo_nd'", RoundImageView.class);
        target.id_tv_mechanism_name_nd = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name_nd, "field 'id_tv_mechanism_name_nd'", TextView.class);
        target.id_iv_poster_image_nd = Utils.findRequiredViewAsType(source, R.id.id_iv_poster_image_nd, "field 'id_iv_poster_image_nd'", ImageView.class);
        target.id_iv_qrcode_nd = Utils.findRequiredViewAsType(source, R.id.id_iv_qrcode_nd, "field 'id_iv_qrcode_nd'", ImageView.class);
        target.id_fl_poster_tpd = Utils.findRequiredViewAsType(source, R.id.id_fl_poster_tpd, "field 'id_fl_poster_tpd'", FrameLayout.class);
        target.id_riv_user_logo_tpd = Utils.findRequiredViewAsType(source, R.id.id_riv_user_logo_tpd, "field 'id_riv_user_logo_tpd'", RoundImageView.class);
        target.id_tv_task_name_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_task_name_tpd, "field 'id_tv_task_name_tpd'", TextView.class);
        target.id_tv_task_user_num_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_task_user_num_tpd, "field 'id_tv_task_user_num_tpd'", TextView.class);
        target.id_iv_qrcode_tpd = Utils.findRequiredViewAsType(source, R.id.id_iv_qrcode_tpd, "field 'id_iv_qrcode_tpd'", ImageView.class);
        target.id_tv_task_nothing_hint_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_task_nothing_hint_tpd, "field 'id_tv_task_nothing_hint_tpd'", TextView.class);
        target.id_riv_mechanism_logo_tpd = Utils.findRequiredViewAsType(source, R.id.id_riv_mechanism_logo_tpd, "field 'id_riv_mechanism_logo_tpd'", RoundImageView.class);
        target.id_tv_mechanism_name_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name_tpd, "field 'id_tv_mechanism_name_tpd'", TextView.class);
        target.id_tv_day_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_day_tpd, "field 'id_tv_day_tpd'", TextView.class);
        target.id_tv_month_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_month_tpd, "field 'id_tv_month_tpd'", TextView.class);
        target.id_tv_year_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_year_tpd, "field 'id_tv_year_tpd'", TextView.class);
        target.id_iv_poster_image_tpd = Utils.findRequiredViewAsType(source, R.id.id_iv_poster_image_tpd, "field 'id_iv_poster_image_tpd'", ImageView.class);
        target.id_tv_golden_sentence_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_golden_sentence_tpd, "field 'id_tv_golden_sentence_tpd'", TextView.class);
        target.id_ll_task_yesing_hint_tpd = Utils.findRequiredViewAsType(source, R.id.id_ll_task_yesing_hint_tpd, "field 'id_ll_task_yesing_hint_tpd'", LinearLayout.class);
        target.id_tv_tips_one_poster_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_tips_one_poster_tpd, "field 'id_tv_tips_one_poster_tpd'", TextView.class);
        target.id_tv_task_days_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_task_days_tpd, "field 'id_tv_task_days_tpd'", TextView.class);
        target.id_tv_tips_two_poster_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_tips_two_poster_tpd, "field 'id_tv_tips_two_poster_tpd'", TextView.class);
        target.id_tv_task_time_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_task_time_tpd, "field 'id_tv_task_time_tpd'", TextView.class);
        target.id_tv_tips_three_poster_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_tips_three_poster_tpd, "field 'id_tv_tips_three_poster_tpd'", TextView.class);
        target.id_iv_image_tpd = Utils.findRequiredViewAsType(source, R.id.id_iv_image_tpd, "field 'id_iv_image_tpd'", ImageView.class);
        target.id_ll_task_days_tpd = Utils.findRequiredViewAsType(source, R.id.id_ll_task_days_tpd, "field 'id_ll_task_days_tpd'", LinearLayout.class);
        target.id_ll_task_time_tpd = Utils.findRequiredViewAsType(source, R.id.id_ll_task_time_tpd, "field 'id_ll_task_time_tpd'", LinearLayout.class);
        target.id_ll_task_rank_tpd = Utils.findRequiredViewAsType(source, R.id.id_ll_task_rank_tpd, "field 'id_ll_task_rank_tpd'", LinearLayout.class);
        // SpinKitView is the library's loading indicator, so the layout must place that class at
        // this id.
        target.id_skv_poster_loading_tpd = Utils.findRequiredViewAsType(source, R.id.id_skv_poster_loading_tpd, "field 'id_skv_poster_loading_tpd'", SpinKitView.class);
        target.id_tv_task_rank_tpd = Utils.findRequiredViewAsType(source, R.id.id_tv_task_rank_tpd, "field 'id_tv_task_rank_tpd'", TextView.class);
        // The message names only the method because no field receives this view. The lookup is
        // still required, so the id must exist.
        view = Utils.findRequiredView(source, R.id.id_tv_back, "method 'initBack'");
        viewid_tv_back = view;
        // The debouncing listener drops a quick repeated tap, so initBack runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        // Calls initPostersDpwnload, the name the activity declares; renaming it on only one side
        // breaks the build.
        view = Utils.findRequiredView(source, R.id.id_iv_download_poster_pd, "method 'initPostersDpwnload'");
        viewid_iv_download_poster_pd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initPostersDpwnload();
            }
        });
        // Found and wired like the other two click views, and kept only in viewid_tv_share.
        view = Utils.findRequiredView(source, R.id.id_tv_share, "method 'initShare'");
        viewid_tv_share = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShare();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be nulled before the field clears, which still go
        // through the local.
        TaskPosterDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this first means any later unbind throws instead of repeating the work.
        this.target = null;

        // Both poster sets are released so their views can be collected along with the activity's
        // window.
        target.id_fl_poster_nd = null;
        target.id_riv_mechanism_logo_nd = null;
        target.id_tv_mechanism_name_nd = null;
        target.id_iv_poster_image_nd = null;
        target.id_iv_qrcode_nd = null;
        target.id_fl_poster_tpd = null;
        target.id_riv_user_logo_tpd = null;
        target.id_tv_task_name_tpd = null;
        target.id_tv_task_user_num_tpd = null;
        target.id_iv_qrcode_tpd = null;
        target.id_tv_task_nothing_hint_tpd = null;
        target.id_riv_mechanism_logo_tpd = null;
        target.id_tv_mechanism_name_tpd = null;
        target.id_tv_day_tpd = null;
        target.id_tv_month_tpd = null;
        target.id_tv_year_tpd = null;
        target.id_iv_poster_image_tpd = null;
        target.id_tv_golden_sentence_tpd = null;
        target.id_ll_task_yesing_hint_tpd = null;
        target.id_tv_tips_one_poster_tpd = null;
        target.id_tv_task_days_tpd = null;
        target.id_tv_tips_two_poster_tpd = null;
        target.id_tv_task_time_tpd = null;
        target.id_tv_tips_three_poster_tpd = null;
        target.id_iv_image_tpd = null;
        target.id_ll_task_days_tpd = null;
        target.id_ll_task_time_tpd = null;
        target.id_ll_task_rank_tpd = null;
        target.id_skv_poster_loading_tpd = null;
        target.id_tv_task_rank_tpd = null;

        // Listeners are detached through the saved references, since these views have no field on
        // the activity.
        viewid_tv_back.setOnClickListener(null);
        viewid_tv_back = null;
        viewid_iv_download_poster_pd.setOnClickListener(null);
        viewid_iv_download_poster_pd = null;
        viewid_tv_share.setOnClickListener(null);
        viewid_tv_share = null;
    }
}
