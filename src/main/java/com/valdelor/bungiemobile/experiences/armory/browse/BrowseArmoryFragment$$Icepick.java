/*
 * Saves and restores the fragment's search state: whether a search has run, the search arguments,
 * and the sort category. It does this in a Bundle, through a helper built with this class's
 * qualified name.
 */
package com.valdelor.bungiemobile.experiences.armory.browse;

import android.os.Bundle;

import com.valdelor.bungiemobile.experiences.armory.browse.search.SearchArguments;
import com.valdelor.bungiemobile.experiences.armory.browse.search.SortCategory;

import icepick.Injector;

public class BrowseArmoryFragment$$Icepick<T extends BrowseArmoryFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.valdelor.bungiemobile.experiences.armory.browse.BrowseArmoryFragment$$Icepick.");
  /**
   * A null bundle restores nothing. Otherwise the three fields are set before the superclass
   * restores its own.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.m_hasSearched = H.getBoolean(state, "m_hasSearched");
    target.m_searchArguments = (SearchArguments) H.getParcelable(state, "m_searchArguments");
    target.m_sortCategory = (SortCategory) H.getSerializable(state, "m_sortCategory");
    super.restore(target, state);
  }

  /**
   * The superclass saves first, then these three fields are written. Restore reads them back by
   * the same keys.
   */
  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "m_hasSearched", target.m_hasSearched);
    H.putParcelable(state, "m_searchArguments", target.m_searchArguments);
    H.putSerializable(state, "m_sortCategory", target.m_sortCategory);
  }
}
