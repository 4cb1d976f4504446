package com.valdelor.bungieui.listitems.base;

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

    public UiAdapterChildItem(VM viewModel) {
        super(viewModel);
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
