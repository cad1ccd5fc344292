package com.pridator.module.tanlu.model.event;

/**
 * 清除撤销事件
 */
public class EmptyData {
}
