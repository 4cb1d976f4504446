/*
 * Generated Dart binder that copies the three fragment arguments into StatsModePagerFragment's
 * fields by their string keys. Any missing or null value throws IllegalStateException naming the
 * key and the field.
 */
package com.valdelor.bungiemobile.experiences.statsmode;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.f2prateek.dart.Dart;

public class StatsModePagerFragment$$ExtraInjector {
  public static void inject(final Dart.Finder finder, final StatsModePagerFragment target, Object source) {
    Object extra;
    // These keys must match the ARG_ constants that newInstance uses to fill the arguments bundle.
    extra = finder.getExtra(source, "CHARACTER_ID");
    if (null == extra) {
      throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_characterId = (DestinyCharacterId) extra;

    extra = finder.getExtra(source, "IS_CURRENT_PLAYER");
    if (null == extra) {
      throw new IllegalStateException("Required extra with key 'IS_CURRENT_PLAYER' for field 'm_isCurrentPlayer' was not found. If this extra is optional add '@Optional' annotation.");
    }
    // The extra is cast to Boolean and then unboxed into the primitive field.
    target.m_isCurrentPlayer = (Boolean) extra;

    extra = finder.getExtra(source, "MODE_TYPE");
    if (null == extra) {
      throw new IllegalStateException("Required extra with key 'MODE_TYPE' for field 'm_modeType' was not found. If this extra is optional add '@Optional' annotation.");
    }
    target.m_modeType = (BnetDestinyActivityModeType) extra;
  }
}
