package com.valdelor.bungiemobile.experiences.clan.admin.pages;

/**
 * The banned list keeps no extra state, so a refresh has nothing to clear.
 */
public class ClanAdminBannedFragmentModel extends PagingClanModel {
    /**
     * Clears any state that should be cleared when pull to refresh is called
     */
    @Override
    public void prepareForRefresh() {

    }
}
