package com.pridator.service.module;

/**
 * 触发动作，默认上一个，下一个
 */
public enum MogoAction {
    /**
     * 前一个
     */
    Prev,

    /**
     * 后一个
     */
    Next

}
