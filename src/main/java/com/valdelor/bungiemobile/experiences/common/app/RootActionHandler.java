package com.valdelor.bungiemobile.experiences.common.app;

import android.support.v7.app.AppCompatActivity;

/**
 * What an older screen's fragments ask their activity to do (open another screen, show a dialog),
 * done on the activity the handler is made for. (The current app's experiences.root.RootActionHandler
 * holds an AndroidX activity.)
 */
public abstract class RootActionHandler {
    protected final AppCompatActivity m_activity;

    public RootActionHandler(AppCompatActivity activity) {
        m_activity = activity;
    }

    /**
     * Back was pressed in the activity: true when the handler took it.
     */
    public boolean onBackPressed(AppCompatActivity activity) {
        return false;
    }
}
