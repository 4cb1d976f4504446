/*
 * Shows images fetched by URL through an ImageRequester, with an optional fade and load callbacks.
 * loadImage rewrites the URL and reports success at once when the same cacheable URL is already
 * shown. Otherwise it cancels any pending transaction and starts a new one, passing itself as the
 * listener for the outcome. The listener methods clear m_transaction, failure also clears
 * m_lastUrl, and detaching cancels pending work. setImageDrawable wraps new drawables in a fade
 * and tells RecyclingDrawables whether they are shown.
 */
package com.valdelor.bungiemobile.imageloader.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.ImageLoadListener;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.Transaction;
import com.valdelor.bungiemobile.imageloader.cache.recycling.RecyclingDrawable;
import com.valdelor.bungiemobile.imageloader.displayers.Displayer;
import com.valdelor.bungiemobile.imageloader.displayers.GifOrBitmapDisplayer;
import com.valdelor.bungiemobile.imageloader.receivers.DrawableReceiver;
import com.valdelor.bungiemobile.imageloader.receivers.LoaderImageViewReceiver;
import com.valdelor.bungiemobile.imageloader.transformers.Transform;
import com.valdelor.bungiemobile.imageloader.transformers.gif.GifOrBitmapTransform;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;

import java.lang.ref.WeakReference;

public class LoaderImageView extends ImageView implements ImageLoadListener {
    private static final int DEFAULT_FADE_DURATION = 250;

    private static final String TAG = LoaderImageView.class.getSimpleName();

    public LoaderImageView(final Context context) {
        this(context, null);
    }

