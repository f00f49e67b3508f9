/*
 * Runs the settings screen, sending taps on its rows to other screens, to a
 * notification-permission check and to logout. Every row shares one onClick that switches on the
 * view ID. Logout takes two steps. cancelLoginDialog shows an action sheet, and only its red item
 * calls cancelLogin. cancelLogin posts to the logout endpoint, then clears the stored UserInfo
 * preferences, posts a LoginPersonInfoEvent and closes the screen.
 */
package com.galvotia.view.personal;

import android.content.Intent;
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
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/***
 * -设置首页
 *
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_ib_back_setting)
    ImageButton id_ib_back_setting;    //  返回按钮 
    @BindView(R.id.id_tv_mail)
    TextView id_tv_mail;	//  系统信件
    @BindView(R.id.id_tv_account_security)
    TextView id_tv_account_security;	//  账号与安全 
    @BindView(R.id.id_tv_clear_cache)
    TextView id_tv_clear_cache;	//  清空缓存 
    @BindView(R.id.id_tv_new_message_reminder)
    TextView id_tv_new_message_reminder;	// 新消息提示
    @BindView(R.id.id_tv_logout_setting)
    TextView id_tv_logout_setting;	// 退出登录 
    @BindView(R.id.id_tv_about)
    TextView id_tv_about;	// 关于  
    @BindView(R.id.id_tv_privilege_management)
    TextView id_tv_privilege_management;    //  权限管理 

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        initClickListener();
    }

    /**
     * Every row uses this activity as its listener, so a row does something only when onClick has
     * a case for its ID.
     */
    private void initClickListener() {
        id_ib_back_setting.setOnClickListener(this);// 返回按钮 
        id_tv_mail.setOnClickListener(this);// 系统信件
        id_tv_account_security.setOnClickListener(this); // 账号与安全
        id_tv_clear_cache.setOnClickListener(this);// 清空缓存 
        id_tv_new_message_reminder.setOnClickListener(this);// 新消息提示
        id_tv_logout_setting.setOnClickListener(this);// 注销按钮
        id_tv_about.setOnClickListener(this);// 关于  
        id_tv_privilege_management.setOnClickListener(this);// 权限管理 
    }

    @Override
    public void onClick(View v) {
        // Any ID without a case in this switch falls through and nothing happens.
        switch (v.getId()) {
            case R.id.id_ib_back_setting:    // 返回按钮 
                onBackPressed();
                break;
            case R.id.id_tv_mail:// 系统信件
                // SystemMessageActivity gets an empty string as its notice_type extra.
                Intent intent = new Intent(SettingActivity.this,SystemMessageActivity.class);
                intent.putExtra("notice_type","");
                startActivity(intent);
                break;
            case R.id.id_tv_account_security: // 账号与安全
            	// 跳转到账号与安全
            	Intent it1 = new Intent(SettingActivity.this, AccountSecurityedActivity.class);
				startActivity(it1);
                break;
            case R.id.id_tv_logout_setting:// 注销按钮 
                cancelLoginDialog();
                break;
            case R.id.id_tv_about:// 关于  
            	// 跳转到关于页面
            	Intent it4 = new Intent(SettingActivity.this, AboutJCActivity.class);
				startActivity(it4);
                break;
            case R.id.id_tv_new_message_reminder:// 新消息提示
            	// 跳转到消息提醒
            	Intent it5 = new Intent(SettingActivity.this, MessageRemindActivity.class);
				startActivity(it5);
                break;
            case R.id.id_tv_privilege_management:// 权限管理的功能验证
            	//  检测通知是否开启
            	initNotificationEnabled();
                break;
        }
    }

    /**
     * -通知权限判断
     */
    private void initNotificationEnabled() {
    	// The toast only warns when notifications are off. The system settings screen opens in
    	// both cases.
    	if (!AppUtils.isNotificationEnabled(this)) {
    		ToastUtil.showCustomToast(this, "\u60a8\u672a\u6253\u5f00\u901a\u77e5\u6743\u9650", getResources().getColor(R.color.toast_color_error));
		}
    	//  跳转到系统的设置界面
		AppUtils.goToSet(this);
	}

    // 设置注销选择弹出框
    public void cancelLoginDialog() {
        // The sheet lists two items in order: a grey item at size 13 that does nothing when
        // tapped, and a red item at size 20 that starts logout. Tapping outside or cancelling
        // closes the sheet without logging out.
        ActionSheetDialog mActionSheetDialog = new ActionSheetDialog(
                this)
                .builder().setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("\u9000\u51fa\u540e\u4e0d\u4f1a\u5220\u9664\u4efb\u4f55\u5386\u53f2\u6570\u636e",
                        ActionSheetDialog.SheetItemColor.Grey, 13,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // 仅作提示，点击无操作
                            }
                        })
                .addSheetItem("\u9000\u51fa\u767b\u5f55", ActionSheetDialog.SheetItemColor.Red, 20,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // This is the only place where cancelLogin is called.
                                cancelLogin();
                            }
                        });
        mActionSheetDialog.show();
    }

    /**
     * 用户点击了退出登陆请求服务器清除登录态 并且关闭界面
     */
    private void cancelLogin() {

        // The parameter map stays empty, so the logout post sends no body fields and relies on the
        // headers from AppUtils.getHeader.
        Map<String, Object> paramsMap = new HashMap<>();
        // With no stored token the method returns at once. Nothing is sent and no local data is
        // cleared.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        Novate novate = new Novate.Builder(this)
                .addParameters(paramsMap)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // Posts to the logout path under RequestPath.SERVER_PATH with caching and logging off.
        novate.post("/v1/ucentor/users/logout", paramsMap, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  \u9000\u51fa\u767b\u5f55---onError" + e);
                // On failure the exception message is shown as an error toast. The stored user
                // info is kept and the screen stays open.
                ToastUtil.showCustomToast(SettingActivity.this, e.getMessage(), getResources().getColor(R.color.toast_color_error));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read only for logging. Its content is not checked, so any reply
                    // that reaches onNext logs the user out locally.
                    LogUtils.e("--  \u9000\u51fa\u767b\u5f55---onNext" + new String(responseBody.bytes()));
                    // Clears the UserInfo preferences before the event is posted and the screen
                    // closes.
                    SharedPreferencesUtil.clearSharedPreferencesInfo(SettingActivity.this, "UserInfo");
                    // 刷新我的个人信息
                    EventBus.getDefault().post(new LoginPersonInfoEvent("\u8bbe\u7f6e\u5237\u65b0\u6211\u7684",1));
                    onBackPressed();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
