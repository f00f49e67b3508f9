/*
 * Binds SystemMessage items to SystemMessageHolder rows; the adapter only hands its context to
 * each holder, which handles the display and the tap that opens the message details.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.SystemMessage;

public class SystemMessageAdapter extends RecyclerAdapter<SystemMessage> {

    private Context mContext;

    public SystemMessageAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<SystemMessage> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // One holder type is used whatever the viewType is.
        return new SystemMessageHolder(parent, mContext);
    }

}