    public LoaderImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoaderImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(attrs);
    }

    public String getLastUrl() {
        return m_lastUrl;
    }

    /**
     * Walks LayerDrawable layers recursively, which also reaches the layers of a
     * TransitionDrawable built for a fade, and flags each RecyclingDrawable found; other drawables
     * and null are ignored.
     */
    private static void notifyDrawable(final Drawable drawable,
                                       final boolean isDisplayed) {
        if (drawable instanceof RecyclingDrawable) {
            // The drawable is wrapped around a bitmap so handle it directly
            ((RecyclingDrawable) drawable).setIsDisplayed(isDisplayed);
        } else if (drawable instanceof LayerDrawable) {
            // The drawable is a LayerDrawable which can have multiple layers
            final LayerDrawable layerDrawable = (LayerDrawable) drawable;

            final int z = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < z; ++i) {
                notifyDrawable(layerDrawable.getDrawable(i), isDisplayed);
            }
        }
    }

    /**
     * With null attrs the field initializers stay in effect; the TypedArray is recycled in finally
     * even if reading a value throws.
     */
    private void parseAttributes(final AttributeSet attrs) {
        TypedArray types = null;
        if (null != attrs) {
            try {
                // Defaults are fade on, 250 ms, and clear on load.
                types = getContext().obtainStyledAttributes(attrs, R.styleable.LoaderImageView);
                m_fadeIn = types.getBoolean(R.styleable.LoaderImageView_fadeIn, true);
                m_fadeDuration = types.getInteger(R.styleable.LoaderImageView_fadeDuration, DEFAULT_FADE_DURATION);
                m_clearOnLoad = types.getBoolean(R.styleable.LoaderImageView_clearOnLoad, true);
            } finally {
                if (null != types) {
                    types.recycle();
                }
            }
        }
    }

    /**
     * Held weakly, so the view does not keep the listener alive; callbacks are skipped once it is
     * collected.
     */
    public void setImageLoadListener(final ImageViewLoadListener listener) {
        m_listener = new WeakReference<>(listener);
    }

    public void setFadeIn(final boolean fadeIn) {
        m_fadeIn = fadeIn;
    }

    public void setFadeDuration(final int duration) {
        m_fadeDuration = duration;
    }

    public void setClearOnLoad(final boolean clearOnLoad) {
        m_clearOnLoad = clearOnLoad;
    }

    public void loadImage(final ImageRequester requester,
                          final String url) {
        // Passes the view's measured size as the transform's limits, which are 0 if the view has
        // not been measured yet.
        loadImage(requester, url, new GifOrBitmapTransform(getMeasuredWidth(), getMeasuredHeight()), m_displayer);
    }

    public synchronized void loadImage(final ImageRequester requester,
                                       final String url,
                                       final Transform transform,
                                       final Displayer displayer) {
        // A null or empty URL clears the view and cancels any pending load; a null requester with
        // a real URL does nothing.
        if (!TextUtils.isEmpty(url)) {
            if (null != requester) {
                final String finalUrl = TorrinoNetSettings.getFinalUrl(url, true, getContext());
                // The shortcut needs all three conditions: a displayer that allows it, the same
                // rewritten URL as last time, and a drawable still shown. It then reports success
                // without a new transaction.
                if (displayer.urlCacheable() && (finalUrl.equals(m_lastUrl)) && (null != getDrawable())) {
                    // Do not reset if the URL is the same
                    imageLoadSuccessful();
                } else {
                    m_lastUrl = finalUrl;
                    // m_requester is used on the next line, so prepareForLoad must run first to
                    // set it.
                    prepareForLoad(requester);
                    m_transaction = m_requester.loadImage(finalUrl, m_receiver, transform, displayer, this);
                }
            }
        } else {
            m_lastUrl = null;
            cancelPendingTransaction();
            setImageDrawable(null);
        }
    }

    /**
     * Clears the last URL so a later load of the same URL is not skipped.
     */
    @Override
    public void setImageResource(final int resId) {
        super.setImageResource(resId);
        m_lastUrl = null;
    }

    private void prepareForLoad(final ImageRequester requester) {
        // Cancels with the old requester before it is replaced, since that is the one that issued
        // the transaction.
        cancelPendingTransaction();

        if (m_clearOnLoad) {
            setImageDrawable(null);
        }

        m_requester = requester;
    }

    private void cancelPendingTransaction() {
        if (null != m_transaction) {
            m_requester.cancelTransaction(m_transaction);
            m_transaction = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelPendingTransaction();
        m_requester = null;
    }

    @Override
    public void imageLoadBegan() {
        final ImageViewLoadListener listener = m_listener.get();
        if (null != listener) {
            listener.imageLoadBegan(this);
        }
    }

    @Override
    public void imageLoadSuccessful() {
        // Clearing the transaction stops a later cancel from targeting a load that has already
        // finished.
        m_transaction = null;

        final ImageViewLoadListener listener = m_listener.get();
        if (null != listener) {
            listener.imageLoadSuccessful(this);
        }
    }

    @Override
    public void imageLoadFailed() {
        m_transaction = null;
        // Dropping the URL keeps the cache shortcut in loadImage from skipping a retry of the same
        // URL.
        m_lastUrl = null;

        final ImageViewLoadListener listener = m_listener.get();
        if (null != listener) {
            listener.imageLoadFailed(this);
        }
    }

    @Override
    public synchronized void setImageDrawable(final Drawable newDrawable) {
        // Any drawable set here aborts a load still in flight, and so does setting null.
        cancelPendingTransaction();

        final Drawable previousDrawable = getDrawable();

        final Drawable fadeDrawable = getFadeDrawable(previousDrawable, newDrawable);

        final Drawable drawable = (null != fadeDrawable) ? fadeDrawable : newDrawable;

        super.setImageDrawable(drawable);
        // The new drawable, not its fade wrapper, is marked displayed, and the one being replaced
        // is marked not displayed, so RecyclingDrawables learn when they leave the screen.
        notifyDrawable(newDrawable, true);
        notifyDrawable(previousDrawable, false);
    }

    private Drawable getFadeDrawable(final Drawable previousDrawable, final Drawable newDrawable) {
        final Drawable fadeDrawable;
        // Fades only when enabled and a drawable is being set; clearing to null is immediate.
        if (m_fadeIn && (null != newDrawable)) {
            if (null != previousDrawable && previousDrawable instanceof TransitionDrawable) {
                // Already a transition drawable, do not layer again
                fadeDrawable = null;
            } else if (null != previousDrawable) {
                fadeDrawable = new TransitionDrawable(new Drawable[] {previousDrawable, newDrawable});
            } else {
                // With nothing shown yet, the fade starts from a transparent ColorDrawable (color
                // 0).
                fadeDrawable = new TransitionDrawable(new Drawable[] {new ColorDrawable(0), newDrawable});
            }
        } else {
            fadeDrawable = null;
        }
        // The duration in milliseconds is read at this moment, so setFadeDuration affects only
        // later fades.
        if (null != fadeDrawable) {
            ((TransitionDrawable) fadeDrawable).startTransition(m_fadeDuration);
        }
        return fadeDrawable;
    }

    /**
     * Field initializers run after ImageView's constructor, so getContext is already set here;
     * this displayer serves the two-argument loadImage.
     */
    private final GifOrBitmapDisplayer m_displayer = new GifOrBitmapDisplayer(getContext());

    private final DrawableReceiver m_receiver = new LoaderImageViewReceiver(this);

    private ImageRequester m_requester;

    private Transaction m_transaction;

    private String m_lastUrl;

    private int m_fadeDuration = DEFAULT_FADE_DURATION;

    private boolean m_fadeIn = true;

    private boolean m_clearOnLoad = true;

    /**
     * Starts as an empty reference, so callbacks that arrive before setImageLoadListener find no
     * listener instead of failing on null.
     */
    private WeakReference<ImageViewLoadListener> m_listener = new WeakReference<>(null);
}
