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
     * A plain-text share of the clan's page on the web site, /&lt;locale&gt;/Clan/Detail?groupId=&lt;clan id&gt;
     * (built like the creations' share link, /&lt;locale&gt;/Community/Detail?itemId=...).
     */
    public static Intent createShareIntent(Context context, String clanId) {
        String url = TorrinoNetSettings.getFinalUrl(String.format("/%1$s/Clan/Detail?groupId=%2$s", TorrinoNetSettings.getLocaleString(), clanId), context);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        return intent;
    }
}
