package com.valdelor.bungiemobile.experiences.clan.admin;

/**
 * Handles navigation for various areas within the clan admin experience.
 */
public interface ClanAdminNavigationHandler {
    /**
     * Called when an admin menu row is tapped. The implementation decides where the page opens.
     */
    void navigateToAdminPage(ClanAdminPageItem page);
}
