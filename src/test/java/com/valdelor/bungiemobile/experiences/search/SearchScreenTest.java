/*
 * Checks that a search started the way the toolbar's search box starts one shows a matching user
 * and sends the typed text as a name prefix. The test signs the app in, puts a one-result page
 * under the search path for page 0, builds SearchActivity from an ACTION_SEARCH intent carrying
 * the query, and then looks for the name on screen and for the POST among the recorded requests.
 */
package com.valdelor.bungiemobile.experiences.search;

import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;

import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    @Test
    public void aQueryFromTheToolbarFindsUsersByTheirNamesStart() {
        StandIn standIn = CurrentApp.startSignedIn();
        // The single result has no Destiny memberships, and hasMore false marks this page as the
        // last one.
        standIn.put("/platform/User/Search/GlobalName/0/", "{\"searchResults\": [{\"torrinoGlobalDisplayName\": \"Zarya\","
                + " \"torrinoNetMembershipId\": \"77\", \"destinyMemberships\": []}], \"page\": 0, \"hasMore\": false}");

        // as the toolbar's search box starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Zar");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        Shown.text(activity, "Zarya");
        // The body is matched as text, so it must be written with no space after the colon; "Zar"
        // is the query from the intent, not the full name.
        assertTrue(standIn.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("/platform/User/Search/GlobalName/0/") && r.body.contains("\"displayNamePrefix\":\"Zar\"")));
    }
}
