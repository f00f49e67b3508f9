/*
 * Captures the List<LiveLianMai> generic type for Gson through TypeToken, and keeps the
 * MyChannelListener it was created with.
 */
package com.galvotia.util.agora.activities;

import com.google.gson.reflect.TypeToken;
import com.galvotia.view.personal.bean.LiveLianMai;

import java.util.List;

class ChannelListenerLianMaiType extends TypeToken<List<LiveLianMai>> {
    final LiveActivity.MyChannelListener outer;

    ChannelListenerLianMaiType(LiveActivity.MyChannelListener listener) {
        this.outer = listener;
    }
}
