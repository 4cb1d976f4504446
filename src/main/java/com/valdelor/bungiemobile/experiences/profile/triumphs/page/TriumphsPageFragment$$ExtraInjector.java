/*
 * Copies the membership id and set index from the extras source into a TriumphsPageFragment,
 * throwing IllegalStateException when either extra is absent.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.page;

import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.f2prateek.dart.Dart;

public class TriumphsPageFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, TriumphsPageFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "DESTINY_MEMBERSHIP_ID");
    if (null == object) {
      throw new IllegalStateException("Required extra with key 'DESTINY_MEMBERSHIP_ID' for field 'm_destinyMembershipId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_destinyMembershipId = (DestinyMembershipId) object;
    object = finder.getExtra(source, "TRIUMPHS_SET_INDEX");
    if (null == object) {
      throw new IllegalStateException("Required extra with key 'TRIUMPHS_SET_INDEX' for field 'm_triumphsSetIndex' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The boxed Integer is unboxed into the int field; an extra of another type would fail the
    // cast.
    target.m_triumphsSetIndex = (Integer) object;
  }
}
