package com.galvotia.contract;

import android.content.Context;

import com.galvotia.base.BaseView;

/**
 * Pairs password reset and code login with one view, which receives both outcomes.
 */
public interface ForgetPassContract {
    interface Presenter {
        void forgetPwd(Context context, String mobile, String password, String verify_code);

        void codeLogin(Context mContext, String mobile, String verifyCode, String deviceId);
    }

    interface View extends BaseView {
        /**
         * The type argument tells the view which request produced this success.
         */
        void onSuccess(String message, int type, String userInfo,  String token);

        void onError(Throwable e);
        void showLoading();
        void hideLoading();
    }
}
