/*
 * Drives the older record-book screens and their neighbours under Robolectric: the book offer, the
 * record book detail, the rank rewards and the armory item they open, the character's books list,
 * the armory and the tower map. Each test calls OlderScreens.start, often signs in as membership
 * 4611, and has the StandIn answer the platform paths and world tables the screen reads. It then
 * builds the screen, usually from the intent its own starter method produces, and waits for an
 * expected text. Where a tap should open another screen, rowOf finds the list row that holds a
 * text, and the next started intent is read back from the Robolectric shadow.
 */
package com.valdelor.bungiemobile.experiences.books;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.armory.browse.ArmoryActivity;
import com.valdelor.bungiemobile.experiences.armory.view.ViewArmoryItemActivity;
import com.valdelor.bungiemobile.experiences.books.detail.RecordBookDetailActivity;
import com.valdelor.bungiemobile.experiences.books.progress.model.ProgressionRewardModel;
import com.valdelor.bungiemobile.experiences.books.rewards.RecordBookRewardsActivity;
import com.valdelor.bungiemobile.experiences.books.test.BooksTestActivity;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.experiences.SignedIn;
import com.valdelor.bungiemobile.experiences.books.offers.BookOfferActivity;
import com.valdelor.bungiemobile.experiences.towermap.TowerMapActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordBook;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyRecordCompletionStatus;
import com.valdelor.bungiemobile.platform.codegen.contracts.records.BnetDestinyRecordStatus;
import com.valdelor.testing.StandIn;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BooksScreenTest {
    @Test
    public void bookOfferShowsItsCode() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Wren");
        // The completion response is for book 5 and carries the discount code RB-7731 that the
        // test later waits for. Its 5 must match both the book's hash and the definition key.
        standIn.put("/platform/Destiny/2/MyAccount/RecordBooks/5/Completion/", "{\"data\": {\"recordBookHash\": 5, \"isComplete\": true,"
                + " \"discountExpirationDate\": \"2027-01-31T00:00:00Z\", \"discountReward\": {\"discountCode\": \"RB-7731\", \"isUsed\": false}}}");
        OlderWorld.ready(standIn, "DestinyRecordBookDefinition", "{\"5\": {\"hash\": 5, \"rewardImage\": \"/img/book.png\"}}");
        BnetDestinyRecordBook book = new BnetDestinyRecordBook();
        // Only bookHash is set on the book passed to the starter. The definition and completion
        // are served under that same 5.
        book.bookHash = 5L;

        // A bare Activity acts as the caller so that the starter has a context. Under Robolectric
        // the start is only recorded, and getNextStartedActivity returns that intent so the real
        // screen can be built from it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BookOfferActivity.startActivity(caller, new DestinyMembershipId(BnetTorrinoMembershipType.TigerPsn, "4611"), book);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        BookOfferActivity activity = Robolectric.buildActivity(BookOfferActivity.class, intent).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("RB-7731"));
    }

    @Test
    public void recordBookListsItsRecords() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Wren");
        // OlderWorld.ready takes table names and JSON in pairs. Book 5's one page lists record
        // 101, and record 101's definition supplies the display name that is waited for.
        OlderWorld.ready(standIn,
                "DestinyRecordBookDefinition", "{\"5\": {\"hash\": 5, \"pages\": [{\"records\": [{\"recordHash\": 101}]}]}}",
                "DestinyRecordDefinition", "{\"101\": {\"hash\": 101, \"displayName\": \"Ten Crucible Wins\", \"description\": \"Win ten matches.\"}}");
        BnetDestinyRecordStatus record = new BnetDestinyRecordStatus();
        record.recordHash = 101L;
        record.status = BnetDestinyRecordCompletionStatus.Incomplete;
        BnetDestinyRecordBook book = new BnetDestinyRecordBook();
        book.bookHash = 5L;
        // The book's records map is keyed by the record hash, 101, which is the same hash the book
        // definition's page names.
        book.records = Collections.singletonMap(101L, record);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The character id carries membership type TigerPsn, membership id 4611 (the signed-in
        // one) and character id 77.
        Intent intent = RecordBookDetailActivity.getIntent(caller, new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "77"), book);
        RecordBookDetailActivity activity = Robolectric.buildActivity(RecordBookDetailActivity.class, intent).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Ten Crucible Wins"));
    }

    @Test
    public void rankRewardOpensItsItemInTheArmory() {
        StandIn standIn = OlderScreens.start();
        // Item 900 refers to talent grid 7, stat group 8 and bucket 9. Each of those hashes has
        // its own table entry here, so every definition the item names can be found.
        OlderWorld.ready(standIn,
                "DestinyInventoryItemDefinition", "{\"900\": {\"itemHash\": 900, \"itemName\": \"Wayfarer Cloak\", \"itemDescription\": \"Worn on long roads.\","
                        + " \"talentGridHash\": 7, \"statGroupHash\": 8, \"bucketTypeHash\": 9, \"stats\": {}, \"sourceHashes\": []}}",
                "DestinyTalentGridDefinition", "{\"7\": {\"gridHash\": 7, \"nodes\": [], \"independentNodeIndexes\": [], \"exclusiveSets\": []}}",
                "DestinyStatGroupDefinition", "{\"8\": {\"statGroupHash\": 8, \"scaledStats\": []}}",
                "DestinyInventoryBucketDefinition", "{\"9\": {\"bucketHash\": 9, \"bucketIdentifier\": \"BUCKET_CHEST\"}}");
        BnetDestinyInventoryItemDefinition cloak = new BnetDestinyInventoryItemDefinition();
        cloak.itemHash = 900L;
        cloak.itemName = "Wayfarer Cloak";
        // The reward's item has only its hash and name set. "Worn on long roads." exists only in
        // the served definition, so seeing it on the item screen shows that the definition was
        // looked up by hash 900.
        ArrayList<ProgressionRewardModel> rewards = new ArrayList<>(Collections.singletonList(new ProgressionRewardModel(2, cloak)));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RecordBookRewardsActivity activity = Robolectric.buildActivity(RecordBookRewardsActivity.class,
                RecordBookRewardsActivity.getIntent(caller, rewards)).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Wayfarer Cloak"));
        // The tap goes to the row that holds the name, not to the text view itself, because rowOf
        // climbs to the RecyclerView's child.
        rowOf(activity.getWindow().getDecorView(), "Wayfarer Cloak").performClick();

        // The rewards screen's started intent is handed straight to ViewArmoryItemActivity, so
        // whatever extras the rewards screen puts in are what the item view reads.
        Intent itemIntent = shadowOf(activity).getNextStartedActivity();
        ViewArmoryItemActivity item = Robolectric.buildActivity(ViewArmoryItemActivity.class, itemIntent).setup().get();
        waitFor(() -> texts(item.getWindow().getDecorView()).contains("Worn on long roads."));
    }

    @Test
    public void charactersBooksListAndOpenABook() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Wren");
        // The Advisors response for character 77 lists book 5. Its definition supplies the "Book
        // of Trials" name that the list row shows.
        standIn.put("/platform/Destiny/2/MyAccount/Character/77/Advisors/", "{\"data\": {\"recordBooks\": {\"5\": {\"bookHash\": 5}}}}");
        OlderWorld.ready(standIn, "DestinyRecordBookDefinition",
                "{\"5\": {\"hash\": 5, \"displayName\": \"Book of Trials\", \"displayDescription\": \"Records of the trials.\"}}");

        // BooksTestActivity is started with a hand-built intent. Its character id's 77 must match
        // the Advisors path above.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BooksTestActivity.class)
                .putExtra(BooksTestActivity.EXTRA_DESTINY_CHARACTER_ID, new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "77"));
        BooksTestActivity activity = Robolectric.buildActivity(BooksTestActivity.class, intent).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Book of Trials"));
        rowOf(activity.getWindow().getDecorView(), "Book of Trials").performClick();
        // Only the class of the started screen is checked here, not the extras it was given.
        assertEquals(RecordBookDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void armoryStartsOnItsRewardSources() {
        StandIn standIn = OlderScreens.start();
        // The stat and item category tables are served empty ("{}"). Only reward source 31, named
        // "Iron Banner", has content to show.
        OlderWorld.ready(standIn,
                "DestinyRewardSourceDefinition", "{\"31\": {\"sourceHash\": 31, \"sourceName\": \"Iron Banner\", \"category\": 1}}",
                "DestinyStatDefinition", "{}",
                "DestinyItemCategoryDefinition", "{}");

        // ArmoryActivity is built without an intent or sign-in; everything it shows here comes
        // from the world tables.
        ArmoryActivity activity = Robolectric.buildActivity(ArmoryActivity.class).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Iron Banner"));
    }

    @Test
    public void towerMapListsTheCharactersVendors() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Wren");
        // The vendor summaries for character 77 list vendor 41, whose definition's summary gives
        // the "Quartermaster" name.
        standIn.put("/platform/Destiny/2/MyAccount/Character/77/Vendors/Summaries/", "{\"data\": {\"vendors\": [{\"vendorHash\": 41}]}}");
        OlderWorld.ready(standIn,
                "DestinyVendorDefinition", "{\"41\": {\"summary\": {\"vendorHash\": 41, \"vendorName\": \"Quartermaster\", \"visible\": true,"
                        + " \"positionX\": 10, \"positionY\": 20, \"mapSectionName\": \"Plaza\"}}}",
                "DestinyDirectorBookDefinition", "{}");

        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TowerMapActivity.class)
                .putExtra(TowerMapActivity.EXTRA_DESTINY_CHARACTER_ID, new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "77"));
        // The map sections drawer is opened right after setup and before the wait, so its contents
        // are part of the window when the vendor name is looked for.
        TowerMapActivity activity = Robolectric.buildActivity(TowerMapActivity.class, intent).setup().get();
        ((SlidingDrawer) activity.findViewById(com.valdelor.bungiemobile.R.id.TOWERMAP_vendor_map_sections_drawer)).open();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Quartermaster"));
    }

    /** The list row that holds the shown text. */
    private static View rowOf(View view, String text) {
        // Depth-first search: the first TextView whose whole text equals the given text wins. A
        // view whose text only contains it does not match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            return row;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order, and the first subtree that yields a row is returned
            // at once.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowOf(((ViewGroup) view).getChildAt(i), text);
                if (row != null) return row;
            }
        }
        // Null means no TextView in this subtree shows exactly that text.
        return null;
    }
}
