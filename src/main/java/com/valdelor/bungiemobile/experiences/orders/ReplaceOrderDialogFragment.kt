/*
 * Shows a read-only details dialog for an order item built from a
 * BnetDestinyConsolidatedItemResponseDefined: its icon, name, type, description, objectives,
 * rewards and expiration. newInstance stores the item, the character and a string-variable map.
 * getViewFromBinding inflates the layout and caches every view in lateinit fields, so it must run
 * before onViewCreated, which fills those views once using the definition cache from
 * destinyDataManager. The costs section and the replace button end up hidden. Any pause dismisses
 * the dialog, and every dismissal reports RESULT_CANCELED to the target fragment, if one is set.
 */
package com.valdelor.bungiemobile.experiences.orders

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.valdelor.app.fragments.Argument
import com.valdelor.app.rx.components.base.RxDefaultAutoModel
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.RxComponentDBFragment
import com.valdelor.bungiemobile.common.views.inventoryitem.InventoryItemIconViewHolder
import com.valdelor.bungiemobile.data.login.components.LoginSessionComponentAwa
import com.valdelor.bungiemobile.databinding.D2OrderDialogFragmentBinding
import com.valdelor.bungiemobile.destinyDataManager
import com.valdelor.bungiemobile.experiences.gear.currency.D2CurrencyViewHolder
import com.valdelor.bungiemobile.experiences.gear.currency.D2CurrencyViewModel
import com.valdelor.bungiemobile.experiences.progress.items.ObjectiveProgressItem
import com.valdelor.bungiemobile.experiences.progress.objectives.D2Objective
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.core.DestinyCharacterId
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined
import com.valdelor.core.utilities.DateUtilities

/**
 * Uses a plain RxDefaultAutoModel and registers no loaders, so everything it shows comes from the
 * values passed to newInstance.
 */
class ReplaceOrderDialogFragment : RxComponentDBFragment<RxDefaultAutoModel>() {
    /**
     * Both values are read through the Argument delegate. newInstance must assign them before
     * onViewCreated reads m_item, or the first read has nothing to return.
     */
    private var m_item: BnetDestinyConsolidatedItemResponseDefined by Argument()
    private var m_character: DestinyCharacterId by Argument()

    private lateinit var m_itemIconImageView: ViewGroup
    private lateinit var m_itemNameTextView: TextView
    private lateinit var m_itemTypeNameTextView: TextView
    private lateinit var m_itemDescriptionTextView: TextView
    private lateinit var m_itemExpirationTextView: TextView
    private lateinit var m_failureReasonsTextView: TextView

    private lateinit var m_objectivesLinearLayout: LinearLayout

    private lateinit var m_rewardsTitleTextView: TextView
    private lateinit var m_rewardsLinearLayout: LinearLayout

    private lateinit var m_costsLinearLayout: LinearLayout

    private lateinit var m_replaceButton: Button
    private lateinit var m_buttonDivider: View

    /**
     * A plain field set only by newInstance. When it is null, the description treats it as an
     * empty map, while objectives and currency holders receive the null as is.
     */
    private var stringVariableMap: Map<Long, Any?>? = null

    /**
     * Resolved on first access from the app's login session. Reading it while the fragment has no
     * context throws IllegalStateException instead of returning null.
     */
    private val m_awaTokenManager: LoginSessionComponentAwa by lazy {
        context?.let { BnetApp.get(it).loginSession().awaComponent }
            ?: throw IllegalStateException("Context required to get AwaTokenManager")
    }

    override fun createModel(): RxDefaultAutoModel = RxDefaultAutoModel()

    /**
     * Each lateinit view field is assigned here, and onViewCreated dereferences all of them. The
     * icon container is found by id on the root view, not through a binding property.
     */
    override fun getViewFromBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = D2OrderDialogFragmentBinding.inflate(inflater)

        m_itemIconImageView = binding.root.findViewById(R.id.ITEMIDENTITY_icon_container)
        m_itemNameTextView = binding.ORDERDIALOGItemNameTextView
        m_itemTypeNameTextView = binding.ORDERDIALOGItemTypeNameTextView
        m_itemDescriptionTextView = binding.ORDERDIALOGItemDescriptionTextView
        m_itemExpirationTextView = binding.ORDERDIALOGItemExpirationTextView
        m_failureReasonsTextView = binding.ORDERDIALOGFailureReasonsTextView

        m_objectivesLinearLayout = binding.ORDERDIALOGObjectivesLinearLayout

        m_rewardsTitleTextView = binding.ORDERDIALOGRewardsTitleTextView
        m_rewardsLinearLayout = binding.ORDERDIALOGRewardsLinearLayout

        m_costsLinearLayout = binding.ORDERDIALOGCostsLinearLayout

        m_replaceButton = binding.ORDERDETAILReplaceButton
        m_buttonDivider = binding.ORDERDIALOGCostsButtonDivider

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val item = m_item.m_itemDefinition

