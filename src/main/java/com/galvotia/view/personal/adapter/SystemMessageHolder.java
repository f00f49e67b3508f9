/*
 * Shows one system message as its title and creation time, both taken as strings from the bean
 * with no formatting. Tapping the row opens SystemMessageDetailsActivity for that message.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.view.personal.SystemMessageDetailsActivity;
import com.galvotia.view.personal.bean.SystemMessage;

public class SystemMessageHolder extends BaseViewHolder<SystemMessage> {

    TextView id_tv_title_sm;
    TextView tv_time;

    Context mContext;

    public SystemMessageHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_system_message);
        this.mContext = context;
    }

    @Override
    public void setData(SystemMessage systemMessage) {
        super.setData(systemMessage);

        String title = systemMessage.getTitle();
        String create_time = systemMessage.getCreate_time();

        id_tv_title_sm.setText(title);
        tv_time.setText(create_time);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();

        // setData writes to both views, so they must be found before the first bind.
        id_tv_title_sm = (TextView) findViewById(R.id.id_tv_title_sm);
        tv_time = (TextView) findViewById(R.id.tv_time);
    }

    @Override
    public void onItemViewClick(SystemMessage systemMessage) {
        super.onItemViewClick(systemMessage);

        Intent intent1 = new Intent(mContext, SystemMessageDetailsActivity.class);
        // Only the message id is passed, under the message_id key; the Intent carries neither the
        // title nor the time shown in the row.
        intent1.putExtra("message_id", systemMessage.getId());
        mContext.startActivity(intent1);

    }

}
