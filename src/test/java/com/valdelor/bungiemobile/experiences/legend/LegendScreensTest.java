package com.valdelor.bungiemobile.experiences.legend;

import static com.valdelor.bungiemobile.experiences.OlderWorld.texts;
import static com.valdelor.bungiemobile.experiences.OlderWorld.waitFor;

import android.app.Activity;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.OlderScreens;
import com.valdelor.bungiemobile.experiences.OlderWorld;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The legend and the screens it opens for a character, started as their callers start them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class LegendScreensTest {
    static final DestinyCharacterId CHARACTER = new DestinyCharacterId(BnetTorrinoMembershipType.TigerPsn, "4611", "2305");

    /** The stand-in holds the character's summary and the world its class. */
    static StandIn standInWithCharacter(String... more) {
        StandIn standIn = OlderScreens.start();
        standIn.put("/platform/Destiny/2/Account/4611/Character/2305/", "{\"data\": {\"characterBase\": {\"membershipId\": \"4611\", \"membershipType\": 2,"
                + " \"characterId\": \"2305\", \"classHash\": 3, \"classType\": 2, \"genderType\": 1, \"powerLevel\": 290},"
                + " \"characterLevel\": 40, \"isPrestigeLevel\": false, \"percentToNextLevel\": 0.5}}");
        for (int i = 0; i < more.length; i += 2) standIn.put(more[i], more[i + 1]);
        OlderWorld.ready(standIn, "DestinyClassDefinition", "{\"3\": {\"classHash\": 3, \"classType\": 2, \"classNameMale\": \"Warlock\", \"classNameFemale\": \"Warlock\"}}");
        return standIn;
    }

    @Test
    public void legendShowsTheCharactersNameplate() {
        standInWithCharacter();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LegendActivity activity = Robolectric.buildActivity(LegendActivity.class, LegendActivity.getIntent(caller, CHARACTER)).setup().get();
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Power 290"));
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Warlock // Level 40"));
    }
}
