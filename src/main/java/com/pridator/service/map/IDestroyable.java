package com.pridator.service.map;

/**
 * 可销毁对象，使用完毕后调用 destroy 释放资源
 */
public interface IDestroyable {
    /**
     * 销毁，释放持有的资源
     */
    void destroy();
}
