package com.galvotia.contract;

import com.galvotia.base.BaseView;

/**
 * Pairs the presenter that changes a phone number with the view that reports the outcome.
 */
public interface BindPhoneContract {
    interface Presenter {
        void updatePhone(String userId, String phone, String verifyCode, String oldPhone, String oldVerifyCode, String judgeAddress);
    }

    interface View extends BaseView {
        void onSuccess(String message, String phone);
        void onError(Throwable e);
        void showLoading();
        void hideLoading();
    }
}
