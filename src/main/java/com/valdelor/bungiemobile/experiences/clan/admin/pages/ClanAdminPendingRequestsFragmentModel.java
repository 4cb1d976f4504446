/*
 * Model for the pending requests page; refreshing resets no extra state.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

class ClanAdminPendingRequestsFragmentModel extends PagingClanModel {
    @Override
    public void prepareForRefresh() {

    }
}
