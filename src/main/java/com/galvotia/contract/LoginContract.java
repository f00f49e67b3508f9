/*
 * Declares login presenter calls and a view that receives each success as path, code, data and
 * message, along with errors and calls to show or hide loading.
 */
package com.galvotia.contract;

import android.content.Context;

import com.galvotia.base.BaseView;

public interface LoginContract {
    interface Presenter {
        void commonLogin(String mobile, String type, String password, String source, String areaCode, String mechanismId);
        /**
         * Only setChannel takes a Context here; the two login calls take plain strings, and only
         * commonLogin also needs source and mechanismId.
         */
        void setChannel(Context context, String channelId, String pushSource);
        void codeLogin(String mobile, String type, String areaCode);
    }

    interface View extends BaseView {
        /**
         * The path argument tells the view which of the presenter calls succeeded.
         */
        void onSuccess(String path, int code, String data,  String message);

        void onError(Throwable e);
        void showLoading();
        void hideLoading();
    }
}
