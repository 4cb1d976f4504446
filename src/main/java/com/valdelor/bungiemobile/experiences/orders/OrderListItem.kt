/*
 * Turns one consolidated Destiny item (an order) into a list row, together with a map of string
 * variables that fill placeholders in its text. The constructor wraps both into an OrderData
 * inside a ViewModel, and onBindView later reads them back to fill the views that ViewHolder gets
 * from OrderListItemBinding. Binding goes top to bottom: the icon, then the name, description and
 * flavor text, then the expired label, then the objective rows, and last the rewards. Objective
 * and reward definitions are looked up by hash in the app's shared definition caches.
 */
package com.valdelor.bungiemobile.experiences.orders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.views.inventoryitem.InventoryItemIconViewHolder
import com.valdelor.bungiemobile.databinding.D2ItemIconRewardViewBinding
import com.valdelor.bungiemobile.databinding.OrderListItemBinding
import com.valdelor.bungiemobile.experiences.gear.currency.D2CurrencyViewHolder
import com.valdelor.bungiemobile.experiences.gear.currency.D2CurrencyViewModel
import com.valdelor.bungiemobile.experiences.progress.items.ObjectiveProgressItem
import com.valdelor.bungiemobile.experiences.progress.objectives.D2Objective
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.isValidBnetDataHash
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder
import com.valdelor.bungieui.listitems.base.UiAdapterChildItem
import com.valdelor.core.data.defined.BnetDestinyConsolidatedItemResponseDefined

/**
 * The item and its string variables are packed into OrderData and then into a ViewModel before the
 * superclass sees them, so onBindView can only reach them through data.
 */
class OrderListItem(orderItem: BnetDestinyConsolidatedItemResponseDefined, stringVariables: Map<Long, Any?>) : UiAdapterChildItem<OrderListItem.ViewModel, ItemViewHolder>(OrderListItem.ViewModel(OrderListItem.OrderData(orderItem, stringVariables))) {

    class ViewModel(val orderData: OrderData) : UiAdapterChildItem.UiViewModel {
        override fun getData() = orderData
        override fun getSlotTypes(): Array<Class<*>>? = null
    }

    /**
     * stringVars maps a Long key to any value and is passed unchanged to every text-replacement
     * and reward-population call below.
     */
    data class OrderData(val item: BnetDestinyConsolidatedItemResponseDefined, val stringVars: Map<Long, Any?>)

    override fun getLayoutId() = R.layout.order_list_item

