package com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Guardian;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A vendor's screen: its name and subtitle in the header, from the vendor the server answers for the character. */
@RunWith(RobolectricTestRunner.class)
public class VendorTest {
    @Test
    public void showsTheVendorTheServerAnswersForTheCharacter() {
        StandIn standIn = Guardian.start(s -> Guardian.world(s, "DestinyVendorDefinition",
                "{\"10\": {\"hash\": 10, \"displayProperties\": {\"name\": \"Zeta\", \"subtitle\": \"Smith\"}}}"));
        standIn.put(Guardian.CHARACTER_PATH + "Vendors/10/", "{\"vendor\": {\"data\": {\"vendorHash\": 10}}}");

        Activity activity = Robolectric.buildActivity(VendorActivity.class,
                VendorActivity.getStartIntent(10L, null, false, false, Guardian.CHARACTER, RuntimeEnvironment.getApplication())).setup().get();
        CurrentApp.waitFor(() -> Guardian.texts(activity).contains("Smith"));

        List<String> texts = Guardian.texts(activity);
        assertTrue(texts.toString(), texts.contains("Zeta"));
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.equals(Guardian.CHARACTER_PATH + "Vendors/10/")));
    }
}
