/*
 * Account-security screen. It shows the stored mobile number or a prompt to bind one, opens
 * BindPhoneActivity only when no number is stored, and opens SetPasswordActivity for password
 * changes. It registers with EventBus in initView and unregisters in onDestroy. Any MessageEvent
 * received between those two calls reloads the number shown.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSecurityedActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_back_as)
    ImageButton ib_back_as;
    @BindView(R.id.id_fl_phone)
    FrameLayout id_fl_phone;
    @BindView(R.id.id_tv_phone)
    TextView id_tv_phone;
    @BindView(R.id.id_tv_modify_password)
    TextView id_tv_modify_password;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initView() {
        // Listeners, including the EventBus registration, are set up before the phone text is
        // first filled in.
        initListener();
        initData();
    }

    private void initData() {
        String phone = SharedPreferencesUtil.getMobile(this);
        // An empty or null stored number shows the bind prompt in its place.
        if (TextUtils.isEmpty(phone)) {
            id_tv_phone.setText("去绑定");
        } else {
            id_tv_phone.setText(phone);
        }
    }

    private void initListener() {
        // Registered here and unregistered in onDestroy; registering again without unregistering
        // first would make EventBus throw.
        EventBus.getDefault().register(this);
        ib_back_as.setOnClickListener(this);
        id_fl_phone.setOnClickListener(this);
        id_tv_modify_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back_as:
                onBackPressed();
                break;
            case R.id.id_fl_phone:
                // Checked again at click time, so a number that has already been bound makes the
                // row inert.
                if (TextUtils.isEmpty(SharedPreferencesUtil.getMobile(this))) {
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    // Sends the title extra as the string "0" to tell BindPhoneActivity which mode
                    // to open in.
                    intent.putExtra("title", "0");
                    startActivity(intent);
                }
                break;
            case R.id.id_tv_modify_password:
                startActivity(new Intent(this, SetPasswordActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so updating the view is allowed. The event's content is only
     * logged; the number always comes from preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent event) {
        LogUtils.e("LIJIE", "消息----" + event.getMessage());
        id_tv_phone.setText(SharedPreferencesUtil.getMobile(this));
    }
}
