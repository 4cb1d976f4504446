/*
 * Renders one loadout entry in a sectioned list as a row with the item's icon, name, type, primary
 * stat and small icons for its visible socket plugs. The adapter creates the holder from the
 * layout given by getLayoutId, then onBindView passes the item, the loadout's per-socket plug
 * hashes and the loadout constants to populate. populate fills the header views and then calls
 * populatePlugs, which walks the item's sockets. While doing so it may swap the main icon for an
 * ornament-like plug's icon and appends plug icons. Every step casts data.data to
 * BnetDestinyConsolidatedItemResponseDefined, so any other payload fails with a cast exception.
 */
package com.valdelor.bungiemobile.experiences.loadouts

import android.view.LayoutInflater
import android.view.View

import androidx.collection.LongSparseArray

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.viewmodels.InventoryItemViewModel
import com.valdelor.bungiemobile.common.views.inventoryitem.InventoryItemIconViewHolder
import com.valdelor.bungiemobile.databinding.GearSocketsDetailsListItemBinding
import com.valdelor.bungiemobile.databinding.SmallPlugIconItemBinding
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSocketEntryDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDefinition
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSocketsComponent
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutConstantsDefinition
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinySocketTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemSubType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined

/**
 * plugItemHashes is matched to sockets by position: entry i applies to socket i, and a value of 0
 * means no override for that socket.
 */
