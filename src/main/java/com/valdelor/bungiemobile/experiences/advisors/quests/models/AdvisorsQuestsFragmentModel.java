/*
 * Receives the advisors data for the current character and turns each quest status in it into a
 * QuestStatusItem. Each item holds the status together with its quest and current-step
 * definitions, looked up from the world database. The resulting list replaces m_quests.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.models;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;
import com.valdelor.bungiemobile.utilities.bnetdata.collections.NonNullList;

import java.util.ArrayList;
import java.util.List;

public class AdvisorsQuestsFragmentModel extends TorrinoLoaderModel implements BnetServiceLoaderDestiny.GetAdvisorsForCurrentCharacter.SuccessHandler {

    public final NonNullList<QuestStatusItem> m_quests = new NonNullList<>();

    @Override
    public void handleGetAdvisorsForCurrentCharacterSuccess(BnetServiceResultDestinyAdvisorData data,
                                                            BnetServiceLoaderDestiny.GetAdvisorsForCurrentCharacter loader) {
        // Every level from data down to the quest list is checked; if any of them is null,
        // m_quests is not touched and keeps what it held before.
        if (data != null && data.data != null && data.data.quests != null && data.data.quests.quests != null) {
            final BnetDatabaseWorld worldDatabase = BnetApp.assetManager().worldDatabase;

            // Presized to the quest count, and its order follows the received list. Each item
            // costs two database lookups.
            final List<QuestStatusItem> items = new ArrayList<>(data.data.quests.quests.size());
            for (final BnetDestinyQuestStatus questStatus : data.data.quests.quests) {
                items.add(new QuestStatusItem(questStatus, worldDatabase));
            }
            m_quests.set(items);
        }
    }
}
