/*
 * Shows the fireteam finder's activity graph as a collapsible, searchable list and reports the
 * picked activity to a receiver. constructActivities reads the world database into a tree of
 * FireteamGraphExplorerNode held in m_allNodes, and indexes each graph hash's activity sets in
 * m_leafMapToActivitySet. onResume then fetches the character's activity access, marks nodes as
 * visible, available or in error, and configureList turns each root node into a section.
 * Subsections open and close by inserting and removing adapter rows in showOrHideSubSection and
 * hideChildren, which must stay matched row for row. Typing in the search bar rebuilds the list
 * from the matching nodes, and choosing a row saves its hash and calls an ActivityDataReceiver.
 */
package com.valdelor.bungiemobile.experiences.clans.fireteam.wizard

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.SearchableListFragmentBinding
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivityGraphDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderActivitySetDefinition
import com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder.BnetDestinyFireteamFinderGetCharacterActivityAccessResponse
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyActivityTreeType
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.bungienet.platform.codegen.livedata.LiveDataBnetServiceFireteamfinder
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterSectionItem
import com.valdelor.bungieui.layouts.sectionedadapter.items.EmptyListItem
import com.valdelor.bungieui.listitems.CollapsableChildHeaderItem
import com.valdelor.bungieui.listitems.headers.CollapsableSectionTwoLineHeaderItem
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import java.util.Locale

/**
 * Extends ListDBFragment, which supplies m_adapter and the recyclerView and progressView fields
 * assigned in getViewFromBinding.
 */
class FireteamActivityGraphSelectorFragment : ListDBFragment<RxDefaultAutoModel>() {
    /**
     * Must be set, through newInstance or restored state, before onResume reads it, since reading
     * an unassigned lateinit property throws.
     */
    lateinit var preferredCharacter: DestinyCharacterId
    /**
     * Every node of the graph, keyed by its graph hash, or by 0 when the hash is null.
     * mutableMapOf gives a LinkedHashMap, so iteration follows insertion order; each root is put
     * in after its whole subtree, which keeps sections in root order.
     */
    private val m_allNodes = mutableMapOf<Long, FireteamGraphExplorerNode>()
    /**
     * Maps a graph hash to every activity set whose activityGraphHashes lists it. Nodes take their
     * applicableSets from here when they are built, so it must be filled first.
     */
    private val m_leafMapToActivitySet = mutableMapOf<Long, MutableList<BnetDestinyFireteamFinderActivitySetDefinition>>()
    /**
     * True while creating a fireteam; this hides the browse menu and every "All" option.
     */
    private var m_isCreating: Boolean = false
    /**
     * Tried first as the receiver by onActivityDataSelected, but only when it implements
     * ActivityDataReceiver.
     */
    private var m_childFragment: Fragment? = null
    /**
     * Graph hash to expand when the list is built; when set, it takes priority over the last
     * selection saved in preferences.
     */
    private var m_openInitialActivityCategory: Long? = null

    companion object {
        /**
         * Fields are assigned directly instead of through an arguments Bundle. Only
         * preferredCharacter is written by onSaveInstanceState, so the other three fall back to
         * their defaults if the system recreates the fragment.
         */
        fun newInstance(
            isCreating: Boolean,
            preferredCharacter: DestinyCharacterId,
            childFragment: Fragment? = null,
            openInitialActivityCategory: Long? = null
        ): FireteamActivityGraphSelectorFragment {
            val frag = FireteamActivityGraphSelectorFragment()
            frag.m_isCreating = isCreating
            frag.preferredCharacter = preferredCharacter
            frag.m_childFragment = childFragment
            frag.m_openInitialActivityCategory = openInitialActivityCategory
            return frag
        }

        /**
         * Picks a root category's accent color by comparing its title, lowercased with
         * Locale.ROOT, against each localized category name. A title that matches none of them,
         * such as "NO NAME", gets the fallback color. Because the match is on display text,
         * changing a string resource or a database name changes the color.
         */
        fun getColorForGameType(nameTypeTitle: String, context: Context): Int {
            return when (nameTypeTitle.lowercase(Locale.ROOT)) {
                context.getString(R.string.FTF_root_activity_gambit).lowercase(Locale.ROOT) -> ContextCompat.getColor(
                    context,
                    R.color.fireteam_color_gambit
                )
                context.getString(R.string.FTF_root_activity_raids).lowercase(Locale.ROOT) -> ContextCompat.getColor(
                    context,
                    R.color.fireteam_color_raid
                )
                context.getString(R.string.FTF_root_activity_campaign).lowercase(Locale.ROOT) -> ContextCompat.getColor(
                    context,
                    R.color.fireteam_color_campaign
                )
                context.getString(R.string.FTF_root_activity_vanguard).lowercase(Locale.ROOT) -> ContextCompat.getColor(
                    context,
                    R.color.fireteam_color_vanguard
                )
                context.getString(R.string.FTF_root_activity_crucible).lowercase(Locale.ROOT) -> ContextCompat.getColor(
                    context,
                    R.color.fireteam_color_crucible
                )
                context.getString(R.string.FTF_root_activity_other).lowercase(Locale.ROOT) -> ContextCompat.getColor(
                    context,
                    R.color.fireteam_color_other
                )
                context.getString(R.string.FTF_root_activity_seasonal).lowercase(Locale.ROOT) -> ContextCompat.getColor(context, R.color.fireteam_color_seasonal)
                context.getString(R.string.FTF_root_activity_dungeons).lowercase(Locale.ROOT) -> ContextCompat.getColor(
                    context,
                    R.color.fireteam_color_dungeon
                )
                else -> ContextCompat.getColor(context, R.color.forum_post_image_error_banner)
            }
        }
    }

    /**
     * These setters reconfigure an existing instance. The creating flag and initial category only
     * take effect the next time the menu or list is built; the child fragment is read at each
     * selection.
     */
    fun setCreating(isCreating: Boolean) {
        m_isCreating = isCreating
    }

    fun setChildFragment(childFragment: Fragment?) {
        m_childFragment = childFragment
    }

