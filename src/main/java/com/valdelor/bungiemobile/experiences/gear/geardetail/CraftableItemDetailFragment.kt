/*
 * Shows the detail screen for a craftable weapon identified by an item hash, as a sectioned list
 * of header, stats, objectives and craftable socket plugs. onStart watches the profile and
 * craftables data for the chosen character together. Each time that data changes, a coroutine
 * gathers the craftable component, item definitions, crafting requirements and crafted result into
 * the shared GearDetailFragmentModel on the IO dispatcher. It then calls updateItem on the main
 * thread, which clears the adapter and rebuilds every section from that model. A separate
 * character subscription set up in onCreate also feeds the model and triggers the same rebuild.
 */
package com.valdelor.bungiemobile.experiences.gear.geardetail

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.valdelor.app.fragments.Argument
import com.valdelor.app.fragments.NullableArgument
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.ListDBFragment
import com.valdelor.bungiemobile.common.listitems.ItalicTextListItem
import com.valdelor.bungiemobile.common.listitems.gear.CraftableGearHighlightStatsListItem
import com.valdelor.bungiemobile.common.listitems.gear.GearHeaderListItem
import com.valdelor.bungiemobile.common.listitems.gear.GearHighlightStatsListItem
import com.valdelor.bungiemobile.common.listitems.gear.GearHighlightStatsModel
import com.valdelor.bungiemobile.common.listitems.gear.StatListItem
import com.valdelor.bungiemobile.common.listitems.gear.StatViewModel
import com.valdelor.bungiemobile.common.viewmodels.CraftablePlugDetailItemViewModel
import com.valdelor.bungiemobile.common.views.character.CharacterNameplateViewListItem
import com.valdelor.bungiemobile.databinding.CommonRecyclerviewMultiColumnFragmentBinding
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.armory.DestinyStatHeterogeneous
import com.valdelor.bungiemobile.experiences.gear.actions.ItemActionsComponent
import com.valdelor.bungiemobile.experiences.imagefocus.ImageFocusActivity
import com.valdelor.bungiemobile.experiences.metrics.models.D2Metric
import com.valdelor.bungiemobile.experiences.progress.items.D2ObjectivePipsListItem
import com.valdelor.bungiemobile.experiences.progress.items.ObjectiveProgressItem
import com.valdelor.bungiemobile.experiences.progress.objectives.D2Objective
import com.valdelor.bungiemobile.experiences.progress.objectives.D2Objectives
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyInventoryItemUtilities
import com.valdelor.bungienet.platform.DataState
import com.valdelor.bungienet.platform.StatefulData
import com.valdelor.bungienet.platform.combineWith
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.TorrinoAnalytics
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.consolidated.BnetDestinyConsolidatedItemResponse
import com.valdelor.bungienet.platform.codegen.contracts.craftables.BnetDestinyCraftableComponent
import com.valdelor.bungienet.platform.codegen.contracts.craftables.BnetDestinyCraftablesComponent
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemStatDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSocketEntryDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyItemSocketEntryPlugItemRandomizedDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDisplayDefinition
import com.valdelor.bungienet.platform.codegen.contracts.sockets.BnetDestinySocketTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyStat
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyStatCategory
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetTierType
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.CommonTextListItemSmall
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.bungieui.listitems.headers.DefaultSectionHeaderItem
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedIconItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined
import com.valdelor.core.data.defined.D2ItemDefinitionFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Collections

/**
 * Fragment whose list is always rebuilt in full from the model by updateItem, and never patched in
 * place. The item action and gear view callbacks it must implement are mostly no-ops here.
 */
class CraftableItemDetailFragment : ListDBFragment<GearDetailFragmentModel>(), GearViewPerformer, ItemActionsComponent.ItemActionListener {

