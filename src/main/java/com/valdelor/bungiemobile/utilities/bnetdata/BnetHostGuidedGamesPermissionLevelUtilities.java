/*
 * Turns a hosted guided games permission level into its localized display text, read through the
 * supplied Context.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetHostGuidedGamesPermissionLevel;

public abstract class BnetHostGuidedGamesPermissionLevelUtilities {
    public static String textForHostedHostGuidedGamesPermissionLevel(BnetHostGuidedGamesPermissionLevel hostedGuidedGamesLevel, Context context) {
        String sReturn = null;

        // None and Unknown throw IllegalArgumentException, and a null level throws
        // NullPointerException at the switch.
        switch (hostedGuidedGamesLevel) {
            case None:
            case Unknown:
                throw new IllegalArgumentException("Unhandled");
            case Beginner:
                sReturn = context.getString(R.string.BnetHostGuidedGamesPermissionLevel_BEGINNER_text);
                break;
            case Member:
                sReturn = context.getString(R.string.BnetHostGuidedGamesPermissionLevel_MEMBER_text);
                break;
        }

        return sReturn;
    }
}
