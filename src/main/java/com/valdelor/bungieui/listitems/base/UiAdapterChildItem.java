package com.valdelor.bungieui.listitems.base;

import android.view.View;

import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

import java.util.Arrays;
import java.util.Objects;

/**
 * A list row built from a view model: the model holds the row's data and the slot types it shows.
 */
public abstract class UiAdapterChildItem<VM extends UiAdapterChildItem.UiViewModel, VH extends ItemViewHolder> extends AdapterChildItem<VM, VH> {

    /**
     * The data behind a row and the classes of the slots (coins) the row shows.
     */
    public interface UiViewModel {
        Object getData();

        Class[] getSlotTypes();
    }

    /**
     * Told of a click on the row, with the view model's data.
     */
    public interface UiClickListener<D> {
        void onItemClick(D data, View view);
    }

    /**
     * Told of a long press on the row, with the view model's data; returns whether it was handled.
     */
    public interface UiLongClickListener<D> {
        boolean onItemLongClick(D data);
    }

    private UiClickListener m_itemClickListener;
    private UiLongClickListener m_itemLongClickListener;

    public UiAdapterChildItem(VM viewModel) {
        super(viewModel);
    }

    public UiClickListener getItemClickListener() {
        return m_itemClickListener;
    }

    public void setItemClickListener(UiClickListener listener) {
        m_itemClickListener = listener;
    }

    public void setItemLongClickListener(UiLongClickListener listener) {
        m_itemLongClickListener = listener;
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled() || m_itemClickListener != null || m_itemLongClickListener != null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        if (m_itemClickListener != null) {
            m_itemClickListener.onItemClick(m_data != null ? m_data.getData() : null, view);
        } else {
            super.onClick(view);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onLongClick(View view) {
        if (m_itemLongClickListener != null) {
            return m_itemLongClickListener.onItemLongClick(m_data != null ? m_data.getData() : null);
        }
        return super.onLongClick(view);
    }

    /**
     * The hash that picks the row's view type: rows of one class showing the same slot types can
     * share view holders (a holder inflates its slots once). Subclasses add what else changes the
     * layout, such as size.
     */
    protected int calculateHashCode(VM viewModel) {
        return Objects.hash(getClass(), viewModel != null ? Arrays.hashCode(viewModel.getSlotTypes()) : 0);
    }

    public int getItemHash() {
        return calculateHashCode(m_data);
    }
}
