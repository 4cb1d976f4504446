/*
 * Model for the clan search screen that holds the joinable membership types; prepareForRefresh
 * does nothing, so these types survive a refresh.
 */
package com.valdelor.bungiemobile.experiences.clans;

import com.valdelor.app.rx.components.paging.PagingLoaderModel;

import java.util.EnumSet;

public class ClansFragmentModel extends PagingLoaderModel {

    public EnumSet joinableClanMembershipTypes;

    @Override
    public void prepareForRefresh() { }
}
