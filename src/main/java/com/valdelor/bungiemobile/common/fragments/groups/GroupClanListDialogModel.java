/*
 * Paging state for the member list, with prepareForRefresh overridden to do nothing.
 */
package com.valdelor.bungiemobile.common.fragments.groups;

import com.valdelor.app.rx.components.paging.PagingLoaderModel;

public class GroupClanListDialogModel extends PagingLoaderModel {

    @Override
    public void prepareForRefresh() {}
}
