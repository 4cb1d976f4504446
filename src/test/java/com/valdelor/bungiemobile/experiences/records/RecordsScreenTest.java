/*
 * Exercises the triumphs, seals, record list and record detail screens on one shared world built
 * in start(). The core settings name node 400 as the triumphs root and 500 as the seals root. The
 * node definitions form a small tree over 401 to 404 and 501, with record 900 as the only record.
 * Each test starts its first screen from the bare host activity and builds it from the intent the
 * host recorded. Each next screen is built from the intent the previous screen started, checked
 * through started().
 */
package com.valdelor.bungiemobile.experiences.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.records.categories.RecordCategoriesActivity;
import com.valdelor.bungiemobile.experiences.records.details.RecordDetailsActivity;
import com.valdelor.bungiemobile.experiences.records.entry.SealsActivity;
import com.valdelor.bungiemobile.experiences.records.entry.TriumphsActivity;
import com.valdelor.bungiemobile.experiences.records.list.RecordsActivity;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Triumphs and seals as the guardian tab's links start them: the triumphs root's categories, a seal's records, a
 * record's details (core settings name the roots; the profile holds the nodes' and records' states).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RecordsScreenTest {
    /**
     * A bare activity used only as the context for the Companion.start calls. The intents they
     * start are read back from its shadow.
     */
    private Activity m_host;

    @Before
    public void start() {
        CurrentPlayer.start(s -> {
            // The core settings answer supplies the two root node hashes the triumphs and seals
            // screens start from.
            s.put("/platform/Settings/", "{\"systems\": {}, \"destiny2CoreSettings\": {\"activeTriumphsRootNodeHash\": 400, \"activeSealsRootNodeHash\": 500}}");
            // Adds node, record and craftable states to the profile answer. Node 404 has state 2
            // and record 900 state 0. The character-level maps, keyed by
            // CurrentPlayer.CHARACTER_ID, are empty, so every state comes from the profile level.
            CurrentPlayer.addToProfile(s, "{\"profilePresentationNodes\": {\"data\": {\"nodes\": {\"404\": {\"state\": 2}}}},"
                    + " \"characterPresentationNodes\": {\"data\": {\"" + CurrentPlayer.CHARACTER_ID + "\": {\"nodes\": {}}}},"
                    + " \"profileRecords\": {\"data\": {\"activeScore\": 120, \"records\": {\"900\": {\"state\": 0}}}},"
                    + " \"characterRecords\": {\"data\": {\"" + CurrentPlayer.CHARACTER_ID + "\": {\"records\": {}}}},"
                    + " \"characterCraftables\": {\"data\": {}}}");
        }, "", "",
                "DestinyClassDefinition", "{\"21\": {\"hash\": 21, \"displayProperties\": {\"name\": \"Hunter\"}}}",
                "DestinyPresentationNodeDefinition", "{"
                        + "\"400\": {\"hash\": 400, \"children\": {\"presentationNodes\": [{\"presentationNodeHash\": 401}]}},"
                        + " \"401\": {\"hash\": 401, \"displayProperties\": {\"name\": \"Raids\"}, \"children\": {\"presentationNodes\": [{\"presentationNodeHash\": 402}]}},"
                        + " \"402\": {\"hash\": 402, \"displayProperties\": {\"name\": \"Raid Lairs\"}, \"children\": {\"records\": [{\"recordHash\": 900}]}},"
                        + " \"403\": {\"hash\": 403, \"displayProperties\": {\"name\": \"Dungeons\"}, \"children\": {\"presentationNodes\": [{\"presentationNodeHash\": 402}],"
                        + " \"records\": [{\"recordHash\": 900}]}},"
                        + " \"404\": {\"hash\": 404, \"displayProperties\": {\"name\": \"Hidden Deeds\"}, \"children\": {\"records\": [{\"recordHash\": 900}]}},"
                        + " \"500\": {\"hash\": 500, \"children\": {\"presentationNodes\": [{\"presentationNodeHash\": 501}]}},"
                        + " \"501\": {\"hash\": 501, \"displayProperties\": {\"name\": \"Title One\"}, \"children\": {\"records\": [{\"recordHash\": 900}]}}}",
                "DestinyRecordDefinition", "{\"900\": {\"hash\": 900, \"displayProperties\": {\"name\": \"First Flawless\","
                        + " \"description\": \"Finish without a fall.\"}}}");
        // create() is enough for the host to start activities. It is built after the world so each
        // test can use it at once.
        m_host = Robolectric.buildActivity(Activity.class).create().get();
    }

    @Test
    public void theTriumphsCategoriesOpenTheirSubcategories() {
        TriumphsActivity.Companion.start(m_host, CurrentPlayer.character(), false);
        Activity triumphs = Robolectric.buildActivity(TriumphsActivity.class, shadowOf(m_host).getNextStartedActivity()).setup().get();
        // Title One is node 501, under the seals root 500 rather than 400. So this line checks
        // that the triumphs screen lists the seals as well.
        Shown.text(triumphs, "Title One");
        // Raids is node 401, the triumphs root's only child. Its click starts
        // RecordCategoriesActivity.
        Shown.row(Shown.text(triumphs, "Raids")).performClick();

        Activity categories = Robolectric.buildActivity(RecordCategoriesActivity.class, started(triumphs, RecordCategoriesActivity.class)).setup().get();
        // Raid Lairs is 401's only child, 402, so the categories screen lists the clicked node's
        // children.
        Shown.text(categories, "Raid Lairs");
    }

    @Test
    public void aSealListsItsRecordsAndARecordOpensItsDetails() {
        SealsActivity.Companion.start(m_host, CurrentPlayer.character());
        Activity seals = Robolectric.buildActivity(SealsActivity.class, shadowOf(m_host).getNextStartedActivity()).setup().get();
        // Node 501's only child is record 900, and its click starts RecordsActivity.
        Shown.row(Shown.text(seals, "Title One")).performClick();

        Activity records = Robolectric.buildActivity(RecordsActivity.class, started(seals, RecordsActivity.class)).setup().get();
        Shown.row(Shown.text(records, "First Flawless")).performClick();

        Activity details = Robolectric.buildActivity(RecordDetailsActivity.class, started(records, RecordDetailsActivity.class)).setup().get();
        // The details screen shows record 900's description from its definition.
        Shown.text(details, "Finish without a fall.");
    }

    @Test
    public void aNodeListsItsChildNodesAboveItsRecords() {
        // Node 403 is the only node here with both a child node (402) and a record (900), so both
        // kinds must share this screen.
        RecordsActivity.Companion.start(CurrentPlayer.character(), 403L, R.string.COMET_TRIUMPHS_empty, false, false, false, true, m_host);
        Activity records = Robolectric.buildActivity(RecordsActivity.class, shadowOf(m_host).getNextStartedActivity()).setup().get();
        Shown.text(records, "First Flawless");
        // Only the presence of both rows is checked, not their order.
        assertTrue(Shown.shows(records, "Raid Lairs"));
    }

    @Test
    public void aRecordUnderASecretNodeStaysSecretWhenTheScreenIsMadeAnew() {
        // Record 900 is opened under parent node 404, whose profile state is 2; the screen is
        // expected to show it as a secret triumph.
        RecordDetailsActivity.Companion.start(900L, CurrentPlayer.character(), 404L, m_host);
        // The controller is kept rather than the activity, so the same screen can be recreated
        // below.
        ActivityController<RecordDetailsActivity> details = Robolectric.buildActivity(RecordDetailsActivity.class, shadowOf(m_host).getNextStartedActivity()).setup();
        Shown.text(details.get(), "Secret triumph");

        // the screen is rotated: the activity and its fragment are made anew from the saved state
        details.recreate();
        // After recreate() the secret text must still be shown, so the parent node has to come
        // back from the saved state into the new activity and fragment.
        Shown.text(details.get(), "Secret triumph");
    }

    /**
     * Takes the next intent the given activity started, fails unless it targets the given class,
     * and returns it for building the next screen. getNextStartedActivity removes the intent from
     * the queue, so a second call for the same click gets a later intent or null.
     */
    private static Intent started(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
