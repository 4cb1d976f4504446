/*
 * Lets a signed-in user browse fireteams in two steps on one screen: first pick an activity, then
 * list fireteams for it, each step wrapped in a character picker. The selector reports through
 * onActivityDataSelected or onClearActivityData, which set or clear the three selection fields and
 * call setFragment to rebuild the content. Filter changes arrive in onFilterOptionsUpdated, are
 * passed to fragments and their children, and retitle the picker with a filter count. Back and Up
 * drop a chosen activity before leaving the screen.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.browse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.base.TorrinoActivity
import com.valdelor.bungiemobile.common.characterselect.CharacterSelectFragment
import com.valdelor.bungiemobile.experiences.clans.fireteam.wizard.FireteamActivityGraphSelectorFragment
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionValueDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivitySetDefinition

class FireteamBrowseActivity : TorrinoActivity(), FireteamActivityGraphSelectorFragment.ActivityDataReceiver, FireteamFiltersDialogFragment.FireteamFilterListener {

    /**
     * Non-null means an activity has been chosen, and getFragment and onBackPressed branch on this
     * field alone.
     */
    private var selectedGraphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition? = null
    private var selectedAllGraphDefinitions: List<BnetDestinyFireteamFinderActivityGraphDefinition>? = null
    /**
     * The chosen graph's parent, looked up by parentHash, and null when no graph in the list
     * matches.
     */
    private var selectedGraphParentDefinition: BnetDestinyFireteamFinderActivityGraphDefinition? = null

    /**
     * Registered when the activity is constructed, because registration must happen before the
     * activity starts. When a screen launched through it returns RESULT_OK, this screen closes as
     * well.
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                finish()
            }
        }


    override fun requiresAuth(): Boolean {
        return true
    }

    override fun showSearch(): Boolean {
        return false
    }

    override fun refreshAvailable(): Boolean {
        return false
    }

    override fun parseExtras(extras: Bundle) {
        // noop
    }

    override fun createContentFragment(extras: Bundle): Fragment {
        return getFragment()
    }

    /**
     * Replaces the content frame with a fragment built from the current selection fields, so those
     * fields must be updated before this is called. commit applies the change asynchronously.
     */
    private fun setFragment() {
        val fragment = getFragment()
        supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment, "content_fragment")
                .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button goes through onBackPressed, so it also undoes an activity selection before
        // leaving.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        // Other menu items are reported as unhandled without calling super.
        return false
    }

    /**
     * Fragments and their direct children that implement the listener each receive the same
     * results, and deeper descendants do not.
     */
    override fun onFilterOptionsUpdated(optionsResults: Map<BnetDestinyFireteamFinderOptionDefinition, BnetDestinyFireteamFinderOptionValueDefinition>, tagOptions: List<BnetDestinyFireteamFinderLabelDefinition>) {
        // Pass the filter results on to every fragment listening for them
        for (fragment in supportFragmentManager.fragments) {
            val fragmentListener = fragment as? FireteamFiltersDialogFragment.FireteamFilterListener
            fragmentListener?.onFilterOptionsUpdated(optionsResults, tagOptions)

            // Also pass them on to child fragments
            for (childFragment in fragment.childFragmentManager.fragments) {
                val childFragmentListener = childFragment as? FireteamFiltersDialogFragment.FireteamFilterListener
                childFragmentListener?.onFilterOptionsUpdated(optionsResults, tagOptions)
            }
        }

        // update the title in the view
        selectedGraphDefinition?.let { graphDefinition ->

            // account for any tag options defined
            val numOptions =  optionsResults.keys.size + when (tagOptions.isNotEmpty()) {
                // All tag options count as one filter. For example, 2 option keys plus 3 tags
                // gives a count of 3, and 2 keys with no tags gives 2.
                true -> 1
                false -> 0
            }

            // update the title
            val contentFragment = getContentFragment() as CharacterSelectFragment
            contentFragment.updateTitle(getTitleForActivity(numOptions, graphDefinition, selectedGraphParentDefinition))
        }
    }

    /**
     * A count that is null or 0 gives the title without a number. An elected-difficulty graph uses
     * its parent's name, and if it has no parent it takes the other branch and uses its own name.
     */
    fun getTitleForActivity(numOptions: Int?, graphDef: BnetDestinyFireteamFinderActivityGraphDefinition, parentGraphDef: BnetDestinyFireteamFinderActivityGraphDefinition?) : String {

        // Special case: a "PlayerElectedDifficultyNode" graph is titled in the context of its parent

        // see if this graph needs special parent based title populated
        val graphDefIsElectedDifficulty = graphDef.isPlayerElectedDifficultyNode == true

        // If the parent exists but has no name, the graph's own name is not tried and the generic
        // title below is returned.
        if (graphDefIsElectedDifficulty && parentGraphDef != null) {
            // get the parent name
            val parentName = parentGraphDef.displayProperties?.name
            parentName?.let {
                return when (numOptions != null && numOptions != 0) {
                    true -> this.getString(R.string.FTF_fireteam_browse_fireteam_type_num, parentName, numOptions)
                    false -> this.getString(R.string.FTF_fireteam_browse_fireteam_type, parentName)
                }
            }
        } else {

            // get the game name
            val gameName = graphDef.displayProperties?.name
            gameName?.let {
                return when (numOptions != null && numOptions != 0) {
                    true -> this.getString(R.string.FTF_fireteam_browse_fireteam_type_num, gameName, numOptions)
                    false -> this.getString(R.string.FTF_fireteam_browse_fireteam_type, gameName)
                }
            }
        }
        // Fallback when the chosen name is null.
        return this.getString(R.string.FTF_fireteam_browse_fireteams)
    }

    /**
     * Pressing back twice after choosing an activity first returns to the activity picker and then
     * leaves the screen.
     */
    override fun onBackPressed() {
        // If the user has selected an activity, back should undo the selection. Otherwise go back as usual
        if (selectedGraphDefinition != null) {
            selectedGraphDefinition = null
            selectedAllGraphDefinitions = null
            selectedGraphParentDefinition = null
            setFragment()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Both branches build a character picker whose callback creates the inner fragment for the
     * chosen character id. The title is built with a null count, so it starts without a filter
     * number until filters are applied.
     */
    private fun getFragment(): Fragment {
        val characterId = BnetApp.get(this).loginSession.destiny2Component.preferredCharacterId

        // If they've already selected an activity, show the Browse Fireteams section filtered for the given activity
        return selectedGraphDefinition?.let { graphDefinition ->
            CharacterSelectFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(getTitleForActivity(null, graphDefinition, selectedGraphParentDefinition), showVault = false, preferredDestinyCharacterId = characterId, selectedCallback = { charId, m ->
                return@DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail FireteamBrowseFragment.newInstance(graphDefinition, charId)
            })
        }

        // If they haven't selected anything yet, show the fragment for selecting an activity
                ?: CharacterSelectFragment.DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail(getString(R.string.FTF_fireteam_browse_fireteams), showVault = false, preferredDestinyCharacterId = characterId, selectedCallback = { charId, m ->
            return@DoNotCallFromJavaMyPreferred_LambdaSerializationWillFail FireteamActivityGraphSelectorFragment.newInstance(false, charId)
        })
    }

    /**
     * The three selection fields are set before setFragment, because it builds the browse screen
     * from them.
     */
    override fun onActivityDataSelected(graphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition, allGraphDefinitions: MutableList<BnetDestinyFireteamFinderActivityGraphDefinition>, setDefinition: BnetDestinyFireteamFinderActivitySetDefinition, applicableSets: MutableList<BnetDestinyFireteamFinderActivitySetDefinition>) {
        selectedGraphDefinition = graphDefinition
        selectedAllGraphDefinitions = allGraphDefinitions

        // find the parent definition if present, may well be null
        selectedGraphParentDefinition = allGraphDefinitions.find { it.hash == graphDefinition.parentHash}

        // Log analytics for the user having selected an activity to browse fireteams for
        BnetApp.get(this).analytics().logEvent(AnalyticsEvent.FTFBrowseActivitySelect)

        // Swaps the activity selector for the fireteam browser of the chosen graph.
        setFragment()
    }

    /**
     * Clearing the fields makes getFragment return the activity picker again.
     */
    override fun onClearActivityData() {
        selectedGraphDefinition = null
        selectedAllGraphDefinitions = null
        selectedGraphParentDefinition = null

        // Log analytics for the user having cleared the selected activity
        BnetApp.get(this).analytics().logEvent(AnalyticsEvent.FTFBrowseActivitySelect)

        // Rebuilds the content as the activity picker with the generic title.
        setFragment()
    }

    companion object {
        /**
         * Nothing happens when the fragment has no context, for example when it is not attached.
         */
        fun start(fragment: Fragment) {
            fragment.context?.let { context ->
                fragment.startActivity(createIntent(context))
            }
        }

        private fun createIntent(context: Context): Intent {
            return Intent(context, FireteamBrowseActivity::class.java)
        }
    }
}