        // Populate icon
        if ((item.displayProperties?.icon ?: "").isNotEmpty()) {
            m_itemIconImageView.visibility = View.VISIBLE
            val viewHolder = InventoryItemIconViewHolder(m_itemIconImageView)
            viewHolder.populate(item)
        } else {
            m_itemIconImageView.visibility = View.GONE
        }

        // Populate Strings (Name, description)
        val itemName = item.displayProperties?.name ?: ""
        val itemTypeDisplayName = item.itemTypeDisplayName ?: ""
        val itemDescription = item.displayProperties?.description ?: ""
        // Variable placeholders in the description are filled from stringVariableMap, with null
        // replaced by an empty map.
        val updatedItemDescription = D2StringVariablesUtilities.getStringWithReplacedValues(
            itemDescription,
            stringVariableMap
                ?: emptyMap()
        )
        val customDescription = when {
            !TextUtils.isEmpty(item.flavorText) -> {
                item.flavorText
            }

            BnetDestinyConsolidatedItemResponseDefined.isPursuit(item) -> {
                item.displaySource
            }

            else -> {
                ""
            }
        }
        // Each text view is shown only when its string is non-empty. Missing values were already
        // turned into empty strings, so null and empty collapse the same way.
        if (itemName.isNotEmpty()) {
            m_itemNameTextView.visibility = View.VISIBLE
            m_itemNameTextView.text = itemName
        } else {
            m_itemNameTextView.visibility = View.GONE
        }

        if (itemTypeDisplayName.isNotEmpty()) {
            m_itemTypeNameTextView.visibility = View.VISIBLE
            m_itemTypeNameTextView.text = itemTypeDisplayName
        } else {
            m_itemTypeNameTextView.visibility = View.GONE
        }

        if (updatedItemDescription.isNotEmpty()) {
            m_itemDescriptionTextView.visibility = View.VISIBLE
            m_itemDescriptionTextView.text = updatedItemDescription
        } else {
            m_itemDescriptionTextView.visibility = View.GONE
        }

        // Failure reasons are never shown and the replace button stays enabled
        m_failureReasonsTextView.visibility = View.GONE
        val canReplace = true
        m_replaceButton.isEnabled = canReplace

        // Populate objectives, if the item has any
        val destinyDataManager =
            this@ReplaceOrderDialogFragment.destinyDataManager()
        val definitionCache = destinyDataManager.definitionCaches
        val objectives = mutableListOf<D2Objective>()
        var context = m_objectivesLinearLayout.context

        // Live progress wins over the definition whenever the objectives component has a list. For
        // example, two progress entries, one with a null objectiveHash, produce a single objective
        // view.
        if (m_item.objectivesComponent?.objectives != null) {
            // The live objectives component carries progress, so build the objectives from it
            m_item.objectivesComponent?.objectives?.forEach { progress ->
                if (progress.objectiveHash != null && progress.objectiveHash!!
                        .isValidBnetDataHash()
                ) {
                    // Every objective definition is looked up by hash in the shared definition
                    // cache.
                    val objectiveDefinition =
                        definitionCache.getDestinyObjectiveDefinition(progress.objectiveHash!!)
                    val d2Objective =
                        D2Objective(progress, objectiveDefinition, stringVariableMap, context)
                    objectives.add(d2Objective)
                }
            }
        } else if (m_item.m_itemDefinition.objectives?.objectiveHashes != null) {
            // Otherwise fall back to the item definition's objective hashes, without progress
            for (objectiveHash in m_item.m_itemDefinition.objectives!!.objectiveHashes!!) {
                // Definition hashes are widened with toLong before the validity check and the
                // cache lookup. These objectives get a null progress, so they show no live
                // progress.
                if (objectiveHash.toLong().isValidBnetDataHash()) {
                    val objectiveDefinition =
                        definitionCache.getDestinyObjectiveDefinition(objectiveHash.toLong())
                    val d2Objective =
                        D2Objective(null, objectiveDefinition, stringVariableMap, context)
                    objectives.add(d2Objective)
                }
            }
        }

