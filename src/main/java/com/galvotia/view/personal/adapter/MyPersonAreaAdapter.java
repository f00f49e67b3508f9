/*
 * Shows the personal area as titled sections, each laying out its tabs in a nested four-column
 * grid. Every bind creates a fresh GridLayoutManager and PersonAreaTabAdapter for the section's
 * list. It forwards menu_color, id and agent_config_id unchanged, so every tab grid receives the
 * same values.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.PersonInfoTab;

import java.util.List;

public class MyPersonAreaAdapter extends RecyclerView.Adapter<MyPersonAreaAdapter.MyViewHolder> {

    private List<PersonInfoTab> mData;
    private Context mContext;
    private LayoutInflater mInflater;

    private String menu_color;
    private String id;
    private String agent_config_id;

    public MyPersonAreaAdapter(Context mContext, List<PersonInfoTab> mData, String menu_color, String id, String agent_config_id) {
        this.mData = mData;
        this.mContext = mContext;
        this.menu_color = menu_color;

        this.agent_config_id = agent_config_id;
        this.id = id;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_my_person_area, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        String section_name = mData.get(i).getName();
        List<PersonInfoTab> list = mData.get(i).getList();

        holder.id_tv_area_title.setText(section_name);

        // Vertical scrolling of the inner grid is turned off, so the outer list handles scrolling
        // and the grid only lays out its items.
        holder.id_rv_personal_area.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false; //禁止滑动
            }
        });

        // A new adapter on each bind makes a recycled section row show this section's tabs rather
        // than the previous section's.
        PersonAreaTabAdapter adapter = new PersonAreaTabAdapter(mContext, list, menu_color, id, agent_config_id);
        holder.id_rv_personal_area.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // One row per section; mData is read directly, so it must not be null.
        return mData.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView id_rv_personal_area;
        private TextView id_tv_area_title;

        public MyViewHolder(View view) {
            super(view);
            id_rv_personal_area = itemView.findViewById(R.id.id_rv_personal_area);
            id_tv_area_title = itemView.findViewById(R.id.id_tv_area_title);
        }
    }
}
