/*
 * Keeps registered content views below the toolbar by setting their top margin to the toolbar's
 * measured height, and sets the toolbar background's opacity from a color mode or from how far the
 * user has scrolled. Each toolbar layout change records the new height and reapplies it to every
 * registered view. RecyclerView and ObservableWebView scroll callbacks add their dy to a running
 * total, which sets the alpha only in Scroll mode. The color mode and the registered view ids are
 * written to a Bundle by save. The constructor restores them by finding each saved id under the
 * default content view.
 */
package com.valdelor.bungiemobile.common.base.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelor.app.fragments.ObservableWebView;
import com.valdelor.bungiemobile.R;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Handles positioning layout elements so they are not covered by the action bar. Also
 * tracks scrolling so that the action bar background can fade.
 */
public class ActionbarHandler extends RecyclerView.OnScrollListener implements View.OnLayoutChangeListener, ObservableWebView.OnScrollListener {
    /**
     * Keys are prefixed with the class name so they stay distinct from other entries saved in the
     * same Bundle.
     */
    private static final String     SAVE_ACTIONBAR_COLOR_MODE   = ActionbarHandler.class.getName() + ".ACTIONBAR_COLOR_MODE";
    private static final String     SAVE_LISTENER_IDS           = ActionbarHandler.class.getName() + ".LISTENER_IDS";

    private final Toolbar           m_actionBar;
    private final ColorDrawable     m_background;
    private final int               m_actionBarSize;
    /**
     * Raw set of Integer view ids. Only these ids, not the views, survive a save and restore.
     * Being a set, adding the same id twice keeps one entry.
     */
    private HashSet                 m_layoutChangeListenerIds           = new HashSet<>();
    /**
     * Views are held weakly so this handler does not keep them alive; cleared references are
     * pruned in updateListeners and removeContentView.
     */
    private List                    m_layoutChangeListener              = new ArrayList<WeakReference<View>>();
    /**
     * Stays -1 until the toolbar first lays out with a positive height.
     */
    private int                     m_currentHeight                     = -1;
    private ActionbarHandler.ColorMode m_colorMode;
    private Integer                 m_backgroundColorOverride;

    // Keep a running tally of how much the user has scrolled for alpha fade
    private int                     m_currentScroll;

    /**
     * Opaque gives alpha 0xff (255), Translucent 0xC0 (192) and Transparent 0; Scroll derives the
     * alpha from the accumulated scroll distance.
     */
    public enum ColorMode {
        Scroll, Transparent, Translucent, Opaque,
    }
    /**
     * Registers itself as the toolbar's layout listener, so toolbar height changes reach
     * onLayoutChange from then on.
     */
    public ActionbarHandler(Toolbar actionBar, View defaultContentView, Bundle savedInstanceState, Context context) {
        m_actionBar = actionBar;
        actionBar.addOnLayoutChangeListener(this);
        m_background = new ColorDrawable(ContextCompat.getColor(context, R.color.common_dark_background));
        m_background.setAlpha(0);

        // Reads the theme's actionBarSize in pixels, with 0 as the fallback; setFadeColor divides
        // by this value.
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[]{ android.R.attr.actionBarSize });
        m_actionBarSize = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();

