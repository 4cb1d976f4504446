/*
 * Shows the children of one presentation node as pager tabs, each backed by a record list
 * fragment. registerLoaders pairs a one-time world-database read of the node and its child
 * definitions with the character's live presentation-node data, and updateViews takes each
 * combined value to fill the header and build the tabs. The fragment starts with an empty
 * TabAdapter and swaps in a new one only when the visible tab roots or the parent node change. In
 * crafting mode, onResume may also refresh the craftables catalogue for every character on the
 * cached profile.
 */
package com.valdelor.bungiemobile.experiences.records.categories

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.HeaderAdapterViewDBFragment
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.records.ProgressHeaderViewHolder
import com.valdelor.bungiemobile.experiences.records.list.CraftableRecordListFragment
import com.valdelor.bungiemobile.experiences.records.list.RecordListFragment
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeChildEntry
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeComponent
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeState
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.data.ZipData2
import rx.Observable
import rx.Single

/**
 * Every setting is held in an argument property that newInstance sets, so a fresh instance should
 * come from newInstance.
 */
class RecordCategoriesFragment : HeaderAdapterViewDBFragment<RxDefaultAutoModel, ProgressHeaderViewHolder>() {

    private var characterId: DestinyCharacterId by Argument()

    /**
     * Hash of the presentation node whose definition loadData reads from the world database as the
     * screen's root.
     */
    private var recordHash: Long by Argument()

    private var emptyTextResource: Int by Argument()

    private var showIconBackground: Boolean by Argument()

    private var isChallenges: Boolean by Argument()

    /**
     * Crafting mode changes the header art and title, turns off sliding tabs, makes tabs
     * CraftableRecordListFragment pages and turns on the catalogue check in onResume.
     */
    private var isCrafting: Boolean by Argument()

    private var isGuardianRanks : Boolean by Argument()

    /**
     * Used only when greater than zero, and only right after updateViews installs a new adapter.
     */
    private var startingTab: Int by Argument()

    override fun createAdapter(context: Context, fragmentManager: FragmentManager): FragmentPagerAdapter {
        // No roots and no parent give getCount 0, so the pager stays empty until updateViews
        // installs a filled adapter; the empty one is also the baseline for the first
        // hasSameRoots/hasSameParent check.
        return TabAdapter(childFragmentManager, emptyList(), characterId, emptyTextResource, isChallenges, isCrafting, isGuardianRanks, null)
    }

    override fun useSlidingTabs() = !isCrafting

    override fun onResume() {
        super.onResume()

        if (isCrafting) {
            // if we're crafting, check if we need to update the cache
            if (CraftableRecordListFragment.shouldUpdateCraftablesCatalogue(context, 0, 1)) {
                val cachedProfile = BnetApp.get(context).destinyDataManager().getCachedProfileComponent(characterId)
                if (cachedProfile != null && cachedProfile.characterIds != null) {
                    // Each character id on the profile is paired with this character's membership,
                    // so the update spans all characters and not only the current one.
                    val membershipId = DestinyMembershipId(characterId.m_membershipType, characterId.m_membershipId)
                    val destinyCharacterIds = cachedProfile.characterIds!!.map {
                        DestinyCharacterId(membershipId, it)
                    }

                    CraftableRecordListFragment.updateCraftablesCatalogue(activity, viewLifecycleOwner, destinyCharacterIds)
                }
            }
        }
    }

    override fun registerLoaders(context: Context) {
        // Wrapping loadData in map puts the database read at subscription time rather than at
        // registration, and this source emits once.
        val definedCategories = Single.just(Object())
                .map { loadData() }
                .toObservable()

        val presentationNodeData = destinyDataManager().getPresentationNodes(characterId, context).observable
                .map { data ->
                    val nodeData = data?.data
                    // updateViews later reads this value as a map from node hash to live
                    // component; a null here makes updateViews skip the whole update.
                    nodeData?.createAllCharacterNodeData(characterId.m_characterId)
                }

        // combineLatest emits only after both sources have emitted, then again on each new
        // presentation-node value, paired with the same definitions.
        val zippedData = Observable.combineLatest(
                definedCategories, presentationNodeData,
                { categoryDef, nodeData -> ZipData2.combine(categoryDef, nodeData) }
            )
            .filter(RxUtils.onChange())

        // The "load_data" tag is the one onDestroy uses to unregister this loader.
        registerAutoKotlin({ _, _ -> zippedData }, ::updateViews, tag = "load_data")
    }

    override fun onDestroy() {
        // The loader is removed by its tag before the superclass runs its own teardown.
        unregister("load_data")
        super.onDestroy()
    }

    /**
     * Child entries without a presentationNodeHash are skipped rather than failing the load.
     */
    private fun loadData(): NodeCategoriesDefined {
        val db = BnetApp.get(context).assetManager.worldDatabase()
        val current = db.getDestinyPresentationNodeDefinition(recordHash)

        val defList: MutableList<BnetDestinyPresentationNodeDefinition> = ArrayList()
        current.children?.presentationNodes?.forEach {
            it.presentationNodeHash?.let { nodeHash ->
                // load all categories defined for this hash
                defList.add(db.getDestinyPresentationNodeDefinition(nodeHash))
            }
        }

        return NodeCategoriesDefined(current, defList)
    }

