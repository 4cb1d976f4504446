/*
 * Shows a confirmation dialog for buying a vendor item, built entirely from the
 * VendorBountyDetailItemViewModel.Data, the held-currency map and the string-variable map handed
 * to newInstance. getViewFromBinding must run first, since it assigns the lateinit view fields
 * that onViewCreated reads. onViewCreated then fills the item header, failure reasons, objectives,
 * rewards and costs in that order, hiding any section that ends up empty. Confirming sends
 * RESULT_OK with the vendor hash and item index to the target fragment. Every dismissal, including
 * the one that follows a confirm, also sends RESULT_CANCELED through onDismiss.
 */
package com.valdelor.bungiemobile.experiences.progress.vendors.bounties.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.valdelor.app.fragments.Argument
import com.valdelor.app.fragments.NullableArgument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.RxComponentDBFragment
import com.valdelor.bungiemobile.common.viewmodels.VendorBountyDetailItemViewModel
import com.valdelor.bungiemobile.common.views.inventoryitem.InventoryItemIconViewHolder
import com.valdelor.bungiemobile.databinding.D2VendorPurchaseDialogFragmentBinding
import com.valdelor.bungiemobile.experiences.gear.currency.D2CurrencyViewHolder
import com.valdelor.bungiemobile.experiences.gear.currency.D2CurrencyViewModel
import com.valdelor.bungiemobile.experiences.progress.items.ObjectiveProgressItem
import com.valdelor.bungiemobile.experiences.progress.objectives.D2Objective
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined

/**
 * The model is a plain RxDefaultAutoModel and registerLoaders registers nothing, so everything
 * shown comes from the values set in newInstance and the shared definition caches.
 */
class D2VendorPurchaseDialogFragment : RxComponentDBFragment<RxDefaultAutoModel>() {
    // region Arguments
    private var m_vendorItemData: VendorBountyDetailItemViewModel.Data by Argument()
    /**
     * Held amount of each cost currency, keyed by item hash; a null map or a missing key gives a
     * null held amount for that cost row.
     */
    private var m_currencyQuantitiesByItemHash: Map<Long, Int>? by NullableArgument()
    /**
     * Unlike the two fields above, this is not backed by an Argument delegate and is set only by
     * newInstance. When it is null, description substitution falls back to an empty map, while
     * objectives and currency rows receive the null itself.
     */
    private var stringVariableMap: Map<Long, Any?>? = null
    // endregion

    // region Views
    private lateinit var m_itemIconImageView: ViewGroup
    private lateinit var m_itemNameTextView: TextView
    private lateinit var m_itemTypeNameTextView: TextView
    private lateinit var m_itemDescriptionTextView: TextView
    private lateinit var m_itemFlavorTextView: TextView
    private lateinit var m_failureReasonsTextView: TextView
    private lateinit var m_objectivesLinearLayout: LinearLayout
    private lateinit var m_rewardsTitleTextView: TextView
    private lateinit var m_rewardsLinearLayout: LinearLayout
    private lateinit var m_costsLinearLayout: LinearLayout
    private lateinit var m_cancelButton: Button
    private lateinit var m_acquireButton: Button
    // endregion

    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = D2VendorPurchaseDialogFragmentBinding.inflate(inflater)

        // The icon container is looked up by id on the root rather than read from a binding
        // property, and is kept as a ViewGroup because InventoryItemIconViewHolder wraps it.
        m_itemIconImageView = binding.root.findViewById(R.id.ITEMIDENTITY_icon_container)
        m_itemNameTextView = binding.VENDORPURCHASEDIALOGItemNameTextView
        m_itemTypeNameTextView = binding.VENDORPURCHASEDIALOGItemTypeNameTextView
        m_itemDescriptionTextView = binding.VENDORPURCHASEDIALOGItemDescriptionTextView
        m_itemFlavorTextView = binding.VENDORPURCHASEDIALOGItemFlavorTextView
        m_failureReasonsTextView = binding.VENDORPURCHASEDIALOGFailureReasonsTextView
        m_objectivesLinearLayout = binding.VENDORPURCHASEDIALOGObjectivesLinearLayout
        m_rewardsTitleTextView = binding.VENDORPURCHASEDIALOGRewardsTitleTextView
        m_rewardsLinearLayout = binding.VENDORPURCHASEDIALOGRewardsLinearLayout
        m_costsLinearLayout = binding.VENDORPURCHASEDIALOGCostsLinearLayout
        m_cancelButton = binding.VENDORPURCHASEDIALOGCancelButton
        m_acquireButton = binding.VENDORPURCHASEDIALOGConfirmButton

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Populate Item Data
        val itemDefinition = m_vendorItemData.m_itemDefinition

