package com.valdelor.bungiemobile.utilities.bnetdata;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;

/**
 * Class to get extra informationAbout various BnetTorrinoCredentialTypes
 */
public class BnetTorrinoCredentialTypeUtilities {

    /**
     * Gets an icon for the specified credential type
     * @param credentialType The credential type
     * @return The resource id of the icon to use
     */
    public static int getIconResId(BnetTorrinoCredentialType credentialType) {
        int iconResId;

        // A null credentialType throws NullPointerException when the switch runs.
        switch (credentialType) {
            case Psnid:
                iconResId = R.drawable.icon_psn;
                break;
            case Windows:
                iconResId = R.drawable.icon_windowsaccount;
                break;
            case Google:
                iconResId = R.drawable.icon_google;
                break;
            case Facebook:
                iconResId = R.drawable.icon_facebook;
                break;
            // Every type not listed above, including any added later, gets this fallback icon.
            default:
                iconResId = R.drawable.icon_demon;
                break;
        }

        return iconResId;
    }

}
