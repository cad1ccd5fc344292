package com.pridator.module.service.network;

/**
 * Result of one refresh request of this module: the parsed answer, or a failure without detail.
 */
public interface RefreshCallback<T> {

    void onSuccess(T data);

    /** Callers that only draw fresh data leave failures alone. */
    default void onFail() {
    }
}
