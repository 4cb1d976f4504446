/*
 * Drives the gear search screen for a player holding two items. It types one word and checks that
 * only the item whose name or type contains it is listed. Plain Sidearm (type Sidearm) matches
 * "sidearm"; Loud Launcher (type Rocket Launcher) does not.
 */
package com.valdelor.bungiemobile.experiences.gear;

import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.gear.search.GearSearchActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Gear search: the typed text finds the character's items whose name or type holds it, and only those. */
@RunWith(RobolectricTestRunner.class)
public class GearSearchActivityTest {
    @Test
    public void findsTheItemsMatchingTheText() {
        // Both items sit in the kinetic bucket, so they differ only in name and type; the world
        // tables give 501 the Sidearm type and 502 the Rocket Launcher type.
        CurrentPlayer.start(CurrentPlayer.item(501, "6001", GearTestWorld.KINETIC, 1) + ", "
                + CurrentPlayer.item(502, "6003", GearTestWorld.KINETIC, 1), "", GearTestWorld.TABLES);

        Activity search = Robolectric.buildActivity(GearSearchActivity.class, GearSearchActivity.getIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        CurrentApp.idle();
        ((EditText) search.findViewById(R.id.GEAR_SEARCH_search)).setText("sidearm");
        // the search applies the text once it has stayed unchanged for half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // Waiting for the match first means the absence check below runs on the filtered list, not
        // on a screen that has not loaded anything yet.
        CurrentApp.waitFor(() -> texts(search.getWindow().getDecorView()).contains("Plain Sidearm"));
        assertFalse(texts(search.getWindow().getDecorView()).contains("Loud Launcher"));
    }
}
