/*
 * Lets the user pick up to five fireteam title labels, grouped into collapsible sections, and
 * reports the picks to a parent creation wizard. It must be built through newInstance, which sets
 * the lateinit activity sets that getViewFromBinding reads. Inflating the view calls
 * onActivitySelected, which collects the label hashes those sets allow, fills the adapter through
 * addStringSections and preselects any initial results. Every selection change, whether from a
 * list tap via updateSelected or a chip tap inside updateResult, ends in updateResult, which
 * redraws the chips and then calls onResultsChanged to push the label list to the wizard.
 * resultsList is the selection state that all these paths read and change.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.stringbuilder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.RoundedCancelableTextItemBinding
import com.valdelor.bungiemobile.databinding.StringbuilderFragmentBinding
import com.valdelor.bungiemobile.experiences.clans.fireteam.wizard.FireteamCreationWizardFragment
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivitySetDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderLabelGroupDefinition
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.CollapsableSectionTwoLineHeaderItem
import com.google.android.flexbox.FlexboxLayout

class StringBuilderFragment : ListDBFragment<RxDefaultAutoModel>() {

    /**
     * Cap on selected labels, checked by canSelectMore before a new selection is added.
     */
    private val MAX_STRINGS = 5
    private var resultTextView: TextView? = null
    private var resultsLayout: FlexboxLayout? = null
    /**
     * Labels to show as already chosen; they are matched against the world database labels with
     * contains, so equality decides which ones are preselected.
     */
    private var initialResults: List<BnetDestinyFireteamFinderLabelDefinition>? = null
    private val accentColor = R.color.white
    /**
     * Current selection in tap order; this order sets the order of the chips and of the list sent
     * to the wizard.
     */
    private val resultsList = ArrayList<FireteamTitleSelectionItem.FireteamTitleViewModel>()
    /**
     * Label hashes allowed by any applicable activity set; only labels found here get a list item.
     */
    private val validHashesForActivity = ArrayList<Long>()

    private lateinit var fireteamActivitySet: BnetDestinyFireteamFinderActivitySetDefinition
    private lateinit var allApplicableSets: List<BnetDestinyFireteamFinderActivitySetDefinition>

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = StringbuilderFragmentBinding.inflate(inflater, container, false)
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        resultTextView = binding.stringbuilderResultTextview
        resultsLayout = binding.stringbuilderResultsLayout


        // Runs here because it needs the views just bound; allApplicableSets must already be set
        // by newInstance or this access throws.
        onActivitySelected(allApplicableSets)

        return binding.root
    }

    private fun onResultsChanged() {
        val titleLabelList = arrayListOf<BnetDestinyFireteamFinderLabelDefinition>()

        // Selections whose view model has no label definition are left out of the reported list.
        resultsList.mapNotNull { it.labelDef }.forEach { titleLabelList.add(it) }

        // With any other parent, the selection is not reported anywhere.
        if (parentFragment is FireteamCreationWizardFragment) {
            (parentFragment as FireteamCreationWizardFragment).onTitleDataSelected(titleLabelList)
        }

    }

    override fun onDestroy() {
        resultTextView = null
        super.onDestroy()
    }

    private fun onActivitySelected(
        allApplicableSets: List<BnetDestinyFireteamFinderActivitySetDefinition>
    ) {
        // Starts from an empty selection so that addStringSections can refill it from the initial
        // results.
        resultsList.clear()

        val context = context
        // Without a context no sections are added, but updateResult still runs and reports the
        // empty selection.
        if (context != null) {
            val fireteamTitleLabels = BnetApp.get(context).assetManager.worldDatabase().getAllDestinyFireteamFinderLabelDefinition ?: listOf()
            val fireteamTitleLabelGroups = BnetApp.get(context).assetManager.worldDatabase().getAllDestinyFireteamFinderLabelGroupDefinition ?: listOf()

            // A set with null labelHashes adds nothing.
            allApplicableSets.forEach { validHashesForActivity.addAll(it.labelHashes ?: listOf()) }

            // Sorted highest descendingSortPriority first, so when two labels share a name, the
            // higher-priority one is the one kept.
            addStringSections(
                m_adapter,
                fireteamTitleLabels.sortedByDescending { it.descendingSortPriority },
                fireteamTitleLabelGroups,
                context
            )
        }

        updateResult()
    }

    private fun updateResult() {
        // Chip views are rebuilt from scratch on each call; with no text view bound, only the
        // wizard is notified.
        if (resultTextView != null) {
            resultsLayout?.removeAllViews()
            var selectedText = ""

            // selectedText joins names, so labels named A and B give "A | B"; it is only used to
            // tell whether any selected label has a name.
            resultsList.forEach { item ->
                if (selectedText.isNotBlank()) {
                    selectedText += " | "
                }

                selectedText += item.labelDef?.displayProperties?.name.orEmpty()

                val titleSelectionView = FireteamTitleSelectedItem(item)
                val itemBinding = RoundedCancelableTextItemBinding.inflate(layoutInflater, resultsLayout, false)
                val titleSelectedViewHolder = titleSelectionView.createViewHolder(itemBinding.root)
                // Tapping a chip deselects its label both here and in the list row bound to it,
                // then redraws through this same method.
                itemBinding.root.setOnClickListener {
                    resultsList.remove(item)
                    item.isSelected = false
                    item.boundView?.setSelected(false)
                    updateResult()
                }
                titleSelectionView.onBindView(titleSelectedViewHolder)
                resultsLayout?.addView(titleSelectedViewHolder.m_rootView)
            }

            // The prompt shows only when no selected label has a non-blank name, so chips with
            // blank names still leave the prompt visible.
            if (selectedText.isNotBlank()) {
                resultTextView!!.text = ""
            } else {
                resultTextView!!.text = context?.getString(R.string.FTF_build_title_select_options)
            }
        }

        onResultsChanged()
    }

    /**
     * Stores state and populates the adapter with StringBuilder string items which is divided by string groups
     * Also selects the titles that are part of the initial results
     */
    private fun addStringSections(
        adapter: UiHeterogeneousAdapter,
        fireteamTitleLabels: List<BnetDestinyFireteamFinderLabelDefinition>,
        fireteamTitleLabelGroups: List<BnetDestinyFireteamFinderLabelGroupDefinition>,
        context: Context
    ) {
        // Items keyed by group hash; labels with no groupHash fall under key 0.
        val itemsForGroups = mutableMapOf<Long, ArrayList<FireteamTitleSelectionItem>>()
        // First label seen per display name; later labels with the same name are skipped, and all
        // labels without a name share the key "".
        val includedTitles = mutableMapOf<String, BnetDestinyFireteamFinderLabelDefinition>()

        // sort label defs into groups
        fireteamTitleLabels.forEach { titleLabel ->
            val isApplicable = validHashesForActivity.contains(titleLabel.hash)
            if (!isApplicable) return@forEach

            val isSelected = initialResults?.contains(titleLabel) ?: false
            val name = titleLabel.displayProperties?.name ?: ""
            if (includedTitles.containsKey(name)) {
                return@forEach
            } else {
                includedTitles[name] = titleLabel
            }

            val stringBuilderItem = getItemView(titleLabel, accentColor, isSelected)

            val titleGroupKey = titleLabel.groupHash ?: 0L
            if (!itemsForGroups.containsKey(titleGroupKey)) {
                itemsForGroups[titleGroupKey] = arrayListOf()
            }
            itemsForGroups[titleGroupKey]?.add(stringBuilderItem)

            // Preselected items go straight into resultsList, even if their group later gets no
            // section.
            if (isSelected) {
                resultsList.add(stringBuilderItem.data as FireteamTitleSelectionItem.FireteamTitleViewModel)
            }
        }

        // add all the labels, to the appropriate group
        fireteamTitleLabelGroups.sortedBy { it.index }.forEach { group ->
            if (group.displayProperties?.name.isNullOrBlank()) {
                return@forEach
            }

            val groupName: String = group.displayProperties?.name.orEmpty()
            // Groups without a hash look up key -1, so labels keyed 0 only appear if some named
            // group has hash 0; groups with no applicable labels get no header.
            val groupNumStrings = itemsForGroups[group.hash ?: -1L]?.size ?: 0
            if (groupNumStrings > 0) {
                val stringSection = CollapsableSectionTwoLineHeaderItem(
                    group,
                    groupName,
                    context.getString(R.string.FTF_num_phrases, groupNumStrings),
                    ContextCompat.getColor(context, accentColor)
                )

                // Sections are added to m_adapter while children go to the adapter argument; the
                // one caller passes m_adapter for both.
                val sectionNum = m_adapter.addSection(stringSection)
                itemsForGroups[group.hash ?: -1L]?.forEach { item ->
                    val titleLabel = item.data as FireteamTitleSelectionItem.FireteamTitleViewModel
                    setItemClickListener(sectionNum, item, titleLabel)
                    adapter.addChild(sectionNum, item)
                }

                adapter.hideChildren(sectionNum)//hide sections by default
            }
        }
    }

    /**
     * @return a view for Fireteam Title Label
     */
    private fun getItemView(
        label: BnetDestinyFireteamFinderLabelDefinition,
        colorResource: Int,
        isSelected: Boolean
    ): FireteamTitleSelectionItem {
        val model = FireteamTitleSelectionItem.FireteamTitleViewModel(label, isSelected, colorResource)
        return FireteamTitleSelectionItem(model)
    }

    private fun setItemClickListener(
        section: Int,
        item: FireteamTitleSelectionItem,
        vm: FireteamTitleSelectionItem.FireteamTitleViewModel
    ) {
        // The listener toggles the captured vm, which is the same model as item.data; taps on
        // items with no label definition are ignored and not logged.
        item.setOnClickListener { data, _ ->
            val titleItem = data as FireteamTitleSelectionItem.FireteamTitleViewModel
            when {
                titleItem.labelDef != null -> {
                    BnetApp.get(context).analytics().logEvent(AnalyticsEvent.FTFCreateLabelSelect)
                    updateSelected(section, vm)
                }
                else -> { }
            }
        }

    }

    /**
     * section is not used here. Example: with five labels selected, tapping a sixth shows a toast
     * and changes nothing, while tapping one of the five removes it and leaves four.
     */
    fun updateSelected(section: Int, selection: FireteamTitleSelectionItem.FireteamTitleViewModel) {
        if (!resultsList.contains(selection) && !canSelectMore()) {
            Toast.makeText(context, R.string.FTF_max_strings_reached, Toast.LENGTH_LONG).show()
            return
        }
        if (resultsList.contains(selection)) {
            resultsList.remove(selection)
        } else {
            resultsList.add(selection)
        }

        // The model flag and any bound row view follow resultsList membership, so list rows stay
        // in step with the chips.
        selection.isSelected = resultsList.contains(selection)
        selection.boundView?.setSelected(selection.isSelected)

        updateResult()
    }

    private fun canSelectMore(): Boolean {
        return resultsList.size < MAX_STRINGS
    }

    /**
     * No loaders or adapter setup: onActivitySelected builds all content directly from the world
     * database.
     */
    override fun registerLoaders(context: Context) {}

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {}

    companion object {
        fun newInstance(
            fireteamActivitySet: BnetDestinyFireteamFinderActivitySetDefinition,
            allApplicableSets: List<BnetDestinyFireteamFinderActivitySetDefinition>,
            initialResults: List<BnetDestinyFireteamFinderLabelDefinition>?
        ): StringBuilderFragment {
            // The only place allApplicableSets and initialResults are assigned, so the fragment
            // must be created here before its view is inflated.
            val fragment = StringBuilderFragment()
            fragment.fireteamActivitySet = fireteamActivitySet
            fragment.allApplicableSets = allApplicableSets
            fragment.initialResults = initialResults
            return fragment
        }
    }
}
