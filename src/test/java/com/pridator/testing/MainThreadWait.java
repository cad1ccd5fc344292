package com.pridator.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Requests, sockets and workers answer on their own threads and hand their results to the main thread: tests wait for
 * them by running the main looper until a condition holds.
 */
public final class MainThreadWait {

    private MainThreadWait() {
    }

    /**
     * Runs the main looper until done holds or timeoutMs of real time have passed. With clockStepMs above 0 each round
     * also moves the looper's clock on by that much (for work posted with a delay); with 0 it runs only what is due.
     *
     * @return whether done holds
     */
    public static boolean runUntil(BooleanSupplier done, long clockStepMs, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            if (clockStepMs > 0) {
                ShadowLooper.idleMainLooper(clockStepMs, TimeUnit.MILLISECONDS);
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return done.getAsBoolean();
            }
        }
        return true;
    }

    /** Runs what is due on the main looper until done holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier done) {
        assertTrue("timed out", runUntil(done, 0, 10_000));
    }
}
