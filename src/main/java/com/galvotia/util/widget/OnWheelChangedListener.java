package com.galvotia.util.widget;

/**
 * OnWheel changed listener interface.
 * 选项改变时监听接口
 */
public interface OnWheelChangedListener {
	/**
	 * Callback method to be invoked when current item changed
	 * 当currentItem当前选项改变 被调用接口
	 * @param wheel the wheel view whose state has changed
	 *              滚轮选择器 view whose state 的状态改变
	 * @param oldValue the old value of current item 当前选项的旧值
	 * @param newValue the new value of current item 当前选项的新值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
