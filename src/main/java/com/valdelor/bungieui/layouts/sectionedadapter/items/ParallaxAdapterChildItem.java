package com.valdelor.bungieui.layouts.sectionedadapter.items;

/**
 * Adds no behaviour to AdapterChildItem beyond its own type.
 */
public abstract class ParallaxAdapterChildItem extends AdapterChildItem {
    //
    // PUBLIC INTERFACE
    //
    public ParallaxAdapterChildItem(Object data) {
        super(data);
    }
}
