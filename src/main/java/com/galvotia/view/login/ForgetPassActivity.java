/*
 * Shows a forgot-password screen. initView registers this activity as the click listener for both
 * the back view and the confirm view, and onClick dispatches on the view id, calling onBackPressed
 * for the back view.
 */
package com.galvotia.view.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

/**
 * @describe ：忘记密码
 */

public class ForgetPassActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.id_iv_forget_back)
    ImageView id_iv_forget_back;//返回

    @BindView(R.id.id_tv_abroad_sure)
    TextView id_tv_abroad_sure;//确认

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public void initView() {
        initListener();

    }

    private void initListener(){
        id_iv_forget_back.setOnClickListener(this);
        id_tv_abroad_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.id_iv_forget_back:
                onBackPressed();
                break;
        }
    }

}
