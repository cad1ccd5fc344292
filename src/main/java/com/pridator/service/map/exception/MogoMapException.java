package com.pridator.service.map.exception;

/**
 * 地图引擎异常，包装地图 SDK 抛出的异常或参数错误
 */
public class MogoMapException extends Exception {

    public MogoMapException(String message) {
        super(message);
    }

    /**
     * 包装地图 SDK 的异常，消息和原因都取自它
     */
    public MogoMapException(Exception cause) {
        super(cause);
    }
}
