/*
 * A RecyclerView holder whose adapter calls onInitializeView once after building it and setData on
 * every bind. setData must reach this base method, or the row click reports the wrong item.
 */
package com.galvotia.util.view.refreshrecyclerviewutils.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a {@link RecyclerAdapter}: inflates its layout, finds its views in onInitializeView and
 * shows one item in setData; a tap on the row goes to onItemViewClick with that item.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Last bound item. It is null until the first bind, so a click before binding reports null.
     */
    private T mData;

    public BaseViewHolder(ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        // 整行点击；子类在 setData 里另设的监听会替换它
        itemView.setOnClickListener(v -> onItemViewClick(mData));
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }

    /**
     * Called once by the adapter right after the holder is built; subclasses look up their views
     * here.
     */
    public void onInitializeView() {
    }

    public void setData(T data) {
        mData = data;
    }

    public void onItemViewClick(T data) {
    }
}
