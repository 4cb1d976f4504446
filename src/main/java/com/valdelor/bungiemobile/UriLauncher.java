/*
 * Reads a URI string from its intent, starts an ACTION_VIEW activity for it and finishes in the
 * same onCreate call.
 */
package com.valdelor.bungiemobile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valdelor.bungiemobile.base.log.Logger;

/**
 * Opens the link a home-screen widget row carries (EXTRA_URI_TO_LAUNCH) in the app that views it, and goes away.
 */
public class UriLauncher extends Activity {
    private static final String TAG = UriLauncher.class.getSimpleName();

    public static final String EXTRA_URI_TO_LAUNCH = "com.valdelor.bungiemobile.UriLauncher.EXTRA_URI_TO_LAUNCH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String uri = getIntent().getStringExtra(EXTRA_URI_TO_LAUNCH);
        // A missing extra launches nothing and just finishes.
        if (uri != null) {
            try {
                // FLAG_ACTIVITY_NEW_TASK puts the viewer in a task of its own, apart from this
                // activity, which closes at once.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                // With no app to handle the URI, a warning is logged and the user sees nothing.
                Logger.w(TAG, "No app opens " + uri);
            }
        }
        // Reached on every path, launched or not.
        finish();
    }
}
