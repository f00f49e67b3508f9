package com.galvotia.contract;

import android.content.Context;

import com.galvotia.base.BaseView;

/**
 * Pairs the three login-related requests with one view that receives every outcome.
 */
public interface LoginContract {
    interface Presenter {
        void commonLogin(String username, String password, String loginType, String deviceToken, String appVersion, String deviceType);
        void setChannel(Context context, String userId, String classId);
        void codeLogin(String mobile, String verifyCode, String deviceId);
    }

    interface View extends BaseView {
        /**
         * The type argument tells the view which of the presenter calls succeeded.
         */
        void onSuccess(String message, int type, String userInfo,  String token);

        void onError(Throwable e);
        void showLoading();
        void hideLoading();
    }
}
