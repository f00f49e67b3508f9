/*
 * Reads the "connection" channel attribute on the UI thread, parses it as a JSON list of
 * LiveLianMai and passes the list to LiveActivity. A user_id of 0 sends the list to
 * initSetLianMai, and any other value sends it with that id to initDelLianMaiUser. An empty
 * attribute or a null parse result becomes an empty list, so on success the activity always
 * receives a non-null list.
 */
package com.galvotia.util.agora.activities;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.view.personal.bean.LiveLianMai;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelAttribute;

import java.util.ArrayList;
import java.util.List;

class ConnectionCallback implements ResultCallback<List<RtmChannelAttribute>> {
    final LiveActivity activity;
    final int user_id;//0为设置连麦列表，否则为需要删除的userId

    ConnectionCallback(LiveActivity activity, int user_id) {
        this.activity = activity;
        this.user_id = user_id;
    }

    @Override
    public void onSuccess(List<RtmChannelAttribute> responseInfo) {
        activity.runOnUiThread(() -> {
            String connectionJson = AppUtils.initChannelMapValue(responseInfo, "connection");
            LogUtils.e("LIJIE", "获取连麦列表数据--" + connectionJson);//获取 连麦 信息

            if (TextUtils.isEmpty(connectionJson)) {
                ArrayList<LiveLianMai> lianMaiList = new ArrayList<>();
                if (user_id == 0) {
                    activity.initSetLianMai(lianMaiList);
                } else {
                    activity.initDelLianMaiUser(lianMaiList, user_id);
                }

            } else {
                // The anonymous TypeToken keeps the List<LiveLianMai> element type for Gson, and
                // Gson can still return null, which the next check handles.
                List<LiveLianMai> lianMaiList = new Gson().fromJson(connectionJson, new TypeToken<List<LiveLianMai>>() {
                }.getType());
                if (lianMaiList == null) {
                    ArrayList<LiveLianMai> ll = new ArrayList<>();
                    if (user_id == 0) {
                        activity.initSetLianMai(ll);
                    } else {
                        activity.initDelLianMaiUser(ll, user_id);
                    }

                } else {
                    if (user_id == 0) {
                        activity.initSetLianMai(lianMaiList);
                    } else {
                        activity.initDelLianMaiUser(lianMaiList, user_id);
                    }
                }
            }

        });
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {

    }
}
