/*
 * Wraps one data value as a section header whose clicks and long clicks go to a single Listener.
 * The Listener receives only the data, not the clicked view. The header counts as enabled only
 * while that Listener is set.
 */
package com.valdelor.bungieui.layouts.sectionedadapter.items;

import android.view.View;

import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

import java.util.Objects;

public abstract class AdapterSectionItem<D, H extends ItemViewHolder> extends AdapterItem<D, H> {

    //
    // PUBLIC INTERFACE
    //

    public interface Listener<LD> {
        void onListViewSectionClick(LD data);
        boolean onListViewSectionLongClick(LD data);
    }


    //
    // PROTECTED MEMBERS
    //

    protected final D m_data;
    protected Listener<D> m_listener;


    //
    // PUBLIC INTERFACE
    //

    public AdapterSectionItem(D data) {
        m_data = data;
    }

    public void setOnClickListener(Listener<D> listener) {
        m_listener = listener;
    }

    public boolean isEnabled() {
        return m_listener != null;
    }

    public D getData() {
        return m_data;
    }

    @Override
    public void onClick(View view) {
        // With no Listener set, the click is ignored.
        if (m_listener != null) {
            m_listener.onListViewSectionClick(m_data);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (m_listener != null) {
            return m_listener.onListViewSectionLongClick(m_data);
        } else {
            return super.onLongClick(view);
        }
    }

    @Override
    public int hashCode() {
        // Uses the same scheme as child items: the data plus the runtime class.
        return Objects.hash(m_data, getClass());
    }

    @Override
    public float colSpan() {
        // Headers use a fixed span of one, unlike child items, which return 0 to fit the column
        // count.
        return 1;
    }
}
