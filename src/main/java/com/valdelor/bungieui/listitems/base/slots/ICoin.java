package com.valdelor.bungieui.listitems.base.slots;

import android.view.View;

/**
 * A slot (coin) of a list row: its data, the layout it inflates into the row's stub, and the view
 * holder that shows the data.
 */
public interface ICoin<D> {
    D getData();

    int getLayout();

    ICoinViewHolder<D> createSlotViewHolder(View view);

    void bindSlot(ICoinViewHolder<D> viewHolder);
}
