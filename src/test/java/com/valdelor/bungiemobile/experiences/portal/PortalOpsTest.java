package com.valdelor.bungiemobile.experiences.portal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Guardian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The portal screen: a tile per curated activity graph of the world database; a tile opens that graph's ops. */
@RunWith(RobolectricTestRunner.class)
public class PortalOpsTest {
    @Test
    public void showsTheCuratedActivityGraphsAndOpensOne() {
        Guardian.start(s -> {
            Guardian.world(s, "DestinyGlobalConstantsDefinition", "{\"1\": {\"hash\": 1, \"portalActivityGraphRootNodesWithIcons\": {\"900\": \"/ops.png\"}}}");
            Guardian.world(s, "DestinyFireteamFinderActivityGraphDefinition", "{\"900\": {\"hash\": 900, \"index\": 0,"
                    + " \"displayProperties\": {\"name\": \"Pinnacle Ops\", \"description\": \"Hard ones\"}},"
                    + " \"901\": {\"hash\": 901, \"index\": 1, \"displayProperties\": {\"name\": \"Not Curated\"}}}");
        });

        Activity activity = Robolectric.buildActivity(D2PortalOpsActivity.class,
                new Intent().putExtra("destinyCharacterId", Guardian.CHARACTER)).setup().get();
        CurrentApp.waitFor(() -> Guardian.texts(activity).contains("Pinnacle Ops"));
        assertEquals(false, Guardian.texts(activity).contains("Not Curated"));

        Guardian.click(activity, "Pinnacle Ops");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(D2PortalOpsListActivity.class.getName(), started.getComponent().getClassName());
    }
}
