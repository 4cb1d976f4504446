package com.valdelor.bungiemobile.widgets;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.widgets.advisorlist.AdvisorListWidgetDialogActivity;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvisorListWidgetDialogActivityTest {
    @Test
    public void tappedCardShowsItsActivity() {
        StandIn standIn = OlderScreens.start();
        OlderWorld.ready(standIn,
                "DestinyActivityDefinition", "{\"900\": {\"activityName\": \"Iron Banner Control\", \"activityDescription\": \"Lord Saladin's tournament.\","
                        + " \"destinationHash\": 40}}",
                "DestinyDestinationDefinition", "{\"40\": {\"destinationName\": \"Twilight Gap\"}}");
        Application app = RuntimeEnvironment.getApplication();

        // the widget's click template filled in with a card's extras (AdvisorListWidgetService)
        Intent intent = new Intent(app, AdvisorListWidgetDialogActivity.class)
                .putExtra(AdvisorListWidgetDialogActivity.EXTRA_ACTIVITY_HASH, 900L)
                .putExtra(AdvisorListWidgetDialogActivity.EXTRA_EXPIRATION_DATE, System.currentTimeMillis() + 3_600_000L)
                .putExtra(AdvisorListWidgetDialogActivity.EXTRA_ICON_PATH, "/img/crucible.png")
                .putExtra(AdvisorListWidgetDialogActivity.EXTRA_IS_COMPLETED, false);
        AdvisorListWidgetDialogActivity activity = Robolectric.buildActivity(AdvisorListWidgetDialogActivity.class, intent).setup().get();
        waitFor(() -> {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AdvisorDialog");
            View view = dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView();
            return view != null && texts(view).containsAll(java.util.Arrays.asList("Iron Banner Control", "Twilight Gap", "Lord Saladin's tournament."));
        });
    }
}
