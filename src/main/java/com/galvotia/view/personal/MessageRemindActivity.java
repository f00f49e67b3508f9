/*
 * Shows three notification switches, each backed by a boolean that SharedPreferencesUtil reads and
 * writes. Every tick writes straight through, so there is no save step, and leaving the screen
 * keeps whatever was last toggled.
 */
package com.galvotia.view.personal;

import android.widget.CheckBox;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.SharedPreferencesUtil;

/**
 * 新消息提示, opened from the settings: turns the follow notice, the like notice and the wallet's
 * arrival sound on and off, in the settings SharedPreferencesUtil keeps for them.
 */
public class MessageRemindActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_remind;
    }

    @Override
    public void initView() {
        TextView id_tv_title_mr = findViewById(R.id.id_tv_title_mr);
        id_tv_title_mr.setText("新消息提示");
        // Back only finishes, because the switches have already saved themselves.
        findViewById(R.id.ib_back_mr).setOnClickListener(v -> finish());

        // 关注通知
        CheckBox id_cb_follow_mr = findViewById(R.id.id_cb_follow_mr);
        // The stored value is applied before the listener is attached, so this first setChecked
        // writes nothing back; attaching the listener first would persist the value that was just
        // read.
        id_cb_follow_mr.setChecked(SharedPreferencesUtil.getFollowSet(this));
        id_cb_follow_mr.setOnCheckedChangeListener((button, isChecked) -> SharedPreferencesUtil.setFollowSet(this, isChecked));
        // 赞通知
        CheckBox id_cb_zambia_mr = findViewById(R.id.id_cb_zambia_mr);
        id_cb_zambia_mr.setChecked(SharedPreferencesUtil.getZambiaSet(this));
        id_cb_zambia_mr.setOnCheckedChangeListener((button, isChecked) -> SharedPreferencesUtil.setZambiaSet(this, isChecked));
        // 钱包到账提示声
        CheckBox id_cb_wallet_sound_mr = findViewById(R.id.id_cb_wallet_sound_mr);
        id_cb_wallet_sound_mr.setChecked(SharedPreferencesUtil.getWalletSound(this));
        id_cb_wallet_sound_mr.setOnCheckedChangeListener((button, isChecked) -> SharedPreferencesUtil.setWalletSound(this, isChecked));
    }
}
