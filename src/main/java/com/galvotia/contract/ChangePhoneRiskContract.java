package com.galvotia.contract;

import com.galvotia.base.BaseView;

public interface ChangePhoneRiskContract {
    interface Presenter {
        /**
         * Parameter names are used as they stand; callers must pass values in this exact order.
         */
        void updatePhone(String userId, String phone, String cnotifyCodePhone, String ooldPhone, String onotifyCodePhone, String judgeAddress);
    }

    interface View extends BaseView {
        void onSuccess(String message, String phone);
        void onError(Throwable e);
        void showLoading();
        void hideLoading();
    }
}
