package com.galvotia.util.widget;

/**
 * Wheel adapter.
 * 车轮 适配器
 */
public interface WheelAdapter {

    /**
     * Gets items count
     * 获取条目数目
     * @return the count of wheel items
     * 车轮条目的计数
     */
    int getItemsCount();

    /**
     * Gets a wheel item by its index
     * 通过Index获取轮子项目
     * @param index the item index
     * 条目的index
     * @return the wheel item text or null
     * 轮子条目的文本或null
     */
    String getItem(int index);

    /**
     * Gets maximum item length. It is used to determine the wheel width.
     * 得到最大条目长度 用于决定车轮宽度
     * @return the maximum item length
     * 最大条目长度
     */
    int getMaximumLength();

}
