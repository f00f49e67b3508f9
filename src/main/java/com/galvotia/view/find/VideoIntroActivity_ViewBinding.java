/*
 * Connects VideoIntroActivity's back button, WebView and progress bar to their layout ids and
 * routes the button's click to initBack. unbind reverses this by nulling the three fields and
 * detaching the listener. A second unbind throws.
 */
package com.galvotia.view.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;

/**
 * 视频简介
 *
 */

public class VideoIntroActivity_ViewBinding implements Unbinder {
    private VideoIntroActivity target;

    private View ibBackView;

    /**
     * Searches the window's decor view, so the activity's content view must already be set, or the
     * required lookups throw.
     */
    public VideoIntroActivity_ViewBinding(VideoIntroActivity target) {
        this(target,
                target.getWindow().getDecorView());
    }

    public VideoIntroActivity_ViewBinding(final VideoIntroActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ib_back_vi,
                "field 'ib_back_vi' and method 'initBack'");
        target.ib_back_vi = Utils.castView(view,
                R.id.ib_back_vi,
                "field 'ib_back_vi'",
                ImageButton.class);
        // Kept so that unbind can still detach the listener after the field itself is nulled.
        ibBackView = view;
        // DebouncingOnClickListener ignores a click that follows too quickly after one it already
        // accepted, so a double tap calls initBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initBack();
            }
        });
        target.wb_banner = Utils.findRequiredViewAsType(source,
                R.id.id_wb_video_intro_sg,
                "field 'wb_banner'",
                WebView.class);
        target.id_pb_webview_vi = Utils.findRequiredViewAsType(source,
                R.id.id_pb_webview_vi,
                "field 'id_pb_webview_vi'",
                ProgressBar.class);
    }

    @Override
    public void unbind() {
        VideoIntroActivity target = this.target;
        // target is cleared on the first call, which is how a repeated unbind is detected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ib_back_vi = null;
        target.wb_banner = null;
        target.id_pb_webview_vi = null;

        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
