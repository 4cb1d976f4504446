/*
 * Wraps one triumph's player state together with its definition, and works out completion and a
 * 0–1 progress fraction once, in the constructor. newInstances pairs a list of states with a list
 * of definitions by position and builds one instance per index, and getProgressText formats the
 * raw counts on demand.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTriumphDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTriumph;

import java.util.ArrayList;
import java.util.List;

public class DataTriumph {
  private final BnetDestinyTriumph            m_triumph;
  private final BnetDestinyTriumphDefinition  m_triumphDefinition;

  private final boolean m_isComplete;
  private final boolean m_hasProgress;
  private final float   m_progressFraction;

  private DataTriumph(BnetDestinyTriumph triumph, BnetDestinyTriumphDefinition triumphDefinition) {
    m_triumph = triumph;
    m_triumphDefinition = triumphDefinition;

    // Null flags count as false, so a missing complete or hasProgress value reads as not complete
    // and no progress.
    m_isComplete = Boolean.TRUE.equals(triumph.complete);
    m_hasProgress = Boolean.TRUE.equals(triumphDefinition.hasProgress);

    // A complete triumph reports 1 whatever its counters say. Otherwise the fraction is progress
    // divided by maximum, clamped to [0,1], and a null or non-positive maximum leaves it at 0. For
    // example, 3 of 4 gives 0.75, 7 of 5 gives 1, and a maximum of 0 gives 0 without dividing.
    if (m_isComplete) {
      m_progressFraction = 1f;
    } else {
      float progressFraction = 0f;
      final int maxProgress = triumphDefinition.maximumProgress == null ? 0 : triumphDefinition.maximumProgress;

      if (maxProgress > 0) {
        final int currentProgress = triumph.progress == null ? 0 : triumph.progress;

        progressFraction = currentProgress / (float) maxProgress;
        progressFraction = Math.max(progressFraction, 0);
        progressFraction = Math.min(progressFraction, 1f);
      }

      m_progressFraction = progressFraction;
    }
  }

  public BnetDestinyTriumphDefinition getTriumphDefinition() {
    return m_triumphDefinition;
  }

  public float getProgressFraction() {
    return m_progressFraction;
  }

  public boolean isComplete() {
    return m_isComplete;
  }

  /**
   * Returns null unless the definition has progress and a positive maximum; progress 3 with
   * maximum 4 gives "3 / 4", and a null progress prints as 0.
   */
  public String getProgressText() {
    String progressText = null;

    final boolean hasProgress = Boolean.TRUE.equals(m_triumphDefinition.hasProgress);

    final int maxProgress = m_triumphDefinition.maximumProgress == null ? 0 : m_triumphDefinition.maximumProgress;

    if (hasProgress && maxProgress > 0) {
      progressText = String.format("%1$d / %2$d", m_triumph.progress == null ? 0 : m_triumph.progress, maxProgress);
    }

    return progressText;
  }

  public boolean hasProgress() {
    return m_hasProgress;
  }

  /**
   * Pairs items by index and stops at the shorter list, so extra states or definitions are
   * dropped; if either list is null the result is an empty list, never null.
   */
  public static List<DataTriumph> newInstances(
      List<BnetDestinyTriumph> triumphs,
      List<BnetDestinyTriumphDefinition> triumphDefinitions) {

    final List<DataTriumph> dataTriumphs = new ArrayList<>();

    if (triumphs != null && triumphDefinitions != null) {
      final int triumphCount = triumphs.size();
      final int triumphDefinitionCount = triumphDefinitions.size();

      final int numToProcess = Math.min(triumphCount, triumphDefinitionCount);

      for (int i = 0; i < numToProcess; ++i) {
        final BnetDestinyTriumph triumph = triumphs.get(i);
        final BnetDestinyTriumphDefinition triumphDefinition = triumphDefinitions.get(i);

        final DataTriumph dataTriumph = new DataTriumph(triumph, triumphDefinition);
        dataTriumphs.add(dataTriumph);
      }
    }

    return dataTriumphs;
  }
}
