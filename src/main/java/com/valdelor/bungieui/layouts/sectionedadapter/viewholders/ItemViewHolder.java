package com.valdelor.bungieui.layouts.sectionedadapter.viewholders;

import android.view.View;

import butterknife.ButterKnife;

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
        // the subclass's generated view binding, when it has one (as the older version's holders bind theirs)
        ButterKnife.bind(this, rootView);
    }

    public View m_rootView;
}
