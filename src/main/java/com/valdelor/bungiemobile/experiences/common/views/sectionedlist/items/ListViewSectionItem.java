/*
 * Base for section header rows. It keeps optional data and always reports itself disabled, unlike
 * ListViewChildItem. Clicks go to an optional header listener with the header's data.
 */
package com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ListViewSectionItem<D, H extends ListViewItem.ViewHolder> implements ListViewItem<D, H> {
    protected final D m_data;
    protected Listener m_listener;

    /**
     * Data may be null, as EmptySectionHeaderItem passes, so subclasses must allow for that when
     * binding.
     */
    public ListViewSectionItem(D data) {
        m_data = data;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public D getData() {
        return m_data;
    }

    @Override
    public abstract H createViewHolder(View view);

    @Override
    public abstract View getView(LayoutInflater inflater, ViewGroup parent);

    @Override
    public abstract void populateView(View view, H viewHolder);

    @Override
    public void onClick() {
        // With no listener set, a click does nothing; when one is set, it gets m_data, which may
        // be null.
        if (m_listener != null)
            m_listener.onListViewSectionClick(m_data);
    }

    public void setOnClickListener(Listener<D> listener) {
        m_listener = listener;
    }

    // Listener
    public interface Listener<LD> {
        void onListViewSectionClick(LD data);
    }
}
