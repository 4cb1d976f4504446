/*
 * Copies the two required extras from source into an EquipmentPagerFragment's fields, and fails
 * with IllegalStateException if either key is absent.
 */
package com.valdelor.bungiemobile.experiences.equipment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class EquipmentPagerFragment$$ExtraInjector
{
  public static void inject(Dart.Finder finder, EquipmentPagerFragment target, Object source)
  {
    Object object;
    // These keys equal ARG_CHARACTER_ID and ARG_IS_CURRENT_USER, which newInstance writes into the
    // fragment arguments.
    object = finder.getExtra(source, "CHARACTER_ID");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_characterId = (DestinyCharacterId) object;

    object = finder.getExtra(source, "IS_CURRENT_USER");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'IS_CURRENT_USER' for field 'm_isCurrentUser' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The Boolean is unboxed into the primitive field; a null value was already rejected above.
    target.m_isCurrentUser = (Boolean) object;
  }
}
