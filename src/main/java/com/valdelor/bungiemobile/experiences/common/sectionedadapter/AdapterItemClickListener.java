package com.valdelor.bungiemobile.experiences.common.sectionedadapter;

/** Listener for clicks on adapter items */
public interface AdapterItemClickListener {
    /** Called whenever an item in the adapter is clicked. */
    void onItemClicked(Object data, int position);
    /** Called whenever an item in the adapter is long clicked. */
    boolean onItemLongClicked(Object data, int position);
}
