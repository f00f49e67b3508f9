/*
 * Set-meal detail screen whose layout comes from getLayoutId. initView marks the value text with a
 * strike-through paint flag, lays out the content list horizontally and leaves the courses list
 * vertical. onCreate only defers to the base class, and the views themselves are injected from the
 * @BindView fields.
 */
package com.galvotia.view.find;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;

public class SetMealDetailActivity extends BaseActivity {

    @BindView(R.id.id_tv_set_meal_value) TextView id_tv_set_meal_value;
    @BindView(R.id.id_rv_set_meal_content) RecyclerView id_rv_set_meal_content;
    @BindView(R.id.id_rv_set_meal_courses) RecyclerView id_rv_set_meal_courses;
    @BindView(R.id.id_rv_set_meal_evaluate) RecyclerView id_rv_set_meal_evaluate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        id_tv_set_meal_value.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // Only the content list scrolls sideways; the courses list gets a LinearLayoutManager with
        // its default vertical orientation.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_rv_set_meal_content.setLayoutManager(linearLayoutManager);
        id_rv_set_meal_courses.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_meal_detail;
    }

}