        // Views are inflated with a null parent, which drops the root's layout params. That is why
        // addView supplies MATCH_PARENT width and WRAP_CONTENT height explicitly.
        if (objectives.size > 0) {
            m_objectivesLinearLayout.visibility = View.VISIBLE
            var layoutInflater = LayoutInflater.from(m_objectivesLinearLayout.context)
            for (objective in objectives) {
                val objectiveView = layoutInflater.inflate(
                    R.layout.objective_progress_item,
                    null,
                    false
                )
                val objectiveViewModel = ObjectiveProgressItem.ObjectiveProgressViewModel(objective)
                val objectiveViewHolder = ObjectiveProgressItem.ViewHolder(objectiveView)
                objectiveViewHolder.bind(objectiveViewModel)
                m_objectivesLinearLayout.addView(objectiveView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            m_objectivesLinearLayout.invalidate()
        } else {
            m_objectivesLinearLayout.visibility = View.GONE
        }

        // Populate Rewards
        val rewardsViewModels = mutableListOf<D2CurrencyViewModel>()
        context = m_rewardsLinearLayout.context

        // Rewards come from the item definition's value block (hashes and quantities)
        if (m_item.m_itemDefinition.value?.itemValue != null) {
            for (itemQuantity in m_item.m_itemDefinition.value!!.itemValue!!) {
                // An entry without an itemHash is skipped by continue, and one with an invalid
                // hash is skipped by the next check. Neither stops the loop.
                val itemHash = itemQuantity.itemHash ?: continue
                if (itemHash.isValidBnetDataHash()) {
                    val rewardCurrencyItemDefinition = definitionCache.getItemDefinition(itemHash)
                    // The quantity comes straight from the definition's itemValue entry, and the
                    // view model reuses the rewards layout's context.
                    val currencyViewModel = D2CurrencyViewModel(rewardCurrencyItemDefinition, itemQuantity.quantity, null, true, context)
                    rewardsViewModels.add(currencyViewModel)
                }
            }
        }

        if (rewardsViewModels.size > 0) {
            m_rewardsTitleTextView.visibility = View.VISIBLE
            m_rewardsLinearLayout.visibility = View.VISIBLE

            val layoutInflater = LayoutInflater.from(context)
            if (rewardsViewModels.size > 1) {
                // sortBy sorts in place, ascending and stable, and a missing summary counts as 0.
                // For example, priorities 5, missing and 2 end up ordered missing(0), 2, 5.
                rewardsViewModels.sortBy { it.m_itemDefinition.summary?.sortPriority ?: 0 }
            }
            for (currencyViewModel in rewardsViewModels) {
                val currencyView = layoutInflater.inflate(R.layout.d2_currency_view, null, false)
                val currencyViewHolder = D2CurrencyViewHolder(currencyView)
                currencyViewHolder.populateRewardCurrency(context, currencyViewModel, stringVariableMap)
                m_rewardsLinearLayout.addView(currencyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        } else {
            m_rewardsTitleTextView.visibility = View.GONE
            m_rewardsLinearLayout.visibility = View.GONE
        }

        // Populate expiration, if the item has an expiration date
        val expirationDate =
            if (m_item.m_data.properties != null) {
                m_item.m_data.properties?.expirationDate
            } else {
                null
            }

        if (expirationDate != null) {
            // A date already in the past shows the expired string. Otherwise DateUtilities formats
            // the time remaining into the expires-in format string.
            if (expirationDate.isBeforeNow) {
                // Set Text
                m_itemExpirationTextView.text = getString(R.string.ORDERS_expired)
            } else {
                val context = m_itemExpirationTextView.context
                val timeString = DateUtilities.getTimeUntil(expirationDate, context)
                m_itemExpirationTextView.text = getString(R.string.BOUNTIES_expires_in_format, timeString)
            }

            m_itemExpirationTextView.visibility = View.VISIBLE
        } else {
            m_itemExpirationTextView.visibility = View.GONE
        }

        // Populate Costs
        // No costs are collected for this flow, so the list stays empty
        val costsViewModels = mutableListOf<D2CurrencyViewModel>()

        context = m_costsLinearLayout.context
        // The section is shown only when costsViewModels has entries; with the list built empty
        // above, it is hidden.
        if (costsViewModels.size > 0) {
            m_costsLinearLayout.visibility = View.VISIBLE
            val layoutInflater = LayoutInflater.from(context)
            for (costsViewModel in costsViewModels) {
                val currencyView = layoutInflater.inflate(R.layout.d2_currency_view, null, false)
                val currencyViewHolder = D2CurrencyViewHolder(currencyView)
                currencyViewHolder.populateCostCurrency(costsViewModel, stringVariableMap)
                m_costsLinearLayout.addView(currencyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            m_costsLinearLayout.invalidate()
        } else {
            m_costsLinearLayout.visibility = View.GONE
        }

        // Set replace button state
        // The replace button and its divider are hidden
        m_replaceButton.visibility = View.GONE
        m_buttonDivider.visibility = View.GONE
    }

    /**
     * Left empty, so the fragment starts no background loading.
     */
    override fun registerLoaders(context: Context) {
    }

    override fun onPause() {
        // Any pause, such as the app going to the background, closes the dialog. Allowing state
        // loss avoids the exception that dismiss() throws once the instance state has been saved.
        this.dismissAllowingStateLoss()
        super.onPause()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal, including the one triggered from onPause, sends RESULT_CANCELED with
        // null data, using the stored request code.
        if (this.targetFragment != null) {
            this.targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
        }
    }

    companion object {
        /**
         * Builds the dialog without showing it; the caller still has to show it. stringVariableMap
         * may be null, and the item and character go through the Argument delegates.
         */
        fun newInstance(
            stringVariableMap: Map<Long, Any?>?,
            character: DestinyCharacterId,
            itemData: BnetDestinyConsolidatedItemResponseDefined
        ): ReplaceOrderDialogFragment {
            val fragment = ReplaceOrderDialogFragment()
            fragment.m_item = itemData
            fragment.m_character = character
            fragment.stringVariableMap = stringVariableMap
            return fragment
        }
    }
}
