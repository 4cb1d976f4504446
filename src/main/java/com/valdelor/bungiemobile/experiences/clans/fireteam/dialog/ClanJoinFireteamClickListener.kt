/*
 * Turns a lambda into a View.OnClickListener, passing each clicked view straight to it.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.dialog

import android.view.View

internal class ClanJoinFireteamClickListener(private val function: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        function(view)
    }
}
