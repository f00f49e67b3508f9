/*
 * Creates one RTM client and fans each of its callbacks out to every listener registered at that
 * moment. init must run first: until then getRtmClient and getSendMessageOptions return null.
 * Pages call registerListener when they open and unregisterListener when they close, and the
 * shared mListenerList holds them in between. Incoming peer text messages are also recorded in
 * MessageUtil before they are dispatched, so that store fills only while the client exists.
 */
package com.galvotia.util.agora.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

/**
 * 应用唯一的 RTM 客户端：各直播页面注册自己的监听，客户端事件分发给所有已注册的监听。
 */
public class ChatManager {

    private final Context mContext;
    private RtmClient mRtmClient;
    private SendMessageOptions mSendMsgOptions;
    /**
     * Registration order is dispatch order; the list accepts duplicates, so a listener added twice
     * gets every event twice.
     */
    private final List<RtmClientListener> mListenerList = new ArrayList<>();

    public ChatManager(Context context) {
        mContext = context;
    }

    /**
     * 用声网 App ID 创建 RTM 客户端。
     */
    public void init(String appId) {
        // The anonymous listener passed here is the only one the SDK calls directly; every page
        // listener is reached only through the loops below.
        mRtmClient = RtmClient.createInstance(mContext, appId, new RtmClientListener() {
            @Override
            public void onConnectionStateChanged(int state, int reason) {
                // Each loop walks a copy of the list, so a listener that registers or unregisters
                // inside its callback does not cause a ConcurrentModificationException in this
                // loop; the change applies from the next event on.
                for (RtmClientListener listener : new ArrayList<>(mListenerList)) {
                    listener.onConnectionStateChanged(state, reason);
                }
            }

            @Override
            public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
                // The message is stored before any listener runs, so it is recorded even if a
                // listener throws; image and file messages are dispatched but never stored.
                MessageUtil.addMessage(rtmMessage);
                for (RtmClientListener listener : new ArrayList<>(mListenerList)) {
                    listener.onMessageReceived(rtmMessage, peerId);
                }
            }

            @Override
            public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId) {
                for (RtmClientListener listener : new ArrayList<>(mListenerList)) {
                    listener.onImageMessageReceivedFromPeer(rtmImageMessage, peerId);
                }
            }

            @Override
            public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String peerId) {
                for (RtmClientListener listener : new ArrayList<>(mListenerList)) {
                    listener.onFileMessageReceivedFromPeer(rtmFileMessage, peerId);
                }
            }

            @Override
            public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {
                for (RtmClientListener listener : new ArrayList<>(mListenerList)) {
                    listener.onMediaUploadingProgress(progress, requestId);
                }
            }

            @Override
            public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {
                for (RtmClientListener listener : new ArrayList<>(mListenerList)) {
                    listener.onMediaDownloadingProgress(progress, requestId);
                }
            }

            @Override
            public void onTokenExpired() {
                for (RtmClientListener listener : new ArrayList<>(mListenerList)) {
                    listener.onTokenExpired();
                }
            }

            @Override
            public void onPeersOnlineStatusChanged(Map<String, Integer> status) {
                for (RtmClientListener listener : new ArrayList<>(mListenerList)) {
                    listener.onPeersOnlineStatusChanged(status);
                }
            }
        });
        // One options object is shared by every caller of getSendMessageOptions, so a change made
        // by one page is seen by all of them.
        mSendMsgOptions = new SendMessageOptions();
    }

    /**
     * Returns null if init has not run; calling init again replaces the client held here.
     */
    public RtmClient getRtmClient() {
        return mRtmClient;
    }

    public void registerListener(RtmClientListener listener) {
        mListenerList.add(listener);
    }

    public void unregisterListener(RtmClientListener listener) {
        // List.remove drops only the first match, so a listener registered twice needs two calls
        // before it stops receiving events.
        mListenerList.remove(listener);
    }

    public SendMessageOptions getSendMessageOptions() {
        return mSendMsgOptions;
    }
}
