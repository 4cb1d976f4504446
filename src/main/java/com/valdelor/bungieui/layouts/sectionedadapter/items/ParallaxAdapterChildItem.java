/*
 * Adds no behaviour of its own; the constructor only passes the data up to AdapterChildItem.
 */
package com.valdelor.bungieui.layouts.sectionedadapter.items;

import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

public abstract class ParallaxAdapterChildItem<D, H extends ItemViewHolder> extends AdapterChildItem<D, H> {
    //
    // PUBLIC INTERFACE
    //
    public ParallaxAdapterChildItem(D data) {
        super(data);
    }
}
