/*
 * Feeds McsQuestionsDetails titles to a ListView. Each row reuses its view through a tag-stored
 * holder. The mType value given at construction decides for every row whether the recommend-spot
 * and service-line views are shown: 1 hides both, and any other value shows both.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.McsQuestionsDetails;

import java.util.List;

public class MesRecommendationProblemAdapter extends BaseAdapter {

    private List<McsQuestionsDetails> mDatas;
    private Context mContext;
    /**
     * Fixed for the adapter's lifetime; 1 selects the plain style without the spot and line views.
     */
    private int mType;

    public MesRecommendationProblemAdapter(List<McsQuestionsDetails> mDatas, Context mContext, int mType) {
        this.mDatas = mDatas;
        this.mContext = mContext;
        this.mType = mType;
    }

    /**
     * Returns the backing list itself, so callers can look up the item behind a clicked position.
     */
    public List<McsQuestionsDetails> getData(){
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A view is inflated only when no recycled view exists or the recycled one carries no
        // holder tag. Inflating with a null parent means the root's layout_ attributes from XML
        // are not applied.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mes_recommendation_problem, null);
            viewHolder.id_tv_title_mes_rp = convertView.findViewById(R.id.id_tv_title_mes_rp);
            viewHolder.id_view_recommend_spot = convertView.findViewById(R.id.id_view_recommend_spot);
            viewHolder.id_view_service_line = convertView.findViewById(R.id.id_view_service_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The style is reapplied on every call, because a recycled row might otherwise keep stale
        // visibility.
        if (mType == 1){
            viewHolder.id_view_recommend_spot.setVisibility(View.GONE);
            viewHolder.id_view_service_line.setVisibility(View.GONE);
        } else {
            viewHolder.id_view_recommend_spot.setVisibility(View.VISIBLE);
            viewHolder.id_view_service_line.setVisibility(View.VISIBLE);
        }
        String title = mDatas.get(position).getTitle();
        viewHolder.id_tv_title_mes_rp.setText(title);
        return convertView;
    }

    private static class ViewHolder {
        TextView id_tv_title_mes_rp;
        View id_view_recommend_spot;
        View id_view_service_line;
    }
}
