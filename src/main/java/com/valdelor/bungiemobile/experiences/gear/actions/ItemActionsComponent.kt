/*
 * Shows the actions equip, lock, unlock, transfer, retrieve and dismantle for one inventory item,
 * either in the fragment's options menu when m_globalMenu is true or in a PopupMenu anchored to a
 * view. Both menus inflate the same resource. prepareOptions sets each entry's visibility from
 * BnetDestinyInventoryItemUtilities, and both menus route a selection through onItemOptionSelected
 * to performAction. Equip, lock/unlock and retrieve call RxBnetServiceDestiny2 directly, update
 * local data through the destiny data manager on success and report to the ItemActionListener,
 * while transfer and dismantle open dialog fragments. The options menu acts only on the item
 * stored by setItem, and transfer results come back through onActivityResult.
 */
package com.valdelor.bungiemobile.experiences.gear.actions

import android.content.Intent
import android.util.Pair
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment

import com.valdelor.app.rx.components.base.RxBaseFragmentComponent
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.experiences.advancedwriteactions.performaction.AwaPerformActionDialogFragment
import com.valdelor.bungiemobile.experiences.gear.itemtransfer.ItemTransferDialogFragment
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyInventoryItemUtilities
import com.valdelor.bungienet.platform.ConnectionDataListener
import com.valdelor.bungienet.platform.GlobalConnectionManager
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent
import com.valdelor.bungienet.platform.analytics.AnalyticsParameter
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyItemActionRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyItemStateRequest
import com.valdelor.bungienet.platform.codegen.contracts.actions.BnetDestinyPostmasterTransferRequest
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyClass
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDismantlePermissionGroup
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceDestiny2
import com.valdelor.bungienet.platform.rx.RxConnectionDataListener
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.data.defined.InventoryBucketType
import com.valdelor.core.utilities.ToastUtils

/**
 * m_globalMenu selects the options-menu mode. m_analyticsLocationTag is sent as the ScreenName
 * parameter with every analytics event this component logs.
 */
class ItemActionsComponent(private val m_globalMenu: Boolean, private val m_fragment: Fragment, private val m_listener: ItemActionListener, private val m_analyticsLocationTag: String) : RxBaseFragmentComponent() {
    /**
     * One value per menu entry. performAction dispatches on it, and callers outside the menus can
     * also invoke performAction directly with one of these.
     */
    enum class Action {
        Equip,
        Lock,
        Unlock,
        Transfer,
        Retrieve,
        Dismantle
    }

    /**
     * Callbacks run from network subscription handlers and from onActivityResult. Retrieve success
     * and failure are also reported through onItemEquipSuccess and onItemEquipFailure,
     * onItemLockStateChanged fires only after a successful lock or unlock, and dismantle reports
     * nothing here.
     */
    interface ItemActionListener {
        fun onItemEquipSuccess()
        fun onItemEquipFailure()
        fun onItemLockStateChanged()
        /**
         * item is the component's stored m_item. characterId is the target read from the dialog
         * result, or null when the result carries no DestinyCharacterId.
         */
        fun onItemTransferred(item: BnetDestinyConsolidatedItemResponseDefined?, characterId: DestinyCharacterId?)
    }

    /**
     * Item used by the options menu and reported back after a transfer. The Transfer branch of
     * performAction also overwrites it, so onActivityResult reports the transferred item even when
     * the popup path started the transfer.
     */
    private var m_item: BnetDestinyConsolidatedItemResponseDefined? = null
    private var m_characterId: DestinyCharacterId? = null
    /**
     * Fallback character for lock and unlock when no character id is given.
     */
    private var m_anyCharacterId: DestinyCharacterId? = null

    /**
     * Popup-only construction: the options menu is disabled.
     */
    constructor(fragment: Fragment, listener: ItemActionListener, analyticsTag: String) : this(false, fragment, listener, analyticsTag)

