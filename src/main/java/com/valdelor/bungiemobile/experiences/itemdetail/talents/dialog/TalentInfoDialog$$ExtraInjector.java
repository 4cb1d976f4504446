/*
 * Copies the dialog's arguments from the source into TalentInfoDialog's injected fields by key.
 * The node index, step index and grid hash are required, and a missing one throws
 * IllegalStateException. The talent node is optional, and when it is absent the field keeps its
 * current value.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.talents.dialog;

import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTalentNode;
import com.f2prateek.dart.Dart;

// Generated code. Do not modify!
public class TalentInfoDialog$$ExtraInjector {
  public static void inject(Dart.Finder finder, TalentInfoDialog target, Object source) {
    Object object;

    object = finder.getExtra(source, "TalentInfoDialog_ARG_NODE_INDEX");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'TalentInfoDialog_ARG_NODE_INDEX' for field 'm_nodeIndex' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The extra is unboxed as an Integer, so it must be stored as an int under this key.
    target.m_nodeIndex = (int) object;

    object = finder.getExtra(source, "TalentInfoDialog_ARG_NODE_STEP_INDEX");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'TalentInfoDialog_ARG_NODE_STEP_INDEX' for field 'm_nodeStepIndex' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_nodeStepIndex = (int) object;

    object = finder.getExtra(source, "TalentInfoDialog_ARG_TALENT_NODE");
    if (object != null) {
      // Only assigned when present, matching the field's @Nullable annotation.
      target.m_talentNode = (BnetDestinyTalentNode) object;
    }

    object = finder.getExtra(source, "TalentInfoDialog_ARG_TALENT_GRID_HASH");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'TalentInfoDialog_ARG_TALENT_GRID_HASH' for field 'm_talentGridHash' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.m_talentGridHash = (java.lang.Long) object;

  }
}
