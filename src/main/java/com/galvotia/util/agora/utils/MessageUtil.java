/*
 * Keeps every incoming peer text message in one static list for the whole process, filled by
 * ChatManager and emptied only when cleanMessageListBeanList is called.
 */
package com.galvotia.util.agora.utils;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtm.RtmMessage;

/**
 * 本次 RTM 登录期间收到的点对点消息，退出登录时清空。
 */
public class MessageUtil {

    private static final List<RtmMessage> messageListBeanList = new ArrayList<>();

    /**
     * Package-private, so only code in this package such as ChatManager can add; duplicates and
     * nulls are kept as given.
     */
    static void addMessage(RtmMessage message) {
        messageListBeanList.add(message);
    }

    public static void cleanMessageListBeanList() {
        messageListBeanList.clear();
    }
}
