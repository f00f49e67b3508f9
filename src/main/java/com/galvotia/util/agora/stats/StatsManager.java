/*
 * Keeps one stats object per uid, created as local or remote on the first add, plus an on/off
 * switch that callers read through isEnabled. qualityToString turns the engine's numeric grades
 * into labels.
 */
package com.galvotia.util.agora.stats;

import java.util.HashMap;
import java.util.Map;

/**
 * 按 uid 保存每个用户的统计数据（本地用户为 LocalStatsData，远端为 RemoteStatsData），
 * 统计开关关闭时不刷新。
 */
public class StatsManager {
    private final Map<Integer, StatsData> mDataMap = new HashMap<>();
    private boolean mEnable = false;

    public void addUserStats(int uid, boolean ifLocal) {
        // A repeat add keeps the existing object and its values, so the first call fixes whether a
        // user is local or remote until removeUserStats.
        if (mDataMap.containsKey(uid)) {
            return;
        }
        mDataMap.put(uid, ifLocal ? new LocalStatsData() : new RemoteStatsData());
    }

    public void removeUserStats(int uid) {
        mDataMap.remove(uid);
    }

    public StatsData getStatsData(int uid) {
        // Returns null for a uid never added or already removed.
        return mDataMap.get(uid);
    }

    public void enableStats(boolean enabled) {
        mEnable = enabled;
    }

    public boolean isEnabled() {
        return mEnable;
    }

    public void clearAllData() {
        mDataMap.clear();
    }

    /**
     * 网络质量值（声网 0–6）转为文字。
     */
    public String qualityToString(int quality) {
        // 0 and anything above 6 fall to default: both 0 and 7 give "Unknown".
        switch (quality) {
            case 1:
                return "Excellent";
            case 2:
                return "Good";
            case 3:
                return "Poor";
            case 4:
                return "Bad";
            case 5:
                return "VeryBad";
            case 6:
                return "Down";
            default:
                return "Unknown";
        }
    }
}
