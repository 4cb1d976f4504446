/*
 * Keeps one NewsFetcher for the life of this fragment state and connects it to whichever activity
 * and fragment are currently attached. The fetcher is created on create, then cancelled and
 * dropped on destroy. On attach it gets the activity as context, the main fragment as listener
 * when that fragment implements NewsFetcher.NewsListener, and the fragment itself. Detach clears
 * all three.
 */
package com.valdelor.bungiemobile.experiences.news.fragments;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.misc.NewsFetcher;

public class NewsFragmentState extends TorrinoFragmentState {
    private NewsFetcher             m_newsFetcher;

    @Override
    protected void onCreateFragmentState() {
        m_newsFetcher = new NewsFetcher(null, null);
    }

    @Override
    protected void onDestroyFragmentState() {
        m_newsFetcher.cancel();
        m_newsFetcher = null;
    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        // This relies on onCreateFragmentState having run first, since m_newsFetcher is null
        // before it and after onDestroyFragmentState.
        m_newsFetcher.setContext(activity);

        if (m_mainFragment instanceof NewsFetcher.NewsListener) {
            NewsFetcher.NewsListener frag = (NewsFetcher.NewsListener) m_mainFragment;
            m_newsFetcher.setListener(frag);
        }

        m_newsFetcher.setTorrinoFragment(m_mainFragment);
    }

    @Override
    protected void onDetachFragmentState() {
        m_newsFetcher.setContext(null);
        m_newsFetcher.setListener(null);
        m_newsFetcher.setTorrinoFragment(null);
    }

    public NewsFetcher getNewsFetcher() {
        return m_newsFetcher;
    }

    /**
     * The cast throws ClassCastException unless the given fragment is a NewsFragmentState.
     */
    public static NewsFetcher getNewsFetcher(Fragment fragment) {
        NewsFragmentState torrinoFragment = (NewsFragmentState) fragment;
        return torrinoFragment.getNewsFetcher();
    }

}