    internal fun updateViews(data: ZipData2<*, *>?) {
        // Nothing changes unless both halves of the combined value are present.
        val nodeCategoryDefs = data?.data1 as NodeCategoriesDefined?
        val activeNodes = data?.data2 as Map<Long, BnetDestinyPresentationNodeComponent>?

        if (nodeCategoryDefs != null && activeNodes != null) {
            val headerViewHolder = headerViewHolder
            // The blurred background always comes from the node's icon, even in crafting mode,
            // where the icon view shows a fixed drawable.
            headerViewHolder.loadBlurredBackground(imageRequester(), nodeCategoryDefs.nodeDefinition.displayProperties?.icon)

            if (showIconBackground) {
                headerViewHolder.iconBackgroundView.visibility = View.VISIBLE
            } else {
                headerViewHolder.iconBackgroundView.visibility = View.GONE
            }

            val description = nodeCategoryDefs.nodeDefinition.displayProperties?.description
            // A blank or whitespace-only description hides the subtitle.
            if (description != null && !description.isBlank()) {
                headerViewHolder.subtitleView.text = description
                headerViewHolder.subtitleView.visibility = View.VISIBLE
            } else {
                headerViewHolder.subtitleView.visibility = View.GONE
            }

            if (isCrafting) {
                headerViewHolder.setBackgroundDrawable(R.drawable.weapon_crafting_background)
                headerViewHolder.titleView.text = getString(R.string.RECORDS_crafting_title)
                headerViewHolder.iconView.setImageResource(R.drawable.weapon_shape_shaping_icon)
            } else {
                headerViewHolder.titleView.text = nodeCategoryDefs.nodeDefinition.displayProperties?.name
                headerViewHolder.iconView.loadImage(imageRequester(), nodeCategoryDefs.nodeDefinition.displayProperties?.icon)
            }

            // some "rooted" paths require unwinding few levels down to get to the actual data
            val db = BnetApp.get(context).assetManager.worldDatabase()
            var children = nodeCategoryDefs.nodeDefinition
            // Example: root A has only child B, and B has only child C with three children; the
            // loop ends at C and the tabs come from C's three children. It also stops early if the
            // sole child has no hash.
            while (children.children != null && children.children!!.presentationNodes?.size == 1) {
                val nodeHash = children.children!!.presentationNodes?.get(0)?.presentationNodeHash ?: break
                children = db.getDestinyPresentationNodeDefinition(nodeHash)
            }

            // build a filtered list of categories we want to show
            val filteredCategories: MutableList<BnetDestinyPresentationNodeDefinition> = ArrayList()
            children.children?.presentationNodes?.forEach {
                it.presentationNodeHash?.let { nodeHash ->
                    val ctxNode = db.getDestinyPresentationNodeDefinition(nodeHash)
                    val isRedacted = ctxNode.redacted == true
                    // A node absent from activeNodes counts as visible; only a redacted definition
                    // or a live Invisible state drops it.
                    val isInvisible = activeNodes.get(nodeHash)?.state?.contains(BnetDestinyPresentationNodeState.Invisible) == true

                    if (!isRedacted && !isInvisible) {
                        filteredCategories.add(ctxNode)
                    }
                }
            }

            // if we have an objective defined, display it for the user
            if (children.objectiveHash != null) {
                // The objective is looked up on the node reached by unwinding, not on the original
                // root.
                val def = db.getDestinyObjectiveDefinition(children.objectiveHash!!)
                val comp = activeNodes[children.hash]

                var current = comp?.objective?.progress ?: 0
                // Progress defaults to 0; the total prefers the live completionValue, then the
                // definition's, then 0. For example, progress 3 of 10 shows "3/10", while a total
                // of 0 keeps the bar visible but clears the text.
                val total = comp?.objective?.completionValue ?: def.completionValue ?: 0

                headerViewHolder.progressView.visibility = View.VISIBLE
                headerViewHolder.progressView.setProgress(current, total)

                if (total > 0) {
                    headerViewHolder.progressStatusView.text = "$current/$total"
                } else {
                    headerViewHolder.progressStatusView.text = null
                }
            } else {
                headerViewHolder.progressView.visibility = View.GONE
            }

            // now build the adapter for all of the tabs, but only if the roots or the parent have changed
            val tabAdapter = m_adapter as TabAdapter
            // hasSameRoots matches by hash and ignores order, so reordered but otherwise equal
            // categories keep the current tabs and their fragments.
            if (tabAdapter.hasSameRoots(filteredCategories) && tabAdapter.hasSameParent(children)) {
                return
            }

            setAdapter(TabAdapter(childFragmentManager, filteredCategories, characterId, emptyTextResource, isChallenges, isCrafting, isGuardianRanks, children))
            // Each rebuild jumps to startingTab again, so a later change that rebuilds the adapter
            // resets the selected tab.
            if (startingTab > 0) {
                setCurrentItem(startingTab)
            }
        }
    }

