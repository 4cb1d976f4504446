/*
 * Shows what a faction's reward vendor offers for one character, as a sectioned list of token and
 * reward counts, a sample reward, and the vendor's items grouped by display category. Faction,
 * vendor and item definitions are read from the world database off the main thread by loadFaction
 * and arrive as Data. Character, progression and inventory come from the parent vendor model
 * through onModelUpdated. Either arrival stores its part in VendorRewardsFragmentModel and calls
 * onFactionUpdate, which clears the list and rebuilds it from whatever both parts hold at that
 * moment. initializeAdapter must run before any rebuild, because it creates the top section that
 * the summary rows go into.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.vendordetail

import android.content.Context
import android.os.Bundle
import android.util.SparseIntArray
import androidx.collection.LongSparseArray
import com.valdelor.app.fragments.Argument
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.coins.ItemIconCoin
import com.valdelor.bungiemobile.experiences.gear.geardetail.GearDetailActivity
import com.valdelor.bungiemobile.experiences.progress.vendors.VendorUtilities
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.headers.FakeDefaultSectionHeaderItem
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.twolineitem.UiTwoLineItem
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.ImageTitleSubtitleViewModel
import com.valdelor.bungieui.listitems.items.twolineitem.defaultviewmodels.TitleSubtitleViewModel
import com.valdelor.bungieui.listitems.slots.icon.IconCoin
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined
import com.valdelor.core.data.defined.BnetDestinyCharacterProgressionComponentDefined
import org.apache.commons.lang3.builder.HashCodeBuilder
import rx.Observable

class VendorRewardsFragment : ListDBFragment<VendorRewardsFragmentModel>(), IVendorDataListener {
    /**
     * Index of the section created in initializeAdapter; the token and reward summary rows are
     * added under it.
     */
    private var m_vendorSection = 0
    /**
     * Maps a vendor display category index to the adapter section made for it. The map is never
     * cleared, so each category gets its header only once across rebuilds.
     */
    private val m_categoryToSection = SparseIntArray()
    /**
     * The check using this is a strict greater-than on the number of name groups in a category, so
     * 11 groups get sub-headers and 10 do not.
     */
    private val MIN_ITEMS_FOR_CATEGORY_WITH_HEADERS = 10

    internal var m_factionHash: Long by Argument()
    internal var m_characterId: DestinyCharacterId by Argument()

    companion object {
        // Both values go through the Argument delegate, so they are set here before the fragment
        // is attached rather than passed to a constructor.
        fun newInstance(factionHash: Long, characterId: DestinyCharacterId): VendorRewardsFragment = VendorRewardsFragment().apply {
            m_factionHash = factionHash
            m_characterId = characterId
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addComponent(VendorPageComponent(this))
    }

    override fun registerLoaders(context: Context) {
        // The load runs on the default Rx schedulers and is passed through RxUtils.onChange(). The
        // result is stored on the model before onFactionUpdate redraws from it.
        registerKotlin(
                { _, _ ->
                    Observable.fromCallable { loadFaction() }
                            .compose(RxUtils.applyDefaultSchedulers())
                },
                { observable -> observable.filter(RxUtils.onChange()) },
                { model.onFactionUpdate(it) },
                { onFactionUpdate(it) }, "faction_data")
    }

    /**
     * Called when the parent's character, progression or inventory data changes. The list is
     * rebuilt even if the faction definitions have not loaded yet; onFactionUpdate then shows only
     * headers.
     */
    override fun onModelUpdated(model: VendorFragmentModel) {
        this.model.onParentModelUpdate(model)
        onFactionUpdate(this.model)
    }

    /**
     * Groups the definitions one rebuild needs, so the list can be drawn without further database
     * reads.
     */
    internal class Data(internal val m_factionDefinition: BnetDestinyFactionDefinition,
                        internal val m_vendorDefinition: BnetDestinyVendorDefinition,
                        internal val m_rewardItemDefinition: BnetDestinyInventoryItemDefinition,
                        internal val m_itemDefinitions: LongSparseArray<BnetDestinyInventoryItemDefinition>) {

        /**
         * Hashes the same four fields that equals compares, so equal instances get equal hash
         * codes.
         */
        override fun hashCode(): Int {
            return HashCodeBuilder(59, 11)
                    .append(m_factionDefinition)
                    .append(m_vendorDefinition)
                    .append(m_rewardItemDefinition)
                    .append(m_itemDefinitions)
                    .build()
        }

        /**
         * Compares the four definition fields in turn and returns false at the first one that
         * differs.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (Data::class.java != other?.javaClass) {
                return false
            }
            val data = other as Data
            if (m_factionDefinition != data.m_factionDefinition) {
                return false
            }
            if (m_vendorDefinition != data.m_vendorDefinition) {
                return false
            }
            if (m_rewardItemDefinition != data.m_rewardItemDefinition) {
                return false
            }
            return if (m_itemDefinitions != data.m_itemDefinitions) {
                false
            } else true
        }


    }

    /**
     * Returns null if the fragment has no context, if the faction has no valid reward vendor or
     * reward item hash, or if the vendor has no item list. A null result leaves the model without
     * definitions, and the list stays empty.
     */
    private fun loadFaction(): Data? {
        val context = context ?: return null
        val world = BnetApp.get(context).assetManager().worldDatabase()

        val factionHash = m_factionHash
        val factionDefinition = world.getDestinyFactionDefinition(factionHash)
        val vendorHash = factionDefinition.rewardVendorHash
        val rewardItemHash = factionDefinition.rewardItemHash

        if (vendorHash == null || !vendorHash.isValidBnetDataHash || rewardItemHash == null || !rewardItemHash.isValidBnetDataHash) {
            return null
        }

        val vendorDefinition = world.getDestinyVendorDefinition(vendorHash)
        val rewardItemDefinition = world.getDestinyInventoryItemDefinition(rewardItemHash)

        // preload item definitions
        val itemList = vendorDefinition.itemList
        if (itemList != null) {
            // The capacity is the vendor's item count. Entries with a null itemHash are skipped,
            // and a repeated hash overwrites its earlier entry with the same definition.
            val itemDefinitions = LongSparseArray<BnetDestinyInventoryItemDefinition>(itemList.size)
            itemList
                    .mapNotNull { it.itemHash }
                    .forEach { itemDefinitions.put(it, world.getDestinyInventoryItemDefinition(it)) }
            return Data(factionDefinition, vendorDefinition, rewardItemDefinition, itemDefinitions)
        }

        return null
    }

    /**
     * Keeps only the payloads of the character, progression and inventory results. The inventory
     * is null when its result object is itself absent, not only when that result holds no data.
     */
    @Suppress("unused")
    internal class ZipData(character: StatefulData<BnetDestinyCharacterComponentDefined>,
                           progression: StatefulData<BnetDestinyCharacterProgressionComponentDefined>,
                           data: StatefulData<List<BnetDestinyConsolidatedItemResponseDefined>>?) {
        val m_character: BnetDestinyCharacterComponentDefined? = character.data
        val m_progression: BnetDestinyCharacterProgressionComponentDefined? = progression.data
        val m_profileInventory: List<BnetDestinyConsolidatedItemResponseDefined>? = data?.data

        override fun hashCode(): Int {
            return HashCodeBuilder(89, 41)
                    .append(m_character)
                    .append(m_progression)
                    .append(m_profileInventory)
                    .build()
        }

        /**
         * Value equality over the three payloads, matching hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (ZipData::class.java != other?.javaClass) {
                return false
            }
            val data = other as ZipData
            if (m_character != data.m_character) {
                return false
            }
            if (m_progression != data.m_progression) {
                return false
            }
            return if (m_profileInventory != data.m_profileInventory) false else true

        }


    }

    /**
     * Adds a header section for each display category that has a name and has no section yet. An
     * unnamed category gets no section, so its items are skipped later because the section lookup
     * returns -1.
     */
    private fun addSectionsForVendor(definitionData: Data?) {
        if (definitionData == null) {
            return
        }
        val vendorDef = definitionData.m_vendorDefinition
        val displayCategories = vendorDef.displayCategories
        if (displayCategories != null) {
            for (i in displayCategories.indices) {
                val displayCategory = displayCategories[i]
                // The -1 default marks a category index that has no section yet.
                if (m_categoryToSection.get(i, -1) < 0) {
                    val categoryName = displayCategory.displayProperties?.name
                    if (categoryName != null) {
                        val categorySection = m_adapter.addSection(D2GearSectionHeaderItem(categoryName))
                        m_categoryToSection.put(i, categorySection)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the whole list. It first empties the summary section and every category section,
     * then adds rows only if the faction definitions, character, progression, inventory, faction
     * table and faction vendor list are all present. Otherwise only the empty headers remain.
     */
    private fun onFactionUpdate(model: VendorRewardsFragmentModel) {
        m_adapter.clearChildren(m_vendorSection)
        (0 until m_categoryToSection.size()).map { m_categoryToSection.keyAt(it) } .forEach {
            // Only the children are removed. The section headers stay in place so their indices in
            // m_categoryToSection remain valid.
            m_adapter.clearChildren(m_categoryToSection.get(it))
        }

        val definitionData = model.definitionData
        val parentModel = model.parentModel
        val characterDef = parentModel?.character
        val progressionDef = parentModel?.progression
        val profileInventory = parentModel?.profileInventory
        val itemCountByHash = parentModel?.m_itemCountByHash

        val progressionData = progressionDef?.m_data
        val factionTable = progressionData?.factions
        val factionDef = definitionData?.m_factionDefinition
        val factionVendorData = factionDef?.vendors
        // Sections are created before the null checks, so category headers appear as soon as the
        // definitions load, even without character data.
        addSectionsForVendor(definitionData)

        if (definitionData != null && characterDef != null && progressionDef != null && progressionDef.m_data != null && profileInventory != null && factionTable != null && factionVendorData != null) {
            // Header with rewards summary
            val factionDefinitionData = definitionData.m_factionDefinition
            val rewardItemDefinition = definitionData.m_rewardItemDefinition

            val rewardItemDisplay = rewardItemDefinition.displayProperties

            val factionHash = m_factionHash
            // Progression is looked up by this fragment's faction hash argument, not by the hash
            // stored in the loaded definition.
            val factionProgression = factionTable[factionHash]

            // Without a vendor index there is nothing to show. The sections were already cleared
            // above, so an early return leaves them empty.
            val factionVendorIndex = factionProgression?.factionVendorIndex ?: return
            val vendorData = factionVendorData[factionVendorIndex]
            if (vendorData.vendorHash != null) {
                // Token names
                val tokenData = VendorUtilities.calculateTokenData(factionDefinitionData, factionProgression, itemCountByHash)
                val tokenCount = tokenData.tokenCount
                val rewardCount = tokenData.rewardCount
                val tokensStr = resources.getQuantityString(R.plurals.FACTIONS_tokens, tokenCount, tokenCount)
                val rewardsStr = resources.getQuantityString(R.plurals.FACTIONS_rewards, rewardCount, rewardCount)

                // Description with names/counts
                val viewModel = TitleSubtitleViewModel(Any(), tokensStr, rewardsStr, ItemSize.Medium, 1f)
                val countsItem = UiTwoLineItem(viewModel)
                m_adapter.addChild(m_vendorSection, countsItem)

                // Reward example
                val rewardName = rewardItemDisplay?.name
                val rewardDesc = rewardItemDisplay?.description
                val rewardIcon = rewardItemDisplay?.icon
                // The sample reward row is shown only when the reward item has a name, a
                // description and an icon.
                if (rewardName != null && rewardDesc != null && rewardIcon != null) {
                    val rewardViewModel = ImageTitleSubtitleViewModel(rewardItemDefinition, rewardName, rewardDesc, rewardIcon, ItemSize.Medium, 1f)
                    val rewardItem = UiTwoLineItem(rewardViewModel)
                    m_adapter.addChild(m_vendorSection, rewardItem)
                }

                // Now add all the items for this vendor
                val vendorDefinition = definitionData.m_vendorDefinition
                val itemList = vendorDefinition.itemList
                val displayCategories = vendorDefinition.displayCategories
                val displayCategoryCount = displayCategories?.size

                if (itemList != null) {
                    // Regroups the vendor's items by display category index, then by a name within
                    // that category, using the preloaded definitions and the character.
                    val vendorItemsByCategory = VendorRewardsByCategoryAndItemType(itemList,
                            definitionData.m_itemDefinitions,
                            characterDef)

                    for (category in vendorItemsByCategory.m_itemsByCategoryAndType.keys) {
                        // Sorting by key orders the name groups, and so their sub-headers,
                        // alphabetically within the category.
                        val definitionsByName = vendorItemsByCategory.m_itemsByCategoryAndType[category]?.toSortedMap()
                        if (definitionsByName?.isNotEmpty() == true) {
                            for ((categoryName, value1) in definitionsByName) {
                                // Counts name groups, not items. For example, a category with 12
                                // groups gets a sub-header above each non-empty group.
                                val needHeaders = definitionsByName.size > MIN_ITEMS_FOR_CATEGORY_WITH_HEADERS

                                val categorySection = m_categoryToSection.get(category, -1)
                                if (needHeaders && categoryName != null && value1.size > 0) {
                                    m_adapter.addChild(categorySection, FakeDefaultSectionHeaderItem(categoryName))
                                }

                                for (definitionPair in value1) {
                                    val vendorItemDef = definitionPair.m_vendorItemDef

                                    val itemHash = vendorItemDef.itemHash
                                    val displayCategoryIndex = vendorItemDef.displayCategoryIndex
                                    // An item row needs a category index below the vendor's
                                    // display category count and a section for that category. With
                                    // 3 display categories, an item grouped under category 5 is
                                    // dropped.
                                    if (displayCategoryIndex != null && itemHash != null && displayCategoryCount != null && displayCategoryCount > 0 &&
                                            category < displayCategoryCount && categorySection > -1 && vendorItemDef.itemHash != null) {
                                        val itemDef = definitionData.m_itemDefinitions[itemHash]
                                        val title = itemDef?.displayProperties?.name
                                        val subtitle = itemDef?.itemTypeAndTierDisplayName

                                        // Add an item row to the UI
                                        if (itemDef != null && title != null && subtitle != null) {
                                            val item = InventoryItemTwoLineViewModel(itemDef, title, subtitle)
                                            val itemChild = UiTwoLineItem(item)
                                            // The click handler receives the view model's data,
                                            // which is the item definition passed in
                                            // InventoryItemTwoLineViewModel, so the cast holds.
                                            itemChild.setItemClickListener { def, _ -> onItemClick(def as BnetDestinyInventoryItemDefinition) }
                                            m_adapter.addChild(categorySection, itemChild)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the gear detail screen from the definition alone, for this fragment's character.
     * Nothing happens if the item has no hash or the fragment is detached.
     */
    private fun onItemClick(data: BnetDestinyInventoryItemDefinition) {
        val itemHash = data.hash
        val context = context
        if (itemHash != null && context != null) {
            context.startActivity(GearDetailActivity.getIntentDefinitionOnly(itemHash, m_characterId, context, null))
        }
    }

    /**
     * The item definition is the row's data and is also used to build its icon; title and subtitle
     * are fixed when the row is created.
     */
    private class InventoryItemTwoLineViewModel(itemDefinition: BnetDestinyInventoryItemDefinition, private val itemName: CharSequence, private val description: CharSequence) : UiTwoLineItem.ViewModel(itemDefinition, ItemIconCoin::class.java) {
        private val itemDefinition: BnetDestinyInventoryItemDefinition = itemDefinition

        override fun createIconSlot(): IconCoin<*> = ItemIconCoin(itemDefinition, null, false)
        override fun getTitle(): CharSequence = itemName
        override fun getSubtitle(): CharSequence = description
    }

    override fun createModel(): VendorRewardsFragmentModel = VendorRewardsFragmentModel()

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        // The first section has an empty header and is added before any category section, so it
        // stays at the top of the list.
        adapter.setIsParallax(true)

        // Reserve spot for parallax header
        m_vendorSection = adapter.addSection(EmptySectionHeaderItem())
    }
}
