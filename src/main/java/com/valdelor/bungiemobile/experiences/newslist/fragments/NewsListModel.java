/*
 * Holds the news fetched for one list across pages. populateNewsItems queues each page's items as
 * pending, and getNewNewsItems moves the pending items into the full list while returning them.
 * For example, a first page of 10 leaves 10 pending; draining returns those 10 and puts them in
 * the full list, and a second page of 10 then drains to a full list of 20.
 */
package com.valdelor.bungiemobile.experiences.newslist.fragments;

import android.support.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.common.base.fragments.components.PagingLoaderModel;
import com.valdelor.bungiemobile.experiences.home.NewsData;

import java.util.ArrayList;
import java.util.List;

public class NewsListModel extends PagingLoaderModel {
    private int m_pagesLoaded;
    private final List<NewsData> m_newsItems;
    private final List<NewsData> m_newNewsItems;

    public NewsListModel() {
        m_pagesLoaded = 0;
        m_newsItems = new ArrayList<>();
        m_newNewsItems = new ArrayList<>();
    }


    /**
     * The page number overwrites rather than adds, so it reflects the last page delivered, not a
     * running total.
     */
    public void populateNewsItems(int page, @NonNull List<NewsData> items) {
        // Records the page and appends to the pending list. getNewNewsItems later moves them into getNewsItems.
        m_pagesLoaded = page;
        m_newNewsItems.addAll(items);
    }

    @NonNull
    public List<NewsData> getNewsItems() {
        return m_newsItems;
    }

    public int getPagesLoaded() {
        return m_pagesLoaded;
    }

    public List<NewsData> getNewNewsItems() {
        // A copy is returned because the pending list is cleared next; each pending item is
        // returned once, and a call with nothing queued returns an empty list.
        List<NewsData> items = new ArrayList<>(m_newNewsItems);
        m_newNewsItems.clear();
        m_newsItems.addAll(items);
        return items;
    }

    @Override
    public void prepareForRefresh() {
        // Only the full list is emptied; pending items and the page count are left as they are.
        m_newsItems.clear();
    }
}
