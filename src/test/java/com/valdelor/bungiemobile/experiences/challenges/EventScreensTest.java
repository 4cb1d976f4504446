package com.valdelor.bungiemobile.experiences.challenges;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.valdelor.bungiemobile.R;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An event's pages as its card's landing page starts them: the weekly challenges, the event's vendor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EventScreensTest {
    private static final String CLASSES = "{\"21\": {\"hash\": 21, \"displayProperties\": {\"name\": \"Hunter\"}}}";

    @Test
    public void theWeeklyChallengesAreTheNodesRecordsWithRewards() {
        CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{\"profilePresentationNodes\": {\"data\": {\"nodes\": {}}},"
                        + " \"characterPresentationNodes\": {\"data\": {\"" + CurrentPlayer.CHARACTER_ID + "\": {\"nodes\": {}}}},"
                        + " \"profileRecords\": {\"data\": {\"records\": {\"910\": {\"state\": 4}}}},"
                        + " \"characterRecords\": {\"data\": {\"" + CurrentPlayer.CHARACTER_ID + "\": {\"records\": {}}}}}"), "", "",
                "DestinyClassDefinition", CLASSES,
                "DestinyPresentationNodeDefinition", "{\"600\": {\"hash\": 600, \"children\": {\"presentationNodes\": [{\"presentationNodeHash\": 601}]}},"
                        + " \"601\": {\"hash\": 601, \"children\": {\"records\": [{\"recordHash\": 910}]}}}",
                "DestinyRecordDefinition", "{\"910\": {\"hash\": 910, \"displayProperties\": {\"name\": \"Light the Lanterns\"},"
                        + " \"rewardItems\": [{\"itemHash\": 502, \"quantity\": 1}]}}",
                "DestinyInventoryItemDefinition", "{\"502\": {\"hash\": 502, \"displayProperties\": {\"name\": \"Candy\", \"icon\": \"/candy.png\"}}}");

        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        EventWeeklyChallengesActivity.Companion.start(CurrentPlayer.character(), 600L, R.string.COMET_TRIUMPHS_empty, host);
        Activity activity = Robolectric.buildActivity(EventWeeklyChallengesActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Shown.text(activity, "Light the Lanterns");
    }

    @Test
    public void theEventVendorShowsItsCategoriesItems() {
        CurrentPlayer.start(s -> s.put(CurrentPlayer.CHARACTER_PATH + "Vendors/10/", "{\"vendor\": {\"data\": {\"vendorHash\": 10}},"
                        + " \"categories\": {\"data\": {\"categories\": [{\"displayCategoryIndex\": 0, \"itemIndexes\": [0]}]}},"
                        + " \"sales\": {\"data\": {\"0\": {\"vendorItemIndex\": 0, \"itemHash\": 503, \"quantity\": 1}}},"
                        + " \"itemComponents\": {\"instances\": {\"data\": {}}, \"itemComponents\": {\"data\": {}}}}"), "", "",
                "DestinyClassDefinition", CLASSES,
                "DestinyVendorDefinition", "{\"10\": {\"hash\": 10, \"displayProperties\": {\"name\": \"Event Keeper\"},"
                        + " \"displayCategories\": [{\"identifier\": \"category_tickets\", \"displayProperties\": {\"name\": \"Tickets\"}}],"
                        + " \"itemList\": [{\"vendorItemIndex\": 0, \"itemHash\": 503, \"quantity\": 1}]}}",
                "DestinyInventoryItemDefinition", "{\"503\": {\"hash\": 503, \"displayProperties\": {\"name\": \"Event Ticket\"}}}");

        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        EventVendorActivity.Companion.start(host, CurrentPlayer.character(), 10L);
        Activity activity = Robolectric.buildActivity(EventVendorActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Shown.text(activity, "Event Ticket");
    }
}