    fun setOpenInitialActivityCategory(openInitialActivityCategory: Long?) {
        m_openInitialActivityCategory = openInitialActivityCategory
    }

    /**
     * Inflates the searchable list layout and passes its list and loading views to the base class.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = SearchableListFragmentBinding.inflate(inflater, container, false)
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        val searchBar = binding.searchBar
        searchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Every keystroke clears and rebuilds the whole adapter; nothing happens once the
            // fragment is detached and context is null.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val context = context
                if (context != null) {
                    resetAdapterForSearch(s.toString(), context)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The browse-all menu exists only when browsing; when creating, no item is added.
        if (!m_isCreating) {
            inflater.inflate(R.menu.fireteam_activity_selector_menu, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Browse all clears the current activity choice on the receiver instead of selecting
        // anything.
        if (item.itemId == R.id.FIRETEAMS_browse_all) {
            onClearActivityData()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun registerLoaders(context: Context) {
        // Builds the node tree from the local world database; configureList, the search and the
        // access update all read the maps it fills.
        constructActivities(context)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the character survives recreation, stored under the "character" key that
        // restoreInstanceState reads back.
        outState.putSerializable("character", preferredCharacter)
        super.onSaveInstanceState(outState)
    }

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null && savedInstanceState.containsKey("character")) {
            // Bundle.get is used because the value was stored with putSerializable; it is cast
            // back to DestinyCharacterId.
            preferredCharacter = savedInstanceState.get("character") as DestinyCharacterId
        }

        super.restoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // The list is rebuilt from scratch on every resume, so rows from an earlier visit never
        // stack up.
        m_adapter.clear()
        // The spinner stays up until the access request answers, in either the success branch or
        // the error branch.
        if (m_adapter.sections.isEmpty()) {
            progressView.visibility = View.VISIBLE
        }

        val character = preferredCharacter
        context?.let { context ->
            val activityAccessResult = LiveDataBnetServiceFireteamfinder.GetCharacterActivityAccess(
                context,
                character.m_membershipType,
                character.m_membershipId,
                character.m_characterId
            )
            // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Access
            // is applied before configureList, so the rows are built from final visibility,
            // availability and errors.
            activityAccessResult.observe(viewLifecycleOwner) { accessResponse ->
                if (accessResponse.data != null) {
                    progressView.visibility = View.GONE
                    (accessResponse.data as BnetDestinyFireteamFinderGetCharacterActivityAccessResponse?)?.let { activityAccess ->
                        // We got something back, any errors need to be set and then the list needs to be re-configured
                        updateActivityAccess(activityAccess)
                        configureList(context)
                    }
                } else {
                    // On failure the list is still built from whatever access state the nodes
                    // already hold; fresh nodes are visible and available. The toast shows the
                    // error message, or the error's string form when it has no message.
                    Toast.makeText(this.context, accessResponse.error?.message ?: accessResponse.error?.toString(), Toast.LENGTH_SHORT).show()
                    progressView.visibility = View.GONE
                    configureList(context)
                }
            }
        }
    }

    /**
     * Copies the server's per-graph visibility and availability onto each node. It then walks the
     * subtree under every root, looking up each node's activities in one map of fireteam errors
     * and one map of lead errors.
     */
    private fun updateActivityAccess(activityAccess: BnetDestinyFireteamFinderGetCharacterActivityAccessResponse) {
        val activityToErrorTextFireteam = mutableMapOf<Long, String>()
        val activityToErrorTextLeads = mutableMapOf<Long, String>()
        for (key in m_allNodes.keys) {
            val node = m_allNodes[key] ?: continue

            // States are keyed by graph hash. A node missing from the response keeps its current
            // flags, and a null flag in a present state counts as true.
            val activityAccessState = activityAccess.fireteamFinderActivityGraphStates?.get(node.graphDefinition.hash ?: 0)
            activityAccessState?.let { state ->
                node.isVisible = state.isVisible ?: true
                node.isAvailable = state.isAvailable ?: true
            }

            // Only roots start the error walk, so a root's own related activities are never
            // checked, only its descendants'.
            if (node.parentGraphDefinition == null) {
                for (childNode in node.children) {
                    checkNodesForErrorsRecursive(childNode, activityToErrorTextFireteam, activityToErrorTextLeads)
                }
            }
        }
    }

    /**
     * Depth-first. The first node on a path that has an error passes it to its whole subtree
     * through setErrorRecursive, and that subtree is not searched further, so a descendant's own
     * error is never looked up.
     */
    private fun checkNodesForErrorsRecursive(
        node: FireteamGraphExplorerNode,
        mapOfActivityToErrorFireteam: Map<Long, String>,
        mapOfActivityToErrorLead: Map<Long, String>
    ) {
        doesNodeHaveErrors(node, mapOfActivityToErrorFireteam, mapOfActivityToErrorLead)?.let { error ->
            setErrorRecursive(node, error)
        } ?: run {
            for (childNode in node.children) {
                checkNodesForErrorsRecursive(childNode, mapOfActivityToErrorFireteam, mapOfActivityToErrorLead)
            }
        }
    }

    /**
     * Writes the error onto the node stored under this hash in m_allNodes, then onto every
     * descendant, overwriting any earlier error. A node whose hash is null is skipped, but its
     * children are still visited.
     */
    private fun setErrorRecursive(node: FireteamGraphExplorerNode, errorString: String) {
        node.graphDefinition.hash?.let { nodeHash ->
            m_allNodes[nodeHash]?.error = errorString
        }

        for (childNode in node.children) {
            setErrorRecursive(childNode, errorString)
        }
    }

