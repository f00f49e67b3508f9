/*
 * Queries the external audio collection for entries flagged as music, sorted by display name. Each
 * row becomes a Song holding its display name and file path.
 */
package com.galvotia.util.music;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机里的本地音乐（媒体库中的音乐文件）。
 */
public class LocalMusicUtils {

    public static List<Song> getMusic(Context context) {
        List<Song> list = new ArrayList<>();
        // The projection order fixes the column indexes read below: 0 is the display name and 1 is
        // the data path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.DISPLAY_NAME);
        // A null cursor yields an empty list rather than null.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            Song song = new Song();
            song.name = cursor.getString(0);
            song.path = cursor.getString(1);
            list.add(song);
        }
        cursor.close();
        return list;
    }
}
