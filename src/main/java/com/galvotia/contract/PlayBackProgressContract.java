package com.galvotia.contract;

import com.galvotia.base.BaseView;

/**
 * Pairs the playback progress request with a view whose success callback matches the payment
 * contracts.
 */
public interface PlayBackProgressContract {
    interface Presenter {
        void playBackProgress(String userId, String appKey, String classId, String CourseId);

    }

    interface View extends BaseView {
        void onSuccess(String msg, int failType, String orderId, String money);
        void onError(Throwable e);
        void showLoading();
        void hideLoading();
    }
}
