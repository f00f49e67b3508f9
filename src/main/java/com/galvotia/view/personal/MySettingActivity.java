/*
 * Settings screen that sends taps on its eight bound views to one click handler, which opens other
 * screens, asks about logging out or sends the user to notification settings. initView registers
 * the activity as listener for every view, and onClick picks the action by view id. Logging out
 * runs in three stages: cancelLoginDialog shows a confirmation sheet, its red item calls
 * cancelLogin, and cancelLogin posts to the server's logout path and, on a response, clears stored
 * user data, posts an event and closes the screen.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.LoginPersonInfoEvent;
import com.galvotia.util.view.ActionSheetDialog;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements View.OnClickListener so one onClick method serves all the bound views.
 */
public class MySettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_ib_back_setting)
    ImageButton id_ib_back_setting;
    @BindView(R.id.id_tv_person_info)
    TextView id_tv_person_info;
    @BindView(R.id.id_tv_phone_manage)
    TextView id_tv_phone_manage;
    @BindView(R.id.id_tv_change_password)
    TextView id_tv_change_password;
    @BindView(R.id.id_tv_address_manage)
    TextView id_tv_address_manage;
    @BindView(R.id.id_tv_about_our)
    TextView id_tv_about_our;
    @BindView(R.id.id_tv_logout_setting)
    TextView id_tv_logout_setting;
    @BindView(R.id.id_tv_privilege_management)
    TextView id_tv_privilege_management;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Each view gets the same listener, so a view added to the layout must be registered here
        // and also given a case in onClick.
        id_ib_back_setting.setOnClickListener(this);
        id_tv_person_info.setOnClickListener(this);
        id_tv_phone_manage.setOnClickListener(this);
        id_tv_change_password.setOnClickListener(this);
        id_tv_address_manage.setOnClickListener(this);
        id_tv_about_our.setOnClickListener(this);
        id_tv_logout_setting.setOnClickListener(this);
        id_tv_privilege_management.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_setting;
    }

    @Override
    public void onClick(View v) {
        // Routing uses resource ids, so two views sharing an id would trigger the same action; ids
        // with no case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.id_ib_back_setting:
                this.onBackPressed();
                break;
            case R.id.id_tv_person_info:
                startActivity(new Intent(this, ModifyingDataActivity.class));
                break;
            case R.id.id_tv_phone_manage:
                Intent intent1 = new Intent(this, ChangeMobileActivity.class);
                // Passes the stored mobile number and area code so the next screen starts from the
                // current values.
                intent1.putExtra("mobile", SharedPreferencesUtil.getMobile(this));
                intent1.putExtra("area_code", SharedPreferencesUtil.getArea_code(this));
                startActivity(intent1);
                break;
            case R.id.id_tv_change_password:
                startActivity(new Intent(this, SetPasswordActivity.class));
                break;
            case R.id.id_tv_address_manage:
                Intent intent = new Intent(this, ShoppingAddressActivity.class);
                // Extra type 0 is read by ShoppingAddressActivity; its meaning lies in that
                // screen.
                intent.putExtra("type",0);
                startActivity(intent);
                break;
            case R.id.id_tv_about_our:
                startActivity(new Intent(this, AboutJCActivity.class));
                break;
            case R.id.id_tv_logout_setting:
                // No request is sent yet; the user confirms first in the action sheet.
                cancelLoginDialog();
                break;
            case R.id.id_tv_privilege_management:
                initNotificationEnabled();
                break;
            default:
                break;
        }
    }

    /**
     * Warns with a toast when notifications are off, then opens the settings screen in either
     * case.
     */
    private void initNotificationEnabled() {
        if (!AppUtils.isNotificationEnabled(MySettingActivity.this)) {
            ToastUtil.showCustomToast(this, "您未打开通知权限", getResources().getColor(R.color.toast_color_error));
        }
        // 跳转到通知权限设置界面
        AppUtils.goToSet(MySettingActivity.this);
    }

    /**
     * Builds a cancelable sheet with two items: a grey note in size 13 and a red logout item in
     * size 20. Only the second item does anything.
     */
    public void cancelLoginDialog() {
        new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(
                        "退出后不会删除任何历史数据",
                        ActionSheetDialog.SheetItemColor.Grey,
                        13,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            // The note item has an empty handler, so tapping it just closes the
                            // sheet.
                            @Override
                            public void onClick(int which) {

                            }
                        })
                .addSheetItem(
                        "退出登录",
                        ActionSheetDialog.SheetItemColor.Red,
                        20,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                cancelLogin();
                            }
                        }).show();
    }

    /**
     * Sends the logout request only when a token is stored; with no token it returns silently,
     * clearing nothing and showing nothing.
     */
    private void cancelLogin() {
        HashMap<String, Object> parameters = new HashMap<>();

        // The true argument is passed through to SharedPreferencesUtil.getToken as it stands.
        String mToken = SharedPreferencesUtil.getToken(MySettingActivity.this, true);

        if (!TextUtils.isEmpty(mToken)) {

            // The empty parameter map is given both to the builder and to post, so the request
            // carries no body fields; auth comes from the headers of AppUtils.getHeader.
            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // The path is joined to RequestPath.SERVER_PATH set as base URL above.
            novate.post("/v1/ucentor/users/logout", parameters, new BaseSubscriber<ResponseBody>(this) {

                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  退出登录---onError" + e);
                    ToastUtil.showCustomToast(MySettingActivity.this, e.getMessage(), getResources().getColor(R.color.toast_color_error));
                }

                @Override
                public void onNext(ResponseBody mData) {
                    // Reading the body can throw IOException; because the clearing steps follow it
                    // in the same try, such a failure leaves stored data untouched and the screen
                    // open.
                    try {
                        LogUtils.e("--  退出登录---onNext" + new String(mData.bytes()));
                        // Both the UserInfo and appointTopic stores are cleared, so the next
                        // launch sees no login.
                        SharedPreferencesUtil.clearSharedPreferencesInfo(MySettingActivity.this, "UserInfo");
                        SharedPreferencesUtil.clearSharedPreferencesInfo(MySettingActivity.this, "appointTopic");
                        // Other screens subscribed to LoginPersonInfoEvent receive this with code
                        // 1 and can refresh their state.
                        EventBus.getDefault().post(new LoginPersonInfoEvent("设置刷新我的", 1));
                        // Leaves settings after logout only if the steps above succeeded.
                        onBackPressed();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
