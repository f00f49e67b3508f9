/*
 * Pairs an Android View with the integral text and id that belong to it. The View is held by
 * reference, so an object kept after its screen is gone still keeps that View, and the Context the
 * View holds, alive.
 */
package com.galvotia.view.personal.bean;

import android.view.View;

/**
 * One floating integral view with the integral it holds.
 */
public class ViewData {
    private View view;
    private String integral;
    private String id;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
