/*
 * Has a single method, so a lambda or method reference can be passed as an action.
 */
package com.galvotia.util.view.refreshrecyclerviewutils.adapter;

/**
 * 刷新列表的回调：下拉刷新或上拉加载更多时执行
 */
public interface Action {

    void onAction();
}
