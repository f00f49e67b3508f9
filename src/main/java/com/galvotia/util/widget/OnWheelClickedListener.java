package com.galvotia.util.widget;

/**
 * Wheel clicked listener interface.
 * 车轮选择器 点击监听接口
 */
public interface OnWheelClickedListener {
	/**
	 * Callback method to be invoked when current item clicked
	 * @param wheel the wheel view
	 * 车轮选择器 view
	 * @param itemIndex the index of clicked item
	 *                  被点击item的index
	 */
    void onItemClicked(WheelView wheel, int itemIndex);
}
