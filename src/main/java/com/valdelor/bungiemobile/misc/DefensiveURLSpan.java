package com.valdelor.bungiemobile.misc;

import android.content.ActivityNotFoundException;
import android.text.style.URLSpan;
import android.view.View;

import com.valdelor.bungiemobile.base.log.Logger;

/**
 * A link in text that opens its URL like URLSpan, but a URL that no app on the device can open is only logged
 * instead of ending the app.
 */
public class DefensiveURLSpan extends URLSpan {
    private static final String TAG = DefensiveURLSpan.class.getSimpleName();

    public DefensiveURLSpan(final String url) {
        super(url);
    }

    @Override
    public void onClick(final View widget) {
        try {
            super.onClick(widget);
        } catch (ActivityNotFoundException e) {
            Logger.w(TAG, "No app opens " + getURL());
        }
    }
}
