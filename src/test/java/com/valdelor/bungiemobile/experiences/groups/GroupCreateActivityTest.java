package com.valdelor.bungiemobile.experiences.groups;

import static com.valdelor.bungiemobile.experiences.OlderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.groups.create.GroupCreateFragment;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GroupCreateActivityTest {
    @Test
    public void pagesFilledInCreateTheGroup() {
        StandIn standIn = OlderScreens.start();
        standIn.put("/platform/Group/GetAvailableAvatars/", "{\"1\": \"/img/avatar1.png\"}");
        standIn.put("/platform/Group/GetAvailableThemes/", "[{\"name\": \"Blue\", \"folder\": \"blue\"}]");
        // The create answer is a JSON string, which the first test expects back as the result's
        // group id.
        standIn.put("/platform/Group/Create/", "\"4321\"");

        GroupCreateActivity activity = Robolectric.buildActivity(GroupCreateActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.common_page_header_name) != null);
        ((EditText) activity.findViewById(R.id.common_page_header_name)).setText("Night Watch");
        ((EditText) activity.findViewById(R.id.common_page_header_tags)).setText("pvp raid");
        ((EditText) activity.findViewById(R.id.common_page_header_about)).setText("We raid at night");
        GroupCreateFragment fragment = (GroupCreateFragment) activity.getContentFragment();
        // The test counts on four taps of the fragment's onClick, with a null view, being enough
        // to move through the pages and send the create call.
        for (int page = 0; page < 4; page++) {
            fragment.onClick(null);
            waitFor(() -> true);
        }

        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("4321", shadowOf(activity).getResultIntent().getStringExtra(GroupCreateFragment.RESULT_GROUP_ID));
        StandIn.Request create = standIn.requests().stream().filter(r -> r.path.equals("/platform/Group/Create/")).findFirst().get();
        // The tags typed as "pvp raid" must reach the server as "#pvp #raid"; the body is the
        // failure message, so a mismatch prints what was sent.
        assertTrue(create.body, create.body.contains("\"name\":\"Night Watch\"") && create.body.contains("#pvp #raid"));
    }

    @Test
    public void aRotationOnThePreferencesPageStillCreatesTheGroupWithItsName() {
        StandIn standIn = OlderScreens.start();
        standIn.put("/platform/Group/GetAvailableAvatars/", "{\"1\": \"/img/avatar1.png\"}");
        standIn.put("/platform/Group/GetAvailableThemes/", "[{\"name\": \"Blue\", \"folder\": \"blue\"}]");
        standIn.put("/platform/Group/Create/", "\"4321\"");

        ActivityController<GroupCreateActivity> controller = Robolectric.buildActivity(GroupCreateActivity.class).setup();
        waitFor(() -> controller.get().findViewById(R.id.common_page_header_name) != null);
        ((EditText) controller.get().findViewById(R.id.common_page_header_name)).setText("Night Watch");
        ((EditText) controller.get().findViewById(R.id.common_page_header_tags)).setText("pvp raid");
        ((EditText) controller.get().findViewById(R.id.common_page_header_about)).setText("We raid at night");
        // Three taps, one fewer than the first test, leave the screen on the preferences page,
        // where the recreation happens.
        for (int page = 0; page < 3; page++) {
            ((GroupCreateFragment) controller.get().getContentFragment()).onClick(null);
            waitFor(() -> true);
        }

        // the device turns on the preferences page; the create button, then the pages again if the app asks
        GroupCreateActivity activity = controller.recreate().get();
        // Taps again until the activity is finishing, at most five times, since after recreation
        // the app may lead through pages again before creating; stopping at finishing keeps extra
        // taps off a closing screen.
        for (int tap = 0; tap < 5 && !activity.isFinishing(); tap++) {
            ((GroupCreateFragment) activity.getContentFragment()).onClick(null);
            waitFor(() -> true);
        }

        waitFor(activity::isFinishing);
        StandIn.Request create = standIn.requests().stream().filter(r -> r.path.equals("/platform/Group/Create/")).findFirst().get();
        // Only the name is checked here, as the field that has to outlive the recreation.
        assertTrue(create.body, create.body.contains("\"name\":\"Night Watch\""));
    }
}
