/*
 * Opens the event card screen, the weekly challenges screen, the event vendor and the expansion
 * hub. Each screen is started through its Kotlin Companion start method from a bare host activity,
 * and then built from the intent the host recorded. CurrentPlayer.start writes the profile or
 * vendor response and the world tables each screen reads. Most tests share the presentation-node
 * and record fragment. Checks go through Shown.text and Shown.row, and taps are confirmed by
 * reading the next started intent.
 */
package com.valdelor.bungiemobile.experiences.challenges;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity;
import com.valdelor.bungienet.platform.codegen.contracts.misc.BnetDestinyColor;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * An event's card (as the director's event card starts it) and the pages its landing page starts: the weekly
 * challenges, the event's vendor; the expansion hub (the director's expansion card).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EventScreensTest {
    /**
     * The class table has one class, hash 21, which every test serves.
     */
    private static final String CLASSES = "{\"21\": {\"hash\": 21, \"displayProperties\": {\"name\": \"Hunter\"}}}";

    /**
     * This is a JSON fragment without outer braces, so it can be spliced into a profile object
     * ahead of other members. Character-scoped parts are keyed by CurrentPlayer.CHARACTER_ID, and
     * record 910 has a profile record entry, which the weekly challenge test reads.
     */
    private static final String NODES_AND_RECORDS = "\"profilePresentationNodes\": {\"data\": {\"nodes\": {}}},"
            + " \"characterPresentationNodes\": {\"data\": {\"" + CurrentPlayer.CHARACTER_ID + "\": {\"nodes\": {}}}},"
            + " \"profileRecords\": {\"data\": {\"records\": {\"910\": {\"state\": 4}}}},"
            + " \"characterRecords\": {\"data\": {\"" + CurrentPlayer.CHARACTER_ID + "\": {\"records\": {}}}}";

    @Test
    public void theEventCardsChallengesOpenItsWeeklyChallenges() {
        // The profile is "{" + the fragment + currencies + progressions + "}". The closing brace
        // comes at the end of the progressions string, so the braces balance only when all three
        // parts are joined.
        CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{" + NODES_AND_RECORDS + ", \"profileCurrencies\": {\"data\": {\"items\": []}},"
                        + " \"characterProgressions\": {\"data\": {\"" + CurrentPlayer.CHARACTER_ID + "\": {\"progressions\": {}}}}}"), "", "",
                "DestinyClassDefinition", CLASSES,
                "DestinyEventCardDefinition", "{\"700\": {\"hash\": 700, \"displayProperties\": {\"name\": \"Festival\"},"
                        + " \"weeklyChallengesPresentationNodeHash\": 600}}",
                "DestinyPresentationNodeDefinition", "{\"600\": {\"hash\": 600, \"children\": {\"presentationNodes\": []}}}");

        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        // Event card 700's definition names presentation node 600 as its weekly challenges. This
        // test passes an empty HashMap as the fifth argument, where the next test passes null.
        EventChallengesActivity.Companion.start(host, CurrentPlayer.character(), 700L, null, new HashMap<>(), null,
                new BnetDestinyColor(200, 100, 0, 255), 0, 0, true, null, null);
        Activity activity = Robolectric.buildActivity(EventChallengesActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Shown.text finds the "Challenges" label, and Shown.row lifts it to its row so that the
        // row's click handler runs.
        Shown.row(Shown.text(activity, "Challenges")).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventWeeklyChallengesActivity.class.getName(), started.getComponent().getClassName());
        // 600 is card 700's weeklyChallengesPresentationNodeHash. The default of 0 would show up
        // if the "node_hash" extra were missing.
        assertEquals(600L, started.getLongExtra("node_hash", 0));
    }

    @Test
    public void theEventCardOpensWithoutAChallengeMap() {
        CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{" + NODES_AND_RECORDS + ", \"profileCurrencies\": {\"data\": {\"items\": []}},"
                        + " \"characterProgressions\": {\"data\": {\"" + CurrentPlayer.CHARACTER_ID + "\": {\"progressions\": {}}}}}"), "", "",
                "DestinyClassDefinition", CLASSES,
                "DestinyEventCardDefinition", "{\"700\": {\"hash\": 700, \"displayProperties\": {\"name\": \"Festival\"},"
                        + " \"weeklyChallengesPresentationNodeHash\": 600}}",
                "DestinyPresentationNodeDefinition", "{\"600\": {\"hash\": 600, \"children\": {\"presentationNodes\": []}}}");

        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        // Same setup as the first test, but the fifth argument is null instead of an empty map.
        // The screen must still build and show its "Challenges" label.
        EventChallengesActivity.Companion.start(host, CurrentPlayer.character(), 700L, null, null, null,
                new BnetDestinyColor(200, 100, 0, 255), 0, 0, true, null, null);
        Activity activity = Robolectric.buildActivity(EventChallengesActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Shown.text(activity, "Challenges");
    }

    @Test
    public void theEventCardShowsTheCountOfItsOnlyCurrency() {
        // Currency item 504 is held with a quantity of 12345, and card 700 lists 504 as its only
        // event currency.
        CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{" + NODES_AND_RECORDS + ", \"profileCurrencies\": {\"data\": {\"items\":"
                        + " [{\"itemHash\": 504, \"quantity\": 12345}]}},"
                        + " \"characterProgressions\": {\"data\": {\"" + CurrentPlayer.CHARACTER_ID + "\": {\"progressions\": {}}}}}"), "", "",
                "DestinyClassDefinition", CLASSES,
                "DestinyEventCardDefinition", "{\"700\": {\"hash\": 700, \"displayProperties\": {\"name\": \"Festival\"},"
                        + " \"eventCardCurrencyList\": [504]}}",
                "DestinyInventoryItemDefinition", "{\"504\": {\"hash\": 504, \"displayProperties\": {\"name\": \"Festival Token\"}}}");

        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        EventChallengesActivity.Companion.start(host, CurrentPlayer.character(), 700L, null, null, null,
                new BnetDestinyColor(200, 100, 0, 255), 0, 0, true, null, null);
        Activity activity = Robolectric.buildActivity(EventChallengesActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The expected count is formatted with the default locale's NumberFormat, for example
        // "12,345" in an English locale, so the test does not depend on the grouping separator.
        Shown.text(activity, NumberFormat.getInstance(Locale.getDefault()).format(12345));
    }

    @Test
    public void theExpansionHubShowsItsSeal() {
        // The profile carries only the shared nodes and records. The hub's start call passes no
        // node hash, so the seal's node is served under the hash the hub looks up itself.
        CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{" + NODES_AND_RECORDS + "}"), "", "",
                "DestinyClassDefinition", CLASSES,
                "DestinyPresentationNodeDefinition", "{\"2205068290\": {\"hash\": 2205068290, \"displayProperties\": {\"name\": \"Zone Seal\"}}}");

        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        ExpansionHubActivity.Companion.start(host, CurrentPlayer.character());
        Activity activity = Robolectric.buildActivity(ExpansionHubActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Shown.text(activity, "Zone Seal");
    }

    @Test
    public void theWeeklyChallengesAreTheNodesRecordsWithRewards() {
        // Node 600 has child node 601, whose one record is 910. Record 910 rewards item 502, and
        // it also has an entry in the profile's records from the shared fragment.
        CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{" + NODES_AND_RECORDS + "}"), "", "",
                "DestinyClassDefinition", CLASSES,
                "DestinyPresentationNodeDefinition", "{\"600\": {\"hash\": 600, \"children\": {\"presentationNodes\": [{\"presentationNodeHash\": 601}]}},"
                        + " \"601\": {\"hash\": 601, \"children\": {\"records\": [{\"recordHash\": 910}]}}}",
                "DestinyRecordDefinition", "{\"910\": {\"hash\": 910, \"displayProperties\": {\"name\": \"Light the Lanterns\"},"
                        + " \"rewardItems\": [{\"itemHash\": 502, \"quantity\": 1}]}}",
                "DestinyInventoryItemDefinition", "{\"502\": {\"hash\": 502, \"displayProperties\": {\"name\": \"Candy\", \"icon\": \"/candy.png\"}}}");

        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        // Unlike the other starters, this one takes the character, the node hash and an
        // empty-state string resource first, and the host last.
        EventWeeklyChallengesActivity.Companion.start(CurrentPlayer.character(), 600L, R.string.COMET_TRIUMPHS_empty, host);
        Activity activity = Robolectric.buildActivity(EventWeeklyChallengesActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Shown.text(activity, "Light the Lanterns");
    }

    @Test
    public void theEventVendorShowsItsCategoriesItems() {
        // This test writes a vendor response at CHARACTER_PATH + "Vendors/10/" instead of a
        // profile. Category 0 holds item index 0, and sale 0 sells item 503, so the ticket shows
        // under its category.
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
        Shown.row(Shown.text(activity, "Event Ticket")).performClick(); // the item's detail opens
        // Only the class of the started detail screen is checked, not its extras.
        assertEquals(GearDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
