package com.valdelor.bungiemobile.experiences.director;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.valdelor.bungiemobile.experiences.progress.vendors.D2VendorsActivity;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The director (the first tab, signed in): the character's dashboard; its vendors tile opens that character's vendors. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DirectorTest {
    @Test
    public void theDashboardsVendorsTileOpensTheCharactersVendors() {
        CurrentPlayer.start("", "", "DestinyClassDefinition", "{\"21\": {\"hash\": 21, \"displayProperties\": {\"name\": \"Hunter\"}}}");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("TermsAndConditionsAccepted", true).commit();

        Activity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        Shown.row(Shown.text(activity, "Vendors")).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(D2VendorsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(CurrentPlayer.character(), started.getSerializableExtra("destinyCharacterId"));
    }
}
