/*
 * Forwards drawing, sizing, state, filter and animation calls to a replaceable inner drawable, and
 * answers with neutral values when there is none. It registers itself as the inner drawable's
 * callback and re-issues invalidate and schedule requests under its own identity. That way the
 * host view, which holds only this wrapper, redraws when the inner drawable changes. Bounds reach
 * the inner drawable through onBoundsChange.
 */
package com.valdelor.core.imageloader.cache.recycling;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * ProxyDrawable keeps a reference to another drawable, which it uses as its proxy.
 */
public class ProxyDrawable extends Drawable implements Animatable, Drawable.Callback {

    private Drawable m_proxy;

    private Animatable m_animatable;

    private boolean m_mutated;

    public ProxyDrawable(Drawable proxy) {
        super();
        setProxy(proxy);
    }

    /**
     * Sets the proxy drawable.
     *
     * @param proxy the new proxy
     */
    public void setProxy(Drawable proxy) {
        // Wrapping itself would make every forwarded call, such as draw, recurse without end.
        if (proxy == this) {
            return;
        }

        this.m_proxy = proxy;
        // Animation calls are forwarded only when the proxy implements Animatable; otherwise start
        // and stop do nothing and isRunning is false.
        if (m_proxy instanceof Animatable) {
            m_animatable = (Animatable) m_proxy;
        } else {
            m_animatable = null;
        }
        if (m_proxy != null) {
            // A new proxy is not given the current bounds here; they reach it on the next bounds
            // change.
            m_proxy.setCallback(this);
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

    /**
     * Sets whether to filter the proxy's bitmap.
     *
     * @param filterBitmap if true, anti-aliasing and bilinear interpolation is used to draw the
     * proxy's bitmap
     */
    @Override
    public void setFilterBitmap(boolean filterBitmap) {
        if (m_proxy != null) {
            m_proxy.setFilterBitmap(filterBitmap);
        }
    }

    @Override
    public void setDither(boolean dither) {
        if (m_proxy != null) {
            m_proxy.setDither(dither);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (m_proxy != null) {
            m_proxy.setColorFilter(colorFilter);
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
        // Mutates the proxy at most once, and only when the base class returns this object; later
        // calls just return this.
        if ((m_proxy != null) && (!m_mutated) && (super.mutate() == this)) {
            m_proxy.mutate();
            m_mutated = true;
        }

        return this;
    }

    @Override
    public int getOpacity() {
        // With no proxy nothing is drawn, so transparent is reported.
        return m_proxy != null ? m_proxy.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (m_proxy != null) {
            m_proxy.setBounds(bounds);
        }
    }

    @Override
    public boolean setState(int[] state) {
        if (m_proxy != null) {
            // The result tells the caller whether the proxy's appearance changed and needs an
            // invalidate.
            return m_proxy.setState(state);
        } else {
            return false;
        }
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
        return m_animatable != null ? m_animatable.isRunning() : false;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        Callback callback = getCallback();
        if (callback != null) {
            // Passes this wrapper rather than the proxy, since the host view checks the drawable
            // it receives against the ones it holds.
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        Callback callback = getCallback();
        if (callback != null) {
            // Same re-targeting for scheduled frames, keeping the proxy's runnable and time
            // unchanged.
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }
}
