/*
 * Copies the required "ENTRY_TYPE" and "ENTRY_ID" extras from a source object into the fragment's
 * m_entryType and m_entryId fields through a Dart finder, throwing IllegalStateException naming
 * the key when either lookup returns null.
 */
package com.valdelor.bungiemobile.experiences.explore.detail;

import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingEntryType;
import com.f2prateek.dart.Dart;

public class ExploreDetailFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final ExploreDetailFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "ENTRY_TYPE");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'ENTRY_TYPE' for field 'm_entryType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast is unchecked until this line, so an extra of another type fails with
    // ClassCastException rather than the message above.
    target.m_entryType = (BnetTrendingEntryType) value;
    value = finder.getExtra(source, "ENTRY_ID");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'ENTRY_ID' for field 'm_entryId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_entryId = (String) value;
  }
}
