/*
 * A package-private contract for anything that can be started and stopped.
 */
package com.pridator.module.common.animation;

interface Animation {
    void start();
    void stop();
}
