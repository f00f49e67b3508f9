/*
 * Mutable holder for a list of ViewData, stored as the given reference and returned as is by the
 * getter.
 */
package com.galvotia.util.event;

import com.galvotia.view.personal.bean.ViewData;

import java.util.List;

public class IntegralEvent {
    private List<ViewData> viewData;

    public List<ViewData> getViewData() {
        return viewData;
    }

    public void setViewData(List<ViewData> viewData) {
        this.viewData = viewData;
    }

    public IntegralEvent(List<ViewData> viewData) {
        this.viewData = viewData;
    }
}
