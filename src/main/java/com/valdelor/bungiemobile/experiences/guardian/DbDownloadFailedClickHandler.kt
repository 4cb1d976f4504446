/*
 * On any click, ignores the view and asks the asset manager to force an update.
 */
package com.valdelor.bungiemobile.experiences.guardian

import android.content.Context
import android.view.View

import com.valdelor.bungiemobile.BnetApp

internal class DbDownloadFailedClickHandler(private val context: Context) : (View) -> Unit {
    override fun invoke(p1: View) {
        BnetApp.get(context).assetManager().forceUpdate2(context.applicationContext)
    }
}
