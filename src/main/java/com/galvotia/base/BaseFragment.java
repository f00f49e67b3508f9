/*
 * Template for fragments. onCreateView inflates the subclass's layout, binds the annotated fields
 * against that view and lets the subclass set it up; onDestroyView unbinds again.
 */
package com.galvotia.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates the layout, binds its views and calls initView(view).
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    /** 布局文件id */
    protected abstract int getLayoutId();

    /** 初始化界面, 在布局绑定之后调用 */
    protected abstract void initView(View view);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // The fragment can outlive its view; its fields stay cleared until the next
            // onCreateView binds a new view.
            mUnbinder.unbind();
        }
    }
}
