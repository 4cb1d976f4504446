/*
 * Shows integer counts from the default shared preferences as badges. A badge is the TextView with
 * id badge_textview inside a container view. It shows the number when the stored int is above zero
 * and is hidden with GONE otherwise. The static setBadge reads the value once. An instance instead
 * registers itself as a preference listener, remembers each badge TextView by preference key in
 * badgeMap, and refreshes that view whenever its key changes. The instance setBadge ends by
 * calling the listener directly, so the badge shows the current value at once.
 */
package com.valdelor.bungiemobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

public class BadgeButton implements SharedPreferences.OnSharedPreferenceChangeListener {
    
    private static final String TAG = "BadgeButton";

    protected Context context;
    /**
     * Maps a preference key to the single badge TextView that shows it; a second setBadge with the
     * same key replaces the earlier view.
     */
    protected HashMap<String, TextView> badgeMap;

    /**
     * Constructor.
     * @param newContext
     */
    public BadgeButton(Context newContext) {
        // Set instance variables
        this.context = newContext;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // After this, every edit to the default preferences calls onSharedPreferenceChanged, which
        // ignores keys not present in badgeMap.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        badgeMap = new HashMap<String, TextView>();
    }

    /**
     * Convenience method for finding and setting the text of the badge layout from
     * a preference value of the given key in the given context.
     * @param context
     * @param preferenceKey
     * @param badgeContainerView
     */
    public static void setBadge(Context context, String preferenceKey, View badgeContainerView) {
        TorrinoLog.debug(TAG, "setBadge for " + preferenceKey);
        // If the container has no badge_textview, or that view is not a TextView, the method
        // changes nothing.
        View textView = badgeContainerView.findViewById(R.id.badge_textview);
        if (textView instanceof TextView) {
            TextView badgeTextView = (TextView) textView;
            // A missing key reads as 0 and hides the badge; for example, 3 shows "3" while 0 or -2
            // hides it.
            int value = PreferenceManager.getDefaultSharedPreferences(context).getInt(preferenceKey, 0);
            TorrinoLog.debug(TAG, "Key = " + preferenceKey + ", value = " + value);
            if (value > 0) {
                badgeTextView.setText(String.valueOf(value));
                badgeTextView.setVisibility(View.VISIBLE);
            } else {
                badgeTextView.setText("");
                badgeTextView.setVisibility(View.GONE);
            }
        }
    }

    public void setBadge(String preferenceKey, View badgeContainerView) {
        TorrinoLog.debug(TAG, "setBadge for " + preferenceKey);
        View textView = badgeContainerView.findViewById(R.id.badge_textview);
        if (textView instanceof TextView) {
            TextView badgeTextView = (TextView) textView;
            // Stored before the refresh below because onSharedPreferenceChanged only updates keys
            // already in badgeMap.
            badgeMap.put(preferenceKey, badgeTextView);
            // Update using the default preferences
            onSharedPreferenceChanged(PreferenceManager.getDefaultSharedPreferences(context), preferenceKey);
        }
    }

    /* (non-Javadoc)
     * @see android.content.SharedPreferences.OnSharedPreferenceChangeListener#onSharedPreferenceChanged(android.content.SharedPreferences, java.lang.String)
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        TorrinoLog.debug(TAG, "onSharedPreferencesChanged: key = " + key);
        try {
            // Keys without a registered badge are ignored, and a null key simply misses the map.
            if (badgeMap.containsKey(key)) {
            	TorrinoLog.debug(TAG, "badgeMap contains key!");
                Object object = badgeMap.get(key);
                if (object instanceof TextView) {
                    TextView badgeTextView = (TextView)object;
                    int value = sharedPreferences.getInt(key, 0);
                    TorrinoLog.debug(TAG, "Key = " + key + ", value = " + value);
                    if (value > 0) {
                        badgeTextView.setText(String.valueOf(value));
                        badgeTextView.setVisibility(View.VISIBLE);
                    } else {
                        badgeTextView.setText("");
                        badgeTextView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (RuntimeException rte) {
            TorrinoLog.debug(TAG, "RuntimeException caught updating badge counts = " + rte.getMessage());
        }
    }

}