        // Applying Opaque first means the toolbar gets a background even with no saved state. A
        // restored mode then replaces it.
        setColorMode(ColorMode.Opaque);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SAVE_ACTIONBAR_COLOR_MODE)) {
                setColorMode((ColorMode)savedInstanceState.getSerializable(SAVE_ACTIONBAR_COLOR_MODE));
            }

            if (savedInstanceState.containsKey(SAVE_LISTENER_IDS)) {
                final Serializable listeners = savedInstanceState.getSerializable(SAVE_LISTENER_IDS);
                // The type check guards the cast; any other stored type leaves the fresh empty id
                // set in place.
                if ((listeners instanceof HashSet)) {
                    m_layoutChangeListenerIds = (HashSet)listeners;
                    for (Object m_layoutChangeListenerId : m_layoutChangeListenerIds) {
                        final Integer id = (Integer)m_layoutChangeListenerId;
                        // Ids are looked up only under defaultContentView. An id with no matching
                        // view is skipped but stays in the set, so it is saved again by the next
                        // save.
                        final View view = defaultContentView.findViewById(id);
                        if (view != null) {
                            m_layoutChangeListener.add(new WeakReference<>(view));
                        }
                    }
                    // Applies the current height, which is still -1 here. The real height comes
                    // with the toolbar's next layout change, and onLayoutChange then reapplies it
                    // to these views.
                    updateListeners();
                }
            }
        }
    }

    /**
     * Set a color for the background of the toolbar (the color is not affected by alpha changes)
     */
    public void setBackgroundColorOverride(int color) {
        // Passing the current mode back to setColorMode reapplies the background right away, so
        // the override shows without waiting for a scroll.
        m_backgroundColorOverride = color;
        setColorMode(m_colorMode);// update the back ground color
    }

    /**
     * Remove the background color override and use the default (alpha affected)
     */
    public void clearBackgroundColorOverride() {
        m_backgroundColorOverride = null;
        setColorMode(m_colorMode);// update the back ground color
    }

    /**
     * Add a view that shouldn't be underneath the action bar
     */
    public void addContentView(View view) {
        // The list does not check for duplicates, while the id set does.
        m_layoutChangeListener.add(new WeakReference<>(view));
        m_layoutChangeListenerIds.add(view.getId());
        // Applies the current height at once, so the view does not wait for the next toolbar
        // layout.
        updateListener(view, m_currentHeight);
    }

    /**
     * Remove a view to stop repositioning.
     */
    public void removeContentView(View view) {
        final int id = view.getId();
        // Resets the top margin to 0 before unregistering, so the view is no longer offset by the
        // toolbar height.
        updateListener(view, 0);

        // Matching is by view id, and only the first matching id is removed.
        for (final Iterator itr = m_layoutChangeListenerIds.iterator(); itr.hasNext(); ) {
            final int testId = (Integer) itr.next();
            if (testId == id) {
                itr.remove();
                break;
            }
        }

        // Cleared references met before the match are pruned along the way; the loop stops at the
        // first live view with the same id.
        for (final Iterator<WeakReference<View>> itr = m_layoutChangeListener.iterator(); itr.hasNext(); ) {
            final View testView = itr.next().get();
            if (testView == null) {
                itr.remove();
                continue;
            }

            if (testView.getId() == id) {
                itr.remove();
                break;
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // For example, top 0 and bottom 168 give a height of 168. Zero heights and unchanged
        // heights are ignored, so margins are only rewritten when the toolbar really changes size.
        final int newHeight = bottom - top;
        if (newHeight > 0 && newHeight != m_currentHeight) {
            m_currentHeight = newHeight;
            updateListeners();
        }
    }

    private void updateListeners() {
        for (final Iterator<WeakReference<View>> itr = m_layoutChangeListener.iterator(); itr.hasNext(); ) {
            final View view = itr.next().get();
            if (view != null) {
                updateListener(view, m_currentHeight);
            } else {
                itr.remove();
            }
        }
    }

    /**
     * Only views whose layout params support margins are moved; any other view is left untouched.
     * setLayoutParams is called so the changed margin is laid out.
     */
    private void updateListener(View view, int myHeight) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams marginsParams = (ViewGroup.MarginLayoutParams)params;
            marginsParams.topMargin = myHeight;
            view.setLayoutParams(marginsParams);
        }
    }

    public void save(Bundle outState) {
        outState.putSerializable(SAVE_ACTIONBAR_COLOR_MODE, m_colorMode);
        outState.putSerializable(SAVE_LISTENER_IDS, m_layoutChangeListenerIds);
    }

    public ActionbarHandler.ColorMode getColorMode() {
        return m_colorMode;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        handleScroll(dy);
    }

    @Override
    public void onScrolled(final ObservableWebView observableWebView, final int dx, final int dy) {
        handleScroll(dy);
    }

    /**
     * Scrolling is tallied in every mode, so switching to Scroll later fades from the total
     * scrolled so far. Negative dy, which means scrolling back up, reduces the total.
     */
    private void handleScroll(final int dy) {
        m_currentScroll += dy;
        if (m_colorMode == ColorMode.Scroll) {
            setFadeColor();
        }
    }

    /**
     * Each call reapplies the background, which is why the override methods route through here.
     */
    public void setColorMode(ActionbarHandler.ColorMode colorMode) {
        m_colorMode = colorMode;

        if (m_colorMode == ColorMode.Opaque) {
            setColor(0xff);
        } else if (m_colorMode == ColorMode.Translucent) {
            setColor(0xC0);
        }  else if (m_colorMode == ColorMode.Transparent) {
            setColor(0);
        } else {
            setFadeColor();
        }
    }

    private void setFadeColor() {
        // Full opacity is reached after scrolling twice the action bar height.
        final float visibilityAlphaFactor = 0.5f;

        // Maximum alpha value.
        final int maxAlpha = 0xFf;
        // alpha = scroll × 0.5 / barSize × 255, then clamped to 0 through 255. With barSize 168:
        // scroll 168 gives 127.5, truncated to 127; scroll 336 gives 255; scroll 400 gives 303,
        // clamped to 255; scroll -10 gives 0.
        final float magicAlphaFactor = (float)m_currentScroll * visibilityAlphaFactor / (float)m_actionBarSize * maxAlpha;
        int alpha = (int)magicAlphaFactor;
        if (alpha > maxAlpha) {
            alpha = maxAlpha;// Don't allow the alpha to go over the max
        } else if (alpha < 0) {
            alpha = 0;// Don't allow the alpha to wrap to negative
        }

        setColor(alpha);
    }

    /**
     * An override creates a new ColorDrawable that ignores alpha. m_background still gets the
     * alpha, so clearing the override shows the current faded state.
     */
    private void setColor(int alpha) {
        m_background.setAlpha(alpha);
        if(m_backgroundColorOverride != null) {
            m_actionBar.setBackground(new ColorDrawable(m_backgroundColorOverride));
        } else {
            m_actionBar.setBackground(m_background);
        }
    }
}
