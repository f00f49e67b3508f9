package com.galvotia.contract;

import com.galvotia.base.BaseView;

/**
 * Pairs the presenter that cancels a payment with the view that reports the outcome.
 */
public interface CancelPaymentContract {
    interface Presenter {
        void cancelPayment(String orderId, String userId, String verifyCode);

    }

    interface View extends BaseView {
        void onSuccess(String msg, int failType, String orderId, String money);
        void onError(Throwable e);
        void showLoading();
        void hideLoading();
    }
}
