/*
 * Copies the two fragment arguments for StatInfoDialog into its m_stat and m_statDefinition fields
 * by key. A missing or null extra leaves the field untouched, so either field may stay null, and
 * the dialog's null checks handle that.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;
import com.f2prateek.dart.Dart;

public class StatInfoDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, StatInfoDialog target, Object source) {
    Object object;
    object = finder.getExtra(source, "StatInfoDialog_STAT");
    if (object != null) {
      target.m_stat = (BnetDestinyStat) object;
    }
    object = finder.getExtra(source, "StatInfoDialog_STAT_DEFINITION");
    if (object != null) {
      target.m_statDefinition = (BnetDestinyStatDefinition) object;
    }
  }
}
