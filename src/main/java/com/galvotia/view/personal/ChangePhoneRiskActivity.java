/*
 * Confirms a phone-binding change by making the user type an exact confirmation phrase before the
 * update is sent. initView creates and attaches the presenter and reads the old key, new number,
 * code key and code from the launching intent. Confirm passes these values to updatePhone,
 * together with the values from getToken and getMechanismId. The presenter reports back through
 * onSuccess, which parses the JSON reply, or through onError. On success the new number is saved,
 * an event is posted, and both this screen and BindPhoneActivity are closed.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseMvpActivity;
import com.galvotia.contract.ChangePhoneRiskContract;
import com.galvotia.presenter.ChangePhoneRiskPresenter;
import com.galvotia.util.FinishActivityManager;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.MessageEvent;
import com.galvotia.util.view.ProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：更换绑定手机提示
 */
public class ChangePhoneRiskActivity extends BaseMvpActivity<ChangePhoneRiskPresenter> implements ChangePhoneRiskContract.View {


    @BindView(R.id.id_et_clear_binding) //输入框
            EditText id_et_clear_binding;
    @BindView(R.id.id_tv_my_think) //取消
            TextView id_tv_my_think;
    @BindView(R.id.id_tv_sure_bind) //确定
            TextView id_tv_sure_bind;
    @BindView(R.id.id_ib_back_cpr) //退出当前页
            ImageButton id_ib_back_cpr;
    /**
     * These four are copied from the intent once in initView and only forwarded to the presenter;
     * any missing extra stays null.
     */
    private String old_key;
    private String telephone;
    private String key;
    private String code_number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_risk;
    }

    @Override
    public void initView() {
        // The presenter must be attached before any click can reach updatePhone, so this step
        // comes first.
        mPresenter = new ChangePhoneRiskPresenter();
        mPresenter.attachView(this);
        Intent intent = getIntent();
        old_key = intent.getStringExtra("old_key");
        telephone = intent.getStringExtra("telephone");
        key = intent.getStringExtra("key");
        code_number = intent.getStringExtra("code_number");
    }

    @OnClick({R.id.id_tv_my_think, R.id.id_tv_sure_bind, R.id.id_ib_back_cpr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_my_think: //取消
                // Cancelling closes BindPhoneActivity as well as this screen, which abandons the
                // whole change.
                FinishActivityManager.getManager().finishActivity(BindPhoneActivity.class);
                this.onBackPressed();
                break;
            case R.id.id_tv_sure_bind: //清空绑定
                // Only the exact phrase, after trimming spaces, goes through; anything else, empty
                // input included, shows an error and sends nothing.
                if (!id_et_clear_binding.getText().toString().trim().equals("清空绑定")){
                    ToastUtil.showCustomToast(ChangePhoneRiskActivity.this,"输入错误",ChangePhoneRiskActivity.this.getResources().getColor(R.color.toast_color_error));
                    return;
                }
                //清空绑定
                mPresenter.updatePhone(old_key,key,code_number,telephone,SharedPreferencesUtil.getToken(this,true),SharedPreferencesUtil.getMechanismId(this));
                break;
            case R.id.id_ib_back_cpr: //退出当前页
                this.onBackPressed();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(String string, String response) {
        try {
            JSONObject object = new JSONObject(response);
            // The branch is chosen by a substring test on the raw text before any key is read; a
            // reply taking this path must carry both code and message, or the JSONException is
            // only printed.
            if (response.contains("code")){
                int code = object.getInt("code");
                String message = object.getString("message");
                // Only code 200 counts as success; any other value shows the server's message and
                // keeps the screen open.
                if (code == 200){ //绑定成功
                    ToastUtil.showCustomToast(getApplicationContext(), "绑定成功!", ChangePhoneRiskActivity.this.getResources().getColor(R.color.toast_color_correct));
                    // The stored mobile is updated and the event posted before either screen
                    // closes.
                    SharedPreferencesUtil.setMobile(this,telephone);
                    EventBus.getDefault().post(new MessageEvent("绑定手机号"));
                    FinishActivityManager.getManager().finishActivity(BindPhoneActivity.class);
                    this.onBackPressed();
                } else {
                    ToastUtil.showCustomToast(getApplicationContext(), message,getResources().getColor(R.color.toast_color_error));
                }
                return;
            }
            // A reply without code still needs a message field, whose text is shown as an error.
            String message = object.getString("message");
            ToastUtil.showCustomToast(getApplicationContext(), message,getResources().getColor(R.color.toast_color_error));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtil.showCustomToast(getApplicationContext(), e.getMessage(),getResources().getColor(R.color.toast_color_error));
        // Also closes the shared progress dialog, in case one was shown for the request.
        ProgressDialog.getInstance().initDismissSuccess1();
    }
}
