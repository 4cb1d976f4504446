/*
 * A settings row that shows whether one named local database is ready. The name comes from the
 * databaseName XML attribute when the preference is inflated. Each summary request asks the app's
 * asset manager about that database and puts a status word into a summary template. The row is
 * always disabled, so it only displays status.
 */
package com.valdelor.bungiemobile.experiences.settings.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;

public class DatabaseStatusPreference extends Preference {

    /**
     * Read once at construction. It is null when no attributes were given or the attribute is
     * absent, and then the status reads as invalid.
     */
    private String m_databaseName;

    public DatabaseStatusPreference(Context context) {
        this(context, null);
    }

    public DatabaseStatusPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatabaseStatusPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadStateFromAttrs(attrs);
    }

    private void loadStateFromAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = null;
            try {
                // Recycled in the finally block, so the typed array is returned even if reading
                // the attribute throws.
                a = getContext().obtainStyledAttributes(attrs, R.styleable.DatabaseStatusPreference);
                m_databaseName = a.getString(R.styleable.DatabaseStatusPreference_databaseName);
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
        }
    }

    @Override
    public boolean isEnabled() {
        // Always false, so the row is drawn greyed out and can't be clicked.
        return false;
    }

    @Override
    public CharSequence getSummary() {
        // Built again on each call rather than cached, so the summary shows the database state at
        // the moment it is drawn.
        String status;
        if(isDatabaseReady(m_databaseName, getContext())) {
            status = getContext().getString(R.string.SETTINGS_DATA_database_status_summary_downloaded);
        } else {
            status = getContext().getString(R.string.SETTINGS_DATA_database_status_summary_invalid);
        }

        return getContext().getString(R.string.SETTINGS_DATA_database_status_summary, status);
    }

    private boolean isDatabaseReady(String m_databaseName, Context context) {
        // Names match case-insensitively, so "World" or "WORLD" also selects the world database.
        // Null or any other name falls through to false.
        if ("asset".equalsIgnoreCase(m_databaseName)) {
            return BnetApp.get(context).assetManager().isAssetDatabaseReady();
        } else if ("world".equalsIgnoreCase(m_databaseName)) {
            return BnetApp.get(context).assetManager().isWorldDatabaseReady();
        } else if ("clanBanner".equalsIgnoreCase(m_databaseName)) {
            return BnetApp.get(context).assetManager().isClanBannerDatabaseReady();
        }

        return false;
    }
}
