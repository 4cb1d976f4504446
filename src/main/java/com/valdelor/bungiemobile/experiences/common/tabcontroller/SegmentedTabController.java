/*
 * Shows one page at a time in a container view and switches pages when a segmented control reports
 * a new selection. The constructor first gives the adapter the fragment manager and container id.
 * It then registers itself as the control's listener and sizes and titles the segments from the
 * adapter. Each selection runs a single faded fragment transaction. That transaction detaches the
 * old page and either reattaches the new page, found by a tag built from the container id, or adds
 * it fresh.
 */
package com.valdelor.bungiemobile.experiences.common.tabcontroller;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.valdelor.bungiemobile.experiences.common.views.SegmentedControlView;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

public class SegmentedTabController implements SegmentedControlView.Listener {
    private final FragmentManager m_fragmentManager;
    private final DynamicFragmentPagerAdapter m_adapter;
    private final ViewGroup m_container;
    private final SegmentedControlView m_segmentedControlView;

    public SegmentedTabController(SegmentedControlView segmentedControlView,
                                  FragmentManager fragmentManager,
                                  ViewGroup container,
                                  DynamicFragmentPagerAdapter adapter,
                                  boolean firstRun) {
        m_segmentedControlView = segmentedControlView;
        m_fragmentManager = fragmentManager;
        m_adapter = adapter;
        m_container = container;
        // This runs before any selection, so the adapter has the fragment manager and container id
        // before onSegmentIndexSelected asks it for pages or tags.
        m_adapter.reacquireFragments(fragmentManager, container.getId());

        segmentedControlView.setListener(this);
        segmentedControlView.setNumSegments(adapter.getCount());
        for (int ii = 0; ii < adapter.getCount(); ++ii){
            CharSequence title = adapter.getPageTitle(ii);
            segmentedControlView.setButtonTitle(ii, title);
        }

        if (firstRun) {
            // An old index of -1 skips the detach step, so a first run simply shows page 0;
            // otherwise nothing is shown from here.
            onSegmentIndexSelected(-1, 0);
        }
    }

    @Override
    public void onSegmentIndexSelected(int oldIndex, int newIndex) {
        FragmentTransaction ft = m_fragmentManager.beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);

        if (oldIndex >= 0){
            Fragment frag = m_adapter.getPage(oldIndex, false);
            // If the adapter returns no fragment for the old index, there is nothing to detach.
            if (frag != null){
                ft.detach(frag);
            }
        }

        String fragmentTag = m_adapter.getPageTag(newIndex, m_container.getId());
        // Detached fragments stay in the fragment manager under their tag, so a page seen before
        // is reattached; only when the tag is not found is a new page built by the adapter and
        // added under that tag.
        Fragment frag = m_fragmentManager.findFragmentByTag(fragmentTag);
        if (frag != null) {
            ft.attach(frag);
        } else {
            frag = m_adapter.getPage(newIndex, true);
            ft.add(m_container.getId(), frag, fragmentTag);
        }
        ft.commit();
    }
}
