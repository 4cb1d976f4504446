package com.valdelor.app.rx;

import com.valdelor.bungienet.platform.FragmentModel;

public abstract class RxFragmentModel implements FragmentModel {

    // Track when this model has loaded for the first time
    private boolean m_hasLoaded;

    // Track when this model has changed and the view should update
    private boolean m_dirty;

    /**
     * Both flags start false; the model only changes them through these final methods.
     */
    public final boolean hasLoaded() {
        return m_hasLoaded;
    }

    public final void setHasLoaded(boolean hasLoaded) {
        m_hasLoaded = hasLoaded;
    }

    public final void markDirty() {
        m_dirty = true;
    }

    public final void markClean() {
        m_dirty = false;
    }

    public final boolean isDirty() {
        return m_dirty;
    }
}
