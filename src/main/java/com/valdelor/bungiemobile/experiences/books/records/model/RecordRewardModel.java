/*
 * Pairs one record reward with the inventory item definition its hash resolved to, both fixed at
 * construction; RecordModel creates one for each reward in a record definition.
 */
package com.valdelor.bungiemobile.experiences.books.records.model;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRecordRewardDefinition;

import java.io.Serializable;

/**
 * Serializing an instance also writes both fields, so it succeeds only when each one is null or of
 * a serializable runtime type.
 */
public class RecordRewardModel implements Serializable {

    public final BnetDestinyRecordRewardDefinition m_recordRewardDefinition;
    /**
     * RecordModel passes null here when the reward's uiItemHash is null or not above zero, so
     * readers must handle a missing item definition.
     */
    public final BnetDestinyInventoryItemDefinition m_rewardItemDefinition;

    //==============================================================================================
    // Initialization
    //==============================================================================================

    //----------------------------------------------------------------------------------------------
    // RecordRewardModel
    //----------------------------------------------------------------------------------------------
    public RecordRewardModel(BnetDestinyRecordRewardDefinition recordRewardDefinition, BnetDestinyInventoryItemDefinition rewardItemDefinition) {
        m_recordRewardDefinition = recordRewardDefinition;
        m_rewardItemDefinition = rewardItemDefinition;
    }
    //==============================================================================================

}
