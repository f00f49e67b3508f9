/*
 * Shows a list of HomePageList menu entries as icon-and-label cells in a RecyclerView. Each bind
 * reads the entry at that position, loads its icon with Glide and sets its name. It also wires a
 * tap that passes the entry's key, about_id, name and url, together with the stored Activity, to
 * AppUtils.homeMenuIntent. The list is kept by reference, so getItemCount reflects its current
 * size.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.view.find.MechanismAllApplicationActivity;
import com.galvotia.view.find.bean.HomePageList;

import java.util.List;

public class HomePageMenuAdapter extends RecyclerView.Adapter<HomePageMenuAdapter.ViewHolder> {

    /**
     * Used for inflating, for Glide and for the instanceof check that decides whether
     * id_view_home_menu is shown.
     */
    private Context mContext;
    /**
     * Only passed on to AppUtils.homeMenuIntent when a cell is tapped.
     */
    private Activity mActivity;
    private List<HomePageList> menu;

    public HomePageMenuAdapter(Context context, Activity activity, List<HomePageList> menu) {
        mContext = context;
        this.menu = menu;
        mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_page_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String name = menu.get(position).getName();
        String icon = menu.get(position).getIcon();
        String key = menu.get(position).getKey();
        String about_id = menu.get(position).getAbout_id();
        String url = menu.get(position).getUrl();

        // Both branches set visibility because holders are recycled, and a cell must not keep the
        // state left by its previous item.
        if(mContext instanceof MechanismAllApplicationActivity){
            holder.id_view_home_menu.setVisibility(View.VISIBLE);
        } else {
            holder.id_view_home_menu.setVisibility(View.GONE);
        }

        // DiskCacheStrategy.NONE keeps the icon out of Glide's disk cache, so it is fetched again
        // whenever it is not in memory.
        Glide.with(mContext).load(icon)
                .apply(new RequestOptions().placeholder(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.id_iv_icon);
        holder.id_tv_icon.setText(name);

        // The listener captures this bind's local values, and rebinding the holder replaces it
        // with one built from the new item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.homeMenuIntent(mContext, key, about_id,name, mActivity,url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return menu.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView id_iv_icon;
        TextView id_tv_icon;
        View id_view_home_menu;

        public ViewHolder(View itemView) {
            super(itemView);

            id_iv_icon = itemView.findViewById(R.id.id_iv_icon);
            id_tv_icon = itemView.findViewById(R.id.id_tv_icon);
            id_view_home_menu = itemView.findViewById(R.id.id_view_home_menu);
        }
    }
}
