/*
 * Drives the widget configuration screen as a signed-in user with two characters. It waits for the
 * character list to load and picks the second character, turns off the arena checkbox, and presses
 * save. It then checks the activity's result and the ConfigData read back for the widget id passed
 * in the launch intent.
 */
package com.valdelor.bungiemobile.widgets;

import static com.valdelor.bungiemobile.experiences.OlderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.AuthStateChangedEvent;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.SignedIn;
import com.valdelor.bungiemobile.widgets.advisorcards.config.AdvisorsWidgetConfigActivity;
import com.valdelor.bungiemobile.widgets.advisorcards.config.ConfigData;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvisorsWidgetConfigActivityTest {
    @Test
    public void chosenCharacterAndAdvisorsAreSavedForTheWidget() {
        StandIn standIn = OlderScreens.start();
        SignedIn.as(standIn, "4611", "Ana");
        // Maps membership 4611 to type 2; the account request below uses that pair in its path.
        standIn.put("/platform/User/GetMembershipIds/", "{\"4611\": 2}");
        standIn.put("/platform/User/GetTorrinoAccount/4611/2/", "{\"destinyAccounts\": [{\"userInfo\": {\"membershipType\": 2, \"membershipId\": \"4611\","
                + " \"displayName\": \"Ana\"}, \"characters\": [{\"characterId\": \"77\", \"level\": 34}, {\"characterId\": \"78\", \"level\": 20}]}]}");
        BusProvider.get().post(new AuthStateChangedEvent(true, false));

        // 5 is the widget id this screen configures, and ConfigData is read back under the same id
        // at the end.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvisorsWidgetConfigActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5);
        AdvisorsWidgetConfigActivity activity = Robolectric.buildActivity(AdvisorsWidgetConfigActivity.class, intent).setup().get();
        ListView characters = activity.findViewById(R.id.widget_advisors_config_characters);
        // The characters arrive asynchronously; the list is polled until both entries are present.
        waitFor(() -> characters.getCount() == 2);
        // Each label is built from the character's level and the account's display name; position
        // 1 is the level-20 character, id 78.
        assertEquals("Level 20 character of Ana", characters.getItemAtPosition(1));
        characters.setItemChecked(1, true);
        ((CheckBox) activity.findViewById(R.id.widget_advisors_config_arena)).setChecked(false);
        activity.findViewById(R.id.widget_advisors_config_save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ConfigData saved = ConfigData.readFromFile(5, activity);
        assertEquals("78", saved.getCharacterId().m_characterId);
        assertTrue(saved.m_showEvents);
        assertFalse(saved.m_showArena);
    }
}
