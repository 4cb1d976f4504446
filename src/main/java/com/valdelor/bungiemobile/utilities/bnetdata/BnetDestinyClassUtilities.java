/*
 * Maps a character class to its silhouette drawable resource: Warlock and Hunter get their own
 * images, and every other value, including null, falls back to the Titan silhouette.
 */
package com.valdelor.bungiemobile.utilities.bnetdata;

import android.support.annotation.DrawableRes;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyClass;

public class BnetDestinyClassUtilities {
    public static @DrawableRes int getClassSilhouetteDrawable(BnetDestinyClass destinyClass) {
        // The Titan drawable is the default, so null and any class not listed in the switch keep
        // it.
        @DrawableRes int classStickFigureDrawable = R.drawable.silhouettetitan;
        if (destinyClass != null) {
            switch (destinyClass) {
                case Warlock:
                    classStickFigureDrawable = R.drawable.silhouettewarlock;
                    break;

                case Hunter:
                    classStickFigureDrawable = R.drawable.silhouettehunter;
                    break;

                default:
                    break;
            }
        }

        return classStickFigureDrawable;
    }
}
