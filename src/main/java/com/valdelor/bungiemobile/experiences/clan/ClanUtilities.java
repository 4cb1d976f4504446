package com.valdelor.bungiemobile.experiences.clan;

import android.content.Context;
import android.content.Intent;

import com.valdelor.bungienet.platform.TorrinoNetSettings;

/**
 * Helpers of the clan screens.
 */
public final class ClanUtilities {
    private ClanUtilities() {
    }

    /**
     * A plain-text share of the clan's page on the web site, /&lt;locale&gt;/ClanV2?groupId=&lt;clan id&gt;
     * (the link ClanHomeActivity opens).
     */
    public static Intent createShareIntent(Context context, String clanId) {
        String url = TorrinoNetSettings.getFinalUrl(String.format("/%1$s/ClanV2?groupId=%2$s", TorrinoNetSettings.getLocaleString(), clanId), context);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        return intent;
    }
}