    private fun doesNodeHaveErrors(
        node: FireteamGraphExplorerNode,
        mapOfActivityToErrorFireteam: Map<Long, String>,
        mapOfActivityToErrorLead: Map<Long, String>
    ): String? {
        // Scans every related activity, so the last hash with a non-blank error decides. Example:
        // related hashes [1, 2], fireteam errors {1: "a"} and lead errors {1: "b", 2: ""} give
        // "b", because the blank lead error for 2 is ignored.
        var foundActivityWithError: String? = null
        // Checks if any of the node's related activities have an error; a lead error wins over a fireteam error.
        node.graphDefinition.relatedActivityHashes.orEmpty().forEach { activityHash ->
            if (mapOfActivityToErrorFireteam.containsKey(activityHash)) {
                if (!mapOfActivityToErrorFireteam[activityHash].isNullOrBlank()) {
                    foundActivityWithError = mapOfActivityToErrorFireteam[activityHash]
                }
            }
            if (mapOfActivityToErrorLead.containsKey(activityHash)) {
                if (!mapOfActivityToErrorLead[activityHash].isNullOrBlank()) {
                    foundActivityWithError = mapOfActivityToErrorLead[activityHash]
                }
            }
        }
        return foundActivityWithError
    }

    private fun constructActivities(context: Context) {
        val myDef = BnetApp.get(context).assetManager.worldDatabase()

        val allActivitySets = myDef.getAllDestinyFireteamFinderActivitySetDefinition
        // Graph definitions in index order, keeping only those enabled on the FireteamFinder tree.
        // This list drives the ancestor pass at the end and also chooses the roots when there is
        // no constants definition.
        val allGraphDefinitions = myDef.getAllDestinyFireteamFinderActivityGraphDefinition?.sortedBy { it.index }?.filter { graphDef ->
            graphDef.enabledOnTreeTypesListEnum?.contains(BnetDestinyActivityTreeType.FireteamFinder) == true
        }

        // Roots come from the first constants definition's root category hashes. Only when those
        // are missing are the roots the enabled graphs whose parentHash is null.
        val rootActivityId = myDef.getAllDestinyFireteamFinderConstantsDefinition?.firstOrNull()?.fireteamFinderActivityGraphRootCategoryHashes ?: allGraphDefinitions?.filter { def ->
            def.parentHash == null // root elements are the ones with null parent
        }?.mapNotNull { it.hash }?.toMutableList()

        // Each root hash is looked up and filtered again by tree type, so a root listed in the
        // constants but not enabled for the finder gets no section.
        val rootGraphDefinitions = rootActivityId?.map { hash ->
            myDef.getDestinyFireteamFinderActivityGraphDefinition(hash)
        }?.filter { graphDef ->
            graphDef.enabledOnTreeTypesListEnum?.contains(BnetDestinyActivityTreeType.FireteamFinder) == true
        }

        // Builds the graph-to-sets index before any node exists. Example: set X listing graphs [7,
        // 9] and set Y listing [9] give 7 → [X] and 9 → [X, Y].
        allActivitySets?.forEach { setDefinition ->
            for (activityMode in setDefinition.activityGraphHashes ?: emptyList()) {
                if (m_leafMapToActivitySet.containsKey(activityMode)) {
                    m_leafMapToActivitySet[activityMode]?.add(setDefinition)
                } else {
                    m_leafMapToActivitySet[activityMode] = mutableListOf(setDefinition)
                }
            }
        }

        // Each enabled root becomes a node, its whole subtree is built recursively, and the root
        // itself is stored last.
        rootGraphDefinitions?.forEach { graphDefinition ->
            val fireteamNode = FireteamGraphExplorerNode(
                title = graphDefinition.displayProperties?.name ?: "NO NAME",
                graphDefinition = graphDefinition,
                applicableSets = m_leafMapToActivitySet[graphDefinition.hash ?: 0] ?: mutableListOf()
            )

            catalogGraphChildren(graphDefinition, fireteamNode, myDef)

            m_allNodes[graphDefinition.hash ?: 0] = fireteamNode
        }

        // Fills each node's allGraphDefinitions with its own definition followed by its ancestors,
        // nearest first, by following parentHash through m_allNodes. The walk stops at the first
        // parent not in the map. Example: leaf L under P under root R gives [L, P, R]. A node
        // whose definition is not in the enabled list keeps an empty list.
        allGraphDefinitions?.forEach { graphDef ->
            val activityNode = m_allNodes[graphDef.hash ?: 0]
            activityNode?.allGraphDefinitions?.add(activityNode.graphDefinition)

            var parentNode: Long? = activityNode?.graphDefinition?.parentHash
            while (parentNode != null) {
                val parentActivityNode = m_allNodes[parentNode] ?: break
                activityNode?.allGraphDefinitions?.add(parentActivityNode.graphDefinition)
                parentNode = parentActivityNode.graphDefinition.parentHash
            }
        }
    }

    /**
     * Builds the subtree under explorerNode depth-first from the definitions' child hashes,
     * without the tree-type filter used for roots. Each child records graphDef as its parent,
     * which later code uses to tell roots (no parent) from inner nodes.
     */
    private fun catalogGraphChildren(graphDef: BnetDestinyFireteamFinderActivityGraphDefinition, explorerNode: FireteamGraphExplorerNode, db: BnetDatabaseWorld) {
        graphDef.children.orEmpty().forEach { childHash ->
            val childGraphDef = db.getDestinyFireteamFinderActivityGraphDefinition(childHash)

            val childNode = FireteamGraphExplorerNode(
                title = childGraphDef.displayProperties?.name ?: "NO NAME",
                graphDefinition = childGraphDef,
                applicableSets = m_leafMapToActivitySet[childGraphDef.hash ?: 0] ?: mutableListOf()
            ).apply {
                parentGraphDefinition = graphDef
            }
            // Inserting at index 0 stores children in reverse definition order, so definition
            // children [A, B, C] are stored as [C, B, A]. Row-building code that inserts at a
            // fixed index relies on this to show them as A, B, C again.
            explorerNode.children.add(0, childNode)

            catalogGraphChildren(childGraphDef, childNode, db)

            // A child enters m_allNodes only after its own subtree does; a hash reached through
            // two parents is overwritten by the later node.
            m_allNodes[childGraphDef.hash ?: 0] = childNode
        }
    }

