/*
 * Finds each annotated view of VideoSingleCommentActivity in a source view and assigns it to the
 * matching field, then sets those fields back to null on unbind. A lookup that finds no view, or a
 * view of the wrong type, throws instead of leaving the field null.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

public class VideoSingleCommentActivity_ViewBinding implements Unbinder {
    private VideoSingleCommentActivity target;

    /**
     * Without a source view, the window's decor view is searched.
     */
    public VideoSingleCommentActivity_ViewBinding(VideoSingleCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoSingleCommentActivity_ViewBinding(VideoSingleCommentActivity target, View source) {
        this.target = target;

        target.id_ib_back_dsc = Utils.findRequiredViewAsType(source, R.id.id_ib_back_dsc, "field 'id_ib_back_dsc'", ImageButton.class);
        target.id_tv_title_dsc = Utils.findRequiredViewAsType(source, R.id.id_tv_title_dsc, "field 'id_tv_title_dsc'", TextView.class);
        target.id_rrl_single_comment_dsc = Utils.findRequiredViewAsType(source, R.id.id_rrl_single_comment_dsc, "field 'id_rrl_single_comment_dsc'", RefreshRecyclerView.class);
        target.id_utils_blank_page = Utils.findRequiredView(source, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
        target.id_tv_reply_comment_dsc = Utils.findRequiredViewAsType(source, R.id.id_tv_reply_comment_dsc, "field 'id_tv_reply_comment_dsc'", EditText.class);
    }

    @Override
    public void unbind() {
        VideoSingleCommentActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.id_ib_back_dsc = null;
        target.id_tv_title_dsc = null;
        target.id_rrl_single_comment_dsc = null;
        target.id_utils_blank_page = null;
        target.id_tv_reply_comment_dsc = null;
    }
}
