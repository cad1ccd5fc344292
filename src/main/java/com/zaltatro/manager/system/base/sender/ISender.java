package com.zaltatro.manager.system.base.sender;

/**
 * Sends a value of a car setting on to where it is kept.
 */
public interface ISender<T> {
    void send(T data);
}