    init {
        // Registers the fragment for options-menu callbacks only in global-menu mode.
        m_fragment.setHasOptionsMenu(m_globalMenu)
    }

    fun setItem(m_item: BnetDestinyConsolidatedItemResponseDefined?, m_characterId: DestinyCharacterId?, m_anyCharacterId: DestinyCharacterId?) {
        this.m_item = m_item
        this.m_characterId = m_characterId
        this.m_anyCharacterId = m_anyCharacterId
        // Invalidating makes the activity rebuild its options menu, so onPrepareOptionsMenu
        // recomputes visibility for the new item. This is skipped while the fragment has no
        // activity.
        m_fragment.activity?.invalidateOptionsMenu()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the transfer dialog's result is handled here. resultCode is not checked, so any
        // result with this request code notifies the listener, with a null target when no
        // DestinyCharacterId extra is present.
        if (requestCode == REQUEST_CODE_TRANSFER) {
            var target: DestinyCharacterId? = null
            if (data != null && data.extras != null) {
                // The extra is read untyped and kept only if it is a DestinyCharacterId. Anything
                // else leaves target null.
                val obj = data.extras!![INTENT_EXTRA_TARGET]
                if (obj is DestinyCharacterId) {
                    target = obj
                }
            }

            m_listener.onItemTransferred(m_item, target)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (m_globalMenu) {
            inflater.inflate(menuResource, menu)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (m_globalMenu) {
            prepareOptions(m_item, menu)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Returns false when no item has been set, leaving the selection to other handlers.
        return if (null != m_item) onItemOptionSelected(menuItem, m_item!!, m_characterId, m_anyCharacterId) else false
    }

    /**
     * Builds a fresh popup on every call, so this path is independent of setItem and m_item. With
     * a null item the visibility checks still run, but no click listener is attached. The popup is
     * shown only if at least one entry stays visible, so an item with no available actions
     * produces nothing.
     */
    fun onItemOptions(item: BnetDestinyConsolidatedItemResponseDefined?, characterId: DestinyCharacterId?, anyCharacterId: DestinyCharacterId?, view: View) {
        val popup = PopupMenu(view.context, view)
        val popupInflater = popup.menuInflater
        val popupMenu = popup.menu
        popupInflater.inflate(menuResource, popupMenu)

        prepareOptions(item, popupMenu)
        if (null != item) {
            popup.setOnMenuItemClickListener { menuItem -> onItemOptionSelected(menuItem, item, characterId, anyCharacterId) }
        }
        if (popupMenu.hasVisibleItems()) {
            popup.show()
        }
    }

    /**
     * Does nothing without a context, which leaves every inflated entry with its resource-defined
     * visibility. Transfer is hidden whenever retrieve is available: canTransfer true and
     * canRetrieve true gives transfer hidden and retrieve shown.
     */
    private fun prepareOptions(item: BnetDestinyConsolidatedItemResponseDefined?, menu: Menu) {
        val context = m_fragment.context
        if (null != context) {
            val canTransfer = BnetDestinyInventoryItemUtilities.canTransferItem(item, context)
            val canRetrieve = BnetDestinyInventoryItemUtilities.canRetrieveItem(item, context)
            val canDismantle = BnetDestinyInventoryItemUtilities.canDismantleItem(item, context)
            val canLock = BnetDestinyInventoryItemUtilities.canLockItem(item, context)
            val canUnlock = BnetDestinyInventoryItemUtilities.canUnlockItem(item, context)

            val menuItem_equip = menu.findItem(R.id.ITEM_OPTIONS_equip)
            menuItem_equip.isVisible = BnetDestinyInventoryItemUtilities.canEquipItem(item, context)

            menu.findItem(R.id.ITEM_OPTIONS_transfer).isVisible = canTransfer && !canRetrieve

            menu.findItem(R.id.ITEM_OPTIONS_retrieve).isVisible = canRetrieve

            menu.findItem(R.id.ITEM_OPTIONS_lock).isVisible = canLock
            menu.findItem(R.id.ITEM_OPTIONS_unlock).isVisible = canUnlock

            menu.findItem(R.id.ITEM_OPTIONS_dismantle).isVisible = canDismantle
        }
    }

    /**
     * Returns true for each of the six item option ids and false otherwise, so unrelated menu
     * entries pass through. Equip, transfer, retrieve and dismantle receive characterId as given,
     * while lock and unlock use the fallback.
     */
    private fun onItemOptionSelected(item: MenuItem, itemData: BnetDestinyConsolidatedItemResponseDefined, characterId: DestinyCharacterId?, anyCharacterId: DestinyCharacterId?): Boolean {
        // Locking and unlocking fall back to any character when no character is given
        val lockCharacterId = characterId ?: anyCharacterId

        return when (item.itemId) {
            R.id.ITEM_OPTIONS_dismantle -> {
                performAction(Action.Dismantle, itemData, characterId)
                true
            }
            R.id.ITEM_OPTIONS_equip -> {
                performAction(Action.Equip, itemData, characterId)
                true
            }
            R.id.ITEM_OPTIONS_lock -> {
                performAction(Action.Lock, itemData, lockCharacterId)
                true
            }
            R.id.ITEM_OPTIONS_retrieve -> {
                performAction(Action.Retrieve, itemData, characterId)
                true
            }
            R.id.ITEM_OPTIONS_transfer -> {
                performAction(Action.Transfer, itemData, characterId)
                true
            }
            R.id.ITEM_OPTIONS_unlock -> {
                performAction(Action.Unlock, itemData, lockCharacterId)
                true
            }
            else -> false
        }
    }

    /**
     * Item fields are read up front because the transfer branch needs membershipId, itemHash and
     * itemInstanceId. Retrieve, lock, unlock and dismantle do nothing without a character id.
     * Equip ignores the characterId argument and uses the item's own m_characterId.
     */
    fun performAction(action: Action, item: BnetDestinyConsolidatedItemResponseDefined, characterId: DestinyCharacterId?) {
        val membershipId = item.m_accountId
        val itemHash = item.m_data.properties?.itemHash
        val itemInstanceId = item.m_data.properties?.itemInstanceId

        when (action) {
            Action.Equip -> {
                equipItem(item)
            }
            Action.Transfer -> {
                // Transfer needs both the account id and the item hash. If either is null, nothing
                // is logged or shown.
                if (membershipId != null && itemHash != null) {
                    val context = m_fragment.context
                    val analytics = BnetApp.get(context).analytics
                    val itemHashString = item.m_itemHash.toString()
                    val membershipTypeString = item.m_characterId?.toString()
                    val bucketHash = item.m_data.properties?.bucketHash
                    analytics.logEvent(AnalyticsEvent.TransferDestinyItem,
                            Pair(AnalyticsParameter.DestinyItemHash, itemHashString),
                            Pair(AnalyticsParameter.MembershipType, membershipTypeString),
                            Pair(AnalyticsParameter.BucketHash, bucketHash?.toString()),
                            Pair(AnalyticsParameter.ScreenName, m_analyticsLocationTag))

                    // Stored so onActivityResult can hand this item to onItemTransferred when the
                    // dialog reports back.
                    m_item = item
                    val bucketTypeHash = item.m_itemDefinition.inventory?.bucketTypeHash
                    val bucketType = InventoryBucketType.getInventoryBucketType(bucketTypeHash)
                    // A missing class falls back to Unknown, and a missing bucket type hash is
                    // passed to the dialog as 0L.
                    val classType = item.m_itemDefinition.classType ?: BnetDestinyClass.Unknown
                    val amount = item.m_data.properties?.quantity

                    // With a character id the dialog is built from that character. Without one,
                    // the vault variant is built from membershipId instead.
                    val fragment = if (null != characterId)
                        ItemTransferDialogFragment.newInstanceFromCharacter(characterId, itemInstanceId, bucketType, bucketTypeHash ?: 0L, classType, amount, itemHash)
                    else
                        ItemTransferDialogFragment.newInstanceFromVault(membershipId, itemInstanceId, bucketType, bucketTypeHash ?: 0L, classType, amount, itemHash)

                    fragment.showsDialog = true
                    // Targeting this fragment with REQUEST_CODE_TRANSFER lets the dialog's result
                    // be matched in onActivityResult.
                    fragment.setTargetFragment(m_fragment, REQUEST_CODE_TRANSFER)
                    // The dialog is shown only while the fragment is added. Otherwise the action
                    // ends after the analytics event, with no dialog and no listener call.
                    if (m_fragment.isAdded) {
                        fragment.show(m_fragment.parentFragmentManager, TAG_EQUIP_DIALOG)
                    }
                }
            }
            Action.Retrieve -> {
                if (null != characterId) {
                    retrieveItem(item, characterId)
                }
            }
            Action.Lock -> {
                if (null != characterId) {
                    setLockState(true, item, characterId)
                }
            }
            Action.Unlock -> {
                if (null != characterId) {
                    setLockState(false, item, characterId)
                }
            }
            Action.Dismantle -> {
                if (null != characterId) {
                    dismantleItem(item, characterId)
                }
            }
        }
    }

    /**
     * Needs both a context and an instance id. An item without an instance id is neither logged
     * nor sent. The analytics event, chosen by locked, is logged before the request is sent, so it
     * is recorded even if the request fails.
     */
    private fun setLockState(locked: Boolean, item: BnetDestinyConsolidatedItemResponseDefined, characterId: DestinyCharacterId) {
        val context = m_fragment.context
        val itemInstanceId = item.m_data.properties?.itemInstanceId

        if (null != context && null != itemInstanceId) {
            val itemStateRequest =
                    BnetDestinyItemStateRequest(locked, itemInstanceId,
                    characterId.m_characterId, characterId.m_membershipType)

            if (locked) {
                val analytics = BnetApp.get(context).analytics
                val itemHashString = item.m_itemHash.toString()
                val membershipTypeString = item.m_characterId?.toString()
                val bucketHash = item.m_data.properties?.bucketHash
                analytics.logEvent(AnalyticsEvent.LockDestinyItem,
                        Pair(AnalyticsParameter.DestinyItemHash, itemHashString),
                        Pair(AnalyticsParameter.MembershipType, membershipTypeString),
                        Pair(AnalyticsParameter.BucketHash, bucketHash?.toString()),
                        Pair(AnalyticsParameter.ScreenName, m_analyticsLocationTag))
            } else {
                val analytics = BnetApp.get(context).analytics
                val itemHashString = item.m_itemHash.toString()
                val membershipTypeString = item.m_characterId?.toString()
                val bucketHash = item.m_data.properties?.bucketHash
                analytics.logEvent(AnalyticsEvent.UnlockDestinyItem,
                        Pair(AnalyticsParameter.DestinyItemHash, itemHashString),
                        Pair(AnalyticsParameter.MembershipType, membershipTypeString),
                        Pair(AnalyticsParameter.BucketHash, bucketHash?.toString()),
                        Pair(AnalyticsParameter.ScreenName, m_analyticsLocationTag))
            }

            // On success the context is read again because the fragment may have detached while
            // the request was in flight. If it has, the whole success path, including the listener
            // call and the success count, is skipped.
            RxBnetServiceDestiny2.SetItemLockState(context, itemStateRequest).subscribe({ _ ->
                val currentContext = m_fragment.context ?: return@subscribe
                val app = BnetApp.get(currentContext)

                app.destinyDataManager().deadReckonItemLock(characterId, itemInstanceId, item.m_itemHash, locked)

                if (locked) {
                    ToastUtils.show(currentContext, R.string.ITEM_OPTIONS_lock_success)
                } else {
                    ToastUtils.show(currentContext, R.string.ITEM_OPTIONS_unlock_success)
                }

                m_listener.onItemLockStateChanged()
                markActionPerformed()
            }, { e ->
                val currentContext = m_fragment.context
                // Only ConnectionFailure errors are surfaced to the user through
                // GlobalConnectionManager. Other errors only reset the success count.
                if (e is RxConnectionDataListener.ConnectionFailure && currentContext != null) {
                    GlobalConnectionManager.handleConnectionFailure(ConnectionDataListener.ErrorType.PlatformError, e.m_errorCode, e.m_errorMsg, null, null, currentContext, true)
                }
                markActionFailed()
            })
        }
    }

    /**
     * Dismantling is handed entirely to AwaPerformActionDialogFragment. Nothing happens without an
     * instance id or while the fragment is not added. A missing dismantle permission is passed as
     * None.
     */
    private fun dismantleItem(item: BnetDestinyConsolidatedItemResponseDefined, characterId: DestinyCharacterId) {
        val itemInstanceId = item.m_data.properties?.itemInstanceId

        if (null != itemInstanceId) {
            if (m_fragment.isAdded) {
                AwaPerformActionDialogFragment.newInstanceDismantle(
                    characterId,
                    itemInstanceId,
                    item.m_data.properties?.dismantlePermission ?: BnetDismantlePermissionGroup.None
                ).show(m_fragment.parentFragmentManager, "awa_perform_action")
            }
        }
    }

    /**
     * Retrieve always requests a quantity of 1. The request is built even when itemHash or
     * itemInstanceId is null, and only a missing context stops the call.
     */
    private fun retrieveItem(item: BnetDestinyConsolidatedItemResponseDefined, characterId: DestinyCharacterId) {
        val itemHash = item.m_data.properties?.itemHash
        val transferAmount = 1
        val itemInstanceId = item.m_data.properties?.itemInstanceId
        val characterId1 = characterId.m_characterId
        val membershipType = characterId.m_membershipType

        val pullFromPostmasterRequest =
                BnetDestinyPostmasterTransferRequest(itemHash, transferAmount, itemInstanceId, characterId1, membershipType)
        val context = m_fragment.context

        if (null != context) {
            val analytics = BnetApp.get(m_fragment.context).analytics
            val itemHashString = item.m_itemHash.toString()
            val membershipTypeString = item.m_characterId.toString()
            val bucketHash = item.m_data.properties?.bucketHash
            analytics.logEvent(AnalyticsEvent.RetrieveFromPostmaster,
                    Pair(AnalyticsParameter.DestinyItemHash, itemHashString),
                    Pair(AnalyticsParameter.MembershipType, membershipTypeString),
                    Pair(AnalyticsParameter.BucketHash, bucketHash?.toString()),
                    Pair(AnalyticsParameter.ScreenName, m_analyticsLocationTag))

            RxBnetServiceDestiny2.PullFromPostmaster(context, pullFromPostmasterRequest).subscribe({ _ ->
                val currentContext = m_fragment.context ?: return@subscribe

                // Local data is updated only when both the instance id and the hash are present.
                // The success count, toast and listener still run without them.
                val instanceId = item.m_data.properties?.itemInstanceId
                val hash = item.m_data.properties?.itemHash

                if (instanceId != null && hash != null) {
                    val app = BnetApp.get(currentContext)
                    app.destinyDataManager().deadReckonPostmasterRetrieve(instanceId, hash, characterId)
                }
                markActionPerformed()
                ToastUtils.show(currentContext, R.string.ITEM_OPTIONS_retrieve_success)
                // Retrieve notifies the listener through the equip callbacks.
                m_listener.onItemEquipSuccess()
            }, { e ->
                val currentContext = m_fragment.context
                if (e is RxConnectionDataListener.ConnectionFailure && currentContext != null) {
                    GlobalConnectionManager.handleConnectionFailure(ConnectionDataListener.ErrorType.PlatformError, e.m_errorCode, e.m_errorMsg, null, null, currentContext, true)
                }
                markActionFailed()
                m_listener.onItemEquipFailure()
            })
        }
    }

    /**
     * Equip acts on the character stored in the item itself. The analytics event is logged before
     * the context and character checks, so it is recorded even when no request is made.
     */
    private fun equipItem(item: BnetDestinyConsolidatedItemResponseDefined) {
        val context = m_fragment.context
        val characterId = item.m_characterId
        val analytics = BnetApp.get(context).analytics
        val itemHashString = item.m_itemHash.toString()
        val membershipTypeString = item.m_characterId.toString()
        val bucketHash = item.m_data.properties?.bucketHash
        analytics.logEvent(AnalyticsEvent.EquipDestinyItem,
                Pair(AnalyticsParameter.DestinyItemHash, itemHashString),
                Pair(AnalyticsParameter.MembershipType, membershipTypeString),
                Pair(AnalyticsParameter.BucketHash, bucketHash?.toString()),
                Pair(AnalyticsParameter.ScreenName, m_analyticsLocationTag))

        // Request fields are copied from the item and its character. The instance id may be null
        // here.
        val actionRequest = BnetDestinyItemActionRequest()
        actionRequest.itemId = item.m_data.properties?.itemInstanceId
        actionRequest.characterId = item.m_characterId?.m_characterId
        actionRequest.membershipType = item.m_characterId?.m_membershipType

        if (context != null && characterId != null) {
            RxBnetServiceDestiny2.EquipItem(context, actionRequest).subscribe({ _ ->
                val currentContext = m_fragment.context ?: return@subscribe

                // Without item properties, the success path stops here, before the toast, the
                // success count and the listener.
                val bnetDestinyItem = item.m_data.properties ?: return@subscribe

                val app = BnetApp.get(currentContext)
                app.destinyDataManager().deadReckonEquipItem(characterId, bnetDestinyItem)

                ToastUtils.show(currentContext, R.string.ITEM_OPTIONS_equip_success)
                markActionPerformed()
                m_listener.onItemEquipSuccess()
            }, { e ->
                val currentContext = m_fragment.context
                if (e is RxConnectionDataListener.ConnectionFailure && currentContext != null) {
                    GlobalConnectionManager.handleConnectionFailure(ConnectionDataListener.ErrorType.PlatformError, e.m_errorCode, e.m_errorMsg, null, null, currentContext, true)
                }
                markActionFailed()
                m_listener.onItemEquipFailure()
            })
        }
    }

    /**
     * Successes increment the review manager's counter and any failure resets it, so the count
     * tracks consecutive successful actions. When reviewManager() returns null, neither call does
     * anything.
     */
    private fun markActionPerformed() {
        BnetApp.get(m_fragment.context).reviewManager()?.incrementSuccessfulActionCount()
    }

    private fun markActionFailed() {
        BnetApp.get(m_fragment.context).reviewManager()?.resetSuccessfulActionCount()
    }

    /**
     * The options menu and the popup both inflate this resource. It must contain all six
     * ITEM_OPTIONS ids, because prepareOptions calls findItem on each one and sets visibility on
     * the result without a null check.
     */
    private val menuResource: Int
        get() = R.menu.item_options

    companion object {
        /**
         * Fragment tag used when showing the transfer dialog.
         */
        private val TAG_EQUIP_DIALOG = "EQUIP_DIALOG"

        @JvmStatic
        val REQUEST_CODE_TRANSFER = 527
        /**
         * Extra key under which the transfer result carries the target DestinyCharacterId.
         */
        val INTENT_EXTRA_TARGET = "TARGET_CHARACTER"
    }
}
