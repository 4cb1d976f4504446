/*
 * A paging clan model whose prepareForRefresh deliberately does nothing.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

public class ClanAdminInvitationsFragmentModel extends PagingClanModel {
    @Override
    public void prepareForRefresh() {
        /* NOP */
    }
}
