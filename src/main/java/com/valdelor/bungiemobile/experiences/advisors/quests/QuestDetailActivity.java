/*
 * Hosts the detail screen for one quest. getStartIntent packs the quest status as a Serializable
 * and the character id as a Parcelable. parseExtras reads both back into fields, and
 * createContentFragment passes them to QuestDetailFragment. The screen requires authentication and
 * offers no refresh. Its parent intent opens root navigation on the Progress item.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootNavigation;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;

public class QuestDetailActivity extends TorrinoActivity {
    /**
     * Prefixing the keys with the class name keeps them distinct from other extras placed in the
     * same intent.
     */
    public static final String  EXTRA_QUEST_STATUS = QuestDetailActivity.class.getName() + ".QUEST_STATUS";
    public static final String  EXTRA_CHARACTER_ID = QuestDetailActivity.class.getName() + ".CHARACTER_ID";

    private BnetDestinyQuestStatus  m_questStatus;
    private DestinyCharacterId      m_characterId;

    public static Intent getStartIntent(BnetDestinyQuestStatus questStatus, DestinyCharacterId characterId, Context context) {
        final Intent startIntent = new Intent(context, QuestDetailActivity.class);
        startIntent.putExtra(QuestDetailActivity.EXTRA_QUEST_STATUS, questStatus);
        startIntent.putExtra(QuestDetailActivity.EXTRA_CHARACTER_ID, characterId);
        return startIntent;
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // A missing key yields null here, and createContentFragment then builds the fragment with
        // null data.
        m_questStatus = (BnetDestinyQuestStatus) extras.getSerializable(EXTRA_QUEST_STATUS);
        m_characterId = (DestinyCharacterId) extras.getParcelable(EXTRA_CHARACTER_ID);
    }

    @Override
    protected boolean refreshAvailable() { return false; }

    @Override
    protected boolean requiresAuth() { return true; }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return QuestDetailFragment.newInstance(m_questStatus, m_characterId);
    }

    @Override
    protected void addDataToParentIntent(Intent parentIntent) {
        super.addDataToParentIntent(parentIntent);
        // Up navigation lands on the Progress item of root navigation, not on Advisors.
        parentIntent.putExtra(RootNavigation.EXTRA_CONTENT, NavigationItem.Progress);
    }
}
