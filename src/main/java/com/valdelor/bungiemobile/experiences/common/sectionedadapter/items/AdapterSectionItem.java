/*
 * Wraps one data value as a section header and sends its clicks and long clicks to an optional
 * Listener, which also decides whether the header is enabled. A colSpan of 1 makes it fill the
 * whole grid row.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter.items;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;

/**
 * The base class for an item that can be the Section of an adapter.
 */
public abstract class AdapterSectionItem<D, H extends ItemViewHolder> extends AdapterItem<D,H> {
    protected final D m_data;
    protected Listener<D> m_listener;

    public AdapterSectionItem(D data) {
        m_data = data;
    }

    public void setOnClickListener(Listener<D> listener) {
        m_listener = listener;
    }

    /**
     * HeterogeneousAdapter.isSectionHeaderEnabled returns this, so a header with no listener is
     * disabled.
     */
    public boolean isEnabled() {
        return m_listener != null;
    }

    public D getData() {
        return m_data;
    }

    /**
     * With no listener a click does nothing; unlike onLongClick, it has no AdapterItem fallback.
     */
    @Override
    public void onClick(View view) {
        if (m_listener != null) {
            m_listener.onListViewSectionClick(m_data);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (m_listener != null) {
            return m_listener.onListViewSectionLongClick(m_data);
        }
        else {
            return super.onLongClick(view);
        }
    }

    @Override
    public float colSpan() {
        return 1;
    }

    public interface Listener<LD> {
        void onListViewSectionClick(LD data);
        boolean onListViewSectionLongClick(LD data);
    }
}