    /**
     * Hash of the craftable item. It is used as the key into the character's craftables map, to
     * build the consolidated item response, and to look up the crafted result entry.
     */
    private var m_itemHash: Long by Argument()
    /**
     * Character whose profile, craftables and character data drive the screen. onStart
     * dereferences it with !!, so it has to be set, as newInstance does.
     */
    private var m_characterId: DestinyCharacterId? by NullableArgument()
    private var m_anyCharacterId: DestinyCharacterId? by NullableArgument()
    private var m_membershipId: DestinyMembershipId? by NullableArgument()
    private var m_itemOverride: BnetDestinyConsolidatedItemResponse? by NullableArgument()

    /**
     * Profile string variables taken from the latest profile emission. They are written on the IO
     * dispatcher inside the observer and read on the main thread by updateItem, where
     * item.m_profileStringVariables stands in while this is null.
     */
    private var m_stringVariables: Map<Long, Int>? = null

    /**
     * The combined profile and craftables source observed by the current view.
     */
    private var m_combinedData: LiveData<*>? = null

    /**
     * Only subscribes when a character id is present. Each character update is stored on the model
     * before the list is redrawn.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.let { context ->
            m_characterId?.let { destinyCharacterId ->
                addSubscription(
                    BnetApp.get(context).loginSession().destiny2Component.getCharacter(destinyCharacterId, context)
                        .filter(RxUtils.onChange())
                        .compose(RxUtils.unwrapData())
                        .subscribe({ destinyCharacterComponentDefined ->
                            val model = model
                            // The model is updated even when the fragment is not attached, so the
                            // next rebuild from onStart still sees the latest character.
                            model.updateCharacter(destinyCharacterComponentDefined)
                            // updateItem needs a context and a live adapter, so it is skipped
                            // while the fragment is detached.
                            if (isAdded) {
                                updateItem(model)
                            }
                        }, RxUtils.defaultErrorHandler(context, false))
                )
            }
        }
    }

    /**
     * Menu ids are only handled while an activity is attached. Otherwise, or for any other id, the
     * call falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        activity?.let {
            if (item.itemId == R.id.view_screenshot_item) {
                viewScreenshot()
                return true
            } else if (item.itemId == R.id.view_3d_item) {
                // view3D is a no-op in this fragment, but the event is still reported as consumed.
                view3D()
                return true
            }

            return super.onOptionsItemSelected(item)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Turns on parallax and sets the spacing for the first section, using the small default
     * margin.
     */
    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        adapter.setIsParallax(true)

