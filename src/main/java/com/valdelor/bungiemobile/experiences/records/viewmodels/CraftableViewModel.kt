/*
 * Turns a craftable item definition into a medium-size detailed list row with an icon, a
 * damage-type flair and a detail slot. The constructor works out a craftable-level subtitle once.
 * While isObscured is true, the title and subtitle getters return the obscured strings instead and
 * alpha drops to half. Failure reasons drive both the icon's last argument and which detail slot
 * is built.
 */
package com.valdelor.bungiemobile.experiences.records.viewmodels

import android.content.Context

import com.valdelor.bungiemobile.BnetApp
import com.valdelor.bungiemobile.R
import com.valdelor.bungiemobile.common.coins.ItemIconCoin
import com.valdelor.bungiemobile.experiences.gear.currency.DetailObjectivesCurrenciesCoin
import com.valdelor.bungiemobile.experiences.records.coins.CraftableInfoFlairCoin
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.codegen.contracts.craftables.BnetDestinyCraftableComponent
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDamageTypeDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin
import com.valdelor.bungieui.listitems.slots.detail.DetailTextCoin
import com.valdelor.core.imageloader.ImageRequester
import com.valdelor.core.utilities.CraftableGearHelper

/**
 * Context is used only during construction, for the image requester and string resources, and is
 * not kept as a property.
 */
class CraftableViewModel(
    itemDefinition: BnetDestinyInventoryItemDefinition,
    private val stringVariableMap: Map<Long, Any?>?,
    private val failureReasons: List<String>?,
    private val craftableComponent: BnetDestinyCraftableComponent?,
    private val craftabledItemEntry: CraftableGearHelper.CraftableItemMapEntry?,
    context: Context,
    private val progress: Pair<*, *>? = null,
    private val damageTypeDefinition: BnetDestinyDamageTypeDefinition? = null,
    private val obscuredTitle: String = context.getString(R.string.COMET_TRIUMPHS_obscured_data_title),
    private val obscuredSubtitle: String = context.getString(R.string.COMET_TRIUMPHS_obscured_data_description)
) : UiDetailedItem.ViewModel(
    Data(itemDefinition),
    ItemIconCoin::class.java,
    CraftableInfoFlairCoin::class.java,
    DetailTextCoin::class.java
) {
    data class Data(val definition: BnetDestinyInventoryItemDefinition)

    private val m_imageRequester: ImageRequester
    var isObscured = false
        private set

    /**
     * Obscured rows draw at 0.5 alpha and all others at full opacity.
     */
    override fun getAlpha() = if (isObscured) .5f else 1f

    private var craftableSubtitle: String? = null

    override fun getData(): Data = super.getData() as Data

    override fun getTitleColor() = super.getTitleColor()

    override fun getSubtitleColor() = super.getSubtitleColor()

    override fun getTitle(): String {
        if (isObscured) {
            return obscuredTitle
        }

        val displayProperties = data.definition.displayProperties
        val name = displayProperties?.name ?: ""
        // A missing name becomes an empty string before placeholder replacement, and
        // stringVariableMap may be null.
        return D2StringVariablesUtilities.getStringWithReplacedValues(name, stringVariableMap)
    }

    override fun getSubtitle(): CharSequence? {
        if (isObscured) {
            return obscuredSubtitle
        }

        // Null unless a craftable entry was given and there were no failure reasons.
        return craftableSubtitle
    }

    override fun getSize() = ItemSize.Medium

    init {
        m_imageRequester = BnetApp.get(context).imageRequester

        // A null failure list and an empty one both count as no failures. For example, an entry
        // with itemLevel 5 and emptyList() gets the level string formatted with 5.
        if (craftabledItemEntry != null && !(failureReasons != null && failureReasons.isNotEmpty())) {
            craftableSubtitle = context.getString(R.string.GEAR_DETAILS_craftable_level, craftabledItemEntry.itemLevel)
        }
    }

    /**
     * The flag is true when at least one failure reason exists; a null list counts as zero.
     */
    override fun createIconSlot() = ItemIconCoin(data.definition, null, (failureReasons?.size ?: 0) > 0)

    override fun createFlairSlot(): CraftableInfoFlairCoin {
        // A missing damage type or icon yields an empty icon path, and the flair's text argument
        // is always empty.
        val icon = damageTypeDefinition?.displayProperties?.icon ?: ""
        return CraftableInfoFlairCoin("", icon)
    }

    override fun createDetailSlot(): DetailCoin<*> {
        // The progress pair is only consulted when failures exist, so progress passed without
        // failures is never shown.
        return if ((failureReasons?.size ?: 0) > 0) {
            if (progress != null) {
                // The single pair is wrapped in a one-element list and rendered with the craftable
                // objective progress layout.
                val progressList = ArrayList<Any?>()
                progressList.add(progress)
                DetailObjectivesCurrenciesCoin(
                    DetailObjectivesCurrenciesCoin.Data(
                        null,
                        progressList,
                        null,
                        R.layout.craftable_objective_progress_item
                    )
                )
            } else {
                // Only the first failure reason is shown, and any others are dropped.
                DetailObjectivesCurrenciesCoin(
                    DetailObjectivesCurrenciesCoin.Data(
                        null,
                        null,
                        failureReasons?.get(0)
                    )
                )
            }
        } else {
            // With no failures the detail slot still exists, but all its data fields are null.
            DetailObjectivesCurrenciesCoin(
                DetailObjectivesCurrenciesCoin.Data(
                    null,
                    null,
                    null
                )
            )
        }
    }

}
