package com.galvotia.view.personal;

import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * 直播音乐库, opened from the anchor's goods screen.
 */
public class LiveLocalMusicLibraryActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_local_music_library;
    }

    @Override
    public void initView() {
        TextView id_tv_title_llml = findViewById(R.id.id_tv_title_llml);
        id_tv_title_llml.setText("音乐库");
        findViewById(R.id.ib_back_llml).setOnClickListener(v -> finish());
    }
}
