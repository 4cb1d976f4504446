/*
 * Binds the group-creation fragment's pager view. inject looks up the create_pager id in the
 * source through the finder and stores it in m_viewPager, and reset sets that field back to null.
 */
package com.valdelor.bungiemobile.experiences.groups.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.DisableableViewPager;

public class GroupCreateFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.groups.fragments.GroupCreateFragment target, Object source) {
        View view;
        view = finder.findById(source, R.id.create_pager);
        // A missing view throws at once instead of leaving the field null for later code to trip
        // over.
        if (view == null) {
            throw new IllegalStateException("Required view with id '2131362094' for field 'm_viewPager' was not found. If this view is optional add '@Optional' annotation.");
        }
        target.m_viewPager = (DisableableViewPager) view;
    }

    public static void reset(com.valdelor.bungiemobile.experiences.groups.fragments.GroupCreateFragment target) {
        target.m_viewPager = null;
    }
}
