/*
 * Copies the CHARACTER_ID and ACTIVITY_MODE extras from source into the fragment's m_characterId
 * and m_activityMode fields through the Dart finder, casting each to its field type.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory;

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeDefinition;
import com.valdelor.core.DestinyCharacterId;
import com.f2prateek.dart.Dart;

public class ProfileGameHistoryFragment$$ExtraInjector {
    public static void inject(Dart.Finder finder, ProfileGameHistoryFragment target, Object source) {
        Object object;
        object = finder.getExtra(source, "CHARACTER_ID");
        // Both extras are required, and a missing one throws IllegalStateException, so a missing
        // ACTIVITY_MODE leaves only m_characterId set.
        if (null == object) {
            throw new IllegalStateException("Required extra with key 'CHARACTER_ID' for field 'm_characterId' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.m_characterId = (DestinyCharacterId) object;

        object = finder.getExtra(source, "ACTIVITY_MODE");
        if (null == object) {
            throw new IllegalStateException("Required extra with key 'ACTIVITY_MODE' for field 'm_activityMode' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.m_activityMode = (BnetDestinyActivityModeDefinition) object;
    }
}
