/*
 * Publishes itself in a static field when the process's application object is created, and starts
 * Fresco at that point. It also hands out a single chat manager, which is built and initialized
 * with the app ID on the first request.
 */
package com.galvotia;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.galvotia.util.agora.utils.ChatManager;

/**
 * The application: keeps the one instance that screens, helpers and RequestPath read their
 * context from.
 */
public class XlzApplication extends Application {

    private static XlzApplication instance;

    /** 声网 App ID of the institution's project, for the RTC engine and the RTM chat */
    public static final String AGORA_APP_ID = "";

    private ChatManager mChatManager;

    public static XlzApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 布局里的 SimpleDraweeView 需要先初始化 Fresco
        Fresco.initialize(this);
    }

    /** The app's one RTM chat manager, created on first use. */
    public ChatManager getChatManager() {
        if (mChatManager == null) {
            mChatManager = new ChatManager(this);
            mChatManager.init(AGORA_APP_ID);
        }
        return mChatManager;
    }
}
