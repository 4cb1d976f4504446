/*
 * Base for loadable sectioned adapters whose sections hold S objects and whose children hold C
 * objects. Every section gets one view type and every child another. Each row is bound by fetching
 * the object at its index and passing it, with this adapter, to the view holder's bindView.
 */
package com.valdelor.bungiemobile.experiences.common.sectionedadapter;

import android.content.Context;
import android.os.Bundle;

import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.IViewHolder;

public abstract class LoadableSectionedAdapter<S, C> extends BaseLoadableSectionedAdapter<S, C> {

    public LoadableSectionedAdapter(Context context, Bundle savedInstanceState) {
        super(context, savedInstanceState);
    }

    /**
     * Fixed view-type values. A subclass that needs more row kinds overrides the two view-type
     * methods below.
     */
    protected static final int VIEW_TYPE_SECTION = 3;
    protected static final int VIEW_TYPE_CHILD = 4;

    @Override
    public int getSectionViewType(int section) {
        return VIEW_TYPE_SECTION;
    }

    @Override
    public int getLoadableChildViewType(int section, int position) {
        return VIEW_TYPE_CHILD;
    }

    @Override
    public void onBindLoadableSectionViewHolder(IViewHolder viewHolder, int sectionIndex) {
        // Bind the section object to the given view holder
        S item = getSectionObject(sectionIndex);
        viewHolder.bindView(item, this);
    }

    @Override
    public void onBindLoadableChildViewHolder(IViewHolder viewHolder, int sectionIndex, int childIndex) {
        // Bind the child object to the given view holder
        C item = getChildObject(sectionIndex, childIndex);
        viewHolder.bindView(item, this);
    }


}
