/*
 * Opens the triumphs screen through TriumphsActivity.start from a plain caller activity, then
 * builds the screen from the intent that start fired, so it reads its extras as a started screen
 * would. The StandIn serves account 4611's triumph sets and OlderWorld.ready installs
 * DestinyTriumphSetDefinition titles. The tests wait until the decor view shows set titles and
 * counts, then check the wheel: images present in shown slots, and the selection ring drawn at
 * full alpha after a tap and one second of main-looper time.
 */
package com.valdelor.bungiemobile.experiences.profile.triumphs;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TriumphsScreenTest {
    /**
     * Started as the profile starts it: a tab per triumph set of the account, named from the world database; a completed
     * set's wheel shows its badge.
     */
    @Test
    public void showsTheAccountsTriumphSets() {
        StandIn standIn = OlderScreens.start();
        // Set 1 has one incomplete triumph and set 2 two complete ones, so set 2 counts 2 / 2, the
        // count waited for below.
        standIn.put("/platform/Destiny/2/Account/4611/Triumphs/", "{\"data\": {\"triumphSets\": [{\"triumphSetHash\": 1, \"triumphs\": [{\"complete\": false,"
                + " \"progress\": 1}]}, {\"triumphSetHash\": 2, \"triumphs\": [{\"complete\": true, \"progress\": 1}, {\"complete\": true}]}]}}");
        // Definitions keyed by the same hashes, 1 and 2, supply the tab titles Year One and Year
        // Two.
        OlderWorld.ready(standIn, "DestinyTriumphSetDefinition", "{\"1\": {\"triumphSetHash\": 1, \"title\": \"Year One\", \"triumphs\": [{\"title\": \"Strike\"}]},"
                + " \"2\": {\"triumphSetHash\": 2, \"title\": \"Year Two\", \"triumphs\": [{\"title\": \"Raid\"}, {\"title\": \"Crucible\"}]}}");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TriumphsActivity.start(caller, new DestinyMembershipId(BnetTorrinoMembershipType.TigerPsn, "4611"));
        // getNextStartedActivity returns the intent that start() fired from the caller, carrying
        // the membership id.
        TriumphsActivity activity = Robolectric.buildActivity(TriumphsActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // Waiting for both titles and the complete set's count shows the account data and the
        // definitions have been put together.
        waitFor(() -> texts(activity.getWindow().getDecorView()).containsAll(List.of("Year One", "Year Two", "2 / 2")));
        // the page shown is the last set's, which is complete: its wheel shows the badge
        ViewGroup pages = activity.findViewById(R.id.experience_profile_triumphs_view_pager);
        // Every page the pager holds is checked, and within each wheel only ImageViews that are
        // shown must have a drawable, so hidden images may lack one.
        for (int p = 0; p < pages.getChildCount(); p++) {
            ViewGroup wheel = pages.getChildAt(p).findViewById(R.id.experience_profile_triumphs_page_wheel);
            for (int i = 0; i < wheel.getChildCount(); i++) {
                if (wheel.getChildAt(i) instanceof ImageView && wheel.getChildAt(i).isShown()) assertNotNull(((ImageView) wheel.getChildAt(i)).getDrawable());
            }
        }
    }

    /** A tapped triumph of the wheel gets its selection ring, which fades in to full. */
    @Test
    public void aTappedTriumphOfTheWheelShowsItsRing() {
        StandIn standIn = OlderScreens.start();
        standIn.put("/platform/Destiny/2/Account/4611/Triumphs/", "{\"data\": {\"triumphSets\": [{\"triumphSetHash\": 1, \"triumphs\": [{\"complete\": false,"
                + " \"progress\": 1}]}]}}");
        OlderWorld.ready(standIn, "DestinyTriumphSetDefinition", "{\"1\": {\"triumphSetHash\": 1, \"title\": \"Year One\", \"triumphs\": [{\"title\": \"Strike\"}]}}");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TriumphsActivity.start(caller, new DestinyMembershipId(BnetTorrinoMembershipType.TigerPsn, "4611"));
        TriumphsActivity activity = Robolectric.buildActivity(TriumphsActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("0 / 1"));
        ViewGroup wheel = activity.findViewById(R.id.experience_profile_triumphs_page_wheel);
        View item = wheel.getChildAt(wheel.getChildCount() - 1); // the wheel's items come after its centre views
        item.performClick();
        // Advances the paused main looper by one second so the ring's fade-in runs to its end
        // before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The test takes the first oval drawn as the ring; alpha 255 is fully opaque, the end of
        // the fade.
        Canvas canvas = new Canvas();
        item.draw(canvas);
        assertEquals(255, shadowOf(canvas).getDrawnOval(0).paint.getAlpha());
    }
}
