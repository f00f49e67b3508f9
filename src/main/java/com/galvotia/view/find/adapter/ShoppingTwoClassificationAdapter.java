/*
 * Lists second-level shopping categories as text labels, coloring the selected one red and the
 * rest gray. A caller-supplied listener receives the tapped position. The caller moves the
 * highlight with clearSelection and a refresh, and each bind repaints the row from
 * selectedPosition.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.ShoppingClassification;

import java.util.List;

public class ShoppingTwoClassificationAdapter extends RecyclerView.Adapter<ShoppingTwoClassificationAdapter.MyViewHolder> {
    private List<ShoppingClassification> mData;

    /**
     * Needed for the color lookups on each bind as well as for the inflater.
     */
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;//声明自定义的监听器

    /**
     * Row 0 stays highlighted until clearSelection moves it.
     */
    public int selectedPosition = 0;//默认选中第0个  为0

    public ShoppingTwoClassificationAdapter(Context context, List<ShoppingClassification> data) {
        this.mData = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    //定义一个自定义的回调接口，便于外面附加使用
    public interface OnItemClickListener {
        //点击事件 参数为 视图 和 点下去的位置
        void onItemClick(View view, int pos);
    }

    //setter方法，设置自定义的点击事件接口
    public void setOnItemClickListener(ShoppingTwoClassificationAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView id_tv_name_stc;

        MyViewHolder(View itemView) {
            super(itemView);
            // 加载条目对象
            id_tv_name_stc = (TextView) itemView.findViewById(R.id.id_tv_name_stc);
        }
    }

    /**
     * Stores the position only and sends no notify, so the caller must refresh the list afterward.
     */
    public void clearSelection(int position) {
        selectedPosition = position;
    }

    /**
     * Declared here but assigned in the constructor, before any view holder is created.
     */
    private LayoutInflater mInflater;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyViewHolder viewHolder;
        viewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_shopping_two_classification,
                viewGroup, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ShoppingTwoClassificationAdapter.MyViewHolder myViewHolder, final int i) {
        // The name is set on every bind, and the color below is set in both branches, so recycled
        // rows show no stale state.
        String cate2 = mData.get(i).getName();

        myViewHolder.id_tv_name_stc.setText(cate2);

        //根据选中的位置 设置不同的状态
        if (selectedPosition == i) {
            // 选中状态
            myViewHolder.id_tv_name_stc.setTextColor(
                    mContext.getResources().getColor(R.color.redF75858)
            );
        } else {
            // 非选中状态
            myViewHolder.id_tv_name_stc.setTextColor(
                    mContext.getResources().getColor(R.color.color_666666)
            );
        }

        //如果监听器不为空
        if (mOnItemClickListener != null) {
            myViewHolder.itemView.setOnClickListener(view -> {
                // The position is read at tap time rather than captured at bind, so it follows
                // rows that have moved since binding.
                int pos = myViewHolder.getLayoutPosition();  //获得当前下标位置

                mOnItemClickListener.onItemClick(myViewHolder.itemView, pos);  //使用set自定义监听器的方式
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
