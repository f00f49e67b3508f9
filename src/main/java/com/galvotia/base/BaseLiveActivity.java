/*
 * All engine state lives in static fields, so every live screen in the process shares one engine,
 * one config, one stats manager and one handler list. The engine is built on the first rtcEngine()
 * call with a single forwarding handler. That handler passes each callback to whatever handlers
 * screens have registered at that moment. Nothing here removes a screen's handler on destroy, so a
 * screen must remove its own. For each instance, onCreate draws the window under a transparent
 * status bar, records the bar's height, binds the views and schedules onGlobalLayoutCompleted for
 * the first layout pass.
 */
package com.galvotia.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;

import com.galvotia.XlzApplication;
import com.galvotia.util.FinishActivityManager;
import com.galvotia.util.agora.rtc.EventHandler;
import com.galvotia.util.agora.stats.StatsManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the live room screens: lays the page out under a see-through status bar, binds its
 * views and calls initView(); it gives the screen the one RTC engine of the app, whose events go
 * to the handlers registered here, the engine's channel settings and the call statistics.
 */
public abstract class BaseLiveActivity extends AppCompatActivity {

    /**
     * Guarded by the class lock in rtcEngine(); stays null until the first call.
     */
    private static RtcEngine sRtcEngine;
    private static final EngineConfig sConfig = new EngineConfig();
    private static final StatsManager sStatsManager = new StatsManager();
    /**
     * Copy-on-write so engine callbacks can iterate while a screen adds or removes a handler; each
     * callback loop sees the list as it was when the loop started.
     */
    private static final List<EventHandler> sHandlers = new CopyOnWriteArrayList<>();

    /** 状态栏高度(px), 页面顶部栏用它让出状态栏 */
    protected int mStatusBarHeight;

    private Unbinder mUnbinder;

    /**
     * Removes itself on its first call, so onGlobalLayoutCompleted runs once per activity even
     * though layout passes repeat.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            onGlobalLayoutCompleted();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FinishActivityManager.getManager().addActivity(this);
        View decorView = getWindow().getDecorView();
        // These flags let content extend under the status bar; subclasses use mStatusBarHeight to
        // push their top bar back below it.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // getIdentifier returns 0 when the system has no such dimen, and mStatusBarHeight then
        // stays 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            mStatusBarHeight = getResources().getDimensionPixelSize(resId);
        }
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        // Registered after setContentView and binding, so the first layout pass it reports covers
        // the bound page.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        initView();
    }

    /** 布局文件id */
    public abstract int getLayoutId();

    /** 初始化界面, 在布局绑定之后调用 */
    public abstract void initView();

    /** 页面第一次布局完成后调用, 子类在这里按测得的尺寸调整视图 */
    protected void onGlobalLayoutCompleted() {
    }

    /** The app's RTC engine, created on first use. */
    protected RtcEngine rtcEngine() {
        // The lock makes concurrent first calls create only one engine, and only that engine gets
        // a ForwardingHandler.
        synchronized (BaseLiveActivity.class) {
            if (sRtcEngine == null) {
                sRtcEngine = RtcEngine.create(getApplicationContext(), XlzApplication.AGORA_APP_ID, new ForwardingHandler());
            }
            return sRtcEngine;
        }
    }

    protected EngineConfig config() {
        return sConfig;
    }

    protected StatsManager statsManager() {
        return sStatsManager;
    }

    protected void registerRtcEventHandler(EventHandler handler) {
        sHandlers.add(handler);
    }

    protected void removeRtcEventHandler(EventHandler handler) {
        sHandlers.remove(handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needed when the activity is destroyed before its first layout, since the listener has
        // not removed itself yet.
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        FinishActivityManager.getManager().removeActivity(this);
    }

    /** The engine's channel settings. */
    public static class EngineConfig {

        private String mChannelName;

        public void setChannelName(String channelName) {
            mChannelName = channelName;
        }
    }

    /** Passes the engine's events on to every registered handler. */
    private static class ForwardingHandler extends IRtcEngineEventHandler {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Handlers run in registration order; if one throws, the rest miss this event.
            for (EventHandler handler : sHandlers) {
                handler.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            for (EventHandler handler : sHandlers) {
                handler.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            for (EventHandler handler : sHandlers) {
                handler.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            for (EventHandler handler : sHandlers) {
                handler.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            }
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            for (EventHandler handler : sHandlers) {
                handler.onNetworkQuality(uid, txQuality, rxQuality);
            }
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            for (EventHandler handler : sHandlers) {
                handler.onRtcStats(stats);
            }
        }

        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            for (EventHandler handler : sHandlers) {
                handler.onLocalVideoStats(stats);
            }
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            for (EventHandler handler : sHandlers) {
                handler.onRemoteVideoStats(stats);
            }
        }

        @Override
        public void onRemoteAudioStats(RemoteAudioStats stats) {
            for (EventHandler handler : sHandlers) {
                handler.onRemoteAudioStats(stats);
            }
        }
    }
}
