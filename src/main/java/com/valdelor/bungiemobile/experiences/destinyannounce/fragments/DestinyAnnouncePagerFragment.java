/*
 * Hosts a ViewPager of announce pages over a background image that moves with paging, and
 * remembers the last page shown. onCreate builds the pager adapter with all page types on the
 * child fragment manager. onViewCreated attaches that adapter, installs the scroll listener, and
 * jumps to the page stored in UserData, or to index 1 when the stored value is negative. onStop
 * writes the current page back, and onRefresh asks the adapter to refresh only the visible page.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.destinyannounce.adapters.DestinyAnnouncePagerAdapter;
import com.valdelor.bungiemobile.experiences.destinyannounce.root.DestinyActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.misc.ImageViewScrollOnPageChangeListener;

/**
 * Display Destiny Announce options.
 */
public class DestinyAnnouncePagerFragment extends TorrinoInjectedFragment {
    /**
     * Package.toString() is used here, so the key reads "package
     * com.valdelor.bungiemobile.experiences.destinyannounce.fragments.page_index".
     */
    public static final String KEY_PAGE_INDEX = DestinyAnnouncePagerFragment.class.getPackage() + ".page_index";

    @InjectView(R.id.destiny_announce_pager) ViewPager m_destinyPager;
    @InjectView(R.id.destiny_background_overlay) View m_overlayView;
    @InjectView(R.id.destiny_background) ImageView m_bgImageView;

    /**
     * Created in onCreate, before any view exists, so the same adapter survives view recreation
     * and is reattached in each onViewCreated.
     */
    private DestinyAnnouncePagerAdapter m_pagerAdapter;
    private DestinyActionHandler m_actionHandler;

    public static DestinyAnnouncePagerFragment newInstance() {
        return new DestinyAnnouncePagerFragment();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        if (activity instanceof RootActionProvider) {
            final RootActionProvider actionProvider = (RootActionProvider) activity;
            m_actionHandler = (DestinyActionHandler) actionProvider.getRootActionHandler(NavigationItem.Destiny);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Activity context = this.getActivity();
        // Pages go through the child fragment manager, so their fragments belong to this fragment
        // rather than to the activity.
        m_pagerAdapter = new DestinyAnnouncePagerAdapter(context, getChildFragmentManager());
        m_pagerAdapter.addAllPageTypes();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Activity context = this.getActivity();
        m_destinyPager.setAdapter(m_pagerAdapter);

        final int overlayColor = getResources().getColor(R.color.news_background_overlay);
        final ImageViewScrollOnPageChangeListener pageChangeListener =
                new ImageViewScrollOnPageChangeListener(m_bgImageView, 4, m_overlayView, 1, overlayColor);
        // The listener instance is kept in a local so setInitialPage can be called on it after the
        // pager moves.
        m_destinyPager.setOnPageChangeListener(pageChangeListener);

        int initialIndex = UserData.getDestinyAnnouncePageIndex(context);

        // Any negative value from UserData falls back to page 1, the second page.
        if (initialIndex < 0) {
            initialIndex = 1;
        }

        m_destinyPager.setCurrentItem(initialIndex);
        // The listener is told the same start index the pager was just moved to.
        pageChangeListener.setInitialPage(initialIndex);

        // Keeps up to four pages on each side of the current one alive, so swiping back to them
        // does not rebuild their fragments.
        m_destinyPager.setOffscreenPageLimit(4);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.destiny_announce_pager_fragment;
    }

    @Override
    public void onStop() {
        super.onStop();

        //When the fragment is stopping record the page it is on.
        View rootView = this.getView();
        // getView is null when no view exists; in that case nothing is saved and m_destinyPager is
        // not touched.
        if (rootView != null) {
            final int index = m_destinyPager.getCurrentItem();
            UserData.setDestinyAnnouncePageIndex(index, getActivity());
        }
    }

    @Override
    public void onRefresh() {
        // Only the page currently shown is refreshed; other retained pages keep their data.
        m_pagerAdapter.refreshPage(m_destinyPager.getCurrentItem());
    }

    @Override
    protected void onReload() {

    }
    @Override
    protected boolean loadFromCache() {
        return false;
    }
}
