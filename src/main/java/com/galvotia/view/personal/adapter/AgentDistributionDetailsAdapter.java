/*
 * Shows MechanismAgencyList records as one coloured rich-text line each. The line names the item
 * distributed, the mobile number it went to and the share fee earned. The holder finds its
 * TextView in onInitializeView and rebuilds the line from the record on every setData call.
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

public class AgentDistributionDetailsAdapter extends RecyclerAdapter<MechanismAgencyList> {

    private Context mContext;

    public AgentDistributionDetailsAdapter(Context context) {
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

        AgentDistributionDetailsHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_mechanism_agency_details);
            this.mContext = context;
        }

        @Override
        public void setData(MechanismAgencyList data) {
            super.setData(data);
            String title = data.getTitle();
            String strMobile = data.getMobile();
            // With time T, title A, mobile M and fee 5, the line reads gray T, dark 分销“, blue A,
            // dark ”给M，我的收益:, then orange ￥5. A null field prints as null.
            String s = "<font color='#999999'>"+data.getCreate_time()+"</font><font color='#333333'>分销“</font> <font color='#576A9A'>"+title+"</font> <font color='#333333'>”给"+strMobile
                    +"，我的收益:</font> <font color='#FF7A2E'>￥"+data.getShare_fee()+"</font>";

            id_tv_title_mad.setText(Html.fromHtml(s));

        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // This lookup must run before setData, which writes to this view.
            id_tv_title_mad = findViewById(R.id.id_tv_title_mad);
        }

        @Override
        public void onItemViewClick(MechanismAgencyList data) {
            super.onItemViewClick(data);
        }
    }
}
