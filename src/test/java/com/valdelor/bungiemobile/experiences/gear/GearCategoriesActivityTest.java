package com.valdelor.bungiemobile.experiences.gear;

import static com.valdelor.testing.CurrentWorld.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.data.UserData;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.testing.CurrentApp;
import com.valdelor.testing.CurrentPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A character's gear by category, and the vault, as the Guardian tab starts them: the items of the stand-in's
 * profile, listed by name (the list display the screen's menu stores) under their bucket.
 */
@RunWith(RobolectricTestRunner.class)
public class GearCategoriesActivityTest {
    @Test
    public void theCharactersWeaponShowsUnderItsBucket() {
        CurrentPlayer.start(CurrentPlayer.item(501, "6001", GearTestWorld.KINETIC, 1), "", GearTestWorld.TABLES);
        UserData.getSettingsEditor(RuntimeEnvironment.getApplication()).putBoolean("GearDisplayOption", true).commit();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GearCategoriesActivity.Companion.startMyGear(caller, CurrentPlayer.character(), false);
        Activity gear = start(caller);

        CurrentApp.waitFor(() -> texts(gear.getWindow().getDecorView()).contains("Plain Sidearm"));
        assertTrue(texts(gear.getWindow().getDecorView()).contains("Kinetic"));
    }

    @Test
    public void theVaultGroupsItsItemsByTheirOwnBucket() {
        CurrentPlayer.start("", CurrentPlayer.item(501, "6002", GearTestWorld.GENERAL, 2), GearTestWorld.TABLES);
        UserData.getSettingsEditor(RuntimeEnvironment.getApplication()).putBoolean("GearDisplayOption", true).commit();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GearCategoriesActivity.Companion.startMyGearForVault(caller, new DestinyMembershipId(CurrentPlayer.character()), CurrentPlayer.character());
        Activity vault = start(caller);

        // the vault's general-bucket weapon is listed under its definition's bucket, Kinetic
        CurrentApp.waitFor(() -> texts(vault.getWindow().getDecorView()).contains("Plain Sidearm"));
        assertTrue(texts(vault.getWindow().getDecorView()).contains("Kinetic"));
    }

    private static Activity start(Activity caller) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(GearCategoriesActivity.class, intent).setup().get();
    }
}
