/*
 * Paging loader model for the muted users page, whose refresh needs no extra preparation.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.mutedusers;

import com.valdelor.app.rx.components.paging.PagingLoaderModel;

public class MutedUsersAccountSettingsModel extends PagingLoaderModel {

    @Override
    public void prepareForRefresh() {
        // not needed on this page
    }
}
