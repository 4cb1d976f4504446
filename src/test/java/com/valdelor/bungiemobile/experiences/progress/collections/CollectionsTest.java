package com.valdelor.bungiemobile.experiences.progress.collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.progress.collections.category.CollectionsCategoryActivity;
import com.valdelor.bungiemobile.experiences.progress.collections.landing.CollectionsLandingActivity;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The collections landing (the guardian hub's items tile): the categories under the settings' root node; one opens. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    @Test
    public void showsTheRootNodesCategoriesAndOpensOne() {
        CurrentPlayer.start(s -> {
                    s.put("/platform/Settings/", "{\"systems\": {}, \"destiny2CoreSettings\": {\"collectionRootNode\": 500, \"badgesRootNode\": 600}}");
                    CurrentPlayer.addToProfile(s, "{\"profilePresentationNodes\": {\"data\": {\"nodes\": {\"501\": {\"state\": 0}}}},"
                            + " \"characterPresentationNodes\": {\"data\": {\"77\": {\"nodes\": {\"501\": {\"state\": 0}}}}},"
                            + " \"profileCollectibles\": {\"data\": {\"collectibles\": {\"1\": {\"state\": 0}}, \"recentCollectibleHashes\": []}},"
                            + " \"characterCollectibles\": {\"data\": {\"77\": {\"collectibles\": {\"1\": {\"state\": 0}}}}}}");
                }, "", "",
                "DestinyPresentationNodeDefinition", "{\"500\": {\"hash\": 500, \"children\": {\"presentationNodes\": [{\"presentationNodeHash\": 501}]}},"
                        + " \"501\": {\"hash\": 501, \"displayProperties\": {\"name\": \"Weapons\"}}}");

        // the root node is the settings' (asked for at the app's start)
        CurrentApp.waitFor(() -> CoreSettings.getCollectionsRootNode() != null);
        Activity activity = Robolectric.buildActivity(CollectionsLandingActivity.class,
                new Intent().putExtra("destinyCharacterId", CurrentPlayer.character())).setup().get();
        Shown.row(Shown.text(activity, "Weapons")).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionsCategoryActivity.class.getName(), started.getComponent().getClassName());
    }
}
