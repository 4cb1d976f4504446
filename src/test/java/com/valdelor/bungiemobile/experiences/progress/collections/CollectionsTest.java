/*
 * Exercises the collections screens for a player set up by CurrentPlayer.start, which takes a
 * StandIn setup callback, two empty strings and then pairs of definition type and JSON. The
 * landing test waits for CoreSettings to report the collections root node, builds the landing,
 * taps a category row and checks the next started activity. The category tests start the item-list
 * and item-sets screens through their companions from a host activity, build them from the intent
 * that fired, and look up a shown name. One test subscribes to the collections stream and waits
 * past its cached value.
 */
package com.valdelor.bungiemobile.experiences.progress.collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.experiences.progress.collections.category.CollectionsCategoryActivity;
import com.valdelor.bungiemobile.experiences.progress.collections.category.itemlist.CollectionsItemListActivity;
import com.valdelor.bungiemobile.experiences.progress.collections.category.itemsets.CollectionsItemSetsActivity;
import com.valdelor.bungiemobile.experiences.progress.collections.landing.CollectionsLandingActivity;
import com.valdelor.bungienet.platform.DataState;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The collections landing (the guardian hub's items tile): the categories under the settings' root node; one opens.
 * A category's page opens a leaf node's item list, or the item sets of a node of nodes.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    @Test
    public void showsTheRootNodesCategoriesAndOpensOne() {
        CurrentPlayer.start(s -> {
                    // Settings make node 500 the collections root; the definitions give 500 one
                    // child node, 501, named Weapons, the category tapped below.
                    s.put("/platform/Settings/", "{\"systems\": {}, \"destiny2CoreSettings\": {\"collectionRootNode\": 500, \"badgesRootNode\": 600}}");
                    // Node 501 and collectible 1 get state 0 both on the profile and for character
                    // 77.
                    CurrentPlayer.addToProfile(s, "{\"profilePresentationNodes\": {\"data\": {\"nodes\": {\"501\": {\"state\": 0}}}},"
                            + " \"characterPresentationNodes\": {\"data\": {\"77\": {\"nodes\": {\"501\": {\"state\": 0}}}}},"
                            + " \"profileCollectibles\": {\"data\": {\"collectibles\": {\"1\": {\"state\": 0}}, \"recentCollectibleHashes\": []}},"
                            + " \"characterCollectibles\": {\"data\": {\"77\": {\"collectibles\": {\"1\": {\"state\": 0}}}}}}");
                }, "", "",
                "DestinyPresentationNodeDefinition", "{\"500\": {\"hash\": 500, \"children\": {\"presentationNodes\": [{\"presentationNodeHash\": 501}]}},"
                        + " \"501\": {\"hash\": 501, \"displayProperties\": {\"name\": \"Weapons\"}}}");

        // the root node is the settings' (asked for at the app's start)
        CurrentApp.waitFor(() -> CoreSettings.getCollectionsRootNode() != null);
        // The landing gets the current character through the destinyCharacterId extra.
        Activity activity = Robolectric.buildActivity(CollectionsLandingActivity.class,
                new Intent().putExtra("destinyCharacterId", CurrentPlayer.character())).setup().get();
        // Clicks the row holding the Weapons label rather than the label itself.
        Shown.row(Shown.text(activity, "Weapons")).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Only the target class is checked, not the intent's extras.
        assertEquals(CollectionsCategoryActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theLandingsCollectiblesArriveAsALoad() {
        // No extra nodes are needed, because only the stream's states are read.
        startWithNodes("");
        Activity activity = Robolectric.buildActivity(CollectionsLandingActivity.class,
                new Intent().putExtra("destinyCharacterId", CurrentPlayer.character())).setup().get();
        // the stream that the landing asked for: first the empty collections it starts with (Cached), then the answer
        AtomicReference<DataState> state = new AtomicReference<>();
        // Each emitted state overwrites the last, so the reference holds the most recent one.
        BnetApp.get(activity).destinyDataManager().getCollections(CurrentPlayer.character(), activity).getObservable()
                .subscribe(value -> state.set(value.state));
        // Cached comes first, so the wait skips it and stops at the first other state, which must
        // then be LoadSuccess.
        CurrentApp.waitFor(() -> state.get() != null && state.get() != DataState.Cached);
        assertEquals(DataState.LoadSuccess, state.get());
    }

    @Test
    public void aLeafNodesItemListShowsItsCollectibles() {
        // Node 502 is a leaf: its children are collectibles only, here collectible 1, whose
        // definition points at item 505, Fine Rifle.
        startWithNodes("\"502\": {\"hash\": 502, \"displayProperties\": {\"name\": \"Rifles\"}, \"children\": {\"collectibles\": [{\"collectibleHash\": 1}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        // Starts the list for node 502 with the title Rifles; the host activity only captures the
        // fired intent.
        CollectionsItemListActivity.Companion.start(host, CurrentPlayer.character(), 502L, "Rifles");
        Activity activity = Robolectric.buildActivity(CollectionsItemListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The item's name comes from the collectible and item definitions installed by
        // startWithNodes.
        Shown.text(activity, "Fine Rifle");
    }

    @Test
    public void aNodeOfNodesShowsItsItemSets() {
        // Node 503 holds only child nodes, here 504, which holds collectible 1, so 503's page
        // lists Set of Dawn as an item set.
        startWithNodes("\"503\": {\"hash\": 503, \"displayProperties\": {\"name\": \"Armor\"}, \"children\": {\"presentationNodes\": [{\"presentationNodeHash\": 504}]}},"
                + " \"504\": {\"hash\": 504, \"displayProperties\": {\"name\": \"Set of Dawn\"}, \"children\": {\"collectibles\": [{\"collectibleHash\": 1}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        CollectionsItemSetsActivity.Companion.start(host, CurrentPlayer.character(), 503L, "Armor");
        Activity activity = Robolectric.buildActivity(CollectionsItemSetsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Shown.text(activity, "Set of Dawn");
    }

    /** The player with collectible 1 (item 505) acquired, and these presentation nodes. */
    private static void startWithNodes(String nodes) {
        // Gives the player empty node states and collectible 1 at state 0 on the profile and for
        // character 77, then installs class 21, the given nodes and the collectible and item
        // definitions; nodes is wrapped in braces as is, so it must be comma-separated entries
        // without braces, or empty.
        CurrentPlayer.start(s -> CurrentPlayer.addToProfile(s, "{\"profilePresentationNodes\": {\"data\": {\"nodes\": {}}},"
                        + " \"characterPresentationNodes\": {\"data\": {\"77\": {\"nodes\": {}}}},"
                        + " \"profileCollectibles\": {\"data\": {\"collectibles\": {\"1\": {\"state\": 0}}, \"recentCollectibleHashes\": []}},"
                        + " \"characterCollectibles\": {\"data\": {\"77\": {\"collectibles\": {\"1\": {\"state\": 0}}}}}}"), "", "",
                "DestinyClassDefinition", "{\"21\": {\"hash\": 21, \"displayProperties\": {\"name\": \"Hunter\"}}}",
                "DestinyPresentationNodeDefinition", "{" + nodes + "}",
                "DestinyCollectibleDefinition", "{\"1\": {\"hash\": 1, \"itemHash\": 505, \"displayProperties\": {\"name\": \"Fine Rifle\"}}}",
                "DestinyInventoryItemDefinition", "{\"505\": {\"hash\": 505, \"displayProperties\": {\"name\": \"Fine Rifle\"}}}");
    }
}
