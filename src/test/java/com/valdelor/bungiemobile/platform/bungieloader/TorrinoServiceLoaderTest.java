package com.valdelor.bungiemobile.platform.bungieloader;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataToken;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TorrinoServiceLoaderTest {

    /** A loader whose request is still in flight: its token never completes. */
    static class InFlightLoader extends TorrinoServiceLoader<TorrinoLoaderModel, Object> {
        final CountDownLatch waiting = new CountDownLatch(1);
        final CountDownLatch returned = new CountDownLatch(1);
        volatile Thread thread;

        InFlightLoader(Context context) {
            super(context);
        }

        @Override
        protected ConnectionDataToken startConnection(Context context) {
            thread = Thread.currentThread();
            waiting.countDown();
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

    @Test
    public void aLoaderDestroyedWhileItsRequestIsInFlightFreesItsThread() throws Exception {
        InFlightLoader loader = new InFlightLoader(RuntimeEnvironment.getApplication());
        loader.setModel(new TorrinoLoaderModel());
        loader.startLoading();
        assertTrue(loader.waiting.await(10, TimeUnit.SECONDS));
        while (loader.thread.getState() != Thread.State.WAITING) Thread.sleep(5);

        // what the loader manager does to a loader that a refresh destroys
        loader.cancelLoad();
        loader.abandon();
        loader.reset();

        assertTrue("the loader thread still waits on the cancelled request", loader.returned.await(10, TimeUnit.SECONDS));
    }
}
