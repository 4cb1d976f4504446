package com.valdelor.bungieui.layouts.sectionedadapter;

/**
 * Listener interface for clicks on items in a {@link BaseSectionedAdapter}.
 */
public interface AdapterItemClickListener {
    /**
     * The view arrives as Object, so listeners cast it to the type they expect.
     */
    void onItemClicked(Object view, int index);

    boolean onItemLongClicked(Object view, int index);
}
