/*
 * Base for list fragments that gets assetManager from the application object through the
 * fragment's context each time it is read.
 */
package com.valdelor.bungiemobile.common

import com.valdelor.app.rx.ListFragment
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.core.assetmanager.AssetManager

abstract class ListDBFragment<M : RxFragmentAutoModel> : ListFragment<M>() {
    override val assetManager: AssetManager
        get() = BnetApp.get(context).assetManager
}
