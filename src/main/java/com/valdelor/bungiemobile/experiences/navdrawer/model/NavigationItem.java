/*
 * Defines the fixed set of navigation drawer entries, each pairing a title string, an icon
 * drawable and the activity class to open. An entry needs a character exactly when its character
 * message resource id is nonzero. The two short constructors set the database-required flag from
 * that same test, so the two flags agree for every constant here. Both short constructors pass a
 * null intent and delegate to the full constructor, which only assigns fields.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.model;

import android.content.Intent;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.accountsettings.AccountSettingsCategoriesActivity;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.bungiemobile.experiences.settings.SettingsActivity;

public enum NavigationItem {
    /**
     * The first three entries open the root activity, carry a character message and are navigation
     * roots; the two settings entries below pass no message, so requiresCharacter() is false for
     * them.
     */
    Clans(R.string.CLANS_title, R.drawable.blank, RootActivity.class, R.string.MAINMENU_tower_map_requires_character_message, true),
    Forums(R.string.FORUMS_title, R.drawable.blank, RootActivity.class, R.string.MAINMENU_tower_map_requires_character_message, true),
    Recruitment(R.string.RECRUITMENT_title, R.drawable.blank, RootActivity.class, R.string.MAINMENU_tower_map_requires_character_message, true),
    AccountSettings(R.string.MAINMENU_account_settings, R.drawable.ic_nav_drawer_account, AccountSettingsCategoriesActivity.class, false),
    AppSettings(R.string.MAINMENU_app_settings, R.drawable.ic_nav_drawer_settings, SettingsActivity.class, false);

    public final int m_nameResId;
    public final int m_iconResId;
    public final Class m_activityClass;
    public final Intent m_intent;

    /**
     * Zero means no character is needed; any other value is the string resource shown when one is
     * required.
     */
    public final int m_requireCharacterMessageResId;

    public final boolean m_isNavigationRoot;
    public final boolean m_databaseRequired;

    /**
     * Example: Clans has a nonzero message id, so this returns true; AppSettings was built with 0,
     * so it returns false.
     */
    public boolean requiresCharacter() {
        return requiresCharacter(m_requireCharacterMessageResId);
    }
    /**
     * Static so the constructors can use it inside their this(...) call, where instance methods
     * cannot yet be called.
     */
    private static boolean requiresCharacter(int requireCharacterMessageResId) {
        return requireCharacterMessageResId != 0;
    }

    NavigationItem(final int nameResId, final int iconResId, final Class activityClass, final int requireCharacterMessageResId, final boolean isNavigationRoot) {
        this(nameResId, iconResId, activityClass, null, requireCharacterMessageResId, isNavigationRoot, requiresCharacter(requireCharacterMessageResId));
    }
    NavigationItem(final int nameResId, final int iconResId, final Class activityClass, final boolean isNavigationRoot) {
        // Passes 0 as the message id, so the character requirement and the database flag both come
        // out false.
        this(nameResId, iconResId, activityClass, null, 0, isNavigationRoot, requiresCharacter(0));
    }

    NavigationItem(
        final int nameResId,
        final int iconResId,
        final Class activityClass,
        final Intent intent,
        final int requireCharacterMessageResId,
        final boolean isNavigationRoot,
        final boolean databaseRequired) {

        m_nameResId = nameResId;
        m_iconResId = iconResId;
        m_activityClass = activityClass;
        m_intent = intent;
        m_requireCharacterMessageResId = requireCharacterMessageResId;
        m_isNavigationRoot = isNavigationRoot;
        m_databaseRequired = databaseRequired;
    }
}
