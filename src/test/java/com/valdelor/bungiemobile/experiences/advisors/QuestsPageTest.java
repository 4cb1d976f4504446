package com.valdelor.bungiemobile.experiences.advisors;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.SignedIn;
import com.valdelor.bungiemobile.experiences.advisors.quests.QuestDetailActivity;
import com.valdelor.bungiemobile.experiences.advisors.quests.AdvisorsQuestsFragment;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;
import com.valdelor.testing.StandIn;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestsPageTest {
    /** Hosts the quests page as the older progress pager does (ProgressAdapter, which stays out of the build). */
    public static class Host extends TorrinoActivity {
        @Override protected void parseExtras(Bundle extras) {}
        @Override protected boolean requiresDatabase() { return true; }
        @Override protected Fragment createContentFragment(Bundle extras) {
            return AdvisorsQuestsFragment.newInstance(new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305"));
        }
    }

    @Test
    public void questsShowTheirCurrentStep() {
        StandIn standIn = OlderScreens.start();
        // Quest 61 is on step 63, tracked, with one objective complete and one not.
        standIn.put("/platform/Destiny/2/MyAccount/Character/2305/Advisors/", "{\"data\": {\"quests\": {\"quests\": ["
                + "{\"questHash\": 61, \"stepHash\": 63, \"tracked\": true, \"stepObjectives\": [{\"isComplete\": true}, {\"isComplete\": false}]}]}}}");
        // Quest 61 lists steps [62, 63], so step 63 is the second, which is why "2" is expected
        // beside "Eris Morn".
        OlderWorld.ready(standIn, "DestinyInventoryItemDefinition", "{\"61\": {\"itemName\": \"The Dark Below\", \"setItemHashes\": [62, 63]},"
                + " \"63\": {\"itemName\": \"Eris Morn\"}}");

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        waitFor(() -> texts(host.getWindow().getDecorView()).contains("The Dark Below"));
        // the second step of the quest
        assertTrue(texts(host.getWindow().getDecorView()).containsAll(Arrays.asList("Eris Morn", "2")));
    }

    /** A quest's detail, as the advisors' action handler starts it: its steps, and tracking it reaches the stand-in. */
    @Test
    public void questDetailShowsItsStepsAndTracksTheQuest() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ikora");
        // Every definition has an empty values map, and step 62 is defined as well, so the detail
        // can name all the steps of the quest.
        OlderWorld.ready(standIn, "DestinyInventoryItemDefinition", "{\"61\": {\"itemName\": \"The Dark Below\", \"setItemHashes\": [62, 63], \"values\": {}},"
                + " \"62\": {\"itemName\": \"Crota's End\", \"values\": {}}, \"63\": {\"itemName\": \"Eris Morn\", \"values\": {}}}");
        // Built as the action handler would pass it: untracked, so the menu action tracks it, with
        // instance id 900 and no objectives.
        BnetDestinyQuestStatus quest = new BnetDestinyQuestStatus();
        quest.questHash = 61L;
        quest.stepHash = 63L;
        quest.tracked = false;
        quest.itemInstanceId = "900";
        quest.stepObjectives = new ArrayList<>();

        // A plain activity only supplies the context getStartIntent takes.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = QuestDetailActivity.getStartIntent(quest, new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305"), caller);
        QuestDetailActivity activity = Robolectric.buildActivity(QuestDetailActivity.class, intent).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Eris Morn"));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("The Dark Below"));

        // Clicks the track item of the options menu.
        shadowOf(activity).clickMenuItem(R.id.track);
        // Waits only for a POST whose path names SetQuestTrackedState; the body is not checked.
        waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.contains("SetQuestTrackedState")));
    }
}
