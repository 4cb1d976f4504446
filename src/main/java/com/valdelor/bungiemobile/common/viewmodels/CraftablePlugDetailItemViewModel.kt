/*
 * Builds a detailed list row for one plug item definition. Data works out the title and a subtitle
 * once at construction; the view model then serves them and fills string variables into the
 * subtitle each time it is read. The icon slot flags intrinsic, unsupported and enhanced plugs,
 * and the detail slot shows the first failure reason only when failures are requested. Size and
 * column span come straight from constructor arguments.
 */
package com.valdelor.bungiemobile.common.viewmodels

import com.valdelor.bungiemobile.common.coins.ItemIconCoin
import com.valdelor.bungiemobile.common.coins.PerkIconCoin
import com.valdelor.bungiemobile.experiences.gear.currency.DetailObjectivesCurrenciesCoin
import com.valdelor.bungiemobile.utilities.D2StringVariablesUtilities
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition
import com.valdelor.bungieui.listitems.items.ItemSize
import com.valdelor.bungieui.listitems.items.detaileditem.UiDetailedItem
import com.valdelor.bungieui.listitems.slots.detail.DetailCoin
import com.valdelor.bungieui.listitems.slots.detail.DetailTextCoin
import com.valdelor.bungieui.listitems.slots.flair.FlairCoin
import com.valdelor.bungieui.listitems.slots.flair.FlairTextCoin

import java.io.Serializable

class CraftablePlugDetailItemViewModel(data: Data, private val colSpanOverride: Float?, private val itemSize: ItemSize) :
    UiDetailedItem.ViewModel(data, ItemIconCoin::class.java, FlairCoin::class.java, DetailTextCoin::class.java) {
    /**
     * m_failureReasons has no element type, yet createDetailSlot reads its first entry as a
     * nullable String.
     */
    class Data(val m_plugItemDefinition: BnetDestinyInventoryItemDefinition, val m_enhanced: Boolean, val m_failureReasons: List<*>?, val m_showFailures: Boolean, val stringVariableMap: Map<Long, Any?>?) :
        Serializable {
        val m_title: String
        val m_subtitle: String?

        init {
            // A missing name or type name becomes an empty string, so the title is never null.
            m_title = m_plugItemDefinition.displayProperties?.name ?: ""
            var subtitle = m_plugItemDefinition.itemTypeDisplayName ?: ""
            val description = m_plugItemDefinition.displayProperties?.description ?: ""
            // The type name and description are joined with a newline only when both are
            // non-empty: "Trait" and "Adds range" give "Trait\nAdds range", while an empty type
            // name leaves just "Adds range".
            if (description.isNotEmpty()) {
                if (subtitle.isNotEmpty()) {
                    subtitle += "\n"
                }
                subtitle += description
            }
            m_subtitle = subtitle
        }
    }

    override fun getSize(): ItemSize {
        return itemSize
    }

    override fun getTitle(): String? {
        return (m_data as Data).m_title
    }

    /**
     * Substitution runs on every read rather than in Data, using stringVariableMap, which may be
     * null.
     */
    override fun getSubtitle(): String? {
        return (m_data as Data).m_subtitle?.let {
            D2StringVariablesUtilities.getStringWithReplacedValues(it, m_data.stringVariableMap)
        }
    }

    override fun createIconSlot(): PerkIconCoin? {
        // With no icon path there is no icon slot at all.
        val iconPath = (m_data as Data).m_plugItemDefinition.displayProperties?.icon ?: return null
        val isIntrinsic = "ui_display_style_intrinsic_plug" == m_data.m_plugItemDefinition.uiItemDisplayStyle
        // A null or empty list counts as supported, and any reason marks the plug unsupported,
        // which is passed for two separate flags.
        val isUnsupported = !m_data.m_failureReasons.isNullOrEmpty()
        return PerkIconCoin(
            iconPath,
            isIntrinsic,
            true,
            isUnsupported,
            isUnsupported,
            m_data.m_enhanced
        )
    }

    override fun createFlairSlot(): FlairTextCoin {
        return FlairTextCoin("")
    }

    override fun createDetailSlot(): DetailCoin<*> {
        // The row needs at least one reason and m_showFailures set, and only the first reason is
        // shown; in every other case the coin carries three nulls.
        if ((m_data as Data).m_failureReasons?.size ?: 0 > 0 && m_data.m_showFailures) {
            return DetailObjectivesCurrenciesCoin(
                DetailObjectivesCurrenciesCoin.Data(
                    null,
                    null,
                    m_data.m_failureReasons?.get(0) as String?
                )
            )
        }
        return DetailObjectivesCurrenciesCoin(DetailObjectivesCurrenciesCoin.Data(null, null, null))
    }

    override fun getColSpan(): Float {
        // A null override gives a span of 0f.
        return colSpanOverride ?: 0f
    }
}