    /**
     * The adapter is filled later, by configureList and resetAdapterForSearch, once access data or
     * a query is available.
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) = Unit

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    //---------------------------------------------------------------------------------------------
    private fun configureList(context: Context) {
        // Builds one collapsed section per root node in m_allNodes order, with depth-1 subsections
        // and leaves as rows, then adds a spacer and expands the path to the requested or last
        // chosen graph. Callers clear m_adapter first, because nothing here removes old rows.
        for (parentNodeHash in m_allNodes.keys) {
            val parentNode = m_allNodes[parentNodeHash] ?: continue
            if (parentNode.parentGraphDefinition == null) {
                // This is a top level graph with no parent. These are the top level "root" category nodes.
                val sectionTitle = parentNode.title

                // Only subsection headers use this accent; the section header itself is given
                // accentColor = null.
                val accentColor = getColorForGameType(sectionTitle, context)
                // The "All" option is only offered when not creating a fireteam.
                val allOptionText = if (!m_isCreating) getString(R.string.FTF_all) else null

                val nodeHeader = CollapsableSectionTwoLineHeaderItem(
                    value = parentNode,
                    titleText = parentNode.title,
                    subtitleText = getString(R.string.FTF_num_activities, parentNode.numVisibleChildren()),
                    accentColor = null,
                    iconPath = parentNode.graphDefinition.displayProperties?.highResIcon ?: parentNode.graphDefinition.displayProperties?.icon,
                    imageRes = null,
                    addPadding = false,
                    leftAlignIcon = true,
                    secondaryButtonText = allOptionText
                ) {
                    // A root has no ancestors, so this collects only the root's own sets. It picks
                    // the first set without the positive party size check that leaf rows apply;
                    // when there are no sets, nothing happens.
                    val sortedSets = assembleAllActivitySets(parentNode)
                    // Just grab the first set.
                    sortedSets.firstOrNull()?.let { selectedSet ->
                        onActivityDataSelected(parentNode.graphDefinition, parentNode.allGraphDefinitions, selectedSet, sortedSets)
                    }
                }
                // addSection returns the section index that every row insert below uses.
                val addSection = m_adapter.addSection(nodeHeader)

                for (childNode in parentNode.children) {
                    // A node with children becomes a collapsible header only if at least one child
                    // is visible. A childless node becomes a selectable leaf, shown only when
                    // visible.
                    if (childNode.children.size > 0) {
                        // Sub-section
                        if (childNode.numVisibleChildren() > 0) {
                            val numIndents = 1
                            // Depth-1 rows use one indent. The header's click passes numIndents +
                            // 1, so the rows it reveals sit one level deeper.
                            val childSectionHeader = CollapsableChildHeaderItem(value = childNode, titleText = childNode.title, statusText = "", accentColor = accentColor, numIndents = numIndents).apply {
                                setOnClickListener { v, pos ->
                                    showOrHideSubSection(this, numIndents + 1, addSection, accentColor)
                                }
                            }
                            // Inserting each row at position 0 while walking the reversed children
                            // list restores definition order: stored [C, B, A] become rows A, B,
                            // C.
                            m_adapter.insertChild(addSection, 0, childSectionHeader)
                        }
                    } else {
                        // leaf node
                        if (childNode.isVisible) {
                            val numIndents = 1
                            val nestedChild: AdapterChildItem<Any, *> = NestedChildListItem(childNode, childNode.title, childNode.isAvailable, childNode.error, numIndents)
                                .apply {
                                    setOnClickListener { v, pos ->
                                        val activityNode = v as FireteamGraphExplorerNode
                                        // Picks the first applicable set whose maximumPartySize is
                                        // positive, with null counting as 0.
                                        val parentActivity = childNode.applicableSets.filter { it.maximumPartySize ?: 0 > 0 }.firstOrNull()

                                        // An error blocks selection and is shown instead. A usable
                                        // set on an unavailable or invisible node does nothing,
                                        // and no usable set shows the missing-data toast.
                                        if (childNode.error != null) {
                                            Toast.makeText(context, childNode.error, Toast.LENGTH_SHORT).show()
                                        } else if (parentActivity != null && childNode.isAvailable && childNode.isVisible) {
                                            parentActivity.let {
                                                // Good activity set definition, notify the receiver
                                                val sortedSets = assembleAllActivitySets(childNode)
                                                onActivityDataSelected(activityNode.graphDefinition, activityNode.allGraphDefinitions, it, sortedSets)
                                            }
                                        } else if (parentActivity == null) {
                                            Toast.makeText(context, R.string.FTF_error_missing_data, Toast.LENGTH_SHORT).show()
                                        }
                                    }
                                }

                            m_adapter.insertChild(addSection, 0, nestedChild)
                        }
                    }
                }

                // Counts only visible children, so a section whose children are all hidden shows a
                // single "none" row rather than staying empty.
                if (parentNode.numVisibleChildren() == 0) {
                    // Show an empty item when nothing in this section is visible
                    val internalName = context.getString(R.string.none)
                    val emptyListItem = EmptyListItem(internalName)
                    m_adapter.addChild(addSection, emptyListItem)
                }

                // collapse everything up
                m_adapter.hideChildren(addSection)
            }
        }

        // A blank header at the end gives the last section room to scroll fully into view.
        m_adapter.addSection(DefaultSectionHeaderItem(" "))

        // Use preferences to auto expand out to the last selected subsection.
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // 0 is the default for a missing key and means no earlier choice; onActivityDataSelected
        // writes this key.
        val lastViewedActivityGraphHash = preferences.getLong("LastSelectedActivityGraph", 0)

        // An explicit initial category wins; the saved choice is used only when none was given.
        m_openInitialActivityCategory?.let { hash ->
            openNodesForActivityHash(hash)
        } ?: run {
            if (lastViewedActivityGraphHash != 0L) {
                openNodesForActivityHash(lastViewedActivityGraphHash)
            }
        }
    }

    /**
     * Expands the list along the path from a root down to the node with this hash. Nothing happens
     * if the hash is unknown or the fragment is detached.
     */
    private fun openNodesForActivityHash(hash: Long) {
        context?.let { context ->
            val nodesToOpen = mutableListOf<FireteamGraphExplorerNode>()
            m_allNodes[hash]?.let { node ->
                nodesToOpen.add(node)

                // Walks parentGraphDefinition upward, putting each ancestor at the front, so the
                // list runs root first. Example: target L under P under root R gives [R, P, L].
                var parentNodeHash = node.parentGraphDefinition?.hash
                while (parentNodeHash != null) {
                    val node = m_allNodes[parentNodeHash]
                    if (node != null) {
                        nodesToOpen.add(0, node)
                        parentNodeHash = node.parentGraphDefinition?.hash
                    } else {
                        parentNodeHash = null
                    }
                }
            }

            if (nodesToOpen.size > 0) {
                // The color comes from the root's title, matching the accent that configureList
                // gave these rows.
                val accentColor = getColorForGameType(nodesToOpen[0].title, context)

                // expand the first sub-section then find the subsection element within and expand that
                // repeat until there's nothing left to expand
                var mainSection = -1
                for (sectionObj in m_adapter.sections) {
                    val section = sectionObj as AdapterSectionItem<*, *>
                    // Finds the section whose data equals the root node. The node is a data class,
                    // so this compares its constructor properties structurally.
                    if (section.data == nodesToOpen[0]) {
                        mainSection = m_adapter.getSectionIndex(section)
                        break
                    }
                }
                // The section's rows must exist before the loop below can search them for deeper
                // headers.
                m_adapter.showChildren(mainSection)

                for (i in 1 until nodesToOpen.size) {
                    // Read again at each level, so rows inserted by the previous expansion are
                    // searched too.
                    val sectionCount = m_adapter.getCount(mainSection)

                    for (j in 0 until sectionCount) {
                        val child = m_adapter.getChildObject(mainSection, j) as AdapterChildItem<*, *>
                        if (child.data == nodesToOpen[i]) {
                            // Only headers expand. The last node on the path is usually a leaf,
                            // matches no header, and is simply left visible. The indent i + 1
                            // equals the depth of the revealed rows, just as depth-1 headers pass
                            // 2 in configureList.
                            if (child is CollapsableChildHeaderItem) {
                                showOrHideSubSection(child, i + 1, mainSection, accentColor)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An "All" row is offered only for inner nodes, never roots, only when browsing, and only when
     * at least one child is visible, available and error-free. hideChildren calls this again to
     * decide whether to remove that row, so its answer must not change while a subsection is open.
     */
    private fun shouldAddAllOption(selectedGraphDef: FireteamGraphExplorerNode): Boolean {
        val numSelectableChildren = selectedGraphDef.numSelectableChildren()
        val hasVisibleChildren = numSelectableChildren > 0
        return !m_isCreating && selectedGraphDef.parentGraphDefinition != null && hasVisibleChildren
    }

    private fun assembleAllActivitySets(selectedGraphDef: FireteamGraphExplorerNode): MutableList<BnetDestinyFireteamFinderActivitySetDefinition> {
        // Copies the node's list, so adding the ancestors' sets never changes the node's own
        // applicableSets.
        val applicableSets = selectedGraphDef.applicableSets.toMutableList()

        // Add the activity sets of every ancestor node
        var currentNode = selectedGraphDef
        // Appends each ancestor's sets, nearest first, and stops at the first parent not in
        // m_allNodes; duplicates are kept. Example: leaf sets [S1], parent [S2] and root [S3] give
        // [S1, S2, S3].
        var parentNodeHash = currentNode.parentGraphDefinition?.hash
        while (parentNodeHash != null) {
            if (m_allNodes.containsKey(parentNodeHash)) {
                currentNode = m_allNodes[parentNodeHash] ?: break
                applicableSets.addAll(currentNode.applicableSets)
                parentNodeHash = currentNode.parentGraphDefinition?.hash
            } else {
                break
            }
        }

        return applicableSets
    }

    /**
     * Toggles a subsection. A collapsed header gets its visible children inserted right below it,
     * plus an "All" row if shouldAddAllOption agrees; an expanded header is collapsed through
     * hideChildren. Rows are inserted only under the same tests hideChildren uses to count its
     * removals.
     */
    fun showOrHideSubSection(subsectionHeader: CollapsableChildHeaderItem, numIndents: Int, section: Int, accentColor: Int) {
        val selectedGraphDef = subsectionHeader.data as FireteamGraphExplorerNode
        if (subsectionHeader.isCollapsed()) {
            // subIndex starts at the row just below the header.
            var subIndex = m_adapter.getChildIndex(section, subsectionHeader) + 1
            for (childSection in selectedGraphDef.children) {
                if (childSection.children.size == 0) {
                    // Children are leaf nodes that represent final selectable activity sets.
                    if (childSection.isVisible) {
                        val nestedChild = NestedChildListItem(childSection, childSection.title, childSection.isAvailable, childSection.error, numIndents)
                        // Leaves go in at a fixed subIndex, each above the previous one, so the
                        // stored order [C, B, A] is shown as A, B, C.
                        m_adapter.insertChild(section, subIndex, nestedChild)
                        nestedChild.setOnClickListener { _, _ ->
                            val activityNode = childSection
                            // Uses the leaf's first set with a positive party size, otherwise the
                            // first such set of the subsection node itself; with neither,
                            // childActivity ends up null.
                            val parentActivity = activityNode.applicableSets.filter { it.maximumPartySize ?: 0 > 0 }.firstOrNull()
                            val childActivity =
                                if (parentActivity == null || (parentActivity.maximumPartySize ?: 0) <= 0) {
                                    if (selectedGraphDef.applicableSets.size > 0) {
                                        // Fall back to the sets of the subsection's node.
                                        selectedGraphDef.applicableSets.filter { it.maximumPartySize ?: 0 > 0 }.firstOrNull()
                                    } else {
                                        null
                                    }
                                } else {
                                    parentActivity
                                }
                            // Same outcomes as depth-1 leaves: an error shows a toast, a usable
                            // set on an available, visible node is selected, and no set shows the
                            // missing-data toast.
                            if (childSection.error != null) {
                                Toast.makeText(context, childSection.error, Toast.LENGTH_SHORT).show()
                            } else if (childActivity != null && childSection.isAvailable && childSection.isVisible) {
                                // Good activity set definition, notify the receiver
                                val sortedSets = assembleAllActivitySets(childSection)
                                onActivityDataSelected(activityNode.graphDefinition, activityNode.allGraphDefinitions, childActivity, sortedSets)
                            } else if (childActivity == null) {
                                Toast.makeText(context, R.string.FTF_error_missing_data, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                } else {
                    // A child subsection gets a header only when it has a visible child, matching
                    // the removal test in hideChildren.
                    if (childSection.numVisibleChildren() > 0) {
                        val childSectionHeader = CollapsableChildHeaderItem(value = childSection, titleText = childSection.title, statusText = "", accentColor = accentColor, numIndents = numIndents).apply {
                            setOnClickListener { _, _ ->
                                showOrHideSubSection(this, numIndents + 1, section, accentColor)
                            }
                        }
                        m_adapter.insertChild(section, subIndex, childSectionHeader)
                        // Advancing subIndex past each header keeps every header above the leaves.
                        // Headers stay in stored order and the leaves land below them.
                        ++subIndex
                    }
                }
            }

            // Add an "All" option right below the subsection header when appropriate.
            if (shouldAddAllOption(selectedGraphDef)) {
                // This row carries the subsection's own node, so choosing it reports that node's
                // graph definition.
                val allChild = NestedChildListItem(selectedGraphDef, getContext()?.getString(R.string.FTF_all), selectedGraphDef.isAvailable, selectedGraphDef.error, numIndents)
                allChild.setOnClickListener { childSection, views ->
                    // Find the first set definition with a positive max party size
                    val allSelectedGraphDef = childSection as FireteamGraphExplorerNode

                    // Fallbacks in order: the node's own positive-party set, the same search over
                    // selectedGraphDef, then the first such set found among its direct children.
                    var parentActivity = allSelectedGraphDef.applicableSets.filter { it.maximumPartySize ?: 0 > 0 }.firstOrNull()
                    if (parentActivity == null || (parentActivity.maximumPartySize ?: 0) <= 0) {
                        if (selectedGraphDef.applicableSets.size > 0) {
                            // Fall back to the sets of the subsection's node.
                            parentActivity = selectedGraphDef.applicableSets.filter { it.maximumPartySize ?: 0 > 0 }.firstOrNull()
                        }

                        if (parentActivity == null) {
                            parentActivity = allSelectedGraphDef.children.mapNotNull { childGraphDef ->
                                childGraphDef.applicableSets.filter { it.maximumPartySize ?: 0 > 0 }.firstOrNull()
                            }.firstOrNull()
                        }
                    }

                    // Unlike leaf rows, availability is not checked here; only an error or a
                    // missing set stops selection.
                    if (allSelectedGraphDef.error != null) {
                        Toast.makeText(context, allSelectedGraphDef.error, Toast.LENGTH_SHORT).show()
                    } else if (parentActivity != null) {
                        // Good activity set definition, notify the receiver
                        val sortedSets = assembleAllActivitySets(allSelectedGraphDef)
                        onActivityDataSelected(allSelectedGraphDef.graphDefinition, allSelectedGraphDef.allGraphDefinitions, parentActivity, sortedSets)
                    } else {
                        Toast.makeText(context, R.string.FTF_error_missing_data, Toast.LENGTH_SHORT).show()
                    }
                }
                // Inserted directly under the header after the children, so it appears above them.
                m_adapter.insertChild(section, m_adapter.getChildIndex(section, subsectionHeader) + 1, allChild)
            }

            // Marking the header expanded last makes the next click take the collapse branch.
            subsectionHeader.setCollapsed(false)
        } else {
            hideChildren(subsectionHeader, section)
        }
    }

    /**
     * Collapses a subsection by removing, at the row below the header, as many rows as
     * showOrHideSubSection inserted: one per visible leaf, one per child with a visible child, and
     * the "All" row. Every removal uses the same index because later rows shift up into it.
     */
    private fun hideChildren(subsectionHeader: CollapsableChildHeaderItem, section: Int) {
        // hide this subsection's children
        val selectedGraphDef = subsectionHeader.data as FireteamGraphExplorerNode
        val headerIndex = m_adapter.getChildIndex(section, subsectionHeader)
        // A header no longer in the adapter gives a negative index; its rows are then left alone,
        // but the header is still marked collapsed.
        if (headerIndex >= 0) {
            val subsectionIndex = headerIndex + 1
            for (childSection in selectedGraphDef.children) {
                // Mirrors the insertion tests exactly. If the two drift apart, collapsing removes
                // the wrong number of rows, including rows that belong to other subsections.
                if (if (childSection.children.size == 0) childSection.isVisible else childSection.numVisibleChildren() > 0) {
                    // An expanded nested header is collapsed first, so its own rows, which sit
                    // right below it, are removed before the header itself.
                    if (m_adapter.getChildObject(section, subsectionIndex) is CollapsableChildHeaderItem) {
                        val nestedHeader = m_adapter.getChildObject(section, subsectionIndex) as CollapsableChildHeaderItem
                        if (!nestedHeader.isCollapsed()) {
                            hideChildren(nestedHeader, section)
                        }
                    }

                    m_adapter.removeChild(section, subsectionIndex)
                }
            }

            // Remove the "All" option if one was added.
            if (shouldAddAllOption(selectedGraphDef)) {
                m_adapter.removeChild(section, subsectionIndex)
            }

        }
        subsectionHeader.setCollapsed(true)
    }

    /**
     * Rebuilds the list for a query. A blank query restores the normal collapsed list, with its
     * own spacer, and returns. Otherwise each root with any match gets a section showing its
     * matching nodes fully expanded.
     */
    fun resetAdapterForSearch(filter: String, context: Context) {

        m_adapter.clear()
        if (filter.isBlank()) {
            configureList(context)
            return
        } else {
            for (parentNodeHash in m_allNodes.keys) {
                val parentNode = m_allNodes[parentNodeHash] ?: continue
                if (parentNode.parentGraphDefinition == null) {
                    // Construct a section as normal, but inject children nodes (including subsections) depending on if title
                    // matches or if its children do.

                    val accentColor = getColorForGameType(parentNode.title, context)
                    // Hashes of the matching nodes in this root's subtree, including the root
                    // itself when anything under it matches.
                    val matchingHashes = recursiveNodeSearch(filter, parentNode, false)
                    if (matchingHashes.isNotEmpty()) {
                        // This is a top level graph with no parent. These are the top level "root" category nodes.

                        val collapsableSectionHeader = CollapsableSectionTwoLineHeaderItem(
                            value = parentNode,
                            titleText = parentNode.title,
                            subtitleText = getString(R.string.FTF_num_activities, parentNode.children.size),
                            accentColor = null,
                            iconPath = parentNode.graphDefinition.displayProperties?.highResIcon ?: parentNode.graphDefinition.displayProperties?.icon
                        )

                        // This search header has no "All" button or click action, and its subtitle
                        // counts every child, hidden ones included.
                        val addSection = m_adapter.addSection(collapsableSectionHeader)

                        for (childNode in parentNode.children) {
                            // Starts at indent 1, like depth-1 rows; rows are appended in stored
                            // children order.
                            recursiveAddChildren(context, childNode, addSection, accentColor, matchingHashes, 1)
                        }
                    }
                }
            }
        }


        // At the end of the list, allow the user to scroll down nicely using an invisible header item
        m_adapter.addSection(DefaultSectionHeaderItem(" "))
    }

    /**
     * Returns the hashes to show for a node's subtree. A node whose title contains the filter,
     * ignoring case, is added with every visible descendant; otherwise it is added only when some
     * descendant matches. Example: filter "al" on "Root" with leaf "Alpha" and node "Beta", whose
     * only child is "Gamma", gives the hashes of Alpha and Root.
     */
    private fun recursiveNodeSearch(filter: String, node: FireteamGraphExplorerNode, parentIsAdded: Boolean): MutableList<Long> {
        val matchingHashes = mutableListOf<Long>()
        if (node.title.contains(filter, ignoreCase = true) || parentIsAdded) {

            // An invisible node is dropped together with its whole subtree, even when its title
            // matches.
            if (node.isVisible) {
                // A null hash is recorded as 0.
                matchingHashes.add(node.graphDefinition.hash ?: 0L)

                for (childNode in node.children) {
                    val childMatchingHashes = recursiveNodeSearch(filter, childNode, true)
                    matchingHashes.addAll(childMatchingHashes)
                }
            }
        } else {
            var found = false
            // Children are searched only when some are visible; a hidden child contributes nothing
            // even if it matches.
            if (node.numVisibleChildren() > 0) {
                for (childNode in node.children) {
                    val childMatchingHashes = recursiveNodeSearch(filter, childNode, false)
                    if (childMatchingHashes.isNotEmpty()) {
                        found = true
                    }
                    matchingHashes.addAll(childMatchingHashes)
                }
            }

            if (found) {
                matchingHashes.add(node.graphDefinition.hash ?: 0L)
            }
        }

        return matchingHashes
    }

    /**
     * Appends rows for a node listed in nodesToAdd and, recursively, for its descendants; a node
     * not listed is skipped together with its subtree. Inner nodes become a header, then an
     * optional "All" row, then their children one indent deeper. Leaves become selectable rows.
     */
    private fun recursiveAddChildren(
        context: Context,
        node: FireteamGraphExplorerNode,
        section: Int,
        accentColor: Int,
        nodesToAdd: MutableList<Long>,
        numIndents: Int
    ) {
        if (nodesToAdd.contains(node.graphDefinition.hash)) {
            if (node.children.size > 0) {
                val childSectionHeader = CollapsableChildHeaderItem(
                    value = node,
                    titleText = node.title,
                    statusText = "",
                    accentColor = accentColor,
                    numIndents = numIndents
                )
                // No click listener is attached to this header here.
                m_adapter.addChild(section, childSectionHeader)

                if (shouldAddAllOption(node)) {
                    // addAllNode inserts right below the header, before any child rows are
                    // appended.
                    addAllNode(context, section, childSectionHeader, node, numIndents + 1)
                }

                for (subChild in node.children) {
                    recursiveAddChildren(context, subChild, section, accentColor, nodesToAdd, numIndents + 1)
                }
            } else {
                // leaf node
                val nestedChild = NestedChildListItem(node, node.title, node.isAvailable, node.error, numIndents)
                nestedChild.setOnClickListener { v, pos ->
                    val activityNode = v as FireteamGraphExplorerNode
                    // Same selection rules as leaf rows in configureList.
                    val parentActivity = node.applicableSets.filter { it.maximumPartySize ?: 0 > 0 }.firstOrNull()
                    if (node.error != null) {
                        Toast.makeText(context, node.error, Toast.LENGTH_SHORT).show()
                    } else if (parentActivity != null && node.isAvailable && node.isVisible) {
                        parentActivity.let {
                            // Good activity set definition, notify the receiver
                            val sortedSets = assembleAllActivitySets(node)
                            onActivityDataSelected(activityNode.graphDefinition, activityNode.allGraphDefinitions, it, sortedSets)
                        }
                    } else if (parentActivity == null) {
                        Toast.makeText(context, R.string.FTF_error_missing_data, Toast.LENGTH_SHORT).show()
                    }

                }
                m_adapter.addChild(section, nestedChild)
            }
        }
    }

    /**
     * Builds the "All" row for a search-result subsection and inserts it directly below
     * subsectionHeader. Its click falls back from the node's own positive-party set to the first
     * such set among its direct children. An error on the node blocks selection, and with no set
     * at all the missing-data toast is shown.
     */
    private fun addAllNode(
        context: Context,
        section: Int,
        subsectionHeader: CollapsableChildHeaderItem,
        selectedGraphDef: FireteamGraphExplorerNode,
        numIndents: Int
    ) {
        val allChild = NestedChildListItem(selectedGraphDef, context.getString(R.string.FTF_all), selectedGraphDef.isAvailable, selectedGraphDef.error, numIndents)
        allChild.setOnClickListener { childSection, views ->
            // Find the first set definition with a positive max party size
            val allSelectedGraphDef = childSection as FireteamGraphExplorerNode
            var parentActivity = allSelectedGraphDef.applicableSets.filter { it.maximumPartySize ?: 0 > 0 }.firstOrNull()
            if (parentActivity == null || (parentActivity.maximumPartySize ?: 0) <= 0) {
                if (allSelectedGraphDef.applicableSets.size > 0) {
                    parentActivity = allSelectedGraphDef.applicableSets.filter { it.maximumPartySize ?: 0 > 0 }.firstOrNull()
                }

                if (parentActivity == null) {
                    parentActivity = allSelectedGraphDef.children.mapNotNull { childGraphDef ->
                        childGraphDef.applicableSets.filter { it.maximumPartySize ?: 0 > 0 }.firstOrNull()
                    }.firstOrNull()
                }
            }

            if (allSelectedGraphDef.error != null) {
                Toast.makeText(context, allSelectedGraphDef.error, Toast.LENGTH_SHORT).show()
            } else if (parentActivity != null) {
                // Good activity set definition, notify the receiver
                val sortedSets = assembleAllActivitySets(allSelectedGraphDef)
                onActivityDataSelected(allSelectedGraphDef.graphDefinition, allSelectedGraphDef.allGraphDefinitions, parentActivity, sortedSets)
            } else {
                Toast.makeText(context, R.string.FTF_error_missing_data, Toast.LENGTH_SHORT).show()
            }
        }
        m_adapter.insertChild(section, m_adapter.getChildIndex(section, subsectionHeader) + 1, allChild)
    }

    /**
     * Saves the chosen graph's hash so the next configureList reopens the list there, then passes
     * the choice to one receiver: m_childFragment if it implements ActivityDataReceiver, else the
     * parent fragment, else the hosting activity. If none qualifies, the choice is dropped.
     */
    private fun onActivityDataSelected(
        graphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition,
        allGraphDefinitions: MutableList<BnetDestinyFireteamFinderActivityGraphDefinition>,
        setDefinition: BnetDestinyFireteamFinderActivitySetDefinition,
        applicableSets: MutableList<BnetDestinyFireteamFinderActivitySetDefinition>
    ) {
        context?.let { context ->
            graphDefinition.hash?.let { graphHash ->
                val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                // commit writes synchronously, so the saved hash is stored before any receiver
                // reacts.
                preferences.edit().putLong("LastSelectedActivityGraph", graphHash).commit()
            }
        }

        if (m_childFragment is ActivityDataReceiver) {
            (m_childFragment as ActivityDataReceiver).onActivityDataSelected(graphDefinition, allGraphDefinitions, setDefinition, applicableSets)
        } else {
            val parentFrag = parentFragment
            if (parentFrag?.childFragmentManager?.fragments?.first() is ActivityDataReceiver) {
                (parentFragment as ActivityDataReceiver).onActivityDataSelected(graphDefinition, allGraphDefinitions, setDefinition, applicableSets)
            } else if (activity is ActivityDataReceiver) {
                (activity as ActivityDataReceiver).onActivityDataSelected(graphDefinition, allGraphDefinitions, setDefinition, applicableSets)
            }
        }
    }

    /**
     * Clearing goes to the parent fragment if it is a receiver, otherwise to the activity;
     * m_childFragment is not consulted here.
     */
    private fun onClearActivityData() {
        val parentFragment = parentFragment
        if (parentFragment is ActivityDataReceiver) {
            parentFragment.onClearActivityData()
        } else {
            if (activity is ActivityDataReceiver) {
                (activity as ActivityDataReceiver).onClearActivityData()
            }
        }
    }

    /**
     * Tree node that pairs a graph definition with its parent, its chain of definitions, its
     * activity sets and its child nodes. applicableSets may be the very list object held in
     * m_leafMapToActivitySet.
     */
    data class FireteamGraphExplorerNode(
        val title: String = "UNDEFINED",
        val graphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition,
        var parentGraphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition? = null,
        val allGraphDefinitions: MutableList<BnetDestinyFireteamFinderActivityGraphDefinition> = mutableListOf(),
        val applicableSets: MutableList<BnetDestinyFireteamFinderActivitySetDefinition> = mutableListOf(),
        val children: MutableList<FireteamGraphExplorerNode> = mutableListOf()
    ) {
        /**
         * Declared in the body, so these three flags are not part of the data class's equals,
         * hashCode or copy; comparisons between nodes ignore them.
         */
        var isVisible: Boolean = true
        var isAvailable: Boolean = true
        var error: String? = null

        /**
         * Counts direct children a user could select: visible, available, and with a null or blank
         * error.
         */
        fun numSelectableChildren(): Int {
            return children.filter {
                it.isVisible && it.isAvailable && it.error.isNullOrBlank()
            }.size
        }

        /**
         * Counts direct visible children only; this count decides empty sections, subsection
         * headers and the section subtitle.
         */
        fun numVisibleChildren(): Int {
            return children.filter {
                it.isVisible
            }.size
        }
    }

    /**
     * Implemented by whatever fragment or activity consumes the selection. It receives the chosen
     * graph, its chain of definitions from itself up to the root, the chosen set, and all sets
     * from the node and its ancestors.
     */
    interface ActivityDataReceiver {
        fun onActivityDataSelected(
            graphDefinition: BnetDestinyFireteamFinderActivityGraphDefinition,
            allGraphDefinitions: MutableList<BnetDestinyFireteamFinderActivityGraphDefinition>,
            setDefinition: BnetDestinyFireteamFinderActivitySetDefinition,
            applicableSets: MutableList<BnetDestinyFireteamFinderActivitySetDefinition>
        )

        /**
         * Called when the user chooses to browse all activities instead of a specific one.
         */
        fun onClearActivityData()
    }
}
