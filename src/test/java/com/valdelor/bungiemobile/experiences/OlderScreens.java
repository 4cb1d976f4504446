package com.valdelor.bungiemobile.experiences;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.testing.StandIn;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Waits in the older screens' tests: their loaders ask the stand-in on background threads. */
public final class OlderScreens {
    private OlderScreens() {
    }

    /**
     * The stand-in with a fresh data folder, and the older screens' app objects made anew for this
     * test's application (they are made once per process, and each test has an application of its own).
     */
    public static StandIn start() {
        StandIn standIn = StandIn.start();
        try {
            Field instance = BnetApp.class.getDeclaredField("s_instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        BnetApp.initialize(RuntimeEnvironment.getApplication());
        return standIn;
    }

    /** Runs the main looper until the condition holds (at most a minute). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 60_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
