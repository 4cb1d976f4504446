/*
 * Carries out the About screen's row actions for the activity. The Brave New World row opens a
 * link from a string resource with an ACTION_VIEW intent. The privacy and terms rows build a
 * localized URL on the base address from TorrinoNetSettings and pass it to ExternalWebUtil.
 */
package com.valdelor.bungiemobile.experiences.about.root;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.about.fragments.AboutHandler;
import com.valdelor.bungiemobile.experiences.common.app.RootActionHandler;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.utilities.ExternalWebUtil;

public class AboutActionHandler extends RootActionHandler implements AboutHandler {
    public AboutActionHandler(AppCompatActivity activity) {
        super(activity);
    }

    ///////////////////////////////////////////////////////////////////////////
    // AboutFragment handlers
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void braveNewWorldClicked() {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(m_activity.getString(R.string.about_brave_new_world_link)));
        m_activity.startActivity(intent);
    }

    private String getUrl (int urlResourceId) {
        String baseUrl = TorrinoNetSettings.getBaseURLStringInsecure(m_activity);
        final Uri baseUri = Uri.parse(baseUrl);
        final Uri.Builder uriBuilder = baseUri.buildUpon();
        uriBuilder.appendEncodedPath(m_activity.getString(urlResourceId, TorrinoNetSettings.getLocaleString()));
        final Uri uri = uriBuilder.build();

        return uri.toString();
    }

    @Override
    public void privacyButtonClicked() {
        final String privacyLink = getUrl(R.string.about_privacy_url);

        ExternalWebUtil.showExternalWebPage(m_activity, Uri.parse(privacyLink));
    }

    @Override
    public void termsButtonClicked() {
        final String termsLink = getUrl(R.string.about_terms_url);

        ExternalWebUtil.showExternalWebPage(m_activity, Uri.parse(termsLink));
    }
}