        // A null displayProperties or icon becomes an empty path, which hides the icon container
        // instead of populating the holder.
        val iconPath = itemDefinition.displayProperties?.icon ?: ""
        if (iconPath.isNotEmpty()) {
            m_itemIconImageView.visibility = View.VISIBLE
            val iconViewHolder = InventoryItemIconViewHolder(m_itemIconImageView)
            iconViewHolder.populate(itemDefinition)
        } else {
            m_itemIconImageView.visibility = View.GONE
        }

        val name = itemDefinition.displayProperties?.name ?: ""
        val typeName = itemDefinition.itemTypeDisplayName ?: ""
        val description = itemDefinition.displayProperties?.description ?: ""
        // Placeholders in the description are filled from stringVariableMap before the emptiness
        // check below, so the visibility decision is made on the substituted text.
        val descriptionWithSubValue = D2StringVariablesUtilities.getStringWithReplacedValues(description, stringVariableMap ?: emptyMap<Long, Any?>())
        // Own flavor text wins; a pursuit with no flavor text shows its displaySource instead;
        // anything else gets an empty string, which hides the flavor view. For example, a bounty
        // with flavorText null and displaySource "X" shows "X".
        val flavorText = when {
            !TextUtils.isEmpty(itemDefinition.flavorText) -> itemDefinition.flavorText ?: ""
            BnetDestinyConsolidatedItemResponseDefined.isPursuit(itemDefinition) -> itemDefinition.displaySource ?: ""
            else -> ""
        }

        // Each header text view is set to GONE when its string is empty, so the layout collapses
        // rather than leaving a blank line.
        if (name.isNotEmpty()) {
            m_itemNameTextView.visibility = View.VISIBLE
            m_itemNameTextView.text = name
        } else {
            m_itemNameTextView.visibility = View.GONE
        }

        if (typeName.isNotEmpty()) {
            m_itemTypeNameTextView.visibility = View.VISIBLE
            m_itemTypeNameTextView.text = typeName
        } else {
            m_itemTypeNameTextView.visibility = View.GONE
        }

        if (descriptionWithSubValue.isNotEmpty()) {
            m_itemDescriptionTextView.visibility = View.VISIBLE
            m_itemDescriptionTextView.text = descriptionWithSubValue
        } else {
            m_itemDescriptionTextView.visibility = View.GONE
        }

        if (flavorText.isNotEmpty()) {
            m_itemFlavorTextView.visibility = View.VISIBLE
            m_itemFlavorTextView.text = flavorText
        } else {
            m_itemFlavorTextView.visibility = View.GONE
        }

        val failureReasons = m_vendorItemData.m_failureReasons
        // Any non-empty failure text both shows the reasons and disables the acquire button; a
        // null or empty string hides the text and enables the button.
        if (failureReasons != null && failureReasons.isNotEmpty()) {
            m_failureReasonsTextView.visibility = View.VISIBLE
            m_failureReasonsTextView.text = failureReasons
            m_acquireButton.isEnabled = false
        } else {
            m_failureReasonsTextView.visibility = View.GONE
            m_acquireButton.isEnabled = true
        }

        // Objectives and rewards resolve their definitions through these caches, whereas costs use
        // the definitions already carried in m_currencyItemDefinitions.
        val definitionCaches = destinyDataManager().definitionCaches

