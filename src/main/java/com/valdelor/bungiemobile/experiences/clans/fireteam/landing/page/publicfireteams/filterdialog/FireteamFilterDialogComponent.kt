/*
 * Adds a filter menu item and a help menu item to a host fragment's options menu. The extension
 * function creates the component and attaches it to the fragment. Creating the component turns on
 * the options menu for that fragment. Picking the filter item opens a FireteamsFilterDialog that
 * targets the host fragment, and picking the help item starts ClanFireteamHelpActivity.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.landing.page.publicfireteams.filterdialog

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.fragment.app.Fragment

import com.valdelor.app.rx.components.base.RxBaseFragmentComponent
import com.valdelor.app.rx.components.base.RxComponentFragment
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.clans.fireteam.help.ClanFireteamHelpActivity

/**
 * Add in the Fireteam filter dialog component.
 */
fun RxComponentFragment<*>.addComponentFireteamFilter(
    showLocaleFilter: Boolean
) {
    addComponent(FireteamFilterDialogComponent(this, showLocaleFilter))
}

/**
 * Allows including the Public Clan Fireteams filter dialog in another Fragment.
 */
class FireteamFilterDialogComponent(
    private val fragment: Fragment,
    private val showLocaleFilter: Boolean
) : RxBaseFragmentComponent() {
    /**
     * This runs at construction, so the host fragment takes part in options-menu creation before
     * the menu callbacks below are expected.
     */
    init {
        fragment.setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fireteams_fragment_filter_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns true for the two items handled here, and passes any other item to the base class.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.PUBLIC_FIRETEAMS_filter -> {
                showFilterDialog()
                true
            }
            R.id.PUBLIC_FIRETEAMS_help -> {
                showHelpDialog()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    private fun showFilterDialog() {
        // Does nothing if the fragment has no fragment manager, for example when it is detached.
        val fragmentManager = fragment.fragmentManager ?: return
        val filterDialog = FireteamsFilterDialog.newInstance(showLocaleFilter)
        // Sets the host fragment as the dialog's target, with CODE as the request code.
        filterDialog.setTargetFragment(fragment, CODE)
        filterDialog.show(fragmentManager, TAG)
    }

    private fun showHelpDialog() {
        // Does nothing without an attached context.
        val context = fragment.context ?: return
        ClanFireteamHelpActivity.start(context)
    }

    companion object {
        private const val TAG = "PublicFireteamsFilterDialog"
        private const val CODE = 985616
    }
}
