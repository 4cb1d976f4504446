/*
 * Shows a character's loadout slots as a list in a half-expanded bottom sheet, and runs the
 * actions picked from a slot: equip, view details, clear, rename, and snapshot of the current
 * equipment. registerLoaders zips the character's equipment and loadout data, builds
 * LoadoutSummaryViewModel rows into LoadoutsModel, and pads them with locked placeholders up to
 * the per-character count. showLoadouts then renders those rows. Equip, clear, rename and snapshot
 * each send a LiveData service request. Only when the result has no error and data equal to 0 do
 * they update the data manager's dead-reckoned state. Clear, rename and snapshot also then replace
 * the row at the loadout's index in model.currentLoadouts. Both ids must be set through
 * newInstance before loaders register, or nothing loads.
 */
package com.valdelor.bungiemobile.experiences.loadouts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.valdelor.app.rx.components.base.RxFragmentAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.analytics
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.BottomSheetListFragment
import com.valdelor.bungiemobile.experiences.loadouts.LoadoutSummaryListItem.LoadoutSummaryViewModel
import com.valdelor.bungienet.platform.ConnectionConfig
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyLoadoutActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyLoadoutUpdateActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutColorDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutIconDefinition
import com.valdelor.bungienet.platform.codegen.contracts.loadouts.BnetDestinyLoadoutNameDefinition
import com.valdelor.bungienet.platform.codegen.contracts.requests.BnetDestinyItemTransferRequest
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemType
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld
import com.valdelor.bungienet.platform.codegen.livedata.LiveDataBnetServiceDestiny2
import com.valdelor.bungienet.platform.rx.RxUtils
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter
import com.valdelor.bungieui.listitems.headers.D2GearSectionHeaderItem
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.DestinyMembershipId
import com.valdelor.core.data.ZipRefreshable
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.D2ItemDefinitionFlags
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LoadoutsFragment : BottomSheetListFragment<LoadoutsFragment.LoadoutsModel>() {

    /**
     * Section index returned by addSection in initializeAdapter. Every adapter call in this class
     * targets it, and it stays 0 until initializeAdapter runs.
     */
    private var section: Int = 0
    /**
     * Set by newInstance. registerLoaders copies it into the model, and the action methods fall
     * back to it when the model's id is null.
     */
    var m_membershipId: DestinyMembershipId? = null
    var m_characterId: DestinyCharacterId? = null

    override fun initializeAdapter(adapter: UiHeterogeneousAdapter, context: Context) {
        section = m_adapter.addSection(D2GearSectionHeaderItem(context.getText(R.string.GEAR_loadouts)))
    }

    override fun createModel(): LoadoutsFragment.LoadoutsModel = LoadoutsModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The parent view is created first; only then is the options menu flag set on the
        // fragment.
        val fragmentView = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return fragmentView
    }

    override fun onStart() {
        super.onStart()
        // open the sheet half expanded
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    override fun registerLoaders(context: Context) {
        // Both ids are required. If either is missing, no loader is registered and the section
        // stays empty.
        if (m_membershipId == null || m_characterId == null) {
            return
        }

        model.membershipId = m_membershipId
        model.characterId = m_characterId
        // A local copy is taken because mutable properties cannot be smart cast after the null
        // check above.
        val characterId = m_characterId!!

        val characterEquipmentData = BnetApp.get(context).destinyDataManager().getCharacterEquipment(characterId, D2ItemDefinitionFlags.none(), context)
        val characterLoadoutsData = BnetApp.get(context).destinyDataManager().getCharacterLoadouts(characterId, context)

        // The zipped source is first filtered with RxUtils.onChange(). The third lambda fills the
        // model from the zip; the fourth receives the model and renders its loadout rows.
        registerRefreshableKotlin(
            ZipRefreshable.zip2(characterEquipmentData, characterLoadoutsData),
            { observable -> observable.filter(RxUtils.onChange()) },
            { zip ->
                val loadoutsDefined = zip.data2?.data
                // Both the defined wrapper and its raw loadout list must be present. Otherwise
                // currentLoadouts keeps its previous contents.
                val loadouts = loadoutsDefined?.data?.loadouts
                if (loadoutsDefined != null && loadouts != null) {
                    val loadoutsContextual = ArrayList<LoadoutSummaryViewModel>()
                    val definitionCaches = BnetApp.get(context).destinyDataManager().definitionCaches
                    val allItems = loadoutsDefined.getAllItemsDefined(D2ItemDefinitionFlags.none())
                    for (loadout in loadouts) {
                        // loadoutsContextual grows by one row per loop pass, so its size is the
                        // current loadout's position. The third loadout (position 2) reads
                        // allItems[2]. That entry is a map keyed by item instance id; a null entry
                        // leaves this loadout with no items.
                        val items = allItems[loadoutsContextual.size]
                        val itemsContextual = ArrayList<BnetDestinyConsolidatedItemResponseDefined>()
                        val plugHashes = ArrayList<List<Long>>()
                        for (item in loadout.items ?: emptyList()) {
                            if (items != null) {
                                // Items not found in the map are skipped, so itemsContextual can
                                // be shorter than loadout.items. Whatever it holds lines up with
                                // plugHashes entry by entry.
                                val inventoryItem = items[item.itemInstanceId ?: ""]
                                if (inventoryItem != null) {
                                    itemsContextual.add(inventoryItem)
                                    // One plug hash list is added for every found item. An item
                                    // without hashes adds an empty list, keeping lists aligned.
                                    if (item.plugItemHashes != null) {
                                        // Plug hashes are widened to Long. The later
                                        // dead-reckoning call in doEquipLoadout takes one such
                                        // list per item, matched by position.
                                        plugHashes.add(item.plugItemHashes?.map { it.toLong() } ?: emptyList())
                                    } else {
                                        plugHashes.add(emptyList())
                                    }
                                }
                            }
                        }

                        // get loadout definitions
                        val color = definitionCaches.getLoadoutColorDefinition(loadout.colorHash ?: 0)
                        // A missing color, name or icon hash falls back to 0, and that value is
                        // still looked up in the definition caches.
                        val name = definitionCaches.getLoadoutNameDefinition(loadout.nameHash ?: 0)
                        val icon = definitionCaches.getLoadoutIconDefinition(loadout.iconHash ?: 0)

                        // The index is taken before the add, so each row's index equals its
                        // position in the list. The click, equip, clear and snapshot paths all
                        // rely on this to find rows.
                        loadoutsContextual.add(
                            LoadoutSummaryViewModel(loadoutsContextual.size, false, color, name, icon, itemsContextual, plugHashes)
                        )
                    }
                    // Replaces the previous list outright. The locked placeholders below are
                    // appended to this same list.
                    model.currentLoadouts = loadoutsContextual

                    // fill the remaining slots up to the per-character count with locked placeholders
                    val maxLoadouts = BnetApp.get(context).assetManager.worldDatabase().getDestinyLoadoutConstantsDefinition(1).loadoutCountPerCharacter ?: 0
                    // With a maximum of 6 and 4 real loadouts, 2 locked rows are added, with
                    // indices 4 and 5. If the count is smaller than the loadout list, or the
                    // constant is null and falls back to 0, the range is empty and nothing is
                    // added.
                    val lockedCount = maxLoadouts - model.currentLoadouts.size
                    for (i in 0 until lockedCount) {
                        model.currentLoadouts.add(
                            LoadoutSummaryViewModel(model.currentLoadouts.size, true)
                        )
                    }
                }

                // data1 holds the character's equipment list, which becomes the item set for
                // snapshots and new loadouts.
                val vaultItems = zip.data1?.data
                if (vaultItems != null) {
                    // An item is kept only if it has an instance id and its type is one of these
                    // three. Everything else is dropped.
                    val blacklistedTypes = listOf(BnetDestinyItemType.Subclass, BnetDestinyItemType.Armor, BnetDestinyItemType.Weapon)
                    val filteredVaultItems = ArrayList<BnetDestinyConsolidatedItemResponseDefined>()
                    for (item in vaultItems) {
                        if (item.m_data.properties?.itemInstanceId != null && blacklistedTypes.contains(item.m_itemDefinition.itemType)) {
                            filteredVaultItems.add(item)
                        }
                    }
                    // Read later by snapshotLoadout and doSnapshotLoadout, and by
                    // doUpdateIdentifier as a fallback item list.
                    model.currentEquipment = filteredVaultItems
                }
            },
            { m ->
                showLoadouts(m.currentLoadouts)
            },
            "load_loadouts"
        )
    }

    override fun onResume() {
        super.onResume()
        // re-show the cached loadouts if the list is empty
        if (m_adapter.getCount(section) == 0 && model.currentLoadouts.size > 0) {
            showLoadouts(model.currentLoadouts)
        }
    }

    fun showLoadouts(loadouts: List<LoadoutSummaryViewModel>) {
        // Clearing first keeps repeated calls from stacking duplicate rows. An empty list puts the
        // section into its loading state instead of showing nothing.
        m_adapter.clearChildren(section)
        m_adapter.setSectionLoading(section, loadouts.isEmpty())

        for (loadout in loadouts) {
            val item = LoadoutSummaryListItem(loadout)
            // Locked placeholders get no click listener, so no action can target a slot beyond the
            // character's real loadouts.
            if (!loadout.locked) {
                // The listener's first argument is the row's data object, cast back to the view
                // model to recover its index and items.
                item.setOnClickListener { v, _ -> onLoadoutClick(v as LoadoutSummaryViewModel) }
            }

            m_adapter.addChild(section, item)
        }
    }

    fun onLoadoutClick(loadout: LoadoutSummaryViewModel) {
        // The model's id is preferred and the fragment field is the fallback. With neither, the
        // click is ignored.
        val characterId = model.characterId ?: m_characterId ?: return

        // An empty slot skips the action dialog. snapshotLoadout then sees no items and opens the
        // identifier editor for a new loadout.
        if (loadout.items.isEmpty()) {
            // no items/snapshot -> just snapshot right away
            snapshotLoadout(loadout.index)
        } else {
            LoadoutActionsDialog
                .newInstance(characterId, loadout) { action, loadout ->
                    when (action) {
                        LoadoutActionsDialog.Companion.LoadoutAction.Equip -> equipLoadout(loadout)
                        LoadoutActionsDialog.Companion.LoadoutAction.ViewDetails -> viewLoadout(loadout)
                        LoadoutActionsDialog.Companion.LoadoutAction.Clear -> clearLoadout(loadout)
                        LoadoutActionsDialog.Companion.LoadoutAction.UpdateIdentifier -> updateIdentifier(loadout)
                        LoadoutActionsDialog.Companion.LoadoutAction.Snapshot -> snapshotLoadout(loadout.index)
                        // snapshotLoadout shows its own overwrite confirmation here, because this
                        // branch is reached only when the loadout has items.
                        LoadoutActionsDialog.Companion.LoadoutAction.Overwrite -> {
                            // open a dialog to confirm overwrite
                            snapshotLoadout(loadout.index)
                        }
                    }
                }
                .show(parentFragmentManager, "LoadoutActionDialog")
        }
    }

    fun equipLoadout(loadout: LoadoutSummaryViewModel) {
        val characterId = model.characterId ?: m_characterId
        val context = this.context ?: return

        // The analytics event is logged before the character id is checked, so it fires even when
        // nothing is equipped.
        analytics().logEvent(AnalyticsEvent.LoadoutEquip)
        if (characterId != null) {
            // check for items that aren't available on this character
            var itemsFromOtherCharacter = false
            // An item counts as elsewhere only when it has a character id that differs from the
            // target. Items with a null character id never trigger the prompt.
            for (item in loadout.items) {
                if (item.m_characterId != null && item.m_characterId != characterId) {
                    itemsFromOtherCharacter = true
                }
            }
            if (itemsFromOtherCharacter) {
                // confirm how to handle other characters
                AlertDialog.Builder(context).apply {
                    setTitle(R.string.GEAR_equip_items_on_other_chars_title)
                    setMessage(R.string.GEAR_equip_items_on_other_chars_description)
                    // The positive button transfers the other characters' items first, then equips
                    // with moveItems true. The negative button equips at once with moveItems
                    // false. Neutral only dismisses.
                    setPositiveButton(R.string.GEAR_equip_items_on_other_chars_yes) { _, _ -> moveLoadoutItemsToVault(loadout, characterId) }
                    setNegativeButton(R.string.GEAR_equip_items_on_other_chars_only_available) { _, _ -> doEquipLoadout(loadout, characterId, false) }
                    setNeutralButton(R.string.cancel) { d, _ -> d.dismiss() }
                    setCancelable(true)
                    create()
                }.show()
            } else {
                doEquipLoadout(loadout, characterId, true)
            }
        }
    }

    /**
     * Builds one transfer request per item held by a different character. Items with no character
     * id, or already on the target character, are left out. An empty request list goes straight to
     * equipping.
     */
    fun moveLoadoutItemsToVault(loadout: LoadoutSummaryViewModel, character: DestinyCharacterId) {
        // get all items not on the equipping character
        val transfers = ArrayList<BnetDestinyItemTransferRequest>()
        for (item in loadout.items) {
            val source = item.m_characterId
            if (source == null) {
                continue
            }
            if (source != character) {
                transfers.add(
                    BnetDestinyItemTransferRequest(
                        item.m_itemHash,
                        null,
                        true,
                        item.m_data.properties?.itemInstanceId,
                        source.m_characterId,
                        source.m_membershipType
                    )
                )
            }
        }

        // transfer these items one at a time and then equip the loadout
        recursiveExecuteTransferRequest(transfers, loadout, character)
    }

    /**
     * Works through the list one request at a time. The next step starts only from the observer
     * callback, so transfers run in list order rather than concurrently. The caller's list is
     * emptied as it goes, and the equip call comes after the last removal.
     */
    fun recursiveExecuteTransferRequest(requests: MutableList<BnetDestinyItemTransferRequest>, loadout: LoadoutSummaryViewModel, character: DestinyCharacterId) {
        if (requests.isEmpty()) {
            // move to next step
            doEquipLoadout(loadout, character, true)
            return
        }

        // If the fragment has lost its context partway through, the chain stops here and the
        // loadout is never equipped.
        val context = this.context ?: return

        // observe our next request
        val request = requests.first()
        val livedata = LiveDataBnetServiceDestiny2.TransferItem(context, request, ConnectionConfig.MANAGED)
        // The observer is tied to the view lifecycle. If the view is destroyed before the result
        // arrives, the remaining transfers and the equip never run.
        livedata.observe(viewLifecycleOwner) {
            requests.remove(request)
            recursiveExecuteTransferRequest(requests, loadout, character)
        }
    }

    fun doEquipLoadout(loadout: LoadoutSummaryViewModel, character: DestinyCharacterId, moveItems: Boolean) {
        // moveItems is passed through to deadReckonEquipLoadout. The other-character prompt sets
        // it to false only for its "only available" choice.
        val context = this.context ?: return

        val livedata = LiveDataBnetServiceDestiny2.EquipLoadout(
            context,
            BnetDestinyLoadoutActionRequest(
                loadout.index,
                character.m_characterId,
                character.m_membershipType
            )
        )

        livedata.observe(viewLifecycleOwner) { result ->
            if (result.error != null || result.data != 0) {
                if (result.error != null) {
                    // show an error to the user
                    this.context?.let { context ->
                        AlertDialog.Builder(context).apply {
                            // Uses the localized message, then the plain message, then an empty
                            // string, so the dialog always has some text.
                            setMessage(result.error?.localizedMessage ?: result.error?.message ?: "")
                            setPositiveButton(R.string.ok, null)
                            setCancelable(true)
                            create()
                        }.show()
                    }
                }
                return@observe
            }

            // update dead reckoning data
            // first apply the loadout's plug overrides to each item
            for (index in loadout.items.indices) {
                val instanceId = loadout.items[index].m_data.properties?.itemInstanceId ?: continue
                val overrides = loadout.overridePlugHashes.getOrNull(index) ?: continue
                BnetApp.get(context).destinyDataManager().deadReckonItemSockets(character, instanceId, overrides)
            }
            // do the rest of the item shuffling
            BnetApp.get(context).destinyDataManager().deadReckonEquipLoadout(character, loadout.items, moveItems)

            // show a toast indicating success
            Toast.makeText(this.context, R.string.GEAR_loadout_equipped, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the identifier editor for an existing loadout. The editor is added under the result
     * key as its tag, and the result listener uses the same key. Registering a listener for a key
     * replaces any earlier one on that fragment manager.
     */
    fun updateIdentifier(loadout: LoadoutSummaryViewModel) {
        val activity = this.activity ?: return
        analytics().logEvent(AnalyticsEvent.LoadoutIdentifiersView)

        // show identifier editing
        val editor = LoadoutIdentifierFragment.newInstance(loadout, false)
        activity.supportFragmentManager.beginTransaction().add(editor, LoadoutIdentifierFragment.RESULT_KEY).commit()
        activity.supportFragmentManager.setFragmentResultListener(LoadoutIdentifierFragment.RESULT_KEY, viewLifecycleOwner) { key, bundle ->
            if (key == LoadoutIdentifierFragment.RESULT_KEY) {
                // Each of name, icon and color that is absent from the bundle, or not of the
                // expected type, is replaced by a random definition. The update always sends all
                // three hashes.
                val db = BnetApp.get(context).assetManager().worldDatabase()
                // perform update
                val name = bundle.get(LoadoutIdentifierFragment.NAME_KEY) as? BnetDestinyLoadoutNameDefinition
                    ?: selectRandomName(db)
                val icon = bundle.get(LoadoutIdentifierFragment.ICON_KEY) as? BnetDestinyLoadoutIconDefinition
                    ?: selectRandomIcon(db)
                val color = bundle.get(LoadoutIdentifierFragment.COLOR_KEY) as? BnetDestinyLoadoutColorDefinition
                    ?: selectRandomColor(db)

                analytics().logEvent(AnalyticsEvent.LoadoutIdentifiersUpdate)
                doUpdateIdentifier(loadout.index, color, icon, name)
            }
        }
    }

    fun doUpdateIdentifier(index: Int, color: BnetDestinyLoadoutColorDefinition, icon: BnetDestinyLoadoutIconDefinition, name: BnetDestinyLoadoutNameDefinition) {
        val context = this.context ?: return
        // The three definitions' hashes and the slot index go into one request; the character id
        // and membership type come from the resolved character.
        val character = model.characterId ?: m_characterId ?: return

        val livedata = LiveDataBnetServiceDestiny2.UpdateLoadoutIdentifiers(
            context,
            BnetDestinyLoadoutUpdateActionRequest(
                color.hash,
                icon.hash,
                name.hash,
                index,
                character.m_characterId,
                character.m_membershipType
            )
        )

        livedata.observe(viewLifecycleOwner) { result ->
            if (result.error != null || result.data != 0) {
                return@observe
            }

            // update the dead reckoning
            val oldLoadout = model.currentLoadouts[index]
            val items = oldLoadout.items
                ?: model.currentEquipment
            // The replacement row is built without plug hash lists, so getOrNull in doEquipLoadout
            // finds no overrides for it.
            val loadout = LoadoutSummaryViewModel(index, false, color, name, icon, items.toMutableList())
            BnetApp.get(this.context).destinyDataManager().deadReckonLoadoutUpdate(character, index, color, name, icon, items)

            // update ui
            model.currentLoadouts.removeAt(index)
            model.currentLoadouts.add(index, loadout)
            showLoadouts(model.currentLoadouts)
        }
    }

    fun viewLoadout(loadout: LoadoutSummaryViewModel) {
        val activity = this.activity ?: return
        analytics().logEvent(AnalyticsEvent.LoadoutDetailsView)

        // Both ids come from the model first, then the fragment fields. If either is missing,
        // analytics is logged but no activity starts.
        val membershipId = model.membershipId ?: m_membershipId ?: return
        val characterId = model.characterId ?: m_characterId ?: return

        LoadoutDetailsActivity.start(activity, membershipId, characterId, loadout.index)
    }

    /**
     * Asks for confirmation, then sends ClearLoadout for the slot. The dialog is dismissed right
     * after the request is sent, without waiting for the result.
     */
    fun clearLoadout(loadout: LoadoutSummaryViewModel) {
        val context = this.context ?: return

        AlertDialog.Builder(context).apply {
            setTitle(R.string.GEAR_clear_loadout)
            setMessage(R.string.GEAR_clear_loadout_confirm)
            setPositiveButton(R.string.GEAR_clear) { d, _ ->
                val characterId = model.characterId ?: m_characterId
                if (characterId != null) {
                    analytics().logEvent(AnalyticsEvent.LoadoutClear)
                    val livedata = LiveDataBnetServiceDestiny2.ClearLoadout(
                        context,
                        BnetDestinyLoadoutActionRequest(
                            loadout.index,
                            characterId.m_characterId,
                            characterId.m_membershipType
                        )
                    )

                    livedata.observe(viewLifecycleOwner) { result ->
                        if (result.error != null || result.data != 0) {
                            return@observe
                        }

                        // update dead reckoning data
                        val newLoadout = LoadoutSummaryViewModel(loadout.index, false)
                        // Null color, name and icon with an empty item list record the slot as
                        // cleared in the dead-reckoned data.
                        BnetApp.get(this@LoadoutsFragment.context).destinyDataManager().deadReckonLoadoutUpdate(
                            characterId,
                            loadout.index,
                            null,
                            null,
                            null,
                            emptyList()
                        )

                        // update ui
                        model.currentLoadouts.removeAt(loadout.index)
                        model.currentLoadouts.add(loadout.index, newLoadout)
                        showLoadouts(model.currentLoadouts)
                        Toast.makeText(this@LoadoutsFragment.context, R.string.GEAR_loadout_cleared, Toast.LENGTH_SHORT).show()
                    }
                }

                d.dismiss()
            }
            setNeutralButton(R.string.cancel) { d, _ -> d.dismiss() }
            setCancelable(true)
            create()
        }.show()
    }

    /**
     * Shows an overwrite confirmation when the slot has items. An empty slot instead gets the
     * identifier editor, preset with random values. Both paths end in doSnapshotLoadout for this
     * index.
     */
    fun snapshotLoadout(index: Int) {
        val activity = this.activity ?: return

        // Index lookup relies on each row's index matching its position in currentLoadouts.
        val loadout = model.currentLoadouts[index]
        if (loadout.items.isNotEmpty()) {
            // show a warning about overwriting existing loadout
            AlertDialog.Builder(activity).apply {
                setTitle(R.string.GEAR_overwrite_current)
                setMessage(R.string.GEAR_overwrite_confirm)
                setPositiveButton(R.string.confirm) { d, _ ->
                    analytics().logEvent(AnalyticsEvent.LoadoutOverwrite)
                    val db = BnetApp.get(this@LoadoutsFragment.context).assetManager().worldDatabase()

                    // proceed with snapshot
                    doSnapshotLoadout(
                        index,
                        loadout.colorDefinition ?: selectRandomColor(db),
                        loadout.iconDefinition ?: selectRandomIcon(db),
                        loadout.nameDefinition ?: selectRandomName(db)
                    )

                    d.dismiss()
                }
                setNeutralButton(R.string.cancel) { d, _ -> d.dismiss() }
                setCancelable(true)
                create()
            }.show()
        } else {
            // load identifier editor since there isn't an existing loadout
            analytics().logEvent(AnalyticsEvent.LoadoutIdentifiersView)

            // generate a random loadout with the current equipment
            val db = BnetApp.get(context).assetManager().worldDatabase()
            // Shadows the outer loadout. The editor receives random identifiers and the current
            // equipment, and is flagged true here versus false in updateIdentifier.
            val loadout = LoadoutSummaryViewModel(
                loadout.index,
                false,
                selectRandomColor(db),
                selectRandomName(db),
                selectRandomIcon(db),
                model.currentEquipment.toMutableList()
            )

            // show identifier editing
            val editor = LoadoutIdentifierFragment.newInstance(loadout, true)
            activity.supportFragmentManager.beginTransaction().add(editor, LoadoutIdentifierFragment.RESULT_KEY).commit()
            activity.supportFragmentManager.setFragmentResultListener(LoadoutIdentifierFragment.RESULT_KEY, viewLifecycleOwner) { key, bundle ->
                if (key == LoadoutIdentifierFragment.RESULT_KEY) {
                    // Random fallbacks are applied again for any value the editor's result lacks,
                    // independent of the presets passed in.
                    val d = BnetApp.get(context).assetManager().worldDatabase()
                    // perform update
                    val name = bundle.get(LoadoutIdentifierFragment.NAME_KEY) as? BnetDestinyLoadoutNameDefinition
                        ?: selectRandomName(d)
                    val icon = bundle.get(LoadoutIdentifierFragment.ICON_KEY) as? BnetDestinyLoadoutIconDefinition
                        ?: selectRandomIcon(d)
                    val color = bundle.get(LoadoutIdentifierFragment.COLOR_KEY) as? BnetDestinyLoadoutColorDefinition
                        ?: selectRandomColor(d)

                    analytics().logEvent(AnalyticsEvent.LoadoutSaveNew)
                    doSnapshotLoadout(loadout.index, color, icon, name)
                }
            }
        }
    }

    /**
     * Math.random() is in [0, 1), so the product truncates to 0..size-1. With 8 colors and 0.99,
     * the index is 7. A missing table or null entry yields a default-constructed definition.
     */
    private fun selectRandomColor(db: BnetDatabaseWorld): BnetDestinyLoadoutColorDefinition {
        val colors = db.getAllDestinyLoadoutColorDefinition ?: return BnetDestinyLoadoutColorDefinition()
        return colors[(Math.random() * colors.size).toInt()] ?: BnetDestinyLoadoutColorDefinition()
    }

    /**
     * Same selection as selectRandomColor, applied to the icon table.
     */
    private fun selectRandomIcon(db: BnetDatabaseWorld): BnetDestinyLoadoutIconDefinition {
        val icons = db.getAllDestinyLoadoutIconDefinition ?: return BnetDestinyLoadoutIconDefinition()
        return icons[(Math.random() * icons.size).toInt()] ?: BnetDestinyLoadoutIconDefinition()
    }

    /**
     * Same selection as selectRandomColor, applied to the name table.
     */
    private fun selectRandomName(db: BnetDatabaseWorld): BnetDestinyLoadoutNameDefinition {
        val names = db.getAllDestinyLoadoutNameDefinition ?: return BnetDestinyLoadoutNameDefinition()
        return names[(Math.random() * names.size).toInt()] ?: BnetDestinyLoadoutNameDefinition()
    }

    /**
     * Saves the current equipment into the slot with the given identifiers. On success it stores
     * currentEquipment as the row's items, both in dead reckoning and in the model.
     */
    private fun doSnapshotLoadout(index: Int, color: BnetDestinyLoadoutColorDefinition, icon: BnetDestinyLoadoutIconDefinition, name: BnetDestinyLoadoutNameDefinition) {
        val context = this.context ?: return
        val character = model.characterId ?: m_characterId ?: return

        val livedata = LiveDataBnetServiceDestiny2.SnapshotLoadout(
            context,
            BnetDestinyLoadoutUpdateActionRequest(
                color.hash,
                icon.hash,
                name.hash,
                index,
                character.m_characterId,
                character.m_membershipType
            )
        )

        livedata.observe(viewLifecycleOwner) { result ->
            if (result.error != null || result.data != 0) {
                return@observe
            }

            // update the dead reckoning
            val loadout = LoadoutSummaryViewModel(index, false, color, name, icon, model.currentEquipment.toMutableList())
            BnetApp.get(this.context).destinyDataManager().deadReckonLoadoutUpdate(character, index, color, name, icon, model.currentEquipment)

            // update ui
            model.currentLoadouts.removeAt(index)
            model.currentLoadouts.add(index, loadout)
            showLoadouts(model.currentLoadouts)
            Toast.makeText(this.context, R.string.GEAR_loadout_set, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shared state between the loader lambdas and the action methods. Each action reads the ids
     * here first and falls back to the fragment fields.
     */
    inner class LoadoutsModel : RxFragmentAutoModel() {
        // controller params
        var membershipId: DestinyMembershipId? = null
        var characterId: DestinyCharacterId? = null
        /**
         * Real rows first, then locked placeholders. Clear, rename and snapshot replace entries in
         * place at the loadout's index.
         */
        var currentLoadouts: MutableList<LoadoutSummaryViewModel> = ArrayList()
        /**
         * Instanced subclass, armor and weapon items from the latest equipment load. The list is
         * empty until that load completes.
         */
        var currentEquipment: List<BnetDestinyConsolidatedItemResponseDefined> = emptyList()
    }

    companion object {
        /**
         * Sets both ids that registerLoaders requires before it will load anything.
         */
        fun newInstance(
            destinyMembershipId: DestinyMembershipId,
            characterId: DestinyCharacterId
        ): LoadoutsFragment {
            val fragment = LoadoutsFragment()
            fragment.m_membershipId = destinyMembershipId
            fragment.m_characterId = characterId
            return fragment
        }
    }
}
