/*
 * Robolectric test of the help screen: the trending help content set is put on the StandIn for a
 * signed-in app, and the HelpActivity that is started must show the article's title and its short
 * answer.
 */
package com.valdelor.bungiemobile.experiences.help;

import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest {
    @Test
    public void showsTheTrendingHelpArticlesWithTheirShortAnswers() {
        StandIn standIn = CurrentApp.startSignedIn();
        // The short answer arrives with its bold tags escaped as entities; the last check expects
        // "Use the account page.", so neither the entities nor the tags may reach the view.
        standIn.put("/platform/Content/GetContentByTagAndType/help-trending/ContentSet/en/", "{\"contentId\": \"1\", \"properties\":"
                + " {\"ContentItems\": [{\"contentId\": \"2\", \"properties\": {\"Title\": \"Resetting a password\","
                + " \"ShortAnswer\": \"Use the &lt;b&gt;account&lt;/b&gt; page.\"}}]}}");

        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();

        Shown.text(activity, "Resetting a password");
        Shown.text(activity, "Use the account page.");
    }
}
