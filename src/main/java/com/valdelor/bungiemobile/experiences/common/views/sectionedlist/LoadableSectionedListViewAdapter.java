package com.valdelor.bungiemobile.experiences.common.views.sectionedlist;

import android.content.Context;
import android.os.Bundle;

/**
 * Loadable sectioned adapter with a single Section view type and a single loadable Child view type.
 * 
 * VIEW_TYPE_SECTION is the section type, and VIEW_TYPE_CHILD is the child type.
 */
public abstract class LoadableSectionedListViewAdapter<S,C> extends BaseLoadableSectionedListViewAdapter<S, C> {

    /**
     * These must differ from each other and from VIEW_TYPE_SPACING (0), and stay below
     * getViewTypeCount().
     */
    protected static final int VIEW_TYPE_SECTION  = 3;
    protected static final int VIEW_TYPE_CHILD    = 4;

    public LoadableSectionedListViewAdapter(Context context, Bundle savedInstanceState) {
        super(context, savedInstanceState);
    }
    
    /**
     * One type each for sections and loadable children, matching the two constants above.
     */
    @Override
    public int getSectionViewTypeCount() {
        return 1;
    }

    @Override
    public int getSectionViewType(int sectionPosition) {
        return VIEW_TYPE_SECTION;
    }
    
    @Override
    public int getLoadableChildViewTypeCount() {
        return 1;
    }

    @Override
    public int getLoadableChildViewType(int sectionPosition, int childPosition) {
        return VIEW_TYPE_CHILD;
    }

}
