package com.zaltatro.manager.system.state;

/**
 * A state kept as an int (in a setting or a broadcast extra): its value, and the state an int
 * stands for.
 */
public interface IntState<T> {

    int getValue();

    T translateValue(int value);
}
