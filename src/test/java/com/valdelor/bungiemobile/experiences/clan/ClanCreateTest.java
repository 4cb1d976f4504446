package com.valdelor.bungiemobile.experiences.clan;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Creating a clan: the form, for the game account that is in no clan yet, sent to the site; the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ClanCreateTest {
    @Test
    public void createsAClanForTheAccountWithoutOne() {
        StandIn standIn = Clans.start(s -> {
            s.put("/platform/Settings/", "{\"systems\": {}, \"systemContentLocales\": [{\"identifier\": \"en\", \"displayName\": \"English\"}]}");
            s.put(Clans.USER_CLANS, Clans.NONE);
            s.put("/platform/GroupV2/Create/", "{\"groupId\": \"88\"}");
        });
        CurrentApp.waitFor(() -> CoreSettings.settings() != null);

        Activity activity = Robolectric.buildActivity(ClanCreateActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClanCreateActivity.class)).setup().get();
        ((TextView) activity.findViewById(R.id.CLAN_CREATE_name)).setText("Dawn Guard");
        ((TextView) activity.findViewById(R.id.CLAN_CREATE_callsign)).setText("DAWN");
        ((TextView) activity.findViewById(R.id.CLAN_CREATE_motto)).setText("Rise early");
        ((TextView) activity.findViewById(R.id.CLAN_CREATE_mission_statement)).setText("Early risers");
        // enabled once the account types that may still join a clan have loaded
        Clans.frames(() -> activity.findViewById(R.id.CLAN_CREATE_create_clan_button).isEnabled());
        activity.findViewById(R.id.CLAN_CREATE_create_clan_button).performClick();

        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.equals("/platform/GroupV2/Create/")
                && r.body.contains("\"Dawn Guard\"") && r.body.contains("\"DAWN\"") && r.body.contains("\"en\"")));
        Clans.frames(activity::isFinishing);
    }
}
