package com.valdelor.app.rx.components.paging;

import java.util.ArrayList;
import java.util.List;

public class PagingLoaderSectionData {

    /**
     * These are raw lists, so item types are not checked.
     */
    private final List m_newPage = new ArrayList<>();
    private final List m_allItems = new ArrayList<>();

    public boolean m_hasMore;
    /**
     * This is if we're auto loading due to the user scrolling
     */
    public boolean m_autoLoad;
    /**
     * This is if we're already loading a page
     */
    public boolean m_isLoading;

    /**
     * The latest page index accessed
     */
    public int m_pageIndex;

    public List getAllItems() {
        return m_allItems;
    }

    public boolean addNewPage(List newPage) {
        if (newPage != null) {
            // A null page is ignored. Returns whether any items were added.
            return m_newPage.addAll(newPage);
        }
        return false;
    }

    /**
     * This will copy the new page into all collection and clear the newPage
     * @return a copy of the new page results
     */
    public List getNewPage() {
        // The returned list is separate, so later pages do not change it.
        List copy = new ArrayList<>();
        copy.addAll(m_newPage);

        // Pending items move into the full list once. A second call returns an empty list.
        m_allItems.addAll(m_newPage);
        m_newPage.clear();

        return copy;
    }

    /**
     * Clears items only. The flags and the page index keep their values.
     */
    public void clear() {
        m_allItems.clear();
        m_newPage.clear();
    }
}
