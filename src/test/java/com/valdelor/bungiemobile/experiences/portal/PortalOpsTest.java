/*
 * One test seeds global constants whose portal root map holds only graph 900, plus definitions for
 * two fireteam finder activity graphs. It builds D2PortalOpsActivity and taps the curated graph's
 * tile. It then checks that the graph missing from the map shows no tile and that the tap started
 * D2PortalOpsListActivity.
 */
package com.valdelor.bungiemobile.experiences.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The portal screen: a tile per curated activity graph of the world database; a tile opens that graph's ops. */
@RunWith(RobolectricTestRunner.class)
public class PortalOpsTest {
    @Test
    public void showsTheCuratedActivityGraphsAndOpensOne() {
        // Graph 901 has a definition but no key in portalActivityGraphRootNodesWithIcons, so its
        // absence on the screen shows tiles come from that map, not from every definition.
        CurrentPlayer.start("", "",
                "DestinyGlobalConstantsDefinition", "{\"1\": {\"hash\": 1, \"portalActivityGraphRootNodesWithIcons\": {\"900\": \"/ops.png\"}}}",
                "DestinyFireteamFinderActivityGraphDefinition", "{\"900\": {\"hash\": 900, \"index\": 0,"
                        + " \"displayProperties\": {\"name\": \"Pinnacle Ops\", \"description\": \"Hard ones\"}},"
                        + " \"901\": {\"hash\": 901, \"index\": 1, \"displayProperties\": {\"name\": \"Not Curated\"}}}");

        Activity activity = Robolectric.buildActivity(D2PortalOpsActivity.class,
                new Intent().putExtra("destinyCharacterId", CurrentPlayer.character())).setup().get();
        Shown.row(Shown.text(activity, "Pinnacle Ops")).performClick();
        assertFalse(Shown.shows(activity, "Not Curated"));
        // This is the intent recorded by the tile's click; only its target class is checked.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(D2PortalOpsListActivity.class.getName(), started.getComponent().getClassName());
    }
}
