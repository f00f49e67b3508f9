/*
 * Shows a relatives list in a SlideRecyclerView injected by ButterKnife and reacts to the back and
 * add-relative buttons. getLayoutId names the layout, and initView gives the list an adapter and a
 * layout manager, so the injected field must be set before initView runs.
 */
package com.galvotia.view.personal;

import android.os.Bundle;

import java.util.ArrayList;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.view.SlideRecyclerView;
import com.galvotia.view.personal.adapter.MyRelativesListAdapter;

public class MyRelativesActivity extends BaseActivity {

    @BindView(R.id.id_slide_relatives_list)
    SlideRecyclerView id_slide_relatives_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The adapter starts with an empty list, so the list shows no rows until data is supplied
        // elsewhere.
        MyRelativesListAdapter adapter = new MyRelativesListAdapter(this, new ArrayList<>());
        id_slide_relatives_list.setAdapter(adapter);
        // LinearLayoutManager built with only a context stacks rows vertically.
        id_slide_relatives_list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_relatives;
    }

    /**
     * Wired through the matching _ViewBinding, which wraps this in a debounced listener.
     */
    @OnClick(R.id.id_ib_back_amr)
    public void initBack() {
        // Back simply defers to the system back handling, closing this screen.
        this.onBackPressed();
    }

    @OnClick(R.id.id_fl_add_relatives)
    public void initAddRelative() {
    }

}
