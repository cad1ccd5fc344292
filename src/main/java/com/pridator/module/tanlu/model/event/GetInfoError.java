/*
 * Event carrying one type string, stored unchanged by the constructor.
 */
package com.pridator.module.tanlu.model.event;

/**
 * 获取推荐内容失败
 */

public class GetInfoError {
    public GetInfoError(String type) {
        this.type = type;
    }

    public String type;
}
