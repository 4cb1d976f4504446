/*
 * Returns true only when the dialog fragment is non-null, has an activity, is added and is not
 * being removed.
 */
package com.valdelor.bungiemobile.utilities;

import android.support.v4.app.DialogFragment;

public class FragmentUtilities {

    public static boolean isReady(DialogFragment fragment) {
        boolean result = true;

        // Runs first so a null fragment short-circuits every later call on it.
        if (result && fragment == null) {
            result = false;
        }

        if (result && fragment.getActivity() == null) {
            result = false;
        }

        if (result && !fragment.isAdded()) {
            result = false;
        }

        if (result && fragment.isRemoving()) {
            result = false;
        }

        return result;
    }
}
