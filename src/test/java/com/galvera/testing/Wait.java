package com.galvera.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The tests' one wait: the main looper runs, and the server stand-in answers on its threads, until a condition holds. */
public final class Wait {
    /** Real time, not turns of a loop: a loaded two-core machine gets there too. */
    private static final long SECONDS = 30;

    private Wait() {
    }

    /** Idles the main looper until the condition holds; after 30 s, fails with what was awaited. */
    public static void until(String what, BooleanSupplier condition) {
        until(what, Duration.ZERO, condition);
    }

    /** The same, the main looper's clock moving on by clock at each turn (for what the app times). */
    public static void until(String what, Duration clock, BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(SECONDS);
        while (true) {
            if (clock.isZero()) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(clock);
            }
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out after " + SECONDS + " s waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError("interrupted waiting for " + what, e);
            }
        }
    }
}
