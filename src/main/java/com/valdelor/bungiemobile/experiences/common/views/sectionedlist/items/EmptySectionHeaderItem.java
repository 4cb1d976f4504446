/*
 * A section header with no data that draws nothing: it returns a bare View and has no holder or
 * binding work, so it only takes up a header slot.
 */
package com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class EmptySectionHeaderItem extends ListViewSectionItem<Object, ListViewItem.ViewHolder> {

    public EmptySectionHeaderItem() {
        super(null);
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        // A plain View made from the inflater's context; no layout is inflated and parent is not
        // used.
        return new View(inflater.getContext());
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return null;
    }

    @Override
    public void populateView(View view, ViewHolder viewHolder) {

    }
}
