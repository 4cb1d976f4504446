package com.valdelor.bungiemobile.experiences.clan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clans.browse.ClanBrowseActivity;
import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Clan tab (RootActivity's clans item): the clan the signed-in user is in, or the clan search when in none. */
@RunWith(RobolectricTestRunner.class)
public class MyClansTest {
    /** A clan without chat, so the tab opens on its home page. */
    static final String CLAN = "{\"groupId\": \"77\", \"name\": \"Night Owls\", \"groupType\": 1, \"motto\": \"We fly at night\","
            + " \"about\": \"A small clan\", \"allowChat\": false, \"memberCount\": 1, \"membershipOption\": 0}";
    static final String MEMBERS_PATH = "/platform/GroupV2/User/254/" + CurrentApp.MEMBERSHIP_ID + "/0/1/";

    private StandIn m_standIn;

    @Before
    public void signIn() {
        m_standIn = CurrentApp.startSignedIn();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("TermsAndConditionsAccepted", true).commit();
    }

    private Activity clanTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RootActivity.class);
        RootActivity.decorateIntentNavItem(intent, NavigationItem.Clans);
        return Robolectric.buildActivity(RootActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheHomeOfTheUsersClan() {
        m_standIn.put(MEMBERS_PATH, "{\"results\": [{\"member\": {\"memberType\": 2, \"groupId\": \"77\", \"destinyUserInfo\":"
                + " {\"membershipType\": 3, \"membershipId\": \"9\", \"displayName\": \"Ana\"}}, \"group\": " + CLAN + "}],"
                + " \"totalResults\": 1, \"hasMore\": false}");
        m_standIn.put("/platform/GroupV2/77/OptionalConversations/", "[]");
        m_standIn.put("/platform/GroupV2/77/", "{\"detail\": " + CLAN + "}");
        m_standIn.put("/platform/GroupV2/77/Members/", "{\"results\": [], \"totalResults\": 0, \"hasMore\": false}");

        Activity activity = clanTab();

        Shown.text(activity, "We fly at night");
        Shown.text(activity, "A small clan");
    }

    @Test
    public void offersTheClanSearchWhenTheUserIsInNoClan() {
        m_standIn.put(MEMBERS_PATH, "{\"results\": [], \"totalResults\": 0, \"hasMore\": false}");
        m_standIn.put("/platform/GroupV2/User/Potential/254/" + CurrentApp.MEMBERSHIP_ID + "/0/1/", "{\"results\": [], \"totalResults\": 0, \"hasMore\": false}");

        Activity activity = clanTab();
        Shown.text(activity, activity.getString(R.string.CLANS_browse_clans)).performClick();

        assertEquals(ClanBrowseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
