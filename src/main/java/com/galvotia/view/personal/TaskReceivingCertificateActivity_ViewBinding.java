/*
 * Fills TaskReceivingCertificateActivity's view fields from its layout and connects seven views to
 * the activity's click methods, then undoes both in unbind. The constructor looks up each id under
 * the source view, casts it to the field's type and stores it on the activity. Views that carry a
 * click method are also kept in the viewid_ fields, and a DebouncingOnClickListener on each
 * forwards the click to the activity. unbind belongs after construction and only once: it nulls
 * the activity's fields, detaches every listener through the kept views, and throws if called
 * again.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.R;

/**
 * ButterKnife binding for TaskReceivingCertificateActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class TaskReceivingCertificateActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; set by the constructor and set back to null by unbind,
     * which is how unbind recognises a second call.
     */
    private TaskReceivingCertificateActivity target;

    /**
     * Views kept only so unbind can remove their click listeners; the back button has no field on
     * the activity, so this is the binding's only reference to it.
     */
    private View viewid_ib_back;

    private View viewid_tv_download_certificate_model;

    /**
     * Like the back button, the admission download view has no activity field and is reachable
     * only through this reference.
     */
    private View viewid_tv_download_admission;

    private View viewid_tv_download_graduation;

    private View viewid_tv_download_graduation_edition2;

    /**
     * The two tab rows, admission and graduation, are click targets only; the activity gets no
     * field for them.
     */
    private View viewid_ll_admission;

    private View viewid_ll_graduation;

    public TaskReceivingCertificateActivity_ViewBinding(TaskReceivingCertificateActivity target) {
        // Searches the window's decor view, so an id is found anywhere in the activity's window.
        // The binding therefore has to be made after the activity has set its content view, or the
        // first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source can be any view containing the layout. Each findRequired call throws when its id
     * is absent, and each typed lookup also throws when the view is of another class. A layout
     * change that drops or retypes a view therefore fails here rather than later with a null
     * field. The quoted strings only name the field or method for that error message.
     */
    public TaskReceivingCertificateActivity_ViewBinding(final TaskReceivingCertificateActivity target, View source) {
        this.target = target;

        // Scratch holder reused for each clickable view: it carries the untyped lookup result
        // through the cast, the viewid_ assignment and the listener setup.
        View view;
        // Each typed lookup writes one activity field and does not depend on the others, so the
        // order of these lines has no effect on the result.
        target.id_fl_admission_view = Utils.findRequiredViewAsType(source, R.id.id_fl_admission_view, "field 'id_fl_admission_view'", FrameLayout.class);
        target.id_iv_qr_code_atrc = Utils.findRequiredViewAsType(source, R.id.id_iv_qr_code_atrc, "field 'id_iv_qr_code_atrc'", ImageView.class);
        target.id_riv_mechanism_logo_atrc = Utils.findRequiredViewAsType(source, R.id.id_riv_mechanism_logo_atrc, "field 'id_riv_mechanism_logo_atrc'", RoundImageView.class);
        target.id_tv_mechanism_name_atrc = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name_atrc, "field 'id_tv_mechanism_name_atrc'", TextView.class);
        target.id_tv_mechanism_name_atrc1 = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name_atrc1, "field 'id_tv_mechanism_name_atrc1'", TextView.class);
        target.id_tv_nickname_atrc = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname_atrc, "field 'id_tv_nickname_atrc'", TextView.class);
        target.id_tv_content_hint_atrc = Utils.findRequiredViewAsType(source, R.id.id_tv_content_hint_atrc, "field 'id_tv_content_hint_atrc'", TextView.class);
        target.id_tv_start_time_atrc = Utils.findRequiredViewAsType(source, R.id.id_tv_start_time_atrc, "field 'id_tv_start_time_atrc'", TextView.class);
        target.id_fl_graduation_view = Utils.findRequiredViewAsType(source, R.id.id_fl_graduation_view, "field 'id_fl_graduation_view'", FrameLayout.class);
        target.id_iv_qr_code_gtrc = Utils.findRequiredViewAsType(source, R.id.id_iv_qr_code_gtrc, "field 'id_iv_qr_code_gtrc'", ImageView.class);
        target.id_riv_mechanism_logo_gtrc = Utils.findRequiredViewAsType(source, R.id.id_riv_mechanism_logo_gtrc, "field 'id_riv_mechanism_logo_gtrc'", RoundImageView.class);
        target.id_tv_mechanism_name_gtrc = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name_gtrc, "field 'id_tv_mechanism_name_gtrc'", TextView.class);
        target.id_tv_mechanism_name_gtrc1 = Utils.findRequiredViewAsType(source, R.id.id_tv_mechanism_name_gtrc1, "field 'id_tv_mechanism_name_gtrc1'", TextView.class);
        target.id_tv_task_name_gtrc = Utils.findRequiredViewAsType(source, R.id.id_tv_task_name_gtrc, "field 'id_tv_task_name_gtrc'", TextView.class);
        target.id_tv_nickname_gtrc = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname_gtrc, "field 'id_tv_nickname_gtrc'", TextView.class);
        target.id_tv_content_hint_gtrc = Utils.findRequiredViewAsType(source, R.id.id_tv_content_hint_gtrc, "field 'id_tv_content_hint_gtrc'", TextView.class);
        target.id_tv_start_time_gtrc = Utils.findRequiredViewAsType(source, R.id.id_tv_start_time_gtrc, "field 'id_tv_start_time_gtrc'", TextView.class);
        target.id_iv_image_admission = Utils.findRequiredViewAsType(source, R.id.id_iv_image_admission, "field 'id_iv_image_admission'", ImageView.class);
        target.id_iv_image_graduation = Utils.findRequiredViewAsType(source, R.id.id_iv_image_graduation, "field 'id_iv_image_graduation'", ImageView.class);
        target.id_view_admission_trc = Utils.findRequiredViewAsType(source, R.id.id_view_admission_trc, "field 'id_view_admission_trc'", View.class);
        target.id_view_graduation_trc = Utils.findRequiredViewAsType(source, R.id.id_view_graduation_trc, "field 'id_view_graduation_trc'", View.class);
        target.id_tv_admission_trc = Utils.findRequiredViewAsType(source, R.id.id_tv_admission_trc, "field 'id_tv_admission_trc'", TextView.class);
        target.id_tv_graduation_trc = Utils.findRequiredViewAsType(source, R.id.id_tv_graduation_trc, "field 'id_tv_graduation_trc'", TextView.class);
        target.id_ll_admission_trc = Utils.findRequiredViewAsType(source, R.id.id_ll_admission_trc, "field 'id_ll_admission_trc'", LinearLayout.class);
        target.id_ll_graduation_trc = Utils.findRequiredViewAsType(source, R.id.id_ll_graduation_trc, "field 'id_ll_graduation_trc'", LinearLayout.class);
        target.id_ll_task_graduation_good_vtg = Utils.findRequiredViewAsType(source, R.id.id_ll_task_graduation_good_vtg, "field 'id_ll_task_graduation_good_vtg'", LinearLayout.class);
        target.id_tv_task_graduation_good_num_vtg = Utils.findRequiredViewAsType(source, R.id.id_tv_task_graduation_good_num_vtg, "field 'id_tv_task_graduation_good_num_vtg'", TextView.class);
        target.id_ll_task_graduation_love_vtg = Utils.findRequiredViewAsType(source, R.id.id_ll_task_graduation_love_vtg, "field 'id_ll_task_graduation_love_vtg'", LinearLayout.class);
        target.id_tv_task_graduation_love_num_vtg = Utils.findRequiredViewAsType(source, R.id.id_tv_task_graduation_love_num_vtg, "field 'id_tv_task_graduation_love_num_vtg'", TextView.class);
        target.id_ll_task_graduation_days_vtg = Utils.findRequiredViewAsType(source, R.id.id_ll_task_graduation_days_vtg, "field 'id_ll_task_graduation_days_vtg'", LinearLayout.class);
        target.id_tv_task_graduation_days_num_vtg = Utils.findRequiredViewAsType(source, R.id.id_tv_task_graduation_days_num_vtg, "field 'id_tv_task_graduation_days_num_vtg'", TextView.class);
        target.id_tv_task_graduation_days_num_tip = Utils.findRequiredViewAsType(source, R.id.id_tv_task_graduation_days_num_tip, "field 'id_tv_task_graduation_days_num_tip'", TextView.class);
        // This view is both a field and a click target. It is found once untyped, cast into the
        // activity field, and kept in viewid_, so the instance that gets the listener is the one
        // unbind later releases.
        view = Utils.findRequiredView(source, R.id.id_tv_download_graduation, "field 'id_tv_download_graduation' and method 'initDownloadGraduation'");
        target.id_tv_download_graduation = Utils.castView(view, R.id.id_tv_download_graduation, "field 'id_tv_download_graduation'", TextView.class);
        viewid_tv_download_graduation = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
        // instances. After one click, any further click on any bound view is ignored until the
        // re-enable posted to the main thread runs, so a fast double tap runs only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This calls the final constructor parameter captured by the listener, not the
                // field this.target. Clearing the field in unbind therefore does not stop this
                // call; only removing the listener there does.
                target.initDownloadGraduation();
            }
        });
        // Only the RecyclerView reference is set here; no layout manager or adapter is attached by
        // the binding.
        target.id_rv_certificate_model = Utils.findRequiredViewAsType(source, R.id.id_rv_certificate_model, "field 'id_rv_certificate_model'", RecyclerView.class);
        // Found once untyped, then cast and kept, for the same reason as the graduation download
        // view: one instance serves as field, click target and unbind handle.
        view = Utils.findRequiredView(source, R.id.id_tv_download_certificate_model, "field 'id_tv_download_certificate_model' and method 'onDownloadCertificateModel'");
        target.id_tv_download_certificate_model = Utils.castView(view, R.id.id_tv_download_certificate_model, "field 'id_tv_download_certificate_model'", TextView.class);
        viewid_tv_download_certificate_model = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownloadCertificateModel();
            }
        });
        target.id_ll_graduation_edition = Utils.findRequiredViewAsType(source, R.id.id_ll_graduation_edition, "field 'id_ll_graduation_edition'", LinearLayout.class);
        target.id_fl_graduation_edition2 = Utils.findRequiredViewAsType(source, R.id.id_fl_graduation_edition2, "field 'id_fl_graduation_edition2'", FrameLayout.class);
        target.id_ll_graduation_medal = Utils.findRequiredViewAsType(source, R.id.id_ll_graduation_medal, "field 'id_ll_graduation_medal'", LinearLayout.class);
        target.id_iv_image_graduation_model = Utils.findRequiredViewAsType(source, R.id.id_iv_image_graduation_model, "field 'id_iv_image_graduation_model'", ImageView.class);
        target.id_iv_image_graduation_edition_bg2 = Utils.findRequiredViewAsType(source, R.id.id_iv_image_graduation_edition_bg2, "field 'id_iv_image_graduation_edition_bg2'", ImageView.class);
        target.id_iv_image_graduation_edition2 = Utils.findRequiredViewAsType(source, R.id.id_iv_image_graduation_edition2, "field 'id_iv_image_graduation_edition2'", ImageView.class);
        target.id_tv_name_graduation_edition2 = Utils.findRequiredViewAsType(source, R.id.id_tv_name_graduation_edition2, "field 'id_tv_name_graduation_edition2'", TextView.class);
        target.id_tv_number_graduation_edition2 = Utils.findRequiredViewAsType(source, R.id.id_tv_number_graduation_edition2, "field 'id_tv_number_graduation_edition2'", TextView.class);
        target.id_iv_qr_code_graduation_edition2 = Utils.findRequiredViewAsType(source, R.id.id_iv_qr_code_graduation_edition2, "field 'id_iv_qr_code_graduation_edition2'", ImageView.class);
        // Bound only for its click method, so no castView and no activity field; a missing view
        // still throws, naming the method in the message.
        view = Utils.findRequiredView(source, R.id.id_ib_back, "method 'initBack'");
        viewid_ib_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        // Also method-only; clicks go to initDownloadAdmission through the captured activity.
        view = Utils.findRequiredView(source, R.id.id_tv_download_admission, "method 'initDownloadAdmission'");
        viewid_tv_download_admission = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initDownloadAdmission();
            }
        });
        // Method-only binding for the second graduation edition's download action.
        view = Utils.findRequiredView(source, R.id.id_tv_download_graduation_edition2, "method 'initDownloadGraduationEdition2'");
        viewid_tv_download_graduation_edition2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initDownloadGraduationEdition2();
            }
        });
        // Tapping the admission row calls initAdmission; the view has no activity field and is
        // released only through viewid_ll_admission.
        view = Utils.findRequiredView(source, R.id.id_ll_admission, "method 'initAdmission'");
        viewid_ll_admission = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initAdmission();
            }
        });
        // Method-only binding for the graduation row, mirroring the admission row above.
        view = Utils.findRequiredView(source, R.id.id_ll_graduation, "method 'initGraduation'");
        viewid_ll_graduation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initGraduation();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the activity's fields be nulled through it after this.target itself
        // has been cleared.
        TaskReceivingCertificateActivity target = this.target;
        if (target == null) {
            // A second unbind, or one on a binding whose target was already cleared, ends here
            // before any field or listener is touched.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the other steps, so even if a later step throws, the binding counts as
        // used and will not run again.
        this.target = null;

        // Dropping these references lets the view tree be released while the activity object lives
        // on. Any activity code that touches these fields after unbind sees null.
        target.id_fl_admission_view = null;
        target.id_iv_qr_code_atrc = null;
        target.id_riv_mechanism_logo_atrc = null;
        target.id_tv_mechanism_name_atrc = null;
        target.id_tv_mechanism_name_atrc1 = null;
        target.id_tv_nickname_atrc = null;
        target.id_tv_content_hint_atrc = null;
        target.id_tv_start_time_atrc = null;
        target.id_fl_graduation_view = null;
        target.id_iv_qr_code_gtrc = null;
        target.id_riv_mechanism_logo_gtrc = null;
        target.id_tv_mechanism_name_gtrc = null;
        target.id_tv_mechanism_name_gtrc1 = null;
        target.id_tv_task_name_gtrc = null;
        target.id_tv_nickname_gtrc = null;
        target.id_tv_content_hint_gtrc = null;
        target.id_tv_start_time_gtrc = null;
        target.id_iv_image_admission = null;
        target.id_iv_image_graduation = null;
        target.id_view_admission_trc = null;
        target.id_view_graduation_trc = null;
        target.id_tv_admission_trc = null;
        target.id_tv_graduation_trc = null;
        target.id_ll_admission_trc = null;
        target.id_ll_graduation_trc = null;
        target.id_ll_task_graduation_good_vtg = null;
        target.id_tv_task_graduation_good_num_vtg = null;
        target.id_ll_task_graduation_love_vtg = null;
        target.id_tv_task_graduation_love_num_vtg = null;
        target.id_ll_task_graduation_days_vtg = null;
        target.id_tv_task_graduation_days_num_vtg = null;
        target.id_tv_task_graduation_days_num_tip = null;
        target.id_tv_download_graduation = null;
        target.id_rv_certificate_model = null;
        target.id_tv_download_certificate_model = null;
        target.id_ll_graduation_edition = null;
        target.id_fl_graduation_edition2 = null;
        target.id_ll_graduation_medal = null;
        target.id_iv_image_graduation_model = null;
        target.id_iv_image_graduation_edition_bg2 = null;
        target.id_iv_image_graduation_edition2 = null;
        target.id_tv_name_graduation_edition2 = null;
        target.id_tv_number_graduation_edition2 = null;
        target.id_iv_qr_code_graduation_edition2 = null;

        // Listeners are removed through the viewid_ copies, not the activity fields just nulled
        // above, so this works even for views such as the back button that never had an activity
        // field.
        viewid_ib_back.setOnClickListener(null);
        viewid_ib_back = null;
        viewid_tv_download_certificate_model.setOnClickListener(null);
        viewid_tv_download_certificate_model = null;
        viewid_tv_download_admission.setOnClickListener(null);
        viewid_tv_download_admission = null;
        viewid_tv_download_graduation.setOnClickListener(null);
        viewid_tv_download_graduation = null;
        viewid_tv_download_graduation_edition2.setOnClickListener(null);
        viewid_tv_download_graduation_edition2 = null;
        viewid_ll_admission.setOnClickListener(null);
        viewid_ll_admission = null;
        viewid_ll_graduation.setOnClickListener(null);
        viewid_ll_graduation = null;
    }
}
