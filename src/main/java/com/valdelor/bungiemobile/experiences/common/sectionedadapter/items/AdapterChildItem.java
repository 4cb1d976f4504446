/*
 * Wraps one data value as a child row and sends the row's clicks and long clicks to an optional
 * Listener, falling back to the AdapterItem handlers when none is set. HeterogeneousAdapter reads
 * isEnabled and colSpan when it enables and lays out children.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter.items;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

/**
 * The base class for an item that can be the child of an adapter.
 */
public abstract class AdapterChildItem<D, H extends ItemViewHolder> extends AdapterItem<D, H> {
    @SuppressWarnings("unused")
    private static final String TAG = AdapterChildItem.class.getSimpleName();

    protected final D m_data;

    public AdapterChildItem(D data) {
        m_data = data;
    }

    /**
     * Children are enabled whether or not a listener is set, unlike sections.
     */
    public boolean isEnabled() {
        return true;
    }

    public D getData() {
        return m_data;
    }

    /**
     * Zero makes HeterogeneousAdapter's span lookup give one column: with 4 spans, 0 yields 1,
     * while an override of 0.5 would give ceil(4 × 0.5) = 2.
     */
    @Override
    public float colSpan() {
        return 0;
    }

    //region Interactions
    private Listener<D> m_listener;

    @Override
    public void onClick(View view) {
        if (m_listener != null) {
            m_listener.onListViewItemClick(m_data);
        }
        else {
            super.onClick(view);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (m_listener != null) {
            return m_listener.onListViewItemLongClick(m_data);
        }
        else {
            return super.onLongClick(view);
        }
    }

    /**
     * Set a listener to click and long click events on this item's "view"
     */
    public void setOnClickListener(Listener<D> listener) {
        // Passing null brings back the AdapterItem click handlers.
        m_listener = listener;
    }


    public Listener<D> getOnClickListener() {
        return m_listener;
    }

    public interface Listener<LD> {
        void onListViewItemClick(LD data);
        boolean onListViewItemLongClick(LD data);
    }

    //endregion
}
