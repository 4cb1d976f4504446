/*
 * Checks the careers list through Host, a TorrinoActivity whose only content is a fresh
 * CareersFragment. The StandIn serves one category holding one career. The test waits for the
 * career's title, checks that the no-careers label is absent, then taps the row and expects a
 * WebviewActivity whose start URL ends in the career's id.
 */
package com.valdelor.bungiemobile.experiences.careers;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.careers.fragments.CareersFragment;
import com.valdelor.bungiemobile.experiences.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.common.base.WebviewActivity;
import com.valdelor.testing.StandIn;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CareersScreenTest {
    /** Nothing in the program hosts the careers list: a plain older screen does. */
    public static class Host extends TorrinoActivity {
        /**
         * Host is built without extras, so it has nothing to parse.
         */
        @Override protected void parseExtras(Bundle extras) {}
        @Override protected Fragment createContentFragment(Bundle extras) {
            // The fragment is created with no arguments. It gets all its data from the careers
            // response.
            return CareersFragment.newInstance();
        }
    }

    @Test
    public void careersAreListedAndOpenTheirPage() {
        StandIn standIn = OlderScreens.start();
        standIn.put("/platform/Content/Careers/", "{\"categories\": [{\"categoryName\": \"Engineering\","
                + " \"careers\": [{\"careerId\": \"77\", \"title\": \"Tools Engineer\"}]}]}");

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        waitFor(() -> texts(host.getWindow().getDecorView()).contains("Tools Engineer"));
        assertTrue(texts(host.getWindow().getDecorView()).contains("Engineering"));
        // The no-careers label is looked up through the host's own resources, so the check holds
        // whatever the string's text is.
        assertFalse(texts(host.getWindow().getDecorView()).contains(host.getString(R.string.LABEL_NO_CAREERS_AVAILABLE)));

        clickRowOf(host, "Tools Engineer");
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The 77 here is the careerId from the served JSON, which ends up as the last path segment
        // of the page URL.
        assertTrue(page.getStringExtra(WebviewActivity.EXTRA_INITIAL_URL).endsWith("/About/Careers/77"));
    }

    static void clickRowOf(Host host, String title) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches any view whose text contains the
        // title, ignoring case. The first match's direct parent is then clicked, so the row must
        // be that parent.
        host.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
    }
}
