/*
 * Controls a toolbar's background opacity and pushes registered content views down below the
 * toolbar. Each valid toolbar layout records its height, which becomes the top margin of every
 * registered view. Scroll events from a RecyclerView or ObservableWebView add up to a scroll
 * offset. In Scroll mode, that offset fades the dark background from clear to opaque. The color
 * mode and the ids of registered views can be saved to a Bundle and restored in the constructor,
 * which resolves the ids against a root view.
 */
package com.valdelor.bungiemobile.experiences.common.base.misc;

import com.valdelor.bungiemobile.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.common.views.ObservableWebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ActionbarHandler extends RecyclerView.OnScrollListener implements View.OnLayoutChangeListener, ObservableWebView.OnScrollListener {

    /**
     * Scroll derives the alpha from the scroll offset; Transparent, Translucent and Opaque map to
     * fixed alphas of 0, 192 and 255.
     */
    public enum ColorMode {
        Scroll,
        Transparent,
        Translucent,
        Opaque
    }

    /**
     * Bundle keys are prefixed with the class name so they don't collide with the host's own saved
     * keys.
     */
    private static final String SAVE_ACTIONBAR_COLOR_MODE = ActionbarHandler.class.getName() + ".ACTIONBAR_COLOR_MODE"; //$NON-NLS-1$
    private static final String SAVE_LISTENER_IDS = ActionbarHandler.class.getName() + ".LISTENER_IDS"; //$NON-NLS-1$

    private final Toolbar m_actionBar;
    private final int m_actionBarSize;
    /**
     * A single drawable is reused; each color change edits its alpha in place and then reassigns
     * it to the toolbar.
     */
    private final ColorDrawable m_background;

    /**
     * Vertical scroll in pixels summed since the last setScrollingContentView call; it is not
     * saved, so it restarts at 0 after recreation.
     */
    private int m_currentScroll;
    private ColorMode m_colorMode;

    /**
     * The ids are kept beside the views so that registrations can survive save and restore. The
     * views are held weakly, and cleared references are pruned whenever the list is walked.
     */
    private HashSet<Integer> m_layoutChangeListenerIds = new HashSet<Integer>();
    private List<WeakReference<View>> m_layoutChangeListener = new ArrayList<>();
    /**
     * -1 until the toolbar reports its first positive height.
     */
    private int m_currentHeight = -1;

    public ActionbarHandler(Toolbar bar, View root, Bundle savedInstanceState, Context context) {

        m_actionBar = bar;
        m_actionBar.addOnLayoutChangeListener(this);

        m_background = new ColorDrawable(context.getResources().getColor(R.color.common_dark_background));
        // Starts fully clear, but the setColorMode call below raises it to 255 before the
        // constructor returns.
        m_background.setAlpha(0);

        int[] attrs = new int[] { android.R.attr.actionBarSize };
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
        // Reads the theme's action bar height in pixels; it is used as the unit of the scroll
        // fade.
        m_actionBarSize = (int)ta.getDimension(0, 0);
        ta.recycle();

        // Opaque is the default and is replaced only if a saved mode exists.
        setColorMode(ColorMode.Opaque);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SAVE_ACTIONBAR_COLOR_MODE)) {
                setColorMode((ColorMode)savedInstanceState.getSerializable(SAVE_ACTIONBAR_COLOR_MODE));
            }
            if (savedInstanceState.containsKey(SAVE_LISTENER_IDS)) {
                // Replaces the id set with the saved one. Ids with no matching view under root
                // stay in the set but get no weak reference.
                m_layoutChangeListenerIds = (HashSet<Integer>) savedInstanceState.getSerializable(SAVE_LISTENER_IDS);

                for (Integer id : m_layoutChangeListenerIds) {
                    View view = root.findViewById(id);

                    if (view != null) {
                        m_layoutChangeListener.add(new WeakReference<>(view));
                    }
                }

                // Applies the currently known height to the views just restored.
                updateListeners();
            }
        }
    }

    public void addContentView(View view) {
        m_layoutChangeListener.add(new WeakReference<>(view));
        // The id set ignores a repeated id, but the list still gains another reference for the
        // same view.
        m_layoutChangeListenerIds.add(view.getId());

        // The new view gets the current toolbar height at once instead of waiting for the next
        // layout change.
        updateListener(view, m_currentHeight);
    }

    public void removeContentView(View view) {
        int id = view.getId();
        // The margin is reset to 0 before the view is forgotten, so the view doesn't keep a gap
        // for a toolbar it no longer follows.
        updateListener(view, 0);

        {
            // Removes the single entry for this id.
            Iterator<Integer> i = m_layoutChangeListenerIds.iterator();
            while (i.hasNext()) {
                Integer entry = i.next();
                if (entry.intValue() == id) {
                    i.remove();
                    break;
                }
            }
        }

        {
            // Drops the first live reference whose view has this id, and prunes any cleared
            // references met before it. Later duplicates with the same id stay.
            Iterator<WeakReference<View>> i = m_layoutChangeListener.iterator();
            while (i.hasNext()) {
                WeakReference<View> reference = i.next();
                View listener = reference.get();

                if (listener == null) {
                    i.remove();
                }
                else if (listener.getId() == id) {
                    i.remove();
                    break;
                }
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The height comes from the toolbar's new bounds. A non-positive height means the toolbar
        // isn't laid out yet and is ignored. Registered views are updated only on a real change;
        // for example, a height going from -1 to 168 gives each view a top margin of 168.
        int height = bottom - top;
        if (height <= 0) {
            // we have an invalid height try again later
        }
        else if (height != m_currentHeight) {
            m_currentHeight = height;
            updateListeners();
        }
    }

    private void updateListeners() {
        Iterator<WeakReference<View>> i = m_layoutChangeListener.iterator();
        while (i.hasNext()) {
            WeakReference<View> reference = i.next();
            View listener = reference.get();

            if (listener != null) {
                updateListener(listener, m_currentHeight);
            }
            else {
                i.remove();
            }
        }
    }

    /**
     * Only views whose layout params support margins are moved; any other view is left untouched.
     * setLayoutParams is what makes the new margin take effect.
     */
    private void updateListener(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)params;
            marginParams.topMargin = height;
            view.setLayoutParams(marginParams);
        }
    }

    /**
     * Stores the mode and the id set under the keys that the constructor reads back.
     */
    public void save(Bundle outState) {
        outState.putSerializable(SAVE_ACTIONBAR_COLOR_MODE, m_colorMode);
        outState.putSerializable(SAVE_LISTENER_IDS, m_layoutChangeListenerIds);
    }

    public ColorMode getColorMode() {
        return m_colorMode;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        handleScroll(dy);
    }

    @Override
    public void onScrolled(ObservableWebView webView, int deltaX, int deltaY) {
        handleScroll(deltaY);
    }

    /**
     * The offset keeps adding up in every mode, so a later switch to Scroll fades from the full
     * distance already scrolled.
     */
    private void handleScroll(int y) {
        m_currentScroll += y;
        if (m_colorMode == ColorMode.Scroll) {
            setFadeColor();
        }
    }

    /**
     * Resetting the offset before switching to Scroll makes the toolbar start fully clear.
     * setOnScrollListener replaces any scroll listener the RecyclerView already had.
     */
    public void setScrollingContentView(RecyclerView contentView) {
        m_currentScroll = 0;
        setColorMode(ColorMode.Scroll);
        contentView.setOnScrollListener(this);
    }

    public void setScrollingContentView(ObservableWebView contentView) {
        m_currentScroll = 0;
        setColorMode(ColorMode.Scroll);
        contentView.setOnScrollListener(this);
    }

    /**
     * The mode is stored before the alpha is applied, so save and getColorMode report it even for
     * Scroll.
     */
    public void setColorMode(ColorMode mode) {
        m_colorMode = mode;
        if (m_colorMode == ColorMode.Opaque) {
            setColor(255);
        }
        else if (m_colorMode == ColorMode.Translucent) {
            setColor(192);
        }
        else if (m_colorMode == ColorMode.Transparent) {
            setColor(0);
        }
        else {
            setFadeColor();
        }
    }

    private void setFadeColor() {
        // The background reaches full alpha after two toolbar heights of scroll. For example, with
        // a height of 168: scroll 168 gives 255 × 0.5 = 127, and scroll 336 or more gives 255. A
        // negative total clamps to 0.
        int alpha = (int)(255.0F * (m_currentScroll * .5f / m_actionBarSize));
        if (alpha > 255) {
            alpha = 255;
        }
        else if (alpha < 0) {
            alpha = 0;
        }
        setColor(alpha);
    }

    private void setColor(int alpha) {
        m_background.setAlpha(alpha);
        // The drawable is reassigned on every change so the toolbar repaints with the new alpha.
        m_actionBar.setBackgroundDrawable(m_background);
    }
}
