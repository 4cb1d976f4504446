/*
 * Tests TorrinoServiceLoader's lifecycle with two subclasses that replace startConnection.
 * InFlightLoader hands back a token nothing ever completes, and it opens latches when
 * startConnection has run and when loadInBackground has returned. AnsweredLoader reports success
 * or failure through its own listener methods before it returns the token, and it calls its data
 * always stale. The tests check that one failure reaches the global failure handler once, and that
 * a restart reloads stale data. They also check that cancelling, abandoning and resetting a loader
 * frees a thread that waits on an unanswered request.
 */
package com.valdelor.bungiemobile.platform.bungieloader;

import static com.valdelor.bungiemobile.experiences.OlderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.GlobalConnectionManager;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TorrinoServiceLoaderTest {

    /** A loader whose request is still in flight: its token never completes. */
    static class InFlightLoader extends TorrinoServiceLoader<TorrinoLoaderModel, Object> {
        /**
         * Opened once startConnection has run on the loader thread.
         */
        final CountDownLatch waiting = new CountDownLatch(1);
        /**
         * Opened only once super.loadInBackground has come back.
         */
        final CountDownLatch returned = new CountDownLatch(1);
        /**
         * Written on the loader thread and read on the test thread, hence volatile.
         */
        volatile Thread thread;

        InFlightLoader(Context context) {
            super(context);
        }

        @Override
        protected ConnectionDataToken startConnection(Context context) {
            // The thread is kept so the test can wait until it blocks.
            thread = Thread.currentThread();
            waiting.countDown();
            // The token is never completed, so the base loader has no answer to wait for.
            return new ConnectionDataToken<>("in-flight", null, null, false, true, null);
        }

        @Override
        public TorrinoLoaderModel loadInBackground() {
            TorrinoLoaderModel model = super.loadInBackground();
            returned.countDown();
            return model;
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, Object data) {
        }
    }

    /** A loader whose request is answered at once, with data or, when failing, with an error; its data is always stale. */
    static class AnsweredLoader extends TorrinoServiceLoader<TorrinoLoaderModel, Object> {
        /**
         * Counts each connection started, so a test can see whether a restart loaded again.
         */
        final AtomicInteger requests = new AtomicInteger();
        final boolean failing;

        AnsweredLoader(Context context, boolean failing) {
            super(context);
            this.failing = failing;
        }

        @Override
        protected ConnectionDataToken startConnection(Context context) {
            requests.incrementAndGet();
            ConnectionDataToken token = new ConnectionDataToken<>("answered", null, null, false, true, null);
            if (failing) {
                // The answer arrives before the token is returned, so the loader has its outcome
                // as soon as the connection starts.
                onLoadFail(token, ConnectionDataListener.ErrorType.PlatformError, BnetPlatformErrorCodes.SystemDisabled, "down");
            } else {
                onLoadComplete(token, "data");
            }
            return token;
        }

        @Override
        protected boolean isDataStale(Instant instant) {
            // Data is always stale, so every restart must start a new connection.
            return true;
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, Object data) {
        }
    }

    @Test
    public void aFailedLoadIsHandedToTheGlobalFailureHandlingOnce() {
        AtomicInteger handled = new AtomicInteger();
        // The application's handler is saved and restored in the finally block, so later tests see
        // it unchanged; the replacement only counts calls.
        Object appHandler = ReflectionHelpers.getStaticField(GlobalConnectionManager.class, "s_failureHandler");
        ReflectionHelpers.setStaticField(GlobalConnectionManager.class, "s_failureHandler",
                (GlobalConnectionManager.GlobalConnectionFailureHandler) (type, code, message, context, show) -> handled.incrementAndGet());
        try {
            AnsweredLoader loader = new AnsweredLoader(RuntimeEnvironment.getApplication(), true);
            loader.setModel(new TorrinoLoaderModel());
            loader.startLoading();
            waitFor(loader::hasLoaded);
            // One failed load produces exactly one call to the global handler.
            assertEquals(1, handled.get());
        } finally {
            ReflectionHelpers.setStaticField(GlobalConnectionManager.class, "s_failureHandler", appHandler);
        }
    }

    @Test
    public void aLoaderStartedAgainWithStaleDataLoadsItAgain() {
        AnsweredLoader loader = new AnsweredLoader(RuntimeEnvironment.getApplication(), false);
        loader.setModel(new TorrinoLoaderModel());
        loader.startLoading();
        waitFor(loader::hasLoaded);

        // the screen goes to the background and comes back
        loader.stopLoading();
        // The second startConnection brings the count to 2.
        loader.startLoading();
        waitFor(() -> loader.requests.get() == 2 && loader.hasLoaded());
    }

    @Test
    public void aLoaderDestroyedWhileItsRequestIsInFlightFreesItsThread() throws Exception {
        InFlightLoader loader = new InFlightLoader(RuntimeEnvironment.getApplication());
        loader.setModel(new TorrinoLoaderModel());
        loader.startLoading();
        // Blocks until startConnection has run; the loop after it then waits until the loader
        // thread is in WAITING, that is, blocked on the unanswered token.
        assertTrue(loader.waiting.await(10, TimeUnit.SECONDS));
        while (loader.thread.getState() != Thread.State.WAITING) Thread.sleep(5);

        // what the loader manager does to a loader that a refresh destroys
        loader.cancelLoad();
        // The cancel, abandon and reset sequence is what must free the loader thread.
        loader.abandon();
        loader.reset();

        // The latch opens only if loadInBackground returned despite the request never being
        // answered.
        assertTrue("the loader thread still waits on the cancelled request", loader.returned.await(10, TimeUnit.SECONDS));
    }
}
