/*
 * Groups the DataTriumph wrappers of one triumph set with the set's definition, which is looked up
 * by hash in the world database. newInstances walks the service's list of sets. newInstance
 * resolves each definition and pairs its triumph definitions with the player's triumphs, and the
 * instance methods summarize completion over the resulting list.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs.data;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTriumphDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyTriumphSetDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTriumph;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTriumphSet;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyTriumphSets;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

import java.util.ArrayList;
import java.util.List;

public class DataTriumphSet {
  private final BnetDestinyTriumphSetDefinition m_triumphSetDefinition;
  private final List<DataTriumph> m_triumphs;

  private DataTriumphSet(BnetDestinyTriumphSetDefinition triumphSetDefinition, List<DataTriumph> triumphs) {
    m_triumphSetDefinition = triumphSetDefinition;
    m_triumphs = triumphs;
  }

  public BnetDestinyTriumphSetDefinition getTriumphSetDefinition() {
    return m_triumphSetDefinition;
  }

  public List<DataTriumph> getTriumphs() {
    return m_triumphs;
  }

  /**
   * Counts complete triumphs: with 3 triumphs of which 2 are complete it returns 2, the numerator
   * of the page's progress label.
   */
  public int getCompleteCount() {
    int count = 0;

    for (final DataTriumph triumph : m_triumphs) {
      if (triumph.isComplete()) {
        ++count;
      }
    }

    return count;
  }

  /**
   * True only when every triumph is complete; an empty set yields true because the loop never
   * runs.
   */
  public boolean isComplete() {
    boolean isComplete = true;

    for (final DataTriumph triumph : m_triumphs) {
      isComplete = isComplete && triumph.isComplete();
    }

    return isComplete;
  }

  /**
   * Returns an empty list for null input or a null set list, and leaves out sets for which
   * newInstance returns null, so the result can be shorter than the input.
   */
  public static List<DataTriumphSet> newInstances(BnetDestinyTriumphSets triumphSets, BnetDatabaseWorld worldDatabase) {
    final List<DataTriumphSet> dataTriumphSets = new ArrayList<>();

    if (triumphSets != null && triumphSets.triumphSets != null) {
      final List<BnetDestinyTriumphSet> allTriumphSets = triumphSets.triumphSets;

      for (final BnetDestinyTriumphSet triumphSet : allTriumphSets) {
        final DataTriumphSet dataTriumphSet = newInstance(triumphSet, worldDatabase);

        if (dataTriumphSet != null) {
          dataTriumphSets.add(dataTriumphSet);
        }
      }
    }

    return dataTriumphSets;
  }

  public static DataTriumphSet newInstance(BnetDestinyTriumphSet triumphSet, BnetDatabaseWorld worldDatabase) {
    DataTriumphSet dataTriumphSet = null;

    // A set with no hash yields null, since the hash is the only key for the definition lookup.
    if (triumphSet != null && triumphSet.triumphSetHash != null) {
      final long triumphSetHash = triumphSet.triumphSetHash;
      final BnetDestinyTriumphSetDefinition triumphSetDefinition = worldDatabase.getBnetDestinyTriumphSetDefinition(triumphSetHash);

      final List<BnetDestinyTriumph> triumphs = triumphSet.triumphs;
      // Player triumphs and definition triumphs are matched by list position, not by any id, so
      // both lists must be in the same order.
      final List<BnetDestinyTriumphDefinition> triumphDefinitions = triumphSetDefinition.triumphs;

      final List<DataTriumph> dataTriumphs = DataTriumph.newInstances(triumphs, triumphDefinitions);
      dataTriumphSet = new DataTriumphSet(triumphSetDefinition, dataTriumphs);
    }

    return dataTriumphSet;
  }
}
