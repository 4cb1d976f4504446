package com.valdelor.bungieui.layouts.sectionedadapter.viewholders;

import android.view.View;

/**
 * A ViewHolder for a loading placeholder; it binds no data.
 */
public class LoadingViewHolder extends IViewHolder {


    /**
     * Construct a LoadingViewHolder
     *
     * @param rootView the root view of the layout this class will hold on to
     */
    public LoadingViewHolder(View rootView) {
        super(rootView);
    }

    /**
     * Nothing to bind. Clicks still reach the AdapterItemClickListener through IViewHolder.
     */
    @Override
    public void onBindView(Object data) {
    }
}
