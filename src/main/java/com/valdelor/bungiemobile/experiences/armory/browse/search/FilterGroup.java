/*
 * Holds an integer title and an array of child groups, forming a tree of filters.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.search;

public class FilterGroup {
    public final int m_title;
    public final FilterGroup[] m_filters;

    public FilterGroup(int title, FilterGroup[] filters) {
        m_title = title;
        m_filters = filters;
    }
}
