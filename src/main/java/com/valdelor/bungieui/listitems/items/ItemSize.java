package com.valdelor.bungieui.listitems.items;

/**
 * Sized descriptions for icons
 */
public enum ItemSize {
    /**
     * Each value maps to its own layout in UiDetailedIconItem.getLayoutId. A new value needs a
     * case there, or that method throws.
     */
    Small,
    Medium,
    Large,
}
