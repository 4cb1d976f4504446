/*
 * Section view holder typed on String that passes null to its IViewHolder superclass constructor.
 */
package com.valdelor.bungieui.layouts.sectionedadapter.viewholders;

public class DefaultSectionViewHolder extends IViewHolder<String> {
    protected DefaultSectionViewHolder() {
        super(null);
    }
}
