package com.galvotia.view.find.bean;

/**
 * 任务评论。
 */
public class TaskComment {
}
