/*
 * Hosts the public fireteams list for one activity category passed in the launch extras.
 * parseExtras reads the "activityType" extra, and createContentFragment builds a
 * PublicFireteamsFragment for that category over the All date range. If the category is missing,
 * no content fragment is created. The screen requires sign-in and offers no refresh.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.publicfireteams

import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.utilities.bnetdata.D2FireteamActivityCategory
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamDateRange

class PublicFireteamsActivity : TorrinoActivity() {

    /**
     * Stays null until parseExtras runs, and stays null if the extra is absent or of another type.
     */
    private var activityType: D2FireteamActivityCategory? = null

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Returns true whatever the superclass returns.
        return true
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun requiresAuth(): Boolean {
        return true
    }

    override fun createContentFragment(extras: Bundle?): Fragment? {
        // Without a category there is nothing to list, so null is returned.
        val activityCategory = activityType ?: return null

        val endDate = BnetFireteamDateRange.All

        return PublicFireteamsFragment.newInstance(activityCategory, endDate)
    }

    protected override fun parseExtras(extras: Bundle?) {
        // The safe cast turns a value of the wrong type into null instead of throwing.
        activityType = extras?.getSerializable("activityType") as? D2FireteamActivityCategory
    }

    companion object {
    }
}
