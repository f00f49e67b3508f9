/*
 * Changes the member's mobile number. It sends a PUT form with the verification keys, the code and
 * the new number to the member-mobile endpoint, with authorization, mechanism and JSON Accept
 * headers. The raw response text goes unparsed to the attached view, tagged with the endpoint
 * constant. Loading is shown before the request, and results arrive on OkHttp's background thread,
 * not the main thread.
 */
package com.galvotia.presenter;

import com.galvotia.base.BasePresenter;
import com.galvotia.contract.BindPhoneContract;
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

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter {
  @Override
  public void updatePhone(String check_key, String key, String code, String mobile, String Authorization, String mechanism_id) {
    // With no attached view the method returns before any request or loading state.
    if (!isViewAttached()) {
      return;
    }

    mView.showLoading();

    // A new client is created for each call, so no connection pool or settings are shared with
    // other requests.
    OkHttpClient mOkHttpClient = new OkHttpClient();

    FormBody formBody = new FormBody.Builder()
            .add("check_key", check_key)
            .add("key", key)
            .add("code", code)
            .add("mobile", mobile)
            .build();

    // Both header values come from the caller as given; the Accept header asks the server for
    // JSON.
    Request request = new Request.Builder()
            .url(RequestPath.PUT_MEMBER_MOBILE)
            .put(formBody)
            .addHeader("Authorization", Authorization)
            .addHeader("X-Mechanism-Id", mechanism_id)
            .addHeader("Accept", "application/json")
            .build();

    Call call = mOkHttpClient.newCall(request);

    // enqueue returns at once and runs the request asynchronously, so the view callbacks below run
    // on an OkHttp worker thread.
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        LogUtils.e("LIJIE", "更改手机号: " + e.getMessage());
        mView.onError(e);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        // Any HTTP status, including error codes, reaches onSuccess with the body text; string()
        // reads the whole body before it is closed.
        if (body != null) {
          mView.onSuccess(RequestPath.PUT_MEMBER_MOBILE, body.string());
          body.close();
        }
      }
    });
  }
}
