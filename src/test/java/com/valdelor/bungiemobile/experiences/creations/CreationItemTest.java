/*
 * Checks the creation item screen end to end. The signed-in app gets a canned post-and-parent
 * answer for post 501, and the activity is built for that id. The test waits until the author line
 * shows the name resolved from the authors list, then checks the title and the like count. Finally
 * it taps like, waits for a POST to the rate path, and expects the like button to end disabled.
 */
package com.valdelor.bungiemobile.experiences.creations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.creations.view.CreationItemActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A community creation: its post and author from the site, and a like that reaches it. */
@RunWith(RobolectricTestRunner.class)
public class CreationItemTest {
    @Test
    public void showsTheCreationAndSendsALike() {
        // startSignedIn returns the StandIn whose put calls give answers for request paths. The
        // answer is registered before the activity is built, so it is in place when setup starts
        // the screen.
        StandIn standIn = CurrentApp.startSignedIn();
        // The author line can only show "Rhea" by matching authorMembershipId 44 with the authors
        // entry that has the same membershipId. ratingCount 3 is the number the like count must
        // show.
        standIn.put("/platform/Forum/GetPostAndParent/501/", "{\"results\": [{\"postId\": \"501\", \"subject\": \"Sunset Sketch\","
                + " \"body\": \"Drawn in ink\", \"authorMembershipId\": \"44\", \"ratingCount\": 3, \"userHasRated\": false,"
                + " \"creationDate\": \"2026-12-01T00:00:00Z\", \"urlLinkOrImage\": \"/img/sketch.jpg\"}],"
                + " \"authors\": [{\"membershipId\": \"44\", \"displayName\": \"Rhea\"}]}");

        Activity activity = Robolectric.buildActivity(CreationItemActivity.class,
                CreationItemActivity.startIntent("501", RuntimeEnvironment.getApplication())).setup().get();
        TextView author = activity.findViewById(R.id.CREATION_ITEM_author);
        // The test waits on the author text rather than checking at once, so the title and count
        // assertions run only after the load has landed. Comparing against the formatted
        // CREATIONS_ITEM_submitted string checks that the name went through that resource.
        CurrentApp.waitFor(() -> author.getText().toString().equals(activity.getString(R.string.CREATIONS_ITEM_submitted, "Rhea")));
        assertEquals("Sunset Sketch", ((TextView) activity.findViewById(R.id.CREATION_ITEM_title)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.CREATION_ITEM_like_count)).getText().toString());

        activity.findViewById(R.id.CREATION_ITEM_like).performClick();

        // The click's request is asynchronous, so the recorded requests are polled for a POST
        // whose path starts with the rate path for post 501, instead of being checked once.
        CurrentApp.waitFor(() -> standIn.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.startsWith("/platform/Forum/RatePost/501/100")));
        // Checked only after the POST has been seen, so the disabled state is the one left once
        // the like has been sent.
        assertFalse(activity.findViewById(R.id.CREATION_ITEM_like).isEnabled());
    }
}
