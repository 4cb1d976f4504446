/*
 * Wraps one data value as a child row in the sectioned list and sends the row's clicks and long
 * clicks to optional listeners that receive that data and the clicked view. When a listener is not
 * set, the click falls through to AdapterItem's defaults, which do nothing and do not consume a
 * long click.
 */
package com.valdelor.bungieui.layouts.sectionedadapter.items;

import android.view.View;

import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

import java.util.Objects;

public abstract class AdapterChildItem<D, H extends ItemViewHolder> extends AdapterItem<D, H> {

    //
    // PUBLIC INTERFACE
    //

    public interface OnClickListener<LD> {
        void onListViewItemClick(LD data, View view);
    }

    public interface OnLongClickListener<LD> {
        boolean onListViewItemLongClick(LD data, View view);
    }


    //
    // PROTECTED MEMBERS
    //

    protected final D m_data;

    //
    // PRIVATE MEMBERS
    //

    private OnClickListener<D> m_clickListener;
    private OnLongClickListener<D> m_longClickListener;


    //
    // PUBLIC INTERFACE
    //

    public AdapterChildItem(D data) {
        m_data = data;
    }

    /**
     * True when at least one of the two listeners is set, so clearing both makes the item report
     * itself disabled.
     */
    public boolean isEnabled() {
        return (
            (m_clickListener != null) ||
                (m_longClickListener != null)
        );
    }

    public D getData() {
        return m_data;
    }

    @Override
    public int hashCode() {
        // Mixes in the runtime class, so two different subclasses wrapping equal data get
        // different hashes.
        return Objects.hash(m_data, getClass());
    }

    @Override
    public void onClick(View view) {
        if (m_clickListener != null) {
            m_clickListener.onListViewItemClick(m_data, view);
        } else {
            super.onClick(view);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // The listener's return value decides whether the long click is consumed; without a
        // listener the base returns false.
        if (m_longClickListener != null) {
            return m_longClickListener.onListViewItemLongClick(m_data, view);
        }
        return super.onLongClick(view);
    }

    public OnClickListener<D> getOnClickListener() {
        return m_clickListener;
    }

    public void setOnClickListener(OnClickListener<D> clickListener) {
        m_clickListener = clickListener;
    }

    public OnLongClickListener<D> getOnLongClickListener() {
        return m_longClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener<D> longClickListener) {
        m_longClickListener = longClickListener;
    }

    // Child items don't have a preferred width
    @Override
    public float colSpan() {
        // Zero means the item adapts to the column count of the layout that displays it.
        return 0f;
    }
}
