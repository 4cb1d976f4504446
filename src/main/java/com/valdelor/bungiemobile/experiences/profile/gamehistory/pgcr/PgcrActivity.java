/*
 * Screen that hosts a PgcrFragment for one post-game report. parseExtras reads the activity id and
 * character id from intent extras. A deep-link URI can then override them: the third of exactly
 * three path segments becomes the activity id, and a "character" query parameter becomes the
 * character id. createContentFragment builds the fragment from these fields, or closes the screen
 * when no activity id was found. startActivity and startIntent write the matching extras for
 * in-app launches.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory.pgcr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.core.DestinyCharacterId;

import java.util.List;

public class PgcrActivity extends TorrinoActivity {

    public static final String EXTRA_ACTIVITY_ID = PgcrActivity.class.getName() + ".ACTIVITY_ID";
    public static final String EXTRA_CHARACTER_ID_STRING = PgcrActivity.class.getName() + ".CHARACTER_ID_STRING";

    private String m_activityId;
    private String m_characterIdString;

    @Override
    protected void parseExtras(Bundle extras) {
        m_activityId = extras.getString(EXTRA_ACTIVITY_ID);
        m_characterIdString = extras.getString(EXTRA_CHARACTER_ID_STRING);

        // Check if it was fired from a deep link
        Intent activityIntent = getIntent();
        if (activityIntent != null)
        {
            Uri uri = activityIntent.getData();
            if (uri != null) {

                // The activity id is the last of three path segments.
                List<String> pathSegments = uri.getPathSegments();
                // Any other segment count keeps the activity id from the extras; e.g. a path of
                // /a/b/123 yields "123".
                if (pathSegments != null && pathSegments.size() == 3) {
                    m_activityId = pathSegments.get(2);
                }

                // Only a present query parameter overrides the extra, so a link without a
                // character parameter keeps any character id passed in the extras.
                String characterIdQueryParam = uri.getQueryParameter("character");
                if (characterIdQueryParam != null) {
                    m_characterIdString = characterIdQueryParam;
                }
            }
        }

    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {

        if (m_activityId != null) {
            return PgcrFragment.newInstance(m_activityId, m_characterIdString);
        }
        else {
            // Without an activity id there is nothing to load, so the screen closes and no content
            // fragment is returned.
            finish();
        }

        return null;
    }

    @Override
    protected boolean refreshAvailable() {
        return true;
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected boolean showSearch() {
        return false;
    }

    public static void startActivity(String activityId, DestinyCharacterId characterId, Context context) {
        context.startActivity(startIntent(activityId, characterId, context));
    }

    public static Intent startIntent(String activityId, DestinyCharacterId characterId, Context context) {
        Intent intent = new Intent(context, PgcrActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_ID, activityId);
        // characterId must be non-null here, because its m_characterId is read unconditionally.
        intent.putExtra(EXTRA_CHARACTER_ID_STRING, characterId.m_characterId);

        return intent;
    }
}
