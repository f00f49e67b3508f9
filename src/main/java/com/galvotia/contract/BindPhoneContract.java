/*
 * Pairs a presenter's updatePhone call, which takes checkKey, key, code, mobile, authorization and
 * mechanismId, with a view that receives the raw response string tagged by path, or an error, plus
 * loading toggles.
 */
package com.galvotia.contract;

import com.galvotia.base.BaseView;

public interface BindPhoneContract {
    interface Presenter {
        void updatePhone(String checkKey, String key, String code, String mobile, String authorization, String mechanismId);
    }

    interface View extends BaseView {
        void onSuccess(String path, String response);
        void onError(Throwable e);
        void showLoading();
        void hideLoading();
    }
}