class LoadoutDetailListItem(
    val data: InventoryItemViewModel,
    private val plugItemHashes: List<Long>,
    private val loadoutConstantsDefinitions: BnetDestinyLoadoutConstantsDefinition?
) : AdapterChildItem<InventoryItemViewModel, ItemViewHolder>(data) {

    /**
     * Sockets at index 12 or higher are ignored completely, both for the small icons and for the
     * main-icon replacement.
     */
    val MAX_SLOTS_TO_SHOW = 12

    inner class LoadoutDetailViewHolder(view: View) : ItemViewHolder(view) {
        /**
         * Set by populate; until then updateIcon has no icon to change.
         */
        private var m_iconViewHolder: InventoryItemIconViewHolder? = null
        private val binding = GearSocketsDetailsListItemBinding.bind(view)

        @Suppress("UNCHECKED_CAST")
        fun populate(data: InventoryItemViewModel, plugItemHashes: List<Long>, loadoutConstantsDefinitions: BnetDestinyLoadoutConstantsDefinition?) {
            val layoutInflater = LayoutInflater.from(binding.root.context)
            val destinyInstanceData = (data.data as BnetDestinyConsolidatedItemResponseDefined).m_data.instance
            val definition: BnetDestinyInventoryItemDefinition = (data.data as BnetDestinyConsolidatedItemResponseDefined).m_itemDefinition

            // Inflated without attaching and added after removeAllViews, so a rebound row shows
            // exactly one item icon.
            val iconViewRoot = layoutInflater.inflate(R.layout.inventory_item_icon, binding.UISLOTIcon, false)
            val rowViewHolder = InventoryItemIconViewHolder(iconViewRoot)
            rowViewHolder.populate(definition)
            m_iconViewHolder = rowViewHolder
            binding.UISLOTIcon.removeAllViews()
            binding.UISLOTIcon.addView(iconViewRoot)

            binding.UIDETAILEDTitle.text = definition.displayProperties?.name

            val itemSubtype = definition.itemTypeDisplayName ?: definition.itemType?.name
            binding.UIDETAILEDSubtitle.text = itemSubtype

            if (definition.itemType == BnetDestinyItemType.Weapon || definition.itemType == BnetDestinyItemType.Armor) {
                binding.primaryStatLayout.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the icon's space reserved; it becomes visible
                // only for a weapon whose damage type has an icon path.
                binding.primaryDamageIcon.visibility = View.INVISIBLE

                if (definition.itemType === BnetDestinyItemType.Weapon) {
                    val damageTypeDefinition = (data.data as BnetDestinyConsolidatedItemResponseDefined).m_damageTypeDefinition
                    if (damageTypeDefinition != null) {
                        val itemDamageIconPath = damageTypeDefinition.displayProperties?.icon
                        if (itemDamageIconPath != null) {
                            binding.primaryDamageIcon.loadImage(itemDamageIconPath)
                            binding.primaryDamageIcon.visibility = View.VISIBLE
                        }
                    }
                }

                // When the instance has no primary stat, the lookup falls back to key 0L; if
                // nothing is found there, the stat label keeps whatever text it already had.
                val bnetDestinyStatDefinition = (data.data as BnetDestinyConsolidatedItemResponseDefined)
                    .m_statsDefinitions.get(destinyInstanceData?.primaryStat?.statHash ?: 0L)
                bnetDestinyStatDefinition?.displayProperties?.name?.let {
                    binding.primaryStat.text = it
                }

                val primaryStatValue = (data.data as BnetDestinyConsolidatedItemResponseDefined).m_primaryStatValue
                if (primaryStatValue != null) {
                    binding.primaryStatLevel.text = primaryStatValue.toString()
                }
            } else {
                binding.primaryStatLayout.visibility = View.INVISIBLE
            }

            // get rid of old icons
            binding.childIconContainer.removeAllViews()

            val socketEntries = definition.sockets?.socketEntries
            if (socketEntries != null) {
                val socketCategories = definition.sockets?.socketCategories

                if (socketCategories != null) {
                    val socketCategoryDefinitions = (data.data as BnetDestinyConsolidatedItemResponseDefined).m_socketCategoryDefinitions

                    val sockets = (data.data as BnetDestinyConsolidatedItemResponseDefined).m_data.sockets
                    if (sockets != null) {
                        val socketTypeDefinitions = (data.data as BnetDestinyConsolidatedItemResponseDefined).m_socketTypeDefinitions

                        // Plug icons are built only when socket entries, socket categories, the
                        // sockets component and the loadout constants are all present.
                        // socketTypeDefinitions is asserted non-null, so a missing map throws
                        // here.
                        if(loadoutConstantsDefinitions != null) {
                            populatePlugs(definition,
                                socketEntries,
                                socketTypeDefinitions!!,
                                sockets,
                                plugItemHashes,
                                loadoutConstantsDefinitions
                            )
                        }
                    }
                }
            }
        }

        /**
         * Replaces the image on the main item icon. A null path, or a call before populate has
         * created the icon holder, changes nothing.
         */
        fun updateIcon(iconPath: String?) {
            if (iconPath != null) {
                if (m_iconViewHolder != null) {
                    val imageView = m_iconViewHolder!!.m_loaderImageView
                    imageView?.loadImage(iconPath)
                }
            }
        }

        /**
         *
         * Populate the Plugs that exist on this item
         */
        fun populatePlugs(
            itemDefinition: BnetDestinyInventoryItemDefinition,
            socketEntryDefinitions: List<BnetDestinyItemSocketEntryDefinition>,
            socketTypeDefinitions: LongSparseArray<*>,
            socketsComponent: BnetDestinyItemSocketsComponent,
            overridePlugHashes: List<Long>,
            loadoutConstants: BnetDestinyLoadoutConstantsDefinition) {

            val context = binding.root.context
            val inflater = LayoutInflater.from(context)
            val app = BnetApp.get(context)
            val definitionCaches = app.destinyDataManager().definitionCaches
            // Bounds the index into socketEntryDefinitions, which populate takes from this same
            // definition. Sockets beyond it, hidden sockets and sockets past MAX_SLOTS_TO_SHOW are
            // skipped.
            val socketCount = itemDefinition.sockets?.socketEntries?.size ?: 0
            (socketsComponent.sockets ?: listOf()).forEachIndexed { index, socket ->
                if (index < socketCount && socket.isVisible == true && index < MAX_SLOTS_TO_SHOW) {
                    val socketEntryDefinition = socketEntryDefinitions[index]
                    // Skip sockets without a type and socket types that are filtered out
                    val socketTypeHash = socketEntryDefinition.socketTypeHash ?: return@forEachIndexed
                    // A filtered socket type skips this socket entirely, including the main-icon
                    // check below.
                    if (loadoutConstants.loadoutPreviewFilterOutSocketTypeHashes?.contains(socketTypeHash) == true) {
                        return@forEachIndexed
                    }
                    val socketTypeDefinition = socketTypeDefinitions[socketTypeHash] as BnetDestinySocketTypeDefinition?

                    var plugItemHash = socket.plugHash
                    // Example: the socket's live plugHash is 100 and overridePlugHashes[index] is
                    // 200, so 200 is used. An override of 0, or an override list shorter than the
                    // socket list, keeps 100.
                    if (index < overridePlugHashes.size) {
                        val overridePlugItemHash = overridePlugHashes[index]
                        if (overridePlugItemHash != 0L && (plugItemHash == null || plugItemHash != overridePlugItemHash)) {
                            plugItemHash = overridePlugItemHash
                        }
                    }

                    var plugDefs: BnetDestinyInventoryItemDefinition? = null
                    if (plugItemHash != null) {
                        // Prefers the plug definitions bundled with the item response and falls
                        // back to the app's definition cache.
                        plugDefs = (data.data as BnetDestinyConsolidatedItemResponseDefined).m_plugItemDefinitions[plugItemHash]
                        if (plugDefs == null) {
                            plugDefs = definitionCaches.getItemDefinition(plugItemHash)
                        }
                    }
                    if (plugDefs != null) {
                        // An ornament, weapon or armor plug that is not a dummy replaces the main
                        // item icon. If several sockets qualify, the last one processed wins. This
                        // check runs before the category filter, so a plug in a filtered-out
                        // category can still change the main icon.
                        if (   (plugDefs.itemSubType == BnetDestinyItemSubType.Ornament || plugDefs.itemType == BnetDestinyItemType.Weapon || plugDefs.itemType == BnetDestinyItemType.Armor)
                              && (plugDefs.plug == null || plugDefs.plug?.isDummyPlug != true)) {
                            updateIcon(plugDefs.displayProperties?.icon)
                        }
                    }

                    // The category filter only suppresses the small icon; any main-icon change
                    // above has already happened.
                    if (socketTypeDefinition?.socketCategoryHash?.let { loadoutConstants.loadoutPreviewFilterOutSocketCategoryHashes?.contains(it) } == true) {
                        // If it's from a socket that should be filtered out, don't display it.
                        return@forEachIndexed
                    }

                    if (plugDefs != null) {
                        val iconPath = plugDefs.displayProperties?.icon
                        if (iconPath != null) {
                            // Add a small icon for the plug.
                            val binding = SmallPlugIconItemBinding.inflate(inflater, this.binding.childIconContainer, false)
                            binding.smallPlugIcon.loadImage(iconPath)
                            this.binding.childIconContainer.addView(binding.root)
                        }
                    }
                }
            }

        }
    }

    override fun onBindView(holder: ItemViewHolder) {
        // The cast assumes the holder came from createViewHolder; any other ItemViewHolder throws.
        onBindView(holder as LoadoutDetailViewHolder)
    }

    override fun createViewHolder(view: View): LoadoutDetailViewHolder {
        return LoadoutDetailViewHolder(view)
    }

    override fun colSpan(): Float {
        return 1f
    }

    override fun getLayoutId(): Int {
        return R.layout.gear_sockets_details_list_item
    }

    /**
     * Supplies the constructor's values, so the same row can be rebound to a recycled holder.
     */
    fun onBindView(viewHolder: LoadoutDetailViewHolder) {
        viewHolder.populate(data, plugItemHashes, loadoutConstantsDefinitions)
    }
}
