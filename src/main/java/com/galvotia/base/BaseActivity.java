/*
 * Template for screens. onCreate registers the activity, inflates the subclass's layout, binds the
 * annotated views and then calls initView. onDestroy undoes the binding and then the registration.
 */
package com.galvotia.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galvotia.util.FinishActivityManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout, binds its views and calls initView(). Each screen
 * is kept in FinishActivityManager while it lives, so a finished purchase can close the stack.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FinishActivityManager.getManager().addActivity(this);
        setContentView(getLayoutId());
        // Must follow setContentView, because binding looks up the views in the content that was
        // just set.
        mUnbinder = ButterKnife.bind(this);
        initView();
    }

    /** 布局文件id */
    public abstract int getLayoutId();

    /** 初始化界面, 在布局绑定之后调用 */
    public abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if onCreate stopped before the bind step.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        FinishActivityManager.getManager().removeActivity(this);
    }
}
