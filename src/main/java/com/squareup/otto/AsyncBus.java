/*
 * Extends the Otto Bus so that post, register and unregister are handed to one background worker
 * thread and run there under the bus's own lock, while handlers are called on the Android main
 * thread. A post travels twice: to the worker, then to the main looper, where the base post
 * finally runs.
 */
package com.squareup.otto;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncBus extends Bus {

	private final Handler m_handler = new Handler(Looper.getMainLooper());
	private final ExecutorService m_executor;

	public AsyncBus() {
		super(ThreadEnforcer.ANY, "default");
		// The single worker runs submitted tasks one at a time, in submission order.
		m_executor = Executors.newSingleThreadExecutor();
	}

	@Override
	public synchronized void post(final Object event) {
		m_executor.submit(new Runnable() {
			@Override
			public void run() {
				synchronized(AsyncBus.this) {
					m_handler.post(new Runnable() {
						@Override
						public void run() {
							// Since the base post runs on the main thread, dispatch below normally
							// calls handlers directly.
							AsyncBus.super.post(event);
						}
					});
				}
			}
		});
	}

	@Override
	protected void dispatch(final Object event, final EventHandler wrapper) {
		// On the main looper's thread handlers run at once; from any other thread the call is
		// queued there.
		if(isOnMainThread()) {
			this.dispatchEvent(event, wrapper);
		}
		else {
			m_handler.post(new Runnable() {
				@Override
				public void run() {
					AsyncBus.this.dispatchEvent(event, wrapper);
				}
			});
		}
	}

	@Override
	public synchronized void register(final Object object) {
		m_executor.submit(new Runnable() {
			@Override
			public void run() {
				synchronized(AsyncBus.this) {
					AsyncBus.super.register(object);
				}
			}
		});
	}

	@Override
	public synchronized void unregister(final Object object) {
		m_executor.submit(new Runnable() {
			@Override
			public void run() {
				synchronized(AsyncBus.this) {
					AsyncBus.super.unregister(object);
				}
			}
		});
	}

	private boolean isOnMainThread() {
		return (Looper.myLooper()==Looper.getMainLooper());
	}

	private void dispatchEvent(Object event, EventHandler wrapper) {
		try {
			// An IllegalStateException from the handler is swallowed; an InvocationTargetException
			// becomes an unchecked exception.
			wrapper.handleEvent(event);
		} catch (IllegalStateException e) {
			// Ignored
		} catch (InvocationTargetException e) {
			throwRuntimeException("Could not dispatch event: " + event.getClass()
					+ " to handler " + wrapper, e);
		}
	}

	private static void throwRuntimeException(String msg, InvocationTargetException e) {
		Throwable cause = e.getCause();
		// Without a cause, only the message is kept.
		if (cause != null) {
			throw new RuntimeException(msg, cause);
		} else {
			throw new RuntimeException(msg);
		}
	}
}
