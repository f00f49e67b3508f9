/*
 * Shows the appointment procedure as a list of step texts, one row per string in the list given to
 * the constructor. Each row sets its text and shows a line view, except on the last row.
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

/**
 * 预约流程的adapter
 */
public class AppointProcedureAdapter extends RecyclerView.Adapter<AppointProcedureAdapter.MyViewHolder> {
    private Context mContext;
    private List<String> mData;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater mInflater;

    public AppointProcedureAdapter(Context context, List<String> content_text) {
        this.mData = content_text;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    //创建ViewHolder 返回每一项的布局
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_appoint_procedure, parent, false));
        return holder;
    }

    //将数据和ViewHolder绑定  进行设置数据的操作
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //赋值
        holder.id_tv_appoint_content_pro.setText(mData.get(position));
        // The line is hidden only on the last step and set visible on all others, so a recycled
        // row that was last before gets its line back.
        if (mData.size() - 1 == position) {
            holder.id_tv_appoint_line.setVisibility(View.GONE);
        } else {
            holder.id_tv_appoint_line.setVisibility(View.VISIBLE);
        }
    }

    //返回Item总条数 也就是the number of items in the data set held by the adapter.
    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView id_tv_appoint_content_pro;
        private TextView id_tv_appoint_line;

        public MyViewHolder(View view) {
            super(view);
            id_tv_appoint_content_pro = (TextView) itemView.findViewById(R.id.id_tv_appoint_content_pro);
            id_tv_appoint_line = (TextView) itemView.findViewById(R.id.id_tv_appoint_line);
        }

    }

}
