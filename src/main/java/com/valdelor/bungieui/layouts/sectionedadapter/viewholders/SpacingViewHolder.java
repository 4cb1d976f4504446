package com.valdelor.bungieui.layouts.sectionedadapter.viewholders;

import android.view.View;

/**
 *
 * A ViewHolder for just empty spacing
 *
 */
public class SpacingViewHolder extends IViewHolder {

    /**
     * Construct a SpacingViewHolder
     *
     * @param rootView the root view of the layout this class will hold on to
     */
    public SpacingViewHolder(View rootView) {
        // No child views are looked up, and bound data is ignored. Clicks still reach the
        // AdapterItemClickListener.
        super(rootView);
    }


    /**
     * Bind the data object.
     * @param data The object to use to bind to the view
     */
    @Override
    public void onBindView(Object data) {
        // empty!
    }
}
