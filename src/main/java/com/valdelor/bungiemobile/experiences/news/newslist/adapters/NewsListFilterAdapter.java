/*
 * Pager adapter that makes one NewsListFragment2 page per NewsListPage constant, in declaration
 * order, and maps a NewsFilter to a starting page position.
 */
package com.valdelor.bungiemobile.experiences.news.newslist.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valdelor.bungiemobile.experiences.news.NewsFilter;
import com.valdelor.bungiemobile.experiences.news.newslist.fragments.NewsListFragment2;
import com.valdelor.bungieui.views.adapters.DynamicFragmentPagerAdapter;

public class NewsListFilterAdapter extends DynamicFragmentPagerAdapter {

    public NewsListFilterAdapter(FragmentManager fm, Context context) {
        super(fm, NewsListPage.values(), context);
    }

    @Override
    protected Fragment makeFragment(Enum page) {
        return makeFragment((NewsListPage) page);
    }

    protected Fragment makeFragment(NewsListPage newsPage) {
        return NewsListFragment2.Companion.newInstance(newsPage);
    }

    /**
     * Uses the filter's ordinal as the page index, so a filter selects whichever NewsListPage sits
     * at the same position in its enum.
     */
    public static int getIndexForFilter(NewsFilter val) {
        return val.ordinal();
    }
}
