/*
 * Shows a player's Destiny social commendations as a sectioned list: a score summary card, then
 * one expandable row per top-level commendation category. registerLoaders chains a commendations
 * fetch for m_membershipId with a world-database read of all node and commendation definitions,
 * bundles them in commendationsData, and onCommendationDataLoaded rebuilds the whole adapter from
 * that bundle. Clicking a category row toggles its hash in the model's set, and
 * updateCommendationNodeSection rebuilds only that category, inserting one section per child
 * commendation after the row when expanded. Two maps tie category hashes to their adapter sections
 * so a rebuild can find and remove what it added earlier. A help menu item opens a dialog that
 * lists the categories read by the last load that had scores, with icons and colours.
 */
package com.valdelor.bungiemobile.experiences.profile.journey

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.experiences.director.D2DirectorDashboardFragment
import com.valdelor.bungiemobile.utilities.D2CommendationsUtilities
import com.valdelor.bungiemobile.utilities.ExternalWebUtil
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyColorDefinitionUtilities
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationDefinition
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationsComponent
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineCommendationItem
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineCommendationNodeItem
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel
import com.valdelor.core.DestinyMembershipId

/**
 * Relies on ListDBFragment for m_adapter and model; createModel and createAdapter supply their
 * concrete types.
 */
class CommendationsFragment : ListDBFragment<CommendationsFragment.CommendationModel>() {
    /**
     * Holds the expansion state outside the fragment's own fields, and every rebuild reads it, so
     * a category stays expanded across data reloads.
     */
    inner class CommendationModel : RxFragmentAutoModel() {
        /**
         * Hashes of category nodes whose child commendations are shown; only
         * toggleCommendationNodeSection adds or removes entries.
         */
        val showItemsForCommendationNodeHashSet: MutableSet<Long> = mutableSetOf()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Needed for onCreateOptionsMenu to be called, which adds the help item.
        setHasOptionsMenu(true)
        return view
    }

