/*
 * Connects the share introduction screen's back button, WebView, progress bar and four share
 * buttons to the fields of PersonalShareIntroductionActivity, and later releases them. Each field
 * is filled by view id and type, and unbind() clears them.
 */
package com.galvotia.view.find;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;

public class PersonalShareIntroductionActivity_ViewBinding implements Unbinder {
    private PersonalShareIntroductionActivity target;

    public PersonalShareIntroductionActivity_ViewBinding(
            PersonalShareIntroductionActivity target) {
        // The decor view is used as the search root, so the content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public PersonalShareIntroductionActivity_ViewBinding(
            PersonalShareIntroductionActivity target, View source) {
        this.target = target;

        // A missing view or a wrong type makes the library throw an IllegalStateException that
        // names the field.
        target.id_ib_back_si = Utils.findRequiredViewAsType(source, R.id.id_ib_back_si, "field 'id_ib_back_si'", ImageButton.class);
        target.wb_banner_si = Utils.findRequiredViewAsType(source, R.id.wb_banner_si, "field 'wb_banner_si'", WebView.class);
        target.id_pb_webview_si = Utils.findRequiredViewAsType(source, R.id.id_pb_webview_si, "field 'id_pb_webview_si'", ProgressBar.class);
        target.id_ll_pengyouquan_si = Utils.findRequiredViewAsType(source, R.id.id_ll_pengyouquan_si, "field 'id_ll_pengyouquan_si'", LinearLayout.class);
        target.id_ll_weixin_si = Utils.findRequiredViewAsType(source, R.id.id_ll_weixin_si, "field 'id_ll_weixin_si'", LinearLayout.class);
        target.id_ll_qq_si = Utils.findRequiredViewAsType(source, R.id.id_ll_qq_si, "field 'id_ll_qq_si'", LinearLayout.class);
        target.id_ll_weibo_si = Utils.findRequiredViewAsType(source, R.id.id_ll_weibo_si, "field 'id_ll_weibo_si'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PersonalShareIntroductionActivity target = this.target;
        // A second unbind() call throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field filled by the constructor must be set back to null here.
        target.id_ib_back_si = null;
        target.wb_banner_si = null;
        target.id_pb_webview_si = null;
        target.id_ll_pengyouquan_si = null;
        target.id_ll_weixin_si = null;
        target.id_ll_qq_si = null;
        target.id_ll_weibo_si = null;
    }
}
