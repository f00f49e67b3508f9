/*
 * Submits a new mobile number for a risk-related phone change. It sends a PUT form with check_key,
 * key, code and mobile to the member-mobile endpoint, with authorization, mechanism and JSON
 * Accept headers. The unparsed response text goes to the view tagged with that endpoint. Loading
 * is shown before the request, and callbacks run on an OkHttp worker thread.
 */
package com.galvotia.presenter;

import com.galvotia.base.BasePresenter;
import com.galvotia.contract.ChangePhoneRiskContract;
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

public class ChangePhoneRiskPresenter extends BasePresenter<ChangePhoneRiskContract.View> implements ChangePhoneRiskContract.Presenter {
  @Override
  public void updatePhone(String check_key, String key, String code, String mobile, String Authorization, String mechanism_id) {
    // Nothing is sent while no view is attached.
    if (!isViewAttached()) {
      return;
    }

    mView.showLoading();

    // Each call builds its own client.
    OkHttpClient mOkHttpClient = new OkHttpClient();

    FormBody formBody = new FormBody.Builder()
            .add("check_key", check_key)
            .add("key", key)
            .add("code", code)
            .add("mobile", mobile)
            .build();

    // Same endpoint and method as the phone binding flow; the view tells results apart only by
    // which presenter sent them.
    Request request = new Request.Builder()
            .url(RequestPath.PUT_MEMBER_MOBILE)
            .put(formBody)
            .addHeader("Authorization", Authorization)
            .addHeader("X-Mechanism-Id", mechanism_id)
            .addHeader("Accept", "application/json")
            .build();

    Call call = mOkHttpClient.newCall(request);

    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        LogUtils.e("LIJIE", "更改手机号: " + e.getMessage());
        // The IOException is passed on unchanged, so the view sees the network error itself.
        mView.onError(e);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        // Whatever the HTTP status, the body text is handed over raw for the view to parse; it is
        // read fully before closing.
        if (body != null) {
          mView.onSuccess(RequestPath.PUT_MEMBER_MOBILE, body.string());
          body.close();
        }
      }
    });
  }
}
