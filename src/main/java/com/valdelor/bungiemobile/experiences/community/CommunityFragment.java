/*
 * A tabbed community screen that remembers the last tab the user viewed. createAdapter builds a
 * CommunityAdapter with only the Forums page. A listener attached in onCreateView records each
 * selected page in m_currentPage, and onStop writes that page to UserData. On a fresh start,
 * onViewCreated moves the pager to the stored page.
 */
package com.valdelor.bungiemobile.experiences.community;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valdelor.app.rx.EmptyModel;
import com.valdelor.bungiemobile.common.AdapterViewDBFragment;
import com.valdelor.bungiemobile.data.UserData;

public class CommunityFragment extends AdapterViewDBFragment<EmptyModel> {
    /**
     * Starts out null and changes only when a page selection is reported, so until then onStop
     * stores null.
     */
    CommunityPage              m_currentPage;
    private CommunityAdapter   m_communityAdapter;

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    protected FragmentPagerAdapter createAdapter(final Context context, final FragmentManager fragmentManager) {
        m_communityAdapter = new CommunityAdapter(context, fragmentManager);
        // Forums is the only tab added here, so the pager shows just that page.
        m_communityAdapter.addPageTypeUnique(CommunityPage.Forums);

        return m_communityAdapter;
    }

    @Override
    public EmptyModel createModel() {
        return new EmptyModel();
    }

    @Override
    public void onStop() {
        super.onStop();
        UserData.setLastCommunityPage(m_currentPage, getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        getTabs().setOnPageChangeListener(new PageSaveListener());

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // if we don't have a saved instance, go with what user stored earlier
        if (savedInstanceState == null) {
            // Nothing is stored on first use, and then the pager keeps its default page.
            final CommunityPage storedPage = UserData.getLastCommunityPage(getActivity());

            if (storedPage != null) {
                getViewPager().setCurrentItem(m_communityAdapter.getPageTypeIndex(storedPage));
            }
        }
    }

    private class PageSaveListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Guards against a page change that is reported before the adapter exists.
            if (null == m_communityAdapter) return;
            m_currentPage = (CommunityPage)m_communityAdapter.getPageType(position);
        }
    }
}
