package com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A vendor's screen: its name and subtitle in the header, from the vendor the server answers for the character. */
@RunWith(RobolectricTestRunner.class)
public class VendorTest {
    @Test
    public void showsTheVendorTheServerAnswersForTheCharacter() {
        StandIn standIn = CurrentPlayer.start(s -> s.put(CurrentPlayer.CHARACTER_PATH + "Vendors/10/", "{\"vendor\": {\"data\": {\"vendorHash\": 10}}}"),
                "", "", "DestinyVendorDefinition", "{\"10\": {\"hash\": 10, \"displayProperties\": {\"name\": \"Zeta\", \"subtitle\": \"Smith\"}}}");

        Activity activity = Robolectric.buildActivity(VendorActivity.class, VendorActivity.getStartIntent(10L, null, false, false,
                CurrentPlayer.character(), RuntimeEnvironment.getApplication())).setup().get();
        Shown.text(activity, "Smith");
        assertTrue(Shown.shows(activity, "Zeta"));
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.equals(CurrentPlayer.CHARACTER_PATH + "Vendors/10/")));
    }
}
