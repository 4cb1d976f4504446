package com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valdelor.bungiemobile.R;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A vendor's screen: its name and subtitle in the header, from the vendor the server answers for the character; a loading view while it loads. */
@RunWith(RobolectricTestRunner.class)
public class VendorTest {
    @Test
    public void showsTheVendorTheServerAnswersForTheCharacter() {
        StandIn standIn = CurrentPlayer.start(s -> s.put(CurrentPlayer.CHARACTER_PATH + "Vendors/10/", "{\"vendor\": {\"data\": {\"vendorHash\": 10}}}"),
                "", "", "DestinyVendorDefinition", "{\"10\": {\"hash\": 10, \"displayProperties\": {\"name\": \"Zeta\", \"subtitle\": \"Smith\"}}}");

        ActivityController<VendorActivity> controller = Robolectric.buildActivity(VendorActivity.class, VendorActivity.getStartIntent(10L, null, false, false,
                CurrentPlayer.character(), RuntimeEnvironment.getApplication())).create().start().postCreate(null).resume();
        VendorActivity activity = controller.get();
        // the loading view stands over the vendor's pages from the vendor's request to its answer
        View loading = activity.findViewById(R.id.COMMON_ADAPTER_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        controller.visible();
        Shown.text(activity, "Smith");
        assertTrue(Shown.shows(activity, "Zeta"));
        CurrentApp.waitFor(() -> loading.getVisibility() == View.GONE);
        assertTrue(standIn.requests().stream().anyMatch(r -> r.path.equals(CurrentPlayer.CHARACTER_PATH + "Vendors/10/")));
    }
}
