package com.galvotia.util.widget;

/**
 * Wheel scrolled listener interface.
 * 车轮选择器滚动 监听接口
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * 滚动开始的回调
	 * @param wheel the wheel view
	 * 车轮选择器 view
	 */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * 滚动结束的回调
     * @param wheel the wheel view
     * 车轮选择器 view
     */
    void onScrollingFinished(WheelView wheel);
}
