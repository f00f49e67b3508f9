/*
 * Declares a presenter that runs forgetPwd and codeLogin, each taking an Android Context first,
 * and a view that receives path-tagged success results, errors, and calls to show or hide loading.
 */
package com.galvotia.contract;

import android.content.Context;

import com.galvotia.base.BaseView;

public interface ForgetPassContract {
    interface Presenter {
        void forgetPwd(Context context, String mobile, String password, String code);

        /**
         * Unlike LoginContract.codeLogin, this variant needs a Context in addition to mobile, type
         * and areaCode.
         */
        void codeLogin(Context context, String mobile, String type, String areaCode);
    }

    interface View extends BaseView {
        /**
         * The path argument tells the view which request produced this success.
         */
        void onSuccess(String path, int code, String data,  String message);

        void onError(Throwable e);
        void showLoading();
        void hideLoading();
    }
}
