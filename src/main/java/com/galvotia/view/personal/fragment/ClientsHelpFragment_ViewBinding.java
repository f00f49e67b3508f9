/*
 * Connects the fragment's annotated view fields and its return-record click handler to the
 * inflated view, and disconnects them again. The constructor looks up each required id and wires
 * the click listener. unbind clears the fields and detaches the listener, and it throws if it is
 * called a second time.
 */
package com.galvotia.view.personal.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClientsHelpFragment_ViewBinding implements Unbinder {
    private ClientsHelpFragment target;

    private View returnRecordView;

    public ClientsHelpFragment_ViewBinding(final ClientsHelpFragment target, View window) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has a different type.
        // The quoted text names the field in that error.
        target.id_mi_magic_indicator_chl = Utils.findRequiredViewAsType(window, R.id.id_mi_magic_indicator_ch, "field 'id_mi_magic_indicator_chl'", MagicIndicator.class);
        target.id_rrl_help_list_ch = Utils.findRequiredViewAsType(window, R.id.id_rrl_help_list_ch, "field 'id_rrl_help_list_ch'", RefreshRecyclerView.class);
        target.id_utils_blank_page = Utils.findRequiredView(window, R.id.id_utils_blank_page, "field 'id_utils_blank_page'");
        returnRecordView = Utils.findRequiredView(window, R.id.id_tv_return_record_ch, "method 'initReturnRecord'");
        // The debouncing listener drops rapid repeat clicks before calling the fragment's handler.
        returnRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.initReturnRecord();
            }
        });

    }

    @Override
    public void unbind() {
        ClientsHelpFragment target = this.target;
        // A null target means unbind has already run, so a second call fails instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.id_mi_magic_indicator_chl = null;
        target.id_rrl_help_list_ch = null;
        target.id_utils_blank_page = null;

        returnRecordView.setOnClickListener(null);
        returnRecordView = null;

    }
}
