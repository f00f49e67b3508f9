/*
 * Shows a list of MechanismAgencyList records, one rich-text line per item. The adapter makes one
 * holder per row from the item_mechanism_agency_details layout. The holder finds its TextView in
 * onInitializeView and later fills it in setData from the record's time, title and share fee.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.MechanismAgencyList;

public class AgenInvitationsDetailsAdapter extends RecyclerAdapter<MechanismAgencyList> {

    private Context mContext;

    public AgenInvitationsDetailsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<MechanismAgencyList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new AgentDistributionDetailsHolder(parent,mContext);
    }

    public class AgentDistributionDetailsHolder extends BaseViewHolder<MechanismAgencyList> {

        TextView id_tv_title_mad;
        Context mContext;

        public AgentDistributionDetailsHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_mechanism_agency_details);
            this.mContext = context;
        }

        @Override
        public void setData(MechanismAgencyList data) {
            super.setData(data);
            String title = data.getTitle();
            // Each field sits in its own font tag so Html.fromHtml colours it separately. A record
            // with time T, title A and fee 5 reads gray T, dark 买了“, blue A, dark ”，我的收益:, then
            // orange ￥5. A null field prints as the text null.
            String s = "<font color='#999999'>"+data.getCreate_time()+"</font><font color='#333333'>买了“</font> <font color='#576A9A'>"+title+"</font> <font color='#333333'>”，我的收益:</font> <font color='#FF7A2E'>￥"+data.getShare_fee()+"</font>";

            id_tv_title_mad.setText(Html.fromHtml(s));

        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // setData writes to this view, so this lookup must run before setData is called.
            id_tv_title_mad = findViewById(R.id.id_tv_title_mad);
        }

        @Override
        public void onItemViewClick(MechanismAgencyList data) {
            super.onItemViewClick(data);
        }
    }
}
