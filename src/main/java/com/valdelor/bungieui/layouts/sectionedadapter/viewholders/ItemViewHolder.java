package com.valdelor.bungieui.layouts.sectionedadapter.viewholders;

import android.view.View;

/**
 * A per-item view cache. An AdapterItem creates it, and HeterogeneousViewHolder stores it on the
 * root view's tag.
 */
public abstract class ItemViewHolder {
    /**
     * Creates a ViewHolder for the given view
     *
     * @param rootView The view that all views should use as their parent
     */
    public ItemViewHolder(View rootView) {
        m_rootView = rootView;
    }

    public View m_rootView;
}
