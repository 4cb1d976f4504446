/*
 * Builds one news list page per NewsListPage constant and maps each page to its news filter. Page
 * order comes from NewsListPage.values(), and getIndexForFilter turns a filter back into a page
 * position for the initial selection.
 */
package com.valdelor.bungiemobile.experiences.newslist.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valdelor.bungiemobile.experiences.home.NewsFilter;
import com.valdelor.bungiemobile.experiences.newslist.fragments.NewsListFragment;
import com.valdelor.bungiemobile.misc.DynamicFragmentPagerAdapter;

public class NewsListFilterAdapter extends DynamicFragmentPagerAdapter<NewsListPage> {

    public NewsListFilterAdapter(FragmentManager fm, Context context) {
        super(fm, NewsListPage.values(), context);
    }

    @Override
    protected Fragment makeFragment(NewsListPage pageType) {
        NewsListFragment fragment = null;
        switch (pageType) {
            case All:
                fragment = NewsListFragment.newInstance(NewsFilter.ALL);
                break;
            case Torrino:
                fragment = NewsListFragment.newInstance(NewsFilter.TORRINO);
                break;
            case Community:
                fragment = NewsListFragment.newInstance(NewsFilter.COMMUNITY);
                break;
            case Destiny:
                fragment = NewsListFragment.newInstance(NewsFilter.DESTINY);
                break;
            case Updates:
                fragment = NewsListFragment.newInstance(NewsFilter.UPDATES);
                break;
            default:
                // Reached only if a NewsListPage constant is added without a matching case here.
                throw new IllegalStateException("Bad page type: " + pageType);
        }

        return fragment;
    }

    public static int getIndexForFilter(NewsFilter filter) {
        // The ordinal is used directly as a page position, so it lands on the right page only
        // while NewsFilter declares its constants in the same order as NewsListPage; for example,
        // Destiny must be fourth in both.
        return filter.ordinal();
    }
}
