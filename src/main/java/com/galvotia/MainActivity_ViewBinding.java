/*
 * Connects a MainActivity to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's type, stores it on the activity, and attaches click listeners that
 * call the activity's handler methods. The clicked views are also kept here so that unbind can
 * detach their listeners after it clears the activity's fields. The constructor must run after the
 * layout is set, and unbind may run only once.
 */
package com.galvotia;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jpeng.jptabbar.JPTabBar;
import com.galvotia.R;

/**
 * ButterKnife binding for MainActivity: finds its views and routes its clicks, and clears them in unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private MainActivity target;

    /**
     * Held separately because unbind nulls the activity's field before it removes this view's
     * listener.
     */
    private View viewid_iv_share_ah;

    private View viewid_iv_setting_ah;

    private View viewid_btn_reload;

    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view is the window's root, so every id in the activity's content layout can be
        // found under it; the content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing or the view has another class, this throws with the quoted field
        // description and stops the constructor part-way.
        target.mMainTabb = Utils.findRequiredViewAsType(source, R.id.id_main_tab_bar, "field 'mMainTabb'", JPTabBar.class);
        target.id_tv_nickname_ah = Utils.findRequiredViewAsType(source, R.id.id_tv_nickname_ah, "field 'id_tv_nickname_ah'", TextView.class);
        // Fetched untyped first because the same view has two uses: the typed field and the click
        // target kept in viewid_iv_share_ah.
        view = Utils.findRequiredView(source, R.id.id_iv_share_ah, "field 'id_iv_share_ah' and method 'initShare'");
        target.id_iv_share_ah = Utils.castView(view, R.id.id_iv_share_ah, "field 'id_iv_share_ah'", ImageView.class);
        viewid_iv_share_ah = view;
        // The debouncing listener ignores a click that comes before it has re-enabled itself after
        // the previous one, so a quick double tap calls initShare once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.id_iv_setting_ah, "field 'id_iv_setting_ah' and method 'initSetting'");
        target.id_iv_setting_ah = Utils.castView(view, R.id.id_iv_setting_ah, "field 'id_iv_setting_ah'", ImageView.class);
        viewid_iv_setting_ah = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.initSetting();
            }
        });
        target.id_wb_view_main = Utils.findRequiredViewAsType(source, R.id.id_wb_view_main, "field 'id_wb_view_main'", WebView.class);
        target.id_utils_blank_page = Utils.findRequiredViewAsType(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'", View.class);
        view = Utils.findRequiredView(source, R.id.id_btn_reload, "field 'id_btn_reload' and method 'onViewClicked'");
        target.id_btn_reload = Utils.castView(view, R.id.id_btn_reload, "field 'id_btn_reload'", TextView.class);
        viewid_btn_reload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.idIvLoading = Utils.findRequiredViewAsType(source, R.id.id_iv_loading, "field 'idIvLoading'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second call to unbind fails at the check above instead
        // of running again.
        this.target = null;

        target.mMainTabb = null;
        target.id_tv_nickname_ah = null;
        target.id_iv_share_ah = null;
        target.id_iv_setting_ah = null;
        target.id_wb_view_main = null;
        target.id_utils_blank_page = null;
        target.id_btn_reload = null;
        target.idIvLoading = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity.
        viewid_iv_share_ah.setOnClickListener(null);
        viewid_iv_share_ah = null;
        viewid_iv_setting_ah.setOnClickListener(null);
        viewid_iv_setting_ah = null;
        viewid_btn_reload.setOnClickListener(null);
        viewid_btn_reload = null;
    }
}
