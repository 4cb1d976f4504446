/*
 * Wraps a FilterGroup as a tree node: a fixed parent link plus a child list that starts empty,
 * since nothing here adds to it.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.search.filters;

import java.util.ArrayList;
import java.util.List;

public class FilterData {

    public final FilterGroup m_filterGroup;
    public final FilterData m_parentFilter;
    public final List<FilterData> m_subFilters = new ArrayList<>();

    public FilterData(FilterGroup filterGroup, FilterData parentFilter) {
        m_filterGroup = filterGroup;
        m_parentFilter = parentFilter;
    }
}
