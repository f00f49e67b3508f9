/*
 * Lists the device's local songs and lets a tap delete one from the media store. The list loads
 * only with READ_EXTERNAL_STORAGE: at once if already granted, otherwise from the permission
 * callback matching request code 110. Each tap deletes the media-store rows for that song's path.
 * The song is then dropped from the list, which the adapter shares.
 */
package com.galvotia.view.personal;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.music.LocalMusicUtils;
import com.galvotia.util.music.Song;
import com.galvotia.view.personal.adapter.LiveMusicLibraryAdapter;

import java.util.List;

/**
 * 直播音乐库, opened from the anchor's goods screen: the local music that the live room's
 * background music plays (LocalMusicUtils), each with 删除.
 */
public class LiveLocalMusicLibraryActivity extends BaseActivity {

    /**
     * Gets its layout manager in initView but an adapter only once permission is granted; until
     * then it stays empty.
     */
    private RecyclerView id_rv_music_llml;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_local_music_library;
    }

    @Override
    public void initView() {
        TextView id_tv_title_llml = findViewById(R.id.id_tv_title_llml);
        id_tv_title_llml.setText("音乐库");
        findViewById(R.id.ib_back_llml).setOnClickListener(v -> finish());
        id_rv_music_llml = findViewById(R.id.id_rv_music_llml);
        id_rv_music_llml.setLayoutManager(new LinearLayoutManager(this));
        // 读取本地音乐，无存储权限时申请权限 (as the live room does)
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            initLocalMusic();
        } else {
            // 110 is the request code that onRequestPermissionsResult matches.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 110);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result from a cancelled dialog, leaves the list empty with no
        // message.
        if (requestCode == 110 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initLocalMusic();
        }
    }

    /**
     * 本地音乐列表; 删除从媒体库删去该曲
     */
    private void initLocalMusic() {
        List<Song> songs = LocalMusicUtils.getMusic(this);
        LiveMusicLibraryAdapter adapter = new LiveMusicLibraryAdapter(this, songs, 1);
        // The callback removes from the same songs list the adapter was built on, so positions
        // line up with what is drawn.
        adapter.setOnItemClickListener((view, position) -> {
            try {
                // Matches media-store rows whose DATA column equals the song's path.
                getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Audio.Media.DATA + "=?", new String[]{songs.get(position).getPath()});
            } catch (SecurityException e) {
                ToastUtil.showCustomToast(this, R.string.need_necessary_permissions, getResources().getColor(R.color.toast_color_error));
                return;
            }
            // Removal by position happens only after a successful call; the full redraw refreshes
            // the positions of the rows that shifted up.
            songs.remove(position);
            adapter.notifyDataSetChanged();
        });
        id_rv_music_llml.setAdapter(adapter);
    }
}
