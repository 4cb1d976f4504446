/*
 * Opens the advisor dialog activity with the extras a tapped widget card would carry. It then
 * polls until the dialog fragment is showing the activity's name, destination and description. The
 * manifest definitions are set up so that all three texts can be found from the activity hash
 * alone.
 */
package com.valdelor.bungiemobile.widgets;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.widgets.advisorlist.AdvisorListWidgetDialogActivity;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdvisorListWidgetDialogActivityTest {
    @Test
    public void tappedCardShowsItsActivity() {
        StandIn standIn = OlderScreens.start();
        // The hashes chain together: activity 900 names type 21 and destination 40, and both are
        // defined here, so the dialog can resolve every name it shows.
        OlderWorld.ready(standIn,
                "DestinyActivityDefinition", "{\"900\": {\"activityName\": \"Harbor Control\", \"activityDescription\": \"A weekly tournament.\","
                        + " \"activityTypeHash\": 21, \"destinationHash\": 40}}",
                "DestinyActivityTypeDefinition", "{\"21\": {\"activityTypeName\": \"Control\"}}",
                "DestinyDestinationDefinition", "{\"40\": {\"destinationName\": \"North Docks\"}}");
        Application app = RuntimeEnvironment.getApplication();

        // the widget's click template filled in with a card's extras (AdvisorListWidgetService)
        Intent intent = new Intent(app, AdvisorListWidgetDialogActivity.class)
                .putExtra(AdvisorListWidgetDialogActivity.EXTRA_ACTIVITY_HASH, 900L)
                .putExtra(AdvisorListWidgetDialogActivity.EXTRA_EXPIRATION_DATE, System.currentTimeMillis() + 3_600_000L)
                .putExtra(AdvisorListWidgetDialogActivity.EXTRA_ICON_PATH, "/img/control.png")
                .putExtra(AdvisorListWidgetDialogActivity.EXTRA_IS_COMPLETED, false);
        // setup() takes the activity through create, start and resume, so a dialog it shows on
        // start has had its chance to be added.
        AdvisorListWidgetDialogActivity activity = Robolectric.buildActivity(AdvisorListWidgetDialogActivity.class, intent).setup().get();
        waitFor(() -> {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AdvisorDialog");
            // The fragment, its Dialog, or both may not exist yet on an early poll. Each case
            // yields null so the check fails and is retried instead of throwing.
            View view = dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView();
            return view != null && texts(view).containsAll(Arrays.asList("Harbor Control", "North Docks", "A weekly tournament."));
        });
    }
}
