package com.valdelor.bungiemobile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * Opens the address that a news widget row carries (EXTRA_URI_TO_LAUNCH) in the app that shows it,
 * and closes: a widget list's rows start this activity through the widget's pending intent
 * template.
 */
public class UriLauncher extends Activity {
    private static final String TAG = UriLauncher.class.getSimpleName();

    public static final String EXTRA_URI_TO_LAUNCH = UriLauncher.class.getName() + ".URI_TO_LAUNCH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uri = getIntent().getStringExtra(EXTRA_URI_TO_LAUNCH);
        if (uri != null) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "Nothing opens " + uri);
            }
        }
        finish();
    }
}
