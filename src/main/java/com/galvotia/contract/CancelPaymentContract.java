/*
 * Pairs a presenter call that cancels a payment by orderSn, using authorization and mechanismId,
 * with a view that receives path, code, data and message on success, or an error.
 */
package com.galvotia.contract;

import com.galvotia.base.BaseView;

public interface CancelPaymentContract {
    interface Presenter {
        void cancelPayment(String authorization, String mechanismId, String orderSn);

    }

    interface View extends BaseView {
        void onSuccess(String path, int code, String data, String msg);
        void onError(Throwable e);
        void showLoading();
        void hideLoading();
    }
}
