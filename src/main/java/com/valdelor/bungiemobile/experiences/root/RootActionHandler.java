package com.valdelor.bungiemobile.experiences.root;

import androidx.appcompat.app.AppCompatActivity;

/** Extra behaviour supplied to the activity it is created for */
public abstract class RootActionHandler {
    /**
     * Held for subclasses; each handler is tied to the single activity passed at construction.
     */
    protected final AppCompatActivity m_activity;

    /**
     * The activity is stored as given and never replaced afterwards.
     */
    public RootActionHandler(AppCompatActivity activity) {
        m_activity = activity;
    }

    /** Touch the back button. Return true if handled, false otherwise. By default, returns false. */
    public boolean onBackPressed(AppCompatActivity context) {
        return false;
    }
}