        // Populate Objective Items:
        run {
            val objectives = mutableListOf<D2Objective>()

            val context = m_objectivesLinearLayout.context

            // Instance objective progress takes precedence. The definition's objective hashes are
            // used, with null progress, only when objectivesComponent or its list is null. A
            // non-null but empty progress list therefore shows no objectives and does not fall
            // back.
            val objectivesComponent = m_vendorItemData.m_itemDefined.objectivesComponent
            val objectivesProgress = objectivesComponent?.objectives
            if (objectivesProgress != null) {
                for (objectiveProgress in objectivesProgress) {
                    val objectiveHash = objectiveProgress.objectiveHash
                    if (objectiveHash != null) {
                        val objectiveHashLong = objectiveHash
                        // Hashes that fail isValidBnetDataHash are skipped, so no definition
                        // lookup is made for them.
                        if (objectiveHashLong.isValidBnetDataHash()) {
                            val objectiveDefinition = definitionCaches.getDestinyObjectiveDefinition(objectiveHashLong)
                            objectives.add(D2Objective(objectiveProgress, objectiveDefinition, stringVariableMap, context))
                        }
                    }
                }
            } else {
                val objectiveHashes = m_vendorItemData.m_itemDefinition.objectives?.objectiveHashes
                if (objectiveHashes != null) {
                    for (objectiveHash in objectiveHashes) {
                        // Definition hashes are widened with toLong to match the cache lookup key
                        // type.
                        val objectiveHashLong = objectiveHash.toLong()
                        if (objectiveHashLong.isValidBnetDataHash()) {
                            val objectiveDefinition = definitionCaches.getDestinyObjectiveDefinition(objectiveHashLong)
                            objectives.add(D2Objective(null, objectiveDefinition, stringVariableMap, context))
                        }
                    }
                }
            }

            if (objectives.isNotEmpty()) {
                m_objectivesLinearLayout.visibility = View.VISIBLE

                val layoutInflater = LayoutInflater.from(m_objectivesLinearLayout.context)
                for (objective in objectives) {
                    // Inflated without a parent, so the row gets its width and height only from
                    // the MATCH_PARENT and WRAP_CONTENT values passed to addView below.
                    val objectiveView = layoutInflater.inflate(R.layout.objective_progress_item, null, false)
                    val objectiveViewModel = ObjectiveProgressItem.ObjectiveProgressViewModel(objective)
                    val vh = ObjectiveProgressItem.ViewHolder(objectiveView)
                    vh.bind(objectiveViewModel)

                    m_objectivesLinearLayout.addView(objectiveView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                }

                m_objectivesLinearLayout.invalidate()
            } else {
                m_objectivesLinearLayout.visibility = View.GONE
            }
        }

        // Populate Rewards
        run {
            val currencies = mutableListOf<D2CurrencyViewModel>()

            val context = m_rewardsLinearLayout.context
            // Visibility flags are matched to rewards by index. When the sale item or its flag
            // list is null, or the flag lookup gives null, the reward counts as visible.
            val itemValueVisibility = m_vendorItemData.m_vendorSaleItem?.itemValueVisibility
            val itemValue = m_vendorItemData.m_itemDefinition.value?.itemValue
            itemValue?.forEachIndexed { i, itemQty ->
                val itemHashLong = itemQty.itemHash
                if (itemHashLong != null) {
                    val isValid = itemValueVisibility?.get(i) ?: true
                    if (isValid && itemHashLong.isValidBnetDataHash()) {
                        val definition = definitionCaches.getItemDefinition(itemHashLong)
                        // Rewards pass their quantity in the second slot and null in the third,
                        // whereas costs pass the held amount second and the cost quantity third.
                        val currencyViewModel = D2CurrencyViewModel(definition, itemQty.quantity, null, true, context)
                        currencies.add(currencyViewModel)
                    }
                }
            }

            if (currencies.isNotEmpty()) {
                m_rewardsTitleTextView.visibility = View.VISIBLE

                m_rewardsLinearLayout.visibility = View.VISIBLE

                val layoutInflater = LayoutInflater.from(context)
                if (currencies.size > 1) {
                    // Sorts ascending by sortPriority, with a missing summary counting as 0.
                    // sortBy is stable, so ties keep vendor order. For example, priorities 5,
                    // null, 2 become null, 2, 5.
                    currencies.sortBy { it.m_itemDefinition.summary?.sortPriority ?: 0 }
                }

                for (currencyViewModel in currencies) {
                    val currencyView = layoutInflater.inflate(R.layout.d2_currency_view, null, false)
                    D2CurrencyViewHolder(currencyView).populateRewardCurrency(context, currencyViewModel, stringVariableMap)

                    m_rewardsLinearLayout.addView(currencyView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                }
            } else {
                m_rewardsTitleTextView.visibility = View.GONE
                m_rewardsLinearLayout.visibility = View.GONE
            }
        }

        // Populate Costs
        run {
            val currencies = mutableListOf<D2CurrencyViewModel>()

            val context = m_costsLinearLayout.context
            val itemQuantities = m_vendorItemData.m_vendorItemDefinition.currencies
            itemQuantities?.forEach { quantity ->
                val itemHashLong = quantity.itemHash
                if (itemHashLong != null) {
                    // A cost whose currency definition is not in m_currencyItemDefinitions is
                    // dropped, and return@forEach moves on to the next entry.
                    val definition = m_vendorItemData.m_currencyItemDefinitions[itemHashLong] ?: return@forEach
                    // The held amount comes from m_currencyQuantitiesByItemHash, while
                    // quantity.quantity is the price from the vendor item definition.
                    currencies.add(D2CurrencyViewModel(definition, m_currencyQuantitiesByItemHash?.get(itemHashLong), quantity.quantity, true, context))
                }
            }

            if (currencies.isNotEmpty()) {
                m_costsLinearLayout.visibility = View.VISIBLE

                val layoutInflater = LayoutInflater.from(context)
                for (currencyViewModel in currencies) {
                    val currencyView = layoutInflater.inflate(R.layout.d2_currency_view, null, false)
                    D2CurrencyViewHolder(currencyView).populateCostCurrency(currencyViewModel, stringVariableMap)

                    m_costsLinearLayout.addView(currencyView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                }

                m_costsLinearLayout.invalidate()
            } else {
                m_costsLinearLayout.visibility = View.GONE
            }
        }

        // Buttons
        m_cancelButton.setOnClickListener {
            // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
            // and onDismiss then reports RESULT_CANCELED to the target.
            dismissAllowingStateLoss()
        }

        m_acquireButton.setOnClickListener {
            onClickPurchase()
        }
    }

    /**
     * Builds the result intent; ITEM_INDEX is added only when the sale item carries a
     * vendorItemIndex, so the receiver has to cope with it being absent.
     */
    private fun onClickPurchase() {

        val data = Intent()
        data.putExtra("VENDOR_HASH", m_vendorItemData.m_vendorHash)
        m_vendorItemData.m_vendorSaleItem?.vendorItemIndex?.let {
            data.putExtra("ITEM_INDEX", it)
        }

        // The target fragment receives RESULT_OK here, and the dismiss below then triggers
        // onDismiss, which sends a RESULT_CANCELED call to the same target and request code. With
        // no target fragment, neither call is made.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)

        dismissAllowingStateLoss()
    }

    /**
     * The dialog is dismissed whenever the fragment pauses, before the base onPause runs, so the
     * target also gets a cancel result in that case.
     */
    override fun onPause() {
        dismissAllowingStateLoss()
        super.onPause()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancel carries a null intent, so the target must not read extras on RESULT_CANCELED.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
    }

    override fun createModel(): RxDefaultAutoModel {
        return RxDefaultAutoModel()
    }

    override fun registerLoaders(context: Context) {
        // Nothing to load asynchronously
    }

    companion object {
        /**
         * The factory to use when creating this dialog: vendorItemData is read through a non-null
         * Argument delegate in onViewCreated, while both maps may be null.
         */
        fun newInstance(stringVariableMap: Map<Long, Any?>?, vendorItemData: VendorBountyDetailItemViewModel.Data, currencyQuantitiesByItemHash: Map<Long, Int>?): D2VendorPurchaseDialogFragment {
            val fragment = D2VendorPurchaseDialogFragment()
            fragment.m_vendorItemData = vendorItemData
            fragment.m_currencyQuantitiesByItemHash = currencyQuantitiesByItemHash
            fragment.stringVariableMap = stringVariableMap
            return fragment
        }
    }
}
