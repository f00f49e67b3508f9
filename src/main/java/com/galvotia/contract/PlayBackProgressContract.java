/*
 * Pairs a presenter call that sends a videoProgress value for an id, with authorization and
 * mechanismId, with a view that receives path, code, data and message on success, or an error.
 */
package com.galvotia.contract;

import com.galvotia.base.BaseView;

public interface PlayBackProgressContract {
    interface Presenter {
        void playBackProgress(String authorization, String mechanismId, String id, String videoProgress);

    }

    interface View extends BaseView {
        void onSuccess(String path, int code, String data, String msg);
        void onError(Throwable e);
        void showLoading();
        void hideLoading();
    }
}
