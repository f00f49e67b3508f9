/*
 * Shows evaluation tags as selectable chips in a RecyclerView, with each ColumnEvaluate's checked
 * flag choosing its background. A tap flips the flag on the item at the holder's layout position
 * and then reports an item to the registered listener. getDatas returns the same list, so callers
 * read the selection straight from the items' flags.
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

public class EvaluateTagsAdapter extends RecyclerView.Adapter<EvaluateTagsAdapter.MyViewHolder> {

    private Context mContext;
    private List<ColumnEvaluate> mDatas;
    private LayoutInflater mInflater;

    /**
     * Click handling is attached in onBindViewHolder only while this is non-null, so rows bound
     * before a listener is set stay unclickable until they are bound again.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public EvaluateTagsAdapter(List<ColumnEvaluate> mDatas, Context context) {
        // The list is stored by reference, so toggles write into the caller's ColumnEvaluate
        // objects.
        this.mDatas = mDatas;
        this.mContext = context;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_evaluate_tags, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String tag = mDatas.get(position).getTag();
        holder.id_tag_name_et.setText(tag);

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows being removed or not yet laid out report NO_POSITION and are ignored.
                    // That prevents an index error on a stale tap.
                    if (holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                        //判断是否被选中了，如果选中了，就改为未选中
                        int postion = holder.getLayoutPosition();
                        // The flag is flipped in place on the shared item; the background is
                        // chosen from the flag only in onBindViewHolder.
                        if (mDatas.get(postion).isChecked()) {
                            mDatas.get(postion).setChecked(false);
                        } else {
                            mDatas.get(postion).setChecked(true);
                        }
                        mOnItemClickLitener.onShowItemClick(mDatas.get(position));
                    }
                }
            });
        }

        // Checked items get evaluate_tags_shape_nomal and unchecked ones
        // evaluate_tags_shape_focus; setting it on every bind keeps a recycled holder from showing
        // another tag's background.
        if (mDatas.get(position).isChecked()) {
            //选中
            holder.id_tag_name_et.setBackgroundResource(R.drawable.evaluate_tags_shape_nomal);
        } else {
            //未选中
            holder.id_tag_name_et.setBackgroundResource(R.drawable.evaluate_tags_shape_focus);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Returns the live list, not a copy, including the flags changed by taps.
     */
    public List<ColumnEvaluate> getDatas() {
        return mDatas;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView id_tag_name_et;

        public MyViewHolder(View view) {
            super(view);
            id_tag_name_et = view.findViewById(R.id.id_tag_name_et);

        }
    }

    /**
     * Callback invoked from a row tap after a checked flag has been flipped.
     */
    public interface OnItemClickLitener {
        void onShowItemClick(ColumnEvaluate tags);
    }
}
