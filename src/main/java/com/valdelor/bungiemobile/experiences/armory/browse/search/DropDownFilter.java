/*
 * A filter offering a list of string entries and no nested filter groups.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.search;

public class DropDownFilter extends Filter {
    public final String[] m_entries;

    public DropDownFilter(int title, String[] entries) {
        super(title, new FilterGroup[0]);

        m_entries = entries;
    }
}
