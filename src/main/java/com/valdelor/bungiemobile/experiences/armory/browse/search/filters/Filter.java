/*
 * Extends FilterGroup with an abstract createView step, in which each subclass builds its own view
 * inside a parent and wires up a selection listener.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.search.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public abstract class Filter extends  FilterGroup {

    public Filter(int title, boolean exclusive, FilterGroup[] filters) {
        super(title, exclusive, filters);
    }

    /**
     * Returns the newest child, which is the view an attach-to-parent inflate has just appended.
     */
    protected static View getLastView(ViewGroup viewGroup) {
        return viewGroup.getChildAt(viewGroup.getChildCount() - 1);
    }

    public abstract void createView(ViewGroup parent, LayoutInflater inflater, AdapterView.OnItemSelectedListener listener);
}
