package com.valdelor.bungiemobile.experiences.activities.detail.model;

import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;

/**
 * Bounty entry with display strings copied out of the definition. bountyDefinition must be
 * non-null; bountyStatus is stored unchecked.
 */
public class AdvisorActivityBountyData {

    //
    //
    // Constructor and member variables
    //
    //

    //
    // Constructor
    //

    public AdvisorActivityBountyData(BnetDestinyInventoryItemDefinition bountyDefinition, BnetDestinyQuestStatus bountyStatus) {
        m_bountyDefinition = bountyDefinition;
        m_bountyStatus = bountyStatus;

        // Special to this data model, we pull up the title and icon up here, we don't pull them out of the definition
        m_iconPath = bountyDefinition.icon;
        m_title = bountyDefinition.itemName;
        m_description = bountyDefinition.itemDescription;
    }

    //
    //
    // Member Variables
    //
    //

    public final BnetDestinyInventoryItemDefinition m_bountyDefinition;
    public final BnetDestinyQuestStatus m_bountyStatus;

    public final String m_iconPath;
    public final String m_title;
    public final String m_description;
}
