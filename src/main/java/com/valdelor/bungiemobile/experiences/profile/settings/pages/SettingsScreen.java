package com.valdelor.bungiemobile.experiences.profile.settings.pages;

/**
 * Implemented by pages whose Save availability follows whether there are unsaved changes.
 */
public interface SettingsScreen {
    /**
     * Set the settings views state to be dirty (potentially save-able)
     */
    void settingsDirty(boolean isDirty);
}