        adapter.setSectionSpacing(
            1,
            R.dimen.default_margin_small,
            context
        )
    }

    /**
     * Wires the shared recycler and loading views from the multi-column layout that the base list
     * fragment drives.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = CommonRecyclerviewMultiColumnFragmentBinding.inflate(inflater, container, false)
        recyclerView = binding.COMMONLISTFRAGMENTListView
        progressView = binding.COMMONLISTFRAGMENTLoadingView
        return binding.root
    }

    /**
     * Left empty because data arrives through the LiveData observer in onStart rather than through
     * loaders.
     */
    override fun registerLoaders(context: Context) {}

    @UiThread
    override fun onStart() {
        super.onStart()
        // The loading indicator stays visible until an emission that carries a craftables map has
        // been fully processed.
        progressView.onLoadingViewLoadingUpdate(true)

        context?.let { ctx ->
            m_combinedData?.removeObservers(viewLifecycleOwner)
            // Merges the profile and craftables sources into one observable whose value carries
            // both results, as data1 and data2.
            val combinedData = combineWith(
                destinyDataManager().getProfileLiveData(m_characterId!!, false, ctx),
                destinyDataManager().getCraftablesLiveData(m_characterId!!, false, ctx)
            )
            m_combinedData = combinedData
            // Runs once per emission of either source. An emission where only the profile has
            // loaded updates the string variables and then stops.
            combinedData.observe(viewLifecycleOwner) { box ->
                // We need to move these definition calls off the UI thread
                lifecycleScope.launchWhenResumed {
                    // The definition lookups and model updates below run on the IO dispatcher.
                    // Only the final UI refresh switches back to Main.
                    this.async(Dispatchers.IO) {
                        // The craftables payload is a map keyed by character id, which is why it
                        // is cast and then indexed with the raw character id.
                        val craftablesMap = box.data2?.data as Map<*, *>?
                        val profileData = box.data1?.data
                        m_stringVariables = profileData?.profileStringVariables?.toMap()

                        // With no craftables yet, nothing is rebuilt and the loading indicator is
                        // left showing.
                        if (craftablesMap == null) {
                            return@async
                        }

                        // Picks this character's craftables, then the component for this item
                        // hash. An absent entry leaves the previous craftable component on the
                        // model.
                        val craftablesComponent = craftablesMap[m_characterId!!.m_characterId] as BnetDestinyCraftablesComponent?
                        val craftableMap = craftablesComponent?.craftables
                        craftableMap?.get(m_itemHash)?.let { craftableComponent ->
                            model.updateCraftable(craftableComponent)
                        }

                        // Builds the item from local definition caches with every definition flag,
                        // rather than loading it, which is why it is marked LoadSuccess directly.
                        val consolidatedData = StatefulData(
                            DataState.LoadSuccess,
                            BnetDestinyConsolidatedItemResponseDefined(m_itemHash, D2ItemDefinitionFlags.all(), BnetApp.get(context).destinyDataManager().definitionCaches)
                        )

                        model.updateItem(consolidatedData)

                        // Maps each plug item hash offered by the craftable's plug sets to its
                        // randomized plug entry, which carries the crafting requirements. If a
                        // hash appears in several plug sets, the last one visited wins.
                        val socketPlugHashMap = HashMap<Long, BnetDestinyItemSocketEntryPlugItemRandomizedDefinition>()
                        model.itemCraftableComponent?.let { itemCraftableComponent ->
                            itemCraftableComponent.sockets?.forEach { craftableSocketComponent ->
                                craftableSocketComponent.plugSetHash?.let { plugSetHash ->
                                    BnetApp.get(context).destinyDataManager().definitionCaches.getPlugSetDefinition(plugSetHash).reusablePlugItems?.forEach { reusablePlugItemDefinition ->
                                        reusablePlugItemDefinition.plugItemHash?.let { plugItemHash ->
                                            socketPlugHashMap[plugItemHash] = reusablePlugItemDefinition
                                        }
                                    }
                                }
                            }
                        }

                        // Must follow updateCraftable above, because the map is built from
                        // model.itemCraftableComponent.
                        model.updateCraftingRequirements(socketPlugHashMap)

                        // The crafted result entry supplies the item level that later gates plug
                        // unlock messages and labels the primary stat.
                        model.setCraftedResult(BnetApp.get(context).assetManager.craftableGearHelper.getEntryForHash(m_itemHash))

                        // If the definition names a crafted output item, that output is loaded
                        // too. Its stats, not the pattern's, feed the primary stat block.
                        consolidatedData.data?.m_itemDefinition?.crafting?.outputItemHash?.let { craftedItemHash ->
                            model.updateResultingItem(
                                BnetDestinyConsolidatedItemResponseDefined(craftedItemHash, D2ItemDefinitionFlags.all(), BnetApp.get(context).destinyDataManager().definitionCaches)
                            )
                        }

                        // Adapter changes must happen on the main thread. updateItem reads the
                        // model that was filled above.
                        withContext(Dispatchers.Main) {
                            progressView.onLoadingViewLoadingUpdate(false)
                            updateItem(model)
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears and rebuilds every section in a fixed order. The top section holds the name,
     * description or flavor text, emblem nameplate, primary stat and masterwork. Stats,
     * objectives, a trailing flavor text and the craftable sockets then follow in their own
     * sections. Without item data the list is left empty.
     */
    @UiThread
    internal fun updateItem(model: GearDetailFragmentModel) {
        m_adapter.clear()

        context?.let { context ->
            val item = model.itemData.data
                ?: return

            val topSection = m_adapter.addSection(
                EmptySectionHeaderItem()
            )

            // The header and its text only appear when the definition has a name.
            if (item.m_itemDefinition.displayProperties?.name != null) {
                actionBar?.title = item.m_itemDefinition.displayProperties?.name
                m_adapter.addChild(topSection, GearHeaderListItem(GearHeaderListItem.GearData(item, m_stringVariables, false), this))

                val description = item.m_itemDefinition.displayProperties?.description
                // The description is preferred. Flavor text goes in the top section only when
                // there is no description, and addItemFlavorText covers the opposite case, so the
                // flavor text is not shown twice.
                if (!TextUtils.isEmpty(description)) {
                    val listItem = CommonTextListItemSmall(
                        D2StringVariablesUtilities.getStringWithReplacedValues(description ?: "", model.character?.characterStringVariables)
                    )
                    listItem.colSpanOverride = 1.0f
                    m_adapter.addChild(topSection, listItem)
                } else {
                    val flavorText = item.m_itemDefinition.flavorText

                    if (!TextUtils.isEmpty(flavorText)) {
                        val itemFlavorText = ItalicTextListItem(flavorText ?: "")
                        itemFlavorText.colSpanOverride = 1.0f
                        m_adapter.addChild(topSection, itemFlavorText)
                    }
                }
            }

            addNameplate(model, item, topSection)

            // The primary stat block comes from the crafted output item and only appears once that
            // item is known.
            model.resultingItem?.let {
                addPrimaryStat(it, model.craftedItemInfo?.itemLevel, topSection)
            }

            addStats(item)

            addObjectives(item, m_stringVariables ?: item.m_profileStringVariables)

            // This runs after addStats and addObjectives have added their own sections, but it
            // still appends into topSection, so the masterwork row appears above the stats.
            addMasterwork(item, topSection)

            addItemFlavorText(item)

            // Profile variables from the live profile take precedence over those cached on the
            // item.
            addCraftableSockets(model, m_stringVariables ?: item.m_profileStringVariables)
        }
    }

    /**
     * Adds one section per craftable socket that resolves to a visible socket with a known initial
     * plug. Each plug in the socket becomes a row, and tapping any row opens the full plug list
     * for that socket.
     */
    private fun addCraftableSockets(model: GearDetailFragmentModel, profileStringVariables: Map<Long, Int>?) {
        val item = model.itemData.data
            ?: return

        if (item.m_itemDefinition.sockets != null) {
            val socketEntryDefinitions = item.m_itemDefinition.sockets?.socketEntries
            // Matches each craftable socket to the definition entry whose reusable plug set hash
            // equals its plug set hash. If several entries match, the last one wins.
            model.itemCraftableComponent?.sockets?.forEach { craftableSocketComponent ->
                var socketEntryDefinition: BnetDestinyItemSocketEntryDefinition? = null

                (socketEntryDefinitions ?: emptyList()).forEach { entryDefinition ->
                    if (craftableSocketComponent.plugSetHash == entryDefinition.reusablePlugSetHash) {
                        socketEntryDefinition = entryDefinition
                    }
                }

                val craftingRequirements = model.craftingRequirements
                // Sockets whose socket type definition is not in the item's cache are skipped.
                if (socketEntryDefinition?.socketTypeHash != null && item.m_socketTypeDefinitions.get(
                        socketEntryDefinition?.socketTypeHash ?: 0L
                    ) != null
                ) {
                    val isVisible: Boolean = socketEntryDefinition?.defaultVisible == true
                    val plugItemHash =
                        socketEntryDefinition?.singleInitialItemHash?.let { hash ->
                            item.m_plugItemDefinitions.get(
                                hash
                            )
                        }

                    // Hidden sockets, and sockets with no resolvable initial plug, get no section.
                    // The initial plug's name becomes the section title.
                    if (plugItemHash != null && isVisible) {
                        val masterworkSection = m_adapter.addSection(
                            DefaultSectionHeaderItem(
                                plugItemHash.displayProperties?.name
                            )
                        )
                        val craftablePlugDetailItemViewModels = arrayListOf<CraftablePlugDetailItemViewModel>()
                        val plugsAsDestinyDefinitions = arrayListOf<BnetDestinyInventoryItemDefinition>()
                        val unlockMessageHash = HashMap<Long, MutableList<String>>()
                        val socketBlockedHashMap = HashMap<Long, Boolean>()

                        // Without a crafted result the level counts as 0, so every plug with a
                        // positive required level shows its unlock messages.
                        val level = model.craftedItemInfo?.itemLevel ?: 0

                        craftableSocketComponent.plugs?.forEach { plug ->
                            val plugDef = item.m_plugItemDefinitions.get(plug.plugItemHash ?: -1L)

                            plugDef?.let { definition ->
                                val isEnabled = definition.inventory?.tierType != BnetTierType.Basic && definition.inventory?.tierType != BnetTierType.Superior
                                val descriptionList = arrayListOf<String>()

                                // Unlock failure texts are only collected while the crafted level
                                // is below the required level. For example, required 5 at level 3
                                // lists the texts, while required 5 at level 5 lists none.
                                if (craftingRequirements.containsKey(definition.hash)) {
                                    (craftingRequirements[definition.hash]?.craftingRequirements?.requiredLevel ?: 0).let { requiredLevel ->
                                        if (requiredLevel > level) {
                                            craftingRequirements[definition.hash]?.craftingRequirements?.unlockRequirements?.forEach { unlockRequirement ->
                                                unlockRequirement.failureDescription?.let { description ->
                                                    descriptionList.add(description)
                                                }
                                            }
                                        }
                                    }
                                }

                                plugsAsDestinyDefinitions.add(definition)

                                // A plug with no hash is stored under key 0 in both maps.
                                unlockMessageHash[definition.hash ?: 0] = descriptionList
                                socketBlockedHashMap[definition.hash ?: 0] = isEnabled

                                craftablePlugDetailItemViewModels.add(
                                    CraftablePlugDetailItemViewModel(
                                        CraftablePlugDetailItemViewModel.Data(
                                            definition,
                                            isEnabled,
                                            descriptionList,
                                            false,
                                            profileStringVariables
                                        ),
                                        0.0f,
                                        ItemSize.Large
                                    )
                                )
                            }
                        }

                        // One listener is shared by every row in this section. Whichever row is
                        // tapped, it opens the same screen with all plugs of the socket, pushed
                        // onto the back stack under "socketDetails".
                        val itemClickListener = UiAdapterChildItem.UiClickListener<Any?> { _, _ ->
                            activity?.let { activity ->
                                TorrinoAnalytics.getInstance()?.logEvent(AnalyticsEvent.CraftableItemSocketSelected)

                                activity.supportFragmentManager.beginTransaction()
                                    .add(R.id.content_frame, CraftableSocketPlugsFragment.newInstance(plugsAsDestinyDefinitions, unlockMessageHash, socketBlockedHashMap, profileStringVariables), "socketDetails")
                                    .addToBackStack("socketDetails")
                                    .commit()
                            }
                        }

                        craftablePlugDetailItemViewModels.forEach { viewModel ->
                            val item = UiDetailedIconItem(viewModel)
                            item.setItemClickListener(itemClickListener)
                            m_adapter.addChild(masterworkSection, item)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the character nameplate only for emblems, and only once the character has arrived
     * through the onCreate subscription.
     */
    private fun addNameplate(
        model: GearDetailFragmentModel,
        item: BnetDestinyConsolidatedItemResponseDefined,
        topSection: Int
    ) {
        if (item.m_itemDefinition.itemType == BnetDestinyItemType.Emblem) {
            model.character?.let { character ->
                val metric = D2Metric.fromItemDefined(item, BnetApp.get(context).destinyDataManager().definitionCaches)

                val listItem = CharacterNameplateViewListItem(
                    character,
                    metric,
                    item.m_itemDefinition.secondaryIcon
                )

                m_adapter.addChild(topSection, listItem)
            }
        }
    }

    /**
     * Covers the case updateItem skips. When a description exists, flavor text gets its own
     * section at the bottom. For pursuits with no flavor text, the display source is used in its
     * place.
     */
    private fun addItemFlavorText(item: BnetDestinyConsolidatedItemResponseDefined) {
        if (!TextUtils.isEmpty(
                item.m_itemDefinition.displayProperties?.description
            )
        ) {
            val sources = item.m_itemDefinition.flavorText
            val src = if (TextUtils.isEmpty(sources) && item.isPursuit()) {
                item.m_itemDefinition.displaySource
            } else {
                sources
            }

            if (src != null) {
                val sectionIndex = m_adapter.addSection(
                    EmptySectionHeaderItem()
                )
                val listItem = ItalicTextListItem(src)
                listItem.colSpanOverride = 1.0f
                m_adapter.addChild(sectionIndex, listItem)
            }
        }
    }

    /**
     * Builds the highlight stats block. The level label is only formatted when a crafted level is
     * known. The damage and breaker type chips open an info dialog, and power taps do nothing.
     */
    private fun addPrimaryStat(
        item: BnetDestinyConsolidatedItemResponseDefined,
        weaponLevel: Int?,
        topSection: Int
    ) {
        val levelRequirementText =
            weaponLevel?.let { context?.getString(R.string.GEAR_nameplate_level_format, it) }

        val viewModel = GearHighlightStatsModel(
            item.m_itemDefinition,
            item.m_data.properties,
            null,
            null,
            item.m_damageTypeDefinition,
            item.m_energyCapacityTypeDefinition,
            item.m_breakerTypeDefinition,
            item.m_powerCapDefinition,
            null,
            levelRequirementText
        )

        val damageClickListener = GearHighlightStatsListItem.GearDamageTypeClickListener { _, damageTypeDefinition ->
            showDisplayPropertiesDialog(damageTypeDefinition.displayProperties)
        }

        val powerClickListener = GearHighlightStatsListItem.GearPowerClickListener { _, _ ->
            /* unused */
        }

        val breakerClickListener = GearHighlightStatsListItem.GearBreakerTypeClickListener { _, breakerTypeDefinition ->
            showDisplayPropertiesDialog(breakerTypeDefinition.displayProperties)
        }

        val listItem = CraftableGearHighlightStatsListItem(
            viewModel,
            damageClickListener,
            powerClickListener,
            breakerClickListener
        )

        m_adapter.addChild(topSection, listItem)
    }

    /**
     * Shown only while the fragment is added and ready, and only when both the name and the
     * description are present. Otherwise the tap is ignored.
     */
    @UiThread
    private fun showDisplayPropertiesDialog(displayProperties: BnetDestinyDisplayPropertiesDefinition?) {
        if (isAdded && isReady) {
            val context = context
            if (context != null && displayProperties != null) {
                val title = displayProperties.name
                val message = displayProperties.description
                if (title != null && message != null) {
                    val dialogBuilder = AlertDialog.Builder(context)
                    dialogBuilder.setTitle(title)
                    dialogBuilder.setMessage(message)
                    dialogBuilder.setPositiveButton(R.string.ok, null)
                    dialogBuilder.show()
                }
            }
        }
    }

    /**
     * Lists the scaled stats of the item's stat group, with bar stats first and numeric stats
     * after. For every Defense stat with a value, it appends a total row with the sum.
     */
    private fun addStats(item: BnetDestinyConsolidatedItemResponseDefined) {
        val statDisplays = item.m_statGroupDefinition?.scaledStats
        if (statDisplays?.size ?: 0 <= 0 || item.m_statGroupDefinition?.scaledStats == null) {
            return
        }

        // make a copy, we are going to modify the list
        val sortedStatDisplays = ArrayList(item.m_statGroupDefinition?.scaledStats!!)

        // Each comparison looks up the original index, so the relative order within bars and
        // within numbers is kept. For example, [A numeric, B bar, C bar] becomes [B, C, A].
        Collections.sort(
            sortedStatDisplays
        ) { g1: BnetDestinyStatDisplayDefinition, g2: BnetDestinyStatDisplayDefinition ->
            val index1 = item.m_statGroupDefinition!!.scaledStats!!.indexOf(g1)
            val index2 = item.m_statGroupDefinition!!.scaledStats!!.indexOf(g2)

            val displayAsNumeric = g1.displayAsNumeric == true
            if (displayAsNumeric != (g2.displayAsNumeric == true)) {
                // one is a bar and one is a number, numeric stats go after the bars
                return@sort if (displayAsNumeric) 1 else -1
            } else {
                return@sort index1 - index2
            }
        }

        // Base definition stats are the fallback when the item data has no value for a stat.
        val baseItemStats = item.m_itemDefinition.stats
        val baseStatsHash = baseItemStats?.stats?.toMap()

        // The section is added before any stat is checked, so it stays in place, even if empty,
        // when no stat resolves.
        val topSection = m_adapter.addSection(
            EmptySectionHeaderItem()
        )

        var shouldAddTotal = false
        var defaultTotal = 0

        for (statDisplay in sortedStatDisplays) {
            val statHash = statDisplay?.statHash
            // Do we have a stat in the definition
            if (statHash != null && isValidBnetDataHash(statHash)) {
                val statDefined = item.m_statsDefinitions.get(statHash)

                if (statDefined != null) {
                    val itemStat = item.m_data.stats?.stats?.get(statHash)

                    // The value source is picked in this order: the item's own stat, then the base
                    // definition stat, then the display definition itself.
                    val statData = if (itemStat != null) {
                        DestinyStatHeterogeneous(itemStat)
                    } else {
                        val baseStat = baseStatsHash?.get(statHash)

                        if (baseStat != null) {
                            DestinyStatHeterogeneous(baseStat)
                        } else {
                            null
                        }
                    } ?: DestinyStatHeterogeneous(statDisplay!!)

                    val value = statData.value

                    // Only Defense stats count toward the total. For example, values of 10 and 20
                    // give a total row of 30. Without any Defense value, no total row is added.
                    if (statDefined.statCategory == BnetDestinyStatCategory.Defense && value != null) {
                        shouldAddTotal = true
                        defaultTotal += value
                    }

                    val statListItem = StatListItem(statDefined, statDisplay, statData)
                    statListItem.setOnClickListener { _, _ ->
                        showDisplayPropertiesDialog(
                            statDefined.displayProperties
                        )
                    }
                    m_adapter.addChild(topSection, statListItem)
                }
            }
        }

        context?.let {
            if (shouldAddTotal) {
                val viewModel = StatViewModel(
                    it.getString(R.string.GEAR_DETAILS_stats_total),
                    null,
                    defaultTotal,
                    defaultTotal.toString()
                )
                val listItem = StatListItem(viewModel)
                m_adapter.addChild(topSection, listItem)
            }
        }
    }

    /**
     * Prefers the item's live objective progress, showing entries whose visible flag is null or
     * true. When there is none, it falls back to the objective hashes in the item definition, with
     * no progress attached.
     */
    private fun addObjectives(item: BnetDestinyConsolidatedItemResponseDefined, profileStringVariables: Map<Long, Int>?) {
        val objectivesComponent = item.objectivesComponent
        val objectives = objectivesComponent?.objectives
        if (objectives?.size ?: 0 > 0) {
            val sectionTopIndex = m_adapter.addSection(
                EmptySectionHeaderItem()
            )
            objectivesComponent?.objectives?.forEach { objectiveProgress ->
                val objectiveHash = objectiveProgress.objectiveHash
                val isVisible = objectiveProgress.visible

                if (objectiveHash != null && (isVisible == null || isVisible)) {
                    val objectiveDefinition = item.m_objectiveDefinitions.get(
                        objectiveHash
                    )
                    if (objectiveDefinition != null) {
                        val objective = D2Objective(objectiveProgress, objectiveDefinition, profileStringVariables, context)

                        // Each objective is drawn as pips or as a progress bar, depending on its
                        // definition.
                        if (D2Objectives.shouldShowPips(objectiveDefinition)) {
                            val viewModel = D2ObjectivePipsListItem.viewModel(objective)
                            val listItem = D2ObjectivePipsListItem(viewModel)

                            m_adapter.addChild(sectionTopIndex, listItem)
                        } else {
                            val viewModel = ObjectiveProgressItem.ObjectiveProgressViewModel(objective)
                            val listItem = ObjectiveProgressItem(viewModel)

                            m_adapter.addChild(sectionTopIndex, listItem)
                        }
                    }
                }
            }
        } else { // fall back to the objectives listed in the item definition
            val loreObjectives = item.m_itemDefinition.objectives
            val objectiveHashes = loreObjectives?.objectiveHashes
            if (objectiveHashes?.size ?: 0 > 0) {
                val sectionTopIndex = m_adapter.addSection(
                    EmptySectionHeaderItem()
                )

                loreObjectives?.objectiveHashes?.forEach { objectiveHash ->
                    val objectiveDefinition = item.m_objectiveDefinitions.get(
                        objectiveHash.toLong(),
                    )
                    if (objectiveDefinition != null) {
                        // A null progress argument means these objectives come from the definition
                        // and carry no player progress.
                        val objective = D2Objective(null, objectiveDefinition, profileStringVariables, context)

                        if (D2Objectives.shouldShowPips(objectiveDefinition)) {
                            val viewModel = D2ObjectivePipsListItem.viewModel(objective)
                            val listItem = D2ObjectivePipsListItem(viewModel)

                            m_adapter.addChild(sectionTopIndex, listItem)
                        } else {
                            val viewModel = ObjectiveProgressItem.ObjectiveProgressViewModel(objective)
                            val listItem = ObjectiveProgressItem(viewModel)

                            m_adapter.addChild(sectionTopIndex, listItem)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a masterwork row only when the item data has sockets, a masterwork objective can be
     * found, and its objective definition is cached.
     */
    @UiThread
    private fun addMasterwork(
        item: BnetDestinyConsolidatedItemResponseDefined,
        topSection: Int
    ) {
        val sockets = item.m_data.sockets
        if (sockets?.sockets?.size ?: 0 > 0) {
            val masterwork = BnetDestinyInventoryItemUtilities.getMasterworkObjectiveProgress(item)

            if (masterwork != null) {
                val objectiveHash = masterwork.objectiveHash
                if (objectiveHash != null) {
                    val objectiveDefinition = item.m_objectiveDefinitions.get(
                        objectiveHash
                    )
                    if (objectiveDefinition != null) {
                        m_adapter.addChild(
                            topSection,
                            MasterWorksListItem(masterwork, objectiveDefinition)
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens the item's screenshot full screen, titled with the item name. It does nothing without
     * an activity, item data or screenshot path.
     */
    @UiThread
    override fun viewScreenshot() {
        val activity = activity ?: return

        val item = model.itemData.data
            ?: return

        val uri = item.screenshotImagePath
        if (uri != null) {
            val title = item.m_itemDefinition.displayProperties?.name

            ImageFocusActivity.startActivity(uri, title, activity)
        }
    }

    override fun view3D() {
        // nop
    }

    override fun onItemTransferred(item: BnetDestinyConsolidatedItemResponseDefined?, targetCharacter: DestinyCharacterId?) {
        // nop
    }

    override fun onItemEquipSuccess() {
        // nop
    }

    override fun onItemEquipFailure() {
        // nop
    }

    override fun onItemLockStateChanged() {
        // nop
    }

    /**
     * Gives the base fragment the model that the observer, the character subscription and
     * updateItem all share.
     */
    override fun createModel(): GearDetailFragmentModel {
        return GearDetailFragmentModel()
    }

    companion object {
        /**
         * Sets the same character as both the specific character and any-character argument. The
         * item override argument is left unset.
         */
        fun newInstance(itemHash: Long, membershipId: DestinyMembershipId, destinyCharacterId: DestinyCharacterId): CraftableItemDetailFragment {
            val args = CraftableItemDetailFragment()
            args.m_itemHash = itemHash
            args.m_membershipId = membershipId
            args.m_characterId = destinyCharacterId
            args.m_anyCharacterId = destinyCharacterId
            return args
        }
    }
}
