/*
 * Shows fireteam finder labels as selectable tags and passes the chosen ones to the enclosing
 * creation wizard. initializeAdapter creates the list section. addLabels then reads every label
 * and label group from the world database, and addTagOptions turns each eligible label into a
 * TagSelectionItem. resultsMap holds the selection: newInstance's preselected labels seed it, each
 * item's click listener changes it, canSelectMore caps it at three entries, and onUpdateResults
 * copies it out after every tap.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.stringbuilder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.TagSelectorFragmentBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.wizard.FireteamCreationWizardFragment
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivitySetDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelGroupDefinition
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem

class FireteamTagSelectorFragment : ListDBFragment<RxDefaultAutoModel>() {

    /**
     * Index of the section that holds the tag items. It stays -1 until initializeAdapter assigns
     * it, so addTagOptions must not run before then.
     */
    private var mainSection = -1
    /**
     * Selected labels keyed by hash, with a missing hash stored as 0. mutableMapOf keeps insertion
     * order, so the wizard receives tags in the order they were picked.
     */
    private val resultsMap = mutableMapOf<Long, BnetDestinyFireteamFinderLabelDefinition?>()
    /**
     * Labels to show as already selected. Each label is matched with contains, so equality of the
     * definition objects decides whether it starts selected.
     */
    private var initialResults: List<BnetDestinyFireteamFinderLabelDefinition?>? = null
    private var fireteamActivity: BnetDestinyFireteamFinderActivitySetDefinition? = null

    /**
     * Inflates the layout and hands its list and loading views to the inherited recyclerView and
     * progressView fields before returning the root.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = TagSelectorFragmentBinding.inflate(inflater, container, false)
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        return binding.root
    }

    private fun onUpdateResults() {
        // mapNotNull drops null label values, and the ArrayList copy means later map changes don't
        // alter the list the wizard already received.
        val results = ArrayList(resultsMap.keys.mapNotNull { k -> resultsMap[k] })
        val creationWizard = parentFragment
        // Only a FireteamCreationWizardFragment parent is told; under any other parent the
        // selection stays local to this fragment.
        if (creationWizard is FireteamCreationWizardFragment) {
            creationWizard.onTagsSelected(results)
        }
    }

    private fun addLabels() {
        // Clearing first means a rebuild keeps only the selections re-seeded from initialResults,
        // not earlier taps.
        resultsMap.clear()
        // With no attached context, nothing is added after the clear.
        context?.let {
            addTagOptions(
                BnetApp.get(it).assetManager.worldDatabase().getAllDestinyFireteamFinderLabelDefinition ?: listOf<BnetDestinyFireteamFinderLabelDefinition>(),
                BnetApp.get(it).assetManager.worldDatabase().getAllDestinyFireteamFinderLabelGroupDefinition ?: listOf<BnetDestinyFireteamFinderLabelGroupDefinition>(),
                it
            )
        }
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        m_adapter.addSection(EmptySectionHeaderItem())
        // The first empty header section never receives items; only the second one, recorded as
        // mainSection, gets tags. addLabels runs after this so addChild gets a valid index.
        mainSection = m_adapter.addSection(EmptySectionHeaderItem())
        addLabels()
    }

    private fun addTagOptions(fireteamTitleLabelsUnsorted: List<BnetDestinyFireteamFinderLabelDefinition?>, fireteamTitleLabelGroups: List<BnetDestinyFireteamFinderLabelGroupDefinition?>, context: Context) {
        val excludedHashes = mutableListOf<Long>()
        for (group in fireteamTitleLabelGroups) {
            // collect the groups whose "name" is blank; only their labels are offered as tags
            if (group?.displayProperties?.name != null && group.displayProperties?.name?.isBlank() == true) {
                // A group without a hash is recorded as 0.
                excludedHashes.add(group.hash ?: 0)
            }
        }
        // Higher descendingSortPriority comes first, and a missing priority counts as 0. For
        // example, priorities 5, null, 2 come out as 5, 2, null.
        val fireteamTitleLabels = fireteamTitleLabelsUnsorted.sortedByDescending { label -> label?.descendingSortPriority ?: 0 }
        for (label in fireteamTitleLabels) {
            // A label whose groupHash is null never matches, because the list holds only non-null
            // hashes, so that label is skipped.
            if (!excludedHashes.contains(label?.groupHash)) {
                continue
            }

            val isSelected = initialResults?.contains(label) ?: false
            val titleViewModel = TagSelectionItem.TagViewModel(label, isSelected)
            val fireteamTagSelectionItem = TagSelectionItem(titleViewModel)
            if (isSelected) {
                // Preselected labels enter resultsMap here, but the wizard is not notified until
                // the first tap.
                resultsMap[label?.hash ?: 0] = label
            }
            fireteamTagSelectionItem.setOnClickListener { item, _ ->
                item.tag?.displayProperties?.name?.let {
                    val data = fireteamTagSelectionItem.data as TagSelectionItem.TagViewModel
                    // Deselecting is always allowed, but selecting needs room. With three tags
                    // held, tapping a fourth shows the toast and leaves the state unchanged.
                    if (data.isSelected || canSelectMore()) {
                        BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFCreateTagSelect)
                        data.isSelected = !data.isSelected
                        val selected = data.isSelected
                        // Updates the bound row's selected look directly when a view is bound, so
                        // no rebind is needed.
                        data.boundView?.setSelected(data.isSelected)

                        if (selected) {
                            // add selected title
                            resultsMap[label?.hash ?: 0] = label
                        } else {
                            // remove selected title
                            resultsMap.remove(label?.hash ?: 0)
                        }
                    } else {
                        Toast.makeText(context, R.string.FTF_max_tags_reached, Toast.LENGTH_LONG).show()
                    }
                }
                onUpdateResults()
            }
            m_adapter.addChild(mainSection, fireteamTagSelectionItem)
        }
    }

    private fun canSelectMore(): Boolean {
        // Counts the held tags, so sizes 0 to 2 allow another pick and 3 does not.
        return resultsMap.values.size < 3
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    override fun registerLoaders(context: Context) {
            // Do nothing in this fragment.
    }

    companion object {
        /**
         * Sets the activity and the preselected labels directly on the fields of the new instance.
         */
        fun newInstance(
            fireteamActivity: BnetDestinyFireteamFinderActivitySetDefinition,
            results: List<BnetDestinyFireteamFinderLabelDefinition?>?,
        ): FireteamTagSelectorFragment {
            return FireteamTagSelectorFragment().apply {
                this.fireteamActivity = fireteamActivity
                initialResults = results
            }
        }
    }
}
