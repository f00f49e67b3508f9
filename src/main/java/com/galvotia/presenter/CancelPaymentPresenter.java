/*
 * Cancels a payment for an order. It sends a PUT form with order_sn and the authorization and
 * mechanism headers to the cancel-payment endpoint. It parses the reply's code and msg and passes
 * them to the view tagged with that endpoint, with an empty data string. Loading is shown first,
 * and all results arrive on OkHttp's background thread.
 */
package com.galvotia.presenter;

import com.galvotia.base.BasePresenter;
import com.galvotia.contract.CancelPaymentContract;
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

public class CancelPaymentPresenter extends BasePresenter<CancelPaymentContract.View> implements CancelPaymentContract.Presenter {
  @Override
  public void cancelPayment(String authorization, String mechanism_id, String order_sn) {
    // With no attached view nothing is sent and loading is not shown.
    if (!isViewAttached()) {
      return;
    }

    mView.showLoading();

    // A fresh client for each call; nothing is shared with other requests.
    OkHttpClient mOkHttpClient = new OkHttpClient();

    // The order number is the only form field; the user and mechanism come from the headers.
    FormBody formBody = new FormBody.Builder()
            .add("order_sn", order_sn)
            .build();

    Request request = new Request.Builder()
            .url(RequestPath.CANCEL_PAYMENT)
            .put(formBody)
            .addHeader("Authorization", authorization)
            .addHeader("X-Mechanism-Id", mechanism_id)
            .build();

    Call call = mOkHttpClient.newCall(request);

    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // Network failures go straight to the view's onError with the original IOException.
        LogUtils.e("LIJIE", "onFailure: " + e.getMessage());
        mView.onError(e);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (body != null) {
          try {
            // Expects a JSON object holding an int "code" and a string "msg"; any other shape goes
            // to the catch below and the view is told of the error.
            JSONObject jsonObject = new JSONObject(body.string());
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");

            // Guards against mView being null by the time the asynchronous reply arrives.
            if (mView != null) {
              // Data is passed as an empty string because this reply carries only code and msg.
              mView.onSuccess(RequestPath.CANCEL_PAYMENT, code, "", msg);
            }
            /**
             * 注意：关闭body
             */
            body.close();
          } catch (JSONException e) {
            e.printStackTrace();
            if (mView != null) {
              // The JSONException is wrapped in an IOException so the view receives the same type
              // as on a network failure.
              mView.onError(new IOException(e));
            }
          }
        }
      }
    });
  }
}
