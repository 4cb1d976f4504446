package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr;

import android.content.Context;
import android.net.Uri;

import com.valdelor.bungienet.platform.TorrinoNetSettings;
import com.valdelor.core.DestinyCharacterId;

/**
 * A utility for PGCR stuff
 */
public abstract class PgcrUtility {

    /**
     * Return a URL to the PGCR of the given activity detail
     */
    public static Uri getPgcrUrl(Context context, String instanceId, DestinyCharacterId characterId) {
        // A null character id gives a URL without the character query parameter.
        return getPgcrUrl(context, instanceId, characterId != null ? characterId.m_characterId : null);
    }

    /**
     * Return a URL to the PGCR of the given activity detail
     */
    public static Uri getPgcrUrl(Context context, String instanceId, String characterId) {
        // The result has the form base/locale/PGCR/instanceId?character=id. appendPath encodes
        // each segment.
        final Uri.Builder builder = Uri.parse(TorrinoNetSettings.getBaseURLString(context)).buildUpon();
        builder.appendPath(TorrinoNetSettings.getLocaleString());
        builder.appendPath("PGCR");
        builder.appendPath(instanceId);

        // Without a character id, the query parameter is left out entirely.
        if (characterId != null) {
            builder.appendQueryParameter("character", characterId);
        }
        return builder.build();
    }

}
