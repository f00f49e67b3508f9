/*
 * Keeps one process-wide listener for report taps. A screen registers with Report, and
 * ReportCallback forwards the tapped position to it, doing nothing while none is registered.
 */
package com.galvotia.util.manager;

/**
 * Passes the "举报" (report) tap of the share dialog to the screen that registered for it.
 */
public class ReportManager {

    public interface OnReportListener {
        void onReport(int position);
    }

    private static final ReportManager sInstance = new ReportManager();

    private OnReportListener mListener;

    public static ReportManager getInstance() {
        return sInstance;
    }

    /** 注册举报回调, 取代之前注册的 */
    public void Report(OnReportListener listener) {
        mListener = listener;
    }

    /** 触发举报回调 */
    public void ReportCallback(int position) {
        if (mListener != null) {
            mListener.onReport(position);
        }
    }
}
