/*
 * Shows the active quests of one Destiny character as a multi-column list, each row opening the
 * item's gear detail screen when tapped. registerLoaders subscribes to the character's inventory
 * (with objective definitions) under the key "inventory", the same key initializeAdapter registers
 * with the screen. Each inventory update flows into onUpdateCharacterInventory, which keeps
 * pursuits that are not bounties, optionally narrows them to one trait, and rebuilds the single
 * root section. The root section index is shared state set in initializeAdapter, and updates only
 * touch the list once it has been set.
 */
package com.valdelor.bungiemobile.experiences.pursuits

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.databinding.CommonRecyclerviewMultiColumnFragmentBinding
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity
import com.valdelor.bungiemobile.experiences.orders.OrderListItem
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.Chainer
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.D2ItemDefinitionFlags
import com.valdelor.app.rx.Action1Nullable
import com.valdelor.bungienet.platform.StatefulData
import rx.Observable
import java.util.EnumSet

class QuestListFragment : ListDBFragment<RxDefaultAutoModel>() {
    /**
     * Without a character id, registerLoaders returns early and no inventory is ever loaded.
     */
    var m_destinyCharacterId: DestinyCharacterId? = null
    /**
     * When set, only quests whose definition lists this trait hash are shown; when null, every
     * non-bounty pursuit is shown.
     */
    var m_traitHash              : Long?                  = null
    /**
     * Stays -1 until initializeAdapter adds the section, and onUpdateCharacterInventory skips
     * rebuilding the list while it is negative.
     */
    private var m_rootSection: Int = -1

    private val m_itemClickListener = ItemClickListener()

    /**
     * Prefers the item instance id when the item has one and otherwise falls back to the item
     * hash; nothing opens without both a context and a character id.
     */
    private class ItemClickListener : AdapterChildItem.OnClickListener<BnetDestinyConsolidatedItemResponseDefined> {
        override fun onListViewItemClick(data: BnetDestinyConsolidatedItemResponseDefined, view: View) {

            val ctx = view.context
            val characterId = data.m_characterId
            if (ctx != null && characterId != null) {
                val itemInstanceId = data.m_data.properties?.itemInstanceId
                val intent = when (itemInstanceId) {
                    null -> {
                        GearDetailActivity.getIntent(data.m_itemHash, characterId, ctx)
                    }
                    else -> {
                        GearDetailActivity.getIntent(itemInstanceId, characterId, ctx)
                    }
                }

                ctx.startActivity(intent)
            }
        }
    }

    override fun getViewFromBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        // The binding is not attached to the container; the inherited recyclerView and
        // progressView fields are filled from it before its root is returned.
        val vb = CommonRecyclerviewMultiColumnFragmentBinding.inflate(inflater, container, false)
        recyclerView = vb.COMMONLISTFRAGMENTListView
        progressView = vb.COMMONLISTFRAGMENTLoadingView
        return vb.root
    }

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        m_rootSection = m_adapter.addSection(EmptySectionHeaderItem())
        adapter.setSectionEmptyText(m_rootSection, R.string.PURSUITS_no_active_quests)

        registerLoaderToScreen("inventory")
    }

    override fun registerLoaders(context: Context) {
        val destinyCharacterId = m_destinyCharacterId ?: return
        val set = EnumSet.of(D2ItemDefinitionFlags.Objectives)
        val manager = BnetApp.get(context).destinyDataManager()
        // The stream goes through the RxUtils.onChange filter and RxUtils.unwrapData before
        // reaching the callback, so onUpdateCharacterInventory receives the unwrapped item list,
        // which may be null.
        registerAutoRefreshable(
            manager.getCharacterInventory(destinyCharacterId, set, context),
            Chainer { o -> (o as Observable<StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>>).filter(RxUtils.onChange()).compose(RxUtils.unwrapData()) },
            Action1Nullable<List<BnetDestinyConsolidatedItemResponseDefined>> { t -> onUpdateCharacterInventory(t) },
            "inventory"
        )
    }

    private fun onUpdateCharacterInventory(itemsDefined: List<BnetDestinyConsolidatedItemResponseDefined>?) {
        val traitHash = m_traitHash
        // Each kept item is inserted at index 0, so the list ends up reversed: inventory A, B, C
        // becomes C, B, A.
        val filteredItems = ArrayList<BnetDestinyConsolidatedItemResponseDefined>();

        if (itemsDefined != null) {
            for (i in itemsDefined) {
                if (QuestsFragment.isPursuit(i)) {
                    // filter on type of pursuit
                    if (QuestsFragment.isBounty(i.m_itemDefinition)) {
                        continue
                    } else {
                        if (traitHash != null) {
                            // An item whose traitHashes is null compares as not true and is
                            // dropped.
                            if (i.m_itemDefinition.traitHashes?.contains(traitHash) == true) {
                                filteredItems.add(0, i)
                            }
                        } else {
                            filteredItems.add(0, i)
                        }
                    }
                }
            }
        }

        val adapter = m_adapter
        val bnetApp = BnetApp.get(context)
        val dataManager = bnetApp.destinyDataManager()
        // Falls back to an empty map when no string variables are cached for the character.
        val stringVars = dataManager.getCachedProfileStringVariables(m_destinyCharacterId)
            ?: emptyMap()
        val section = m_rootSection
        if (section >= 0) {
            // The section is cleared and fully rebuilt on every update, so rows from earlier
            // updates never pile up.
            adapter.clearChildren(section)
            for (i in filteredItems) {
                // A quest whose display name is null or empty gets no row even though it passed
                // the filters above.
                if (i.m_itemDefinition.displayProperties?.name.isNullOrEmpty()) {
                    // Filter out any items that have an empty name property
                } else {
                    val newItem = OrderListItem(i, stringVars)
                    newItem.colSpanOverride = 1.0f
                    newItem.setItemClickListener { data, view ->
                        val questItem = (data as OrderListItem.OrderData).item
                        val ctx = view.context
                        openQuest(questItem, ctx)
                    }
                    m_adapter.addChild(m_rootSection, newItem) // Add the item to the adapter
                }
            }
        }
    }

    /**
     * Routes the same way as ItemClickListener, by instance id if present and by item hash
     * otherwise; items without a character id are ignored.
     */
    private fun openQuest(item: BnetDestinyConsolidatedItemResponseDefined, ctx: Context) {
        val characterId = item.m_characterId
        if (characterId != null) {

            val itemInstanceId = item.m_data.properties?.itemInstanceId
            val intent = when (itemInstanceId) {
                null -> {
                    GearDetailActivity.getIntent(item.m_itemHash, characterId, ctx)
                }
                else -> {
                    GearDetailActivity.getIntent(itemInstanceId, characterId, ctx)
                }
            }
            ctx.startActivity(intent)
        }
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    override fun forceSingleColumn(): Boolean {
        // Allows the multi-column layout that matches the binding inflated in getViewFromBinding.
        return false
    }

    companion object {
        private val TAG = QuestListFragment::class.java.simpleName

        /**
         * The id and trait hash go straight into the instance fields rather than into fragment
         * arguments.
         */
        fun newInstance(id: DestinyCharacterId?, traitHash: Long?): QuestListFragment {
            val ret = QuestListFragment()
            ret.m_destinyCharacterId = id
            ret.m_traitHash = traitHash
            return ret
        }
    }
}
