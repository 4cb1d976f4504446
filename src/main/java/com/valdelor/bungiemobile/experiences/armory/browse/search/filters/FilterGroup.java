/*
 * Holds a filter's title id, whether its choices are exclusive, and its nested groups, all fixed
 * at construction.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.search.filters;

public class FilterGroup {

    public final int m_title;
    public final boolean m_exclusive;
    public final FilterGroup[] m_filters;

    public FilterGroup(int title, boolean exclusive, FilterGroup[] filters) {
        m_title = title;
        m_exclusive = exclusive;
        m_filters = filters;
    }
}