    override fun createViewHolder(view: View) = ViewHolder(view)
    /**
     * The cast depends on createViewHolder having built this row's ViewHolder type.
     */
    override fun onBindView(holder: ItemViewHolder) = this.onBindView(holder as ViewHolder)
    fun onBindView(viewHolder: ViewHolder) {
        val binding = viewHolder.binding
        // data is cast back to the ViewModel type that the constructor supplied.
        val orderData = (data as ViewModel).orderData
        val stringVariables = orderData.stringVars

        val context = binding.root.context
        // The definition caches come from the application singleton and resolve the objective and
        // reward hashes further down.
        val allDestinyCache = BnetApp.get(null).destinyDataManager().definitionCaches

        val item = orderData.item
        val itemDefinition = item.m_itemDefinition

        // icon
        val itemIcon: String = itemDefinition.displayProperties?.icon ?: ""
        val itemIconView = binding.ORDERIcon.root
        // The icon view is shown only when the definition has a non-empty icon path, and populate
        // is then handed the whole definition rather than just the path.
        if (itemIcon.isNotEmpty()) {
            itemIconView.visibility = View.VISIBLE
            val itemIconViewHolder = InventoryItemIconViewHolder(itemIconView)
            itemIconViewHolder.populate(itemDefinition)
        } else {
            itemIconView.visibility = View.GONE
        }

        // name
        val name: String = itemDefinition.displayProperties?.name ?: ""
        val itemTypeString = itemDefinition.itemTypeDisplayName
        val itemDescription: String = itemDefinition.displayProperties?.description ?: ""
        // Placeholders in the raw description are replaced with values from stringVariables before
        // the emptiness check below.
        val description = D2StringVariablesUtilities.getStringWithReplacedValues(itemDescription, stringVariables)

        // Flavor text falls back in order. An item with flavorText shows it, a pursuit without
        // flavorText shows displaySource, and any other item shows nothing, which hides the view.
        val flavor = if (!TextUtils.isEmpty(itemDefinition.flavorText)) {
            itemDefinition.flavorText ?: ""
        } else if (BnetDestinyConsolidatedItemResponseDefined.isPursuit(itemDefinition)) {
            itemDefinition.displaySource ?: ""
        } else ""

        // Set text attributes
        if (name.isNotEmpty()) {
            // Each view has its visibility set in both branches, so a view bound before does not
            // keep the text or visibility of an earlier row.
            binding.ORDERItemNameTextView.visibility = View.VISIBLE
            binding.ORDERItemNameTextView.text = name
        } else {
            binding.ORDERItemNameTextView.visibility = View.GONE
        }

        if (description.isNotEmpty()) {
            binding.ORDERItemDescriptionTextView.visibility = View.VISIBLE
            binding.ORDERItemDescriptionTextView.text = description
        } else {
            binding.ORDERItemDescriptionTextView.visibility = View.GONE
        }

        if (flavor.isNotEmpty()) {
            binding.ORDERItemFlavorTextView.visibility = View.VISIBLE
            binding.ORDERItemFlavorTextView.text = flavor
        } else {
            binding.ORDERItemFlavorTextView.visibility = View.GONE
        }

        // expiration
        val expirationDate = item.m_data.properties?.expirationDate
        val expirationTextView = binding.ORDERFailureReasonsTextView
        // The label appears only when an expiration date exists and is already in the past. A
        // missing date or a future date leaves the string empty, and the view is hidden.
        val expiredString = if (expirationDate != null && expirationDate.isBeforeNow) expirationTextView.context.getString(R.string.ORDERS_expired) else ""
        if (expiredString.isNotEmpty()) {
            expirationTextView.visibility = View.VISIBLE
            expirationTextView.text = expiredString
        } else {
            expirationTextView.visibility = View.GONE
        }

        // objectives: live progress if available, otherwise the definition's objectives
        val objectives = ArrayList<D2Objective>()
        val objectiveComponent = item.objectivesComponent
        // Live objectives take priority. If the component and its list are present, the
        // definition's objectives are never read, even when that list is empty.
        if (objectiveComponent != null && objectiveComponent.objectives != null) {
            for (obj in objectiveComponent.objectives!!) {
                // Entries with a null hash are skipped, and so are hashes that fail
                // isValidBnetDataHash.
                val objectiveHash = obj.objectiveHash ?: continue
                if (isValidBnetDataHash(objectiveHash)) {
                    val objectiveDef = allDestinyCache.getDestinyObjectiveDefinition(objectiveHash)
                    val d2obj = D2Objective(obj, objectiveDef, stringVariables, context)
                    objectives.add(d2obj)
                }
            }
        } else {
            val objDef = itemDefinition.objectives
            if (objDef != null) {
                for (hash in objDef.objectiveHashes ?: emptyList()) {
                    if (isValidBnetDataHash(hash.toLong())) {
                        val objectiveDef = allDestinyCache.getDestinyObjectiveDefinition(hash.toLong())
                        // Objectives taken from the definition have no live progress, so null is
                        // passed in place of the progress record.
                        val d2obj = D2Objective(null, objectiveDef, stringVariables, context)
                        objectives.add(d2obj)
                    }
                }
            }
        }
        val objectivesLayout = binding.ORDERObjectivesLinearLayout
        // Old rows are cleared first, so binding the same view again does not pile up duplicate
        // objectives.
        objectivesLayout.removeAllViews()
        if (objectives.size > 0) {
            objectivesLayout.visibility = View.VISIBLE
            val inflater = LayoutInflater.from(objectivesLayout.context)
            for (objective in objectives) {
                val v = inflater.inflate(R.layout.objective_progress_item, null, false)
                ObjectiveProgressItem.ViewHolder(v).bind(ObjectiveProgressItem.ObjectiveProgressViewModel(objective))
                objectivesLayout.addView(v, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            }
            objectivesLayout.invalidate()
        } else {
            objectivesLayout.visibility = View.GONE
        }

        // rewards
        val rewardsView = binding.ORDERRewardsLinearLayout
        val rewardsIconView = binding.ORDERRewardsHorizontalLinearLayout
        val rewards = ArrayList<D2CurrencyViewModel>()
        val rewardsContext = rewardsView.context
        // Rewards come from the definition's value entries. Entries with a null or invalid hash
        // are dropped before a view model is built.
        val value = item.m_itemDefinition.value
        if (value != null && value.itemValue != null) {
            for (itemValue in value.itemValue!!) {
                val itemHash = itemValue.itemHash ?: continue
                if (!isValidBnetDataHash(itemHash)) continue
                val itemDef = allDestinyCache.getItemDefinition(itemHash)
                val d2view = D2CurrencyViewModel(itemDef, itemValue.quantity, null, true, rewardsContext)
                rewards.add(d2view)
            }
        }
        // Both reward containers are emptied before rebuilding, for the same reason as the
        // objectives layout.
        rewardsView.removeAllViews()
        rewardsIconView.removeAllViews()
        if (rewards.size > 0) {
            if (rewards.size > 1) {
                // sortBy orders rewards by ascending sortPriority and treats a missing summary as
                // 0. It keeps equal entries in their original order.
                rewards.sortBy { r -> r.m_itemDefinition.summary?.sortPriority ?: 0 }
            }
            val inflater = LayoutInflater.from(rewardsContext)
            // many rewards are shown as a row of icons only
            if (rewards.size > 3) {
                binding.ORDERRewardsTitleTextView.visibility = View.VISIBLE
                rewardsView.visibility = View.GONE
                rewardsIconView.visibility = View.VISIBLE

                for (reward in rewards) {
                    // A reward with no icon path is left out of the icon row, so the row can show
                    // fewer icons than there are rewards.
                    val icon = reward.m_itemDefinition.displayProperties?.icon
                    if (icon != null) {
                        val iconView = D2ItemIconRewardViewBinding.inflate(inflater, null, false)
                        iconView.D2CURRENCYVIEWIconImageView.loadImage(icon)
                        rewardsIconView.addView(iconView.root, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    }
                }
            } else {
                binding.ORDERRewardsTitleTextView.visibility = View.VISIBLE
                rewardsView.visibility = View.VISIBLE
                rewardsIconView.visibility = View.GONE
                for (reward in rewards) {
                    val rewardView = inflater.inflate(R.layout.d2_currency_view, null, false)
                    val currencyViewHolder = D2CurrencyViewHolder(rewardView)
                    // Each full reward row is filled with the shared context, its view model and
                    // the string variables.
                    currencyViewHolder.populateRewardCurrency(rewardsContext, reward, stringVariables)
                    rewardsView.addView(rewardView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                }
            }
        } else {
            // With no valid rewards, the title and both containers are hidden together.
            binding.ORDERRewardsTitleTextView.visibility = View.GONE
            rewardsView.visibility = View.GONE
            rewardsIconView.visibility = View.GONE
        }
    }

    /**
     * The view is bound to the generated binding once, when the holder is created, and every
     * onBindView call reuses that binding.
     */
    inner class ViewHolder(view: View) : ItemViewHolder(view) {
        val binding = OrderListItemBinding.bind(view)
    }

}
