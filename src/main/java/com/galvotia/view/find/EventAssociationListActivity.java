/*
 * Shows an event's delivery area as a screen of its own. initView reads the event id and title
 * from the launching intent, wires the back button and title bar, then puts one
 * EventAssociationListFragment into the container and hands it the event id.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.view.find.fragment.EventAssociationListFragment;

/**
 * 学习交付区: an event's delivery area, opened with the event id and the area's title. The area
 * itself (videos and tasks) is the EventAssociationListFragment that the events details page shows
 * in its delivery tab.
 */
public class EventAssociationListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_association_list;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String activity_id = intent.getStringExtra("activity_id");
        String title = intent.getStringExtra("title");

        ImageButton ib_back_eal = findViewById(R.id.ib_back_eal);
        ib_back_eal.setOnClickListener(v -> finish());
        TextView id_tv_title_eal = findViewById(R.id.id_tv_title_eal);
        id_tv_title_eal.setText(title);

        // 活动id要在添加之前给出, fragment加载列表时读取
        EventAssociationListFragment restored = (EventAssociationListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.id_fl_fragment_container_eal);
        // After a configuration change the fragment manager has already restored a fragment into
        // the container, so reusing it avoids stacking a second one. The id is set again on every
        // pass because a recreated fragment does not keep this plain field.
        EventAssociationListFragment fragment = restored != null ? restored : new EventAssociationListFragment();
        fragment.mActivity_id = activity_id;
        if (restored == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.id_fl_fragment_container_eal, fragment).commit();
        }
    }
}
