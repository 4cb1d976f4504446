package com.valdelor.bungiemobile.experiences.guardian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.valdelor.bungiemobile.experiences.progress.collections.landing.CollectionsLandingActivity;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.Guardian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The guardian tab: the hub of the last played character, once its profile and the world database are in; its links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GuardianHubTest {
    @Test
    public void theHubsCollectionsTileOpensTheCharactersCollections() {
        Guardian.start(s -> { });
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("TermsAndConditionsAccepted", true).commit();

        Activity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        CurrentApp.waitFor(() -> Guardian.texts(activity).contains("Guardian"));
        Guardian.click(activity, "Guardian");
        CurrentApp.waitFor(() -> Guardian.texts(activity).contains("Items"));

        Guardian.click(activity, "Items");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionsLandingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Guardian.CHARACTER, started.getSerializableExtra("destinyCharacterId"));
    }
}
