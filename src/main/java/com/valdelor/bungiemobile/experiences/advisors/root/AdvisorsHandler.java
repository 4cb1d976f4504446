package com.valdelor.bungiemobile.experiences.advisors.root;

import com.valdelor.bungiemobile.experiences.advisors.quests.AdvisorsQuestsFragment;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;

/**
 * This class is a contract that defines actions that can occur within the advisors section
 */
public interface AdvisorsHandler {
    /**
     * This gets called when a quest is clicked, allowing for the quest details
     * to be shown
     * @param questStatus the quest status representing the quest to be shown
     * @param advisorsQuestsFragment The advisors quest fragment which may be used to display more UI
     */
    void questClicked(BnetDestinyQuestStatus questStatus, AdvisorsQuestsFragment advisorsQuestsFragment);
}
