/*
 * Shows MechanismMessages items through the project's RecyclerAdapter base: each holder fills a
 * creation time, an HTML-formatted content string and a price. The holder looks up its three text
 * views in onInitializeView and writes to them in setData, so views must be initialized before
 * data is bound.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.MechanismMessages;

public class ProfitNewsAdapter extends RecyclerAdapter<MechanismMessages> {
    private Context mContext;

    public ProfitNewsAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<MechanismMessages> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Each holder is given the adapter's context together with the parent that its layout
        // inflates into.
        return new UpdateVideoHolder(parent, mContext);
    }

    public class UpdateVideoHolder extends BaseViewHolder<MechanismMessages> {
        Context mContext;
        TextView id_tv_created_at_mpn;
        TextView id_tv_content_mpn;
        TextView id_tv_price_mpn;

        public UpdateVideoHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_mechanism_profit_news);
            this.mContext = context;
        }

        @Override
        public void setData(MechanismMessages data) {
            // The base implementation runs first, then the three text views are filled from the
            // item.
            super.setData(data);
            id_tv_created_at_mpn.setText(data.getCreated_at());
            // Html.fromHtml turns the content's markup into styled text, so tags in the content
            // are rendered rather than shown literally.
            id_tv_content_mpn.setText(Html.fromHtml(data.getContent()) );
            id_tv_price_mpn.setText(data.getPrice());
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_created_at_mpn = (TextView) findViewById(R.id.id_tv_created_at_mpn);
            id_tv_price_mpn = (TextView) findViewById(R.id.id_tv_price_mpn);
            id_tv_content_mpn = (TextView) findViewById(R.id.id_tv_content_mpn);
        }

        @Override
        public void onItemViewClick(MechanismMessages data) {
            super.onItemViewClick(data);

        }
    }
}
