package com.pridator.utils.logger;

/**
 * 日志级别：DEBUG 输出全部日志，OFF 关闭日志
 */
public enum LogLevel {
    DEBUG,
    OFF
}
