package com.valdelor.bungiemobile.experiences.common.base.fragments.components;

/**
 * This tracks all the properties that we care about when we are paging for a section
 */
public class PagingLoaderSectionData {
    /**
     * A new section starts idle on page 0 and reports no more pages.
     */
    public boolean m_isLoading = false;
    public boolean m_hasMore = false;
    public boolean m_autoLoad = false;
    public int m_pageIndex = 0;
}
