package com.valdelor.bungiemobile.experiences.progress.collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.progress.collections.category.CollectionsCategoryActivity;
import com.valdelor.bungiemobile.experiences.progress.collections.landing.CollectionsLandingActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Guardian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The collections landing (the guardian tab's collections link): the categories under the settings' root node. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    @Test
    public void showsTheRootNodesCategoriesAndOpensOne() {
        Guardian.start(s -> {
            s.put("/platform/Settings/", "{\"systems\": {}, \"destiny2CoreSettings\": {\"collectionRootNode\": 500, \"badgesRootNode\": 600}}");
            Guardian.world(s, "DestinyPresentationNodeDefinition", "{\"500\": {\"hash\": 500, \"children\": {\"presentationNodes\": [{\"presentationNodeHash\": 501}]}},"
                    + " \"501\": {\"hash\": 501, \"displayProperties\": {\"name\": \"Weapons\"}}}");
            Guardian.profile(s, "{\"profilePresentationNodes\": {\"data\": {\"nodes\": {\"501\": {\"state\": 0}}}},"
                    + " \"characterPresentationNodes\": {\"data\": {\"21\": {\"nodes\": {\"501\": {\"state\": 0}}}}},"
                    + " \"profileCollectibles\": {\"data\": {\"collectibles\": {\"1\": {\"state\": 0}}, \"recentCollectibleHashes\": []}},"
                    + " \"characterCollectibles\": {\"data\": {\"21\": {\"collectibles\": {\"1\": {\"state\": 0}}}}}}");
        });

        Activity activity = Robolectric.buildActivity(CollectionsLandingActivity.class,
                new Intent().putExtra("destinyCharacterId", Guardian.CHARACTER)).setup().get();
        CurrentApp.waitFor(() -> Guardian.texts(activity).contains("Weapons"));

        Guardian.click(activity, "Weapons");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionsCategoryActivity.class.getName(), started.getComponent().getClassName());
    }
}