    override fun createModel(): CommendationModel {
        return CommendationModel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.help, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the help item is handled here; every other item goes to the superclass.
        if (item.itemId == R.id.MENU_HELP) {
            showHelp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Set only when a load has a non-empty score map and a context; until then showHelp lists no
     * categories.
     */
    private var m_commendationNodeDefinitions : List<BnetDestinySocialCommendationNodeDefinition>? = null
    /**
     * -1 means the section has not been added; the private initializeAdapter sets these from
     * addSection's return value after each clear.
     */
    private var emptySectionIndex = -1
    private var commendationsSummarySectionIndex = -1
    private var commendationsCategoriesSectionIndex = -1
    /**
     * Set by newInstance; registerLoaders reads it to fetch that membership's commendations.
     */
    var m_membershipId : DestinyMembershipId by Argument()
    /**
     * Maps each top-level category hash to the section holding its row, so a click can rebuild
     * that section alone.
     */
    private val m_commendationNodeHashToSection = HashMap<Long, AdapterSectionItem<*, *>>()
    /**
     * Maps a category hash to the commendation sections inserted under it while expanded, so they
     * can be removed before the next rebuild of that category.
     */
    private val m_commendationHashToSections = HashMap<Long, ArrayList<AdapterSectionItem<*, *>>>()

    companion object {
        fun newInstance(destinyMembershipId: DestinyMembershipId): CommendationsFragment {
            return CommendationsFragment().also {
                it.m_membershipId = destinyMembershipId
            }
        }
    }

    /**
     * Bundles the fetched profile component with both definition lists so the chain hands a single
     * value to onCommendationDataLoaded; any field may be null.
     */
    private class commendationsData(
        val profileCommendationData: BnetDestinySocialCommendationsComponent?,
        val commendationNodeDefinitions: List<BnetDestinySocialCommendationNodeDefinition>?,
        val commendationDefinitions: List<BnetDestinySocialCommendationDefinition>?,
    )

    override fun registerLoaders(context: Context) {
        /**
         * The steps run in order: the mapping step adds definitions to the fetched data, then the
         * result handler redraws the list. The loader id is a constant shared with
         * D2DirectorDashboardFragment.
         */
        registerAutoRefreshableKotlinChain(
            // Get Commendation Data
            BnetApp.get(context).destinyDataManager().getSocialCommendations(m_membershipId, false, context),
            // Get definitions
            {obs -> obs.map{
                loadDefinitions(it)
            } },
            // Chain result
            ::onCommendationDataLoaded,
            D2DirectorDashboardFragment.CHARACTER_PROGRESSION_LOADER
        )
    }

    /**
     * Reads every node and commendation definition from the world database on each load. A null
     * data or payload yields a null profile component, which leaves the list with only the blank
     * section and the summary header.
     */
    private fun loadDefinitions(data: StatefulData<*>?): commendationsData {
        val commendationNodeDefinitions = BnetApp.get(context).assetManager.worldDatabase().getAllDestinySocialCommendationNodeDefinition
        val commendationDefinitions = BnetApp.get(context).assetManager.worldDatabase().getAllDestinySocialCommendationDefinition
        return commendationsData(data?.data as BnetDestinySocialCommendationsComponent?, commendationNodeDefinitions, commendationDefinitions)
    }

    /**
     * Rebuilds the whole list on every load, since clear() drops all earlier sections and
     * invalidates the indices stored in fields.
     */
    private fun onCommendationDataLoaded(data: commendationsData?) {
        val profileCommendationData = data?.profileCommendationData
        val commendationNodeDefinitions = data?.commendationNodeDefinitions

        m_adapter.clear()
        initializeAdapter()

        if (commendationsSummarySectionIndex >= 0) {
            m_adapter.clearChildren(commendationsSummarySectionIndex)
            profileCommendationData?.let {
                // The card's second argument is true only when the component carries score detail
                // values.
                val card = CommendationsSummaryCard(it, it.scoreDetailValues != null, commendationNodeDefinitions)
                m_adapter.addAllChildren(commendationsSummarySectionIndex, listOf(card))
            }
        }

        val commendationScoresByHash = profileCommendationData?.commendationScoresByHash

        // Without any commendation scores the categories header and rows are skipped, and
        // m_commendationNodeDefinitions keeps whatever an earlier load set.
        if (commendationScoresByHash != null && commendationScoresByHash.isNotEmpty()) {
            // Add category section
            val commendationsCategoriesSectionItem = D2GearSectionHeaderItem(context?.getString(R.string.COMMENDATIONS_CATEGORIES))
            commendationsCategoriesSectionIndex = m_adapter.addSection(commendationsCategoriesSectionItem)

            data?.commendationDefinitions

            context?.let {
                m_commendationNodeDefinitions = D2CommendationsUtilities.getAllChildCommendationNodeDefinitions(data?.commendationNodeDefinitions)
                val commendationRootNode = D2CommendationsUtilities.getCommendationRootNode(data?.commendationNodeDefinitions)
                // for each child node of the commendations root node
                commendationRootNode?.childCommendationNodeHashes?.forEach { nodeHash ->
                    val commendationNodeSectionItem = EmptySectionHeaderItem()
                    m_adapter.addSection(commendationNodeSectionItem)
                    m_commendationNodeHashToSection[nodeHash] = commendationNodeSectionItem
                    updateCommendationNodeSection(nodeHash, commendationNodeSectionItem, data)
                }
            }
        }
    }

    /**
     * Rebuilds one category: clears its row, removes the commendation sections inserted last time,
     * then adds the row and, if expanded, one section per child commendation right after it.
     * Example: with the category section at index 3 and two child commendations, they are inserted
     * at 4 and 5, each holding one item.
     */
    private fun updateCommendationNodeSection(
        nodeHash: Long,
        nodeSectionItem: AdapterSectionItem<*, *>,
        data: commendationsData?
    ) {
        m_adapter.clearChildren(nodeSectionItem)
        m_commendationHashToSections[nodeHash]?.forEach { sectionItem ->
            m_adapter.removeSection(sectionItem)
        }
        // A fresh list, so the sections added below are the only ones removed on the next rebuild
        // of this category.
        m_commendationHashToSections[nodeHash] = arrayListOf()
        // Read after the removals above so insert positions start right after this category's own
        // section.
        var index: Int = m_adapter.indexOf(nodeSectionItem)
        val commendationNode =
            D2CommendationsUtilities.getCommendationsNodeDefinition(data?.commendationNodeDefinitions, nodeHash)
        commendationNode?.let { commendationNodeDefinition ->
            // Fall back to the icon of the first child commendation
            val firstChildCommendationHash = if (commendationNodeDefinition.childCommendationHashes != null) commendationNodeDefinition.childCommendationHashes!!.first() else null
            // Used only when the node definition has no icon of its own.
            var iconOverride: String? = null
            if (firstChildCommendationHash != null) {
                iconOverride = D2CommendationsUtilities.getCommendationsDefinition(data?.commendationDefinitions, firstChildCommendationHash)?.displayProperties?.icon
            }
            // Missing map entries count as a score of 0 and 0 percent.
            val nodeScore: Int = data?.profileCommendationData?.commendationNodeScoresByHash?.get(commendationNodeDefinition.hash) ?: 0
            val nodePercentage: Long = data?.profileCommendationData?.commendationNodePercentagesByHash?.get(commendationNodeDefinition.hash) ?: 0

            val listItem = createCommendationNodeListItem(nodeHash, commendationNodeDefinition, nodeScore, nodePercentage, iconOverride).also {
                // The listener captures this call's data, and toggleCommendationNodeSection passes
                // it back in for the rebuild.
                it.setItemClickListener { key, _ ->
                    toggleCommendationNodeSection(key as Long, data)
                }
            }
            // add node to commendation node adapter
            m_adapter.addChild(index, listItem)
            if (model.showItemsForCommendationNodeHashSet.contains(nodeHash)) {
                // Commendation sections start one past the category section, and each insert moves
                // the next position on by one.
                index += 1
                commendationNodeDefinition.childCommendationHashes?.forEach { commendationHash ->
                    val commendationDefinition =
                        D2CommendationsUtilities.getCommendationsDefinition(data?.commendationDefinitions, commendationHash)
                    commendationDefinition?.let {
                        val commendationSectionItem = EmptySectionHeaderItem()
                        // Score looked up by the commendation definition's own hash; an absent
                        // score shows as 0.
                        val commendationScoreForHash: Int = data?.profileCommendationData?.commendationScoresByHash?.get(it.hash) ?: 0
                        val commendationListItem = createCommendationListItem(commendationHash, commendationDefinition, commendationScoreForHash)
                        m_adapter.insertSection(commendationSectionItem, index)
                        m_commendationHashToSections[nodeHash]?.add(commendationSectionItem)
                        // add child to the section
                        m_adapter.addChild(index, commendationListItem)
                        index += 1
                    }
                }
            }
        }
    }

    private fun createCommendationNodeListItemViewModel(
        nodeHash: Long,
        commendationNodeDefinition: BnetDestinySocialCommendationNodeDefinition,
        nodeScore: Int,
        iconOverride: String?
    ): ImageTitleSubtitleViewModel {
        return ImageTitleSubtitleViewModel(
            nodeHash,
            commendationNodeDefinition.displayProperties?.name ?: "",
            getString(R.string.COMMENDATIONS_RECEIVED_NUMBER, nodeScore),
            commendationNodeDefinition.displayProperties?.icon ?: iconOverride ?: "",
            R.color.listitem_dark,
            ItemSize.Medium,
            1.0f,
            BnetDestinyColorDefinitionUtilities.toColorWithAlpha(commendationNodeDefinition.color),
        )
    }

    private fun createCommendationNodeListItem(
        nodeHash: Long,
        commendationNodeDefinition: BnetDestinySocialCommendationNodeDefinition,
        nodeScore: Int,
        nodePercentage: Long,
        iconOverride: String?
    ): UiTwoLineItem {
        val item = createCommendationNodeListItemViewModel(
            nodeHash, commendationNodeDefinition, nodeScore, iconOverride
        )

        // The second argument marks the row as expanded, matching the set that
        // updateCommendationNodeSection checks.
        return UiTwoLineCommendationNodeItem(
            item,
            model.showItemsForCommendationNodeHashSet.contains(nodeHash),
            BnetDestinyColorDefinitionUtilities.toColorWithAlpha(commendationNodeDefinition.color),
            D2CommendationsUtilities.percentageToString(nodePercentage)
        )
    }

    private fun createCommendationListItemViewModel(
        nodeHash: Long,
        commendationDefinition: BnetDestinySocialCommendationDefinition
    ): ImageTitleSubtitleViewModel {
        return ImageTitleSubtitleViewModel(
            nodeHash,
            commendationDefinition.displayProperties?.name ?: "",
            commendationDefinition.displayProperties?.description ?: "",
            commendationDefinition.cardImagePath ?: commendationDefinition.displayProperties?.icon ?: "",
            R.color.listitem_dark_lighter,
            ItemSize.Medium,
            1.0f
        )
    }

    private fun createCommendationListItem(
        nodeHash: Long,
        commendationDefinition: BnetDestinySocialCommendationDefinition,
        score: Int
    ): UiTwoLineItem {
        val commendationColor = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(commendationDefinition.color)

        // Only the score digits get the commendation's colour. Example: a 9-character label plus
        // its space puts start at 10, so score 42 colours characters 10 and 11.
        val scoreString =
            SpannableStringBuilder(getString(R.string.COMMENDATIONS_RECEIVED) + " ").also {
                val start = it.length
                val colorSpan = ForegroundColorSpan(commendationColor)
                it.append(score.toString())
                it.setSpan(colorSpan, start, it.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }

        val activityString = SpannableStringBuilder("${getString(R.string.ACCOUNTSETTINGS_privacy_activities_title)} ").also {
            val start = it.length
            // Without a context only the label is kept, with no activity names.
            context?.let { context ->
                val textColor = ContextCompat.getColor(context, R.color.dialog_title_text)
                val colorSpan = ForegroundColorSpan(textColor)
                // Joins activity names with commas, e.g. Strikes and Gambit give "Strikes,
                // Gambit"; no activities give an empty string.
                it.append(commendationDefinition.displayActivities?.fold("") { accumulation, actvity -> accumulation + (if (accumulation.isBlank()) actvity.name else ", " + actvity.name) } ?: "")
                it.setSpan(colorSpan, start, it.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        val model = createCommendationListItemViewModel(nodeHash, commendationDefinition)

        return UiTwoLineCommendationItem(model, scoreString, activityString)
    }

    /**
     * Flips the node's expanded flag in the model and rebuilds only that node's section; nothing
     * happens without a context, and the rebuild is skipped if the node has no recorded section.
     */
    private fun toggleCommendationNodeSection(
        nodeHash: Long,
        data: commendationsData?
    ) {
        context?.let {
            if (model.showItemsForCommendationNodeHashSet.contains(nodeHash)) {
                model.showItemsForCommendationNodeHashSet.remove(nodeHash)
            } else {
                model.showItemsForCommendationNodeHashSet.add(nodeHash)
            }
            m_commendationNodeHashToSection[nodeHash]?.let { nodeSection ->
                updateCommendationNodeSection(nodeHash, nodeSection, data)
            }
        }
    }

    /**
     * Builds a styled message: the description, then, when categories are known, a bold heading
     * and one line per category with an image on its first leading space and the category colour.
     * Each blank-line pair is drawn at half size to shrink the gaps.
     */
    fun showHelp() {
        val messageBuilder = SpannableStringBuilder(getString(R.string.COMMENDATIONS_HELP_DESCRIPTION))
        if (m_commendationNodeDefinitions?.isNotEmpty() == true) {
            var index = messageBuilder.length
            messageBuilder.append(getString(R.string.COMMENDATIONS_TYPES))
            // The bold range is exactly the length of the heading just appended.
            messageBuilder.setSpan(StyleSpan(android.graphics.Typeface.BOLD), index, index + getString(R.string.COMMENDATIONS_TYPES).length, 0)
            index = messageBuilder.length
            messageBuilder.append("\n\n")
            messageBuilder.setSpan(RelativeSizeSpan(0.5f), index, index + 2, 0)
            m_commendationNodeDefinitions?.forEach { commendationNodeDefinition ->
                val commendationColor = BnetDestinyColorDefinitionUtilities.toColorWithAlpha(commendationNodeDefinition.color)
                val colorSpan = ForegroundColorSpan(commendationColor)
                index = messageBuilder.length
                messageBuilder.append("  " + D2CommendationsUtilities.getFormattedCommendationDescription(commendationNodeDefinition))
                messageBuilder.setSpan(
                    ImageSpan(
                        requireContext(),
                        D2CommendationsUtilities.getIconForCommendationDescription(commendationNodeDefinition)
                    ),
                    index,
                    index + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The colour covers the two leading spaces plus as many characters as the category
                // name is long.
                messageBuilder.setSpan(
                    colorSpan,
                    index,
                    index + 2 + (commendationNodeDefinition.displayProperties?.name?.length ?: 0),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )

                index = messageBuilder.length
                messageBuilder.append("\n\n")
                messageBuilder.setSpan(RelativeSizeSpan(0.5f), index, index + 2, 0)
            }
        }

        // No dialog is shown once the fragment has lost its context.
        context?.let {
            val builder = AlertDialog.Builder(it).apply {
                setTitle(R.string.COMMENDATIONS_title)
                setMessage(messageBuilder)
                // Opens the commendations web page through goToWebsite; the negative button only
                // dismisses.
                setPositiveButton(R.string.SEASONS_learn_more) { _, _ ->
                    goToWebsite()
                }
                setNegativeButton(R.string.ok, null)
                setCancelable(true)
            }

            val dialog = builder.create()
            dialog.show()
        }
    }

    fun goToWebsite() {
        context?.let { ExternalWebUtil.showCommendationsHelpWebPage(it) }
    }

    /**
     * Adds a blank top section and the score-summary header, storing their indices for
     * onCommendationDataLoaded.
     */
    private fun initializeAdapter() {
        emptySectionIndex = m_adapter.addSection(EmptySectionHeaderItem())
        commendationsSummarySectionIndex = m_adapter.addSection(D2GearSectionHeaderItem(context?.getString(R.string.COMMENDATIONS_SCORE_SUMMARY)))
    }

    override fun createAdapter(context: Context, savedInstanceState: Bundle?): UiHeterogeneousAdapter {
        // Section spacing comes from default_section_spacing; the third argument is passed as 0.
        return UiHeterogeneousAdapter(context, R.dimen.default_section_spacing, 0)
    }

    /**
     * Sections are added by the private initializeAdapter after each load clears the adapter, so
     * nothing is set up here.
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
    }

}
