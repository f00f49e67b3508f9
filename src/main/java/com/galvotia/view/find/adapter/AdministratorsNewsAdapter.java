/*
 * Lists administrator messages in the app's RecyclerAdapter. Each row shows the creation time, the
 * message content rendered from HTML, and the fixed label "管理员通知". The adapter only creates
 * holders. Each holder finds its views in onInitializeView, fills them in setData, and on a row
 * tap opens MechanismMessagesDetailsActvity. It passes the message's information_id and the same
 * label, which that screen receives as its title.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.MImageGetter;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.MechanismMessagesDetailsActvity;
import com.galvotia.view.find.bean.MechanismMessages;

public class AdministratorsNewsAdapter extends RecyclerAdapter<MechanismMessages> {

    private Context mContext;
    public AdministratorsNewsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<MechanismMessages> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new UpdateVideoHolder(parent, mContext);
    }

    /**
     * Keeps its own copy of the context passed in, which it uses for image loading and for
     * starting the details screen.
     */
    public class UpdateVideoHolder extends BaseViewHolder<MechanismMessages> {
        TextView id_tv_created_at_msn;
        TextView id_tv_content_msn;
        FrameLayout id_fl_messages_details_msn;
        Context mContext;
        TextView id_tv_news_type_msn;

        public UpdateVideoHolder(ViewGroup parent, Context context) {
            // Inflates item_mechanism_system_news for every row; the views are looked up later, in
            // onInitializeView.
            super(parent, R.layout.item_mechanism_system_news);
            this.mContext = context;
        }

        @Override
        public void setData(MechanismMessages data) {
            super.setData(data);

            String created_at = data.getCreated_at();
            String content = data.getContent();

            id_tv_created_at_msn.setText(created_at);
            // Content is parsed as HTML; image tags go to an MImageGetter bound to this TextView,
            // and no custom tag handler is given.
            id_tv_content_msn.setText(Html.fromHtml(content, new MImageGetter(id_tv_content_msn, mContext), null));
            // Every row gets the same type label, whatever the message holds.
            id_tv_news_type_msn.setText("管理员通知");
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            id_tv_created_at_msn = (TextView) findViewById(R.id.id_tv_created_at_msn);
            id_tv_content_msn = (TextView) findViewById(R.id.id_tv_content_msn);
            id_fl_messages_details_msn = (FrameLayout) findViewById(R.id.id_fl_messages_details_msn);
            id_tv_news_type_msn = (TextView) findViewById(R.id.id_tv_news_type_msn);
        }

        @Override
        public void onItemViewClick(MechanismMessages data) {
            super.onItemViewClick(data);

            data.getContent();
            // Only the message id goes to the details screen; the content itself is not passed.
            String information_id = data.getInformation_id();

            Intent intent = new Intent(mContext, MechanismMessagesDetailsActvity.class);
            intent.putExtra("information_id", information_id);
            // The title extra matches the row label, so list and details show the same type name.
            intent.putExtra("type_title", "管理员通知");
            mContext.startActivity(intent);
        }
    }
}
