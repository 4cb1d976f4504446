package com.valdelor.bungiemobile.experiences.profile.fragments;

/**
 * Interface for a settings screen that can report whether its settings have changed.
 */
public interface SettingsScreen extends com.valdelor.bungiemobile.experiences.profile.settings.pages.SettingsScreen {
    /**
     * Called with true when the screen's settings have changed and false when they have not.
     */
    public void settingsDirty(boolean isDirty);
}