    override fun createModel(): RxDefaultAutoModel? {
        return RxDefaultAutoModel()
    }

    override fun createHeaderViewHolder(view: View): ProgressHeaderViewHolder {
        return ProgressHeaderViewHolder(view)
    }

    /**
     * With no roots but a parent, the adapter shows a single tab for the parent itself; with
     * neither it shows no tabs.
     */
    private class TabAdapter(
            fragmentManager: FragmentManager,
            private val roots: List<BnetDestinyPresentationNodeDefinition>, // categories to show as tabs
            private val characterId: DestinyCharacterId,
            private val emptyTextResource: Int,
            private val isChallenges: Boolean,
            private val isCrafting: Boolean,
            private val isGuardianRanks: Boolean,
            private val parentDef: BnetDestinyPresentationNodeDefinition?,
        ) : FragmentPagerAdapter(fragmentManager) {

        override fun getItem(i: Int): Fragment {
            // special case for categories which only use a single category for all the displayed records
            val rootChildNodes: List<BnetDestinyPresentationNodeChildEntry>? = when {
                // In the parent-only case an empty child list is used, so the hash below falls
                // through to the parent's.
                roots.isEmpty() && parentDef != null -> emptyList()
                else -> roots[i].children?.presentationNodes
            }

            // if we only have one item here, then we need to dig one level down on it
            val hash: Long? = when {
                (rootChildNodes != null && rootChildNodes.size == 1) -> rootChildNodes[0].presentationNodeHash
                roots.isEmpty() && parentDef != null -> parentDef.hash
                else -> roots[i].hash
            }

            // The hash is the root's only child when it has exactly one, else the parent's in the
            // parent-only case, else the root's own; a null hash yields a blank Fragment. Both
            // list types get the same arguments, with false in the fourth position.
            return when (hash != null) {
                true -> when (isCrafting){
                    true -> CraftableRecordListFragment.newInstance(characterId, hash, emptyTextResource, false, isChallenges, isCrafting, isGuardianRanks)
                    else -> RecordListFragment.newInstance(characterId, hash, emptyTextResource, false, isChallenges, isCrafting, isGuardianRanks)
                }
                else -> Fragment()
            }
        }

        override fun getCount(): Int {
            return when {
                // Stays in step with getItem and getPageTitle, which treat the parent-only case as
                // one page.
                roots.isEmpty() && parentDef != null -> 1
                else -> roots.size
            }
        }

        override fun getPageTitle(i: Int): CharSequence? {
            return when {
                // Guardian ranks tabs are numbered from one, so the tab at position 0 named X
                // reads "1: X".
                isGuardianRanks && roots.isNotEmpty() -> String.format("%s: %s", (i+1), roots[i].displayProperties?.name)
                roots.isEmpty() && parentDef != null -> parentDef.displayProperties?.name
                else -> roots[i].displayProperties?.name
            }
        }

        /**
         * An equal list returns true at once; otherwise sizes must match and every new hash must
         * appear among the current roots.
         */
        fun hasSameRoots(newRoots: List<BnetDestinyPresentationNodeDefinition>): Boolean {
            if (newRoots != roots) {
                if (newRoots.size != roots.size) {
                    return false
                }
                for (ctxNode in newRoots) {
                    var found: BnetDestinyPresentationNodeDefinition? = null
                    for (i in roots) {
                        if (i.hash == ctxNode.hash) {
                            found = i
                            break
                        }
                    }
                    if (found == null) {
                        return false
                    }
                }
            }
            return true
        }

        fun hasSameParent(def: BnetDestinyPresentationNodeDefinition?): Boolean {
            // Only one side being null counts as different; otherwise both are null or both
            // non-null, and the hashes decide.
            return if (parentDef == null && def != null
                    || parentDef != null && def == null) {
                false
            } else {
                parentDef == null || def == null || parentDef.hash == def.hash
            }
        }
    }

    /**
     * Carried as data1 of the combined value; updateViews reads only nodeDefinition and reloads
     * children from the database itself.
     */
    private data class NodeCategoriesDefined(
        val nodeDefinition: BnetDestinyPresentationNodeDefinition,
        val childDefinitions: List<BnetDestinyPresentationNodeDefinition>
    )

    companion object {
        fun newInstance(characterId: DestinyCharacterId,
                        recordHash: Long,
                        emptyTextResource: Int,
                        showIconBackground: Boolean,
                        isChallenges: Boolean,
                        isCrafting: Boolean,
                        isGuardianRanks : Boolean,
                        startingTab: Int): RecordCategoriesFragment {

            // The value passed to each parameter is stored in the argument property of the same
            // name.
            val frag = RecordCategoriesFragment()
            frag.characterId = characterId
            frag.recordHash = recordHash
            frag.emptyTextResource = emptyTextResource
            frag.showIconBackground = showIconBackground
            frag.isChallenges = isChallenges
            frag.isCrafting = isCrafting
            frag.isGuardianRanks = isGuardianRanks
            frag.startingTab = startingTab

            return frag
        }
    }
}
