package com.valdelor.bungiemobile.experiences;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.otto.AsyncBus;
import com.squareup.otto.Bus;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.testing.StandIn;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Waits in the older screens' tests: their loaders ask the stand-in on background threads. */
public final class OlderScreens {
    private OlderScreens() {
    }

    /**
     * The stand-in with a fresh data folder, and the older screens' app objects made anew for this
     * test's application (they are made once per process, and each test has an application of its own),
     * on an event bus emptied as a new process has it.
     */
    public static StandIn start() {
        StandIn standIn = StandIn.start();
        try {
            Field instance = BnetApp.class.getDeclaredField("s_instance");
            instance.setAccessible(true);
            instance.set(null, null);
            // The bus is the process' too, and keeps the last tests' providers and screens: beside the
            // last user provider the new one's producers do not register (Otto refuses a second producer
            // of an event, and AsyncBus registers on its thread, where that is lost), so a screen would
            // get the last test's user. Emptied on that thread, after what the last test queued there.
            Bus bus = BusProvider.get();
            Field executor = AsyncBus.class.getDeclaredField("m_executor");
            executor.setAccessible(true);
            ((ExecutorService) executor.get(bus)).submit(() -> {
                for (String registered : new String[] {"handlersByType", "producersByType"}) {
                    Field map = Bus.class.getDeclaredField(registered);
                    map.setAccessible(true);
                    ((Map<?, ?>) map.get(bus)).clear();
                }
                return null;
            }).get();
        } catch (ReflectiveOperationException | InterruptedException | ExecutionException e) {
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
