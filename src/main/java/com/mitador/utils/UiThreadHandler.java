package com.mitador.utils;

/**
 * The SDKs' name for {@link com.pridator.utils.UiThreadHandler}.
 */
public final class UiThreadHandler extends com.pridator.utils.UiThreadHandler {
    private UiThreadHandler() {
    }
}
