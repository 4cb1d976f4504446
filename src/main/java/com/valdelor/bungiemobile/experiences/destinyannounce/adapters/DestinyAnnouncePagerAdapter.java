/*
 * Supplies the four pages of the Destiny section to the dynamic fragment pager adapter: media,
 * home, and two news pages. The two news pages use the same fragment class and differ only in news
 * type. Titles come from string resources, set once in the constructor.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.destinyannounce.fragments.DestinyAnnounceHomeFragment;
import com.valdelor.bungiemobile.experiences.destinyannounce.fragments.DestinyMediaFragment;
import com.valdelor.bungiemobile.experiences.destinyannounce.fragments.DestinyNewsFragment;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;
import com.valdelor.bungiemobile.misc.NewsFetcher;

public class DestinyAnnouncePagerAdapter extends DynamicFragmentPagerAdapter {
    /**
     * This must equal the number of entries in s_pageTitles and of cases in makeFragment.
     */
    public static final int NUM_PAGES = 4;

    public static final int PAGE_INDEX_MEDIA = 0;
    public static final int PAGE_INDEX_HOME = 1;
    public static final int PAGE_INDEX_NEWS = 2;
    public static final int PAGE_INDEX_SOCIAL = 3;

    /**
     * The titles are listed in the same order as the PAGE_INDEX constants; keep the two in step
     * when adding or moving a page.
     */
    private static final int[] s_pageTitles = {
        R.string.DESTINY_ANNOUNCE_title_media,
        R.string.DESTINY_ANNOUNCE_title_home,
        R.string.DESTINY_ANNOUNCE_title_news,
        R.string.DESTINY_ANNOUNCE_title_social} ;

    public DestinyAnnouncePagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        setTitles(context, s_pageTitles);
    }

    @Override
    protected int getPageTypeCount() {
        return NUM_PAGES;
    }

    @Override
    public Fragment makeFragment(int pageTypeOrdinal){
        TorrinoInjectedFragment result;

        // Any ordinal outside 0 to 3 yields null. Putting default first does not matter, because
        // the switch matches by value.
        switch (pageTypeOrdinal) {
            default:
                result = null;
                break;
            case PAGE_INDEX_MEDIA:
                result = DestinyMediaFragment.newInstance();
                break;
            case PAGE_INDEX_HOME:
                result = DestinyAnnounceHomeFragment.newInstance();
                break;
            case PAGE_INDEX_NEWS:
                result = DestinyNewsFragment.newInstance(NewsFetcher.NewsType.TORRINO);
                break;
            case PAGE_INDEX_SOCIAL:
                // For example, ordinal 3 builds the news fragment with TWITTER instead of TORRINO,
                // giving the social page.
                result = DestinyNewsFragment.newInstance(NewsFetcher.NewsType.TWITTER);
                break;
        }

        return result;
    }
}
