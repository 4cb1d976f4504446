package com.valdelor.bungienet.platform.coresettings;

import com.valdelor.bungienet.platform.codegen.contracts.models.BnetCoreSetting;

import java.io.Serializable;

/**
 * An immutable, serializable pair of locale identifier and user-facing name.
 */
public class DataUserContentLocale implements Serializable {

    public final String locale;
    //the entry name displayed to users
    public final String displayName;

    //just a straight constructor
    private DataUserContentLocale(String newLocale, String newDisplayName) {
        this.locale = newLocale;
        this.displayName = newDisplayName;
    }

    //this is for building a new instance outside of getting it off of BnetCoreSetting.
    public static DataUserContentLocale buildNewLocale(String newLocale, String newDisplayName) {
        return new DataUserContentLocale(newLocale, newDisplayName);
    }

    public static DataUserContentLocale newInstance(BnetCoreSetting core) {
        // The identifier becomes the locale. An entry missing either field yields null, which
        // callers skip.
        if (core != null && core.getDisplayName() != null && core.getIdentifier() != null) {
            return new DataUserContentLocale(core.getIdentifier(), core.getDisplayName());
        } else {
            return null;
        }
    }
}
