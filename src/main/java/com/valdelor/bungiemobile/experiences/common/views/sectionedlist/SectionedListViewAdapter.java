/*
 * Fixes the base adapter to one view type for all section rows and one for all child rows. Each
 * count is 1, sections always report type 1 and children type 2, whatever the position.
 */
package com.valdelor.bungiemobile.experiences.common.views.sectionedlist;

public abstract class SectionedListViewAdapter<S, V> extends BaseSectionedListViewAdapter<S, V> {

    protected static final int VIEW_TYPE_SECTION = 1;
    protected static final int VIEW_TYPE_CHILD = 2;

    @Override
    public int getSectionViewTypeCount() {
        return 1;
    }

    @Override
    public int getChildViewTypeCount() {
        return 1;
    }

    @Override
    public int getSectionViewType(int section) {
        return VIEW_TYPE_SECTION;
    }

    @Override
    public int getChildViewType(int section, int child) {
        return VIEW_TYPE_CHILD;
    }
}
