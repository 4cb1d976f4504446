/*
 * Base for header-list fragments that supplies assetManager from the application object, found
 * through the fragment's context each time it is read.
 */
package com.valdelor.bungiemobile.common

import com.valdelor.app.rx.HeaderListFragment
import com.valdelor.app.rx.HeaderViewHolder
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.core.assetmanager.AssetManager

abstract class HeaderListDBFragment<M : RxFragmentAutoModel, H : HeaderViewHolder> : HeaderListFragment<M, H>() {
    override val assetManager: AssetManager
        get() = BnetApp.get(context).assetManager
}
