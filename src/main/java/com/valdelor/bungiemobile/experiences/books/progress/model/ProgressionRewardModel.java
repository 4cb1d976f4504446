/*
 * Pairs a rank number with the inventory item definition rewarded at that rank; both fields are
 * final. Being Serializable, it can only be written out if the item definition it refers to is
 * serializable too.
 */
package com.valdelor.bungiemobile.experiences.books.progress.model;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;

import java.io.Serializable;

public class ProgressionRewardModel implements Serializable {

    public final int m_rank;
    public final BnetDestinyInventoryItemDefinition m_rewardItemDefinition;

    public ProgressionRewardModel(final int rank, final BnetDestinyInventoryItemDefinition rewardItemDefinition) {
        m_rank = rank;
        m_rewardItemDefinition = rewardItemDefinition;
    }
}
