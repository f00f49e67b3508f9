/*
 * Shows a list of benefit strings, one per row, each placed as-is into the item's text view. The
 * list is the caller's, held by reference, so getItemCount and binding follow its current size and
 * contents.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;

import java.util.List;

public class UpgradeBenefitsAdapter extends RecyclerView.Adapter<UpgradeBenefitsAdapter.MyViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<String> mDatas;

    public UpgradeBenefitsAdapter(Context context, List<String> data) {
        mInflater = LayoutInflater.from(context);
        mDatas = data;
        mContext = context;
    }

    /**
     * The text view is looked up once per inflated row, so binding only has to set the text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView id_tv_benefits_content_ub;

        public MyViewHolder(View view) {
            super(view);
            id_tv_benefits_content_ub = view.findViewById(R.id.id_tv_benefits_content_ub);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_upgrade_benefits, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        String content = mDatas.get(position);

        holder.id_tv_benefits_content_ub.setText(content);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

}
