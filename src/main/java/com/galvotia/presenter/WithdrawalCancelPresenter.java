/*
 * Sends a PUT that cancels one withdrawal and reports the outcome to the attached view. The view
 * gets showLoading at once, and later either onSuccess with the reply's code and msg, or onError
 * for a network or parse failure.
 */
package com.galvotia.presenter;

import com.galvotia.base.BasePresenter;
import com.galvotia.contract.WithdrawalCancelContract;
import com.galvotia.https.RequestPath;
import com.galvotia.util.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cancels a withdrawal by its id through a form PUT.
 */
public class WithdrawalCancelPresenter extends BasePresenter<WithdrawalCancelContract.View> implements WithdrawalCancelContract.Presenter {
  @Override
  public void withdrawalCancel(String id, String authorization, String mechanism_id) {
    // With no attached view nothing is sent and showLoading is not called.
    if (!isViewAttached()) {
      return;
    }

    mView.showLoading();

    OkHttpClient mOkHttpClient = new OkHttpClient();

    // OkHttp requires a body for PUT, so an empty form body is sent; the id is appended straight
    // onto WITHDRAWAL_CANCEL to form the path.
    Request request = new Request.Builder()
            .url(RequestPath.WITHDRAWAL_CANCEL + id)
            .put(new FormBody.Builder().build())
            .addHeader("Authorization", authorization)
            .addHeader("X-Mechanism-Id", mechanism_id)
            .build();

    // enqueue returns at once and both callbacks run later on an OkHttp worker thread, which is
    // why mView is checked again inside each one.
    mOkHttpClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        LogUtils.e("LIJIE", "onFailure: " + e.getMessage());
        if (mView != null) {
          mView.onError(e);
        }
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        // A reply without a body reaches neither onSuccess nor onError.
        if (body != null) {
          try {
            JSONObject jsonObject = new JSONObject(body.string());
            // code and msg must both be present; if either is missing, getInt or getString throws
            // and the view gets onError instead of onSuccess.
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");

            if (mView != null) {
              // The path constant is passed first, identifying this request to the view's shared
              // onSuccess.
              mView.onSuccess(RequestPath.WITHDRAWAL_CANCEL, code, msg);
            }
            body.close();
          } catch (JSONException e) {
            e.printStackTrace();
            if (mView != null) {
              mView.onError(new IOException(e));
            }
          }
        }
      }
    });
  }
}
