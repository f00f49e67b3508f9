/*
 * Shows ColumnEvaluate tags in a RecyclerView. Each row inflates item_evaluate_tags and gets the
 * item's tag text in one TextView. The list given to the constructor is kept by reference and
 * returned by getDatas, so changes made through either one are what the adapter counts and binds
 * on its next refresh.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.ColumnEvaluate;

import java.util.List;

public class EvaluateTagsDialogAdapter extends RecyclerView.Adapter<EvaluateTagsDialogAdapter.MyViewHolder> {

    private List<ColumnEvaluate> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public EvaluateTagsDialogAdapter(List<ColumnEvaluate> data, Context context) {
        mDatas=data;
        mDatas = data;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /**
         * 加载item布局文件
         */
        View view = mInflater.inflate(R.layout.item_evaluate_tags, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // position comes from getItemCount, so it indexes the same list that was counted, as long
        // as the list isn't changed without notifying the adapter.
        String tag = mDatas.get(position).getTag();

        holder.id_tag_name_et.setText(tag);
        // The same background is set on every bind, so a recycled row always has the same look for
        // every tag.
        holder.id_tag_name_et.setBackgroundResource(R.drawable.gold_coin_button_g_shape);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {



        TextView id_tag_name_et;


        public MyViewHolder(View view) {
            super(view);

            id_tag_name_et =  view.findViewById(R.id.id_tag_name_et);
        }
    }


    public List<ColumnEvaluate> getDatas(){
        return mDatas;
    }




}
