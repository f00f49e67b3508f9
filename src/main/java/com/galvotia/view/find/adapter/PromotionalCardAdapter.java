/*
 * Supplies ChannelBean cards to a cover-flow view through ICoverFlowAdapter. View creation and
 * data binding are split: getView inflates a card or reuses a given one and keeps a Holder in the
 * view's tag, and getData later reads that tag to set the card's image resource and title. A view
 * passed to getData must therefore have come from getView.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.coverflow.ICoverFlowAdapter;
import com.galvotia.util.view.coverflow.bean.ChannelBean;

import java.util.List;

public class PromotionalCardAdapter implements ICoverFlowAdapter {

    private List<ChannelBean> mArray;
    private Context context;
    public PromotionalCardAdapter(Context context, List<ChannelBean> array) {
        this.context = context;
        this.mArray = array;
    }
    @Override
    public int getCount() {
        // A null list is treated as empty, so the cover flow shows no cards rather than failing.
        return mArray == null?0:mArray.size();
    }
    @Override
    public Object getItem(int position) {
        return mArray.get(position);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder mHolder;
        if (convertView == null) {
            mHolder = new Holder();
            // Inflating with a null parent means the root layout parameters from the XML are not
            // applied.
            convertView = View.inflate(context, R.layout.item_promotional_card, null);

            mHolder.id_iv_card_img_pc = (ImageView) convertView.findViewById(R.id.id_iv_card_img_pc);
            mHolder.id_tv_card_title_pc = (TextView) convertView.findViewById(R.id.id_tv_card_title_pc);
        } else {
            mHolder = (Holder) convertView.getTag();
        }
        // The holder is stored on every call; for a reused view this writes back the same holder.
        convertView.setTag(mHolder);

        return convertView;
    }
    @Override
    public void getData(View convertView, int position) {
        if (convertView != null) {
            // The tag set in getView is required here, and the position must be within the list,
            // because mArray.get has no bounds guard.
            Holder mHolder = (Holder) convertView.getTag();
            ChannelBean data = mArray.get(position);

            // getImg is used as a drawable resource id, not a URL.
            mHolder.id_iv_card_img_pc.setImageResource(data.getImg());
            mHolder.id_tv_card_title_pc.setText(data.getName());

        }
    }
    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable when the list changes.
        return position;
    }


    public static class Holder {
        ImageView id_iv_card_img_pc;
        public TextView id_tv_card_title_pc;
    }

}
