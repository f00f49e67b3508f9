/*
 * Pairs withdrawalCancel, which takes the id before authorization and mechanismId, with a view
 * whose success callback carries path, code and message but no data.
 */
package com.galvotia.contract;

import com.galvotia.base.BaseView;

public interface WithdrawalCancelContract {
    interface Presenter {

        void withdrawalCancel(String id, String authorization, String mechanismId);
    }

    interface View extends BaseView {
        void onSuccess(String path, int code, String msg);
        void onError(Throwable e);
        void showLoading();
        void hideLoading();
    }
}
