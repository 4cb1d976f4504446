/*
 * Binds the title field of a GroupSectionHeaderViewHolder to the R.id.GROUP_about_header_title
 * view found in source through the ButterKnife finder, and clears that field again in reset.
 */
package com.valdelor.bungiemobile.experiences.group.about.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class GroupSectionHeaderViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.group.about.viewholders.GroupSectionHeaderViewHolder target, Object source) {
        View view;
        // findRequiredView fails with a message naming field 'm_titleView' when source has no view
        // with this id, so a completed inject leaves target with a title view set.
        view = finder.findRequiredView(source, R.id.GROUP_about_header_title, "field 'm_titleView'");
        target.m_titleView = (TextView) view;
    }

    /**
     * Dropping the reference lets the holder release the header view it was bound to.
     */
    public static void reset(com.valdelor.bungiemobile.experiences.group.about.viewholders.GroupSectionHeaderViewHolder target) {
        target.m_titleView = null;
    }
}
