/*
 * Sends a tapped clan from the clans screen to the clan activity. It passes the clan ID as given,
 * along with the activity that was handed to the constructor.
 */
package com.valdelor.bungiemobile.experiences.clans;

import androidx.appcompat.app.AppCompatActivity;

import com.valdelor.bungiemobile.experiences.clan.ClanActivity;
import com.valdelor.bungiemobile.experiences.root.RootActionHandler;

public class ClansActionHandler extends RootActionHandler {
    public ClansActionHandler(AppCompatActivity activity) {
        super(activity);
    }

    public void onClanClick(String clanId) {
        ClanActivity.start(clanId, m_activity);
    }
}
