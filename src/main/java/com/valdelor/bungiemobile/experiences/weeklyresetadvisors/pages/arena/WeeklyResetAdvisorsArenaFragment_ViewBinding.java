/*
 * Binds the fragment's list item view by id on construction and clears it on unbind.
 * findRequiredView fails if the layout has no view with that id.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.arena;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class WeeklyResetAdvisorsArenaFragment_ViewBinding<T extends WeeklyResetAdvisorsArenaFragment> implements Unbinder {
    protected T target;

    public WeeklyResetAdvisorsArenaFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.m_itemView = finder.findRequiredView(source, R.id.list_item, "field 'm_itemView'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.m_itemView = null;

        this.target = null;
    }
}
