/*
 * Shows system notification messages in a RecyclerAdapter list: each row shows the message time,
 * its content rendered from HTML and a fixed type label, and tapping the row's frame layout opens
 * MechanismMessagesDetailsActvity for that message. The adapter only creates SystemNewsHolder
 * instances and hands them its Context. The holder finds its views in onInitializeView and binds
 * them in setData, which also sets the click handler.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.MechanismMessagesDetailsActvity;
import com.galvotia.view.find.bean.MechanismMessages;

public class SystemNewsAdapter extends RecyclerAdapter<MechanismMessages> {

    private Context mContext;

    public SystemNewsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<MechanismMessages> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new SystemNewsHolder(parent,mContext);
    }

    public class SystemNewsHolder extends BaseViewHolder<MechanismMessages> {

        TextView id_tv_created_at_msn;
        TextView id_tv_content_msn;
        Context mContext;
        FrameLayout id_fl_messages_details_msn;
        TextView id_tv_news_type_msn;

        public SystemNewsHolder(ViewGroup parent,Context context) {
            // Inflates item_mechanism_system_news through the base holder; the view fields below
            // are filled by onInitializeView, and setData then writes into them.
            super(parent, R.layout.item_mechanism_system_news);
            this.mContext = context;
        }

        @Override
        public void setData(MechanismMessages data) {
            super.setData(data);
            id_tv_created_at_msn.setText(data.getCreated_at());
            // The content string is parsed as HTML, so markup in it is shown as styled text rather
            // than as raw tags.
            id_tv_content_msn.setText(Html.fromHtml(data.getContent()));
            id_tv_news_type_msn.setText("系统通知");
            // A new listener is set on every bind, so a recycled holder always opens the message
            // it currently shows. The information_id and the same fixed label go to the detail
            // screen as extras.
            id_fl_messages_details_msn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.getContent();
                    String information_id = data.getInformation_id();
                    Intent intent = new Intent(mContext, MechanismMessagesDetailsActvity.class);
                    intent.putExtra("information_id",information_id);
                    intent.putExtra("type_title","系统通知");
                    mContext.startActivity(intent);
                }
            }); 
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_created_at_msn = findViewById(R.id.id_tv_created_at_msn);
            id_tv_content_msn = findViewById(R.id.id_tv_content_msn);
            id_fl_messages_details_msn = findViewById(R.id.id_fl_messages_details_msn);
            id_tv_news_type_msn = findViewById(R.id.id_tv_news_type_msn);
        }

        @Override
        public void onItemViewClick(MechanismMessages data) {
            super.onItemViewClick(data);
        }
    }

}
