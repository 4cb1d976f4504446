/*
 * Base for clickable child rows in a sectioned list. It keeps the row's data, always reports
 * itself as enabled, and passes that data to an optional listener when clicked. Subclasses supply
 * the view, the holder and the binding.
 */
package com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ListViewChildItem<D, H extends ListViewItem.ViewHolder> implements ListViewItem<D, H> {
    private static final String TAG = ListViewChildItem.class.getSimpleName();

    protected final @NotNull D              m_data;
    private     @Nullable Listener<D>       m_listener;

    public ListViewChildItem(@NotNull D data) {
        m_data = data;
    }

    @Override
    public boolean isEnabled() {
        return true;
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
        // With no listener set, a click does nothing, so callers may click before
        // setOnClickListener has been called.
        if (m_listener != null)
            m_listener.onListViewItemClick(m_data);
    }

    /**
     * Replaces any earlier listener; passing null turns click handling off.
     */
    public void setOnClickListener(Listener<D> listener) {
        m_listener = listener;
    }

    // Listener
    public interface Listener<LD> {
        void onListViewItemClick(LD data);
    }
}
