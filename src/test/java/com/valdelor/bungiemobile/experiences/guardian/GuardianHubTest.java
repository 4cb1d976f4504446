package com.valdelor.bungiemobile.experiences.guardian;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.valdelor.bungiemobile.experiences.progress.collections.landing.CollectionsLandingActivity;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.testing.CurrentPlayer;
import com.valdelor.testing.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The guardian tab: the hub of the last played character once its profile and the world database are in; its links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GuardianHubTest {
    @Test
    public void theHubsItemsTileOpensTheCharactersCollections() {
        CurrentPlayer.start("", "");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("TermsAndConditionsAccepted", true).commit();

        Activity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        View tab = Shown.text(activity, "Guardian");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();

        Shown.row(Shown.text(activity, "Items")).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionsLandingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(CurrentPlayer.character(), started.getSerializableExtra("destinyCharacterId"));
    }
}
