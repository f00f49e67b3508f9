package com.galvotia.view.find.bean;

/**
 * 发现页模块设置项。
 */
public class FindModule {
}
