/*
 * A paging model that overrides prepareForRefresh to do nothing.
 */
package com.valdelor.bungiemobile.experiences.creations.browse;

import com.valdelor.app.rx.components.paging.PagingLoaderModel;

class CreationsFragmentModel extends PagingLoaderModel {
    @Override
    public void prepareForRefresh() {
    }
}
