/*
 * Fixes the view-type numbering for a loadable sectioned list, so subclasses supply only the
 * header and child views.
 */
package com.valdelor.bungiemobile.common.views.sectionedlist;

import android.content.Context;
import android.os.Bundle;

public abstract class LoadableSectionedListViewAdapter extends BaseLoadableSectionedListViewAdapter {

  public LoadableSectionedListViewAdapter(Context context, Bundle savedInstanceState) {
    super(context, savedInstanceState);
  }

  /** {@inheritDoc} */
  @Override
  public int getLoadableChildViewTypeCount() {
    return 1;
  }

  /** {@inheritDoc} */
  @Override
  public int getSectionViewTypeCount() {
    return 1;
  }

  /** {@inheritDoc} */
  @Override
  public int getLoadableChildViewType(int sectionIndex, int childIndex) {
    // Spacing, loading and empty cells take types 0 to 2 and headers take 3, so children get 4;
    // getViewTypeCount() returns 1 + 3 + 1 = 5, covering 0 to 4.
    return 4;
  }

  /** {@inheritDoc} */
  @Override
  public int getSectionViewType(int sectionIndex) {
    return 3;
  }

}
