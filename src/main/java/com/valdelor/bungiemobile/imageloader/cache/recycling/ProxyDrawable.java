/*
 * Wraps another Drawable and forwards drawing, sizing, opacity, bounds, state, alpha, filter and
 * dither settings to it, answering with neutral values when there is none. It registers itself as
 * the inner drawable's callback and re-sends invalidate and schedule requests to its own callback
 * with itself as the source, so the view holding the wrapper redraws. Start, stop and isRunning
 * reach the inner drawable only when it is Animatable. Setting a null inner drawable turns every
 * forwarded call into a no-op.
 */
package com.valdelor.bungiemobile.imageloader.cache.recycling;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Generic drawable wrapper that proxies calls to the drawable and appropriate
 * callbacks
 */
public class ProxyDrawable extends Drawable implements Animatable, Drawable.Callback {
    private Drawable m_proxy;
    private Callback m_callback;
    private Animatable m_animatable;
    private boolean m_mutated;

    public ProxyDrawable(Drawable proxyDrawable) {
        setProxy(proxyDrawable);
    }

    public Drawable getProxy() {
        return m_proxy;
    }

    public void setProxy(Drawable proxyDrawable) {
        // Wrapping itself would make draw and the callbacks forward to this same object without
        // end, so that call is ignored.
        if (proxyDrawable != this) {
            m_proxy = proxyDrawable;
            if (m_proxy instanceof Animatable) {
                m_animatable = (Animatable) m_proxy;
            } else {
                m_animatable = null;
            }

            if (m_proxy != null) {
                // Becoming the callback is what lets invalidations and animation frames of the
                // inner drawable reach the view.
                m_proxy.setCallback(this);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (m_proxy != null) {
            m_proxy.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 is the Drawable convention for having no intrinsic size.
        return m_proxy != null ? m_proxy.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return m_proxy != null ? m_proxy.getIntrinsicHeight() : -1;
    }

    @Override
    public int getOpacity() {
        return m_proxy != null ? m_proxy.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        if (m_proxy != null) {
            m_proxy.setFilterBitmap(filter);
        }
    }

    @Override
    public void setDither(boolean dither) {
        if (m_proxy != null) {
            m_proxy.setDither(dither);
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (m_proxy != null) {
            m_proxy.setColorFilter(cf);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (m_proxy != null) {
            m_proxy.setAlpha(alpha);
        }
    }

    @Override
    public Drawable mutate() {
        // The flag makes the inner drawable mutate only once, and only when the base mutate
        // returns this object.
        if (m_proxy != null && !m_mutated && super.mutate() == this) {
            m_proxy.mutate();
            m_mutated = true;
        }
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (m_proxy != null) {
            // Bounds set on the wrapper are copied to the inner drawable so it draws in the same
            // rectangle.
            m_proxy.setBounds(bounds);
        }
    }

    @Override
    public boolean setState(int[] stateSet) {
        boolean stateChange = false;
        if (m_proxy != null) {
            // Reports whether the inner drawable's look changed, which is false when there is
            // none.
            stateChange = m_proxy.setState(stateSet);
        }
        return stateChange;
    }

    @Override
    public void start() {
        if (m_animatable != null) {
            m_animatable.start();
        }
    }


    @Override
    public void stop() {
        if (m_animatable != null) {
            m_animatable.stop();
        }
    }

    @Override
    public boolean isRunning() {
        boolean isRunning = false;
        if (m_animatable != null) {
            isRunning = m_animatable.isRunning();
        }
        return isRunning;
    }

    // ************************************************ CALLBACK *********************
    @Override
    public void invalidateDrawable(Drawable who) {
        final Callback callback = getCallback();
        if (callback != null) {
            // Passes this wrapper rather than who, since the view holds the wrapper and not the
            // inner drawable.
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }
}
