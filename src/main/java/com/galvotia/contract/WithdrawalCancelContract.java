package com.galvotia.contract;

import com.galvotia.base.BaseView;

/**
 * Pairs the withdrawal cancel request with the view that reports its result.
 */
public interface WithdrawalCancelContract {
    interface Presenter {

        void withdrawalCancel(String userId, String appKey, String wtihdrawId);
    }

    interface View extends BaseView {
        void onSuccess(String msg, int failType, String withdrawId);
        void onError(Throwable e);
        void showLoading();
        void hideLoading();
    }
}
