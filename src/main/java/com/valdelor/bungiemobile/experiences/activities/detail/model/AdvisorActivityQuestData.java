package com.valdelor.bungiemobile.experiences.activities.detail.model;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;

/**
 * Quest entry built the same way as AdvisorActivityBountyData. questDefinition must be non-null.
 */
public class AdvisorActivityQuestData {

    //
    //
    // Constructor and member variables
    //
    //

    //
    // Constructor
    //

    public AdvisorActivityQuestData(BnetDestinyInventoryItemDefinition questDefinition, BnetDestinyQuestStatus questStatus) {
        m_questDefinition = questDefinition;
        m_questStatus = questStatus;

        // Special to this data model, we pull up the title and icon up here, we don't pull them out of the definition
        m_iconPath = questDefinition.icon;
        m_title = questDefinition.itemName;
        m_description = questDefinition.itemDescription;
    }

    //
    //
    // Member Variables
    //
    //

    public final BnetDestinyInventoryItemDefinition m_questDefinition;
    public final BnetDestinyQuestStatus m_questStatus;

    public final String m_iconPath;
    public final String m_title;
    public final String m_description;
}
