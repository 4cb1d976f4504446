/*
 * Shows a FireteamRefreshDialog targeted at this ClanFireteamFragment with the given request code,
 * or does nothing when there is no fragment manager.
 */
@file:JvmName("FireteamRefreshDialogKt")

package com.valdelor.bungiemobile.experiences.clans.fireteam.dialog

import com.valdelor.bungiemobile.experiences.clans.fireteam.ClanFireteamFragment

fun ClanFireteamFragment.showRefreshDialog(delaySeconds: Long, requestCode: Int) = fragmentManager?.let {
    FireteamRefreshDialog.newInstance(delaySeconds).apply {
        setTargetFragment(this@showRefreshDialog, requestCode)
    }.show(it, "FireteamRefreshDialog")
}
