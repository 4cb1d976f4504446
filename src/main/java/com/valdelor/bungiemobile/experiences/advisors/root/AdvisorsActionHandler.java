package com.valdelor.bungiemobile.experiences.advisors.root;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.advisors.quests.AdvisorsQuestsFragment;
import com.valdelor.bungiemobile.experiences.advisors.quests.QuestDetailActivity;
import com.valdelor.bungiemobile.experiences.advisors.quests.QuestDetailFragment;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;
import com.valdelor.bungiemobile.experiences.common.app.Utilities;

/**
 * The class that handles proceeding to quest details
 */
public class AdvisorsActionHandler extends RootActionHandler implements AdvisorsHandler {
    /**
     * Passed to every quest detail, so details show the character chosen when this handler was
     * created.
     */
    private final DestinyCharacterId m_selectedCharacterId;
    /**
     * One request code for both the dialog and the activity path in questClicked.
     */
    public static final int QUEST_DETAILS_CODE = 333;
    private static final String QUEST_DIALOG_TAG = "QUEST_DIALOG_TAG";

    /**
     * Constructor
     * @param activity the activity that contains the fragments
     * @param selectedCharacterId the currently selected character
     */
    public AdvisorsActionHandler(@NonNull AppCompatActivity activity, @NonNull DestinyCharacterId selectedCharacterId) {
        super(activity);
        m_selectedCharacterId = selectedCharacterId;
    }

    /**
     * This handles the quest clicked event and proceeds to quest details
     * @param questStatus the quest status representing the quest to be shown
     * @param questsFragment The AdvisorsQuestsFragment that is proceeding to quest details
     */
    @Override
    public void questClicked(BnetDestinyQuestStatus questStatus, AdvisorsQuestsFragment questsFragment) {

        // On tablets the detail opens as a dialog whose target is questsFragment, under
        // QUEST_DETAILS_CODE. Otherwise QuestDetailActivity is started for a result from the
        // activity with the same code, so anything keyed on that code must cover both paths.
        if (Utilities.isTablet()) {
            QuestDetailFragment questFragment = QuestDetailFragment.newInstance(questStatus, m_selectedCharacterId);
            questFragment.setTargetFragment(questsFragment, QUEST_DETAILS_CODE);
            questFragment.showAsDialog(m_activity.getSupportFragmentManager(), QUEST_DIALOG_TAG);
        } else {
            m_activity.startActivityForResult(QuestDetailActivity.getStartIntent(questStatus, m_selectedCharacterId, m_activity),
                    QUEST_DETAILS_CODE);
        }
    }
}
