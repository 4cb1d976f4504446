/*
 * Base for component fragments whose assetManager comes from the application object, looked up
 * through the fragment's context each time it is read.
 */
package com.valdelor.bungiemobile.common

import com.valdelor.app.rx.components.base.RxComponentFragment
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.core.assetmanager.AssetManager

abstract class RxComponentDBFragment<M : RxFragmentAutoModel> : RxComponentFragment<M>() {
    override val assetManager: AssetManager
        get() = BnetApp.get(context).assetManager
}
