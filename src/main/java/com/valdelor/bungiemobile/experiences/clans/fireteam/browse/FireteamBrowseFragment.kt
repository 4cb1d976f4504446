/*
 * Shows a fireteam browser as a two-page pager built from an activity graph definition and a
 * character id. newInstance stores both values in fields. onSaveInstanceState writes them to the
 * bundle, and restoreInstanceState reads them back before delegating to the base class.
 * createModel copies the fields into a FireteamBrowseModel, and createAdapter builds its pages
 * from that model rather than from the fields. Filter changes reach onFilterOptionsUpdated and are
 * forwarded to the child page fragments.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.browse

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.AdapterViewDBFragment
import com.valdelor.bungienet.platform.JsonParseUtil
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderOptionValueDefinition
import com.valdelor.bungieui.views.adapters.LambdaPagerAdapter
import com.valdelor.core.DestinyCharacterId

class FireteamBrowseFragment : AdapterViewDBFragment<FireteamBrowseFragment.FireteamBrowseModel>(), FireteamFiltersDialogFragment.FireteamFilterListener {
    /**
     * Both values are nullable here, even though newInstance takes non-null ones, so createAdapter
     * checks each one before adding pages.
     */
    data class FireteamBrowseModel(val activityGraphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition?, val character: DestinyCharacterId?) : RxFragmentAutoModel()

    private var initialActivityGraphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition? = null
    /**
     * Because this is lateinit, reading it before newInstance or a restore has set it throws, and
     * both createModel and onSaveInstanceState read it.
     */
    private lateinit var character: DestinyCharacterId

    /**
     * Holds the adapter from the most recent createAdapter call and is replaced on every call.
     */
    private var pagerAdapter: LambdaPagerAdapter? = null

    override fun onSaveInstanceState(outState: Bundle) {
        // The activity graph definition is not Serializable, so it is saved as its JSON form.
        outState.putSerializable(SAVE_STATE_CHARACTER, character)
        initialActivityGraphDefinition?.let { outState.putString(SAVE_STATE_ACTIVITY_GRAPH_DEFINITION, BnetDestinyFireteamFinderActivityGraphDefinition.serializeToJson(it)) }
        super.onSaveInstanceState(outState)
    }

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Without this key the character keeps whatever value newInstance gave it, or stays
            // uninitialized.
            if (savedInstanceState.containsKey(SAVE_STATE_CHARACTER)) {
                character = savedInstanceState[SAVE_STATE_CHARACTER] as DestinyCharacterId
            }
            savedInstanceState.getString(SAVE_STATE_ACTIVITY_GRAPH_DEFINITION)?.let {
                // The JSON string written in onSaveInstanceState is parsed back with the type's
                // deserializer; if the string is absent, the field is left unchanged.
                initialActivityGraphDefinition = JsonParseUtil.parse(it, BnetDestinyFireteamFinderActivityGraphDefinition.DESERIALIZER) as BnetDestinyFireteamFinderActivityGraphDefinition?
            }
        }
        super.restoreInstanceState(savedInstanceState)
    }

    override fun createModel() = FireteamBrowseModel(initialActivityGraphDefinition, character)

    /**
     * If the context, the model's definition or the model's character is null, the adapter is
     * returned with no pages. The two pages differ only in the boolean passed to newInstance,
     * false for the active tab and true for the scheduled tab. Both pages start with an empty
     * option map and an empty label list.
     */
    override fun createAdapter(context: Context?, childFragmentManager: FragmentManager): FragmentPagerAdapter {
        val adapter = LambdaPagerAdapter(childFragmentManager)

        val activityGraphDefinition = model.activityGraphDefinition
        val charId = model.character
        if (context != null && activityGraphDefinition != null && charId != null) {
            adapter.addPage(context, R.string.FTF_fireteam_browse_active, {
                FireteamFinderBrowseListFragment.newInstance(activityGraphDefinition, mapOf(), listOf(), false, charId)
            })
            adapter.addPage(context, R.string.FTF_fireteam_browse_scheduled, {
                FireteamFinderBrowseListFragment.newInstance(activityGraphDefinition, mapOf(), listOf(), true, charId)
            })
        }

        pagerAdapter = adapter
        return adapter
    }

    override fun onFilterOptionsUpdated(optionsResults: Map<BnetDestinyFireteamFinderOptionDefinition, BnetDestinyFireteamFinderOptionValueDefinition>, tagOptions: List<BnetDestinyFireteamFinderLabelDefinition>) {
        // Pass the updated filters on to every child page that listens for them
        for (fragment in childFragmentManager.fragments) {
            // Children that do not implement the listener are skipped, and with no child fragments
            // the update reaches nothing.
            if (fragment is FireteamFiltersDialogFragment.FireteamFilterListener) {
                fragment.onFilterOptionsUpdated(optionsResults, tagOptions)
            }
        }
    }

    override fun registerLoaders(context: Context) {}

    companion object {
        private const val SAVE_STATE_CHARACTER = "character"
        private const val SAVE_STATE_ACTIVITY_GRAPH_DEFINITION = "activityGraphDefinition"

        /**
         * The arguments are kept in plain fields rather than fragment arguments, so they return
         * after recreation only through onSaveInstanceState and restoreInstanceState.
         */
        fun newInstance(activityGraphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition, character: DestinyCharacterId): FireteamBrowseFragment {
            val fragment = FireteamBrowseFragment()
            fragment.initialActivityGraphDefinition = activityGraphDefinition
            fragment.character = character

            return fragment
        }
    }
}
